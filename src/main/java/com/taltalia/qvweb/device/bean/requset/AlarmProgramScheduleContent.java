/*
 * Maps an XML tree under the root alarmprogramschedulecontent: channel holds motiondetection,
 * which holds schedule, which holds one Day for each of monday to sunday, and each Day holds up to
 * six Time slots with enabled, start and end strings. Every element is declared with required =
 * false and every root with strict = false, so a partial document loads with the missing parts
 * left null and unknown elements ignored. Each nested type keeps a public no-argument constructor
 * so Simple XML can instantiate it.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "alarmprogramschedulecontent", strict = false)
public class AlarmProgramScheduleContent {

    /**
     * Null when the document has no channel element, so reads must check it before descending.
     */
    @Element(name = "channel", required = false)
    private Channel channel;

    public AlarmProgramScheduleContent() {
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    /**
     * Times stay as strings; nothing parses start or end or checks that start precedes end.
     */
    @Root(name = "time", strict = false)
    public static class Time {

        @Element(name = "enabled", required = false)
        private String enabled;

        @Element(name = "start", required = false)
        private String start;

        @Element(name = "end", required = false)
        private String end;

        /**
         * Needed by Simple XML to create the object before filling its fields on read.
         */
        public Time() {
        }

        /**
         * The only way outside code sets these private fields, since the class has no setters;
         * Simple XML reads and writes them through the field annotations.
         */
        public Time(String enabled, String start, String end) {
            this.enabled = enabled;
            this.start = start;
            this.end = end;
        }

    }

    /**
     * Each weekday is its own optional element, so a document that lists only monday leaves the
     * other six Day fields null.
     */
    @Root(name = "schedule", strict = false)
    public static class Schedule {

        @Element(name = "monday", required = false)
        private Day monday;

        @Element(name = "tuesday", required = false)
        private Day tuesday;

        @Element(name = "wednesday", required = false)
        private Day wednesday;

        @Element(name = "thursday", required = false)
        private Day thursday;

        @Element(name = "friday", required = false)
        private Day friday;

        @Element(name = "saturday", required = false)
        private Day saturday;

        @Element(name = "sunday", required = false)
        private Day sunday;

        public Schedule() {
        }

        public Day getMonday() {
            return monday;
        }

        public void setMonday(Day monday) {
            this.monday = monday;
        }

        public Day getTuesday() {
            return tuesday;
        }

        public void setTuesday(Day tuesday) {
            this.tuesday = tuesday;
        }

        public Day getWednesday() {
            return wednesday;
        }

        public void setWednesday(Day wednesday) {
            this.wednesday = wednesday;
        }

        public Day getThursday() {
            return thursday;
        }

        public void setThursday(Day thursday) {
            this.thursday = thursday;
        }

        public Day getFriday() {
            return friday;
        }

        public void setFriday(Day friday) {
            this.friday = friday;
        }

        public Day getSaturday() {
            return saturday;
        }

        public void setSaturday(Day saturday) {
            this.saturday = saturday;
        }

        public Day getSunday() {
            return sunday;
        }

        public void setSunday(Day sunday) {
            this.sunday = sunday;
        }

    }

    /**
     * A single wrapper level between channel and schedule.
     */
    @Root(name = "motiondetection", strict = false)
    public static class Motiondetection {

        @Element(name = "schedule", required = false)
        private Schedule schedule;

        public Motiondetection() {
        }

        public Schedule getSchedule() {
            return schedule;
        }

        public void setSchedule(Schedule schedule) {
            this.schedule = schedule;
        }

    }

    /**
     * Six fixed slots rather than a list: a seventh element such as time7 has no field and is
     * skipped under strict = false, and unused slots stay null.
     */
    @Root(name = "day", strict = false)
    public static class Day {

        @Element(name = "time1", required = false)
        private Time time1;

        @Element(name = "time2", required = false)
        private Time time2;

        @Element(name = "time3", required = false)
        private Time time3;

        @Element(name = "time4", required = false)
        private Time time4;

        @Element(name = "time5", required = false)
        private Time time5;

        @Element(name = "time6", required = false)
        private Time time6;

        public Day() {
        }

        public Time getTime1() {
            return time1;
        }

        public void setTime1(Time time1) {
            this.time1 = time1;
        }

        public Time getTime2() {
            return time2;
        }

        public void setTime2(Time time2) {
            this.time2 = time2;
        }

        public Time getTime3() {
            return time3;
        }

        public void setTime3(Time time3) {
            this.time3 = time3;
        }

        public Time getTime4() {
            return time4;
        }

        public void setTime4(Time time4) {
            this.time4 = time4;
        }

        public Time getTime5() {
            return time5;
        }

        public void setTime5(Time time5) {
            this.time5 = time5;
        }

        public Time getTime6() {
            return time6;
        }

        public void setTime6(Time time6) {
            this.time6 = time6;
        }

    }

    /**
     * Top of the nested chain below the root; a missing motiondetection leaves this channel with
     * no schedule at all.
     */
    @Root(name = "channel", strict = false)
    public static class Channel {

        @Element(name = "motiondetection", required = false)
        private Motiondetection motiondetection;

        public Channel() {
        }

        public Motiondetection getMotiondetection() {
            return motiondetection;
        }

        public void setMotiondetection(Motiondetection motiondetection) {
            this.motiondetection = motiondetection;
        }

    }

}
