/*
 * Persists the app's settings, login data, per-user preview state and a few counters in one
 * shared-preferences store, all through a single lazily created instance of this class. Each
 * accessor pairs a fixed key with a typed read or write inherited from QvSpUtil. Account ids,
 * credentials, server addresses and the preview channel maps go through the encrypted variants,
 * while most flags and numbers are stored plain. Keys built from an underscore-led suffix are
 * prefixed with the current user id, so those values follow whichever account AppVariate holds at
 * the moment of the call. Several getters also seed, increment or decrement their stored value,
 * and three logging switches share one packed long.
 */
package com.taltalia.eye.publico.util;

import com.taltalia.qvweb.publico.utils.DataUtil;
import android.content.Context;
import android.text.TextUtils;

import com.taltalia.eye.device.manage.entity.card.ChannelCard;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.QvEncryptKeyStoreUtil;
import com.taltalia.qvlib.util.QvSpUtil;

import java.util.HashMap;
import java.util.UUID;

/**
 * Key-per-setting wrapper over QvSpUtil. The private constructor and the holder class below mean
 * only the one shared instance ever exists, so every caller reads and writes the same store.
 */
public class SpUtil extends QvSpUtil {

    /***************************** key ************************************/

    public static final String NET_CHANGE_TIP = "net_change_tip";

    /**
     * Positions inside the single long stored under APP_SWITCH_STATES_FLAG. Each switch needs its
     * own distinct position; giving two switches the same number would make them share one state.
     */
    private static final int APP_SWITCH_PREVIEW_FRAME_LOG = 0;
    private static final int APP_SWITCH_PLAYBACK_FRAME_LOG = 1;
    private static final int APP_SWITCH_DOWNLOAD_FRAME_LOG = 2;

    /**
     * Suffixes beginning with "_" are appended to getEncryptUserName(), one value per account. For
     * example a user id "u42" gives the key "u42_is_stop_all".
     */
    private static final String IS_STOP_ALL = "_is_stop_all";
    private static final String PREVIEW_STREAM = "_preview_stream";
    private static final String PLAYBACK_STREAM = "_playback_stream";
    private static final String IS_USE_PERSIAN_CALENDAR = "isUsePersianCalendar";
    private static final String IS_FIRST_COVER_INSTALL = "ifciq"; // 第一次安装app登录
    private static final String IS_VISOTOR_MODE = "is_visotor_mode";
    private static final String IS_SUPPORT_VDP = "isSupportVdp";  // 是否支持vdp功能
    private static final String IS_SUPPORT_THREE_LOGIN = "isSupportThreeLoginModel";
    private static final String IS_SUPPORT_ALARM_PIC = "isSupportAlarmPic";  // 是否支持告警图功能
    private static final String IS_SUPPORT_SUB_SHARE = "isSupportSubShare";
    private static final String IS_SUPPORT_TELEGRAM = "isSupportTelegram";
    private static final String IS_FOLD_DEVICE_PIC = "isFoldDeviceListPic";

    /**
     * These three are also per-user suffixes. The preview layout, last window index and window
     * count are therefore kept separately for each logged-in account.
     */
    private static final String LAST_PREVIEW_CHANNEL_MAP = "_last_preview_channel_map";
    private static final String LAST_WINDOW_INDEX = "_last_window_index";
    private static final String WINDOW_NUM = "_window_num";
    /**
     * Stored through the encrypted setter and getter, like ACCOUNT, EMAIL, PASSWORD and the server
     * address keys.
     */
    private static final String KEY_CURRENT_LOGIN_ACCOUNT_ID = "kcla";
    private static final String APP_NOTICE_READ_LIST = "app_notice_read_list";
    private static final String HAS_DEMO_DEV = "has_add_demo_dev";
    private static final String COVER_QVFUN_USERNAME = "username";

    private static final String STARTUP_TYPE = "startup_type";
    private static final String LOGIN_TYPE = "loginType";
    private static final String DEVICE_STARTUP_SETTING = "deviceStartupSetting";
    private static final String ACCOUNT = "account";
    private static final String EMAIL = "email";
    private static final String PASSWORD = "password";
    private static final String USER_NAME = "user_name";
    private static final String LAST_SERVER_ADDRESS = "last_server_address";
    private static final String HS_SERVER_ADDRESS = "hs_server_address";
    private static final String UNIQUE_ID = "unique_id";
    private static final String COUNTRY_CODE = "countryCode";
    private static final String KEY_IS_NOTCH_SCREEN = "KEY_IS_NOTCH_SCREEN";
    private static final String KEY_IS_NOTCH_SCREEN_RECT = "KEY_IS_NOTCH_SCREEN_RECT";
    private static final String HAS_INIT_NOTIFICATION_CHANNEL = "has_init_notification_channel";
    private static final String IS_PAD_MODE = "is_pad_mode";
    private static final String APP_SHORTCUT_ID_INDEX = "ASI_index";
    private static final String ALARM_NOTIFICATION_TYPE = "alarmNotifyType";
    private static final String IS_SELECT_UNIT_COUNTRY = "is_select_unit_country";
    private static final String APP_PREVIEW_SECOND_ICON_ORDER = "preview_second_icons_order";
    private static final String APP_PLAYBACK_SECOND_ICON_ORDER = "playback_second_icons_order";
    private static final String IS_SHOW_AI_CONFIG = "is_open_show_ai_config";
    private static final String IS_RESTART_REGISTER = "is_restart_register";
    private static final String APP_USER_PASSWORD = "app_user_password";

    private static final String KEY_COLLECTION_INDEX = "key_collection_index";
    private static final String KEY_COLLECTION_INDEX_REDUSE = "key_collection_index_reduse";

    private static final String APK_NAME = "apkname";
    private static final String APK_SIZE = "apksize";
    private static final String VERSION_NAME = "versionname";
    private static final String VERSION_TIME = "versiontime";
    private static final String VERSION_FEATURE = "versionfeature";
    private static final String MOBILE_NETWORK_TIP = "mobile_network_tip";

    private static final String IS_DEBUG_MODE = "is_debug_mode";
    /**
     * Per-user suffix for the serialized channel map. It is written encrypted, unlike
     * NEED_AUDIO_MAP, which is written plain.
     */
    private static final String PREVIEW_CHANNEL_MAP = "_preview_channel_map";
    private static final String PASSWORD_PROTECT_NUMBER = "passwordProtect";
    private static final String IS_OPEN_AND_CLOSE_PRINT_LARGE_LOG = "is_open_and_close_print_large_log";
    private static final String IS_SMOOTH_MODE = "is_smooth_mode";
    private static final String IS_OPEN_AND_CLOSE_NOTICE = "is_open_and_close_notice";
    private static final String IS_FIRST_CHANGE_STREAM_MANAGER_NUMBER = "is_first_change_stream";
    private static final String IS_OPEN_AND_CLOSE_DEVICE_AUTH_MODE = "is_open_and_close_device_auth_mode";
    private static final String IS_SAVE_AUDIO_FILE = "isSaveAudioFile";
    /**
     * Per-user suffix for a serialized map that goes through the plain setValue and getValue, so
     * its getter must stay on the plain path too.
     */
    private static final String NEED_AUDIO_MAP = "_need_audio_map";

