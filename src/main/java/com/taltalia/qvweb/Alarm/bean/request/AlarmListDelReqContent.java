/*
 * XML content for a delete request that may carry a wrapped id list, written as
 * <list><id>…</id></list>, an alarm-list-filter, or both. Null fields are left out of the output.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class AlarmListDelReqContent {
    @ElementList(name = "list", entry = "id", required = false)
    private List<String> list;
    @Element(name = "alarm-list-filter", required = false)
    private AlarmListFilter alarmListFilter;
    public List<String> getList() { return list; }
    public void setList(List<String> list) { this.list = list; }
    public AlarmListFilter getAlarmListFilter() { return alarmListFilter; }
    public void setAlarmListFilter(AlarmListFilter alarmListFilter) { this.alarmListFilter = alarmListFilter; }
}
