package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

// Third-party push settings of a device, sent and read as JSON.
public class QvAlarmQueryThirdPushInfo implements Serializable {
    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }
}