    private static final String APP_PUSH_MODE = "APM";
    private static final String APP_SERVICE_IP = "API";
    private static final String APP_SERVICE_PORT = "APP";

    private static final String APP_AUTH_MODE = "aam";
    private static final String APP_IS_SAVE_ROUTER_PASSWORD = "aisrp";
    private static final String APP_IS_SAVE_PASSWORD = "aisp";
    private static final String APP_DEVICE_CONFIG_VERSION = "adcv";
    private static final String APP_DEVICE_CONFIG_PICTURE_URL = "adcpu";

    private static final String APP_IS_STARTED = "AIS";
    private static final String APP_DEVICE_DEBUG_MODE = "adm";
    private static final String APP_UPDATE_VERSION = "app_update_version";

    private static final String IP_ADD_VSU_MODE = "IAVM";

    private static final String APP_IS_SCREEN_SIZE_HIGH = "AISSH";
    private static final String APP_IS_SCREEN_SIZE_WIDTH = "AISSW";

    private static final String APP_UPGRADE_VERSION_CODE = "app_upgrade_version_code";

    private static final String APP_FOLD_EXPAND_SCREEN_LONG = "app_fold_expand_screen_long";
    private static final String APP_FOLD_EXPAND_SCREEN_SHORT = "app_fold_expand_screen_short";
    private static final String APP_FOLD_STRAIGHT_SCREEN_LONG = "app_fold_straight_screen_long";
    private static final String APP_FOLD_STRAIGHT_SCREEN_SHORT = "app_fold_straight_screen_short";
    /**
     * One long that packs the preview, playback and download frame-log switches at positions 0, 1
     * and 2.
     */
    private static final String APP_SWITCH_STATES_FLAG = "app_switch_states_flag";

    private static final String SCREEN_LONG_SIDE_LENGTH = "SLSL";
    private static final String SCREEN_SHORT_SIDE_LENGTH = "SSSL";

    private static final String SHOW_HUMAN_TRACK_DEVICE = "show_human_track_device";
    private static final String DEVICE_DEFAULT_SHARE_WEEKDAYS = "DDS_weekdays";
    private static final String DEVICE_DEFAULT_SHARE_PERIODS = "DDS_periods";
    private static final String DEVICE_DEFAULT_SHARE_PERMISSION = "DDS_permission";
    private static final String DEVICE_DEFAULT_SHARE_PERMISSION_MULTIPLE = "DDS_permission_multiple";

    private static final String SP_NAME = "MY_NOTCH_SP";

    private static final String CLOUD_STEP = "cloudStep";
    private static final String HAVE_VERSION_URL = "setHaveVersionUrl";
    private static final String POSITION = "position";

    private static final String LOCAL_LANGUAGE = "LocalLanguage";

    private static final String VIBRATION = "vibration";
    private static final String NOTIFICATION_SOUND = "notificationSound";
    private static final String AUDIO_TARGET = "AudioTarget";
    private static final String IS_LOGIN = "isLogin";
    private static final String IS_LOCAL_LOGIN = "isLocalLogin";
    private static final String IS_VISITOR_LOGIN = "isVisitorLogin";
    private static final String SERVICE_ID = "ServiceId";
    private static final String IS_UPDATA_PREVIEW_ICON_ = "IsUpdatePreviewIcon";
    private static final String APP_SKILL = "AppSkill";
    private static final String NO_DISTURB = "noDisturb";
    private static final String NO_DISTURB_TIME = "noDisturbTime";
    private static final String SMS_ALARM_REMIND = "sms_alarm_remind";
    private static final String IS_NEED_VESION_UPDATE = "IsNeedVersionUpdate";  // 是否需要版本更新
    private static final String SERVICE_AGREEMENT_AND_PRIVACY_POLICY = "ServiceAgreementAndPrivacyPolicy"; // 用户是否同意隐私条约

    private static final String IS_NEED_UPDATE = "isNeedUpdate";

    private static final String IS_HARD_DECODING = "is_open_hard_decoding";

    private static final String SKIP_GUIDE = "skipGuide";
    private static final String APP_FIRST_GUIDE_PAGE = "appFirstGuidePage";
    private static final String APP_SECOND_GUIDE_PAGE = "appSecondGuidePage";
    private static final String APP_THREE_GUIDE_PAGE = "appThreeGuidePage";
    private static final String APP_FOUR_GUIDE_PAGE = "appFourGuidePage";
    private static final String APP_FIVE_GUIDE_PAGE = "appFiveGuidePage";
    private static final String REMEMBER_PWD = "rpIsChecked";
    private static final String HAS_PASSWORD_PROTECT = "hasPasswordProtect";

    private static final String BIOLOGICAL_PASSWORD_PROTECT = "biologicalPasswordProtect";

    /**
     * Prefix joined to the SSID before the whole string is AES-encoded to form the store key.
     * Wi-Fi entries therefore occupy keys that cannot clash with the plain keys above.
     */
    private static final String SSID_INFO = "si_";

    private static final String IS_BOUND_TELEGRAM = "isBoundTelegram";
    private static final String IS_SHOW_SFA_DEVICE_TIP = "isShowSfaDeviceTip";
    private static final String IS_SWITCH_DEVICE_ARMING_MODE = "isSwitchDeviceArmingMode";


    /**
     * The context argument is ignored. This returns the same instance as getInstance().
     */
    public static SpUtil getInstance(Context context) {
        return SingletonHolder.instance;
    }

    public static SpUtil getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Holder idiom: the instance is built the first time SingletonHolder is touched. JVM class
     * initialization runs that creation once, even when several threads make the first call
     * together.
     */
    private static class SingletonHolder {
        private static final SpUtil instance = new SpUtil();
    }

    private SpUtil() {
    }

    @Override
    protected String getSharePreferencesName() {
        // Name of the preferences store that QvSpUtil uses for every key in this class.
        return "config";
    }

    // 以当前用户id区分的key前缀
    private String getEncryptUserName() {
        // Looked up on each call rather than cached, so per-user keys switch as soon as AppVariate
        // reports a different user. A per-user write made before the user id is set lands under
        // whatever prefix this returns at that moment.
        return AppVariate.getUserIdAll();
    }

    /***************************** key ************************************/

    public void setIsNeedUpdate(boolean isNeedUpdate) {
        setBooleanValue(IS_NEED_UPDATE, isNeedUpdate);
    }

    public boolean isNeedUpdate() {
        return getBooleanValue(IS_NEED_UPDATE);
    }

    public void setApkName(String apkName) {
        setValue(APK_NAME, apkName);
    }

    public String getApkName() {
        return getValue(APK_NAME);
    }

    public void setApkSize(String apkSize) {
        setValue(APK_SIZE, apkSize);
    }

    public String getApkSize() {
        return getValue(APK_SIZE);
    }

    public void setVersionName(String versionName) {
        setValue(VERSION_NAME, versionName);
    }

    public String getVersionName() {
        return getValue(VERSION_NAME);
    }

    public void setVersionTime(String versionTime) {
        setValue(VERSION_TIME, versionTime);
    }

    public String getVersionTime() {
        return getValue(VERSION_TIME);
    }

    public void setVersionFeature(String versionFeature) {
        setValue(VERSION_FEATURE, versionFeature);
    }

