/*
 * Starts the app's device SDK once per process and then runs automatic sign-in. The singleton's
 * init picks storage paths by Android version, clears caches, builds the service key and address,
 * configures and starts QvOpenSDK, and registers listeners for device online status and network
 * changes. It also loads the stored device list in the background. initLogin registers a
 * completion callback on QvOpenSDK that chooses one of these paths: visitor registration, visitor
 * init, a local-only device list, a biometric gate, or a login with stored credentials. A login
 * result of -10012 is retried through a main-thread Handler, which shares the static RETRY_COUNT
 * with passwordProtectToLogin.
 */
package com.taltalia.eye.sdk;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.google.firebase.FirebaseApp;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.taltalia.common.language.MultiLanguages;
import com.taltalia.core.QvAlarmCore;
import com.taltalia.core.QvCore;
import com.taltalia.core.R;
import com.taltalia.core.ktx.download.DownloadManager;
import com.taltalia.eye.publico.base.SimpleObserver;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.database.AppDatabase;
import com.taltalia.eye.publico.database.DeviceListCallback;
import com.taltalia.eye.publico.entity.AppInfo;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceList;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.event.AlarmPushEvent;
import com.taltalia.eye.publico.event.GoogleVerityTipEvent;
import com.taltalia.eye.publico.event.MessageLoginChangeEvent;
import com.taltalia.eye.publico.event.MessageNetworkChange;
import com.taltalia.eye.publico.event.MessageStartBiologicalChangeEvent;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.helper.UserHelper;
import com.taltalia.eye.publico.manager.AppManager;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.ShareAccessUtil;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.eye.push.AlarmPushManager;
import com.taltalia.eye.push.PushHelper;
import com.taltalia.eye.sdk.base.entity.param.SdkInitParam;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.sdk.qv.processor.QvClientCoreProcessor;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.p2pv2.QvP2PClientV2;
import com.taltalia.publico.QvDeviceListHelper;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.shadow.QvShadowHelper;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.db.entity.QvDeviceBean;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDeviceOsdInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.QVLoginPerf;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvBase64;
import com.taltalia.qvlib.util.QvEncryptKeyStoreUtil;
import com.taltalia.qvlib.util.QvFileUtils;
import com.taltalia.qvlib.util.QvMediaStoreUtil;
import com.taltalia.qvlib.util.QvSystemUtil;
import com.taltalia.qvweb.oauth.QvOAuthManager;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.bean.json.response.AccountTwoVerifyDataResp;
import com.webrtc.WebrtcAudio;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * Process-wide singleton. The private constructor and the holder class mean the only instance
 * comes from getInstance.
 */
public class SdkManager {
    private SdkManager(){}
    /**
     * Set to true at the start of init, before any setup runs, so a second init call returns at
     * once even if the first one threw partway.
     */
    public boolean initState = false;
    /**
     * Static and shared by every retry path: initLogin, passwordProtectToLogin and the handler all
     * count against it. It is reset only in init and when the handler gives up.
     */
    public static int RETRY_COUNT = 0;
    public static final int RETRY_MAX = 3;
    /**
     * The Message.what value the handler responds to. Any other value falls through the switch
     * with no action.
     */
    public static final int RETRY_LOGIN = 100;
    private int checkTime = 0;

