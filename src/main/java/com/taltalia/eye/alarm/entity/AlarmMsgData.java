package com.taltalia.eye.alarm.entity;

import java.util.List;

/**
 * One page of alarm messages as the alarm models hand it on: the messages, the id to continue
 * from and the unread counts.
 */
public class AlarmMsgData {

    /** Sequence of the request this page answers. */
    public int seq;
    public int eventMode;
    private String maxId;
    private List<AlarmInfo> alarmInfoList;
    private int unreadCnt;
    private int unreadmax;
    private String filterevent;

    public AlarmMsgData(String maxId, List<AlarmInfo> alarmInfoList) {
        this.maxId = maxId;
        this.alarmInfoList = alarmInfoList;
    }

    public String getMaxId() {
        return maxId;
    }

    public List<AlarmInfo> getAlarmInfoList() {
        return alarmInfoList;
    }

    public int getUnreadCnt() {
        return unreadCnt;
    }

    public void setUnreadCnt(int unreadCnt) {
        this.unreadCnt = unreadCnt;
    }

    public int getUnreadmax() {
        return unreadmax;
    }

    public void setUnreadmax(int unreadmax) {
        this.unreadmax = unreadmax;
    }

    public String getFilterevent() {
        return filterevent;
    }

    public void setFilterevent(String filterevent) {
        this.filterevent = filterevent;
    }
}
