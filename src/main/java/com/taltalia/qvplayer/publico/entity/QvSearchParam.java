package com.taltalia.qvplayer.publico.entity;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class QvSearchParam {

    private int chNo;
    private int mediaType;
    public int streamType;
    private AlarmInfo alarmInfo;
    public String startTime;

    public int getChNo() {
        return chNo;
    }

    public void setChNo(int chNo) {
        this.chNo = chNo;
    }

    public int getMediaType() {
        return mediaType;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public void setAlarmInfo(AlarmInfo alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    public String getStartTime() {
        return startTime;
    }

    // TODO-SDKH: method newInstance()
}
