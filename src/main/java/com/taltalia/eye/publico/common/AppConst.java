/*
 * Gathers the app's shared constants in one holder: string keys under which values are stored and
 * looked up between components, integer request and result codes, and small integer sets for
 * modes, states and alarm types. Nothing here runs and there is no call order; other classes read
 * these static fields directly. Most fields are final, but PASSWORD_MAX_LENGTH,
 * PASSWORD_MIN_LENGTH and DEFAULT_DEVICE_NO are not, so they are process-wide state that any code
 * can reassign and every later reader sees. Several keys and codes carry the same value as another
 * constant, which matters wherever values are compared instead of names.
 */
package com.taltalia.eye.publico.common;

/**
 * Declares no constructor and no instance fields, so an instance adds nothing; every member is
 * reached through the class name.
 */
public class AppConst {

    /**
     * Binary switch values stored as ints; ON and OFF further down express the same pair as
     * lower-case text, so compare a value against the set that matches its type.
     */
    public static final int CLOSE = 0;
    public static final int OPEN = 1;

    /**
     * Three-state light setting 0, 1 and 2. SMART_LIGHT_OFF equals CLOSE (0), so a check such as
     * value != 0 treats both manual (1) and auto (2) as on.
     */
    public static final int SMART_LIGHT_OFF = 0;
    public static final int SMART_LIGHT_MANUAL_OPEN = 1;
    public static final int SMART_LIGHT_AUTO = 2;

    public static final String APP_TAG = "examplecam";

    public static final String APP_MODULE_NAME = "appModuleName";

    /**
     * -1 lies outside the 0 and 1 used by the two concrete modes, so it never collides with
     * either; it is a separate value, not a combination, since 0 | 1 gives 1, which is
     * APP_AUTH_MODE_NO_LOGIN.
     */
    public static final int APP_AUTH_MODE_ALL = -1;
    public static final int APP_AUTH_MODE_LOGIN = 0;
    public static final int APP_AUTH_MODE_NO_LOGIN = 1;

    /**
     * Compared as exact text, so all five characters and their case must match.
     */
    public static final String HS_OEM_ID_NEUTRAL = "C0000";

    public static final String HS_TDKS_VENDOR_FLAG = "api.service.example";

    //控制端配置参数
    public static final String INTENT_DEVICE_CONTROL_IP_CONFIG = "intent_device_control_ip_config";
    //推送的通道号
    public static final String PUSH_CHANNEL_NO = "push_channel_no";
    /**
     * Distinct from PUSH_CHANNEL_NO's text, so the channel number and the channel id travel as two
     * separate entries.
     */
    public static final String PUSH_CHANNEL_ID = "push_channel_id";
    public static final String PUSH_BUNDLE = "push_bundle";
    public static final String PUSH_REQUEST_TYPE = "push_request_type";
    public static final String PUSH_HELPER_SERVICE_NOTIFICATION = "push_helper_service_notification";
    public static final String PUSH_HELPER_SERVICE_NOTIFICATION_ID = "push_helper_service_notification_id";
    public static final String PARAM_THIRD_PUSH_MODULE = "param_third_push_module";
    //开始时间、结束时间
    public static final String START_TIME = "startTime";
    public static final String END_TIME = "endTime";

    /**
     * Short generic keys such as "mode", "type" and "index" are easy to reuse by accident; two
     * writers putting different values under "type" in one container overwrite each other.
     */
    public static final String MODE = "mode";

    public static final String TYPE = "type";

    public static final String INDEX = "index";

    public static final String INTENT = "intent";

    public static final String TIMESTAMP = "timestamp";

    public static final String PERMISSION = "permission";

    /**
     * Key texts mix styles: CHANNEL_CARD uses "channel_card" while CHANNEL_MSG uses "channelMsg",
     * so always pass the constant rather than retyping the string.
     */
    public static final String CHANNEL = "channel";
    public static final String CHANNEL_CARD = "channel_card";
    public static final String CHANNEL_MSG = "channelMsg";
    public static final String CHANNEL_CARD_LIST = "channel_card_list";

    public static final String CHECK_ZERO_CHANNEL_ABILITY = "checkZeroChannelAbility";

    /**
     * The stored text is all lower case, "devicelist", unlike the camelCase used by DEVICE_CARD
     * and DEVICE_Model.
     */
    public static final String DEVICE_LIST = "devicelist";
    public static final String DEVICE = "device";
    public static final String DEVICE_CARD = "deviceCard";
    public static final String DEVICE_IP = "device_ip";
    public static final String DEVICE_Model = "deviceModel";

    public static final String POSITION = "position";

    public static final String TITLE = "title";

    public static final String EMAIL = "email";

    public static final String ACCOUNT = "account";

    /**
     * These are login-type values rather than keys. LOGIN_TYPE_USERNAME's "userName" is the same
     * text as USER_NAME, so one string serves as both a value and a key.
     */
    public static final String LOGIN_TYPE_PHONE = "phone";
    public static final String LOGIN_TYPE_USERNAME = "userName";

    public static final String LOGOUT_SETTING_BTN = "param_logout_btn";

