/*
 * Configures and fronts the SDK's account, device and alarm calls. Configuration setters mostly
 * copy values into fields here and into the shared static SDKVariates and SDKConfig.
 * start(context) then hands the kept service address to QvLocationManager and starts
 * QvUserAuthCore's channel. The started flag and the init listener are shared under this object's
 * lock, so the listener is told once start has run, whichever of the two calls comes first.
 * Account and share calls are passed through to QvApi, and alarm calls to QvAlarmCore, whose
 * Observables are turned into listener answers on the main thread by toSimple and toLoad. Devices
 * are looked up in, and written back to, QvVariates' list and, for IP-added devices, the local
 * QvDeviceBean table.
 */
package com.taltalia.openapi;

import android.content.Context;
import android.text.TextUtils;

import com.taltalia.core.QvCore;
import com.taltalia.core.QvAlarmCore;
import com.taltalia.publico.entity.QvAlarmMsg;
import com.taltalia.publico.entity.QvAlarmStatus;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListDelReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListQueryReqContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmQueryDeviceContent;
import com.taltalia.qvweb.Alarm.bean.request.AlarmSetRecordStateReqContent;
import com.taltalia.qvweb.device.entity.QvAlarmQueryDeviceConfig;
import com.taltalia.qvweb.publico.common.QvSimpleObserver;
import com.taltalia.qvweb.userauth.DownChannelManager;
import com.taltalia.qvweb.userauth.QvLocationManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.taltalia.core.QvUserAuthCore;
import com.taltalia.openapi.impl.QvApi;
import com.taltalia.p2pv2.QvP2PClientV2;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.device.bean.json.respond.ShareAccessSwitchContent;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvIpsDeviceInfo;
import com.taltalia.qvweb.publico.entity.QvUser;
import com.taltalia.qvweb.userauth.bean.json.request.GetTwoFactorAuthenticationCodeContent;
import com.taltalia.qvweb.userauth.bean.json.request.SetGoogleMfaInfoContent;
import com.taltalia.qvweb.userauth.bean.json.request.SetTwoFactorAuthenticationInfoContent;
import com.taltalia.qvweb.userauth.bean.json.request.ShareDeviceInfo;
import com.taltalia.qvweb.userauth.bean.json.request.UpdateTwoFactorAuthenticationInfoContent;
import com.taltalia.qvweb.userauth.bean.json.request.UpgradeGuestAccountContent;
import com.taltalia.qvweb.userauth.bean.json.response.AccountTwoVerifyDataResp;
import com.taltalia.qvweb.userauth.bean.json.response.GetTwoFactorAuthenticationCodeResp;
import com.taltalia.qvweb.userauth.bean.json.response.GoogleMfaChangeStateResp;
import com.taltalia.qvweb.userauth.bean.json.response.GoogleMfaCodeResp;
import com.taltalia.qvweb.userauth.bean.json.response.MultiAccessAccountResp;
import com.taltalia.qvweb.userauth.bean.json.response.OrganizationListResp;
import com.taltalia.qvweb.userauth.bean.response.ApplyVisitorAccountResp;
import com.taltalia.shadow.QvMqttDeviceShadowMessage;

import com.taltalia.core.QvPlayerCore;
import com.taltalia.publico.db.entity.QvDeviceBean;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.QvDeviceListHelper;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.openapi.impl.QvAuthManager;
import com.taltalia.publico.entity.QvDeviceAddParam;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvAudioDeviceManager;
import com.taltalia.qvtelegram.QvTelegramSDK;
import com.taltalia.qvweb.Alarm.bean.request.AlarmListFilter;
import com.taltalia.qvweb.publico.utils.SpUtil;
import com.taltalia.shadow.QvShadowHelper;

import java.util.ArrayList;
import java.util.List;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

/**
 * Facade of the SDK. The app configures it builder-style (file paths, the cloud's address, key,
 * auth mode ...), then calls start(context); account calls hand on to QvApi, which works through
 * QvUserAuthCore / QvAlarmCore.
 */
public class QvOpenSDK {

    /**
     * Callback type held by setNetworkCallback; it takes the connected state as a boolean.
     */
    public interface NetworkCallback {
        void onChange(boolean isNetworkConnected);
    }

    public interface OnDeviceInfoChangeListener {
        void onChange(QvDevice device);
    }

    public interface OnCloudDoorbellInfoChangeListener {
        void onChange();
    }

    public interface OnCheckAccountDeletedListener {
        void onDeleted();
    }

    /**
     * Listener for shadow-reported device state: onChange takes one message, onSubscribe a list of
     * messages.
     */
    public interface OnDeviceStatusChangeByShadowListener {
        void onChange(QvMqttDeviceShadowMessage message);

        void onSubscribe(List<QvMqttDeviceShadowMessage> messages);
    }

    /**
     * Volatile, so a thread that sees a non-null instance in getInstance's unlocked check also
     * sees it fully constructed.
     */
    private static volatile QvOpenSDK sInstance;

    /**
     * The setters below return this, so configuration calls can be chained before start.
     */
    private String encryptKey;
    private String serviceIp;
    private int servicePort;
    private String key;
    private int authMode;
    private String supportLanguages;
    private String language;
    private boolean loginDirectShareMode;
    /**
     * Read and written together with initListener under this object's lock in start and
     * setInitListener; setService reads it without the lock.
     */
    private boolean started;
    /**
     * Told once start has completed; see setInitListener for the order rules.
     */
    private QvCore.InitListener initListener;
    private NetworkCallback networkCallback;
    private OnDeviceStatusChangeByShadowListener onDeviceStatusChangeByShadow;

