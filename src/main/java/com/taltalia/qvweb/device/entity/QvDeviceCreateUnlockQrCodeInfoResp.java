/*
 * Response to QR-code unlock creation, holding a string qrCodeInfo and a url; both stay null until
 * set.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvDeviceCreateUnlockQrCodeInfoResp implements Serializable {

    private String qrCodeInfo;
    private String url;

    public String getQrCodeInfo() {
        return qrCodeInfo;
    }

    public void setQrCodeInfo(String qrCodeInfo) {
        this.qrCodeInfo = qrCodeInfo;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

}