    public static final String FROM_DEVICE_MANAGER = "from_device_manager";

    public static final String DEV_CH_NO = "DevChNo";

    public static final String USER = "user";

    /**
     * One of the ALARM_DISARM_ keys; the others (current mode, support mask, schedule, time) are
     * grouped near the end of the class.
     */
    public static final String ALARM_DISARM_HANDLERMASK = "handlermask";

    public static final String ALARM_DISARM_MASK_UPDATE = "alarm_disarm_mask_update";

    /**
     * Holds "planInfoBean", the same text as PRIVACY_NODE_PLANINFO_BEAN, so an entry written under
     * either constant is read back by the other.
     */
    public static final String ALARM_DISARM_PLANINFOBEAN = "planInfoBean";

    public static final String ALARM_INPUT = "alarm_input";

    public static final String ALARM_DISARM_REQUEST = "AlarmDisarmRequest";
    public static final String ALARM_REFRESH = "alarm_refresh";
    public static final String ALARM_REFRESH_DATA = "alarm_refresh_data";

    public static final String ALARM_REQUEST = "alarm_request";
    /**
     * The lookup uses the string value, not the constant name, so any code that matches this key
     * by hand must copy the value character for character.
     */
    public static final String ALARM_REQUEST_DEVICE_CHANNELNO = "alarm_request_device_chanelNo";
    public static final String ALARM_REQUEST_DEVICE_CID = "alarm_request_device_cid";
    public static final String ALARM_REQUEST_DEVICE_EVENT_TYPE = "alarm_request_device_event_type";
    public static final String ALARM_REQUEST_DEVICE_FILTER = "alarm_request_device_filter";
    public static final String ALARM_REQUEST_DEVICE_HS = "alarm_request_device_hs";
    public static final String ALARM_REQUEST_DEVICE_NAME = "alarm_request_device_name";
    public static final String ALARM_REQUEST_FILTER_EVENT = "alarm_request_filter_event";

    public static final String ALARM_REGIONENTRACEN = "alarm_regionentrance";

    public static final String ALARM_REGIONENEXITING = "alarm_regionexiting";

    public static final String ALARM_LINECROSSING = "alarm_linecrossing";

    public static final String ALARM_AREA_INTRUSION = "alarm_area_intrusion";

    public static final String ALARM_MOTION_DETECTION = "alarm_motion_detection";

    public static final String ALARM_VIDEO_LOST = "alarm_video_lost";

    public static final String ALARM_VIDEO_SHELTER = "alarm_video_shelter";

    public static final String ALARM_MSG_FILTER = "alarmMsgFilter";

    public static final String ALARM_SOUND_MAX_CAPACITY = "alarm_sound_max_capacity";

    public static final String ALARM_TIME = "alarmTime";

    /**
     * Three states where -1 is kept apart from 0 and 1, so a default state stays distinguishable
     * from an explicit off.
     */
    public static final int ALARM_OUT_DEFAULT = -1;
    public static final int ALARM_OUT_OFF = 0;
    public static final int ALARM_OUT_ON = 1;

    /**
     * Alarm type codes are sparse: 2 to 5, 10 to 17 and 19 to 21 are defined here, with nothing
     * for 0, 1, 6 to 9 or 18, so code switching on a type needs a path for numbers outside that
     * set.
     */
    public static final int ALARM_TYPE_MOTION = 2;//移动侦测

    public static final int ALARM_TYPE_BLIND = 3;//视频遮挡

    public static final int ALARM_TYPE_LOSS = 4;//视频丢失

    public static final int ALARM_TYPE_PROBE = 5;

    public static final int ALARM_TYPE_CROSS = 10;//绊线入侵

    public static final int ALARM_TYPE_AREA = 11;//区域入侵

    public static final int ALARM_TYPE_IN = 12;//进入区域

    public static final int ALARM_TYPE_OUT = 13;//离开区域

    public static final int ALARM_TYPE_FORGET = 14;//物品遗留
    public static final int ALARM_TYPE_PICKUP = 15;//物品拿取
    public static final int ALARM_TYPE_MOVE = 16;//人员移动
    public static final int ALARM_TYPE_FACE = 17;

    /**
     * Numbering resumes at 19 after ALARM_TYPE_FACE at 17; 18 has no named type in this class.
     */
    public static final int ALARM_TYPE_LOITERING = 19;//人员徘徊
    public static final int ALARM_TYPE_PARKING = 20;//停车
    public static final int ALARM_TYPE_GATHERING = 21;//人员聚集

    public static final String REFRESH_TIME_POINT = "refreshTimePoint";

    /**
     * Named in lower camel case unlike its neighbours, yet still a constant; its value is the
     * upper-case "IS_ALL_SELECT".
     */
    public static final String isAllSelect = "IS_ALL_SELECT";

    public static final String PERIODS = "periods";

    public static final String IS_ABLE_IMPORT = "is_able_import";

    public static final String FILE_PATH = "filePath";

    public static final String IMPORT_DEV_LIST = "import_dev_list";

