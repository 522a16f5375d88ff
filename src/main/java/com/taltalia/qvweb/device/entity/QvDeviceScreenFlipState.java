/*
 * Holds two ints, state and angle, both 0 until set; there is no explicit constructor, so setters
 * fill them.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvDeviceScreenFlipState implements Serializable {

    private int state;
    private int angle;

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public int getAngle() {
        return angle;
    }

    public void setAngle(int angle) {
        this.angle = angle;
    }

}
