package com.taltalia.qvweb.device.bean.trans;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * The reply of the device's file transfer service: an error code, 0 on success.
 */
@Root(name = "envelope", strict = false)
public class QvTransCommonResp {

    @Element(name = "error", required = false)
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
