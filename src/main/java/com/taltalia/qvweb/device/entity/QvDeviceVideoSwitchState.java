/*
 * Wraps a single int state in a serializable bean, and a new instance reports 0 until setState is
 * called.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvDeviceVideoSwitchState implements Serializable {

    private int state;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

}
