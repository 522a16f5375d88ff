package com.taltalia.qvweb.device;

import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvweb.device.api.DeviceJsonApi;
import com.taltalia.qvweb.device.bean.json.request.DeviceAiEventContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceDisarmSwitchContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceMediaEncryptContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceObjectDetectionContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceVideoSurveillanceContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceWorkModeContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserCardContent;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.json.request.SetAudioConfigContent;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceBroadCastPriorityContent;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceBroadCastPriorityRequest;
import com.taltalia.qvweb.device.bean.json.respond.DeviceDisarmSwitchResp;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNightVisionContent;
import com.taltalia.qvweb.device.bean.json.respond.DevicePrivacyModeContent;
import com.taltalia.qvweb.device.bean.json.respond.DnakeDeviceUserManageContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmStatusContent;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonJsonResp;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonNoBodyJsonResp;
import com.taltalia.qvweb.device.bean.json.respond.SetAutoRebootContent;
import com.taltalia.qvweb.device.bean.json.respond.SetHdrConfigStateContent;
import com.taltalia.qvweb.device.bean.json.respond.SetIotCallConfigStateContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkMqttContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkSipContent;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkMqttInfoResp;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvAlarmStatusInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockFaceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;
import com.taltalia.qvweb.device.entity.QvDeviceUpdateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import com.taltalia.qvweb.device.entity.QvOnvifDeviceInfo;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.List;

/**
 * Sends JSON setting commands to a device and exposes each outcome as an Observable. Most setters
 * emit an Integer result.
 */
public class HttpDeviceJsonManager extends HttpBaseManager {

