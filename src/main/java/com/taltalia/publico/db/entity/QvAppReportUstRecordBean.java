/*
 * Holds one traversal report as twenty String fields, each exposed through a getter. The shown
 * class declares no constructor and no setters, so what a record holds depends on how it is filled
 * from outside. Every value stays text, including times, types and results, and no getter parses
 * or checks what it returns.
 */
package com.taltalia.publico.db.entity;

/**
 * One UST (P2P traversal) attempt to report to the open API; every value is kept as text.
 */
public class QvAppReportUstRecordBean {
    /**
     * Identity of the app and client side; a value the record was not given reads as null rather
     * than an empty string.
     */
    private String appId;
    private String appNetType;
    private String appPublicIp;
    private String appSdkVersion;
    private String appVersion;
    private String clientId;
    private String connectType;
    private String deviceCloudId;
    private String devicePublicIp;
    private String deviceSdkVersion;
    private String deviceVersion;
    private String oemId;
    /**
     * Durations stay raw text here, so any arithmetic on them needs parsing by the reader.
     */
    private String penetrationTime;
    private String phoneModel;
    private String phoneSystemVersion;
    private String portType;
    private String transRegion;
    /**
     * The outcome and its timing are kept side by side as text, with no code tying them together.
     */
    private String ustResult;
    private String ustTime;
    private String netOperator;

    /**
     * Each getter returns its field as stored, with no default or trimming.
     */
    public String getAppId() {
        return appId;
    }

    public String getAppNetType() {
        return appNetType;
    }

    public String getAppPublicIp() {
        return appPublicIp;
    }

    public String getAppSdkVersion() {
        return appSdkVersion;
    }

    public String getAppVersion() {
        return appVersion;
    }

    public String getClientId() {
        return clientId;
    }

    public String getConnectType() {
        return connectType;
    }

    public String getDeviceCloudId() {
        return deviceCloudId;
    }

    public String getDevicePublicIp() {
        return devicePublicIp;
    }

    public String getDeviceSdkVersion() {
        return deviceSdkVersion;
    }

    public String getDeviceVersion() {
        return deviceVersion;
    }

    public String getOemId() {
        return oemId;
    }

    public String getPenetrationTime() {
        return penetrationTime;
    }

    public String getPhoneModel() {
        return phoneModel;
    }

    public String getPhoneSystemVersion() {
        return phoneSystemVersion;
    }

    public String getPortType() {
        return portType;
    }

    public String getTransRegion() {
        return transRegion;
    }

    public String getUstResult() {
        return ustResult;
    }

    public String getUstTime() {
        return ustTime;
    }

    public String getNetOperator() {
        return netOperator;
    }
}
