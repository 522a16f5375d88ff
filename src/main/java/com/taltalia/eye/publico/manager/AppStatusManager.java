package com.taltalia.eye.publico.manager;

/**
 * Whether the app went through its start screen in this process (status 0) or was brought up
 * some other way, for example by the system after it was killed (status -1).
 */
public class AppStatusManager {

    public static final int STATUS_FORCE_KILLED = -1;
    public static final int STATUS_NORMAL = 0;

    private int appStatus = STATUS_FORCE_KILLED;

    private AppStatusManager() {
    }

    private static class SingletonHolder {
        private static final AppStatusManager INSTANCE = new AppStatusManager();
    }

    public static AppStatusManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    public void setAppStatus(int appStatus) {
        this.appStatus = appStatus;
    }

    public int getAppStatus() {
        return appStatus;
    }

    public boolean isNormalStart() {
        return appStatus == STATUS_NORMAL;
    }
}
