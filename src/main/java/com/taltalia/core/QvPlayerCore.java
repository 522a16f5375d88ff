package com.taltalia.core;

import android.opengl.GLSurfaceView;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Pair;

import com.eapil.lib.EapilRender;
import com.eapil.lib.EapilSingleFishPlayerType;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.QvVariates;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvChannelAbility;
import com.taltalia.publico.entity.QvDateUtil;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.entity.QvDeviceChannelsInfo;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.publico.entity.QvDevicePortBean;
import com.taltalia.publico.entity.QvDeviceRecordInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.publico.utils.QVPreviewPerf;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.publico.utils.ThreadPoolExecutorUtil;
import com.taltalia.qvnet.device.DeviceOrderHelper;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvplayer.audio.AudioPlayerManager;
import com.taltalia.qvplayer.jni.CloudEncryptedPlayerJni;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvplayer.publico.data.QvPlayParams;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvPlayRender;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.view.GLFrameRenderer;
import com.taltalia.qvplayer.view.MyGLSurfaceView;
import com.taltalia.qvweb.device.bean.respond.GetDeviceAttachmentResp;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.publico.common.QvSimpleObserver;
import com.taltalia.qvweb.publico.utils.DataUtil;
import com.taltalia.qvweb.publico.utils.QvCacheSpUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp;
import com.taltalia.shadow.mqtt.entity.QvShadowLockState;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Condition;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

import org.simpleframework.xml.core.Persister;

/**
 * 实时视频播放类
 */
public class QvPlayerCore extends QvBasePlayCore {

    /***主码流***/
    public static final int STREAM_MAIN = 1;
    /***子码流***/
    public static final int STREAM_SUB = 2;
    /***第三码流***/
    public static final int STREAM_THIRD = 3;
    /**
     * Any stream value of zero or below given as defaultStream to the initPlayParam overloads is
     * ignored, so passing -1, as the IP constructors do, keeps the current mStream (sub stream by
     * default).
     */
    public static final int STREAM_ALL = -1;

    /**
     * Values passed to setWindowShownMode, which forwards the mode to MyGLSurfaceView.setShowMode
     * only when the play view is that subclass.
     */
    public static final int MODE_WINDOW_FULL = 0;
    public static final int MODE_WINDOW_RATION = 1;

    /***云台转动 上***/
    public static final int PTZ_CMD_UP = 0;
    /***云台转动 下***/
    public static final int PTZ_CMD_DOWN = 1;
    /***云台转动 左***/
    public static final int PTZ_CMD_LEFT = 2;
    /***云台转动 右***/
    public static final int PTZ_CMD_RIGHT = 3;
    /***云台转动 停止***/
    public static final int PTZ_CMD_STOP = 4;

    /***云台转动 左上***/
    public static final int PTZ_CMD_LEFT_UP = 5;
    /***云台转动 左下***/
    public static final int PTZ_CMD_LEFT_DOWN = 6;
    /***云台转动 右上***/
    public static final int PTZ_CMD_RIGHT_UP = 7;
    /***云台转动 右下***/
    public static final int PTZ_CMD_RIGHT_DOWN = 8;

    /***设置预置点***/
    public static final int PTZ_CMD_SET_PRESET = 9;
    /***删除预置点***/
    public static final int PTZ_CMD_DELETE_PRESET = 10;
    /***调用预置点***/
    public static final int PTZ_CMD_GOTO_PRESET = 11;

    /***镜头放大操作***/
    public static final int PTZ_CMD_ZOOM_IN = 12;
    /***镜头缩小操作***/
    public static final int PTZ_CMD_ZOOM_OUT = 13;
    /***镜头聚焦操作***/
    public static final int PTZ_CMD_FOCUS_NEAR = 14;
    /***镜头远聚操作***/
    public static final int PTZ_CMD_FOCUS_FAR = 15;
    /***光圈放大 ***/
    public static final int PTZ_CMD_IRIS_OPEN = 16;
    /***光圈放小 ***/
    public static final int PTZ_CMD_IRIS_CLOSE = 17;

    /***录制视频格式 mp4***/
    public static final int RECORD_FORMAT_MP4 = 0;
    /***录制视频格式 avi***/
    public static final int RECORD_FORMAT_AVI = 1;

    /****普通镜头***/
    public static final int PLAY_TYPE_OF_COMMON = 0;

    /****鱼眼镜头***/
    public static final int PLAY_TYPE_OF_FISH_EYES = 1;

    /***鱼眼镜头的壁装***/
    public static final int PLAY_FIX_TYPE_OF_WALL_INSTALL = 0;
    /***鱼眼镜头的吊装***/
    public static final int PLAY_FIX_TYPE_OF_UPSIDE_DOWN_INSTALL = 1;
    /***鱼眼镜头的平装***/
    public static final int PLAY_FIX_TYPE_OF_POSITIVE_INSTALL = 2;

    /***高速***/
    public static final int FPS_MODE_HIGH = 0;
    /***中速***/
    public static final int FPS_MODE_MIDDLE = 1;
    /***低速***/
    public static final int FPS_MODE_LOW = 2;

    /***
     *倍速播放，取值范围： 1,2,4,8,16
     */
    public static final int PLAYBACK_SPEED_NORMAL = 1;
    /**
     * setPlaybackSpeed stores the chosen speed and passes it to the native player. Because stop()
     * resets currentPlaybackSpeed to 0, rePlay saves and restores it, and the private startPlay
     * re-applies it only when it is above 0.
     */
    public static final int PLAYBACK_SPEED_FAST_2 = 2;
    public static final int PLAYBACK_SPEED_FAST_4 = 4;
    public static final int PLAYBACK_SPEED_FAST_8 = 8;
    public static final int PLAYBACK_SPEED_FAST_16 = 16;

    /** 播放模式（正向） */
    public static final int PLAYBACK_MODE_FORWARD = 1;
    /** 播放模式（反向） */
    public static final int PLAYBACK_MODE_REWIND = -1;

    /** 播放模式：预览、远程回放、本地回放 */
    public static final int PLAY_MODE_PREVIEW = 0;
    public static final int PLAY_MODE_REMOTE_PLAYBACK = 1;
    public static final int PLAY_MODE_LOCAL_PLAYBACK = 2;

    /*** 关灯 ***/
    public static final int SMART_LIGHT_OFF = 0;
    /*** 手动开灯 ***/
    public static final int SMART_LIGHT_MANUAL_OPEN = 1;
    /*** 自动开灯 ***/
    public static final int SMART_LIGHT_AUTO = 2;

    /*** 获取或设置 灯光***/
    public static final int STATE_SWITCH_LIGHT = 0;
    /*** 获取或设置 声光***/
    public static final int STATE_SWITCH_ALARM = 1;

    // 预览缓冲策略，0-直播策略 1-回多少帧开始出图策略 2-按时间回开始出图策略
    public static final int PREVIEW_STRATEGY_LIVE = 0;
    /**
     * The strategy is remembered in previewStrategy and passed to the native player right after
     * each preview handle is created. A value set while stopped therefore takes effect on the next
     * preview.
     */
    public static final int PREVIEW_STRATEGY_PLAY = 1;
    public static final int PREVIEW_STRATEGY_DELAY = 2;

    /**
     * 连接类型
     */
    public static final int CONNECT_TYPE_P2P = 1;
    /**
     * The three values are 1, 2 and 3. The LAN and IP paths report DIRECT themselves; the online
     * path reports whatever QvJniApi.getDevConnMode returns for the cid. Either way the value
     * reaches DeviceConnectTypeListener.onConnect.
     */
    public static final int CONNECT_TYPE_FORWARD = CONNECT_TYPE_P2P + 1;
    public static final int CONNECT_TYPE_DIRECT = CONNECT_TYPE_FORWARD + 1;

    /**
     * ptzControl picks its send method from these values. TRANSPARENT sends a single command byte
     * over transparent cmd 0, COMMUNAL uses the native ptzControl on the play handle, and
     * OLD_PRIVATE goes through QvDeviceSDK presets or the logged-in device ctrl core. mPtzProtocol
     * starts at COMMUNAL.
     */
    public static final int PTZ_PROTOCOL_TRANSPARENT = 1;
    public static final int PTZ_PROTOCOL_COMMUNAL = 2;
    public static final int PTZ_PROTOCOL_OLD_PRIVATE = 3;

    /**
     * Talk status value from AudioPlayerManager.getTalkStatus that counts as an open talk channel
     * in startSendTalkData and isTalkConnected.
     */
    public static final int TALK_CONNECT_OPEN_SUCCESS = 4;
    public static final int TALK_DEV_TYPE_XVR = 1;
    public static final int TALK_DEV_TYPE_IPC = 0;


    /**
     * These are the values DeviceCallBack.onDeviceHangUp can receive. For cmd 1 replies they come
     * from DeviceOrderHelper.ReceiveHangUpData, and only non-negative results are passed on.
     */
    public static final int HANG_UP_TYPE_ACTIVE_DISCONNECT = 0;
    public static final int HANG_UP_TYPE_CHANNEL_BUSY = 1;
    public static final int HANG_UP_TYPE_CHANNEL_OFFLINE = 2;
    public static final int HANG_UP_TYPE_CONNECT_NUM_MAX = 3;
    public static final int HANG_UP_TYPE_STEAM_NOT_SUPPORT = 4;
    public static final int HANG_UP_TYPE_VIDEO_ENCODE_OFF = 5;
    public static final int HANG_UP_TYPE_PREVIEW_TIMEOUT = 6;
    public static final int HANG_UP_TYPE_NO_PERMISSION = 7;
    public static final int HANG_UP_TYPE_NOT_IN_SHARE_TIME = 8;
    public static final int HANG_UP_TYPE_ZERO_STATUS_ERROR = 9;
    public static final int HANG_UP_TYPE_VIDEO_OFF = 11;
    public static final int HANG_UP_TYPE_INTERRUPT_BY_OTHER_CLIENT_TALKING = 16;

    public static final int HANG_UP_TYPE_PREVIEW_BATTERY = 1000;

    public static final int HANG_UP_TYPE_LOCK = 1001;

    /**
     * Created lazily by getDeviceCtrlCore and replaceable through setDeviceCtrlCore. It serves the
     * login-based operations (old-private PTZ, smart light for cloudType 2, the HTTPS query) and
     * is closed by stop().
     */
    private QvDeviceCtrlCore mDeviceCtrlCore;
    /**
     * Volatile because stop(), the fish-eye OSD tasks on io threads and the layout listeners all
     * read it, while setPlayView writes it from the caller's thread.
     */
    private volatile GLSurfaceView mGLSurfaceView;
    /**
     * Filled by getDeviceData from the registered device or its cache, and cleared by setCid when
     * the cid changes. Ability bit 84 adds &newcn=1 to the preview URL, and bit 26 enables the
     * fish-eye time-title setup in checkFishEye.
     */
    private QvDeviceAbility mAbility;
    /**
     * Set by setPlaybackList. resetPlaybackList swaps its file list when the stream changes, and
     * the private startPlay rewrites every file's connect info with the winning credentials.
     */
    private QvSearchMedia mQvSearchMedia;
    private QvPlayRender mRender;
    /**
     * Updated as a side effect of getCurrentPlayTime/WithMS. rePlay restarts remote playback from
     * it, and resetPlaybackList moves it into a file range of the new stream.
     */
    private QvDateTime mCurrentPlaybackTime;
    /**
     * Epoch milliseconds added to the cloud player's progress offset in
     * getCurrentCloudStoragePlayTime.
     */
    public long cloudStoragePlayStartTime;

    /**
     * A speed of 0 means none was chosen. stop() sets it, and the private startPlay skips
     * re-applying speed in that case.
     */
    private int currentPlaybackMode;
    private int currentPlaybackSpeed;
    /**
     * Created on first use in startSendTalkData. Clearing it in stopSendTalkData or vsuTalkStop
     * cancels a pending talk-open poll.
     */
    private CompositeDisposable disposableTalk;

    /**
     * One-shot flag. When the native state reads -2, getPlayerState clears it, stops, and restarts
     * with a fresh password lookup.
     */
    private boolean needGetPwd;

    private boolean isAvi;

    /**
     * When true, the preview URL never gets &newcn=1, whatever the device ability says.
     */
    private boolean isIpAdd;


    /**
     * Sent as cmd 22 each time the polled player state changes to 19 or 4.
     */
    private String indoorName;

    /**
     * Appended as &uhid= to both the preview URL and the talk URL when non-empty.
     */
    private String userHouseId;

    /**
     * Overwritten by every port lookup. playFormOnline decodes it with
     * NetworkPortUtil.parseGetPortRet, so it can carry a lookup result code rather than a usable
     * port; setPlayFail treats a value of 0 or below as a port-mapping failure.
     */
    private int mStreamPort = 34567;
    /**
     * 0 until a lookup fills it. The two-argument IP constructor sets 443, and getCgiPort skips
     * the lookup for that value.
     */
    private int mCgiPort = 0;

    /***播放器句柄地址**/
    public volatile long mAddr = 0;
    /** 设备的cid***/
    private String mCid = "";
    /** 设备引用的用户名 一般为adminapp***/
    private String mUserName = "adminapp";
    /***设备密码***/
    private String mPassword = "";
    private String mIp = "127.0.0.1";
    /** AES数据密钥,加密模式使用***/
    private String mDataEncodeKey = "";

    /**
     * Read only by the fixed-port branch of playInner, which hands it to playFormOnline as the
     * password expiry.
     */
    private String mPasswordExpiredTime = "";
    /** 码流类型***/
    private int mStream = STREAM_SUB;

    /**
     * Built by buildTalkConnection and used as the key for every AudioPlayerManager talk call. It
     * is empty until the first build.
     */
    private String talkUrl = "";
    private int mChannelNo = 1;
    private String localVideoUrl = "";
    /** 设备认证码***/
    private String mAuthCode;
    /**
     * Copied from the argument of each startPlay call. When null, remote playback starts without a
     * start time.
     */
    private QvDateTime mDatePlaybackStart = null;
    /** 对讲使用的channelNo***/
    private int mTalkChannelNo = 65535;
    /** 是否对讲监听***/
    private boolean mIsTalkListen = false;
    /** 是否是内部***/
    private boolean mIsConnectInner = false;

    /** 是否加密数据***/
    private boolean mIsEncryptData = true;


    /** 是否停止***/
    private volatile boolean isStop = true;
    /**
     * Set by setDeviceCallBack. onDeviceCallBack checks it for null before parsing and again
     * before each delivery, since it can be cleared in between.
     */
    private DeviceCallBack deviceCallBack;
    private PlayStatusListener playStatusListener;
    private DeviceInfoChangeListener deviceInfoChangeListener;
    private DevicePortResetListener devicePortResetListener;
    private DeviceConnectTypeListener deviceConnectTypeListener;
    /**
     * Set under playLock by whichever connect path reaches the private startPlay first. Later
     * paths, such as the online attempt after a LAN win, see it and back off, so only one handle
     * is created.
     */
    private volatile boolean isPlaying = false;
    /** 是否双重请求***/
    private boolean isDoubleRequest = false;
    /** 是否监听***/
    private boolean isListening = false;
    /** 是否通话中***/
    private volatile boolean isTalking = false;
    /** 是否录像中***/
    private boolean isRecording = false;
    /** 是否暂停中***/
    private boolean isPausing = false;
    /**
     * Makes buildTalkConnection and breakTalkConnection idempotent. It is set before the talk URL
     * is built.
     */
    private boolean isBuildTalkConnect = false;
    /**
     * When true, every preview start also opens the talk connection right after the play handle is
     * created.
     */
    private boolean isPreConnectTalkConnect = true;

    /**
     * Full file path of the current recording, checked for size after the recording stops.
     */
    private String recordUrl = null;
    /**
     * Null until a layout listener is registered. Setting it to 0 on registration means
     * checkFishEye and startPlayLocalVideo each add their listener only once.
     */
    private Integer lastGLWidth = null;

    /*鱼眼设备相关属性*/
    private List<QvDeviceTimeTitleInfo> fishOsdList = null;

    private int mPtzProtocol = PTZ_PROTOCOL_COMMUNAL;

    /** 是否设置端口***/
    private boolean isSetPort = false;
    /**
     * Sends playInner down the domain-resolve path. It also stops getPlayerState from deleting the
     * cached port on -34/-2 states.
     */
    private boolean isIpConnectMode = false;
    /**
     * Selects &ap=2 in URLs and makes ipAddVsuDeviceToStartPlay fetch a data key first. It is
     * cleared if that fetch fails.
     */
    private boolean isIpAddVsuDevice;
    private int previewStrategy = PREVIEW_STRATEGY_LIVE;

    /*开始播放标志*/
    private final CompositeDisposable disposablePlay = new CompositeDisposable();


    /**
     * Start of the current run of buffering (state 19); 0 while not buffering.
     */
    private long lastBufferingTime = 0;

    /**
     * currDevOrder, currDevOrderData, the lock and the condition form a single-slot request/reply
     * exchange. callDeviceOrderFunc sets the command and waits; onDeviceCallBack stores the reply
     * for a matching command and signals.
     */
    private volatile int currDevOrder = -1;
    private volatile byte[] currDevOrderData = null;
    private final Lock devOrderLock = new ReentrantLock(); // 等待设备指令回复
    private final Condition devOrderCondition = devOrderLock.newCondition();


    /**
     * Guards only reads and writes of mAddr.
     */
    private final Object addrLock = new Object();
    /**
     * Serialises handle creation in the private startPlay with the teardown run on io by stop().
     */
    private final Object playLock = new Object();

    /**
     * Branches on 1, 2, 4 and 5 choose the user name, the ap URL parameter, the data key source
     * and the device lookup key.
     */
    private int cloudType = 1;
    /**
     * While stopped, getPlayerState reports 2 instead of 5 when this is true.
     */
    private boolean isWaitToPlay = false;

    /**
     * Time of the last stop. startPlay delays a restart that comes within 500 ms of it.
     */
    private long lastStopPlayTimestamp = 0;
    /**
     * Last native state seen, so the side effects in getPlayerState run once per change. It also
     * serves as the fallback in getCloudPlayerState.
     */
    private int lastPlayState = 0;
    /**
     * Set by setPlayFail and reported by getPlayerState in place of a -1 native state.
     */
    private int customFailCode = 0;

    /**
     * True once the LAN or IP path, rather than the online path, won the connection.
     */
    private boolean directConnectType = false;

    //是否支持Tls
    private boolean supportTls = false;

    /*云录摄像机*/
    public boolean isCloudStorageMode = false;
    public boolean isCloudStorageListening = false;

    /**
     * Cloud player handle supplied through setPlayerHandle; 0 means none.
     */
    private long mPlayerHandle = 0;
    /**
     * Error word (index 2) from the last cloud player state query.
     */
    private long mLastPlayerError = 0;


    /**
     * 构造播放页
     *
     * @param cid      cid
     * @param username 用户账号
     * @param passwd   用户密码
     * @param ip       ip地址
     * @param key      数据加密密钥
     */
    public QvPlayerCore(String cid, String username, String passwd, String ip, String key) {
        // Stores every value as given; unlike the authCode constructors, nothing is encoded.
        mCid = cid;
        mUserName = username;
        mPassword = passwd;
        mIp = ip;
        mDataEncodeKey = key;
    }

    /**
     * Keeps all defaults: user adminapp, loopback address, sub stream, channel 1, cloudType 1.
     */
    public QvPlayerCore() {

    }

    public QvPlayerCore(String cid) {
        mCid = cid;
    }

    public QvPlayerCore(String cid, String passwd, String key, int channelNo) {
        mCid = cid;
        mPassword = passwd;
        mDataEncodeKey = key;
        mChannelNo = channelNo;
    }

    public QvPlayerCore(String cid, String passwd, String key) {
        mCid = cid;
        mPassword = passwd;
        mDataEncodeKey = key;
    }

