package com.taltalia.qvpushf;

import android.app.Application;

import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvweb.Alarm.QvPushHelper;

/**
 * Starts FCM push: makes sure Firebase is initialised, asks for the device's FCM token and hands it
 * to the alarm push service (as QvFcmPushService.onNewToken does for later token changes).
 */
public class QvFcmPushManager {

    private static volatile QvFcmPushManager sInstance;

    public static QvFcmPushManager getInstance() {
        if (sInstance == null) {
            synchronized (QvFcmPushManager.class) {
                if (sInstance == null) {
                    sInstance = new QvFcmPushManager();
                }
            }
        }
        return sInstance;
    }

    public void initPush(Application app) {
        try {
            if (FirebaseApp.getApps(app).isEmpty() && FirebaseApp.initializeApp(app) == null) {
                LogUtil.e("fcm: Firebase is not configured, push not started");
                return;
            }
            FirebaseMessaging.getInstance().getToken()
                    .addOnSuccessListener(token -> {
                        LogUtil.i("fcm token: " + token);
                        QvPushHelper.PushModeInit(app, 1, token);
                    })
                    .addOnFailureListener(e -> LogUtil.e("fcm token failed", e));
        } catch (Exception e) {
            LogUtil.e("fcm init failed", e);
        }
    }
}
