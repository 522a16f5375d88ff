/*
 * Reads an XML envelope listing, per device, an alarm item with its unread counts. The response
 * header sits beside a content element holding maxid, eventmode and a record element, and the
 * record holds alarmitem elements inline. Navigation runs through getContent, getRecord and
 * getAlarmList. Any step returns null when its element is missing, so a caller has to check each
 * level before iterating.
 */
package com.taltalia.qvweb.Alarm.bean.response;

import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;
import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class AlarmDeviceListUnreadQueryResp {
    /**
     * The header type is shared with the user-auth replies; here it is read from resp-header.
     */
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
        @Element(name = "id", required = false)
        private String id;
        @Element(name = "devid", required = false)
        private String devid;
        @Element(name = "time", required = false)
        private String time;
        /**
         * unreadcnt and unreadmax are ints, so a missing element reads as 0, the same as a real
         * zero.
         */
        @Element(name = "unreadcnt", required = false)
        private int unreadcnt;
        @Element(name = "unreadmax", required = false)
        private int unreadmax;
        public String getId() { return id; }
        public void setId(String id) { this.id = id; }
        public String getDevid() { return devid; }
        public void setDevid(String devid) { this.devid = devid; }
        public String getTime() { return time; }
        public void setTime(String time) { this.time = time; }
        public int getUnreadcnt() { return unreadcnt; }
        public void setUnreadcnt(int unreadcnt) { this.unreadcnt = unreadcnt; }
        public int getUnreadmax() { return unreadmax; }
        public void setUnreadmax(int unreadmax) { this.unreadmax = unreadmax; }
    }
    @Root(name = "record", strict = false)
    public static class Record {
        /**
         * Inline list: <record><alarmitem>…</alarmitem><alarmitem>…</alarmitem></record>, with no
         * wrapper between record and the items.
         */
        @ElementList(entry = "alarmitem", inline = true, required = false)
        private List<AlarmItem> alarmList;
        public List<AlarmItem> getAlarmList() { return alarmList; }
        public void setAlarmList(List<AlarmItem> alarmList) { this.alarmList = alarmList; }
    }
    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "maxid", required = false)
        private String maxid;
        /**
         * Primitive, so an envelope without eventmode yields 0.
         */
        @Element(name = "eventmode", required = false)
        private int eventmode;
        @Element(name = "record", required = false)
        private Record record;
        public String getMaxid() { return maxid; }
        public void setMaxid(String maxid) { this.maxid = maxid; }
        public int getEventmode() { return eventmode; }
        public void setEventmode(int eventmode) { this.eventmode = eventmode; }
        public Record getRecord() { return record; }
        public void setRecord(Record record) { this.record = record; }
    }
}
