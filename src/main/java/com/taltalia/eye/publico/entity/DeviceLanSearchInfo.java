/*
 * Plain bean for one local-network search hit, holding uid, ip, port and device name, each filled
 * through its setter.
 */
package com.taltalia.eye.publico.entity;

/**
 * A device found by a search on the local network.
 */
public class DeviceLanSearchInfo {

    private String uid;
    private String ip;
    /**
     * Stays 0 until setPort is called; nothing here checks the range.
     */
    private int port;
    private String deviceName;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }
}