    public String getVersionFeature() {
        return getValue(VERSION_FEATURE);
    }

    public void setHaveVersionUrl(String url) {
        setValue(HAVE_VERSION_URL, url);
    }

    public String upgradeVersionUrl() {
        // Reads the key written by setHaveVersionUrl, despite the different method name.
        return getValue(HAVE_VERSION_URL);
    }

    /**
     * 网络变化时是否不再提示
     *
     * @param b true:不再提示,false:提示
     */
    public void setIsNetChangedNoTip(boolean b) {
        setBooleanValue(NET_CHANGE_TIP, b);
    }


    public boolean isNetChangedNoTip() {
        return getBooleanValue(NET_CHANGE_TIP);
    }

    /**
     * 切换设备布防模式时是否不再提示
     *
     * @param b true:不再提示,false:提示
     */
    public void setIsSwitchDeviceArmingModeNoTip(boolean b) {
        setBooleanValue(IS_SWITCH_DEVICE_ARMING_MODE, b);
    }

    public boolean isSwitchDeviceArmingModeNoTip() {
        // Explicit false default, so the confirmation tip is shown until the user opts out.
        return getBooleanValue(IS_SWITCH_DEVICE_ARMING_MODE, false);
    }

    /**
     * 是否显示设备布防状态提示
     *
     * @param b      true;显示设备布防状态提示;false:不显示设备布防状态提示
     */
    public void setShowSfaDeviceNoTip(boolean b) {
        setBooleanValue(IS_SHOW_SFA_DEVICE_TIP, b);
    }

    public boolean isShowSfaDeviceNoTip() {
        return getBooleanValue(IS_SHOW_SFA_DEVICE_TIP, false);
    }

    /**
     * 当前是否为pad模式
     *
     * @param b      false;非pad模式;true:pad模式
     */
    public void setPadMode(boolean b) {
        setBooleanValue(IS_PAD_MODE, b);
    }

    public boolean isPadMode() {
        return getBooleanValue(IS_PAD_MODE);
    }

    public String getShowHumanTrackDevice() {
        return getValue(SHOW_HUMAN_TRACK_DEVICE);
    }

    public void setShowHumanTrackDevice(String showHumanTrackDevice) {
        setValue(SHOW_HUMAN_TRACK_DEVICE, showHumanTrackDevice);
    }

    public void setAddDemoDevice(boolean b) {
        // Literal key "sadd", separate from HAS_DEMO_DEV. This flag and the one in
        // setHasDemoDev/getHasDemoDev are stored and read independently.
        setBooleanValue("sadd", b);
    }

    public boolean isAddDemoDevice() {
        return getBooleanValue("sadd");
    }

    public void setIsAgreeServiceAgreementAndPrivacyPolicy(boolean b) {
        setBooleanValue(SERVICE_AGREEMENT_AND_PRIVACY_POLICY, b);
    }

    public boolean isAgreeServiceAgreementAndPrivacyPolicy() {
        return getBooleanValue(SERVICE_AGREEMENT_AND_PRIVACY_POLICY, false);
    }

    public int getUpdatePreviewIconVersion() {
        // Version number of the preview icon set, 0 until setIsUpdatePreviewIcon stores one.
        // Callers can compare it against a newer version to decide whether to refresh.
        return getIntValue(IS_UPDATA_PREVIEW_ICON_, 0);
    }

    public void setIsUpdatePreviewIcon(int version) {
        setIntValue(IS_UPDATA_PREVIEW_ICON_, version);
    }

    public String getCoverQvFunUsername() {
        // This class never sets this key. It is only read here and cleared to "" by
        // removeFirstCoverInstallQvFunAccountData.
        return getValue(COVER_QVFUN_USERNAME);
    }

    public boolean getIsNeedVersionUpdate() {
        return getBooleanValue(IS_NEED_VESION_UPDATE);
    }

    public void setIsNeedVersionUpdate(boolean isNeedVersionUpdate) {
        setBooleanValue(IS_NEED_VESION_UPDATE, isNeedVersionUpdate);
    }

    public void setAudioTarget(int audioTarget) {
        setIntValue(AUDIO_TARGET, audioTarget);
    }

    public int getAudioTarget() {
        // Falls back to 6 when nothing has been stored.
        return getIntValue(AUDIO_TARGET, 6);
    }

    public void setVibration(boolean b) {
        setBooleanValue(VIBRATION, b);
    }

    public boolean getVibration() {
        return getBooleanValue(VIBRATION);
    }

    public void setNotificationSound(boolean b) {
        setBooleanValue(NOTIFICATION_SOUND, b);
    }

    public boolean getNotificationSound() {
        // Sound defaults to on, whereas getVibration passes no explicit default to
        // getBooleanValue.
        return getBooleanValue(NOTIFICATION_SOUND, true);
    }

    public void setNoDisturb(boolean b) {
        setBooleanValue(NO_DISTURB, b);
    }

    public boolean getNoDisturb() {
        return getBooleanValue(NO_DISTURB);
    }

    public void setNoDisturbTime(String time) {
        setValue(NO_DISTURB_TIME, time);
    }

    public String getNoDisturbTime() {
        // Default range "00:00-23:59" spans the whole day until the user narrows it.
        return getValue(NO_DISTURB_TIME, "00:00-23:59");
    }

    public void setIpAddVsuMode(int ipAddVsuMode) {
        setIntValue(IP_ADD_VSU_MODE, ipAddVsuMode);
    }

    public int getIpAddVsuMode() {
        // Unset falls back to the build-time value AppConfig.IP_ADD_VSU_MODE, so different builds
        // can ship different defaults.
        return getIntValue(IP_ADD_VSU_MODE, AppConfig.IP_ADD_VSU_MODE);
    }

    public void setScreenType(boolean b) {
        setBooleanValue(KEY_IS_NOTCH_SCREEN, b);
    }

    public boolean getScreenType() {
        return getBooleanValue(KEY_IS_NOTCH_SCREEN);
    }

    public void setScreenRect(int notchRect) {
        setIntValue(KEY_IS_NOTCH_SCREEN_RECT, notchRect);
    }

    public void setPlaybackIconOrder(String orderCode) {
        setValue(APP_PLAYBACK_SECOND_ICON_ORDER, orderCode);
    }

    public String getPlaybackIconOrder() {
        return getValue(APP_PLAYBACK_SECOND_ICON_ORDER);
    }

    public void setPreviewIconOrder(String orderCode) {
        setValue(APP_PREVIEW_SECOND_ICON_ORDER, orderCode);
    }

    /** The preview menu's order, "&"-joined; the default order until the user arranges it. */
    public String getPreviewIconOrder() {
        return getValue(APP_PREVIEW_SECOND_ICON_ORDER, "TALK&PHOTO&VIDEO&LOCK&PTZ&CLOSE&SELECT_CHANNEL&UNDEF1&FISHEYE&ONE_ONE"
                + "&STRATEGY_LIVE&ALARM_OUT&SMART_LIGHT&PRIVACY_MODE&HUMAN_TRACK&RED_BLUE_LIGHT");
    }

    public int getScreenRect() {
        return getIntValue(KEY_IS_NOTCH_SCREEN_RECT);
    }

    public void setSelectUnitCountry(String country) {
        setValue(IS_SELECT_UNIT_COUNTRY, country);
    }

