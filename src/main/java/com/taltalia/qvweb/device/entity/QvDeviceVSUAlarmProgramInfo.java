/*
 * Groups an int day with a list of time windows, each an enabled flag plus start and end strings
 * that are kept as given, with no parsing or order check. The list starts empty, so a fresh
 * instance can be appended to without a null check.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QvDeviceVSUAlarmProgramInfo implements Serializable {

    private int day;
    /**
     * The getter hands back this same list object, so entries added through it change this
     * instance; the setter can replace the list, even with null, which removes the empty-list
     * start.
     */
    private List<DateTime> dateTimeList =  new ArrayList<>();

    public int getDay() {
        return day;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public List<DateTime> getDateTimeList() {
        return dateTimeList;
    }

    public void setDateTimeList(List<DateTime> dateTimeList) {
        this.dateTimeList = dateTimeList;
    }

    /**
     * The no-argument constructor leaves enabled false and both times null, and the three-argument
     * one sets all of them.
     */
    public static class DateTime implements Serializable {

        private boolean enabled;
        private String start;
        private String end;

        public DateTime() {
        }

        public DateTime(boolean enabled, String start, String end) {
            this.enabled = enabled;
            this.start = start;
            this.end = end;
        }

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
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
