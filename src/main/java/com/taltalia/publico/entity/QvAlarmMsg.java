package com.taltalia.publico.entity;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class QvAlarmMsg {

    private int eventMode;
    private int filterevent;
    private List<QvAlarmMsgItem> list;
    private int maxId;
    private int unreadCnt;
    private int unreadmax;
    public String seq;

    public int getEventMode() {
        return eventMode;
    }

    public int getFilterevent() {
        return filterevent;
    }

    public List<QvAlarmMsgItem> getList() {
        return list;
    }

    public void setList(List<QvAlarmMsgItem> list) {
        this.list = list;
    }

    public int getMaxId() {
        return maxId;
    }

    public int getUnreadCnt() {
        return unreadCnt;
    }

    public int getUnreadmax() {
        return unreadmax;
    }

    public String getSeq() {
        return seq;
    }
}