    public String getSelectUnitCountry() {
        // "840" is returned when no country has been chosen.
        return getValue(IS_SELECT_UNIT_COUNTRY, "840");
    }

    public void setScreenLongSideLength(int len) {
        setIntValue(SCREEN_LONG_SIDE_LENGTH, len);
    }

    public int getScreenLongSideLength() {
        return getIntValue(SCREEN_LONG_SIDE_LENGTH);
    }

    public void setScreenShortSideLength(int len) {
        setIntValue(SCREEN_SHORT_SIDE_LENGTH, len);
    }

    public int getScreenShortSideLength() {
        return getIntValue(SCREEN_SHORT_SIDE_LENGTH);
    }

    public void setSmsAlarmRemind(String smsAlarmRemind) {
        setValue(SMS_ALARM_REMIND, smsAlarmRemind);
    }

    public String getSmsAlarmRemind() {
        return getValue(SMS_ALARM_REMIND);
    }

    public void setMobileNetworkSwitchState(boolean mobileNetworkSwitchState) {
        setBooleanValue(MOBILE_NETWORK_TIP, mobileNetworkSwitchState);
    }

    public boolean getMobileNetworkSwitchState() {
        // Defaults to true until the user turns the mobile-network tip off.
        return getBooleanValue(MOBILE_NETWORK_TIP, true);
    }

    public void setAlarmNotificationType(String type) {
        setValue(ALARM_NOTIFICATION_TYPE, type);
        // commit() on an Android SharedPreferences editor writes to disk synchronously, so the
        // alarm notification type is saved before this method returns.
        getEditor().commit();
    }

    public String getAlarmNotificationType() {
        return getValue(ALARM_NOTIFICATION_TYPE);
    }

    public void setIsStopAll(boolean isStopAll) {
        // Per-user flag: the key is the user id followed by "_is_stop_all".
        setBooleanValue(getEncryptUserName() + IS_STOP_ALL, isStopAll);
    }

    public boolean getIsStopAll() {
        return getBooleanValue(getEncryptUserName() + IS_STOP_ALL);
    }

    public void setPassword(String pwd) {
        // Written through the encrypted setter. getPassword decodes it, while getEncryptPassword
        // returns the stored cipher text unchanged.
        setEncryptValue(PASSWORD, pwd);
    }

    public String getPassword() {
        return getEncryptValue(PASSWORD);
    }

    public String getEncryptPassword() {
        // Same key as getPassword but read with plain getValue, so the caller gets the encrypted
        // form, not the password.
        return getValue(PASSWORD);
    }

    public void setAppNoticeReadList(String readList) {
        setValue(APP_NOTICE_READ_LIST, readList);
    }

    public String getAppNoticeReadList() {
        return getValue(APP_NOTICE_READ_LIST);
    }

    public void setHasDemoDev(boolean b) {
        setBooleanValue(HAS_DEMO_DEV, b);
    }

    public boolean getHasDemoDev() {
        return getBooleanValue(HAS_DEMO_DEV);
    }

    public void setAppAuthMode(int authMode) {
        setIntValue(APP_AUTH_MODE, authMode);
    }

    public int getAppAuthMode() {
        return getIntValue(APP_AUTH_MODE, 0);
    }

    public void setStartupSettingType(String setting) {
        setEncryptValue(STARTUP_TYPE, setting);
    }

    public String getStartupSettingType() {
        try {
            // The setter always stores an encrypted string, but this first tries an int read under
            // the same key. Only if that read throws does it fall back to decrypting the string.
            return String.valueOf(getIntValue(STARTUP_TYPE));
        } catch (Exception e) {
            // Reached when the stored value is not readable as an int, for example the encrypted
            // string written by setStartupSettingType.
            return getEncryptValue(STARTUP_TYPE);
        }
    }

    public void setDeviceDefaultMultipleSharePermission(String permission) {
        setValue(DEVICE_DEFAULT_SHARE_PERMISSION_MULTIPLE, permission);
    }

    public String getDeviceDefaultMultipleSharePermission() {
        // Default comma-separated permission list for sharing to several users. It is returned
        // verbatim until setDeviceDefaultMultipleSharePermission stores another list.
        return getValue(DEVICE_DEFAULT_SHARE_PERMISSION_MULTIPLE, "0,1,2,3,4,5,7,8,9,10,11,"
                + "12,13,14,15,16,17,18,19,20,21,22,23,24,25,26,27,28,29,1001,1002,1003,9999");
    }

    public void setDeviceDefaultSharePermission(String permission) {
        setValue(DEVICE_DEFAULT_SHARE_PERMISSION, permission);
    }

    public String getDeviceDefaultSharePermission() {
        // Default list for a single share, shorter than the multiple-share default above.
        return getValue(DEVICE_DEFAULT_SHARE_PERMISSION, "0,1,2,3,4,5,24,25,29");
    }

    public void setDeviceDefaultSharePeriods(String periods) {
        setValue(DEVICE_DEFAULT_SHARE_PERIODS, periods);
    }

    public String getDeviceDefaultSharePeriods() {
        // Default period "00:00:00-23:59:59" covers the full day, with seconds, unlike the
        // no-disturb range.
        return getValue(DEVICE_DEFAULT_SHARE_PERIODS, "00:00:00-23:59:59");
    }

    public void setDeviceDefaultShareWeekdays(String weekdays) {
        setValue(DEVICE_DEFAULT_SHARE_WEEKDAYS, weekdays);
    }

    public String getDeviceDefaultShareWeekdays() {
        // Default holds seven entries, 0 to 6, so all weekdays are selected until changed.
        return getValue(DEVICE_DEFAULT_SHARE_WEEKDAYS, "0,1,2,3,4,5,6");
    }

    public void setCurrentLoginAccountId(String accountId) {
        setEncryptValue(KEY_CURRENT_LOGIN_ACCOUNT_ID, accountId);
    }

    public String getCurrentLoginAccountId() {
        return getEncryptValue(KEY_CURRENT_LOGIN_ACCOUNT_ID);
    }

    public void setAccount(String account) {
        setEncryptValue(ACCOUNT, account);
    }

    public String getAccount() {
        return getEncryptValue(ACCOUNT);
    }

    public void setEmail(String email) {
        setEncryptValue(EMAIL, email);
    }

    public String getEmail() {
        return getEncryptValue(EMAIL);
    }

    public void setCurrentWindowNum(int currentWindowNum) {
        // Per-user key; for user id "u42" this writes "u42_window_num".
        String key = getEncryptUserName() + WINDOW_NUM;
        setIntValue(key, currentWindowNum);
    }

    public int getCurrentWindowNum() {
        return getIntValue(getEncryptUserName() + WINDOW_NUM);
    }

    public int getLastWindowIndex() {
        // Defaults to window 0 when this user has no saved index.
        return getIntValue(getEncryptUserName() + LAST_WINDOW_INDEX, 0);
    }

    public void setLastWindowIndex(int windowIndex) {
        setIntValue(getEncryptUserName() + LAST_WINDOW_INDEX, windowIndex);
    }

    public void setPreviewChannelMap(HashMap<Integer, ChannelCard> map) {
        // The map is serialized to a string and then stored encrypted under the per-user key.
        // getPreviewChannelMap must decrypt before deserializing.
        setEncryptValue(getEncryptUserName() + PREVIEW_CHANNEL_MAP, serialize(map));
    }

