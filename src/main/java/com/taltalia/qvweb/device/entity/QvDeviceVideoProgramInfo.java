/*
 * Describes one schedule entry as an int day, an int type and start and end time strings, stored
 * exactly as set; nothing here checks that day or type lies in any range or that the start comes
 * before the end.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvDeviceVideoProgramInfo implements Serializable {

    private int day;
    private int type;
    private String startTime;
    private String endTime;

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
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

}
