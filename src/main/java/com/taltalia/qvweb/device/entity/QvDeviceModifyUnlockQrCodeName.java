/*
 * Pairs a QR code info string with a name.
 */
package com.taltalia.qvweb.device.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class QvDeviceModifyUnlockQrCodeName implements Serializable {

    /**
     * Gson reads and writes this field under the JSON key qrcodeinfo. The Java field can be
     * renamed, but the annotation value must keep matching the key the other side uses.
     */
    @SerializedName("qrcodeinfo")
    private String qrCodeInfo;
    private String name;

    public String getQrCodeInfo() {
        return qrCodeInfo;
    }

    public void setQrCodeInfo(String qrCodeInfo) {
        this.qrCodeInfo = qrCodeInfo;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

}
