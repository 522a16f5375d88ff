package com.taltalia.eye.publico.common;

import android.app.Activity;
import android.content.pm.ActivityInfo;

/**
 * Build-time switches and fixed addresses of this app edition.
 */
public class AppConfig {

    /** Debug build flag; the stored debug setting overrides it where one was saved. */
    public static boolean debug = false;

    /** Cloud server the app talks to; the stored server setting overrides it. */
    public static final String QV_SERVER_ADDRESS = "127.0.0.1";
    public static final String QV_SERVER_ADDRESS_123 = "127.0.0.1";
    public static final int QV_SERVER_PORT = 18080;
    public static final String HS_SERVER_ADDRESS = "127.0.0.1";
    public static final String APP_UPGRADE_ADDRESS = "http://127.0.0.1:18080/";
    public static final String QV_APP_ID = "com.mobile.vms";
    public static final String QV_OEM_IDS = "0";

    public static final String ST_HELP_URL = "http://127.0.0.1:18080/help";
    public static final String ST_PRIVACY_POLICY_URL = "http://127.0.0.1:18080/privacy";
    public static final String ST_TERMS_SERVICE_URL = "http://127.0.0.1:18080/terms";

    /** Intent extra carrying the default name of a device being added. */
    public static final String DEFAULT_DEVICE_NAME = "intent_default_device_name";

    /** Uid prefixes of the LT devices handled through the compat layer. */
    public static final String[] APP_COMPAT_LT_DEVICE_UID_START = {"LT"};

    /** 0: FCM push; other values select the app's own push connection. */
    public static final int PUSH_MODE = 0;
    public static final int IP_ADD_VSU_MODE = 0;
    public static final int IP_DEVICE_DEFAULT_STREAM_PORT = 6001;
    /** Device lists shorter than this are written to the log in full. */
    public static final int SHOW_DEVICE_INFO_SIZE = 50;

    public static final boolean AUTO_CLOSE_QV_DEVICE_PUSH = false;
    public static final boolean IS_CUSTOM_PLAY_WINDOW_BG = false;
    public static final boolean IS_CUSTOM_PLAY_WINDOW_BG_IDLE = false;
    public static final boolean IS_FORBID_ACCESS_FINE_LOCATION = false;
    public static final boolean IS_MOVE_PTZ_BTN_TO_BOTTOM = false;
    public static final boolean IS_PLAYBACK_DEFAULT_FOUR_WINDOW = true;
    public static final boolean IS_SUPPORT_ALARM_PIC = true;
    public static final boolean IS_SUPPORT_DEMO_DEVICE = false;
    public static final boolean IS_SUPPORT_DEVRECORD_STATE = true;
    public static final boolean IS_SUPPORT_DRAG_DEV_LIST = true;
    public static final boolean IS_SUPPORT_MERGE_VISITORMODE = false;
    public static final boolean IS_SUPPORT_PREVIEW_DEV_LIST = true;
    public static final boolean IS_SUPPORT_RESET_PWD_BY_PHONE = false;
    public static final boolean IS_SUPPORT_SCALE_MARK_ALARM_TIME = true;
    public static final boolean IS_SUPPORT_SUB_SHARE = true;
    /** Set at start on TV devices. */
    public static boolean IS_SUPPORT_VIDEO_PLAYBACK_SWITCH = false;
    public static final boolean IS_SUPPORT_VISITOR_LOGIN = true;
    public static final boolean IS_SUPPORT_VISITOR_SWITCH_ACCOUNT = true;
    public static final boolean IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT = true;
    public static final boolean IS_USE_OLD_ADD_SHARE_PROCESS = false;
    public static final boolean IS_USE_PERSIAN_CALENDAR = false;
    public static final boolean IS_WHITE_BG = true;
    public static final boolean NETWORK_OPEN_DEVICE = false;

    /**
     * Phones keep screens upright; in pad mode the screen follows the device.
     */
    public static void configDefaultActivityOrientation(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.setRequestedOrientation(AppVariate.isPadMode
                ? ActivityInfo.SCREEN_ORIENTATION_USER
                : ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }
}
