/*
 * Holds two string ids, fingerPrintId and fpid, each set independently.
 */
package com.taltalia.qvweb.device.bean.json.request;



public class GetCreateFingerPrintResultContentReq {

    private String fingerPrintId;

    private String fpid;

    public GetCreateFingerPrintResultContentReq() {
    }

    /**
     * Sets only fingerPrintId; fpid stays null until setFpid is called.
     */
    public GetCreateFingerPrintResultContentReq(String fingerPrintId) {
        this.fingerPrintId = fingerPrintId;
    }

    public String getFingerPrintId() {
        return fingerPrintId;
    }

    public void setFingerPrintId(String fingerPrintId) {
        this.fingerPrintId = fingerPrintId;
    }

    public String getFpid() {
        return fpid;
    }

    public void setFpid(String fpid) {
        this.fpid = fpid;
    }

}
