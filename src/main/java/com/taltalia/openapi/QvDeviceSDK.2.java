package com.taltalia.openapi;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.openapi.impl.QvDeviceLtApi;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvFingerPrintRecordResultCallBack;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.QvRFIDRecordResultCallBack;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.jni.util.QvJniUntil;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmAudioInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetAllInfo;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.util.List;

/**
 * 设备sdk类
 *
 */
public class QvDeviceSDK extends QvBaseSDK {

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
        return result -> _lambda$checkCgiRet$428(onRetryCallBack, device, listener, result);
    }

    private <T> LoadListener<T> checkRet(LoadListener<T> listener, CheckCallBack.OnRetryCallBack onRetryCallBack) {
        // Same as checkCgiRet but without a device, for checks that need only the retry callback
        // and the listener.
        return result -> _lambda$checkRet$426(onRetryCallBack, listener, result);
    }

    public void getChannelNum(QvDevice device, LoadListener<Integer> listener) {
        checkPort(device, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$getChannelNum$94(listener,
                        qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getResetInfo(String umid, String ip, LoadListener<QvResetInfo> listener) {
        checkDirectDevice(umid, ip, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$getResetInfo$188(listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getDeviceAbility(String umid, int channelNo, LoadListener<DeviceSystemAudioResp> listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) -> _lambda$getDeviceAbility$274(channelNo, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getDeviceAlarmEventList(String umid, int type, LoadListener<List<QvAlarmEvent>> listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        _lambda$getDeviceAlarmEventList$245(type, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getSystemAudioAbility(String umid, int channelNo, LoadListener<Integer> listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        _lambda$getSystemAudioAbility$272(channelNo, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getStorageInfo(String umid, int channelNo, LoadListener<QvDeviceStorageInfo> listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        _lambda$getStorageInfo$266(channelNo, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getSystemInfo(String umid, int channelNo, LoadListener<QvSystemInfo> listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        _lambda$getSystemInfo$237(channelNo, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getDeviceGeneralSettingInfo(String umid, int channel, LoadListener<QvDeviceGeneralSettingInfo> listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        _lambda$getDeviceGeneralSettingInfo$239(channel, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getAlarmEventList(String umid, int channelNo, boolean isCgi, LoadListener<List<QvAlarmEvent>> listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        _lambda$getAlarmEventList$118(channelNo, isCgi, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getSmartLightInfo(String umid, LoadListener<List<QvSmartLightInfo>> listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        _lambda$getSmartLightInfo$185(listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getRecordSearch(String umid, String ip, int typeSearch, String contentSearch, String startTime, LoadListener<String> listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        _lambda$getRecordSearch$180(ip, typeSearch, contentSearch, startTime, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getNewAlarmOutConfig(String umid, int channelNo, LoadListener<NewAlarmOutInfo> listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        _lambda$getNewAlarmOutConfig$325(channelNo, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getIpcNewAlarmOutConfig(String umid, int channelNo, LoadListener<NewAlarmOutInfo> listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        _lambda$getIpcNewAlarmOutConfig$327(channelNo, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setVideoLostOrVideoShelterInfo(String umid, int channel, QvAlarmVideoLostInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        _lambda$setVideoLostOrVideoShelterInfo$281(channel, info, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setAlarmInputInfo(String umid, int channel, QvAlarmInputInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        _lambda$setAlarmInputInfo$286(channel, info, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void setAlarmMotionDetectionV(String umid, int channel, QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        _lambda$setAlarmMotionDetectionV$256(channel, info, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getVideoConfigurationFpsInfo(String umid, int channel, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        _lambda$getVideoConfigurationFpsInfo$276(channel, content, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public QvObservable startUpgrade(String umid, QvProgressCallBack callBack) {
        // Shorthand for the four-argument overload, passing 1000L and false.
        return startUpgrade(umid, 1000L, false, callBack);
    }

    public void getUpgradeStatus(String umid, int type, LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, owner, back) ->
                        _lambda$getUpgradeStatus$49(type, listener, qvDeviceInterface, owner, back));
    }

    public void getUpgradeVersion(String umid, int type, LoadListener<QvDeviceLatestVersionInfo> listener) {
        checkDevice(umid, listener,
                (qvDeviceInterface, qvDevice, onRetryCallBack) ->
                        _lambda$getUpgradeVersion$50(type, listener, qvDeviceInterface, qvDevice, onRetryCallBack));
    }

    public void getTempPwdUnlockInfo(String umid, Integer enable, Integer userId, LoadListener<QvDeviceTempPwdUnlockInfo> listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        _lambda$getTempPwdUnlockInfo$133(enable, userId, listener, iDeviceController, device, onRetryCallBack));
    }

    public void getUnlockQrCodeInfo(String umid, String info, String type, LoadListener<QvDeviceUnlockQrCodeInfo> listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        _lambda$getUnlockQrCodeInfo$130(info, type, listener, iDeviceController, device, onRetryCallBack));
    }

    public void createUnlockQrCodeInfo(String umid, String info, String type, QvDeviceCreateUnlockQrCodeInfo reqInfo, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        _lambda$createUnlockQrCodeInfo$131(info, type, reqInfo, listener, iDeviceController, device, onRetryCallBack));
    }

    public void getAlarmDetailConfig(String umid, int type, int channel, LoadListener<QvAlarmConfig> listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        _lambda$getAlarmDetailConfig$192(type, channel, listener, iDeviceController, device, onRetryCallBack));
    }

    public void getPTZPreset(String umid, int channel, LoadListener<List<QvPTZPresetInfo>> listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        _lambda$getPTZPreset$74(channel, listener, iDeviceController, device, onRetryCallBack));
    }

    public void getPTZPresetAllInfo(String umid, int channel, LoadListener<GetPTZPresetAllInfo> listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        _lambda$getPTZPresetAllInfo$76(channel, listener, iDeviceController, device, onRetryCallBack));

    }

    public void addPTZPreset(String umid, String presetName, int presetCode, SimpleLoadListener listener) {
        // The String result of the extended call is not passed on; the wrapper turns each result
        // into a call on the simple listener.
        addPTZPresetEx(umid, presetName, presetCode, result -> _lambda$addPTZPreset$70(listener, result));
    }

    public void addPTZPresetEx(String umid, String presetName, int presetCode, LoadListener<String> listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        _lambda$addPTZPresetEx$72(presetName, presetCode, listener, iDeviceController, device, onRetryCallBack));
    }

    public void updatePTZPreset(String umid, int presetIndex, String presetNewName, int presetPosition, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        _lambda$updatePTZPreset$79(presetIndex, presetNewName, presetPosition, listener, iDeviceController, device, onRetryCallBack));
    }

    public void deletePTZPreset(String umid, List<String> presetIndexList, int channel, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        _lambda$deletePTZPreset$78(presetIndexList, channel, listener, iDeviceController, device, onRetryCallBack));
    }

    public void deviceUnlock(String umid, int userId, int doorId, String mac, String unlockType, SimpleLoadListener listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        _lambda$deviceUnlock$165(userId, doorId, mac, unlockType, listener, iDeviceController, device, onRetryCallBack));
    }

    public void deviceHoldOpenUnlock(String umid, int userId, int doorId, String mac, int holdOpenStatus, String unlockType, LoadListener<Integer> listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        _lambda$deviceHoldOpenUnlock$155(userId, doorId, mac, holdOpenStatus, unlockType, listener, iDeviceController, device, onRetryCallBack));
    }

    public void getAlarmChannel(String umid, int typeSwitch, LoadListener<QvAlarmChannelInfo> listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        _lambda$getAlarmChannel$19(typeSwitch, listener, iDeviceController, device, onRetryCallBack));
    }

    public void getAlarmVoiceFile(String umid, int channel, QvAlarmVoiceInfo alarmVoiceInfo, LoadListener<DeviceAlarmAudioInfoResp> listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        _lambda$getAlarmVoiceFile$297(channel, alarmVoiceInfo, listener, iDeviceController, device, onRetryCallBack));
    }

    public void getAlarmOutConfig(String umid, int channelIndex, LoadListener<List<QvAlarmOut>> listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        _lambda$getAlarmOutConfig$98(channelIndex, listener, iDeviceController, device, onRetryCallBack));
    }

    public void getSoundLightConfig(String umid, int channel, int ledType, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        checkDevice(umid, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        _lambda$getSoundLightConfig$290(channel, ledType, listener, iDeviceController, device, onRetryCallBack));
    }

    public void checkDevice(String umid, Boolean isForceCloseFaceRegister, SimpleLoadListener listener, CheckCallBack callBack) {
        // The cast gives the lambda a LoadListener<Object> target type, so the call resolves to
        // the LoadListener overload and not back to this SimpleLoadListener method.
        checkDevice(umid, isForceCloseFaceRegister, (LoadListener<Object>) result -> _lambda$checkDevice$418(listener, result), callBack);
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
            Observable.create(emitter -> _lambda$checkPort$424(device, correctIsStreamPort, emitter))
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
        Observable.create(emitter -> _lambda$checkPort$421(device, emitter)).subscribeOn(Schedulers.io())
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
                        _lambda$modifyAuthCode$59(authCode, authCodeNew, listener, isForceUpdate, iDeviceController, device, onRetryCallBack));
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
            getDeviceApi().configWifiByAp(deviceAp, staSsid, staPsd, method, result -> _lambda$configWifiByApEx$1(listener, result));
        }
    }

    public void getVsuNetworkConfig(String umId, String brand, int channelId, LoadListener<List<QvNetworkConfigInfo>> listener) {
        checkDevice(umId, listener,
                (iDeviceController, device, onRetryCallBack) ->
                        _lambda$getVsuNetworkConfig$105(brand, channelId, listener, iDeviceController, device, onRetryCallBack));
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
}