    /**
     * onSend builds and sends the request through the given API, and onRespond maps the response
     * content to the emitted value.
     */
    private interface SendCallback<T, R> {
        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi api);
        R onRespond(T t);
    }

    /**
     * This is for commands whose response carries no content body.
     */
    private interface SendNoBodyCallback {
        ObservableSource<QvCommonNoBodyJsonResp> onSend(DeviceJsonApi api);
    }

    /**
     * This is for commands answered with the common JSON response rather than a typed body.
     */
    private interface SSendCallback {
        ObservableSource<QvCommonJsonResp> onSend(DeviceJsonApi api);
    }

    /**
     * The implementation emits through the emitter itself, so it must also end the stream.
     * Otherwise subscribers never get a terminal event.
     */
    private interface SendCallback2<T, R> {
        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi api);
        void onRespond(ObservableEmitter<R> emitter, T content);
    }

    /**
     * This callback receives the whole body bean, including its error code, so the implementation
     * decides between emitting a value and signalling an error.
     */
    private interface SendCallback3<T, R> {
        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi api);
        void onRespondBody(ObservableEmitter<QvResult<R>> emitter, QvBaseJsonRespond.BodyBean<T> bodyBean);
    }

    /**
     * The response type is used as is, not wrapped in QvBaseJsonRespond, and onRespond maps it
     * straight to the result.
     */
    private interface SendCallbackJson<T, R> {
        ObservableSource<T> onSend(DeviceJsonApi api);
        R onRespond(T t);
    }

    /**
     * The instance is created when this holder class is first used, which the JVM does exactly
     * once and with thread-safe class initialization.
     */
    private static class SingletonHolder {
        private static final HttpDeviceJsonManager instance = new HttpDeviceJsonManager();
    }

    public Observable<Integer> setObjectDetection(QvDevice device, DeviceObjectDetectionContent content) {
        // The lambda reads content only when it runs, so changes made to content before that point
        // are what gets sent.
        return sendDataJson(device, api -> _lambda$setObjectDetection$80(device, content, api));
    }
    public Observable<Integer> setObjectDetectionCopy(QvDevice device, DeviceObjectDetectionContent content) {
        return sendDataJson(device, api -> _lambda$setObjectDetectionCopy$81(device, content, api));
    }
    public Observable<Integer> setVideoSurveillance(QvDevice device, DeviceVideoSurveillanceContent content) {
        return sendDataJson(device, api -> _lambda$setVideoSurveillance$82(device, content, api));
    }
    public Observable<Integer> setVideoSurveillanceCopy(QvDevice device, DeviceVideoSurveillanceContent content) {
        return sendDataJson(device, api -> _lambda$setVideoSurveillanceCopy$83(device, content, api));
    }
    public Observable<Integer> setAiEvent(QvDevice device, DeviceAiEventContent content) {
        return sendDataJson(device, api -> _lambda$setAiEvent$84(device, content, api));
    }
    public Observable<Integer> setEventCopyTo(QvDevice device, DeviceAiEventContent content) {
        return sendDataJson(device, api -> _lambda$setEventCopyTo$85(device, content, api));
    }

    public Observable<Integer> setBroadCastPriority(QvDevice device, SetDeviceBroadCastPriorityContent content) {
        // The content is wrapped as the broadcast_priority member of a separate request object
        // before sending.
        SetDeviceBroadCastPriorityRequest request = new SetDeviceBroadCastPriorityRequest();
        request.setBroadcast_priority(content);
        return sendDataJson(device, api -> _lambda$setBroadCastPriority$79(device, request, api));
    }

    //新mqtt 相关配置
    public Observable<Integer> setDeviceNetworkMqttInfo(QvDevice device, DeviceNetworkMqttInfoResp.Network networkMqttInfo) {
        // Only the mqtt part of the network info is copied into the request, so other fields of
        // the Network object are not sent. The argument is read here rather than in the callback,
        // so a null networkMqttInfo throws at call time instead of failing inside the stream.
        SetNetworkMqttContent content = new SetNetworkMqttContent();
        content.setMqtt(networkMqttInfo.mqtt);
        return sendDataJson(device, api -> _lambda$setDeviceNetworkMqttInfo$74(device, content, api));
    }

    public Observable<Integer> setDeviceNetworkSipInfo(QvDevice device, SetNetworkSipContent content) {
        return sendDataJson(device, api -> _lambda$setDeviceNetworkSipInfo$75(device, content, api));
    }
    //设置 dot1x 信息
    public Observable<Integer> setDeviceNetworkDot1xInfo(QvDevice device, DeviceNetworkDot1xContent content) {
        return sendDataJson(device, api -> _lambda$setDeviceNetworkDot1xInfo$73(device, content, api));
    }

    public Observable<Integer> setAudioConfig(QvDevice device, int channelNum, SetAudioConfigContent content) {
        // This overwrites the field on the caller's object, so the passed content changes even if
        // the returned Observable is never subscribed.
        content.channelnum = channelNum;
        return sendData(device, api -> _lambda$setAudioConfig$72(device, content, api));
    }

    public Observable<Integer> setIotDeviceCallConfig(QvDevice device, String type) {
        // The content is built once here, before the callback, so every run of the callback sends
        // this same object.
        SetIotCallConfigStateContent content = new SetIotCallConfigStateContent();
        content.state = type;
        return sendData(device, api -> _lambda$setIotDeviceCallConfig$68(device, content, api));
    }

    public Observable<Integer> setHdrConfig(QvDevice device, int hdrState) {
        SetHdrConfigStateContent content = new SetHdrConfigStateContent();
        content.state = hdrState;
        return sendData(device, api -> _lambda$setHdrConfig$66(device, content, api));
    }

    public Observable<Integer> setAutoRebootConfig(QvDevice device, int reboothour, String rebootday) {
        // Day and hour are set on the content here, before sending; the callback only forwards
        // them.
        SetAutoRebootContent content = new SetAutoRebootContent();
        content.setRebootday(rebootday);
        content.setReboothour(reboothour);
        return sendData(device, api -> _lambda$setAutoRebootConfig$67(device, content, api));
    }

    public Observable<Integer> setThirdPushConfigInfo(QvDevice device, QvAlarmQueryThirdPushInfo info) {
        return sendData(device, api -> _lambda$setThirdPushConfigInfo$65(device, info, api));
    }

    public Observable<Integer> setOnvifPwd(QvDevice device, String password) {
        return sendData(device, api -> _lambda$setOnvifPwd$63(device, password, api));
    }

    public Observable<Integer> setDeviceNightVision(QvDevice device, DeviceNightVisionContent nightVisionContent) {
        return sendData(device, api -> _lambda$setDeviceNightVision$70(device, nightVisionContent, api));
    }

    public Observable<Integer> setDevicePrivacyMode(QvDevice device, DevicePrivacyModeContent content) {
        return sendData(device, api -> _lambda$setDevicePrivacyMode$69(device, content, api));
    }

    public Observable<Integer> smartSwitchControl(QvDevice device, QvDeviceSmartSwitchControl smartSwitchControl) {
        return sendData(device, api -> _lambda$smartSwitchControl$14(device, smartSwitchControl, api));
    }

    public Observable<Integer> setInfraredLight(QvDevice device, int laserui) {
        return sendData(device, api -> _lambda$setInfraredLight$12(device, laserui, api));
    }

    public Observable<Integer> setBabysitterState(QvDevice device, QvBabysitterState state) {
        return sendData(device, api -> _lambda$setBabysitterState$0(device, state, api));
    }

    public Observable<Integer> setLightStatus(QvDevice device, int status) {
        return sendData(device, api -> _lambda$setLightStatus$8(device, status, api));
    }

    public Observable<Integer> setSmartRelayStatus(QvDevice device, String relayID, int status) {
        return sendData(device, api -> _lambda$setSmartRelayStatus$9(device, relayID, status, api));
    }

    public Observable<Integer> setSmartLightInfo(QvDevice device, List<QvSmartLightInfo> infos) {
        return sendData(device, api -> _lambda$setSmartLightInfo$19(infos, device, api));
    }

    public Observable<Integer> setVolumeInfo(QvDevice device, QvDeviceVolumeInfo info) {
        return sendData(device, api -> _lambda$setVolumeInfo$20(info, device, api));
    }

    public Observable<Integer> setAlarmConfig(QvDevice device, QvAlarmConfig config) {
        return sendData(device, api -> _lambda$setAlarmConfig$21(device, config, api));
    }

    public Observable<Integer> setIAlarmConfig(QvDevice device, QvAlarmConfig config) {
        return sendData(device, api -> _lambda$setIAlarmConfig$22(device, config, api));
    }

    public Observable<Integer> setVoiceInfo(QvDevice device, int type, int value) {
        return sendData(device, api -> _lambda$setVoiceInfo$23(type, value, device, api));
    }

    public Observable<Integer> setEnhancePtzRangeState(QvDevice device, QvEnhancePtzRangeState state) {
        return sendData(device, api -> _lambda$setEnhancePtzRangeState$1(device, state, api));
    }

    public Observable<Integer> setPrivatePassword(QvDevice device, String newPwd, String oldPwd) {
        return sendData(device, api -> _lambda$setPrivatePassword$2(device, newPwd, oldPwd, api));
    }

    public Observable<Integer> setPIRConfig(QvDevice device, QvDevicePIRConfigInfo info) {
        return sendData(device, api -> _lambda$setPIRConfig$4(device, info, api));
    }

    public Observable<Integer> setFpsEx(QvDevice device, int fps) {
        return sendData(device, api -> _lambda$setFpsEx$3(device, fps, api));
    }

    /**
     * This uses the JSON callback variant, so the raw no-body response is mapped straight to its
     * error code.
     */
    public Observable<Integer> setAlarmDisarmInfo(QvDevice device, SetAlarmDisarmRequest request) {
        return sendDataJson(device, new SendCallbackJson<QvCommonNoBodyJsonResp, Integer>() {
            @Override
            public ObservableSource<QvCommonNoBodyJsonResp> onSend(DeviceJsonApi mApi) {
                // The request comes from the alarm request builder with its own command name, not
                // from initRequest. The result is the response's error field, so any device code,
                // including 0, arrives as a normal value.
                return mApi.setAlarmDisarmInfo(DeviceJsonRequestHelp.initRequestAlarm(device, "s.alm.disarm", request));
            }

            @Override
            public Integer onRespond(QvCommonNoBodyJsonResp qvCommonJsonResp) {
                return qvCommonJsonResp.error;
            }
        });
    }

    public Observable<DeviceDisarmSwitchResp> setDeviceDisarmSwitch(QvDevice device, DeviceDisarmSwitchContent content) {
        return sendDataJson(device, new SendCallbackJson<DeviceDisarmSwitchResp, DeviceDisarmSwitchResp>() {
            @Override
            public ObservableSource<DeviceDisarmSwitchResp> onSend(DeviceJsonApi mApi) {
                return mApi.setDeviceDisarmSwitch(
                        DeviceJsonRequestHelp.initRequest(device, "set.disarm.switch", content)
                );
            }

            @Override
            public DeviceDisarmSwitchResp onRespond(DeviceDisarmSwitchResp disarmSwitchResp) {
                // The response is passed through unchanged, so callers read the outcome from its
                // own fields.
                return disarmSwitchResp;
            }
        });
    }

    public Observable<QvResult<QvAlarmStatusInfo>> setAlarmStatus(QvDevice device, int workMode, String disarmPhone) {
        // This uses the body callback variant because the outcome depends on both the error code
        // and whether content came back.
        return sendData(device, new SendCallback3<GetAlarmStatusContent, QvAlarmStatusInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetAlarmStatusContent>> onSend(DeviceJsonApi api) {
                return api.setAlarmStatus(DeviceJsonRequestHelp.setSetAlarmStatusRequest(device, workMode, disarmPhone));
            }

            @Override
            public void onRespondBody(ObservableEmitter<QvResult<QvAlarmStatusInfo>> e, QvBaseJsonRespond.BodyBean<GetAlarmStatusContent> bodyBean) {
                if (bodyBean.getError() == 0) {
                    e.onNext(new QvResult<>(0));
                    e.onComplete();
                    return;
                }

                // On a non-zero error code, missing content becomes an error signal. When content
                // is present, the code is emitted as an ordinary value with the NC and NO fields,
                // so subscribers must check the code instead of relying on onError.
                if (bodyBean.getContent() == null) {
                    EmitterUtils.onError(e, bodyBean.getError());
                } else {
                    QvAlarmStatusInfo info = new QvAlarmStatusInfo();
                    info.setNC(bodyBean.getContent().getNC());
                    info.setNO(bodyBean.getContent().getNO());
                    e.onNext(new QvResult<>(bodyBean.getError(), info));
                }
                e.onComplete();
            }
        });
    }

    public Observable<Integer> setDTMFInfo(QvDevice device, String dtmf1, String dtmf2) {
        return sendData(device, api -> _lambda$setDTMFInfo$86(device, dtmf1, dtmf2, api));
    }

    public Observable<Integer> setSIPParamEnable(QvDevice device, String param, boolean enable) {
        return sendData(device, api -> _lambda$setSIPParamEnable$47(device, param, enable, api));
    }

    public Observable<Integer> setSIPParamMaster(QvDevice device, String param, boolean master) {
        return sendData(device, api -> _lambda$setSIPParamMaster$48(device, param, master, api));
    }

    public Observable<Integer> setDeviceTipSound(QvDevice device, int type) {
        return sendData(device, api -> _lambda$setDeviceTipSound$50(device, type, api));
    }

    public Observable<Integer> setNameplate(QvDevice device, String nameplate) {
        return sendData(device, api -> _lambda$setNameplate$54(device, nameplate, api));
    }

    public Observable<Integer> setDeviceCallTime(QvDevice device, int start, int end) {
        return sendData(device, api -> _lambda$setDeviceCallTime$43(start, end, device, api));
    }

    public Observable<Integer> setDeviceAutoUnlockInfo(QvDevice device, QvDeviceAutoUnlockSettingInfo info) {
        return sendData(device, api -> _lambda$setDeviceAutoUnlockInfo$44(device, info, api));
    }

    public Observable<Integer> updateOnvifDevice(QvDevice device, QvOnvifDeviceInfo info) {
        return sendData(device, api -> _lambda$updateOnvifDevice$41(device, info, api));
    }

    public Observable<Integer> updateDeviceTempPwdUnlockInfo(QvDevice device, List<QvDeviceUpdateTempPwdUnlockInfo> infos) {
        return sendData(device, api -> _lambda$updateDeviceTempPwdUnlockInfo$40(infos, device, api));
    }

    public Observable<String> uploadFaceUnlockFile(QvDevice device, String userIP, String type, QvDeviceCreateUnlockFaceInfo info, String fileName, File file) {
        // The steps run in order. Upload parameters are fetched first, the file is uploaded only
        // after they arrive, and the upload response is then mapped to the emitted String. A
        // failure at any step ends the chain with that error.
        return getFaceParam(userIP, type, info)
                .flatMap(dataBean -> _lambda$uploadFaceUnlockFile$32(device, file, fileName, dataBean))
                .flatMap(upLoadRespond -> _lambda$uploadFaceUnlockFile$34(upLoadRespond));
    }

    public Observable<Integer> setLockInfo(QvDevice device, List<QvDeviceLockInfo> infos) {
        return sendData(device, api -> _lambda$setLockInfo$31(infos, device, api));
    }

    public Observable<String> uploadRingtoneFile(QvDevice device, Integer device_idx,  String ip,String user_ip,File file) {
       // This follows the same order as the face upload: parameters first, then the file, then
       // mapping the upload response to a String. An error from any step ends the chain.
       return getRingtoneUploadParam(device, device_idx, ip, user_ip)
               .flatMap(dataBean -> _lambda$uploadRingtoneFile$55(device, file, user_ip, dataBean))
               .flatMap(upLoadRespond -> _lambda$uploadRingtoneFile$57(upLoadRespond));
    }

    public Observable<Integer> setSubDeviceName(QvDevice device, String deviceName, String type) {
        return sendData(device, api -> _lambda$setSubDeviceName$18(deviceName, type, device, api));
    }

    public Observable<Integer> setDeviceWorkMode(QvDevice device, DeviceWorkModeContent workModeContent) {
        return sendData(device, api -> _lambda$setDeviceWorkMode$103(device, workModeContent, api));
    }

    public Observable<Integer> setAudioRecording(QvDevice device, int lineState, int audioRecording) {
        return sendData(device, api -> _lambda$setAudioRecording$102(device, lineState, audioRecording, api));
    }

    //门口机
    public Observable<Integer> updateDnakeUserManage(QvDevice device, DnakeDeviceUserManageContent.User user){
        return sendData(device,api->_lambda$updateDnakeUserManage$106(device, user, api));
    }

    public Observable<Integer> stopDnakeUserCard(QvDevice device,DnakeDeviceUserCardContent dnakeDeviceUserCardContent){
        return sendData(device,api->_lambda$stopDnakeUserCard$108(device, dnakeDeviceUserCardContent, api));
    }

    public Observable<Integer> setVideoEncryptionInfo(QvDevice device, DeviceMediaEncryptContent content) {
        return sendData(device,api->_lambda$setVideoEncryptionInfo$104(device, content, api));
    }

    public Observable<Integer> setNetWorkMode(QvDevice device, int networkMode) {
        return sendData(device, api -> _lambda$setNetWorkMode$101(device, networkMode, api));
    }
}
