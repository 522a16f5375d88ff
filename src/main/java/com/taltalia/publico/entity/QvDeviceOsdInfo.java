package com.taltalia.publico.entity;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class QvDeviceOsdInfo {

    private byte[] data;
    private int deviceType;
    private boolean exist;
    private long time;
    public static boolean supportFixSize;

    public QvDeviceOsdInfo() {
    }

    /** The device's OSD record as it came; an empty reply means the channel has none. */
    public QvDeviceOsdInfo(byte[] data) {
        this.data = data;
        this.exist = data != null && data.length > 0;
    }

    public void setData(byte[] data) {
        this.data = data;
        this.exist = data != null && data.length > 0;
    }

    public byte[] getData() {
        return data;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public void setDeviceType(int deviceType) {
        this.deviceType = deviceType;
    }

    public boolean isExist() {
        return exist;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public boolean getSupportFixSize() {
        return supportFixSize;
    }
}
