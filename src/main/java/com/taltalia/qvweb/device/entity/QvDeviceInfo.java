/*
 * Holds a device's identity strings: MAC, version, release date and model. They can be filled at
 * once through the four-argument constructor, or one by one through setters after the no-argument
 * constructor, which leaves all four null.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvDeviceInfo implements Serializable {

    private String mac;
    private String version;
    private String releaseDate;
    private String model;

    public QvDeviceInfo() {
    }

    /**
     * Arguments are assigned in the order mac, version, releaseDate, model. Because all four are
     * String, swapping two of them at a call site still compiles.
     */
    public QvDeviceInfo(String mac, String version, String releaseDate, String model) {
        this.mac = mac;
        this.version = version;
        this.releaseDate = releaseDate;
        this.model = model;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getReleaseDate() {
        return releaseDate;
    }

    public void setReleaseDate(String releaseDate) {
        this.releaseDate = releaseDate;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

}
