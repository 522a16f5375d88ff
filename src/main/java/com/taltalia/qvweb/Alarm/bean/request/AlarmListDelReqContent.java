package com.taltalia.qvweb.Alarm.bean.request;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class AlarmListDelReqContent {
    @ElementList(name = "list", required = false)
    private List<String> list;
    public List<String> getList() { return list; }
    public void setList(List<String> list) { this.list = list; }
}
