/*
 * Holds one string ringid with a plain getter and setter, null until set.
 */
package com.taltalia.qvweb.device.bean.json.respond;



public class RingtoneUploadContentResp {

    private String ringid;

    public String getRingid() {
        return ringid;
    }

    public void setRingid(String ringid) {
        this.ringid = ringid;
    }

}
