/*
 * Central table of ARouter path strings, grouped by feature into nested objects so modules can
 * name each other's screens and providers without compile-time links. Most groups build their
 * paths from a private prefix, so the first path segment, which ARouter takes as the group,
 * matches that prefix. The S_, A_ and F_ name prefixes only sort the constants inside a group and
 * never appear in the path values. Lookups are plain string matches against the paths declared on
 * the targets, so a constant and its target must change together.
 */
package com.taltalia.core

interface Router {

    /**
     * 账号相关的路由
     */
    object Account {
        /**
         * Every constant below joins this prefix at compile time, so A_LOGIN becomes
         * "/account/login"; changing it moves the whole group at once.
         */
        private const val NAME = "/account/"

        const val S_ACCOUNT = "${NAME}serviceImpl"
        const val A_LOGIN = "${NAME}login"
        const val A_REGISTER = "${NAME}register"
        const val A_EMAIL_VERITY = "${NAME}emailVerity"
        const val A_GOOGLE_VERITY = "${NAME}googleVerity"
        const val A_USER_SETTING = "${NAME}userSetting"
    }

    /**
     * 添加设备界面的路由
     */
    object AddDevice {
        /**
         * Holds the full path as one literal, "/addDevice/", with nothing after the group segment.
         */
        const val A_DEVICE = "/addDevice/"
    }

    //劝退提醒界面
    object MeaasgeReminder {
        /**
         * Same single-literal form, "/meaasgeReminder/"; the spelling must match the target
         * exactly.
         */
        const val  A_Message = "/meaasgeReminder/"
    }
    //告警推送时间配置的路由
    object AlarmTimeConfig {
        private const val NAME = "/alarmPush/"

        /**
         * Resolves to "/alarmPush/timeConfig"; the group segment differs from the object name.
         */
        const val  ALARM_TimeConfig = "${NAME}timeConfig"
    }

    /**
     * 设备相关的路由
     */
    object DeviceManage {
        private const val NAME = "/deviceManage/"

        /**
         * S_DEVICE_MANAGE yields "/deviceManage/deviceManage", with the segment repeated.
         */
        const val S_DEVICE_MANAGE = "${NAME}deviceManage"
        const val S_DEVICE_FAVORITE_MANAGE = "${NAME}deviceFavorite"
        const val S_DEVICE_IPS_TALK = "${NAME}IpsTalkActivity"
        const val S_DEVICE_IPS_TALK_LANDSCAPE = "${NAME}LandscapeIpsTalkActivity"
        const val S_DEVICE_FAVORITE = "${NAME}ModifyFavoriteChannelActivity"

        const val F_DEVICE_LIST = "${NAME}deviceList"
        const val F_DEVICE_SHARE = "${NAME}deviceShare"
    }

    /**
     * 控制相关的路由
     */
    object DeviceConfig {
        private const val NAME = "/deviceConfig/"

        /**
         * Several groups declare an S_CONFIG, so call sites must qualify it with the enclosing
         * object; this one is "/deviceConfig/deviceConfigService".
         */
        const val S_CONFIG = "${NAME}deviceConfigService"
        const val S_REGION_SETTING = "${NAME}AlarmRegionSetting"
        const val S_ALARM_VOICE_SETTING = "${NAME}AlarmVoiceSetting"
        const val S_MANUAL_ALARM_VOICE_SETTING = "${NAME}ManualAlarmVoiceSetting"
        const val S_MODIFY_USER_INFO = "${NAME}ModifyUserInfo"
        const val S_MODIFY_CHANNEL_NAME = "${NAME}ModifyChannelName"

        const val A_PASSWORD_MODIFY = "${NAME}passwordModifyActivity"
        const val A_STATIC_IP = "${NAME}staticIpActivity"
        const val A_CLOUD_UPGRADE = "${NAME}cloudUpgradeIpActivity"
        const val A_ALARM_DISARMING = "${NAME}DeviceAlarmDisarmingModeSettingActivity"
    }

    /**
     * iot设备控制相关路由
     */
    object DeviceConfigIot {
        private const val NAME = "/deviceConfigIot/"

        /**
         * Resolves to "/deviceConfigIot/deviceConfigIotService", kept apart from
         * DeviceConfig.S_CONFIG only by the outer object and the prefix.
         */
        const val S_CONFIG = "${NAME}deviceConfigIotService"
    }

    /**
     * 设备网络设置相关的路由
     */
    object DeviceNetConfig {
        private const val NAME = "/deviceNetConfig/"

        /**
         * Resolves to "/deviceNetConfig/service".
         */
        const val S_CONFIG = "${NAME}service"
    }

