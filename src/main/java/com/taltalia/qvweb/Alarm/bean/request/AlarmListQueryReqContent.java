/*
 * XML content of a paged alarm-list query: a max-id string, a page number, rows per page, a seq
 * value, an optional filter and a deviceaddbyid flag. The four int fields are primitives, so each
 * is always written and goes out as 0 when never set. Only maxId and the filter are dropped when
 * null.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class AlarmListQueryReqContent {
    @Element(name = "max-id", required = false)
    private String maxId;
    @Element(name = "page-num", required = false)
    private int pageNum;
    @Element(name = "page-line-num", required = false)
    private int pageLineNum;
    /**
     * Public as well as reachable through getSeq and setSeq; both touch the same field.
     */
    @Element(name = "seq", required = false)
    public int seq;
    @Element(name = "alarm-list-filter", required = false)
    private AlarmListFilter alarmListFilter;
    @Element(name = "deviceaddbyid", required = false)
    private int deviceaddbyid;
    public String getMaxId() { return maxId; }
    public void setMaxId(String maxId) { this.maxId = maxId; }
    public int getPageNum() { return pageNum; }
    public void setPageNum(int pageNum) { this.pageNum = pageNum; }
    public int getPageLineNum() { return pageLineNum; }
    public void setPageLineNum(int pageLineNum) { this.pageLineNum = pageLineNum; }
    public int getSeq() { return seq; }
    public void setSeq(int seq) { this.seq = seq; }
    public AlarmListFilter getAlarmListFilter() { return alarmListFilter; }
    public void setAlarmListFilter(AlarmListFilter alarmListFilter) { this.alarmListFilter = alarmListFilter; }
    public int getDeviceaddbyid() { return deviceaddbyid; }
    public void setDeviceaddbyid(int deviceaddbyid) { this.deviceaddbyid = deviceaddbyid; }
}