    /**
     * Double-checked locking: the unlocked check skips the lock once the instance exists, and the
     * second check inside the lock stops two threads that both saw null from each building an
     * instance.
     */
    public static QvOpenSDK getInstance() {
        if (sInstance == null) {
            synchronized (QvOpenSDK.class) {
                if (sInstance == null) {
                    sInstance = new QvOpenSDK();
                }
            }
        }
        return sInstance;
    }

    // ---------------------------------------------------------------- configuration

    public QvOpenSDK setEncryptKey(String encryptKey) {
        this.encryptKey = encryptKey;
        return this;
    }

    public String getEncryptKey() {
        return encryptKey;
    }

    /**
     * The three paths go into static SDKVariates fields, so they are shared by every SDK part that
     * reads them, not only this instance.
     */
    public QvOpenSDK setFilePath(String albumPath, String videoPath, String thumbnailPath) {
        SDKVariates.ALBUM_PATH = albumPath;
        SDKVariates.VIDEO_PATH = videoPath;
        SDKVariates.THUMBNAIL_PATH = thumbnailPath;
        return this;
    }

    /** The cloud's address; it is a setting, handed in by the app. */
    public QvOpenSDK setService(String ip, int port) {
        this.serviceIp = ip;
        this.servicePort = port;
        // Before start the address is only kept: start hands it on once the auth core has its context.
        if (started) {
            // After start the new address reaches QvLocationManager at once, without another
            // start.
            QvLocationManager.getInstance().setService(ip, port);
        }
        return this;
    }

    public String getServiceIp() {
        return serviceIp;
    }

    public int getServicePort() {
        return servicePort;
    }

    public QvOpenSDK setKey(String key) {
        this.key = key;
        return this;
    }

    public String getKey() {
        return key;
    }

    public QvOpenSDK setAuthMode(int authMode) {
        this.authMode = authMode;
        // Kept both here, for getAuthMode, and in SDKConfig, where the other SDK parts read the
        // login mode.
        SDKConfig.setLoginMode(authMode);
        return this;
    }

    /** Switches the auth mode (0 account, 1 no-login) and answers 0. */
    public void setAuthMode(int authMode, SimpleLoadListener listener) {
        // The listener must not be null; it is answered with 0 on the caller's thread before this
        // returns.
        setAuthMode(authMode);
        listener.onResult(0);
    }

    public int getAuthMode() {
        return authMode;
    }

    public QvOpenSDK setAuthVersionCode(int code) {
        SDKVariates.AUTH_VERSION_CODE = code;
        return this;
    }

    public QvOpenSDK setP2PManager(QvP2PClientV2 p2pManager) {
        // Only whether a client was given is kept, as a flag in SDKConfig; the client object
        // itself is not stored.
        SDKConfig.setP2PV2(p2pManager != null);
        return this;
    }

    public QvOpenSDK setSupportLanguages(String languages, String language) {
        this.supportLanguages = languages;
        this.language = language;
        // Only language goes on to SDKVariates as the notification language; the list of supported
        // languages is kept on this instance only.
        SDKVariates.NOTIFY_LANGUAGE = language;
        return this;
    }

    public QvOpenSDK setLoginDirectShareMode(boolean mode) {
        this.loginDirectShareMode = mode;
        SDKConfig.DIRECT_SHARE_DEVICE = mode;
        return this;
    }

    /** Starts the SDK: remembers the context, starts the account core's channel, then reports init. */
    public void start(Context context) {
        // The application context is preferred so that the shared static field holds no activity;
        // the given context is used only when it has none.
        SDKVariates.applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        // initParams runs before setService and start(0), so the auth core has its context before
        // the address and channel are used.
        QvUserAuthCore.getInstance().initParams(SDKVariates.applicationContext);
        QvLocationManager.getInstance().setService(serviceIp, servicePort);
        // A channel that is already running is left alone, so a second start does not restart it;
        // reconnect is the call that forces a restart.
        if (!DownChannelManager.getInstance().isRunning()) {
            QvUserAuthCore.getInstance().start(0);
        }
        QvCore.InitListener listener;
        // started is set and the listener read in one locked step, matching setInitListener, so a
        // listener set in between cannot be missed by both.
        synchronized (this) {
            started = true;
            listener = initListener;
        }
        // Called outside the lock so the callback runs without holding this object's monitor. Each
        // call to start notifies again.
        if (listener != null) {
            listener.onComplete();
        }
    }

    /** The listener hears when start has finished; set after start, it is told at once. */
    public void setInitListener(QvCore.InitListener listener) {
        boolean done;
        // If start has not run yet, start will notify this listener; if it has, done is true and
        // the listener is told here instead.
        synchronized (this) {
            initListener = listener;
            done = started;
        }
        if (done && listener != null) {
            listener.onComplete();
        }
    }

    public void setNetworkCallback(NetworkCallback callback) {
        this.networkCallback = callback;
    }

    /** Reconnects the account core's down channel. */
    public void reconnect() {
        // Stop first, then start, unlike start() which skips starting while the channel runs.
        QvUserAuthCore.getInstance().stop();
        QvUserAuthCore.getInstance().start(0);
    }

    public OnDeviceStatusChangeByShadowListener getOnDeviceStatusChangeByShadow() {
        return onDeviceStatusChangeByShadow;
    }

    public void setOnDeviceStatusChangeByShadow(OnDeviceStatusChangeByShadowListener listener) {
        this.onDeviceStatusChangeByShadow = listener;
    }