    public static final String IMPORT_DEV_RESULT = "import_dev_result";

    public static final String WEEKDAYS = "weekdays";

    public static final String WINDOW_POS = "windowPos";

    /**
     * Result codes run from 200 to 214; a handler tells the reporting screen apart only by number,
     * so values within any set one handler checks must stay distinct.
     */
    public static final int RESULT_CODE_MULTIPLE_CHOICE = 200;

    public static final int RESULT_CODE_SINGLE_CHOICE = 201;

    public static final int RESULT_CODE_DEVICEVIDEOPLAN = 202; //设备录像计划 返回监听

    public static final int RESULT_CODE_DEFENSE_PLAN = 203; //布防计划返回监听

    public static final int RESULT_CODE_ADD_DEVICE = 204; //新增设备返回监听

    public static final int RESULT_CODE_DEVICE_CONTROL = 205; //设备控制 返回监听

    public static final int RESULT_CODE_DEVICE_PWD_RETRIEVE = 206; //找回设备密码 返回监听

    public static final int RESULT_CODE_DEVICE_MODIFY_DEVICE_CHANNEL = 207; //修改设备通道返回监听

    public static final int RESULT_CODE_DEVICE_REMOTE_CONFIG_MODULE = 208; //远程配置模块返回监听

    public static final int RESULT_CODE_DEVICE_TO_SHARE_APPLY = 209; //选择申请分享设备返回监听

    public static final int RESULT_CODE_SELECT_PLAYBACK_TIME = 210;//返回选择回放时间

    /**
     * 211 is also the value of RESULT_SELECT_DEVICE_TO_QR_SCANNER, so a handler comparing against
     * 211 matches both, and a switch statement cannot list the two constants as separate case
     * labels.
     */
    public static final int RESULT_CODE_MODIFY_DEVICE_FAVORITE = 211; //修改设备收藏情况

    public static final int RESULT_CODE_ALARM_FILTER_INFO = 212; //选择告警事件、告警设备、查询日期回调函数

    /**
     * Sits between 212 and 213 in the file but carries 211.
     */
    public static final int RESULT_SELECT_DEVICE_TO_QR_SCANNER = 211;

    public static final int RESULT_CODE_ALARM_REFRESH_DATA = 213; //报警信息刷新

    public static final int RESULT_CODE_ALARM_AREA_SETTING = 214; //报警区域设置回调函数

    /**
     * RESULT_MFA_CODE_FINISH (103) equals RESULT_AC_USER_PIN, and GOOGLE_LOGIN and FACEBOOK_LOGIN
     * reuse 100 and 101, so these sets cannot share one switch.
     */
    public static final int RESULT_MFA_CODE_SETUP = 100;
    public static final int RESULT_MFA_CODE_REGISTER = 101;
    public static final int RESULT_MFA_CODE_REFRESH = 102;
    public static final int RESULT_MFA_CODE_FINISH = 103;

    /**
     * Continues from 103 to 105; only the first value overlaps the MFA codes above.
     */
    public static final int RESULT_AC_USER_PIN = 103;
    public static final int RESULT_AC_USER_CARD_NO = 104;
    public static final int RESULT_AC_USER_QRCODE = 105;

    public static final String SELECT_CHANNELS = "selectChannels";

    public static final String SELECT_DEVS = "selectDevs";

    public static final String SELECT_TYPE = "selectType";

    /**
     * Ordered by value as closed 0, open 1, half-opened 2, so a test like state > FLAT_FOLD_CLOSE
     * counts half-opened as open.
     */
    public static final int FLAT_FOLD_CLOSE = 0;//关闭列表flat list 0

    public static final int FLAT_FOLD_OPEN = 1;//展开列表flat list 1

    public static final int FLAT_HALF_OPENED = 2;//收缩一半 flat list 2

    public static final String INTENT_SEARCH_MODE = "intent_search_mode";//搜索模式

    public static final int SEARCH_MODE_ADD_DEVICE = 0;//加摄像机

    public static final int SEARCH_MODE_PREVIEW = 1;//预览

    public static final String SEARCH_PARAM = "searchParam";

    public static final String SEARCH_STREAM = "searchStream";

    public static final String SEARCH_FILE_DAYS_PARAM = "searchFileDaysParam";

    public static final String SEARCH_FILE_DAYS_PARAM_1 = "searchFileDaysParam1";

    /**
     * Starts at 1, so 0 is not a control index here; an array indexed directly by these values
     * needs length 7 to reach 6, or each value must be reduced by one.
     */
    public static final int CONTROL_INDEX_PREVIEW = 1;
    public static final int CONTROL_INDEX_PLAYBACK = 2;
    public static final int CONTROL_INDEX_DOWNLOAD = 3;
    public static final int CONTROL_INDEX_CHECK = 4;
    public static final int CONTROL_INDEX_BIG_PIC = 5;
    public static final int CONTROL_INDEX_OPEN_LAYOUT = 6;

    public static final String INTENT_ALARM_NUM_TYPE = "intent_alarm_num_type";

    public static final String INTENT_ALARM_TYPE = "intent_alarm_type";

