package com.taltalia.common.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * What an alarm message query asks for: devices, channels, event types, period and read state.
 * The models turn it into qvweb's AlarmListFilter.
 */
public class AlarmMsgFilter {

    /** Request sequence of the last page query; a reply with another sequence is stale. */
    public int seq;
    private String deviceId = "";
    private int channelNo;
    private List<Integer> channelNoList = new ArrayList<>();
    private List<Integer> eventType = new ArrayList<>();
    private List<String> qvDevIdList = new ArrayList<>();
    private String beginTime;
    private String endTime;
    private Integer msgstate;
    private List<Integer> status = new ArrayList<>();
    private Integer answered;
    /** 0: listed devices, 1: all cloud devices, 2: only the un-managed ("um") devices. */
    private int filterCloudType;

    /** Starts the paging over: the next reply is taken whatever sequence it carries. */
    public void reset() {
        seq = 0;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(int channelNo) {
        this.channelNo = channelNo;
    }

    public List<Integer> getChannelNoList() {
        return channelNoList;
    }

    public void setChannelNoList(List<Integer> channelNoList) {
        this.channelNoList = channelNoList;
    }

    public List<Integer> getEventType() {
        return eventType;
    }

    public void setEventType(List<Integer> eventType) {
        this.eventType = eventType;
    }

    public List<String> getQvDevIdList() {
        return qvDevIdList;
    }

    public void setQvDevIdList(List<String> qvDevIdList) {
        this.qvDevIdList = qvDevIdList;
    }

    public String getBeginTime() {
        return beginTime;
    }

    public void setBeginTime(String beginTime) {
        this.beginTime = beginTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public Integer getMsgstate() {
        return msgstate;
    }

    public void setMsgstate(Integer msgstate) {
        this.msgstate = msgstate;
    }

    public List<Integer> getStatus() {
        return status;
    }

    public void setStatus(List<Integer> status) {
        this.status = status;
    }

    public Integer getAnswered() {
        return answered;
    }

    public void setAnswered(Integer answered) {
        this.answered = answered;
    }

    public int getFilterCloudType() {
        return filterCloudType;
    }

    public void setFilterCloudType(int filterCloudType) {
        this.filterCloudType = filterCloudType;
    }
}