    public void setOnDeviceInfoChangeListener(OnDeviceInfoChangeListener listener) {
        // The v1 auth core's device-change push is not available under the v2 auth manager.
        if (!SDKConfig.AUTH_MANAGER_V2) {
            QvApi.getInstance().setDeviceInfoChangeListener(listener);
        }
    }

    public void setOnAccountDeletedListener(OnCheckAccountDeletedListener listener) {
        QvApi.getInstance().setCheckAccountDeletedListener(listener);
    }

    public String getAddressThumbnailDir() {
        return SDKVariates.THUMBNAIL_PATH;
    }

    public void setPushMode(int pushMode) {
        SDKVariates.PUSH_TOKEN_TYPE = pushMode;
    }

    // ---------------------------------------------------------------- account

    public QvUser getUserInfo() {
        // Read straight from the auth core; this facade keeps no copy of the user.
        return QvUserAuthCore.getInstance().getQvUser();
    }

    public void userLogin(String account, String password, Integer loginType, String unused, LoadListener<QvUser> listener) {
        // A null login type is sent as 0, as the two-argument overload does; the fourth argument
        // is not forwarded.
        QvApi.getInstance().userLogin(account, password, loginType == null ? 0 : loginType, listener);
    }

    public void userLogin(String account, String password, LoadListener<QvUser> listener) {
        userLogin(account, password, 0, null, listener);
    }

    public void userMfaLogin(String account, String password, Integer loginType, int mfaCode, String unused, LoadListener<QvUser> listener) {
        // As userLogin, with the MFA code forwarded; a null login type becomes 0.
        QvApi.getInstance().userMfaLogin(account, password, loginType == null ? 0 : loginType, mfaCode, listener);
    }

    /** Logs out; on success the current user is dropped and login listeners hear it. */
    public void loginOut(SimpleLoadListener listener) {
        // The listener must not be null: it gets every code, and only code 0 also clears the
        // current user through QvUserHelper first.
        QvApi.getInstance().loginOUt(code -> {
            if (code == 0) {
                QvUserHelper.getInstance().setLogout();
            }
            listener.onResult(code);
        });
    }

    public void accountRegisterByEmail(String account, String password, String verifyCode, String lang, SimpleLoadListener listener) {
        // The registration always passes a fixed 0 as QvApi's first argument.
        QvApi.getInstance().accountRegisterByEmail(0, account, password, verifyCode, lang, listener);
    }

    public void resetPasswordSendByEmail(String account, SimpleLoadListener listener) {
        QvApi.getInstance().resetPasswordSendByEmail(account, listener);
    }

    public void accountModifyNickName(String nickName, SimpleLoadListener listener) {
        QvApi.getInstance().accountModifyNickName(nickName, listener);
    }

    public void accountModifyPassword(String oldPassword, String newPassword, SimpleLoadListener listener) {
        QvApi.getInstance().accountModifyPassword(oldPassword, newPassword, listener);
    }

    public void visitorRegisterAccount(String userId, LoadListener<ApplyVisitorAccountResp> listener) {
        QvApi.getInstance().visitorRegisterAccount(userId, listener);
    }

    public void upgradeGuestAccount(UpgradeGuestAccountContent content, LoadListener<String> listener) {
        QvApi.getInstance().upgradeGuestAccount(content, listener);
    }

    public void kickoutMultiAccessAccount(String username, List<Integer> sessionIds, int remain, SimpleLoadListener listener) {
        QvApi.getInstance().kickoutMultiAccessAccount(username, sessionIds, remain, listener);
    }

    public void getMultiAccessAccountList(int pageNo, int pageSize, LoadListener<MultiAccessAccountResp> listener) {
        QvApi.getInstance().getMultiAccessAccountList(pageNo, pageSize, listener);
    }

    public void getOrganizationList(LoadListener<OrganizationListResp> listener) {
        QvApi.getInstance().getOrganizationList(listener);
    }

    public void googleMfaChangeState(int state, LoadListener<GoogleMfaChangeStateResp> listener) {
        QvApi.getInstance().googleMfaChangeState(state, listener);
    }

    public void setGoogleMfaInfo(SetGoogleMfaInfoContent dto, SimpleLoadListener listener) {
        QvApi.getInstance().setGoogleMfaInfo(dto, listener);
    }

    public void setResetGoogleMfaCode(String account, String userName, LoadListener<GoogleMfaCodeResp> listener) {
        QvApi.getInstance().setResetGoogleMfaCode(account, userName, listener);
    }

    public void getResetGoogleMfaCode(String account, String userName, SimpleLoadListener listener) {
        QvApi.getInstance().getResetGoogleMfaCode(account, userName, listener);
    }

    public void getTwoVerifyAccountData(LoadListener<AccountTwoVerifyDataResp> listener) {
        QvApi.getInstance().getTwoVerifyAccountData(listener);
    }

    public void getTwoFactorAuthenticationCode(GetTwoFactorAuthenticationCodeContent dto, LoadListener<GetTwoFactorAuthenticationCodeResp> listener) {
        QvApi.getInstance().getTwoFactorAuthenticationCode(dto, listener);
    }

    public void setTwoFactorAuthenticationInfo(SetTwoFactorAuthenticationInfoContent dto, SimpleLoadListener listener) {
        QvApi.getInstance().setTwoFactorAuthenticationInfo(dto, listener);
    }

    public void updateTwoFactorAuthenticationInfo(UpdateTwoFactorAuthenticationInfoContent dto, LoadListener<GoogleMfaCodeResp> listener) {
        QvApi.getInstance().updateTwoFactorAuthenticationInfo(dto, listener);
    }

    // ---------------------------------------------------------------- devices / shares

