/*
 * Holds one string picid with a plain getter and setter, null until set.
 */
package com.taltalia.qvweb.device.bean.json.respond;



public class UploadFaceFileContentResp {

    private String picid;

    public String getPicid() {
        return picid;
    }

    public void setPicid(String picid) {
        this.picid = picid;
    }

}
