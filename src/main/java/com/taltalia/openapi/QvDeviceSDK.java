package com.taltalia.openapi;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvnet.device.QvDeviceCtrlCoreHelper;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.jni.util.QvJniUntil;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmAudioInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetAllInfo;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmStatusInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import java.util.List;
import com.taltalia.openapi.impl.QvDeviceLtApi;
import com.taltalia.publico.common.QvFingerPrintRecordResultCallBack;
import com.taltalia.publico.common.QvRFIDRecordResultCallBack;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;
import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;
import android.text.TextUtils;
import com.taltalia.core.QvDeviceCgiCtrlCore;
import com.taltalia.openapi.base.CheckSimpleCallBack;
import com.taltalia.openapi.impl.QvDeviceApi;
import com.taltalia.openapi.impl.QvDeviceIotControlApi;
import com.taltalia.openapi.impl.QvDeviceOldApi;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.qvweb.device.DeviceRequestHelp;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import java.net.ConnectException;
import java.util.concurrent.TimeoutException;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvDeviceCache;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.qvweb.device.bean.json.request.DeviceBroadCastInfoContentRequest;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceDeleteUserContent;
import com.taltalia.qvweb.device.bean.json.respond.DnakeDeviceUserManageContent;
import com.taltalia.qvweb.device.entity.QvDeviceCreateProxCardUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFingerPrintListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvOnvifDeviceInfo;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.io.File;
import com.taltalia.publico.db.entity.QvDeviceBean_Table;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.publico.utils.QvCacheSpUtil;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserCardContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserPicContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserQrCodeContent;
import com.taltalia.publico.db.entity.QvDeviceBean;
import com.taltalia.publico.entity.ModifyDevicePasswordCache;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvweb.device.bean.requset.GetSearchSmartContent;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.bean.json.request.DeviceAiEventContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceDisarmSwitchContent;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.json.request.SetAudioConfigContent;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceBroadCastPriorityContent;
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaIntrusionInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetAddUserInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetDDNSInfoContent;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.bean.json.request.DeviceLightImmunityContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceObjectDetectionContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceWorkModeContent;
import com.taltalia.qvweb.device.bean.json.request.SetLightImmunityContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNightVisionContent;
import com.taltalia.qvweb.device.bean.json.respond.DevicePrivacyModeContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkAccessControlInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkHttpsInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkCloudContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkSipContent;
import com.taltalia.qvweb.device.bean.requset.SetUserAuthInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserDeleteInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserInfoContent;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkEmailInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkMqttInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkNtpResp;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import com.taltalia.qvweb.device.bean.json.request.DeviceMediaEncryptContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceVideoSurveillanceContent;
import com.taltalia.qvweb.device.bean.requset.SetSystemConfigDefaultContent;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;
import com.taltalia.qvweb.device.entity.QvDeviceTruenScheduleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvNetworkConfigurationInfo;
import com.taltalia.publico.entity.QvDevicePortBean;
import com.taltalia.publico.utils.QvTimeZone;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockFaceInfo;
import com.taltalia.publico.utils.VoiceConfigUtil;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastListContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastPriorityContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceChannelStateContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmChannelContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAudioConfigContent;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAudioCodecInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetAutoRebootResp;
import com.taltalia.qvweb.device.bean.respond.GetChannelManagementResp;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockInfo;
import com.taltalia.qvweb.device.entity.QvGetDTMFInfoContentInfo;
import com.taltalia.qvweb.device.bean.json.respond.GetLightImmunityContent;
import com.taltalia.qvweb.device.bean.json.respond.HdrConfig;
import com.taltalia.qvweb.device.bean.respond.DeviceDDNSInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkAccessControlInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkCloud;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkHttpsInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkSipInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaIntrusionInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartPlanInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserAuthInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserGroupInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetIndicatorledLightResp;
import com.taltalia.qvweb.device.bean.respond.GetIpDeviceHeaderResp;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.entity.FpsRangeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCallTimeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceHardwareInfo;
import com.taltalia.qvweb.device.entity.QvDeviceIndicatorLedInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDevicePanTiltControlState;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.entity.QvGetDeviceTipSoundContentInfo;
import android.os.SystemClock;
import com.taltalia.publico.common.SDKUtil;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetSearchSmartResp;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomLightName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomName;
import com.taltalia.qvweb.device.entity.QvDeviceProxCardUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSIPParamListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;
import com.taltalia.qvweb.device.entity.QvGetNameplateFilterInfo;
import com.taltalia.qvweb.device.entity.QvPrivatePasswordInfo;
import com.taltalia.qvweb.device.entity.QvUploadRingtoneListInfo;
import java.util.concurrent.TimeUnit;
import com.taltalia.qvweb.device.bean.json.respond.DeviceDisarmSwitchResp;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvweb.device.entity.QvDeviceUpdateTempPwdUnlockInfo;
import java.util.ArrayList;

/**
 * Device SDK front end. Nearly every public call first resolves the device with checkDevice, then
 * runs its request in the CheckCallBack against the resolved deviceApi and device. Results come
 * back only through the listener, and the methods return nothing.
 */
public class QvDeviceSDK extends QvBaseSDK {
    /**
     * Infrared light modes. ON is 0 and OFF is 1, so a boolean cannot be cast straight to these
     * values.
     */
    public static final int INFRARED_LIGHT_MODE_AUTO = 2;
    public static final int INFRARED_LIGHT_MODE_OFF = 1;
    public static final int INFRARED_LIGHT_MODE_ON = 0;
    /**
     * Two int values with ADD = 1 and DELETE = 2.
     */
    public static final int SMART_MODE_ADD = 1;
    public static final int SMART_MODE_DELETE = 2;
    /**
     * Set by configWifiByVoiceStart and cleared by configWifiByVoiceStop. Start reads it to decide
     * whether the previous playback must be stopped first.
     */
    private boolean isPlayVoice;//声波配网
    private static final int API_TYPE_COMMON = 0;
    private static final int API_TYPE_LT = 1;
    private static final int API_TYPE_IOT_CONTROL = 2;

    /**
     * Wraps the listener so a CGI-style result is checked along with the device and the retry
     * callback before it is forwarded.
     */
    private SimpleLoadListener checkCgiRet(QvDevice device, SimpleLoadListener listener, CheckCallBack.OnRetryCallBack retryCallBack) {
        return result -> onCheckCgiRetResult(retryCallBack, device, listener, result);
    }

    /**
     * Same wrapping as checkCgiRet, but without the device, so the check can only use the result
     * and the retry callback.
     */
    private SimpleLoadListener checkRet(SimpleLoadListener listener, CheckCallBack.OnRetryCallBack retryCallBack) {
        return result -> onCheckRetCode(retryCallBack, listener, result);
    }