    public void deviceModifyName(String deviceId, String name, SimpleLoadListener listener) {
        // Renames with fixed false and null for QvApi's extra arguments.
        QvApi.getInstance().deviceModifyName(deviceId, name, false, null, listener);
    }

    public void getDeviceDynamicPwd(String deviceId, SimpleLoadListener listener) {
        QvApi.getInstance().getDeviceDynamicPwd(deviceId, listener);
    }

    public void getIpsDeviceList(List<String> deviceIds, LoadListener<List<QvIpsDeviceInfo>> listener) {
        QvApi.getInstance().getIpsDeviceList(deviceIds, listener);
    }

    public void getSubDeviceList(List<String> deviceIds, LoadListener<List<QvDeviceAttachmentInfo>> listener) {
        QvApi.getInstance().getSubDeviceList(deviceIds, listener);
    }

    public void setSubDeviceVisibility(String deviceId, List<QvDeviceAttachmentInfo.SubDevice> subDevices, SimpleLoadListener listener) {
        QvApi.getInstance().setSubDeviceVisibility(deviceId, subDevices, listener);
    }

    public void updateHsDevice(QvDevice device, SimpleLoadListener listener) {
        QvApi.getInstance().updateHsDevice(device, listener);
    }

    public void cancelMultipleFromShare(List<QvDevice> devices, SimpleLoadListener listener) {
        // Passes through to QvApi's unbindShareDeviceList; the devices are handed on as given.
        QvApi.getInstance().unbindShareDeviceList(devices, listener);
    }

    public void setMultiShareDeviceInfoContent(List<ShareDeviceInfo> shareDevices, SimpleLoadListener listener) {
        QvApi.getInstance().setMultiShareDeviceInfoContent(shareDevices, listener);
    }

    public void getShareAccessDeviceSwitchInfo(String serialNumber, LoadListener<ShareAccessSwitchContent> listener) {
        // Facade name differs from the QvApi method it calls, getShareAccessSwitchInfo; the setter
        // below maps the same way.
        QvApi.getInstance().getShareAccessSwitchInfo(serialNumber, listener);
    }

    public void setShareAccessDeviceSwitchInfo(String serialNumber, int status, SimpleLoadListener listener) {
        QvApi.getInstance().setShareAccessSwitchInfo(serialNumber, status, listener);
    }

    public void deleteIpAddShareAccessDevice(String serialNumber, SimpleLoadListener listener) {
        QvApi.getInstance().deleteIpAddShareAccessDevice(serialNumber, listener);
    }

    public void modifyCloudIdAddShareAccessDevice(String cloudId, String ip, String status, String port, SimpleLoadListener listener) {
        QvApi.getInstance().modifyCloudIdAddShareAccessDevice(cloudId, ip, status, port, listener);
    }

    public void deleteCloudIdAddShareAccessDevice(String cloudId, SimpleLoadListener listener) {
        QvApi.getInstance().deleteCloudIdAddShareAccessDevice(cloudId, listener);
    }

    public void setReportAlarmSwitch(String serialNumber, int status, SimpleLoadListener listener) {
        QvApi.getInstance().setReportAlarmSwitch(serialNumber, status, listener);
    }

    // ---------------------------------------------------------------- devices and alarms

    public void getDeviceBindStatus(String deviceId, int cloudType, LoadListener<QvDeviceBindInfo> listener) {
        QvApi.getInstance().getDeviceBindStatus(deviceId, cloudType, listener);
    }

    /** Unbinds a device of the account's list; an unknown id answers -1. */
    public void unbindDevice(String deviceId, SimpleLoadListener listener) {
        // Looks the device up in QvVariates' list, so only devices already loaded there can be
        // unbound.
        QvDevice device = QvVariates.getDirectDevice(deviceId);
        if (device == null) {
            // Answered at once on the caller's thread; deleteDevice answers the same case with
            // ERROR_NO_DEVICE instead.
            listener.onResult(-1);
            return;
        }
        // The device's own share flag picks QvApi's share or owner unbind. This path does not
        // remove the device from QvVariates' list, unlike deleteDevice.
        QvApi.getInstance().unbindDevice(device, device.isShareDevice(), listener);
    }

    /** Keeps the push type and logs in to the alarm server again, so it registers the new type. */
    public void switchPushMode(int pushMode) {
        // The type is stored first, so the alarm login that follows reads the new value from
        // SDKVariates.
        setPushMode(pushMode);
        // The login's code is discarded in onNext, so the caller learns nothing of whether the
        // server took the new type.
        QvAlarmCore.getInstance().loginAlarm().subscribe(new QvSimpleObserver<Integer>() {
            @Override
            public void onNext(Integer code) {
            }
        });
    }

    public void getAlarmList(AlarmListQueryReqContent content, LoadListener<QvAlarmMsg> listener) {
        // toLoad wraps each emitted message as a QvResult with code 0, and an error as its parsed
        // code.
        toLoad(QvAlarmCore.getInstance().queryAlarmInfo(content), listener);
    }

    public void getDeviceUnreadRecord(int pageNo, int pageSize, LoadListener<QvAlarmMsg> listener) {
        toLoad(QvAlarmCore.getInstance().getDeviceUnreadRecord(pageNo, pageSize), listener);
    }

    public void deleteAllAlarmRecord(AlarmListDelReqContent content, SimpleLoadListener listener) {
        toSimple(QvAlarmCore.getInstance().delAlarmList(content), listener);
    }

