package com.taltalia.qvweb.Alarm.bean.request;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class AlarmListFilter {
    @Element(name = "eventmode", required = false)
    private int eventmode;
    public int getEventmode() { return eventmode; }
    public void setEventmode(int eventmode) { this.eventmode = eventmode; }
    @Root(name = "device", strict = false)
    public static class Device {
        @ElementList(name = "dev-list", required = false)
        private List<String> devList;
        public Device() {
        }
        public Device(List<String> devList) {
            this.devList = devList;
        }
        public List<String> getDevList() { return devList; }
        public void setDevList(List<String> devList) { this.devList = devList; }
    }
    @Root(name = "event", strict = false)
    public static class Event {
        @ElementList(name = "event-list", required = false)
        private List<String> eventList;
        public Event() {
        }
        public Event(List<String> eventList) {
            this.eventList = eventList;
        }
        public List<String> getEventList() { return eventList; }
        public void setEventList(List<String> eventList) { this.eventList = eventList; }
    }
    @Root(name = "period", strict = false)
    public static class Period {
    }
    @Root(name = "chno", strict = false)
    public static class Chno {
    }
    @Root(name = "msgstates", strict = false)
    public static class Msgstates {
    }
}
