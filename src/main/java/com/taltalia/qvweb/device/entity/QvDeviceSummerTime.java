/*
 * Stores a start point and an end point for a summer-time rule, with an enabled flag and two
 * Strings, type and supported. Each point is given twice: once as year, month and day, and once as
 * week and weekday, plus hour and minute. The class only stores values. It does not validate
 * ranges, compare start with end, or choose which of the two date forms applies.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvDeviceSummerTime implements Serializable {

    /**
     * A primitive boolean, so a new object reads as disabled.
     */
    private boolean enabled;
    private String type;
    private String supported;
    /**
     * Every start and end field is an int that defaults to 0 and accepts any value, including
     * negatives, because this class makes no range check.
     */
    private int startYear;
    private int startMonth;
    private int startDay;
    /**
     * The week and weekday pair is kept apart from year, month and day; setting one form neither
     * clears nor updates the other.
     */
    private int startWeek;
    private int startHour;
    private int startMinute;
    private int startWeekday;
    /**
     * The end fields mirror the start fields one for one, so a field added on one side needs its
     * twin and both accessor pairs.
     */
    private int endYear;
    private int endMonth;
    private int endDay;
    private int endWeek;
    private int endHour;
    private int endMinute;
    private int endWeekday;

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getSupported() {
        return supported;
    }

    public void setSupported(String supported) {
        this.supported = supported;
    }

    public int getStartYear() {
        return startYear;
    }

    public void setStartYear(int startYear) {
        this.startYear = startYear;
    }

    public int getStartMonth() {
        return startMonth;
    }

    public void setStartMonth(int startMonth) {
        this.startMonth = startMonth;
    }

    public int getStartDay() {
        return startDay;
    }

    public void setStartDay(int startDay) {
        this.startDay = startDay;
    }

    public int getStartWeek() {
        return startWeek;
    }

    public void setStartWeek(int startWeek) {
        this.startWeek = startWeek;
    }

    public int getStartHour() {
        return startHour;
    }

    public void setStartHour(int startHour) {
        this.startHour = startHour;
    }

    public int getStartMinute() {
        return startMinute;
    }

    public void setStartMinute(int startMinute) {
        this.startMinute = startMinute;
    }

    public int getStartWeekday() {
        return startWeekday;
    }

    public void setStartWeekday(int startWeekday) {
        this.startWeekday = startWeekday;
    }

    public int getEndYear() {
        return endYear;
    }

    public void setEndYear(int endYear) {
        this.endYear = endYear;
    }

    public int getEndMonth() {
        return endMonth;
    }

    public void setEndMonth(int endMonth) {
        this.endMonth = endMonth;
    }

    public int getEndDay() {
        return endDay;
    }

    public void setEndDay(int endDay) {
        this.endDay = endDay;
    }

    public int getEndWeek() {
        return endWeek;
    }

    public void setEndWeek(int endWeek) {
        this.endWeek = endWeek;
    }

    public int getEndHour() {
        return endHour;
    }

    public void setEndHour(int endHour) {
        this.endHour = endHour;
    }

    public int getEndMinute() {
        return endMinute;
    }

    public void setEndMinute(int endMinute) {
        this.endMinute = endMinute;
    }

    public int getEndWeekday() {
        return endWeekday;
    }

    public void setEndWeekday(int endWeekday) {
        this.endWeekday = endWeekday;
    }

}
