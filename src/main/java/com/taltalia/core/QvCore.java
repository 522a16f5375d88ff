package com.taltalia.core;

import android.app.Application;

import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.publico.utils.SpUtil;

import java.util.List;

/**
 * Core singleton of the SDK: audio settings, the application, the device online-status queries
 * (handed on to QvOnlineDeviceHelper) and the locally stored server address.
 */
public class QvCore {

    /** Asset holding the client's private key store (BKS). */
    public static final String CLIENT_PRI_KEY = "client_pri.bks";
    /** Asset holding the trust store with the devices' public certificates (BKS). */
    public static final String TRUSTSTORE_PUB_DEVICE_KEY = "truststore_pub_device.bks";

    /** Told when the SDK has finished starting. */
    public interface InitListener {
        void onComplete();
    }

    private static volatile QvCore sInstance;

    private Application application;

    public static QvCore getInstance() {
        if (sInstance == null) {
            synchronized (QvCore.class) {
                if (sInstance == null) {
                    sInstance = new QvCore();
                }
            }
        }
        return sInstance;
    }

    public Application getApplication() {
        return application;
    }

    public void setApplication(Application application) {
        this.application = application;
        if (application != null && SDKVariates.applicationContext == null) {
            SDKVariates.applicationContext = application;
        }
    }

    /** Echo cancellation (AECM), gain control (AGC) and noise suppression (NS) for talk audio. */
    public void setAudioParam(boolean aecm, boolean agc, boolean ns) {
        SDKVariates.STATE_AUDIO_AECM = aecm;
        SDKVariates.STATE_AUDIO_AGC = agc;
        SDKVariates.STATE_AUDIO_NS = ns;
    }

    public void setAesKey(String key) {
        QvOpenSDK.getInstance().setEncryptKey(key);
    }

    public void setLogShown(boolean shown) {
        LogUtil.isShowLog = shown;
    }

    /** Forgets the server address the SDK stored (alarm login address and address group). */
    public void clearLocalServerAddress() {
        SpUtil.getInstance().setCurrentAlarmLoginInfo("", "", "", 0, false);
        SpUtil.getInstance().setAddressGroupId(0);
    }

    public void addOnlineListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener) {
        QvOnlineDeviceHelper.getInstance().addOnlineListener(listener);
    }

    public void removeOnlineListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener) {
        QvOnlineDeviceHelper.getInstance().removeOnlineListener(listener);
    }

    public void addQuery(String uid) {
        QvOnlineDeviceHelper.getInstance().addQuery(uid);
    }

    public void addQuery(String uid, int type) {
        QvOnlineDeviceHelper.getInstance().addQuery(uid, type);
    }

    public void addQueryList(List<String> uids) {
        QvOnlineDeviceHelper.getInstance().addQueryList(uids);
    }

    public void removeQuery(String uid) {
        QvOnlineDeviceHelper.getInstance().removeQuery(uid);
    }
}
