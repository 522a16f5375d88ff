/*
 * Describes a recording schedule as XML. videoprogramcontent holds a channel; the channel holds a
 * recordconfig with a recordcontrol string and a schedule; the schedule holds one element per
 * weekday; each weekday holds a single time element with type, start and end strings. Callers
 * build the tree from the bottom up: a VideoTime goes on each day, the days go on a Schedule, the
 * Schedule on a Recordconfig, that on a Channel, and the Channel is passed to setChannel here. Any
 * level left null is omitted when written, along with everything beneath it.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "videoprogramcontent", strict = false)
public class VideoProgramContent {

    /**
     * The only entry point into the tree; if it stays null, the request serializes as an empty
     * videoprogramcontent element.
     */
    @Element(name = "channel", required = false)
    private Channel channel;

    public VideoProgramContent() {
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    /**
     * The seven day fields use separate but identical classes, and the monday to sunday element
     * names come from these field annotations; a day left null produces no element, so a schedule
     * can list only some days.
     */
    @Root(name = "schedule", strict = false)
    public static class Schedule {

        @Element(name = "monday", required = false)
        private Monday monday;

        @Element(name = "tuesday", required = false)
        private Tuesday tuesday;

        @Element(name = "wednesday", required = false)
        private Wednesday wednesday;

        @Element(name = "thursday", required = false)
        private Thursday thursday;

        @Element(name = "friday", required = false)
        private Friday friday;

        @Element(name = "saturday", required = false)
        private Saturday saturday;

        @Element(name = "sunday", required = false)
        private Sunday sunday;

        public Schedule() {
        }

        public Monday getMonday() {
            return monday;
        }

        public void setMonday(Monday monday) {
            this.monday = monday;
        }

        public Tuesday getTuesday() {
            return tuesday;
        }

        public void setTuesday(Tuesday tuesday) {
            this.tuesday = tuesday;
        }

        public Wednesday getWednesday() {
            return wednesday;
        }

        public void setWednesday(Wednesday wednesday) {
            this.wednesday = wednesday;
        }

        public Thursday getThursday() {
            return thursday;
        }

        public void setThursday(Thursday thursday) {
            this.thursday = thursday;
        }

        public Friday getFriday() {
            return friday;
        }

        public void setFriday(Friday friday) {
            this.friday = friday;
        }

        public Saturday getSaturday() {
            return saturday;
        }

        public void setSaturday(Saturday saturday) {
            this.saturday = saturday;
        }

        public Sunday getSunday() {
            return sunday;
        }

        public void setSunday(Sunday sunday) {
            this.sunday = sunday;
        }

    }

    /**
     * Written as a time element, not videotime, wherever a day class holds it, because the day's
     * element name overrides this root name; for example, a Monday with type, start and end set
     * yields monday, then time, then those three child elements.
     */
    @Root(name = "videotime", strict = false)
    public static class VideoTime {

        /**
         * All three values are plain strings written exactly as set; no format, and no ordering of
         * start against end, is checked here.
         */
        @Element(name = "type", required = false)
        private String type;

        /**
         * Simple XML reads and writes this field directly, so start is serialized whenever
         * setStart has stored a non-null value.
         */
        @Element(name = "start", required = false)
        private String start;

        @Element(name = "end", required = false)
        private String end;

        public VideoTime() {
        }

        public String getType() {
            return type;
        }

        public void setStart(String start) {
            this.start = start;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getEnd() {
            return end;
        }

        public void setEnd(String end) {
            this.end = end;
        }

    }

    /**
     * Sits between Channel and Schedule; recordcontrol is a free string and, like schedule, is
     * left out of the XML when null.
     */
    @Root(name = "recordconfig", strict = false)
    public static class Recordconfig {

        @Element(name = "recordcontrol", required = false)
        private String recordcontrol;

        @Element(name = "schedule", required = false)
        private Schedule schedule;

        public Recordconfig() {
        }

        public String getRecordcontrol() {
            return recordcontrol;
        }

        public void setRecordcontrol(String recordcontrol) {
            this.recordcontrol = recordcontrol;
        }

        public Schedule getSchedule() {
            return schedule;
        }

        public void setSchedule(Schedule schedule) {
            this.schedule = schedule;
        }

    }

    /**
     * Holds a single time element for Tuesday; because the field is not a list, only one time
     * range fits per day.
     */
    @Root(name = "tuesday", strict = false)
    public static class Tuesday {

        @Element(name = "time", required = false)
        private VideoTime time;

        public Tuesday() {
        }

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

    }

    /**
     * Same shape as Tuesday: one optional time element, omitted when null.
     */
    @Root(name = "wednesday", strict = false)
    public static class Wednesday {

        @Element(name = "time", required = false)
        private VideoTime time;

        public Wednesday() {
        }

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

    }

    /**
     * Same shape as Tuesday: one optional time element, omitted when null.
     */
    @Root(name = "saturday", strict = false)
    public static class Saturday {

        @Element(name = "time", required = false)
        private VideoTime time;

        public Saturday() {
        }

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

    }

    /**
     * Same shape as Tuesday: one optional time element, omitted when null.
     */
    @Root(name = "monday", strict = false)
    public static class Monday {

        @Element(name = "time", required = false)
        private VideoTime time;

        public Monday() {
        }

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

    }

    /**
     * Same shape as Tuesday: one optional time element, omitted when null.
     */
    @Root(name = "sunday", strict = false)
    public static class Sunday {

        @Element(name = "time", required = false)
        private VideoTime time;

        public Sunday() {
        }

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

    }

    /**
     * Same shape as Tuesday: one optional time element, omitted when null.
     */
    @Root(name = "thursday", strict = false)
    public static class Thursday {

        @Element(name = "time", required = false)
        private VideoTime time;

        public Thursday() {
        }

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

    }

    /**
     * Same shape as Tuesday: one optional time element, omitted when null.
     */
    @Root(name = "friday", strict = false)
    public static class Friday {

        @Element(name = "time", required = false)
        private VideoTime time;

        public Friday() {
        }

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }

    }

    /**
     * Top of the tree under videoprogramcontent; its only child is recordconfig, and a null
     * recordconfig leaves an empty channel element.
     */
    @Root(name = "channel", strict = false)
    public static class Channel {

        @Element(name = "recordconfig", required = false)
        private Recordconfig recordconfig;

        public Channel() {
        }

        public Recordconfig getRecordconfig() {
            return recordconfig;
        }

        public void setRecordconfig(Recordconfig recordconfig) {
            this.recordconfig = recordconfig;
        }

    }

}