    public static final String INTENT_ALARM_AREA_SETTING = "intent_alarm_area_setting";

    public static final String INTENT_ALARM_AREA_SETTING_INFO = "intent_alarm_area_setting_info";

    public static final String INTENT_WEEK_SELECTED = "intent_week_selected";

    public static final String INTENT_DEVICE_USER_AUTH = "intent_device_user_auth";//设备用户权限对象

    public static final String INTENT_DEVICE_USER_NAME = "intent_device_user_name";//设备用户用户名

    public static final String INTENT_DEVICE_USER_GRP = "intent_device_user_grp";//设备用户所在用户组

    public static final String INTENT_DEVICE_USER_MOMO = "intent_device_user_momo";//设备用户用户备注

    /**
     * Keys for one record's fields, all sharing the "intent_ac_user" prefix; the matching result
     * codes are RESULT_AC_USER_PIN, RESULT_AC_USER_CARD_NO and RESULT_AC_USER_QRCODE.
     */
    public static final String INTENT_AC_USER = "intent_ac_user";
    public static final String INTENT_AC_USER_ACTION = "intent_ac_user_action";
    public static final String INTENT_AC_USER_ADD = "intent_ac_user_add";
    public static final String INTENT_AC_USER_CARD_NO = "intent_ac_user_card_no";
    public static final String INTENT_AC_USER_ID = "intent_ac_user_id";
    public static final String INTENT_AC_USER_PIN = "intent_ac_user_pin";
    public static final String INTENT_AC_USER_PIN_MODE = "intent_ac_user_pin_mode";
    public static final String INTENT_AC_USER_QRCODE_TIME_STAMP = "intent_ac_user_qrcode_timestamp";

    public static final String ASSETS_SERVICE_AGREEMENT = "ServiceAgreement";//用户服务协议的assets路径

    public static final String ASSETS_PRIVACY_POLICY = "PrivacyPolicy";//隐私政策的assets路径

    /**
     * Differs from ASSETS_PRIVACY_POLICY only by its "_neutral" suffix, so the two resolve to
     * different asset names.
     */
    public static final String ASSETS_PRIVACY_POLICY_NEUTRAL = "PrivacyPolicy_neutral";

    public static final String INTENT_DEVICE_FOR_IPC = "intent_device_for_ipc";//ipc设备

    public static final String INTENT_DEVICE_CHANNEL_NUM = "intent_device_channel_num";//设备通道数

    /**
     * Shares the text "intent_device_channel_num" with INTENT_DEVICE_CHANNEL_NUM, so writing
     * either key replaces a value stored under the other in the same container.
     */
    public static final String INTENT_DEVICE_CHANNEL_NO = "intent_device_channel_num";

    public static final String INTENT_IS_INVITE_SIGN_UP = "intent_is_invite_sign_up";//是否邀请注册用户

    public static final String INTENT_IS_SUPPORT_SHAREACCESS = "intent_isSupportShareAccess"; //是否支持共享访问

    public static final String INTENT_TITLE = "intent_title";

    public static final String INTENT_URL = "intent_url";

    public static final String INTENT_FROM_PREVIEW = "intent_from_preview";

    public static final String INTENT_APP_NOTICE_DETAIL_ID = "intent_app_notice_detail_id";

    public static final String INTENT_APP_NOTICE_DETAIL_TIME = "intent_app_notice_detail_time";

    public static final String INTENT_APP_NOTICE_DETAIL_TITLE = "intent_app_notice_detail_title";

    /**
     * The stored text ends in "_back" rather than "_back_list", so search by the value when
     * tracing uses.
     */
    public static final String INTENT_APP_NOTICE_DETAIL_BACK_LIST = "intent_app_notice_detail_back";

    public static final String INTENT_APP_NOTICE_MODE_LIST = "intent_app_notice_mode_list";

    public static final String INTENT_APP_IPS_BROADCAST_SIZE = "intent_app_ips_broadcast_size";

    public static final String INTENT_APP_IPS_BROADCAST_DETAIL_ID = "intent_app_ips_broadcast_id";

    public static final String INTENT_APP_IPS_BROADCAST_AUDIO_FILE_STATUS = "intent_app_ips_broadcast_audio_file_status";

    public static final String INTENT_APP_IPS_BROADCAST_AUDIO_NAME = "intent_app_ips_broadcast_audio_name";

    public static final String INTENT_APP_IPS_BROADCAST_AUDIO_CUSTOM = "intent_app_ips_broadcast_audio_custom";

    public static final String INTENT_APP_IPS_BROADCAST_SCHEDULE = "intent_app_ips_broadcast_schedule";

    public static final String INTENT_APP_IPS_BROADCAST_VOLUME = "intent_app_ips_broadcast_volume";

    public static final String INTENT_USER_UID = "intent_user_uid";

    public static final String INTENT_USER_NAME = "intent_user_name";

    public static final String INTENT_BIND_DEVICE_CHANNEL_IP = "intent_bind_device_channel_ip";

    public static final String INTENT_IP_ADDRESS_TYPE = "intent_ip_address_type";

