package com.taltalia.openapi;
import android.text.TextUtils;

import com.taltalia.core.QvDeviceCgiCtrlCore;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.CheckSimpleCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.openapi.impl.QvDeviceApi;
import com.taltalia.openapi.impl.QvDeviceIotControlApi;
import com.taltalia.openapi.impl.QvDeviceLtApi;
import com.taltalia.openapi.impl.QvDeviceOldApi;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.QvFingerPrintRecordResultCallBack;
import com.taltalia.publico.common.QvProgressCallBack;
import com.taltalia.publico.common.QvRFIDRecordResultCallBack;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.qvnet.device.QvDeviceCtrlCoreHelper;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.DeviceRequestHelp;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.device.entity.QvAlarmStatusInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.publico.utils.RxJavaUtils;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import java.net.ConnectException;
import java.util.List;
import java.util.concurrent.TimeoutException;

/**
 * 设备相关API的管理类
 */
public class QvDeviceSDK extends QvBaseSDK {

    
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
                    .flatMap(api -> _lambda$checkCgiType$438(device, api))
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
        checkDevice(deviceUmid,qvResult -> _lambda$checkDevice$419(isStreamPort, reTry, listener, callBack, qvResult));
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
        RxJavaUtils.WaitEx2(100L, () -> _lambda$callRetry$429(callBack));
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
        checkDevice(deviceUmid, listener, (api, device, callBack) -> _lambda$getUpgradeProcess$45(listener, api, device, callBack));
    }

    public void getUpgradeProcess(String deviceUmid, int sendProcess, LoadListener<Integer> listener) {
        // sendProcess is forwarded to the progress query. The overload above sends none.
        checkDevice(deviceUmid, listener, (api, device, callBack) -> _lambda$getUpgradeProcess$48(sendProcess, listener, api, device, callBack));
    }

    /**
     * Modify authCode
     */
    public void modifyAuthCode(String deviceUmid, String message, String authCode, int digest, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> _lambda$modifyAuthCode$62(message, authCode, listener, digest, api, device, callBack));
    }

    /**
     * Modify authCode
     */
    public void modifyAuthCode(String deviceUmid, String message, String authCode, String oldAuthCode, int digest, SimpleLoadListener listener) {
        // Unlike the overload above, this one also carries the old auth code.
        checkDevice(deviceUmid, listener, (api, device, callBack) -> _lambda$modifyAuthCode$65(message, authCode, listener, oldAuthCode, digest, api, device, callBack));
    }

    /**
     * 在线升级
     */
    public QvObservable startUpgrade(String deviceUmid, long fileSize, boolean isForceWrite, QvProgressCallBack callBack) {
        // The observable is returned at once, before the device check finishes. Both the failure
        // path and the upgrade path report through it and callBack.
        QvObservable observable = new QvObservable();
        checkDevice(deviceUmid, (LoadListener<Object>) qvr -> _lambda$startUpgrade$39(observable, callBack, qvr),
                (api, device, retry) -> _lambda$startUpgrade$41(observable, deviceUmid, fileSize, callBack, isForceWrite, api, device, retry));
        return observable;
    }

    private void startUpgrade(String routInfo, long handle, long timeout, QvObservable observable, QvProgressCallBack callBack) {
        // routInfo is used as the device umid for the check.
        checkDevice(routInfo, (SimpleLoadListener) ret -> _lambda$startUpgrade$42(observable, callBack, ret),
                (api, device, retry) -> _lambda$startUpgrade$44(observable, handle, callBack, timeout, routInfo, api, device, retry));
    }

    /**
     * set human detection
     */
    public void setHumanDetection(String deviceUmid, QvAlarmConfig content, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> _lambda$setHumanDetection$117(content, listener, api, device, callBack));
    }

    /**
     * set Motion detection
     */
    public void setMotionDetection(String deviceUmid, QvAlarmConfig content, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> _lambda$setMotionDetection$8(content, listener, api, device, callBack));
    }

    public void setPTZPreset(String deviceUmid, String presetId, int channel, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> _lambda$setPTZPreset$82(presetId, channel, listener, api, device, callBack));
    }

    public void updatePTZPreset(String deviceUmid, int presetId, String presetName, int index, int editFlag, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> _lambda$updatePTZPreset$80(presetId, presetName, index, editFlag, listener, api, device, callBack));
    }

    public void setAlarmOutConfig(String deviceUmid, int channel, QvAlarmOut alarmOut, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> _lambda$setAlarmOutConfig$100(channel, alarmOut, listener, api, device, callBack));
    }

    public void setAlarmStatus(String deviceUmid, int channel, String status, LoadListener<QvAlarmStatusInfo> listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> _lambda$setAlarmStatus$164(channel, status, listener, api, device, callBack));
    }

    public void setAlarmVoiceConfig(String deviceUmid, int channel, QvAlarmVoiceInfo info, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> _lambda$setAlarmVoiceConfig$295(channel, info, listener, api, device, callBack));
    }

    public void setAudioCodecInfo(String deviceUmid, int channel, SetAudioCodecInfoContent content, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> _lambda$setAudioCodecInfo$301(channel, content, listener, api, device, callBack));
    }

    public void setDeviceFillLightModeState(String deviceUmid, int channel, DeviceFillLightModeRequest request, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> _lambda$setDeviceFillLightModeState$309(channel, request, listener, api, device, callBack));
    }

    public void setDeviceGeneralSettingInfo(String deviceUmid, int channel, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> _lambda$setDeviceGeneralSettingInfo$241(channel, info, listener, api, device, callBack));
    }

    public void setDeviceVsuRecordConfigInfo(String deviceUmid, int channel, List<QvDeviceRecordConfigInfo> list, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> _lambda$setDeviceVsuRecordConfigInfo$264(channel, list, listener, api, device, callBack));
    }

    public void setNetworkConfiguration(String deviceUmid, int channel, int type, QvNetworkConfigInfo info, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> _lambda$setNetworkConfiguration$113(channel, type, info, deviceUmid, listener, api, device, callBack));
    }

    public void setScreenFlipState(String deviceUmid, int state, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> _lambda$setScreenFlipState$4(state, listener, api, device, callBack));
    }

    public void setSmartLightInfo(String deviceUmid, List<QvSmartLightInfo> list, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> _lambda$setSmartLightInfo$186(list, listener, api, device, callBack));
    }

    public void setSoundLightConfig(String deviceUmid, int channel, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> _lambda$setSoundLightConfig$292(channel, info, listener, api, device, callBack));
    }

    public void setVSUAlarmProgram(String deviceUmid, int channel, List<QvDeviceVSUAlarmProgramInfo> list, int type, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> _lambda$setVSUAlarmProgram$24(channel, list, type, listener, api, device, callBack));
    }

    public void setVideoConfigurationInfo(String deviceUmid, int channelNo, QvVideoConfigInfo.Channel channel, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> _lambda$setVideoConfigurationInfo$270(channelNo, channel, listener, api, device, callBack));
    }

    public void setVideoLostOrVideoShelterInfo(String deviceUmid, int channel, int type, QvAlarmVideoLostInfo info, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> _lambda$setVideoLostOrVideoShelterInfo$282(channel, type, info, listener, api, device, callBack));
    }

    public void setVideoProgram(String deviceUmid, int channel, boolean enable, List<QvDeviceVideoProgramInfo> list, SimpleLoadListener listener) {
        checkDevice(deviceUmid, listener, (api, device, callBack) -> _lambda$setVideoProgram$30(channel, enable, list, listener, api, device, callBack));
    }

    public void startGetCreateFingerPrintResult(String deviceUmid, String faceInfo,long timeout, QvObservable observable, QvFingerPrintRecordResultCallBack callBack) {
        // The caller supplies the observable, and check failures and results are both delivered
        // through it and callBack.
        checkDevice(deviceUmid, (SimpleLoadListener) ret -> _lambda$startGetCreateFingerPrintResult$231(observable, callBack, ret),
                (api, device, retry) -> _lambda$startGetCreateFingerPrintResult$233(observable, faceInfo, timeout, callBack, deviceUmid, api, device, retry));
    }

    private void startGetCreateRFIDResult(String deviceUmid, String faceInfo,long timeout, QvObservable observable, QvRFIDRecordResultCallBack callBack) {
        // Same flow as the fingerprint variant, reporting RFID results through the given
        // observable.
        checkDevice(deviceUmid, (SimpleLoadListener) ret -> _lambda$startGetCreateRFIDResult$215(observable, callBack, ret),
                (api, device, retry) -> _lambda$startGetCreateRFIDResult$217(observable, faceInfo, timeout, callBack, deviceUmid, api, device, retry));
    }

}
