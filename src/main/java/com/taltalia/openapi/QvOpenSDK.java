package com.taltalia.openapi;

import android.content.Context;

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
import com.taltalia.qvweb.userauth.QvLocationManager;

import io.reactivex.Observable;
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

import java.util.List;

/**
 * Facade of the SDK. The app configures it builder-style (file paths, the cloud's address, key,
 * auth mode ...), then calls start(context); account calls hand on to QvApi, which works through
 * QvUserAuthCore / QvAlarmCore.
 */
public class QvOpenSDK {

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

    public interface OnDeviceStatusChangeByShadowListener {
        void onChange(QvMqttDeviceShadowMessage message);
    }

    private static volatile QvOpenSDK sInstance;

    private String encryptKey;
    private String serviceIp;
    private int servicePort;
    private String key;
    private int authMode;
    private String supportLanguages;
    private String language;
    private boolean loginDirectShareMode;
    private boolean started;
    private QvCore.InitListener initListener;
    private NetworkCallback networkCallback;
    private OnDeviceStatusChangeByShadowListener onDeviceStatusChangeByShadow;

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
        QvLocationManager.getInstance().setService(ip, port);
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
        SDKConfig.setLoginMode(authMode);
        return this;
    }

    /** Switches the auth mode (0 account, 1 no-login) and answers 0. */
    public void setAuthMode(int authMode, SimpleLoadListener listener) {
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
        SDKConfig.setP2PV2(p2pManager != null);
        return this;
    }

    public QvOpenSDK setSupportLanguages(String languages, String language) {
        this.supportLanguages = languages;
        this.language = language;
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
        SDKVariates.applicationContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        QvUserAuthCore.getInstance().start(0);
        QvCore.InitListener listener;
        synchronized (this) {
            started = true;
            listener = initListener;
        }
        if (listener != null) {
            listener.onComplete();
        }
    }

    /** The listener hears when start has finished; set after start, it is told at once. */
    public void setInitListener(QvCore.InitListener listener) {
        boolean done;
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
        QvApi.getInstance().setDeviceInfoChangeListener(listener);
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
        return QvUserAuthCore.getInstance().getQvUser();
    }

    public void userLogin(String account, String password, Integer loginType, String unused, LoadListener<QvUser> listener) {
        QvApi.getInstance().userLogin(account, password, loginType == null ? 0 : loginType, listener);
    }

    public void userMfaLogin(String account, String password, Integer loginType, int mfaCode, String unused, LoadListener<QvUser> listener) {
        QvApi.getInstance().userMfaLogin(account, password, loginType == null ? 0 : loginType, mfaCode, listener);
    }

    /** Logs out; on success the current user is dropped and login listeners hear it. */
    public void loginOut(SimpleLoadListener listener) {
        QvApi.getInstance().loginOUt(code -> {
            if (code == 0) {
                QvUserHelper.getInstance().setLogout();
            }
            listener.onResult(code);
        });
    }

    public void accountRegisterByEmail(String account, String password, String verifyCode, String lang, SimpleLoadListener listener) {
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
        QvApi.getInstance().unbindShareDeviceList(devices, listener);
    }

    public void setMultiShareDeviceInfoContent(List<ShareDeviceInfo> shareDevices, SimpleLoadListener listener) {
        QvApi.getInstance().setMultiShareDeviceInfoContent(shareDevices, listener);
    }

    public void getShareAccessDeviceSwitchInfo(String serialNumber, LoadListener<ShareAccessSwitchContent> listener) {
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
        QvDevice device = QvVariates.getDirectDevice(deviceId);
        if (device == null) {
            listener.onResult(-1);
            return;
        }
        QvApi.getInstance().unbindDevice(device, false, listener);
    }

    /** Keeps the push type and logs in to the alarm server again, so it registers the new type. */
    public void switchPushMode(int pushMode) {
        setPushMode(pushMode);
        QvAlarmCore.getInstance().loginAlarm().subscribe(new QvSimpleObserver<Integer>() {
            @Override
            public void onNext(Integer code) {
            }
        });
    }

    public void getAlarmList(AlarmListQueryReqContent content, LoadListener<QvAlarmMsg> listener) {
        toLoad(QvAlarmCore.getInstance().queryAlarmInfo(content), listener);
    }

    public void getDeviceUnreadRecord(int pageNo, int pageSize, LoadListener<QvAlarmMsg> listener) {
        toLoad(QvAlarmCore.getInstance().getDeviceUnreadRecord(pageNo, pageSize), listener);
    }

    public void deleteAllAlarmRecord(AlarmListDelReqContent content, SimpleLoadListener listener) {
        toSimple(QvAlarmCore.getInstance().delAlarmList(content), listener);
    }

    /** Deletes every alarm record of the Hs cloud devices. */
    public void deleteAllAlarmRecord(SimpleLoadListener listener) {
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
        toLoad(QvAlarmCore.getInstance().queryAlarmSettings(deviceId, channel != null, channel), listener);
    }

    public void getSubDeviceAlarmStatus(String deviceId, Integer channel, String subDeviceId, LoadListener<QvAlarmStatus> listener) {
        toLoad(QvAlarmCore.getInstance().querySubDeviceAlarmSettings(deviceId, channel != null, channel, subDeviceId), listener);
    }

    /** With expanded alarms the event list (detailPlus) is sent, otherwise the event mask. */
    public void setAlarmStatus(String deviceId, Integer channel, QvAlarmStatus status, SimpleLoadListener listener) {
        toSimple(SDKConfig.SUPPORT_EXPAND_ALARM
                ? QvAlarmCore.getInstance().setAlarmPushEx(deviceId, channel, null, status)
                : QvAlarmCore.getInstance().setAlarmPush(deviceId, channel, null, status), listener);
    }

    public void setSubDeviceAlarmStatus(String deviceId, Integer channel, String subDeviceId, QvAlarmStatus status, SimpleLoadListener listener) {
        toSimple(SDKConfig.SUPPORT_EXPAND_ALARM
                ? QvAlarmCore.getInstance().setSubDeviceAlarmPushEx(deviceId, channel, null, subDeviceId, status)
                : QvAlarmCore.getInstance().setSubDeviceAlarmPush(deviceId, channel, null, subDeviceId, status), listener);
    }

    /** An error's message carries the result code; anything else counts as -1. */
    private static int errorCode(Throwable e) {
        try {
            return Integer.parseInt(e.getMessage());
        } catch (Exception ignored) {
            return -1;
        }
    }

    private static void toSimple(Observable<Integer> observable, SimpleLoadListener listener) {
        observable.subscribe(code -> listener.onResult(code == null ? -1 : code), e -> listener.onResult(errorCode(e)));
    }

    private static <T> void toLoad(Observable<T> observable, LoadListener<T> listener) {
        observable.subscribe(result -> listener.onResult(new QvResult<>(0, result)), e -> listener.onResult(new QvResult<>(errorCode(e))));
    }
}
