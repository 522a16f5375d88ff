package com.taltalia.publico.common;

/**
 * Switches of the SDK, set by the app at start (CoreApplication, SdkManager).
 */
public class SDKConfig {

    /** Login modes: 0 account login, 1 no-login (anonymous account), 2 direct (LAN only), 3 third party. */
    public static final int LOGIN_MODE_ACCOUNT = 0;
    public static final int LOGIN_MODE_NO_LOGIN = 1;

    private static int loginMode = LOGIN_MODE_ACCOUNT;
    private static boolean p2pV2 = false;

    public static boolean DEV_MODE = false;
    public static boolean DEBUG_HTTP = false;
    public static boolean DEVICE_AUDIO_NS_PROCESS = false;
    public static boolean AUTH_MANAGER_V2 = false;
    public static boolean SUPPORT_AUTO_LAN_CONNECT = false;
    public static boolean SUB_DEVICE_ALL = false;
    public static boolean SUPPORT_IP_DEVICE_DUPLICATE_IP = false;
    public static boolean ACCEPT_SUB_SHARE = false;
    public static boolean ADD_MULTIPLE_ACCOUNT = false;
    public static boolean DIRECT_SHARE_DEVICE = false;
    public static boolean OLD_CHANNEL_INFO_PROTOCOL = false;
    public static boolean SUPPORT_ALARM_SYSTEM = false;
    public static boolean SUPPORT_ALL_DEVICE_SHADOW = false;
    public static boolean SUPPORT_DEVICE_SHADOW = false;
    public static boolean SUPPORT_CLOUD_DOORBELL = false;
    public static boolean SUPPORT_EXPAND_ALARM = false;
    public static boolean SUPPORT_PUSH_AWS_V2 = false;
    public static boolean SUPPORT_PUSH_TOKEN_V2 = false;
    /** The device list asks the cloud for the sub-devices (channels, locks, switches) of the devices that report them (QvDeviceListHelper). */
    public static boolean SUPPORT_SEARCH_SUB_DEVICE = true;
    public static boolean SUPPORT_SHARE_PERMISSION_MANAGE = false;
    /** Scheme of the device CGI requests. */
    public static String CGI_PROTOCOL = "http";
    /** The device soft-AP address of the Wi-Fi setup; tests point it at this machine. */
    public static String DEVICE_AP_IP = "192.168.111.1";
    public static int DEVICE_AP_PORT = 443;

    /** Timeouts in seconds. */
    public static int CONNECT_DEVICE_TIMEOUT = 3;
    public static int TALK_CONNECT_TIMEOUT = 5;
    public static int VIDEO_CHANNEL_ORDER_TIMEOUT = 10;
    public static int WAIT_AUTH_CONNECT_TIME_OUT = 10;

    public static int getLoginMode() {
        return loginMode;
    }

    public static void setLoginMode(int mode) {
        loginMode = mode;
    }

    public static boolean isNoLoginMode() {
        return loginMode == LOGIN_MODE_NO_LOGIN;
    }

    public static boolean isP2PV2() {
        return p2pV2;
    }

    public static void setP2PV2(boolean value) {
        p2pV2 = value;
    }
}
