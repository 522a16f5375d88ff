/*
 * Crying-detection setting made of an enabled flag and an int sensitivity. The no-argument
 * constructor leaves these at false and 0, and neither constructor nor setter checks the range of
 * sensitivity.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvDeviceCryingDetectionInfo implements Serializable {

    private boolean enabled;
    private int sensitivity;

    public QvDeviceCryingDetectionInfo() {
    }

    public QvDeviceCryingDetectionInfo(boolean enabled, int sensitivity) {
        this.enabled = enabled;
        this.sensitivity = sensitivity;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public int getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(int sensitivity) {
        this.sensitivity = sensitivity;
    }

}
