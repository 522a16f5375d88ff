/*
 * Carries one int status for the tip sound setting; it is 0 unless set through the constructor or
 * the setter.
 */
package com.taltalia.qvweb.device.bean.json.request;



public class SetDeviceTipSoundContentReq {

    private int status;

    public SetDeviceTipSoundContentReq() {
    }

    public SetDeviceTipSoundContentReq(int status) {
        this.status = status;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

}