    /** Deletes every alarm of one device (all when empty) in a period (all time when empty) of one event mode. */
    public void deleteAllAlarmRecord(String deviceId, String begin, String end, int eventmode, SimpleLoadListener listener) {
        AlarmListFilter filter = new AlarmListFilter();
        // An empty device id leaves the device filter off, so alarms of every device match.
        if (!TextUtils.isEmpty(deviceId)) filter.setDevice(new AlarmListFilter.Device(java.util.Collections.singletonList(deviceId)));
        // The period is set only when begin is given; end is passed as it stands. For example
        // begin "b", end "" gives Period("b", ""), while begin "", end "e" gives no period at all.
        if (!TextUtils.isEmpty(begin)) filter.setPeriod(new AlarmListFilter.Period(begin, end));
        // The event mode is always set, even when neither device nor period is.
        filter.setEventmode(eventmode);
        AlarmListDelReqContent content = new AlarmListDelReqContent();
        content.setAlarmListFilter(filter);
        deleteAllAlarmRecord(content, listener);
    }

    /** Deletes every alarm record of the Hs cloud devices. */
    public void deleteAllAlarmRecord(SimpleLoadListener listener) {
        // Handled by the compat manager kept in SDKVariates, not by QvAlarmCore as the other
        // overloads are.
        SDKVariates.getCompatManager().deleteAllAlarmRecord(listener);
    }

    public void deleteAlarmRecord(List<String> alarmIds, SimpleLoadListener listener) {
        toSimple(QvAlarmCore.getInstance().deleteAlarmList(alarmIds), listener);
    }

    public void setAlarmRecordState(AlarmSetRecordStateReqContent content, SimpleLoadListener listener) {
        toSimple(QvAlarmCore.getInstance().setAlarmRecordState(content), listener);
    }

    public void setAlarmReadList(List<String> alarmIds, SimpleLoadListener listener) {
        toSimple(QvAlarmCore.getInstance().updateAlarmListReaded(alarmIds), listener);
    }

    public void getAlarmSettingsQueryV2(AlarmQueryDeviceContent content, LoadListener<AlarmQueryDeviceContent> listener) {
        toLoad(QvAlarmCore.getInstance().getAlarmSettingsQueryV2(content), listener);
    }

    public void setAlarmSettingsV2(AlarmQueryDeviceContent content, SimpleLoadListener listener) {
        toSimple(QvAlarmCore.getInstance().setAlarmSettingsQueryV2(content), listener);
    }

    public void queryAlarmDeviceOpenStatus(AlarmQueryDeviceContent content, LoadListener<QvAlarmQueryDeviceConfig> listener) {
        toLoad(QvAlarmCore.getInstance().getAlarmQueryResp(content), listener);
    }

    public void settingAlarmDeviceOpenStatus(AlarmQueryDeviceContent content, SimpleLoadListener listener) {
        toSimple(QvAlarmCore.getInstance().setAlarmStatusResp(content), listener);
    }

    /** A null channel asks for the device's own setting; a channel asks with the channel list. */
    public void getAlarmStatus(String deviceId, Integer channel, LoadListener<QvAlarmStatus> listener) {
        // channel != null makes the flag: channel 3 asks with (true, 3), a null channel with
        // (false, null).
        toLoad(QvAlarmCore.getInstance().queryAlarmSettings(deviceId, channel != null, channel), listener);
    }

    public void getSubDeviceAlarmStatus(String deviceId, Integer channel, String subDeviceId, LoadListener<QvAlarmStatus> listener) {
        toLoad(QvAlarmCore.getInstance().querySubDeviceAlarmSettings(deviceId, channel != null, channel, subDeviceId), listener);
    }

    /** With expanded alarms the event list (detailPlus) is sent, otherwise the event mask. */
    public void setAlarmStatus(String deviceId, Integer channel, QvAlarmStatus status, SimpleLoadListener listener) {
        // SDKConfig.SUPPORT_EXPAND_ALARM is read on each call, so changing it takes effect on the
        // next set; the third argument is always null here.
        toSimple(SDKConfig.SUPPORT_EXPAND_ALARM
                ? QvAlarmCore.getInstance().setAlarmPushEx(deviceId, channel, null, status)
                : QvAlarmCore.getInstance().setAlarmPush(deviceId, channel, null, status), listener);
    }

    public void setSubDeviceAlarmStatus(String deviceId, Integer channel, String subDeviceId, QvAlarmStatus status, SimpleLoadListener listener) {
        // Same choice as setAlarmStatus, with the sub-device id forwarded.
        toSimple(SDKConfig.SUPPORT_EXPAND_ALARM
                ? QvAlarmCore.getInstance().setSubDeviceAlarmPushEx(deviceId, channel, null, subDeviceId, status)
                : QvAlarmCore.getInstance().setSubDeviceAlarmPush(deviceId, channel, null, subDeviceId, status), listener);
    }

    /** Answer code for a device that is not in the SDK's list. */
    private static final int ERROR_NO_DEVICE = -10006;
    /** The device-table row type of an IP-added device (1-3 are devices kept while signed out). */
    private static final int DB_TYPE_IP_ADD = 0;

