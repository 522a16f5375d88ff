/*
 * Holds one alarm message entry as plain fields, each with a getter and a setter, except
 * entranceId and userHouseId, which can only be set. No value is checked or derived. Ints start at
 * 0 and strings at null until a setter runs, and times and resource addresses are kept as text
 * exactly as given.
 */
package com.taltalia.publico.entity;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class QvAlarmMsgItem {
    /**
     * Kept apart from the message data and only read and written through getSection and
     * setSection; nothing here gives it a value.
     */
    private int section;

    /**
     * alarmId and id are separate text fields, and neither is derived from the other.
     */
    private String alarmId;
    private String alarmInfo;
    private int alarmState;
    /**
     * answered and panelAnswered are two independent int flags, each with its own setter.
     */
    private int answered;
    private String chName;
    /**
     * The channel number and the channel name are stored separately, and nothing keeps them
     * consistent.
     */
    private int chNum;
    private int cloudType;
    private String devId;
    private int devtype;
    private int event;
    private String id;
    private int msgSaveType;
    private int msgState;
    /**
     * resUrl and subResUrl are stored as given, with no check that they are well-formed.
     */
    private String resUrl;
    private int sensorChannel;
    private String sensorId;
    private String sensorName;
    private String source;
    private String sourceName;
    private String subResUrl;
    /**
     * Kept as text in whatever form the setter receives; no parsing or time zone conversion
     * happens here.
     */
    private String time;
    /**
     * unreadMax and unreadcnt are separate counters; their accessor names differ in case
     * (getUnreadMax, getUnreadcnt).
     */
    private int unreadMax;
    private int unreadcnt;
    /**
     * entranceId and userHouseId have setters but no getters, so this class never hands them back
     * out.
     */
    private String entranceId;
    private String userHouseId;
    private String subCode;
    private int panelAnswered;
    private String homeid;
    private String entranceKeyName;

    public String getAlarmId() {
        return alarmId;
    }

    public String getAlarmInfo() {
        return alarmInfo;
    }

    public int getAlarmState() {
        return alarmState;
    }

    public int getAnswered() {
        return answered;
    }

    /**
     * Overwrites answered only and leaves panelAnswered unchanged.
     */
    public void setAnswered(int answered) {
        this.answered = answered;
    }

    public String getChName() {
        return chName;
    }

    public int getChNum() {
        return chNum;
    }

    public int getCloudType() {
        return cloudType;
    }

    public String getDevId() {
        return devId;
    }

    public void setDevId(String devId) {
        this.devId = devId;
    }

    public int getDevtype() {
        return devtype;
    }

    public int getEvent() {
        return event;
    }

    /**
     * Returns the id field, not alarmId.
     */
    public String getId() {
        return id;
    }

    public int getMsgSaveType() {
        return msgSaveType;
    }

    public int getMsgState() {
        return msgState;
    }

    public String getResUrl() {
        return resUrl;
    }

    public int getSensorChannel() {
        return sensorChannel;
    }

    public String getSensorId() {
        return sensorId;
    }

    public String getSensorName() {
        return sensorName;
    }

    public String getSource() {
        return source;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSubResUrl() {
        return subResUrl;
    }

    public String getTime() {
        return time;
    }

    public int getUnreadMax() {
        return unreadMax;
    }

    public int getUnreadcnt() {
        return unreadcnt;
    }

    public void setEntranceId(String entranceId) {
        this.entranceId = entranceId;
    }

    public void setUserHouseId(String userHouseId) {
        this.userHouseId = userHouseId;
    }

    public String getSubCode() {
        return subCode;
    }

    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public int getPanelAnswered() {
        return panelAnswered;
    }

    public void setPanelAnswered(int panelAnswered) {
        this.panelAnswered = panelAnswered;
    }

    public String getHomeid() {
        return homeid;
    }

    public void setHomeid(String homeid) {
        this.homeid = homeid;
    }

    public String getEntranceKeyName() {
        return entranceKeyName;
    }

    public void setEntranceKeyName(String entranceKeyName) {
        this.entranceKeyName = entranceKeyName;
    }

    public void setAlarmId(String alarmId) {
        this.alarmId = alarmId;
    }

    public void setAlarmInfo(String alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    public void setAlarmState(int alarmState) {
        this.alarmState = alarmState;
    }

    public void setChName(String chName) {
        this.chName = chName;
    }

    public void setChNum(int chNum) {
        this.chNum = chNum;
    }

    public void setDevtype(int devtype) {
        this.devtype = devtype;
    }

    public void setEvent(int event) {
        this.event = event;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setMsgSaveType(int msgSaveType) {
        this.msgSaveType = msgSaveType;
    }

    public void setMsgState(int msgState) {
        this.msgState = msgState;
    }

    public void setResUrl(String resUrl) {
        this.resUrl = resUrl;
    }

    public void setSensorChannel(int sensorChannel) {
        this.sensorChannel = sensorChannel;
    }

    public void setSensorId(String sensorId) {
        this.sensorId = sensorId;
    }

    public void setSensorName(String sensorName) {
        this.sensorName = sensorName;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public void setSourceName(String sourceName) {
        this.sourceName = sourceName;
    }

    public void setSubResUrl(String subResUrl) {
        this.subResUrl = subResUrl;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public void setUnreadMax(int unreadMax) {
        this.unreadMax = unreadMax;
    }

    public void setUnreadcnt(int unreadcnt) {
        this.unreadcnt = unreadcnt;
    }

    /**
     * The setter for cloudType sits here, away from its getter; both use the same field.
     */
    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public int getSection() {
        return section;
    }

    public void setSection(int section) {
        this.section = section;
    }
}