    /**
     * Fallback taken when a request fails. Non-HS devices report the error at once. HS devices are
     * probed for transparent ability and, if they have it, the check is run again on the old API.
     */
    private <T> void checkUseOldApi(QvDevice device, LoadListener<T> listener, CheckCallBack callBack, CheckCallBack.OnRetryCallBack retryCallBack, Throwable e) {
        if (!device.isHsDevice()) {
            dealWithError(e, listener);
        } else {
            // The original error is only logged here; it does not reach the listener on this path.
            LogUtil.printStackTrace(e);
            // Results are observed on the Android main thread, so the listener and callBack run
            // there.
            QvDeviceCtrlCoreHelper
                    .getInstance()
                    .queryTransparentAbility(device)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<QvResult<String>>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {

                        }

                        @Override
                        public void onNext(@NonNull QvResult<String> stringQvResult) {
                            if (stringQvResult.retSuccess()) {
                                // Both flags must be set before getDeviceApi is called below,
                                // because that call builds the API from the device's current
                                // state.
                                device.setUseOldApi(true);
                                device.setTransparentBasedata(stringQvResult.getResult());
                                // Re-runs the caller's check with the same retryCallBack, now
                                // routed through the old API.
                                callBack.onCheck(getDeviceApi(device), device, retryCallBack);
                            } else {
                                // The probe failed, so its own code is reported and the first
                                // error is dropped.
                                listener.onResult(new QvResult<>(stringQvResult.getCode()));
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // A probe that errors is reported through the same handler as a non-HS
                            // failure.
                            dealWithError(e, listener);
                        }

                        @Override
                        public void onComplete() {

                        }
                    });
        }
    }

    /**
     * Shorthand for checkDevice with false as the second argument.
     */
    public void checkDevice(String umid, SimpleLoadListener listener, CheckCallBack callBack) {
        checkDevice(umid, false, listener, callBack);
    }

    /**
     * Shorthand for checkPort(device, false, 1, ...). checkDirectDevice uses the same two values.
     */
    public <T> void checkPort(QvDevice device, LoadListener<T> listener, final CheckCallBack callBack) {
        checkPort(device, false, 1, listener, callBack);
    }

    /**
     * Builds a new QvDevice from the arguments instead of looking one up by umid, then runs the
     * port check on it.
     */
    public <T> void checkDirectDevice(String umid, String password, LoadListener<T> listener, final CheckCallBack callBack) {
        QvDevice qvDevice = new QvDevice();
        qvDevice.setUmid(umid);
        // The username is fixed; callers cannot choose it.
        qvDevice.setUsername("adminapp2");
        // The password is stored encoded, while the auth code below keeps the raw password. Both
        // come from the same input.
        qvDevice.setPassword(QvEncrypt.EncodeDevicePassword(password));
        qvDevice.setAuthCode(password);

        checkPort(qvDevice, false, 1, listener, callBack);
    }

    public void addPTZPreset(String devId, String presetName, final SimpleLoadListener listener) {
        // Adapts the String result of addPTZPresetEx to a SimpleLoadListener, so callers of this
        // overload do not get the returned value.
        addPTZPresetEx(devId, presetName, result -> onAddPtzPresetResult(listener, result));
    }

    public void addPTZPresetEx(String devId, String presetName, final LoadListener<String> listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> doAddPtzPreset(presetName, listener, deviceApi, device, retryCallBack));
    }

    /**
     * Shorthand that passes 1 as the fifth argument of the full overload.
     */
    public void configWifiByApEx(String devId, String key, String wifiName, String wifiPwd, final LoadListener<QvSetWifiRetInfo> listener) {
        configWifiByApEx(devId, key, wifiName, wifiPwd, 1, listener);
    }

    /**
     * Passes null for the two arguments between umid and the request info.
     */
    public void createUnlockQrCodeInfo(String umid, QvDeviceCreateUnlockQrCodeInfo createUnlockQrCodeInfo, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener) {
        createUnlockQrCodeInfo(umid, null, null, createUnlockQrCodeInfo, listener);
    }

    public void deletePTZPreset(String devId, List<String> list, final SimpleLoadListener listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> doDeletePtzPreset(list, listener, deviceApi, device, retryCallBack));
    }

    /**
     * Passes null as the extra argument before the listener.
     */
    public void deviceHoldOpenUnlock(String umid, int duration, int doorNo, String userId, int validType, LoadListener<Integer> listener) {
        deviceHoldOpenUnlock(umid, duration, doorNo, userId, validType, null, listener);
    }

    /**
     * Passes null as the extra argument before the listener.
     */
    public void deviceUnlock(String umid, int duration, int doorNo, String userId, SimpleLoadListener listener) {
        deviceUnlock(umid, duration, doorNo, userId, null, listener);
    }

    public void getAlarmChannel(String devId, final LoadListener<QvAlarmChannelInfo> listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> callGetAlarmChannel(listener, deviceApi, device, retryCallBack));
    }

    public void getAlarmDetailConfig(String devId, int channel, LoadListener<QvAlarmConfig> listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> callGetAlarmDetailConfig(channel, listener, deviceApi, device, retryCallBack));
    }

    /**
     * Shorthand that passes true as the third argument.
     */
    public void getAlarmEventList(String devId, int number, final LoadListener<List<QvAlarmEvent>> listener) {
        getAlarmEventList(devId, number, true, listener);
    }

    /**
     * Passes -1 as the second argument.
     */
    @Deprecated
    public void getAlarmOutConfig(String devId, LoadListener<List<QvAlarmOut>> listener) {
        getAlarmOutConfig(devId, -1, listener);
    }

    public void getAlarmVoiceFile(String umid, QvAlarmVoiceInfo alarmVoiceInfoNew, LoadListener<DeviceAlarmAudioInfoResp> listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> callGetAlarmVoiceFile(alarmVoiceInfoNew, listener, deviceApi, device, retryCallBack));
    }

    public void getChannelNum(String devId, LoadListener<Integer> listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> callGetChannelNum(listener, deviceApi, device, retryCallBack));
    }

    public void getDeviceAbility(String umid, LoadListener<DeviceSystemAudioResp> loadListener) {
        checkDevice(umid, loadListener, (deviceApi, device, retryCallBack) -> callGetDeviceAbility(loadListener, deviceApi, device, retryCallBack));
    }

    public void getDeviceAlarmEventList(String devId, final LoadListener<List<QvAlarmEvent>> listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> callGetDeviceAlarmEventList(listener, deviceApi, device, retryCallBack));
    }

    /**
     * Passes a null device, so the API returned is not tied to any device's flags.
     */
    public QvDeviceInterface getDeviceApi() {
        return getDeviceApi(null);
    }

    public void getDeviceGeneralSettingInfo(String umid, final LoadListener<QvDeviceGeneralSettingInfo> listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> callGetDeviceGeneralSettingInfo(listener, deviceApi, device, retryCallBack));
    }

    public void getIpAddDeviceOnLineState(String umid, LoadListener<Integer> loadListener) {
        checkDevice(umid, loadListener, (deviceApi, device, retryCallBack) -> requestIpAddDeviceOnLineState(loadListener, deviceApi, device, retryCallBack));
    }

    public void getIpcNewAlarmOutConfig(String umid, int channel, String seq, LoadListener<NewAlarmOutInfo> listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> requestIpcNewAlarmOutConfig(channel, seq, listener, deviceApi, device, retryCallBack));
    }

    public void getNewAlarmOutConfig(String umid, int channel, String seqId, String devType, LoadListener<NewAlarmOutInfo> listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> requestNewAlarmOutConfig(channel, seqId, devType, listener, deviceApi, device, retryCallBack));
    }

    public void getPTZPreset(String devId, final LoadListener<List<QvPTZPresetInfo>> listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> requestPTZPreset(listener, deviceApi, device, retryCallBack));
    }

    public void getPTZPresetAllInfo(String devId, final LoadListener<GetPTZPresetAllInfo> loadListener) {
        checkDevice(devId, loadListener, (deviceApi, device, retryCallBack) -> requestPTZPresetAllInfo(loadListener, deviceApi, device, retryCallBack));
    }

    public void getRecordSearch(String devId, long time, int videoChannel, int recordSource, int streamId, LoadListener<String> listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> lambdaGetRecordSearchCgi(time, videoChannel, recordSource, streamId, listener, deviceApi, device, retryCallBack));
    }

    public void getResetInfo(String umid, final LoadListener<QvResetInfo> listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> lambdaGetResetInfo(listener, deviceApi, device, retryCallBack));
    }

    public void getSmartLightInfo(String devId, final int channel, final LoadListener<QvDeviceSmartLightInfo> listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> lambdaGetSmartLightInfoByIndex(channel, listener, deviceApi, device, retryCallBack));
    }

    public void getSoundLightConfig(String umid, int channel, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> lambdaGetSoundLightConfig(channel, listener, deviceApi, device, retryCallBack));
    }

    public void getStorageInfo(String umid, LoadListener<QvDeviceStorageInfo> listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> lambdaGetStorageInfo(listener, deviceApi, device, retryCallBack));
    }

    public void getSystemAudioAbility(String umid, LoadListener<Integer> loadListener) {
        checkDevice(umid, loadListener, (deviceApi, device, retryCallBack) -> lambdaGetSystemAudioAbility(loadListener, deviceApi, device, retryCallBack));
    }

    public void getSystemInfo(String umid, LoadListener<QvSystemInfo> listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> lambdaGetSystemInfo(listener, deviceApi, device, retryCallBack));
    }

    public void getTempPwdUnlockInfo(String umid, LoadListener<QvDeviceTempPwdUnlockInfo> listener) {
        // Passes null for the two arguments between umid and the listener.
        getTempPwdUnlockInfo(umid, null, null, listener);
    }

    public void getUnlockQrCodeInfo(String umid, LoadListener<QvDeviceUnlockQrCodeInfo> listener) {
        // Passes null for the two arguments between umid and the listener.
        getUnlockQrCodeInfo(umid, null, null, listener);
    }

    /**
     * Shorthand that passes 1000L as the second argument. The returned QvObservable is the handle
     * for the running progress query.
     */
    public QvObservable getUpgradeProcess(String devId, QvProgressCallBack callBack) {
        return getUpgradeProcess(devId, 1000L, callBack);
    }

    public void getUpgradeStatus(String devId, final LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> lambdaGetUpgradeStatus(listener, deviceApi, device, retryCallBack));
    }

    public void getUpgradeVersion(String devId, final LoadListener<QvDeviceLatestVersionInfo> listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> lambdaGetUpgradeVersion(listener, deviceApi, device, retryCallBack));
    }

    public void getVideoConfigurationFpsInfo(String umid, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> lambdaGetVideoConfigurationFpsInfo(content, listener, deviceApi, device, retryCallBack));
    }

    public void getVsuNetworkConfig(String devId, String name, final LoadListener<List<QvNetworkConfigInfo>> listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> lambdaGetVsuNetworkConfig(name, listener, deviceApi, device, retryCallBack));
    }

    public void loginDevice(String devId, String authCode, int mode, SimpleLoadListener listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> lambdaLoginDevice(authCode, mode, listener, deviceApi, device, retryCallBack));
    }

    public void logoutDevice(String devId, String authCode, int allLogout, SimpleLoadListener listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> lambdaLogoutDevice(authCode, allLogout, listener, deviceApi, device, retryCallBack));
    }

    /**
     * Thin pass-through to the native call. No argument is checked here.
     */
    public String makeSecurityCode(int dwAlg, String devicePWD, String capsDevNum) {
        return QvJniUntil.MakeSecurityCode(dwAlg, devicePWD, capsDevNum);
    }

    public void modifyAuthCode(String devId, String password, String authCode, SimpleLoadListener listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> modifyAuthCodeWithRetry(password, authCode, listener, deviceApi, device, retryCallBack));
    }

    public void setAlarmInputInfo(String umid, QvAlarmInputInfo alarmInputInfo, SimpleLoadListener listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> requestSetAlarmInputInfo(alarmInputInfo, listener, deviceApi, device, retryCallBack));
    }

    public void setAlarmMotionDetectionV(String umid, QvAlarmMotionDetectionVInfo qvAlarmMotionDetectionVInfo, SimpleLoadListener listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> requestSetAlarmMotionDetectionV(qvAlarmMotionDetectionVInfo, listener, deviceApi, device, retryCallBack));
    }

    /**
     * Passes -1 as the second argument.
     */
    @Deprecated
    public void setAlarmOutConfig(String umid, QvAlarmOut alarmOut, SimpleLoadListener listener) {
        setAlarmOutConfig(umid, -1, alarmOut, listener);
    }

    public void setAlarmStatus(String umid, int alarm, String action, SimpleLoadListener listener) {
        // The cast selects the overload that takes LoadListener<QvAlarmStatusInfo>. A bare lambda
        // could also fit this method's own SimpleLoadListener parameter. The lambda then reduces
        // that result for the SimpleLoadListener.
        setAlarmStatus(umid, alarm, action, (LoadListener<QvAlarmStatusInfo>) result -> onSetAlarmStatusResult(listener, result));
    }

    public void setAlarmVoiceConfig(String umid, QvAlarmVoiceInfo qvAlarmVoiceInfo, SimpleLoadListener listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> requestSetAlarmVoiceConfig(qvAlarmVoiceInfo, listener, deviceApi, device, retryCallBack));
    }

    public void setAudioCodecInfo(String umid, SetAudioCodecInfoContent content, SimpleLoadListener listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> requestSetAudioCodecInfo(content, listener, deviceApi, device, retryCallBack));
    }

    public void setDeviceFillLightModeState(String umid, DeviceFillLightModeRequest deviceFillLightModeRequest, SimpleLoadListener listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> requestSetDeviceFillLightModeState(deviceFillLightModeRequest, listener, deviceApi, device, retryCallBack));
    }

    public void setDeviceGeneralSettingInfo(String umid, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> setDeviceGeneralSettingInfo(info, listener, deviceApi, device, retryCallBack));
    }

    public void setDeviceVsuRecordConfigInfo(String umid, List<QvDeviceRecordConfigInfo> list, SimpleLoadListener listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> setDeviceVsuRecordConfigInfo(list, listener, deviceApi, device, retryCallBack));
    }

    public void setHumanDetection(String umid, boolean isHumanDetection, SimpleLoadListener listener) {
        // Only the first QvAlarmConfig field is set. The other three are null.
        setHumanDetection(umid, new QvAlarmConfig(Boolean.valueOf(isHumanDetection), null, null, null), listener);
    }

    public void setMotionDetection(String umid, boolean isMotionDetection, int sensitivity, SimpleLoadListener listener) {
        // Sets the first two QvAlarmConfig fields, for example (true, 50, null, null). The last
        // two stay null.
        setMotionDetection(umid, new QvAlarmConfig(Boolean.valueOf(isMotionDetection), Integer.valueOf(sensitivity), null, null), listener);
    }

    public void setNetworkConfiguration(String umid, int nIndex, QvNetworkConfigInfo info, SimpleLoadListener listener) {
        // The only request here whose lambda also captures umid, besides the resolved device.
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> setNetworkConfiguration(nIndex, info, umid, listener, deviceApi, device, retryCallBack));
    }

    public void setPTZPreset(String devId, String presetId, SimpleLoadListener listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> setPTZPresetCall(presetId, listener, deviceApi, device, retryCallBack));
    }

    public void setScreenFlipState(String umid, int channel, int command, SimpleLoadListener listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> setScreenFlipStateCall(channel, command, listener, deviceApi, device, retryCallBack));
    }

    public void setSmartLightInfo(String devId, String smartLightId, int channel, int smartMode, long duration, final SimpleLoadListener listener) {
        // smartMode is passed through as a raw int, and duration is a long. Neither is checked
        // here.
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> setSmartLightInfoCall(smartLightId, channel, smartMode, duration, listener, deviceApi, device, retryCallBack));
    }

    public void setSoundLightConfig(String umid, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> setSoundLightConfigCall(info, listener, deviceApi, device, retryCallBack));
    }

    public void setVSUAlarmProgram(String devId, List<QvDeviceVSUAlarmProgramInfo> list, int scheduleNo, final SimpleLoadListener listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> setVSUAlarmProgramCall(list, scheduleNo, listener, deviceApi, device, retryCallBack));
    }

    public void setVideoConfigurationInfo(String umid, QvVideoConfigInfo.Channel channelInfo, SimpleLoadListener listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> setVideoConfigurationInfoCall(channelInfo, listener, deviceApi, device, retryCallBack));
    }

    /**
     * The constructor is private, so instances can only be created inside this class.
     */
    private QvDeviceSDK() {
        super();
    }

    private <T> LoadListener<T> checkCgiRet(QvDevice device, LoadListener<T> listener,
            CheckCallBack.OnRetryCallBack onRetryCallBack) {
        // Returns a listener that passes each result, with the retry callback, the device and the
        // original listener, to the CGI result check instead of delivering it directly.
        return result -> onCheckCgiRetQvResult(onRetryCallBack, device, listener, result);
    }

    private <T> LoadListener<T> checkRet(LoadListener<T> listener, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        // Same as checkCgiRet but without a device, for checks that need only the retry callback
        // and the listener.
        return result -> onCheckRetResult(onRetryCallBack, listener, result);
    }

    public void getChannelNum(QvDevice device, LoadListener<Integer> listener) {
        checkPort(device, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) -> callGetChannelNumAlt(listener,
                        qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getResetInfo(String umid, String ip, LoadListener<QvResetInfo> listener) {
        checkDirectDevice(umid, ip, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) -> lambdaGetResetInfoAlt(listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getDeviceAbility(String umid, int channelNo, LoadListener<DeviceSystemAudioResp> listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) -> callGetDeviceAbilityByIndex(channelNo, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getDeviceAlarmEventList(String umid, int type, LoadListener<List<QvAlarmEvent>> listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        callGetDeviceAlarmEventListByIndex(type, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getSystemAudioAbility(String umid, int channelNo, LoadListener<Integer> listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        lambdaGetSystemAudioAbilityByIndex(channelNo, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getStorageInfo(String umid, int channelNo, LoadListener<QvDeviceStorageInfo> listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        lambdaGetStorageInfoByIndex(channelNo, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getSystemInfo(String umid, int channelNo, LoadListener<QvSystemInfo> listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        lambdaGetSystemInfoByIndex(channelNo, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getDeviceGeneralSettingInfo(String umid, int channel, LoadListener<QvDeviceGeneralSettingInfo> listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        callGetDeviceGeneralSettingInfoByIndex(channel, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getAlarmEventList(String umid, int channelNo, boolean isCgi, LoadListener<List<QvAlarmEvent>> listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        callGetAlarmEventList(channelNo, isCgi, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getSmartLightInfo(String umid, LoadListener<List<QvSmartLightInfo>> listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        lambdaGetSmartLightInfo(listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getRecordSearch(String umid, String ip, int typeSearch, String contentSearch, String startTime, LoadListener<String> listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        lambdaGetRecordSearch(ip, typeSearch, contentSearch, startTime, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getNewAlarmOutConfig(String umid, int channelNo, LoadListener<NewAlarmOutInfo> listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        requestNewAlarmOutConfig(channelNo, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getIpcNewAlarmOutConfig(String umid, int channelNo, LoadListener<NewAlarmOutInfo> listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        requestIpcNewAlarmOutConfig(channelNo, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setVideoLostOrVideoShelterInfo(String umid, int channel, QvAlarmVideoLostInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        setVideoLostOrVideoShelterInfoCall(channel, info, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setAlarmInputInfo(String umid, int channel, QvAlarmInputInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        requestSetAlarmInputInfoForChannel(channel, info, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setAlarmMotionDetectionV(String umid, int channel, QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        requestSetAlarmMotionDetectionVForChannel(channel, info, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getVideoConfigurationFpsInfo(String umid, int channel, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        lambdaGetVideoConfigurationFpsInfoByIndex(channel, content, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public QvObservable startUpgrade(String umid, QvProgressCallBack callBack) {
        // Shorthand for the four-argument overload, passing 1000L and false.
        return startUpgrade(umid, 1000L, false, callBack);
    }

    public void getUpgradeStatus(String umid, int type, LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, owner, back) ->
                        lambdaGetUpgradeStatusByIndex(type, listener, qvDeviceInterface, owner, back));
    }

    public void getUpgradeVersion(String umid, int type, LoadListener<QvDeviceLatestVersionInfo> listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        lambdaGetUpgradeVersionByIndex(type, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getTempPwdUnlockInfo(String umid, Integer channelNum, Integer lockNum, LoadListener<QvDeviceTempPwdUnlockInfo> listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        lambdaGetTempPwdUnlockInfo(channelNum, lockNum, listener, iDeviceController, device, onRetryCallBack));
    }

    public void getUnlockQrCodeInfo(String umid, String apartment, String house, LoadListener<QvDeviceUnlockQrCodeInfo> listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        lambdaGetUnlockQrCodeInfo(apartment, house, listener, iDeviceController, device, onRetryCallBack));
    }

    public void createUnlockQrCodeInfo(String umid, String info, String type, QvDeviceCreateUnlockQrCodeInfo reqInfo, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        doCreateUnlockQrCodeInfo(info, type, reqInfo, listener, iDeviceController, device, onRetryCallBack));
    }

    public void getAlarmDetailConfig(String umid, int type, int channel, LoadListener<QvAlarmConfig> listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        callGetAlarmDetailConfigRange(type, channel, listener, iDeviceController, device, onRetryCallBack));
    }

    public void getPTZPreset(String umid, int channel, LoadListener<List<QvPTZPresetInfo>> listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        requestPTZPreset(channel, listener, iDeviceController, device, onRetryCallBack));
    }

    public void getPTZPresetAllInfo(String umid, int channel, LoadListener<GetPTZPresetAllInfo> listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        requestPTZPresetAllInfo(channel, listener, iDeviceController, device, onRetryCallBack));

    }

    public void addPTZPreset(String umid, String presetName, int presetCode, SimpleLoadListener listener) {
        // The String result of the extended call is not passed on; the wrapper turns each result
        // into a call on the simple listener.
        addPTZPresetEx(umid, presetName, presetCode, result -> onAddPtzPresetResultEx(listener, result));
    }

    public void addPTZPresetEx(String umid, String presetName, int presetCode, LoadListener<String> listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        doAddPtzPresetWithIndex(presetName, presetCode, listener, iDeviceController, device, onRetryCallBack));
    }

    public void updatePTZPreset(String umid, int presetIndex, String presetNewName, int presetPosition, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        requestUpdatePTZPreset(presetIndex, presetNewName, presetPosition, listener, iDeviceController, device, onRetryCallBack));
    }

    public void deletePTZPreset(String umid, List<String> presetIndexList, int channel, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        doDeletePtzPresetWithIndex(presetIndexList, channel, listener, iDeviceController, device, onRetryCallBack));
    }

    public void deviceUnlock(String umid, int userId, int doorId, String mac, String unlockType, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        doDeviceUnlock(userId, doorId, mac, unlockType, listener, iDeviceController, device, onRetryCallBack));
    }

    public void deviceHoldOpenUnlock(String umid, int userId, int doorId, String mac, int holdOpenStatus, String unlockType, LoadListener<Integer> listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        doDeviceHoldOpenUnlock(userId, doorId, mac, holdOpenStatus, unlockType, listener, iDeviceController, device, onRetryCallBack));
    }

    public void getAlarmChannel(String umid, int typeSwitch, LoadListener<QvAlarmChannelInfo> listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        callGetAlarmChannelByIndex(typeSwitch, listener, iDeviceController, device, onRetryCallBack));
    }

    public void getAlarmVoiceFile(String umid, int channel, QvAlarmVoiceInfo alarmVoiceInfo, LoadListener<DeviceAlarmAudioInfoResp> listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        callGetAlarmVoiceFileByIndex(channel, alarmVoiceInfo, listener, iDeviceController, device, onRetryCallBack));
    }

    public void getAlarmOutConfig(String umid, int channelIndex, LoadListener<List<QvAlarmOut>> listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        callGetAlarmOutConfig(channelIndex, listener, iDeviceController, device, onRetryCallBack));
    }

    public void getSoundLightConfig(String umid, int channel, int ledType, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        lambdaGetSoundLightConfigWithIndex(channel, ledType, listener, iDeviceController, device, onRetryCallBack));
    }

    public void checkDevice(String umid, Boolean isForceCloseFaceRegister, SimpleLoadListener listener, CheckCallBack callBack) {
        // The cast gives the lambda a LoadListener<Object> target type, so the call resolves to
        // the LoadListener overload and not back to this SimpleLoadListener method.
        checkDevice(umid, isForceCloseFaceRegister, (LoadListener<Object>) result -> notifyDeviceCheckCode(listener, result), callBack);
    }

    /**
     * Resolves the stream or CGI port of the device, then hands the device to the callback.
     * Failed checks are retried through the retry callback with a decreasing count.
     */
    public <T> void checkPort(QvDevice device, boolean isStreamPort, int retryCount, LoadListener<T> listener,
            CheckCallBack callBack) {
        // Devices on the old API always take the stream-port path, whatever the caller asked for.
        boolean correctIsStreamPort = device.isUseOldApi() || isStreamPort;
        // This retry callback is created per call and captures this call's device, path, count,
        // listener and callback, so each retry repeats the same check.
        CheckCallBack.OnRetryCallBack onRetryCallBack = new CheckCallBack.OnRetryCallBack() {
            @Override
            public int getCount() {
                // The count is only exposed here; checkPort never compares it against zero itself,
                // so whoever calls onRetry decides when to stop.
                return retryCount;
            }

            @Override
            public void onRetry(int errorCode) {
                LogUtil.i("checkDevice: retry");
                // Only for error -10011 on a device that is not in local mode: the CGI scheme and
                // type go back to -1 and 0, and the cached port for the current path is deleted,
                // so the next round resolves everything again.
                if (errorCode == -10011 && !device.isLocalMode()) {
                    device.setCgiScheme(-1);
                    device.setCgiType(0);
                    if (correctIsStreamPort) {
                        NetworkPortUtil.deletePort(device.getUmid());
                    } else {
                        NetworkPortUtil.deleteCgiPort(device.getUmid());
                    }
                }
                // Each retry runs the whole check again with a count one lower, e.g. 3, then 2,
                // then 1.
                QvDeviceSDK.this.checkPort(device, correctIsStreamPort, retryCount - 1, listener, callBack);
            }
        };
        // This branch is for remote devices: not in local mode and not a share-access IP device.
        // Both of the other kinds take the branch below.
        if (!device.isLocalMode() && !device.isShareAccessIpDevice()) {
            // The port lookup runs on the IO scheduler, and the observer runs on the Android main
            // thread. The callback and the listener are therefore always called on the main
            // thread.
            Observable.<Integer>create(emitter -> checkPortConnect(device, correctIsStreamPort, emitter))
                    .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<Integer>() {
                // The emitted value is not used; the port is read back from the device for the
                // chosen path.
                @Override
                public void onNext(@NonNull Integer integer) {
                    int port;
                    if (correctIsStreamPort) {
                        port = device.getPort();
                    } else {
                        port = device.getCgiPort();
                    }
                    boolean streamPort = correctIsStreamPort;
                    // A positive port means the port is resolved. The stream path hands the device
                    // API straight to the callback.
                    if (streamPort && port > 0) {
                        callBack.onCheck(QvDeviceSDK.this.getDeviceApi(device), device, onRetryCallBack);
                        return;
                    }
                    // A resolved CGI port still needs its scheme and type checked before the
                    // callback gets the device.
                    if (!streamPort && port > 0) {
                        QvDeviceSDK.this.checkCgiSchemeAndType(device, listener, callBack, onRetryCallBack);
                        return;
                    }
                    // A port of zero or less is a status code, not a port. NetworkPortUtil decides
                    // whether it can be retried and which error code to report.
                    NetworkPortUtil.PortInfo portInfo = NetworkPortUtil.parseGetPortRet(port);
                    if (portInfo.isCanRetry()) {
                        // A zero CGI port falls back to the old-API check. Passing null as the
                        // last argument leaves that argument unset.
                        if (port == 0 && !correctIsStreamPort) {
                            QvDeviceSDK.this.checkUseOldApi(device, listener, callBack, onRetryCallBack, null);
                        } else {
                            // Reports -10008 when the P2P manager is connected to UST but the
                            // device is not P2P online; otherwise -10007.
                            listener.onResult(new QvResult<>(SDKVariates.getP2PManager().isConnectUst()
                                    && !QvOnlineDeviceHelper.getInstance().isP2pOnline(device.getUmid()) ? -10008
                                    : -10007));
                        }
                    } else {
                        // A non-retryable status is reported with the code parsed from the port.
                        listener.onResult(new QvResult<>(portInfo.getCode()));
                    }
                }

                @Override
                public void onComplete() {}

                @Override
                public void onError(@NonNull Throwable e) {
                    // Any error in the port lookup is logged and reported as -1, so the listener
                    // still gets exactly one result.
                    LogUtil.printStackTrace(e);
                    listener.onResult(new QvResult<>(-1));
                }

                @Override
                public void onSubscribe(@NonNull Disposable disposable) {}
            });
            return;
        }
        // Local-mode and share-access IP devices get no port check: whatever is emitted, the
        // stream path goes straight to the callback and the CGI path to the scheme and type check.
        Observable.<Integer>create(emitter -> resolveDeviceDomain(device, emitter)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            @Override
            public void onNext(@NonNull Integer integer) {
                if (correctIsStreamPort) {
                    callBack.onCheck(QvDeviceSDK.this.getDeviceApi(device), device, onRetryCallBack);
                } else {
                    QvDeviceSDK.this.checkCgiSchemeAndType(device, listener, callBack, onRetryCallBack);
                }
            }

            @Override
            public void onComplete() {}

            @Override
            public void onError(@NonNull Throwable e) {}

            @Override
            public void onSubscribe(@NonNull Disposable disposable) {}
        });
    }

    public QvDeviceInterface getDeviceApi(QvDevice device) {
        // Uses index 0 for the device API.
        return getDeviceApi(device, 0);
    }

    public void getIpAddDeviceOnLineState(QvDevice device, LoadListener<Integer> listener) {
        // Goes straight to the default device API with no checkDevice round, so no port lookup or
        // retry takes place.
        getDeviceApi().getIpAddDeviceOnLineState(device, listener);
    }

    public String makeSecurityCode(int index, String key, String info, int port) {
        // Passes the arguments unchanged to the native helper.
        return QvJniUntil.MakeSecurityCode(index, key, info, port);
    }

    public void loginDevice(QvDevice qvDevice, String app, int httpType, SimpleLoadListener listener) {
        // Like the online-state query, login skips the device check and port lookup.
        getDeviceApi().loginDevice(qvDevice, app, httpType, listener);
    }

    public void logoutDevice(QvDevice qvDevice, String app, int httpType, SimpleLoadListener listener) {
        QvDeviceInterface qvDeviceInterface = getDeviceApi();
        // Logout also skips the device check, so it works from whatever state the device object is
        // in.
        qvDeviceInterface.logoutDevice(qvDevice, app, httpType, listener);
    }

    public void modifyAuthCode(String umid, String authCode, String authCodeNew, boolean isForceUpdate, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        modifyAuthCodeWithRetryAndFlag(authCode, authCodeNew, listener, isForceUpdate, iDeviceController, device, onRetryCallBack));
    }

    public void configWifiByApEx(String deviceAp, String staSsid, String staPsd, String method, int encrypt, LoadListener<QvSetWifiRetInfo> listener) {
        // Encrypt value 3 is handled by QvDeviceLtApi. That path does not reset the LAN search
        // first.
        if (encrypt == 3) {
            QvDeviceLtApi.getInstance().configWifiByApEx(deviceAp, staSsid, staPsd, method, listener);
        } else {
            // All other values reset the LAN search state before configuring over the AP through
            // the default device API. The result goes through a wrapper before it reaches the
            // listener.
            QvOnlineDeviceHelper.getInstance().lanSearchReset();
            getDeviceApi().configWifiByAp(deviceAp, staSsid, staPsd, method, result -> onConfigWifiByApExResult(listener, result));
        }
    }

    public void getVsuNetworkConfig(String umId, String brand, int channelId, LoadListener<List<QvNetworkConfigInfo>> listener) {
        checkDevice(umId, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        lambdaGetVsuNetworkConfigWithIndex(brand, channelId, listener, iDeviceController, device, onRetryCallBack));
    }

    public QvObservable startGetCreateFingerPrintResult(String umid, String securityCode, QvFingerPrintRecordResultCallBack resultCallBack) {
        QvObservable observable = new QvObservable();
        // The current time is passed in as the start of this polling run. The same observable is
        // given to the worker and returned, so the caller's handle belongs to this run.
        startGetCreateFingerPrintResult(umid, securityCode, System.currentTimeMillis(),
                observable, resultCallBack);
        return observable;
    }

    public QvObservable startGetCreateRFIDResult(String umid, String securityCode, QvRFIDRecordResultCallBack resultCallBack) {
        QvObservable observable = new QvObservable();
        // Same pattern as the fingerprint result: the start time is taken now, and the returned
        // observable is the one the worker receives.
        startGetCreateRFIDResult(umid, securityCode, System.currentTimeMillis(),
                observable, resultCallBack);
        return observable;
    }

    public QvObservable getUpgradeProcess(String umid, long delayMills, QvProgressCallBack callBack) {
        QvObservable observable = new QvObservable();
        // The start time is taken at call time. delayMills is passed through unchanged, and the
        // caller gets back the observable the upgrade worker uses.
        startUpgrade(umid, System.currentTimeMillis(), delayMills, observable, callBack);
        return observable;
    }

    public void setVideoProgram(String umid, int channelNo, List<QvDeviceVideoProgramInfo> videoProgramInfos, SimpleLoadListener listener) {
        // Calls the full overload with false for the boolean flag; the program list and listener
        // are passed through unchanged.
        setVideoProgram(umid, channelNo, false, videoProgramInfos, listener);
    }

    
    /**
     * Checks the device without the stream port and hands the matching API to the callback.
     */
    public <T> void checkDevice(String deviceUmid, LoadListener<T> listener, CheckCallBack callBack) {
        // Boolean.FALSE is passed rather than null, so the protocol lookup is skipped and the
        // stream port is never checked.
        checkDevice(deviceUmid, Boolean.FALSE, listener, callBack);
    }

    public <T> void checkDevice(String deviceUmid, Boolean isStreamPort, LoadListener<T> listener, CheckCallBack callBack) {
        // A single attempt is allowed.
        checkDevice(deviceUmid, isStreamPort, 1, listener, callBack);
    }

    /**
     * An explicit true or false wins. A null falls back to the stored device protocol.
     */
    public <T> void checkDevice(String deviceUmid, Boolean nullableStreamPort, int reTry, LoadListener<T> listener, CheckCallBack callBack) {
        // without an explicit choice, protocol 1 means the stream port is checked
        boolean isStreamPort = nullableStreamPort != null
                ? nullableStreamPort
                : QvVariates.getDeviceProtocol(deviceUmid) == 1;
        // isStreamPort is a primitive boolean here, so this call resolves to the boolean overload
        // below and not back into this method. Passing the Boolean again would recurse without
        // end.
        checkDevice(deviceUmid, isStreamPort, reTry, listener, callBack);
    }

    /**
     * Direct connection by IP: the IP is stored as the umid with a fixed username. Device lookup
     * is skipped and the port check runs with one attempt.
     */
    public <T> void checkDirectDevice(String deviceIp, String authCode, boolean isStreamPort, LoadListener<T> listener, CheckCallBack callBack) {
        QvDevice device = new QvDevice();
        device.setUmid(deviceIp);
        device.setUsername("adminapp2");
        device.setAuthCode(authCode);
        checkPort(device, isStreamPort, 1, listener, callBack);
    }

    /**
     * Code 0 with a device picks an API path: the LT API, the IoT control API with a port-check
     * fallback, or a direct port check. Any other code goes to the listener with a null result.
     */
    private <T> void dealWithCheckDeviceResult(boolean isStreamPort, int reTry, LoadListener<T> listener, CheckCallBack callBack, QvResult<QvDevice> qvResult) {
        int code = qvResult.getCode();
        if (code == 0) {
            QvDevice result = qvResult.getResult();
            if (result == null) {
                // A success code with no device is reported as -10006.
                listener.onResult(new QvResult<>(-10006,null));
            } else {
                if (result.isLtDevice()) {
                    // LT devices are handed to the LT API straight away, with no port check.
                    callBack.onCheck(getDeviceApi(result, 1), result, new CheckSimpleCallBack());
                    return;
                } else if (!isStreamPort && result.isCanIotControl()) {
                    callBack.onCheck(getDeviceApi(result, 2), result, new CheckCallBack.OnRetryCallBack() {
                        @Override
                        public int getCount() {
                            return reTry;
                        }
                        @Override
                        public void onRetry(int errorCode) {
                            // -10025 is retried without logging. Every other code is logged first,
                            // and both cases retry the same way.
                            if(errorCode != -10025){
                                LogUtil.i("onRetry: "+errorCode);
                            }
                            // Each fallback from the IoT path uses up one attempt. With reTry 1
                            // the port check runs with 0 left, so checkCgiRetIsNeedRetry stops any
                            // further retry.
                            checkPort(result, isStreamPort, reTry - 1, listener, callBack);
                        }
                    });
                } else {
                    checkPort(result, isStreamPort, reTry, listener, callBack);
                }
            }
        } else {
            listener.onResult(new QvResult<>(code,null));
        }
    }

    /**
     * Asks for the transparent ability and delivers on the main thread. On success the device is
     * flagged for the old API and keeps the returned ability string before the callback sees it. A
     * failure code goes to the listener, and stream errors are mapped by dealWithError.
     */
    private <T> void checkUseOldApi(QvDevice device, LoadListener<T> listener, CheckCallBack callBack, CheckCallBack.OnRetryCallBack retryCallBack) {
        QvDeviceCtrlCoreHelper.getInstance().queryTransparentAbility(device).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<QvResult<String>>() {
            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull QvResult<String> result) {
                if (result.retSuccess()) {
                    device.setUseOldApi(true);
                    device.setTransparentBasedata(result.getResult());
                    callBack.onCheck(getDeviceApi(device), device, retryCallBack);
                } else {
                    listener.onResult(new QvResult<>(result.getCode()));
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                dealWithError(e, listener);
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Turns a stream error into a listener code and always reports exactly once. A
     * TimeoutException gives -10012 and a ConnectException gives -10007. A message containing
     * "timed out" gives -10011. Any other message is parsed as the code itself, so "-10030" gives
     * -10030. A null error, a null or empty message, or a non-numeric message leaves -1.
     */
    private <T> void dealWithError(Throwable e, LoadListener<T> listener) {
        LogUtil.printStackTrace(e);
        int errCode = -1;
        if (e != null) {
            if (e instanceof TimeoutException) {
                errCode = -10012;
            } else if (e instanceof ConnectException) {
                errCode = -10007;
            } else {
                try {
                    String msg = e.getMessage();
                    errCode = !TextUtils.isEmpty(msg) && msg.contains("timed out") ?
                            -10011 : Integer.parseInt(e.getMessage());
                } catch (Exception i) {
                    LogUtil.e(i.getMessage());
                }
            }
        }
        listener.onResult(new QvResult<>(errCode));
    }

    /**
     * Decides whether the CGI ability must be queried. With ADD_MULTIPLE_ACCOUNT on, IP-added and
     * share-access-IP devices are queried as well. Otherwise only HS devices are.
     */
    private <T> void checkCgiType(QvDevice device, LoadListener<T> listener, CheckCallBack callBack, CheckCallBack.OnRetryCallBack retryCallBack) {
        boolean isHsDevice = device.isHsDevice();
        boolean isCheckCgiType = SDKConfig.ADD_MULTIPLE_ACCOUNT ? (device.isHsDevice() || device.isIpAddDevice() || device.isShareAccessIpDevice()) : isHsDevice;
        if (isCheckCgiType) {
            // The device is marked as type 1 before the first query. It stays 1 unless the
            // second-scheme query succeeds.
            device.setCgiType(1);
            RetrofitUtil.getDeviceApi(device)
                    .flatMap(api -> fetchSystemAbilityInfo(device, api))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<SystemAbilityInfoResp>() {
                        @Override
                        public void onSubscribe(@NonNull Disposable d) {
                        }

                        @Override
                        public void onNext(@NonNull SystemAbilityInfoResp value) {
                            try {
                                int cgiRet = QvDeviceCgiCtrlCore.convertCgiError(value.getBody().getError());
                                if (QvDeviceCgiCtrlCore.isNoSupportEncryptProtocol(value)) {
                                    // retry the ability query with the second scheme
                                    RetrofitUtil.getDeviceApi(device)
                                            .flatMap((DeviceApi api) -> api.getSystemAbilityInfo(DeviceRequestHelp.getSystemAbilityInfo(new QvDevice(2, device.getUsername(), device.getPassword(), 2))))
                                            .subscribeOn(Schedulers.io())
                                            .observeOn(AndroidSchedulers.mainThread())
                                            .subscribe(new Observer<SystemAbilityInfoResp>() {
                                                @Override
                                                public void onSubscribe(@NonNull Disposable d) {
                                                }

                                                @Override
                                                public void onNext(@NonNull SystemAbilityInfoResp value) {
                                                    int cgiRet2 = QvDeviceCgiCtrlCore.convertCgiError(value.getBody().getError());
                                                    // If the second query also reports the protocol
                                                    // unsupported, returns a non-zero code, or errors,
                                                    // this falls back to requestNewAbility.
                                                    if (QvDeviceCgiCtrlCore.isNoSupportEncryptProtocol(value)) {
                                                        requestNewAbility(device, listener, callBack, retryCallBack);
                                                    } else {
                                                        device.setCgiType(2);
                                                        if (cgiRet2 == 0) {
                                                            device.setCgiType(2);
                                                            if (device.isHsDevice()) {
                                                                // Only HS devices get their ability converted and
                                                                // stored, using type 2 and the current CGI scheme.
                                                                String ability = QvDeviceCgiCtrlCore.convertToTransparentAbility(value.getBody().getContent().getSystem().getAbility(), 2, device.getCgiScheme());
                                                                device.setTransparentBasedata(ability);
                                                            }
                                                            callBack.onCheck(getDeviceApi(device), device, retryCallBack);
                                                        } else {
                                                            requestNewAbility(device, listener, callBack, retryCallBack);
                                                        }
                                                    }
                                                }

                                                @Override
                                                public void onError(@NonNull Throwable e) {
                                                    requestNewAbility(device, listener, callBack, retryCallBack);
                                                }

                                                @Override
                                                public void onComplete() {
                                                }
                                            });
                                } else {
                                    device.setCgiType(1);
                                    if (cgiRet == 0) {
                                        if (device.isHsDevice()) {
                                            String ability = QvDeviceCgiCtrlCore.convertToTransparentAbility(value.getBody().getContent().getSystem().getAbility(), 1, device.getCgiScheme());
                                            device.setTransparentBasedata(ability);
                                        }
                                        callBack.onCheck(getDeviceApi(device), device, retryCallBack);
                                    } else {
                                        // A non-zero code from the first query goes straight to
                                        // the listener without the requestNewAbility fallback.
                                        // Transport errors do fall back.
                                        listener.onResult(new QvResult<>(cgiRet));
                                    }
                                }
                            } catch (Exception e) {
                                LogUtil.e("checkCgiType fail");
                                dealWithError(e, listener);
                            }
                        }

                        @Override
                        public void onError(@NonNull Throwable e) {
                            // A transport failure on the first query does not reach the listener
                            // here. It falls back to requestNewAbility.
                            requestNewAbility(device, listener, callBack, retryCallBack);
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        } else {
            // Devices that need no CGI query are passed on with their CGI type left unchanged.
            callBack.onCheck(getDeviceApi(device), device, retryCallBack);
        }
    }

    /**
     * Looks the device up by umid and hands the result to dealWithCheckDeviceResult with the given
     * port choice and attempt count.
     */
    public <T> void checkDevice(String deviceUmid, boolean isStreamPort, int reTry, LoadListener<T> listener, CheckCallBack callBack) {
        getDeviceWithCache(deviceUmid,qvResult -> onCheckDeviceResult(isStreamPort, reTry, listener, callBack, qvResult));
    }

    /**
     * Type 1 selects the LT API and type 2 the IoT control API. Any other value gives the old API
     * only for a non-null device flagged to use it. A null device gets QvDeviceApi.
     */
    public QvDeviceInterface getDeviceApi(QvDevice device, int apiType) {
        switch (apiType) {
            case 1:
                return QvDeviceLtApi.getInstance();
            case 2:
                return QvDeviceIotControlApi.getInstance();
            default:
                if (device != null && device.isUseOldApi()) {
                    return QvDeviceOldApi.getInstance();
                } else {
                    return QvDeviceApi.getInstance();
                }
        }
    }

    /**
     * The retry is deferred through WaitEx2 with a delay of 100 instead of running inline.
     */
    private void callRetry(CheckCallBack.OnRetryCallBack callBack) {
        RxJavaUtils.WaitEx2(100L, () -> callRetryBack(callBack));
    }

    /**
     * A retry happens only when a callback exists, it has attempts left, and the code is -1,
     * -10007, -10011 or -10025. For example, count 1 with -10011 retries and count 0 never does.
     * -10012 from a TimeoutException is not retried.
     */
    private boolean checkCgiRetIsNeedRetry(CheckCallBack.OnRetryCallBack callBack, int ret) {
        return callBack != null
                && callBack.getCount() > 0
                && (ret == -1 || ret == -10007
                || ret == -10011 || ret == -10025);
    }

    /**
     * Runs before handing the code back to the retry callback. The callback always receives the
     * original cgiRet.
     */
    private void dealCheckCgiRetOnRetry(QvDevice device, CheckCallBack.OnRetryCallBack callBack, int cgiRet) {
        if (device.isVsuDevice()) {
            //设备端口作废
            device.setCgiScheme(-1);
            device.setCgiType(0);
        }
        if(!device.isLocalMode() && device.getCloudType()==1 && device.getDeviceModel()==3 && cgiRet == -10011){
            // Only for a non-local device with cloud type 1 and model 3 that failed with -10011:
            // the cached CGI port for its umid is dropped.
            NetworkPortUtil.deleteCgiPort(device.getUmid());
        }
        callBack.onRetry(cgiRet);
    }

    public void getUpgradeProcess(String deviceUmid, LoadListener<Integer> listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> lambdaGetUpgradeProcess(listener, api, device, callBack));
    }

    public void getUpgradeProcess(String deviceUmid, int sendProcess, LoadListener<Integer> listener) {
        // sendProcess is forwarded to the progress query. The overload above sends none.
        checkDevice(deviceUmid, listener, (api, device, callBack) -> lambdaGetUpgradeProcessByIndex(sendProcess, listener, api, device, callBack));
    }

    /**
     * Modify authCode
     */
    public void modifyAuthCode(String deviceUmid, String message, String authCode, int digest, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> modifyAuthCodeWithRetryIndex(message, authCode, listener, digest, api, device, callBack));
    }

    /**
     * Modify authCode
     */
    public void modifyAuthCode(String deviceUmid, String message, String authCode, String oldAuthCode, int digest, SimpleLoadListener listener) {
        // Unlike the overload above, this one also carries the old auth code.
        checkDevice(deviceUmid, listener, (api, device, callBack) -> modifyAuthCodeWithRetryAll(message, authCode, listener, oldAuthCode, digest, api, device, callBack));
    }

    /**
     * 在线升级
     */
    public QvObservable startUpgrade(String deviceUmid, long fileSize, boolean isForceWrite, QvProgressCallBack callBack) {
        // The observable is returned at once, before the device check finishes. Both the failure
        // path and the upgrade path report through it and callBack.
        QvObservable observable = new QvObservable();
        checkDevice(deviceUmid, (LoadListener<Object>) qvr -> reportUpgradeFailure(observable, callBack, qvr),
                (api, device, retry) -> requestStartUpgrade(observable, deviceUmid, fileSize, callBack, isForceWrite, api, device, retry));
        return observable;
    }

    private void startUpgrade(String routInfo, long handle, long timeout, QvObservable observable, QvProgressCallBack callBack) {
        // routInfo is used as the device umid for the check.
        checkDevice(routInfo, (SimpleLoadListener) ret -> notifyUpgradeProgressFailed(observable, callBack, ret),
                (api, device, retry) -> subscribeUpgradeProgress(observable, handle, callBack, timeout, routInfo, api, device, retry));
    }

    /**
     * set human detection
     */
    public void setHumanDetection(String deviceUmid, QvAlarmConfig content, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> setLedDetectHuman(content, listener, api, device, callBack));
    }

    /**
     * set Motion detection
     */
    public void setMotionDetection(String deviceUmid, QvAlarmConfig content, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> setMotionDetection(content, listener, api, device, callBack));
    }

    public void setPTZPreset(String deviceUmid, String presetId, int channel, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> setPTZPresetCall(presetId, channel, listener, api, device, callBack));
    }

    public void updatePTZPreset(String deviceUmid, int presetId, String presetName, int index, int editFlag, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> requestUpdatePTZPresetWithEditFlag(presetId, presetName, index, editFlag, listener, api, device, callBack));
    }

    public void setAlarmOutConfig(String deviceUmid, int channel, QvAlarmOut alarmOut, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> requestSetAlarmOutConfig(channel, alarmOut, listener, api, device, callBack));
    }

    public void setAlarmStatus(String deviceUmid, int channel, String status, LoadListener<QvAlarmStatusInfo> listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> requestSetAlarmStatus(channel, status, listener, api, device, callBack));
    }

    public void setAlarmVoiceConfig(String deviceUmid, int channel, QvAlarmVoiceInfo info, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> requestSetAlarmVoiceConfigForChannel(channel, info, listener, api, device, callBack));
    }

    public void setAudioCodecInfo(String deviceUmid, int channel, SetAudioCodecInfoContent content, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> requestSetAudioCodecInfoForChannel(channel, content, listener, api, device, callBack));
    }

    public void setDeviceFillLightModeState(String deviceUmid, int channel, DeviceFillLightModeRequest request, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> setDeviceFillLightModeState(channel, request, listener, api, device, callBack));
    }

    public void setDeviceGeneralSettingInfo(String deviceUmid, int channel, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> setDeviceGeneralSettingInfo(channel, info, listener, api, device, callBack));
    }

    public void setDeviceVsuRecordConfigInfo(String deviceUmid, int channel, List<QvDeviceRecordConfigInfo> list, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> setDeviceVsuRecordConfigInfo(channel, list, listener, api, device, callBack));
    }

    public void setNetworkConfiguration(String deviceUmid, int channel, int type, QvNetworkConfigInfo info, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> setNetworkConfiguration(channel, type, info, deviceUmid, listener, api, device, callBack));
    }

    public void setScreenFlipState(String deviceUmid, int state, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> setScreenFlipStateCall(state, listener, api, device, callBack));
    }

    public void setSmartLightInfo(String deviceUmid, List<QvSmartLightInfo> list, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> setSmartLightInfoCall(list, listener, api, device, callBack));
    }

    public void setSoundLightConfig(String deviceUmid, int channel, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> setSoundLightConfigCall(channel, info, listener, api, device, callBack));
    }

    public void setVSUAlarmProgram(String deviceUmid, int channel, List<QvDeviceVSUAlarmProgramInfo> list, int type, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> setVSUAlarmProgramCall(channel, list, type, listener, api, device, callBack));
    }

    public void setVideoConfigurationInfo(String deviceUmid, int channelNo, QvVideoConfigInfo.Channel channel, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> setVideoConfigurationInfoCall(channelNo, channel, listener, api, device, callBack));
    }

    public void setVideoLostOrVideoShelterInfo(String deviceUmid, int channel, int type, QvAlarmVideoLostInfo info, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> setVideoLostOrVideoShelterInfoCall(channel, type, info, listener, api, device, callBack));
    }

    public void setVideoProgram(String deviceUmid, int channel, boolean enable, List<QvDeviceVideoProgramInfo> list, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> setVideoProgramCall(channel, enable, list, listener, api, device, callBack));
    }

    public void startGetCreateFingerPrintResult(String deviceUmid, String faceInfo,long timeout, QvObservable observable, QvFingerPrintRecordResultCallBack callBack) {
        // The caller supplies the observable, and check failures and results are both delivered
        // through it and callBack.
        checkDevice(deviceUmid, (SimpleLoadListener) ret -> fingerPrintResultCallback(observable, callBack, ret),
                (api, device, retry) -> startGetCreateFingerPrintResultCall(observable, faceInfo, timeout, callBack, deviceUmid, api, device, retry));
    }

    private void startGetCreateRFIDResult(String deviceUmid, String faceInfo,long timeout, QvObservable observable, QvRFIDRecordResultCallBack callBack) {
        // Same flow as the fingerprint variant, reporting RFID results through the given
        // observable.
        checkDevice(deviceUmid, (SimpleLoadListener) ret -> rfidResultCallback(observable, callBack, ret),
                (api, device, retry) -> startGetCreateRFIDResultCall(observable, faceInfo, timeout, callBack, deviceUmid, api, device, retry));
    }

    /**
     * Holder class for the shared instance. The JVM creates the instance only when SingletonHolder
     * is first initialised, and class initialisation runs once even under concurrent first access.
     */
    private static class SingletonHolder {
        /**
         * Built with the no-argument constructor. Any state the instance needs must come from
         * QvBaseSDK or later calls, because none is passed here.
         */
        private static final QvDeviceSDK instance = new QvDeviceSDK();
    }

    /**
     * Prefers the live device from QvVariates; only if there is none does it rebuild one from the
     * cached credentials. The listener is called exactly once, with either a device or an error
     * code.
     */
    private void getDeviceWithCache(String umid, LoadListener<QvDevice> listener) {
        QvDevice device = QvVariates.getDirectDevice(umid);
        LogUtil.i("device is null:" + (device == null));
        if (device == null) {
            QvDeviceCache cache = QvVariates.getDeviceCache(umid);
            LogUtil.i("device cache is null:" + (cache == null));
            if (cache != null) {
                // The rebuilt device carries only umid, password, data key, password expiry, auth
                // code and ability info; every other field keeps the QvDevice default.
                device = new QvDevice();
                device.setUmid(umid);
                device.setPassword(cache.getPassword());
                device.setDataEncodeKey(cache.getDataEncodeKey());
                device.setPwdExpiredTime(cache.getPasswordExpired());
                device.setAuthCode(cache.getAuthCode());
                device.setQvDeviceAbility(new QvDeviceAbility(umid, cache.getAbilityInfo()));
            }
        }

        if (device != null) {
            listener.onResult(new QvResult<>(device));
        } else {
            // Reached only when neither a direct device nor a cache entry exists for this umid.
            listener.onResult(new QvResult<>(-10006));
        }
    }

    public static QvDeviceSDK getInstance() {
        return SingletonHolder.instance;
    }

    private void getFormatProgress(String umid, int cookie, long dwValue, QvProgressCallBack callBack) {
        LogUtil.i("getFormatProgress: " + umid + " " + cookie);
        // Progress and errors both reach the caller through reportFormatProgress; the actual query
        // runs only after checkDevice has resolved the device.
        checkDevice(umid,
                (SimpleLoadListener) callBack::onFail,
                (deviceApi, device, onRetryCallBack) -> subscribeFormatProgress(cookie, dwValue, callBack, umid, deviceApi, device, onRetryCallBack));
    }

    /**
     * The listener is passed straight to the api without checkRet, so a retry code reaches the
     * caller unchanged and onRetryCallBack is not consulted.
     */
    private static void doAddBroadCastInfo(int type, DeviceBroadCastInfoContentRequest content, SimpleLoadListener op, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.addBroadCastInfo(device, type, content, op);
    }

    /**
     * Not wrapped in checkRet, same as doAddBroadCastInfo.
     */
    private static void doAddDnakeUserManage(DnakeDeviceUserManageContent.User content, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.addDnakeUserManage(device, content, listener);
    }

    private void doAddOnvifDevice(QvOnvifDeviceInfo qvOnvifDeviceInfo, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.addOnvifDevice(device, qvOnvifDeviceInfo, checkRet(listener, onRetryCallBack));
    }

    private void doAddOrDeleteRoom(boolean isAdd, String name, int roomId, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.addOrDeleteRoom(device, isAdd, name, roomId, checkRet(listener, onRetryCallBack));
    }

    /**
     * Only the result code is forwarded; any payload in the QvResult is dropped.
     */
    private static void onAddPtzPresetResult(SimpleLoadListener listener, QvResult result) {
        listener.onResult(result.getCode());
    }

    private static void onAddPtzPresetResultEx(SimpleLoadListener listener, QvResult result) {
        listener.onResult(result.getCode());
    }

    private void doAddPtzPreset(String name, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.addPTZPreset(device, name, checkRet(listener, onRetryCallBack));
    }

    private void doAddPtzPresetWithIndex(String name, int id, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.addPTZPreset(device, name, id, checkRet(listener, onRetryCallBack));
    }

    private void doAddPreset(int presetId, int pageIndex, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        // Preset add and delete go through checkCgiRet, which also receives the device, instead of
        // checkRet.
        api.addPreset(device, presetId, pageIndex, checkCgiRet(device, listener, onRetryCallBack));
    }

    private void doAddSmartSwitch(int deviceId, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.addSmartSwitch(device, deviceId, checkRet(listener, onRetryCallBack));
    }

    private void doAddVoiceFile(String purpose, File mp3File, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.addVoiceFile(device, purpose, mp3File, checkRet(listener, onRetryCallBack));
    }

    // Maps the device's bind error codes to SDK error codes
    private static void mapBindChannelDeviceCode(SimpleLoadListener listener, int ret) {
        // Only -9 and -10 are translated (-9 becomes -10045, -10 becomes -10047); 0 and every
        // other code pass through as they are.
        if (ret == -9) {
            listener.onResult(-10045);
        } else if (ret == -10) {
            listener.onResult(-10047);
        } else {
            listener.onResult(ret);
        }
    }

    private void doBindChannelDevice(String channelId, String deviceUid, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        // The code translation runs on whatever checkRet forwards, so codes that checkRet turns
        // into a retry are never translated.
        api.bindChannelDevice(device, channelId, deviceUid,
                checkRet((SimpleLoadListener) ret -> mapBindChannelDeviceCode(listener, ret), onRetryCallBack));
    }

    private void doCallElevator(int elevatorNo, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.callElevator(device, elevatorNo, checkRet(listener, onRetryCallBack));
    }

    /**
     * Always asks for a retry with -10025, one of the two codes the retry checks below treat as
     * retryable.
     */
    private static void callRetryBack(CheckCallBack.OnRetryCallBack onRetryCallBack) {
        onRetryCallBack.onRetry(-10025);
    }

    private void onCheckCgiRetResult(CheckCallBack.OnRetryCallBack c, QvDevice d, SimpleLoadListener l, int ret) {
        LogUtil.d("checkCgiRet ret = " + ret);
        // Whether to retry is left to checkCgiRetIsNeedRetry; otherwise the code reaches the
        // listener unchanged.
        if (checkCgiRetIsNeedRetry(c, ret)) dealCheckCgiRetOnRetry(d, c, ret);
        else l.onResult(ret);
    }

    private void onCheckCgiRetQvResult(CheckCallBack.OnRetryCallBack c, QvDevice d, LoadListener l, QvResult result) {
        int ret = result.getCode();
        LogUtil.d("checkCgiRet ret = " + ret);
        // Same decision as onCheckCgiRetResult, but the full QvResult is forwarded so its payload
        // is kept.
        if (checkCgiRetIsNeedRetry(c, ret)) dealCheckCgiRetOnRetry(d, c, ret);
        else l.onResult(result);
    }

    /**
     * The request body is built from the device itself, so the device must already carry the
     * fields DeviceRequestHelp reads.
     */
    private static ObservableSource fetchSystemAbilityInfo(QvDevice device, DeviceApi api) throws Exception {
        return api.getSystemAbilityInfo(DeviceRequestHelp.getSystemAbilityInfo(device));
    }

    private static void notifyDeviceCheckCode(SimpleLoadListener l, QvResult result) {
        int ret = result.getCode();
        l.onResult(ret);
    }

    /**
     * Both the direct and the cached lookup share one result handler, so they retry and report in
     * the same way.
     */
    private void onCheckDeviceResult(boolean flag, int retry, LoadListener l, CheckCallBack c, QvResult<QvDevice> result) {
        dealWithCheckDeviceResult(flag, retry, l, c, result);
    }

    private void onCheckDeviceCacheResult(boolean flag, int retry, LoadListener l, CheckCallBack c, QvResult<QvDevice> result) {
        dealWithCheckDeviceResult(flag, retry, l, c, result);
    }

    private void resolveDeviceDomain(QvDevice device, ObservableEmitter<Integer> e) throws Exception {
        // The resolved IP is stored on the device before 0 is emitted, so a subscriber reacting to
        // 0 already sees it.
        device.setParsedIp(queryDomainParsedIp(device.getIp()));
        e.onNext(0);
        e.onComplete();
    }

    /**
     * Two emitters: e is the caller's and is handed to setDeviceP2pConnect; emitter belongs to the
     * inner observable and only receives 1 and completion.
     */
    private void connectP2pAndEmit(ObservableEmitter<Integer> e, QvDevice device, boolean checkMulticast, ObservableEmitter<Integer> emitter) throws Exception {
        setDeviceP2pConnect(e, device, checkMulticast);
        emitter.onNext(1);
        emitter.onComplete();
    }

    private void onCheckDeviceConnectableResult(ObservableEmitter<Integer> e, QvDevice device, boolean checkMulticast, QvDeviceOnlineStatus deviceStatus, int ret) {
        // ret 0 means the LAN endpoint answered, so the local connection is set up on the
        // callback's thread. Any other value falls back to P2P on the io scheduler.
        if (ret == 0) setDeviceLocalConnect(e, device, checkMulticast, deviceStatus);
        else Observable.<Integer>create((emitter) -> connectP2pAndEmit(e, device, checkMulticast, emitter))
                .subscribeOn(Schedulers.io())
                .subscribe(new Observer<Integer>() {
                    // The inner observer ignores every event; the connection outcome reaches the
                    // caller only through e.
                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                    }

                    @Override
                    public void onNext(@NonNull Integer ret) {

                    }

                    @Override
                    public void onError(@NonNull Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    private void checkPortConnect(QvDevice device, boolean checkMulticast, ObservableEmitter<Integer> e) throws Exception {
        // The connect attempt is recorded before any path is chosen, so the record is written on
        // both the local and the P2P route.
        QvDevicePreConnectHelper.getInstance().saveConnectRecord(device.getUmid());
        // The LAN probe needs a non-empty auth code. When SUPPORT_SHARE_PERMISSION_MANAGE is on,
        // shared devices always go straight to P2P.
        if (!TextUtils.isEmpty(device.getAuthCode()) && (!SDKConfig.SUPPORT_SHARE_PERMISSION_MANAGE || !device.isShareDevice())) {
            final QvDeviceOnlineStatus deviceStatus = QvOnlineDeviceHelper.getInstance().getOnlineStatus(device.getUmid());
            // The probe also needs an online status with directMode above 0 and the device seen
            // online on the LAN; a null status falls through to P2P.
            if (deviceStatus != null && deviceStatus.getDirectMode() > 0 && deviceStatus.isLanOnline()) {
                getDeviceApi(device).checkDeviceConnectable(deviceStatus.getLocalIp(), deviceStatus.getLocalPort(), device.getAuthCode(),
                        ret -> onCheckDeviceConnectableResult(e, device, checkMulticast, deviceStatus, ret));
                // Returning here keeps setDeviceP2pConnect below from running a second time; the
                // probe callback picks local or P2P itself.
                return;
            }
        }
        setDeviceP2pConnect(e, device, checkMulticast);
    }

    private static void onCheckRetCode(CheckCallBack.OnRetryCallBack onRetryCallBack, SimpleLoadListener listener, int ret) {
        // A retry needs a non-null callback with count above 0. With no callback or count 0, every
        // code, including -10011 and -10025, goes to the listener.
        if (onRetryCallBack != null && onRetryCallBack.getCount() > 0) {
            // Only -10011 and -10025 are retryable; any other code, success included, ends the
            // call.
            if (ret == -10011 || ret == -10025)
                onRetryCallBack.onRetry(ret);
            else listener.onResult(ret);
        } else {
            listener.onResult(ret);
        }
    }

    /**
     * QvResult form of onCheckRetCode: same rules, but the whole result is forwarded.
     */
    private static void onCheckRetResult(CheckCallBack.OnRetryCallBack onRetryCallBack, LoadListener listener, QvResult result) {
        if (onRetryCallBack != null && onRetryCallBack.getCount() > 0) {
            int ret = result.getCode();
            if (ret == -10011 || ret == -10025)
                onRetryCallBack.onRetry(ret);
            else listener.onResult(result);
        } else {
            listener.onResult(result);
        }
    }

    private static void mapUnlockPasswordCode(LoadListener<Boolean> listener, int ret) {
        // 0 maps to true and -3 to false, so a wrong password is a normal answer. Any other code
        // comes back as an error result with no boolean value.
        if (ret == 0) listener.onResult(new QvResult<>(true));
        else if (ret == -3) listener.onResult(new QvResult<>(false));
        else listener.onResult(new QvResult<>(ret));
    }

    private void doCheckUnlockPassword(String password, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        // The password is encoded with EncodeDevicePassword before it is sent; callers pass the
        // plain value.
        api.checkUnlockPassword(device, QvEncrypt.EncodeDevicePassword(password), checkRet(listener, onRetryCallBack));
    }

    // Maps the device's error codes to SDK error codes
    private static void mapCloseDefenseZoneAlarmCode(SimpleLoadListener listener, int ret) {
        // -3 becomes -10010 and -8 becomes -10043; every other code, 0 included, passes through.
        if (ret == -3) {
            listener.onResult(-10010);
        } else if (ret == -8) {
            listener.onResult(-10043);
        } else {
            listener.onResult(ret);
        }
    }

    private void doCloseDefenseZoneAlarmTriggered(String password, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.closeDefenseZoneAlarmTriggered(device, QvEncrypt.EncodeDevicePassword(password),
                checkRet((SimpleLoadListener) ret -> mapCloseDefenseZoneAlarmCode(listener, ret), onRetryCallBack));
    }

    private static void onConfigWifiByApResult(SimpleLoadListener listener, QvResult result) {
        listener.onResult(result.getCode());
    }

    private static void onConfigWifiByApExResult(LoadListener listener, QvResult result) {
        // LAN search state is reset before the caller sees the result, so a search started from
        // the callback begins fresh.
        QvOnlineDeviceHelper.getInstance().lanSearchReset();
        listener.onResult(result);
    }

    private void doCreateFingerPrint(QvDeviceFingerPrintListInfo.FingerPrint item, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.createFingerPrint(device, item, checkRet(listener, onRetryCallBack));
    }

    private void doCreateProxCardUnlockInfo(QvDeviceCreateProxCardUnlockInfo unlockInfo, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.createProxCardUnlockInfo(device, unlockInfo, checkRet(listener, onRetryCallBack));
    }

    private void doCreateRFID(QvDeviceRFIDListInfo.RFID item, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.createRFID(device, item, checkRet(listener, onRetryCallBack));
    }

    private void doCreateSipParamInfo(QvDeviceCreateSIPParamInfo request, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.createSIPParamInfo(device, request, checkRet(listener, onRetryCallBack));
    }

    private void doCreateTempPwdUnlockInfo(QvDeviceCreateTempPwdUnlockInfo temporaryPwd, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.createTempPwdUnlockInfo(device, temporaryPwd, checkRet(listener, onRetryCallBack));
    }

    private void doCreateUnlockQrCodeInfo(String startTime, String endTime, QvDeviceCreateUnlockQrCodeInfo item, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.createUnlockQrCodeInfo(device, startTime, endTime, item, checkRet(listener, onRetryCallBack));
    }

    /**
     * The listener is not wrapped in checkRet, same as doAddBroadCastInfo.
     */
    private static void doDeleteBroadCastInfo(int type, DeviceBroadCastInfoContentRequest content, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deleteBroadCastInfo(device, type, content, listener);
    }

    private static void doDeleteDnakeUserManage(DnakeDeviceDeleteUserContent content, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deleteDnakeUserManage(device, content, listener);
    }

    private void doDeleteFaceUnlockInfo(List items, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deleteFaceUnlockInfo(device, items, checkRet(listener, onRetryCallBack));
    }

    private void doDeleteFingerPrintsInfo(List items, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deleteFingerPrintsInfo(device, items, checkRet(listener, onRetryCallBack));
    }

    private void doDeleteOnvifDevices(List items, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deleteOnvifDevices(device, items, checkRet(listener, onRetryCallBack));
    }

    private void doDeletePtzPreset(List items, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deletePTZPreset(device, items, checkRet(listener, onRetryCallBack));
    }

    private void doDeletePtzPresetWithIndex(List items, int index, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deletePTZPreset(device, items, index, checkRet(listener, onRetryCallBack));
    }

    private void doDeletePreset(int presetId, int pageIndex, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deletePreset(device, presetId, pageIndex, checkCgiRet(device, listener, onRetryCallBack));
    }

    private void doDeleteProxCardUnlockInfo(List proxCards, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deleteProxCardUnlockInfo(device, proxCards, checkRet(listener, onRetryCallBack));
    }

    private void doDeleteRfidsInfo(List items, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deleteRFIDsInfo(device, items, checkRet(listener, onRetryCallBack));
    }

    private void doDeleteRingtoneInfo(List items, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deleteRingtoneInfo(device, items, checkRet(listener, onRetryCallBack));
    }

    private void doDeleteSipParamInfo(List items, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deleteSIPParamInfo(device, items, checkRet(listener, onRetryCallBack));
    }

    private void doDeleteSmartSwitch(int deviceId, int outlet, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deleteSmartSwitch(device, deviceId, outlet, checkRet(listener, onRetryCallBack));
    }

    private void doDeleteTempPwdUnlockInfo(List items, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deleteTempPwdUnlockInfo(device, items, checkRet(listener, onRetryCallBack));
    }

    private void doDeleteUnlockQrCodes(List list, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deleteUnlockQrCodes(device, list, checkRet(listener, onRetryCallBack));
    }

    private void doDeleteVoiceInfo(List items, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deleteVoiceInfo(device, items, checkRet(listener, onRetryCallBack));
    }

    private void doDeviceHoldOpenUnlock(int mode, int enable, String mUmid, int doorHoldOpen, String description, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deviceHoldOpenUnlock(device, mode, enable, mUmid, doorHoldOpen, description, checkRet(listener, onRetryCallBack));
    }

    private void doDeviceSetLedState(boolean open, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deviceSetLedState(device, open, checkRet(listener, onRetryCallBack));
    }

    private void doDeviceUnlock(int doorIndex, int mode, String mUmid, String description, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        api.deviceUnlock(device, doorIndex, mode, mUmid, description, checkRet(listener, onRetryCallBack));
    }

    private static void onDeviceUnlockOnlyShortcutResult(SimpleLoadListener listener, QvResult result) {
        listener.onResult(result.getCode());
    }

    private void doDeviceUnlockOnlyShortcut(int doorIndex, int mode, String mUmid, SimpleLoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        // Same device call as doDeviceUnlock but with a null description.
        api.deviceUnlock(device, doorIndex, mode, mUmid, null, checkRet(listener, onRetryCallBack));
    }

    /**
     * Only a non-zero code reaches back.onFail. A zero code does nothing here, so success must be
     * reported somewhere else.
     */
    private static void reportFormatFailure(QvProgressCallBack back, QvResult result) {
        if (result.getCode() != 0) {
            back.onFail(result.getCode());
        }
    }

    /**
     * A zero code means the format request was accepted. Progress polling then starts with the
     * current wall-clock time as its time argument. Any other code ends the flow through onFail,
     * and no progress query is made.
     */
    private void onFormatStorageResult(String devUmid, int storageID, QvProgressCallBack back, int code) {
        if (code == 0) {
            getFormatProgress(devUmid, storageID, System.currentTimeMillis(), back);
        } else {
            back.onFail(code);
        }
    }

    /**
     * The format request goes through checkRet with the caller's retry callback. Its result is
     * handled by onFormatStorageResult, which either starts progress polling or reports the
     * failure.
     */
    private void callFormatDeviceStorage(int storageID, String devUmid, QvProgressCallBack back,
                                         QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {

        api.formatDeviceStorage(device, storageID,
                checkRet(
                        (SimpleLoadListener) code -> onFormatStorageResult(devUmid, storageID, back, code),
                        retryCallback));
    }

    /**
     * The listener goes straight to the API without checkRet, so this call gets no result check
     * and no retry. The same is true of the other static helpers that pass the listener through
     * unchanged.
     */
    private static void callGetAiEvent(int channel, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAiEvent(device, channel, listener);
    }

    private void callGetAlarmChannel(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmChannel(device, checkRet(listener, retryCallback));
    }

    private void callGetAlarmChannelByIndex(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmChannel(device, index, checkRet(listener, retryCallback));
    }

    private void callGetAlarmDetailConfig(int type, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {

        api.getAlarmConfig(device, type, checkRet(listener, retryCallback));
    }

    private void callGetAlarmDetailConfigRange(int type, int channel, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmConfig(device, type, channel, checkRet(listener, retryCallback));
    }

    private static void callGetAlarmDisarm(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmDisarm(device, listener);
    }

    private static void callGetAlarmDisarmNumber(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmDisarmNumber(device, listener);
    }

    private void callGetAlarmEventHandler(int type, int channel, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmEventHandler(device, type, channel, checkRet(listener, retryCallback));
    }

    private void callGetAlarmEventList(int channel, boolean isIpDevice, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        // This call uses checkCgiRet with the device, not checkRet. Keep the wrapper that matches
        // the request type when adding similar calls.
        api.getAlarmEventList(device, channel, isIpDevice, checkCgiRet(device, listener, retryCallback));
    }

    private void callGetAlarmEventListByCgi(int chn, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmEventListByCgi(device, chn, checkCgiRet(device, listener, retryCallback));
    }

    private void callGetAlarmInputInfo(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmInputInfo(device, index, checkCgiRet(device, listener, retryCallback));
    }

    private void callGetAlarmMotionDetectionV(int channelID, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmMotionDetectionV(device, channelID, checkCgiRet(device, listener, retryCallback));
    }

    private void callGetAlarmOutConfig(int type, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {

        api.getAlarmOutConfig(device, type, checkCgiRet(device, listener, retryCallback));
    }

    private void callGetAlarmProgram(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmProgram(device, checkRet(listener, retryCallback));
    }

    private void callGetAlarmProgramEx(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmProgramEx(device, checkRet(listener, retryCallback));
    }

    private void callGetAlarmRecord(QvSearchParam param, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmRecord(device, param, checkRet(listener, retryCallback));
    }

    private void callGetAlarmVideoLostV(int type, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmVideoLostV(device, type, checkCgiRet(device, listener, retryCallback));
    }

    private static void callGetAlarmVoiceConfig(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmVoiceConfig(device, index, listener);
    }

    private static void callGetAlarmVoiceFile(QvAlarmVoiceInfo info, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmVoiceFile(device, info, listener);
    }

    private static void callGetAlarmVoiceFileByIndex(int index, QvAlarmVoiceInfo info, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAlarmVoiceFile(device, index, info, listener);
    }

    private void callGetAllChannelType(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAllChannelType(device, checkRet(listener, retryCallback));
    }

    private void callGetAttachmentInfo(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAttachmentInfo(device, checkRet(listener, retryCallback));
    }

    private static void callGetAudioCodecInfo(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAudioCodecInfo(device, index, listener);
    }

    private static void callGetAudioConfig(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAudioConfig(device, index, listener);
    }

    private static void callGetAutoRebootConfig(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getAutoRebootConfig(device, listener);
    }

    private void callGetBabysitterState(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getBabysitterState(device, checkRet(listener, retryCallback));
    }

    private static void callGetBroadCastInfo(int type, int id, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getBroadCastInfo(device, type, id, listener);
    }

    private static void callGetBroadCastListInfo(int type, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getBroadCastListInfo(device, type, listener);
    }

    private static void callGetBroadCastPriority(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getBroadCastPriority(device, listener);
    }

    private static void callGetChannelManagement(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getChannelManagement(device, index, listener);
    }

    private void callGetChannelNum(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {

        api.getChannelNum(device, checkCgiRet(device, listener, retryCallback));
    }

    private void callGetChannelNumAlt(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getChannelNum(device, checkCgiRet(device, listener, retryCallback));
    }

    private void callGetChannelNumNew(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getChannelNumNew(device, checkCgiRet(device, listener, retryCallback));
    }

    private void callGetChannelNumNewNoCheckPort(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getChannelNumNew(device, checkCgiRet(device, listener, retryCallback));
    }

    private static void callGetChannelState(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getChannelState(device, listener);
    }

    private void callGetChannelType(int channel, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getChannelType(device, channel, checkRet(listener, retryCallback));
    }

    private void callGetCreateFingerPrintResult(String picID, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getCreateFingerPrintResult(device, picID, checkRet(listener, retryCallback));
    }

    private void callGetCreateRFIDResult(String picID, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getCreateRFIDResult(device, picID, checkRet(listener, retryCallback));
    }

    private void callGetDtmfInfo(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDTMFInfo(device, checkRet(listener, retryCallback));
    }

    private void callGetDeviceAbility(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceAbility(device, checkCgiRet(device, listener, retryCallback));
    }

    private void callGetDeviceAbilityByIndex(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceAbility(device, index, checkCgiRet(device, listener, retryCallback));
    }

    private void callGetDeviceAbilityInfo(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceAbilityInfo(device, checkRet(listener, retryCallback));
    }

    private void callGetDeviceAlarmEventList(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceAlarmEventList(device, checkCgiRet(device, listener, retryCallback));
    }

    private void callGetDeviceAlarmEventListByIndex(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceAlarmEventList(device, index, checkCgiRet(device, listener, retryCallback));
    }

    /**
     * Fetches all device info. For non-LT devices it also resolves the ability string, stores it
     * on the device (and in the DB in local mode), and starts a fish-eye OSD query when supported.
     * The listener is called exactly once on every path.
     */
    private void queryDeviceAllInfo(LoadListener listener, String uid, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        // LT devices get the raw listener. They skip checkRet, ability handling, persistence and
        // the fish-eye query.
        if (device.isLtDevice()) {
            api.getDeviceAllInfo(device, listener);
        } else {
            api.getDeviceAllInfo(device, checkRet(new LoadListener<QvDeviceAllInfo>() {
                @Override
                public void onResult(QvResult<QvDeviceAllInfo> result) {
                    if (result.retSuccess()) {
                        String deviceAblity = result.getResult().getDevAbility();
                        // This is built from the device's string first. It is replaced below when
                        // that string is empty.
                        QvDeviceAbility deviceAbility = new QvDeviceAbility(uid, deviceAblity);
                        // An empty ability string falls back to the cached abilities for this uid.
                        // The cached value is not written back to the device or the DB.
                        if (TextUtils.isEmpty(deviceAblity)) {
                            LogUtil.i("device ability is null");
                            QvDeviceCache deviceCache = QvVariates.getDeviceCache(uid);
                            // With no device string and no cache there is nothing to test for
                            // fish-eye support. The result is passed on unchanged, and the early
                            // return keeps onResult from firing a second time.
                            if (deviceCache == null) {
                                LogUtil.i("device cache ability is also null");
                                listener.onResult(result);
                                return;
                            }
                            deviceAbility = new QvDeviceAbility(uid, deviceCache.getAbilityInfo());
                        } else {
                            // Only a non-empty ability string from the device overwrites the
                            // device's transparent base data.
                            device.setTransparentBasedata(deviceAblity);
                            // In local mode the new ability string is also written into the stored
                            // device row, so later reads of that row see it.
                            if (device.isLocalMode()) {
                                QvDevice updateDevice = device;
                                QvDeviceBean_Table.updateDeviceBeanInfo(updateDevice, temp -> {
                                    LogUtil.i("update ip device(" + updateDevice.getUmid() + ") ability: " + deviceAblity);
                                    temp.setAbilityInfo(deviceAblity);
                                });
                            }
                        }

                        // 26: fish-eye support flag
                        if (deviceAbility.getSupportStatus(26)) {
                            LogUtil.i("support fish eye");
                            // This query runs in the background and is not awaited. The listener
                            // below is notified before it finishes. The OSD result is cached per
                            // uid only on success, and a failure is dropped silently.
                            api.getFishEyeDeviceOsdInfo(device, temp -> {
                                if (temp.retSuccess()) {
                                    LogUtil.i("query device Time Title Info success");
                                    QvCacheSpUtil.getInstance().setFishEyeOsd(uid, temp.getResult());
                                }
                            });
                        }
                    }
                    // This is reached both when the request failed and after a successful ability
                    // check. Either way the caller gets the original result object, not the
                    // ability data built here.
                    listener.onResult(result);
                }
            }, retryCallback));
        }
    }

    /**
     * The IoT variant forwards results through a method reference with no checkRet. Failures reach
     * the caller unchecked and are not retried.
     */
    private static void callGetDeviceAllInfoIot(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceAllInfoIot(device, listener::onResult);
    }

    /**
     * This variant has no checkRet wrapper, no LT branch and no DB update in local mode. Otherwise
     * it follows queryDeviceAllInfo: it falls back to the cached abilities, updates the device's
     * base data, and queries fish-eye OSD.
     */
    private void callGetDeviceAllInfoNew(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceAllInfo(device, new LoadListener<QvDeviceAllInfo>() {
            @Override
            public void onResult(QvResult<QvDeviceAllInfo> result) {
                if (result.retSuccess()) {
                    String deviceAblity = result.getResult().getDevAbility();
                    QvDeviceAbility deviceAbility = new QvDeviceAbility(device.getUmid(), deviceAblity);
                    // The empty-string fallback mirrors queryDeviceAllInfo. Without a cache entry
                    // the result goes out unchanged and the fish-eye check is skipped.
                    if (TextUtils.isEmpty(deviceAblity)) {
                        LogUtil.i("device ability is null");
                        QvDeviceCache deviceCache = QvVariates.getDeviceCache(device.getUmid());
                        if (deviceCache == null) {
                            LogUtil.i("device cache ability is also null");
                            listener.onResult(result);
                            // The early return keeps the listener from being called twice.
                            return;
                        }
                        deviceAbility = new QvDeviceAbility(device.getUmid(), deviceCache.getAbilityInfo());
                    } else {
                        device.setTransparentBasedata(deviceAblity);
                    }
                    // 26: fish-eye support flag
                    if (deviceAbility.getSupportStatus(26)) {
                        LogUtil.i("support fish eye");
                        // The OSD query goes through getDeviceApi(), not the api parameter. It
                        // runs without being awaited, and the result is cached only on success.
                        getDeviceApi().getFishEyeDeviceOsdInfo(device, temp -> {
                            if (temp.retSuccess()) {
                                LogUtil.i("query device Time Title Info success");
                                QvCacheSpUtil.getInstance().setFishEyeOsd(device.getUmid(), temp.getResult());
                            }
                        });
                    }
                }
                // The caller is notified on both success and failure, without waiting for the OSD
                // query.
                listener.onResult(result);
            }
        });
    }

    /**
     * The boxed ids are forwarded as given, including null.
     */
    private void callGetDeviceAutoUnlockInfo(Integer id, Integer type, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceAutoUnlockInfo(device, id, type, checkRet(listener, retryCallback));
    }

    private void callGetDeviceCallTimeInfo(Integer id, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceCallTimeInfo(device, id, checkRet(listener, retryCallback));
    }

    private static void callGetDeviceDdnsInfo(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceDDNSInfo(device, index, listener);
    }

    private static void callGetDeviceFillLightModeState(int type, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceFillLightModeState(device, type, listener);
    }

    private void callGetDeviceGeneralSettingInfo(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceGeneralSettingInfo(device, checkCgiRet(device, listener, retryCallback));
    }

    private void callGetDeviceGeneralSettingInfoByIndex(int type, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceGeneralSettingInfo(device, type, checkCgiRet(device, listener, retryCallback));
    }

    private void callGetDeviceIndicatorLed(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceIndicatorLed(device, checkCgiRet(device, listener, retryCallback));
    }

    private void callGetDeviceLightImmunity(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceLightImmunity(device, checkCgiRet(device, listener, retryCallback));
    }

    private static void callGetDeviceLightImmunityQv(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceLightImmunityQv(device, listener);
    }

    private void callGetDeviceLightInfo(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceLightInfo(device, checkRet(listener, retryCallback));

    }

    private void callGetDeviceNetWorkCloud(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceNetWorkCloud(device, checkRet(listener, retryCallback));

    }

    private void callGetDeviceNetWorkCloudQrcode(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceNetWorkCloudQrcode(device, checkRet(listener, retryCallback));

    }

    private static void callGetDeviceNetworkAccessControlInfo(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceNetworkAccessControlInfo(device, index, listener);
    }

    private static void callGetDeviceNetworkCloudInfo(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceNetworkCloudInfo(device, index, listener);
    }

    private static void callGetDeviceNetworkDot1xInfo(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceNetworkDot1xInfo(device, listener);
    }

    private static void callGetDeviceNetworkEmailInfo(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack retryCallback) {
        api.getDeviceNetworkEmailInfo(device, index, listener);
    }

    private static void requestDeviceNetworkHttpsStateInfo(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceNetworkHttpsStateInfo(device, channel, listener);
    }

    private static void requestDeviceNetworkMqttInfo(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceNetworkMqttInfo(device, listener);
    }

    private static void requestDeviceNetworkSipInfo(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceNetworkSipInfo(device, listener);
    }

    private static void requestDeviceNightVision(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceNightVision(device, listener);
    }

    private static void requestDevicePrivacyMode(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDevicePrivacyMode(device, listener);
    }

    private static void requestDevicePtzSpeed(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDevicePtzSpeed(device, listener);
    }

    private static void requestDeviceQrCode(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceQrCode(device, listener);
    }

    private void requestDeviceRecordConfigInfo(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        // The device is passed to checkCgiRet along with the listener and retry callback. This is
        // the only wrapper shape that gives the result checker access to the device.
        qdi.getDeviceRecordConfigInfo(device, channel, checkCgiRet(device, listener, callBack));
    }

    private void requestDeviceRecordConfigInfoEx(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceRecordConfigInfoEx(device, channel, checkCgiRet(device, listener, callBack));
    }

    private static void requestDeviceSecureAbilityInfo(int channel, String key, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceSecureAbilityInfo(device, channel, key, listener);
    }

    private static void requestDeviceSmartAreaIntrusion(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceSmartAreaIntrusion(device, channel, listener);
    }

    private static void requestDeviceSmartAreaLineCrossing(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceSmartAreaLineCrossing(device, channel, listener);
    }

    private static void requestDeviceSmartAreaRegionEntrance(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceSmartAreaRegionEntrance(device, channel, listener);
    }

    private static void requestDeviceSmartAreaRegionExiting(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceSmartAreaRegionExiting(device, channel, listener);
    }

    private static void requestDeviceSmartPlanInfo(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceSmartPlanInfo(device, channel, listener);
    }

    private void requestDeviceSmartSwitchInfo(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        // The listener is wrapped by checkRet, so this request goes through the retry callback
        // path.
        qdi.getDeviceSmartSwitchInfo(device, checkRet(listener, callBack));
    }

    private void requestDeviceSystemInfo(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        getDeviceApi().getDeviceSystemInfo(device, listener);
    }

    private void requestDeviceTimeTitle(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceTimeTitle(device, checkRet(listener, callBack));
    }

    private void requestDeviceTipSound(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceTipSound(device, checkRet(listener, callBack));
    }

    private static void requestDeviceUserAuthInfo(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceUserAuthInfo(device, channel, listener);
    }

    private static void requestDeviceUserGroupInfo(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceUserGroupInfo(device, channel, listener);
    }

    private static void requestDeviceUserInfo(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceUserInfo(device, channel, listener);
    }

    private static void requestDeviceWorkMode(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDeviceWorkMode(device, listener);
    }

    private static void requestDnakeUserCard(DnakeDeviceUserCardContent content, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDnakeUserCard(device, content, listener);
    }

    private static void requestDnakeUserManage(DnakeDeviceUserManageContent content, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDnakeUserManage(device, content, listener);
    }

    private static void requestDnakeUserPic(DnakeDeviceUserPicContent content, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDnakeUserPic(device, content, listener);
    }

    private static void requestDnakeUserQrCode(DnakeDeviceUserQrCodeContent content, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getDnakeUserQrCode(device, content, listener);
    }

    private void requestEnhancePtzRangeState(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getEnhancePtzRangeState(device, checkRet(listener, callBack));
    }

    private void requestFaceFileUrl(String path, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getFaceFileUrl(device, path, checkRet(listener, callBack));
    }

    /**
     * Channel and userId are forwarded as strings, and the listener is wrapped with checkRet.
     */
    private void requestFaceUnlockInfo(String channel, String userId, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getFaceUnlockInfo(device, channel, userId, checkRet(listener, callBack));
    }

    /**
     * The channel is a boxed Integer and is forwarded as is, so a null channel reaches
     * getFingerPrintList unchanged.
     */
    private void requestFingerPrintList(Integer fingerChannel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getFingerPrintList(device, fingerChannel, checkRet(listener, callBack));
    }

    private void requestFishEyeVSUAlarmProgram(int channel, int type, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getFishEyeVSUAlarmProgram(device, channel, type, checkRet(listener, callBack));
    }

    /**
     * The type selects between the video-lost and video-shelter queries on the device side. The
     * result goes through checkCgiRet.
     */
    private void requestFishEyeVideoLostOrVideoShelterInfo(int channel, int type, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getFishEyeVideoLostOrVideoShelterInfo(device, channel, type, checkCgiRet(device, listener, callBack));
    }

    /**
     * Reports failure only for a nonzero code. A zero return produces no callback at all, not a
     * success.
     */
    private static void notifyFormatProgressFailed(QvProgressCallBack callBack, int ret) {
        if (ret != 0) {//非0则回调失败
            callBack.onFail(ret);
        }
    }

    /**
     * Polls the storage format progress on the calling thread until it ends. The emitter gets 100
     * for each in-progress reading, then either 101 followed by completion, or an error. A
     * reconnect code completes the emitter without emitting a value.
     */
    private void pollFormatProgress(QvDeviceInterface qdi, QvDevice device, int type, CheckCallBack.OnRetryCallBack retryCallBack, ObservableEmitter<Integer> e) throws Exception {
        int ret;
        // A reading of 100 keeps the loop going. Any other value leaves it, except -10025, which
        // returns before the checks below.
        while (true) {
            try {
                Thread.sleep(1000);//每秒查询一次格式化进度
                // This is a blocking query, so with the sleep above the first reading comes about
                // one second after subscription.
                ret = qdi.getStorageFormatProcess(device, type);
            } catch (Exception ex) {
                // Any exception from sleeping or querying ends polling with an error. Whether the
                // subscriber then reports it or retries depends on whether its message parses as
                // an integer.
                LogUtil.e(ex.toString());
                EmitterUtils.onError(e, ex);
                return;
            }
            // On this code only retryCallBack is invoked. The subscriber's onComplete is empty, so
            // the progress callback hears nothing from this path.
            if (ret == -10025) {
                callRetry(retryCallBack);//尝试重连
                e.onComplete();
                return;
            }
            // Only 100 counts as in progress. Every other value, including unknown ones, ends the
            // loop and is handled below.
            if (ret != 100) {
                break;
            }
            e.onNext(ret);
        }
        // 101 表示格式化完成，-2 表示格式化失败
        if (ret == 101) {
            // 101 is emitted before completing so that the subscriber's onNext can report success.
            // Completion alone triggers no callback.
            e.onNext(ret);
            e.onComplete();
        } else if (ret == -2) {
            // A failed format is reported as -10017, not as -2. Any other ending value is passed
            // through as the error code.
            EmitterUtils.onError(e, -10017);
        } else {
            // Unrecognised codes reach the subscriber as that same number, so callBack.onFail
            // receives the device value unchanged.
            EmitterUtils.onError(e, ret);
        }
    }

    /**
     * Runs the poll loop and maps its results onto the progress callback. startTime carries the
     * time of the last received data across restarts, so the 30 second timeout is not reset by a
     * retry.
     */
    private void subscribeFormatProgress(int type, long startTime, QvProgressCallBack callBack, String deviceUid, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
        // subscribeOn(io) keeps the one-second sleeps and the blocking queries off the main
        // thread. observeOn(mainThread) makes every callBack call arrive on the main thread.
        Observable.<Integer>create(e -> pollFormatProgress(qdi, device, type, retryCallBack, e))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Integer>() {
            // This starts from the caller's startTime, not from now. A chain of retries therefore
            // shares one timeout window.
            private long currentTime = startTime;

            @Override
            public void onSubscribe(@NonNull Disposable d) {
            }

            @Override
            public void onNext(@NonNull Integer integer) {
                // Both 100 and 101 refresh the timestamp, so the timeout measures time since the
                // last reading, not total format time.
                currentTime = System.currentTimeMillis();//这时候认为有数据返回
                if (integer.intValue() == 101) {
                    callBack.onSuccess();
                } else {
                    // Only 100 and 101 are ever emitted, so the progress value reported here is
                    // always 100.
                    callBack.onProgress(100);
                }
            }

            @Override
            public void onError(@NonNull Throwable e) {
                Integer integer;
                try {
                    // A numeric message is taken as a device error code and reported at once. A
                    // null or non-numeric message makes parseInt throw and falls through to the
                    // timeout or retry logic.
                    integer = Integer.parseInt(e.getMessage());
                } catch (Exception ex) {
                    LogUtil.e(ex.toString());
                    integer = null;
                }
                if (integer != null) {
                    callBack.onFail(integer);
                    return;
                }
                // For example, with the last data at t, an unparsable error at t+31000 ms fails
                // with -103, while one at t+5000 ms schedules another query.
                if (System.currentTimeMillis() - currentTime > 30000) {//大于30秒则认为超时
                    callBack.onFail(-103);
                    return;
                }
                LogUtil.i("retry");
                RxJavaUtils.Wait(1, () -> {
                    // Restarts polling with the current timestamp rather than a fresh one, so the
                    // 30 second limit keeps counting from the last reading.
                    getFormatProgress(deviceUid, type, currentTime, callBack);//重新查询
                });
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void requestFpsEx(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getFpsEx(device, checkRet(listener, callBack));
    }

    private void requestFpsRangeInfo(String channel, String streamType, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        // Channel and stream type are strings here, unlike the int channels used by most wrappers.
        // They are forwarded without conversion.
        qdi.getFpsRangeInfo(device, channel, streamType, checkCgiRet(device, listener, callBack));
    }

    private void requestHardwareInfo(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getHardwareInfo(device, checkRet(listener, callBack));
    }

    private static void requestHdrConfig(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getHdrConfig(device, listener);
    }

    private void requestIAlarmDetailConfig(int channel, int alarmType, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getIAlarmConfig(device, channel, alarmType, checkRet(listener, callBack));
    }

    private static void requestIndicatorLedSwitch(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getIndicatorLedSwitch(device, listener);
    }

    private static void requestIotSoundLightConfig(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getIotSoundLightConfig(device, channel, listener);
    }

    private static void requestIpAddDeviceOnLineState(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getIpAddDeviceOnLineState(device, listener);
    }

    private static void requestIpDeviceHeader(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getIpDeviceHeader(device, listener);
    }

    private static void requestIpcNewAlarmOutConfig(int elementType, String token, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getIpcNewAlarmOutConfig(device, elementType, token, listener);
    }

    /**
     * This overload puts model in the elementType position and sends an empty token. The result is
     * routed through the same interface method as the token-based overload.
     */
    private static void requestIpcNewAlarmOutConfig(int model, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getIpcNewAlarmOutConfig(device, model, "", listener);
    }

    private static void requestIsSupportAlarmVoiceInfo(int debugInfoType, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getIsSupportAlarmVoiceInfo(device, debugInfoType, listener);
    }

    private static void requestIsSupportFillLightModeInfo(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getIsSupportFillLightModeInfo(device, channel, listener);
    }

    private void requestIsSupportSmartLight(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getIsSupportSmartLight(device, channel, checkCgiRet(device, listener, callBack));
    }

    private void requestLockConfigInfo(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getLockConfigInfo(device, checkRet(listener, callBack));
    }

    private void requestNameplateFilterInfo(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getNameplateFilterInfo(device, checkRet(listener, callBack));
    }

    private void requestNetWorkNtpInfo(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getNetWorkNtpInfo(device, channel, checkRet(listener, callBack));
    }

    private void requestNetworkConfig(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getNetworkConfig(device, checkRet(listener, callBack));
    }

    private static void requestNewAlarmOutConfig(int elementType, String token, String strKey, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getNewAlarmOutConfig(device, elementType, token, strKey, listener);
    }

    /**
     * Like the IPC variant, this puts model in the elementType position, with empty token and key
     * strings.
     */
    private static void requestNewAlarmOutConfig(int model, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getNewAlarmOutConfig(device, model, "", "", listener);
    }

    private static void requestNvrIsSupportFillLightModeInfo(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getNvrIsSupportFillLightModeInfo(device, channel, listener);
    }

    private static void requestObjectDetection(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getObjectDetection(device, channel, listener);
    }

    private void requestOnvifDevices(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getOnvifDevices(device, checkRet(listener, callBack));
    }

    private void requestOnvifPwd(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getOnvifPwd(device, checkRet(listener, callBack));
    }

    private void requestPIRConfig(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getPIRConfig(device, checkRet(listener, callBack));
    }

    private void requestPTZPreset(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getPTZPreset(device, checkRet(listener, callBack));
    }

    /**
     * The channel overload calls the channel form of getPTZPreset. The overload without a channel
     * calls the form that takes only the device.
     */
    private void requestPTZPreset(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getPTZPreset(device, channel, checkRet(listener, callBack));
    }

    private void requestPTZPresetAllInfo(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getPTZPresetAllInfo(device, checkRet(listener, callBack));
    }

    /**
     * The channel overload mirrors requestPTZPreset. Both forms wrap the listener with checkRet.
     */
    private void requestPTZPresetAllInfo(int channel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getPTZPresetAllInfo(device, channel, checkRet(listener, callBack));
    }

    private static void requestPreviewPlayAlarmAudio(int debugInfoType, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getPlayAlarmAudio(device, debugInfoType, listener);
    }

    private void requestPrivatePassword(String apartment, String num, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getPrivatePassword(device, apartment, num, checkRet(listener, callBack));
    }

    private void requestProxCardUnlockInfo(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getProxCardUnlockInfo(device, checkRet(listener, callBack));
    }

    private static void requestPushMessageInfo(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getPushMessageInfo(device, listener);
    }

    /**
     * As with the fingerprint list, a null cardChannel is passed through to getRFIDList without
     * any check.
     */
    private void requestRFIDList(Integer cardChannel, LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        qdi.getRFIDList(device, cardChannel, checkRet(listener, callBack));
    }

    /**
     * The stream counts are logged only on success. The listener receives every result unchanged,
     * success or not.
     */
    private void lambdaGetRecord(boolean flag, QvSearchParam qvSearchParam, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getRecord(device, flag, qvSearchParam, checkRet(new LoadListener<QvSearchMedia>() {
            @Override
            public void onResult(QvResult<QvSearchMedia> result) {
                if (result.retSuccess()) {
                    LogUtil.i("find record list, main stream count: " + result.getResult().getMainStreamCount() +
                            " ,sub stream count: " + result.getResult().getSubStreamCount());
                }
                listener.onResult(result);
            }
        }, callBack));
    }

    private void lambdaGetRecordFileUrl(QvMediaFile file, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getRecordFileUrl(device, file, checkRet(listener, callBack));
    }

    /**
     * String-based search overload, checked with checkRet rather than checkCgiRet.
     */
    private void lambdaGetRecordSearch(String cond, int cond1, String recordNo, String recordNo1, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getRecordSearch(device, cond, cond1, recordNo, recordNo1, checkRet(listener, callBack));
    }

    /**
     * Time-based search overload. Its result is checked with checkCgiRet, which unlike checkRet
     * also receives the device.
     */
    private void lambdaGetRecordSearchCgi(long time, int videoChannel, int recordSource, int streamId, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getRecordSearch(device, time, videoChannel, recordSource, streamId, checkCgiRet(device, listener, callBack));
    }

    private void lambdaGetResetInfo(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getResetInfo(device, checkRet(listener, callBack));
    }

    private void lambdaGetResetInfoAlt(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getResetInfo(device, checkRet(listener, callBack));
    }

    private void lambdaGetRingtoneFileUrl(String filePath, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getRingtoneFileUrl(device, filePath, checkRet(listener, callBack));
    }

    private void lambdaGetSipParamList(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getSIPParamList(device, checkRet(listener, callBack));
    }

    /**
     * The listener goes straight to the api, so the result skips checkRet and the retry callback
     * is not involved.
     */
    private static void lambdaGetSearchSmart(GetSearchSmartContent getSearchSmartContent, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getSearchSmart(device, getSearchSmartContent, listener);
    }

    private void lambdaGetShareNvrAlarmInputInfo(int cmd, int type, boolean isWlan, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getShareNvrAlarmInputInfo(device, cmd, type, isWlan, checkCgiRet(device, listener, callBack));
    }

    private void lambdaGetSmartLightInfo(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getSmartLightInfo(device, checkRet(listener, callBack));
    }

    private void lambdaGetSmartLightInfoByIndex(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getSmartLightInfo(device, index, checkRet(listener, callBack));
    }

    /**
     * Result reaches the listener directly, without checkRet.
     */
    private static void lambdaGetSoundLightConfig(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getSoundLightConfig(device, index, listener);
    }

    /**
     * Result reaches the listener directly, without checkRet.
     */
    private static void lambdaGetSoundLightConfigWithIndex(int channel, int times, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getSoundLightConfig(device, channel, times, listener);
    }

    private void lambdaGetStorageInfo(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getStorageInfo(device, checkCgiRet(device, listener, callBack));
    }

    private void lambdaGetStorageInfoByIndex(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getStorageInfo(device, index, checkCgiRet(device, listener, callBack));
    }

    private void lambdaGetSystemAudioAbility(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getSystemAudioAbility(device, checkCgiRet(device, listener, callBack));
    }

    private void lambdaGetSystemAudioAbilityByIndex(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getSystemAudioAbility(device, index, checkCgiRet(device, listener, callBack));
    }

    private void lambdaGetSystemInfo(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getSystemInfo(device, checkCgiRet(device, listener, callBack));
    }

    private void lambdaGetSystemInfoByIndex(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getSystemInfo(device, index, checkCgiRet(device, listener, callBack));
    }

    /**
     * The CGI variant of getSystemInfo is wrapped with checkRet, while the other getSystemInfo
     * overloads use checkCgiRet.
     */
    private void lambdaGetSystemInfoByCgi(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getSystemInfoByCgi(device, index, checkRet(listener, callBack));
    }

    /**
     * Both values are boxed Integers and are handed to the api as is.
     */
    private void lambdaGetTempPwdUnlockInfo(Integer channelNum, Integer lockNum, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getTempPwdUnlockInfo(device, channelNum, lockNum, checkRet(listener, callBack));
    }

    private void lambdaGetUnlockQrCodeInfo(String apartment, String house, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getUnlockQrCodeInfo(device, apartment, house, checkRet(listener, callBack));
    }

    private void lambdaGetUpgradeProcess(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getUpgradeProcess(device, checkRet(listener, callBack));
    }

    private void lambdaGetUpgradeProcessByIndex(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getUpgradeProcess(device, index, checkRet(listener, callBack));
    }

    private void lambdaGetUpgradeStatus(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getUpgradeStatus(device, checkRet(listener, callBack));
    }

    private void lambdaGetUpgradeStatusByIndex(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getUpgradeStatus(device, index, checkRet(listener, callBack));
    }

    private void lambdaGetUpgradeVersion(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getUpgradeVersion(device, checkRet(listener, callBack));
    }

    private void lambdaGetUpgradeVersionByIndex(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getUpgradeVersion(device, index, checkRet(listener, callBack));
    }

    private void lambdaGetUploadRingtoneList(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getUploadRingtoneList(device, checkRet(listener, callBack));
    }

    private void lambdaGetVsuAlarmProgram(int channel, int programType, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getVSUAlarmProgram(device, channel, programType, checkRet(listener, callBack));
    }

    /**
     * Truen variant of getVSUAlarmProgram. It takes the same two ints and the same checkRet
     * wrapping.
     */
    private void lambdaGetVsuAlarmProgramTruen(int channel, int programType, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getVSUAlarmProgramTruen(device, channel, programType, checkRet(listener, callBack));
    }

    private void lambdaGetVideoConfigurationFpsInfo(QvChannelFpsInfo.Content content, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getVideoConfigurationFPSInfo(device, content, checkCgiRet(device, listener, callBack));
    }

    private void lambdaGetVideoConfigurationFpsInfoByIndex(int index, QvChannelFpsInfo.Content content, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getVideoConfigurationFPSInfo(device, index, content, checkCgiRet(device, listener, callBack));
    }

    /**
     * flag is a boxed Boolean and is handed to the api as is.
     */
    private void lambdaGetVideoConfigurationInfo(Boolean flag, String param, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getVideoConfigurationInfo(device, flag, param, checkCgiRet(device, listener, callBack));
    }

    /**
     * Result reaches the listener directly, without checkRet.
     */
    private static void lambdaGetVideoEncryptionInfo(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getVideoEncryptionInfo(device, listener);
    }

    private void lambdaGetVideoLostOrVideoShelterInfo(int channelId, int alarmType, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getVideoLostOrVideoShelterInfo(device, channelId, alarmType, checkCgiRet(device, listener, callBack));
    }

    /**
     * Result reaches the listener directly, without checkRet.
     */
    private static void lambdaGetVideoSurveillance(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getVideoSurveillance(device, index, listener);
    }

    private void lambdaGetVoiceFileUrl(QvDeviceVoiceInfo.File file, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getVoiceFileUrl(device, file, checkRet(listener, callBack));
    }

    private void lambdaGetVoiceInfo(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getVoiceInfo(device, checkRet(listener, callBack));
    }

    private void lambdaGetVolumeInfo(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getVolumeInfo(device, checkRet(listener, callBack));
    }

    /**
     * Result reaches the listener directly, without checkRet, unlike the getVsuNetworkConfig
     * overloads.
     */
    private static void lambdaGetVsuNetworkAllConfigInfo(String action, int type, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getVsuNetworkAllConfigInfo(device, action, type, listener);
    }

    private void lambdaGetVsuNetworkConfig(String param, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getVsuNetworkConfig(device, param, checkRet(listener, callBack));
    }

    private void lambdaGetVsuNetworkConfigWithIndex(String param, int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getVsuNetworkConfig(device, param, index, checkRet(listener, callBack));
    }

    private void lambdaGetWifiList(LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getWifiList(device, checkRet(listener, callBack));
    }

    private void lambdaGetFishEyeAlarmMotionDetectionV(int index, LoadListener listener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.getfishEyeAlarmMotionDetectionV(device, index, checkCgiRet(device, listener, callBack));
    }

    /**
     * Login result goes straight to the listener, with no checkRet wrapping.
     */
    private static void lambdaLoginDevice(String param, int value, SimpleLoadListener simpleLoadListener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.loginDevice(device, param, value, simpleLoadListener);
    }

    /**
     * Logout result goes straight to the listener, with no checkRet wrapping.
     */
    private static void lambdaLogoutDevice(String param, int value, SimpleLoadListener simpleLoadListener, QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        api.logoutDevice(device, param, value, simpleLoadListener);
    }

    private static void setAuthCodeOnBean(String authCode, QvDeviceBean bean) {
        bean.setAuthCode(authCode);
    }

    /**
     * Maps the device result of a non-Lt auth-code change. The caller passes the old password as
     * authCode, so that is what keys the cache removal below. -24 becomes -10010, and every other
     * code, 0 included, goes through unchanged. The listener is called exactly once whatever the
     * code.
     */
    private static void handleModifyAuthCodeResult(QvDevice device, String password, String authCode, SimpleLoadListener listener, int resultCode) {
        int result = resultCode;
        switch (resultCode) {
            case -24:
                result = -10010;
                break;
            case 0:
                // On success the in-memory device always takes the new password. The cached IP
                // entry and the stored bean are only touched in local mode.
                device.setAuthCode(password);
                if (device.isLocalMode()) {
                    // The cache entry is keyed by the encoded previous password, so that value,
                    // not the new one, is what removes it.
                    QvCacheSpUtil.getInstance().removeAppDeviceIpDataCache(device.getIp(), QvEncrypt.EncodeDevicePassword(authCode));
                    QvDeviceBean_Table.updateDeviceBeanInfo(device, bean -> setAuthCodeOnBean(password, bean));
                }
        }
        listener.onResult(result);

    }

    private void modifyAuthCodeWithRetry(String oldPassword, String newPassword, SimpleLoadListener listener,
                                        QvDeviceInterface api, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        // A null or empty account id falls back to "0".
        String account = TextUtils.isEmpty(SDKVariates.ACCOUNT_ID) ? "0" : SDKVariates.ACCOUNT_ID;
        // Lt devices get the caller's listener directly. There is no checkRet wrapping and no -24
        // remapping, and the auth code and local cache are not updated on success.
        if (device.isLtDevice()) {
            api.modifyAuthCode(device, account, oldPassword, newPassword, listener);
        } else {
            api.modifyAuthCode(device, account, oldPassword, newPassword, checkRet((SimpleLoadListener) result ->
                    handleModifyAuthCodeResult(device, newPassword, oldPassword, listener, result), callBack));
        }
    }

    private static void setAuthCodeOnBeanCopy(String authCode, QvDeviceBean bean) {
        bean.setAuthCode(authCode);
    }

    /**
     * Same mapping as handleModifyAuthCodeResult: -24 becomes -10010, and on 0 the device, cache
     * and bean are updated before the listener runs.
     */
    private static void handleModifyAuthCodeResultCopy(QvDevice device, String password, String authCode, SimpleLoadListener listener, int resultCode) {
        int result = resultCode;
        switch (resultCode) {
            case -24:
                result = -10010;
                break;
            case 0:
                device.setAuthCode(password);
                if (device.isLocalMode()) {
                    QvCacheSpUtil.getInstance().removeAppDeviceIpDataCache(device.getIp(), QvEncrypt.EncodeDevicePassword(authCode));
                    QvDeviceBean_Table.updateDeviceBeanInfo(device, bean -> setAuthCodeOnBeanCopy(password, bean));
                }
        }
        listener.onResult(result);
    }

    /**
     * Variant with a boolean isPreview. The Lt path ignores isPreview.
     */
    private void modifyAuthCodeWithRetryAndFlag(String oldPassword, String newPassword, SimpleLoadListener listener,
                                               boolean isPreview, QvDeviceInterface api, QvDevice device,
                                               CheckCallBack.OnRetryCallBack callBack) {
        String account = TextUtils.isEmpty(SDKVariates.ACCOUNT_ID) ? "0" : SDKVariates.ACCOUNT_ID;
        if (device.isLtDevice()) {
            api.modifyAuthCode(device, account, oldPassword, newPassword, listener);
        } else {
            api.modifyAuthCode(device, account, oldPassword, newPassword, isPreview, checkRet((SimpleLoadListener) result ->
                    handleModifyAuthCodeResultCopy(device, newPassword, oldPassword, listener, result), callBack));
        }
    }

    /**
     * Runs inside the bean update. Non-IoT devices only get the auth code written to the bean.
     */
    private static void setAuthCodeAndPasswordOnBean(String authCode, QvDevice device, QvDeviceAbility deviceAbility, QvDeviceBean bean) {
        bean.setAuthCode(authCode);
        if (device.isIotDevice()) {
            // When ability data is missing, the plain auth code is stored. The encoded form is
            // used only when the ability is present and reports support status 24. The device and
            // the bean get the same value, so they stay in step.
            boolean isEncode = deviceAbility != null && deviceAbility.getSupportStatus(24);
            device.setPassword(isEncode ? QvEncrypt.EncodeDevicePassword(authCode) : authCode);
            bean.setPassword(isEncode ? QvEncrypt.EncodeDevicePassword(authCode) : authCode);
            // The cache is built only after setPassword, so it holds the newly stored password,
            // encoded or plain, together with the current data key and expiry. Moving this line
            // above the setPassword call would cache the previous password instead.
            device.setModifyDevicePasswordCache(new ModifyDevicePasswordCache(device.getPassword(), device.getDataEncodeKey(), authCode, device.getPwdExpiredTime()));
        }
    }

    /**
     * Same result mapping as handleModifyAuthCodeResult. In local mode it also refreshes the
     * password of IoT devices and records a ModifyDevicePasswordCache. The parameter order matches
     * the names here: new password first, then old.
     */
    private static void handleModifyAuthCodeResultWithCache(
            QvDevice device,
            String newPassword,
            String oldPassword,
            SimpleLoadListener listener, int result) {
        switch (result) {
            case -24:
                result = -10010;
                break;
            case 0:
                device.setAuthCode(newPassword);
                if (device.isLocalMode()) {
                    // The ability is read once, before the bean update, and captured by the
                    // lambda. A null ability is treated as "store unencoded".
                    QvDeviceAbility deviceAbility = QvOpenSDK.getInstance().getDeviceAbility(device);
                    QvCacheSpUtil.getInstance().removeAppDeviceIpDataCache
                            (device.getIp(), QvEncrypt.EncodeDevicePassword(oldPassword));
                    QvDeviceBean_Table.updateDeviceBeanInfo(device, deviceBean ->
                            setAuthCodeAndPasswordOnBean(newPassword, device, deviceAbility, deviceBean));
                }
                break;
        }

        listener.onResult(result);
    }

    /**
     * Variant with an int isPreview whose success path records a ModifyDevicePasswordCache. The Lt
     * path ignores isPreview.
     */
    private void modifyAuthCodeWithRetryIndex(String oldPassword, String newPassword, SimpleLoadListener listener,
                                              int isPreview, QvDeviceInterface api, QvDevice device,
                                              CheckCallBack.OnRetryCallBack callBack) {

            String account = TextUtils.isEmpty(SDKVariates.ACCOUNT_ID) ? "0" : SDKVariates.ACCOUNT_ID;
            if (device.isLtDevice()) {
                api.modifyAuthCode(device, account, oldPassword, newPassword, listener);
            } else {
                api.modifyAuthCode(device, account, oldPassword, newPassword, isPreview, checkRet((SimpleLoadListener) result ->
                        handleModifyAuthCodeResultWithCache(device, newPassword, oldPassword, listener, result), callBack));
            }
    }

    /**
     * Same as setAuthCodeAndPasswordOnBean, but it leaves the device's ModifyDevicePasswordCache
     * untouched.
     */
    private static void setAuthCodeAndPasswordOnBeanNoCache(String authCode, QvDevice device, QvDeviceAbility deviceAbility, QvDeviceBean bean) {
        bean.setAuthCode(authCode);
        if (device.isIotDevice()) {
            boolean isEncode = deviceAbility != null && deviceAbility.getSupportStatus(24);
            device.setPassword(isEncode ? QvEncrypt.EncodeDevicePassword(authCode) : authCode);
            bean.setPassword(isEncode ? QvEncrypt.EncodeDevicePassword(authCode) : authCode);
        }
    }

    /**
     * Same as handleModifyAuthCodeResultWithCache, except no ModifyDevicePasswordCache is
     * recorded. As above, authCode receives the old password.
     */
    private static void handleModifyAuthCodeResultNoCache(
            QvDevice device,
            String password,
            String authCode,
            SimpleLoadListener listener, int result) {
        switch (result) {
            case -24:
                result = -10010;
                break;
            case 0:
                device.setAuthCode(password);
                if (device.isLocalMode()) {
                    QvDeviceAbility deviceAbility = QvOpenSDK.getInstance().getDeviceAbility(device);
                    QvCacheSpUtil.getInstance().removeAppDeviceIpDataCache
                            (device.getIp(), QvEncrypt.EncodeDevicePassword(authCode));
                    QvDeviceBean_Table.updateDeviceBeanInfo(device, deviceBean ->
                            setAuthCodeAndPasswordOnBeanNoCache(password, device, deviceAbility, deviceBean));
                }
                break;
        }

        listener.onResult(result);
    }

    /**
     * Variant that also sends a type. The Lt path ignores both type and isPreview.
     */
    private void modifyAuthCodeWithRetryAll(String oldPassword, String newPassword, SimpleLoadListener listener,
                                              String type, int isPreview, QvDeviceInterface api, QvDevice device,
                                              CheckCallBack.OnRetryCallBack callBack) {
        String account = TextUtils.isEmpty(SDKVariates.ACCOUNT_ID) ? "0" : SDKVariates.ACCOUNT_ID;
        if (device.isLtDevice()) {
            api.modifyAuthCode(device, account, oldPassword, newPassword, listener);
        } else {
            api.modifyAuthCode(device, account, oldPassword, newPassword, type, isPreview, checkRet((SimpleLoadListener) result ->
                    handleModifyAuthCodeResultNoCache(device, newPassword, oldPassword, listener, result), callBack));
        }
    }

	/**
	 * The listener goes to the device unwrapped, so no retry check runs on this call even though a
	 * retry callback is passed in. The static helpers below that forward the listener directly
	 * behave the same way.
	 */
	private static void requestModifyBroadCastInfo(int broadType, DeviceBroadCastInfoContentRequest content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.modifyBroadCastInfo(device, broadType, content, listener);
	}

	/**
	 * Results pass through checkRet first, which pairs modifyCallback with the retry callback
	 * before the device sees it.
	 */
	private void requestModifyDeviceRoomLightName(List lightModifyRequest, SimpleLoadListener modifyCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.modifyDeviceRoomLightName(device, lightModifyRequest, checkRet(modifyCallback, retryCallBack1));
	}

	private void requestModifyDeviceRoomName(List roomNames, SimpleLoadListener modifyCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.modifyDeviceRoomName(device, roomNames, checkRet(modifyCallback, retryCallBack1));
	}

	private void requestModifyFaceUnlockInfo(QvDeviceFaceUnlockListInfo.Facepics modifyRequest, SimpleLoadListener modifyCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.modifyFaceUnlockInfo(device, modifyRequest, checkRet(modifyCallback, retryCallBack1));
	}

	private void requestModifyRFIDInfo(QvDeviceRFIDListInfo.RFID rfidInfo, SimpleLoadListener modifyCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.modifyRFIDInfo(device, rfidInfo, checkRet(modifyCallback, retryCallBack1));
	}

	private void requestModifyRingtoneInfo(String ringId, String name, SimpleLoadListener modifyCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.modifyRingtoneInfo(device, ringId, name, checkRet(modifyCallback, retryCallBack1));
	}

	private void requestModifySIPParamInfo(QvDeviceCreateSIPParamInfo sipParamInfo, SimpleLoadListener modifyCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.modifySIPParamInfo(device, sipParamInfo, checkRet(modifyCallback, retryCallBack1));
	}

	private void requestModifySmartSwitchName(QvDeviceModifySmartSwitchName modifyRequest, SimpleLoadListener modifyCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.modifySmartSwitchName(device, modifyRequest, checkRet(modifyCallback, retryCallBack1));
	}

	// A result of -3 is reported as -10010.
	private static void mapModifyUnlockPasswordCode(SimpleLoadListener modifyCallback, int code) {
		// Only -3 is rewritten; every other code, success included, reaches modifyCallback
		// unchanged.
		if(code == -3) {
			modifyCallback.onResult(-10010);
		} else {
			modifyCallback.onResult(code);
		}
	}

	private void requestModifyUnlockPassword(String oldPassword, String newPassword, SimpleLoadListener modifyCallback, QvDeviceInterface qdi, QvDevice device1, CheckCallBack.OnRetryCallBack retryCallBack1) {
		// The retry check wraps the remapping listener, so it receives the device's raw code and
		// only what then reaches modifyCallback has -3 turned into -10010. Swapping the nesting
		// would make the retry check see -10010 instead of -3.
		qdi.modifyUnlockPassword(device1, oldPassword, newPassword, checkRet((SimpleLoadListener) code -> mapModifyUnlockPasswordCode(modifyCallback, code), retryCallBack1));
	}

	private void requestModifyUnlockQrCodeName(QvDeviceModifyUnlockQrCodeName unlockQrCodeName, SimpleLoadListener modifyCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.modifyUnlockQrCodeName(device, unlockQrCodeName, checkRet(modifyCallback, retryCallBack1));
	}

	private void requestModifyVoiceInfoName(List modifyRequest, SimpleLoadListener modifyCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.modifyVoiceInfoName(device, modifyRequest, checkRet(modifyCallback, retryCallBack1));
	}

	private void requestPtzReSet(int channel, SimpleLoadListener ptzReSetCallback, QvDeviceInterface qdi, QvDevice device1, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.ptzReSet(device1, channel, checkRet(ptzReSetCallback, retryCallBack1));
	}

	/**
	 * The listener is forwarded directly; the retry callback has no effect on this query.
	 */
	private static void requestDeviceFisheyeState(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.getDeviceFisheyeState(device, listener);
	}

	/**
	 * Builds the request from the device's audio ability and returns the pending source without
	 * subscribing; nothing reaches the device until the caller subscribes.
	 */
	private static ObservableSource fetchNewSystemAbilityInfo(QvDevice device, DeviceApi api) throws Exception {
		return api.getNewSystemAbilityInfo(DeviceRequestHelp.getSystemAudioAbility(device));
	}

	private void requestResetOpenDoorPassword(String oldPassword, String newPassword, SimpleLoadListener resetCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		// Both passwords go through QvEncrypt.EncodeDevicePassword before they leave this method,
		// so callers pass them as entered; encoding them beforehand would encode them twice.
		// modifyUnlockPassword, by contrast, forwards its passwords unchanged.
		qdi.resetOpenDoorPassword(device, QvEncrypt.EncodeDevicePassword(oldPassword), QvEncrypt.EncodeDevicePassword(newPassword), checkRet(resetCallback, retryCallBack1));
	}

	private static void requestSetAiEvent(DeviceAiEventContent aiEvent, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAiEvent(device, aiEvent, listener);
	}

	private void requestSetAlarmChannel(String sn, String ch, SimpleLoadListener setCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmChannel(device, sn, ch, checkRet(setCallback, retryCallBack1));
	}

	private void requestSetAlarmDetailConfig(QvAlarmConfig alarmConfig, SimpleLoadListener setCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmConfig(device, alarmConfig, checkRet(setCallback, retryCallBack1));
	}

	/**
	 * The retry callback is ignored here and the listener is handed over as is, so a failed disarm
	 * is reported once, without a retry check.
	 */
	private static void requestSetAlarmDisarm(SetAlarmDisarmRequest setAlarmDisarmRequest, SimpleLoadListener setAlarmDisarmRequestListener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack checkCallBack) {
		qdi.setAlarmDisarm(device, setAlarmDisarmRequest, setAlarmDisarmRequestListener);
	}

	/**
	 * Uses checkCgiRet, which unlike checkRet also takes the device, so the result check here
	 * depends on the device as well as the code.
	 */
	private void requestSetAlarmEventHandler(int eventType, int operation, AlarmEventhandlerContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmEventHandler(device, eventType, operation, content, checkCgiRet(device, listener, retryCallBack1));
	}

	private void requestSetAlarmEventList(int alarmId, List newEvent, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmEventList(device, alarmId, newEvent, checkRet(listener, retryCallBack1));
	}

	/**
	 * Sets alarm input without an index; the overload below adds one and otherwise forwards
	 * identically.
	 */
	private void requestSetAlarmInputInfo(QvAlarmInputInfo alarmInfo, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmInputInfo(device, alarmInfo, checkCgiRet(device, listener, retryCallBack1));
	}

	/**
	 * Same as the index-free form, with the index passed to the device interface ahead of the
	 * alarm info.
	 */
	private void requestSetAlarmInputInfoForChannel(int index, QvAlarmInputInfo alarmInfo, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmInputInfo(device, index, alarmInfo, checkCgiRet(device, listener, retryCallBack1));
	}

	/**
	 * Goes through checkCgiRet with the device, like the other motion detection setters.
	 */
	private void requestSetAlarmMotionDetectionContentSupportMutex(QvAlarmMotionDetectionVInfo vInfo, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmMotionDetectionContentSupportMutex(device, vInfo, checkCgiRet(device, listener, retryCallBack1));
	}

	private void requestSetAlarmMotionDetectionV(QvAlarmMotionDetectionVInfo vInfo, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmMotionDetectionV(device, vInfo, checkCgiRet(device, listener, retryCallBack1));
	}

	/**
	 * Indexed form of the setter above; index comes before the info in both this signature and the
	 * forwarded call.
	 */
	private void requestSetAlarmMotionDetectionVForChannel(int index, QvAlarmMotionDetectionVInfo alarmInfo, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmMotionDetectionV(device, index, alarmInfo, checkCgiRet(device, listener, retryCallBack1));
	}

	/**
	 * The operation value is forwarded untouched ahead of the alarm output; this method does no
	 * range check on it.
	 */
	private void requestSetAlarmOutConfig(int operation, QvAlarmOut alarmOut, SimpleLoadListener setCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmOutConfig(device, operation, alarmOut, checkRet(setCallback, retryCallBack1));
	}

	private void requestSetAlarmProgram(List program, SimpleLoadListener setCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmProgram(device, program, checkRet(setCallback, retryCallBack1));
	}

	private void requestSetAlarmProgramEx(QvAlarmConfig alarmConfig, SimpleLoadListener setCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmProgramEx(device, alarmConfig, checkRet(setCallback, retryCallBack1));
	}

	/**
	 * enable, sensitivity and operation are forwarded as given; sensitivity is not checked here.
	 */
	private void requestSetAlarmSmdOrPpEnable(int operation, boolean enable, int sensitivity, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmSmdOrPpEnable(device, operation, enable, sensitivity, checkRet(listener, retryCallBack1));
	}

	/**
	 * Only the result code is passed on; anything else the QvResult carries is dropped, as
	 * SimpleLoadListener takes just a code.
	 */
	private static void onSetAlarmStatusResult(final SimpleLoadListener listener, QvResult result) {
		listener.onResult(result.getCode());
	}

	/**
	 * Takes a full LoadListener rather than a SimpleLoadListener, so the retry check is applied to
	 * a listener that receives a whole result.
	 */
	private void requestSetAlarmStatus(int scheduleId, String status, LoadListener callback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmStatus(device, scheduleId, status, checkRet(callback, retryCallBack1));
	}

	private void requestSetAlarmVideoLostV(QvAlarmVideoLostVInfo vInfo, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmVideoLostV(device, vInfo, checkCgiRet(device, listener, retryCallBack1));
	}

	/**
	 * The alarm voice setters, with or without an index, pass the listener straight through, so
	 * neither form gets a retry check.
	 */
	private static void requestSetAlarmVoiceConfig(QvAlarmVoiceInfo info, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmVoiceConfig(device, info, listener);
	}

	private static void requestSetAlarmVoiceConfigForChannel(int index, QvAlarmVoiceInfo info, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmVoiceConfig(device, index, info, listener);
	}

	/**
	 * Both audio codec setters forward the listener unwrapped; the second form only adds an audio
	 * type ahead of the content.
	 */
	private static void requestSetAudioCodecInfo(SetAudioCodecInfoContent audioCodecInfoContent, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAudioCodecInfo(device, audioCodecInfoContent, listener);
	}

	private static void requestSetAudioCodecInfoForChannel(int audioType, SetAudioCodecInfoContent audioCodecInfoContent, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAudioCodecInfo(device, audioType, audioCodecInfoContent, listener);
	}

	private static void requestSetAudioConfig(int audioType, SetAudioConfigContent audioConfigContent, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAudioConfig(device, audioType, audioConfigContent, listener);
	}

	private void requestSetAudioRecording(int channel, int status, SimpleLoadListener cb, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAudioRecording(device, channel, status, checkRet(cb, retryCallBack1));
	}

	/**
	 * The time string is forwarded as given, with no parsing or format check here.
	 */
	private static void requestSetAutoRebootConfig(int cycleType, String time, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAutoRebootConfig(device, cycleType, time, listener);
	}

	private void requestSetBabysitterState(QvBabysitterState babysitterState, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setBabysitterState(device, babysitterState, checkRet(listener, retryCallBack1));
	}

	private static void requestSetBroadCastPriority(SetDeviceBroadCastPriorityContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setBroadCastPriority(device, content, listener);
	}

	/**
	 * The storage string is passed through unchanged to the device interface.
	 */
	private void requestSetCardFormat(String storage, SimpleLoadListener setCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setCardFormat(device, storage, checkRet(setCallback, retryCallBack1));
	}

	private static void requestSetChannelManagement(int channel, int type, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setChannelManagement(device, channel, type, listener);
	}

	private static void requestSetCopyToAlarmInput(int index, List input, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setCopyToAlarmInput(device, index, input, listener);
	}

	/**
	 * Argument order differs from the other copy-to helpers: here the channel list comes before
	 * the index, while the others take the index first. Keep the forwarded order matching each
	 * signature.
	 */
	private static void requestSetCopyToAlarmMotionDetection(List channelList, int index, QvAlarmMotionDetectionVInfo alarmInfo, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setCopyToAlarmMotionDetection(device, channelList, index, alarmInfo, listener);
	}

	/**
	 * The index comes before the channel list, and the same order is kept in the forwarded call.
	 */
	private static void requestSetCopyToAlarmSmartAreaIntrusion(int index, List channelList, AlarmSmartAreaIntrusionInfoContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setCopyToAlarmSmartAreaIntrusion(device, index, channelList, content, listener);
	}

	private static void requestSetCopyToAlarmSmartAreaLineCrossing(int index, List channelList, AlarmSmartAreaLineCrossingContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setCopyToAlarmSmartAreaLineCrossing(device, index, channelList, content, listener);
	}

	private static void requestSetCopyToAlarmSmartAreaRegionEntrance(int index, List channelList, AlarmSmartAreaRegionEntranceInfoContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setCopyToAlarmSmartAreaRegionEntrance(device, index, channelList, content, listener);
	}

	private static void requestSetCopyToAlarmSmartAreaRegionExiting(int index, List channelList, AlarmSmartAreaRegionExitInfoContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setCopyToAlarmSmartAreaRegionExiting(device, index, channelList, content, listener);
	}

	/**
	 * The type sits between the channel list and the alarm info; keep that order in the forwarded
	 * call.
	 */
	private static void requestSetCopyToAlarmVideoLost(int index, List channelList, int type, QvAlarmVideoLostInfo alarmInfo, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setCopyToAlarmVideoLost(device, index, channelList, type, alarmInfo, listener);
	}

	/**
	 * Copies one source channel's handler for one event to every target channel, checking the
	 * result with checkCgiRet against the device.
	 */
	private void requestSetCopyToEventHandler(int sourceCh, int sourceEvent, List targetChs, AlarmEventhandlerContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setCopyToEventHandler(device, sourceCh, sourceEvent, targetChs, content, checkCgiRet(device, listener, retryCallBack1));
	}

	/**
	 * setCryDetection takes enable before operation, while setCryingDetection below takes enable
	 * before type; the two calls go to separate interface methods.
	 */
	private void requestSetCryDetection(boolean enable, int operation, SimpleLoadListener setCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setCryDetection(device, enable, operation, checkRet(setCallback, retryCallBack1));
	}

	private void requestSetCryingDetection(boolean enable, int type, SimpleLoadListener setCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setCryingDetection(device, enable, type, checkRet(setCallback, retryCallBack1));
	}

	private void requestSetDTMFInfo(String channel, String enableDTMF, SimpleLoadListener modifyCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setDTMFInfo(device, channel, enableDTMF, checkRet(modifyCallback, retryCallBack1));
	}

	private static void requestSetDeviceAddUserInfo(int type, SetAddUserInfoContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setDeviceAddUserInfo(device, type, content, listener);
	}

	private void requestSetDeviceAutoUnlockInfo(QvDeviceAutoUnlockSettingInfo autoUnlockSettingInfo, SimpleLoadListener modifyCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setDeviceAutoUnlockInfo(device, autoUnlockSettingInfo, checkRet(modifyCallback, retryCallBack1));
	}

	/**
	 * The answer and max values are forwarded in that order, with no check on their relation here.
	 */
	private void requestSetDeviceCallTime(int answer, int max, SimpleLoadListener modifyCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setDeviceCallTime(device, answer, max, checkRet(modifyCallback, retryCallBack1));
	}

	private static void requestSetDeviceDDNSInfo(int ddnsType, SetDDNSInfoContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setDeviceDDNSInfo(device, ddnsType, content, listener);
	}

	/**
	 * The only disarm-switch path takes a full LoadListener and hands it over unwrapped.
	 */
	private static void requestSetDeviceDisarmSwitch(DeviceDisarmSwitchContent content, LoadListener cb, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setDeviceDisarmSwitch(device, content, cb);
	}

	private static void requestSetDeviceFillLightModeState(DeviceFillLightModeRequest deviceFillLightModeRequest, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setDeviceFillLightModeState(device, deviceFillLightModeRequest, listener);
	}

    /**
     * 重启结果：重置端口后回调
     */
    private static void onDeviceRebootResult(String deviceId, SimpleLoadListener listener, int result) {
        // NetworkPortUtil.resetPort runs before listener.onResult, so the caller's callback
        // already sees the port reset for this device. It runs for every result code that reaches
        // this method, success or failure alike.
        NetworkPortUtil.resetPort(deviceId);
        listener.onResult(result);
    }

    /**
     * The reply is routed through onDeviceRebootResult rather than straight to the listener, so
     * the port reset happens for each reply that checkRet passes on. deviceId travels separately
     * from qvDevice because the reset is keyed by the id string.
     */
    private void setDeviceReboot(String deviceId, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.deviceReboot(qvDevice, checkRet((SimpleLoadListener) result -> onDeviceRebootResult(deviceId, listener, result), callBack));
    }

    /**
     * Instance setters pass the listener through checkRet together with callBack, which ties the
     * retry hook to this request. The static setters further down give the listener to qdi without
     * this wrapping.
     */
    private void setTipSound(int state, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceTipSound(qvDevice, state, checkRet(listener, callBack));
    }

    private void setLedHumanTracking(boolean enable, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setHumanTrace(qvDevice, enable, checkRet(listener, callBack));
    }

    private void setLedDetectHuman(QvAlarmConfig config, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setHumanDetection(qvDevice, config, checkRet(listener, callBack));
    }

    private void setMotionDetection(QvAlarmConfig config, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setMotionDetection(qvDevice, config, checkRet(listener, callBack));
    }

    private void setFps(QvDeviceFpsInfo info, int fpsDelayType, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setFps(qvDevice, info, fpsDelayType, checkRet(listener, callBack));
    }

    private void setFpsEx(int fpsDelayType, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setFpsEx(qvDevice, fpsDelayType, checkRet(listener, callBack));
    }

    private void setLedD1(String state, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setF1State(qvDevice, state, checkRet(listener, callBack));
    }

    private void setInfraredLight(int enable, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setInfraredLight(qvDevice, enable, checkRet(listener, callBack));
    }

    private void setLightStatus(int enable, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setLightStatus(qvDevice, enable, checkRet(listener, callBack));
    }

    private void setLockInfo(List lockInfoList, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setLockConfigInfo(qvDevice, lockInfoList, checkRet(listener, callBack));
    }

    private void setIAlarmConfig(QvAlarmConfig config, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setIAlarmConfig(qvDevice, config, checkRet(listener, callBack));
    }

    private void setMoveDetectionInfo(boolean enable, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setMoveDetectionInfo(qvDevice, enable, checkRet(listener, callBack));
    }

    private void setNameplate(String nameplate, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setNameplate(qvDevice, nameplate, checkRet(listener, callBack));
    }

    private void setOnvifPwd(String onvifPwd, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setOnvifPwd(qvDevice, onvifPwd, checkRet(listener, callBack));
    }

    /**
     * The four network-config result handlers all end in networkConfigResult with the same
     * deviceId and differ only in which request produced the result. A change to the
     * post-processing belongs in networkConfigResult, not in these handlers.
     */
    private void onNetworkConfigResult(String deviceId, SimpleLoadListener listener, int result) {
        networkConfigResult(deviceId, listener, result);
    }

    /**
     * The lambda captures deviceId so the result handler can act on the device that was
     * reconfigured. The listener receives its result through networkConfigResult, never directly
     * from qdi.
     */
    private void setNetworkConfig(QvNetworkConfigInfo info, String deviceId, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setNetworkConfig(qvDevice, info,
                checkRet((SimpleLoadListener) result -> onNetworkConfigResult(deviceId, listener, result), callBack));
    }

    private void onNetworkConfigExResult(String deviceId, SimpleLoadListener listener, int result) {
        networkConfigResult(deviceId, listener, result);
    }

    private void setNetworkConfigEx(QvNetworkConfigInfo info, String deviceId, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setNetworkConfigEx(qvDevice, info,
                checkRet((SimpleLoadListener) result -> onNetworkConfigExResult(deviceId, listener, result), callBack));
    }

    private void onNetworkConfigurationResult(String deviceId, SimpleLoadListener listener, int result) {
        networkConfigResult(deviceId, listener, result);
    }

    private void setNetworkConfiguration(int type, QvNetworkConfigInfo info, String deviceId, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setNetworkConfiguration(qvDevice, type, info,
                checkRet((SimpleLoadListener) result -> onNetworkConfigurationResult(deviceId, listener, result), callBack));
    }

    private void onNetworkConfigurationChannelResult(String deviceId, SimpleLoadListener listener, int result) {
        networkConfigResult(deviceId, listener, result);
    }

    /**
     * This overload adds a channel to the type-only variant above. Both share the same
     * post-processing via networkConfigResult.
     */
    private void setNetworkConfiguration(int type, int channel, QvNetworkConfigInfo info, String deviceId, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setNetworkConfiguration(qvDevice, type, channel, info,
                checkRet((SimpleLoadListener) result -> onNetworkConfigurationChannelResult(deviceId, listener, result), callBack));
    }

    /**
     * Unlike checkRet, checkCgiRet also receives qvDevice, so the result check for this request
     * can depend on the device. The general-setting, record-config, VSU record-config and
     * indicator LED setters all go through it.
     */
    private void setDeviceGeneralSettingInfo(QvDeviceGeneralSettingInfo info, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceGeneralSettingInfo(qvDevice, info, checkCgiRet(qvDevice, listener, callBack));
    }

    /**
     * This overload adds a type and otherwise shares checkCgiRet handling with the untyped variant
     * above.
     */
    private void setDeviceGeneralSettingInfo(int type, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceGeneralSettingInfo(qvDevice, type, info, checkCgiRet(qvDevice, listener, callBack));
    }

    private void setDeviceRecordConfigInfo(QvDeviceRecordConfigInfo info, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceRecordConfigInfo(qvDevice, info, checkCgiRet(qvDevice, listener, callBack));
    }

    private void setDeviceVsuRecordConfigInfo(List infoList, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceVsuRecordConfigInfo(qvDevice, infoList, checkCgiRet(qvDevice, listener, callBack));
    }

    /**
     * This overload adds a type and forwards the list unchanged. Like the untyped variant, it is
     * checked through checkCgiRet.
     */
    private void setDeviceVsuRecordConfigInfo(int type, List list, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceVsuRecordConfigInfo(qvDevice, type, list, checkCgiRet(qvDevice, listener, callBack));
    }

    private void setIndicatorLed(boolean enable, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceIndicatorLed(qvDevice, enable, checkCgiRet(qvDevice, listener, callBack));
    }

    private void setEnhancePtzRangeState(QvEnhancePtzRangeState state, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setEnhancePtzRangeState(qvDevice, state, checkRet(listener, callBack));
    }

    /**
     * From here on, the static setters hand the listener to qdi as is, with no checkRet or
     * checkCgiRet wrapping. The listener therefore sees qdi's result unchanged, and callBack takes
     * no part in these calls.
     */
    private static void setDeviceNetworkAccessControlInfo(int groupId, SetNetWorkAccessControlInfoContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceNetworkAccessControlInfo(qvDevice, groupId, content, listener);
    }

    private static void setDeviceNetworkCloudInfo(int groupId, SetNetworkCloudContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceNetworkCloudInfo(qvDevice, groupId, content, listener);
    }

    private static void setDeviceNetworkHttpsStateInfo(int groupId, SetNetWorkHttpsInfoContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceNetworkHttpsStateInfo(qvDevice, groupId, content, listener);
    }

    private static void setDeviceNetworkEmailInfo(int groupId, DeviceNetworkEmailInfoResp.Network network, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceNetworkEmailInfo(qvDevice, groupId, network, listener);
    }

    private static void setDeviceNetworkDot1xInfo(DeviceNetworkDot1xContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceNetworkDot1xInfo(qvDevice, content, listener);
    }

    private static void setDeviceNetworkMqttInfo(DeviceNetworkMqttInfoResp.Network network, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceNetworkMqttInfo(qvDevice, network, listener);
    }

    private static void setDeviceNetworkSipInfo(SetNetworkSipContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceNetworkSipInfo(qvDevice, content, listener);
    }

    private static void setDeviceSmartAreaRegionEntrance(int groupId, AlarmSmartAreaRegionEntranceInfoContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceSmartAreaRegionEntrance(qvDevice, groupId, content, listener);
    }

    private static void setDeviceSmartAreaRegionExiting(int groupId, AlarmSmartAreaRegionExitInfoContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceSmartAreaRegionExiting(qvDevice, groupId, content, listener);
    }

    private static void setDeviceSmartAreaLineCrossing(int groupId, AlarmSmartAreaLineCrossingContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceSmartAreaLineCrossing(qvDevice, groupId, content, listener);
    }

    private static void setDeviceSmartAreaIntrusion(int groupId, AlarmSmartAreaIntrusionInfoContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceSmartAreaIntrusion(qvDevice, groupId, content, listener);
    }

    private static void setDeviceUserInfo(int groupId, SetUserInfoContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceUserInfo(qvDevice, groupId, content, listener);
    }

    private static void setDevicePrivacyMode(DevicePrivacyModeContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDevicePrivacyMode(qvDevice, content, listener);
    }

    private static void setDeviceNightVision(DeviceNightVisionContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceNightVision(qvDevice, content, listener);
    }

    private static void setDeviceUserAuthInfo(int groupId, SetUserAuthInfoContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceUserAuthInfo(qvDevice, groupId, content, listener);
    }

    private static void setDeviceUserDeleteInfo(int groupId, SetUserDeleteInfoContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceUserDeleteInfo(qvDevice, groupId, content, listener);
    }

    /**
     * The four alarm-output values are forwarded in the order output, delay, mode, levelState.
     * Keep this order in step with the parameter order of qdi.setNewAlarmOutConfig.
     */
    private static void setNewAlarmOutConfig(int output, int delay, int mode, String levelState, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setNewAlarmOutConfig(qvDevice, output, delay, mode, levelState, listener);
    }

    private static void setIotDeviceCallConfig(String config, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setIotDeviceCallConfig(qvDevice, config, listener);
    }

    private static void setDeviceIotSoundLightConfigInfo(QvDeviceSoundLightControlInfo configInfo, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setIotSoundLightConfig(qvDevice, configInfo, listener);
    }

    private static void setObjectDetection(DeviceObjectDetectionContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setObjectDetection(qvDevice, content, listener);
    }

    private static void setObjectDetectionCopy(DeviceObjectDetectionContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setObjectDetection(qvDevice, content, listener);
    }

    private static void setPtzSpeed(int speed, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDevicePtzSpeed(qvDevice, speed, listener);
    }

    private static void setWorkMode(DeviceWorkModeContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceWorkMode(qvDevice, content, listener);
    }

    private static void setDeviceFillLightModeState(int groupId, DeviceFillLightModeRequest content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceFillLightModeState(qvDevice, groupId, content, listener);
    }

    private static void setIndicatorLedSwitch(String ledSwitch, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setIndicatorLedSwitch(qvDevice, ledSwitch, listener);
    }

    private static void setDeviceFisheyeState(int groupId, String params, String value, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceFisheyeState(qvDevice, groupId, params, value, listener);
    }

    /**
     * V2 addresses the target by sub rather than groupId. The params and value strings are
     * forwarded unchanged.
     */
    private static void setDeviceFisheyeStateV2(int sub, String params, String value, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceFisheyeStateV2(qvDevice, sub, params, value, listener);
    }

    /**
     * The NTP setter takes a groupId like the static group setters, but it is an instance method
     * and goes through checkRet, so it keeps the retry hook.
     */
    private void setNetWorkNtpInfo(int groupId, DeviceNetworkNtpResp.Ntp ntp, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setNetWorkNtpInfo(qvDevice, groupId, ntp, checkRet(listener, callBack));
    }

    /**
     * This setter takes a bare int, builds SetLightImmunityContent from it and goes through
     * checkRet. setDeviceLightImmunityQv below takes a prepared DeviceLightImmunityContent and
     * skips that wrapping.
     */
    private void setDeviceLightImmunity(int state, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceLightImmunity(qvDevice, new SetLightImmunityContent(state), checkRet(listener, callBack));
    }

    private static void setDeviceLightImmunityQv(DeviceLightImmunityContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceLightImmunityQv(qvDevice, content, listener);
    }

    private void setNetWorkMode(int mode, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setNetWorkMode(qvDevice, mode, checkRet(listener, callBack));
    }

    /**
     * isOpen is an int, not a boolean, and is passed to qdi exactly as given.
     */
    private static void setHdrConfig(int isOpen, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setHdrConfig(qvDevice, isOpen, listener);
    }

    /**
     * Unlike the instance helpers, this helper does not wrap the listener, so callBack is not
     * consulted.
     */
    private static void setPreviewPlayAlarmAudioCall(int channelNo, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setPlayAlarmAudio(device, channelNo, listener);
    }

    private static void setPushMessageInfoCall(QvAlarmQueryThirdPushInfo infoTmp, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setPushMessageInfo(device, infoTmp, listener);
    }

    private static void setVideoEncryptionInfoCall(DeviceMediaEncryptContent content, SimpleLoadListener simpleLoadListener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVideoEncryptionInfo(device, content, simpleLoadListener);
    }

    private static void setVideoSurveillanceCopyCall(DeviceVideoSurveillanceContent content, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVideoSurveillanceCopy(device, content, listener);
    }

    private static void setVideoSurveillanceCall(DeviceVideoSurveillanceContent content, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVideoSurveillance(device, content, listener);
    }

    private static void setSoundLightConfigCall(QvDeviceSoundLightControlInfo config, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setSoundLightConfig(device, config, listener);
    }

    private static void setSoundLightConfigCall(int channel, QvDeviceSoundLightControlInfo config, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setSoundLightConfig(device, channel, config, listener);
    }

    private static void setVsuNetworkAllConfigInfoCall(int channel, QvNetworkConfigurationInfo config, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVsuNetworkAllConfigInfo(device, channel, config, listener);
    }

    private void setVolumeInfoCall(QvDeviceVolumeInfo volumeInfo, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVolumeInfo(device, volumeInfo, checkRet(listener,callBack));
    }

    private void setTimeZoneCall(String timeZone, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setTimeZone(device, timeZone, checkRet(listener, callBack));
    }

    private void setSummerTimeCall(boolean enable, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setSummerTime(device, enable, checkRet(listener, callBack));
    }

    private void setScreenFlipStateCall(int channel, int flipState, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setScreenFlipState(device, channel, flipState, checkRet(listener, callBack));
    }

    private void setScreenFlipStateCall(int flipState, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setScreenFlipState(device, flipState, checkRet(listener, callBack));
    }

    private void setSubDeviceNameCall(String channelNo, String deviceName, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setSubDeviceName(device, channelNo, deviceName, checkRet(listener, callBack));
    }

    /**
     * Only a zero result resets the stored port for this ip. The reset happens before the caller's
     * listener is notified, so the listener already sees the reset state. Non-zero results pass
     * through unchanged.
     */
    private static void setWifiInfoResult(String ip, SimpleLoadListener listener, int result) {
        if (result == 0) {
            NetworkPortUtil.resetPort(ip);
        }
        listener.onResult(result);
    }

    private void setWifiInfoCall(String ssid, String password, String ip, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        // The wrapped lambda sits inside checkRet, so the port reset only runs for results that
        // checkRet passes on.
        imp.setWifiInfo(device, ssid, password, checkRet((SimpleLoadListener) result -> setWifiInfoResult(ip, listener, result), callBack));
    }

    private void setSIPParamEnableCall(String sID, boolean enable, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setSIPParamEnable(device, sID, enable, checkRet(listener, callBack));
    }

    private void setSIPParamMasterCall(String sID, boolean masterSlave, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setSIPParamMaster(device, sID, masterSlave, checkRet(listener, callBack));
    }

    private void setSystemConfigDefaultCall(int requestCode, SetSystemConfigDefaultContent.System.Config content, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setSystemConfigDefault(device, requestCode, content, checkRet(listener, callBack));
    }

    private void setSystemConfigFactoryCall(int requestCode, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setSystemConfigFactory(device, requestCode, checkRet(listener, callBack));
    }

    /**
     * Uses checkCgiRet, which also receives the device, instead of checkRet.
     */
    private void setPtzTourStartCall(int num, int wait, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setPtzTourStart(device, num, wait, checkCgiRet(device, listener, callBack));
    }

    private void setPtzTourStopCall(int num, int wait, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setPtzTourStop(device, num, wait, checkCgiRet(device, listener, callBack));
    }

    private void setPIRConfigCall(QvDevicePIRConfigInfo config, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setPIRConfig(device, config, checkRet(listener, callBack));
    }

    private void setPTZPresetCall(String preName, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setPTZPreset(device, preName, checkRet(listener, callBack));
    }

    private void setPTZPresetCall(String preId, int speed, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setPTZPreset(device, preId, speed, checkRet(listener, callBack));
    }

    private void setVideoProgramIotCall(VideoProgramContent content, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVideoProgramIot(device, content, checkRet(listener, callBack));
    }

    private void SetVideoSwitchStateCall(int open, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVideoSwitchState(device, open, checkRet(listener, callBack));
    }

    /**
     * Result checking goes through checkCgiRet with the device, as with the PTZ tour helpers.
     */
    private void setVideoConfigurationInfoCall(QvVideoConfigInfo.Channel requestBean, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVideoConfigurationInfo(device, requestBean, checkCgiRet(device, listener, callBack));
    }

    private void setVideoConfigurationInfoCall(int channel, QvVideoConfigInfo.Channel requestBean, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVideoConfigurationInfo(device, channel, requestBean, checkCgiRet(device, listener, callBack));
    }

    private void setVoiceInfoCall(int channel, int enable, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVoiceInfo(device, channel, enable, checkRet(listener, callBack));
    }

    /**
     * Result checking goes through checkCgiRet with the device.
     */
    private void setVideoLostOrVideoShelterInfoCall(int alarmType, QvAlarmVideoLostInfo vQvAlarmVideoLostInfo, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVideoLostOrVideoShelterInfo(device, alarmType, vQvAlarmVideoLostInfo, checkCgiRet(device, listener, callBack));
    }

    private void setVideoLostOrVideoShelterInfoCall(int type, int channel, QvAlarmVideoLostInfo vQvAlarmVideoLostInfo, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVideoLostOrVideoShelterInfo(device, type, channel, vQvAlarmVideoLostInfo, checkCgiRet(device, listener, callBack));
    }

    private void setVideoProgramCall(int channel, boolean enable, List timeList, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVideoProgram(device, channel, enable, timeList, checkRet(listener, callBack));
    }

    private void setSmartLightInfoCall(List requestBeans, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setSmartLightInfo(device, requestBeans, checkRet(listener, callBack));
    }

    private void setSmartLightInfoCall(String channelNoTmp, int switchStatus, int brightness, long timerTmp, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setSmartLightInfo(device, channelNoTmp, switchStatus, brightness, timerTmp, checkRet(listener, callBack));
    }

    private void setSmartRelayStatusCall(String id, int status, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setSmartRelayStatus(device, id, status, checkRet(listener, callBack));
    }

    private void setSmartLightModeCall(int lightMode, int cycle, int relId, SimpleLoadListener listenerTmp, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setSmartLightMode(device, lightMode, cycle, relId, checkRet(listenerTmp, callBack));
    }

    private void setVSUAlarmProgramCall(List timeList, int type, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVSUAlarmProgram(device, timeList, type, checkRet(listener, callBack));
    }

    private void setVSUAlarmProgramCall(int channel, List timeList, int type, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVSUAlarmProgram(device, channel, timeList, type, checkRet(listener, callBack));
    }

    private void setVSUAlarmProgramTruenCall(int scheduleType, QvDeviceTruenScheduleInfo schedule, int type, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setVSUAlarmProgramTruen(device, scheduleType, schedule, type, checkRet(listener, callBack));
    }

    private void smartSwitchControlCall(QvDeviceSmartSwitchControl requestBeans, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.smartSwitchControl(device, requestBeans, checkRet(listener, callBack));
    }

    private static void setPrivatePasswordResult(SimpleLoadListener listener, int result) {
        // a device result of -24 is reported as -10028
        listener.onResult(result == -24 ? -10028 : result);
    }

    /**
     * The -24 mapping is applied inside checkRet, to whatever result checkRet hands on.
     */
    private void setPrivatePasswordCall(String oldPassword, String newPassword, SimpleLoadListener listener, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack) {
        imp.setPrivatePassword(device, oldPassword, newPassword, checkRet((SimpleLoadListener) result -> setPrivatePasswordResult(listener, result), callBack));
    }

    /**
     * Once polling is stopped, results are dropped. Code 0 produces no callback, and any other
     * code goes to onFail.
     */
    private static void fingerPrintResultCallback(QvObservable observable, QvFingerPrintRecordResultCallBack callBack, int code) {
        if (observable.isStop()) return;
        if (code == 0)
            return;
        callBack.onFail(code);
    }

    // Polls the device once a second until recording ends (result other than 1 or 3) or polling is stopped.
    private void pollCreateFingerPrintResult(QvObservable observable, QvDeviceInterface imp, QvDevice device, String fpid, CheckCallBack.OnRetryCallBack callBack2, ObservableEmitter<Integer> emitter) throws Exception {
        Integer result;
        QvResult<Integer> res;
        while (!observable.isStop()) {
            try {
                // The sleep comes first, so the first query is sent one second after polling
                // starts. isStop is checked again after the sleep so that no request is sent once
                // polling has been stopped.
                Thread.sleep(1000);
                if (observable.isStop()) return;
                res = imp.getCreateFingerPrintResult(device, fpid);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
                EmitterUtils.onError(emitter, e);
                return;
            }
            // This code does not go through the error path. callRetry runs and the stream
            // completes normally, so the observer's -10025 branch in onError never sees it and no
            // listener callback fires.
            if (res.getCode() == -10025) {
                callRetry(callBack2);
                emitter.onComplete();
                return;
            }
            // Any other non-zero code becomes an error. The observer then retries it until 30 s
            // have passed with no result.
            if (res.getCode() != 0) {
                EmitterUtils.onError(emitter, res.getCode());
                return;
            }
            result = res.getResult();
            // Results 1 and 3 are intermediate: they are emitted and polling goes on. Any other
            // value is emitted once and then the stream completes. Because 3 is not terminal,
            // onDuplicate can fire again on every later poll.
            if (result != 1 && result != 3) {
                emitter.onNext(result);
                emitter.onComplete();
                return;
            } else {
                emitter.onNext(result);
            }
        }
    }

    private void startGetCreateFingerPrintResultCall(QvObservable observable,
                                                     String fpid, long startCreateTime, QvFingerPrintRecordResultCallBack callBack, String domain, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack2) {
        // subscribeOn(io) keeps the blocking sleeps and requests off the main thread.
        // observeOn(mainThread) delivers every record callback on the main thread.
        Observable.<Integer>create(emitter -> pollCreateFingerPrintResult(observable, imp, device, fpid, callBack2, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {

                    // The 30-second error window is counted from the last value received, not from
                    // the start of recording. currentTime starts at startCreateTime and is moved
                    // forward by every onNext.
                    long currentTime = startCreateTime;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        // Hands the subscription to the QvObservable so that its owner can dispose
                        // of polling together with the stop flag.
                        observable.setDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Integer result) {
                        // The timestamp is refreshed before dispatch, so every value, even a
                        // failing one, restarts the 30-second window.
                        currentTime = System.currentTimeMillis();
                        if (result == 3) {
                            callBack.onDuplicate();
                        } else if (result == 4) {
                            callBack.onTimeout();
                        } else if (result == 2) {
                            callBack.onSuccess();
                        } else if (result == 1) {
                            callBack.onWaitRecord();
                        } else callBack.onFail(result);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        // This code is never retried and is passed on unchanged.
                        if (QvOpenComHelper.getQvErrorCode(e) == -10025) {
                            callBack.onFail(-10025);
                            return;
                        }
                        // After more than 30000 ms without a result, the code reports -1 instead
                        // of the device error.
                        if (System.currentTimeMillis() - currentTime > 30000L) {
                            callBack.onFail(-1);
                            return;
                        }
                        LogUtil.i("retry: " + QvOpenComHelper.getQvErrorCode(e));
                        // Restarts polling with currentTime as the start time rather than the
                        // current clock, so the deadline keeps counting across restarts. For
                        // example, if the last result came at 10 s and errors keep arriving, the
                        // restart made after 40 s leads to onFail(-1).
                        RxJavaUtils.Wait(1, () -> startGetCreateFingerPrintResult(domain, fpid, currentTime, observable, callBack));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Same rules as fingerPrintResultCallback: ignored after stop, silent on 0, otherwise onFail.
     */
    private static void rfidResultCallback(QvObservable observable, QvRFIDRecordResultCallBack callBack, int code) {
        if (observable.isStop()) return;
        if (code == 0)
            return;
        callBack.onFail(code);
    }

    // Polls the device once a second until recording ends (result other than 1 or 3) or polling is stopped.
    private void pollCreateRFIDResult(QvObservable observable, QvDeviceInterface imp, QvDevice device, String cardID, CheckCallBack.OnRetryCallBack callBack2, ObservableEmitter<Integer> emitter) throws Exception {
        // Same flow as the fingerprint poll. The sleep comes first, -10025 triggers callRetry and
        // completes, other non-zero codes become errors, and 1 and 3 keep polling.
        Integer result;
        QvResult<Integer> res;
        while (!observable.isStop()) {
            try {
                Thread.sleep(1000);
                if (observable.isStop()) return;
                res = imp.getCreateRFIDResult(device, cardID);
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
                EmitterUtils.onError(emitter, e);
                return;
            }
            if (res.getCode() == -10025) {
                callRetry(callBack2);
                emitter.onComplete();
                return;
            }
            if (res.getCode() != 0) {
                EmitterUtils.onError(emitter, res.getCode());
                return;
            }
            result = res.getResult();
            if (result != 1 && result != 3) {
                emitter.onNext(result);
                emitter.onComplete();
                return;
            } else {
                emitter.onNext(result);
            }
        }
    }

    private void startGetCreateRFIDResultCall(QvObservable observable, String cardID, long startCreateTime, QvRFIDRecordResultCallBack callBack, String domain, QvDeviceInterface imp, QvDevice device, CheckCallBack.OnRetryCallBack callBack2) {
        // Same threading as the fingerprint flow: polling runs on io and callbacks run on the main
        // thread.
        Observable.<Integer>create(emitter -> pollCreateRFIDResult(observable, imp, device, cardID, callBack2, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<Integer>() {

                    // As in the fingerprint flow, the 30-second window is measured from the last
                    // value received.
                    long currentTime = startCreateTime;

                    @Override
                    public void onSubscribe(@NonNull Disposable d) {
                        observable.setDisposable(d);
                    }

                    @Override
                    public void onNext(@NonNull Integer result) {
                        currentTime = System.currentTimeMillis();
                        if (result == 3) {
                            callBack.onDuplicate();
                        } else if (result == 4) {
                            callBack.onTimeout();
                        } else if (result == 2) {
                            callBack.onSuccess();
                        } else if (result == 1) {
                            callBack.onWaitRecord();
                        } else callBack.onFail(result);
                    }

                    @Override
                    public void onError(@NonNull Throwable e) {
                        if (QvOpenComHelper.getQvErrorCode(e) == -10025) {
                            callBack.onFail(-10025);
                            return;
                        }
                        if (System.currentTimeMillis() - currentTime > 30000L) {
                            callBack.onFail(-1);
                            return;
                        }
                        LogUtil.i("retry: " + QvOpenComHelper.getQvErrorCode(e));
                        // currentTime is passed as the start time, so the deadline carries over
                        // into the restarted poll.
                        RxJavaUtils.Wait(1, () -> startGetCreateRFIDResult(domain, cardID, currentTime, observable, callBack));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

	private static void reportUpgradeFailure(QvObservable observable, QvProgressCallBack back, QvResult result) {
		if (observable.isStop()) {
			return;
		}
		// Only non-zero codes are forwarded. A zero code is ignored here, and success comes from
		// the polling path.
		if (result.getCode() != 0) {
			back.onFail(result.getCode());
		}
	}

	private void onStartUpgradeResult(QvObservable qvObservable, String uid, long waitTime, QvProgressCallBack callBack,
		boolean notifySuccess, int ret) {
		if (qvObservable.isStop()) {
			return;
		}
		if (ret == 0) {
			// Polling starts only after the upgrade command returns 0. Its start time is the
			// current time, not the caller's.
			startUpgrade(uid, System.currentTimeMillis(), waitTime, qvObservable, callBack);
			// Callers that only want progress can pass notifySuccess=false. Failure is always
			// reported.
			if (notifySuccess) {
				callBack.onSuccess();
			}
		} else {
			callBack.onFail(ret);
		}
	}

	private void requestStartUpgrade(QvObservable qvObservable, String uid, long waitTime, QvProgressCallBack callBack,
		boolean notifySuccess, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		if (qvObservable.isStop()) {
			return;
		}
		qdi.startUpgrade(device, checkRet((SimpleLoadListener) ret ->
			onStartUpgradeResult(qvObservable, uid, waitTime, callBack, notifySuccess, ret), retryCallBack));
	}

	private static void notifyUpgradeProgressFailed(QvObservable observable, QvProgressCallBack back, int ret) {
		if (observable.isStop()) {
			return;
		}
		if (ret != 0) {
			back.onFail(ret);
		}
	}

	/**
	 * 轮询升级进度，完成时发送 -2
	 */
	private void pollUpgradeProgress(long waitTime, QvDeviceInterface qdi, QvDevice device,
		CheckCallBack.OnRetryCallBack retryCallBack, ObservableEmitter emitter) throws Exception {
		int upgradeProcess;
		while (true) {
			try {
				// The wait comes before each query, so the first progress reading arrives only
				// after one full waitTime.
				Thread.sleep(waitTime);
				upgradeProcess = qdi.getUpgradeProcess(device);
			} catch (Exception e) {
				LogUtil.printStackTrace(e);
				EmitterUtils.onError(emitter, e);
				return;
			}
			// -10025 ends polling without an error: the retry callback is invoked and the stream
			// completes, so the observer sees neither success nor failure.
			if (upgradeProcess == -10025) {
				callRetry(retryCallBack);
				emitter.onComplete();
				return;
			}
			// Values 0..99 are progress and keep the loop going. Any negative value or anything
			// from 100 up ends polling.
			if (upgradeProcess < 0 || upgradeProcess >= 100) {
				break;
			}
			emitter.onNext(upgradeProcess);
		}
		// Only -2 and 100 count as a finished upgrade. Every other terminal value, such as 150 or
		// -3, is sent to the observer as an error.
		if (upgradeProcess != -2 && upgradeProcess != 100) {
			EmitterUtils.onError(emitter, upgradeProcess);
			return;
		}
		// Both finished values are reported as -2, so the observer needs only one success check.
		// Progress values are never negative, so -2 cannot be mistaken for progress.
		emitter.onNext(-2);
		emitter.onComplete();
	}

	private void subscribeUpgradeProgress(QvObservable qvObservable, long startTime, QvProgressCallBack callBack,
		long waitTime, String uid, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		if (qvObservable.isStop()) {
			return;
		}
		// LT devices do their own progress tracking, so the polling loop below is used for other
		// devices only.
		if (device.isLtDevice()) {
			QvDeviceLtApi.getInstance().startLtUpgrade(device, startTime, qvObservable, callBack);
			return;
		}
		Observable.<Integer>create(emitter -> pollUpgradeProgress(waitTime, qdi, device, retryCallBack, emitter))
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Observer<Integer>() {
				// This marks the last sign of life. It starts at the caller's startTime and is
				// moved forward on every emission, so the 30 s limit counts from the last
				// progress, not from the first attempt.
				long currentTime = startTime;

				@Override
				public void onNext(@NonNull Integer integer) {
					currentTime = System.currentTimeMillis();
					// -2 is the completion marker from the polling loop. The stored port for this
					// uid is reset before success is reported.
					if (integer == -2) {
						NetworkPortUtil.resetPort(uid);
						callBack.onSuccess();
					} else {
						callBack.onProgress(integer);
					}
				}

				@Override
				public void onComplete() {
				}

				@Override
				public void onError(@NonNull Throwable e) {
					// Errors are retried until 30000 ms have passed with no emission. For example,
					// progress at t=0 and an error at t=31000 give onFail(-1), while an error at
					// t=20000 restarts polling.
					if (System.currentTimeMillis() - currentTime > 30000L) {
						callBack.onFail(-1);
						return;
					}
					LogUtil.i("retry: " + QvOpenComHelper.getQvErrorCode(e));
					// Restarting passes currentTime as the new start time, so the timeout window
					// carries over from one retry to the next.
					RxJavaUtils.Wait(1, () -> QvDeviceSDK.this.startUpgrade(uid, currentTime, waitTime, qvObservable, callBack));
				}

				@Override
				public void onSubscribe(@NonNull Disposable disposable) {
					// The subscription is stored on qvObservable so stopping it also ends the
					// polling. The isStop checks elsewhere drop callbacks that arrive after a
					// stop.
					qvObservable.setDisposable(disposable);
				}
			});
	}

	/**
	 * The listener is passed in without checkRet, so this call does not go through the retry
	 * callback.
	 */
	private static void requestStopDnakeUserCard(DnakeDeviceUserCardContent content, SimpleLoadListener listener,
		QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		qdi.stopDnakeUserCard(device, content, listener);
	}

	private void onSyncTimeZoneResult(SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device,
		CheckCallBack.OnRetryCallBack retryCallBack, int ret) {
		if (ret != 0) {
			listener.onResult(ret);
			return;
		}
		// Summer time is set only after the time zone call succeeds. A failed time-zone call is
		// reported directly and the second call is skipped.
		qdi.setSummerTime(device, QvTimeZone.isCurrentDayLight(), checkRet(listener, retryCallBack));
	}

	private void requestTimeSync(SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device,
		CheckCallBack.OnRetryCallBack retryCallBack) {
		if (device.isLtDevice()) {
			QvDeviceLtApi.getInstance().timeSync(device, checkRet(listener, retryCallBack));
			return;
		}
		QvDeviceAbility deviceAbility = QvOpenSDK.getInstance().getDeviceAbility(device);
		QvDateTime time = new QvDateTime(System.currentTimeMillis());
		if (deviceAbility != null && deviceAbility.getSupportStatus(15)) {
			// 支持夏令时：先设置时区，成功后再设置夏令时
			qdi.setTimeZone(device, QvTimeZone.getCurrentTimeZoneEx(), time.parseXml(),
				checkRet((SimpleLoadListener) ret -> onSyncTimeZoneResult(listener, qdi, device, retryCallBack, ret), retryCallBack));
		} else {
			// Without that ability, the plain time zone is sent and no summer-time call is made.
			qdi.setTimeZone(device, QvTimeZone.getCurrentTimeZone(), time.parseXml(), checkRet(listener, retryCallBack));
		}
	}

	/**
	 * As with stopDnakeUserCard, the listener here is not wrapped by checkRet.
	 */
	private static void requestUpdateDnakeUserManage(DnakeDeviceUserManageContent.User user,
		SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		qdi.updateDnakeUserManage(device, user, listener);
	}

	private void requestUpdateOnvifDevice(QvOnvifDeviceInfo info, SimpleLoadListener listener,
		QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		qdi.updateOnvifDevice(device, info, checkRet(listener, retryCallBack));
	}

	private void requestUpdatePTZPreset(int presetId, String name, int value, SimpleLoadListener listener,
		QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		qdi.updatePTZPreset(device, presetId, name, value, checkRet(listener, retryCallBack));
	}

	private void requestUpdatePTZPresetWithEditFlag(int presetId, String name, int value, int value2, SimpleLoadListener listener,
		QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		qdi.updatePTZPreset(device, presetId, name, value, value2, checkRet(listener, retryCallBack));
	}

	private void requestUpdateTempPwdUnlockInfo(List list, SimpleLoadListener listener, QvDeviceInterface qdi,
		QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		qdi.updateTempPwdUnlockInfo(device, list, checkRet(listener, retryCallBack));
	}

	private void requestUploadFaceUnlockFile(String faceUri, String facePath, QvDeviceCreateUnlockFaceInfo info,
		String fileName, File file, LoadListener listener, QvDeviceInterface qdi, QvDevice device,
		CheckCallBack.OnRetryCallBack retryCallBack) {
		qdi.uploadFaceUnlockFile(device, faceUri, facePath, info, fileName, file, checkRet(listener, retryCallBack));
	}

	private void requestUploadRingtoneFile(Integer ringId, String ringName, String ringFileName, File file,
		LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack) {
		qdi.uploadRingtoneFile(device, ringId, ringName, ringFileName, file, checkRet(listener, retryCallBack));
	}

	private <T> void requestNewAbility(QvDevice device, LoadListener<T> requestCallBack,
		CheckCallBack checkCallBack, CheckCallBack.OnRetryCallBack retryCallback) {
		RetrofitUtil.getDeviceApi(device)
			.flatMap(deviceApi -> fetchNewSystemAbilityInfo(device, deviceApi))
			.subscribeOn(Schedulers.io())
			.observeOn(AndroidSchedulers.mainThread())
			.subscribe(new Observer<SystemNewAbilityInfoResp>() {

				@Override
				public void onSubscribe(@NonNull Disposable disposable) {
				}

				@Override
				public void onNext(@NonNull SystemNewAbilityInfoResp systemNewAbilityInfoResp) {
					try {
						int errorCode = QvDeviceCgiCtrlCore.convertCgiError(systemNewAbilityInfoResp.getBody().getError());
						// The first probe uses the request's default device settings. If the
						// device rejects the new encrypted protocol, the probe is repeated with a
						// request built for cgi type 2.
						if (QvDeviceCgiCtrlCore.isNoSupportNewEncryptProtocol(systemNewAbilityInfoResp)) {
							//不支持新cgi解析协议
							RetrofitUtil.getDeviceApi(device).flatMap(deviceApi ->
								deviceApi.getNewSystemAbilityInfo(DeviceRequestHelp.getSystemAudioAbility(new QvDevice(2, device.getUsername(), device.getPassword(), 2)))
							).subscribeOn(Schedulers.io())
								.observeOn(AndroidSchedulers.mainThread())
								.subscribe(new Observer<SystemNewAbilityInfoResp>() {

									@Override
									public void onSubscribe(@NonNull Disposable disposable) {
									}

									@Override
									public void onNext(@NonNull SystemNewAbilityInfoResp systemNewAbilityInfoResp) {

										int errorCode = QvDeviceCgiCtrlCore.convertCgiError(systemNewAbilityInfoResp.getBody().getError());
										// When the second probe also rejects the protocol, returns
										// an error code or fails, the old API check is used. The
										// caller does not get an error from this step.
										if (QvDeviceCgiCtrlCore.isNoSupportNewEncryptProtocol(systemNewAbilityInfoResp)) {
											//不支持新cgi解析协议
											checkUseOldApi(device, requestCallBack, checkCallBack, retryCallback);
										} else {
											// The cgi type is stored before the error check, so it
											// stays 2 even when the old API fallback runs next.
											device.setCgiType(2);
											if (errorCode == 0) {

												// Only HS devices keep the converted ability data.
												// The second argument matches the cgi type that was
												// just set.
												if (device.isHsDevice()) {
													String transparentData = QvDeviceCgiCtrlCore.convertToTransparentNewAbility(systemNewAbilityInfoResp.getBody().getContent().getSystem().getAbility(), 2, device.getCgiScheme());
													device.setTransparentBasedata(transparentData);
												}

												checkCallBack.onCheck(getDeviceApi(device), device, retryCallback);
											} else {
												checkUseOldApi(device, requestCallBack, checkCallBack, retryCallback);
											}
										}

									}

									@Override
									public void onError(@NonNull Throwable e) {
										checkUseOldApi(device, requestCallBack, checkCallBack, retryCallback, e);
									}

									@Override
									public void onComplete() {
									}
								});
						} else {
							// On the first probe, a non-zero error code goes straight to the
							// caller and there is no old API fallback.
							device.setCgiType(1);
							if (errorCode == 0) {

								if (device.isHsDevice()) {
									String transparentData = QvDeviceCgiCtrlCore.convertToTransparentNewAbility(systemNewAbilityInfoResp.getBody().getContent().getSystem().getAbility(), 1, device.getCgiScheme());
									device.setTransparentBasedata(transparentData);
								}

								checkCallBack.onCheck(getDeviceApi(device), device, retryCallback);
							} else {
								requestCallBack.onResult(new QvResult<T>(errorCode));
							}
						}
					} catch (Exception e) {
						LogUtil.e("checkCgiType fail");
						dealWithError(e, requestCallBack);
					}
				}

				@Override
				public void onError(@NonNull Throwable e) {
					checkUseOldApi(device, requestCallBack, checkCallBack, retryCallback, e);
				}

				@Override
				public void onComplete() {
				}
			});
	}

	private void setDeviceLocalConnect(ObservableEmitter<Integer> emitter, QvDevice qvDevice, boolean isDdns, QvDeviceOnlineStatus qvDeviceOnlineStatus) {
		LogUtil.i("local mode");
		qvDevice.setIp(qvDeviceOnlineStatus.getLocalIp());
		qvDevice.setLanConnect(true);
		// The TLS media port is used only when the device reports TLS media. Otherwise the fixed
		// port 34567 is used.
		qvDevice.setPort(qvDeviceOnlineStatus.isSupportTlsMedia() ? qvDeviceOnlineStatus.tlsMediaPort : 34567);
		// The cgi port is taken from the device's reported local port, separately from the media
		// port.
		qvDevice.setCgiPort(qvDeviceOnlineStatus.getLocalPort());
		qvDevice.setSupportTls(qvDeviceOnlineStatus.isSupportTlsMedia());
		emitter.onNext(0);
		emitter.onComplete();
	}

	private void setDeviceP2pConnect(ObservableEmitter<Integer> emitter, QvDevice qvDevice, boolean isDdns) {

		//更改qvDevice的属性
		qvDevice.setIp("127.0.0.1");
		qvDevice.setLanConnect(false);
		QvDevicePortBean portBean = queryDevicePort(qvDevice, isDdns);
		if (portBean.getPort() > 0) {
			//此处查出来port大于零才更新tls
			qvDevice.setSupportTls(portBean.getTls());
		}
		// For DDNS the queried port is the media port. Otherwise it is the cgi port.
		if (isDdns) {
			qvDevice.setPort(portBean.getPort());
		} else {
			qvDevice.setCgiPort(portBean.getPort());
		}

		emitter.onNext(0);
		emitter.onComplete();
	}

	public void addBroadCastInfo(String uid, int type, DeviceBroadCastInfoContentRequest request,
		SimpleLoadListener listener) {
		checkDevice(uid, listener,
			(qdi, device, retryCallBack) -> doAddBroadCastInfo(type, request, listener, qdi, device, retryCallBack));
	}

	public void addDnakeUserManage(String uid, DnakeDeviceUserManageContent.User user, SimpleLoadListener listener) {
		checkDevice(uid, listener,
			(qdi, device, retryCallBack) -> doAddDnakeUserManage(user, listener, qdi, device, retryCallBack));
	}

	public void addOnvifDevice(String uid, QvOnvifDeviceInfo info, LoadListener<String> listener) {
		checkDevice(uid, listener,
			(qdi, device, retryCallBack) -> doAddOnvifDevice(info, listener, qdi, device, retryCallBack));
	}

	public void addOrDeleteRoom(String uid, boolean isAdd, String roomName, int roomId, SimpleLoadListener listener) {
		checkDevice(uid, listener,
			(qdi, device, retryCallBack) -> doAddOrDeleteRoom(isAdd, roomName, roomId, listener, qdi, device, retryCallBack));
	}

	public void addPreset(String uid, int channel, int presetId, SimpleLoadListener listener) {
		checkDevice(uid, listener,
			(qdi, device, retryCallBack) -> doAddPreset(channel, presetId, listener, qdi, device, retryCallBack));
	}

	public void addSmartSwitch(String uid, int type, SimpleLoadListener listener) {
		checkDevice(uid, listener,
			(qdi, device, retryCallBack) -> doAddSmartSwitch(type, listener, qdi, device, retryCallBack));
	}

	public void addVoiceFile(String uid, String fileName, File file, SimpleLoadListener listener) {
		checkDevice(uid, listener,
			(qdi, device, retryCallBack) -> doAddVoiceFile(fileName, file, listener, qdi, device, retryCallBack));
	}

	public void bindChannelDevice(String uid, String channelId, String deviceUid, SimpleLoadListener listener) {
		checkDevice(uid, listener,
			(qdi, device, retryCallBack) -> doBindChannelDevice(channelId, deviceUid, listener, qdi, device, retryCallBack));
	}

	public void callElevator(String uid, int floor, SimpleLoadListener listener) {
		checkDevice(uid, listener,
			(qdi, device, retryCallBack) -> doCallElevator(floor, listener, qdi, device, retryCallBack));
	}

	public <T> void checkCgiSchemeAndType(QvDevice device, LoadListener<T> listener, CheckCallBack callBack,
		CheckCallBack.OnRetryCallBack retryCallback) {
		boolean hsDevice = device.isHsDevice();
		// Scheme -1 and type 0 mean "not yet determined". Both must be known before the probe can
		// be skipped.
		boolean cgiChecked = device.getCgiScheme() != -1 && device.getCgiType() != 0;
		// With multiple accounts enabled, share-access IP devices are also probed. Devices that
		// are not HS or VSU go through without any probe.
		boolean checkDirectly = SDKConfig.ADD_MULTIPLE_ACCOUNT
			? (!device.isHsDevice() && !device.isVsuDevice() && !device.isShareAccessIpDevice()) || cgiChecked
			: (!hsDevice && !device.isVsuDevice()) || cgiChecked;
		if (checkDirectly) {
			callBack.onCheck(getDeviceApi(device), device, retryCallback);
		} else if (device.getCgiScheme() != -1) {
			checkCgiType(device, checkCgiRet(device, listener, retryCallback), callBack, retryCallback);
		} else {
			QvDeviceAbility qvDeviceAbility = device.getQvDeviceAbility();
			boolean supportStatus = qvDeviceAbility.getSupportStatus(84);
			// When ability 84 is set, the scheme comes from the device's HTTPS setting and no
			// network query is made.
			boolean useAbilityScheme = SDKConfig.ADD_MULTIPLE_ACCOUNT
				? supportStatus && !device.isHsDevice() && !device.isShareAccessIpDevice()
				: supportStatus && !device.isHsDevice();
			if (useAbilityScheme) {
				boolean isHttps = qvDeviceAbility.isOpenHttpsEnable();
				device.setCgiScheme(isHttps ? 1 : 0);
				LogUtil.d("3.x vsu device force cgiScheme to https" + isHttps + ", cgiPort = " + device.getCgiPort());
				checkCgiType(device, checkCgiRet(device, listener, retryCallback), callBack, retryCallback);
			} else {
				QvDeviceCtrlCoreHelper.getInstance().queryHttpsEnable(device).observeOn(AndroidSchedulers.mainThread())
					.subscribe(new Observer<Integer>() {
						@Override
						public void onNext(@NonNull Integer integer) {
							if (integer == 0) {
								device.setCgiScheme(0);
							} else if (integer == 1) {
								device.setCgiScheme(1);
							} else {
								// If the query returns neither 0 nor 1, the scheme is chosen from
								// the umid: "um" gives HTTP, anything else gives HTTPS.
								if (device.getUmid().startsWith("um")) {
									device.setCgiScheme(0);
								} else {
									device.setCgiScheme(1);
								}
							}

							if (device.isLocalMode()) {
								// In local mode the cgi port must follow the chosen scheme: the
								// HTTP port for scheme 0, the HTTPS port for scheme 1.
								device.setCgiPort(device.getCgiScheme() == 0 ? device.getHttpPort() : device.getHttpsPort());
								LogUtil.d("checkCgiScheme  cgiScheme = " + device.getCgiScheme() + ", cgiPort = " + device.getCgiPort());
							}
							if (device.isShareAccessIpDevice()) {
								// Share-access devices with no stored port fall back to the
								// standard ports, 80 for HTTP and 443 for HTTPS.
								device.setCgiPort(device.getCgiScheme() == 0 ? (device.getHttpPort() == 0 ? 80 : device.getHttpPort()) : (device.getHttpsPort() == 0 ? 443 : device.getHttpsPort()));
								LogUtil.d("checkCgiScheme  cgiScheme = " + device.getCgiScheme() + ", cgiPort = " + device.getCgiPort());
							}
							checkCgiType(device, checkCgiRet(device, listener, retryCallback), callBack, retryCallback);
						}

						@Override
						public void onComplete() {
						}

						@Override
						public void onError(@NonNull Throwable e) {
							dealWithError(e, listener);
						}

						@Override
						public void onSubscribe(@NonNull Disposable disposable) {
						}
					});
			}
		}
	}

	public void checkDeviceConnectable(String ip, int port, String uid, SimpleLoadListener listener) {
		getDeviceApi().checkDeviceConnectable(ip, port, uid, listener);
	}

	public <T> void checkDeviceWithCache(String uid, boolean needCheckStatus, int type, LoadListener<T> listener, CheckCallBack checkCallBack) {
		getDeviceWithCache(uid, result -> onCheckDeviceCacheResult(needCheckStatus, type, listener, checkCallBack, result));
	}

    public void checkUnlockPassword(String umid, final String password, final LoadListener<Boolean> listener){
        // The caller's Boolean listener is wrapped once in a SimpleLoadListener. The same wrapper
        // is passed to checkDevice and captured by the request, so both paths report through the
        // same adaptation.
        SimpleLoadListener l = result -> mapUnlockPasswordCode(listener, result);
        // The password is captured by the lambda and only used once checkDevice invokes it with
        // the resolved device.
        checkDevice(umid, l, (qdi, device, back) -> doCheckUnlockPassword(password, l, qdi, device, back));
    }

    /**
     * Clears the shared QvDevicePreConnectHelper instance returned by getInstance, so the clearing
     * affects every user of that instance, not just this SDK object.
     */
    public void clean() {
        QvDevicePreConnectHelper.getInstance().clean();
    }

    /**
     * 关闭防区触发的警报
     */
    public void closeDefenseZoneAlarmTriggered(String umid, String defense_id, final SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> doCloseDefenseZoneAlarmTriggered(defense_id, listener, qdi, device, back));
    }

    public void configWifiByAp(String umid, String ssid, String pwd, String netType, final SimpleLoadListener listener) {
        // This delegates to configWifiByApEx and only adapts its result to the SimpleLoadListener.
        // All argument handling stays in the Ex method.
        configWifiByApEx(umid, ssid, pwd, netType, (result) -> onConfigWifiByApResult(listener, result));
    }

    /**
     * 设备声波配网,开启声音配置功能
     *
     * @param uid       设备uid
     * @return 0 成功, -10004 参数无效
     */
    public int configWifiByVoiceStart(String uid, String wifiValue, String tag) {
        // Starting a new playback always stops the previous one first, so two sound-pairing
        // sessions never overlap.
        if (isPlayVoice) configWifiByVoiceStop();
        // The flag is raised before the argument check, so a rejected call still leaves it set.
        // The next start or stop then runs VoiceConfigUtil.Stop anyway.
        isPlayVoice = true;
        // Rejects a null or empty wifiValue, and a uid that is null or shorter than 5 characters.
        // A 5-character uid is the shortest accepted, which still leaves one character in front of
        // the 4-character header. Nothing has been played when -10004 is returned.
        if (TextUtils.isEmpty(wifiValue) || uid == null || uid.length() < 5)
            return -10004;
        // The header is the last 4 characters of the uid. For example, "ABCDEFGH" gives "EFGH".
        String header = uid.substring(uid.length() - 4);
        // The port for this uid is reset before playback starts.
        NetworkPortUtil.resetPort(uid);
        // The played tag is the header followed by tag. For example, "EFGH" + "01" gives "EFGH01".
        // A null tag is joined as the text "null", giving "EFGHnull", because Java string
        // concatenation does not reject null.
        VoiceConfigUtil.Play(wifiValue, header+tag);
        return 0;
    }

    /**
     * 声音对码停止
     */
    public void configWifiByVoiceStop() {
        // The flag is cleared and Stop is called every time, whether or not a playback was
        // started.
        isPlayVoice = false;
        VoiceConfigUtil.Stop();
    }

    /**
     * 创建指纹
     */
    public void createFingerPrint(String umid, QvDeviceFingerPrintListInfo.FingerPrint info, final LoadListener<String> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> doCreateFingerPrint(info, listener, qdi, device, back));
    }

    /**
     * 创建接近码
     */
    public void createProxCardUnlockInfo(String umid, QvDeviceCreateProxCardUnlockInfo info, final LoadListener<String> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> doCreateProxCardUnlockInfo(info, listener, qdi, device, back));
    }

    /**
     * 创建刷卡信息
     */
    public void createRFID(String umid, QvDeviceRFIDListInfo.RFID info, final LoadListener<String> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> doCreateRFID(info, listener, qdi, device, back));
    }

    /**
     * 创建sip服务器信息
     */
    public void createSIPParamInfo(String umid, QvDeviceCreateSIPParamInfo info, final SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> doCreateSipParamInfo(info, listener, qdi, device, back));
    }

    /**
     * 创建临时密码
     */
    public void createTempPwdUnlockInfo(String umid, QvDeviceCreateTempPwdUnlockInfo info, final LoadListener<String> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> doCreateTempPwdUnlockInfo(info, listener, qdi, device, back));
    }

    /**
     * VSU检索时的aes解密接口
     */
    public String decryptForVSURetrieve(String url, int password, String iv) {
        // The call is handed straight to the native helper. The password is an int here, not a
        // string.
        return QvJniUntil.sslAes256DecryptForVSU(url, password, iv);
    }

    /**
     * 删除广播
     */
    public void deleteBroadCastInfo(String umid, int channel, DeviceBroadCastInfoContentRequest info, final SimpleLoadListener listener) {
        // The channel and the request body are both captured for the delete request. The body is
        // used as passed, with no check here.
        checkDevice(umid, listener,
                (qdi, device, back) -> doDeleteBroadCastInfo(channel, info, listener, qdi, device, back));
    }

    /**
     * 删除dnake用户管理信息
     */
    public void deleteDnakeUserManage(String umid, DnakeDeviceDeleteUserContent info, final SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> doDeleteDnakeUserManage(info, listener, qdi, device, back));
    }

    /**
     * 删除人脸码
     */
    public void deleteFaceUnlockInfo(String umid, List<String> ids, final SimpleLoadListener listener) {
        // The id list is passed to the request as given. This method performs no check for a null
        // or empty list, and none for duplicate ids.
        checkDevice(umid, listener,
                (qdi, device, back) -> doDeleteFaceUnlockInfo(ids, listener, qdi, device, back));
    }

    /**
     * 删除指纹管理信息
     */
    public void deleteFingerPrintsInfo(String umid, List<String> ids, final SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> doDeleteFingerPrintsInfo(ids, listener, qdi, device, back));
    }

    /**
     * 删除onvif设备信息
     */
    public void deleteOnvifDevices(String umid, List<String> ids, final SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> doDeleteOnvifDevices(ids, listener, qdi, device, back));
    }

    /**
     * 删除预置位
     */
    public void deletePreset(String umid, int channelNum, int presetNum, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> doDeletePreset(channelNum, presetNum, listener, qdi, device, back));
    }

    /**
     * 删除刷卡信息
     */
    public void deleteProxCardUnlockInfo(String umid, List<String> ids, final SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> doDeleteProxCardUnlockInfo(ids, listener, qdi, device, back));
    }

    /**
     * 删除刷卡信息
     */
    public void deleteRFIDsInfo(String umid, List<String> ids, final SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> doDeleteRfidsInfo(ids, listener, qdi, device, back));
    }

    /**
     * 删除铃声音乐管理信息
     */
    public void deleteRingtoneInfo(String umid, List<String> ids, final SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> doDeleteRingtoneInfo(ids, listener, qdi, device, back));
    }

    /**
     * 删除SIP服务器信息
     */
    public void deleteSIPParamInfo(String umid, List<String> ids, final SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> doDeleteSipParamInfo(ids, listener, qdi, device, back));
    }

    public void deleteSmartSwitch(String umid, int channel, int connectNum, final SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> doDeleteSmartSwitch(channel, connectNum, listener, qdi, device, back));
    }

    /**
     * 删除临时密码
     */
    public void deleteTempPwdUnlockInfo(String umid, List<String> ids, final SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> doDeleteTempPwdUnlockInfo(ids, listener, qdi, device, back));
    }

    /**
     * 删除解锁二维码
     */
    public void deleteUnlockQrCodes(String umid, List<String> ids, final SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> doDeleteUnlockQrCodes(ids, listener, qdi, device, back));
    }

    /**
     * 删除语音
     */
    public void deleteVoiceInfo(String umid, List<QvDeviceVoiceInfo.File> ids, final SimpleLoadListener listener) {
        // Unlike the other delete methods, this takes QvDeviceVoiceInfo.File objects rather than
        // id strings.
        checkDevice(umid, listener,
                (qdi, device, back) -> doDeleteVoiceInfo(ids, listener, qdi, device, back));
    }

    /**
     * 设置设备led开关
     */
    public void deviceSetLedState(String umid, boolean isOpen, final SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> doDeviceSetLedState(isOpen, listener, qdi, device, back));
    }

    /**
     * 一键快捷解锁
     */
    public void deviceUnlockOnlyShortcut(String umid, int value, int type, String postKey, SimpleLoadListener listener) {
        // Unlike most methods here, this goes through checkDeviceWithCache with the arguments
        // false and 1. The result is adapted by its own lambda before it reaches the listener.
        checkDeviceWithCache(umid, false, 1, (result) -> onDeviceUnlockOnlyShortcutResult(listener, result),
                (qdi, device, back) -> doDeviceUnlockOnlyShortcut(value, type, postKey, listener, qdi, device, back));
    }

    /**
     * 格式化设备存储空间
     */
    public void formatDeviceStorage(String umid, int storeIndex, QvProgressCallBack back) {
        // The cast picks the checkDevice overload that takes a LoadListener<Object>, so the
        // progress callback also receives the final result. The inner lambda parameter is named
        // back2 because a Java lambda parameter may not reuse the name of the enclosing parameter
        // back.
        checkDevice(umid, (LoadListener<Object>) result -> reportFormatFailure(back, result),
                (qdi, device, back2) -> callFormatDeviceStorage(storeIndex, umid, back, qdi, device, back2));
    }

    /**
     * 获取ai事件
     */
    public void getAiEvent(String umid, int channel, final LoadListener<DeviceAiEventContent> listener) {
        // The pattern shared by all device methods is this: checkDevice resolves the umid and then
        // runs the lambda with qdi, device and back. The listener is given both to checkDevice and
        // to the request. Arguments are only captured here, so a value is not read until the
        // lambda runs.
        checkDevice(umid, listener, (qdi, device, back) -> callGetAiEvent(channel, listener, qdi, device, back));
    }

    /**
     * 获取报警布撤防
     */
    public void getAlarmDisarm(String umid, final LoadListener<GetAlarmDisarmContent> listener) {
        checkDevice(umid, listener, (qdi, device, back) -> callGetAlarmDisarm(listener, qdi, device, back));
    }

    /**
     * 获取通道布撤防
     */
    public void getAlarmDisarmNumber(String umid, final LoadListener<GetAlarmDisarmChannelContent> listener) {
        checkDevice(umid, listener, (qdi, device, back) -> callGetAlarmDisarmNumber(listener, qdi, device, back));
    }

    public void getAlarmEventHandler(String umid, int channel, int index, final LoadListener<AlarmEventhandlerContent> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> callGetAlarmEventHandler(channel, index, listener, qdi, device, back));
    }

    /**
     * 按类型读取事件报警列表
     */
    public void getAlarmEventListByCgi(String umid, int type, final LoadListener<List<QvAlarmEvent>> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> callGetAlarmEventListByCgi(type, listener, qdi, device, back));
    }

    /**
     * 获取报警输入口信息
     */
    public void getAlarmInputInfo(String umid, int type, final LoadListener<List<QvAlarmInputInfo>> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> callGetAlarmInputInfo(type, listener, qdi, device, back));
    }

    public void getAlarmMotionDetectionV(String umid, int type, final LoadListener<QvAlarmMotionDetectionVInfo> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> callGetAlarmMotionDetectionV(type, listener, qdi, device, back));
    }

    /**
     * 获取布撤防程序
     */
    public void getAlarmProgram(String umid, final LoadListener<List<QvDeviceAlarmProgramInfo>> listener) {
        checkDevice(umid, listener, (qdi, device, back) -> callGetAlarmProgram(listener, qdi, device, back));
    }

    /**
     * 获取报警程序
     */
    public void getAlarmProgramEx(String umid, final LoadListener<QvAlarmConfig> listener) {
        checkDevice(umid, listener, (qdi, device, back) -> callGetAlarmProgramEx(listener, qdi, device, back));
    }

    public void getAlarmRecord(String umid, QvSearchParam param, final LoadListener<QvSearchMedia> listener) {
        // This uses the checkDevice overload with an extra argument, passing null there. Every
        // other lookup in this class uses the three-argument form.
        checkDevice(umid, null, listener,
                (qdi, device, back) -> callGetAlarmRecord(param, listener, qdi, device, back));
    }

    public void getAlarmVideoLostV(String umid, int channel, final LoadListener<QvAlarmVideoLostVInfo> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> callGetAlarmVideoLostV(channel, listener, qdi, device, back));
    }

    /**
     * 获取报警声音配置
     */
    public void getAlarmVoiceConfig(String umid, int type, final LoadListener<QvDeviceAlarmVoiceInfo> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> callGetAlarmVoiceConfig(type, listener, qdi, device, back));
    }

    public void getAllChannelType(String umid, final LoadListener<List<QvDevice.Channel>> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> callGetAllChannelType(listener, qdi, device, back));
    }

    public void getAttachmentInfo(String umid, final LoadListener<QvDeviceAttachmentInfo> listener){
        checkDevice(umid, listener,
                (qdi, device, back) -> callGetAttachmentInfo(listener, qdi, device, back));
    }

    /**
     * 获取设备支持的音频编码和码率
     */
    public void getAudioCodecInfo(String umid, int type, final LoadListener<DeviceAudioCodecInfoResp> listener) {
        checkDevice(umid, listener, (qdi, device, back) -> callGetAudioCodecInfo(type, listener, qdi, device, back));
    }

    /**
     * 获取音频编码方案
     */
    public void getAudioConfig(String umid, int channel, final LoadListener<GetAudioConfigContent> listener) {
        checkDevice(umid, listener, (qdi, device, back) -> callGetAudioConfig(channel, listener, qdi, device, back));
    }

    /**
     * 获取自动重启配置
     */
    public void getAutoRebootConfig(String umid, final LoadListener<GetAutoRebootResp> listener) {
        checkDevice(umid, listener, (qdi, device, back) -> callGetAutoRebootConfig(listener, qdi, device, back));
    }

    /**
     * 获取保姆状态
     */
    public void getBabysitterState(String umid, final LoadListener<QvBabysitterState> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> callGetBabysitterState(listener, qdi, device, back));
    }

    /**
     * 获取一个广播信息
     */
    public void getBroadCastInfo(String umid, int url, int channel, final LoadListener<DeviceBroadCastInfoContent> listener) {
        // The url parameter is an int and is passed to the request unchanged, together with the
        // channel.
        checkDevice(umid, listener,
                (qdi, device, back) -> callGetBroadCastInfo(url, channel, listener, qdi, device, back));
    }

    /**
     * 获取广播索引列表
     */
    public void getBroadCastListInfo(String umid, int channel, final LoadListener<DeviceBroadCastListContent> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> callGetBroadCastListInfo(channel, listener, qdi, device, back));
    }

    /**
     * 获取广播优先级
     */
    public void getBroadCastPriority(String umid, final LoadListener<DeviceBroadCastPriorityContent> listener) {
        checkDevice(umid, listener, (qdi, device, back) -> callGetBroadCastPriority(listener, qdi, device, back));
    }

    /**
     * 获取通道管理信息
     */
    public void getChannelManagement(String umid, int type, final LoadListener<GetChannelManagementResp> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> callGetChannelManagement(type, listener, qdi, device, back));
    }

    // 获取通道数量
    public void getChannelNumNew(QvDevice device, LoadListener<Integer> listener) {
        // This variant goes through checkPort with the QvDevice object itself. The NoCheckPort
        // variant below looks the device up by umid instead.
        checkPort(device, listener,
                (currentDevice, deviceInfo, back) -> callGetChannelNumNew(listener, currentDevice, deviceInfo, back));
    }

    /**
     * 获取通道数量(不检查端口)
     */
    public void getChannelNumNewNoCheckPort(QvDevice device, LoadListener<Integer> listener) {
        // device must not be null, because getUmid is called on it before any check. Only the umid
        // is used for the lookup, so the other fields of the passed device are not read here.
        checkDevice(device.getUmid(), listener,
                (currentDevice, deviceInfo, back) -> callGetChannelNumNewNoCheckPort(listener, currentDevice, deviceInfo, back));
    }

    /**
     * 获取每路通道的状态
     */
    public void getChannelState(String umid, final LoadListener<DeviceChannelStateContentResp> listener) {
        checkDevice(umid, listener, (qdi, device, back) -> callGetChannelState(listener, qdi, device, back));
    }

    /**
     * 获取指定通道类型
     */
    public void getChannelType(String umid, int channel, LoadListener<Integer> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> callGetChannelType(channel, listener, qdi, device, back));
    }

    /**
     * 获取创建结果
     */
    public void getCreateFingerPrintResult(String umid, String id, final LoadListener<Integer> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> callGetCreateFingerPrintResult(id, listener, qdi, device, back));
    }

    /**
     * 获取创建结果
     */
    public void getCreateRFIDResult(String umid, String id, final LoadListener<Integer> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> callGetCreateRFIDResult(id, listener, qdi, device, back));
    }

    /**
     * 获取dtmf开门密码和dtmf一键登录操作密码
     */
    public void getDTMFInfo(String umid, final LoadListener<QvGetDTMFInfoContentInfo> listener) {
        checkDevice(umid, listener, (qdi, device, back) -> callGetDtmfInfo(listener, qdi, device, back));
    }

    /**
     * 获取设备能力信息
     */
    public void getDeviceAbilityInfo(String umid, final LoadListener<QvDeviceAbilityInfo> listener) {
        checkDevice(umid, listener,
                (qdi, device, back) -> callGetDeviceAbilityInfo(listener, qdi, device, back));
    }

    /**
     * 获取设备所有的信息
     */
    public void getDeviceAllInfo(String umid, LoadListener<QvDeviceAllInfo> listener) {
        // umid is captured a second time so the request can use it alongside the resolved device.
        checkDevice(umid, listener,
                (qdi, device, back) -> queryDeviceAllInfo(listener, umid, qdi, device, back));
    }

    /**
     * 获取所有设备信息
     */
    public void getDeviceAllInfoIot(String umid, final LoadListener<DeviceAllInfoResp> listener) {
        checkDevice(umid, listener, (qdi, device, back) -> callGetDeviceAllInfoIot(listener, qdi, device, back));
    }

    public void getDeviceAllInfoNew(QvDevice device, LoadListener<QvDeviceAllInfo> listener) {
        // device must not be null, because getUmid is called on it directly. The lookup uses only
        // its umid.
        checkDevice(device.getUmid(), listener,
                (currentDevice, deviceInfo, back) -> callGetDeviceAllInfoNew(listener, currentDevice, deviceInfo, back));
    }

    /**
     * 获取自动解锁信息
     */
    public void getDeviceAutoUnlockInfo(String umid, Integer switchNumber, Integer number, final LoadListener<QvDeviceAutoUnlockInfo> listener) {
        // switchNumber and number are boxed Integers and are passed to the request unchanged, so a
        // null value reaches it as is.
        checkDevice(umid, listener,
                (qdi, device, back) -> callGetDeviceAutoUnlockInfo(switchNumber, number, listener, qdi,
                device, back));
    }

	/**
	 * 获取设备通话时间信息
	 */
	public void getDeviceCallTimeInfo(String deviceId, Integer channelId, LoadListener<QvDeviceCallTimeInfo> qvLoadListener) {
		// Every getter in this class has the same shape. The listener goes to checkDevice and is
		// also captured by the callback, and the request work starts only from inside that
		// callback. If checkDevice never calls the callback, nothing is sent. Here channelId is a
		// boxed Integer captured as given, so null is not rejected before the callback.
		checkDevice(deviceId, qvLoadListener, (qdi, device, back) -> callGetDeviceCallTimeInfo(channelId, qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取设备的DDNS信息
	 */
	public void getDeviceDDNSInfo(String deviceId, int index, LoadListener<DeviceDDNSInfoResp> loadListener) {
		checkDevice(deviceId, loadListener, (qdi, device, back) -> callGetDeviceDdnsInfo(index, loadListener, qdi, device, back));
	}

	/**
	 * 获取单个设备补光灯模式
	 *
	 * @param channelId 通道id
	 */
	public void getDeviceFillLightModeState(String deviceId, int channelId, LoadListener<DeviceFillLightModeResp.Body.Content.Channel> loadListener) {
		// The listener receives one channel entry of DeviceFillLightModeResp, the one for
		// channelId, not the full response.
		checkDevice(deviceId, loadListener, (qdi, device, back) -> callGetDeviceFillLightModeState(channelId, loadListener, qdi, device, back));
	}

	/**
	 * 获取设备指示灯信息
	 *
	 * @param umid umid
	 */
	public void getDeviceIndicatorLed(String umid, LoadListener<QvDeviceIndicatorLedInfo> qvLoadListener) {
		// umid fills the same first argument of checkDevice that deviceId fills in other getters.
		// Both names are handled identically in this class.
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> callGetDeviceIndicatorLed(qvLoadListener, qdi, device, back));
	}

	/**
	 * This reports GetLightImmunityContent. getDeviceLightImmunityQv below reaches the same
	 * setting area through another callback and another result type.
	 */
	public void getDeviceLightImmunity(String deviceId, LoadListener<GetLightImmunityContent> qvLoadListener) {
		checkDevice(deviceId, qvLoadListener, (qdi, device, back) -> callGetDeviceLightImmunity(qvLoadListener, qdi, device, back));
	}

	/**
	 * This reports DeviceLightImmunityContent, a type from the request bean package, through a
	 * different callback than getDeviceLightImmunity. The two methods are not interchangeable for
	 * a caller.
	 */
	public void getDeviceLightImmunityQv(String deviceId, LoadListener<DeviceLightImmunityContent> loadListener) {
		checkDevice(deviceId, loadListener, (qdi, device, back) -> callGetDeviceLightImmunityQv(loadListener, qdi, device, back));
	}

	/**
	 * 获取设备灯光信息
	 * @param umid umid
	 */
	public void getDeviceLightInfo(String umid, LoadListener<QvDeviceLightInfo> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> callGetDeviceLightInfo(qvLoadListener, qdi, device, back));

	}

	/**
	 * 获取设备网络云信息
	 * @param umid umid
	 */
	public void getDeviceNetWorkCloud(String umid, LoadListener<String> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> callGetDeviceNetWorkCloud(qvLoadListener, qdi, device, back));

	}

	/**
	 * 获取设备网络云二维码
	 * @param umid umid
	 */
	public void getDeviceNetWorkCloudQrcode(String umid, LoadListener<String> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> callGetDeviceNetWorkCloudQrcode(qvLoadListener, qdi, device, back));
	}

	/**
	 * Unlike getDeviceNetWorkCloudQrcode above, this takes a QvDevice and calls getDeviceApi()
	 * directly without checkDevice. Whatever checkDevice does for the other getters does not
	 * happen on this path. The device object is passed on exactly as the caller gives it,
	 * including null.
	 */
	public void getDeviceNetWorkCloudQrcodeNew(QvDevice device, LoadListener<String> listener) {
		getDeviceApi().getDeviceNetWorkCloudQrcode(device, listener);
	}

	/**
	 * 获取特定通道访问控制能力
	 * @param index 通道索引
	 */
	public void getDeviceNetworkAccessControlInfo(String deviceId, int index, LoadListener<DeviceNetworkAccessControlInfoResp> loadListener) {
		checkDevice(deviceId, loadListener, (qdi, device, back) -> callGetDeviceNetworkAccessControlInfo(index, loadListener, qdi, device, back));
	}

	/**
	 * 获取特定Cloud通道的配置
	 * @param index 通道索引
	 */
	public void getDeviceNetworkCloudInfo(String deviceId, int index, LoadListener<DeviceNetworkCloud> loadListener) {
		checkDevice(deviceId, loadListener, (qdi, device, back) -> callGetDeviceNetworkCloudInfo(index, loadListener, qdi, device, back));
	}

	/**
	 * 获取Dot1x 配置
	 */
	public void getDeviceNetworkDot1xInfo(String deviceId, LoadListener<DeviceNetworkDot1xContent> loadListener) {
		checkDevice(deviceId, loadListener, (qdi, device, back) -> callGetDeviceNetworkDot1xInfo(loadListener, qdi, device, back));
	}

	/**
	 * 获取特定Email通道的配置.
	 * @param index 通道索引
	 */
	public void getDeviceNetworkEmailInfo(String deviceId, int index, LoadListener<DeviceNetworkEmailInfoResp.Network> loadListener) {
		// The listener receives only the Network part of DeviceNetworkEmailInfoResp for the given
		// index.
		checkDevice(deviceId, loadListener, (qdi, device, back) -> callGetDeviceNetworkEmailInfo(index, loadListener, qdi, device, back));
	}

	/**
	 * 获取特定HTTPS通道的配置.
	 * @param index 通道索引
	 */
	public void getDeviceNetworkHttpsStateInfo(String deviceId, int index, LoadListener<DeviceNetworkHttpsInfoResp> loadListener) {
		checkDevice(deviceId, loadListener, (qdi, device, back) -> requestDeviceNetworkHttpsStateInfo(index, loadListener, qdi, device, back));
	}

	/**
	 * 获取Mqtt 配置
	 */
	public void getDeviceNetworkMqttInfo(String deviceId, LoadListener<DeviceNetworkMqttInfoResp.Network> loadListener) {
		// The listener receives only the Network part of DeviceNetworkMqttInfoResp. No index is
		// passed, unlike the Email and Cloud getters.
		checkDevice(deviceId, loadListener, (qdi, device, back) -> requestDeviceNetworkMqttInfo(loadListener, qdi, device, back));
	}

	/**
	 * 获取Sip 配置
	 */
	public void getDeviceNetworkSipInfo(String deviceId, LoadListener<DeviceNetworkSipInfoResp.Network> loadListener) {
		// The listener receives only the Network part of DeviceNetworkSipInfoResp. No index is
		// passed.
		checkDevice(deviceId, loadListener, (qdi, device, back) -> requestDeviceNetworkSipInfo(loadListener, qdi, device, back));
	}

	/**
	 * 获取设备夜视信息
	 * @param umid umid
	 */
	public void getDeviceNightVision(String umid, LoadListener<DeviceNightVisionContent> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> requestDeviceNightVision(qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取设备隐私模式
	 * @param umid umid
	 */
	public void getDevicePrivacyMode(String umid, LoadListener<DevicePrivacyModeContent> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> requestDevicePrivacyMode(qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取设备云台速度
	 * @param umid umid
	 */
	public void getDevicePtzSpeed(String umid, LoadListener<QvDevicePanTiltControlState> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> requestDevicePtzSpeed(qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取设备二维码
	 * @param umid umid
	 */
	public void getDeviceQrCode(String umid, LoadListener<String> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> requestDeviceQrCode(qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取记录配置
	 * @param umid umid
	 * @param loadListener LoadListener
	 */
	public void getDeviceRecordConfigInfo(String umid, int channelId, LoadListener<QvDeviceRecordConfigInfo> loadListener) {
		// See getDeviceRecordConfigInfoEx, which has an identical signature but a separate
		// callback.
		checkDevice(umid, loadListener, (qdi, device, back) -> requestDeviceRecordConfigInfo(channelId, loadListener, qdi, device, back));
	}

	/**
	 * 获取记录配置
	 * @param umid umid
	 * @param loadListener LoadListener
	 */
	public void getDeviceRecordConfigInfoEx(String umid, int channelId, LoadListener<QvDeviceRecordConfigInfo> loadListener) {
		// This has the same arguments and result type as getDeviceRecordConfigInfo but goes
		// through a different callback. Choose between the two by the callback's behaviour, since
		// the signatures do not tell them apart.
		checkDevice(umid, loadListener, (qdi, device, back) -> requestDeviceRecordConfigInfoEx(channelId, loadListener, qdi, device, back));
	}

	/**
	 * 获取设备安全能力信息
	 */
	public void getDeviceSecureAbilityInfo(String deviceId, int index, String param, LoadListener<String> loadListener) {
		// param is forwarded as an opaque string alongside index. It is neither parsed nor
		// validated before the callback.
		checkDevice(deviceId, loadListener, (qdi, device, back) -> requestDeviceSecureAbilityInfo(index, param, loadListener, qdi, device, back));
	}

	/**
	 * 获取区域入侵配置
	 */
	public void getDeviceSmartAreaIntrusion(String deviceId, int index, LoadListener<DeviceSmartAreaIntrusionInfoResp> loadListener) {
		checkDevice(deviceId, loadListener, (qdi, device, back) -> requestDeviceSmartAreaIntrusion(index, loadListener, qdi, device, back));
	}

	/**
	 * 获取越线检测配置
	 */
	public void getDeviceSmartAreaLineCrossing(String deviceId, int index, LoadListener<AlarmSmartAreaLineCrossingContent> loadListener) {
		checkDevice(deviceId, loadListener, (qdi, device, back) -> requestDeviceSmartAreaLineCrossing(index, loadListener, qdi, device, back));
	}

	/**
	 * 获取区域进入配置
	 */
	public void getDeviceSmartAreaRegionEntrance(String deviceId, int index, LoadListener<AlarmSmartAreaRegionEntranceInfoContent> loadListener) {
		checkDevice(deviceId, loadListener, (qdi, device, back) -> requestDeviceSmartAreaRegionEntrance(index, loadListener, qdi, device, back));
	}

	/**
	 * 获取区域离开配置
	 */
	public void getDeviceSmartAreaRegionExiting(String deviceId, int index, LoadListener<AlarmSmartAreaRegionExitInfoContent> loadListener) {
		checkDevice(deviceId, loadListener, (qdi, device, back) -> requestDeviceSmartAreaRegionExiting(index, loadListener, qdi, device, back));
	}

	/**
	 * 获取特定通道支持的智能日程配置
	 * @param index 通道索引
	 */
	public void getDeviceSmartPlanInfo(String deviceId, int index, LoadListener<DeviceSmartPlanInfoResp> dataResp) {
		checkDevice(deviceId, dataResp, (qdi, device, back) -> requestDeviceSmartPlanInfo(index, dataResp, qdi, device, back));
	}

	/**
	 * 获取智能开关信息
	 * @param umid umid
	 */
	public void getDeviceSmartSwitchInfo(String umid, LoadListener<QvDeviceSmartSwitchInfo> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> requestDeviceSmartSwitchInfo(qvLoadListener, qdi, device, back));

	}

	/**
	 * 获取系统信息
	 * @param qvDevice 设备
	 */
	public void getDeviceSystemInfo(QvDevice qvDevice, LoadListener<Integer> qvLoadListener) {
		// qvDevice.getUmid() runs before checkDevice is reached, so a null qvDevice throws
		// NullPointerException straight to the caller. The listener is never called in that case.
		// This is the only getter here that takes a QvDevice and unwraps it itself.
		checkDevice(qvDevice.getUmid(), qvLoadListener, (qdi, device, back) -> requestDeviceSystemInfo(qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取设备通道时间以及通道标题
	 *
	 * @param qvLoadListener LoadListener<List<QvDeviceTimeTitleInfo>>
	 */
	public void getDeviceTimeTitle(String deviceId, LoadListener<List<QvDeviceTimeTitleInfo>> qvLoadListener) {
		checkDevice(deviceId, qvLoadListener, (qdi, device, back) -> requestDeviceTimeTitle(qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取设备提示音信息
	 * @param umid umid
	 */
	public void getDeviceTipSound(String umid, LoadListener<QvGetDeviceTipSoundContentInfo> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> requestDeviceTipSound(qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取用户授权信息
	 * @param index 索引
	 */
	public void getDeviceUserAuthInfo(String deviceId, int index, LoadListener<DeviceUserAuthInfoResp> loadListener) {
		checkDevice(deviceId, loadListener, (qdi, device, back) -> requestDeviceUserAuthInfo(index, loadListener, qdi, device, back));
	}

	/**
	 * 获取用户组
	 * @param index 索引
	 */
	public void getDeviceUserGroupInfo(String deviceId, int index, LoadListener<DeviceUserGroupInfoResp> loadListener) {
		checkDevice(deviceId, loadListener, (qdi, device, back) -> requestDeviceUserGroupInfo(index, loadListener, qdi, device, back));
	}

	/**
	 * 获取用户信息
	 * @param index 索引
	 */
	public void getDeviceUserInfo(String deviceId, int index, LoadListener<DeviceUserInfoResp> loadListener) {
		checkDevice(deviceId, loadListener, (qdi, device, back) -> requestDeviceUserInfo(index, loadListener, qdi, device, back));
	}

	/**
	 * 获取设备工作模式
	 * @param umid umid
	 */
	public void getDeviceWorkMode(String umid, LoadListener<DeviceWorkModeContent> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> requestDeviceWorkMode(qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取可视对讲用户信息(读卡)
	 *
	 * @param content DnakeDeviceUserCardContent
	 * @param loadListener LoadListener
	 */
	public void getDnakeUserCard(String deviceId, DnakeDeviceUserCardContent content,
								 LoadListener<DnakeDeviceUserCardContent> loadListener) {
		// content is captured by reference, not copied. If the caller changes it after this call
		// and before the callback runs, the request sees those changes. The result comes back as
		// the same type that was sent in, so callers should not reuse the object while the request
		// is pending.
		checkDevice(deviceId, loadListener, (qdi, device, back) -> requestDnakeUserCard(content, loadListener, qdi, device, back));
	}

	/**
	 * 获取可视对讲用户管理
	 *
	 * @param content DnakeDeviceUserManageContent
	 * @param loadListener LoadListener
	 */
	public void getDnakeUserManage(String deviceId, DnakeDeviceUserManageContent content,
								   LoadListener<DnakeDeviceUserManageContent> loadListener) {
		// content is captured by reference, as in getDnakeUserCard. Later changes by the caller
		// before the callback runs are seen by the request. The result type matches the input
		// type.
		checkDevice(deviceId, loadListener, (qdi, device, back) -> requestDnakeUserManage(content, loadListener, qdi, device, back));
	}

	/**
	 * 获取可视对讲用户信息(读取图片)
	 *
	 * @param content DnakeDeviceUserPicContent
	 * @param loadListener LoadListener
	 */
	public void getDnakeUserPic(String deviceId, DnakeDeviceUserPicContent content,
								LoadListener<DnakeDeviceUserPicContent> loadListener) {
		// content is captured by reference and reported back as the same type. Keep it unchanged
		// until the listener answers.
		checkDevice(deviceId, loadListener, (qdi, device, back) -> requestDnakeUserPic(content, loadListener, qdi, device, back));
	}

	/**
	 * 获取可视对讲用户信息(读取二维码)
	 *
	 * @param content DnakeDeviceUserQrCodeContent
	 * @param loadListener LoadListener
	 */
	public void getDnakeUserQrCode(String deviceId, DnakeDeviceUserQrCodeContent content,
								   LoadListener<DnakeDeviceUserQrCodeContent> loadListener) {
		// content is captured by reference and reported back as the same type. Keep it unchanged
		// until the listener answers.
		checkDevice(deviceId, loadListener, (qdi, device, back) -> requestDnakeUserQrCode(content, loadListener, qdi, device, back));
	}

	/**
	 * 获取增强型云台极限状态信息
	 *
	 * @param umid umid
	 */
	public void getEnhancePtzRangeState(String umid, LoadListener<QvEnhancePtzRangeState> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> requestEnhancePtzRangeState(qvLoadListener, qdi, device, back));

	}

	/**
	 * 通过fieldid获取底图
	 */
	public void getFaceFileUrl(String deviceId, String fieldId, LoadListener<String> loadListener) {
		// fieldId is forwarded unchanged. An empty or null value is not filtered before the
		// callback.
		checkDevice(deviceId, loadListener, (qdi, device, back) -> requestFaceFileUrl(fieldId, loadListener, qdi, device, back));
	}

	/**
	 * 获取面部信息
	 * @param umid umid
	 * @param index index
	 * @param name name
	 */
	public void getFaceUnlockInfo(String umid, String index, String name, LoadListener<QvDeviceFaceUnlockListInfo> qvLoadListener) {
		// index is a String here, unlike the int index of the other getters. Both index and name
		// are forwarded unchanged, with no empty or null check at this level.
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> requestFaceUnlockInfo(index, name, qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取指纹信息
	 * @param userId userId
	 */
	public void getFingerPrintList(String umid, Integer userId, LoadListener<QvDeviceFingerPrintListInfo> qvLoadListener) {
		// userId is a boxed Integer and is captured as given. A null value is not rejected here
		// and reaches the callback unchanged.
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> requestFingerPrintList(userId, qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取鱼眼VSU报警方案
	 * @param channelId 通道id
	 * @param nFishMode 拆分模式
	 */
	public void getFishEyeVSUAlarmProgram(String deviceId, int channelId, int nFishMode,
										  LoadListener<List<QvDeviceVSUAlarmProgramInfo>> loadListener) {
		// channelId and nFishMode travel together into the callback, and neither is range-checked
		// here. The same split mode must match the channel it is paired with.
		checkDevice(deviceId, loadListener, (qdi, device, back) ->
				requestFishEyeVSUAlarmProgram(channelId, nFishMode, loadListener, qdi, device, back));
	}

	/**
	 * 获取鱼眼视频丢失或视频遮挡信息
	 *
	 * @param umid umid
	 * @param channel channel
	 */
	public void getFishEyeVideoLostOrVideoShelterInfo(String umid, int channel, int nFishMode,
													  LoadListener<QvAlarmVideoLostInfo> qvLoadListener) {
		// The channel parameter plays the role that channelId plays elsewhere. It and nFishMode
		// are forwarded unchanged.
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> requestFishEyeVideoLostOrVideoShelterInfo(channel, nFishMode, qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取Ipc帧率信息
	 * @param umid umid
	 */
	public void getFpsEx(String umid, LoadListener<Integer> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> requestFpsEx(qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取帧率范围信息
	 */
	public void getFpsRangeInfo(String umid, String type, String streamTypeJson, LoadListener<FpsRangeInfo> qvLoadListener) {
		// streamTypeJson is passed as a raw string and type is passed alongside it. Neither is
		// parsed or checked here, so malformed JSON only shows up wherever the callback uses it.
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> requestFpsRangeInfo(type, streamTypeJson, qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取设备硬件信息
	 * @param umid umid
	 */
	public void getHardwareInfo(String umid, LoadListener<QvDeviceHardwareInfo> loadListener) {
		checkDevice(umid, loadListener, (qdi, device, back) -> requestHardwareInfo(loadListener, qdi, device, back));
	}

	/**
	 * 获取hdr配置
	 * @param umid umid
	 */
	public void getHdrConfig(String umid, LoadListener<HdrConfig> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> requestHdrConfig(qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取IOT报警详情信息
	 * @param umid umid
	 * @param nChannelID nChannelID
	 * @param nAlarmID nAlarmID
	 */
	public void getIAlarmDetailConfig(String umid, int nChannelID, int nAlarmID, LoadListener<QvAlarmConfig> loadListener) {
		// nChannelID and nAlarmID are captured as plain ints and forwarded without any range
		// check.
		checkDevice(umid, loadListener, (qdi, device, back) -> requestIAlarmDetailConfig(nChannelID, nAlarmID, loadListener, qdi, device, back));
	}

	/**
	 * 获取指示灯信息
	 * @param umid umid
	 */
	public void getIndicatorLedSwitch(String umid, LoadListener<GetIndicatorledLightResp> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> requestIndicatorLedSwitch(qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取特定物联网声光控制信息
	 * @param umid umid
	 * @param nType 声光控制类型
	 */
	public void getIotSoundLightConfig(String umid, int nType, LoadListener<QvDeviceSoundLightControlInfo> loadListener) {
		// nType selects the sound and light control type. It is forwarded without any range check.
		checkDevice(umid, loadListener, (qdi, device, back) -> requestIotSoundLightConfig(nType, loadListener, qdi, device, back));
	}

	/**
	 * 获取IPc设备头信息
	 * @param umid umid
	 */
	public void getIpDeviceHeader(String umid, LoadListener<GetIpDeviceHeaderResp> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> requestIpDeviceHeader(qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取是否支持报警提示音信息
	 * @param umid umid
	 */
	public void getIsSupportAlarmVoiceInfo(String umid, int talkId, LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> qvLoadListener) {
		// talkId is the only selector besides umid and is forwarded unchanged.
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> requestIsSupportAlarmVoiceInfo(talkId, qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取是否支持fill light信息
	 * @param umid umid
	 */
	public void getIsSupportFillLightModeInfo(String umid, int talkId, LoadListener<DeviceIsSupportFillLightModeResp.Body.Content.Channel> qvLoadListener) {
		// talkId is forwarded unchanged, as in getIsSupportAlarmVoiceInfo. The result is a single
		// channel entry, not the whole response body.
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> requestIsSupportFillLightModeInfo(talkId, qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取设备是否支持智能灯光
	 * @param umid      设备的 UMID
	 * @param channalId 通道 ID
	 * @param listener  数据加载监听器，用于处理加载结果
	 */
	public void getIsSupportSmartLight(String umid, int channalId, LoadListener<GetIsSupportSmartLightResp> listener) {
		// channalId is forwarded as given, and negative values are not rejected here.
		checkDevice(umid, listener, (qdi, device, back) -> requestIsSupportSmartLight(channalId, listener, qdi, device, back));
	}

	/**
	 * 获取锁信息
	 * @param umid umid
	 */
	public void getLockConfigInfo(String umid, LoadListener<List<QvDeviceLockInfo>> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> requestLockConfigInfo(qvLoadListener, qdi, device, back));
	}

    public void getNameplateFilterInfo(String umid, LoadListener<QvGetNameplateFilterInfo> listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) ->
                requestNameplateFilterInfo(listener, deviceApi, device, retryCallBack));
    }

    public void getNetWorkNtpInfo(String umid, int channel, LoadListener<DeviceNetworkNtpResp.Ntp> listLoadListener) {
        checkDevice(umid, listLoadListener, (deviceApi, device, retryCallBack) ->
                requestNetWorkNtpInfo(channel, listLoadListener, deviceApi, device, retryCallBack));
    }

    public void getNetworkConfig(String umid, LoadListener<QvNetworkConfigInfo> listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) ->
                requestNetworkConfig(listener, deviceApi, device, retryCallBack));
    }

    public void getNvrIsSupportFillLightModeInfo(String umid, int nvrChannel,
            LoadListener<DeviceIsSupportFillLightModeResp.Body.Content> loadListener) {
        checkDevice(umid, loadListener, (deviceApi, device, retryCallBack) ->
                requestNvrIsSupportFillLightModeInfo(nvrChannel, loadListener, deviceApi, device, retryCallBack));
    }

    public void getObjectDetection(String umid, int channel, LoadListener<DeviceObjectDetectionContent> loadListener) {
        checkDevice(umid, loadListener, (deviceApi, device, retryCallBack) ->
                requestObjectDetection(channel, loadListener, deviceApi, device, retryCallBack));
    }

    public void getOnvifDevices(String umid, LoadListener<List<QvOnvifDeviceInfo>> loadListener) {
        checkDevice(umid, loadListener, (deviceApi, device, retryCallBack) ->
                requestOnvifDevices(loadListener, deviceApi, device, retryCallBack));
    }

    public void getOnvifPwd(String umid, LoadListener<String> listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) ->
                requestOnvifPwd(listener, deviceApi, device, retryCallBack));
    }

    public void getPIRConfig(String umid, LoadListener<QvDevicePIRConfigInfo> listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) ->
                requestPIRConfig(listener, deviceApi, device, retryCallBack));
    }

    public void getPreviewPlayAlarmAudio(String umid, int channelNo, LoadListener<ComRes> loadListener) {
        checkDevice(umid, loadListener, (deviceApi, device, retryCallBack) ->
                requestPreviewPlayAlarmAudio(channelNo, loadListener, deviceApi, device, retryCallBack));
    }

    @Deprecated
    public void getPrivatePassword(String umid, String apartment, String num, LoadListener<QvPrivatePasswordInfo> listLoadListener) {
        checkDevice(umid, listLoadListener, (deviceApi, device, retryCallBack) ->
                requestPrivatePassword(apartment, num, listLoadListener, deviceApi, device, retryCallBack));
    }

    public void getProxCardUnlockInfo(String umid, LoadListener<QvDeviceProxCardUnlockInfo> listLoadListener) {
        checkDevice(umid, listLoadListener, (deviceApi, device, retryCallBack) ->
                requestProxCardUnlockInfo(listLoadListener, deviceApi, device, retryCallBack));
    }

    public void getPushMessageInfo(String umid, LoadListener<QvAlarmQueryThirdPushInfo> listLoadListener) {
        checkDevice(umid, listLoadListener, (deviceApi, device, retryCallBack) ->
                requestPushMessageInfo(listLoadListener, deviceApi, device, retryCallBack));
    }

    public void getRFIDList(String umid, Integer channel, LoadListener<QvDeviceRFIDListInfo> listLoadListener) {
        checkDevice(umid, listLoadListener, (deviceApi, device, retryCallBack) ->
                requestRFIDList(channel, listLoadListener, deviceApi, device, retryCallBack));
    }

    /**
     * Chooses the record-search path before the device check. Devices not found by getDirectDevice
     * always use CGI.
     */
    public void getRecord(String umid, QvSearchParam param, LoadListener<QvSearchMedia> listLoadListener) {
        QvDevice device = QvVariates.getDirectDevice(umid);
        boolean isUseCgi = true;
        if (device != null) {
            // Protocol type 0 always keeps CGI. Any other protocol type uses CGI only when the
            // device reports ability 89; a missing ability object counts as not supported.
            if (device.getProtocolType() != 0 && (device.getQvDeviceAbility() == null || !device.getQvDeviceAbility().getSupportStatus(89))) {
                isUseCgi = false;
            }
        }
        LogUtil.d("connect cgi mode: " + isUseCgi);
        // The lambda can only capture an effectively final variable, and isUseCgi is reassigned
        // above, so it is copied here.
        boolean useCgi = isUseCgi;
        // This overload receives the inverse of the CGI choice as its boolean, so a non-CGI search
        // passes true.
        checkDevice(umid, !useCgi, listLoadListener, (deviceApi, checkedDevice, retryCallBack) ->
                lambdaGetRecord(useCgi, param, listLoadListener, deviceApi, checkedDevice, retryCallBack));
    }

    public void getRecordFileUrl(String umid, QvMediaFile file, LoadListener<String> listLoadListener) {
        checkDevice(umid, listLoadListener, (deviceApi, device, retryCallBack) ->
                lambdaGetRecordFileUrl(file, listLoadListener, deviceApi, device, retryCallBack));
    }

    public void getRingtoneFileUrl(String umid, String filePath, LoadListener<String> listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) ->
                lambdaGetRingtoneFileUrl(filePath, listener, deviceApi, device, retryCallBack));
    }

    public void getSIPParamList(String umid, LoadListener<QvDeviceSIPParamListInfo> listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) ->
                lambdaGetSipParamList(listener, deviceApi, device, retryCallBack));
    }

    public void getSearchSmart(String umid, GetSearchSmartContent content, LoadListener<GetSearchSmartResp> listFaceComparisonRespListener) {
        checkDevice(umid, listFaceComparisonRespListener, (deviceApi, device, retryCallBack) ->
                lambdaGetSearchSmart(content, listFaceComparisonRespListener, deviceApi, device, retryCallBack));
    }

    public void getShareNvrAlarmInputInfo(String umid, int cmd, int type, boolean isWlan, LoadListener<List<QvAlarmInputInfo>> listListener) {
        checkDevice(umid, listListener, (deviceApi, device, retryCallBack) ->
                lambdaGetShareNvrAlarmInputInfo(cmd, type, isWlan, listListener, deviceApi, device, retryCallBack));
    }

    public void getSystemInfoByCgi(String umid, int channel, LoadListener<QvSystemInfo> listLoadListener) {
        checkDevice(umid, listLoadListener, (deviceApi, device, retryCallBack) ->
                lambdaGetSystemInfoByCgi(channel, listLoadListener, deviceApi, device, retryCallBack));
    }

    public void getUploadRingtoneList(String umid, LoadListener<QvUploadRingtoneListInfo> listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) ->
                lambdaGetUploadRingtoneList(listener, deviceApi, device, retryCallBack));
    }

    public void getVSUAlarmProgram(String umid, int channel, int programType, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listListener) {
        checkDevice(umid, listListener, (deviceApi, device, retryCallBack) ->
                lambdaGetVsuAlarmProgram(channel, programType, listListener, deviceApi, device, retryCallBack));
    }

    public void getVSUAlarmProgramTruen(String umid, int channel, int programType, LoadListener<QvDeviceTruenScheduleInfo> listListener) {
        checkDevice(umid, listListener, (deviceApi, device, retryCallBack) ->
                lambdaGetVsuAlarmProgramTruen(channel, programType, listListener, deviceApi, device, retryCallBack));
    }

    public void getVideoConfigurationInfo(String umid, Boolean booleanEnable, String streamType, LoadListener<QvVideoConfigInfo> listLoadListener) {
        checkDevice(umid, listLoadListener, (deviceApi, device, retryCallBack) ->
                lambdaGetVideoConfigurationInfo(booleanEnable, streamType, listLoadListener, deviceApi, device, retryCallBack));
    }

    public void getVideoEncryptionInfo(String umid, LoadListener<DeviceMediaEncryptContent> loadListener) {
        checkDevice(umid, loadListener, (deviceApi, device, retryCallBack) ->
                lambdaGetVideoEncryptionInfo(loadListener, deviceApi, device, retryCallBack));
    }

    public void getVideoLostOrVideoShelterInfo(String umid, int channelId, int alarmType, LoadListener<QvAlarmVideoLostInfo> listListener) {
        checkDevice(umid, listListener, (deviceApi, device, retryCallBack) ->
                lambdaGetVideoLostOrVideoShelterInfo(channelId, alarmType, listListener, deviceApi, device, retryCallBack));
    }

    public void getVideoSurveillance(String umid, int channelNo, LoadListener<DeviceVideoSurveillanceContent> loadListener) {
        checkDevice(umid, loadListener, (deviceApi, device, retryCallBack) ->
                lambdaGetVideoSurveillance(channelNo, loadListener, deviceApi, device, retryCallBack));
    }

    public void getVoiceFileUrl(String umid, QvDeviceVoiceInfo.File file, LoadListener<String> listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) ->
                lambdaGetVoiceFileUrl(file, listener, deviceApi, device, retryCallBack));
    }

    public void getVoiceInfo(String umid, LoadListener<QvDeviceVoiceInfo> listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) ->
                lambdaGetVoiceInfo(listener, deviceApi, device, retryCallBack));
    }

    public void getVolumeInfo(String umid, LoadListener<QvDeviceVolumeInfo> listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) ->
                lambdaGetVolumeInfo(listener, deviceApi, device, retryCallBack));
    }

    public void getVsuNetworkAllConfigInfo(String umid, String action, int type, LoadListener<GetNetworkConfigResp> listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) ->
                lambdaGetVsuNetworkAllConfigInfo(action, type, listener, deviceApi, device, retryCallBack));
    }

    public void getWifiList(String umid, LoadListener<List<QvDeviceWifiInfo>> loadListener) {
        checkDevice(umid, loadListener, (deviceApi, device, retryCallBack) ->
                lambdaGetWifiList(loadListener, deviceApi, device, retryCallBack));
    }

    public void getfishEyeAlarmMotionDetectionV(String umid, int channelNo, LoadListener<QvAlarmMotionDetectionVInfo> listListener) {
        checkDevice(umid, listListener, (deviceApi, device, retryCallBack) ->
                lambdaGetFishEyeAlarmMotionDetectionV(channelNo, listListener, deviceApi, device, retryCallBack));
    }

    public void modifyBroadCastInfo(String umid, int channelNo, DeviceBroadCastInfoContentRequest broadcastInfo, SimpleLoadListener simpleLoadListener) {
        checkDevice(umid, simpleLoadListener, (deviceApi, device, retryCallBack) ->
                requestModifyBroadCastInfo(channelNo, broadcastInfo, simpleLoadListener, deviceApi, device, retryCallBack));
    }

    public void modifyDeviceRoomLightName(String umid, List<QvDeviceModifyRoomLightName> list, SimpleLoadListener simpleLoadListener) {
        checkDevice(umid, simpleLoadListener, (deviceApi, device, retryCallBack) ->
                requestModifyDeviceRoomLightName(list, simpleLoadListener, deviceApi, device, retryCallBack));
    }

    public void modifyDeviceRoomName(String umid, List<QvDeviceModifyRoomName> list, SimpleLoadListener simpleLoadListener) {
        checkDevice(umid, simpleLoadListener, (deviceApi, device, retryCallBack) ->
                requestModifyDeviceRoomName(list, simpleLoadListener, deviceApi, device, retryCallBack));
    }

    public void modifyFaceUnlockInfo(String umid, QvDeviceFaceUnlockListInfo.Facepics facepics, SimpleLoadListener simpleLoadListener) {
        checkDevice(umid, simpleLoadListener, (deviceApi, device, retryCallBack) ->
                requestModifyFaceUnlockInfo(facepics, simpleLoadListener, deviceApi, device, retryCallBack));
    }

    public void modifyRFIDInfo(String umid, QvDeviceRFIDListInfo.RFID rfid, SimpleLoadListener listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) ->
                requestModifyRFIDInfo(rfid, listener, deviceApi, device, retryCallBack));
    }

    public void modifyRingtoneInfo(String umid, String ringId, String name, SimpleLoadListener listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) ->
                requestModifyRingtoneInfo(ringId, name, listener, deviceApi, device, retryCallBack));
    }

    public void modifySIPParamInfo(String umid, QvDeviceCreateSIPParamInfo qvDeviceCreateSIPParamInfo, SimpleLoadListener listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) ->
                requestModifySIPParamInfo(qvDeviceCreateSIPParamInfo, listener, deviceApi, device, retryCallBack));
    }

    public void modifySmartSwitchName(String umid, QvDeviceModifySmartSwitchName name, SimpleLoadListener simpleLoadListener) {
        checkDevice(umid, simpleLoadListener, (deviceApi, device, retryCallBack) ->
                requestModifySmartSwitchName(name, simpleLoadListener, deviceApi, device, retryCallBack));
    }

    public void modifyUnlockPassword(String umid, String oldPwd, String newPwd, SimpleLoadListener simpleLoadListener) {
        checkDevice(umid, simpleLoadListener, (deviceApi, device, retryCallBack) ->
                requestModifyUnlockPassword(oldPwd, newPwd, simpleLoadListener, deviceApi, device, retryCallBack));
    }

    public void modifyUnlockQrCodeName(String umid, QvDeviceModifyUnlockQrCodeName qvDeviceModifyUnlockQrCodeName, SimpleLoadListener simpleLoadListener) {
        checkDevice(umid, simpleLoadListener, (deviceApi, device, retryCallBack) ->
                requestModifyUnlockQrCodeName(qvDeviceModifyUnlockQrCodeName, simpleLoadListener, deviceApi, device, retryCallBack));
    }

    public void modifyVoiceInfoName(String umid, List<QvDeviceVoiceInfo.File> list, SimpleLoadListener simpleLoadListener) {
        checkDevice(umid, simpleLoadListener, (deviceApi, device, retryCallBack) ->
                requestModifyVoiceInfoName(list, simpleLoadListener, deviceApi, device, retryCallBack));
    }

    /**
     * Reports a network-configuration result code to the listener. A failure code, or a build
     * without SUPPORT_AUTO_LAN_CONNECT, is reported at once on the caller's thread.
     */
    public void networkConfigResult(String umid, SimpleLoadListener listener, int code) {
        // The delayed path runs only for code 0 with auto LAN connect enabled.
        if (code == 0 && SDKConfig.SUPPORT_AUTO_LAN_CONNECT) {
            // Clears this device's cached port so later lookups query it again on the new network.
            NetworkPortUtil.resetPort(umid);
            // Uses the same 5 as the timer below, so the report waits as long as the search
            // window.
            QvOnlineDeviceHelper.getInstance().setLanSearchTime(5);
            // Give the LAN search time to find the device before reporting the result
            Observable.timer(5, TimeUnit.SECONDS).subscribe(new Observer<Long>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                @Override
                public void onNext(Long aLong) {
                    // Observable.timer emits on RxJava's computation scheduler by default. On this
                    // path the listener is called on a background thread, about 5 s after the
                    // call. The Disposable is not kept, so the pending report cannot be cancelled.
                    listener.onResult(code);
                }

                @Override
                public void onError(Throwable e) {

                }

                @Override
                public void onComplete() {
                }
            });
        } else {
            // Same code, reported synchronously with no delay.
            listener.onResult(code);
        }
    }

    /**
     * 预连接
     *
     * @param uid 设备的UID
     */
    public void preConnect(String uid) {
        // The uid is normalised before use, so the helper receives the processed form, not the raw
        // argument.
        uid = SDKUtil.checkUidNeedSplit(uid);
        // TextUtils.isEmpty covers both null and "", so an unusable uid is silently ignored.
        if (TextUtils.isEmpty(uid)) {
            return;
        }
        QvDevicePreConnectHelper.getInstance().preConnect(uid);
    }

    public void ptzReSet(String umid, int channel, SimpleLoadListener simpleLoadListener) {
        checkDevice(umid, simpleLoadListener, (deviceApi, device, retryCallBack) ->
                requestPtzReSet(channel, simpleLoadListener, deviceApi, device, retryCallBack));
    }

    /**
     * 供外部调用，不是局域网也能获取到
     */
    public QvDevicePortBean queryDeviceCgiPort(@NonNull QvDevice qvDevice) {
        // Thin wrapper that always asks for the CGI port. It may block while polling; see
        // queryDevicePort.
        return queryDevicePort(qvDevice, false);
    }

    public void queryDeviceFisheyeState(String umid, LoadListener<DeviceFishEyeSettingResp.Body.Content.Channel> loadListener) {
        checkDevice(umid, loadListener, (deviceApi, device, retryCallBack) ->
                requestDeviceFisheyeState(loadListener, deviceApi, device, retryCallBack));
    }

    /**
     * Returns the device's stream port or CGI port. Outside local mode it may block the calling
     * thread for several seconds while polling, so a UI thread caller will stall. It never returns
     * null; a port of -1 marks failure.
     */
    public QvDevicePortBean queryDevicePort(@NonNull QvDevice qvDevice, boolean isStreamPort) {
        // Local-mode devices and cloud type 5 use the ports stored on the device without any
        // lookup. The TLS flag is carried only on this path.
        if (qvDevice.isLocalMode() || qvDevice.getCloudType() == 5) {
            return new QvDevicePortBean(isStreamPort ? qvDevice.getPort() : qvDevice.getCgiPort(), qvDevice.isSupportTls());
        }
        QvDeviceOnlineStatus qvDeviceOnlineStatus = QvOnlineDeviceHelper.getInstance().getOnlineStatus(qvDevice.getUmid());
        // An unknown online status (null) is treated as P2P online and gets the longer polling
        // budget.
        boolean p2pOnline = qvDeviceOnlineStatus == null || qvDeviceOnlineStatus.isP2pOnline();
        // This is a number of attempts, not a duration. With P2P online, each unit of
        // CONNECT_DEVICE_TIMEOUT buys three attempts. Otherwise there are 9 attempts, which means
        // at most 8 sleeps of 300 ms, about 2.4 s of waiting plus the lookup calls themselves. If
        // CONNECT_DEVICE_TIMEOUT is 0 or less, the loop never runs and the result is -1.
        int time = p2pOnline ? SDKConfig.CONNECT_DEVICE_TIMEOUT * 3 : 9;
        QvDevicePortBean portBean = null;
        // Poll for the port, 300 ms apart, until found or attempts run out
        while (time > 0) {
            if (isStreamPort) {
                portBean = NetworkPortUtil.getDevicePort(qvDevice.getUmid(), p2pOnline);
            } else {
                portBean = NetworkPortUtil.getDevCgiPort(qvDevice.getUmid(), p2pOnline);
            }
            time--;
            // Break right after the last attempt so no 300 ms sleep follows it. Without the time
            // check, the final iteration would sleep for nothing before the loop test ends it.
            if (portBean != null || time <= 0) {
                break;
            }
            SystemClock.sleep(300);
        }
        if (portBean == null) {
            // Callers get a port bean either way. A port of -1 means neither lookup produced a
            // port within the attempt budget.
            portBean = new QvDevicePortBean(-1);
        }
        return portBean;
    }

    public void queryDevicePortNew(@NonNull QvDevice qvDevice, LoadListener<String> listLoadListener) {
        // Asynchronous alternative to queryDevicePort. observeOn moves delivery to the Android
        // main thread, so listener callbacks here run on the UI thread.
        QvDeviceCtrlCoreHelper.getInstance().deviceQueryPort(qvDevice).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(@NonNull String s) {
                        // Only emitted values reach the listener, each wrapped in a QvResult.
                        listLoadListener.onResult(new QvResult<>(s));
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    public QvDevicePortBean queryDeviceStreamPort(@NonNull QvDevice qvDevice) {
        // Thin wrapper that always asks for the stream port, with the same blocking and -1 failure
        // behaviour as queryDevicePort.
        return queryDevicePort(qvDevice, true);
    }

    // Retries the lookup every 300 ms until it resolves or the attempts run out.
    public String queryDomainParsedIp(String domain) {
        // This method blocks the calling thread for the whole retry loop, so it must not run on a
        // thread that has to stay responsive. SystemClock.sleep does not throw on interrupt, so an
        // interrupt does not end the wait early.
        String parsedIp = null;
        // The attempt count scales with CONNECT_DEVICE_TIMEOUT. For example, a value of 10 gives
        // 30 lookups with 29 pauses of 300 ms between them, about 8.7 s of sleeping plus the time
        // spent in the lookups. A value of zero or less skips the loop, and the method returns
        // null without any lookup.
        int tryCount = 3 * SDKConfig.CONNECT_DEVICE_TIMEOUT;
        while (tryCount > 0) {
            parsedIp = NetworkPortUtil.queryDomainParsedIp(domain, false, true);
            tryCount--;
            // The check on tryCount is here, before the sleep, so that no pause follows the last
            // attempt. Moving the decrement or this test after the sleep would add 300 ms to every
            // failed resolution.
            if (parsedIp != null || tryCount <= 0) {
                break;
            }
            SystemClock.sleep(300L);
        }
        // Returns null when every attempt came back null. Callers must handle null, because no
        // exception signals the failure.
        return parsedIp;
    }

    /**
     * The device is identified by sn here, not deviceId. Both passwords go to the handler exactly
     * as given, and this method does not check them for null or empty values.
     */
    public void resetOpenDoorPassword(String sn, String password, String newPassword,
                                      SimpleLoadListener listener) {
        // The lambda captures the argument references and copies nothing. A caller that reuses or
        // mutates a content object before the listener fires may change what gets sent. The same
        // rule holds for every setter below.
        checkDevice(sn, listener, (qdi, device, back) -> requestResetOpenDoorPassword(password, newPassword, listener, qdi, device, back));
    }

    /**
     * There is no device id and no checkDevice step. The scan is delegated as a whole to the
     * device API, and the list arrives through the callback.
     */
    public void scanDevices(LoadListener<List<QvDevice>> callback) {
        getDeviceApi().scanDevices(callback);
    }

    public void setAiEvent(String deviceId, DeviceAiEventContent content, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetAiEvent(content, callback, qdi, device, back));
    }

    /**
     * st and mark are passed as strings and are not parsed or validated here.
     */
    public void setAlarmChannel(String deviceId, String st, String mark, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetAlarmChannel(st, mark, callback, qdi, device, back));
    }

    public void setAlarmDetailConfig(String deviceId, QvAlarmConfig config, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetAlarmDetailConfig(config, callback, qdi, device, back));
    }

    /**
     * The request object goes through checkDevice as is, and this method does not build or copy
     * it.
     */
    public void setAlarmDisarm(String deviceId, SetAlarmDisarmRequest request, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetAlarmDisarm(request, callback, qdi, device, back));
    }

    public void setAlarmEventHandler(String deviceId, int st, int disarmType, AlarmEventhandlerContent content, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetAlarmEventHandler(st, disarmType, content, callback, qdi, device, back));
    }

    public void setAlarmEventList(String deviceId, int type, List<QvAlarmEvent> list, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetAlarmEventList(type, list, callback, qdi, device, back));
    }

    public void setAlarmMotionDetectionContentSupportMutex(String deviceId, QvAlarmMotionDetectionVInfo info, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetAlarmMotionDetectionContentSupportMutex(info, callback, qdi, device, back));
    }

    /**
     * setAlarmProgram takes a list of program entries, while setAlarmProgramEx takes a whole
     * QvAlarmConfig. They route to different handlers, so switching one for the other changes what
     * is sent.
     */
    public void setAlarmProgram(String deviceId, List<QvDeviceAlarmProgramInfo> programStList, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetAlarmProgram(programStList, callback, qdi, device, back));
    }

    public void setAlarmProgramEx(String deviceId, QvAlarmConfig config, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetAlarmProgramEx(config, callback, qdi, device, back));
    }

    /**
     * type, enable and indexOfChannel are forwarded unchecked. Any range rule for the channel
     * index lives in the handler.
     */
    public void setAlarmSmdOrPpEnable(String deviceId, int type, boolean enable, int indexOfChannel, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetAlarmSmdOrPpEnable(type, enable, indexOfChannel, callback, qdi, device, back));
    }

    public void setAlarmVideoLostV(String deviceId, QvAlarmVideoLostVInfo info, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetAlarmVideoLostV(info, callback, qdi, device, back));
    }

    public void setAudioConfig(String deviceId, int type, SetAudioConfigContent content, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetAudioConfig(type, content, callback, qdi, device, back));
    }

    public void setAudioRecording(String deviceId, int command, int type, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetAudioRecording(command, type, callback, qdi, device, back));
    }

    public void setAutoRebootConfig(String deviceId, int freq, String time, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetAutoRebootConfig(freq, time, callback, qdi, device, back));
    }

    public void setBabysitterState(String deviceId, QvBabysitterState qvBabysitterState, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetBabysitterState(qvBabysitterState, callback, qdi, device, back));
    }

    public void setBroadCastPriority(String deviceId, SetDeviceBroadCastPriorityContent content, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetBroadCastPriority(content, callback, qdi, device, back));
    }

    public void setCardFormat(String deviceId, String id, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetCardFormat(id, callback, qdi, device, back));
    }

    public void setChannelManagement(String deviceId, int channel, int enable, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetChannelManagement(channel, enable, callback, qdi, device, back));
    }

    /**
     * The target list is forwarded as given, and this method does not reject a null or empty list.
     * The same holds for the other setCopyTo methods.
     */
    public void setCopyToAlarmInput(String deviceId, int alarmId, List<QvAlarmInputInfo> alarmInputInfoList, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetCopyToAlarmInput(alarmId, alarmInputInfoList, callback, qdi, device, back));
    }

    /**
     * fieldIdList comes before alarmId here, but alarmId comes first in setCopyToAlarmInput. Keep
     * the argument order in mind when switching between them.
     */
    public void setCopyToAlarmMotionDetection(String deviceId, List<String> fieldIdList, int alarmId, QvAlarmMotionDetectionVInfo info, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetCopyToAlarmMotionDetection(fieldIdList, alarmId, info, callback, qdi, device, back));
    }

    public void setCopyToAlarmSmartAreaIntrusion(String deviceId, int type, List<String> fieldIdList, AlarmSmartAreaIntrusionInfoContent alarmSmartAreaIntrusionInfoContents, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetCopyToAlarmSmartAreaIntrusion(type, fieldIdList, alarmSmartAreaIntrusionInfoContents, callback, qdi, device, back));
    }

    /**
     * The parameter is named for intrusion but carries line-crossing content. The name is reused
     * across the smart-area copy methods, and each still routes to its own handler.
     */
    public void setCopyToAlarmSmartAreaLineCrossing(String deviceId, int type, List<String> fieldIdList, AlarmSmartAreaLineCrossingContent alarmSmartAreaIntrusionInfoContents, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetCopyToAlarmSmartAreaLineCrossing(type, fieldIdList, alarmSmartAreaIntrusionInfoContents, callback, qdi, device, back));
    }

    public void setCopyToAlarmSmartAreaRegionEntrance(String deviceId, int type, List<String> fieldIdList, AlarmSmartAreaRegionEntranceInfoContent alarmSmartAreaIntrusionInfoContents, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetCopyToAlarmSmartAreaRegionEntrance(type, fieldIdList, alarmSmartAreaIntrusionInfoContents, callback, qdi, device, back));
    }

    public void setCopyToAlarmSmartAreaRegionExiting(String deviceId, int type, List<String> fieldIdList, AlarmSmartAreaRegionExitInfoContent alarmSmartAreaIntrusionInfoContents, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetCopyToAlarmSmartAreaRegionExiting(type, fieldIdList, alarmSmartAreaIntrusionInfoContents, callback, qdi, device, back));
    }

    /**
     * worktype and type are separate integers that both reach the handler. Swapping them compiles
     * without error.
     */
    public void setCopyToAlarmVideoLost(String deviceId, int worktype, List<String> listStrings, int type, QvAlarmVideoLostInfo info, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetCopyToAlarmVideoLost(worktype, listStrings, type, info, callback, qdi, device, back));
    }

    public void setCopyToEventHandler(String deviceId, int type, int disarmType, List<String> list, AlarmEventhandlerContent alarmEventhandlerContent, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetCopyToEventHandler(type, disarmType, list, alarmEventhandlerContent, callback, qdi, device, back));
    }

    /**
     * setCryDetection and setCryingDetection take the same arguments but call different handlers,
     * so one is not an alias of the other.
     */
    public void setCryDetection(String deviceId, boolean enable, int type, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetCryDetection(enable, type, callback, qdi, device, back));
    }

    public void setCryingDetection(String deviceId, boolean enable, int type, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetCryingDetection(enable, type, callback, qdi, device, back));
    }

    public void setDTMFInfo(String deviceId, String key, String enable, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetDTMFInfo(key, enable, callback, qdi, device, back));
    }

    public void setDeviceAddUserInfo(String deviceId, int userType, SetAddUserInfoContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetDeviceAddUserInfo(userType, contentInfo, callback, qdi, device, back));
    }

    public void setDeviceAutoUnlockInfo(String deviceId, QvDeviceAutoUnlockSettingInfo autoUnlockInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetDeviceAutoUnlockInfo(autoUnlockInfo, callback, qdi, device, back));
    }

    public void setDeviceCallTime(String deviceId, int callTime, int limitLeaveTime, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetDeviceCallTime(callTime, limitLeaveTime, callback, qdi, device, back));
    }

    public void setDeviceDDNSInfo(String deviceId, int type, SetDDNSInfoContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetDeviceDDNSInfo(type, contentInfo, callback, qdi, device, back));
    }

    /**
     * This is the only setter here whose listener carries a typed response,
     * DeviceDisarmSwitchResp, rather than a SimpleLoadListener. Callers must read the result from
     * that response.
     */
    public void setDeviceDisarmSwitch(String deviceId, DeviceDisarmSwitchContent contentInfo, LoadListener<DeviceDisarmSwitchResp> callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> requestSetDeviceDisarmSwitch(contentInfo, callback, qdi, device, back));
    }

    public void setDeviceFisheyeState(String deviceId, int workType, String windowMode, String mountingMode, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> setDeviceFisheyeState(workType, windowMode, mountingMode, callback, qdi, device, back));
    }

    /**
     * V2 takes a left and a right fisheye value in place of window and mounting modes. It is a
     * separate handler, not an overload of setDeviceFisheyeState.
     */
    public void setDeviceFisheyeStateV2(String deviceId, int workType, String leftFisheye, String rightFisheye, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> setDeviceFisheyeStateV2(workType, leftFisheye, rightFisheye, callback, qdi, device, back));
    }

    public void setDeviceIndicatorLed(String deviceId, boolean enable, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> setIndicatorLed(enable, callback, qdi, device, back));
    }

    /**
     * This variant sends a single integer, while setDeviceLightImmunityQv sends a content object.
     * They use different handlers.
     */
    public void setDeviceLightImmunity(String deviceId, int noticeValue, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> setDeviceLightImmunity(noticeValue, callback, qdi, device, back));
    }

    public void setDeviceLightImmunityQv(String deviceId, DeviceLightImmunityContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> setDeviceLightImmunityQv(contentInfo, callback, qdi, device, back));
    }

    public void setDeviceNetworkAccessControlInfo(String deviceId, int workType, SetNetWorkAccessControlInfoContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> setDeviceNetworkAccessControlInfo(workType, contentInfo, callback, qdi, device, back));
    }

    public void setDeviceNetworkCloudInfo(String deviceId, int workType, SetNetworkCloudContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> setDeviceNetworkCloudInfo(workType, contentInfo, callback, qdi, device, back));
    }

    public void setDeviceNetworkDot1xInfo(String deviceId, DeviceNetworkDot1xContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> setDeviceNetworkDot1xInfo(contentInfo, callback, qdi, device, back));
    }

    /**
     * The listener is named callBack here, but it is used exactly like callback elsewhere. It is
     * both the checkDevice listener and the handler's listener.
     */
    public void setDeviceNetworkEmailInfo(String deviceId, int workType, DeviceNetworkEmailInfoResp.Network networkInfo, SimpleLoadListener callBack) {
        checkDevice(deviceId, callBack, (qdi, device, back) -> setDeviceNetworkEmailInfo(workType, networkInfo, callBack, qdi, device, back));
    }

    public void setDeviceNetworkHttpsStateInfo(String deviceId, int workType, SetNetWorkHttpsInfoContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> setDeviceNetworkHttpsStateInfo(workType, contentInfo, callback, qdi, device, back));
    }

    public void setDeviceNetworkMqttInfo(String deviceId, DeviceNetworkMqttInfoResp.Network mqttInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> setDeviceNetworkMqttInfo(mqttInfo, callback, qdi, device, back));
    }

    public void setDeviceNetworkSipInfo(String deviceId, SetNetworkSipContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> setDeviceNetworkSipInfo(contentInfo, callback, qdi, device, back));
    }

    public void setDeviceNightVision(String deviceId, DeviceNightVisionContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> setDeviceNightVision(contentInfo, callback, qdi, device, back));
    }

    public void setDevicePrivacyMode(String deviceId, DevicePrivacyModeContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> setDevicePrivacyMode(contentInfo, callback, qdi, device, back));
    }

    public void setDevicePtzSpeed(String deviceId, int command, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> setPtzSpeed(command, callback, qdi, device, back));
    }

    /**
     * This is the only setter that also passes deviceId itself into the handler, next to the
     * values checkDevice supplies.
     */
    public void setDeviceReboot(String deviceId, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> setDeviceReboot(deviceId, callback, qdi, device, back));
    }

    public void setDeviceRecordConfigInfo(String deviceId, QvDeviceRecordConfigInfo recordConfigInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> setDeviceRecordConfigInfo(recordConfigInfo, callback, qdi, device, back));
    }

    public void setDeviceSmartAreaIntrusion(String deviceId, int type, AlarmSmartAreaIntrusionInfoContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> setDeviceSmartAreaIntrusion(type, contentInfo, callback, qdi, device, back));
    }

    public void setDeviceSmartAreaLineCrossing(String deviceId, int type, AlarmSmartAreaLineCrossingContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> setDeviceSmartAreaLineCrossing(type, contentInfo, callback, qdi, device, back));
    }

    public void setDeviceSmartAreaRegionEntrance(String deviceId, int type, AlarmSmartAreaRegionEntranceInfoContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> setDeviceSmartAreaRegionEntrance(type, contentInfo, callback, qdi, device, back));
    }

    public void setDeviceSmartAreaRegionExiting(String deviceId, int type, AlarmSmartAreaRegionExitInfoContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> setDeviceSmartAreaRegionExiting(type, contentInfo, callback, qdi, device, back));
    }

    public void setDeviceTipSound(String deviceId, int command, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> setTipSound(command, callback, qdi, device, back));
    }

    /**
     * This setter bypasses checkDevice. The caller must already hold the QvDevice, because no
     * lookup by id happens.
     */
    public void setDeviceUnbindState(QvDevice qvDevice, DeviceUnBindRequest requestInfo, SimpleLoadListener callback) {
        getDeviceApi().setDeviceUnBindState(qvDevice, requestInfo, callback);
    }

    public void setDeviceUserAuthInfo(String deviceId, int workType, SetUserAuthInfoContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> setDeviceUserAuthInfo(workType, contentInfo, callback, qdi, device, back));
    }

    public void setVideoSwitchState(String deviceId, int state, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> SetVideoSwitchStateCall(state, listener, qdi, device, back));
    }

    public void setTimeZone(String deviceId, String timeZone, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setTimeZoneCall(timeZone, listener, qdi, device, back));
    }

    public void timeSync(String deviceId, boolean enable, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> requestTimeSync(listener, qdi, device, back));
    }

    public void setSummerTime(String deviceId, boolean enable, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setSummerTimeCall(enable, listener, qdi, device, back));
    }

    public void setVSUAlarmProgramTruen(String deviceId, int channel, int programNo, QvDeviceTruenScheduleInfo info, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setVSUAlarmProgramTruenCall(channel, info, programNo, listener, qdi, device, back));
    }

    public void setVideoProgramIot(String deviceId, VideoProgramContent content, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setVideoProgramIotCall(content, listener, qdi, device, back));
    }

    public void setSmartLightMode(String deviceId, int mode, int width, int sensitivity, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setSmartLightModeCall(mode, width, sensitivity, listener, qdi, device, back));
    }

    /**
     * Maps a frame-rate selector to a real frame rate before it reaches the device. Only 1 and 2
     * are recognised: 1 gives 10, 2 gives 1, and every other value falls to 20. That includes 0,
     * negative numbers and the plain rate 20 itself. So setFps(id, 2, l) asks for 1 fps, not 2. A
     * literal rate should go through setFpsEx, which passes its value on unchanged.
     */
    public void setFps(String deviceId, final int frameRate, SimpleLoadListener listener){
        int fps;
        // Keep the default branch last and catch-all. Callers that pass an unknown selector rely
        // on landing on 20 rather than on an error.
        switch (frameRate) {
            case 1:
                fps = 10;
                break;
            case 2:
                fps = 1;
                break;
            default:
                fps = 20;
                break;
        }
        // The request body is built once, outside the callback, with a single channel entry. The
        // callback therefore sees the same object every time it runs.
        QvDeviceFpsInfo info = new QvDeviceFpsInfo();
        // The list holds exactly this one entry, so one setFps call writes one channel record.
        final QvDeviceFpsInfo.Channel channel = new QvDeviceFpsInfo.Channel(-1, 1, fps);
        List<QvDeviceFpsInfo.Channel> channelList = new ArrayList<>(1);
        channelList.add(channel);
        info.setChannelList(channelList);
        // Both the built info and the raw frameRate are handed on. The mapped fps value is not
        // passed separately; it only reaches the callback inside info.
        checkDevice(deviceId,listener,(qdi, device, back) -> setFps(info, frameRate, listener, qdi, device, back));
    }

    public void setFpsEx(String deviceId, int fps, SimpleLoadListener listener) {
        checkDevice(deviceId,listener, (qdi, device, back) -> setFpsEx(fps, listener, qdi, device, back));
    }

    public void setMoveDetectionInfo(String deviceId, boolean enable, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setMoveDetectionInfo(enable, listener, qdi, device, back));
    }

    public void setHumanTrace(String deviceId, boolean enable, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setLedHumanTracking(enable, listener, qdi, device, back));
    }

    /**
     * Unlike most setters, the deviceId is also captured by the callback alongside the device
     * object the callback receives. Later steps in that callback can still refer to the id string.
     */
    public void setWifiInfo(String deviceId, String ssId, String pwd, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setWifiInfoCall(ssId, pwd, deviceId, listener, qdi, device, back));
    }

    public void setPIRConfig(String deviceId, QvDevicePIRConfigInfo info, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setPIRConfigCall(info, listener, qdi, device, back));
    }

    /**
     * The deviceId is passed into the callback here as well as to checkDevice, the same pattern
     * setWifiInfo uses.
     */
    public void setNetworkConfig(String deviceId, QvNetworkConfigInfo info, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setNetworkConfig(info, deviceId, listener, qdi, device, back));
    }

    /**
     * Takes the same inputs as setNetworkConfig but hands them to a separate callback, so the two
     * can send different requests for identical arguments.
     */
    public void setNetworkConfigEx(String deviceId, QvNetworkConfigInfo info, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setNetworkConfigEx(info, deviceId, listener, qdi, device, back));
    }

    public void setNewAlarmOutConfig(String deviceId, int channelNo, int enabled, int type, String name, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setNewAlarmOutConfig(channelNo, enabled, type, name, listener, qdi, device, back));
    }

    public void setOnvifPwd(String deviceId, String password, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setOnvifPwd(password, listener, qdi, device, back));
    }

    public void setIAlarmDetailConfig(String deviceId, QvAlarmConfig config, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setIAlarmConfig(config, listener, qdi, device, back));
    }

    public void setLockConfigInfo(String deviceId, List<QvDeviceLockInfo> list, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setLockInfo(list, listener, qdi, device, back));
    }

    public void setVoiceInfo(String deviceId, int voiceType, int voiceLevel, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setVoiceInfoCall(voiceType, voiceLevel, listener, qdi, device, back));
    }

    public void setLightStatus(String deviceId, final int mode, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setLightStatus(mode, listener, qdi, device, back));
    }

    public void setSIPParamEnable(String deviceId, String channelName, boolean enable, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setSIPParamEnableCall(channelName, enable, listener, qdi, device, back));
    }

    public void setSIPParamMaster(String deviceId, String channelName, boolean master, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setSIPParamMasterCall(channelName, master, listener, qdi, device, back));
    }

    public void setSmartRelayStatus(String deviceId, String relayId, final int status, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setSmartRelayStatusCall(relayId, status, listener, qdi, device, back));
    }

    public void setF1State(String deviceId, String state, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setLedD1(state, listener, qdi, device, back));
    }

    public void setInfraredLight(String deviceId, int mode, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setInfraredLight(mode, listener, qdi, device, back));
    }

    public void smartSwitchControl(String deviceId, QvDeviceSmartSwitchControl control, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> smartSwitchControlCall(control, listener, qdi, device, back));
    }

    public void setSubDeviceName(String deviceId, String alias, String name, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setSubDeviceNameCall(alias, name, listener, qdi, device, back));
    }

    public void setVolumeInfo(String deviceId, QvDeviceVolumeInfo info, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setVolumeInfoCall(info, listener, qdi, device, back));
    }

    public void setPrivatePassword(String deviceId, String oldPwd, String newPwd, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setPrivatePasswordCall(oldPwd, newPwd, listener, qdi, device, back));
    }

    public void setNameplate(String deviceId, String nameplate, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setNameplate(nameplate, listener, qdi, device, back));
    }

    public void setEnhancePtzRangeState(String deviceId, QvEnhancePtzRangeState state, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setEnhancePtzRangeState(state, listener, qdi, device, back));
    }

    public void setPtzTourStart(String deviceId, int tourNo, int tourType, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setPtzTourStartCall(tourNo, tourType, listener, qdi, device, back));
    }

    public void setPtzTourStop(String deviceId, int tourNo, int tourType, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setPtzTourStopCall(tourNo, tourType, listener, qdi, device, back));
    }

    public void setPushMessageInfo(String deviceId, QvAlarmQueryThirdPushInfo info, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setPushMessageInfoCall(info, listener, qdi, device, back));
    }

    public void updateOnvifDevice(String deviceId, QvOnvifDeviceInfo info, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> requestUpdateOnvifDevice(info, listener, qdi, device, back));
    }

    public void updateTempPwdUnlockInfo(String deviceId, List<QvDeviceUpdateTempPwdUnlockInfo> list, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> requestUpdateTempPwdUnlockInfo(list, listener, qdi, device, back));
    }

    /**
     * The upload reports through a LoadListener<String> instead of a SimpleLoadListener. The same
     * back object is given to checkDevice and to the callback, so a String result reaches the
     * caller through it. The callback's third argument is named q here to keep it apart from back.
     */
    public void uploadFaceUnlockFile(String deviceId, String faceUri, String facePath, QvDeviceCreateUnlockFaceInfo info,
                                     String fileName, File file, LoadListener<String> back) {
        checkDevice(deviceId,back,(qdi, device, q) ->
                requestUploadFaceUnlockFile(faceUri, facePath, info, fileName, file, back, qdi, device, q));
    }

    /**
     * Follows the same listener pattern as uploadFaceUnlockFile. ringId is a boxed Integer, so a
     * caller can pass null here, which the int-typed setters cannot do.
     */
    public void uploadRingtoneFile(String deviceId, Integer ringId, String ringName, String ringFileName, File file, LoadListener<String> back) {
        checkDevice(deviceId,back,(qdi, device, q) ->
                requestUploadRingtoneFile(ringId, ringName, ringFileName, file, back, qdi, device, q));
    }

    public void setIotDeviceCallConfig(String deviceId, String deviceSn, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> setIotDeviceCallConfig(deviceSn, listener, qdi, device, back));
    }

    public void setVsuNetworkAllConfigInfo(String deviceId, int channelNo, QvNetworkConfigurationInfo configInfo, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back)->setVsuNetworkAllConfigInfoCall(channelNo, configInfo, listener, qdi, device, back));
    }

    /**
     * userType travels next to the content object rather than inside it, so both must agree for
     * the same request.
     */
    public void setDeviceUserInfo(String deviceId, int userType, SetUserInfoContent content, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back)->setDeviceUserInfo(userType, content, listener, qdi, device, back));
    }

    public void setDeviceUserDeleteInfo(String deviceId, int userType, SetUserDeleteInfoContent content, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back)->setDeviceUserDeleteInfo(userType, content, listener, qdi, device, back));
    }

    public void setVideoEncryptionInfo(String deviceId, DeviceMediaEncryptContent content, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back)->setVideoEncryptionInfoCall(content, listener, qdi, device, back));
    }

    public void setIndicatorLedSwitch(String deviceId, String status, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back)->setIndicatorLedSwitch(status, listener, qdi, device, back));
    }

    public void stopDnakeUserCard(String deviceId, DnakeDeviceUserCardContent content, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back)->requestStopDnakeUserCard(content, listener, qdi, device, back));
    }

    public void updateDnakeUserManage(String deviceId, DnakeDeviceUserManageContent.User user, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back)->requestUpdateDnakeUserManage(user, listener, qdi, device, back));
    }

    public void setNetWorkMode(String deviceId, int type, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qdi, device, back)->setNetWorkMode(type, listener, qdi, device, back));
    }

    public void setSystemConfigDefault(String deviceId, int type, SetSystemConfigDefaultContent.System.Config config, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qdi, device, back)->setSystemConfigDefaultCall(type, config, listener, qdi, device, back));
    }

    public void setSystemConfigFactory(String deviceId, int type, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qdi, device, back)->setSystemConfigFactoryCall(type, listener, qdi, device, back));
    }

    /**
     * The result value is passed to the callback together with the NTP entry. Both arrive as
     * given, with no check in this method.
     */
    public void setNetWorkNtpInfo(String deviceId, int result, DeviceNetworkNtpResp.Ntp ntp, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qdi, device, back)->setNetWorkNtpInfo(result, ntp, listener, qdi, device, back));
    }

    public void setObjectDetection(String deviceId, DeviceObjectDetectionContent content, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qdi, device, back)->setObjectDetection(content, listener, qdi, device, back));
    }

    public void setObjectDetectionCopy(String deviceId, DeviceObjectDetectionContent content, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qdi, device, back)->setObjectDetectionCopy(content, listener, qdi, device, back));
    }

    public void setVideoSurveillance(String deviceId, DeviceVideoSurveillanceContent content, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qdi, device, back)->setVideoSurveillanceCall(content, listener, qdi, device, back));
    }

    public void setVideoSurveillanceCopy(String deviceId, DeviceVideoSurveillanceContent content, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qdi, device, back)->setVideoSurveillanceCopyCall(content, listener, qdi, device, back));
    }

    public void setPreviewPlayAlarmAudio(String deviceId, int enabled, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qdi, device, back)->setPreviewPlayAlarmAudioCall(enabled, listener, qdi, device, back));
    }

    public void setHdrConfig(String deviceId, int mode, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qdi, device, back)->setHdrConfig(mode, listener, qdi, device, back));
    }

    public void setIotSoundLightConfig(String deviceId, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qdi, device, back)->setDeviceIotSoundLightConfigInfo(info, listener, qdi, device, back));
    }

    public void setDeviceWorkMode(String deviceId, DeviceWorkModeContent content, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qdi, device, back)->setWorkMode(content, listener, qdi, device, back));
    }

    //playback

    public void synchronousPlayback(QvDateTime startTime, boolean includeSubStream) {
        // The playback controls take no deviceId and no listener, and they bypass checkDevice.
        // Each one calls QvJniFunc directly and returns nothing, so a caller gets no
        // callback-based success or failure report from them.
        QvJniFunc.synchronousPlayback(startTime, includeSubStream);
    }

    public void synchronousPlaybackTaskPause() {
        QvJniFunc.synchronousPlaybackTaskPause();
    }

    public void synchronousPlaybackTaskResume() {
        QvJniFunc.synchronousPlaybackTaskResume();
    }

    public void synchronousPlaybackTaskSetSpeed(int speed) {
        // The speed is forwarded as given, with no range check or mapping in this method, unlike
        // the selector mapping in setFps.
        QvJniFunc.synchronousPlaybackTaskSetSpeed(speed);
    }

    public void synchronousPlaybackTaskSetPlayBackMode(int mode) {
        // The mode is forwarded unchanged, so the value must already be one the native layer
        // accepts.
        QvJniFunc.synchronousPlaybackTaskSetPlayBackMode(mode);
    }

    public void synchronousPlaybackTaskDelete() {
        QvJniFunc.synchronousPlaybackTaskDelete();
    }

    public void synchronousPlaybackSeekTime(QvDateTime time) {
        // Takes a QvDateTime, the same type as synchronousPlayback's start time, and forwards it
        // as is.
        QvJniFunc.synchronousPlaybackSeekTime(time);
    }

    public String sslAes256EncryptForVSU(String password,String originalStr){
        // A thin pass-through to QvJniUntil that returns its String result directly. The argument
        // order is password first, then the text to encrypt.
        return QvJniUntil.sslAes256EncryptForVSU(password,originalStr);
    }

    public String sslAes256EncryptForAuthVSU(String password, String originalStr){
        // Has the same argument order as sslAes256EncryptForVSU but calls a separate native
        // routine. The two methods are not interchangeable even for identical inputs.
        return QvJniUntil.sslAes256EncryptForAuthVSU(password,originalStr);
    }
}
