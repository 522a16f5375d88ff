/*
 * Holds a device's battery readings as two strings, power and state, kept as text with no parsing;
 * both fields are also public.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class BatteryInfo implements Serializable {

    public String power;
    public String state;

    public String getPower() {
        return power;
    }

    public void setPower(String power) {
        this.power = power;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

}
