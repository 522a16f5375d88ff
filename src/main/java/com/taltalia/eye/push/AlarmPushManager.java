/*
 * Singleton entry point for push setup: initialize first makes sure the notification channels
 * exist through AlarmPushProcessor, then hands the chosen mode to QvOpenSDK, and in FCM mode also
 * starts QvFcmPushManager with the application instance.
 */
package com.taltalia.eye.push;

import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvpushf.QvFcmPushManager;

public class AlarmPushManager {

    public static final int PUSH_PLATFORM_UNSPECIFIED = -1;
    //基于公有云：0 - 个推，1 - Google FCM
    public static final int PUSH_PLATFORM_GT = 0;
    public static final int PUSH_PLATFORM_FCM = 1;
    //推送模式选择
    public static final int PUSH_MODE_GT = 0;
    public static final int PUSH_MODE_FCM = 1;
    public static final int PUSH_MODE_ALL = 10;

    private AlarmPushManager() {

    }

    private static class SingletonHolder {
        private static final AlarmPushManager INSTANCE = new AlarmPushManager();
    }

    public static synchronized AlarmPushManager getInstance() {
        return AlarmPushManager.SingletonHolder.INSTANCE;
    }

    private void initNotificationChannel() {
        AlarmPushProcessor.getInstance().initNotificationChannel();
    }

    /**
     * Channels are set up before any push service starts, so a message arriving right after
     * startup already has a channel. GT mode only logs here, and a value outside the three cases
     * still reaches the SDK.
     */
    public void initialize(int pushMode) {
        initNotificationChannel();
        //初始化对应的推送
        QvOpenSDK.getInstance().setPushMode(pushMode);
        switch (pushMode) {
            case PUSH_MODE_GT:
                LogUtil.i("start gt push");
                break;
            case PUSH_MODE_FCM:
                LogUtil.i("start fcm push");
                QvFcmPushManager.getInstance().initPush(QvBaseApp.getInstance());
                break;
            case PUSH_MODE_ALL:
                break;
        }
    }

}
