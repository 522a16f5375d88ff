package com.taltalia.qvplayer.publico.entity;

import com.taltalia.publico.entity.QvAlarmMsgItem;

/**
 * A record search: how many files at most, media (record) type, stream, channel and time window,
 * and the alarm it looks up, if any.
 */
public class QvSearchParam {

    private int count;
    private int chNo;
    private int mediaType;
    public int streamType;
    private QvAlarmMsgItem alarmInfo;
    private String subCode;
    public QvDateTime startTime;
    public QvDateTime endTime;

    public QvSearchParam(int count, int mediaType, int streamType, int chNo, QvDateTime startTime, QvDateTime endTime) {
        this.count = count;
        this.mediaType = mediaType;
        this.streamType = streamType;
        this.chNo = chNo;
        this.startTime = startTime;
        this.endTime = endTime;
    }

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

    /** The code of the sub-device whose records are searched. */
    public void setSubCode(String subCode) {
        this.subCode = subCode;
    }

    public void setAlarmInfo(QvAlarmMsgItem alarmInfo) {
        this.alarmInfo = alarmInfo;
    }

    /** A copy to adjust without touching this search; the times are copied too. */
    public QvSearchParam newInstance() {
        QvSearchParam param = new QvSearchParam(count, mediaType, streamType, chNo,
                startTime == null ? null : new QvDateTime(startTime.parseTime()),
                endTime == null ? null : new QvDateTime(endTime.parseTime()));
        param.alarmInfo = alarmInfo;
        param.subCode = subCode;
        return param;
    }
}
