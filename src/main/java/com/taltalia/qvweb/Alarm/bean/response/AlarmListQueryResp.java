/*
 * Reads the XML envelope answering a paged alarm-list query. A resp-header sits next to a content
 * element that carries the paging and count fields and a record element. The record holds
 * alarmitem elements inline, and each item may nest one sensor element. A caller reaches the items
 * through getContent, getRecord and getAlarmList, and each returns null when its element is
 * missing. Every class ignores unknown elements because strict is false, so extra fields in a
 * reply do not fail the read.
 */
package com.taltalia.qvweb.Alarm.bean.response;

import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;
import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class AlarmListQueryResp {
    @Element(name = "resp-header", required = false)
    private UserAuthComResp.Header respHeader;
    @Element(name = "content", required = false)
    private Content content;
    public UserAuthComResp.Header getRespHeader() { return respHeader; }
    public void setRespHeader(UserAuthComResp.Header respHeader) { this.respHeader = respHeader; }
    public Content getContent() { return content; }
    public void setContent(Content content) { this.content = content; }
    @Root(name = "alarmitem", strict = false)
    public static class AlarmItem {
        /**
         * id and alarmid are separate elements, both kept as strings; nothing here relates one to
         * the other.
         */
        @Element(name = "id", required = false)
        private String id;
        @Element(name = "alarmid", required = false)
        private String alarmid;
        @Element(name = "devid", required = false)
        private String devid;
        /**
         * homeid, userhouseid, entrancedeviceid and entrancekeyname are optional strings that stay
         * null when absent.
         */
        @Element(name = "homeid", required = false)
        private String homeid;
        @Element(name = "userhouseid", required = false)
        private String userhouseid;
        @Element(name = "entrancedeviceid", required = false)
        private String entrancedeviceid;
        @Element(name = "entrancekeyname", required = false)
        private String entrancekeyname;
        /**
         * chno, event, alarmstate, msgstate, msgsavetype and devtype are ints, so a missing
         * element and a real 0 read the same.
         */
        @Element(name = "chno", required = false)
        private int chno;
        @Element(name = "chname", required = false)
        private String chname;
        @Element(name = "event", required = false)
        private int event;
        /**
         * time is left as an unparsed string, so any ordering by time is up to the caller.
         */
        @Element(name = "time", required = false)
        private String time;
        @Element(name = "alarmstate", required = false)
        private int alarmstate;
        @Element(name = "alarminfo", required = false)
        private String alarminfo;
        @Element(name = "msgstate", required = false)
        private int msgstate;
        @Element(name = "msgsavetype", required = false)
        private int msgsavetype;
        /**
         * Boxed, unlike the other numeric fields, so an item with no answered element reads as
         * null and can be told apart from answered = 0.
         */
        @Element(name = "answered", required = false)
        private Integer answered;
        @Element(name = "devtype", required = false)
        private int devtype;
        /**
         * Hyphenated XML names map to camel-case fields here and below: panel-answered,
         * source-name, res-url and sub-res-url.
         */
        @Element(name = "panel-answered", required = false)
        private int panelAnswered;
        /**
         * subcode is a String, not a number, so its text is kept exactly as sent.
         */
        @Element(name = "subcode", required = false)
        private String subcode;
        /**
         * Nested element; null when the item has no sensor, so check it before reading channel, id
         * or name.
         */
        @Element(name = "sensor", required = false)
        private Sensor sensor;
        @Element(name = "source", required = false)
        private String source;
        @Element(name = "source-name", required = false)
        private String sourceName;
        /**
         * Kept as raw strings; nothing here resolves or validates them.
         */
        @Element(name = "res-url", required = false)
        private String resUrl;
        @Element(name = "sub-res-url", required = false)
        private String subResUrl;
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getAlarmid() { return alarmid; }
        public void setAlarmid(String alarmid) { this.alarmid = alarmid; }
        public String getDevid() { return devid; }
        public void setDevid(String devid) { this.devid = devid; }
        public String getHomeid() { return homeid; }
        public void setHomeid(String homeid) { this.homeid = homeid; }
        public String getUserhouseid() { return userhouseid; }
        public void setUserhouseid(String userhouseid) { this.userhouseid = userhouseid; }
        public String getEntrancedeviceid() { return entrancedeviceid; }
        public void setEntrancedeviceid(String entrancedeviceid) { this.entrancedeviceid = entrancedeviceid; }
        public String getEntrancekeyname() { return entrancekeyname; }
        public void setEntrancekeyname(String entrancekeyname) { this.entrancekeyname = entrancekeyname; }
        public int getChno() { return chno; }
        public void setChno(int chno) { this.chno = chno; }
        public String getChname() { return chname; }
        public void setChname(String chname) { this.chname = chname; }
        public int getEvent() { return event; }
        public void setEvent(int event) { this.event = event; }
        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
        public int getAlarmstate() { return alarmstate; }
        public void setAlarmstate(int alarmstate) { this.alarmstate = alarmstate; }
        public String getAlarminfo() { return alarminfo; }
        public void setAlarminfo(String alarminfo) { this.alarminfo = alarminfo; }
        public int getMsgstate() { return msgstate; }
        public void setMsgstate(int msgstate) { this.msgstate = msgstate; }
        public int getMsgsavetype() { return msgsavetype; }
        public void setMsgsavetype(int msgsavetype) { this.msgsavetype = msgsavetype; }
        /**
         * Returns null, not 0, when the reply left answered out.
         */
        public Integer getAnswered() { return answered; }
        public void setAnswered(Integer answered) { this.answered = answered; }
        public int getDevtype() { return devtype; }
        public void setDevtype(int devtype) { this.devtype = devtype; }
        public int getPanelAnswered() { return panelAnswered; }
        public void setPanelAnswered(int panelAnswered) { this.panelAnswered = panelAnswered; }
        public String getSubcode() { return subcode; }
        public void setSubcode(String subcode) { this.subcode = subcode; }
        /**
         * May return null; see the sensor field.
         */
        public Sensor getSensor() { return sensor; }
        public void setSensor(Sensor sensor) { this.sensor = sensor; }
        public String getSource() { return source; }
        public void setSource(String source) { this.source = source; }
        public String getSourceName() { return sourceName; }
        public void setSourceName(String sourceName) { this.sourceName = sourceName; }
        public String getResUrl() { return resUrl; }
        public void setResUrl(String resUrl) { this.resUrl = resUrl; }
        public String getSubResUrl() { return subResUrl; }
        public void setSubResUrl(String subResUrl) { this.subResUrl = subResUrl; }
    }
    @Root(name = "sensor", strict = false)
    public static class Sensor {
        /**
         * channel reads as 0 when absent, while id and name stay null.
         */
        @Element(name = "channel", required = false)
        private int channel;
        @Element(name = "id", required = false)
        private String id;
        @Element(name = "name", required = false)
        private String name;
        public int getChannel() { return channel; }
        public void setChannel(int channel) { this.channel = channel; }
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getName() { return name; }
        public void setName(String name) { this.name = name; }
    }
    @Root(name = "record", strict = false)
    public static class Record {
        /**
         * Inline list: each <alarmitem> sits directly inside <record>; with none present the list
         * stays null rather than empty.
         */
        @ElementList(entry = "alarmitem", inline = true, required = false)
        private List<AlarmItem> alarmList;
        public List<AlarmItem> getAlarmList() { return alarmList; }
        public void setAlarmList(List<AlarmItem> alarmList) { this.alarmList = alarmList; }
    }
    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * maxid is a string; the counters after it are ints that read as 0 when missing.
         */
        @Element(name = "maxid", required = false)
        private String maxid;
        /**
         * unreadcnt, totoalcnt and unreadmax all read 0 when missing, so a 0 does not prove the
         * server sent a count.
         */
        @Element(name = "unreadcnt", required = false)
        private int unreadcnt;
        /**
         * The field name follows the XML element totoalcnt, so renaming the element side would
         * stop it binding.
         */
        @Element(name = "totoalcnt", required = false)
        private int totoalcnt;
        @Element(name = "unreadmax", required = false)
        private int unreadmax;
        /**
         * filterevent and eventmode are copied as sent; no parsing happens here.
         */
        @Element(name = "filterevent", required = false)
        private String filterevent;
        @Element(name = "eventmode", required = false)
        private int eventmode;
        @Element(name = "record", required = false)
        private Record record;
        public String getMaxid() { return maxid; }
        public void setMaxid(String maxid) { this.maxid = maxid; }
        public int getUnreadcnt() { return unreadcnt; }
        public void setUnreadcnt(int unreadcnt) { this.unreadcnt = unreadcnt; }
        public int getTotoalcnt() { return totoalcnt; }
        public void setTotoalcnt(int totoalcnt) { this.totoalcnt = totoalcnt; }
        public int getUnreadmax() { return unreadmax; }
        public void setUnreadmax(int unreadmax) { this.unreadmax = unreadmax; }
        public String getFilterevent() { return filterevent; }
        public void setFilterevent(String filterevent) { this.filterevent = filterevent; }
        public int getEventmode() { return eventmode; }
        public void setEventmode(int eventmode) { this.eventmode = eventmode; }
        /**
         * Null when content has no record element, and the record's list can also be null, so both
         * need checks.
         */
        public Record getRecord() { return record; }
        public void setRecord(Record record) { this.record = record; }
    }
}
