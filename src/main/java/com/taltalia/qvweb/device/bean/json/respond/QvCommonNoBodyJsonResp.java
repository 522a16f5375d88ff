package com.taltalia.qvweb.device.bean.json.respond;

import java.io.Serializable;

/**
 * A flat reply without header or body envelope: only the version and the device error code.
 */
public class QvCommonNoBodyJsonResp implements Serializable {
    public int ver;
    public int error;

    @Override
    public String toString() {
        return "QvCommonNoBodyJsonResp{ver=" + ver + ", error=" + error + "}";
    }
}
