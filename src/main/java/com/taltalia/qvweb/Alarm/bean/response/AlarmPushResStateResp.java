/*
 * Maps the alarm server's reply about push settings. Next to the shared header, an optional
 * content element gives a status, a sound name, an extra push string, and a push-time window with
 * start and end text. Every element is optional and strict = false skips unknown ones, so a
 * partial reply still parses.
 */
package com.taltalia.qvweb.Alarm.bean.response;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class AlarmPushResStateResp extends AlarmSimpleResp {
    @Element(name = "content", required = false)
    private Content content;
    public Content getContent() { return content; }
    public void setContent(Content content) { this.content = content; }
    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Integer rather than int, so an absent push-res-status element stays null and can be told
         * apart from a sent 0.
         */
        @Element(name = "push-res-status", required = false)
        private Integer pushResStatus;
        @Element(name = "sound", required = false)
        private String sound;
        @Element(name = "event-push-plus", required = false)
        private String eventPushPlus;
        @Element(name = "push-time", required = false)
        private PushTime pushTime;
        public Integer getPushResStatus() { return pushResStatus; }
        public void setPushResStatus(Integer pushResStatus) { this.pushResStatus = pushResStatus; }
        public String getSound() { return sound; }
        public void setSound(String sound) { this.sound = sound; }
        public String getEventPushPlus() { return eventPushPlus; }
        public void setEventPushPlus(String eventPushPlus) { this.eventPushPlus = eventPushPlus; }
        public PushTime getPushTime() { return pushTime; }
        public void setPushTime(PushTime pushTime) { this.pushTime = pushTime; }
    }
    @Root(name = "push-time", strict = false)
    public static class PushTime {
        /**
         * Start and end are kept as the raw strings from the reply; no time parsing happens here.
         */
        @Element(name = "start", required = false)
        private String start;
        @Element(name = "end", required = false)
        private String end;
        public String getStart() { return start; }
        public void setStart(String start) { this.start = start; }
        public String getEnd() { return end; }
        public void setEnd(String end) { this.end = end; }
    }
}
