/*
 * Holds an int status with version and time strings in a serializable bean. The no-argument
 * constructor leaves status at 0 and both strings null, while the three-argument constructor fills
 * all three fields at once.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvDeviceUpgradeStatusInfo implements Serializable {

    private int status;
    private String version;
    private String time;

    public QvDeviceUpgradeStatusInfo() {
    }

    public QvDeviceUpgradeStatusInfo(int status, String version, String time) {
        this.status = status;
        this.version = version;
        this.time = time;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

}
