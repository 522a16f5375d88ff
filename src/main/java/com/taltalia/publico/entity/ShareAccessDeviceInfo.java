package com.taltalia.publico.entity;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class ShareAccessDeviceInfo {

    public String http;
    public String https;
    public String qr;

    public String getHttp() {
        return http;
    }

    public String getHttps() {
        return https;
    }

    public String getQr() {
        return qr;
    }
}