    /**
     * Initialization-on-demand holder: the JVM creates the instance the first time getInstance
     * touches this class, and the class-init lock makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final SdkManager instance = new SdkManager();
    }

    //获取单例
    public static SdkManager getInstance(){
        return SdkManager.SingletonHolder.instance;
    }

    /**
     * The order matters. Paths and the service config must be set on QvOpenSDK before
     * start(context). The init listener is registered in initLogin right after start. The
     * listeners, caches and Firebase follow.
     */
    public void init() {
        if(initState) return;
        RETRY_COUNT = 0;
        initState = true;
        LogUtil.i("init sdk");
        QvDeviceListHelper.DEVICE_SHOW_DETAIL_SIZE = AppConfig.SHOW_DEVICE_INFO_SIZE;
        SDKConfig.SUPPORT_EXPAND_ALARM = true;
        QvBaseApp context = QvBaseApp.getInstance();
        SpUtil.getInstance().setSupportAlarmPic(true);
        PushHelper.InitPush(context);
        AlarmPushManager.getInstance().initialize(AppConfig.PUSH_MODE);
        QvCore.getInstance().setAudioParam(false, true, true);
        // Recorded audio goes under files/audio/, the same folder that deleteThreeDaysAgoAudioFile
        // cleans later in this method.
        WebrtcAudio.setSaveAudioFile(SpUtil.getInstance().isSaveAudioFile(), QvBaseApp.getInstance().getFilesDir() + File.separator + "audio" + File.separator);
        WebrtcAudio.setAudioTarget(SpUtil.getInstance().getAudioTarget());
        QvOpenSDK.getInstance().setEncryptKey(QvEncryptKeyStoreUtil.get());
        SdkInitParam param = QvClientCoreProcessor.getInstance().getSdkInitParam();
        setDeviceOnlineStatusListener();
        QvMediaStoreUtil.setPath(context.getString(R.string.app_name));
        param.getAlbumPath();
        param.getVideoPath();
        // Thumbnails always stay in internal app storage, whatever the OS version.
        String thumbnailPath = context.getFilesDir() + File.separator + "thumbnail" + File.separator;
        String albumPath, videoPath;
        // Below API 29 the album, video and device-thumbnail folders sit in shared storage under a
        // folder named after the app. API 29 uses the app-specific external Pictures and Movies
        // folders. API 30 and later use folders inside internal files storage.
        if (Build.VERSION.SDK_INT < 29) {
            albumPath = QvSystemUtil.getSdCardPath() + context.getString(R.string.app_name) + File.separator + "image" + File.separator;
            videoPath = QvSystemUtil.getSdCardPath() + context.getString(R.string.app_name) + File.separator + "video" + File.separator;
            AppVariate.deviceThumbnailDir = QvSystemUtil.getSdCardPath() + context.getString(R.string.app_name) +
                    File.separator + "image" + File.separator + "device_thumbnail" + File.separator;
        } else if (Build.VERSION.SDK_INT < 30) {
            albumPath = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator;
            videoPath = context.getExternalFilesDir(Environment.DIRECTORY_MOVIES) + File.separator;
            AppVariate.deviceThumbnailDir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES) + File.separator + "device_thumbnail" + File.separator;
        } else {
            albumPath = context.getFilesDir() + File.separator + "img" + File.separator;
            videoPath = context.getFilesDir() + File.separator + "mov" + File.separator;
            AppVariate.deviceThumbnailDir = context.getFilesDir() + File.separator + "img" +
                    File.separator +"device_thumbnail" + File.separator;
        }
        // Every path assigned from here on ends with a separator, so callers can append a file
        // name directly.
        AppVariate.presetPath = context.getFilesDir() + File.separator + "presetSnapShot" + File.separator;

