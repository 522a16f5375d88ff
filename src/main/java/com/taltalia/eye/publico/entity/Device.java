package com.taltalia.eye.publico.entity;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.taltalia.core.R;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.entity.subDevices.DeviceAttachmentInfo;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.entity.subDevices.SubDevice;
import com.taltalia.eye.publico.entity.subDevices.SubDeviceBean;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.core.common.SdkStatus;
import com.taltalia.eye.share.entity.ShareConfigParam;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.ShareAccess;
import com.taltalia.publico.utils.DataUtils;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvDataUtil;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.publico.utils.DataUtil;
import com.taltalia.shadow.mqtt.entity.QvShadowLockState;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Device extends PlayNode implements IType, Parcelable {

    /**
     * Values for deviceModel; 0 is the value the QvDevice constructor treats as missing, and in
     * that case it asks QvDeviceHelper to fill in the model and category.
     */
    public static final int DEVICE_MODEL_UNKNOWN = 0;
    // VDP设备
    public static final int DEVICE_MODEL_VDP = 1;
    // IOT设备
    public static final int DEVICE_MODEL_IOT = 2;
    // VSU设备
    public static final int DEVICE_MODEL_VSU = 3;

    public static final int DEVICE_STATE_SUCCESS = 0;
    public static final int DEVICE_STATE_FAIL = 1;
    public static final int DEVICE_STATE_UNKNOWN = -99;
    public static final int STATE_NORMAL = 1;
    public static final int STATE_ALL = 2;
    public static final int STATE_CHECK = 3;
    /**
     * Channel number constants: camera channels run from 1 to 4 and CCTV channels start at 100.
     */
    public static final int CHANNEL_ALL = 0;
    public static final int CHANNEL_CAMERA_1 = 1;
    public static final int CHANNEL_CAMERA_2 = 2;
    public static final int CHANNEL_CAMERA_3 = 3;
    public static final int CHANNEL_CAMERA_4 = 4;
    public static final int CHANNEL_CCTV_1 = 100;
    public static final int CHANNEL_CCTV_2 = 101;
    public static final int CHANNEL_CCTV_3 = 102;
    public static final int CHANNEL_CCTV_4 = 103;

    public static final String DEVICE_USER_NAME_OF_IP_ADD = "admin";
    public static final String PERMISSION_INIT = "init";
    public static final int DEVICE_ADD_TYPE_LOGIN = 0;                      // 默认有登录模式
    public static final int DEVICE_ADD_TYPE_NO_LOGIN = 1;                   // 默认无登录模式
    public static final int DEVICE_ADD_TYPE_LAN = 3;                        // 局域网添加方式
    public static final int DEVICE_ADD_TYPE_LAN_ADD = 4;                    // 局域网添加方式
    public static final int DEVICE_ADD_TYPE_IP_ADD = 5;                    // ipadd添加设备
    public static final int DEVICE_ADD_TYPE_SHARE_ACCESS_ID_ADD = 6;        // ShareAccess cloudId 方式添加设备
    public static final int DEVICE_ADD_TYPE_SHARE_ACCESS_IP_ADD = 7;        // ShareAccess ip 方式添加设备
    public static final int DEVICE_ADD_TYPE_UNKNOWN = -1;                   // 默认无效方式

    public final static int DEV_SOURCE_FROM_BIND = 0;
    public final static int DEV_SOURCE_FROM_SHARE = 1;

    /**
     * Named values for f1State; the field stays null until setF1State is called.
     */
    public static final int F1_STATE_DISABLE = 0;
    public static final int F1_STATE_OFF = 1;
    public static final int F1_STATE_ON = 2;

    // Ability Key start
    public static final int CONFIG_ABILITY_QUERY = 20;
    /**
     * These keys index positions in deviceConfigState and are read with getConfigState. They start
     * at 20, so they stay clear of the private CONFIG_ENABLE_* switches at 0 to 10 that share the
     * same long.
     */
    public static final int CONFIG_ABILITY_SD_CARD = 21;
    public static final int CONFIG_ABILITY_VIDEO_SWITCH = 22;
    public static final int CONFIG_ABILITY_VIDEO_FLIP = 23;
    public static final int CONFIG_ABILITY_VOLUME = 24;
    public static final int CONFIG_ABILITY_CALL = 25;
    public static final int CONFIG_ABILITY_LOCK_TIME = 26;
    public static final int CONFIG_ABILITY_RECORD_TIME = 27;
    public static final int CONFIG_ABILITY_SMD_PEDS = 28;
    public static final int CONFIG_ABILITY_SMD_VEHC = 29;
    public static final int CONFIG_ABILITY_DEVICE_CALL = 30;
    public static final int CONFIG_ABILITY_DEVICE_PRIVACY_MODE = 31;
    public static final int CONFIG_ABILITY_DEVICE_HDR = 32;
    public static final int CONFIG_ABILITY_NIGHT_VISION = 34;
    public static final int CONFIG_ABILITY_PET_TRACKING = 35;
    public static final int CONFIG_ABILITY_AES_PWD = 36;

    public @interface DevSource {

    }

    /**
     * 预览策略
     */
    public static final int PREVIEW_STRATEGY_LIVE = 0;
    public static final int PREVIEW_STRATEGY_DELAY_AUTO_SET = 5;

    public static final int MODE_NEAR_UNLOCK = 1;
    public static final int MODE_SHAKE_UNLOCK = 2;
    public static final int MODE_PREVIEW_PICTURE = 2;
    public static final int MODE_MANUAL_UNLOCK = 3;

    public static final int MODE_SCREEN_FULL = 0;
    public static final int MODE_SCREEN_RATION = 1;

    public static final int MODE_TALK_PUSH = 0;
    public static final int MODE_TALK_FULL_DUPLEX = 1;

    /*多账号显示方式*/
    public static final int MULTIPLE_ACCOUNT_ID = 3;   //with uid
    public static final int MULTIPLE_ACCOUNT_IP = 4;   //with ip

    /**
     * cloudType values; isShareAccessCloudIdDevice and isShareAccessIpDevice test the further raw
     * values 4 and 5, which have no constant here.
     */
    public static final int CLOUD_TYPE_QV = 1;
    public static final int CLOUD_TYPE_HS = 2;
    public static final int CLOUD_TYPE_LT = 3;

    public static final String DEV_TYPE_IPC = "IPC";
    public static final String DEV_TYPE_NVR = "NVR";
    public static final String DEV_TYPE_IPD = "IPD";
    public static final String DEV_TYPE_IOT = "IOT";
    public static final String DEV_TYPE_IOT_M = "IOT-M";
    public static final String DEV_TYPE_M = "IPC-M";
    public static final String DEV_TYPE_IPC_F = "IPC-F";
    public static final String DEV_TYPE_VDP = "IDS";
    public static final String DEV_TYPE_XVR = "XVR";
    public static final String DEV_TYPE_AC = "AC";
    public static final String DEV_TYPE_IPS = "IPS";
    public static final String DEV_TYPE_UVR = "UVR";

    //DeviceSwitchState
    private final static int DEVICE_SWITCH_STATE_DEVICE_SHOW_TYPE = 0;                      // 设备显示类型
    /**
     * Positions in deviceSwitchState: 0, 1, 2, 5, 30 and 31 are single flags. The preview stream
     * is written with start 3 and length 2, so the playback flag comes next at 5.
     */
    private final static int DEVICE_SWITCH_STATE_PLAYBACK_FILE_LIST_SHOW_TYPE = 1;          // 回放文件列表显示类型
    private final static int DEVICE_SWITCH_STATE_TALK_MODE_FULL_DUPLEX = 2;                 // 全双工
    private final static int DEVICE_SWITCH_STATE_PREVIEW_STREAM = 3;                        // 默认预览流
    private final static int DEVICE_SWITCH_STATE_PLAYBACK_STREAM = 5;                       // 回放流
    private final static int DEVICE_SWITCH_STATE_NO_PASSWORD_UNLOCK = 30;                   // 免密解锁
    private final static int DEVICE_SWITCH_STATE_BIOLOGICAL_UNLOCK = 31;                    // 生物识别解锁

    /**
     * Positions of flags inside devicePropertyStatus, read and written one at a time through
     * getProperty and setProperty.
     */
    private static final int PROPERTY_IS_FROM_SHARE = 0;
    private static final int PROPERTY_IS_BIND_TO_SERVICE = 1;
    private static final int PROPERTY_IS_LAN_MODE = 2;

    /**
     * Positions in deviceConfigState used by the setX and isX config switches; the long also holds
     * the public CONFIG_ABILITY_* keys at 20 and above.
     */
    private static final int CONFIG_ENABLE_MOTION_DETECTION = 0;
    private static final int CONFIG_ENABLE_MOVE_DETECTION = 1;
    private static final int CONFIG_ENABLE_VIDEO_SWITCH = 2;
    private static final int CONFIG_ENABLE_SUMMERTIME = 3;
    private static final int CONFIG_ENABLE_SCREEN_FLIP = 4;
    private static final int CONFIG_ENABLE_CRY_DETECTION = 5;
    private static final int CONFIG_ENABLE_HUMAN_DETECTION = 6;
    private static final int CONFIG_ENABLE_HUMAN_TRACE = 7;
    private static final int CONFIG_ENABLE_LED_LIGHT = 8;
    private static final int CONFIG_ENABLE_NEED_TIME_SYNC = 9;
    private static final int CONFIG_ENABLE_LOCAL_STORAGE = 10;


    private boolean openStatus;
    //设备名字
    private String deviceName;
    private Integer deviceCategory;//设备种类
    private String attachmentShowInfo;
    private String screenInfo;
    private String screenPlaybackInfo;
    private String channelsInfo;
    private Date date;
    private int isRead = -1;
    private String transparentBaseData;// 透传数据，根据不同拓展字段描述设备能力
    private String sdCardState;
    private List<QvDeviceVideoProgramInfo> videoProgramInfo;
    private List<QvDeviceAlarmProgramInfo> alarmProgramInfo;
    private Networkmode networkmode;     //网络模式
    private DeviceAlarmState deviceAlarmState;
    private long alarmState;

    /**
     * Nullable, so an unset state differs from all flags off. The private helpers read null as
     * every flag false and replace it with 0 before the first write.
     */
    private Long devicePropertyStatus; // 设备的属性状态，非用户可感知的属性
    private Long deviceSwitchState; // 设备的开关状态，可用户可感知

    /**
     * A primitive starting at 0, so every config and ability flag reads false until it is set or
     * the whole value is replaced through setDeviceConfigState.
     */
    private long deviceConfigState = 0; // Device 设置状态
    public boolean isSharing;
    protected int cloudType = CLOUD_TYPE_QV;
    /**
     * Database row number. When it is still null, save() copies it from a stored device with the
     * same addType and cid.
     */
    private Long no;                    // device no
    public String deviceDisarmStateTime;
    /**
     * Starts at -1 (DEVICE_ADD_TYPE_UNKNOWN) until a constructor or setAddType sets it; getKey
     * uses it as the prefix of the device key.
     */
    protected int addType = -1;        // 添加方式
    protected boolean isEncryptData = true;
    /**
     * Used together with addType for storage lookups and getKey; getCid turns null into an empty
     * string.
     */
    protected String cid;              // device cid
    /**
     * Starts as loopback. The QvDevice constructor overwrites it with the record's ip, or with the
     * share domain for share-access IP devices.
     */
    private String ip = "127.0.0.1";                // local mode ip address
    protected String devUserName = "adminapp";          // local mode username
    protected int streamPort;         // local mode stream port

    protected int cgiPort;          // local mode cgi port

    protected String devPassword;          // local mode password
    @SdkStatus.DevOnlineState
    protected volatile int devOnlineState = -1;        // device online status
    private int isDefaultOutAuthCode = -1;
    private int shareNum = -1;          // 分享过的人数
    private int shareLimits = -1;       // 能分享的次数限制
    /**
     * Last non-negative value passed to setStatus. isP2pShowOnline reads it instead of the live
     * status object, so the last known value survives a negative status.
     */
    private int showStatus = 0;
    protected int deviceModel;         // 设备型号，0表示未知
    private String accountId;            // 连接的账户Id
    private String deviceType;          // 设备型号串
    private List<Channel> channelList;
    private int channelNum;             // 设备通道个数
    private String memoName;
    private DeviceAbility deviceAbility; // had init DeviceAbility
    private DevicePermissionInfo devicePermissionInfo; // support permission function info
    private QvDeviceOnlineStatus status;
    private String type;
    private int motionDetectionSensitivity;
    private String motionDetectionRange;
    private int crySensitivity;
    private String mac;
    private String currentVersion;
    private String currentVersionReleaseTime;
    private String latestVersion;
    private String latestVersionReleaseTime;
    private int upgradeStatus;
    private String timeZone = "";//时区
    private String ssid;
    private int rssi;
    private int tfCardId;
    private int videoProgram = -1;
    private String lanModeId;
    private boolean isConnectInner;
    private boolean isExpand;
    private DeviceBatterInfo batterInfo;
    private String mask;
    private String gateWay;
    /**
     * -1 until it is set; isAcceptShare treats -1 the same as 1.
     */
    private int shareStatus = -1;
    private int infraredLightMode = -1;     //默认-1为无效
    private String tvChannel = "";
    /**
     * -1 means no channel has been chosen, and getCurrentShowChannel then falls back to the first
     * channel in the list.
     */
    private int currentChannelNo = -1; //当前播放通道号

    private int httpPort;//普通web端口
    private int httpsPort;//https端口
    private int port;
    private boolean isSupportDirectConn; //是否是直连设备
    private int fps;

    public String deviceCurrentTime = "";
    public boolean isTransfer = false;

    private String periods;
    private String weekdays;
    private String authCode;
    private String shareMode;
    private String permission;
    private String userId;
    private String unlockPassword;
    private SimpleDateFormat simpleDateFormat;

    private boolean alarmOpenSwitch;
    private boolean telegramAlarmOpenSwitch;
    private String telegramAlarmOpenSwitchId;
    private boolean summerTimeConfig;
    private boolean currentNetworkWired;
    private Boolean audiocodec;
    private QvAlarmConfig motionAlarmConfig;
    private QvAlarmConfig humanDetectionAlarmConfig;
    private QvNetworkConfigInfo networkConfigInfo;

    private String isSupportConfig = "false";
    private boolean isSetNotFisheyeDevice = false;
    private String fisheyeDeviceModel = "";
    private Integer f1State = null;
    private boolean isShowRightArrow = false;
    private boolean switchPermission = false;
    private boolean hdrState = false;
    private boolean AudioRecordingState = false;
    private boolean isDirectSwitch = false;
    private boolean deviceCallState = false;
    private boolean deviceManualPrivacyModeState = false;

    private Integer Disarm = null;
    public Integer pedssmd = null;
    public Integer vehcsmd = null;
    public Integer bycysmd = null;
    private Integer AudioSet = null;
    public Integer mqtt = null;
    public Integer sip = null;

    public int isUploadSiren = -99;  //是否上传报警结果
    public int isSupportAlarmVoice = -99;  //报警声音是否可配置
    public int bluetoothUnlockMode = 1;  //手机蓝牙解锁方式

    public int isQuickUnlock = 1;  //智能快开锁

    public int isOpenBluetoothUnlock = 0;  //是否开启蓝牙解锁

    private List<String> linkList = new ArrayList<>();
    public List<QvShadowLockState> lockStatesList;

    private volatile int currentCheckState = STATE_ALL;

    public int disarmState = -1;  // 是否布防
    private Integer dotxState = null;    // 配置dotx状态
    private Integer deviceBindState = null; // IPC绑定状态
    public Integer smdex = null;
    public Integer ppex = null;

    private int notshowcloud = -1;//服务器是否展示
    private String needAesPwd = "";    // 是否带修改密码
    public boolean isIpDeviceSupportAuth = false;
    public boolean isIpSpeakDeviceTalk = false;
    public ShareConfigParam shareConfigParam;

    private QvDeviceSmartSwitchInfo smartSwitchInfo;

    private String ipAddUid;
    private DeviceAttachmentInfo deviceAttachmentInfo;
    /**
     * Service-side attachment info, kept apart from the local deviceAttachmentInfo. It feeds
     * getSubChannelList, the camera and CCTV counts and isSingleChannelDevice, and save() persists
     * it after the device. Volatile, so a reset on one thread is seen by readers on others.
     */
    private volatile DeviceAttachmentInfo deviceServiceAttachmentInfo;

    private String defaultOutAuthCode;
    private String domain;   //分享域名

    private List<SubChannel> showSubChannel = new ArrayList<>();

    public volatile int isSupportHumanTrackState = -99;  //是否支持人形移动跟踪

    private ShareAccess shareAccess;
    public int shareAccessState = -1;
    protected int shareAccessDevOnlineState = -1;    //免密分享设备在线状态

    /**
     * Reads one flag from devicePropertyStatus through DataUtil. A null status, as on a fresh
     * Device or after setDevicePropertyStatus(null), reads as false for every flag.
     */
    private boolean getProperty(int property) {
        return devicePropertyStatus == null ? false : DataUtil.getLongState(devicePropertyStatus, property);
    }

    /**
     * Starts from 0 when the status is null, so setting one flag on a fresh Device leaves every
     * other property flag false.
     */
    private void setProperty(int property, boolean state) {
        if (devicePropertyStatus == null) {
            devicePropertyStatus = 0L;
        }
        devicePropertyStatus = DataUtil.setLongState(devicePropertyStatus, property, state);
    }

    /**
     * Single-flag read from deviceSwitchState; false for every position while the switch state is
     * null.
     */
    private boolean getSwitchState(int configId) {
        return deviceSwitchState == null ? false : DataUtil.getLongState(deviceSwitchState, configId);
    }

    /**
     * Reads a field of the given length starting at start, and returns 0 when nothing is stored;
     * getPreviewStream then maps that 0 to its default.
     */
    private int getSwitchState(int start, int length) {
        return deviceSwitchState == null ? 0 : QvDataUtil.getLongState(deviceSwitchState, start, length);
    }

    /**
     * Begins from 0 when the switch state is null, so the first write of one flag leaves all other
     * switch flags false.
     */
    private void setSwitchState(int configId, boolean state) {
        if (deviceSwitchState == null) {
            deviceSwitchState = 0L;
        }
        deviceSwitchState = DataUtil.setLongState(deviceSwitchState, configId, state);
    }

    /**
     * Same null-to-0 start as the single-flag setter; the preview stream uses this with start 3
     * and length 2.
     */
    private void setSwitchState(int start, int length, int value) {
        if (deviceSwitchState == null) {
            deviceSwitchState = 0L;
        }
        deviceSwitchState = QvDataUtil.setLongState(deviceSwitchState, start, length, value);
    }

    /**
     * Leaves every field at its declared default: addType -1, cloudType QV, ip loopback,
     * devUserName "adminapp" and null bit sets.
     */
    public Device() {
    }

    /**
     * Reads exactly the fields writeToParcel writes, in the same order; changing one side without
     * the other shifts every later value. The nullable category comes after a presence byte, and
     * every other field keeps its declared default.
     */
    protected Device(Parcel in) {
        cid = in.readString();
        deviceName = in.readString();
        deviceType = in.readString();
        deviceModel = in.readInt();
        if (in.readByte() == 0) {
            deviceCategory = null;
        } else {
            deviceCategory = in.readInt();
        }
        cloudType = in.readInt();
        userId = in.readString();
        shareStatus = in.readInt();
    }

    public Device(String deviceName, String cid) {
        this.deviceName = deviceName;
        this.cid = cid;
    }

    /**
     * Copies identity, connection, sharing and state fields from another Device. Most strings are
     * read through getters that turn null into "", so the copy holds "" where the source held
     * null. Fields not listed, such as ip, cgiPort, cloudType, channelList and online state, keep
     * their defaults. Both devices share the same attachment info objects.
     */
    public Device(Device device) {
        cid = device.getCid();
        devPassword = device.getDevPassword();
        addType = device.getAddType();
        devUserName = device.getDevUserName();
        streamPort = device.getStreamPort();
        deviceModel = device.getDeviceModel();
        deviceName = device.getDeviceName();
        transparentBaseData = device.getTransparentBaseData();
        defaultOutAuthCode = device.getDefaultOutAuthCode();
        accountId = device.getAccountId();
        permission = device.getPermission();
        weekdays = device.getWeekdays();
        periods = device.getPeriods();
        authCode = device.getAuthCode();
        userId = device.getUserId();
        devicePropertyStatus = device.getDevicePropertyStatus();
        deviceConfigState = device.getDeviceConfigState();
        deviceCategory = device.getDeviceCategory();
        httpPort = device.getHttpPort();
        httpsPort = device.getHttpsPort();
        isSupportDirectConn = device.isSupportDirectConn();
        deviceAttachmentInfo = device.getDeviceAttachmentInfo();
        deviceServiceAttachmentInfo = device.getDeviceServiceAttachmentInfo();
        shareMode = device.getShareMode();
        isSupportConfig = device.getIsSupportConfig();
        ipAddUid = device.getIpAddUid();
    }

    /**
     * Builds a device from a service record; a null record leaves every field at its declared
     * default. cloudType, model and category are set before the share-access and fisheye checks
     * below read them, so this order must be kept.
     */
    public Device(QvDevice qvDevice) {
        if (qvDevice == null) {
            return;
        }
        isSupportConfig = qvDevice.getIsSupportConfig();
        ipAddUid = qvDevice.getIpAddUid();
        cid = qvDevice.getUmid();
        deviceName = qvDevice.getDevName();
        devPassword = qvDevice.getPassword();
        authCode = qvDevice.getAuthCode();
        transparentBaseData = qvDevice.getTransparentBasedata();
        defaultOutAuthCode = qvDevice.getDefaultOutAuthcode();
        isDefaultOutAuthCode = qvDevice.getIsDefaultOutAuthcode();
        shareNum = qvDevice.getShareNum();
        shareLimits = qvDevice.getShareLimits();
        accountId = qvDevice.getAccountId();
        memoName = qvDevice.getMemoName();
        shareStatus = qvDevice.getShareState();
        permission = qvDevice.getPowers();
        periods = qvDevice.getPeriods();
        weekdays = qvDevice.getWeekdays();
        deviceModel = qvDevice.getDeviceModel();
        deviceType = qvDevice.getModel();
        // Never below 1: a record that reports 0 channels gets 1, so the numbered-channel loop
        // below creates at least one channel.
        channelNum = Math.max(qvDevice.getChannelNum(), 1);
        cloudType = qvDevice.getCloudType();
        // HS-cloud records supply the username here. For other records devUserName keeps its
        // default unless the local-mode or share-access branches below set it.
        if (qvDevice.isHsDevice()) {
            devUserName = qvDevice.getUsername();
        }
        deviceCategory = qvDevice.getDeviceCategory();
        // Local-mode records become IP-added devices with their own ip, ports and username, and
        // parseQvDevice reverses this by setting local mode from isIpAdd. All other records take
        // the app-wide auth mode as their add type.
        if (qvDevice.isLocalMode()) {
            addType = DEVICE_ADD_TYPE_IP_ADD;
            ip = qvDevice.getIp();
            streamPort = qvDevice.getPort();
            cgiPort = qvDevice.getCgiPort();
            devUserName = qvDevice.getUsername();
        } else {
            addType = AppVariate.getAuthMode();
        }
        httpPort = qvDevice.getHttpPort();
        httpsPort = qvDevice.getHttpsPort();
        isSupportDirectConn = qvDevice.isDerectMode();
        // These calls create devicePropertyStatus from null. A record with a non-empty password
        // counts as bound to the service.
        setProperty(PROPERTY_IS_FROM_SHARE, qvDevice.getFromShare() == 1);
        setProperty(PROPERTY_IS_BIND_TO_SERVICE, !TextUtils.isEmpty(qvDevice.getPassword()));
        // When the service gives no model, the helper fills it and the category in on the QvDevice,
        // and the values are read back from there.
        if (deviceModel == DEVICE_MODEL_UNKNOWN) {
            QvDeviceHelper.getInstance().setDeviceModelInfo(qvDevice);
            deviceModel = qvDevice.getDeviceModel();
            deviceCategory = qvDevice.getDeviceCategory();
        }
        shareMode = qvDevice.getShareMode();
        // Channels from the service list are linked back to this device. With no list, channels
        // are numbered 1 to channelNum, for example 1, 2, 3 and 4 when channelNum is 4. Each
        // channel's picture is on unless this is a fisheye device, whose fisheye state sets it.
        if (qvDevice.getChannelList() != null && qvDevice.getChannelList().size() > 0) {
            for (QvDevice.Channel qvChannel : qvDevice.getChannelList()) {
                Channel channel = new Channel(qvDevice, qvChannel);
                channel.setDevice(this);
                // isFishDevice runs here before the service attachment info is set below. For
                // shared devices, getChannelNum at this point can only see the one-entry fallback
                // sub-channel list.
                channel.isFishEyeEnable = !isFishDevice();
                getChannelList().add(channel);
            }
        } else {
            for (int i = 1; i <= channelNum; i++) {
                Channel channel = new Channel(this, i);
                channel.isFishEyeEnable = !isFishDevice();
                getChannelList().add(channel);
            }
        }
        // Wraps the record's attachment info with a reference to this device. The result becomes
        // the service copy read by getSubChannelList and the single-channel checks.
        if (qvDevice.getQvDeviceAttachmentInfo() != null) {
            QvDeviceAttachmentInfo qvDeviceAttachmentInfo = qvDevice.getQvDeviceAttachmentInfo();
            setDeviceServiceAttachmentInfo(new DeviceAttachmentInfo(qvDeviceAttachmentInfo, this));
        }
        if (qvDevice.getShareAccess() != null) {
            setShareAccess(qvDevice.getShareAccess());
        }
        // ip is taken from the record here for every non-null record, not only local-mode ones,
        // replacing the loopback default.
        domain = qvDevice.getDomain();
        ip = qvDevice.getIp();
        // Share-access IP devices (cloudType 5) use the share domain as their ip and take the
        // credentials and stream port from the record. Cloud-ID share devices (cloudType 4) take
        // only the credentials.
        if (isShareAccessIpDevice()) {
            ip = domain;
            devUserName = qvDevice.getUsername();
            devPassword = qvDevice.getPassword();
            streamPort = qvDevice.getPort();
        }
        if (isShareAccessCloudIdDevice()) {
            devUserName = qvDevice.getUsername();
            devPassword = qvDevice.getPassword();
        }
    }

    /**
     * Parcelable factory that rebuilds devices through the Parcel constructor, so it restores only
     * the parcelled fields.
     */
    public static final Creator<Device> CREATOR = new Creator<Device>() {

        @Override
        public Device createFromParcel(Parcel in) {
            return new Device(in);
        }

        @Override
        public Device[] newArray(int size) {
            return new Device[size];
        }
    };

    /**
     * Two devices are equal when cid, addType and name all match. The getters turn a null cid or
     * name into "", so null fields compare as empty strings. cloudType, channels and other fields
     * are ignored.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof Device) {
            Device device = (Device) o;
            return getCid().equals(device.getCid()) && addType == device.getAddType() && getDeviceName().equals(device.getDeviceName());
        }
        return false;
    }

    /**
     * Creates a Channel for the given number without adding it to the channel list.
     */
    public Channel convertChannel(int channelNo) {
        return new Channel(this,channelNo);
    }

    /**
     * Returns the first channel, or null when the list is empty. getChannelList creates the list
     * on first use, so the size check never meets a null list.
     */
    public Channel getOnlyChannel() {
        if (getChannelList().size()<=0) {
            return null;
        }
        return getChannelList().get(0);
    }

    /**
     * Builds a sub-channel with id 0, code "cctv_0" and the device password. The name appends
     * ":zero" to the device name, so "Front" becomes "Front:zero". The result is not added to
     * showSubChannel or to any other list.
     */
    public SubChannel generateZeroSubChannel() {
        SubChannel subChannel = new SubChannel(this);
        subChannel.setCode("cctv_" + 0);
        subChannel.setName(deviceName + ":zero");
        subChannel.setId(0);
        subChannel.setType(0);
        subChannel.setSubType(1);
        subChannel.setEnable(true);
        subChannel.setVisibility(true);
        subChannel.setSource(0);
        subChannel.setPassword(devPassword);
        subChannel.setTalkEnable(false);
        subChannel.setVideoEnable(true);
        subChannel.setCctvType(3);
        subChannel.setPreviewStream(1);
        return subChannel;
    }

    /**
     * 生成告警子通道
     */
    public SubChannel generateAlarmInSubChannel() {
        // Takes the localized alarm-input label from app resources through QvBaseApp. Unlike the
        // zero sub-channel, it sets no id, code or password.
        SubChannel subChannel = new SubChannel(this);
        subChannel.setName(deviceName + ":" + QvBaseApp.getInstance().getString(R.string.taltalia_key_AlarmInput));
        subChannel.setType(0);
        subChannel.setSubType(7);
        subChannel.setEnable(true);
        subChannel.setVisibility(true);
        subChannel.setSource(0);

        return subChannel;
    }

    public long getDeviceConfigState() {
        return deviceConfigState;
    }

    /**
     * Reads a position from deviceConfigState. Used for both the private CONFIG_ENABLE_* switches
     * and the public CONFIG_ABILITY_* keys.
     */
    public boolean getConfigState(int configId) {
        return DataUtil.getLongState(deviceConfigState, configId);
    }

    /**
     * Replaces every config and ability flag at once; the per-flag setters build on whatever value
     * is stored here.
     */
    public void setDeviceConfigState(long deviceConfigState) {
        this.deviceConfigState = deviceConfigState;
    }

    /**
     * True once position 20 (CONFIG_ABILITY_QUERY) has been set in deviceConfigState.
     */
    public boolean haveQueryConfigAbilityInfo() {
        return getConfigState(CONFIG_ABILITY_QUERY);
    }

    public List<SubChannel> getShowSubChannelList() {
        return showSubChannel;
    }

    public void setShowSubChannel(List<SubChannel> showSubChannel) {
        this.showSubChannel = showSubChannel;
    }

    /**
     * Deletes the local and service attachment copies before the device itself through
     * PlayNode.delete. The return value comes only from the device delete.
     */
    @Override
    public boolean delete() {
        if (deviceAttachmentInfo != null) {
            deviceAttachmentInfo.delete();
        }
        if (deviceServiceAttachmentInfo != null) {
            deviceServiceAttachmentInfo.delete();
        }
        return super.delete();
    }

    /**
     * Deletes each stored channel, then empties the in-memory list. The result is the last
     * channel's delete result, and true when there were no channels.
     */
    public boolean deleteChannelList() {
        boolean result = true;
        if (getChannelList().size() > 0) {
            for (Channel item : getChannelList()) {
                result = item.delete();
            }
            getChannelList().clear();
        }
        return result;
    }

    @Override
    public boolean save() {
        // When no is unset, takes the number of a stored device with the same addType and cid, so
        // this device gets that stored row's number.
        if (no == null) {
            Device device = AppDatabase.getDevice(addType, this.getCid());
            if (device != null) {
                setNo(device.getNo());
            }
        }
        boolean result = super.save();
        // The service attachment info is saved only after the device save succeeds and a row
        // number is known.
        if (result) {
            if (no != null) {
                if (deviceServiceAttachmentInfo != null) {
                    deviceServiceAttachmentInfo.save();
                }
            }
        }
        return result;
    }

    public int getAddType() {
        return addType;
    }

    public void setAddType(int addType) {
        this.addType = addType;
    }


    public boolean isEncryptData() {
        return isEncryptData;
    }

    public void setEncryptData(boolean encryptData) {
        isEncryptData = encryptData;
    }

    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }

    public boolean isOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(boolean openStatus) {
        this.openStatus = openStatus;
    }

    /**
     * Stores "" back into cid when it is null, so this getter changes the field; getKey and equals
     * rely on it not returning null.
     */
    public String getCid() {
        if (cid == null) {
            cid = "";
        }
        return cid;
    }

    public void setCid(String cid) {
        this.cid = cid;
    }

    /**
     * Unlike getCid, returns "" without storing it, so deviceName itself stays null.
     */
    public String getDeviceName() {
        if (deviceName == null) {
            return "";
        }
        return deviceName;
    }

    public void setDeviceName(String deviceName) {
        this.deviceName = deviceName;
    }

    public String getPermission() {
        if (permission == null) {
            permission = "";
        }
        return permission;
    }

    public void setPermission(String permission) {
        this.permission = permission;
    }

    public int getCloudType() {
        return cloudType;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }


    public String getUserId() {
        if (userId == null) {
            userId = "";
        }
        return userId;
    }


    public void setUserId(String userId) {
        this.userId = userId;
    }


    public Long getDevicePropertyStatus() {
        return devicePropertyStatus;
    }



    public void setDevicePropertyStatus(Long devicePropertyStatus) {
        this.devicePropertyStatus = devicePropertyStatus;
    }


    /**
     * Built lazily: shared devices use their permission string and owned devices get "9999". The
     * cached object stays until resetDevicePermissionInfo or setDevicePermissionInfo replaces it.
     */
    public DevicePermissionInfo getDevicePermissionInfo() {
        if (devicePermissionInfo == null) {
            devicePermissionInfo = new DevicePermissionInfo(isShareDevice() ? permission : "9999");
        }
        return devicePermissionInfo;
    }

    /**
     * Alarm support is off for HS-cloud devices in no-login mode, for share-access IP devices
     * (cloudType 5) and for IP-added devices; every other device supports it.
     */
    public boolean isSupportAlarm() {
        if (AppVariate.isNoLoginMode() && isHsCloudDevice() ) {
            return false;
        }
        if (isShareAccessIpDevice()) {
            return false;
        }
        return !isIpAdd();
    }

    /**
     * True when devOnlineState is 1, -1 (the initial value) or -2.
     */
    public boolean getCategoryImageResNotYrtQuery() {
        return devOnlineState == 1 || devOnlineState == -1 || devOnlineState == -2;
    }

    /**
     * Returns false only for VSU-model devices whose ability lacks record download. Every other
     * device returns true, including non-VSU devices without that ability.
     */
    public boolean supportDownloadRemoteVideo() {
        if (getDeviceAbility().isSupportRecordDownload()) {
            return true;
        } else {
            if (getDeviceModel() == DEVICE_MODEL_VSU) {
                //vsu设备不可下载
                return false;
            }
        }
        return true;
    }

    public void setDevicePermissionInfo(DevicePermissionInfo devicePermissionInfo) {
        this.devicePermissionInfo = devicePermissionInfo;
    }

    /**
     * Clears the cached ability; the next getDeviceAbility call rebuilds it from the current cid
     * and base data.
     */
    public void resetAbilityInfo() {
        deviceAbility = null;
    }


    /**
     * For sub-shared devices, each non-null sub-channel resets its own info and the device-level
     * cache stays in place. Otherwise the device cache is cleared, and getDevicePermissionInfo
     * rebuilds it on the next call.
     */
    public void resetDevicePermissionInfo() {
        if (isSubShareDevice()) {
            for (SubChannel subChannel : getSubChannelList()) {
                if (subChannel != null) {
                    subChannel.resetSubDevicePermissionInfo();
                }
            }
        } else {
            this.devicePermissionInfo = null;
        }
    }

    /**
     * Drops the service copy, so the service-based getters fall back: sub-channels to the
     * one-entry list, camera count to 1 and CCTV count to 0.
     */
    public void resetServiceDeviceAttachmentInfo() {
        deviceServiceAttachmentInfo = null;
    }

    public QvDeviceOnlineStatus getStatus() {
        return status;
    }

    /**
     * Always stores the live status, but showStatus only follows non-negative values: status 3
     * followed by -1 leaves showStatus at 3.
     */
    public void setStatus(QvDeviceOnlineStatus status) {
        this.status = status;
        if (status.getStatus() >= 0) {
            showStatus = status.getStatus();
        }
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }


    /**
     * Shared non-VDP devices report their sub-channel count when sub-sharing is enabled app-wide,
     * and that count is 1 when no service info exists. VDP devices report the size of their
     * channel list, and all others report channelNum. A shared device with three service
     * sub-channels reports 3 even when channelNum is 1.
     */
    public int getChannelNum() {
        if (!isVdpDevice() && AppConfig.IS_SUPPORT_SUB_SHARE && isShareDevice() && getSubChannelList().size() > 0) {
            return getSubChannelList().size();
        } else {
            return isVdpDevice() ? getChannelList().size() : channelNum;
        }
    }

    public void setChannelNum(int channelNum) {
        this.channelNum = channelNum;
    }


    public String getMemoName() {
        if (memoName == null) {
            memoName = "";
        }
        return memoName;
    }



    /**
     * An unset share status (-1) counts as accepted, so devices never marked otherwise pass.
     */
    public boolean isAcceptShare() {
        return getShareStatus() == -1 || getShareStatus() == 1;
    }


    /**
     * Bound means LAN mode, bound to the service or LAN-added; isIpOrBindToServer below also
     * accepts IP-added devices.
     */
    public boolean isBindDevice() {
        return isLocalMode() || isBingToSever() || isLanAddType();
    }

    public boolean isIpOrBindToServer() {
        return isLocalMode() || isBingToSever() || isLanAddType() || isIpAdd();
    }

    /**
     * LAN connection covers add types 3 (LAN mode), 4 (LAN add) and 5 (IP add).
     */
    public boolean isLanConnect() {
        return isLocalMode() || isLanAddType() || addType == DEVICE_ADD_TYPE_IP_ADD;
    }

    /**
     * Owned devices pass whatever their share status; shared devices pass only when accepted.
     */
    public boolean isBindOrAcceptShare() {
        return !isFromShare() || isAcceptShare();
    }

    public boolean isFromShare() {
        return getProperty(PROPERTY_IS_FROM_SHARE);
    }

    public void setFromShare(boolean fromShare) {
        setProperty(PROPERTY_IS_FROM_SHARE, fromShare);
    }

    /**
     * Reads the same property flag as isFromShare.
     */
    public boolean isShareDevice() {
        return isFromShare();
    }

    public boolean isBingToSever() {
        return getProperty(PROPERTY_IS_BIND_TO_SERVICE);
    }

    public void setBingToSever(boolean bingToSever) {
        setProperty(PROPERTY_IS_BIND_TO_SERVICE, bingToSever);
    }

    /**
     * Needs an IP-added or bound device whose service attachment info exists and reports a
     * modifiable device.
     */
    public boolean isShowDeviceAttachmentAble() {
        return isIpOrBindToServer() && getDeviceServiceAttachmentInfo() != null && getDeviceServiceAttachmentInfo().isHaveModifyDevice();
    }

    public DeviceAttachmentInfo getDeviceServiceAttachmentInfo() {
        return deviceServiceAttachmentInfo;
    }

    /**
     * Categories 5 and 11, the same values that isUvrDevice and isNvrDevice test separately.
     */
    public boolean isXvrDevice() {
        return deviceCategory != null && (deviceCategory == 5 || deviceCategory == 11);
    }

    public String getLanModeId() {
        return lanModeId;
    }

    public void setLanModeId(String lanModeId) {
        this.lanModeId = lanModeId;
    }

    /**
     * Looks in the preferred attachment info, local first and then service, for a sub-device of
     * type 4 and sub-type 0. Unlike isF1Enable, it does not check whether that sub-device is
     * enabled.
     */
    public boolean isSupportSmartSwitch() {
        DeviceAttachmentInfo deviceAttachmentInfo = getUseDeviceAttachmentInfo();
        if (deviceAttachmentInfo != null) {
            for (SubDevice subDevice : deviceAttachmentInfo.getSubDeviceList()) {
                if (subDevice.getType() == 4 && subDevice.getSubType() == 0) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Needs a sub-device of type 4 and sub-type 1 that is also enabled; with no attachment info
     * the result is false.
     */
    public boolean isF1Enable() {
        DeviceAttachmentInfo deviceAttachmentInfo = getUseDeviceAttachmentInfo();
        if (deviceAttachmentInfo != null) {
            for (SubDevice subDevice : deviceAttachmentInfo.getSubDeviceList()) {
                if (subDevice.getType() == 4 && subDevice.getSubType() == 1 && subDevice.isEnable()) {
                    return true;
                }
            }
        }
        return false;
    }

    public String getIpAddUid() {
        return ipAddUid;
    }

    public void setIpAddUid(String ipAddUid) {
        this.ipAddUid = ipAddUid;
    }

    public boolean isLocalMode() {
        return addType == DEVICE_ADD_TYPE_LAN;
    }

    public boolean isIpAdd() {
        return addType == DEVICE_ADD_TYPE_IP_ADD;
    }

    public boolean isLanAddType() {
        return addType == DEVICE_ADD_TYPE_LAN_ADD;
    }

    public boolean isQvCloudDevice() {
        return cloudType == CLOUD_TYPE_QV;
    }

    public boolean isHsCloudDevice() {
        return cloudType == CLOUD_TYPE_HS;
    }

    public boolean isLtDevice() {
        return cloudType == CLOUD_TYPE_LT;
    }

    public boolean isSupportDirectConn() {
        return isSupportDirectConn;
    }

    /**
     * 是否为IPC设备
     */
    public boolean isIpcDevice() {
        // && binds tighter than ||, so this reads as (VSU, one channel, not NVR, UVR or multi-IPC)
        // or an IPC category from 6 to 10 on any model. A VSU with category 7 and four channels
        // still counts, through the category branch.
        return getDeviceModel() == Device.DEVICE_MODEL_VSU && getChannelNum() == 1 && !isNvrDevice() && !isUvrDevice() && !isMultiIpcDevice() || isIpcForCategory();
    }

    public boolean isIpcForCategory() {
        return getDeviceCategory() != null &&
                (getDeviceCategory() == 6
                        || getDeviceCategory() == 7
                        || getDeviceCategory() == 8
                        || getDeviceCategory() == 9
                        || getDeviceCategory() == 10
                );
    }

    public boolean isMultiIpcForCategory() {
        return getDeviceCategory() != null && getDeviceCategory() == 14;
    }

    public boolean isMultiIotForCategory() {
        return getDeviceCategory() != null && getDeviceCategory() == 15;
    }

    /**
     * Broader than isOnline: also true when the SDK state shows online, or when the status value
     * is 1 or 3.
     */
    public boolean isMultiIotOnlineIot() {
        return isOnline() || isShowOnline() || (status != null && (status.getStatus() == 1 || status.getStatus() == 3));
    }

    /**
     * 是否多ipc多通道设备
     */
    public boolean isMultiIpcDevice() {
        return getDeviceModel() == Device.DEVICE_MODEL_VSU && isMultiIpcForCategory();
    }

    /**
     * 不带报警配置的IpcOrIot设备
     */
    public boolean isIpcOrIotOrFishEyeNoAttachDevice() {
        // Shared devices also pass when shared with mode "whole". Otherwise the result is true for
        // IPC, IoT or fisheye devices whose ability lacks attachment info, and for VDP or AC
        // devices whatever their ability.
        if (isShareDevice()) {
            return
                    ((isIpcDevice() || isIotDevice() || isFishDevice()) && !this.getDeviceAbility().isSupportAttachmentInfo()
                            || isVdpDevice()
                            || isAcDevice())
                            || (!TextUtils.isEmpty(shareMode) && shareMode.equals("whole"));
        }
        return ((isIpcDevice() || isIotDevice() || isFishDevice()) && !this.getDeviceAbility().isSupportAttachmentInfo() || isVdpDevice() || isAcDevice());
    }

    public boolean isAcDevice() {
        return getDeviceCategory() != null && getDeviceCategory() == 19;
    }

    /**
     * Four conditions must all hold: not multi-IPC; not an IP-added 2-channel device; either a
     * multi-channel VSU with an IPC category or a category-17 VSU; and no thermal-image ability.
     * An owned cloud-added VSU with category 6 and channelNum 2 gives true, while the same device
     * IP-added gives false.
     */
    public boolean isFishDevice() {
        return !isMultiIpcDevice() &&
                (!(getChannelNum() == 2 && isIpAdd())) &&
                ((getDeviceModel() == Device.DEVICE_MODEL_VSU && getChannelNum() > 1 && isIpcForCategory()) || isFishDeviceV2()) &&
                !getDeviceAbility().isSupportIsThermalImageIPC();
    }

    public boolean isFishDeviceV2() {

        return getDeviceModel() == Device.DEVICE_MODEL_VSU
                && getDeviceCategory() == 17;
    }

    /**
     * 多通道设备上是否显示魔方按钮
     */
    public boolean isMultiFourIpcDevice() {
        // Uses the raw channelNum field rather than getChannelNum, so share sub-channel counts
        // don't affect the result.
        return getDeviceModel() == Device.DEVICE_MODEL_VSU && isMultiIpcForCategory() && channelNum == 4;
    }

    /**
     * 单IOT设备
     */
    public boolean isIotDevice() {
        return deviceModel == Device.DEVICE_MODEL_IOT && !isHsCloudDevice();
    }

    public boolean isIpsDevice() {
        return getDeviceModel() == Device.DEVICE_MODEL_VSU && getDeviceCategory() == 16;
    }

    public boolean isIpcOrIotOrFishEyeOrVdpDevice() {
        return isIpcDevice() || isIotDevice() || isFishDevice() || isVdpDevice() || isAcDevice();
    }

    public boolean isNvrDevice() {
        return getDeviceCategory() == 11;
    }

    public boolean isUvrDevice() {
        return getDeviceCategory() == 5;
    }

    /**
     * Model 1, excluding HS-cloud devices and category 19 (AC); getChannelNum and several
     * classification checks branch on it.
     */
    public boolean isVdpDevice() {
        return deviceModel == Device.DEVICE_MODEL_VDP && !isHsCloudDevice() && !isAcDevice();
    }

    public boolean isQvSingleChannelDevice() {
        return !isHsCloudDevice() && isSingleChannelDevice();
    }

    public boolean isVsuDevice() {
        return deviceModel == Device.DEVICE_MODEL_VSU;
    }

    /**
     * Reads the SDK-reported devOnlineState, which is kept apart from the status object used by
     * isOnline.
     */
    public boolean isShowOnline() {
        return devOnlineState == 1;
    }

    public boolean isBatterDevice() {
        return getDeviceAbility().isSupportBatter();
    }

    /**
     * 获取实际展示的设备主键
     */
    public String getShowCid() {
        // IP-added cids drop the last underscore and everything after it, so "AB_12_5" shows as
        // "AB_12". Share-access IP devices show their ip, which is the share domain. Cloud-ID
        // share devices remove every "_4" from the cid, so "XY_4" shows as "XY".
        if (isIpAdd() && getCid().contains("_")) {
            return getCid().substring(0, getCid().lastIndexOf("_"));
        } else if (isShareAccessIpDevice()) {
            return getIp();
        } else if (isShareAccessCloudIdDevice()) {
            return getCid().replace("_4", "");
        } else {
            return getCid();
        }
    }

    /**
     * 获取实际设备Key
     */
    public String getKey() {
        // Joins addType and cid: addType 5 with cid "AB" gives "5_AB", so the same cid added two
        // ways gets two keys.
        return addType + "_" + this.getCid();
    }

    /**
     * Reads the live status: true for values 3 and 4, and false while no status has been set.
     */
    public boolean isP2pOnline() {
        return status != null && (status.getStatus() == 3 || status.getStatus() == 4);
    }

    /**
     * Checks the same values as isP2pOnline, but against the cached showStatus, so a later
     * negative status does not hide them.
     */
    public boolean isP2pShowOnline() {
        return DataUtils.checkIntValue(showStatus, 3, 4);
    }

    /**
     * Online when either the P2P status or the LAN check in DeviceHelper says so; the LAN check
     * also takes cloudType.
     */
    public boolean isOnline() {
        return isP2pOnline() || isLanOnline();
    }

    public boolean isShowOnlineVdp() {
        return isP2pShowOnline() || isLanOnline();
    }

    public boolean isLanOnline() {
        return DeviceHelper.getInstance().checkLanOnline(status, cloudType);
    }


    public int getDeviceModel() {
        return deviceModel;
    }




    public int getRssi() {
        return rssi;
    }

    public void setRssi(int rssi) {
        this.rssi = rssi;
    }

    public String getType() {
        if (type == null) {
            type = "";
        }
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }



    /**
     * IPC绑定状态
     */
    public Integer getDeviceBindState() {
        return deviceBindState;
    }

    public void setDeviceBindState(Integer deviceBindState) {
        this.deviceBindState = deviceBindState;
    }




    /**
     * 获取实际显示配置的camera个数
     *
     * @return DeviceAttachmentInfo为null时返回1
     */
    public int getDeviceCameraNum() {
        // Reads only the service copy, not the local attachment info.
        return getDeviceServiceAttachmentInfo() != null ? getDeviceServiceAttachmentInfo().getDeviceCameraNum() : 1;
    }


    /**
     * 获取实际显示配置的cctv个数
     *
     * @return DeviceAttachmentInfo为null时返回0
     */
    public int getDeviceCctvNum() {
        return getDeviceServiceAttachmentInfo() != null ? getDeviceServiceAttachmentInfo().getDeviceCctvNum() : 0;
    }

    public Networkmode getNetworkmode() {
        return networkmode;
    }

    /**
     * Null becomes "" and is stored, so after setIp(null) the loopback default does not come back.
     */
    public String getIp() {
        if (ip == null) {
            ip = "";
        }
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public void setNetworkmode(Networkmode networkmode) {
        this.networkmode = networkmode;
    }

    public int getTfCardId() {
        return tfCardId;
    }

    public void setTfCardId(int tfCardId) {
        this.tfCardId = tfCardId;
    }


    public int getInfraredLightMode() {
        return infraredLightMode;
    }

    public void setInfraredLightMode(int infraredLightMode) {
        this.infraredLightMode = infraredLightMode;
    }

    public String getTvChannel() {
        return tvChannel;
    }

    public void setTvChannel(String tvChannel) {
        this.tvChannel = tvChannel;
    }

    public String getAuthCode() {
        if (authCode == null) {
            authCode = "";
        }
        return authCode;
    }

    public String getDevUserName() {
        if (devUserName == null) {
            devUserName = "";
        }
        return devUserName;
    }

    public int getStreamPort() {
        return streamPort;
    }


    public void setStreamPort(int streamPort) {
        this.streamPort = streamPort;
    }

    public String getDevPassword() {
        if (devPassword == null) {
            devPassword = "";
        }
        return devPassword;
    }

    public void setDevPassword(String devPassword) {
        this.devPassword = devPassword;
    }

    @SdkStatus.DevOnlineState
    public int getDevOnlineState() {
        return devOnlineState;
    }

    public String getLatestVersion() {
        return latestVersion;
    }

    public void setLatestVersion(String latestVersion) {
        this.latestVersion = latestVersion;
    }

    public String getLatestVersionReleaseTime() {
        return latestVersionReleaseTime;
    }

    public void setLatestVersionReleaseTime(String latestVersionReleaseTime) {
        this.latestVersionReleaseTime = latestVersionReleaseTime;
    }

    public int getUpgradeStatus() {
        return upgradeStatus;
    }

    public void setUpgradeStatus(int upgradeStatus) {
        this.upgradeStatus = upgradeStatus;
    }

    public String getTimeZone() {
        return timeZone;
    }

    public void setTimeZone(String timeZone) {
        this.timeZone = timeZone;
    }

    public String getSsid() {
        if (ssid == null) {
            ssid = "";
        }
        return ssid;
    }

    public void setSsid(String ssid) {
        this.ssid = ssid;
    }

    public String getMac() {
        return mac;
    }

    public void setMac(String mac) {
        this.mac = mac;
    }

    public int getCgiPort() {
        return cgiPort;
    }



    public void setCgiPort(int cgiPort) {
        this.cgiPort = cgiPort;
    }

    public int getPort() {
        return port;
    }

    public void setPort(int port) {
        this.port = port;
    }

    public String getCurrentVersion() {
        return currentVersion;
    }

    public void setCurrentVersion(String currentVersion) {
        this.currentVersion = currentVersion;
    }

    public String getCurrentVersionReleaseTime() {
        return currentVersionReleaseTime;
    }

    public void setCurrentVersionReleaseTime(String currentVersionReleaseTime) {
        this.currentVersionReleaseTime = currentVersionReleaseTime;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    /**
     * Reloads battery info from the database by cid and may leave it null. In that case
     * getBatterInfo queries again and falls back to a new record.
     */
    public void resetBatterInfo() {
        batterInfo = AppDatabase.getBatterInfo(cid);
    }

    /**
     * 直连开关
     *
     * @param enable
     */
    public void setDirectSwitch(boolean enable) {
        this.isDirectSwitch = enable;
    }

    public boolean isDirectSwitch() {
        return isDirectSwitch;
    }

    public boolean isCurrentNetworkWired() {
        return currentNetworkWired;
    }

    public void setCurrentNetworkWired(boolean isCurrentNetworkWired) {
        this.currentNetworkWired = isCurrentNetworkWired;
    }

    /**
     * 获取当前通道号
     */
    public int getCurrentChannelNo() {
        return currentChannelNo;
    }

    public void setCurrentChannelNo(int currentChannelNo) {
        this.currentChannelNo = currentChannelNo;
    }

    /**
     * 获取当前显示通道，未设置当前通道号时取第一个通道
     */
    public int getCurrentShowChannel() {
        // With no current channel chosen (-1), returns the first channel's number; with no
        // channels either, it returns -1.
        if (getCurrentChannelNo() == -1 && getChannelList().size() > 0) {
            return getChannelList().get(0).getChannelNo();
        } else {
            return getCurrentChannelNo();
        }
    }

    // 第一个通道的通道号
    public int getCurrentChannel() {
       // Needs a non-empty channel list; unlike getCurrentShowChannel, it has no fallback.
       return getChannelList().get(0).getChannelNo();
    }


    public void setVideoProgram(int videoProgram) {
        this.videoProgram = videoProgram;
    }

    public int getVideoProgram() {
        return videoProgram;
    }

    public void setSimpleDateFormat(SimpleDateFormat simpleDateFormat) {
        this.simpleDateFormat = simpleDateFormat;
    }

    public SimpleDateFormat getSimpleDateFormat() {
        return simpleDateFormat;
    }

    public String getDeviceType() {
        if (deviceType == null) {
            deviceType = "";
        }
        return deviceType;
    }

    public void setDeviceType(String deviceType) {
        this.deviceType = deviceType;
    }


    public String getMask() {
        return mask;
    }

    public void setMask(String mask) {
        this.mask = mask;
    }

    public String getGateWay() {
        return gateWay;
    }

    public void setGateWay(String gateWay) {
        this.gateWay = gateWay;
    }

    public Long getNo() {
        return no;
    }

    public void setNo(Long no) {
        this.no = no;
    }

    public Date getDate() {
        return date;
    }

    public void setDate(Date date) {
        this.date = date;
    }

    public int getIsRead() {
        return isRead;
    }

    public void setIsRead(int isRead) {
        this.isRead = isRead;
    }


    /**
     * These setters and the isX readers below map each switch to its private CONFIG_ENABLE_*
     * position in deviceConfigState.
     */
    public void setLedLightEnable(boolean led) {
        setConfigState(CONFIG_ENABLE_LED_LIGHT, led);
    }

    public void setSummerTime(boolean enable) {
        setConfigState(CONFIG_ENABLE_SUMMERTIME, enable);
    }

    public void setVideoSwitch(boolean enable) {
        setConfigState(CONFIG_ENABLE_VIDEO_SWITCH, enable);
    }

    public void setMoveDetection(boolean enable) {
        setConfigState(CONFIG_ENABLE_MOVE_DETECTION, enable);
    }

    public void setMotionDetection(boolean enable) {
        setConfigState(CONFIG_ENABLE_MOTION_DETECTION, enable);
    }

    public void setNeedTimeSync(boolean enable) {
        setConfigState(CONFIG_ENABLE_NEED_TIME_SYNC, enable);
    }

    public void setLocalStorageEnable(boolean enable) {
        setConfigState(CONFIG_ENABLE_LOCAL_STORAGE, enable);
    }

    public boolean isSummerTime() {
        return getConfigState(CONFIG_ENABLE_SUMMERTIME);
    }

    public boolean isLedLightEnable() {
        return getConfigState(CONFIG_ENABLE_LED_LIGHT);
    }

    public boolean isScreenFlip() {
        return getConfigState(CONFIG_ENABLE_SCREEN_FLIP);
    }

    public boolean isLocalStorageEnable() {
        return getConfigState(CONFIG_ENABLE_LOCAL_STORAGE);
    }

    public boolean isVideoSwitch() {
        return getConfigState(CONFIG_ENABLE_VIDEO_SWITCH);
    }

    public boolean isCryDetection() {
        return getConfigState(CONFIG_ENABLE_CRY_DETECTION);
    }

    public void setCryDetection(boolean enable) {
        setConfigState(CONFIG_ENABLE_CRY_DETECTION, enable);
    }

    public boolean isNeedTimeSync() {
        return getConfigState(CONFIG_ENABLE_NEED_TIME_SYNC);
    }

    public boolean isHumanDetection() {
        return getConfigState(CONFIG_ENABLE_HUMAN_DETECTION);
    }

    public void setHumanDetection(boolean enable) {
        setConfigState(CONFIG_ENABLE_HUMAN_DETECTION, enable);
    }

    public boolean isHumanTrace() {
        return getConfigState(CONFIG_ENABLE_HUMAN_TRACE);
    }

    public void setHumanTrace(boolean enable) {
        setConfigState(CONFIG_ENABLE_HUMAN_TRACE, enable);
    }

    /**
     * Public, so callers can also set CONFIG_ABILITY_* keys with it; the new long returned by
     * DataUtil replaces the field.
     */
    public void setConfigState(int configId, boolean state) {
        deviceConfigState = DataUtil.setLongState(deviceConfigState, configId, state);
    }

    public boolean isMotionDetection() {
        return getConfigState(CONFIG_ENABLE_MOTION_DETECTION);
    }

    public boolean isMoveDetection() {
        return getConfigState(CONFIG_ENABLE_MOVE_DETECTION);
    }

    public void setScreenFlip(boolean enable) {
        this.setConfigState(CONFIG_ENABLE_SCREEN_FLIP, enable);
    }


    /**
     * 根据模式对比开关状态
     * 0:全屏
     * 1:比例
     */
    public boolean isVerticalShowType() {
        // Position 0 of deviceSwitchState; false while the switch state has never been set.
        return getSwitchState(DEVICE_SWITCH_STATE_DEVICE_SHOW_TYPE);
    }

    public void setVerticalShowType(boolean state) {
        setSwitchState(DEVICE_SWITCH_STATE_DEVICE_SHOW_TYPE, state);
    }

    /**
     * Stores only whether mode equals full duplex, so any mode other than 1 reads back as push
     * (0).
     */
    public void setTalkMode(int mode) {
        setSwitchState(DEVICE_SWITCH_STATE_TALK_MODE_FULL_DUPLEX, mode == MODE_TALK_FULL_DUPLEX);
    }

    public int getTalkMode() {
        return getSwitchState(DEVICE_SWITCH_STATE_TALK_MODE_FULL_DUPLEX) ? MODE_TALK_FULL_DUPLEX : MODE_TALK_PUSH;
    }

    /**
     * Writes the field that starts at position 3 with length 2. A choice of 0 cannot be kept,
     * because getPreviewStream reads 0 as 2.
     */
    public void setPreviewStream(int previewStream) {
        setSwitchState(DEVICE_SWITCH_STATE_PREVIEW_STREAM, 2, previewStream);
    }

    /**
     * A stored 0, which is also what a fresh device holds, reads as 2, so the default preview
     * stream is 2.
     */
    public int getPreviewStream() {
        int value = getSwitchState(DEVICE_SWITCH_STATE_PREVIEW_STREAM, 2);
        if (value == 0) {
            value = 2;
        }
        return value;
    }

    /**
     * Stores a single flag: 1 clears it and any other value sets it. setPlaybackStream(3)
     * therefore reads back as 2, and the default is 1.
     */
    public void setPlaybackStream(int playbackStream) {
        setSwitchState(DEVICE_SWITCH_STATE_PLAYBACK_STREAM, playbackStream != 1);
    }

    public int getPlaybackStream() {
        return getSwitchState(DEVICE_SWITCH_STATE_PLAYBACK_STREAM) ? 2 : 1;
    }



    public boolean isShowRightArrow() {
        return isShowRightArrow;
    }

    public void setShowRightArrow(boolean showRightArrow) {
        isShowRightArrow = showRightArrow;
    }

    /**
     * True when either the no-password flag (position 30) or the biometric unlock flag (position
     * 31) is set.
     */
    public boolean isQuickUnlock() {
        return isDeviceSwitchStateNoPasswordUnlock() || isDeviceSwitchStateBiologicalUnlock();
    }

    /**
     * 免密解锁
     *
     */
    public boolean isDeviceSwitchStateNoPasswordUnlock() {
        return getSwitchState(DEVICE_SWITCH_STATE_NO_PASSWORD_UNLOCK);
    }

    public void setDeviceSwitchStateNoPasswordUnlock(boolean state) {
        setSwitchState(DEVICE_SWITCH_STATE_NO_PASSWORD_UNLOCK, state);
    }

    /**
     * 生物识别解锁
     *
     */
    public boolean isDeviceSwitchStateBiologicalUnlock() {
        return getSwitchState(DEVICE_SWITCH_STATE_BIOLOGICAL_UNLOCK);
    }

    public void setDeviceSwitchStateBiologicalUnlock(boolean state) {
        setSwitchState(DEVICE_SWITCH_STATE_BIOLOGICAL_UNLOCK, state);
    }


    public String getChannelsInfo() {
        return channelsInfo;
    }

    public void setChannelsInfo(String channelsInfo) {
        this.channelsInfo = channelsInfo;
    }

    public String getAttachmentShowInfo() {
        return channelsInfo;
    }

    /**
     * 设置channelInfo
     */
    public void setAttachmentShowInfo(String channelsInfo) {
        this.channelsInfo = channelsInfo;
    }

    public String getServiceAttachmentShowInfo() {
        return attachmentShowInfo;
    }

    public void setServiceAttachmentShowInfo(String attachmentShowInfo) {
        this.attachmentShowInfo = attachmentShowInfo;
    }

    /**
     * 服务返回的默认解锁密码是否与默认外网相等
     */
    public boolean isDefaultUnlockPassword() {
        // Both codes must be non-empty. After QvEncrypt.EncodeDevicePassword, the encoded default
        // only has to end with the encoded unlock password, not equal it.
        return !TextUtils.isEmpty(defaultOutAuthCode) && !TextUtils.isEmpty(unlockPassword) && QvEncrypt.EncodeDevicePassword(defaultOutAuthCode).endsWith(QvEncrypt.EncodeDevicePassword(unlockPassword));
    }

    /**
     * 服务返回的默认出外密码是否和访问密码一致
     */
    public boolean isDefaultAuthCode() {
        // Same suffix comparison as isDefaultUnlockPassword, applied to authCode.
        return !TextUtils.isEmpty(defaultOutAuthCode) && !TextUtils.isEmpty(authCode) && QvEncrypt.EncodeDevicePassword(defaultOutAuthCode).endsWith(QvEncrypt.EncodeDevicePassword(authCode));
    }

    public int getShareStatus() {
        return shareStatus;
    }

    public void setShareStatus(int shareStatus) {
        this.shareStatus = shareStatus;
    }

    public String getDefaultOutAuthCode() {
        if (defaultOutAuthCode == null) {
            defaultOutAuthCode = "";
        }
        return defaultOutAuthCode;
    }

    public void setDefaultOutAuthCode(String defaultOutAuthCode) {
        this.defaultOutAuthCode = defaultOutAuthCode;
    }

    public int getIsDefaultOutAuthCode() {
        return isDefaultOutAuthCode;
    }

    public void setIsDefaultOutAuthCode(int isDefaultOutAuthCode) {
        this.isDefaultOutAuthCode = isDefaultOutAuthCode;
    }

    public boolean isSwitchPermission() {
        return switchPermission;
    }

    public void setSwitchPermission(boolean switchPermission) {
        this.switchPermission = switchPermission;
    }

    public boolean isHdrEnable() {
        return hdrState;
    }

    public void setHdrEnable(boolean b) {
        this.hdrState = b;
    }

    public boolean isDeviceCallEnable() {
        return deviceCallState;
    }

    public void setDeviceCallEnable(boolean flag) {
        this.deviceCallState = flag;
    }

    public boolean isDeviceManualPrivacyModeState() {
        return deviceManualPrivacyModeState;
    }

    public void setDeviceManualPrivacyModeState(boolean flag) {
        this.deviceManualPrivacyModeState = flag;
    }

    public void setLinkList(List<String> linkList) {
        this.linkList = linkList;
    }

    public List<String> getLinkList() {
        return linkList;
    }


    public void setSdCardState(String sdCardState) {
        this.sdCardState = sdCardState;
    }

    public String getSdCardState() {
        if (sdCardState == null) {
            sdCardState = "";
        }
        return sdCardState;
    }

    public long getAlarmState() {
        return alarmState;
    }

    public void setAlarmState(long alarmState) {
        this.alarmState = alarmState;
    }

    /**
     * Created from the stored alarmState bits on first read and then cached; a later setAlarmState
     * does not reach an object already created.
     */
    public DeviceAlarmState getDeviceAlarmState() {
        if (deviceAlarmState == null) {
            deviceAlarmState = new DeviceAlarmState(this, alarmState);
        }
        return deviceAlarmState;
    }

    /**
     * Copies the data into the cached object instead of keeping the argument, so references
     * already handed out see the change, and then updates alarmState to match. On a first call the
     * cache is first built from the old alarmState and then overwritten.
     */
    public void setDeviceAlarmState(DeviceAlarmState deviceAlarmState) {
        getDeviceAlarmState().setData(deviceAlarmState.getData());
        alarmState = deviceAlarmState.getData();
    }

    public boolean isAlarmOpenSwitch() {
        return alarmOpenSwitch;
    }

    /**
     * 设置报警信息推送消息推送开关
     */
    public void setAlarmOpenSwitch(boolean alarmOpenSwitch) {
        this.alarmOpenSwitch = alarmOpenSwitch;
    }

    /**
     * 获取由telegram提供的推送开关
     */
    public boolean isTelegramAlarmOpenSwitch() {
        return telegramAlarmOpenSwitch;
    }

    public String telegramAlarmOpenId() {
        return telegramAlarmOpenSwitchId;
    }

    /**
     * 设置由telegram提供的推送开关
     */
    public void setTelegramAlarmOpenSwitch(boolean telegramAlarmOpenSwitch) {
        this.telegramAlarmOpenSwitch = telegramAlarmOpenSwitch;
    }

    public void setTelegramAlarmOpenSwitchId(String openSwitchId) {
        this.telegramAlarmOpenSwitchId = openSwitchId;
    }

    public void setAlarmProgramInfo(List<QvDeviceAlarmProgramInfo> alarmProgramInfo) {
        this.alarmProgramInfo = alarmProgramInfo;
    }

    /**
     * Never returns null: an empty list is created and kept on first read, so additions to it are
     * stored.
     */
    public List<QvDeviceAlarmProgramInfo> getAlarmProgramInfo() {
        if (alarmProgramInfo == null) {
            alarmProgramInfo = new ArrayList<>();
        }
        return alarmProgramInfo;
    }

    public Integer getAudioSet() {
        return AudioSet;
    }

    public void setAudioSet(Integer audioSet) {
        AudioSet = audioSet;
    }

    public Integer getDisarm() {
        return Disarm;
    }

    public void setDisarm(Integer disarm) {
        Disarm = disarm;
    }

    public Integer getDotxState() {
        return dotxState;
    }

    public void setDotxState(Integer dotxState) {
        this.dotxState = dotxState;
    }

    public Integer getMqtt() {
        return mqtt;
    }

    public void setMqtt(Integer mqtt) {
        this.mqtt = mqtt;
    }

    public Integer getSip() {
        return sip;
    }

    public void setSip(Integer sip) {
        this.sip = sip;
    }

    public String getUnlockPassword() {
        return unlockPassword;
    }


    public void setUnlockPassword(String unlockPassword) {
        this.unlockPassword = unlockPassword;
    }


    public List<QvDeviceVideoProgramInfo> getVideoProgramInfo() {
        return videoProgramInfo;
    }

    public void setVideoProgramInfo(List<QvDeviceVideoProgramInfo> videoProgramInfo) {
        this.videoProgramInfo = videoProgramInfo;
    }


    public String getDomain() {
        return domain;
    }

    public void setDomain(String domain) {
        this.domain = domain;
    }


    public QvDeviceSmartSwitchInfo getSmartSwitchInfo() {
        return smartSwitchInfo;
    }

    public void setSmartSwitchInfo(QvDeviceSmartSwitchInfo smartSwitchInfo) {
        this.smartSwitchInfo = smartSwitchInfo;

    }

    public boolean isConnectInner() {
        return isConnectInner;
    }

    public void setConnectInner(boolean isConnectInner) {
        this.isConnectInner = isConnectInner;
    }

    public boolean isIpSpeakDeviceTalk() {
        return isIpSpeakDeviceTalk;
    }

    public void setIpSpeakDeviceTalk(boolean ipSpeakDeviceTalk) {
        isIpSpeakDeviceTalk = ipSpeakDeviceTalk;
    }

    /**
     * Loads from the database on first use and caches the result. When nothing is stored, a new
     * record tagged with the cid is created but not saved here.
     */
    public DeviceBatterInfo getBatterInfo() {
        if (batterInfo == null) {
            batterInfo = AppDatabase.getBatterInfo(cid);
            if (batterInfo == null) {
                batterInfo = new DeviceBatterInfo();
                batterInfo.setUid(cid);
            }
        }
        return batterInfo;
    }


    public void setBatterInfo(DeviceBatterInfo batterInfo) {
        this.batterInfo = batterInfo;
    }

    public int getShareNum() {
        return shareNum;
    }

    public void setShareNum(int shareNum) {
        this.shareNum = shareNum;
    }

    public int getShareLimits() {
        return shareLimits;
    }

    public void setShareLimits(int shareLimits) {
        this.shareLimits = shareLimits;
    }

    public String getShareMode() {
        return shareMode;
    }

    public void setShareMode(String shareMode) {
        this.shareMode = shareMode;
    }


    public String getPeriods() {
        if (periods == null) {
            periods = "";
        }
        return periods;
    }

    public void setPeriods(String periods) {
        this.periods = periods;
    }

    public String getWeekdays() {
        if (weekdays == null) {
            weekdays = "";
        }
        return weekdays;
    }

    public void setWeekdays(String weekdays) {
        this.weekdays = weekdays;
    }

    public boolean isSummerTimeConfig() {
        return summerTimeConfig;
    }

    public void setSummerTimeConfig(boolean summerTimeConfig) {
        this.summerTimeConfig = summerTimeConfig;
    }

    public int getNotshowcloud() {
        return notshowcloud;
    }

    public void setNotshowcloud(int notshowcloud) {
        this.notshowcloud = notshowcloud;
    }

    public void setMemoName(String memoName) {
        this.memoName = memoName;
    }

    public void setNeedAesPwd(String needAesPwd) {
        this.needAesPwd = needAesPwd;
    }

    public String getNeedAesPwd() {
        return needAesPwd;
    }

    public String getIsSupportConfig() {
        return isSupportConfig;
    }

    public void setIsSupportConfig(String isSupportConfig) {
        this.isSupportConfig = isSupportConfig;
    }

    public String getFisheyeDeviceModel() {
        return fisheyeDeviceModel;
    }

    public void setFisheyeDeviceModel(String deviceModel) {
        this.fisheyeDeviceModel = deviceModel;
    }

    /**
     * Multi-channel when either the channel list or the reported count is above 1.
     */
    public boolean isHaveMultiChannel() {
        return getChannelList().size() > 1 || getChannelNum() > 1;
    }

    public boolean isHaveServiceDeviceAttachment() {
        return getDeviceServiceAttachmentInfo() != null;
    }

    public void setNotFisheyeDevice(boolean flag) {
        isSetNotFisheyeDevice = flag;
    }

    public Long getDeviceSwitchState() {
        return deviceSwitchState;
    }

    public void setDeviceSwitchState(Long deviceSwitchState) {
        this.deviceSwitchState = deviceSwitchState;
    }

    /**
     * Created empty on first use, so callers can add to it directly, as the QvDevice constructor
     * does.
     */
    public List<Channel> getChannelList() {
        if (channelList == null) {
            channelList = new ArrayList<>();
        }
        return channelList;
    }

    /**
     * When old channels exist and the count changes, the old ones are deleted from storage and the
     * list emptied before the new list is taken. With the same count, the old list is replaced
     * without deleting. The argument must not be null.
     */
    public void setChannelList(List<Channel> channelList) {
        int oldSize = getChannelList().size();
        int newSize = channelList.size();
        // 通道数变化时先删除旧通道
        if (oldSize > 0 && oldSize != newSize) {
            deleteChannelList();
        }
        this.channelList = channelList;
    }

    public void setDeviceModel(int deviceModel) {
        this.deviceModel = deviceModel;
    }

    public void setDeviceCategory(Integer deviceCategory) {
        this.deviceCategory = deviceCategory;
    }

    public void setTransparentBaseData(String transparentBaseData) {
        this.transparentBaseData = transparentBaseData;
    }

    public String getTransparentBaseData() {
        if (transparentBaseData == null) {
            transparentBaseData = "";
        }
        return transparentBaseData;
    }

    public String getAccountId() {
        if (accountId == null) {
            accountId = "";
        }
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public void setHttpPort(int httpPort) {
        this.httpPort = httpPort;
    }

    public void setHttpsPort(int httpsPort) {
        this.httpsPort = httpsPort;
    }

    public int getHttpPort() {
        return httpPort;
    }

    public int getHttpsPort() {
        return httpsPort;
    }

    public void setSupportDirectConn(boolean directConn) {
        this.isSupportDirectConn = directConn;
    }

    public DeviceAttachmentInfo getDeviceAttachmentInfo() {
        return deviceAttachmentInfo;
    }

    public void setDeviceAttachmentInfo(DeviceAttachmentInfo deviceAttachmentInfo) {
        this.deviceAttachmentInfo = deviceAttachmentInfo;
    }

    public void resetDeviceAttachmentInfo() {
        deviceAttachmentInfo = null;
    }

    /**
     * 优先返回本地的附件信息，为空时使用服务端的
     */
    public DeviceAttachmentInfo getUseDeviceAttachmentInfo() {
        // Prefers the local copy and logs when it falls back to the service copy; returns null
        // when neither is set.
        if (deviceAttachmentInfo == null) {
            LogUtil.i("deviceAttachmentInfo is null, use service");
            return deviceServiceAttachmentInfo;
        }
        return deviceAttachmentInfo;
    }


    public void setDeviceServiceAttachmentInfo(DeviceAttachmentInfo deviceAttachmentInfo) {
        this.deviceServiceAttachmentInfo = deviceAttachmentInfo;
    }

    /**
     * 优先返回服务端的附件信息
     *
     * @return
     */
    public DeviceAttachmentInfo getDeviceAttachmentInfoServerFirst() {
        // Reverse priority of getUseDeviceAttachmentInfo: service copy first, then the local one.
        if (deviceServiceAttachmentInfo != null) {
            return deviceServiceAttachmentInfo;
        } else {
            return deviceAttachmentInfo;
        }
    }

    public String getScreenInfo() {
        return screenInfo;
    }

    public void setScreenInfo(String screenInfo) {
        this.screenInfo = screenInfo;
    }

    public String getScreenPlaybackInfo() {
        return screenPlaybackInfo;
    }

    public void setScreenPlaybackInfo(String screenPlaybackInfo) {
        this.screenPlaybackInfo = screenPlaybackInfo;
    }

    public void setDevUserName(String devUserName) {
        this.devUserName = devUserName;
    }

    public Integer getDeviceCategory() {
        return deviceCategory;
    }

    /**
     * 是否单通道设备
     */
    public boolean isSingleChannelDevice() {
        // For QV-cloud devices, a non-multi IoT is single-channel and categories 11 and 5 are not.
        // Otherwise a positive sub-channel count in the service info decides; without one,
        // channelNum or the list size being 1 does. A QV VSU whose service info lists 2
        // sub-channels gives false, and one with an empty list and channelNum 1 gives true.
        if (isQvCloudDevice()) {
            if (getDeviceModel() == Device.DEVICE_MODEL_IOT && !isMultiIotForCategory()) { //非多通道IOT
                return true;
            } else {
                if (getDeviceCategory() == 11 || getDeviceCategory() == 5) {
                    return false;
                }
            }
        }
        if (deviceServiceAttachmentInfo != null) {
            int subDeviceSize = deviceServiceAttachmentInfo.getChannelList().size();
            if (subDeviceSize < 1) {
                return channelNum == 1 || getChannelList().size() == 1;
            } else {
                return subDeviceSize == 1;
            }
        } else {
            return channelNum == 1 || getChannelList().size() == 1;
        }
    }

    public Boolean getAudiocodec() {
        return audiocodec;
    }

    public void setAudiocodec(Boolean audiocodec) {
        this.audiocodec = audiocodec;
    }

    public int getMotionDetectionSensitivity() {
        return motionDetectionSensitivity;
    }

    public void setMotionDetectionSensitivity(int motionDetectionSensitivity) {
        this.motionDetectionSensitivity = motionDetectionSensitivity;
    }

    public String getMotionDetectionRange() {
        return motionDetectionRange;
    }

    public void setMotionDetectionRange(String motionDetectionRange) {
        this.motionDetectionRange = motionDetectionRange;
    }

    public int getCrySensitivity() {
        return crySensitivity;
    }

    public void setCrySensitivity(int crySensitivity) {
        this.crySensitivity = crySensitivity;
    }

    public void setAuthCode(String authCode) {
        this.authCode = authCode;
    }

    /**
     * Built on first use from cid and transparentBaseData. Each call passes the current base data
     * to the cached ability when it is non-empty and differs, so no reset is needed. Clearing
     * transparentBaseData leaves the ability's old data in place.
     */
    public DeviceAbility getDeviceAbility() {
        if (deviceAbility == null) {
            QvDeviceAbility qvDeviceAbility = new QvDeviceAbility(cid, transparentBaseData);
            deviceAbility = new DeviceAbility(qvDeviceAbility);
        }
        if (!TextUtils.isEmpty(transparentBaseData) && !transparentBaseData.equals(deviceAbility.getQvDeviceAbility().getData())) {
            deviceAbility.getQvDeviceAbility().setData(transparentBaseData);
        }
        return deviceAbility;
    }

    public void setDeviceAbility(DeviceAbility deviceAbility) {
        this.deviceAbility = deviceAbility;
    }

    public boolean getNotFisheyeDevice() {
        return isSetNotFisheyeDevice;
    }

    /**
     * Without service attachment info, returns a new one-entry list on each call: sub-device id 1,
     * empty code, and a device looked up through DeviceManager by cid rather than this object.
     * Changes to that list are not kept.
     */
    public List<SubChannel> getSubChannelList() {
        SubChannel subChannel;
        if (getDeviceServiceAttachmentInfo() == null) {
            SubDeviceBean subDeviceBean = new SubDeviceBean();
            subDeviceBean.setUid(cid);
            subDeviceBean.setId(1);
            subDeviceBean.setCode("");
            subChannel = new SubChannel(subDeviceBean);
            subChannel.setDevice(DeviceManager.getDevice(cid));
            List<SubChannel> subChannelList = new ArrayList<>();
            subChannelList.add(subChannel);
            return subChannelList;
        } else {
            return getDeviceServiceAttachmentInfo().getChannelList();
        }
    }

    /**
     * Raw cloudType 4 with no named constant; getShowCid and the QvDevice constructor branch on
     * it.
     */
    public boolean isShareAccessCloudIdDevice() {
        return cloudType == 4;
    }

    public boolean isShareAccessIpDevice() {
        return cloudType == 5;
    }

    //分享的设备，判断是主设备还是子设备
    public boolean isSubShareDevice() {
        // The literal comes first in the equals call, so a null shareMode gives false.
        return isShareDevice() && "subdev".equals(getShareMode());
    }

    /**
     * Accepts any value while the state is still the initial -1; after that, only 0 and 1 replace
     * it. So -1 then 3 stores 3, but 1 then 3 keeps 1.
     */
    public void updateDevOnlineState(@SdkStatus.DevOnlineState int devOnlineState) {
        if (this.devOnlineState == -1) {
            setDevOnlineState(devOnlineState);
        } else if (devOnlineState == 0 || devOnlineState == 1) {
            setDevOnlineState(devOnlineState);
        }
    }

    public void setDevOnlineState(@SdkStatus.DevOnlineState int devOnlineState) {
        this.devOnlineState = devOnlineState;
    }

    public boolean isShareAccessDevShowOnline() {
        return shareAccessDevOnlineState == 1;
    }

    public int getShareAccessDevOnlineState() {
        return shareAccessDevOnlineState;
    }

    public void setShareAccessDevOnlineState(int shareAccessDevOnlineState) {
        this.shareAccessDevOnlineState = shareAccessDevOnlineState;
    }

    public ShareAccess getShareAccess() {
        return shareAccess;
    }

    public void setShareAccess(ShareAccess shareAccess) {
        this.shareAccess = shareAccess;
    }

    public QvAlarmConfig getMotionAlarmConfig() {
        return motionAlarmConfig;
    }

    public void setMotionAlarmConfig(QvAlarmConfig motionAlarmConfig) {
        this.motionAlarmConfig = motionAlarmConfig;
    }

    public QvAlarmConfig getHumanDetectionAlarmConfig() {
        return humanDetectionAlarmConfig;
    }

    public void setHumanDetectionAlarmConfig(QvAlarmConfig humanDetectionAlarmConfig) {
        this.humanDetectionAlarmConfig = humanDetectionAlarmConfig;
    }

    public QvNetworkConfigInfo getNetworkConfigInfo() {
        return networkConfigInfo;
    }

    public void setNetworkConfigInfo(QvNetworkConfigInfo networkConfigInfo) {
        this.networkConfigInfo = networkConfigInfo;
    }

    /**
     * Builds a service-style record from the connection fields. Local mode is set only for
     * IP-added devices, matching the QvDevice constructor. deviceModel, category, share and
     * attachment fields are not carried over.
     */
    public QvDevice parseQvDevice() {
        QvDevice qvDevice = new QvDevice();
        qvDevice.setDevName(deviceName);
        qvDevice.setUmid(cid);
        qvDevice.setUsername(getDevUserName());
        qvDevice.setPassword(getDevPassword());
        qvDevice.setIp(ip);
        qvDevice.setPort(streamPort);
        qvDevice.setCgiPort(cgiPort);
        qvDevice.setAuthCode(authCode);
        qvDevice.setLocalMode(isIpAdd());
        qvDevice.setCloudType(cloudType);
        qvDevice.setChannelNum(channelNum);
        qvDevice.setModel(getDeviceType());
        qvDevice.setTransparentBasedata(getTransparentBaseData());
        qvDevice.setHttpPort(httpPort);
        qvDevice.setHttpsPort(httpsPort);
        qvDevice.setDerectMode(isSupportDirectConn);
        return qvDevice;
    }

    @Override
    public String toString() {
        return "Device{" +
                "no=" + no +
                ", cid='" + cid + '\'' +
                ", deviceName='" + deviceName + '\'' +
                ", deviceType='" + deviceType + '\'' +
                ", transparentBaseData='" + transparentBaseData + '\'' +
                ", defaultOutAuthCode='" + defaultOutAuthCode + '\'' +
                ", deviceModel=" + deviceModel +
                ", authCode='" + authCode + '\'' +
                ", unlockPassword='" + unlockPassword + '\'' +
                ", screenInfo='" + screenInfo + '\'' +
                ", screenPlaybackInfo='" + screenPlaybackInfo + '\'' +
                ", deviceAlarmState=" + deviceAlarmState +
                ", channelsInfo='" + channelsInfo + '\'' +
                ", attachmentShowInfo='" + attachmentShowInfo + '\'' +
                ", deviceCategory=" + deviceCategory +
                ", permission='" + permission + '\'' +
                ", cloudType=" + cloudType +
                ", userId='" + userId + '\'' +
                ", devicePropertyStatus=" + devicePropertyStatus +
                ", deviceConfigState=" + deviceConfigState +
                ", deviceSwitchState=" + deviceSwitchState +
                ", addType=" + addType +
                ", weekdays='" + weekdays + '\'' +
                ", periods='" + periods + '\'' +
                ", ip='" + ip + '\'' +
                ", devUserName='" + devUserName + '\'' +
                ", streamPort=" + streamPort +
                ", cgiPort=" + cgiPort +
                ", devPassword='" + devPassword + '\'' +
                ", devOnlineState=" + devOnlineState +
                ", isDefaultOutAuthCode=" + isDefaultOutAuthCode +
                ", shareNum=" + shareNum +
                ", shareLimits=" + shareLimits +
                ", accountId='" + accountId + '\'' +
                ", channelNum=" + channelNum +
                ", memoName='" + memoName + '\'' +
                ", shareStatus=" + shareStatus +
                ", channelList=" + channelList +
                ", isEncryptData=" + isEncryptData +
                ", deviceAbility=" + deviceAbility +
                ", devicePermissionInfo=" + devicePermissionInfo +
                ", status=" + status +
                ", showStatus=" + showStatus +
                ", type='" + type + '\'' +
                ", motionDetectionSensitivity=" + motionDetectionSensitivity +
                ", motionDetectionRange='" + motionDetectionRange + '\'' +
                ", crySensitivity=" + crySensitivity +
                ", mac='" + mac + '\'' +
                ", currentVersion='" + currentVersion + '\'' +
                ", currentVersionReleaseTime='" + currentVersionReleaseTime + '\'' +
                ", latestVersion='" + latestVersion + '\'' +
                ", latestVersionReleaseTime='" + latestVersionReleaseTime + '\'' +
                ", upgradeStatus=" + upgradeStatus +
                ", timeZone='" + timeZone + '\'' +
                ", sdCardState='" + sdCardState + '\'' +
                ", tfCardId=" + tfCardId +
                ", videoProgram=" + videoProgram +
                ", videoProgramInfo=" + videoProgramInfo +
                ", alarmProgramInfo=" + alarmProgramInfo +
                ", ssid='" + ssid + '\'' +
                ", rssi=" + rssi +
                ", networkConfigInfo=" + networkConfigInfo +

                ", infraredLightMode=" + infraredLightMode +
                ", isConnectInner=" + isConnectInner +
                ", batterInfo=" + batterInfo +
                ", smartSwitchInfo=" + smartSwitchInfo +
                ", lanModeId='" + lanModeId + '\'' +
                ", mask='" + mask + '\'' +
                ", gateWay='" + gateWay + '\'' +
                ", httpPort=" + httpPort +
                ", httpsPort=" + httpsPort +
                ", isSupportDirectConn=" + isSupportDirectConn +
                ", deviceAttachmentInfo=" + deviceAttachmentInfo +
                ", deviceServiceAttachmentInfo=" + deviceServiceAttachmentInfo +
                ", shareMode='" + shareMode + '\'' +
                '}';
    }

    /**
     * Boxes the value, so f1State is no longer null; the F1_STATE_* constants are the named
     * values.
     */
    public void setF1State(int F1State) {
        this.f1State = F1State;
    }

    public Integer getF1State() {
        return f1State;
    }

    /**
     * Reports TYPE_PARENT to IType consumers.
     */
    @Override
    public TypeEnum getItemType() {
        return TypeEnum.TYPE_PARENT;
    }

    /**
     * Holder for the supported and current network mode strings, attached to a device through
     * setNetworkmode.
     */
    public static class Networkmode {
        private String supportmode;
        private String currentmode;
        public Networkmode() {
        }
        public Networkmode(String supportmode, String currentmode) {
            this.supportmode = supportmode;
            this.currentmode = currentmode;
        }


        public String getCurrentmode() {
            return currentmode;
        }

        public String getSupportmode() {
            return supportmode;
        }

        public void setCurrentmode(String currentmode) {
            this.currentmode = currentmode;
        }

        public void setSupportmode(String supportmode) {
            this.supportmode = supportmode;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes only eight fields, which the Parcel constructor reads back in this order. A presence
     * byte comes before the category: null writes 0 alone, while category 11 writes 1 and then 11.
     */
    @Override
    public void writeToParcel(@NonNull Parcel dest, int flags) {
        dest.writeString(cid);
        dest.writeString(deviceName);
        dest.writeString(deviceType);
        dest.writeInt(deviceModel);
        if (deviceCategory == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(deviceCategory);
        }
        dest.writeInt(cloudType);
        dest.writeString(userId);
        dest.writeInt(shareStatus);
    }


}
