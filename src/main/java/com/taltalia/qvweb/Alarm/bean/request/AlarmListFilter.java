/*
 * Maps the alarm-list-filter element that the delete, list-query and record-state request contents
 * embed. Each criterion is an optional field. Nested classes wrap device ids, event names, a
 * begin/end period, channel numbers and message states, while msgstate, eventmode and answered are
 * boxed integers. Every field is an object, so any criterion left null is omitted when Simple XML
 * writes the filter. A caller builds it by setting only the criteria it needs, through setters or
 * the four-argument constructor.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "alarm-list-filter", strict = false)
public class AlarmListFilter {
    @Element(name = "device", required = false)
    private Device device;
    @Element(name = "event", required = false)
    private Event event;
    @Element(name = "period", required = false)
    private Period period;
    /**
     * Single msgstate value; msgstates below carries several states as a list, and nothing here
     * stops both being set.
     */
    @Element(name = "msgstate", required = false)
    private Integer msgstate;
    @Element(name = "eventmode", required = false)
    private Integer eventmode;
    @Element(name = "chno", required = false)
    private Chno chno;
    @Element(name = "msgstates", required = false)
    private Msgstates msgstates;
    @Element(name = "answered", required = false)
    private Integer answered;
    /**
     * Empty constructor used when reading; every criterion starts null and so is omitted until
     * set.
     */
    public AlarmListFilter() {
    }
    /**
     * Sets the four common criteria and leaves eventmode, chno, msgstates and answered null, so
     * they are not written.
     */
    public AlarmListFilter(Device device, Event event, Period period, Integer msgstate) {
        this.device = device;
        this.event = event;
        this.period = period;
        this.msgstate = msgstate;
    }
    public Device getDevice() { return device; }
    public void setDevice(Device device) { this.device = device; }
    public Event getEvent() { return event; }
    public void setEvent(Event event) { this.event = event; }
    public Period getPeriod() { return period; }
    public void setPeriod(Period period) { this.period = period; }
    public Integer getMsgstate() { return msgstate; }
    public void setMsgstate(Integer msgstate) { this.msgstate = msgstate; }
    public Integer getEventmode() { return eventmode; }
    public void setEventmode(Integer eventmode) { this.eventmode = eventmode; }
    public Chno getChno() { return chno; }
    public void setChno(Chno chno) { this.chno = chno; }
    public Msgstates getMsgstates() { return msgstates; }
    public void setMsgstates(Msgstates msgstates) { this.msgstates = msgstates; }
    public Integer getAnswered() { return answered; }
    public void setAnswered(Integer answered) { this.answered = answered; }
    @Root(name = "device", strict = false)
    public static class Device {
        /**
         * Wrapped list: new Device(List.of("d1","d2")) writes
         * <device><dev-list><devid>d1</devid><devid>d2</devid></dev-list></device>.
         */
        @ElementList(name = "dev-list", entry = "devid", required = false)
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
        /**
         * Same wrapped form as devList, with <event-list> holding one <event> entry per string.
         */
        @ElementList(name = "event-list", entry = "event", required = false)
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
        /**
         * begin and end are passed through as strings; no format or ordering check is made here.
         */
        @Element(name = "begin", required = false)
        private String begin;
        @Element(name = "end", required = false)
        private String end;
        public Period() {
        }
        public Period(String begin, String end) {
            this.begin = begin;
            this.end = end;
        }
        public String getBegin() { return begin; }
        public void setBegin(String begin) { this.begin = begin; }
        public String getEnd() { return end; }
        public void setEnd(String end) { this.end = end; }
    }
    @Root(name = "chno", strict = false)
    public static class Chno {
        /**
         * Inline list: entries sit directly inside <chno>, so new Chno(List.of(1, 2)) writes
         * <chno><no>1</no><no>2</no></chno> with no wrapper element.
         */
        @ElementList(entry = "no", inline = true, required = false)
        private List<Integer> chnoList;
        public Chno() {
        }
        public Chno(List<Integer> chnoList) {
            this.chnoList = chnoList;
        }
        public List<Integer> getChnoList() { return chnoList; }
        public void setChnoList(List<Integer> chnoList) { this.chnoList = chnoList; }
    }
    @Root(name = "msgstates", strict = false)
    public static class Msgstates {
        /**
         * Inline like chnoList, giving repeated <state> entries directly inside <msgstates>.
         */
        @ElementList(entry = "state", inline = true, required = false)
        private List<Integer> stateList;
        public Msgstates() {
        }
        public Msgstates(List<Integer> stateList) {
            this.stateList = stateList;
        }
        public List<Integer> getStateList() { return stateList; }
        public void setStateList(List<Integer> stateList) { this.stateList = stateList; }
    }
}
