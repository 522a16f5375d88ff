/*
 * Holds a list of QvAlarmMsgItem together with counters and filter values as plain fields; every
 * field has a setter except seq, which is public and assigned directly.
 */
package com.taltalia.publico.entity;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class QvAlarmMsg {

    /**
     * Ints stay 0 and strings null until they are set.
     */
    private int eventMode;
    private String filterevent;
    private List<QvAlarmMsgItem> list;
    private String maxId;
    private int unreadCnt;
    private int unreadmax;
    /**
     * Public and without a setter, so callers assign it directly; getSeq reads the same field.
     */
    public int seq;
    private int totalCnt;

    public int getEventMode() {
        return eventMode;
    }

    public String getFilterevent() {
        return filterevent;
    }

    /**
     * Returns the stored list itself, or null until setList is called.
     */
    public List<QvAlarmMsgItem> getList() {
        return list;
    }

    public void setList(List<QvAlarmMsgItem> list) {
        this.list = list;
    }

    public String getMaxId() {
        return maxId;
    }

    public int getUnreadCnt() {
        return unreadCnt;
    }

    public int getUnreadmax() {
        return unreadmax;
    }

    public int getSeq() {
        return seq;
    }

    public int getTotalCnt() {
        return totalCnt;
    }

    public void setTotalCnt(int totalCnt) {
        this.totalCnt = totalCnt;
    }

    public void setMaxId(String maxId) {
        this.maxId = maxId;
    }

    public void setUnreadCnt(int unreadCnt) {
        this.unreadCnt = unreadCnt;
    }

    public void setUnreadmax(int unreadmax) {
        this.unreadmax = unreadmax;
    }

    public void setFilterevent(String filterevent) {
        this.filterevent = filterevent;
    }

    public void setEventMode(int eventMode) {
        this.eventMode = eventMode;
    }
}