        AppVariate.recordCachePath = context.getFilesDir().getAbsolutePath() + File.separatorChar + "record" + File.separator;
        // 设置通道缩略图路径
        AppVariate.channelThumbnailDir = context.getFilesDir().getAbsolutePath() + File.separator + "channel_thumbnail" + File.separator;
        //设置二维码缓存的缓存路径
        AppVariate.qrCodeCachePath = context.getCacheDir() + File.separator + "qrcode" + File.separator;
        //远程下载缓存路劲
        AppVariate.remoteVideoDownloadCachePath = QvSystemUtil.getInternalCachePath(context) + "download" + File.separator + "video" + File.separator;
        // 本地抓拍录像缓存路径
        AppVariate.recordCachePath = context.getFilesDir().getAbsolutePath() + File.separatorChar + "record" + File.separator;
        //创建缓存路径
        QvFileUtils.mkdir(AppVariate.qrCodeCachePath);
        QvFileUtils.mkdir(AppVariate.deviceThumbnailDir);
        QvFileUtils.mkdir(AppVariate.remoteVideoDownloadCachePath);
        // Record, QR-code and remote-download caches are emptied on every init, so nothing in them
        // survives an app restart. Thumbnails are created but not cleared.
        QvFileUtils.delAllFile(AppVariate.recordCachePath);
        QvFileUtils.delAllFile(AppVariate.qrCodeCachePath);
        QvFileUtils.delAllFile(AppVariate.remoteVideoDownloadCachePath);
        QvDevicePreConnectHelper.getInstance().clean();
        String serviceId = SpUtil.getInstance().getServiceId();
        // A stored service id takes precedence. The configured OEM ids are used only when nothing
        // is stored or the stored value is empty.
        if(TextUtils.isEmpty(serviceId)){
            serviceId = AppConfig.QV_OEM_IDS;
        }
        // The key is serviceId&appId&0, Base64-encoded from the string's bytes in the default
        // charset. For example, a service id S and app id A give the text "S&A&0" before encoding.
        String key = serviceId + "&" + AppConfig.QV_APP_ID + "&0";
        String websign = QvBase64.encode(key.getBytes());
        // The server address works the same way: a stored IP wins, otherwise the configured
        // address is used. The port is always the configured one, and it is also written back to
        // preferences.
        String ip = SpUtil.getInstance().getAppServiceIp();
        SpUtil.getInstance().setAppServicePort(AppConfig.QV_SERVER_PORT);
        int port = AppConfig.QV_SERVER_PORT;
        if(TextUtils.isEmpty(ip)){
            ip = AppConfig.QV_SERVER_ADDRESS;
        }

