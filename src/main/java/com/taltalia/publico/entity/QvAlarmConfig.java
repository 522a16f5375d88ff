/*
 * Carries one alarm config between the SDK and its callers as plain values with no checks. The
 * four-argument constructor fills the switches and the sensitivity, and the week plan, alarm type
 * and pet tracking flag are set afterwards. Day and Schedule hold the plan as nested lists.
 */
package com.taltalia.publico.entity;

import java.util.List;

/**
 * An alarm (motion or human detection) config: on/off, sensitivity, whistle and alarm light, and
 * pet tracking, the week plan (Day 0 is Monday ... 6 Sunday, each with its numbered time slots) and
 * the alarm type it was read for. Null means "not given".
 */
public class QvAlarmConfig {
    /**
     * Boxed types let null be told apart from false or 0.
     */
    private Boolean enable;
    private Integer sensitivity;
    private Boolean whistleEnable;
    private Boolean alarmLightEnable;
    private List<Day> dayList;
    private Integer alarmType;
    private Boolean petTrackingEnable;

    public QvAlarmConfig() {
    }

    /**
     * Leaves dayList, alarmType and petTrackingEnable null until their setters are called.
     */
    public QvAlarmConfig(Boolean enable, Integer sensitivity, Boolean whistleEnable, Boolean alarmLightEnable) {
        this.enable = enable;
        this.sensitivity = sensitivity;
        this.whistleEnable = whistleEnable;
        this.alarmLightEnable = alarmLightEnable;
    }

    public Boolean getEnable() {
        return enable;
    }

    public Integer getSensitivity() {
        return sensitivity;
    }

    public Boolean getWhistleEnable() {
        return whistleEnable;
    }

    public Boolean getAlarmLightEnable() {
        return alarmLightEnable;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show in this config.
     */
    public List<Day> getDayList() {
        return dayList;
    }

    public void setDayList(List<Day> dayList) {
        this.dayList = dayList;
    }

    public Integer getAlarmType() {
        return alarmType;
    }

    public void setAlarmType(Integer alarmType) {
        this.alarmType = alarmType;
    }

    public Boolean getPetTrackingEnable() {
        return petTrackingEnable;
    }

    public void setPetTrackingEnable(Boolean petTrackingEnable) {
        this.petTrackingEnable = petTrackingEnable;
    }

    /**
     * week is fixed at construction, and scheduleList stays null until setScheduleList is called.
     */
    public static class Day {
        private final int week;
        private List<Schedule> scheduleList;

        public Day(int week) {
            this.week = week;
        }

        public int getWeek() {
            return week;
        }

        public List<Schedule> getScheduleList() {
            return scheduleList;
        }

        public void setScheduleList(List<Schedule> scheduleList) {
            this.scheduleList = scheduleList;
        }
    }

    /**
     * An immutable time slot: enable, index and the start and end text are kept exactly as given,
     * with no parsing or range check.
     */
    public static class Schedule {
        private final boolean enable;
        private final int index;
        private final String start;
        private final String end;

        public Schedule(boolean enable, int index, String start, String end) {
            this.enable = enable;
            this.index = index;
            this.start = start;
            this.end = end;
        }

        public boolean isEnable() {
            return enable;
        }

        public int getIndex() {
            return index;
        }

        public String getStart() {
            return start;
        }

        public String getEnd() {
            return end;
        }
    }
}