    @SuppressWarnings("unchecked")
    public HashMap<Integer, ChannelCard> getPreviewChannelMap() {
        String mapStr = getEncryptValue(getEncryptUserName() + PREVIEW_CHANNEL_MAP);
        // Empty or missing data yields null, so callers must handle null rather than an empty map.
        if (TextUtils.isEmpty(mapStr)) {
            return null;
        }
        Object o = deSerialize(mapStr);
        // Anything that does not deserialize to a HashMap, including null, also returns null.
        if (o instanceof HashMap) {
            return (HashMap<Integer, ChannelCard>) o;
        }
        return null;
    }

    public void setLasePreviewChannelMap(HashMap<Integer, ChannelCard> map) {
        // Same encode path as setPreviewChannelMap but a separate per-user key, so the current and
        // last layouts are kept apart.
        setEncryptValue(getEncryptUserName() + LAST_PREVIEW_CHANNEL_MAP, serialize(map));
    }

    @SuppressWarnings("unchecked")
    public HashMap<Integer, ChannelCard> getLastPreviewChannelMap() {
        // Decrypts and deserializes in one step. The result is null unless deSerialize yields a
        // HashMap, because instanceof is false for null.
        Object o = deSerialize(getEncryptValue(getEncryptUserName() + LAST_PREVIEW_CHANNEL_MAP));
        if (o instanceof HashMap) {
            return (HashMap<Integer, ChannelCard>) o;
        }
        return null;
    }

    public int getAppShortcutIndex() {
        // Each call advances and persists the counter, then returns the new value, so consecutive
        // calls give distinct ids. For example, a stored 4 is written back as 5 and 5 is returned.
        int shortcutId = getIntValue(APP_SHORTCUT_ID_INDEX);
        shortcutId = shortcutId + 1;
        setIntValue(APP_SHORTCUT_ID_INDEX, shortcutId);
        return shortcutId;
    }

    public int getCloudStep() {
        int cloudStep = getIntValue(CLOUD_STEP);
        // Zero or negative stored values are replaced by 3. A stored 0 or -1 returns 3, while a
        // stored 5 returns 5; the replacement is not written back.
        if (cloudStep <= 0) {
            cloudStep = 3;
        }
        return cloudStep;
    }

    public void setCloudStep(int cloudStep) {
        setIntValue(CLOUD_STEP, cloudStep);
    }

    @Deprecated
    public int getCloudStepPosition() {
        // Still read from POSITION, which setCloudStepPosition keeps writing.
        return getIntValue(POSITION);
    }

    public void setCloudStepPosition(int position) {
        setIntValue(POSITION, position);
    }

    public String getCountryCode() {
        return getValue(COUNTRY_CODE);
    }

    public String getUserName() {
        return getEncryptValue(USER_NAME);
    }

    public String getHsServerAddress() {
        return getEncryptValue(HS_SERVER_ADDRESS);
    }

    public String getLastServerAddress() {
        return getEncryptValue(LAST_SERVER_ADDRESS);
    }

    public void setLastServerAddress(String lastServerAddress) {
        setEncryptValue(LAST_SERVER_ADDRESS, lastServerAddress);
    }

    public void setHsServerAddress(String hsServerAddress) {
        setEncryptValue(HS_SERVER_ADDRESS, hsServerAddress);
    }

    public void setServiceId(String serviceId) {
        setEncryptValue(SERVICE_ID, serviceId);
    }

    public String getServiceId() {
        return getEncryptValue(SERVICE_ID);
    }

    public void setIsLogin(boolean isLogin) {
        setBooleanValue(IS_LOGIN, isLogin);
    }

    public boolean hasLogin() {
        return getBooleanValue(IS_LOGIN);
    }

    public void setLocalLogin(boolean isLocalLogin) {
        setBooleanValue(IS_LOCAL_LOGIN, isLocalLogin);
    }

    public boolean isLocalLogin() {
        return getBooleanValue(IS_LOCAL_LOGIN);
    }

    public void setIsVisitorLogin(boolean isVisitorLogin) {
        setBooleanValue(IS_VISITOR_LOGIN, isVisitorLogin);
    }

    public boolean isVisitorLogin() {
        return getBooleanValue(IS_VISITOR_LOGIN);
    }

    public void setLocalLanguage(String language) {
        setValue(LOCAL_LANGUAGE, language);
    }

    public String isLocalLanguage() {
        // Returns the stored language string, or "" when none is set, despite the is-prefix.
        return getValue(LOCAL_LANGUAGE, "");
    }

    public String getUniqueId() {
        // Created lazily: the first read finds no value, generates an id and stores it encrypted.
        // Every later read returns that same id until the key is cleared.
        String uniqueId = getInstance().getEncryptValue(UNIQUE_ID);
        if (TextUtils.isEmpty(uniqueId)) {
            uniqueId = generateUniqueId();
            getInstance().setEncryptValue(UNIQUE_ID, uniqueId);
        }
        return uniqueId;
    }

    private String generateUniqueId() {
        // Random version-4 UUID in its 36-character string form.
        return UUID.randomUUID().toString();
    }

    public boolean getAppSkill() {
        return getBooleanValue(APP_SKILL, true);
    }

    public void setAppSkill(boolean appSkill) {
        setBooleanValue(APP_SKILL, appSkill);
    }

    public boolean isAppIsStarted() {
        return getBooleanValue(APP_IS_STARTED);
    }

    public void setAppIsStarted(boolean appIsStarted) {
        setBooleanValue(APP_IS_STARTED, appIsStarted);
    }

    public int getDBVersion() {
        return getIntValue("DBVersion");
    }

    public void setDBVersion(int dbVersion) {
        setIntValue("DBVersion", dbVersion);
    }

    /**
     * 日志
     */
    public void setIsDebugMode(boolean isDebugMode) {
        setBooleanValue(IS_DEBUG_MODE, isDebugMode);
    }

    public boolean isDebugMode() {
        // Unset falls back to AppConfig.debug, so a debug build starts with debug logging on until
        // the user changes it.
        return getBooleanValue(IS_DEBUG_MODE, AppConfig.debug);
    }

    public void setShowUserPassword(String showPassword) {
        // Stored with plain setValue, unlike setPassword, which encrypts.
        setValue(APP_USER_PASSWORD, showPassword);
    }

    public String getShowUserPassword() {
        return getValue(APP_USER_PASSWORD, "");
    }

    public void setRestartAppRegister(boolean isRestart) {
        setBooleanValue(IS_RESTART_REGISTER, isRestart);
    }

    public boolean getRestartAppRegister() {
        return getBooleanValue(IS_RESTART_REGISTER, false);
    }

    public boolean isOpenShowAiConfig() {
        return getBooleanValue(IS_SHOW_AI_CONFIG, true);
    }

    public void setIsOpenShowAiConfig(boolean isOpenShowAiConfig) {
        setBooleanValue(IS_SHOW_AI_CONFIG, isOpenShowAiConfig);
    }

    public void setCollectIndex() {
        // Read-increment-write on the stored counter. It is called by getCollectIndex before each
        // read.
        setIntValue(KEY_COLLECTION_INDEX, getIntValue(KEY_COLLECTION_INDEX) + 1);
    }