    /** Adds a device: an IP device is kept locally, a share-access id and the clouds' devices are bound on the server. */
    public void addDevice(QvDeviceAddParam param, LoadListener<QvDevice> listener) {
        // IP branch: the device never goes to the server; it is saved to the local table and list,
        // and the listener is answered before addDevice returns.
        if (param instanceof QvDeviceAddParam.Ip) {
            QvDeviceAddParam.Ip ip = (QvDeviceAddParam.Ip) param;
            QvDevice device = new QvDevice();
            device.setUmid(ip.getUid());
            // The uid doubles as the device's IP address as well as its umid.
            device.setIp(ip.getUid());
            device.setDevName(ip.getName());
            device.setUsername(ip.getUsername());
            device.setPassword(ip.getPassword());
            // The password is also the auth code only when the parameter asks for encrypted data;
            // otherwise the auth code is null.
            device.setAuthCode(ip.isEncryptData() ? ip.getPassword() : null);
            device.setPort(ip.getStreamPort());
            device.setHttpPort(ip.getHttpPort());
            device.setHttpsPort(ip.getHttpsPort());
            // The CGI port takes the HTTP port; the parameter has no port of its own for it.
            device.setCgiPort(ip.getHttpPort());
            device.setChannelNum(ip.getChannelNum());
            device.setDeviceModel(ip.getDeviceModel());
            device.setDeviceCategory(ip.getDeviceCategory());
            // Local mode is what deleteDevice and getIpAddDeviceList use to tell an IP-added
            // device from a bound one.
            device.setLocalMode(true);
            saveIpDevice(device);
            listener.onResult(new QvResult<>(device));
        } else if (param instanceof QvDeviceAddParam.IdShareAccess) {
            QvDeviceAddParam.IdShareAccess share = (QvDeviceAddParam.IdShareAccess) param;
            QvApi.getInstance().cloudIdAddShareAccessDevice(share.getUid(), share.getName(), share.getUsername(), share.getPassword(), result -> {
                // On failure the server's code goes to the listener and no device is built or
                // listed.
                if (!result.retSuccess()) {
                    listener.onResult(new QvResult<>(result.getCode()));
                    return;
                }
                QvDevice device = new QvDevice();
                device.setUmid(share.getUid());
                device.setDevName(share.getName());
                device.setUsername(share.getUsername());
                // Transparent data and model are copied only when the answer has content;
                // otherwise the device keeps just uid, name and username. The password is not set
                // on it.
                if (result.getResult() != null && result.getResult().getContent() != null) {
                    device.setTransparentBasedata(result.getResult().getContent().transparent_basedata);
                    device.setModel(result.getResult().getContent().model);
                }
                // The device joins QvVariates' list only; it is not written to the local table.
                QvVariates.updateDeviceInfo(device);
                listener.onResult(new QvResult<>(device));
            });
        } else if (param instanceof QvDeviceAddParam.CloudHs) {
            QvDeviceAddParam.CloudHs hs = (QvDeviceAddParam.CloudHs) param;
            QvDevice device = new QvDevice();
            device.setUmid(hs.getUid());
            device.setDevName(hs.getName());
            device.setUsername(hs.getUsername());
            device.setPassword(hs.getPassword());
            device.setChannelNum(hs.getChannelNum());
            device.setTransparentBasedata(hs.getTransparentData());
            // Cloud type 2 marks the Hs cloud, the same value getDeviceBindStatus uses for an Hs
            // device.
            device.setCloudType(2);
            QvApi.getInstance().bindHsDevice(device, code -> {
                // The device joins QvVariates' list only when the bind answers 0; any other code
                // is passed to the listener unchanged.
                if (code == 0) {
                    QvVariates.updateDeviceInfo(device);
                    listener.onResult(new QvResult<>(device));
                } else {
                    listener.onResult(new QvResult<>(code));
                }
            });
        } else if (param instanceof QvDeviceAddParam.Cloud) {
            QvDeviceAddParam.Cloud cloud = (QvDeviceAddParam.Cloud) param;
            QvApi.getInstance().bindDevice(cloud.getUid(), cloud.getName(), cloud.getAuthCode(), cloud.getResetCode(), result -> {
                // The bound device returned by the server is listed only on success; the listener
                // gets the result either way, exactly as QvApi gave it.
                if (result.retSuccess()) {
                    QvVariates.updateDeviceInfo(result.getResult());
                    if (cloud.isAutoClosePush()) {
                        // Turning push off runs after success and is not awaited: its code is only
                        // logged, and the listener below is answered whatever it returns.
                        QvApi.getInstance().setReportAlarmSwitch(cloud.getUid(), 0, code -> LogUtil.i("close push of " + cloud.getUid() + ": " + code));
                    }
                }
                listener.onResult(result);
            });
        } else {
            // A parameter of none of the four kinds, null included, answers -1.
            listener.onResult(new QvResult<>(-1));
        }
    }

    /** The account's device list (IP-added and local devices first); the handle stops the request. */
    public QvObservable getDeviceList(LoadListener<List<QvDevice>> listener) {
        // QvDeviceListHelper does the loading with the auth manager; the returned QvObservable is
        // the handle the caller keeps.
        return QvDeviceListHelper.getInstance().getDeviceList(QvAuthManager.getInstance(), listener);
    }

    /** Removes a device: an IP device from the local table, any other is unbound from the account. */
    public void deleteDevice(String deviceId, SimpleLoadListener listener) {
        QvDevice device = QvVariates.getDirectDevice(deviceId);
        if (device == null) {
            listener.onResult(ERROR_NO_DEVICE);
            return;
        }
        // A local-mode device is removed without a server call: its table row (if any) and its
        // list entry go, and 0 is answered at once.
        if (device.isLocalMode()) {
            QvDeviceBean bean = QvDeviceBean_Table.query(deviceId, DB_TYPE_IP_ADD);
            if (bean != null) {
                bean.delete();
            }
            QvVariates.deleteDevice(deviceId);
            listener.onResult(0);
            return;
        }
        // Any other device is unbound as owner or share, and it leaves QvVariates' list only when
        // the unbind answers 0, so a failed unbind keeps it listed.
        QvApi.getInstance().unbindDevice(device, device.isShareDevice(), code -> {
            if (code == 0) {
                QvVariates.deleteDevice(deviceId);
            }
            listener.onResult(code);
        });
    }

