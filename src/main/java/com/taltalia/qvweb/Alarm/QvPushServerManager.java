package com.taltalia.qvweb.Alarm;

/**
 * Holds the app details the push registration sends (currently the app version name).
 */
public class QvPushServerManager {
    private static final QvPushServerManager INSTANCE = new QvPushServerManager();

    private String appVersionName = "";

    private QvPushServerManager() {
    }

    public static QvPushServerManager getInstance() {
        return INSTANCE;
    }

    public String getAppVersionName() {
        return appVersionName;
    }

    public void setAppVersionName(String appVersionName) {
        this.appVersionName = appVersionName == null ? "" : appVersionName;
    }
}
