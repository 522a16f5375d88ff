package com.taltalia.publico.entity;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class QvDeviceOsdInfo {

    private String data;
    private int deviceType;
    private boolean exist;
    private long time;
    public String supportFixSize;

    public String getData() {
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

    public String getSupportFixSize() {
        return supportFixSize;
    }
}
