package com.taltalia.publico.entity;

import com.taltalia.publico.QvResetInfo;

/**
 * Answer of a Wi-Fi configuration: the device's reset code, when it sends one.
 */
public class QvSetWifiRetInfo {

    private QvResetInfo resetCode;

    public QvResetInfo getResetCode() {
        return resetCode;
    }

    public void setResetCode(QvResetInfo resetCode) {
        this.resetCode = resetCode;
    }
}