    /**
     * 初始化播放参数
     *
     * @param cid         cid
     * @param password    密码
     * @param key         数据加密密钥
     * @param channelNo   需要播放的通道号
     * @param streamType  需要播放的码流
     */
    public void initPlayParam(String cid, String password, String key,
                              int channelNo, int streamType) {
        // Overwrites only these five fields. The IP-mode flags and ports set earlier stay in
        // effect.
        mCid = cid;
        mPassword = password;
        mDataEncodeKey = key;
        mChannelNo = channelNo;
        mStream = streamType;
    }

    public QvPlayerCore(String cid, int channelNo) {
        mCid = cid;
        mChannelNo = channelNo;
    }

    public QvPlayerCore(String ip, String authCode) {
        // Encodes the auth code with QvEncrypt and fixes the ports at 34567 and 443. Because
        // isIpConnectMode is set, playInner resolves mIp and takes the IP path.
        isIpConnectMode = true;
        mAuthCode = QvEncrypt.EncodeDevicePassword(authCode);
        mStreamPort = 34567;
        mCgiPort = 443;
        this.mIp = ip;
    }

    public QvPlayerCore(String ip, String authCode, int streamPort, int cgiPort, int channelNo) {
        // Same as the two-argument IP constructor, but with caller-chosen ports and channel.
        isIpConnectMode = true;
        mChannelNo = channelNo;
        mAuthCode = QvEncrypt.EncodeDevicePassword(authCode);
        mStreamPort = streamPort;
        mCgiPort = cgiPort;
        this.mIp = ip;
    }

    public QvPlayerCore(String cid, String ip, String authCode, int streamPort, int cgiPort, int channelNo) {
        // Delegates to the auth-code initPlayParam with stream -1, so mStream keeps its default.
        initPlayParam(true, cid, ip, authCode, streamPort, cgiPort, channelNo, -1);
    }

    public QvPlayerCore(String cid, String ip, String username,
                        String password, int streamPort, int cgiPort, int channelNo) {
        // Delegates to the user-name initPlayParam with stream -1, so mStream keeps its default.
        initPlayParam(true, cid, ip, username, password, streamPort, cgiPort, channelNo, -1);
    }

    /**
     * 初始化ip接入播放参数（认证码方式）
     *
     * @param isIpAdd         是否是ip接入
     * @param deviceCid       设备cid
     * @param deviceIp        设备ip
     * @param authCode        设备认证码
     * @param streamPort      流媒体端口
     * @param cgiPort         cgi端口
     * @param defaultChannel  默认通道号
     * @param defaultStream   码流类型 如 STREAM_MAIN 或 STREAM_SUB
     */
    public void initPlayParam(boolean isIpAdd, String deviceCid, String deviceIp, String authCode, int streamPort, int cgiPort, int defaultChannel, int defaultStream) {
        // Sets mIsEncryptData, so dealPlayFormParsedIp connects as adminapp2 with the encoded auth
        // code. It also sets isIpAddVsuDevice, which yields &ap=2 in the URLs.
        isIpConnectMode = isIpAdd;
        mCid = deviceCid;
        mIp = deviceIp;
        mAuthCode = QvEncrypt.EncodeDevicePassword(authCode);
        mStreamPort = streamPort;
        mCgiPort = cgiPort;
        mChannelNo = defaultChannel;
        if (defaultStream > 0) {
            mStream = defaultStream;
        }
        isIpAddVsuDevice = true;
        mIsEncryptData = true;
    }

    /**
     * 初始化ip接入播放参数（用户名密码方式）
     *
     * @param isIpAdd         是否是ip接入
     * @param deviceCid       设备cid
     * @param deviceIp        设备ip
     * @param loginUser       用户名
     * @param pwd             用户密码
     * @param streamPort      流媒体端口
     * @param cgiPort         cgi端口
     * @param defaultChannel  默认通道号
     * @param defaultStream   码流类型 如 STREAM_MAIN 或 STREAM_SUB
     */
    public void initPlayParam(boolean isIpAdd, String deviceCid, String deviceIp, String loginUser, String pwd, int streamPort, int cgiPort, int defaultChannel, int defaultStream) {
        // Clears mIsEncryptData, so after domain resolution dealPlayFormParsedIp hands over to
        // ipAddVsuDeviceToStartPlay. isIpAddVsuDevice keeps whatever value it already had.
        isIpConnectMode = isIpAdd;
        mCid = deviceCid;
        mIp = deviceIp;
        mUserName = loginUser;
        mPassword = pwd;
        mStreamPort = streamPort;
        mCgiPort = cgiPort;
        mChannelNo = defaultChannel;
        if (defaultStream > 0) {
            mStream = defaultStream;
        }
        mIsEncryptData = false;
    }

    /**
     * 初始化ip接入播放参数（用户名密码方式）
     *
     * @param isIpAdd           是否是ip接入
     * @param deviceCid         设备cid
     * @param deviceIp          设备ip
     * @param loginUser         用户名
     * @param pwd               用户密码
     * @param streamPort        流媒体端口
     * @param cgiPort           cgi端口
     * @param defaultChannel    默认通道号
     * @param defaultStream     码流类型 如 STREAM_MAIN 或 STREAM_SUB
     * @param ipAddVsuDevice    是否是ip接入的vsu设备
     */
    public void initPlayParam(boolean isIpAdd, String deviceCid, String deviceIp, String loginUser, String pwd, int streamPort, int cgiPort, int defaultChannel, int defaultStream, boolean ipAddVsuDevice) {
        // Like the overload above, except the VSU flag is set explicitly, which decides whether a
        // data key is fetched over CGI before connecting.
        isIpConnectMode = isIpAdd;
        mCid = deviceCid;
        mIp = deviceIp;
        mUserName = loginUser;
        mPassword = pwd;
        mStreamPort = streamPort;
        mCgiPort = cgiPort;
        mChannelNo = defaultChannel;
        if (defaultStream > 0) {
            mStream = defaultStream;
        }
        mIsEncryptData = false;
        isIpAddVsuDevice = ipAddVsuDevice;
    }

    /**
     * get cgi port
     * <p>
     * 注意：UI线程 请勿使用
     *
     * @return cgi端口
     */
    public int getDevCgiPort() {
        // Blocking variant; runs the bounded retry loop of getDevCgiPort(boolean).
        return getDevCgiPort(true);
    }

    /**
     * you must call this method in child thread
     *
     * @param isMustGet 是否阻塞模式
     * @return cgi端口
     */
    public int getDevCgiPort(boolean isMustGet) {
        // Blocking mode tries CONNECT_DEVICE_TIMEOUT*3 times with 300 ms sleeps; a timeout of 10
        // gives 30 tries and at least 9 s of sleeping. Non-blocking mode retries until stop() sets
        // isStop. An interrupted sleep returns the cached port at once. A failed lookup leaves
        // mCgiPort and supportTls as they were.
        QvDevicePortBean portBean = null;
        if (isMustGet) {
            int count = SDKConfig.CONNECT_DEVICE_TIMEOUT * 3;
            while (count > 0) {
                count--;
                portBean = NetworkPortUtil.getDevCgiPort(mCid, true);
                if (portBean != null) {
                    break;
                }
                try {
                    Thread.sleep(300);
                } catch (Exception e) {
                    LogUtil.e(e.toString());
                    return mCgiPort;
                }
            }
        } else {
            while (!isStop) {
                portBean = NetworkPortUtil.getDevCgiPort(mCid, true);
                if (portBean != null) {
                    break;
                }
                try {
                    Thread.sleep(300);
                } catch (Exception e) {
                    LogUtil.e(e.toString());
                    return mCgiPort;
                }
            }
        }

        if (portBean != null) {
            mCgiPort = portBean.getPort();
            supportTls = portBean.getTls();
        }
        LogUtil.i("getDevCgiPort: " + mCid + " = " + mCgiPort);
        return mCgiPort;
    }

    /**
     * get stream port
     * <p>
     * 注意：请异步使用
     *
     * @return 流媒体端口号
     */
    public int getDevStreamPort() {
        return getDevStreamPort(true, -1);
    }

    /**
     * you must call this method in child thread
     *
     * @param isMustGet 是否阻塞模式
     * @return 流媒体端口
     */
    public int getDevStreamPort(boolean isMustGet) {
        return getDevStreamPort(isMustGet, -1);
    }

    /**
     * connectPort is the channel number when playFormOnline calls, and -1 otherwise. The two modes
     * pass different flag pairs to NetworkPortUtil.getDevicePort. The raw result goes into
     * mStreamPort, which callers decode with parseGetPortRet.
     */
    public int getDevStreamPort(boolean isMustGet, int connectPort) {
        QvDevicePortBean portBean = null;
        if (isMustGet) {
            int count = SDKConfig.CONNECT_DEVICE_TIMEOUT * 3;
            while (count > 0) {
                count--;
                portBean = NetworkPortUtil.getDevicePort(mCid, connectPort, true, false);
                if (portBean != null) {
                    break;
                }
                try {
                    Thread.sleep(300);
                } catch (Exception e) {
                    LogUtil.e(e.toString());
                    return mStreamPort;
                }
            }
        } else {
            while (!isStop) {
                portBean = NetworkPortUtil.getDevicePort(mCid, connectPort, false, true);
                if (portBean != null) {
                    break;
                }
                try {
                    Thread.sleep(300);
                } catch (Exception e) {
                    LogUtil.e(e.toString());
                    return mStreamPort;
                }
            }
        }

        if (portBean != null) {
            mStreamPort = portBean.getPort();
            supportTls = portBean.getTls();
        }
        return mStreamPort;
    }

    /**
     * Method references to the blocking variants, kept as fields so the same Runnable is handed to
     * the pool each time. An async lookup can therefore hold a pool thread for the full timeout.
     */
    private final Runnable mStreamPortRunnable = this::getDevStreamPort;

    private final Runnable mCgiPortRunnable = this::getDevCgiPort;

    public void asyncGetDevCgiPort() {
        // Fire-and-forget. The result shows up only in mCgiPort and supportTls; there is no
        // callback.
        ThreadPoolExecutorUtil.getInstance().referThread(mCgiPortRunnable);
    }

    public void asyncGetDevStreamPort() {
        ThreadPoolExecutorUtil.getInstance().referThread(mStreamPortRunnable);
    }

    /**
     * 控制云台
     *
     * @param ptzCmd 云台控制命令
     */
    public void ptzControl(int ptzCmd) {
        // Uses 3 as the default command parameter.
        ptzControl(ptzCmd, 3);
    }

    /**
     * 控制云台
     *
     * @param ptzCmd   云台控制命令
     * @param ptzParam 云台控制参数
     */
    public void ptzControl(int ptzCmd, int ptzParam) {
        LogUtil.i("przcmd:" + ptzCmd + " ptz protocol:" + mPtzProtocol);
        if (mPtzProtocol == PTZ_PROTOCOL_TRANSPARENT) {
            // The transparent protocol carries only commands 0–4 (the four directions and stop).
            // Any other command is dropped without notice.
            if (ptzCmd > PTZ_CMD_STOP) {
                return;
            }
            transparent(0, new byte[]{(byte) ptzCmd});
        } else if (mPtzProtocol == PTZ_PROTOCOL_COMMUNAL) {
            if (getAddr() == 0) {
                return;
            }
            // The last native argument is 0 for the stop command and 1 for every movement, so the
            // device knows when a continuous move ends.
            boolean isEnd = PTZ_CMD_STOP == ptzCmd;
            QvJniFunc.ptzControl(getAddr(), ptzCmd, new byte[]{(byte) ptzParam}, isEnd ? 0 : 1);
        } else if (mPtzProtocol == PTZ_PROTOCOL_OLD_PRIVATE) {
            if (getAddr() == 0) {
                return;
            }
            // Preset add and delete go through QvDeviceSDK with ptzParam as the preset number.
            // Their results are only logged.
            if (ptzCmd == PTZ_CMD_SET_PRESET) {

                QvDeviceSDK.getInstance().addPreset(mCid, mChannelNo, ptzParam, result
                        -> LogUtil.d("ptz cmd = " + ptzCmd + ", ret = " + result));
            } else if (ptzCmd == PTZ_CMD_DELETE_PRESET) {
                QvDeviceSDK.getInstance().deletePreset(mCid, mChannelNo, ptzParam, result
                        -> LogUtil.d("ptz cmd = " + ptzCmd + ", ret = " + result));
            } else {
                // When not logged in, login and the PTZ command run together on io. The login
                // state is checked again inside the task because it may change before the task
                // runs. Any non-zero login result is logged in place of a PTZ result, and the
                // subscription lives in compositeDisposable, so startPlay or release cancels it.
                if (!getDeviceCtrlCore().isLoginDevice()) {
                    Observable.<Integer>create(emitter -> {
                        // open device first if not logged in
                        int ret = 0;
                        if (!getDeviceCtrlCore().isLoginDevice()) {
                            ret = IpAddOpenDevice();
                        }
                        emitter.onNext(ret == 0 ? getDeviceCtrlCore().ptzControl(mChannelNo, ptzCmd, ptzParam)
                                : ret);
                        emitter.onComplete();
                    })
                            .subscribeOn(Schedulers.io())
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(new Observer<Integer>() {
                                @Override
                                public void onSubscribe(@NonNull Disposable d) {
                                    compositeDisposable.add(d);
                                }

                                @Override
                                public void onNext(@NonNull Integer integer) {
                                    LogUtil.d("ptz cmd = " + ptzCmd + ", ret = " + integer);
                                }

                                @Override
                                public void onError(@NonNull Throwable e) {

                                }

                                @Override
                                public void onComplete() {

                                }
                            });
                } else {
                    // Already logged in, so the command runs at once on the caller's thread.
                    getDeviceCtrlCore().ptzControl(mChannelNo, ptzCmd, ptzParam);
                }
            }
        }
    }

    /**
     * 设置播放视频的显示上下文
     *
     * @param glSurfaceView 上下文调用view
     */
    public void setPlayView(GLSurfaceView glSurfaceView) {
        setPlayView(glSurfaceView, 0);
    }

    /**
     * 设置播放视频的显示上下文
     *
     * @param glSurfaceView 上下文调用view
     * @param playType      播放的视频类型。普通镜头或鱼眼
     */
    public void setPlayView(GLSurfaceView glSurfaceView, int playType) {
        // A null view is ignored and the previous view and renderer stay in use.
        if (null == glSurfaceView) {
            return;
        }

        mGLSurfaceView = glSurfaceView;
        // GLSurfaceView requires the client version to be set before setRenderer, which each
        // branch below calls.
        mGLSurfaceView.setEGLContextClientVersion(2);

        // Common lenses and unknown play types both get a GLFrameRenderer redrawn only on request;
        // an unknown type is tagged as render type 0.
        if (playType == QvPlayParams.PLAYTYPEOFCOMMON) {
            GLFrameRenderer renderer = new GLFrameRenderer(glSurfaceView);
            mGLSurfaceView.setRenderer(renderer);
            mGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            mRender = new QvPlayRender(renderer, QvPlayParams.PLAYTYPEOFCOMMON);
        } else if (playType == QvPlayParams.PLAYTYPEOFFISHEYES) {
            // The fish-eye renderer uses the application context. Its context factory is installed
            // before setRenderer, as GLSurfaceView requires. No render mode is set here, so the
            // view keeps its default of continuous rendering.
            EapilRender render = new EapilRender(glSurfaceView.getContext().getApplicationContext());
            render.initRender();

            if (glSurfaceView instanceof MyGLSurfaceView) {
                ((MyGLSurfaceView) glSurfaceView).setFishEyesRender(render);
            }
            mRender = new QvPlayRender(render, QvPlayParams.PLAYTYPEOFFISHEYES);
            mGLSurfaceView.setEGLContextFactory(render.new EapilGLContextFactory());
            mGLSurfaceView.setRenderer(render.new EapilGLSurfaceRender());
            render.setVideoType("1111111111", "768 768 768 1536 1536 T: 7");
            // Starts in wall-mount, ball-mode view; setFishEyesFixType and setFishEyesPlayerType
            // change this later through mRender.
            render.renderSetSingleFishFixType(QvPlayParams.PLAYFIXTYPEOFWALLINSTALL);
            render.renderSetSingleFishPlayerType(EapilSingleFishPlayerType.SINGLEFISH_BALL_MODE);
        } else {
            GLFrameRenderer renderer = new GLFrameRenderer(glSurfaceView);
            mGLSurfaceView.setRenderer(renderer);
            mGLSurfaceView.setRenderMode(GLSurfaceView.RENDERMODE_WHEN_DIRTY);
            mRender = new QvPlayRender(renderer, 0);
        }

        if (glSurfaceView instanceof MyGLSurfaceView) {
            mRender.setSurfaceView((MyGLSurfaceView) glSurfaceView);           //添加GLSurfaceView到QvPlayRender里面去完成事件的转发和UI更新。
        }
    }

    /**
     * 快照当前视频
     *
     * @param url          快照存放的路径
     * @param snapshotName 快照图像的名字。
     * @return 成功返回 0 ，其它为失败
     */
    @Override
    public int snapShot(String url, String snapshotName) {
        // In cloud storage mode, snapshots go to the cloud player, so a missing native handle does
        // not matter.
        if (isCloudStorageMode) {
            return snapShotCloudStorage(url, snapshotName);
        }
        // -10016 is the code this class returns whenever the player or recorder is not in the
        // needed state.
        if (getAddr() == 0) {
            return -10016;
        }
        // Strips one trailing separator, whereas startRecordVideo adds one: "/pics/" becomes
        // "/pics" before the render builds the file path.
        String path = url;
        if (path.endsWith(File.separator)) {
            path = path.substring(0, path.length() - 1);
        }
        return mRender.snapShot(getAddr(), path, snapshotName);
    }

    /**
     * 快照当前视频，保存到相册路径
     *
     * @param snapshotName 快照图像的名字。
     * @return 成功返回 0 ，其它为失败
     */
    @Override
    public int snapShot(String snapshotName) {
        // Returns -9 when no album directory is configured.
        if (TextUtils.isEmpty(SDKVariates.ALBUM_PATH)) {
            LogUtil.e("snapShot Fail,album path = null!");
            return -9;
        }
        return snapShot(SDKVariates.ALBUM_PATH, snapshotName);
    }

    @Override
    public int snapThumbnail(String snapshotName) {
        // Same as snapShot(String), but saves to the thumbnail directory.
        if (TextUtils.isEmpty(SDKVariates.THUMBNAIL_PATH)) {
            LogUtil.e("snapThumbnail Fail,thumbnail path = null!");
            return -9;
        }
        return snapShot(SDKVariates.THUMBNAIL_PATH, snapshotName);
    }

    /**
     * 启动录制视频，保存到视频路径
     *
     * @param fileName 视频要保存的文件名
     * @return 成功则返回0 ，其它为失败
     */
    @Override
    public int startRecordVideo(String fileName) {
        // Records into the configured video directory with audio.
        if (TextUtils.isEmpty(SDKVariates.VIDEO_PATH)) {
            LogUtil.e("record Video Fail,video path = null!");
            return -9;
        }
        return startRecordVideo(SDKVariates.VIDEO_PATH, fileName, true);
    }

    /**
     * 启动录制视频，保存到视频路径
     *
     * @param fileName    视频要保存的文件名
     * @param isWithAudio 是否包含音频
     * @return 成功则返回0 ，其它为失败
     */
    @Override
    public int startRecordVideo(String fileName, boolean isWithAudio) {
        if (TextUtils.isEmpty(SDKVariates.VIDEO_PATH)) {
            LogUtil.e("record Video Fail,video path = null!");
            return -9;
        }
        return startRecordVideo(SDKVariates.VIDEO_PATH, fileName, isWithAudio);
    }

    /**
     * 启动录制视频
     *
     * @param path     视频保存的路径
     * @param fileName 视频要保存的文件名
     * @return 成功则返回0 ，其它为失败
     */
    @Override
    public int startRecordVideo(String path, String fileName) {
        return startRecordVideo(path, fileName, true);
    }

