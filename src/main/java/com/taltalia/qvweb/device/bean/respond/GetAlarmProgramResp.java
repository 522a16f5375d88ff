/*
 * Parses an XML envelope holding an error code and one channel's weekly alarm schedules into
 * nested objects with Simple XML. The channel carries an id and eight event blocks, each pairing a
 * schedule and a truenschedule. Each schedule has seven day elements, each day up to six numbered
 * time slots, and each slot an enabled flag with start and end text. No conversion is done here:
 * callers navigate channel, event, schedule, day and slot, checking each level for null because
 * every element is optional and unknown ones are ignored.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetAlarmProgramResp {

    @Element(name = "body", required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {

        /**
         * An absent error element leaves 0, the same value a device would send as an explicit 0.
         */
        @Element(name = "error", required = false)
        private int error;
        @Element(name = "content", required = false)
        private Content content;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public Content getContent() {
            return content;
        }

        public void setContent(Content content) {
            this.content = content;
        }

    }

    @Root(name = "content", strict = false)
    public static class Content {

        /**
         * One channel element per reply, mapped to a single object rather than a list.
         */
        @Element(name = "channel", required = false)
        private Channel channel;

        public Channel getChannel() {
            return channel;
        }

        public void setChannel(Channel channel) {
            this.channel = channel;
        }

    }

    @Root(name = "channel", strict = false)
    public static class Channel {

        /**
         * Channel id as sent; 0 when the element is absent.
         */
        @Element(name = "id", required = false)
        private int id;
        @Element(name = "videolost", required = false)
        private Event videolost;
        @Element(name = "videoshelter", required = false)
        private Event videoshelter;
        /**
         * Motiondetection is its own class but has the same two Schedule fields as Event, so code
         * that reads one block can be mirrored for the other; the two types are still not
         * interchangeable at compile time.
         */
        @Element(name = "motiondetection", required = false)
        private Motiondetection motiondetection;
        @Element(name = "alarmin", required = false)
        private Event alarmin;
        @Element(name = "areaintrusion", required = false)
        private Event areaintrusion;
        @Element(name = "linecrossing", required = false)
        private Event linecrossing;
        @Element(name = "regionentrance", required = false)
        private Event regionentrance;
        @Element(name = "regionexiting", required = false)
        private Event regionexiting;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Event getVideolost() {
            return videolost;
        }

        public void setVideolost(Event videolost) {
            this.videolost = videolost;
        }

        public Event getVideoshelter() {
            return videoshelter;
        }

        public void setVideoshelter(Event videoshelter) {
            this.videoshelter = videoshelter;
        }

        public Motiondetection getMotiondetection() {
            return motiondetection;
        }

        public void setMotiondetection(Motiondetection motiondetection) {
            this.motiondetection = motiondetection;
        }

        public Event getAlarmin() {
            return alarmin;
        }

        public void setAlarmin(Event alarmin) {
            this.alarmin = alarmin;
        }

        public Event getAreaintrusion() {
            return areaintrusion;
        }

        public void setAreaintrusion(Event areaintrusion) {
            this.areaintrusion = areaintrusion;
        }

        public Event getLinecrossing() {
            return linecrossing;
        }

        public void setLinecrossing(Event linecrossing) {
            this.linecrossing = linecrossing;
        }

        public Event getRegionentrance() {
            return regionentrance;
        }

        public void setRegionentrance(Event regionentrance) {
            this.regionentrance = regionentrance;
        }

        public Event getRegionexiting() {
            return regionexiting;
        }

        public void setRegionexiting(Event regionexiting) {
            this.regionexiting = regionexiting;
        }

    }

    /**
     * Shape matches Event exactly; a change to the schedule layout of one block type has to be
     * made in both classes for them to keep parsing alike.
     */
    @Root(name = "motiondetection", strict = false)
    public static class Motiondetection {

        @Element(name = "schedule", required = false)
        private Schedule schedule;
        /**
         * truenschedule has the same Schedule type as schedule and parses the same seven-day
         * layout; either one may be absent and stay null independently of the other.
         */
        @Element(name = "truenschedule", required = false)
        private Schedule truenschedule;

        public Schedule getSchedule() {
            return schedule;
        }

        public void setSchedule(Schedule schedule) {
            this.schedule = schedule;
        }

        public Schedule getTruenschedule() {
            return truenschedule;
        }

        public void setTruenschedule(Schedule truenschedule) {
            this.truenschedule = truenschedule;
        }

    }

    /**
     * Shared by seven Channel fields: videolost, videoshelter, alarmin, areaintrusion,
     * linecrossing, regionentrance and regionexiting.
     */
    @Root(name = "event", strict = false)
    public static class Event {

        @Element(name = "schedule", required = false)
        private Schedule schedule;
        @Element(name = "truenschedule", required = false)
        private Schedule truenschedule;

        public Schedule getSchedule() {
            return schedule;
        }

        public void setSchedule(Schedule schedule) {
            this.schedule = schedule;
        }

        public Schedule getTruenschedule() {
            return truenschedule;
        }

        public void setTruenschedule(Schedule truenschedule) {
            this.truenschedule = truenschedule;
        }

    }

    /**
     * Seven fixed fields, one per weekday, instead of a list; a day element missing from the reply
     * leaves its field null, so walking the week means calling all seven getters and null-checking
     * each.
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
     * Slots are six fixed fields, time1 to time6, rather than a list, so a day holds at most six
     * ranges and an extra numbered element would be skipped under strict = false. Across a
     * schedule that is 7 × 6 = 42 slots, and 84 per event block when both schedules are counted.
     */
    @Root(name = "day", strict = false)
    public static class Day {

        /**
         * An absent slot element leaves null, which differs from a slot that is present with its
         * own enabled text.
         */
        @Element(name = "time1", required = false)
        private AlarmProgramTime time1;
        @Element(name = "time2", required = false)
        private AlarmProgramTime time2;
        @Element(name = "time3", required = false)
        private AlarmProgramTime time3;
        @Element(name = "time4", required = false)
        private AlarmProgramTime time4;
        @Element(name = "time5", required = false)
        private AlarmProgramTime time5;
        @Element(name = "time6", required = false)
        private AlarmProgramTime time6;

        public AlarmProgramTime getTime1() {
            return time1;
        }

        public void setTime1(AlarmProgramTime time1) {
            this.time1 = time1;
        }

        public AlarmProgramTime getTime2() {
            return time2;
        }

        public void setTime2(AlarmProgramTime time2) {
            this.time2 = time2;
        }

        public AlarmProgramTime getTime3() {
            return time3;
        }

        public void setTime3(AlarmProgramTime time3) {
            this.time3 = time3;
        }

        public AlarmProgramTime getTime4() {
            return time4;
        }

        public void setTime4(AlarmProgramTime time4) {
            this.time4 = time4;
        }

        public AlarmProgramTime getTime5() {
            return time5;
        }

        public void setTime5(AlarmProgramTime time5) {
            this.time5 = time5;
        }

        public AlarmProgramTime getTime6() {
            return time6;
        }

        public void setTime6(AlarmProgramTime time6) {
            this.time6 = time6;
        }

    }

    /**
     * Enabled, start and end are kept as the raw text of their elements, unparsed; any time
     * arithmetic or ordering of start against end has to convert them first.
     */
    @Root(name = "alarmProgramTime", strict = false)
    public static class AlarmProgramTime {

        @Element(name = "enabled", required = false)
        private String enabled;
        @Element(name = "start", required = false)
        private String start;
        @Element(name = "end", required = false)
        private String end;

        public String getEnabled() {
            return enabled;
        }

        public void setEnabled(String enabled) {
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