    public void setCollectIndexReduse() {
        // Mirror of setCollectIndex on a separate key, moving downward by one each call.
        setIntValue(KEY_COLLECTION_INDEX_REDUSE, getIntValue(KEY_COLLECTION_INDEX_REDUSE) - 1);
    }

    public int getCollectIndex() {
        // Every call advances the counter before reading it, so two calls return consecutive
        // values. For example, a stored 7 returns 8, then 9.
        setCollectIndex();
        return getIntValue(KEY_COLLECTION_INDEX);
    }

    public int getCollectIndexReduse() {
        // Same pattern downward: a stored -2 becomes -3 and is returned.
        setCollectIndexReduse();
        return getIntValue(KEY_COLLECTION_INDEX_REDUSE);
    }


    public void setAppIsSaveRouterPassword(boolean appIsSaveRouterPassword) {
        setBooleanValue(APP_IS_SAVE_ROUTER_PASSWORD, appIsSaveRouterPassword);
    }

    public boolean isAppIsSaveRouterPassword() {
        // Reads the SharedPreferences directly with default true, so the router password is saved
        // unless turned off. Unlike the getBooleanValue calls, the default is visible here.
        return getSP().getBoolean(APP_IS_SAVE_ROUTER_PASSWORD, true);
    }

    public void setAppIsSavePassword(boolean appIsSavePassword) {
        setBooleanValue(APP_IS_SAVE_PASSWORD, appIsSavePassword);
    }

    public boolean isAppIsSavePassword() {
        // Same direct read as isAppIsSaveRouterPassword, with default true.
        return getSP().getBoolean(APP_IS_SAVE_PASSWORD, true);
    }

    public void setHasInitNotificationChannel(boolean b) {
        setBooleanValue(HAS_INIT_NOTIFICATION_CHANNEL, b);
    }

    public boolean getHasInitNotificationChannel() {
        return getBooleanValue(HAS_INIT_NOTIFICATION_CHANNEL);
    }

    public boolean getSkipGuide() {
        return getBooleanValue(SKIP_GUIDE);
    }

    public void setSkipGuide(boolean skipGuide) {
        setBooleanValue(SKIP_GUIDE, skipGuide);
    }

    public Boolean getAppFirstGuidePage() {
        // Returns a boxed Boolean from the primitive read; the five guide-page getters all do
        // this.
        return getBooleanValue(APP_FIRST_GUIDE_PAGE);
    }

    public void setAppFirstGuidePage(boolean appFirstGuidePage) {
        setBooleanValue(APP_FIRST_GUIDE_PAGE, appFirstGuidePage);
        // Explicit commit so the guide-page flag is on disk before the next screen checks it. The
        // four other guide-page setters do the same.
        getEditor().commit();
    }

    public Boolean getAppSecondGuidePage() {
        return getBooleanValue(APP_SECOND_GUIDE_PAGE);
    }

    public void setAppSecondGuidePage(boolean appSecondGuide) {
        setBooleanValue(APP_SECOND_GUIDE_PAGE, appSecondGuide);
        getEditor().commit();
    }

    public Boolean getAppThreeGuidePage() {
        return getBooleanValue(APP_THREE_GUIDE_PAGE);
    }

    public void setAppThreeGuidePage(boolean appThreeGuide) {
        setBooleanValue(APP_THREE_GUIDE_PAGE, appThreeGuide);
        getEditor().commit();
    }

    public Boolean getAppFourGuidePage() {
        return getBooleanValue(APP_FOUR_GUIDE_PAGE);
    }

    public void setAppFourGuidePage(boolean appFourGuide) {
        setBooleanValue(APP_FOUR_GUIDE_PAGE, appFourGuide);
        getEditor().commit();
    }

    public Boolean getAppFiveGuidePage() {
        return getBooleanValue(APP_FIVE_GUIDE_PAGE);
    }

    public void setAppFiveGuidePage(boolean appFiveGuide) {
        setBooleanValue(APP_FIVE_GUIDE_PAGE, appFiveGuide);
        getEditor().commit();
    }

    public boolean getRememberPwd() {
        return getBooleanValue(REMEMBER_PWD);
    }

    public void setRememberPwd(boolean remember) {
        setBooleanValue(REMEMBER_PWD, remember);
    }

    public boolean getPasswordProtect() {
        return getBooleanValue(HAS_PASSWORD_PROTECT);
    }

    public void setPasswordProtect(boolean passwordProtect) {
        setBooleanValue(HAS_PASSWORD_PROTECT, passwordProtect);
    }

    public void setPasswordProtectNumber(String number) {
        setValue(PASSWORD_PROTECT_NUMBER, number);
    }

    public String getPasswordProtectNumber() {
        return getValue(PASSWORD_PROTECT_NUMBER);
    }

    public boolean getBiologicalPasswordProtect() {
        return getBooleanValue(BIOLOGICAL_PASSWORD_PROTECT);
    }

    public void setBiologicalPasswordProtect(boolean bio) {
        setBooleanValue(BIOLOGICAL_PASSWORD_PROTECT, bio);
    }

    public Boolean getVisitorMode() {
        // Returns a boxed Boolean built from the primitive getBooleanValue result.
        return getBooleanValue(IS_VISOTOR_MODE);
    }

    public void setVisitorMode(Boolean visistorMode) {
        setBooleanValue(IS_VISOTOR_MODE, visistorMode);
    }

    public void setSsidInfo(String ssid, String pwd) {
        // Both the key and the value are AES-encoded here, then stored with plain setValue.
        // Nothing about the SSID or its password appears in clear in the store.
        String encodeSsid = QvEncryptKeyStoreUtil.encodeWithAes(SSID_INFO + ssid);
        String encodePwd = QvEncryptKeyStoreUtil.encodeWithAes(pwd);
        // The encoded SSID is the key itself, so each distinct SSID gets its own entry and a
        // repeated SSID overwrites its earlier password.
        setValue(encodeSsid, encodePwd);
    }

    public String getSsidInfo(String ssid) {
        // The entry is found only if encoding the same "si_" plus SSID string reproduces the key
        // produced in setSsidInfo.
        String encodeSsid = QvEncryptKeyStoreUtil.encodeWithAes(SSID_INFO + ssid);
        // Fetches the stored cipher text and decodes it back to the saved password.
        return QvEncryptKeyStoreUtil.decodeWithAes(getValue(encodeSsid));
    }

    public void removeSsidInfo(String ssid) {
        // Removes the key only when a non-empty password decodes for this SSID; otherwise nothing
        // is changed.
        if (!TextUtils.isEmpty(getSsidInfo(ssid))) {
            String encodeSsid = QvEncryptKeyStoreUtil.encodeWithAes(SSID_INFO + ssid);
            remove(encodeSsid);
        }
    }

    public void setAppSwitchPreviewFrameLog(boolean b) {
        // Delegates to setSwitchState, which rewrites the shared long with position 0 changed.
        setSwitchState(APP_SWITCH_PREVIEW_FRAME_LOG, b);
    }

    public boolean getAppSwitchPreviewFrameLog() {
        return getSwitchState(APP_SWITCH_PREVIEW_FRAME_LOG);
    }

