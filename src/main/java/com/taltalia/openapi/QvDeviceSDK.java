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
    private boolean isPlayVoice;

    /**
     * Wraps the listener so a CGI-style result is checked along with the device and the retry
     * callback before it is forwarded.
     */
    private SimpleLoadListener checkCgiRet(QvDevice device, SimpleLoadListener listener, CheckCallBack.OnRetryCallBack retryCallBack) {
        return result -> _lambda$checkCgiRet$427(retryCallBack, device, listener, result);
    }

    /**
     * Same wrapping as checkCgiRet, but without the device, so the check can only use the result
     * and the retry callback.
     */
    private SimpleLoadListener checkRet(SimpleLoadListener listener, CheckCallBack.OnRetryCallBack retryCallBack) {
        return result -> _lambda$checkRet$425(retryCallBack, listener, result);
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
        addPTZPresetEx(devId, presetName, result -> _lambda$addPTZPreset$69(listener, result));
    }

    public void addPTZPresetEx(String devId, String presetName, final LoadListener<String> listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> _lambda$addPTZPresetEx$71(presetName, listener, deviceApi, device, retryCallBack));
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
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> _lambda$deletePTZPreset$77(list, listener, deviceApi, device, retryCallBack));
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
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> _lambda$getAlarmChannel$18(listener, deviceApi, device, retryCallBack));
    }

    public void getAlarmDetailConfig(String devId, int channel, LoadListener<QvAlarmConfig> listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> _lambda$getAlarmDetailConfig$191(channel, listener, deviceApi, device, retryCallBack));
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
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> _lambda$getAlarmVoiceFile$296(alarmVoiceInfoNew, listener, deviceApi, device, retryCallBack));
    }

    public void getChannelNum(String devId, LoadListener<Integer> listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> _lambda$getChannelNum$93(listener, deviceApi, device, retryCallBack));
    }

    public void getDeviceAbility(String umid, LoadListener<DeviceSystemAudioResp> loadListener) {
        checkDevice(umid, loadListener, (deviceApi, device, retryCallBack) -> _lambda$getDeviceAbility$273(loadListener, deviceApi, device, retryCallBack));
    }

    public void getDeviceAlarmEventList(String devId, final LoadListener<List<QvAlarmEvent>> listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> _lambda$getDeviceAlarmEventList$244(listener, deviceApi, device, retryCallBack));
    }

    /**
     * Passes a null device, so the API returned is not tied to any device's flags.
     */
    public QvDeviceInterface getDeviceApi() {
        return getDeviceApi(null);
    }

    public void getDeviceGeneralSettingInfo(String umid, final LoadListener<QvDeviceGeneralSettingInfo> listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> _lambda$getDeviceGeneralSettingInfo$238(listener, deviceApi, device, retryCallBack));
    }

    public void getIpAddDeviceOnLineState(String umid, LoadListener<Integer> loadListener) {
        checkDevice(umid, loadListener, (deviceApi, device, retryCallBack) -> _lambda$getIpAddDeviceOnLineState$329(loadListener, deviceApi, device, retryCallBack));
    }

    public void getIpcNewAlarmOutConfig(String umid, int channel, String seq, LoadListener<NewAlarmOutInfo> listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> _lambda$getIpcNewAlarmOutConfig$326(channel, seq, listener, deviceApi, device, retryCallBack));
    }

    public void getNewAlarmOutConfig(String umid, int channel, String seqId, String devType, LoadListener<NewAlarmOutInfo> listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> _lambda$getNewAlarmOutConfig$324(channel, seqId, devType, listener, deviceApi, device, retryCallBack));
    }

    public void getPTZPreset(String devId, final LoadListener<List<QvPTZPresetInfo>> listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> _lambda$getPTZPreset$73(listener, deviceApi, device, retryCallBack));
    }

    public void getPTZPresetAllInfo(String devId, final LoadListener<GetPTZPresetAllInfo> loadListener) {
        checkDevice(devId, loadListener, (deviceApi, device, retryCallBack) -> _lambda$getPTZPresetAllInfo$75(loadListener, deviceApi, device, retryCallBack));
    }

    public void getRecordSearch(String devId, long time, int index, int offset, int number, LoadListener<String> listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> _lambda$getRecordSearch$90(time, index, offset, number, listener, deviceApi, device, retryCallBack));
    }

    public void getResetInfo(String umid, final LoadListener<QvResetInfo> listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> _lambda$getResetInfo$187(listener, deviceApi, device, retryCallBack));
    }

    public void getSmartLightInfo(String devId, final int channel, final LoadListener<QvDeviceSmartLightInfo> listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> _lambda$getSmartLightInfo$68(channel, listener, deviceApi, device, retryCallBack));
    }

    public void getSoundLightConfig(String umid, int channel, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> _lambda$getSoundLightConfig$289(channel, listener, deviceApi, device, retryCallBack));
    }

    public void getStorageInfo(String umid, LoadListener<QvDeviceStorageInfo> listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> _lambda$getStorageInfo$265(listener, deviceApi, device, retryCallBack));
    }

    public void getSystemAudioAbility(String umid, LoadListener<Integer> loadListener) {
        checkDevice(umid, loadListener, (deviceApi, device, retryCallBack) -> _lambda$getSystemAudioAbility$271(loadListener, deviceApi, device, retryCallBack));
    }

    public void getSystemInfo(String umid, LoadListener<QvSystemInfo> listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> _lambda$getSystemInfo$236(listener, deviceApi, device, retryCallBack));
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
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> _lambda$getUpgradeStatus$46(listener, deviceApi, device, retryCallBack));
    }

    public void getUpgradeVersion(String devId, final LoadListener<QvDeviceLatestVersionInfo> listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> _lambda$getUpgradeVersion$47(listener, deviceApi, device, retryCallBack));
    }

    public void getVideoConfigurationFpsInfo(String umid, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> _lambda$getVideoConfigurationFpsInfo$275(content, listener, deviceApi, device, retryCallBack));
    }

    public void getVsuNetworkConfig(String devId, String name, final LoadListener<List<QvNetworkConfigInfo>> listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> _lambda$getVsuNetworkConfig$104(name, listener, deviceApi, device, retryCallBack));
    }

    public void loginDevice(String devId, String authCode, int mode, SimpleLoadListener listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> _lambda$loginDevice$386(authCode, mode, listener, deviceApi, device, retryCallBack));
    }

    public void logoutDevice(String devId, String authCode, int allLogout, SimpleLoadListener listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> _lambda$logoutDevice$387(authCode, allLogout, listener, deviceApi, device, retryCallBack));
    }

    /**
     * Thin pass-through to the native call. No argument is checked here.
     */
    public String makeSecurityCode(int dwAlg, String devicePWD, String capsDevNum) {
        return QvJniUntil.MakeSecurityCode(dwAlg, devicePWD, capsDevNum);
    }

    public void modifyAuthCode(String devId, String password, String authCode, SimpleLoadListener listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> _lambda$modifyAuthCode$56(password, authCode, listener, deviceApi, device, retryCallBack));
    }

    public void setAlarmInputInfo(String umid, QvAlarmInputInfo alarmInputInfo, SimpleLoadListener listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> _lambda$setAlarmInputInfo$285(alarmInputInfo, listener, deviceApi, device, retryCallBack));
    }

    public void setAlarmMotionDetectionV(String umid, QvAlarmMotionDetectionVInfo qvAlarmMotionDetectionVInfo, SimpleLoadListener listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> _lambda$setAlarmMotionDetectionV$255(qvAlarmMotionDetectionVInfo, listener, deviceApi, device, retryCallBack));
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
        setAlarmStatus(umid, alarm, action, (LoadListener<QvAlarmStatusInfo>) result -> _lambda$setAlarmStatus$163(listener, result));
    }

    public void setAlarmVoiceConfig(String umid, QvAlarmVoiceInfo qvAlarmVoiceInfo, SimpleLoadListener listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> _lambda$setAlarmVoiceConfig$294(qvAlarmVoiceInfo, listener, deviceApi, device, retryCallBack));
    }

    public void setAudioCodecInfo(String umid, SetAudioCodecInfoContent content, SimpleLoadListener listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> _lambda$setAudioCodecInfo$300(content, listener, deviceApi, device, retryCallBack));
    }

    public void setDeviceFillLightModeState(String umid, DeviceFillLightModeRequest deviceFillLightModeRequest, SimpleLoadListener listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> _lambda$setDeviceFillLightModeState$308(deviceFillLightModeRequest, listener, deviceApi, device, retryCallBack));
    }

    public void setDeviceGeneralSettingInfo(String umid, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> _lambda$setDeviceGeneralSettingInfo$240(info, listener, deviceApi, device, retryCallBack));
    }

    public void setDeviceVsuRecordConfigInfo(String umid, List<QvDeviceRecordConfigInfo> list, SimpleLoadListener listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> _lambda$setDeviceVsuRecordConfigInfo$263(list, listener, deviceApi, device, retryCallBack));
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
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> _lambda$setNetworkConfiguration$111(nIndex, info, umid, listener, deviceApi, device, retryCallBack));
    }

    public void setPTZPreset(String devId, String presetId, SimpleLoadListener listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> _lambda$setPTZPreset$81(presetId, listener, deviceApi, device, retryCallBack));
    }

    public void setScreenFlipState(String umid, int channel, int command, SimpleLoadListener listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> _lambda$setScreenFlipState$3(channel, command, listener, deviceApi, device, retryCallBack));
    }

    public void setSmartLightInfo(String devId, String smartLightId, int channel, int smartMode, long duration, final SimpleLoadListener listener) {
        // smartMode is passed through as a raw int, and duration is a long. Neither is checked
        // here.
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> _lambda$setSmartLightInfo$67(smartLightId, channel, smartMode, duration, listener, deviceApi, device, retryCallBack));
    }

    public void setSoundLightConfig(String umid, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> _lambda$setSoundLightConfig$291(info, listener, deviceApi, device, retryCallBack));
    }

    public void setVSUAlarmProgram(String devId, List<QvDeviceVSUAlarmProgramInfo> list, int scheduleNo, final SimpleLoadListener listener) {
        checkDevice(devId, listener, (deviceApi, device, retryCallBack) -> _lambda$setVSUAlarmProgram$23(list, scheduleNo, listener, deviceApi, device, retryCallBack));
    }

    public void setVideoConfigurationInfo(String umid, QvVideoConfigInfo.Channel channelInfo, SimpleLoadListener listener) {
        checkDevice(umid, listener, (deviceApi, device, retryCallBack) -> _lambda$setVideoConfigurationInfo$269(channelInfo, listener, deviceApi, device, retryCallBack));
    }

    private static final int API_TYPE_COMMON = 0;
    private static final int API_TYPE_LT = 1;
    private static final int API_TYPE_IOT_CONTROL = 2;
}
