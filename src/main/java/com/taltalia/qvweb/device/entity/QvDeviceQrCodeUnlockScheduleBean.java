/*
 * Holds one weekday's unlock schedule: an int week and a list of TimeBean slots, each with an
 * enabled flag, start and end strings and an int section. The time list has no initializer, so it
 * is null until setTime is called. QvDeviceProxCardUnlockInfo.ProxCard reuses this type for its
 * schedule.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.util.List;

public class QvDeviceQrCodeUnlockScheduleBean implements Serializable {

    private int week;
    private List<TimeBean> time;

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public List<TimeBean> getTime() {
        return time;
    }

    public void setTime(List<TimeBean> time) {
        this.time = time;
    }

    public static class TimeBean implements Serializable {

        private boolean enabled;
        private String start;
        private String end;
        /**
         * section is a plain int with no range or uniqueness check, so two slots with the same
         * section are both kept.
         */
        private int section;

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

        public int getSection() {
            return section;
        }

        public void setSection(int section) {
            this.section = section;
        }

    }
}
