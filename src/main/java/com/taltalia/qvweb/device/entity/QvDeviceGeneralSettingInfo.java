/*
 * Holds a device's general settings as flat fields: name, number, language, video format and menu
 * timeout. Strings start null and the two ints start at 0 until set. The setters store values as
 * given with no range checks, so a negative menuTimeouts or deviceNo is kept.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvDeviceGeneralSettingInfo implements Serializable {

    private String deviceName;
    private int deviceNo;
    private String language;
    private String videoFormat;
    private int menuTimeouts;

    public String getDeviceName() {
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public int getDeviceNo() {
        return deviceNo;
    }

    public void setDeviceNo(int deviceNo) {
        this.deviceNo = deviceNo;
    }

    public String getLanguage() {
        return language;
    }

    public void setLanguage(String language) {
        this.language = language;
    }

    public String getVideoFormat() {
        return videoFormat;
    }

    public void setVideoFormat(String videoFormat) {
        this.videoFormat = videoFormat;
    }

    public int getMenuTimeouts() {
        return menuTimeouts;
    }

    public void setMenuTimeouts(int menuTimeouts) {
        this.menuTimeouts = menuTimeouts;
    }

}