    public void setAppSwitchPlaybackFrameLog(boolean b) {
        setSwitchState(APP_SWITCH_PLAYBACK_FRAME_LOG, b);
    }

    public boolean getAppSwitchPlaybackFrameLog() {
        return getSwitchState(APP_SWITCH_PLAYBACK_FRAME_LOG);
    }

    public void setAppSwitchDownloadFrameLog(boolean b) {
        setSwitchState(APP_SWITCH_DOWNLOAD_FRAME_LOG, b);
    }

    public boolean getAppSwitchDownloadFrameLog() {
        return getSwitchState(APP_SWITCH_DOWNLOAD_FRAME_LOG);
    }

    public int getAppPushMode() {
        // Unset push mode is recognised by the value -1, and in that case a default is chosen from
        // AppConfig.PUSH_MODE.
        int pushMode = getIntValue(APP_PUSH_MODE);
        // 未设置时,按AppConfig中配置的推送模式取默认值
        if (pushMode == -1) {

            // AppConfig.PUSH_MODE 0 or 10 maps to 0, and 1 maps to 1. For example, an unset value
            // with PUSH_MODE 10 returns 0.
            switch (AppConfig.PUSH_MODE) {
                case 0:
                case 10:
                    // Any other PUSH_MODE falls through the switch, leaving pushMode at -1.
                    // Nothing is stored here, so the mapping repeats on each call until
                    // setAppPushMode writes a value.
                    pushMode = 0;
                    break;
                case 1:
                    pushMode = 1;
                    break;
            }
        }
        return pushMode;
    }

    public void setAppPushMode(int pushMode) {
        setIntValue(APP_PUSH_MODE, pushMode);
    }

    public boolean isAppDebugMode() {
        // Reports the build flag only and ignores the IS_DEBUG_MODE value that isDebugMode reads.
        return AppConfig.debug;
    }

    public void setAppServicePort(int servicePort) {
        setIntValue(APP_SERVICE_PORT, servicePort);
    }

    public int getAppServicePort() {
        return getIntValue(APP_SERVICE_PORT);
    }

    public void setAppServiceIp(String setAppServiceIp) {
        // The service IP is encrypted, while the matching port in setAppServicePort is stored
        // plain.
        setEncryptValue(APP_SERVICE_IP, setAppServiceIp);
    }

    public String getAppServiceIp() {
        return getEncryptValue(APP_SERVICE_IP);
    }

    public void setAppUpgradeVersionCode(int configVersion) {
        setIntValue(APP_UPGRADE_VERSION_CODE, configVersion);
    }

    public int getAppUpgradeVersionCode() {
        return getIntValue(APP_UPGRADE_VERSION_CODE);
    }

    public void setAppIsScreenSizeHigh(int height) {
        setIntValue(APP_IS_SCREEN_SIZE_HIGH, height);
    }

    public int getAppIsScreenSizeHigh() {
        return getIntValue(APP_IS_SCREEN_SIZE_HIGH);
    }

    public void setAppIsScreenSizeWidth(int width) {
        setIntValue(APP_IS_SCREEN_SIZE_WIDTH, width);
    }

    public int getAppIsScreenSizeWidth() {
        return getIntValue(APP_IS_SCREEN_SIZE_WIDTH);
    }

    public void setAppDeviceConfigVersion(int configVersion) {
        setIntValue(APP_DEVICE_CONFIG_VERSION, configVersion);
    }

    public int getAppDeviceConfigVersion() {
        return getIntValue(APP_DEVICE_CONFIG_VERSION);
    }

    public void setAppDeviceConfigPictureUrl(String configPictureUrl) {
        setValue(APP_DEVICE_CONFIG_PICTURE_URL, configPictureUrl);
    }

    public String getAppDeviceConfigPictureUrl() {
        return getValue(APP_DEVICE_CONFIG_PICTURE_URL);
    }

    public void setAppUpdateVersion(String appUpdateVersion) {
        setValue(APP_UPDATE_VERSION, appUpdateVersion);
    }

    public String getAppUpdateVersion() {
        // An empty stored version is seeded on first read with "0," plus the installed version
        // code. For example, version code 123 gives "0,123".
        if (getValue(APP_UPDATE_VERSION).equals("")) {
            Context context = QvBaseApp.getInstance();
            setAppUpdateVersion(0 + "," + AppUtils.getAppVersionCode(context));
        }
        // Read again after any seeding, so the caller always receives the string just written.
        return getValue(APP_UPDATE_VERSION);
    }

    private boolean getSwitchState(int position) {
        // All frame-log switches live in one long that defaults to 0, so each switch reads as off
        // until set.
        long flag = getLongValue(APP_SWITCH_STATES_FLAG, 0);
        // DataUtil.getLongState extracts the state at the given position of that long.
        return com.taltalia.qvweb.publico.utils.DataUtil.getLongState(flag, position);
    }

    private void setSwitchState(int position, boolean b) {
        // Reads the whole long first so the other positions keep their current states.
        long flag = getLongValue(APP_SWITCH_STATES_FLAG, 0);
        // Only the requested position changes in the returned long, and that whole long is then
        // stored.
        long moded = DataUtil.setLongState(flag, position, b);
        setLongValue(APP_SWITCH_STATES_FLAG, moded);
    }

    /**
     * 折叠屏展开的长边
     */
    public void setExpandStraightScreenLong(int length) {
        // Stores the long side of the unfolded screen. The matching short side and folded lengths
        // use their own keys below.
        setIntValue(APP_FOLD_EXPAND_SCREEN_LONG, length);
    }

    public int getExpandStraightScreenLong() {
        return getIntValue(APP_FOLD_EXPAND_SCREEN_LONG);
    }

    /**
     * 折叠屏展开的短边
     */
    public void setExpandStraightScreenShort(int length) {
        setIntValue(APP_FOLD_EXPAND_SCREEN_SHORT, length);
    }

    public int getExpandStraightScreenShort() {
        return getIntValue(APP_FOLD_EXPAND_SCREEN_SHORT);
    }

    /**
     * 折叠屏折叠的长边
     */
    public void setFoldStraightScreenLong(int length) {
        setIntValue(APP_FOLD_STRAIGHT_SCREEN_LONG, length);
    }

    public int getFoldStraightScreenLong() {
        return getIntValue(APP_FOLD_STRAIGHT_SCREEN_LONG);
    }

    /**
     * 折叠屏折叠的短边边
     */
    public void setFoldStraightScreenShort(int length) {
        setIntValue(APP_FOLD_STRAIGHT_SCREEN_SHORT, length);
    }

    public int getFoldStraightScreenShort() {
        return getIntValue(APP_FOLD_STRAIGHT_SCREEN_SHORT);
    }

    /**
     * 是否使用波斯日历
     */
    public void setUsePersianCalendar(boolean isOpen) {
        setBooleanValue(IS_USE_PERSIAN_CALENDAR, isOpen);
    }

    public boolean isUsePersianCalendar(boolean defaultValue) {
        // The caller supplies the default, so the fallback for a missing value can differ between
        // call sites.
        return getBooleanValue(IS_USE_PERSIAN_CALENDAR, defaultValue);
    }

    /**
     * 设置是否支持vdp功能
     */
    public void setSupportVdp(boolean isopen) {
        setBooleanValue(IS_SUPPORT_VDP, isopen);
    }

