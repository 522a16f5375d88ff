package com.taltalia.publico.entity;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class ShareAccessDeviceInfo {

    public int http;
    public int https;
    public String qr;

    public int getHttp() {
        return http;
    }

    public int getHttps() {
        return https;
    }

    public String getQr() {
        return qr;
    }
}
