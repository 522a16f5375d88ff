/*
 * Pairs a channel id with a device uid, both strings; either constructor may be used, and the
 * setters can change both fields afterwards.
 */
package com.taltalia.qvweb.device.bean.json.request;



public class BindChannelDeviceContent {

    private String channelId;

    private String deviceUid;

    /**
     * Leaves both fields null; fill them with the setters before use.
     */
    public BindChannelDeviceContent() {
    }

    public BindChannelDeviceContent(String channelId, String deviceUid) {
        this.channelId = channelId;
        this.deviceUid = deviceUid;
    }

    public String getChannelId() {
        return channelId;
    }

    public void setChannelId(String channelId) {
        this.channelId = channelId;
    }

    public String getDeviceUid() {
        return deviceUid;
    }

    public void setDeviceUid(String deviceUid) {
        this.deviceUid = deviceUid;
    }

}