    /** The cloud's bind status of a device (as the binding-status query answers it), in the Hs cloud or in this SDK's cloud. */
    public void getDeviceBindStatus(String deviceId, boolean hsDevice, LoadListener<Integer> listener) {
        QvDevice device = new QvDevice();
        device.setUmid(deviceId);
        // Hs devices are asked as cloud type 2, others as 1; the device object is built only to
        // carry the id and type to the query.
        device.setCloudType(hsDevice ? 2 : 1);
        QvUserAuthCore.getInstance().queryDevBindingStatus(device, new QvUserAuthCore.DevBindingStatusCallBack() {
            @Override
            public void onQueryDevBindingStatus(int status) {
                // The status is wrapped with code 0, so a success always has code 0 and the status
                // as its result.
                listener.onResult(new QvResult<>(0, status));
            }

            @Override
            public void onFail(int errorCode) {
                listener.onResult(new QvResult<>(errorCode));
            }
        });
    }

    /** The bind state of a device in the Hs cloud or in this SDK's cloud. */
    public void getDeviceBindStatusEx(String deviceId, boolean hsDevice, LoadListener<QvDeviceBindInfo> listener) {
        // Maps the flag to the cloud type (true to 2, false to 1) and uses the int overload, which
        // answers with QvDeviceBindInfo rather than a bare status.
        getDeviceBindStatus(deviceId, hsDevice ? 2 : 1, listener);
    }

    /** The device's abilities: its own, else those kept in its cache (then kept on the device), else null. */
    public QvDeviceAbility getDeviceAbility(QvDevice device) {
        if (device == null) {
            return null;
        }
        if (device.getQvDeviceAbility() != null) {
            return device.getQvDeviceAbility();
        }
        QvDeviceCache cache = QvVariates.getDeviceCache(device.getUmid());
        // A missing cache or an empty ability string both give null, and nothing is set on the
        // device.
        if (cache == null || TextUtils.isEmpty(cache.getAbilityInfo())) {
            return null;
        }
        QvDeviceAbility ability = new QvDeviceAbility(device.getUmid(), cache.getAbilityInfo());
        // Stored on the device so the next call returns it at the first check without parsing the
        // cache again.
        device.setQvDeviceAbility(ability);
        return ability;
    }

    /** The IP-added devices: read again from the local table, or those in the SDK's list. */
    public List<QvDevice> getIpAddDeviceList(boolean fromDatabase) {
        List<QvDevice> devices = new ArrayList<>();
        if (fromDatabase) {
            // Table path: each row of the IP-added type becomes a device through toQvDevice and is
            // marked local, as addDevice marks them.
            for (QvDeviceBean bean : QvDeviceBean_Table.queryList(DB_TYPE_IP_ADD)) {
                QvDevice device = bean.toQvDevice();
                device.setLocalMode(true);
                devices.add(device);
            }
        } else {
            // List path: only devices flagged local mode are picked, so devices of the account are
            // left out.
            for (QvDevice device : QvVariates.getDeviceList()) {
                if (device.isLocalMode()) {
                    devices.add(device);
                }
            }
        }
        return devices;
    }

    /** The device was found on the LAN: it is reached there at ip:port with the auth code. */
    public void setLocalDevice(String deviceId, String ip, int port, String authCode) {
        QvDevice device = QvVariates.getDirectDevice(deviceId);
        if (device == null) {
            // A missing device is only logged; no caller is told.
            LogUtil.e("setLocalDevice: no device " + deviceId);
            return;
        }
        device.setLanConnect(true);
        device.setIp(ip);
        device.setPort(port);
        // An empty auth code keeps the one already on the device, so only ip, port and the LAN
        // flag change.
        if (!TextUtils.isEmpty(authCode)) {
            device.setAuthCode(authCode);
        }
        // Written back into QvVariates' list so later lookups by id see the LAN address.
        QvVariates.updateDeviceInfo(device);
    }

    public void updateIpDeviceInfo(QvDevice device, LoadListener<QvDevice> listener) {
        updateIpDeviceInfo(device, true, listener);
    }

    /** Stores the IP device's changed info; with readAbility its abilities are then read from the device again. */
    public void updateIpDeviceInfo(QvDevice device, boolean readAbility, LoadListener<QvDevice> listener) {
        // Saved before the ability read, so the changed info stays stored even when that read
        // fails.
        saveIpDevice(device);
        if (!readAbility) {
            listener.onResult(new QvResult<>(device));
            return;
        }
        QvDeviceSDK.getInstance().getDeviceAllInfo(device.getUmid(), result -> {
            if (!result.retSuccess()) {
                // On a failed read the error code is answered, though the device was already saved
                // above.
                listener.onResult(new QvResult<>(result.getCode()));
                return;
            }
            String ability = result.getResult().getDevAbility();
            if (!TextUtils.isEmpty(ability)) {
                // The ability string is kept both as raw transparent data and parsed into the
                // device's ability, then saved again; an empty string skips both and the second
                // save.
                device.setTransparentBasedata(ability);
                device.setQvDeviceAbility(new QvDeviceAbility(device.getUmid(), ability));
                saveIpDevice(device);
            }
            listener.onResult(new QvResult<>(device));
        });
    }