    public boolean isSupportVdp() {
        // VDP support defaults to true. getStartUpMode uses this to choose its first stored mode.
        return getBooleanValue(IS_SUPPORT_VDP, true);
    }

    /**
     * 设置是否支持三种登录模式
     */
    public void setSupportThreeLoginModel(boolean isopen) {
        setBooleanValue(IS_SUPPORT_THREE_LOGIN, isopen);
    }

    public boolean isSupportThreeLoginModel() {
        return getBooleanValue(IS_SUPPORT_THREE_LOGIN, false);
    }

    public void setIsBoundTelegram(boolean isBound) {
        setBooleanValue(IS_BOUND_TELEGRAM, isBound);
    }

    public boolean getIsBoundTelegram() {
        return getBooleanValue(IS_BOUND_TELEGRAM);
    }

    public void setSaveAudioFile(Boolean isOpen) {
        // The boxed Boolean parameter is unboxed into setBooleanValue.
        setBooleanValue(IS_SAVE_AUDIO_FILE, isOpen);
    }

    public Boolean isSaveAudioFile() {
        return getBooleanValue(IS_SAVE_AUDIO_FILE, false);
    }

    public String getLoginType() {
        return getValue(LOGIN_TYPE);
    }

    public void setIsFirstCoverInstall(boolean isfirst) {
        setBooleanValue(IS_FIRST_COVER_INSTALL, isfirst);
    }

    public boolean isFirstCoverInstall() {
        // Direct read with default true: an install counts as the first until
        // setIsFirstCoverInstall(false) is stored.
        return getSP().getBoolean(IS_FIRST_COVER_INSTALL, true);
    }

    public void removeFirstCoverInstallQvFunAccountData() {
        // Overwrites the imported account fields with empty strings instead of removing the keys.
        // PASSWORD is overwritten with plain setValue, the same key setPassword writes encrypted.
        setValue(COVER_QVFUN_USERNAME, "");
        setValue(LOGIN_TYPE, "");
        setValue(COUNTRY_CODE, "");
        setValue(PASSWORD, "");
    }

    public boolean isOpenAndClosePrintLargeLog() {
        return getBooleanValue(IS_OPEN_AND_CLOSE_PRINT_LARGE_LOG, false);
    }

    public void setIsOpenAndClosePrintLargeLog(boolean isOpen) {
        setBooleanValue(IS_OPEN_AND_CLOSE_PRINT_LARGE_LOG, isOpen);
    }

    public boolean isOpenAndCloseNotice() {
        // Notices default to on, as do device auth mode and the first-stream flag below.
        return getBooleanValue(IS_OPEN_AND_CLOSE_NOTICE, true);
    }

    public void setIsOpenAndCloseNotice(boolean isOpen) {
        setBooleanValue(IS_OPEN_AND_CLOSE_NOTICE, isOpen);
    }

    public boolean isOpenAndCloseDeviceAuthMode() {
        return getBooleanValue(IS_OPEN_AND_CLOSE_DEVICE_AUTH_MODE, true);
    }

    public void setIsOpenAndCloseDeviceAuthMode(boolean isOpen) {
        setBooleanValue(IS_OPEN_AND_CLOSE_DEVICE_AUTH_MODE, isOpen);
    }

    public boolean isFirstChangeStream() {
        return getBooleanValue(IS_FIRST_CHANGE_STREAM_MANAGER_NUMBER, true);
    }

    public void setIsFirstChangeStream(boolean isFirstStream) {
        setBooleanValue(IS_FIRST_CHANGE_STREAM_MANAGER_NUMBER, isFirstStream);
    }

    public boolean isOpenHardDecoding() {
        return getBooleanValue(IS_HARD_DECODING);
    }

    public void setIsOpenHardDecoding(boolean isOpen) {
        setBooleanValue(IS_HARD_DECODING, isOpen);
    }

    public void setNeedAudioMap(HashMap<Integer, Boolean> map) {
        // Serialized and stored plain under the per-user key. getNeedAudioMap reads it with plain
        // getValue, so both must stay on the same path.
        setValue(getEncryptUserName() + NEED_AUDIO_MAP, serialize(map));
    }

    @SuppressWarnings("unchecked")
    public HashMap<Integer, Boolean> getNeedAudioMap() {
        String mapStr = getValue(getEncryptUserName() + NEED_AUDIO_MAP);
        // A missing or empty entry for this user returns null rather than an empty map.
        if (TextUtils.isEmpty(mapStr)) {
            return null;
        }
        Object o = deSerialize(mapStr);
        // Any result that is not a HashMap yields null.
        if (o instanceof HashMap) {
            return (HashMap<Integer, Boolean>) o;
        }
        return null;
    }

    public boolean isOpenSmoothMode() {
        return getBooleanValue(IS_SMOOTH_MODE);
    }

    public void setIsOpenSmoothMode(boolean isOpen) {
        setBooleanValue(IS_SMOOTH_MODE, isOpen);
    }

    public void setFoldDeviceListPic(boolean isPic) {
        setBooleanValue(IS_FOLD_DEVICE_PIC, isPic);
    }

    public boolean isFoldDeviceListPic() {
        return getBooleanValue(IS_FOLD_DEVICE_PIC, false);
    }

    /**
     * 设备是否支持告警图片功能
     */
    public void setSupportAlarmPic(boolean isOpen) {
        setBooleanValue(IS_SUPPORT_ALARM_PIC, isOpen);
    }

    public boolean isSupportAlarmPic() {
        // Unset falls back to the build value AppConfig.IS_SUPPORT_ALARM_PIC.
        return getBooleanValue(IS_SUPPORT_ALARM_PIC, AppConfig.IS_SUPPORT_ALARM_PIC);
    }

    /**
     * 是否支持子账户分享
     */
    public void setSupportSubShare(boolean isSuport) {
        setBooleanValue(IS_SUPPORT_SUB_SHARE, isSuport);
    }

    public boolean isSupportSubShare(boolean defValue) {
        // The caller supplies the fallback for an unset sub-share flag.
        return getBooleanValue(IS_SUPPORT_SUB_SHARE, defValue);
    }

    /**
     * 是否支持电报功能
     */
    public void setSupportTelegram(boolean isOpen) {
        setBooleanValue(IS_SUPPORT_TELEGRAM, isOpen);
    }

    public boolean isSupportTelegram() {
        return getBooleanValue(IS_SUPPORT_TELEGRAM, false);
    }

    public void setStartUpMode(String bootupSetting) {
        setEncryptValue(DEVICE_STARTUP_SETTING, bootupSetting);
    }

    public String getStartUpMode() {
        // An empty decrypted value triggers seeding with a default mode chosen by VDP support,
        // which is stored encrypted.
        if (getEncryptValue(DEVICE_STARTUP_SETTING).equals("")) {
            if (getInstance().isSupportVdp()) {
                // With VDP support the seeded value is "3&&", otherwise "0&&". Because
                // isSupportVdp defaults to true, an untouched install gets "3&&".
                setStartUpMode("3" + "&&");
            } else {
                setStartUpMode("0" + "&&");
            }
        }
        // Read back after any seeding, so the result is never the empty string that triggered it.
        return getEncryptValue(DEVICE_STARTUP_SETTING);
    }


}
