/*
 * XML content for setting a record state: one int state, plus records chosen by an
 * alarm-list-filter, an explicit record list, or both. state is primitive and is always written,
 * so an unset value goes out as 0.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class AlarmSetRecordStateReqContent {
    @Element(name = "state", required = false)
    private int state;
    @Element(name = "alarm-list-filter", required = false)
    private AlarmListFilter alarmListFilter;
    /**
     * Wrapped list: each Record becomes <record><alarm-id>…</alarm-id><cid>…</cid></record> inside
     * <record-list>, with a null alarmId or cid omitted.
     */
    @ElementList(name = "record-list", entry = "record", required = false)
    private List<Record> recordList;
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public AlarmListFilter getAlarmListFilter() { return alarmListFilter; }
    public void setAlarmListFilter(AlarmListFilter alarmListFilter) { this.alarmListFilter = alarmListFilter; }
    public List<Record> getRecordList() { return recordList; }
    public void setRecordList(List<Record> recordList) { this.recordList = recordList; }
    @Root(name = "record", strict = false)
    public static class Record {
        @Element(name = "alarm-id", required = false)
        private String alarmId;
        @Element(name = "cid", required = false)
        private String cid;
        public String getAlarmId() { return alarmId; }
        public void setAlarmId(String alarmId) { this.alarmId = alarmId; }
        public String getCid() { return cid; }
        public void setCid(String cid) { this.cid = cid; }
    }
}
