package com.taltalia.openapi;

import android.os.SystemClock;
import android.text.TextUtils;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SDKUtil;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvDevicePortBean;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.publico.utils.QvDevicePreConnectHelper;
import com.taltalia.qvnet.device.QvDeviceCtrlCoreHelper;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.bean.json.request.DeviceBroadCastInfoContentRequest;
import com.taltalia.qvweb.device.bean.json.request.DeviceMediaEncryptContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceObjectDetectionContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceVideoSurveillanceContent;
import com.taltalia.qvweb.device.bean.requset.GetSearchSmartContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkNtpResp;
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetSearchSmartResp;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomLightName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomName;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceProxCardUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSIPParamListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTruenScheduleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;
import com.taltalia.qvweb.device.entity.QvGetNameplateFilterInfo;
import com.taltalia.qvweb.device.entity.QvOnvifDeviceInfo;
import com.taltalia.qvweb.device.entity.QvPrivatePasswordInfo;
import com.taltalia.qvweb.device.entity.QvUploadRingtoneListInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Device-facing SDK entry points. Most methods pass the device id and listener to checkDevice
 * together with a handler, and the work happens in that handler once checkDevice invokes it.
 */
public class QvDeviceSDK extends QvBaseSDK {

    public void getNameplateFilterInfo(String str, LoadListener<QvGetNameplateFilterInfo> listener) {
        checkDevice(str, listener, (qvDeviceInternal, qvDeviceProviderInternal, comRes) ->
                _lambda$getNameplateFilterInfo$235(listener, qvDeviceInternal, qvDeviceProviderInternal, comRes));
    }