    /**
     * 启动录制视频
     *
     * @param path        视频保存路径
     * @param fileName    保存文件名
     * @param isWithAudio 是否包含音频，true 包含， false 不包含
     * @return 成功则返回0 ，其它为失败
     */
    @Override
    public int startRecordVideo(String path, String fileName, boolean isWithAudio) {
        // Refused with -10016 when there is no handle or a recording is already running.
        if (isCloudStorageMode) {
            return startRecordVideoCloudStorage(path, fileName, isWithAudio);
        }
        if (getAddr() == 0) {
            return -10016;
        }
        if (isRecording) {
            return -10016;
        }
        LogUtil.i("start...");
        // Adds a trailing separator so that recordUrl is a full path: "/v" plus "a.mp4" gives
        // "/v/a.mp4".
        if (!path.endsWith(File.separator)) {
            path += File.separator;
        }
        isRecording = true;
        int ret = QvJniFunc.startRecordVideo(getAddr(), path, fileName, isWithAudio);
        LogUtil.i("startRecordVideo ret = " + ret);
        recordUrl = path + fileName;
        return ret;
    }

    /**
     * 停止录像
     *
     * @return 失败返回对应的错误码
     */
    @Override
    public int stopRecordVideo() {
        // Files under 1 KB are discarded.
        return stopRecordVideo(1);
    }

    /**
     * 停止录像
     *
     * @param minSize 录像文件的最小大小（KB），小于该值则删除文件
     * @return 成功返回0，录像太短返回-1000
     */
    @Override
    public int stopRecordVideo(int minSize) {
        // The recording flag is cleared before the native stop, so a failed stop still ends this
        // object's recording state. A native error code is returned with the file kept.
        if (isCloudStorageMode) {
            return stopRecordVideoCloudStorage(minSize);
        }
        if (getAddr() == 0) {
            return -10016;
        }
        if (!isRecording) {
            return -10016;
        }
        isRecording = false;
        int ret = QvJniFunc.stopRecordVideo(getAddr());
        LogUtil.i("stopRecordVideo ret = " + ret);
        if (ret != 0) {
            return ret;
        }

        // minSize is in KB. With 1, any file under 1024 bytes is deleted and -1000 returned.
        // File.length returns 0 for a missing file, so a missing file also counts as too short.
        File file = new File(recordUrl);
        if (file.length() < minSize * 1024L) {
            file.delete();
            LogUtil.e("recording time is too short");
            return -1000;
        }
        return 0;
    }

    /**
     * 开启监听
     */
    @Override
    public void startListen() {
        // Does nothing without a handle or while already listening.
        if (getAddr() == 0) {
            return;
        }
        if (isListening) {
            return;
        }
        isListening = true;

        // start talk audio if need
        boolean bUseTalkAudio = isTalking && mIsTalkListen;
        LogUtil.i("startListen bUseTalkAudio = " + bUseTalkAudio);
        AudioPlayerManager.getInstance().startListeningEx(getAddr(), bUseTalkAudio);
    }

    /**
     * Unlike startListen, this does not check isListening; it sets the flag and starts playback
     * audio whenever a handle exists.
     */
    public void startPlaybackListen() {
        if (getAddr() != 0) {
            isListening = true;
            AudioPlayerManager.getInstance().startListeningForPlayBackEx(getAddr());
        }
    }

    /**
     * 结束监听
     */
    @Override
    public void stopListen() {
        // Passes mIsTalkListen so that talk-side audio started by startListen or startTalk is
        // stopped too.
        if (getAddr() == 0) {
            return;
        }
        if (!isListening) {
            return;
        }
        isListening = false;
        LogUtil.i("stop");
        // stop talk audio if need
        AudioPlayerManager.getInstance().stopListeningEx(getAddr(), mIsTalkListen);
    }

    /**
     * Clears the listening flag and stops playback audio whenever a handle exists, without
     * checking the flag first.
     */
    public void stopPlaybackListen() {
        if (getAddr() != 0) {
            isListening = false;
            AudioPlayerManager.getInstance().stopListeningForPlayBackEx(getAddr());
        }
    }

    /**
     * 建立对讲连接
     */
    public void buildTalkConnection() {
        // Defaults to talk channel 0xFFFF, talk-listen off and the current data key.
        buildTalkConnection(0xFFFF, false);
    }

    public void buildTalkConnection(int talkChannelNo, boolean isTalkListen) {
        buildTalkConnection(mDataEncodeKey, talkChannelNo, isTalkListen);
    }

    public void buildTalkConnection(String key) {
        buildTalkConnection(key, 0xFFFF, false);
    }

    /**
     * 配置音视频对讲，此操作为长连接 Session ，在不需要此操作时，请使用{@link QvPlayerCore#breakTalkConnection()} 关闭
     *
     * @param key            数据加密密钥
     * @param talkChannelNo  对讲的通道
     * @param isTalkListener 是否开启对讲监听。true 为开启，false 关闭。
     */
    public void buildTalkConnection(String key, int talkChannelNo, boolean isTalkListener) {
        // Only one talk connection at a time. A stream port of 0 means no port is known yet, so
        // the call is skipped silently.
        if (isBuildTalkConnect) {
            return;
        }
        if (mStreamPort == 0) {
            return;
        }
        LogUtil.i("talk: buildTalkConnection " + mCid + " : " + mChannelNo);
        isBuildTalkConnect = true;
        // For cloudType 2 non-VSU devices the default channel 0xFFFF becomes 0; VSU devices and
        // other cloud types keep the requested channel.
        if (cloudType == 2 && talkChannelNo == 0xFFFF) {
            if (!isIpAddVsuDevice) {
                mTalkChannelNo = 0;
            } else {
                mTalkChannelNo = talkChannelNo;
            }
        } else {
            mTalkChannelNo = talkChannelNo;
        }
        mIsTalkListen = isTalkListener;
        talkUrl = "quii://" + mUserName + (TextUtils.isEmpty(mPassword) ? "" : ":")
                + QvDeviceCtrlCore.getCorrectPassword(mPassword)
                + "@" + mIp + ":" + mStreamPort
                + "/talk/" + "idc=" + mTalkChannelNo
                + (mIsConnectInner ? "&inner=1" : "")
                + (cloudType == 2 && !isIpAddVsuDevice ? "&ap=1" : "&ap=2")
                + (TextUtils.isEmpty(userHouseId) ? "" : "&uhid=" + userHouseId)
                + (supportTls ? "&tls=1" : "");
        LogUtil.i("talk: idc = " + mTalkChannelNo);
        // talkUrl is also the key later passed to getTalkStatus, startSendVoice and stopTalking.
        AudioPlayerManager.getInstance().startTalking(talkUrl, key);
    }

    /**
     * 断开对讲连接
     */
    public void breakTalkConnection() {
        // Resetting talkState to -1 makes the state poller report the next talk state as a change.
        // The channel and talk-listen flag return to their defaults for the next build.
        if (!isBuildTalkConnect) {
            return;
        }
        LogUtil.i("talk: breakTalkConnection " + mCid + " : " + mChannelNo);
        isBuildTalkConnect = false;
        talkState = -1;
        mTalkChannelNo = 65535;
        mIsTalkListen = false;
        AudioPlayerManager.getInstance().stopTalking(talkUrl);
    }

    /**
     * 开始发送语音，打开对讲成功后收发才能成功
     */
    public void startSendTalkData(SimpleLoadListener listener) {
        // Uses talk channel 0xFFFF with talk-listen off.
        startSendTalkData(0xFFFF, false, listener);
    }

    /**
     * 开始发送语音，打开对讲成功后收发才能成功
     *
     * @param talkChannelNo  指定要打开对讲的通道
     * @param isTalkListener 是否开启对讲监听
     * @param listener       结果监听器
     */
    public void startSendTalkData(int talkChannelNo, boolean isTalkListener,
                                  SimpleLoadListener listener) {
        // isTalking is set before the connection is known to be open. On failure the caller resets
        // it through stopSendTalkData, as vsuTalkStart does.
        if (isTalking) {
            listener.onResult(-10016);
            return;
        }
        isTalking = true;
        int state = getTalkState();
        LogUtil.i("start send: " + state);
        // With the channel already open, sending starts at once and the listener gets 0 on the
        // caller's thread.
        if (state == TALK_CONNECT_OPEN_SUCCESS) {
            startTalk();
            listener.onResult(0);
        } else {
            // Every state except 2 tears the talk connection down and rebuilds it with the
            // requested channel and listen flag.
            if (state != 2) {
                breakTalkConnection();
                buildTalkConnection(talkChannelNo, isTalkListener);
            }
            // Polls every 500 ms on io. It stops when the channel opens, on states -27, -125 or
            // -1, or once the counter reaches TALK_CONNECT_TIMEOUT*2: a timeout of 10 allows 21
            // polls, about 10.5 s. For cloudType 2 non-VSU devices the first poll counts as
            // success.
            io.reactivex.Observable.<Integer>create(emitter -> {
                int ret = 0;
                int no = 0;
                while (true) {
                    try {
                        Thread.sleep(500);
                    } catch (Exception e) {
                        LogUtil.e(e.toString());
                        return;
                    }
                    int talkState = getTalkState();
                    boolean result = (talkState == TALK_CONNECT_OPEN_SUCCESS);
                    if (cloudType == 2 && !isIpAddVsuDevice) {
                        result = true;
                    }
                    LogUtil.i("talk state: " + talkState + " no: " + no);
                    // A disposed subscription no longer reaches the observer, so -1 is posted to
                    // the listener on the main thread directly.
                    if (emitter.isDisposed()) {
                        LogUtil.i("talk disposable isDisposed");
                        new Handler(Looper.getMainLooper()).post(() -> listener.onResult(-1));
                        return;
                    }
                    if (result || no >= SDKConfig.TALK_CONNECT_TIMEOUT * 2
                            || talkState == -27
                            || talkState == -125
                            || talkState == -1) {
                        // The result is 0 on success and otherwise the last talk state, for
                        // example -27.
                        ret = result ? ret : talkState;
                        emitter.onNext(ret);
                        emitter.onComplete();
                        return;
                    }
                    no++;
                }
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                            if (disposableTalk == null) {
                                disposableTalk = new CompositeDisposable();
                            }
                            disposableTalk.add(d);
                        }

                        @Override
                        public void onNext(@NonNull Integer integer) {
                            // Sending starts only on 0. Every result, including errors, reaches
                            // the listener on the main thread.
                            if (integer == 0) {
                                startTalk();
                            }
                            listener.onResult(integer);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            LogUtil.e(e.toString());
                            listener.onResult(-1);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * When listening, the audio path is switched first. Without talk-listen, plain listening is
     * stopped and restarted; with it, listening restarts with talk audio. The last startSendVoice
     * flag is true only for cloudType 2 non-VSU devices, matching the &ap=1 URL case.
     */
    private void startTalk() {
        if (getAddr() != 0 && isListening) {
            if (!mIsTalkListen) {
                AudioPlayerManager.getInstance().stopListeningEx(getAddr(), false);
            }
            AudioPlayerManager.getInstance().startListeningEx(getAddr(), mIsTalkListen);
        }
        AudioPlayerManager.getInstance()
                .startSendVoice(talkUrl, mIsTalkListen, cloudType == 2 && !isIpAddVsuDevice);
    }

    /**
     * 结束向设备发送语音
     */
    public void stopSendTalkData() {
        // Resumes plain listening afterwards when talk-listen had replaced it.
        stopSendTalkData(true);
    }

    /**
     * Clearing disposableTalk cancels a pending open poll, whose listener then receives -1.
     * Listening is only touched when there is a handle, talk-listen was on and listening is
     * active: it either resumes without talk audio or stops.
     */
    public void stopSendTalkData(boolean resumeListen) {
        // In order to avoid repeated calls
        if (!isTalking) {
            return;
        }
        isTalking = false;
        LogUtil.i("stop send");
        if (disposableTalk != null) {
            disposableTalk.clear();
        }

        AudioPlayerManager.getInstance().stopSendVoice();

        if (getAddr() == 0) {
            return;
        }
        if (!mIsTalkListen) {
            return;
        }
        if (!isListening) {
            return;
        }
        if (resumeListen) {
            AudioPlayerManager.getInstance().startListeningEx(getAddr(), false);
        } else {
            stopListen();
        }
    }

    /**
     * VSU设备语音对讲
     *
     * @param talkType      语音对讲类型，1 时使用默认对讲通道，否则使用当前通道
     * @param isTalkListen  是否开启语音对讲监听 true，false
     * @param listener      语音对讲监听
     */
    public void vsuTalkStart(int talkType, boolean isTalkListen, @NonNull SimpleLoadListener listener) {
        // Resumes listening after a failed start.
        vsuTalkStart(talkType, isTalkListen, true, listener);
    }

    /**
     * VSU设备语音对讲
     *
     * @param talkType        语音对讲类型，1 时使用默认对讲通道，否则使用当前通道
     * @param isTalkListen    是否开启语音对讲监听 true，false
     * @param resumeListen    开启失败时停止发送语音后是否恢复监听
     * @param listener        语音对讲监听
     */
    public void vsuTalkStart(int talkType, boolean isTalkListen, boolean resumeListen, @NonNull SimpleLoadListener listener) {
        // talkType 1 uses the default channel 0xFFFF; any other type talks on the current play
        // channel. An open connection is broken first so the new channel and listen flag take
        // effect.
        int talkChannelNo = talkType == 1 ? 0xFFFF : mChannelNo;
        LogUtil.i("talkChannelNo = " + talkChannelNo + " , isTalkListen = " + isTalkListen);
        if (isTalkConnected()) {
            breakTalkConnection();
        }
        // On any non-zero result the send state and the connection are both undone before the
        // caller hears the code.
        startSendTalkData(talkChannelNo, isTalkListen, result -> {
            if (result != 0) {
                stopSendTalkData(resumeListen);
                breakTalkConnection();
            }
            listener.onResult(result);
        });
    }

    /**
     * VSU设备语音对讲关闭
     */
    public void vsuTalkStop() {
        // Resumes plain listening after stopping.
        vsuTalkStop(true);
    }

    /**
     * VSU设备语音对讲关闭
     *
     * @param resumeListen 停止发送语音后是否恢复监听
     */
    public void vsuTalkStop(boolean resumeListen) {
        // Cancels a pending open poll before stopping the send and closing the connection.
        if (disposableTalk != null) {
            disposableTalk.clear();
        }
        stopSendTalkData(resumeListen);
        breakTalkConnection();
    }

    /***
     * 重置当前的播放器
     */
    public int rePlay() {
        // stop() resets the playback speed to 0, so it is saved and restored here; the private
        // startPlay re-applies it. stop() sets isStop and the stop timestamp synchronously, so the
        // restart is accepted but delayed 500 ms while the teardown runs on io.
        int speed = currentPlaybackSpeed;
        stop();
        currentPlaybackSpeed = speed;
        if (playMode == PLAY_MODE_REMOTE_PLAYBACK) {
            return startPlay(mCurrentPlaybackTime);
        }
        return startPlay();
    }

    /**
     * You must call this method on the main thread
     */
    @Override
    public void stop() {
        // The LAN listener and pending connect tasks are cancelled even when already stopped, so
        // nothing from an earlier start can still connect.
        if (playMode == 0) {
            QVPreviewPerf.canceled(this);
        }
        QvOnlineDeviceHelper.getInstance().removeLanPreviewListener(mCid);
        disposablePlay.clear();
        if (isStop) {
            dealClearScreen();
            return;
        }
        LogUtil.i("stop");
        // The flags are reset synchronously on the caller's thread, so a startPlay right after
        // this sees a stopped player.
        isStop = true;
        isPausing = false;
        isPlaying = false;
        isWaitToPlay = false;
        lastStopPlayTimestamp = System.currentTimeMillis();
        lastPlayState = 0;
        currentPlaybackSpeed = 0;
        lastBufferingTime = 0;
        directConnectType = false;
        // Teardown runs on io under playLock, so it cannot overlap a handle being created. The
        // handle is zeroed before the native stop, so other threads skip native calls on it. This
        // subscription is held by no composite, so clearing disposables never cancels a teardown.
        Observable.<Integer>create(emitter -> {
            synchronized (playLock) {
                LogUtil.i("start stop");
                stopSendTalkData(false);
                breakTalkConnection();
                deviceClose();
                final long addr = getAddr();
                if (addr != 0) {
                    LogUtil.i("stop addr:" + addr);
                    setAddr(0);
                    mRender.stopPlay(addr);
                    dealClearScreen();
                }
                emitter.onNext(0);
                emitter.onComplete();
            }
        })
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Integer integer) {
                        LogUtil.i("onNext stop");
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtil.i("onError stop");
                    }

                    @Override
                    public void onComplete() {
                        LogUtil.i("onComplete stop");
                    }
                });
    }

    /**
     * isCleanLastView is a one-shot flag; the screen is cleared once and the flag reset.
     */
    private void dealClearScreen() {
        if (isCleanLastView) {
            isCleanLastView = false;
            clearScreen();
        }
    }

    /**
     * 关闭设备，断掉存在的Session
     */
    public void deviceClose() {
        // Ends the device ctrl core's login session; stop() calls this on io as part of teardown.
        getDeviceCtrlCore().closeDevice();
    }

    /**
     * Needs a play handle (else -10007). Login runs on io and its result is delivered on the main
     * thread; when already logged in, 0 is returned at once. A uid table value of "true", or
     * cloudType 4 with multiple accounts, selects the login that also sends the data key.
     */
    public void deviceOpen(SimpleLoadListener listener) {
        if (getAddr() == 0) {
            listener.onResult(-10007);
            return;
        }
        if (!getDeviceCtrlCore().isLoginDevice()) {
            Observable.<Integer>create(emitter -> {
                int ret;
                if (QvDeviceBean_Table.getUid(mCid) != null && "true".equals(QvDeviceBean_Table.getUid(mCid))) {
                    ret = getDeviceCtrlCore()
                            .openDeviceIpAddQv(mUserName, mPassword, mIp, mStreamPort, cloudType, mDataEncodeKey);
                } else if (cloudType == 4 && SDKConfig.ADD_MULTIPLE_ACCOUNT) {
                    ret = getDeviceCtrlCore()
                            .openDeviceIpAddQv(mUserName, mPassword, mIp, mStreamPort, cloudType, mDataEncodeKey);
                } else {
                    ret = getDeviceCtrlCore().openDevice(mUserName, mPassword, mIp, mStreamPort, cloudType);
                }
                emitter.onNext(ret);
                emitter.onComplete();
            })
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new QvSimpleObserver<Integer>() {
                        @Override
                        public void onNext(@NonNull Integer integer) {
                            if (listener != null) {
                                listener.onResult(integer);
                            }
                        }

                        @Override
                        public void onSubscribe(@NonNull Disposable disposable) {
                            compositeDisposable.add(disposable);
                        }
                    });
        } else if (listener != null) {
            listener.onResult(0);
        }
    }

    /**
     * Synchronous login, used from io tasks and blocking queries. It makes the same choice as
     * deviceOpen, minus the cloudType 4 branch.
     */
    private int IpAddOpenDevice() {
        if (QvDeviceBean_Table.getUid(mCid) != null && "true".equals(QvDeviceBean_Table.getUid(mCid))) {
            return getDeviceCtrlCore()
                    .openDeviceIpAddQv(mUserName, mPassword, mIp, mStreamPort, cloudType, mDataEncodeKey);
        }
        return getDeviceCtrlCore().openDevice(mUserName, mPassword, mIp, mStreamPort, cloudType);
    }

    /** You must call this method on the main thread
     * 启动播放
     * @param time 播放开始时间
     */
    @Override
    public int startPlay(QvDateTime time) {
        // Returns 0 once the start is scheduled, not once it is connected; the outcome appears
        // through getPlayerState.
        return startPlay(time, false);
    }

