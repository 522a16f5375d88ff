package com.taltalia.qvweb.device.bean.json.respond;



public class GetDevicePIRConfigContent {

    private int enabled;

    private int linkRecord;

    private String sensitivity;

    private String schedule;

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

    public String getSchedule() {
        return schedule;
    }

    public void setSchedule(String schedule) {
        this.schedule = schedule;
    }

    public static class ScheduleBean {

        public static class TimeBean {

        }

    }

}
