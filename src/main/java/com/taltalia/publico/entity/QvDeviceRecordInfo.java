package com.taltalia.publico.entity;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class QvDeviceRecordInfo {

    private boolean valid;
    private short channelNo;
    private boolean recording;
    private long playerAddr;

    /** The record-state reply [result, channel, state (1 recording)] of the player at addr. */
    public QvDeviceRecordInfo(byte[] data, long playerAddr) {
        this.playerAddr = playerAddr;
        this.valid = data != null && data.length >= 3 && data[0] == 0;
        if (valid) {
            channelNo = (short) (data[1] & 0xFF);
            recording = data[2] == 1;
        }
    }

    public short getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(short channelNo) {
        this.channelNo = channelNo;
    }

    public boolean isRecording() {
        return recording;
    }

    public long getPlayerAddr() {
        return playerAddr;
    }

    public boolean isValid() {
        return valid;
    }
}
