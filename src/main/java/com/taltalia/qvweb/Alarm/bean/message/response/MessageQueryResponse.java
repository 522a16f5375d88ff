package com.taltalia.qvweb.Alarm.bean.message.response;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class MessageQueryResponse {
    @Element(name = "record", required = false)
    public int record;
    public int getRecord() { return record; }
    public void setRecord(int record) { this.record = record; }
    @Root(name = "messageitem", strict = false)
    public static class MessageItem {
    }
}