    /**
     * 设备导入相关界面
     */
    object DeviceCompatHs {
        private const val NAME = "/deviceCompatHs/"

        const val A_IMPORT = "${NAME}importActivity"
    }

    /**
     * 二维码扫描相关的路由
     */
    object QrCodeScan {
        private const val NAME = "/qrcode/"

        /**
         * Resolves to "/qrcode/passwordRetrieval"; it differs from QvCode.S_SCAN, which sits under
         * "/qvcode/".
         */
        const val S_SCAN = "${NAME}passwordRetrieval"
    }

    /**
     * 添加设备相关的路由
     */
    object DeviceAdd {
        private const val NAME = "/deviceAdd/"

        /**
         * DeviceAdd and AddDevice are separate groups ("/deviceAdd/" vs "/addDevice/"), so their
         * paths never collide.
         */
        const val S_DEVICE_ADD = "${NAME}deviceAdd"

        const val A_LAN_SEARCH = "${NAME}LanSearchActivity"
        const val A_QR_SCAN = "${NAME}QrCodeScanActivity"
        const val A_MANUAL = "${NAME}ManualAddActivity"
    }

    /**
     * 扫码功能相关的路由
     */
    object QvCode {
        private const val NAME = "/qvcode/"

        const val S_SCAN = "${NAME}scan"
    }

    /**
     * 播放相关的路由
     */
    object Play {
        private const val NAME = "/play/"

        const val S_PLAY = "${NAME}play"

        const val F_PREVIEW = "${NAME}preview"
        const val F_REMOTE_PLAYBACK = "${NAME}remotePlayBack"
    }

    /**
     * 通用设置相关的路由
     */
    object Setting {
        private const val NAME = "/setting/"

        const val S_CONFIG = "${NAME}setting"

        const val S_NOTIFY = "${NAME}notify"
        const val S_DEVICE_TRANSFER = "${NAME}deviceTransfer"

        /**
         * S_CONFIG and F_CONFIG differ in suffix: "/setting/setting" versus "/setting/config".
         */
        const val F_CONFIG = "${NAME}config"
    }

    /**
     * 本地文件管理相关的路由
     */
    object LocalFileManage {
        private const val NAME = "/lfm/"

        const val S_LOCAL_FILE_MANAGE = "${NAME}manage"
        const val S_LOCAL_FILE_MANAGE_DETAILS = "${NAME}manageDetails"

        const val F_FILE_LIST = "${NAME}fileList"
    }

    /**
     * 云服务相关的路由
     */
    object Cloud {
        /**
         * The prefix is named GROUP here, but it is used the same way as NAME elsewhere.
         */
        private const val GROUP = "/cloud/"

        /**
         * Gives "/cloud/Function"; Main.S_MAIN uses the same "Function" suffix and only the group
         * tells them apart.
         */
        const val S_CLOUD = "${GROUP}Function"

        const val A_CLOUD_STORAGE_MANAGE = "${GROUP}CloudStorageManageActivity"
    }

    /**
     * 应用主界面相关的路由
     */
    object Main {
        private const val NAME = "/main/"

        const val S_MAIN = "${NAME}Function"

        const val A_MAIN = "${NAME}MainActivity"
        const val A_NOTICE = "${NAME}AppNoticeActivity"
        /**
         * Resolves to "/main/AppNewNoticeActivity", a separate route from A_NOTICE.
         */
        const val A_NOTICE_New = "${NAME}AppNewNoticeActivity"
    }

    /**
     * 告警相关的路由
     */
    object Alarm {
        private const val NAME = "/alarm/"

        const val S_ALARM = "${NAME}alarm"

        const val F_ALARM_LIST = "${NAME}alarmList"
        const val F_ALARM_MANAGER = "${NAME}alarmManager"
        const val F_ALARM_DEVICE_MESSAGE = "${NAME}deviceAlarmMessage"
    }

    /**
     * id传递的路由
     */
    object ID
    /**
     * 多画面相关的功能路由
     */
    object Multiple {
        private const val NAME = "/multiple/"

        const val S_MULTIPLE = "${NAME}setting"
        /**
         * Yields "/multiple/deviceManage", which does not clash with DeviceManage.S_DEVICE_MANAGE
         * because the groups differ.
         */
        const val S_MULTIPLE_MANAGE = "${NAME}deviceManage"

        const val F_MULTIPLE = "${NAME}config"
    }
    //设备搜索界面
    object Search {
        /**
         * Single literal "/search/", like AddDevice and MeaasgeReminder.
         */
        const val  A_Search = "/search/"
    }
}