    /** Links the IP device to its cloud uid. */
    public void updateIpDeviceUid(String deviceId, String uid, LoadListener<QvDevice> listener) {
        QvDevice device = QvVariates.getDirectDevice(deviceId);
        if (device == null) {
            listener.onResult(new QvResult<>(ERROR_NO_DEVICE));
            return;
        }
        // The uid is set on the device, in its table row through updateIpAddId, and in QvVariates'
        // list, so all three agree before the listener is answered.
        device.setIpAddUid(uid);
        QvDeviceBean_Table.updateIpAddId(device, uid);
        QvVariates.updateDeviceInfo(device);
        listener.onResult(new QvResult<>(device));
    }

    /** Points the player at the device's channel and stream, with the device's current password and key. */
    public void updatePlayCore(QvPlayerCore playerCore, String deviceId, int channelNo, int stream) {
        QvDevice device = QvVariates.getDirectDevice(deviceId);
        if (playerCore == null || device == null) {
            LogUtil.e("updatePlayCore: no player or no device " + deviceId);
            return;
        }
        // Password and data key come from the listed device at this moment, so a later change to
        // them needs another call.
        playerCore.initPlayParam(deviceId, device.getPassword(), device.getDataEncodeKey(), channelNo, stream);
    }

    /** The named caller wants (or no longer wants) Bluetooth audio. */
    public void setBluetoothEnable(String name, boolean enable) {
        // Enable state is kept per name by QvAudioDeviceManager.
        QvAudioDeviceManager.INSTANCE.setEnable(name, enable);
    }

    public void getDeviceStatusByShadow(String deviceId, LoadListener<QvMqttDeviceShadowMessage> listener) {
        QvShadowHelper.INSTANCE.getDeviceShadowInfo(deviceId, listener);
    }

    /** Starts no-login (visitor) mode: signs in to the anonymous account the first bind created, if there is one. */
    public void noLoginInit(SimpleLoadListener listener) {
        String userName = SpUtil.getInstance().getNoLoginUserName();
        // With no stored user name there is nothing to sign in to, so 0 is answered at once.
        if (TextUtils.isEmpty(userName)) {
            listener.onResult(0);
            return;
        }
        // Signs in with the stored name and password and login type 0; only the result's code
        // reaches the listener, not the user.
        QvApi.getInstance().userLogin(userName, SpUtil.getInstance().getNoLoginPassword(), 0, result -> listener.onResult(result.getCode()));
    }

    /** The user's Telegram bindings; the caller waits while they are read on the IO dispatcher. */
    public QvResult<List<QvTelegramSDK.BindInfo>> getTelegramConfig() throws InterruptedException {
        // runBlocking blocks the calling thread until the suspend query returns its result, and
        // throws InterruptedException if that thread is interrupted while waiting.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, continuation) -> QvTelegramSDK.INSTANCE.queryUserBindInfo(continuation));
    }

    /** One page of alarms after maxId, filtered by devices, events and period (both ends or none). */
    public void getAlarmList(String maxId, int offset, int num, List<String> deviceIds, List<String> events,
                             String beginTime, String endTime, LoadListener<QvAlarmMsg> listener) {
        AlarmListQueryReqContent content = new AlarmListQueryReqContent();
        content.setMaxId(maxId);
        // offset becomes the page number and num the rows per page; maxId is sent as it stands.
        content.setPageNum(offset);
        content.setPageLineNum(num);
        // A period needs both ends: begin "a" with end "" gives an empty Period(), and only two
        // non-empty times give a bounded one.
        AlarmListFilter.Period period = TextUtils.isEmpty(beginTime) || TextUtils.isEmpty(endTime)
                ? new AlarmListFilter.Period() : new AlarmListFilter.Period(beginTime, endTime);
        // Device and event lists are wrapped as given, null included; the filter's fourth part is
        // left null.
        content.setAlarmListFilter(new AlarmListFilter(new AlarmListFilter.Device(deviceIds), new AlarmListFilter.Event(events), period, null));
        getAlarmList(content, listener);
    }

    /** Keeps the IP device in the local table (replacing its row) and in the SDK's list. */
    private static void saveIpDevice(QvDevice device) {
        // An old row for the same umid is deleted before the new one is saved, so the table keeps
        // one IP-added row per device.
        QvDeviceBean old = QvDeviceBean_Table.query(device.getUmid(), DB_TYPE_IP_ADD);
        if (old != null) {
            old.delete();
        }
        new QvDeviceBean(device, DB_TYPE_IP_ADD).save();
        // The list is updated after the table, so both hold the same device when the caller is
        // answered.
        QvVariates.updateDeviceInfo(device);
    }

    /** An error's message carries the result code; anything else counts as -1. */
    private static int errorCode(Throwable e) {
        try {
            // The whole message must be a number: "-10006" gives -10006, while "timeout" or a null
            // message throws inside parseInt and falls to -1.
            return Integer.parseInt(e.getMessage());
        } catch (Exception ignored) {
            return -1;
        }
    }

    private static void toSimple(Observable<Integer> observable, SimpleLoadListener listener) {
        // No subscribeOn here, so the work runs where the observable itself schedules it; answers
        // come on the main thread, a null code becomes -1, and each emission calls the listener
        // again.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(code -> listener.onResult(code == null ? -1 : code), e -> listener.onResult(errorCode(e)));
    }

    private static <T> void toLoad(Observable<T> observable, LoadListener<T> listener) {
        // Each value is wrapped with code 0; an error becomes a QvResult with only the code from
        // errorCode.
        observable.observeOn(AndroidSchedulers.mainThread()).subscribe(result -> listener.onResult(new QvResult<>(0, result)), e -> listener.onResult(new QvResult<>(errorCode(e))));
    }
}
