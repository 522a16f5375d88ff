package com.taltalia.publico.common;

import android.content.Context;

import com.taltalia.cloud.doorbell.QvCloudDoorbellCompatManager;
import com.taltalia.compat.QvCompatManager;
import com.taltalia.compat.QvCompatManager2;
import com.taltalia.p2pv2.QvP2PClientV2;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.publico.intercept.DeviceAuthHeaderInterceptor;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.OkHttpClient;

/**
 * Run-time state of the SDK: the app context, ids of the logged-in account and of this client,
 * folders, audio processing switches, per-device HTTP clients and the helper managers.
 */
public class SDKVariates {

    /**
     * Logs in again with a third-party account when a session is lost. The app that supports
     * third-party sign-in sets one with setThirdPartyLogin; without one the check answers with the
     * code of a missing login.
     */
    public interface ThirdPartyLogin {
        void checkLogin(QvUser user, LoadListener<QvUser> listener);
    }

    public static Context applicationContext;

    public static String ACCOUNT_ID = "";
    public static String SESSION_ID = "";
    public static String ALARM_CLIENT_ID = "";
    public static String CID = "";
    public static String UUID = "";
    public static String OEM_ID = "";
    public static int APP_ID;
    public static int CLIENT_TYPE = 2;
    public static int PUSH_TOKEN_TYPE;
    public static int AUTH_VERSION_CODE = 2;
    public static String NOTIFY_LANGUAGE = "";

    public static String ALBUM_PATH = "";
    public static String THUMBNAIL_PATH = "";
    public static String VIDEO_PATH = "";

    public static boolean STATE_AUDIO_AECM = false;
    public static boolean STATE_AUDIO_AGC = false;
    public static boolean STATE_AUDIO_NS = false;

    public static boolean isNoLoginModeAndNoUserNamePushToken = false;

    public static final Map<String, DeviceAuthHeaderInterceptor> authHeaderInterceptorMap = new ConcurrentHashMap<>();
    public static final Map<String, OkHttpClient> deviceAuthOkHttpClient = new ConcurrentHashMap<>();

    private static final List<String> checkedDevUidList = new CopyOnWriteArrayList<>();
    private static Integer compatDeviceInfo;
    private static ThirdPartyLogin thirdPartyLogin;

    public static List<String> getCheckedDevUidList() {
        return checkedDevUidList;
    }

    /** Device family filter sent with device-list requests; null when the app uses none. */
    public static Integer getCompatDeviceInfo() {
        return compatDeviceInfo;
    }

    public static void setCompatDeviceInfo(Integer info) {
        compatDeviceInfo = info;
    }

    public static boolean isCompatDevice() {
        return compatDeviceInfo != null && compatDeviceInfo != 0;
    }

    public static QvCompatManager getCompatManager() {
        return QvCompatManager.getInstance();
    }

    public static QvCompatManager2 getCompatManager2() {
        return QvCompatManager2.getInstance();
    }

    public static QvP2PClientV2 getP2PManager() {
        return QvP2PClientV2.getInstance();
    }

    public static QvCloudDoorbellCompatManager getQvCloudDoorbellCompatManager() {
        return QvCloudDoorbellCompatManager.getInstance();
    }

    public static void setThirdPartyLogin(ThirdPartyLogin login) {
        thirdPartyLogin = login;
    }

    public static ThirdPartyLogin getThirdPartyLogin() {
        if (thirdPartyLogin == null) {
            return (user, listener) -> listener.onResult(new QvResult<>(-10016));
        }
        return thirdPartyLogin;
    }
}
