/*
 * Holds one event type of a channel with its device-side switch, its push subscription flag and an
 * isCheck selection flag. Access is through plain getters and setters; copy builds a separate
 * object with the same five values, so changing the copy's fields leaves the source untouched.
 */
package com.taltalia.eye.alarm.entity;

/**
 * Description : 通道告警事件（类型、名称、设备端开关、推送订阅状态）
 */
public class AlarmEvent {

    private int eventType;
    private String eventName;
    private int enableState; // 设备端开关：1 开，0 关
    private int subscribeState; // 推送订阅：1 已订阅，0 未订阅
    public boolean isCheck; // chosen in the alarm type filter

    /**
     * Leaves type and both states at 0, name null and isCheck false.
     */
    public AlarmEvent() {
    }

    public AlarmEvent(int eventType, String eventName) {
        this.eventType = eventType;
        this.eventName = eventName;
    }

    /**
     * All five fields are copied; the name String is shared by reference, and a String cannot
     * change.
     */
    public AlarmEvent copy() {
        AlarmEvent event = new AlarmEvent(eventType, eventName);
        event.enableState = enableState;
        event.subscribeState = subscribeState;
        event.isCheck = isCheck;
        return event;
    }

    public boolean isCheck() {
        return isCheck;
    }

    public void setCheck(boolean check) {
        this.isCheck = check;
    }

    /**
     * Only 1 counts as subscribed; 0 or any other value returns false.
     */
    public boolean isSubscribe() {
        return subscribeState == 1;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getEventName() {
        return eventName;
    }

    public void setEventName(String eventName) {
        this.eventName = eventName;
    }

    public int getEnableState() {
        return enableState;
    }

    public void setEnableState(int enableState) {
        this.enableState = enableState;
    }

    public int getSubscribeState() {
        return subscribeState;
    }

    public void setSubscribeState(int subscribeState) {
        this.subscribeState = subscribeState;
    }
}
