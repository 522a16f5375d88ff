package com.taltalia.qvnet.device.entity;

import java.util.*;

public class QvAlarmEvent {
    private int eventType;
    private boolean enable;
    private int p0;
    private boolean p1;
    public QvAlarmEvent() {
    }
    public QvAlarmEvent(int p0, boolean p1) {
        this.p0 = p0;
        this.p1 = p1;
    }
    public int getEventType() { return eventType; }
    public void setEventType(int eventType) { this.eventType = eventType; }
    public boolean isEnable() { return enable; }
    public void setEnable(boolean enable) { this.enable = enable; }
    public int getP0() { return p0; }
    public void setP0(int p0) { this.p0 = p0; }
    public boolean isP1() { return p1; }
    public void setP1(boolean p1) { this.p1 = p1; }
}
