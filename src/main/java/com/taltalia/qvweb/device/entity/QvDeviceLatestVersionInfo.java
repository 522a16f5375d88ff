/*
 * Pairs a version string with a release time string. The two-argument constructor sets both, and
 * the no-argument one leaves both null for later setters.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvDeviceLatestVersionInfo implements Serializable {

    private String version;
    private String releaseTime;

    public QvDeviceLatestVersionInfo() {
    }

    /**
     * Both parameters are String, so passing them in the wrong order still compiles.
     */
    public QvDeviceLatestVersionInfo(String version, String releaseTime) {
        this.version = version;
        this.releaseTime = releaseTime;
    }

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getReleaseTime() {
        return releaseTime;
    }

    public void setReleaseTime(String releaseTime) {
        this.releaseTime = releaseTime;
    }

}
