/*
 * Wraps a single on/off flag that reads false until setEnabled(true) is called.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvDeviceIndicatorLedInfo implements Serializable {

    private boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
