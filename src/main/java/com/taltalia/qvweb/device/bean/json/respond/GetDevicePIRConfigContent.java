/*
 * Holds enabled and linkRecord ints, a sensitivity string and a list of ScheduleBean, each holding
 * a week string and a list of TimeBean entries with enabled, start and end. The outer enabled and
 * the enabled in each TimeBean are separate fields, and nothing here ties one to the other.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetDevicePIRConfigContent {

    /**
     * An int, so an unset value and an explicit 0 look the same to callers.
     */
    private int enabled;

    private int linkRecord;

    /**
     * Kept as a raw string; no range or format is checked.
     */
    private String sensitivity;

    private List<GetDevicePIRConfigContent.ScheduleBean> schedule;

    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public int getLinkRecord() {
        return linkRecord;
    }

    public void setLinkRecord(int linkRecord) {
        this.linkRecord = linkRecord;
    }

    public String getSensitivity() {
        return sensitivity;
    }

    public void setSensitivity(String sensitivity) {
        this.sensitivity = sensitivity;
    }

    public List<GetDevicePIRConfigContent.ScheduleBean> getSchedule() {
        return schedule;
    }

    public void setSchedule(List<GetDevicePIRConfigContent.ScheduleBean> schedule) {
        this.schedule = schedule;
    }

    public static class ScheduleBean {

        private List<GetDevicePIRConfigContent.ScheduleBean.TimeBean> time;

        private String week;

        public List<GetDevicePIRConfigContent.ScheduleBean.TimeBean> getTime() {
            return time;
        }

        public void setTime(List<GetDevicePIRConfigContent.ScheduleBean.TimeBean> time) {
            this.time = time;
        }

        public String getWeek() {
            return week;
        }

        public void setWeek(String week) {
            this.week = week;
        }

        /**
         * Has no section field, unlike the TimeBean classes in the auto unlock, prox card and temp
         * pwd responses, so those types are not interchangeable with this one.
         */
        public static class TimeBean {

            private int enabled;

            private String start;

            private String end;

            public int getEnabled() {
                return enabled;
            }

            public void setEnabled(int enabled) {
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

}
