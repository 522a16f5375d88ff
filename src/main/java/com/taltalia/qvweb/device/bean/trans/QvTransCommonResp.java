package com.taltalia.qvweb.device.bean.trans;

/**
 * The reply of the device's file transfer service: an error code, 0 on success.
 */
public class QvTransCommonResp {

    private int error;

    public int getError() {
        return error;
    }

    public void setError(int error) {
        this.error = error;
    }

    @Override
    public String toString() {
        return "QvTransCommonResp{error=" + error + "}";
    }
}
