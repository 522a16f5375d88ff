/*
 * Wraps a single int for an RFID list query; because it is primitive, it reads as 0 until set.
 */
package com.taltalia.qvweb.device.bean.json.request;



public class GetRFIDListContentReq {

    private int intValue;

    public GetRFIDListContentReq() {
    }

    public GetRFIDListContentReq(int intValue) {
        this.intValue = intValue;
    }

    public int getIntValue() {
        return intValue;
    }

    public void setIntValue(int intValue) {
        this.intValue = intValue;
    }

}
