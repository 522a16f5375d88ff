/*
 * Holds one motion-detection setting: an int id, an on/off flag, an int sensitivity and a range
 * string. Nothing bounds sensitivity, so any int, including a negative one, is stored, and range
 * stays null until it is set.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvDeviceMotionDetectionInfo implements Serializable {

    private int id;
    private boolean enabled;
    private int sensitivity;
    private String range;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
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

    public String getRange() {
        return range;
    }

    public void setRange(String range) {
        this.range = range;
    }

}
