/*
 * Pairs an id with a video-lost on/off flag, the same shape as the motion detection id and flag
 * pair, defaulting to id 0 and false.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvAlarmVideoLostVInfo implements Serializable {

    private int id;
    private boolean enabled;

    public QvAlarmVideoLostVInfo() {
    }

    public QvAlarmVideoLostVInfo(int id, boolean enabled) {
        this.id = id;
        this.enabled = enabled;
    }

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

}