        QvOpenSDK.getInstance().setEncryptKey(QvEncryptKeyStoreUtil.get());
        // One locale is used for both the SDK language hint and the alarm core, so both report the
        // same language code.
        Locale locale = MultiLanguages.getAppLanguage(QvBaseApp.getInstance());
        QvOpenSDK.getInstance()
                .setFilePath(albumPath, videoPath, thumbnailPath)
                .setService(ip, port)//设置服务
                .setKey(websign)//设置key
                .setAuthMode(AppVariate.getAuthMode())
                .setAuthVersionCode(4)
                .setP2PManager(QvP2PClientV2.getInstance())
                .setSupportLanguages("zh,en,es,fr", locale.getLanguage())
                .setLoginDirectShareMode(true);
        QvAlarmCore.getInstance().initParams(SDKVariates.CID, SDKVariates.CLIENT_TYPE, SpUtil.getInstance().getUniqueId(), locale.getLanguage());
        // The SDK is started only after the builder chain above has given it paths, service, key
        // and auth settings.
        QvOpenSDK.getInstance().start(context);
        LogUtil.i("start");
        // Runs after start. Its setInitListener callback is what actually performs the sign-in.
        initLogin();
        // Loads saved devices on a background thread. The online-status listener registered
        // earlier looks devices up in DeviceManager, which this step fills.
        preConnect();
        setNetChangeListener();
        QvDeviceOsdInfo.supportFixSize = true;
        QvOAuthManager.getInstance().init();
        QvShadowHelper.INSTANCE.init();
        DownloadManager.INSTANCE.init();
        // 初始化的时候预删除3天前的旧录音
        deleteThreeDaysAgoAudioFile();
        // Hands the auth manager the listener below, which records the verify way and posts a tip
        // event when a login needs second-factor verification.
        QvAuthManager.getInstance().setGoogleVerifyQvUserListener(googleVerifyQvUserListener);
        // Crashlytics collection is turned on and tagged with the alarm client id after Firebase
        // is initialized here.
        FirebaseApp.initializeApp(context);
        FirebaseCrashlytics.getInstance().setCrashlyticsCollectionEnabled(true);
        FirebaseCrashlytics.getInstance().setUserId(SDKVariates.ALARM_CLIENT_ID);
    }

    /**
     * Prepares login mode synchronously and then defers the real login to the SDK's init-complete
     * callback.
     */
    public void initLogin() {
        // Runs only on the first launch after an install over an existing one. The flag is cleared
        // before account info is migrated, so the migration is attempted only once.
        if (SpUtil.getInstance().isFirstCoverInstall()){
            if (AppConfig.IS_SUPPORT_MERGE_VISITORMODE) AppVariate.setAuthMode(1);
            SpUtil.getInstance().setIsFirstCoverInstall(false);
            AppManager.getInstance().migrationAccountInfo();
        }
        // In no-login mode a blank user is marked logged in right away, before the SDK finishes
        // starting.
        if (AppVariate.isNoLoginMode()) {
            AppVariate.setUser(new User());
            AppVariate.setIsLoginSuccess(true);
        }
        // This callback can fire more than once. AppVariate.isInStart lets only the first call run
        // the login logic, because the flag is cleared right after the check.
        QvOpenSDK.getInstance().setInitListener(()-> {
            LogUtil.i("onComplete");
            if(!AppVariate.isInStart) {
                LogUtil.e("not in start");
                return;
            }
            AppVariate.isInStart = false;
            if (AppVariate.isNoLoginMode()) {
                // A new visitor account is registered only when no visitor name is stored, no rows
                // match the checkHaveHsDevice query, and visitor upgrade is enabled. Otherwise the
                // existing visitor session is initialised.
                if (TextUtils.isEmpty(com.taltalia.qvweb.publico.utils.SpUtil.getInstance().getNoLoginUserName()) && !checkHaveHsDevice() && AppConfig.IS_SUPPORT_VISITOR_UPGRADE_ACCOUNT) {
                    UserHelper.getInstance().logout(result -> {
                        if (result == 0) {
                            // The visitor password is the first 8 characters of a random UUID. It
                            // is stored in plain form locally, and only its SHA-256 is sent at
                            // registration.
                            String uuidPsw = UUID.randomUUID().toString().subSequence(0, 8).toString();
                            QvOpenSDK.getInstance().visitorRegisterAccount(QvEncrypt.sha256(uuidPsw), t -> {
                                // A missing result or an empty account ends the flow here, and no
                                // visitor credentials are saved.
                                if (t.getResult() == null || t.getResult().getContent() == null || t.getResult().getContent().getAccount().isEmpty()) return;
                                com.taltalia.qvweb.publico.utils.SpUtil.getInstance().setNoLoginUserName(t.getResult().getContent().getAccount());
                                com.taltalia.qvweb.publico.utils.SpUtil.getInstance().setNoLoginPassword(uuidPsw);
                                UserHelper.getInstance().userLogin(t.getResult().getContent().getAccount(), uuidPsw, false, 2, true, ret -> {
                                    LogUtil.i("no login ret: " + ret);
                                });
                            });
                        }
                    });
                } else {
                    UserHelper.getInstance().noLoginInit(false, result -> {
                        LogUtil.i("no login ret: " + result);
                    });
                }
            } else {
                final String oldName = AppInfo.getInstance().getAccount();
                final String oldPwd = AppInfo.getInstance().getPassword();
                // With no saved credentials and no visitor login, only IP devices from the local
                // database are listed. The login-changed event is then posted with no server
                // login.
                if ((TextUtils.isEmpty(oldName) || TextUtils.isEmpty(oldPwd)) && !SpUtil.getInstance().isVisitorLogin()) {
                    DeviceManager.clearDeviceList();
                    DeviceManager.addDeviceList(AppDatabase.getIpDeviceInfoList());
                    SdkDeviceCoreHelper.getInstance().initDeviceList(false, result -> sendLoginState(false));
                    return;
                }
                // 生物识别保护开启时首次启动先走生物识别验证
                if (!SpUtil.getInstance().isVisitorLogin() && SpUtil.getInstance().getBiologicalPasswordProtect() && AppVariate.isFirstToStart) {
                    AppVariate.isFirstToStart = false;
                    EventBus.getDefault().post(new MessageStartBiologicalChangeEvent());
                    return;
                }
                // Visitor logins use the stored visitor name and password. Other logins use the
                // account saved in AppInfo.
                String accountName = SpUtil.getInstance().isVisitorLogin()?com.taltalia.qvweb.publico.utils.SpUtil.getInstance().getNoLoginUserName():oldName;
                String password = SpUtil.getInstance().isVisitorLogin()?com.taltalia.qvweb.publico.utils.SpUtil.getInstance().getNoLoginPassword():oldPwd;
                QVLoginPerf.autoLoginBegin();
                // The two int flags swap by mode: a visitor passes 2 then 0, a regular account
                // passes 0 then 2. The same mapping is repeated in the handler and in
                // passwordProtectToLogin.
                UserHelper.getInstance().userMfaLogin(accountName, password, false,
                        SpUtil.getInstance().isVisitorLogin()?2:0,
                        SpUtil.getInstance().isVisitorLogin()?0:2, false, result -> {
                            LogUtil.i("user login ret: " + result);
                            // On -10012 the credentials are handed to the handler for a retry and
                            // the perf timer is left open. The handler closes it once retries run
                            // out.
                            if (result == -10012) {
                                Message message = handler.obtainMessage();
                                message.what = RETRY_LOGIN;
                                message.obj = new String[]{accountName, password};
                                handler.sendMessage(message);
                            } else if (result == 100101004) {
                                AppVariate.isShowGoogleVerity = true;
                                QVLoginPerf.autoLoginEnd(result);
                            } else {
                                QVLoginPerf.autoLoginEnd(result);
                            }
                            // Asked for on every login result, including failures. The user's
                            // verify way is updated only when the response succeeds and every
                            // nested object is present.
                            QvOpenSDK.getInstance().getTwoVerifyAccountData(new LoadListener<AccountTwoVerifyDataResp>() {
                                @Override
                                public void onResult(QvResult<AccountTwoVerifyDataResp> result) {
                                    if (result.retSuccess()) {
                                        if (result.getResult() != null && result.getResult().getContent() != null && result.getResult().getContent().getTwoVerifyInfo() != null) {
                                            AppVariate.getUser().setVerifyWay(result.getResult().getContent().getTwoVerifyInfo().verifyWay);
                                        }
                                    }
                                }
                            });
                        });
            }
        });
    }

    @SuppressLint("HandlerLeak")
    private final Handler handler = new Handler(Looper.getMainLooper()){
        @Override
        public void handleMessage(@androidx.annotation.NonNull Message msg) {
            super.handleMessage(msg);
            int what = msg.what;
            // obj 为 {账号, 密码}
            String[] credentials = (String[]) msg.obj;
            String name = credentials[0];
            String pwd = credentials[1];
            switch (what){
                case RETRY_LOGIN:
                    // With RETRY_COUNT starting at 0, the first three -10012 results each trigger
                    // another attempt, as the count goes 1, 2, 3. A fourth -10012 reaches the else
                    // branch, which resets the count and ends the perf timer with -10012.
                    if(RETRY_COUNT < RETRY_MAX){
                        RETRY_COUNT++;
                        UserHelper.getInstance().userMfaLogin(name, pwd,
                                false, SpUtil.getInstance().isVisitorLogin()?2:0,
                                SpUtil.getInstance().isVisitorLogin()?0:2, false, result -> {
                                    LogUtil.i("user login ret: " + result);
                                    if (result == -10012) {
                                        Message message = handler.obtainMessage();
                                        message.what = RETRY_LOGIN;
                                        message.obj = new String[]{name, pwd};
                                        handler.sendMessage(message);
                                    } else if (result == 100101004) {
                                        AppVariate.isShowGoogleVerity = true;
                                    } else {
                                        QVLoginPerf.autoLoginEnd(result);
                                    }
                                });
                    } else {
                        RETRY_COUNT = 0;
                        QVLoginPerf.autoLoginEnd(-10012);
                    }
                    break;
            }
        }
    };

    /**
     * Fills DeviceManager and the static DeviceList.mList from the database inside an io-thread
     * Observable. onNext(0) is emitted right after the database call returns, and does not wait
     * for onDeviceListReady if that arrives later.
     */
    private void preConnect() {
        LogUtil.i("preConnect");
        Observable
                .create((ObservableOnSubscribe<Integer>) emitter -> {
                    AppDatabase.getDeviceAllInfoListAsync(new DeviceListCallback() {
                        @Override
                        public void onDeviceListReady(List<Device> deviceList) {
                            LogUtil.e("SdkManager", "===393=current=deviceList=size=" + deviceList.size());
                            DeviceManager.addDeviceList(deviceList);
                            // The static list is cleared and then refilled, so it mirrors the
                            // latest database read and does not pile up entries from earlier
                            // calls.
                            DeviceList.mList.clear();
                            DeviceList.mList.addAll(deviceList);
                        }
                    });
                    emitter.onNext(0);
                    emitter.onComplete();
                }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new SimpleObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        LogUtil.i("preConnect success");
                    }
                });

    }

    /**
     * Handles each online-status update from QvCore. Statuses for devices not in DeviceManager are
     * ignored.
     */
    private void setDeviceOnlineStatusListener() {
        QvCore.getInstance().addOnlineListener(qvDeviceOnlineStatus -> {
            String onlineStatusDid = qvDeviceOnlineStatus.getUid();
            Device device = DeviceManager.getDevice(onlineStatusDid);
            if (null == device) {
                return;
            }
            // In share-access mode several list entries can point to the same physical device, so
            // every matching entry gets the status instead of just the one that was looked up.
            if (ShareAccessUtil.isShareAccessDevice(DeviceManager.getDeviceList())) {
                List<Device> devices = DeviceManager.getDeviceList();
                for (Device dev : devices) {
                    // 查找匹配的共享 Did
                    String currDid = dev.getCid().replace("_" + dev.getCloudType(), "");
                    if (Objects.equals(onlineStatusDid, currDid)) {
                        DeviceHelper.getInstance().setOnlineStatus(dev, qvDeviceOnlineStatus);
                    }
                }
            } else
                DeviceHelper.getInstance().setOnlineStatus(device, qvDeviceOnlineStatus);

            // A P2P pre-connect is started only for P2P-online devices that are IP-type or bound
            // to the server and that are neither AC nor battery devices.
            if(qvDeviceOnlineStatus.isP2pOnline() && device.isIpOrBindToServer() && !device.isAcDevice() && !device.isBatterDevice()){
                QvDeviceSDK.getInstance().preConnect(onlineStatusDid);
            }

            // LAN connection details are recorded only for devices added over LAN while the status
            // reports them online on the LAN.
            if (device.isLanAddType()) {
                if (qvDeviceOnlineStatus.isLanOnline()) {
                    DeviceHelper.getInstance().setLanConnectDevice(device, qvDeviceOnlineStatus);
                }
            }
        });

    }

    /**
     * Every network change is broadcast. An AlarmPushEvent is also posted, but only when the
     * connection is lost.
     */
    private void setNetChangeListener() {
        QvOpenSDK.getInstance().setNetworkCallback(isNetworkConnected -> {
            EventBus.getDefault().post(new MessageNetworkChange(isNetworkConnected));

            if (!isNetworkConnected) {
                EventBus.getDefault().post(new AlarmPushEvent(isNetworkConnected));
            }

        });
    }
    /**
     * The success flag is only logged. Subscribers receive the same MessageLoginChangeEvent either
     * way.
     */
    private void sendLoginState(boolean success) {
        LogUtil.i("sendLoginState : " + success);
        EventBus.getDefault().post(new MessageLoginChangeEvent());
    }
    /**
     * Posts the verification tip only for code 100101004 and ignores every other code.
     */
    SimpleLoadListener googleVerityListener = code -> {
        if (code == 100101004) {
            EventBus.getDefault().post(new GoogleVerityTipEvent());
        }
    };
    /**
     * For 100101004 the verify way is copied onto the current user when a result is present, and
     * the tip event is posted in either case.
     */
    LoadListener<QvUser> googleVerifyQvUserListener = qvUserQvResult -> {
        if (qvUserQvResult.getCode() == 100101004) {
            if (qvUserQvResult.getResult() != null)
                AppVariate.getUser().setVerifyWay(qvUserQvResult.getResult().getVerifyWay());
            EventBus.getDefault().post(new GoogleVerityTipEvent());
        }
    };

    public boolean isInitState() {
        return initState;
    }

    /**
     * Runs the stored-credential login without the biometric gate or the perf timer, reading only
     * AppInfo's account and password. A -10012 result goes into the same handler retry loop and
     * uses the shared RETRY_COUNT.
     */
    public void passwordProtectToLogin() {
        final String oldName = AppInfo.getInstance().getAccount();
        final String oldPwd = AppInfo.getInstance().getPassword();
        // Same guard as in initLogin: with no credentials and no visitor login, only the local IP
        // device list is loaded.
        if((TextUtils.isEmpty(oldName) || TextUtils.isEmpty(oldPwd)) && !SpUtil.getInstance().isVisitorLogin()){
            DeviceManager.clearDeviceList();
            DeviceManager.addDeviceList(AppDatabase.getIpDeviceInfoList());
            SdkDeviceCoreHelper.getInstance().initDeviceList(false, result -> {
                sendLoginState(false);
            });
            return;
        }
        UserHelper.getInstance().userMfaLogin(oldName, oldPwd, false,
                SpUtil.getInstance().isVisitorLogin()?2:0,
                SpUtil.getInstance().isVisitorLogin()?0:2, false, result -> {
                    LogUtil.i("user login ret: " + result);
                    if (result == -10012) {
                        Message message = handler.obtainMessage();
                        message.what = RETRY_LOGIN;
                        message.obj = new String[]{oldName, oldPwd};
                        handler.sendMessage(message);
                    } else if (result == 100101004) {
                        AppVariate.isShowGoogleVerity = true;
                    }
                });
    }

    /**
     * Passes the reconnect straight to QvOpenSDK and keeps no state here.
     */
    public void reconnectP2p() {
        QvOpenSDK.getInstance().reconnect();
    }

    /**
     * True only when the query with arguments 1, 2, 3 returns at least one row. A null result
     * counts as none.
     */
    private boolean checkHaveHsDevice() {
        List<QvDeviceBean> list = QvDeviceBean_Table.queryList(1, 2, 3);
        return list != null && !list.isEmpty();
    }
    /**
     * Removes entries in files/audio whose last-modified time is older than three days. Only the
     * top level of that folder is scanned.
     */
    private void deleteThreeDaysAgoAudioFile() {
        try {
            // The cutoff is now minus 259,200,000 ms. For example, a file modified 73 hours ago
            // falls before it and is deleted.
            long cutoffDate = System.currentTimeMillis() - TimeUnit.DAYS.toMillis(3);
            File audioDir = new File(QvBaseApp.getInstance().getFilesDir() + File.separator + "audio");
            File[] files = audioDir.listFiles();
            // listFiles returns null when the folder does not exist yet, for example before any
            // audio has been saved, and then nothing is done.
            if (files != null) {
                for (File file : files) {
                    if (file.lastModified() < cutoffDate) {
                        file.delete();;
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