    /**
     * Rejected with -10016 unless stopped. Clearing compositeDisposable cancels the previous state
     * poller and any reply handlers before a new poller starts.
     */
    private int startPlay(QvDateTime time, boolean needReGetPwd) {
        if (!isStop) {
            return -10016;
        }
        if (playMode == PLAY_MODE_PREVIEW) {
            QVPreviewPerf.sdkBegin(this);
        }
        LogUtil.i("mode: " + this.playMode);
        mDatePlaybackStart = time;
        customFailCode = 0;
        compositeDisposable.clear();
        if (mIsWatchPlayState) {
            startGetPlayState();
        }
        if (deviceInfoChangeListener != null) {
            QvDeviceHelper.getInstance().addDeviceInfoChangeListener(this);
        }
        // isStop is cleared before scheduling because the port and domain loops run only while not
        // stopped.
        isStop = false;
        isPausing = false;
        isWaitToPlay = false;
        if (playMode == PLAY_MODE_PREVIEW || playMode == PLAY_MODE_REMOTE_PLAYBACK) {
            // Example: a stop at t followed by a restart at t+200 ms waits 500 ms, while a restart
            // at t+600 ms starts at once. A restart in the stop's own millisecond waits too, so the
            // stop's teardown on io does not tear down the restart's new handle.
            long mTimestamp = System.currentTimeMillis();
            // 停止后500毫秒内重新播放需延时
            if (mTimestamp - lastStopPlayTimestamp >= 0 && mTimestamp - lastStopPlayTimestamp <= 500) {
                playInner(500, needReGetPwd);
            } else {
                playInner(0, needReGetPwd);
            }
        } else if (playMode == PLAY_MODE_LOCAL_PLAYBACK) {
            // Local playback opens the file synchronously, and the handle is stored at once.
            setAddr(mRender.startPlayLocalVideoRecord(localVideoUrl));
        }
        return 0;
    }

    private void playInner(long time) {
        playInner(time, false);
    }

