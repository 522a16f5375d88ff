/*
 * Plain holder of one row of the device_card table, filled field by field by
 * DBManager.queryForUid, with one field for each column of the same name and no logic beyond
 * getters and setters.
 */
package com.taltalia.eye.publico.dbHelper;

/**
 * What the app remembered of a device it added, to add it again when it comes online.
 */
public class DeviceCardInfo {

    /**
     * The table's primary key, so at most one card exists per uid.
     */
    private String uid;
    private String devName;
    private String username;
    /**
     * The three ports are read as plain ints from their columns, so each getter returns whatever
     * number was stored.
     */
    private int streamPort;
    private int httpPort;
    private int httpsPort;
    private int channelNum;
    private String outAuthCode;
    private int deviceCategory;
    private int cloudType;
    /**
     * The only column DBManager rewrites in place, through updateDeviceBindState, while the rest
     * stay as first stored.
     */
    private int deviceBindStatus;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public String getDevName() {
        return devName;
    }

    public void setDevName(String devName) {
        this.devName = devName;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getStreamPort() {
        return streamPort;
    }

    public void setStreamPort(int streamPort) {
        this.streamPort = streamPort;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public int getHttpsPort() {
        return httpsPort;
    }

    public void setHttpsPort(int httpsPort) {
        this.httpsPort = httpsPort;
    }

    public int getChannelNum() {
        return channelNum;
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }

    public String getOutAuthCode() {
        return outAuthCode;
    }

    public void setOutAuthCode(String outAuthCode) {
        this.outAuthCode = outAuthCode;
    }

    public int getDeviceCategory() {
        return deviceCategory;
    }

    public void setDeviceCategory(int deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public int getDeviceBindStatus() {
        return deviceBindStatus;
    }

    public void setDeviceBindStatus(int deviceBindStatus) {
        this.deviceBindStatus = deviceBindStatus;
    }
}