    public void getNetWorkNtpInfo(String str, int i, LoadListener<DeviceNetworkNtpResp.Ntp> listLoadListener) {
        checkDevice(str, listLoadListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$getNetWorkNtpInfo$183(i, listLoadListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    public void getNetworkConfig(String str, LoadListener<QvNetworkConfigInfo> listener) {
        checkDevice(str, listener, (qvDeviceInternal, qvDeviceProviderInternal, comRes) ->
                _lambda$getNetworkConfig$103(listener, qvDeviceInternal, qvDeviceProviderInternal, comRes));
    }

    public void getNvrIsSupportFillLightModeInfo(String str, int i,
            LoadListener<DeviceIsSupportFillLightModeResp.Body.Content> loadListener) {
        checkDevice(str, loadListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$getNvrIsSupportFillLightModeInfo$311(i, loadListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    public void getObjectDetection(String str, int i, LoadListener<DeviceObjectDetectionContent> loadListener) {
        checkDevice(str, loadListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$getObjectDetection$389(i, loadListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    public void getOnvifDevices(String str, LoadListener<List<QvOnvifDeviceInfo>> loadListener) {
        checkDevice(str, loadListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$getOnvifDevices$140(loadListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    public void getOnvifPwd(String str, LoadListener<String> listener) {
        checkDevice(str, listener, (qvDeviceInternal, qvDeviceProviderInternal, comRes) ->
                _lambda$getOnvifPwd$225(listener, qvDeviceInternal, qvDeviceProviderInternal, comRes));
    }

    public void getPIRConfig(String str, LoadListener<QvDevicePIRConfigInfo> listener) {
        checkDevice(str, listener, (qvDeviceInternal, qvDeviceProviderInternal, comRes) ->
                _lambda$getPIRConfig$128(listener, qvDeviceInternal, qvDeviceProviderInternal, comRes));
    }

    public void getPreviewPlayAlarmAudio(String str, int i, LoadListener<ComRes> loadListener) {
        checkDevice(str, loadListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$getPreviewPlayAlarmAudio$320(i, loadListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    @Deprecated
    public void getPrivatePassword(String str, String str2, String str3, LoadListener<QvPrivatePasswordInfo> listLoadListener) {
        checkDevice(str, listLoadListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$getPrivatePassword$250(str2, str3, listLoadListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    public void getProxCardUnlockInfo(String str, LoadListener<QvDeviceProxCardUnlockInfo> listLoadListener) {
        checkDevice(str, listLoadListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$getProxCardUnlockInfo$136(listLoadListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    public void getPushMessageInfo(String str, LoadListener<QvAlarmQueryThirdPushInfo> listLoadListener) {
        checkDevice(str, listLoadListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$getPushMessageInfo$287(listLoadListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    public void getRFIDList(String str, Integer numInteger, LoadListener<QvDeviceRFIDListInfo> listLoadListener) {
        checkDevice(str, listLoadListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$getRFIDList$211(numInteger, listLoadListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    /**
     * Chooses the record-search path before the device check. Devices not found by getDirectDevice
     * always use CGI.
     */
    public void getRecord(String str, QvSearchParam param, LoadListener<QvSearchMedia> listLoadListener) {
        QvDevice device = QvVariates.getDirectDevice(str);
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
        checkDevice(str, !useCgi, listLoadListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$getRecord$27(useCgi, param, listLoadListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    public void getRecordFileUrl(String str, QvMediaFile file, LoadListener<String> listLoadListener) {
        checkDevice(str, listLoadListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$getRecordFileUrl$202(file, listLoadListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    public void getRingtoneFileUrl(String str, String str2, LoadListener<String> listener) {
        checkDevice(str, listener, (qvDeviceInternal, qvDeviceProviderInternal, comRes) ->
                _lambda$getRingtoneFileUrl$222(str2, listener, qvDeviceInternal, qvDeviceProviderInternal, comRes));
    }

    public void getSIPParamList(String str, LoadListener<QvDeviceSIPParamListInfo> listener) {
        checkDevice(str, listener, (qvDeviceInternal, qvDeviceProviderInternal, comRes) ->
                _lambda$getSIPParamList$149(listener, qvDeviceInternal, qvDeviceProviderInternal, comRes));
    }

    public void getSearchSmart(String str, GetSearchSmartContent content, LoadListener<GetSearchSmartResp> listFaceComparisonRespListener) {
        checkDevice(str, listFaceComparisonRespListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$getSearchSmart$417(content, listFaceComparisonRespListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    public void getShareNvrAlarmInputInfo(String str, int i, int i1, boolean z, LoadListener<List<QvAlarmInputInfo>> listListener) {
        checkDevice(str, listListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$getShareNvrAlarmInputInfo$284(i, i1, z, listListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    public void getSystemInfoByCgi(String str, int channel, LoadListener<QvSystemInfo> listLoadListener) {
        checkDevice(str, listLoadListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$getSystemInfoByCgi$444(channel, listLoadListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    public void getUploadRingtoneList(String str, LoadListener<QvUploadRingtoneListInfo> listener) {
        checkDevice(str, listener, (qvDeviceInternal, qvDeviceProviderInternal, comRes) ->
                _lambda$getUploadRingtoneList$219(listener, qvDeviceInternal, qvDeviceProviderInternal, comRes));
    }

    public void getVSUAlarmProgram(String str, int channel, int i1, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listListener) {
        checkDevice(str, listListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$getVSUAlarmProgram$14(channel, i1, listListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    public void getVSUAlarmProgramTruen(String str, int channel, int index, LoadListener<QvDeviceTruenScheduleInfo> listListener) {
        checkDevice(str, listListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$getVSUAlarmProgramTruen$15(channel, index, listListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    public void getVideoConfigurationInfo(String str, Boolean booleanEnable, String s, LoadListener<QvVideoConfigInfo> listLoadListener) {
        checkDevice(str, listLoadListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$getVideoConfigurationInfo$268(booleanEnable, s, listLoadListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    public void getVideoEncryptionInfo(String str, LoadListener<DeviceMediaEncryptContent> loadListener) {
        checkDevice(str, loadListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$getVideoEncryptionInfo$407(loadListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    public void getVideoLostOrVideoShelterInfo(String str, int i1, int i2, LoadListener<QvAlarmVideoLostInfo> listListener) {
        checkDevice(str, listListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$getVideoLostOrVideoShelterInfo$277(i1, i2, listListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    public void getVideoSurveillance(String str, int i, LoadListener<DeviceVideoSurveillanceContent> loadListener) {
        checkDevice(str, loadListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$getVideoSurveillance$392(i, loadListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    public void getVoiceFileUrl(String str, QvDeviceVoiceInfo.File file, LoadListener<String> listener) {
        checkDevice(str, listener, (qvDeviceInternal, qvDeviceProviderInternal, comRes) ->
                _lambda$getVoiceFileUrl$201(file, listener, qvDeviceInternal, qvDeviceProviderInternal, comRes));
    }

    public void getVoiceInfo(String str, LoadListener<QvDeviceVoiceInfo> listener) {
        checkDevice(str, listener, (qvDeviceInternal, qvDeviceProviderInternal, comRes) ->
                _lambda$getVoiceInfo$196(listener, qvDeviceInternal, qvDeviceProviderInternal, comRes));
    }

    public void getVolumeInfo(String str, LoadListener<QvDeviceVolumeInfo> listener) {
        checkDevice(str, listener, (qvDeviceInternal, qvDeviceProviderInternal, comRes) ->
                _lambda$getVolumeInfo$189(listener, qvDeviceInternal, qvDeviceProviderInternal, comRes));
    }

    public void getVsuNetworkAllConfigInfo(String str, String str2, int i, LoadListener<GetNetworkConfigResp> listener) {
        checkDevice(str, listener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$getVsuNetworkAllConfigInfo$358(str2, i, listener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    public void getWifiList(String str, LoadListener<List<QvDeviceWifiInfo>> loadListener) {
        checkDevice(str, loadListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$getWifiList$125(loadListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    public void getfishEyeAlarmMotionDetectionV(String str, int i, LoadListener<QvAlarmMotionDetectionVInfo> listListener) {
        checkDevice(str, listListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$getfishEyeAlarmMotionDetectionV$254(i, listListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    public void modifyBroadCastInfo(String str, int i, DeviceBroadCastInfoContentRequest b, SimpleLoadListener simpleLoadListener) {
        checkDevice(str, simpleLoadListener, (qvDeviceInternal, qvDeviceProviderInternal, b1) ->
                _lambda$modifyBroadCastInfo$382(i, b, simpleLoadListener, qvDeviceInternal, qvDeviceProviderInternal, b1));
    }

    public void modifyDeviceRoomLightName(String str, List<QvDeviceModifyRoomLightName> list, SimpleLoadListener simpleLoadListener) {
        checkDevice(str, simpleLoadListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$modifyDeviceRoomLightName$171(list, simpleLoadListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    public void modifyDeviceRoomName(String str, List<QvDeviceModifyRoomName> list, SimpleLoadListener simpleLoadListener) {
        checkDevice(str, simpleLoadListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$modifyDeviceRoomName$170(list, simpleLoadListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    public void modifyFaceUnlockInfo(String str, QvDeviceFaceUnlockListInfo.Facepics facepics, SimpleLoadListener simpleLoadListener) {
        checkDevice(str, simpleLoadListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$modifyFaceUnlockInfo$207(facepics, simpleLoadListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    public void modifyRFIDInfo(String str, QvDeviceRFIDListInfo.RFID rfid, SimpleLoadListener listener) {
        checkDevice(str, listener, (qvDeviceInternal, qvDeviceProviderInternal, comRes) ->
                _lambda$modifyRFIDInfo$212(rfid, listener, qvDeviceInternal, qvDeviceProviderInternal, comRes));
    }

    public void modifyRingtoneInfo(String str, String str2, String str3, SimpleLoadListener listener) {
        checkDevice(str, listener, (qvDeviceInternal, qvDeviceProviderInternal, comRes) ->
                _lambda$modifyRingtoneInfo$221(str2, str3, listener, qvDeviceInternal, qvDeviceProviderInternal, comRes));
    }

    public void modifySIPParamInfo(String str, QvDeviceCreateSIPParamInfo qvDeviceCreateSIPParamInfo, SimpleLoadListener listener) {
        checkDevice(str, listener, (qvDeviceInternal, qvDeviceProviderInternal, comRes) ->
                _lambda$modifySIPParamInfo$151(qvDeviceCreateSIPParamInfo, listener, qvDeviceInternal, qvDeviceProviderInternal, comRes));
    }

    public void modifySmartSwitchName(String str, QvDeviceModifySmartSwitchName name, SimpleLoadListener simpleLoadListener) {
        checkDevice(str, simpleLoadListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$modifySmartSwitchName$174(name, simpleLoadListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    public void modifyUnlockPassword(String str, String str2, String str3, SimpleLoadListener simpleLoadListener) {
        checkDevice(str, simpleLoadListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$modifyUnlockPassword$84(str2, str3, simpleLoadListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    public void modifyUnlockQrCodeName(String str, QvDeviceModifyUnlockQrCodeName qvDeviceModifyUnlockQrCodeName, SimpleLoadListener simpleLoadListener) {
        checkDevice(str, simpleLoadListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$modifyUnlockQrCodeName$158(qvDeviceModifyUnlockQrCodeName, simpleLoadListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    public void modifyVoiceInfoName(String str, List<QvDeviceVoiceInfo.File> list, SimpleLoadListener simpleLoadListener) {
        checkDevice(str, simpleLoadListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$modifyVoiceInfoName$199(list, simpleLoadListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    /**
     * Reports a network-configuration result code to the listener. A failure code, or a build
     * without SUPPORT_AUTO_LAN_CONNECT, is reported at once on the caller's thread.
     */
    public void networkConfigResult(String str, SimpleLoadListener listener, int code) {
        // The delayed path runs only for code 0 with auto LAN connect enabled.
        if (code == 0 && SDKConfig.SUPPORT_AUTO_LAN_CONNECT) {
            // Clears this device's cached port so later lookups query it again on the new network.
            NetworkPortUtil.resetPort(str);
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

    public void ptzReSet(String str, int i, SimpleLoadListener simpleLoadListener) {
        checkDevice(str, simpleLoadListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$ptzReSet$430(i, simpleLoadListener, qvDeviceInternal, qvDeviceProviderInternal, b));
    }

    /**
     * 供外部调用，不是局域网也能获取到
     */
    public QvDevicePortBean queryDeviceCgiPort(@NonNull QvDevice qvDevice) {
        // Thin wrapper that always asks for the CGI port. It may block while polling; see
        // queryDevicePort.
        return queryDevicePort(qvDevice, false);
    }

    public void queryDeviceFisheyeState(String str, LoadListener<DeviceFishEyeSettingResp.Body.Content.Channel> loadListener) {
        checkDevice(str, loadListener, (qvDeviceInternal, qvDeviceProviderInternal, b) ->
                _lambda$queryDeviceFisheyeState$304(loadListener, qvDeviceInternal, qvDeviceProviderInternal, b));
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
}
