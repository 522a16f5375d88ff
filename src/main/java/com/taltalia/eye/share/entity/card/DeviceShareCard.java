/*
 * Serializable value for a device share request card: the sender's name and the device's name and
 * ID, all set once in the constructor and read-only afterwards.
 */
package com.taltalia.eye.share.entity.card;

import java.io.Serializable;

/**
 * Description : 新设备分享请求卡片（分享人、设备名、设备 ID）
 */
public class DeviceShareCard implements Serializable {

    private final String srcName;
    private final String devName;
    private final String devUid;

    public DeviceShareCard(String srcName, String devName, String devUid) {
        this.srcName = srcName;
        this.devName = devName;
        this.devUid = devUid;
    }

    public String getSrcName() {
        return srcName;
    }

    public String getDevName() {
        return devName;
    }

    public String getDevUid() {
        return devUid;
    }
}