    public static final String INTENT_DEVICE_WIFI_SET_TYPE = "intent_wifi_set_type";

    /**
     * Values carried under INTENT_DEVICE_WIFI_SET_TYPE, which is itself a string key; 0 and 1 are
     * the only values defined for it.
     */
    public static final int INTENT_DEVICE_WIFI_SET_TYPE_MODIFY = 0;

    public static final int INTENT_DEVICE_WIFI_SET_TYPE_NEW = 1;

    public static final String INTENT_TARGET_BIND_DEVICE = "intent_target_bind_device";

    public static final String INTENT_TARGET_URL = "intent_target_url";

    public static final String INTENT_UNLOCK_QR_CODE_INFO = "intent_unlock_qr_code_info";

    public static final String INTENT_SHARE_UNLOCK_QR_CODE_INFO_QR_CODE = "intent_share_unlock_qr_code_info_qr_code";

    public static final String INTENT_UNLOCK_SHORTCUT_INFO = "intent_unlock_shortcut_info";

    public static final String INTENT_DEVICE_LAN_SEARCH_UID = "intent_device_lan_search_uid";

    public static final String INTENT_DEVICE_EVENT_PUSH_INFO = "intent_device_event_push_info";

    public static final String INTENT_DEVICE_SHARE_INFO = "intent_device_share_info";

    public static final String INTENT_DEVICE_UID = "intent_device_uid";

    public static final String INTENT_DEVICE_CONNECT_MODE = "intent_device_connect_mode";
    /**
     * Values for INTENT_DEVICE_CONNECT_MODE, kept apart from the DEVICE_ADD_TYPE_ numbering even
     * though both use 0 and 1.
     */
    public static final int DEVICE_CONNECT_MODE_NORMAL = 0;
    public static final int DEVICE_CONNECT_MODE_LAN = 1;

    public static final String INTENT_DEVICE_EVENT_TYPE = "intent_device_event_type";

    public static final String INTENT_DEVICE_SUPPORT_EVENT_TYPE = "intent_device_support_event_type";

    public static final String INTENT_DEVICE_ROBOT_HOUR = "intent_device_robot_hour";

    public static final String INTENT_DEVICE_ROBOT_DAY = "intent_device_robot_day";

    public static final String INTENT_SMS_PUSH_DEVICE_ID = "intent_sms_push_device_id";

    public static final String INTENT_SMS_REMINDER_TIME_SETTING = "intent_sms_reminder_time_setting";

    public static final String INTENT_SMS_SEARCH_DATA = "intent_sms_search_data";

    public static final String INTENT_SMS_OPEN_TIP = "intent_sms_open_tip";

    public static final String INTENT_SMS_FOLLOW_DEVICE = "intent_sms_follow_device";

    public static final String INTENT_SMS_ALARM_MODEL = "intent_sms_alarm_model";

    public static final String INTENT_MODIFY_TYPE = "intent_modify_type";

    public static final String INTENT_RECOVERY_ACTIVITY = "intent_recovery_activity";

    /**
     * Offset by one from DEVICE_ADD_TYPE_NEW (0) and DEVICE_ADD_TYPE_ONLINE (1): passing
     * INTENT_DEVICE_ADD_ONLINE (2) where a DEVICE_ADD_TYPE value is expected reads as
     * DEVICE_ADD_CONFIG_WIFI.
     */
    public static final int INTENT_DEVICE_ADD_NEW = 1;

    public static final int INTENT_DEVICE_ADD_ONLINE = 2;

    public static final String INTENT_DEVICE_TYPE = "intent_device_type";

    public static final String INTENT_RECORD_INFO = "intent_record_info";

    public static final String INTENT_JUMPONPRESTART_TYPE = "intent_jumponprestart_type";

    public static final String INTENT_TOJSON_TYPE = "intent_tojson_type";

    public static final String INTENT_IOT_DEVICE = "intent_iot_device";

    public static final String INTENT_IOT_SOUND_LIGHT_MODE = "intent_iot_sound_light_mode";

    public static final String TRANSFER_INFO = "transfer_info";

    public static final String INTENT_IGNORE_PUSH_CALL = "intent_ignore_push_call";

    public static final String AUTO_ACCEPT_INDOOR_CALL = "auto_accept_indoor_call";

    public static final String INTENT_CHATID = "chatId";

    public static final String INTENT_CALL_PAGE = "intent_call_page";

    public static final String TRANSFER_TYPE = "transfer_type";

    public static final String TRANSFER_LIST_INFO = "transfer_list_info";

    public static final String TRANSFER_MANAGER = "transfer_manager";

    public static final String TRANSFER_DEVICE = "transfer_device";

    /**
     * Model identifiers matched as exact text. The two IOT values differ in a single digit, so a
     * prefix test on "IOT30" would match both.
     */
    public static final String DEVICE_TYPE_VDP = "IDS94B3W";

    public static final String DEVICE_TYPE_IOT = "IOT30520";

    public static final String DEVICE_TYPE_IOT1 = "IOT30620";

