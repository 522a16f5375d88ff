/*
 * One alarm schedule entry: an int day, start and end times kept as text, and an enabled flag;
 * nothing checks that end follows start.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvDeviceAlarmProgramInfo implements Serializable {

    private int day;
    private String startTime;
    private String endTime;
    private boolean enabled;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public boolean isEnabled() {
        return enabled;
    }

    /**
     * Returns the same field as isEnabled, so the two never differ.
     */
    public boolean getEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

}