    /**
     * The timer subscription goes into disposablePlay, so stop() cancels a delayed start. Path
     * order: fixed ports set by setCgiPort/setSteamPort, then IP connect mode, then the registered
     * device.
     */
    private void playInner(long time, boolean needReGetPwd) {
        LogUtil.i("start play delay: " + time + " needReGetPwd:" + needReGetPwd);
        io.reactivex.Observable.timer(time, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                        disposablePlay.add(disposable);
                    }

                    @Override
                    public void onNext(Long aLong) {
                        // Fixed-port mode connects online at once, using the stored password,
                        // expiry and key.
                        if (isSetPort) {
                            playFormOnline(mPassword, mPasswordExpiredTime, mDataEncodeKey, 0);
                            return;
                        }
                        if (isIpConnectMode) {
                            playFormIpConnect();
                            return;
                        }
                        // Without a registered or cached device there are no credentials, so the
                        // play fails.
                        QvDevice device = getDeviceData();
                        if (device == null) {
                            LogUtil.e("device is null");
                            setPlayFail();
                            return;
                        }
                        // LAN is tried only when auto LAN connect is on and the device is not a
                        // shared device under share-permission management.
                        if (SDKConfig.SUPPORT_AUTO_LAN_CONNECT && (!SDKConfig.SUPPORT_SHARE_PERMISSION_MANAGE
                                || !device.isShareDevice())) {
                            QvDeviceOnlineStatus onlineStatus = QvOnlineDeviceHelper.getInstance()
                                    .getOnlineStatus(mCid);
                            // The device is on the LAN now, so both paths start: LAN at once and
                            // online after 2 s. The first to reach the private startPlay wins
                            // through isPlaying, and isDoubleRequest absorbs the loser's failure.
                            if (onlineStatus != null && onlineStatus.isLanOnline() && onlineStatus.getDirectMode() > 0 && !TextUtils.isEmpty(device.getAuthCode()) && !device.isShareDevice()) {
                                isDoubleRequest = true;
                                // connect by Lan
                                playFormLan(onlineStatus, QvEncrypt.EncodeDevicePassword(device.getAuthCode()));
                                // and connect online after a delay
                                playFormOnline(
                                        device.getSubDevicePassword(mChannelNo),
                                        !needReGetPwd ? device.getPwdExpiredTime() : "",
                                        device.getDataEncodeKey(),
                                        2);
                                return;
                            } else {
                                // One-shot listener for a later LAN appearance. If the device
                                // becomes LAN-reachable while still starting, a LAN attempt joins
                                // the online attempt started just below.
                                QvOnlineDeviceHelper.getInstance().addLanPreviewListener(mCid, () -> {
                                    LogUtil.i("lan preview listener callback");
                                    QvOnlineDeviceHelper.getInstance().removeLanPreviewListener(mCid);
                                    if (isPlaying) {
                                        LogUtil.i("is already playing... filter");
                                        return;
                                    }
                                    if (isStop) {
                                        LogUtil.i("is already stop... filter");
                                        return;
                                    }
                                    QvDeviceOnlineStatus onlineStatus1 = QvOnlineDeviceHelper.getInstance()
                                            .getOnlineStatus(mCid);
                                    if (onlineStatus1 != null && onlineStatus1.isLanOnline() && onlineStatus1.getDirectMode() > 0 && !TextUtils.isEmpty(device.getAuthCode()) && !device.isShareDevice()) {
                                        isDoubleRequest = true;
                                        playFormLan(onlineStatus1, QvEncrypt.EncodeDevicePassword(device.getAuthCode()));
                                    }
                                });
                            }
                        }
                        // Without a LAN connection yet, the online attempt starts with no delay.
                        playFormOnline(
                                device.getSubDevicePassword(mChannelNo),
                                !needReGetPwd ? device.getPwdExpiredTime() : "",
                                device.getDataEncodeKey(), 0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Any exception on the start path ends as a play failure.
                        LogUtil.printStackTrace(e);
                        setPlayFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Resolves the host on io, looping until it resolves or stop() runs. An empty result gives
     * -34. When stopped mid-way the stream completes with no value, so nothing further happens.
     * The outcome is handled on the main thread by dealPlayFormParsedIp.
     */
    private void playFormIpConnect() {
        LogUtil.i("playFormIpConnect mIsEncryptData = " + mIsEncryptData);
        Observable.<Integer>create(emitter -> {
            String parsedIp = queryDomainParsedIp();
            if (!emitter.isDisposed() && !isStop) {
                int code;
                if (TextUtils.isEmpty(parsedIp)) {
                    code = -34;
                } else {
                    mIp = parsedIp;
                    code = 0;
                }
                emitter.onNext(code);
                emitter.onComplete();
                return;
            }
            emitter.onComplete();
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        disposablePlay.add(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {
                        dealPlayFormParsedIp(integer);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.printStackTrace(e);
                        setPlayFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * The QvObservable is tied to disposablePlay, so a stop() during the key fetch is seen after
     * the fetch returns and the connect is skipped.
     */
    private void playFormLan(QvDeviceOnlineStatus status, String authCode) {
        LogUtil.i("playFormLan");
        QvObservable observable = new QvObservable();
        observable.attachCompositeDisposable(disposablePlay);
        String localIp = status.getLocalIp();
        int localPort = status.getLocalPort();
        supportTls = status.isSupportTlsMedia();
        getEncodeKey(localIp, "adminapp2", authCode, localPort, result -> {
            if (observable.isStop()) {
                LogUtil.i("playFormLan is stop");
                return;
            }
            LogUtil.i("start playFormLan");
            if (result.retSuccess()) {
                // LAN media goes to the TLS media port when TLS is supported, and to 34567
                // otherwise.
                int port = supportTls ? status.getTlsMediaPort() : 34567;
                startPlay("adminapp2", authCode, localIp, port, result.getResult(), () -> {
                    directConnectType = true;
                    showConnectType(CONNECT_TYPE_DIRECT);
                });
            } else {
                // Failure passes the key fetch code, for example 401 for a wrong auth code. In a
                // double request this only clears the flag.
                setPlayFail(result.getCode());
            }
        });
    }

    /**
     * delaySeconds is 0, or 2 when racing a LAN attempt. The timer runs on the computation
     * scheduler, and the lookups below run on its thread.
     */
    private void playFormOnline(String password, String expiredTime, String dataEncodeKey, int delaySeconds) {
        LogUtil.i("playFormOnline");
        if (cloudType == 1) {
            QvDevicePreConnectHelper.getInstance().saveConnectRecord(mCid);
        }
        Observable.timer(delaySeconds, TimeUnit.SECONDS)
                .flatMap(aLong -> Observable.<Integer>create(emitter -> {
                    // A LAN connection that won during the delay makes this attempt finish with no
                    // value.
                    if (isPlaying) {
                        LogUtil.i("is already playing... filter");
                        emitter.onComplete();
                        return;
                    }
                    boolean isPreview = playMode == PLAY_MODE_PREVIEW;
                    if (isPreview) {
                        QVPreviewPerf.portMapBegin(this);
                    }
                    // Non-blocking lookup that keeps retrying until a port is found or stop()
                    // runs.
                    getDevStreamPort(false, mChannelNo);
                    if (emitter.isDisposed()) {
                        LogUtil.i("disposed");
                        return;
                    }
                    // Stopped during the lookup: -1 reaches setPlayFail, whose own connect attempt
                    // then returns at once because isStop is set.
                    if (isStop) {
                        emitter.onNext(-1);
                        emitter.onComplete();
                        return;
                    }
                    // A failed lookup leaves its code in mStreamPort, and that code becomes the
                    // play failure code.
                    NetworkPortUtil.PortInfo portInfo = NetworkPortUtil.parseGetPortRet(mStreamPort);
                    if (isPreview) {
                        QVPreviewPerf.accessMode(this, QvJniApi.getDevConnMode(mCid));
                        QVPreviewPerf.portMapEnd(this, mStreamPort, portInfo.getCode());
                    }
                    if (!portInfo.isSuccess()) {
                        emitter.onNext(portInfo.getCode());
                        emitter.onComplete();
                        return;
                    }
                    // Expiry is not checked under the v2 auth manager, for cloudType 2 or for devices of model 3. Example: an
                    // expiry 10 minutes ahead gives a remainTime of 600000 ms, and play starts at
                    // once.
                    if (!SDKConfig.AUTH_MANAGER_V2 && cloudType != 2 && (getDeviceData() == null || getDeviceData().getDeviceModel() != 3)) {
                        long remainTime = QvDateUtil.getStringToUtcDate(expiredTime) - System.currentTimeMillis();
                        if (remainTime > 0) {
                            emitter.onNext(0);
                            emitter.onComplete();
                            return;
                        }
                        LogUtil.e("password is expired, expired time: " + remainTime);
                        // 1 means the dynamic password has been refreshed
                        QvOpenSDK.getInstance().getDeviceDynamicPwd(mCid, ret -> {
                            emitter.onNext(1);
                            emitter.onComplete();
                        });
                        return;
                    }
                    emitter.onNext(0);
                    emitter.onComplete();
                }))
                .subscribe(new Observer<Integer>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        disposablePlay.add(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Integer integer) {
                        // 0 connects with the passed credentials. 1 rereads the device, since its
                        // dynamic password was refreshed, and connects as adminapp. Any other code
                        // fails the play.
                        int code = integer;
                        if (code != 0) {
                            if (code != 1) {
                                setPlayFail(code);
                            } else {
                                QvDevice device = getDeviceData();
                                if (device == null) {
                                    setPlayFail();
                                } else {
                                    startPlay("adminapp", device.getSubDevicePassword(mChannelNo), "127.0.0.1",
                                            mStreamPort, device.getDataEncodeKey(), () -> showConnectType());
                                }
                            }
                        } else if (SDKConfig.ADD_MULTIPLE_ACCOUNT) {
                            if (TextUtils.isEmpty(dataEncodeKey)) {
                                getDeviceData().getPassword();
                                getEncodeKeyNew(result -> {
                                    if (result.retSuccess()) {
                                        if (result.getResult() != null) {
                                            String newPassword = result.getResult().getPassword();
                                            String newDataEncodeKey = result.getResult().getDataEncodeKey();
                                            getDeviceData().setDataEncodeKey(newDataEncodeKey);
                                            getDeviceData().setShareAccessPasswordCode(newPassword);
                                            if (cloudType == 4) {
                                                startPlay(mUserName, password, "127.0.0.1", mStreamPort,
                                                        newDataEncodeKey, () -> showConnectType());
                                            } else if (cloudType == 2) {
                                                startPlay(mUserName, password, "127.0.0.1", mStreamPort,
                                                        newDataEncodeKey, () -> showConnectType());
                                            } else {
                                                startPlay("adminapp", password, "127.0.0.1", mStreamPort,
                                                        newDataEncodeKey, () -> showConnectType());
                                            }
                                        } else if (cloudType == 4) {
                                            startPlay(mUserName, password, "127.0.0.1", mStreamPort, dataEncodeKey,
                                                    () -> showConnectType());
                                        } else if (cloudType == 2) {
                                            startPlay(mUserName, password, "127.0.0.1", mStreamPort, dataEncodeKey,
                                                    () -> showConnectType());
                                        } else {
                                            startPlay("adminapp", password, "127.0.0.1", mStreamPort, dataEncodeKey,
                                                    () -> showConnectType());
                                        }
                                    } else if (cloudType == 4) {
                                        startPlay(mUserName, password, "127.0.0.1", mStreamPort, dataEncodeKey,
                                                () -> showConnectType());
                                    } else if (cloudType == 2) {
                                        startPlay(mUserName, password, "127.0.0.1", mStreamPort, dataEncodeKey,
                                                () -> showConnectType());
                                    } else {
                                        startPlay("adminapp", password, "127.0.0.1", mStreamPort, dataEncodeKey,
                                                () -> showConnectType());
                                    }
                                });
                            } else if (cloudType == 4) {
                                startPlay(mUserName, password, "127.0.0.1", mStreamPort, dataEncodeKey,
                                        () -> showConnectType());
                            } else if (cloudType == 2) {
                                startPlay(mUserName, password, "127.0.0.1", mStreamPort, dataEncodeKey,
                                        () -> showConnectType());
                            } else {
                                startPlay("adminapp", password, "127.0.0.1", mStreamPort, dataEncodeKey,
                                        () -> showConnectType());
                            }
                        } else {
                            // cloudType 2 keeps mUserName; every other type connects as adminapp.
                            String userName = cloudType == 2 ? mUserName : "adminapp";
                            startPlay(userName, password, "127.0.0.1", mStreamPort, dataEncodeKey,
                                    () -> showConnectType());
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        LogUtil.printStackTrace(e);
                        setPlayFail();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * VSU devices and cloudType 5 need a data key from the device's CGI port before connecting. If
     * the fetch fails, the VSU flag is cleared and the existing key is used.
     */
    private void ipAddVsuDeviceToStartPlay() {
        if (isIpAddVsuDevice || cloudType == 5) {
            getEncodeKey(mIp, mUserName, mPassword, mCgiPort, result -> {
                if (result.getCode() == 0) {
                    mDataEncodeKey = result.getResult();
                    toStartPlay();
                } else {
                    getEncodeKeyErrToStartPlay();
                }
            });
        } else {
            toStartPlay();
        }
    }

    private void getEncodeKeyErrToStartPlay() {
        isIpAddVsuDevice = false;
        toStartPlay();
    }

    /**
     * Connects directly with the resolved address, ports and key currently held in the fields, and
     * reports a DIRECT connection.
     */
    private void toStartPlay() {
        startPlay(mUserName, mPassword, mIp, mStreamPort, mDataEncodeKey, () -> {
            directConnectType = true;
            showConnectType(CONNECT_TYPE_DIRECT);
        });
    }

    /** 使用新接口获取AESKey
     * @param listener 结果监听器
     */
    private void getEncodeKeyNew(LoadListener<QvDevice> listener) {
        // The local mCid shadows the field. For cloudType 4 with multiple accounts the lookup key
        // gets a suffix, so "ABC" becomes "ABC_4", the same form getDeviceData uses.
        String mCid = this.mCid;
        if (cloudType == 4 && SDKConfig.ADD_MULTIPLE_ACCOUNT) {
            mCid = this.mCid + "_4";
        }
        QvDeviceSDK.getInstance().checkDevice(mCid, listener, new CheckCallBack() {
            @Override
            public void onCheck(QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
                qdi.checkDeviceConnectableWithInfo(device, result -> {
                    if (result.retSuccess()) {
                        listener.onResult(new QvResult<>((QvDevice) result.getResult()));
                        return;
                    }
                    listener.onResult(new QvResult<>(result.getCode()));
                });
            }
        });
    }

    /**
     * Registered VSU or share-access devices get their key through QvDeviceSDK.checkDevice, and
     * the new key is written back into the cached device. Any other device gets a temporary
     * QvDevice asking QvDeviceCore for the secret over CGI. An error message of "401" maps to 401
     * and every other error to -1.
     */
    private void getEncodeKey(String ip, String username, String password, int cgiPort, LoadListener<String> listener) {
        String mCid = this.mCid;
        QvDevice qvDevice = QvVariates.getDevice(mCid);
        if (cloudType == 4 && SDKConfig.ADD_MULTIPLE_ACCOUNT) {
            mCid = this.mCid + "_" + 4;
            qvDevice = QvVariates.getDevice(mCid);
        }
        if (qvDevice != null && (qvDevice.isVsuDevice() || qvDevice.isShareAccessIpDevice())) {
            QvDevice finalDevice = qvDevice;
            QvDeviceSDK.getInstance().checkDevice(mCid, listener, new CheckCallBack() {
                @Override
                public void onCheck(QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {

                    qdi.checkDeviceConnectableWithInfo(device, result -> {
                        if (result.retSuccess()) {
                            QvDevice resultDevice = (QvDevice) result.getResult();
                            String newData = resultDevice.getDataEncodeKey();
                            finalDevice.setDataEncodeKey(newData);
                            listener.onResult(new QvResult<>(newData));
                            return;
                        }
                        listener.onResult(new QvResult<>(result.getCode()));
                    });
                }
            });
            return;
        }

        QvDevice device = new QvDevice();
        device.setIp(ip);
        device.setUsername(username);
        device.setPassword(password);
        device.setCgiPort(cgiPort);

        QvDeviceCore.getInstance().getDeviceSecret(device)
                .subscribe(new Observer<QvDevice>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        // Held in disposablePlay so stop() cancels a pending key fetch.
                        disposablePlay.add(disposable);
                    }

                    @Override
                    public void onNext(@NonNull QvDevice resultDevice) {
                        String newData = resultDevice.getDataEncodeKey();
                        listener.onResult(new QvResult<>(newData));
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if ("401".equals(e.getMessage())) {
                            LogUtil.i("auth code error");
                            listener.onResult(new QvResult<>(401));
                        } else {
                            LogUtil.printStackTrace(e);
                            listener.onResult(new QvResult<>(-1));
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * You must call this method on the main thread
     * 暂停播放
     */
    @Override
    public int pausePlaybackVideo() {
        // isPausing is set only when the native pause succeeds; otherwise the native code is
        // returned and the flag is left alone.
        if (getAddr() != 0) {
            int ret = QvJniFunc.pausePlayRecord(getAddr());
            if (ret != 0) {
                LogUtil.i("pausePlaybackVideo ret: " + ret);
                return ret;
            }
            isPausing = true;
            return ret;
        }
        return -10016;
    }

    /**
     * You must call this method on the main thread
     * 恢复播放
     */
    @Override
    public int resumePlaybackVideo() {
        // isPausing is cleared only when the native resume succeeds.
        if (getAddr() != 0) {
            int ret = QvJniFunc.resumePlayRecord(getAddr());
            if (ret != 0) {
                LogUtil.i("resumePlaybackVideo ret: " + ret);
                return ret;
            }
            isPausing = false;
            return ret;
        }
        return -10016;
    }

    /**
     * 设置回放进度
     *
     * @param time 需要设置的时间
     */
    @Override
    public void seekPlayTime(QvDateTime time) {
        // Clears the pause flag before the native seek.
        isPausing = false;
        QvJniFunc.seekTimePlay(getAddr(), time);
    }

    /**
     * @deprecated 已更换接口{@link QvPlayerCore#setPlaybackList(QvSearchMedia)}
     * @param searchMedia 搜索视频后的视频索引
     */
    @Deprecated
    public void startPlaybackVideo(QvSearchMedia searchMedia) {
        // Switches to remote playback mode through setPlaybackList, then starts playing.
        setPlaybackList(searchMedia);
        startPlay();
    }

    /**
     * 设置回放列表
     *
     * @param searchMedia 回放列表
     */
    @Override
    public void setPlaybackList(QvSearchMedia searchMedia) {
        // Sets remote playback mode. The first file's stream type becomes the play stream; an
        // empty or null file list keeps mStream.
        mQvSearchMedia = searchMedia;
        playMode = PLAY_MODE_REMOTE_PLAYBACK;
        if (searchMedia.getFileList() == null || searchMedia.getFileList().size() < 1) {
            LogUtil.i("list is null ");
        } else {
            mStream = searchMedia.getFileList().get(0).getStreamType();
            LogUtil.i("stream=" + mStream);
        }
    }

    /**
     * 按当前码流重设回放列表，并修正当前回放时间
     */
    private void resetPlaybackList() {
        // Stream 2 (sub) selects the sub-stream list; every other stream value selects the main
        // list. The check afterwards compares list identity only, for logging.
        if (playMode != PLAY_MODE_REMOTE_PLAYBACK || mQvSearchMedia == null) {
            return;
        }
        if (mStream == STREAM_SUB) {
            mQvSearchMedia.setFileList(mQvSearchMedia.getSubStreamFileList());
        } else {
            mQvSearchMedia.setFileList(mQvSearchMedia.getMainStreamFileList());
        }
        boolean isMain = mQvSearchMedia.getFileList() == mQvSearchMedia.getMainStreamFileList();
        boolean isSub = mQvSearchMedia.getFileList() == mQvSearchMedia.getSubStreamFileList();
        if (isMain) {
            LogUtil.i("current play back stream: main");
        } else if (isSub) {
            LogUtil.i("current play back stream: sub");
        } else {
            LogUtil.i("current play back stream: unknown");
        }
        // A current time inside any file's [start, end] stays as it is. Otherwise it moves to the
        // first file in list order starting at or after it, or to the last file's end. Example:
        // files 10:00–10:10 and 10:20–10:30 move 10:15 to 10:20 and 10:40 to 10:30.
        if (mCurrentPlaybackTime == null) {
            return;
        }
        List<QvMediaFile> fileList = mQvSearchMedia.getFileList();
        for (QvMediaFile file : fileList) {
            if (file.getStartTime().compare(mCurrentPlaybackTime) <= 0
                    && file.getEndTime().compare(mCurrentPlaybackTime) >= 0) {
                return;
            }
        }
        if (fileList.size() > 0) {
            QvDateTime time = null;
            for (QvMediaFile file : fileList) {
                if (file.getStartTime().compare(mCurrentPlaybackTime) >= 0) {
                    time = file.getStartTime();
                    break;
                }
            }
            if (time == null) {
                time = fileList.get(fileList.size() - 1).getEndTime();
            }
            LogUtil.i("change time: " + time.parseXml());
            mCurrentPlaybackTime = time;
        }
    }

    /**
     * 配置倍速
     *
     * @param mode  播放方式.正向 {@link QvPlayerCore#PLAYBACK_MODE_FORWARD} ,反向 {@link QvPlayerCore#PLAYBACK_MODE_REWIND}
     * @param speed 播放速度 {@link QvPlayerCore#PLAYBACK_SPEED_NORMAL} ,{@link QvPlayerCore#PLAYBACK_SPEED_FAST_2} ,{@link QvPlayerCore#PLAYBACK_SPEED_FAST_4} ,
     *              {@link QvPlayerCore#PLAYBACK_SPEED_FAST_8} ,{@link QvPlayerCore#PLAYBACK_SPEED_FAST_16}
     * @return 成功则返回0 ，其它为失败
     */
    public int setPlaybackSpeed(int mode, int speed) {
        // Mode and speed are stored before the native call, so the next rePlay or restart
        // re-applies them.
        if (isCloudStorageMode) {
            return setPlaybackSpeedCloudStorage(mode, speed);
        }
        if (getAddr()==0){
            return -10016;
        }
        LogUtil.d("setPlaybackSpeed play mode: " + mode + " ,speed: " + speed);
        currentPlaybackMode = mode;
        currentPlaybackSpeed = speed;
        return QvJniFunc.setPlaybackSpeed(getAddr(), mode, speed);
    }

    /**
     * Both values are stored, but only the speed reaches the cloud player.
     */
    public int setPlaybackSpeedCloudStorage(int mode, int speed) {
        if (mPlayerHandle == 0) {
            return -10016;
        }
        LogUtil.d("setPlaybackSpeedCloudStorage play mode: " + mode + " ,speed: " + speed);
        currentPlaybackMode = mode;
        currentPlaybackSpeed = speed;
        int ret = CloudEncryptedPlayerJni.cloudEncryptedPlayerSetSpeed(mPlayerHandle, speed);
        LogUtil.d("setPlaybackSpeedCloudStorage cloudEncryptedPlayerSetSpeed==ret="+ret);
        return ret;
    }

    /**
     * Resets only the stored values and makes no native call. A later restart then re-applies
     * normal forward speed, because 1 is above 0.
     */
    public void rePlaybackSpeed() {
        if (currentPlaybackMode != PLAYBACK_MODE_FORWARD
                || currentPlaybackSpeed != PLAYBACK_SPEED_NORMAL) {
            currentPlaybackMode = PLAYBACK_MODE_FORWARD;
            currentPlaybackSpeed = PLAYBACK_SPEED_NORMAL;
        }
    }

    /**
     * You must call this method on the main thread
     * 回放向前一帧
     */
    public void playerStep() {
        // Stepping needs normal forward speed, so any other mode or speed is switched to it on the
        // handle before the step.
        if (getAddr() == 0) {
            return;
        }
        LogUtil.d("setPlaybackStep play mode: " + playMode);
        if (currentPlaybackMode != PLAYBACK_MODE_FORWARD
                || currentPlaybackSpeed != PLAYBACK_SPEED_NORMAL) {
            currentPlaybackMode = PLAYBACK_MODE_FORWARD;
            currentPlaybackSpeed = PLAYBACK_SPEED_NORMAL;
            QvJniFunc.setPlaybackSpeed(getAddr(), currentPlaybackMode, currentPlaybackSpeed);
        }
        QvJniFunc.playerStep(getAddr());
    }

    /**
     * 回放向前一个关键帧
     */
    public void playerStepI() {
        // Same as playerStep, but moves to the next key frame.
        if (getAddr() == 0) {
            return;
        }
        LogUtil.d("setPlaybackStep play mode: " + playMode);
        if (currentPlaybackMode != PLAYBACK_MODE_FORWARD
                || currentPlaybackSpeed != PLAYBACK_SPEED_NORMAL) {
            currentPlaybackMode = PLAYBACK_MODE_FORWARD;
            currentPlaybackSpeed = PLAYBACK_SPEED_NORMAL;
            QvJniFunc.setPlaybackSpeed(getAddr(), currentPlaybackMode, currentPlaybackSpeed);
        }
        QvJniFunc.playerStepI(getAddr());
    }

    /**
     * Backward key-frame stepping needs rewind mode at normal speed, so that is applied to the
     * handle first when different.
     */
    public void playerStepBackI() {
        if (getAddr() == 0) {
            return;
        }
        LogUtil.d("setPlaybackStep play mode: " + playMode);
        if (currentPlaybackMode != PLAYBACK_MODE_REWIND
                || currentPlaybackSpeed != PLAYBACK_SPEED_NORMAL) {
            currentPlaybackMode = PLAYBACK_MODE_REWIND;
            currentPlaybackSpeed = PLAYBACK_SPEED_NORMAL;
            QvJniFunc.setPlaybackSpeed(getAddr(), currentPlaybackMode, currentPlaybackSpeed);
        }
        QvJniFunc.playerStepBackI(getAddr());
    }

    /**
     * 更改播放码流
     *
     * @param steam 码流类型。
     * @return 回放时码流改变会重新播放，预览时切换码流；未播放返回-5
     */
    public int setStream(int steam) {
        // The local flag is true only when the requested stream differs from the current one. The
        // new stream is stored even without a handle, so it applies to the next start.
        boolean playbackMode = false;
        if (mStream != steam) {
            playbackMode = true;
        }
        mStream = steam;
        if (playbackMode) {
            resetPlaybackList();
        }
        int code = 0;
        if (getAddr() != 0) {
            // A stream change in remote playback restarts playback from the current time, except
            // in states 5 and 3. Preview always switches the stream natively, even when it is
            // unchanged. Without a handle the result is -5.
            if (playMode == PLAY_MODE_REMOTE_PLAYBACK) {
                if (playbackMode && getPlayerState() != 5 && getPlayerState() != 3) {
                    code = rePlay();
                }
            } else {
                code = QvJniFunc.switchStream(getAddr(), mStream);
            }
        } else {
            code = -5;
        }
        return code;
    }

    /***
     * 设置是否监听播放状态
     * @param isWatch 是否监听播放状态
     */
    public void setIsWatchPlayState(boolean isWatch) {
        // Read by startPlay and startPlayLocalVideo, so it must be set before starting for the
        // poller to run.
        mIsWatchPlayState = isWatch;
    }

    /***
     * 云录摄像机快照
     * @param url 快照路径
     * @param fileName 快照名称
     * @return 返回码
     */
    public int snapShotCloudStorage(String url, String fileName) {
        // The cloud player gets "dir/&filename=name": "/pics/" plus "a.jpg" becomes
        // "/pics/&filename=a.jpg".
        if (mPlayerHandle == 0) {
            return -10016;
        }
        String path = url;
        if (path.endsWith(File.separator)) {
            path = path.substring(0, path.length() - 1);
        }
        LogUtil.e("tag=932===" + path + "===" + mPlayerHandle);
        path += File.separator + "&filename=" + fileName;
        return CloudEncryptedPlayerJni.cloudEncryptedPlayerSnapshot(mPlayerHandle, path);
    }

    /**
     * Setting either port makes playInner skip device lookup and connect online at once with
     * stored credentials. The flag stays set for the life of this object.
     */
    public void setCgiPort(int port) {
        isSetPort = true;
        mCgiPort = port;
    }

    public void setSteamPort(int port) {
        isSetPort = true;
        mStreamPort = port;
    }

    @Override
    public void startPlayLocalVideo(String localPath) {
        setLocalPlayPath(localPath);
        if (mIsWatchPlayState) {
            startGetPlayState();
        }
        isStop = false;
        isPausing = false;
        if (mRender.getRenderType() == QvPlayParams.PLAYTYPEOFFISHEYES) {
            if (lastGLWidth == null) {
                lastGLWidth = 0;
                mGLSurfaceView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                    if (mGLSurfaceView.getWidth() != lastGLWidth) {
                        LogUtil.i("mGLSurfaceView width has been changed");
                        setLocalVideoFishOsdInfo();
                        lastGLWidth = mGLSurfaceView.getWidth();
                    }
                });
            }
            setLocalVideoFishOsdInfo();
        }
        setAddr(mRender.startPlayLocalVideoRecord(localVideoUrl));
    }

    @Override
    public void setLocalPlayPath(String localPath) {
        playMode = PLAY_MODE_LOCAL_PLAYBACK;
        if (localPath.endsWith(".mp4")) {
            localVideoUrl = "filer://local/" + "type=rec&format=mp4" + "&filename=" + localPath;
        } else if (localPath.endsWith(".avi")) {
            localVideoUrl = "filer://local/" + "type=rec&format=avi" + "&filename=" + localPath;
        } else {
            localVideoUrl = "filer://local/" + "type=rec&format=mp4" + "&filename=" + localPath;
        }
    }

    /**
     * 发送设备指令并等待设备回复
     *
     * @param cmd  指令
     * @param data 指令数据
     * @return 设备回复的数据，超时或未播放返回null
     */
    public synchronized byte[] callDeviceOrderFunc(int cmd, byte[] data) {
        // Synchronized, so only one command is in flight per player. It blocks up to
        // VIDEO_CHANNEL_ORDER_TIMEOUT seconds and must not run on the main thread. The lock is
        // taken before sending, so the reply thread cannot signal before await releases it. The
        // reply is matched by command number alone; on timeout the result is null.
        LogUtil.i("callDeviceOrderFunc Send: cmd: " + cmd + " data: " + Arrays.toString(data));
        if (getAddr() == 0) {
            return null;
        }
        devOrderLock.lock();
        currDevOrder = cmd;
        currDevOrderData = null;
        transparentEx(cmd, data);
        try {
            try {
                LogUtil.d("deviceOrder condition await before cmd = " + cmd);
                devOrderCondition.await(SDKConfig.VIDEO_CHANNEL_ORDER_TIMEOUT, TimeUnit.SECONDS);
                LogUtil.d("deviceOrder condition await after cmd = " + cmd);
            } catch (InterruptedException e) {
                LogUtil.printStackTrace(e);
            }
            return currDevOrderData;
        } finally {
            devOrderLock.unlock();
        }
    }

    /**
     * Replies for cmd 16 and 18 are logged without their payload, and cmd 8 is not logged at all.
     */
    public void onDeviceCallBack(int cmd, final byte[] data) {
        if (cmd != 8) {
            if (cmd == 16 || cmd == 18) {
                LogUtil.i("Transparent Receive: cmd: " + cmd);
            } else {
                LogUtil.i("Transparent Receive: cmd: " + cmd + " data: " + Arrays.toString(data));
            }
        }
        // Wakes callDeviceOrderFunc when this is the command it waits for. The reply is still
        // dispatched to the callback below.
        if (currDevOrder != -1 && currDevOrder == cmd) {
            LogUtil.d("deviceOrder onDeviceCallBack currDevOrder = " + currDevOrder + ",data = "
                    + Arrays.toString(data));
            devOrderLock.lock();
            currDevOrder = -1;
            currDevOrderData = data;
            devOrderCondition.signal();
            devOrderLock.unlock();
        }

        if (deviceCallBack == null) {
            return;
        }
        // 获取附件信息
        if (cmd == 16) {
            // The XML is parsed on io and enriched through QvDeviceHelper; the result is delivered
            // on the main thread with the uid defaulting to mCid. The fps query (cmd 2) goes out
            // at once, without waiting for the parse.
            Observable.<GetDeviceAttachmentResp>create(emitter -> {
                        Persister serializer = new Persister();
                        String xml = new String(data, StandardCharsets.UTF_8);
                        LogUtil.i("info: " + xml);
                        GetDeviceAttachmentResp info = serializer.read(GetDeviceAttachmentResp.class, xml);
                        emitter.onNext(info);
                        emitter.onComplete();
                    }).subscribeOn(Schedulers.io())
                    .flatMap(info -> QvDeviceHelper.getInstance().getDeviceAttachmentInfo(info))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<QvDeviceAttachmentInfo>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable disposable) {
                            compositeDisposable.add(disposable);
                        }

                        @Override
                        public void onNext(@NonNull QvDeviceAttachmentInfo info) {
                            if (deviceCallBack == null) {
                                return;
                            }
                            if (TextUtils.isEmpty(info.getUid())) {
                                LogUtil.i("uid is null set uid:" + mCid);
                                info.setUid(mCid);
                            }
                            deviceCallBack.onGetAttachmentInfo(info);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            LogUtil.printStackTrace(e);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
            // get fps
            sendDeviceOrder(2, DeviceOrderHelper.SendFpsGetData());
            return;
        }
        // 获取子设备和tag信息
        else if (cmd == 18) {
            // The payload must start with bytes 0x00 0x01, with JSON from offset 2. A bad header
            // only triggers the fps query.
            if (data.length < 2 || data[0] != (byte) 0x00 || data[1] != (byte) 0x01) {
                LogUtil.i("data info error, bit[0] = " + data[0] + " ,bit[1] = " + data[1]);
                // get fps
                sendDeviceOrder(2, DeviceOrderHelper.SendFpsGetData());
                return;
            }
            Observable.<QvDeviceAttachmentInfo>create(emitter -> {
                        int len = data.length - 2;
                        String json = new String(data, 2, len, StandardCharsets.UTF_8);
                        Gson gson = new Gson();
                        GetSubDeviceListResp.ContentBean info = null;
                        try {
                            // A parse failure leaves info null, and the error -1 is only logged by
                            // the observer.
                            info = gson.fromJson(json, GetSubDeviceListResp.ContentBean.class);
                        } catch (Exception e) {
                            LogUtil.e(emitter.toString());
                        }
                        LogUtil.d("data content: " + json.replace("\n", "").replace("\t", ""));
                        if (info != null) {
                            QvDeviceAttachmentInfo attachmentInfo = QvDeviceHelper.getInstance()
                                    .getAttachmentInfo(info, false);
                            if (TextUtils.isEmpty(attachmentInfo.getUid())) {
                                LogUtil.i("uid is null set uid:" + mCid);
                                attachmentInfo.setUid(mCid);
                            }
                            emitter.onNext(attachmentInfo);
                            emitter.onComplete();
                        } else {
                            EmitterUtils.onError(emitter, -1);
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<QvDeviceAttachmentInfo>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable disposable) {
                            compositeDisposable.add(disposable);
                        }

                        @Override
                        public void onNext(@NonNull QvDeviceAttachmentInfo qvDeviceAttachmentInfo) {
                            if (deviceCallBack == null) {
                                return;
                            }
                            deviceCallBack.onGetAttachmentInfo(qvDeviceAttachmentInfo);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            LogUtil.e(e.toString());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            // get fps
            sendDeviceOrder(2, DeviceOrderHelper.SendFpsGetData());
            return;
        }
        // 门锁状态更新
        else if (cmd == 28) {
            // Lock state payloads start with 0x01, followed by a JSON array from offset 1.
            if (data.length < 2 || data[0] != (byte) 0x01) {
                LogUtil.i("data info error, bit[0] = " + data[0]);
                return;
            }
            Observable.<List<QvShadowLockState>>create(emitter -> {
                        List<QvShadowLockState> lockStates = null;
                        Gson gson = new Gson();
                        String json = new String(data, 1, data.length - 1, StandardCharsets.UTF_8);

                        try {
                            lockStates = gson.fromJson(json, new TypeToken<List<QvShadowLockState>>() {
                            }.getType());
                        } catch (Exception e) {
                            LogUtil.printStackTrace(e);
                        }
                        LogUtil.i("data content: " + json.replace("\n", "").replace("\t", ""));
                        if (lockStates != null) {
                            emitter.onNext(lockStates);
                            emitter.onComplete();
                        } else {
                            EmitterUtils.onError(emitter, -1);
                        }
                    }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<List<QvShadowLockState>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable disposable) {
                            compositeDisposable.add(disposable);
                        }

                        @Override
                        public void onNext(@NonNull List<QvShadowLockState> list) {
                            if (deviceCallBack == null) {
                                return;
                            }
                            deviceCallBack.onHoldOpenDeviceLockState(list);
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            LogUtil.e(e.toString());
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
            return;
        }

        // Every other command is handed to RxJavaUtils.Wait with no delay. The callback is checked
        // again inside, because it may have been cleared meanwhile.
        RxJavaUtils.Wait(0, () -> {
            if (deviceCallBack == null) {
                return;
            }

            // High-channel devices (ability flag and at least 128 channels) carry a two-byte
            // channel number in several replies, where others use one byte.
            QvDevice qvDevice = QvVariates.getDirectDevice(getCid());
            boolean isHighChannelDevice = qvDevice != null && qvDevice.getQvDeviceAbility().isHighChannelDevice()
                    && qvDevice.getChannelNum() >= 128;
            switch (cmd) {
                case 1: {
                    int type = DeviceOrderHelper.ReceiveHangUpData(data);
                    if (type >= 0) {
                        deviceCallBack.onDeviceHangUp(type);
                    }
                    break;
                }
                case 2: {
                    int fps = DeviceOrderHelper.ReceiveFpsGetData(data);
                    if (fps >= 0) {
                        deviceCallBack.onGetFps(fps);
                    }
                    break;
                }
                // The fps-set reply carries nothing to deliver.
                case 3:
                    break;
                case 4: {
                    int ret = DeviceOrderHelper.ReceiveUnlockData(data);
                    deviceCallBack.onUnlockRet(ret);
                    break;
                }
                case 5: {
                    // After playback reaches state 4, the poller's version query starts a chain:
                    // the version reply sends the channel query (cmd 6), whose reply sends the fps
                    // query (cmd 2).
                    int version = DeviceOrderHelper.ReceiveVersionGetData(data);
                    if (version >= 0) {
                        deviceCallBack.onGetVersion(version);
                    }
                    sendDeviceOrder(6, DeviceOrderHelper.SendChannelsGetData());
                    break;
                }
                case 6:
                    if (data != null && data.length >= 4) {
                        QvDeviceChannelsInfo bean = new QvDeviceChannelsInfo(data);
                        bean.setUid(getCid());
                        // The old protocol delivers raw channel info; otherwise it is converted to
                        // attachment info.
                        if (SDKConfig.OLD_CHANNEL_INFO_PROTOCOL) {
                            deviceCallBack.onGetChannelsInfo(bean);
                        } else {
                            deviceCallBack.onGetAttachmentInfo(bean.toQvDeviceAttachmentInfo());
                        }
                    }
                    sendDeviceOrder(2, DeviceOrderHelper.SendFpsGetData());
                    break;
                case 7: {
                    QvDeviceOsdInfo info = new QvDeviceOsdInfo(data);
                    if (info.isExist()) {
                        deviceCallBack.onGetOsdInfo(info);
                    }
                    break;
                }
                case 8:
                    // The first four bytes, decoded by DataUtil with its flag true, are seconds,
                    // turned into milliseconds: 1,000,000 becomes 1,000,000,000.
                    if (data.length >= 4) {
                        deviceCallBack.onGetOsdTimestamp(
                                DataUtil.longFrom4Bytes(data, 0, true) * 1000L);
                    }
                    break;
                case 9:
                    if (data.length >= 4) {
                        // Success is byte 0 equal to 0. value1 comes from byte 2 and value2 from
                        // byte 1, and the flag is byte 3 equal to 1.
                        deviceCallBack.onDirectSwitchChannel(data[0] == 0, data[2], data[1], data[3] == 1);
                    }
                    break;
                case 10: {
                    QvDeviceRecordInfo recordInfo = new QvDeviceRecordInfo(data, getAddr());
                    // High-channel devices have the channel number taken from bytes 3–4 instead.
                    if (isHighChannelDevice) {
                        recordInfo.setChannelNo(DataUtil.bytes2short(new byte[]{data[3], data[4]}));
                    }
                    if (recordInfo.isValid()) {
                        deviceCallBack.onGetRecordInfo(recordInfo);
                    }
                    break;
                }
                case 11:
                    if (data != null && data.length >= 2) {
                        int channelType = DeviceOrderHelper.ReceiveChannelTypeData(data);
                        deviceCallBack.onGetChannelType(channelType);
                    }
                    break;
                case 14:
                    // Accepted only when byte 0 is 0 and the channel matches mChannelNo. The
                    // channel sits in bytes 4–5 on high-channel devices and in byte 1 otherwise;
                    // the ability is byte 2 and the keyboard ability byte 3.
                    if (data.length >= 3 && data[0] == 0) {
                        if (qvDevice != null && qvDevice.getQvDeviceAbility().isHighChannelDevice()
                                && data.length >= 6 && qvDevice.getChannelNum() >= 128) {
                            if (DataUtil.bytes2short(new byte[]{data[4], data[5]}) == mChannelNo) {
                                deviceCallBack.onGetChannelAbility(
                                        new QvChannelAbility(Arrays.copyOfRange(data, 2, 3)));
                                deviceCallBack.onGetKeyboardAbility(data[3]);
                                break;
                            }
                            LogUtil.i("channel num not match");
                            break;
                        }
                        if (data[1] == mChannelNo) {
                            deviceCallBack.onGetChannelAbility(
                                    new QvChannelAbility(Arrays.copyOfRange(data, 2, 3)));
                            if (data.length >= 4) {
                                deviceCallBack.onGetKeyboardAbility(data[3]);
                            }
                            break;
                        }
                        LogUtil.i("channel num not match");
                    }
                    break;
                case 17:
                    deviceCallBack.onGetNotNeedOSd(data[0]);
                    break;
                case 20:
                    // High-channel replies take the channel from bytes 4–5, others from byte 0. A
                    // reply for another channel is dropped. The three states are bytes 1–3.
                    if (isHighChannelDevice) {
                        if (data.length >= 6) {
                            short channelNo = DataUtil.bytes2short(new byte[]{data[4], data[5]});
                            if (channelNo == mChannelNo) {
                                deviceCallBack.onGetLightAlarmState(channelNo, data[1], data[2], data[3]);
                                break;
                            }
                            LogUtil.i("channel num not match");
                        }
                        break;
                    }
                    if (data.length >= 4) {
                        byte channelNo = data[0];
                        if (channelNo == mChannelNo) {
                            deviceCallBack.onGetLightAlarmState(channelNo, data[1], data[2], data[3]);
                            break;
                        }
                        LogUtil.i("channel num not match");
                    }
                    break;
                case 21:
                    // Both overloads are called, one with the raw reply and one with its first
                    // byte.
                    deviceCallBack.onSetLightAlarmStateResult(data);
                    deviceCallBack.onSetLightAlarmStateResult(data[0]);
                    break;
                case 23: {
                    // Byte 0 is the call type and the remaining bytes are a UTF-8 string.
                    String sign = new String(data, 1, data.length - 1, StandardCharsets.UTF_8);
                    deviceCallBack.onOtherDoorBellCall(data[0], sign);
                    break;
                }
                case 24:
                    // The list is filled with zeros (12 here, 10 below), then each reply byte is
                    // inserted at its index, pushing the zeros back. A 3-byte reply on a normal
                    // device gives [d0, d1, d2, 0 ×10], size 13. High-channel replies take the
                    // channel from bytes 8–9, or 0 when shorter; normal replies use byte 1.
                    if (isHighChannelDevice) {
                        if (data != null && data[0] == 0) {
                            ArrayList<Integer> list = new ArrayList<>(12);
                            for (int i = 0; i < 12; i++) {
                                list.add(0);
                            }
                            for (int i = 0; i < data.length; i++) {
                                list.add(i, (int) data[i]);
                            }
                            byte[] channelNo = new byte[2];
                            if (data.length > 9) {
                                channelNo[0] = data[8];
                                channelNo[1] = data[9];
                            } else {
                                channelNo[0] = 0;
                                channelNo[1] = 0;
                            }
                            deviceCallBack.onGetDevicePtzEnableState(DataUtil.bytes2short(channelNo), list);
                        }
                        break;
                    }
                    if (data != null && data[0] == 0 && data.length > 1) {
                        ArrayList<Integer> list = new ArrayList<>(10);
                        for (int i = 0; i < 10; i++) {
                            list.add(0);
                        }
                        for (int i = 0; i < data.length; i++) {
                            list.add(i, (int) data[i]);
                        }
                        deviceCallBack.onGetDevicePtzEnableState(data[1], list);
                    }
                    break;
                case 26:
                    if (data != null) {
                        deviceCallBack.onDeviceSynchronizationTime(data[0]);
                    }
                    break;
                case 27: {
                    QvResult<Integer> qvResult = DeviceOrderHelper.ReceiveHoldOpenUnlockData(data);
                    deviceCallBack.onHoldOpenUnlockRet(qvResult.getCode(), qvResult.getResult());
                    break;
                }
                case 29:
                    if (data.length >= 4) {
                        deviceCallBack.onGetDeviceChannelState(data[0] == 0, data[1], data[2], data[3]);
                    }
                    break;
                default:
                    // Unhandled commands reach onCustomFunction with the raw bytes.
                    deviceCallBack.onCustomFunction(cmd, data);
                    break;
            }
        });
    }

    /**
     * Only deviceType 1 is accepted. fishOsdList is replaced by a single entry, which
     * setLocalVideoFishOsdInfo requires.
     */
    public void setLocalVideoFOSD(QvDeviceOsdInfo osdInfo) {
        if (osdInfo == null) {
            return;
        }
        byte[] datas = osdInfo.getData();
        if (datas == null) {
            return;
        }
        if (osdInfo.getDeviceType() != 1) {
            return;
        }
        QvDeviceTimeTitleInfo info = new QvDeviceTimeTitleInfo(datas);
        fishOsdList = new ArrayList<>();
        fishOsdList.add(info);
    }

    /**
     * Ignored until setPlayView has created a renderer.
     */
    public void setOnStreamChangedListener(final int channelNo,
                                           final QvPlayRender.OnStreamChangedListener onStreamChangedListener) {
        if (mRender == null) {
            return;
        }
        mRender.setOnStreamChangedListener(onStreamChangedListener);
    }

    public boolean resetPort() {
        return NetworkPortUtil.resetPort(mCid);
    }

    /**
     * 开始预览
     */
    public int startPreviewPlay() {
        // Forces preview mode, and records a start failure, such as -10016 when already started,
        // in the preview metrics.
        playMode = PLAY_MODE_PREVIEW;
        int ret = startPlay();
        if (ret != 0){
            QVPreviewPerf.fail(this, "failed_player_start", ret);
        }
        return ret;
    }

    /**
     * Handle from the cloud player; every cloud storage method here returns -10016 while it is 0.
     */
    public void setPlayerHandle(long playerHandle) {
        this.mPlayerHandle = playerHandle;
    }

    /***
     * 云录摄像机开始录像
     * @param path 录制的路径
     * @param fileName 文件名
     * @param isAudio   是否需要录制音频
     * @return 返回码
     */
    public int startRecordVideoCloudStorage(String path, String fileName, boolean isAudio) {
        // Same rules as the native recording path, except that the path is normalised before the
        // isRecording check.
        if (mPlayerHandle == 0) {
            return -10016;
        }
        if (!path.endsWith(File.separator)) {
            path += File.separator;
        }
        LogUtil.e("tag=932===" + path + "===" + mPlayerHandle);
        if (isRecording) {
            return -10016;
        }
        int ret = CloudEncryptedPlayerJni.cloudEncryptedPlayerStartRecord(mPlayerHandle, path,
                fileName, isAudio);
        recordUrl = path + fileName;
        isRecording = true;
        return ret;
    }

    /***
     * 云录摄像机停止录像
     * @param minSize 录像文件的最小大小（KB），小于该值则删除文件
     * @return 成功返回0，录像太短返回-1000
     */
    public int stopRecordVideoCloudStorage(int minSize) {
        // Same size rule as stopRecordVideo: under minSize KB the file is deleted and -1000
        // returned.
        if (mPlayerHandle == 0) {
            return -10016;
        }
        if (!isRecording) {
            return -10016;
        }
        isRecording = false;
        int ret = CloudEncryptedPlayerJni.cloudEncryptedPlayerStopRecord(mPlayerHandle);
        if (ret != 0) {
            return ret;
        }
        File file = new File(recordUrl);
        if (file.length() < minSize * 1024L) {
            file.delete();
            LogUtil.e("recording time is too short");
            return -1000;
        }
        return 0;
    }

    /**
     * 重置设备信息
     */
    private void resetDeviceInfo() {
        // Clearing the ability makes the next getDeviceData load it for the new cid.
        mAbility = null;
    }

    /**
     * Code 0 with encryption: any cached key for (ip, auth code), or else the current key, starts
     * playing at once, and a fresh key is always fetched as well. The private startPlay copies the
     * key it used into mDataEncodeKey, so the later comparison is against that key: no key yet
     * means cache and start, a changed key means cache and restart, and the same key needs
     * nothing.
     */
    private void dealPlayFormParsedIp(final int code) {
        if (code == 0) {
            if (mIsEncryptData) {
                QvDevice qvDevice = getDeviceData();
                if (qvDevice != null) {
                    // A registered device overrides the constructor's auth code and TLS flag;
                    // otherwise the constructor values stay.
                    mAuthCode = QvEncrypt.EncodeDevicePassword(qvDevice.getAuthCode());
                    supportTls = qvDevice.isSupportTls();
                } else {
                    LogUtil.i("not found device, cid:"+ mCid +" ,ip: "+mIp);
                }
                String dataCache = QvCacheSpUtil.getInstance().getAppDeviceIpDataCache(mIp, mAuthCode);
                if (!TextUtils.isEmpty(dataCache)) {
                    startPlay("adminapp2", mAuthCode, mIp,
                            mStreamPort, dataCache,
                            () -> {
                                directConnectType = true;
                                showConnectType(CONNECT_TYPE_DIRECT);
                            });
                } else if(!TextUtils.isEmpty(mDataEncodeKey)) {
                    startPlay("adminapp2", mAuthCode, mIp,
                            mStreamPort, mDataEncodeKey,
                            () -> {
                                directConnectType = true;
                                showConnectType(CONNECT_TYPE_DIRECT);
                            });
                }
                getEncodeKey(mIp, "adminapp2", mAuthCode, mCgiPort, result -> {
                    int code1 = result.getCode();
                    if (code1 == 0) {
                        String dataNew = result.getResult();
                        if (TextUtils.isEmpty(mDataEncodeKey)) {
                            QvCacheSpUtil.getInstance().setAppDeviceIpDataCache(mIp, mAuthCode, dataNew);
                            startPlay("adminapp2", mAuthCode, mIp,
                                    mStreamPort, dataNew,
                                    () -> {
                                        directConnectType = true;
                                        showConnectType(CONNECT_TYPE_DIRECT);
                                    });
                        } else if(!mDataEncodeKey.equals(dataNew)) {
                            LogUtil.i("encode key change");
                            QvCacheSpUtil.getInstance().setAppDeviceIpDataCache(mIp, mAuthCode, dataNew);
                            if (!isStop) {
                                stop();
                                startPlay();
                            }
                        }
                    } else if (code1 == 401) {
                        LogUtil.i("auth code error");
                        setPlayFail(401);
                        if (playStatusListener != null) {
                            RxJavaUtils.Wait(0, () -> playStatusListener.onQuery(-29));
                        }
                    }else {
                        setPlayFail();
                    }
                });
            } else {
                // Username/password IP devices may need a key fetch first; see
                // ipAddVsuDeviceToStartPlay.
                ipAddVsuDeviceToStartPlay();
            }
        } else {
            // A non-zero code from resolution, such as -34, fails the play.
            setPlayFail(code);
        }
    }

    private void setPlayFail() {
        setPlayFail(0);
    }

    /**
     * Metrics label -47 as a buffer timeout, a port of 0 or below as a port-map failure, and
     * anything else as a stream failure. In a double request the first failure is only absorbed.
     */
    private void setPlayFail(int failCode) {
        LogUtil.i("setPlayFail: " + failCode);
        if (playMode == PLAY_MODE_PREVIEW) {
            QVPreviewPerf.fail(this,
                    failCode == -47 ? "failed_buffer_timeout" : mStreamPort <= 0 ? "failed_port_map" : "failed_stream", failCode);
        }
        customFailCode = failCode;
        if (isDoubleRequest) {
            isDoubleRequest = false;
            LogUtil.i("double request");
            return;
        }
        // The literal "null" credentials and port 1 still produce a player handle whose state the
        // poller reads; if that state is -1, getPlayerState reports customFailCode instead. The
        // "null" user name also keeps connectBegin from being recorded.
        startPlay("null", "null", "127.0.0.1", 1, "null", null);
    }

    /**
     * Reports the connection mode that QvJniApi.getDevConnMode gives for the cid.
     */
    private void showConnectType() {
        showConnectType(QvJniApi.getDevConnMode(mCid));
    }

    /**
     * Runs inside the private startPlay before the URL is built, so a stream forced by the
     * listener applies to this same connection.
     */
    private void showConnectType(int type) {
        if (playMode == PLAY_MODE_PREVIEW) {
            QVPreviewPerf.accessMode(this, type);
        }
        if (deviceConnectTypeListener != null) {
            Integer stream = deviceConnectTypeListener.onConnect(type);
            if (stream != null) {
                mStream = stream;
            }
        }
    }

    /**
     * For cloudType 4 with multiple accounts the lookup key is "cid_4". A registered device also
     * refreshes mAbility. Without one, a partial QvDevice is rebuilt from the cache and fills
     * mAbility only when it is empty. Returns null when neither exists.
     */
    private QvDevice getDeviceData() {
        QvDevice qvDevice;
        String cid = mCid;
        if (cloudType == 4 && SDKConfig.ADD_MULTIPLE_ACCOUNT) {
            cid = mCid + "_" + cloudType;
        }
        qvDevice = QvVariates.getDirectDevice(cid);
        if (qvDevice != null) {
            mAbility = qvDevice.getQvDeviceAbility();
        } else {
            QvDeviceCache cache = QvVariates.getDeviceCache(cid);
            if (cache != null) {
                qvDevice = new QvDevice();
                qvDevice.setPassword(cache.getPassword());
                qvDevice.setDataEncodeKey(cache.getDataEncodeKey());
                qvDevice.setPwdExpiredTime(cache.getPasswordExpired());
                qvDevice.setAuthCode(cache.getAuthCode());
                qvDevice.setSupportTls(cache.isSupportTls());
                qvDevice.setTransparentBasedata(cache.getAbilityInfo());
                if (mAbility == null) {
                    mAbility = new QvDeviceAbility(mCid, cache.getAbilityInfo());
                }
            }
        }

        return qvDevice;
    }

    /**
     * The LAN listener is removed first so a late LAN event cannot start a second attempt. Metrics
     * skip the connection that setPlayFail starts.
     */
    private void startPlay(String username, String pwd, String ip, int port,
                           String datakey, ConnectTypeCallback typeCallback) {
        QvOnlineDeviceHelper.getInstance().removeLanPreviewListener(mCid);
        if (isStop) {
            return;
        }
        if (isPlaying) {
            return;
        }
        if (playMode == PLAY_MODE_PREVIEW && port > 0 && !"null".equals(username)) {
            QVPreviewPerf.connectBegin(this);
        }
        synchronized (playLock) {
            // Checked again under the lock: a path that passed the check above while another was
            // connecting stops here.
            if (isPlaying) {
                return;
            }
            // The winning path's credentials, address, port and key overwrite the fields. Later
            // reads such as getDeviceInfo, talk URLs and key comparisons use them.
            isPlaying = true;
            if (typeCallback != null) {
                typeCallback.onCallback();
            }
            mUserName = username;
            mPassword = pwd;
            mIp = ip;
            mStreamPort = port;
            mDataEncodeKey = datakey;
            LogUtil.i("start play: " + username + " " + ip + " " + port);
            checkFishEye();
            if (playMode == PLAY_MODE_PREVIEW) { //预览
                // Channel 0 always plays the main stream.
                if (mChannelNo == 0) {
                    mStream = STREAM_MAIN;
                }
                boolean isHighNewStream = false;
                // &newcn=1 requires ability 84 and is never added for IP-added devices or
                // cloudType 5.
                if (!isIpAdd && cloudType != 5) {
                    isHighNewStream = mAbility != null && mAbility.getSupportStatus(84);
                }
                // VSU devices get &ap=2 whatever their cloudType; cloudType 2 and 5 otherwise get
                // &ap=1, and all others &ap=2.
                String ap = "&ap=2";
                if (isIpAddVsuDevice) {
                    ap = "&ap=2";
                } else if (cloudType == 2) {
                    ap = "&ap=1";
                } else if (cloudType == 5) {
                    ap = "&ap=1";
                }
                String url = "quii://" + username + (TextUtils.isEmpty(pwd) ? "" : ":")
                        + QvDeviceCtrlCore.getCorrectPassword(pwd)
                        + "@" + ip + ":" + port
                        + "/mode=real&idc=" + mChannelNo + "&ids=" + mStream
                        + (mIsConnectInner ? "&inner=1" : "")
                        + (isHighNewStream ? "&newcn=1" : "")
                        + ap
                        + (TextUtils.isEmpty(userHouseId) ? "" : "&uhid=" + userHouseId)
                        + (supportTls ? "&tls=1" : "");
                // Without a renderer no handle is created and mAddr stays 0.
                if (mRender != null) {
                    setAddr(mRender.startPlay(url, datakey, this));
                    setPreviewStrategy(previewStrategy); //配置预览缓冲策略
                }
            } else if (playMode == PLAY_MODE_REMOTE_PLAYBACK) { //回放
                // The caller's file list objects are rewritten in place with the winning connect
                // info.
                for (QvMediaFile media : mQvSearchMedia.getFileList()) {
                    media.resetConnectInfo(username, pwd, ip, port);
                }
                LogUtil.i("start playback");
                if (mDatePlaybackStart != null) {
                    setAddr(mRender.startPlaybackVideo(mQvSearchMedia, datakey, mDatePlaybackStart, this));
                } else {
                    setAddr(mRender.startPlaybackVideo(mQvSearchMedia, datakey, this));
                }
                // Re-applies a speed kept across rePlay; 0 means none.
                if (currentPlaybackSpeed > 0) {
                    setPlaybackSpeed(currentPlaybackMode, currentPlaybackSpeed);
                }
            }
            // The talk connection needs the stream port, which was set just above.
            if (playMode == PLAY_MODE_PREVIEW && isPreConnectTalkConnect) {
                buildTalkConnection();
            }
        }
    }

    /**
     * Runs only for devices with ability 26. It needs setPlayView to have run, because it reads
     * mGLSurfaceView.
     */
    private void checkFishEye() {
        if (mAbility == null || !mAbility.getSupportStatus(26)) {
            return;
        }
        LogUtil.i("start check fish eye support");
        // Registered once per object: the fish-eye stream change listener and a layout listener
        // both re-place the time title.
        if (lastGLWidth == null) {
            lastGLWidth = 0;
            setFishEyeOnStreamChangedListener(this::setFishOsdInfo);
            mGLSurfaceView.getViewTreeObserver().addOnGlobalLayoutListener(() -> {
                if (mGLSurfaceView.getWidth() != lastGLWidth) {
                    LogUtil.i("mGLSurfaceView's width has been changed");
                    setFishOsdInfo();
                    lastGLWidth = mGLSurfaceView.getWidth();
                }
            });
        }

        // Without a time-title list, the CGI port is found first and the titles are then fetched,
        // cached per cid and applied. The subscription is held in disposablePlay, so stop()
        // cancels it.
        if (fishOsdList == null) {
            LogUtil.i("start get fish eye osd info " );
            getCgiPort()
                    .flatMap(integer -> {
                        LogUtil.i("get cgiPort success then start get fish osd info");
                        return QvDeviceCore.getInstance().getDeviceTimeTitle(getDeviceInfo());
                    })
                    .subscribe(new Observer<List<QvDeviceTimeTitleInfo>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable disposable) {
                            disposablePlay.add(disposable);
                        }

                        @Override
                        public void onNext(@NonNull List<QvDeviceTimeTitleInfo> timeTitleInfos) {
                            LogUtil.i("get fish eye osd info success");
                            QvCacheSpUtil.getInstance().setFishEyeOsd(mCid, timeTitleInfos);
                            setFishOsdInfo();
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            LogUtil.e("get fish eye osd info failed");
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        } else {
            setFishOsdInfo();
        }
    }

    /**
     * A port of 443 completes with no value, so a flatMap chained after it emits nothing and the
     * OSD fetch is skipped. Otherwise it runs the lookup loop until found or stopped.
     */
    private Observable<Integer> getCgiPort() {
        return Observable.<Integer>create(emitter -> {
            if (mCgiPort == 443) {
                emitter.onComplete();
                return;
            }
            getDevCgiPort(false);
            if (emitter.isDisposed()) {
                return;
            }
            emitter.onNext(0);
            emitter.onComplete();
        }).subscribeOn(Schedulers.io());
    }

    private void setFishEyeOnStreamChangedListener(QvPlayRender.OnStreamChangedListener listener) {
        if (mRender != null) {
            mRender.setOnFishEyeStreamChangedListener(listener);
        }
    }

    /**
     * The scale is width × 0.8 / 1080 for the main stream and width × 1.6 / 1080 otherwise. The
     * title's left edge is width − titleWidth × scale − 20. Example: 1080 px, sub stream,
     * titleWidth 300 gives scale 1.6 and left 580. Entries are matched by streamType equal to
     * mStream − 1.
     */
    private void setFishOsdInfo() {
        LogUtil.i("start set fish eyes time title");
        Observable.<Integer>create(emitter -> {
            int width = mGLSurfaceView.getWidth();
            float scale = width * (mStream == STREAM_MAIN ? 0.8F : 1.6F) / 1080.0F;
            LogUtil.i("mGLSurfaceView's width :" + width);
            if (fishOsdList == null) {
                fishOsdList = QvCacheSpUtil.getInstance().getFishEyeOsd(mCid);
            }
            if (fishOsdList != null && fishOsdList.size() >= 1) {
                QvDeviceTimeTitleInfo info = null;
                for (QvDeviceTimeTitleInfo item : fishOsdList) {
                    if (item != null && item.getStreamType() == mStream - 1) {
                        LogUtil.i("get fish eye time titlemStream=" + mStream);
                        info = item;
                        break;
                    }
                }
                if (info != null) {
                    QvDeviceOsdInfo osdInfo = new QvDeviceOsdInfo();
                    osdInfo.setData(info.intoBytes());
                    osdInfo.setDeviceType(1);
                    deviceCallBack.onGetOsdInfo(osdInfo);
                    int titleWidth = info.getTitleWidth();
                    float left = width - titleWidth * scale - 20.0F;
                    setFishEyesTimeTitle(left, 10.0F, scale, info.getLocationX(), info.getLocationY(),
                            info.getLocationX() + titleWidth, info.getLocationY() + info.getTitleHeight());
                    LogUtil.i("set fish eyes time title:" + left + ",10," + scale + "," + info.getLocationX() + ","
                            + info.getLocationY() + "," + (info.getLocationX() + titleWidth) + ","
                            + (info.getLocationY() + info.getTitleHeight()));
                }
                emitter.onComplete();
                return;
            }
            LogUtil.i("fish osd is null");
        }).subscribeOn(Schedulers.io())
                .subscribe(new QvSimpleObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer integer) {
                        LogUtil.d("onComplete");
                    }
                });
    }

    /**
     * Requires exactly one entry, set by setLocalVideoFOSD; the stream comes from that entry's own
     * type + 1, so stream type 0 uses the main-stream scale 0.8.
     */
    private void setLocalVideoFishOsdInfo() {
        LogUtil.i("start set local video fish eyes time title");
        Observable.<Integer>create(emitter -> {
            int width = mGLSurfaceView.getWidth();
            if (fishOsdList != null && fishOsdList.size() == 1) {
                QvDeviceTimeTitleInfo info = fishOsdList.get(0);
                if (info == null) {
                    return;
                }
                float scale = width * (info.getStreamType() + 1 == STREAM_MAIN ? 0.8F : 1.6F) / 1080.0F;
                int titleWidth = info.getTitleWidth();
                float left = width - titleWidth * scale - 20.0F;
                setFishEyesTimeTitle(left, 10.0F, scale, info.getLocationX(), info.getLocationY(),
                        info.getLocationX() + titleWidth, info.getLocationY() + info.getTitleHeight());
                LogUtil.i("set local video fish eyes time title:" + left + ",10," + scale + "," + info.getLocationX() + ","
                        + info.getLocationY() + "," + (info.getLocationX() + titleWidth) + ","
                        + (info.getLocationY() + info.getTitleHeight()));
                emitter.onComplete();
            }
        }).subscribeOn(Schedulers.io())
                .subscribe(new QvSimpleObserver<Integer>() {
                    @Override
                    public void onNext(@NonNull Integer integer) {
                    }
                });
    }

    /**
     * Ticks every 500 ms and is observed on the main thread. It runs the side effects in
     * getPlayerState and reports talk state changes. The unfiltered status listener is called
     * every tick; the filtered one only when the state changes.
     */
    private void startGetPlayState() {
        Observable.interval(500, TimeUnit.MILLISECONDS)
                .observeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Long>() {
                    @Override
                    public void onSubscribe(@NonNull Disposable disposable) {
                        compositeDisposable.add(disposable);
                    }

                    @Override
                    public void onNext(@NonNull Long aLong) {
                        if (isBuildTalkConnect) {
                            int newTalkState = getTalkState();
                            if (newTalkState != talkState) {
                                LogUtil.i("talk state: " + newTalkState);
                                talkState = newTalkState;
                                if (talkStatusListener != null) {
                                    talkStatusListener.onQuery(newTalkState);
                                }
                            }
                        }
                        int playerState = getPlayerState();
                        if (playMode == PLAY_MODE_PREVIEW) {
                            QVPreviewPerf.playerState(QvPlayerCore.this, playerState, -47);
                        }
                        if (playStatusListener != null && !isFilterDuplicateValues) {
                            playStatusListener.onQuery(playerState);
                        }
                        if (playerState == previewState) {
                            return;
                        }
                        if (playStatusListener != null && isFilterDuplicateValues) {
                            playStatusListener.onQuery(playerState);
                        }
                        previewState = playerState;
                        // States 19 and 4 send the indoor name; state 4 also starts the version,
                        // channel and fps query chain.
                        if (playerState == 19 || playerState == 4) {
                            LogUtil.i("preview state:" + previewState);
                            if (!TextUtils.isEmpty(indoorName)) {
                                sendIndoorCallName(indoorName);
                            }
                        }
                        if (previewState == 4) {
                            onPlayComplete();
                        }
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Sends the version query whose reply chain ends with the fps query.
     */
    private void onPlayComplete() {
        LogUtil.i("onPlayComplete");
        sendDeviceOrder(5, DeviceOrderHelper.SendVersionGetData());
    }

    /**
     * Run under playLock by whichever connect path wins, before the play URL is built.
     */
    private interface ConnectTypeCallback {
        /***
         * 开始连接时回调
         */
        void onCallback();
    }

    /**
     * Handle writes take addrLock so readers never see a handle mid-teardown without the lock.
     */
    private void setAddr(long addr) {
        synchronized (addrLock) {
            this.mAddr = addr;
        }
    }

    public long getAddr() {
        synchronized (addrLock) {
            return mAddr;
        }
    }

    @Override
    public void clearScreen() {
        if (mRender != null) {
            mRender.clearScreen();
        }
    }

    @Override
    public void destroy() {
    }

    /**
     * The current talking flag is included in the request; the reply (cmd 9) arrives as
     * onDirectSwitchChannel.
     */
    public void directSwitchChannel(int channelNo) {
        sendDeviceOrder(9, DeviceOrderHelper.SendChannelsSwitchChannel(channelNo, isTalking));
    }

    /**
     * Reply cmd 14 arrives as onGetChannelAbility and onGetKeyboardAbility.
     */
    public void getChannelAbilityInfo() {
        sendDeviceOrder(14, DeviceOrderHelper.SendChannelAbilityGetData(mChannelNo));
    }

    public int getChannelNo() {
        return mChannelNo;
    }

    /**
     * Returns "" instead of null.
     */
    public String getCid() {
        return mCid == null ? "" : mCid;
    }

    /**
     * Without a handle the result is 2. With fewer than five values, or on an exception, the last
     * known state is returned. Index 1 is the state and index 2 the error word.
     */
    public int getCloudPlayerState() {
        if (mPlayerHandle == 0) {
            return 2;
        }
        try {
            long[] states = CloudEncryptedPlayerJni.cloudEncryptedPlayerGetState(mPlayerHandle);
            if (states != null && states.length >= 5) {
                mLastPlayerError = states[2];
                return normalizePlayerState(states[1], mLastPlayerError);
            }
            return lastPlayState;
        } catch (Exception e) {
            e.printStackTrace();
            return lastPlayState;
        }
    }

    /**
     * State 5 with a non-zero error becomes 3. Values outside 0, 2, 3, 4, 5, 6 and 19 become 0.
     * Examples: (5, 7) gives 3, (8, 0) gives 0, (4, 0) gives 4.
     */
    private int normalizePlayerState(long state, long error) {
        if (error != 0 && state == 5) {
            return 3;
        }
        int value = (int) state;
        if (value != 0 && value != 19 && value != 2 && value != 3 && value != 4 && value != 5 && value != 6) {
            return 0;
        }
        return Math.toIntExact(state);
    }

    public int getCloudType() {
        return cloudType;
    }

    /**
     * Index 1 of the progress array is an offset in milliseconds added to
     * cloudStoragePlayStartTime. At least four values are required, else null.
     */
    public QvDateTime getCurrentCloudStoragePlayTime() {
        long[] progress = CloudEncryptedPlayerJni.cloudEncryptedPlayerGetProgressEx(mPlayerHandle);
        if (progress != null && progress.length >= 4) {
            QvDateTime time = new QvDateTime();
            time.setTimeInMillis(progress[1] + cloudStoragePlayStartTime);
            return time;
        }
        return null;
    }

    /**
     * Also caches the time in mCurrentPlaybackTime for rePlay and resetPlaybackList.
     */
    @Override
    public QvDateTime getCurrentPlayTime() {
        if (isCloudStorageMode) {
            return getCurrentCloudStoragePlayTime();
        }
        if (getAddr() != 0) {
            return mCurrentPlaybackTime = QvJniFunc.getPlaybackTime(getAddr());
        }
        return null;
    }

    @Override
    public QvDateTime getCurrentPlayTimeWithMS() {
        if (getAddr() != 0) {
            return mCurrentPlaybackTime = QvJniFunc.getPlaybackTimeWithMS(getAddr());
        }
        return null;
    }

    public QvDateTime getCurrentPlaybackTime() {
        return mCurrentPlaybackTime;
    }

    public String getDataEncodeKey() {
        return mDataEncodeKey;
    }

    public void getDeviceChannelState(int channelNo) {
        sendDeviceOrder(29, DeviceOrderHelper.SendGetChannelState(channelNo));
    }

    /**
     * Created on first use.
     */
    public QvDeviceCtrlCore getDeviceCtrlCore() {
        if (mDeviceCtrlCore == null) {
            mDeviceCtrlCore = new QvDeviceCtrlCore();
        }
        return mDeviceCtrlCore;
    }

    /**
     * Snapshot of the current connect fields in a new QvDevice, used for the fish-eye time-title
     * CGI request.
     */
    public QvDevice getDeviceInfo() {
        QvDevice device = new QvDevice();
        device.setUsername(mUserName);
        device.setPassword(mPassword);
        device.setIp(mIp);
        device.setPort(mStreamPort);
        device.setCgiPort(mCgiPort);
        device.setUmid(mCid);
        return device;
    }

    @Override
    public int getFishEyesFixType() {
        if (mRender == null) {
            return 0;
        }
        return mRender.getFishFixType();
    }

    /**
     * With no renderer the bowl mode is returned.
     */
    @Override
    public EapilSingleFishPlayerType getFishEyesPlayerType() {
        if (mRender == null) {
            return EapilSingleFishPlayerType.SINGLEFISH_BOWL_MODE;
        }
        return mRender.getFishEyesPlayerTye();
    }

    public String getIndoorName() {
        return indoorName;
    }

    public String getIp() {
        return mIp;
    }

    public long getLastStopPlayTimestamp() {
        return lastStopPlayTimestamp;
    }

    @Override
    public long getLocalVideoStartTime() {
        if (getAddr() != 0) {
            return mRender.getLocalFileStartTime(localVideoUrl);
        }
        return 0;
    }

    @Override
    public int getLocalVideoTotalTime() {
        if (getAddr() != 0) {
            return QvPlayRender.getLocalFileTotalTime(localVideoUrl);
        }
        return 0;
    }

    public String getPassword() {
        return mPassword;
    }

    public QvPlayRender getPlayRender() {
        return mRender;
    }

    public GLSurfaceView getPlayView() {
        return mGLSurfaceView;
    }

    public QvSearchMedia getPlaybackList() {
        return mQvSearchMedia;
    }

    /**
     * Stopped gives 5, or 2 while waiting to play; no handle gives 2. State 19 lasting over 15 s
     * gives -47: first seen at t and still 19 at t + 15.1 s. That early return skips the change
     * handling below.
     */
    @Override
    public int getPlayerState() {
        if (isStop) {
            lastBufferingTime = 0;
            return !isWaitToPlay ? 5 : 2;
        }
        if (getAddr() == 0) {
            lastBufferingTime = 0;
            return 2;
        }
        int playerState;
        if (getAddr() != 0) {
            playerState = QvJniFunc.getPlayerState(getAddr());
        } else {
            playerState = 0;
        }
        // buffering for more than 15 seconds is reported as timeout
        if (playerState == 19) {
            if (lastBufferingTime == 0) {
                lastBufferingTime = System.currentTimeMillis();
            }
            if (System.currentTimeMillis() - lastBufferingTime > 15000) {
                return -47;
            }
        } else {
            lastBufferingTime = 0;
        }
        // Side effects run once per change. -34 or -2 deletes the cached port unless in IP mode.
        // Reaching 4 on cloudType 2 corrects device parameters once per uid, tracked in
        // SDKVariates. Reaching 4 in preview on a device model other than 1 queries PTZ state.
        if (lastPlayState != playerState) {
            lastPlayState = playerState;
            if (!isIpConnectMode && (playerState == -34 || playerState == -2)) {
                LogUtil.i("delete port state:" + playerState + "  lastPlayState:" + lastPlayState);
                NetworkPortUtil.deletePort(mCid);
            }
            if (playerState == 4 && cloudType == 2 && !SDKVariates.getCheckedDevUidList().contains(mCid)) {
                SDKVariates.getCheckedDevUidList().add(mCid);
                QvDevice deviceData = getDeviceData();
                if (deviceData != null) {
                    QvDeviceHelper.getInstance().correctDeviceParam(deviceData,
                            result -> LogUtil.d("QvPlayerCore correctDeviceParam ret = " + result.getCode()));
                }
            }
            if (playMode == PLAY_MODE_PREVIEW && playerState == 4 && getDeviceData() != null
                    && getDeviceData().getDeviceModel() != 1) {
                queryDevicePtzState(getChannelNo());
            }
        }
        // A one-shot restart that looks up a fresh dynamic password; the caller sees 2 in the
        // meantime.
        if (playerState == -2 && needGetPwd) {
            LogUtil.i("start reGet dynamic pwd  replay");
            needGetPwd = false;
            stop();
            startPlay(null, true);
            return 2;
        }
        if (playerState == -1 && customFailCode != 0) {
            return customFailCode;
        }
        return playerState;
    }

    @Override
    public long getPlayerStreamBitRate() {
        return getAddr() != 0 ? QvJniFunc.getPlayerStreamBitRate(getAddr()) : 0;
    }

    public int getPreviewStrategy() {
        return previewStrategy;
    }

    public int getPtzProtocol() {
        return mPtzProtocol;
    }

    public int getStream() {
        return mStream;
    }

    public int getTalkChannelNo() {
        return mTalkChannelNo;
    }

    /**
     * Before any talk connection is built, talkUrl is empty.
     */
    public int getTalkState() {
        return AudioPlayerManager.getInstance().getTalkStatus(talkUrl);
    }

    public String getUserHouseId() {
        return userHouseId;
    }

    public String getUserName() {
        return mUserName;
    }

    /**
     * The password is encoded before sending; the reply (cmd 27) arrives as onHoldOpenUnlockRet.
     */
    public void holdOpenUnlock(int lockNo, int channelNo, String password, int holdTime) {
        sendDeviceOrder(27, DeviceOrderHelper.SendHoldOpenUnlockData(channelNo, lockNo, true,
                QvEncrypt.EncodeDevicePassword(password), holdTime));
    }

    public boolean isAvi() {
        return isAvi;
    }

    public boolean isCloudStorageListening() {
        return isCloudStorageListening;
    }

    public boolean isConnectInner() {
        return mIsConnectInner;
    }

    public boolean isDirectConnectType() {
        return directConnectType;
    }

    public boolean isEncryptData() {
        return mIsEncryptData;
    }

    public boolean isIpAdd() {
        return isIpAdd;
    }

    public boolean isIpAddVsuDevice() {
        return isIpAddVsuDevice;
    }

    public boolean isIpConnectMode() {
        return isIpConnectMode;
    }

    @Override
    public boolean isListening() {
        return isListening;
    }

    public boolean isNeedGetPwd() {
        return needGetPwd;
    }

    @Override
    public boolean isPausing() {
        return isPausing;
    }

    @Override
    public boolean isRecording() {
        return isRecording;
    }

    @Override
    public boolean isStop() {
        return isStop;
    }

    public boolean isTalkConnected() {
        return getTalkState() == TALK_CONNECT_OPEN_SUCCESS;
    }

    public boolean isTalkListen() {
        return mIsTalkListen;
    }

    public boolean isTalking() {
        return isTalking;
    }

    /**
     * Blocking request on cmd 11; it must not run on the main thread. High-channel devices use the
     * two-byte channel encoding.
     */
    public int queryChannelType(int channelNo) {
        QvDevice qvDevice = QvVariates.getDirectDevice(getCid());
        if (qvDevice != null && qvDevice.getQvDeviceAbility().isHighChannelDevice()
                && qvDevice.getChannelNum() >= 128) {
            return DeviceOrderHelper.ReceiveChannelTypeDataHighDevice(channelNo,
                    callDeviceOrderFunc(11, DeviceOrderHelper.SendChannelTypeDataHigh(channelNo)));
        }
        return DeviceOrderHelper.ReceiveChannelTypeData(channelNo,
                callDeviceOrderFunc(11, DeviceOrderHelper.SendChannelTypeData(channelNo)));
    }

    /**
     * Asynchronous; the reply (cmd 24) arrives as onGetDevicePtzEnableState. It uses the same
     * channel encoders as queryChannelType.
     */
    public void queryDevicePtzState(int channelNo) {
        LogUtil.i("channelNo:" + channelNo);
        QvDevice qvDevice = QvVariates.getDirectDevice(getCid());
        if (qvDevice != null && qvDevice.getQvDeviceAbility().isHighChannelDevice()
                && qvDevice.getChannelNum() >= 128) {
            sendDeviceOrder(24, DeviceOrderHelper.SendChannelTypeDataHigh(channelNo));
        } else {
            sendDeviceOrder(24, DeviceOrderHelper.SendChannelTypeData(channelNo));
        }
    }

    /**
     * Retries every 300 ms until resolved or stopped. An interrupted sleep is logged and the loop
     * continues. Returns null if stopped first.
     */
    public String queryDomainParsedIp() {
        String parsedIp = null;
        while (!isStop) {
            parsedIp = NetworkPortUtil.queryDomainParsedIp(mIp, false, true);
            if (parsedIp != null) {
                break;
            }
            try {
                Thread.sleep(300);
            } catch (Exception e) {
                LogUtil.e(e.toString());
            }
        }
        return parsedIp;
    }

    /**
     * Blocking: logs in first when needed and returns the login error if that fails.
     */
    public int queryHttpsEnable() {
        if (!getDeviceCtrlCore().isLoginDevice()) {
            int ret = IpAddOpenDevice();
            if (ret != 0) {
                return ret;
            }
        }
        return getDeviceCtrlCore().queryHttpsEnable();
    }

    /**
     * cloudType 2 reads the config through a login session into the three-flag array. Other types
     * send blocking cmd 12, using the two-byte channel encoding on high-channel devices. The
     * pair's first value is the result code.
     */
    public Pair<Integer, boolean[]> querySmartLightMode(int channelNo) {
        boolean[] states = new boolean[3];
        if (cloudType == 2) {
            if (!getDeviceCtrlCore().isLoginDevice()) {
                int ret = IpAddOpenDevice();
                if (ret != 0) {
                    return new Pair<>(ret, states);
                }
            }
            int ret = getDeviceCtrlCore().querySmartLightCfg(channelNo, states);
            return new Pair<>(ret, states);
        }
        QvDevice qvDevice = QvVariates.getDirectDevice(getCid());
        byte[] channelBytes = DataUtil.short2bytesSmartLight((short) channelNo);
        if (qvDevice != null && qvDevice.getQvDeviceAbility().isHighChannelDevice()
                && qvDevice.getChannelNum() >= 128) {
            return DeviceOrderHelper.ReceiveSmartLightGetDataHighDevice(channelNo,
                    callDeviceOrderFunc(12, DeviceOrderHelper.SendSmartLightGetData(channelBytes)));
        }
        return DeviceOrderHelper.ReceiveSmartLightGetData(channelNo,
                callDeviceOrderFunc(12, DeviceOrderHelper.SendSmartLightGetData(channelNo)));
    }

    /**
     * Read-modify-write: the current config is read with cmd 12, a negative result aborts, and the
     * set command (cmd 13) is built from that config. Each step can block up to
     * VIDEO_CHANNEL_ORDER_TIMEOUT seconds.
     */
    public int setSmartLightMode(int channelNo, int mode) {
        if (cloudType == 2) {
            if (!getDeviceCtrlCore().isLoginDevice()) {
                int ret = IpAddOpenDevice();
                if (ret != 0) {
                    return ret;
                }
            }
            return getDeviceCtrlCore().setSmartLightCfg(channelNo, mode);
        }
        QvDevice qvDevice = QvVariates.getDirectDevice(getCid());
        byte[] channelBytes = DataUtil.short2bytesSmartLight((short) channelNo);
        boolean isHighChannelDevice = qvDevice != null && qvDevice.getQvDeviceAbility().isHighChannelDevice()
                && qvDevice.getChannelNum() >= 128;
        byte[] currentConfig;
        if (isHighChannelDevice) {
            currentConfig = callDeviceOrderFunc(12, DeviceOrderHelper.SendSmartLightGetData(channelBytes));
        } else {
            currentConfig = callDeviceOrderFunc(12, DeviceOrderHelper.SendSmartLightGetData(channelNo));
        }
        Pair pair = isHighChannelDevice ? DeviceOrderHelper.ReceiveSmartLightGetDataHighDevice(channelNo, currentConfig)
                : DeviceOrderHelper.ReceiveSmartLightGetData(channelNo, currentConfig);
        if ((Integer) pair.first < 0) {
            return (Integer) pair.first;
        }
        if (isHighChannelDevice) {
            return DeviceOrderHelper.ReceiveSmartLightSetDataHighDevice(channelNo,
                    callDeviceOrderFunc(13, DeviceOrderHelper.SendSmartLightSetData(currentConfig, channelNo, mode, channelBytes)));
        }
        return DeviceOrderHelper.ReceiveSmartLightSetData(channelNo,
                callDeviceOrderFunc(13, DeviceOrderHelper.SendSmartLightSetData(currentConfig, channelNo, mode)));
    }

    /**
     * Clears the poller and reply handlers only; it does not stop playback or cancel connect
     * tasks, which is what stop() does.
     */
    @Override
    public void release() {
        compositeDisposable.clear();
        if (deviceInfoChangeListener != null) {
            QvDeviceHelper.getInstance().removeDeviceInfoChangeListener(this);
        }
    }

    /**
     * Fire-and-forget; replies come back through onDeviceCallBack. Without a handle the command is
     * dropped.
     */
    public void sendDeviceOrder(int cmd, byte[] data) {
        LogUtil.i("Transparent Send: cmd: " + cmd + " data: " + Arrays.toString(data));
        transparentEx(cmd, data);
    }

    /**
     * Sent as UTF-8 bytes on cmd 22.
     */
    public void sendIndoorCallName(String name) {
        sendDeviceOrder(22, name.getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Stored as given; the constructors encode the auth code before storing it.
     */
    public void setAuthCode(String authCode) {
        this.mAuthCode = authCode;
    }

    public void setChannelNo(int channelNo) {
        this.mChannelNo = channelNo;
    }

    /**
     * The cached ability is dropped only when a non-null, different cid is set.
     */
    public void setCid(String cid) {
        if (cid != null && !cid.equals(this.mCid)) {
            resetDeviceInfo();
        }
        this.mCid = cid;
    }

    public void setCloudType(int cloudType) {
        this.cloudType = cloudType;
    }

    public void setConnectInner(boolean isConnectInner) {
        this.mIsConnectInner = isConnectInner;
    }

    public void setDataEncodeKey(String dataEncodeKey) {
        this.mDataEncodeKey = dataEncodeKey;
    }

    @Override
    public void setDeviceCallBack(DeviceCallBackImp deviceCallBack) {
        this.deviceCallBack = deviceCallBack;
    }

    public void setDeviceCtrlCore(QvDeviceCtrlCore deviceCtrlCore) {
        this.mDeviceCtrlCore = deviceCtrlCore;
    }

    @Override
    public void setFishEyesFixType(int fixType) {
        if (mRender == null) {
            return;
        }
        mRender.setFishEyesFixTye(fixType);
    }

    @Override
    public void setFishEyesPlayerType(EapilSingleFishPlayerType type) {
        if (mRender == null) {
            return;
        }
        mRender.setFishEyesPlayerTye(type);
    }

    @Override
    public void setFishEyesTimeTitle(float x, float y, float scale, float left, float top, float right, float bottom) {
        if (mRender == null) {
            LogUtil.i("mRender is null");
            return;
        }
        LogUtil.i("start set fish eyes time title");
        mRender.setFishEyesTimeTitle(x, y, scale, left, top, right, bottom);
    }

    /**
     * Sent on cmd 3, whose reply is ignored.
     */
    @Override
    public void setFps(int fps) {
        sendDeviceOrder(3, DeviceOrderHelper.SendFpsSetData(fps));
    }

    public void setIndoorName(String indoorName) {
        this.indoorName = indoorName;
    }

    public void setIp(String ip) {
        this.mIp = ip;
    }

    public void setIpAdd(boolean isIpAdd) {
        this.isIpAdd = isIpAdd;
    }

    public void setIpAddVsuDevice(boolean isIpAddVsuDevice) {
        this.isIpAddVsuDevice = isIpAddVsuDevice;
    }

    public void setIsEncryptData(boolean isEncryptData) {
        this.mIsEncryptData = isEncryptData;
    }

    public void setIsIpConnectMode(boolean isIpConnectMode) {
        this.isIpConnectMode = isIpConnectMode;
    }

    /**
     * Sent on cmd 21 with a fixed third argument of 1; the reply arrives as
     * onSetLightAlarmStateResult.
     */
    public void setLightAlarmState(int type, int state) {
        QvDevice qvDevice = QvVariates.getDirectDevice(getCid());
        if (qvDevice != null && qvDevice.getQvDeviceAbility().isHighChannelDevice()
                && qvDevice.getChannelNum() >= 128) {
            sendDeviceOrder(21, DeviceOrderHelper.sendSetAlarmLightStateHighDevice(mChannelNo, type, 1, state));
        } else {
            sendDeviceOrder(21, DeviceOrderHelper.sendSetAlarmLightState(mChannelNo, type, 1, state));
        }
    }

    public void setNeedGetPwd(boolean needGetPwd) {
        this.needGetPwd = needGetPwd;
    }

    public void setPassword(String password) {
        this.mPassword = password;
    }

    public void setPreConnectTalkConnect(boolean isPreConnectTalkConnect) {
        this.isPreConnectTalkConnect = isPreConnectTalkConnect;
    }

    /**
     * Always stored, and applied at once only with a handle; without one it returns 0 and is
     * applied at the next preview start.
     */
    public int setPreviewStrategy(int previewStrategy) {
        this.previewStrategy = previewStrategy;
        if (getAddr() != 0) {
            int ret = QvJniFunc.setPreviewStrategy(getAddr(), previewStrategy);
            LogUtil.i("preview strategy: " + previewStrategy + " ,ret: " + ret);
            return ret;
        }
        return 0;
    }

    public void setPtzProtocol(int ptzProtocol) {
        this.mPtzProtocol = ptzProtocol;
        LogUtil.i("setPtzProtocol: " + ptzProtocol);
    }

    public void setUserHouseId(String userHouseId) {
        this.userHouseId = userHouseId;
    }

    public void setUserName(String userName) {
        this.mUserName = userName;
    }

    public void setWaitToPlay(boolean isWaitToPlay) {
        this.isWaitToPlay = isWaitToPlay;
    }

    @Override
    public void setWindowShownMode(int mode) {
        if (mGLSurfaceView != null && mGLSurfaceView instanceof MyGLSurfaceView) {
            ((MyGLSurfaceView) mGLSurfaceView).setShowMode(mode);
        }
    }

    /**
     * Used only by transparent PTZ. It logs when there is no handle, where transparentEx stays
     * silent. data must not be null because its length is passed.
     */
    public void transparent(int cmd, byte[] data) {
        if (getAddr() != 0) {
            QvJniFunc.transparent(getAddr(), cmd, data, data.length);
        } else {
            LogUtil.i(" addr is null");
        }
    }

    public void transparentEx(int cmd, byte[] data) {
        if (getAddr() != 0) {
            QvJniFunc.transparentEx(getAddr(), cmd, data, data.length);
        }
    }

    /**
     * Sent on cmd 25 with the channel and key value.
     */
    public void transparentKeyboardValues(int channelNo, char value) {
        LogUtil.i("channelNo:" + channelNo + "    keyboardValues" + value);
        sendDeviceOrder(25, DeviceOrderHelper.SendTransparentKeyboardValuesData(channelNo, value));
    }

    /**
     * The password is encoded before sending; the reply (cmd 4) arrives as onUnlockRet.
     */
    @Override
    public void unlock(int lockNo, int channelNo, String password) {
        sendDeviceOrder(4, DeviceOrderHelper.SendUnlockData(channelNo, lockNo, true,
                QvEncrypt.EncodeDevicePassword(password)));
    }

    public void updateDeviceInfo() {
        LogUtil.i("updateDeviceInfo");
        if (deviceInfoChangeListener != null) {
            deviceInfoChangeListener.onChange();
        }
    }

    /**
     * The port reset listener is preferred; without one, the device info change listener is
     * notified instead.
     */
    public void onDevicePortReset() {
        if (devicePortResetListener != null) {
            LogUtil.i("onDevicePortReset");
            devicePortResetListener.onPortReset();
        } else {
            LogUtil.i("updateDeviceInfo port reset");
            if (deviceInfoChangeListener != null) {
                deviceInfoChangeListener.onChange();
            }
        }
    }

    /**
     * Format 1 means AVI; every other value means not AVI.
     */
    public void onDeviceRecordFormatChangeCallBack(int format) {
        isAvi = format == 1;
        if (deviceCallBack != null) {
            deviceCallBack.onDeviceAviChange(isAvi);
        }
        LogUtil.i("onDeviceRecordFormatChangeCallBack is avi:" + isAvi);
    }

    /**
     * No-op implementation of every callback, so a subclass overrides only the replies it needs.
     * setDeviceCallBack accepts only this type.
     */
    public static class DeviceCallBackImp implements DeviceCallBack {

        @Override
        public void onSetLightAlarmStateResult(int result) {

        }

        @Override
        public void onSetLightAlarmStateResult(byte[] data) {

        }

        @Override
        public void onCustomFunction(int cmd, byte[] data) {

        }

        @Override
        public void onDeviceAviChange(boolean isAvi) {

        }

        @Override
        public void onDeviceHangUp(int type) {

        }

        @Override
        public void onDeviceSynchronizationTime(int result) {

        }

        @Override
        public void onDirectSwitchChannel(boolean isSuccess, int value1, int value2, boolean flag) {

        }

        @Override
        public void onGetAttachmentInfo(QvDeviceAttachmentInfo info) {

        }

        @Override
        public void onGetChannelAbility(QvChannelAbility ability) {

        }

        @Override
        public void onGetChannelType(int type) {

        }

        @Override
        public void onGetChannelsInfo(QvDeviceChannelsInfo info) {

        }

        public void onGetDeviceAllInfo(QvDeviceAllInfo info) {

        }

        @Override
        public void onGetDeviceChannelState(boolean isSuccess, int value1, int value2, int value3) {

        }

        @Override
        public void onGetDevicePtzEnableState(int channelNo, List<Integer> ptzEnableList) {

        }

        @Override
        public void onGetFps(int fps) {

        }

        @Override
        public void onGetKeyboardAbility(int ability) {

        }

        @Override
        public void onGetLightAlarmState(int channelNo, int value1, int value2, int value3) {

        }

        @Override
        public void onGetNotNeedOSd(int value) {

        }

        @Override
        public void onGetOsdInfo(QvDeviceOsdInfo info) {

        }

        @Override
        public void onGetOsdTimestamp(long timestamp) {

        }

        @Override
        public void onGetRecordInfo(QvDeviceRecordInfo info) {

        }

        @Override
        public void onGetVersion(int version) {

        }

        @Override
        public void onHoldOpenDeviceLockState(List<QvShadowLockState> states) {

        }

        @Override
        public void onHoldOpenUnlockRet(int result, Integer type) {

        }

        @Override
        public void onOtherDoorBellCall(int type, String sign) {

        }

        @Override
        public void onUnlockRet(int result) {

        }
    }

    public interface DeviceInfoChangeListener {
        void onChange();
    }

    public interface DevicePortResetListener {
        void onPortReset();
    }

    /**
     * Called under playLock before the play URL is built, so a returned stream is used for this
     * connection.
     */
    public interface DeviceConnectTypeListener {
        /***
         * 连接类型回调
         *
         * @param connectType {@link QvPlayerCore#CONNECT_TYPE_P2P}、
         * {@link QvPlayerCore#CONNECT_TYPE_FORWARD}、
         * {@link QvPlayerCore#CONNECT_TYPE_DIRECT}
         * @return 强制使用的码流类型，返回null即为不做更改
         */
        Integer onConnect(int connectType);
    }

    /**
     * Called on the main thread by the state poller, and with -29 after an auth code failure on
     * the IP path.
     */
    public interface PlayStatusListener {
        /***
         * 查询播放状态
         *
         * @param state 播放状态或错误码
         */
        void onQuery(int state);
    }

    /**
     * Each method receives one decoded command reply from onDeviceCallBack; onGetOsdInfo is also
     * called by the fish-eye time-title setup.
     */
    public interface DeviceCallBack {
        void onCustomFunction(int cmd, byte[] data);

        void onDeviceAviChange(boolean isAvi);

        void onDeviceHangUp(int type);

        void onDeviceSynchronizationTime(int result);

        void onDirectSwitchChannel(boolean isSuccess, int value1, int value2, boolean flag);

        void onGetAttachmentInfo(QvDeviceAttachmentInfo info);

        void onGetChannelAbility(QvChannelAbility ability);

        void onGetChannelType(int type);

        void onGetChannelsInfo(QvDeviceChannelsInfo info);

        void onGetDeviceChannelState(boolean isSuccess, int value1, int value2, int value3);

        void onGetDevicePtzEnableState(int channelNo, List<Integer> ptzEnableList);

        void onGetFps(int fps);

        void onGetKeyboardAbility(int ability);

        void onGetLightAlarmState(int channelNo, int value1, int value2, int value3);

        void onGetNotNeedOSd(int value);

        void onGetOsdInfo(QvDeviceOsdInfo info);

        void onGetOsdTimestamp(long timestamp);

        void onGetRecordInfo(QvDeviceRecordInfo info);

        void onGetVersion(int version);

        void onHoldOpenDeviceLockState(List<QvShadowLockState> states);

        void onHoldOpenUnlockRet(int result, Integer type);

        void onOtherDoorBellCall(int type, String sign);

        void onSetLightAlarmStateResult(int result);

        void onSetLightAlarmStateResult(byte[] data);

        void onUnlockRet(int result);
    }

}
