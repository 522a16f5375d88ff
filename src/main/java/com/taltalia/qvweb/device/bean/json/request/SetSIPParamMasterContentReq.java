package com.taltalia.qvweb.device.bean.json.request;



public class SetSIPParamMasterContentReq {

    private String recordId;

    private int 0;

    public SetSIPParamMasterContentReq() {
    }

    public SetSIPParamMasterContentReq(String recordId, int 0) {
        this.recordId = recordId;
        this.0 = 0;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public int get0() {
        return 0;
    }

    public void set0(int 0) {
        this.0 = 0;
    }

}
