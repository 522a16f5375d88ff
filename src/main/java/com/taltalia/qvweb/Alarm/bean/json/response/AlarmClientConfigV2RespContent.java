/*
 * Models a JSON reply holding a client push configuration, bound by Gson through the hyphenated
 * keys in each SerializedName. The outer object holds one push-time window, a list of
 * push-schedule entries, a numeric push-res-status and two free strings. Each schedule entry in
 * turn holds a week string and a list of Time sections. Reading descends from the outer object to
 * PushSchedule and then to Time. Gson leaves a field null when its key is absent, so a caller
 * walking the schedule must null-check each list.
 */
package com.taltalia.qvweb.Alarm.bean.json.response;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class AlarmClientConfigV2RespContent {
    /**
     * One start/end pair; both stay raw strings, so any time format is left to the caller.
     */
    @SerializedName("push-time")
    private PushTime pushTime;
    @SerializedName("push-schedule")
    private List<PushSchedule> pushSchedule;
    /**
     * Boxed, so a reply without push-res-status reads as null rather than 0.
     */
    @SerializedName("push-res-status")
    private Integer pushResStatus;
    @SerializedName("sound")
    private String sound;
    @SerializedName("event-push-plus")
    private String eventPushPlus;
    public PushTime getPushTime() { return pushTime; }
    public void setPushTime(PushTime pushTime) { this.pushTime = pushTime; }
    public List<PushSchedule> getPushSchedule() { return pushSchedule; }
    public void setPushSchedule(List<PushSchedule> pushSchedule) { this.pushSchedule = pushSchedule; }
    public Integer getPushResStatus() { return pushResStatus; }
    public void setPushResStatus(Integer pushResStatus) { this.pushResStatus = pushResStatus; }
    public String getSound() { return sound; }
    public void setSound(String sound) { this.sound = sound; }
    public String getEventPushPlus() { return eventPushPlus; }
    public void setEventPushPlus(String eventPushPlus) { this.eventPushPlus = eventPushPlus; }
    public static class PushTime {
        @SerializedName("start")
        private String start;
        @SerializedName("end")
        private String end;
        public String getStart() { return start; }
        public void setStart(String start) { this.start = start; }
        public String getEnd() { return end; }
        public void setEnd(String end) { this.end = end; }
    }
    public static class PushSchedule {
        @SerializedName("week")
        private String week;
        /**
         * A JSON array under time becomes this list; an entry such as {"section":"x","enabled":1}
         * fills section and enabled and leaves start and end null.
         */
        @SerializedName("time")
        private List<Time> time;
        public String getWeek() { return week; }
        public void setWeek(String week) { this.week = week; }
        public List<Time> getTime() { return time; }
        public void setTime(List<Time> time) { this.time = time; }
        public static class Time {
            @SerializedName("section")
            private String section;
            @SerializedName("enabled")
            private Integer enabled;
            @SerializedName("start")
            private String start;
            @SerializedName("end")
            private String end;
            public String getSection() { return section; }
            public void setSection(String section) { this.section = section; }
            public Integer getEnabled() { return enabled; }
            public void setEnabled(Integer enabled) { this.enabled = enabled; }
            public String getStart() { return start; }
            public void setStart(String start) { this.start = start; }
            public String getEnd() { return end; }
            public void setEnd(String end) { this.end = end; }
        }
    }
}
