/*
 * Carries a record id string and an int value1 for the SIP master setting, in the same layout as
 * the SIP enable request, so the two differ only by type.
 */
package com.taltalia.qvweb.device.bean.json.request;



public class SetSIPParamMasterContentReq {

    private String recordId;

    private int value1;

    public SetSIPParamMasterContentReq() {
    }

    public SetSIPParamMasterContentReq(String recordId, int value1) {
        this.recordId = recordId;
        this.value1 = value1;
    }

    public String getRecordId() {
        return recordId;
    }

    public void setRecordId(String recordId) {
        this.recordId = recordId;
    }

    public int getValue1() {
        return value1;
    }

    public void setValue1(int value1) {
        this.value1 = value1;
    }

}
