/*
 * Describes one wireless network entry by an int id, an ssid string, an int rssi and an encrypt
 * flag, in a serializable bean whose fields start as 0, null, 0 and false.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvDeviceWifiInfo implements Serializable {

    private int id;
    private String ssid;
    private int rssi;
    private boolean encrypt;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getSsid() {
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public boolean isEncrypt() {
        return encrypt;
    }

    public void setEncrypt(boolean encrypt) {
        this.encrypt = encrypt;
    }

}