    /**
     * Contains a space, so it must not be trimmed or split on whitespace before comparison.
     */
    public static final String DEVICE_LT_DEFAULT_MODE = "WelcomeEye Connect";

    /**
     * 0 and 1 name single modes while ALL is 10 rather than a bit combination (0 | 1 gives 1,
     * which is PUSH_MODE_FCM), so ALL has to be checked as its own value.
     */
    public static final int PUSH_MODE_GT = 0;

    public static final int PUSH_MODE_FCM = 1;

    public static final int PUSH_MODE_ALL = 10;

    public static final String SUPPORT_QR_TYPE = "support_qr_type";

    public static final String IS_FROM_PREVIEW = "isFromPreview";

    public static final String IS_FROM_ALARM = "isFromAlarm";

    public static final String IS_FROM_PLAYBACK = "isFromPlayback";

    public static final String MANUAL_ALARM_AUDIO_PREVIEW = "manual_alarm_audio_ctrlPreview";

    public static final String MANUAL_ALARM_AUDIO_UPLOAD = "manual_alarm_audio_upload";

    public static final String MANUAL_ALARM_AUDIO_SUPPORT = "manual_alarm_audio_support";

    /**
     * Part of the "param_" key family along with LOGOUT_SETTING_BTN and DEVICE_PWD_RETRIEVE.
     */
    public static final String NATIGATION_PARAM_BINDSTATE = "param_bind_state";

    public static final String NATIGATION_PARAM_CODE = "param_code";

    public static final String NATIGATION_PARAM_DEVICENAME = "param_device_name";

    public static final String NATIGATION_PARAM_UID = "param_uid";

    public static final String IS_INVITE_REGISTER = "isInviteRegister";

    public static final String IS_VDP_TYPE = "isVDPType";

    public static final String IS_VSU_DEVICE = "isVsuDevice";

    public static final String INTENT_ROOM_INFO = "intent_room_info";//房间信息

    public static final String INTENT_ROOM_SWITCH_INFO = "intent_room_switch_info";//房间智能开关信息

    public static final String INTENT_POSITION_TYPE = "intent_position_type";

    public static final String INTENT_SHOW_SIGNUP_FREE = "intent_show_signup_free";

    public static final String INTENT_SIGNUP_SFA_DEVICE_NAME = "intent_signup_sfa_device_name";

    public static final String INTENT_SIGNUP_SFA_UID = "intent_signup_sfa_uid";

    public static final String DEVICE_ADD_TYPE = "intent_device_add_type";

    public static final String DEVICE_ADD_TYPE_IP = "device_add_type_ip";

    public static final String DEVICE_ADD_INFO = "device_add_info";

    public static final String BUNDLE_ADD_DEVICE = "bundle_add_device";

    /**
     * Values for the DEVICE_ADD_TYPE key run 0 to 6 with DEVICE_PWD_RETRIEVE_MODULE (5) in the
     * same numbering, so they form one value space and a new entry would take 7.
     */
    public static final int DEVICE_ADD_TYPE_NEW = 0;

    public static final int DEVICE_ADD_TYPE_ONLINE = 1;// 在线设备

    public static final int DEVICE_ADD_CONFIG_WIFI = 2;

    public static final int DEVICE_ADD_SEARCH_WIFI = 3;

    public static final int DEVICE_ADD_TYPE_LAN = 4;// 局域网设备

    public static final int DEVICE_PWD_RETRIEVE_MODULE = 5;

    public static final int DEVICE_ADD_TYPE_STANDALONE = 6; // 独立设备

    public static final String DEVICE_ALARM_SETTING_MODULE = "device_alarm_setting_module";

    public static final String DEVICE_CHANNEL_NUM_SIZE = "device_channel_list";

    public static final String IS_PIC_MODE = "isPicMode";

    public static final String INTENT_IS_MANUAL_IP_ADD = "intent_is_manual_ip_add";

    public static final String INTENT_IS_MANUAL_ADD = "intent_is_manual_add";

    public static final String TAGADDDEVICE = "tag_add_device";

    public static final String IS_MANAGER = "isManager";

    public static final String END_MILLIS = "endMillis";

    public static final String FRAGMENT_TAG_NULL = "tag_null";

    /**
     * Capitalised "Default"; string comparison with equals is case-sensitive, so "default" does
     * not match.
     */
    public static final String STATUS_DEFAULT = "Default";

    /**
     * Lower-case text; equals is case-sensitive, so "On" or "ON" does not match either constant.
     */
    public static final String ON = "on";
    public static final String OFF = "off";

    public static final String PIC_INDEX = "picIndex";

    public static final String CHOICE_PLAYBACK_MODE = "isPictureMode";

    public static final String USER_LIST = "user_list";

    public static final String EDIT_MODE = "editMode";

    public static final String INTENT_NEED_EXIST_HINT = "intent_need_exist_hint";

    public static final String INTENT_SUPPORT_SFA = "intent_support_sfa";

    public static final String PUSH_CID = "push_c_id";

    /**
     * Contiguous 0 to 2; STATE_EMPTY is the zero value.
     */
    public static final int STATE_EMPTY = 0;
    public static final int STATE_STOP = 1;
    public static final int STATE_OTHER = 2;

