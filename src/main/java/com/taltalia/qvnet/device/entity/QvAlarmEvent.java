/*
 * Holds one alarm event type and whether it is enabled; the no-argument constructor leaves the
 * type 0 and the event disabled until the setters fill it.
 */
package com.taltalia.qvnet.device.entity;

import java.util.*;

public class QvAlarmEvent {
    private int eventType;
    private boolean enable;
    public QvAlarmEvent() {
    }
    public QvAlarmEvent(int eventType, boolean enable) {
        this.eventType = eventType;
        this.enable = enable;
    }
    public int getEventType() { return eventType; }
    public void setEventType(int eventType) { this.eventType = eventType; }
    public boolean isEnable() { return enable; }
    public void setEnable(boolean enable) { this.enable = enable; }
}
