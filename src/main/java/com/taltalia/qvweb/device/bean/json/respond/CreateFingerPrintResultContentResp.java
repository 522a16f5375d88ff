/*
 * Holds the fpid string returned for a created fingerprint.
 */
package com.taltalia.qvweb.device.bean.json.respond;



public class CreateFingerPrintResultContentResp {

    private String fpid;

    public String getFpid() {
        return fpid;
    }

    public void setFpid(String fpid) {
        this.fpid = fpid;
    }

}
