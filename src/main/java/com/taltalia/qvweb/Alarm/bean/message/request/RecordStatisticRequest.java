/*
 * Maps an XML envelope carrying one time element; as an int it is always written, as 0 when unset,
 * and it reads as 0 when absent.
 */
package com.taltalia.qvweb.Alarm.bean.message.request;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class RecordStatisticRequest {
    @Element(name = "time", required = false)
    private int time;
    public RecordStatisticRequest() {
    }
    public RecordStatisticRequest(int time) {
        this.time = time;
    }
    public int getTime() { return time; }
    public void setTime(int time) { this.time = time; }
}
