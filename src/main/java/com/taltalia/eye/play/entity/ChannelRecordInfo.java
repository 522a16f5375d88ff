/*
 * Turns a device's record report into a fixed snapshot for one channel. The fields have no
 * setters, so later changes to the report are not seen here. Recording state and type both come
 * from the single recording flag.
 */
package com.taltalia.eye.play.entity;

import com.taltalia.publico.entity.QvDeviceRecordInfo;

public class ChannelRecordInfo {
    private long pCamera;
    private int channelNo;
    private int recordState;
    private int recordType;

    public ChannelRecordInfo(QvDeviceRecordInfo recordInfo) {
        this.pCamera = recordInfo.getPlayerAddr();
        this.channelNo = recordInfo.getChannelNo();
        this.recordState = recordInfo.isRecording() ? 1 : 0;
        // A recording channel gets state 1 and type 0. An idle channel gets state 0 and type -1.
        this.recordType = recordInfo.isRecording() ? 0 : -1;
    }

    public long getpCamera() {
        return pCamera;
    }

    public int getChannelNo() {
        return channelNo;
    }

    public int getRecordState() {
        return recordState;
    }

    public int getRecordType() {
        return recordType;
    }
}