    /**
     * No value 2 is defined in this set; TYPE_INIT jumps from 1 to 3.
     */
    public static final int TYPE_DEVICE = 0;
    public static final int TYPE_UNLOCK = 1;
    public static final int TYPE_INIT = 3;

    public static final String INTENT_QR_CODE_TIME = "intent_qr_code_time";
    public static final String INTENT_QR_CODE_TIME_TYPE = "intent_qr_code_time_type";

    public static final String SELECTED_DEVICES = "selectedDevices";

    public static final String SELECTED_DEVICES_HAVE_FISHEYE = "selectedDevicesHaveFishEye";//选中的设备带鱼眼的

    public static final String MULTI_SHARED_DEVICE = "multi_shared_device";

    public static final String MULTI_SHARED_DEVICE_STATE = "multi_shared_device_state";

    public static final String INTENT_IS_SHARE_DEVICE = "intent_is_share_device";   //是否是分享的设备

    public static final int CATEGORY_ALL_CHANNEL = 0;
    public static final int CATEGORY_COLLECT_CHANNEL = 1;

    public static final String DEV_STREAM_NO = "DevStreamNo";

    /**
     * Same text as INTENT_DEVICE_UID, "intent_device_uid", so both constants address one entry.
     */
    public static final String DEVICE_ID = "intent_device_uid";

    public static final String PRIVACY_NODE_PLANINFO_BEAN = "planInfoBean";

    public static final String DEVICE_NAME_MODIFY = "deviceNameModify";

    /**
     * Starts at 1, leaving 0 outside the three modify kinds.
     */
    public static final int MODIFY_ROOM_NAME = 1;

    public static final int MODIFY_SMART_SWITCH_NAME = 2;

    public static final int MODIFY_SMART_SWITCH_CHANNEL_NAME = 3;

    /**
     * Contiguous 0 to 7, so these eight values can index an array of length 8 directly.
     */
    public static final int ALARM_AUDIO_CTRL_PLAY = 0;
    public static final int ALARM_AUDIO_CTRL_DOWNLOAD = 1;
    public static final int ALARM_AUDIO_CTRL_MODIFY = 2;
    public static final int ALARM_AUDIO_CTRL_DELETE = 3;
    public static final int ALARM_AUDIO_CTRL_RECORDING = 4;
    public static final int ALARM_AUDIO_CTRL_UPLOAD = 5;
    public static final int ALARM_AUDIO_CTRL_CONFIG = 6;
    public static final int ALARM_AUDIO_CTRL_PREVIEW = 7;

    public static final String VOLUME_ALARM_AUDIO = "Volume_Alarm_Audio";
    public static final String VOLUME_MAX_ALARM_AUDIO = "Volume_Max_Alarm_Audio";
    public static final String VOLUME_MIC = "Volume_Mic";
    public static final String VOLUME_SPEAKER = "Volume_Speaker";

    public static final int ADD_DEVICE_VIDEO_MONITOR = 1;
    public static final int ADD_DEVICE_CAM = 2;

    /**
     * Key text is "intent_device_add_cam", distinct from DEVICE_ADD_TYPE's
     * "intent_device_add_type" despite the near-identical constant names.
     */
    public static final String ADD_DEVICE_TYPE = "intent_device_add_cam";
    public static final String ADD_DEVICE_TYPE_BUTTON = "intent_device_add_button";

    public static final String FACE_SEARCH_STRATEGY = "faceSearchStrategy";
    public static final String FACE_INFO = "faceInfo";
    public static final String FACE_DATABASE = "faceDatabase";
    public static final String FACE_PHOTO_PATH = "facePhotoPath";
    public static final String FACE_SELECT_POSITION = "faceSelectPosition";

    /**
     * Numeric-looking strings, not ints: compare with equals, because the text "-1" and the int -1
     * are different types and never equal each other.
     */
    public static final String USER_ID_NOT_LOGIN = "-1";
    public static final String USER_ID_NO_LOGIN = "-2";
    public static final String LAN_ONLINE_DEVICE = "lan_online_device";

    public static final String INTENT_APP_IN_LOCK = "intent_in_lock";
    public static final String INTENT_APP_IN_BACKGROUND = "intent_in_background";

    /**
     * 123 lies outside the 100 to 105 and 200 to 214 ranges used above, so it does not collide
     * with those codes.
     */
    public static final int INTENT_RET_SUCCESS = 123;
    /**
     * Compared as text, so an address written another way, for example with leading zeros, will
     * not equal it.
     */
    public static final String INVALID_IP = "0.0.0.0";
    public static final String DEVICE_BIND_QR_CODE_INFO = "deviceBindQrCodeInfo";
    public static final String ALARM_MANAGER = "alarm_manager";

    public static final String DEV_UID = "dev_uId";
    /**
     * Not to be confused with PUSH_ALARM_TIME, whose text is "push_alarm_time"; the two word
     * orders are separate keys.
     */
    public static final String ALARM_PUSH_TIME = "alarm_push_time";

