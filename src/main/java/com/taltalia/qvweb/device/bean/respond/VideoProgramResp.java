/*
 * Deserializes a recording schedule reply. The path is envelope, body with an error code, content,
 * channel, recordconfig, and then a schedule with one element per weekday. The seven day classes
 * are empty subclasses of Day, which supplies the single time element with start, end and type
 * text. Each weekday therefore maps the same shape under its own tag. Reaching a day's window
 * means walking body, content, channel, recordconfig, schedule and the day, and any of these may
 * be null because every element is optional.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class VideoProgramResp {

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
         * A missing error tag reads as 0.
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

        @Element(name = "recordconfig", required = false)
        private Recordconfig recordconfig;

        public Recordconfig getRecordconfig() {
            return recordconfig;
        }

        public void setRecordconfig(Recordconfig recordconfig) {
            this.recordconfig = recordconfig;
        }
    }

    @Root(name = "recordconfig", strict = false)
    public static class Recordconfig {

        @Element(name = "schedule", required = false)
        private Schedule schedule;

        public Schedule getSchedule() {
            return schedule;
        }

        public void setSchedule(Schedule schedule) {
            this.schedule = schedule;
        }
    }

    @Root(name = "schedule", strict = false)
    public static class Schedule {

        /**
         * Each weekday has its own field and type. A day whose tag is absent stays null, so
         * callers must treat null as having no time data for that day.
         */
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
     * Simple XML reads annotated fields declared in superclasses, so the time mapping here applies
     * to every weekday subclass. Day is abstract and no Schedule field is typed as Day, so the
     * parser only builds the concrete weekday classes.
     */
    public abstract static class Day {

        @Element(name = "time", required = false)
        private VideoTime time;

        public VideoTime getTime() {
            return time;
        }

        public void setTime(VideoTime time) {
            this.time = time;
        }
    }

    /**
     * Adds nothing to Day; the subclass exists so the monday tag maps to its own type, as each
     * weekday class below does for its tag.
     */
    @Root(name = "monday", strict = false)
    public static class Monday extends Day {
    }

    @Root(name = "tuesday", strict = false)
    public static class Tuesday extends Day {
    }

    @Root(name = "wednesday", strict = false)
    public static class Wednesday extends Day {
    }

    @Root(name = "thursday", strict = false)
    public static class Thursday extends Day {
    }

    @Root(name = "friday", strict = false)
    public static class Friday extends Day {
    }

    @Root(name = "saturday", strict = false)
    public static class Saturday extends Day {
    }

    @Root(name = "sunday", strict = false)
    public static class Sunday extends Day {
    }

    /**
     * The tag matched is time, taken from Day's field annotation; this class's root name matters
     * only when it is parsed as a document root.
     */
    @Root(name = "time", strict = false)
    public static class VideoTime {

        /**
         * start and end are kept as raw text; nothing here parses them as times or checks that
         * start comes before end.
         */
        @Element(name = "start", required = false)
        private String start;
        @Element(name = "end", required = false)
        private String end;
        /**
         * Kept as text; no set of allowed values is checked.
         */
        @Element(name = "type", required = false)
        private String type;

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

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }
    }
}
