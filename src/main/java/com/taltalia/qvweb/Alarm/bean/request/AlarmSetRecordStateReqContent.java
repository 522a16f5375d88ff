package com.taltalia.qvweb.Alarm.bean.request;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class AlarmSetRecordStateReqContent {
    @Element(name = "state", required = false)
    private int state;
    @Element(name = "alarm-list-filter", required = false)
    private AlarmListFilter alarmListFilter;
    @Element(name = "record-list", required = false)
    private ArrayList<Record> recordList;
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
    public AlarmListFilter getAlarmListFilter() { return alarmListFilter; }
    public void setAlarmListFilter(AlarmListFilter alarmListFilter) { this.alarmListFilter = alarmListFilter; }
    public ArrayList<Record> getRecordList() { return recordList; }
    public void setRecordList(ArrayList<Record> recordList) { this.recordList = recordList; }
    @Root(name = "record", strict = false)
    public static class Record {
    }
}
