package com.taltalia.publico.entity;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class QvAlarmMsgItem {

    private int alarmId;
    private String alarmInfo;
    private int alarmState;
    private int answered;
    private String chName;
    private int chNum;
    private int cloudType;
    private String devId;
    private int devtype;
    private int event;
    private int id;
    private int msgSaveType;
    private int msgState;
    private String resUrl;
    private int sensorChannel;
    private int sensorId;
    private String sensorName;
    private String source;
    private String sourceName;
    private String subResUrl;
    private String time;
    private int unreadMax;
    private int unreadcnt;
    private String entranceId;
    private String userHouseId;

    public int getAlarmId() {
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

    public int getId() {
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

    public int getSensorId() {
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
}