    public static final int LOADING_TIME_OUT = 10;

    public static final int GOOGLE_LOGIN = 100;
    public static final int FACEBOOK_LOGIN = 101;

    /**
     * Not final, so any code can reassign these bounds at runtime and every later reader sees the
     * change; keep the minimum at or below the maximum, currently 4 and 16.
     */
    public static int PASSWORD_MAX_LENGTH = 16;
    public static int PASSWORD_MIN_LENGTH = 4;

    public static final String INTENT_GOOGLE_MFA_MODEL = "intent_google_mfa_model";

    public static final String INTENT_GOOGLE_MFA_KEY = "intent_google_mfa_key";

    public static final String INTENT_GOOGLE_MFA_EMAIL = "intent_google_mfa_email";

    public static final String INTENT_GOOGLE_MFA_PWD = "intent_google_mfa_pwd";

    public static final String INTENT_GOOGLE_MFA_AUTHTYPE = "intent_google_mfa_authType";

    public static final String INTENT_GOOGLE_MFA_REFISTER_CODE = "intent_google_mfa_register_code";

    public static final String INTENT_GOOGLE_MFA_VERIFY = "intent_google_mfa_verify";

    public static final String INTENT_GOOGLE_MFA_VERIFY_LOGIN_ACTIVITY = "intent_google_mfa_verify_loginActivity";
    public static final String INTENT_GOOGLE_MFA_VERIFY_TIME = "intent_google_mfa_verify_time";
    public static final String INTENT_GOOGLE_MFA_USERNAME = "intent_google_mfa_username";

    public static final String INTENT_GOOGLE_MFA_STATUS = "intent_google_mfa_status";

    public static final String DEVICE_PWD_RETRIEVE = "param_device_pwd_retrieve";

    /**
     * Plain function-name strings that must match the receiving side exactly; changing the text
     * here breaks the match without any error in this class.
     */
    public static final String JS_FUNCTION_CS_REFUND_FAIL = "cs_refund_fail";

    public static final String JS_FUNCTION_CS_REFUND_SUCCESS = "cs_refund_success";

    public static final String JS_FUNCTION_CS_REFUND_CANCEL = "cs_refund_cancel";

    public static final String JS_FUNCTION_CS_MEAL_BACK = "cs_meal_back";

    public static final String JS_FUNCTION_CS_BUY_SUCCESS = "cs_buy_success";

    public static final String JS_FUNCTION_CS_BUY_FAIL = "cs_buy_fail";

    /**
     * Uses camelCase "sendLog", unlike the snake_case "cs_" names above it.
     */
    public static final String JS_FUNCTION_SEND_LOG = "sendLog";

    public static final String PUSH_ALARM_TIME = "push_alarm_time";

    public static final String POSTBACK_RESULT = "postback_result";

    /**
     * Starts and ends with a slash, so base + PATH_LOAD_MESS + name yields one separator on each
     * side; a base that already ends in "/" gives "//".
     */
    public static final String PATH_LOAD_MESS = "/loadMessDir/";
    public static final String FILE_TYPE = "fileType";
    public static final String FILE_NAME = "fileName";
    public static final String FILE_NAME_MAX = "maxNameSize";
    public static final String DEVICE_SHARE_INFO = "device_share_info";
    public static final String IMAGE_HEIGHT = "imageHeight";
    public static final String USER_NAME = "userName";
    public static final String USER_PWD = "userPassword";
    public static final String FREE_LOGIN_USER_NAME = "nologinuser";
    public static final String FREE_LOGIN_USER_PWD = "nologinuser";
    public static final String RESULT = "result";
    public static final String SEARCH_DATE = "searchDate";
    public static final String IS_SET_DEFAULT_SHARE_CONFIG = "ISDSC";
    public static final String SHARE_CONFIG_PARAM = "shareConfigParam";
    public static final String SHARE_MODE = "shareMode";
    public static final String LIST = "intent_list";
    public static final String QR_TYPE = "qr_type";
    public static final String CHOICE_MODE = "choiceMode";
    public static final String DEVICE_TYPE = "device_type";
    public static final String DEVICE_CLOUD_TYPE = "intent_device_cloud_type";//设备云类型
    /**
     * Not final, unlike its neighbours, so its "DeviceNo" text can be replaced at runtime for
     * every reader.
     */
    public static String DEFAULT_DEVICE_NO = "DeviceNo";
    public static final String ALARM_DISARM_CURRENT_MODE = "currentMode";
    public static final String ALARM_DISARM_SUPPORTMASK = "supportmask";
    public static final String ALARM_DISARM_SCHEDULE = "schedule";
    public static final String ALARM_DISARM_TIME = "time";

    /**
     * Contiguous 0 to 3 with EM_DISARM_OFF as 3, not 0, so a zero check finds EM_DISARM_ON rather
     * than off.
     */
    public static final int EM_DISARM_ON = 0;
    public static final int EM_DISARM_ONCE = 1;
    public static final int EM_DISARM_SCHEDULE = 2;
    public static final int EM_DISARM_OFF = 3;

}
