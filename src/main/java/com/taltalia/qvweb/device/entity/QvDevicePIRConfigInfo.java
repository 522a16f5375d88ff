/*
 * Holds PIR settings: an enable flag, a sensitivity string, a record-linking flag and a list of
 * per-week Schedule entries. The only constructor takes the first three values, so scheduleList
 * stays null until setScheduleList is called. Gson maps enable to the JSON key enabled in both
 * this class and Schedule, and maps scheduleList to the key schedule.
 */
package com.taltalia.qvweb.device.entity;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class QvDevicePIRConfigInfo implements Serializable {

    @SerializedName("enabled")
    private boolean enable;
    private String sensitivity;
    private boolean linkRecord;
    @SerializedName("schedule")
    private List<Schedule> scheduleList;

    /**
     * There is no no-argument constructor, so code that builds this object directly must supply
     * enable, sensitivity and linkRecord.
     */
    public QvDevicePIRConfigInfo(boolean enable, String sensitivity, boolean linkRecord) {
        this.enable = enable;
        this.sensitivity = sensitivity;
        this.linkRecord = linkRecord;
    }

    public boolean isEnable() {
        return enable;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public String getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(String sensitivity) {
        this.sensitivity = sensitivity;
    }

    public boolean isLinkRecord() {
        return linkRecord;
    }

    public void setLinkRecord(boolean linkRecord) {
        this.linkRecord = linkRecord;
    }

    public List<Schedule> getScheduleList() {
        return scheduleList;
    }

    public void setScheduleList(List<Schedule> scheduleList) {
        this.scheduleList = scheduleList;
    }

    public static class Schedule implements Serializable {

        /**
         * week is a plain int and start and end are strings; none of them is range-checked or
         * parsed here.
         */
        private int week;
        @SerializedName("enabled")
        private boolean enable;
        private String start;
        private String end;

        public int getWeek() {
            return week;
        }

        public void setWeek(int week) {
            this.week = week;
        }

        public boolean isEnable() {
            return enable;
        }

        public void setEnable(boolean enable) {
            this.enable = enable;
        }

        public String getStart() {
            return start;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

    }
}
