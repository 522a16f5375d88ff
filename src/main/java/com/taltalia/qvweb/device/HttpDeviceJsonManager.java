/*
 * Wraps a device's JSON-over-HTTP control protocol in RxJava Observables, with one public method
 * per device operation, all reached through the getInstance singleton. Each call gets a
 * DeviceJsonApi for the device from RetrofitUtil and builds a request with DeviceJsonRequestHelp
 * under a dotted method name such as "get.lock.status". The reply is then flat-mapped through one
 * of several wrappers, which turn the body's error code into onError or emit a converted value.
 * Small static helpers build the requests, so most public methods are one line; anonymous
 * callbacks convert the device beans (weekday names, "on"/"off" text, 0/1 flags) to the SDK's Qv
 * entities and back. File uploads go to a separate DeviceFileTransApi as multipart posts, after a
 * JSON step that supplies a session, a ring id or serialized parameters.
 */
package com.taltalia.qvweb.device;

import android.text.TextUtils;
import android.util.Pair;

import com.google.gson.Gson;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDateUtil;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.jni.util.QvJniUntil;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvweb.device.api.DeviceFileTransApi;
import com.taltalia.qvweb.device.api.DeviceJsonApi;
import com.taltalia.qvweb.device.bean.json.request.AddDeviceBroadcastInfoContent;
import com.taltalia.qvweb.device.bean.json.request.AddOnvifDeviceReq;
import com.taltalia.qvweb.device.bean.json.request.BindChannelDeviceContent;
import com.taltalia.qvweb.device.bean.json.request.CloseDefenseZoneAlarmTriggeredContent;
import com.taltalia.qvweb.device.bean.json.request.CreateFaceUploadInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.CreateFingerPrintContentReq;
import com.taltalia.qvweb.device.bean.json.request.CreateRFIDContentReq;
import com.taltalia.qvweb.device.bean.json.request.CreateSIPParamContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteDeviceProxCardUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteDeviceTempPwdUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteFaceUnlockInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteFingerPrintInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteOnvifDevicesReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteRFIDInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteRingtoneContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteSIPParamContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeleteVoiceInfoContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceAiEventContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceBroadCastInfoContentRequest;
import com.taltalia.qvweb.device.bean.json.request.DeviceDisarmSwitchContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceLightImmunityContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceMediaEncryptContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceObjectDetectionContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceVideoSurveillanceContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceWorkModeContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceDeleteUserContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserCardContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserPicContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserQrCodeContent;
import com.taltalia.qvweb.device.bean.json.request.GetAlarmConfigReqContent;
import com.taltalia.qvweb.device.bean.json.request.GetCreateFingerPrintResultContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetCreateRFIDResultContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceAiEventContent;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceAutoUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceCallTimeContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceObjectDetectionContent;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceTempPwdContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceVideoSurveillanceContent;
import com.taltalia.qvweb.device.bean.json.request.GetFaceUnlockInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetFingerPrintListContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetIAlarmConfigReqContent;
import com.taltalia.qvweb.device.bean.json.request.GetLockInfoContent;
import com.taltalia.qvweb.device.bean.json.request.GetPrivatePasswordContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetRFIDListContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetUnlockQrCodeInfoRequest;
import com.taltalia.qvweb.device.bean.json.request.ModifyFaceUnlockInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.ModifyRingtoneContentReq;
import com.taltalia.qvweb.device.bean.json.request.ModifyVoiceInfoNameContent;
import com.taltalia.qvweb.device.bean.json.request.QvBaseJsonRequest;
import com.taltalia.qvweb.device.bean.json.request.RingtoneUploadContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.json.request.SetAudioConfigContent;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceBroadCastPriorityContent;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceBroadCastPriorityRequest;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceCallTimeContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceTipSoundContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetLightImmunityContent;
import com.taltalia.qvweb.device.bean.json.request.SetPrivatePasswordContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetSIPParamEnableContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetSIPParamMasterContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetSmartLightContent;
import com.taltalia.qvweb.device.bean.json.request.SetSubDeviceContent;
import com.taltalia.qvweb.device.bean.json.request.SetVoiceInfoContent;
import com.taltalia.qvweb.device.bean.json.request.SetVolumeContent;
import com.taltalia.qvweb.device.bean.json.request.SwitchDeviceHoldOpenContentReq;
import com.taltalia.qvweb.device.bean.json.request.UpdateDeviceTempPwdUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.UpdateOnvifDeviceReq;
import com.taltalia.qvweb.device.bean.json.request.getDeviceBroadcastInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.AddOnvifDeviceContentResp;
import com.taltalia.qvweb.device.bean.json.respond.AutoRebootConfig;
import com.taltalia.qvweb.device.bean.json.respond.Channel;
import com.taltalia.qvweb.device.bean.json.respond.CreateFingerPrintResultContentResp;
import com.taltalia.qvweb.device.bean.json.respond.CreateProxCardUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.CreateRFIDResultContentResp;
import com.taltalia.qvweb.device.bean.json.respond.CreateTempPwdUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.CreateUnlockQrCodeInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastInfoContentResp;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastListContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastPriorityContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastPriorityContentResp;
import com.taltalia.qvweb.device.bean.json.respond.DeviceChannelStateContentResp;
import com.taltalia.qvweb.device.bean.json.respond.DeviceDisarmSwitchResp;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContentResp;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNightVisionContent;
import com.taltalia.qvweb.device.bean.json.respond.DevicePrivacyModeContent;
import com.taltalia.qvweb.device.bean.json.respond.DnakeDeviceUserManageContent;
import com.taltalia.qvweb.device.bean.json.respond.Facepic;
import com.taltalia.qvweb.device.bean.json.respond.FpsEntity;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmConfigContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmChannelContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmStatusContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAudioConfigContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAudioSessionContent;
import com.taltalia.qvweb.device.bean.json.respond.GetBabysitterState;
import com.taltalia.qvweb.device.bean.json.respond.GetCreateFingerPrintResultContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetCreateRFIDResultContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDTMFInfoContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceAutoUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceCallTimeInfoContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceFingerPrintListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceHardwareContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceLightInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDevicePIRConfigContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceProxCardUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceRFIDListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceSIPParamListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceTempPwdUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceTipSoundContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceUnlockQrCodeInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetEnhancePtzRangeState;
import com.taltalia.qvweb.device.bean.json.respond.GetFaceUnlockListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetLightImmunityContent;
import com.taltalia.qvweb.device.bean.json.respond.GetOnvifDevicesContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetOnvifPwdContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetPrivatePasswordContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetResetCodeContent;
import com.taltalia.qvweb.device.bean.json.respond.GetSmartLightInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetSmartSwitchInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetVoiceInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetVolumeContent;
import com.taltalia.qvweb.device.bean.json.respond.HdrConfig;
import com.taltalia.qvweb.device.bean.json.respond.Lock;
import com.taltalia.qvweb.device.bean.json.respond.NameplateContent;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonJsonResp;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonNoBodyJsonResp;
import com.taltalia.qvweb.device.bean.json.respond.RingtoneUploadContentResp;
import com.taltalia.qvweb.device.bean.json.respond.SetAutoRebootContent;
import com.taltalia.qvweb.device.bean.json.respond.SetHdrConfigStateContent;
import com.taltalia.qvweb.device.bean.json.respond.SetIotCallConfigStateContent;
import com.taltalia.qvweb.device.bean.json.respond.SwitchDeviceHoldOpenContentResp;
import com.taltalia.qvweb.device.bean.json.respond.UploadFaceFileContentResp;
import com.taltalia.qvweb.device.bean.json.respond.UploadRingtoneListContentResp;
import com.taltalia.qvweb.device.bean.requset.GetNewAlarmOutContentRequest;
import com.taltalia.qvweb.device.bean.requset.SetNetworkMqttContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkSipContent;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkMqttInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkSipInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetNameplateFilterContentResp;
import com.taltalia.qvweb.device.bean.respond.GetNewAlarmOutJsonResp;
import com.taltalia.qvweb.device.bean.trans.QvTransCommonResp;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvAlarmStatusInfo;
import com.taltalia.qvweb.device.entity.QvAudioRecordEnableInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockScheduleBean;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCallTimeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateProxCardUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockFaceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFingerPrintListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceHardwareInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomLightName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomName;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceProxCardUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceQrCodeUnlockScheduleBean;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSIPParamListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpdateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import com.taltalia.qvweb.device.entity.QvGetDTMFInfoContentInfo;
import com.taltalia.qvweb.device.entity.QvGetDeviceTipSoundContentInfo;
import com.taltalia.qvweb.device.entity.QvGetNameplateFilterInfo;
import com.taltalia.qvweb.device.entity.QvNetWorkMode;
import com.taltalia.qvweb.device.entity.QvOnvifDeviceInfo;
import com.taltalia.qvweb.device.entity.QvPrivatePasswordInfo;
import com.taltalia.qvweb.device.entity.QvPtzResetInfo;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvUploadRingtoneListInfo;
import com.taltalia.qvweb.publico.utils.OkHttpUtil;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Response;

/**
 * Public methods cover several areas: plain JSON getters and setters; unlock credentials (faces,
 * fingerprints, RFID and prox cards, temporary passwords, QR codes); SIP, MQTT and dot1x network
 * settings; and builders for device file URLs. Credential values such as temporary passwords and
 * card numbers cross the wire encrypted with the device umid through jniAesEncrypt and
 * jniAesDecrypt. The class declares no fields of its own besides the nested singleton holder.
 */
public class HttpDeviceJsonManager extends HttpBaseManager {

    /**
     * Holder idiom: the JVM initialises SingletonHolder only when getInstance first reads it, so
     * the manager is built lazily and exactly once, with no explicit locking.
     */
    private static class SingletonHolder {
        private static final HttpDeviceJsonManager instance = new HttpDeviceJsonManager();
    }

    /**
     * Private, so getInstance is the only way to get a manager; the static helpers that need
     * instance methods, such as lambdaUpdateDeviceTempPwdUnlockInfo, also go through getInstance.
     */
    private HttpDeviceJsonManager() {}

    public static HttpDeviceJsonManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Turns the SDK light code into the device's status word. 0 gives "on", 2 gives "auto", and
     * any other number (1, 5, -1) gives "off". null stays null, and default Gson leaves a null
     * field out of the JSON. This is the reverse of the text-to-code mapping in
     * dealWithGetSmartLightInfo, so a status read there and sent back unchanged round-trips.
     */
    private String getLightStatus(Integer lightCtl) {
        if (lightCtl == null)
            return null;
        String ret;
        switch (lightCtl) {
            case 0:
                ret = "on";
                break;
            case 2:
                ret = "auto";
                break;
            default:
                ret = "off";
                break;
        }
        return ret;
    }

    /**
     * Coerces a JSON field that may arrive as a number or as text into an int. A Number is
     * truncated with intValue. Text is trimmed, parsed as a double and then cast, so " 12.7" gives
     * 12 and "3" gives 3. null or unparsable text such as "abc" gives 0, so one malformed id does
     * not fail the whole conversion.
     */
    private int getIntegerValue(Object value) {
        if (value == null)
            return 0;
        if (value instanceof Number)
            return ((Number) value).intValue();
        try {
            return (int) Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Same coercion as getIntegerValue but without truncation: " 3.5" gives 3.5, a Long 4 gives
     * 4.0, and null or text such as "n/a" gives 0.0. getLockInfo uses it for the lock time range.
     */
    private double getDoubleValue(Object value) {
        if (value == null)
            return 0;
        if (value instanceof Number)
            return ((Number) value).doubleValue();
        try {
            return Double.parseDouble(value.toString().trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    /**
     * Single-method callback that sends a request whose reply is the error-only QvCommonJsonResp.
     * The other sendData callback interfaces declare two methods, so a lambda passed to sendData
     * can only target this one, which is how the many one-line setters below resolve their
     * overload.
     */
    private interface SSendCallback {
        ObservableSource<QvCommonJsonResp> onSend(DeviceJsonApi api);
    }

    /**
     * Chain: get the device API, let the callback send its request, then wrapSendDataResp turns
     * the reply into one Integer. A missing body fails with -1, a non-zero body error fails with
     * that code, and success emits 0. A setter's subscriber therefore only ever sees 0 in onNext,
     * and learns about every device failure through onError.
     */
    private Observable<Integer> sendData(QvDevice device, SSendCallback callback) {
        return RetrofitUtil.getDeviceJsonApi(device)
                .flatMap(callback::onSend)
                .flatMap(resp -> wrapSendDataResp(resp));

    }

    /**
     * Lambda target for sendDataJson. Its reply type, QvCommonNoBodyJsonResp, carries the error
     * field at the top level instead of inside a body bean.
     */
    private interface SendNoBodyCallback {
        ObservableSource<QvCommonNoBodyJsonResp> onSend(DeviceJsonApi api);
    }

    /**
     * Unlike the SSendCallback path, a non-zero error does not become onError here:
     * wrapSendDataJsonResp emits the error field as the value. A caller can therefore get -5 in
     * onNext and has to check it. Only a null reply fails, with -1. The broadcast,
     * object-detection, video-surveillance, AI-event and network setters go this way.
     */
    private Observable<Integer> sendDataJson(QvDevice device, SendNoBodyCallback callback) {
        return RetrofitUtil.getDeviceJsonApi(device)
                .flatMap(callback::onSend)
                .flatMap(resp -> wrapSendDataJsonResp(resp));

    }

    /**
     * Reads the settings of one alarm type with "get.alarm.detailInfo". indexId is sent as the
     * alarm type and also passed to QvDeviceTypeConverter.handleGetAlarmConfig together with the
     * reply content, which builds the emitted QvAlarmConfig.
     */
    public Observable<QvAlarmConfig> getAlarmConfig(QvDevice device, int indexId) {
        return sendData(device, new SendCallback<GetAlarmConfigContent, QvAlarmConfig>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetAlarmConfigContent>> onSend(DeviceJsonApi deviceJsonApi) {
                GetAlarmConfigReqContent reqContent = new GetAlarmConfigReqContent();
                reqContent.setAlarmType(indexId);
                return deviceJsonApi.getAlarmConfig(DeviceJsonRequestHelp.initRequest(device, "get.alarm.detailInfo", reqContent));
            }

            @Override
            public QvAlarmConfig onRespond(GetAlarmConfigContent getAlarmConfigContent) {
                return QvDeviceTypeConverter.handleGetAlarmConfig(getAlarmConfigContent, indexId);
            }
        });
    }

    /**
     * Same request as the two-argument overload, but the content also sets channelid to channelNo,
     * so the reply concerns that channel. Conversion is identical and also receives indexId.
     */
    public Observable<QvAlarmConfig> getAlarmConfig(QvDevice device, int indexId, int channelNo) {
        return sendData(device, new SendCallback<GetAlarmConfigContent, QvAlarmConfig>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetAlarmConfigContent>> onSend(DeviceJsonApi deviceJsonApi) {
                GetAlarmConfigReqContent reqContent = new GetAlarmConfigReqContent();
                reqContent.setAlarmType(indexId);
                reqContent.setChannelid(channelNo);
                return deviceJsonApi.getAlarmConfig(DeviceJsonRequestHelp.initRequest(device, "get.alarm.detailInfo", reqContent));
            }

            @Override
            public QvAlarmConfig onRespond(GetAlarmConfigContent getAlarmConfigContent) {
                return QvDeviceTypeConverter.handleGetAlarmConfig(getAlarmConfigContent, indexId);
            }
        });
    }

    /**
     * Both setDeviceLightImmunity overloads send "set.device.lightimmunity" through the
     * SSendCallback path. This one takes the DeviceLightImmunityContent bean, which
     * getDeviceLightImmunityQv reads, and uses the API's setDeviceLightImmunityQv call.
     */
    public Observable<Integer> setDeviceLightImmunity(QvDevice device, DeviceLightImmunityContent content) {
        return sendData(device, deviceJsonApi -> lambdaSetDeviceLightImmunityQv(device, content, deviceJsonApi));
    }

    /**
     * Overload for the SetLightImmunityContent bean. It sends the same method name through a
     * different API call, matching how getDeviceLightImmunity and getDeviceLightImmunityQv parse
     * the same reply into two different classes.
     */
    public Observable<Integer> setDeviceLightImmunity(QvDevice device, SetLightImmunityContent content) {
        return sendData(device, deviceJsonApi -> lambdaSetDeviceLightImmunity(device, content, deviceJsonApi));

    }


    /**
     * Two-step callback: onSend issues a request whose reply wraps content of type T, and
     * onRespond converts that content into the R that is emitted. onRespond runs only after
     * wrapSendDataBody has found a body whose error is 0, so it may assume success. The content
     * object itself is not null-checked before it is handed over.
     */
    private interface SendCallback<T, R> {
        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi deviceApi);
        R onRespond(T bodyResp);
    }

    /**
     * Emits exactly one converted value, or an error. A missing body gives -1, a non-zero body
     * error gives that code, and otherwise the result of onRespond is emitted. RxJava 2 rejects
     * null in onNext, so an onRespond that returns null fails the stream with a
     * NullPointerException instead of emitting.
     */
    private <T, R> Observable<R> sendData(QvDevice device, SendCallback<T, R> callback) {
        return RetrofitUtil.getDeviceJsonApi(device)
                .flatMap(callback::onSend)
                .flatMap(respond -> wrapSendDataBody(callback, respond));
    }

    /**
     * Callback for replies parsed straight into T, with no error envelope checked by the wrapper.
     * onRespond gets the whole parsed object and picks out what to emit, often
     * getBody().getContent() or a public content field.
     */
    private interface SendCallbackJson<T, R> {
        ObservableSource<T> onSend(DeviceJsonApi deviceApi);
        R onRespond(T bodyResp);
    }

    /**
     * Only a null reply fails (-1). No error code is inspected, so a device error passes through
     * unless onRespond reads it from the object itself. If onRespond throws, for example on a
     * missing body, Observable.create routes the exception to onError.
     */
    private <T, R> Observable<R> sendDataJson(QvDevice device, SendCallbackJson<T, R> callback) {
        return RetrofitUtil.getDeviceJsonApi(device)
                .flatMap(callback::onSend)
                .flatMap(respond -> wrapSendDataJsonObject(callback, respond));
    }

    /**
     * Variant whose onRespond receives the emitter, so it can choose between onNext and onError
     * based on the content. Because the wrapper does not complete the stream after calling it, the
     * callback must end the stream itself with onComplete or an error.
     */
    private interface SendCallback2<T, R> {
        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi deviceApi);
        void onRespond(ObservableEmitter<R> emitter, T bodyResp);
    }

    /**
     * Same body and error checks as the SendCallback path. After them, control and the emitter
     * pass to callback.onRespond; setAudioSession uses this to reject a fileid of "-1".
     */
    private <T, R> Observable<R> sendData(QvDevice device, SendCallback2<T, R> callback) {
        return RetrofitUtil.getDeviceJsonApi(device)
                .flatMap(callback::onSend)
                .flatMap(respond -> wrapSendDataEmitter(callback, respond));
    }

    /**
     * Variant that hands the callback the whole BodyBean, error code included. It serves replies
     * whose content still matters when error is non-zero, as in setAlarmStatus.
     */
    private interface SendCallback3<T, R> {
        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi deviceApi);
        void onRespondBody(ObservableEmitter<QvResult<R>> emitter, QvBaseJsonRespond.BodyBean<T> bodyResp);
    }

    /**
     * Only a missing body is turned into error -1 here. The callback sees every error code and
     * builds the QvResult itself, so success and failure can both arrive through onNext.
     */
    private <T, R> Observable<QvResult<R>> sendData(QvDevice device, SendCallback3<T, R> callback) {
        return RetrofitUtil.getDeviceJsonApi(device)
                .flatMap(callback::onSend)
                .flatMap(respond -> wrapSendDataBodyEmitter(callback, respond));
    }

    /**
     * Asks the device for a media session with "get.audio.session" and emits the session string.
     * getAudioFileUrl and getRecordFileUrl put a freshly fetched session into their URLs on every
     * call.
     */
    private Observable<String> getAudioSession(QvDevice device) {
        return sendData(device, new SendCallback<GetAudioSessionContent, String>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetAudioSessionContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getAudioSession(DeviceJsonRequestHelp.getCommonRequest(device, "get.audio.session"));
            }

            @Override
            public String onRespond(GetAudioSessionContent getAudioSessionContent) {
                return getAudioSessionContent.getSession();
            }
        });
    }

    /**
     * Builds the face upload parameters as a JSON string away from the caller's thread.
     * emitFaceParam is subscribed on the io scheduler and observed there too, so the upload that
     * uploadFaceUnlockFile chains after it also starts on an io thread.
     */
    private Observable<String> getFaceParam(String faceUri, String path, QvDeviceCreateUnlockFaceInfo qvDeviceCreateUnlockFaceInfo) {

        return Observable.<String>create(emitter -> emitFaceParam(faceUri, path, qvDeviceCreateUnlockFaceInfo, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * First step of uploadRingtoneFile. It registers the ringtone with "set.custom.ring" and emits
     * the ring id the device returns; emitRingtoneUploadRespond remaps the device codes -2, -3 and
     * -4. Raw types are used, so the reply is cast back to QvBaseJsonRespond before it is
     * inspected.
     */
    private Observable<String> getRingtoneUploadParam(QvDevice device, Integer ringId, String ringtoneName, String ringtonePath) {
        return RetrofitUtil.getDeviceJsonApi(device)
                .<QvBaseJsonRespond>flatMap(deviceJsonApi -> onUploadRingtoneRequestSource(device, ringId, ringtoneName, ringtonePath, deviceJsonApi))
                .flatMap(respond -> wrapRingtoneUploadRespond((QvBaseJsonRespond) respond));
    }

    /**
     * Sends a new scheduled broadcast entry, its channel plus the schedule bean, with
     * "set.scheduledbroadcast.add".
     */
    private static ObservableSource lambdaAddBroadCastInfo(QvDevice device, AddDeviceBroadcastInfoContent content,
            DeviceJsonApi api) {
        return api.addBroadCastInfo(DeviceJsonRequestHelp.initRequest(device, "set.scheduledbroadcast.add", content));
    }

    /**
     * The user bean itself is the whole request content of "add.dnake.user.manage"; the reply only
     * reports success or an error code.
     */
    private static ObservableSource lambdaAddDnakeUserManage(QvDevice device,
            DnakeDeviceUserManageContent.User user, DeviceJsonApi api) {
        return api.addDnakeUserManage(DeviceJsonRequestHelp.initRequest(device, "add.dnake.user.manage", user));
    }

    /**
     * DeviceJsonRequestHelp.addOrDeleteRoom receives the flag, room name and room id and builds
     * the complete request, so this helper adds nothing to it.
     */
    private static ObservableSource lambdaAddOrDeleteRoom(QvDevice device, boolean isAdd, String roomName, int roomId,
            DeviceJsonApi api) {
        return api.addOrDeleteRoom(DeviceJsonRequestHelp.addOrDeleteRoom(device, isAdd, roomName, roomId));
    }

    /**
     * The whole request comes from DeviceJsonRequestHelp.addSmartSwitch; the integer is the
     * channelNums value given to addSmartSwitch.
     */
    private static ObservableSource lambdaAddSmartSwitch(QvDevice device, int type, DeviceJsonApi api) {
        return api.addSmartSwitch(DeviceJsonRequestHelp.addSmartSwitch(device, type));
    }

    private static ObservableSource lambdaAddVoiceFileRequest(QvDevice device, File file, String fileName, String fileInfo)
            throws Exception {
        DeviceFileTransApi api;
        try {
            api = RetrofitUtil.getFileTransRetrofit(SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":"
                    + device.getCgiPort() + "/", device.isSupportTls()).create(DeviceFileTransApi.class);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            api = null;
        }
        // Reached only when building the file-transfer Retrofit threw. The code -10016 travels as
        // the Throwable message, not through EmitterUtils, so subscribers must read it from
        // getMessage.
        if (api == null) {
            LogUtil.e("file api is null!");
            return Observable.error(new Throwable(String.valueOf(-10016)));
        }
        // fileName is both the form field name and the part's file name. The file bytes are also
        // declared as multipart/form-data rather than an audio type.
        MultipartBody.Part part = OkHttpUtil.createFormData(fileName, fileName,
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        return api.uploadAudioFile(RequestBody.create(MediaType.parse("multipart/form-data"), fileInfo), part);
    }

    /**
     * Turns the file-transfer reply into the result of addVoiceFile: error 0 emits 0 and
     * completes, and any other value goes to EmitterUtils.onError with that code.
     */
    private static void lambdaHandleAddVoiceFileResponse(QvTransCommonResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getError() == 0) {
            emitter.onNext(0);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, resp.getError());
        }
    }

    /**
     * Wrapping the handler in Observable.create defers it until flatMap subscribes, so the reply
     * is inspected on whatever thread delivered it.
     */
    private static ObservableSource lambdaAddVoiceFileResult(QvTransCommonResp resp) throws Exception {
        return Observable.create(emitter -> lambdaHandleAddVoiceFileResponse(resp, emitter));
    }

    /**
     * Links a channel to a device uid with "set.channel.device". Both strings go into
     * BindChannelDeviceContent in the order channel id, then device uid.
     */
    private static ObservableSource lambdaBindChannelDevice(String channelId, String deviceUid, QvDevice device,
            DeviceJsonApi api) {
        return api.bindChannelDevice(DeviceJsonRequestHelp.initRequest(device, "set.channel.device",
                new BindChannelDeviceContent(channelId, deviceUid)));
    }

    /**
     * DeviceJsonRequestHelp.setCallElevatorRequest turns the floor number into the complete
     * request.
     */
    private static ObservableSource lambdaCallElevator(QvDevice device, int floor, DeviceJsonApi api) {
        return api.callElevator(DeviceJsonRequestHelp.setCallElevatorRequest(device, floor));
    }

    /**
     * Clears the triggered alarm of one zone with "close.zone.alarm.triggered"; the zone id is the
     * only content.
     */
    private static ObservableSource lambdaCloseDefenseZoneAlarmTriggered(QvDevice device, String zoneId,
            DeviceJsonApi api) {
        return api.closeDefenseZoneAlarmTriggered(DeviceJsonRequestHelp.initRequest(device,
                "close.zone.alarm.triggered", new CloseDefenseZoneAlarmTriggeredContent(zoneId)));
    }

    /**
     * Copies the SDK SIP record into request beans: the server's six fields (remark, ip, port,
     * protocol, account, password), every sip entry as name, account and ip in list order, and the
     * DTMF lock codes only when present, otherwise null. The id slot is null for "set.sip.create".
     * onSendModifySIPParamInfoRequestSource builds the same shape but fills the id.
     */
    private static ObservableSource lambdaCreateSIPParamInfo(QvDeviceCreateSIPParamInfo info, QvDevice device,
            DeviceJsonApi api) {
        CreateSIPParamContentReq.Server server = new CreateSIPParamContentReq.Server(info.getServer().getRemark(),
                info.getServer().getIp(), info.getServer().getPort(), info.getServer().getProtocol(),
                info.getServer().getAccount(), info.getServer().getPassword());
        List<CreateSIPParamContentReq.Sip> sips = new ArrayList<>();
        // info.getServer() and info.getSips() must be non-null. An empty sips list sends an empty
        // array.
        for (QvDeviceSIPParamListInfo.Server.Sip sip : info.getSips()) {
            sips.add(new CreateSIPParamContentReq.Sip(sip.getName(), sip.getAccount(), sip.getIp()));
        }
        CreateSIPParamContentReq.Dtmf dtmf = info.getDtmf() != null
                ? new CreateSIPParamContentReq.Dtmf(info.getDtmf().getLock1(), info.getDtmf().getLock2()) : null;
        return api.createDeviceSIPParamInfo(DeviceJsonRequestHelp.initRequest(device, "set.sip.create",
                new CreateSIPParamContentReq(null, info.getMode(), server, sips, dtmf)));
    }

    private static ObservableSource lambdaDeleteBroadCastInfo(QvDevice device,
            AddDeviceBroadcastInfoContent content, DeviceJsonApi api) {
        return api.modifyBroadCastInfo(DeviceJsonRequestHelp.initRequest(device, "set.scheduledbroadcast.delete",
                content));
    }

    /**
     * Each id becomes one Card entry, in list order, inside a single "delete.prox.card" request.
     * The raw List is cast to List<String>, so its elements must be Strings or the loop throws
     * ClassCastException, which the stream reports as onError.
     */
    private static ObservableSource lambdaDeleteDeviceProxCardUnlockInfo(List list, QvDevice device,
            DeviceJsonApi api) {
        List<DeleteDeviceProxCardUnlockContentReq.Card> cards = new ArrayList<>();
        for (String id : (List<String>) list) {
            cards.add(new DeleteDeviceProxCardUnlockContentReq.Card(id));
        }
        return api.deleteProxCardUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "delete.prox.card",
                new DeleteDeviceProxCardUnlockContentReq(cards)));
    }

    /**
     * Same shape as the prox-card delete: each id becomes one Pwd entry of "delete.temp.pwd". An
     * empty list sends an empty array rather than skipping the call.
     */
    private static ObservableSource lambdaDeleteDeviceTempPwdUnlockInfo(List list, QvDevice device,
            DeviceJsonApi api) {
        List<DeleteDeviceTempPwdUnlockContentReq.Pwd> pwds = new ArrayList<>();
        for (String id : (List<String>) list) {
            pwds.add(new DeleteDeviceTempPwdUnlockContentReq.Pwd(id));
        }
        return api.deleteTempPwdUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "delete.temp.pwd",
                new DeleteDeviceTempPwdUnlockContentReq(pwds)));
    }

    /**
     * The delete bean is sent unchanged as the content of "delete.dnake.user.manage".
     */
    private static ObservableSource lambdaDeleteDnakeUserManage(QvDevice device,
            DnakeDeviceDeleteUserContent content, DeviceJsonApi api) {
        return api.deleteDnakeUserManage(DeviceJsonRequestHelp.initRequest(device, "delete.dnake.user.manage", content));
    }

    /**
     * Wraps each picture id in its own Picids bean and sends the whole list in one request, under
     * the method name "get.facepic.delete".
     */
    private static ObservableSource lambdaDeleteFaceUnlockInfo(List list, QvDevice device, DeviceJsonApi api) {
        DeleteFaceUnlockInfoContentReq req = new DeleteFaceUnlockInfoContentReq();
        List<DeleteFaceUnlockInfoContentReq.Picids> picidsList = new ArrayList<>();
        for (String id : (List<String>) list) {
            DeleteFaceUnlockInfoContentReq.Picids picids = new DeleteFaceUnlockInfoContentReq.Picids();
            picids.setPicid(id);
            picidsList.add(picids);
        }
        req.setPicids(picidsList);
        return api.deleteFaceUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "get.facepic.delete", req));
    }

    /**
     * One FingerPrintId bean per id, in order, all sent together with "set.fp.delete".
     */
    private static ObservableSource lambdaDeleteFingerPrintsInfo(List list, QvDevice device, DeviceJsonApi api) {
        DeleteFingerPrintInfoContentReq req = new DeleteFingerPrintInfoContentReq();
        List<DeleteFingerPrintInfoContentReq.FingerPrintId> ids = new ArrayList<>();
        for (String fingerPrintId : (List<String>) list) {
            DeleteFingerPrintInfoContentReq.FingerPrintId id = new DeleteFingerPrintInfoContentReq.FingerPrintId();
            id.setFingerPrintid(fingerPrintId);
            ids.add(id);
        }
        req.setFingerPrintids(ids);
        return api.deleteFingerPrintsInfo(DeviceJsonRequestHelp.initRequest(device, "set.fp.delete", req));
    }

    /**
     * Here the id list goes to DeleteOnvifDevicesReq as it is, without the per-element wrapping
     * the other deletes use.
     */
    private static ObservableSource lambdaDeleteOnvifDevices(QvDevice device, List list, DeviceJsonApi api) {
        return api.deleteOnvifDevices(DeviceJsonRequestHelp.initRequest(device, "delete.onvif.device",
                new DeleteOnvifDevicesReq(list)));
    }

    /**
     * One CardId bean per RFID card id, sent together with "set.rfid.delete".
     */
    private static ObservableSource lambdaDeleteRFIDsInfo(List list, QvDevice device, DeviceJsonApi api) {
        DeleteRFIDInfoContentReq req = new DeleteRFIDInfoContentReq();
        List<DeleteRFIDInfoContentReq.CardId> ids = new ArrayList<>();
        for (String cardId : (List<String>) list) {
            DeleteRFIDInfoContentReq.CardId id = new DeleteRFIDInfoContentReq.CardId();
            id.setCardid(cardId);
            ids.add(id);
        }
        req.setCardids(ids);
        return api.deleteRFIDsInfo(DeviceJsonRequestHelp.initRequest(device, "set.rfid.delete", req));
    }

    /**
     * One RingId bean per ringtone id, sent together with "set.custom.ringdel".
     */
    private static ObservableSource lambdaDeleteRingtoneInfo(List list, QvDevice device, DeviceJsonApi api) {
        DeleteRingtoneContentReq req = new DeleteRingtoneContentReq();
        List<DeleteRingtoneContentReq.RingId> ids = new ArrayList<>();
        for (String ringtoneId : (List<String>) list) {
            DeleteRingtoneContentReq.RingId id = new DeleteRingtoneContentReq.RingId();
            id.setRingtoneId(ringtoneId);
            ids.add(id);
        }
        req.setRingtoneIds(ids);
        return api.deleteRingtonesInfo(DeviceJsonRequestHelp.initRequest(device, "set.custom.ringdel", req));
    }

    /**
     * SIP record ids go into DeleteSIPParamContentReq without conversion.
     */
    private static ObservableSource lambdaDeleteSIPParamInfo(QvDevice device, List list, DeviceJsonApi api) {
        return api.deleteSIPParamInfo(DeviceJsonRequestHelp.initRequest(device, "set.sip.delete",
                new DeleteSIPParamContentReq(list)));
    }

    /**
     * Both integers are handed to DeviceJsonRequestHelp.deleteSmartSwitch, which builds the
     * complete request.
     */
    private static ObservableSource lambdaDeleteSmartSwitch(QvDevice device, int roomId, int switchId, DeviceJsonApi api) {
        return api.deleteSmartSwitch(DeviceJsonRequestHelp.deleteSmartSwitch(device, roomId, switchId));
    }

    /**
     * DeviceJsonRequestHelp.setDeleteUnlockQrCodesRequest receives the id list and builds the
     * complete request.
     */
    private static ObservableSource lambdaDeleteUnlockQrCodes(QvDevice device, List list, DeviceJsonApi api) {
        return api.deleteUnlockQrCodes(DeviceJsonRequestHelp.setDeleteUnlockQrCodesRequest(device, list));
    }

    /**
     * Sends one FilelistBean per file, keyed only by the numeric id, and ignores the file names.
     * The array is pre-sized to the input, and the raw list is cast to QvDeviceVoiceInfo.File
     * elements.
     */
    private static ObservableSource lambdaDeleteVoiceInfo(List list, QvDevice device, DeviceJsonApi api) {
        DeleteVoiceInfoContent content = new DeleteVoiceInfoContent();
        List<DeleteVoiceInfoContent.FilelistBean> files = new ArrayList<>(list.size());
        for (QvDeviceVoiceInfo.File file : (List<QvDeviceVoiceInfo.File>) list) {
            files.add(new DeleteVoiceInfoContent.FilelistBean(Integer.valueOf(file.getId())));
        }
        content.setFilelist(files);
        return api.deleteVoiceInfo(DeviceJsonRequestHelp.initRequest(device, "set.voice.message.clear", content));
    }

    private static String buildAudioFileUrl(QvDevice device, QvDeviceVoiceInfo.File file, String splitStr) throws Exception {
        return SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":" + device.getCgiPort()
                + "/tdkfile/audio" + "/" + splitStr + "/" + file.getId();
    }

    // Serializes the face upload request body to JSON and emits it
    private static void emitFaceParam(String faceUri, String facePath, QvDeviceCreateUnlockFaceInfo info,
            ObservableEmitter emitter) throws Exception {
        // The body bean is built under method "set.facepic.create" from both the face URI and the
        // path. A new default Gson serializes it, so null fields are left out of the JSON.
        QvBaseJsonRequest.BodyBean<CreateFaceUploadInfoContentReq> createFaceUploadInfoContent = DeviceJsonRequestHelp.getCreateFaceUploadInfoContent("set.facepic.create",
                faceUri, facePath, info);
        String json = new Gson().toJson(createFaceUploadInfoContent);
        LogUtil.i("getFaceParam:\n" + json);
        emitter.onNext(json);
        emitter.onComplete();
    }

    private static String buildRecordFileUrl(QvDevice device, QvMediaFile recordFile, String splitStr) throws Exception {
        return SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":" + device.getCgiPort()
                + "/tdkfile/video" + "/" + splitStr + "/" + CgiUtils.toCgiOccurType(recordFile.getRecordType()) + "/" + recordFile.getFileName();
    }

    /**
     * Sends the ring id, the name and the third string as RingtoneUploadContentReq with
     * "set.custom.ring"; uploadRingtoneFile passes its ringFileName in that third position.
     */
    private static ObservableSource onUploadRingtoneRequestSource(QvDevice device, Integer ringid, String ringName, String ringBuff, DeviceJsonApi deviceJsonApi) throws Exception {
        return deviceJsonApi.getUploadRingtoneId(DeviceJsonRequestHelp.initRequest(device, "set.custom.ring", new RingtoneUploadContentReq(ringid, ringName, ringBuff)));
    }

    // Maps device error codes -2, -3 and -4 of the ringtone upload to SDK error codes
    private static void emitRingtoneUploadRespond(QvBaseJsonRespond respond, ObservableEmitter emitter) throws Exception {
        // A missing body fails with -1 before any code is read.
        if(respond.getBody() == null) {
            LogUtil.e("body is null!");
            EmitterUtils.onError(emitter, -1);
            return;
        }
        // Codes are checked in order: -2, -3, -4, then any other non-zero. For example, -3 reaches
        // the subscriber as -10048, while -7 passes through unchanged.
        if(respond.getBody().getError() == -2) {
            EmitterUtils.onError(emitter, -10047);
            return;
        }
        if(respond.getBody().getError() == -3) {
            EmitterUtils.onError(emitter, -10048);
            return;
        }
        if(respond.getBody().getError() == -4) {
            EmitterUtils.onError(emitter, -10029);
            return;
        }
        if(respond.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, respond.getBody().getError());
            return;
        }
        // A successful reply must still carry content, because the ring id is read from it;
        // without content the stream fails with -1.
        if (respond.getBody().getContent() == null) {
            EmitterUtils.onError(emitter, -1);
            return;
        }
        // The cast is unchecked because QvBaseJsonRespond is used raw on this path. The ring id
        // becomes the String that uploadRingtoneFile carries through the upload.
        RingtoneUploadContentResp ringtoneUploadContentResp = (RingtoneUploadContentResp) respond.getBody().getContent();
        emitter.onNext(ringtoneUploadContentResp.getRingid());
        emitter.onComplete();
    }

    private static ObservableSource wrapRingtoneUploadRespond(QvBaseJsonRespond respond) throws Exception {
        return Observable.create(emitter -> emitRingtoneUploadRespond(respond, emitter));
    }

    /**
     * Login and logout requests are built entirely by DeviceJsonRequestHelp from the device, the
     * string and the integer flag.
     */
    private static ObservableSource onSendDeviceLoginRequestSource(QvDevice device, String moduleName, int callFlag, DeviceJsonApi api) {
        return api.loginDevice(DeviceJsonRequestHelp.loginDevice(device, moduleName, callFlag));
    }

    private static ObservableSource onSendDeviceLogoutRequestSource(QvDevice device, String moduleName, int callFlag, DeviceJsonApi api) {
        return api.logoutDevice(DeviceJsonRequestHelp.logoutDevice(device, moduleName, callFlag));
    }

    /**
     * An update reuses the add bean's channel-plus-schedule shape; the method name
     * "set.scheduledbroadcast.update" selects the operation.
     */
    private static ObservableSource onSendModifyBroadCastInfoSource(QvDevice device, AddDeviceBroadcastInfoContent addDeviceBroadcastInfoContent, DeviceJsonApi api) {
        return api.modifyBroadCastInfo(DeviceJsonRequestHelp.initRequest(device,"set.scheduledbroadcast.update"
                ,addDeviceBroadcastInfoContent));
    }

    /**
     * Both room rename helpers pass the caller's list unchanged to DeviceJsonRequestHelp, which
     * builds the request; the raw List parameter accepts either element type.
     */
    private static ObservableSource onSendModifyDeviceRoomLightNameRequestSource(QvDevice device, List channels, DeviceJsonApi deviceJsonApi) {
        return deviceJsonApi.modifyDeviceRoomLightName(DeviceJsonRequestHelp.setModifyDeviceRoomLightNameRequest(device, channels));
    }

    private static ObservableSource onSendModifyDeviceRoomNameRequestSource(QvDevice device, List channels,DeviceJsonApi deviceJsonApi) {
        return deviceJsonApi.modifyDeviceRoomName(DeviceJsonRequestHelp.setModifyDeviceRoomNameRequest(device, channels));
    }

    /**
     * Rebuilds the face record as ModifyFaceUnlockInfoContentReq: picture id, name, start and end
     * time, then each channel with its number and name and each of its locks with number and name.
     * Order is kept. A null channel or lock list would throw NullPointerException in the for-each,
     * so every channel needs a lock list, even an empty one.
     */
    private static ObservableSource onSendModifyFaceUnlockInfoRequestSource(QvDeviceFaceUnlockListInfo.Facepics faceUnlockInfo, QvDevice device,DeviceJsonApi deviceJsonApi) {
        ModifyFaceUnlockInfoContentReq req = new ModifyFaceUnlockInfoContentReq();
        req.setPicid(faceUnlockInfo.getPicid());
        req.setName(faceUnlockInfo.getName());
        req.setStarttime(faceUnlockInfo.getStartTime());
        req.setEndtime(faceUnlockInfo.getEndTime());
        List<ModifyFaceUnlockInfoContentReq.Channels> channelsList = new ArrayList<>();
        for(QvDeviceFaceUnlockListInfo.Facepics.Channels channel: faceUnlockInfo.getChannels()) {
            ModifyFaceUnlockInfoContentReq.Channels c1 = new ModifyFaceUnlockInfoContentReq.Channels();
            c1.setNumber(channel.getChannelNumber());
            c1.setName(channel.getName());
            List<ModifyFaceUnlockInfoContentReq.Channels.Locks> locksList = new ArrayList<>();
            for(QvDeviceFaceUnlockListInfo.Facepics.Channels.Locks lock: channel.getLocks()) {
                ModifyFaceUnlockInfoContentReq.Channels.Locks l1 = new ModifyFaceUnlockInfoContentReq.Channels.Locks();
                l1.setNumber(lock.getLockNumber());
                l1.setName(lock.getName());
                locksList.add(l1);
            }
            c1.setLocks(locksList);
            channelsList.add(c1);
        }
        req.setChannels(channelsList);
        return deviceJsonApi.modifyFaceUnlockInfo(DeviceJsonRequestHelp.initRequest(device,"set.facepic.info"
                ,req));
    }

    /**
     * Modifying a card sends the same CreateRFIDContentReq bean that createRFID uses, but also
     * sets cardid, which creation leaves out. Channels carry only name and number; RFID records
     * have no per-lock entries.
     */
    private static ObservableSource onSendModifyRFIDInfoRequestSource(QvDeviceRFIDListInfo.RFID rfid, QvDevice device,DeviceJsonApi deviceJsonApi) {
        CreateRFIDContentReq req = new CreateRFIDContentReq();
        req.setName(rfid.getName());
        req.setStarttime(rfid.getStartTime());
        req.setEndtime(rfid.getEndTime());
        req.setCardid(rfid.getCardid());
        List<CreateRFIDContentReq.Channels> channels = new ArrayList<>();
        for (QvDeviceRFIDListInfo.RFID.Channels chRfid : rfid.getChannels()) {
            CreateRFIDContentReq.Channels c1 = new CreateRFIDContentReq.Channels();
            c1.setName(chRfid.getName());
            c1.setNumber(chRfid.getChannelNumber());
            channels.add(c1);
        }
        req.setChannels(channels);
        return deviceJsonApi.modifyRFIDInfo(DeviceJsonRequestHelp.initRequest(device,"set.rfid.update"
                ,req));
    }

    /**
     * Ring id and name go into ModifyRingtoneContentReq in that order, sent with
     * "set.custom.ringset".
     */
    private static ObservableSource onSendModifyRingtoneInfoRequestSource(String ringId, String oldName, QvDevice device, DeviceJsonApi api) {
        return api.modifyRingtoneInfo(DeviceJsonRequestHelp.initRequest(device,"set.custom.ringset"
                ,new ModifyRingtoneContentReq(ringId,oldName)));
    }

    /**
     * Same mapping as lambdaCreateSIPParamInfo, except that the record id from info is included,
     * so "set.sip.modify" refers to an existing entry.
     */
    private static ObservableSource onSendModifySIPParamInfoRequestSource(QvDeviceCreateSIPParamInfo info, QvDevice device, DeviceJsonApi deviceJsonApi) {
        CreateSIPParamContentReq.Server server = new CreateSIPParamContentReq.Server(info.getServer().getRemark(),
                info.getServer().getIp(), info.getServer().getPort(), info.getServer().getProtocol(),
                info.getServer().getAccount(), info.getServer().getPassword());
        List<CreateSIPParamContentReq.Sip> list = new ArrayList<>();
        for(QvDeviceSIPParamListInfo.Server.Sip sip: info.getSips()) {
            list.add(new CreateSIPParamContentReq.Sip(sip.getName(), sip.getAccount(), sip.getIp()));
        }
        CreateSIPParamContentReq.Dtmf dtmf = null;
        if(info.getDtmf() != null) {
            dtmf = new CreateSIPParamContentReq.Dtmf(info.getDtmf().getLock1(), info.getDtmf().getLock2());
        }
        return deviceJsonApi.modifyDeviceSIPParamInfo(DeviceJsonRequestHelp.initRequest(device,"set.sip.modify"
                        ,new CreateSIPParamContentReq(info.getId(), info.getMode(), server, list, dtmf)));
    }

    /**
     * The rename request is built entirely by DeviceJsonRequestHelp.modifySmartSwitchName from the
     * SDK bean.
     */
    private static ObservableSource onSendModifySmartSwitchNameRequestSource(QvDevice device, QvDeviceModifySmartSwitchName modifySmartSwitchName, DeviceJsonApi deviceJsonApi) {
        return deviceJsonApi.modifySmartSwitchName(DeviceJsonRequestHelp.modifySmartSwitchName(device, modifySmartSwitchName));
    }

    private static ObservableSource onSendModifyUnlockQrCodeNameRequestSource(QvDevice device, QvDeviceModifyUnlockQrCodeName modifyUnlockQrCodeName,DeviceJsonApi deviceJsonApi) {
        return deviceJsonApi.modifyUnlockQrCodeName(DeviceJsonRequestHelp.setModifyUnlockQrCodeNameRequest(device, modifyUnlockQrCodeName));
    }

    /**
     * Pairs each chosen file's numeric id with its current name in the request; the list is
     * pre-sized to the number of files.
     */
    private static ObservableSource onSendModifyVoiceInfoNameRequestSource(List<QvDeviceVoiceInfo.File> choosedFile, QvDevice device,DeviceJsonApi deviceJsonApi) {
        ModifyVoiceInfoNameContent modifyVoiceInfoNameContent = new ModifyVoiceInfoNameContent();
        List<ModifyVoiceInfoNameContent.FilelistBean> filelist = new ArrayList<>(choosedFile.size());
        for (QvDeviceVoiceInfo.File file : choosedFile) {
            filelist.add(new ModifyVoiceInfoNameContent.FilelistBean(Integer.valueOf(file.getId()), file.getName()));
        }
        modifyVoiceInfoNameContent.setFilelist(filelist);

        return deviceJsonApi.modifyVoiceInfoName(DeviceJsonRequestHelp.initRequest(device, "set.voice.message.name", modifyVoiceInfoNameContent));
    }

    /**
     * Wraps the channel id in QvPtzResetInfo for "set.ptz.reset".
     */
    private static ObservableSource onSendPtzReSetRequestSource(QvDevice device, int channelId, DeviceJsonApi deviceJsonApi) {
        return deviceJsonApi.ptzReSet(DeviceJsonRequestHelp.initRequest(device,"set.ptz.reset",new QvPtzResetInfo(channelId)));
    }

    /**
     * Worker for the SSendCallback path. On success it emits the body error, which is 0 at that
     * point, so the value only signals success.
     */
    private static void emitSendDataResp(QvCommonJsonResp respond, ObservableEmitter emitter) throws Exception {
        if(respond.getBody() == null) {
            LogUtil.e("body is null!");
            EmitterUtils.onError(emitter, -1);
            return;
        }
        if(respond.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, respond.getBody().getError());
            return;
        }
        emitter.onNext(respond.getBody().getError());
        emitter.onComplete();
    }

    private static ObservableSource wrapSendDataResp(QvCommonJsonResp respond) throws Exception {
        return Observable.create(emitter -> emitSendDataResp(respond, emitter));
    }

    /**
     * Raw-typed worker for the SendCallback path: a null body gives -1, a non-zero error gives
     * that code, and otherwise the content goes through onRespond and the result is emitted once.
     * An exception thrown inside onRespond, such as a NullPointerException from a missing nested
     * list, propagates out of the create lambda, and Observable.create turns it into onError.
     */
    private static void emitSendDataBody(QvBaseJsonRespond respond, SendCallback callback, ObservableEmitter emitter) throws Exception {
        if(respond.getBody() == null) {
            LogUtil.e("body is null!");
            EmitterUtils.onError(emitter, -1);
            return;
        }
        if(respond.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, respond.getBody().getError());
            return;
        }
        emitter.onNext(callback.onRespond(respond.getBody().getContent()));
        emitter.onComplete();
    }

    private static ObservableSource wrapSendDataBody(SendCallback callback, QvBaseJsonRespond respond) throws Exception {
        return Observable.create(emitter -> emitSendDataBody(respond, callback, emitter));
    }

    /**
     * Same checks as emitSendDataBody, but emitting and completing are left to the callback.
     */
    private static void emitSendDataEmitter(QvBaseJsonRespond respond, SendCallback2 callback, ObservableEmitter emitter) throws Exception {
        if(respond.getBody() == null) {
            LogUtil.e("body is null!");
            EmitterUtils.onError(emitter, -1);
            return;
        }
        if(respond.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, respond.getBody().getError());
            return;
        }
        callback.onRespond(emitter, respond.getBody().getContent());
    }

    private static ObservableSource wrapSendDataEmitter(SendCallback2 callback, QvBaseJsonRespond respond) throws Exception {
        return Observable.create(emitter -> emitSendDataEmitter(respond, callback, emitter));
    }

    // The callback receives the whole body, including its error code
    private static void emitSendDataBodyEmitter(QvBaseJsonRespond respond, SendCallback3 callback, ObservableEmitter emitter) throws Exception {
        // Only a missing body is screened; the error code goes to the callback untouched.
        if(respond.getBody() == null) {
            LogUtil.e("body is null!");
            EmitterUtils.onError(emitter, -1);
            return;
        }
        callback.onRespondBody(emitter, respond.getBody());
    }

    private static ObservableSource wrapSendDataBodyEmitter(SendCallback3 callback, QvBaseJsonRespond respond) throws Exception {
        return Observable.create(emitter -> emitSendDataBodyEmitter(respond, callback, emitter));
    }

    /**
     * Emits the top-level error field whatever its value; only a null reply becomes an error (-1).
     */
    private static void emitSendDataJsonResp(QvCommonNoBodyJsonResp jsonResp, ObservableEmitter emitter) throws Exception {
        if(jsonResp == null) {
            LogUtil.e("body is null!");
            EmitterUtils.onError(emitter, -1);
            return;
        }
        emitter.onNext(jsonResp.error);
        emitter.onComplete();
    }

    private static ObservableSource wrapSendDataJsonResp(QvCommonNoBodyJsonResp jsonResp) throws Exception {
        return Observable.create(emitter -> emitSendDataJsonResp(jsonResp, emitter));
    }

    /**
     * There is no body check here: respond has whatever type the SendCallbackJson declared, so
     * only null is screened before onRespond converts it.
     */
    private static void emitSendDataJsonObject(Object respond, SendCallbackJson callback, ObservableEmitter emitter) throws Exception {
        if(respond == null) {
            EmitterUtils.onError(emitter, -1);
            return;
        }
        emitter.onNext(callback.onRespond(respond));
        emitter.onComplete();
    }

    private static ObservableSource wrapSendDataJsonObject(SendCallbackJson callback, Object respond) throws Exception {
        return Observable.create(emitter -> emitSendDataJsonObject(respond, callback, emitter));
    }

    /**
     * Sends the AI event content with "set.aievent" through the API's setAiEvent call, the same
     * method and call that lambdaSetEventCopyTo uses.
     */
    private static ObservableSource setAiEventRequest(QvDevice device, DeviceAiEventContent deviceAiEventContent, DeviceJsonApi deviceJsonApi) {
        return deviceJsonApi.setAiEvent(DeviceJsonRequestHelp.initRequest(device, "set.aievent", deviceAiEventContent));
    }

    /**
     * QvDeviceTypeConverter turns the SDK alarm config into the device's content bean before
     * "set.alarm.detailInfo" is sent.
     */
    private static ObservableSource setAlarmConfigRequest(QvDevice device, QvAlarmConfig config, DeviceJsonApi deviceJsonApi) {
        return deviceJsonApi.setAlarmConfig(DeviceJsonRequestHelp.initRequest(device, "set.alarm.detailInfo",
                QvDeviceTypeConverter.getSetAlarmConfigContent(config)));
    }

    /**
     * By the time this runs, the content already carries channelnum, which setAudioConfig writes
     * before building the chain.
     */
    private static ObservableSource setAudioConfigRequestSource(QvDevice device, SetAudioConfigContent content, DeviceJsonApi deviceJsonApi) {
        return deviceJsonApi.setAudioConfig(DeviceJsonRequestHelp.initRequest(device, "set.audio.config", content));
    }

    /**
     * Wraps the channel id and the enabled flag in QvAudioRecordEnableInfo for
     * "set.audioenable.state".
     */
    private static ObservableSource setAudioRecordingRequestSource(QvDevice device, int channelId, int enabled, DeviceJsonApi deviceJsonApi) {
        return deviceJsonApi.setAudioRecording(DeviceJsonRequestHelp.initRequest(device, "set.audioenable.state", new QvAudioRecordEnableInfo(channelId, enabled)));
    }

    /**
     * The reboot hour and day set by setAutoRebootConfig are sent with
     * "set.system.automaintenance".
     */
    private static ObservableSource setAutoRebootConfigRequestSource(QvDevice device, SetAutoRebootContent content, DeviceJsonApi deviceJsonApi) {
        return deviceJsonApi.setAutoRebootConfig(DeviceJsonRequestHelp.initRequest(device, "set.system.automaintenance", content));
    }

    /**
     * Only the mode of the SDK state is sent. It is copied into GetBabysitterState, the same class
     * getBabysitterState reads, so the field names match in both directions.
     */
    private static ObservableSource setBabysitterStateRequestSource(QvDevice device, QvBabysitterState babysitterState, DeviceJsonApi deviceJsonApi) {
        GetBabysitterState getBabysitterState = new GetBabysitterState(babysitterState.getMode());
        return deviceJsonApi.setBabysitterState(DeviceJsonRequestHelp.initRequest(device, "set.babysitter", getBabysitterState));
    }

    /**
     * The request already wraps the caller's priority content under broadcast_priority, done in
     * setBroadCastPriority.
     */
    private static ObservableSource setBroadCastPriorityRequestSource(QvDevice device, SetDeviceBroadCastPriorityRequest request, DeviceJsonApi deviceJsonApi) {
        return deviceJsonApi.setBroadCastPriority(DeviceJsonRequestHelp.initRequest(device, "set.broadcast.priority", request));
    }

    /**
     * The two lock codes are sent inside a GetDTMFInfoContentResp bean, the class getDTMFInfo
     * reads back.
     */
    private static ObservableSource setDTMFInfoRequestSource(QvDevice device, String lock1, String lock2, DeviceJsonApi deviceJsonApi) {
        return deviceJsonApi.setDTMFInfo(DeviceJsonRequestHelp.initRequest(device, "set.dtmf.info", new GetDTMFInfoContentResp(lock1, lock2)));
    }

    /**
     * DeviceJsonRequestHelp.setDeviceAutoUnlockContent converts the SDK setting into the device's
     * content before "set.auto.unlock" is sent.
     */
    private static ObservableSource setDeviceAutoUnlockInfoRequestSource(QvDevice device,QvDeviceAutoUnlockSettingInfo deviceAutoUnlockInfo,DeviceJsonApi deviceJsonApi) {
        return deviceJsonApi.setDeviceAutoUnlockInfo(DeviceJsonRequestHelp.initRequest(device,"set.auto.unlock",DeviceJsonRequestHelp.setDeviceAutoUnlockContent(deviceAutoUnlockInfo)));
    }

    /**
     * Content is the channel plus a Time bean that holds the timeout, sent with "set.call.time".
     */
    private static ObservableSource setDeviceCallTimeRequest(int channel, int timeout, QvDevice device, DeviceJsonApi deviceJsonApi) {
        return deviceJsonApi.setDeviceCallTime(
                DeviceJsonRequestHelp.initRequest(
                        device,
                        "set.call.time",
                        new SetDeviceCallTimeContentReq(channel, new SetDeviceCallTimeContentReq.Time(timeout))));
    }


    private static ObservableSource lambdaSetDeviceLightImmunityQv(QvDevice device, DeviceLightImmunityContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setDeviceLightImmunityQv(DeviceJsonRequestHelp.initRequest(device, "set.device.lightimmunity", controlRequest));
	}

	private static ObservableSource lambdaSetDeviceLightImmunity(QvDevice device, SetLightImmunityContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setDeviceLightImmunity(DeviceJsonRequestHelp.initRequest(device, "set.device.lightimmunity", controlRequest));
	}

	/**
	 * The dot1x settings bean is sent unchanged with "set.network.dot1x";
	 * getDeviceNetworkDot1xInfo reads the same class.
	 */
	private static ObservableSource lambdaSetDeviceNetworkDot1xInfo(QvDevice device, DeviceNetworkDot1xContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setDeviceNetworkDot1xInfo(DeviceJsonRequestHelp.initRequest(device, "set.network.dot1x", controlRequest));
	}

	/**
	 * MQTT and SIP network settings use the short method names "s.network.mqtt" and
	 * "s.network.sip", the counterparts of the "g.network.*" getters.
	 */
	private static ObservableSource lambdaSetDeviceNetworkMqttInfo(QvDevice device, SetNetworkMqttContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setDeviceNetworkMqttInfo(DeviceJsonRequestHelp.initRequest(device, "s.network.mqtt", controlRequest));
	}

	private static ObservableSource lambdaSetDeviceNetworkSipInfo(QvDevice device, SetNetworkSipContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setDeviceNetworkSipInfo(DeviceJsonRequestHelp.initRequest(device, "s.network.sip", controlRequest));
	}

	/**
	 * Night vision and privacy mode beans are sent as given; their getters return the same
	 * classes.
	 */
	private static ObservableSource lambdaSetDeviceNightVision(QvDevice device, DeviceNightVisionContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setDeviceNightVision(DeviceJsonRequestHelp.initRequest(device, "set.nightvision.config", controlRequest));
	}

	private static ObservableSource lambdaSetDevicePrivacyMode(QvDevice device, DevicePrivacyModeContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setDevicePrivacyMode(DeviceJsonRequestHelp.initRequest(device, "set.device.privacymode", controlRequest));
	}

	/**
	 * The tip sound status is wrapped in SetDeviceTipSoundContentReq for "set.tip.sound".
	 */
	private static ObservableSource lambdaSetDeviceTipSound(QvDevice device, int status, DeviceJsonApi jsonApi) {
		return jsonApi.setDeviceTipSound(DeviceJsonRequestHelp.initRequest(device, "set.tip.sound", new SetDeviceTipSoundContentReq(status)));
	}

	private static ObservableSource lambdaSetDeviceWorkMode(QvDevice device, DeviceWorkModeContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setDeviceWorkMode(DeviceJsonRequestHelp.initRequest(device, "set.device.workmode", controlRequest));
	}

	/**
	 * Only the mode is taken from the SDK state and wrapped in GetEnhancePtzRangeState, the bean
	 * getEnhancePtzRangeState reads.
	 */
	private static ObservableSource lambdaSetEnhancePtzRangeState(QvDevice device, QvEnhancePtzRangeState controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setEnhancePtzRangeState(DeviceJsonRequestHelp.initRequest(device, "set.enhance.ptz.range", new GetEnhancePtzRangeState(controlRequest.getMode())));
	}

	private static ObservableSource lambdaSetEventCopyTo(QvDevice device, DeviceAiEventContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setAiEvent(DeviceJsonRequestHelp.initRequest(device, "set.aievent", controlRequest));
	}

	/**
	 * The fps value is wrapped in FpsEntity for "set.fps.mode"; getFpsEx reads the same bean's
	 * mode.
	 */
	private static ObservableSource lambdaSetFpsEx(QvDevice device, int fps, DeviceJsonApi jsonApi) {
		return jsonApi.setFps(DeviceJsonRequestHelp.initRequest(device, "set.fps.mode", new FpsEntity(fps)));
	}

	/**
	 * The HDR state set by setHdrConfig is sent with "set.hdr.config".
	 */
	private static ObservableSource lambdaSetHdrConfig(QvDevice device, SetHdrConfigStateContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setHdrConfig(DeviceJsonRequestHelp.initRequest(device, "set.hdr.config", controlRequest));
	}

	/**
	 * Same conversion as setAlarmConfigRequest, but sent as "set.alarm.iDetailInfo", the
	 * counterpart of getIAlarmConfig.
	 */
	private static ObservableSource lambdaSetIAlarmConfig(QvDevice device, QvAlarmConfig controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setIAlarmConfig(DeviceJsonRequestHelp.initRequest(device, "set.alarm.iDetailInfo",
				QvDeviceTypeConverter.getSetAlarmConfigContent(controlRequest)));
	}

	/**
	 * DeviceJsonRequestHelp.setInfraredLight turns the status into the complete request.
	 */
	private static ObservableSource lambdaSetInfraredLight(QvDevice device, int status, DeviceJsonApi jsonApi) {
		return jsonApi.setInfraredLight(DeviceJsonRequestHelp.setInfraredLight(device, status));
	}

	/**
	 * The call state string from setIotDeviceCallConfig goes out with "set.call.state".
	 */
	private static ObservableSource lambdaSetIotDeviceCallConfig(QvDevice device, SetIotCallConfigStateContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setIotDeviceCallConfig(DeviceJsonRequestHelp.initRequest(device, "set.call.state", controlRequest));
	}

	/**
	 * DeviceJsonRequestHelp.setSetLightStatusRequest turns the status into the complete request.
	 */
	private static ObservableSource lambdaSetLightStatus(QvDevice device, int status, DeviceJsonApi jsonApi) {
		return jsonApi.setLightStatus(DeviceJsonRequestHelp.setSetLightStatusRequest(device, status));
	}

	/**
	 * Sends each lock's id and name and, only when time is present, its current value as the time
	 * bean's value. The min and max that getLockInfo reads are not written back. Locks keep the
	 * caller's order, and the list is attached to the content before it is filled.
	 */
	private static ObservableSource lambdaSetLockInfo(List<QvDeviceLockInfo> controlRequest, QvDevice device, DeviceJsonApi jsonApi) {
        GetLockInfoContent getLockInfoContent = new GetLockInfoContent();
        List<GetLockInfoContent.LockBean> lockBeanList = new ArrayList<>(controlRequest.size());
        getLockInfoContent.setLock(lockBeanList);
        for (QvDeviceLockInfo info : controlRequest) {
            GetLockInfoContent.LockBean lockBean = new GetLockInfoContent.LockBean();
            lockBean.setName(info.getName());
            lockBean.setId(info.getId());
            if (info.getTime() != null) {
                lockBean.setTime(new GetLockInfoContent.LockBean.TimeBean());
                // Only current crosses over; a lock without a time entry is sent without a time
                // bean at all.
                lockBean.getTime().setValue(info.getTime().getCurrent());
            }
            lockBeanList.add(lockBean);
        }
        return jsonApi.setLockInfo(DeviceJsonRequestHelp.initRequest(device, "set.lock.status", getLockInfoContent));
    }

	/**
	 * The nameplate text is wrapped in NameplateContent for "set.np.info".
	 */
	private static ObservableSource lambdaSetNameplate(QvDevice device, String nameplate, DeviceJsonApi jsonApi) {
		return jsonApi.setNameplate(DeviceJsonRequestHelp.initRequest(device, "set.np.info", new NameplateContent(nameplate)));
	}

	/**
	 * The network mode integer is wrapped in QvNetWorkMode for "set.network.mode".
	 */
	private static ObservableSource lambdaSetNetWorkMode(QvDevice device, int netMode, DeviceJsonApi jsonApi) {
		return jsonApi.setNetWorkMode(DeviceJsonRequestHelp.initRequest(device, "set.network.mode", new QvNetWorkMode(netMode)));
	}

	/**
	 * Object detection content is sent with "set.objectdetection"; the copy variant below sends
	 * the same bean with "set.objectdetection.copy".
	 */
	private static ObservableSource lambdaSetObjectDetection(QvDevice device, DeviceObjectDetectionContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setObjectDetection(DeviceJsonRequestHelp.initRequest(device, "set.objectdetection", controlRequest));
	}

	private static ObservableSource lambdaSetObjectDetectionCopy(QvDevice device, DeviceObjectDetectionContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setObjectDetectionCopy(DeviceJsonRequestHelp.initRequest(device, "set.objectdetection.copy", controlRequest));
	}

	/**
	 * The new ONVIF password travels inside GetOnvifPwdContentResp, the bean getOnvifPwd reads.
	 */
	private static ObservableSource lambdaSetOnvifPwd(QvDevice device, String pwd, DeviceJsonApi jsonApi) {
		return jsonApi.setOnvifPwd(DeviceJsonRequestHelp.initRequest(device, "set.onvif.pwd", new GetOnvifPwdContentResp(pwd)));
	}

	/**
	 * DeviceJsonRequestHelp.setPIRConfigRequest converts the SDK PIR config into the complete
	 * request.
	 */
	private static ObservableSource lambdaSetPIRConfig(QvDevice device, QvDevicePIRConfigInfo config, DeviceJsonApi jsonApi) {
		return jsonApi.setPIRConfig(DeviceJsonRequestHelp.setPIRConfigRequest(device, config));
	}

	/**
	 * Instance method because it calls jniAesEncrypt; both strings are encrypted with the device
	 * umid before they go into SetPrivatePasswordContentReq.
	 */
	private ObservableSource lambdaSetPrivatePassword(QvDevice device, String username, String password, DeviceJsonApi jsonApi) {
		return jsonApi.setPrivatePassword(DeviceJsonRequestHelp.initRequest(device, "set.private.pwd", new SetPrivatePasswordContentReq(
				jniAesEncrypt(device, username), jniAesEncrypt(device, password))));
	}

	/**
	 * true and false become 1 and 0 in the request; the master variant below uses the same
	 * encoding with "set.sip.usemaster".
	 */
	private static ObservableSource lambdaSetSIPParamEnable(QvDevice device, String recordId, boolean enable, DeviceJsonApi jsonApi) {
		return jsonApi.setSIPParamEnable(DeviceJsonRequestHelp.initRequest(device, "set.sip.use", new SetSIPParamEnableContentReq(recordId, enable ? 1 : 0)));
	}

	private static ObservableSource lambdaSetSIPParamMaster(QvDevice device, String recordId, boolean enable, DeviceJsonApi jsonApi) {
		return jsonApi.setSIPParamMaster(DeviceJsonRequestHelp.initRequest(device, "set.sip.usemaster", new SetSIPParamMasterContentReq(recordId, enable ? 1 : 0)));
	}

	/**
	 * Instance method because createSetSmartLightContent is one; the raw list is treated as
	 * QvSmartLightInfo elements.
	 */
	private ObservableSource lambdaSetSmartLightInfo(List controlRequest, QvDevice device, DeviceJsonApi jsonApi) {
		return jsonApi.setSmartLightInfo(DeviceJsonRequestHelp.initRequest(device, "set.floodlight.switch", createSetSmartLightContent(controlRequest)));
	}

	/**
	 * The relay id and status go to DeviceJsonRequestHelp.setSmartRelayRequest, which builds the
	 * request.
	 */
	private static ObservableSource lambdaSetSmartRelayStatus(QvDevice device, String id, int status, DeviceJsonApi jsonApi) {
		return jsonApi.setSmartRelayStatus(DeviceJsonRequestHelp.setSmartRelayRequest(device, id, status));
	}

	/**
	 * Always sends a one-element sub-device list, so each call renames a single sub-device,
	 * identified by code, under "set.subdevice.name".
	 */
	private static ObservableSource lambdaSetSubDeviceName(String code, String name, QvDevice device, DeviceJsonApi jsonApi) {
		SetSubDeviceContent setSubDeviceContent = new SetSubDeviceContent();
		List<SetSubDeviceContent.SubDevListBean> subDevListBeans = new ArrayList<>(1);
		SetSubDeviceContent.SubDevListBean subDevListBean = new SetSubDeviceContent.SubDevListBean();
		subDevListBean.setCode(code);
		subDevListBean.setName(name);
		subDevListBeans.add(subDevListBean);
		setSubDeviceContent.setSubDevList(subDevListBeans);
		return jsonApi.setSubDeviceName(DeviceJsonRequestHelp.initRequest(device, "set.subdevice.name", setSubDeviceContent));
	}

	/**
	 * The SDK push info object is sent unchanged as the content of "set.thirdpartypush.info";
	 * getThirdPushConfigInfo reads the same class.
	 */
	private static ObservableSource lambdaSetThirdPushConfigInfo(QvDevice device, QvAlarmQueryThirdPushInfo setInfo, DeviceJsonApi jsonApi) {
		return jsonApi.setThirdAlarmInputInfo(DeviceJsonRequestHelp.initRequest(device, "set.thirdpartypush.info", setInfo));
	}

	/**
	 * The media encryption bean is sent unchanged; getVideoEncryptionInfo returns the same class.
	 */
	private static ObservableSource lambdaSetVideoEncryptionInfo(QvDevice device, DeviceMediaEncryptContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setVideoEncryptionInfo(DeviceJsonRequestHelp.initRequest(device, "set.device.mediaencrypt", controlRequest));
	}

	/**
	 * Video surveillance content is sent with "set.videosurveillance"; the copy variant below
	 * sends the same bean with "set.videosurveillance.copy".
	 */
	private static ObservableSource lambdaSetVideoSurveillance(QvDevice device, DeviceVideoSurveillanceContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setVideoSurveillance(DeviceJsonRequestHelp.initRequest(device, "set.videosurveillance", controlRequest));
	}

	private static ObservableSource lambdaSetVideoSurveillanceCopy(QvDevice device, DeviceVideoSurveillanceContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.setVideoSurveillanceCopy(DeviceJsonRequestHelp.initRequest(device, "set.videosurveillance.copy", controlRequest));
	}

	/**
	 * autoOrMan 0 sends mode "auto" and 1 sends "manul"; any other value leaves the mode unset, so
	 * only the voice number goes out. getVoiceInfo maps the same two strings back to 0 and 1.
	 */
	private static ObservableSource lambdaSetVoiceInfo(int autoOrMan, int originNum, QvDevice device, DeviceJsonApi jsonApi) {
		SetVoiceInfoContent voiceInfoContent = new SetVoiceInfoContent();
		switch (autoOrMan) {
			case 0: {
				voiceInfoContent.setMode("auto");
				break;
			}
			case 1: {
				voiceInfoContent.setMode("manul");
				break;
			}
			default:
				break;

		}
		// The number is always sent, whatever the mode, wrapped in VoiceBean.
		voiceInfoContent.setVoice(new SetVoiceInfoContent.VoiceBean(originNum));
		return jsonApi.setVoiceInfo(DeviceJsonRequestHelp.initRequest(device, "set.voice.message", voiceInfoContent));
	}

	/**
	 * Only the volume channels present in the SDK info are copied, so a caller can change only the
	 * talk volume by leaving prompt and keypad null. Only level is sent, never the min or max that
	 * getVolumeInfo reports.
	 */
	private static ObservableSource lambdaSetVolumeInfo(QvDeviceVolumeInfo volumeInfo, QvDevice device, DeviceJsonApi jsonApi) {
		SetVolumeContent param = new SetVolumeContent();
		if (volumeInfo.getTalk() != null) {
			SetVolumeContent.TalkBean bean = new SetVolumeContent.TalkBean();
			bean.setLevel(volumeInfo.getTalk().getLevel());
			param.setTalk(bean);
		}
		if (volumeInfo.getPrompt() != null) {
			SetVolumeContent.PromptBean bean = new SetVolumeContent.PromptBean();
			bean.setLevel(volumeInfo.getPrompt().getLevel());
			param.setPrompt(bean);
		}
		if (volumeInfo.getKeypad() != null) {
			SetVolumeContent.KeypadBean bean = new SetVolumeContent.KeypadBean();
			bean.setLevel(volumeInfo.getKeypad().getLevel());
			param.setKeypad(bean);
		}
		return jsonApi.setVolumeInfo(DeviceJsonRequestHelp.initRequest(device, "set.audio.outvolume", param));
	}

	/**
	 * DeviceJsonRequestHelp.smartSwitchControl builds the complete control request from the SDK
	 * bean.
	 */
	private static ObservableSource lambdaSmartSwitchControl(QvDevice device, QvDeviceSmartSwitchControl controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.smartSwitchControl(DeviceJsonRequestHelp.smartSwitchControl(device, controlRequest));
	}

	/**
	 * Sends "get.dnake.card.number", the same method getDnakeUserCard uses, but through the
	 * success-only path.
	 */
	private static ObservableSource lambdaStopDnakeUserCard(QvDevice device, DnakeDeviceUserCardContent controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.stopDnakeUserCard(DeviceJsonRequestHelp.initRequest(device, "get.dnake.card.number", controlRequest));
	}

	/**
	 * Static, so it reaches the encryptor through getInstance(). Each password is encrypted with
	 * the device umid, while name and password id go unchanged, one Pwd per input in order.
	 */
	private static ObservableSource lambdaUpdateDeviceTempPwdUnlockInfo(List<QvDeviceUpdateTempPwdUnlockInfo> controlRequest, QvDevice device, DeviceJsonApi jsonApi) {
        List<UpdateDeviceTempPwdUnlockContentReq.Pwd> list = new ArrayList<>();
        for (QvDeviceUpdateTempPwdUnlockInfo info : controlRequest) {
            list.add(new UpdateDeviceTempPwdUnlockContentReq.Pwd(info.getName(), getInstance().jniAesEncrypt(device, info.getPwd()), info.getPwdid()));
        }
        UpdateDeviceTempPwdUnlockContentReq content = new UpdateDeviceTempPwdUnlockContentReq(list);
        return jsonApi.updateTempPwdUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "update.temp.pwd", content));
    }

	/**
	 * The user bean is sent unchanged as the content of "update.dnake.user.manage".
	 */
	private static ObservableSource lambdaUpdateDnakeUserManage(QvDevice device, DnakeDeviceUserManageContent.User controlRequest, DeviceJsonApi jsonApi) {
		return jsonApi.updateDnakeUserManage(DeviceJsonRequestHelp.initRequest(device, "update.dnake.user.manage", controlRequest));
	}

	/**
	 * Copies id, name, URL, user name, password and stream into UpdateOnvifDeviceReq;
	 * addOnvifDevice sends the same fields without the id.
	 */
	private static ObservableSource lambdaUpdateOnvifDevice(QvDevice device, QvOnvifDeviceInfo info, DeviceJsonApi jsonApi) {
		UpdateOnvifDeviceReq requestObj = new UpdateOnvifDeviceReq(info.getId(),
				info.getName(), info.getUrl(), info.getUserName(), info.getPwd(), info.getStream());
		return jsonApi.updateOnvifDevice(DeviceJsonRequestHelp.initRequest(device, "update.onvif.device", requestObj));
	}

	/**
	 * Same upload setup as lambdaAddVoiceFileRequest, but posts the face picture through
	 * uploadFaceFile, and the info field holds the JSON produced by getFaceParam.
	 */
	private static ObservableSource lambdaUploadFaceUnlockFileRequest(
			QvDevice device, File file, String fileName, String faceUploadInfo) throws Exception {
		DeviceFileTransApi fileApi = null;
		try {
			fileApi = RetrofitUtil.getFileTransRetrofit(
					SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":" + device.getCgiPort() + "/", device.isSupportTls())
					.create(DeviceFileTransApi.class);
		} catch (Exception e) {
			LogUtil.printStackTrace(e);
		}
		// fileApi stays null if building the Retrofit threw; the chain then fails with a Throwable
		// whose message is "-10016".
		if (fileApi == null) {
			LogUtil.e("file api is null!");
			return Observable.error(new Throwable(String.valueOf(-10016)));
		}

		// fileName serves as both the form field name and the part's file name.
		MultipartBody.Part body = OkHttpUtil.createFormData(fileName, fileName, RequestBody.create(
				MediaType.parse("multipart/form-data"), file));
		// The face upload info JSON goes as its own multipart field beside the file part.
		return fileApi.uploadFaceFile(
				RequestBody.create(MediaType.parse("multipart/form-data"), faceUploadInfo), body);
	}

	// Maps the device's upload result codes (-2: no face, -3: several faces) to SDK error codes
	private static void lambdaHandleUploadFaceResponse(QvBaseJsonRespond jsonRespond,
        ObservableEmitter emitter) throws Exception {
		if (jsonRespond.getBody() == null) {
            EmitterUtils.onError(emitter, -1);
			return;
		}
		// The device code is logged before it is mapped, so the raw value appears in the log even
		// when subscribers receive an SDK code.
		LogUtil.i("upload error:" + jsonRespond.getBody().getError());
		if (jsonRespond.getBody().getError() == 0) {
			// On success the emitted value is the picture id the device assigned. The cast assumes
			// the reply content was parsed as UploadFaceFileContentResp.
			emitter.onNext(((UploadFaceFileContentResp)jsonRespond.getBody().getContent()).getPicid());
			emitter.onComplete();
		} else {
			if (jsonRespond.getBody().getError() == -2) {
				EmitterUtils.onError(emitter, -10027);
			} else if (jsonRespond.getBody().getError() == -3) {
				EmitterUtils.onError(emitter, -10046);
			} else {
				EmitterUtils.onError(emitter, jsonRespond.getBody().getError());
			}
		}
	}

	private static ObservableSource lambdaUploadFaceUnlockFileResult(QvBaseJsonRespond jsonRespond) throws Exception {
		return Observable.create(emitter -> lambdaHandleUploadFaceResponse(jsonRespond, emitter));
	}

    /**
     * Posts the ringtone file to the device's file service with the ring id from
     * getRingtoneUploadParam as the text field. The base URL, TLS flag and failure code -10016
     * follow the same rules as the other uploads.
     */
    private static ObservableSource lambdaUploadRingtoneFileRequest(QvDevice device, File file, String fileName, String session)
            throws Exception {
        DeviceFileTransApi fileTransApi;
        try {
            String url = SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":" + device.getCgiPort() + "/";
            fileTransApi = RetrofitUtil.getFileTransRetrofit(url, device.isSupportTls()).create(DeviceFileTransApi.class);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            fileTransApi = null;
        }
        if (fileTransApi == null) {
            LogUtil.e("file api is null!");
            return Observable.error(new Throwable(String.valueOf(-10016)));
        }

        // ringFileName is both the form field name and the part's file name.
        MultipartBody.Part part = OkHttpUtil.createFormData(fileName, fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));

        // pair the upload response with the session it was sent for
        return Observable.zip(fileTransApi.uploadRingtoneFile(
                RequestBody.create(MediaType.parse("multipart/form-data"), session), part),
                Observable.just(session), Pair::new);
    }

    /**
     * Error 0 emits the id carried in pair.second, device error -2 becomes -10049, and any other
     * code passes through. Both pair members are cast from the raw Pair.
     */
    private static void lambdaHandleUploadRingtoneResponse(Pair pair, ObservableEmitter emitter) throws Exception {
        QvCommonJsonResp response = (QvCommonJsonResp) pair.first;
        LogUtil.i("upload result :" + response.toString());
        if (response.getBody() == null) {
            EmitterUtils.onError(emitter, -1);
            return;
        }
        int error = response.getBody().getError();
        if (error == 0) {
            emitter.onNext((String) pair.second);
            emitter.onComplete();
        } else if (error == -2) {
            EmitterUtils.onError(emitter, -10049);
        } else {
            EmitterUtils.onError(emitter, response.getBody().getError());
        }
    }

    private static ObservableSource lambdaUploadRingtoneFileResult(Pair pair) throws Exception {
        return Observable.create(emitter -> lambdaHandleUploadRingtoneResponse(pair, emitter));
    }

    /**
     * Requests a session with "set.audio.session". A reply whose fileid is "-1" is reported as
     * -10027; otherwise the session string is emitted and completed. addVoiceFile uses that
     * session as the upload's info field.
     */
    private Observable<String> setAudioSession(QvDevice device) {
        return sendData(device, new SendCallback2<GetAudioSessionContent, String>() {
            @Override
            public void onRespond(ObservableEmitter<String> emitter, GetAudioSessionContent data) {
                // The check compares strings, so a fileid of -1 sent as a number would need to
                // parse into the same text "-1" to be rejected.
                if (!"-1".equals(data.getFileid())) {
                    emitter.onNext(data.getSession());
                    emitter.onComplete();
                } else {
                    EmitterUtils.onError(emitter, -10027);
                }
            }

            @Override
            public ObservableSource<QvBaseJsonRespond<GetAudioSessionContent>> onSend(DeviceJsonApi api) {
                return api.setAudioSession(DeviceJsonRequestHelp.getCommonRequest(device, "set.audio.session"));
            }
        });
    }

    /**
     * Wraps the schedule and its channel in the add bean and goes through sendDataJson, so a
     * device error arrives as a non-zero value in onNext instead of onError.
     */
    public Observable<Integer> addBroadCastInfo(QvDevice device, int channel, DeviceBroadCastInfoContentRequest data) {
        AddDeviceBroadcastInfoContent content = new AddDeviceBroadcastInfoContent();
        content.setChannel(channel);
        content.setScheduled_broadcast(data);

        return sendDataJson(device, api -> lambdaAddBroadCastInfo(device, content, api));
    }

    /**
     * Success-only path: emits 0, or fails with the device code.
     */
    public Observable<Integer> addDnakeUserManage(QvDevice device, DnakeDeviceUserManageContent.User user){
        return sendData(device, api -> lambdaAddDnakeUserManage(device, user, api));
    }

    /**
     * Sends name, URL, user name, password and stream, but no id, and emits the id the device
     * gives the new ONVIF entry.
     */
    public Observable<String> addOnvifDevice(QvDevice device, QvOnvifDeviceInfo info) {
        return sendData(device, new SendCallback<AddOnvifDeviceContentResp, String>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<AddOnvifDeviceContentResp>> onSend(DeviceJsonApi api) {
                AddOnvifDeviceReq addOnvifDeviceReq = new AddOnvifDeviceReq(
                        info.getName(),
                        info.getUrl(),
                        info.getUserName(),
                        info.getPwd(),
                        info.getStream()
                );
                return api.addOnvifDevice(
                        DeviceJsonRequestHelp.initRequest(device, "add.onvif.device", addOnvifDeviceReq));
            }

            @Override
            public String onRespond(AddOnvifDeviceContentResp data) {
                return data.getId();
            }
        });
    }

    /**
     * Adding and deleting a room share one method; the flag decides, and success emits 0.
     */
    public Observable<Integer> addOrDeleteRoom(QvDevice device, boolean isAdd, String roomName, int roomId) {
        return sendData(device, api -> lambdaAddOrDeleteRoom(device, isAdd, roomName, roomId, api));
    }

    public Observable<Integer> addSmartSwitch(QvDevice device, int channelNums) {
        return sendData(device, api -> lambdaAddSmartSwitch(device, channelNums, api));
    }

    /**
     * Two steps: setAudioSession fetches a session, then the file is uploaded with imeiNums as the
     * part name and the session as the info field. On device success it emits 0. If the session
     * step fails, the upload is never attempted.
     */
    public Observable<Integer> addVoiceFile(QvDevice device, String imeiNums, File file) {
        return setAudioSession(device).flatMap(sessionId -> lambdaAddVoiceFileRequest(device, file, imeiNums, sessionId))
                .flatMap(resp -> lambdaAddVoiceFileResult((QvTransCommonResp) resp));
    }

    /**
     * Success-only path; the arguments are reordered for the helper but sent as channel id, then
     * device uid.
     */
    public Observable<Integer> bindChannelDevice(QvDevice device, String channelId, String deviceUid) {
        return sendData(device, api -> lambdaBindChannelDevice(channelId, deviceUid, device, api));
    }

    public Observable<Integer> callElevator(QvDevice device, int floor) {
        return sendData(device, api -> lambdaCallElevator(device, floor, api));
    }

    public Observable<Integer> closeDefenseZoneAlarmTriggered(QvDevice device, String areaId){
        return sendData(device, api -> lambdaCloseDefenseZoneAlarmTriggered(device, areaId, api));
    }

    /**
     * Starts fingerprint enrolment with a name and channels (number and name each) under
     * "set.fp.create", and emits the fingerprint id from the reply. getCreateFingerPrintResult and
     * getCreateFingerPrintResult1 query "get.fp.create" with such an id.
     */
    public Observable<String> createFingerPrint(QvDevice device, QvDeviceFingerPrintListInfo.FingerPrint fpid) {
        return sendData(device, new SendCallback<CreateFingerPrintResultContentResp, String>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<CreateFingerPrintResultContentResp>> onSend(DeviceJsonApi api) {
                CreateFingerPrintContentReq createFingerPrintContentReq = new CreateFingerPrintContentReq();
                createFingerPrintContentReq.setName(fpid.getName());
                List<CreateFingerPrintContentReq.Channels> channelsList = new ArrayList<>();
                // fpid.getChannels() must be non-null; each channel is copied in order.
                for (QvDeviceFingerPrintListInfo.FingerPrint.Channels channels : fpid.getChannels()) {
                    CreateFingerPrintContentReq.Channels temp = new CreateFingerPrintContentReq.Channels();
                    temp.setName(channels.getName());
                    temp.setNumber(channels.getChannelNumber());
                    channelsList.add(temp);
                }
                createFingerPrintContentReq.setChannels(channelsList);

                return api.createFingerPrint(DeviceJsonRequestHelp.initRequest(device, "set.fp.create", createFingerPrintContentReq));
            }

            @Override
            public String onRespond(CreateFingerPrintResultContentResp data) {
                return data.getFpid();
            }
        });
    }

    /**
     * DeviceJsonRequestHelp.createProxCardUnlockContent builds the content and also receives the
     * device. The card id from the reply is emitted.
     */
    public Observable<String> createProxCardUnlockInfo(QvDevice device, QvDeviceCreateProxCardUnlockInfo info) {
        return sendData(device, new SendCallback<CreateProxCardUnlockContentResp, String>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<CreateProxCardUnlockContentResp>> onSend(DeviceJsonApi api) {
                return api.createProxCardUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "set.prox.card", DeviceJsonRequestHelp.createProxCardUnlockContent(device, info)));
            }

            @Override
            public String onRespond(CreateProxCardUnlockContentResp data) {
                return data.getCardid();
            }
        });
    }

    /**
     * Like createFingerPrint but for cards: name, validity times and channels are sent with
     * "set.rfid.create", and the card id comes back. getCreateRFIDResult queries "get.rfid.create"
     * with that id.
     */
    public Observable<String> createRFID(QvDevice device, QvDeviceRFIDListInfo.RFID rfid) {
        return sendData(device, new SendCallback<CreateRFIDResultContentResp, String>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<CreateRFIDResultContentResp>> onSend(DeviceJsonApi api) {
                CreateRFIDContentReq createRFIDContentReq = new CreateRFIDContentReq();
                createRFIDContentReq.setName(rfid.getName());
                createRFIDContentReq.setStarttime(rfid.getStartTime());
                createRFIDContentReq.setEndtime(rfid.getEndTime());
                List<CreateRFIDContentReq.Channels> channelsList = new ArrayList<>();
                for (QvDeviceRFIDListInfo.RFID.Channels channels : rfid.getChannels()) {
                    CreateRFIDContentReq.Channels temp = new CreateRFIDContentReq.Channels();
                    temp.setName(channels.getName());
                    temp.setNumber(channels.getChannelNumber());
                    channelsList.add(temp);
                }
                createRFIDContentReq.setChannels(channelsList);
                return api.createRFID(DeviceJsonRequestHelp.initRequest(device, "set.rfid.create", createRFIDContentReq));
            }

            @Override
            public String onRespond(CreateRFIDResultContentResp data) {
                return data.getCardid();
            }
        });
    }

    /**
     * Goes through the success-only path, so only 0 or an error comes back; the new record's id is
     * not returned.
     */
    public Observable<Integer> createSIPParamInfo(QvDevice device, QvDeviceCreateSIPParamInfo info) {
        return sendData(device, api -> lambdaCreateSIPParamInfo(info, device, api));
    }

    /**
     * Converts each SDK light to the wire bean. Code, brightness and duration are copied, and the
     * status becomes text through getLightStatus, so status 2 becomes "auto". The input must be
     * non-null; an empty list sends an empty light array.
     */
    public SetSmartLightContent createSetSmartLightContent(List<QvSmartLightInfo> smartLightData) {
        SetSmartLightContent content = new SetSmartLightContent();

        List<SetSmartLightContent.LightBean> list = new ArrayList<>(smartLightData.size());
        for (QvSmartLightInfo bean : smartLightData) {
            list.add(new SetSmartLightContent.LightBean(bean.getCode(), getLightStatus(bean.getStatus()), bean.getBrightness(), bean.getDuration()));
        }
        content.setLight(list);
        return content;
    }

    /**
     * DeviceJsonRequestHelp.createTempPwdUnlockContent builds the content and also receives the
     * device. The emitted value is the password id from the reply.
     */
    public Observable<String> createTempPwdUnlockInfo(QvDevice device, QvDeviceCreateTempPwdUnlockInfo info) {
        return sendData(device, new SendCallback<CreateTempPwdUnlockContentResp, String>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<CreateTempPwdUnlockContentResp>> onSend(DeviceJsonApi api) {
                return api.createTempPwdUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "set.temp.pwd", DeviceJsonRequestHelp.createTempPwdUnlockContent(device, info)));
            }

            @Override
            public String onRespond(CreateTempPwdUnlockContentResp data) {
                return data.getPwdid();
            }
        });
    }

    /**
     * The request is built by setUnlockQrCodeInfoRequest from the apartment, the house and the
     * info. The new QR code text and its URL from the reply become the result.
     */
    public Observable<QvDeviceCreateUnlockQrCodeInfoResp> createUnlockQrCodeInfo(QvDevice device, String apartment, String house, QvDeviceCreateUnlockQrCodeInfo info) {
        return sendData(device, new SendCallback<CreateUnlockQrCodeInfoContent, QvDeviceCreateUnlockQrCodeInfoResp>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<CreateUnlockQrCodeInfoContent>> onSend(DeviceJsonApi api) {
                return api.SetUnlockQrCodeInfo(DeviceJsonRequestHelp.setUnlockQrCodeInfoRequest(device, apartment, house, info));
            }

            @Override
            public QvDeviceCreateUnlockQrCodeInfoResp onRespond(CreateUnlockQrCodeInfoContent data) {
                QvDeviceCreateUnlockQrCodeInfoResp qrCodeInfoResp = new QvDeviceCreateUnlockQrCodeInfoResp();
                qrCodeInfoResp.setQrCodeInfo(data.getNewqrcode());
                qrCodeInfoResp.setUrl(data.getUrl());
                return qrCodeInfoResp;
            }
        });
    }

    /**
     * Maps each light's status text to the SDK code: "on" 0, "off" 1, "auto" 2, and null or
     * anything else 1. A light with status "auto" therefore becomes 2. An empty light list returns
     * an immutable empty list, and a null list throws NullPointerException at the size call.
     */
    public List<QvSmartLightInfo> dealWithGetSmartLightInfo(GetSmartLightInfoContent content) {
        if (content.getLight().size() < 1) return Collections.emptyList();
        List<QvSmartLightInfo> list = new ArrayList<>(content.getLight().size());
        for (GetSmartLightInfoContent.LightBean bean : content.getLight()) {
            //"light":[    {        "code" :"R1CH1",        "status":"off",        "brightness":0,        "duration":0    }]

            list.add(new QvSmartLightInfo(bean.getCode(), bean.getStatus() == null ? 1 : ("on".equals(bean.getStatus()) ? 0 : ("off".equals(bean.getStatus()) ? 1 : ("auto".equals(bean.getStatus()) ? 2 : 1))), bean.getBrightness(), bean.getDuration()));
        }

        return list;
    }

    /**
     * Same wrapping as addBroadCastInfo, sent as "set.scheduledbroadcast.delete". A device error
     * comes back as a value, not as onError.
     */
    public Observable<Integer> deleteBroadCastInfo(QvDevice device, int channel, DeviceBroadCastInfoContentRequest data) {
        AddDeviceBroadcastInfoContent content = new AddDeviceBroadcastInfoContent();
        content.setChannel(channel);
        content.setScheduled_broadcast(data);

        return sendDataJson(device, api -> lambdaDeleteBroadCastInfo(device, content, api));
    }

    /**
     * All ids go in one request; success emits 0, and any device error fails the whole batch.
     */
    public Observable<Integer> deleteDeviceProxCardUnlockInfo(QvDevice device, List<String> deletePairList) {
        return sendData(device, api -> lambdaDeleteDeviceProxCardUnlockInfo(deletePairList, device, api));
    }

    public Observable<Integer> deleteDeviceTempPwdUnlockInfo(QvDevice device, List<String> deletePairList) {
        return sendData(device, api -> lambdaDeleteDeviceTempPwdUnlockInfo(deletePairList, device, api));
    }

    public Observable<Integer> deleteDnakeUserManage(QvDevice device, DnakeDeviceDeleteUserContent content){
        return sendData(device, api -> lambdaDeleteDnakeUserManage(device, content, api));
    }

    /**
     * The face record deletes go out as one "get.facepic.delete" request; the result follows the
     * success-only path.
     */
    public Observable<Integer> deleteFaceUnlockInfo(QvDevice device, List<String> deletePairList) {
        return sendData(device, api -> lambdaDeleteFaceUnlockInfo(deletePairList, device, api));
    }

    public Observable<Integer> deleteFingerPrintsInfo(QvDevice device, List<String> delete) {
        return sendData(device, api -> lambdaDeleteFingerPrintsInfo(delete, device, api));
    }

    public Observable<Integer> deleteOnvifDevices(QvDevice device, List<String> list) {
        return sendData(device, api -> lambdaDeleteOnvifDevices(device, list, api));
    }

    public Observable<Integer> deleteRFIDsInfo(QvDevice device, List<String> deletePairList) {
        return sendData(device, api -> lambdaDeleteRFIDsInfo(deletePairList, device, api));
    }

    public Observable<Integer> deleteRingtoneInfo(QvDevice device, List<String> deletePairList) {
        return sendData(device, api -> lambdaDeleteRingtoneInfo(deletePairList, device, api));
    }

    public Observable<Integer> deleteSIPParamInfo(QvDevice device, List<String> delete) {
        return sendData(device, api -> lambdaDeleteSIPParamInfo(device, delete, api));
    }

    /**
     * Both integers are forwarded to lambdaDeleteSmartSwitch in the order given.
     */
    public Observable<Integer> deleteSmartSwitch(QvDevice device, int deviceChannelCount, int type) {
        return sendData(device, api -> lambdaDeleteSmartSwitch(device, deviceChannelCount, type, api));
    }

    public Observable<Integer> deleteUnlockQrCodes(QvDevice device, List<String> list) {
        return sendData(device, api -> lambdaDeleteUnlockQrCodes(device, list, api));
    }

    /**
     * Only the numeric ids of the given files are sent.
     */
    public Observable<Integer> deleteVoiceInfo(QvDevice device, List<QvDeviceVoiceInfo.File> deleteFid) {
        return sendData(device, api -> lambdaDeleteVoiceInfo(deleteFid, device, api));
    }

    /**
     * Sends channel, lock, password, requested state and user in SwitchDeviceHoldOpenContentReq
     * with "set.hold.unlock", and emits the lock state read from the reply content.
     */
    public Observable<Integer> deviceHoldOpenUnlock(QvDevice device, int channelNum, int lockNum, String password, int state, String user){
        return sendData(device, new SendCallback<SwitchDeviceHoldOpenContentResp, Integer>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<SwitchDeviceHoldOpenContentResp>> onSend(DeviceJsonApi api) {
                SwitchDeviceHoldOpenContentReq switchDeviceHoldOpenContentReq = new SwitchDeviceHoldOpenContentReq(channelNum, lockNum, password, state, user);
                return api.deviceHoldOpenUnlock(
                        DeviceJsonRequestHelp.initRequest(device, "set.hold.unlock", switchDeviceHoldOpenContentReq));
            }

            @Override
            public Integer onRespond(SwitchDeviceHoldOpenContentResp data) {
                return data.getLockstate();
            }
        });
    }

    /**
     * The reply is parsed directly as DeviceAiEventContent and returned as it is; this path checks
     * no error code.
     */
    public Observable<DeviceAiEventContent> getAiEvent(QvDevice device, int channelNo){
        return sendDataJson(device, new SendCallbackJson<DeviceAiEventContent, DeviceAiEventContent>() {
            @Override
            public ObservableSource<DeviceAiEventContent> onSend(DeviceJsonApi api) {
                GetDeviceAiEventContent aiEventContent = new GetDeviceAiEventContent();
                aiEventContent.setChannel(channelNo);
                return api.getAiEvent(DeviceJsonRequestHelp.initRequest(device, "get.aievent", aiEventContent));
            }

            @Override
            public DeviceAiEventContent onRespond(DeviceAiEventContent data) {
                return data;
            }
        });
    }


    /**
     * The alarm requests use getCommonRequestAlarm and the short "g.alm.*" method names; the
     * parsed object is returned unchanged.
     */
    public Observable<GetAlarmDisarmChannelContent> getAlarmDisarmChannel(QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<GetAlarmDisarmChannelContent, GetAlarmDisarmChannelContent>() {
            @Override
            public ObservableSource<GetAlarmDisarmChannelContent> onSend(DeviceJsonApi api) {
                return api.getAlarmChannel(DeviceJsonRequestHelp.getCommonRequestAlarm(device, "g.alm.disarm.number"));
            }

            @Override
            public GetAlarmDisarmChannelContent onRespond(GetAlarmDisarmChannelContent respond) {
                return respond;
            }
        });
    }

    public Observable<GetAlarmDisarmContent> getAlarmDisarmInfo(QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<GetAlarmDisarmContent, GetAlarmDisarmContent>() {
            @Override
            public ObservableSource<GetAlarmDisarmContent> onSend(DeviceJsonApi api) {
                return api.getAlarmDisarmInfo(DeviceJsonRequestHelp.getCommonRequestAlarm(device, "g.alm.disarm"));
            }

            @Override
            public GetAlarmDisarmContent onRespond(GetAlarmDisarmContent respond) {
                return respond;
            }
        });
    }

    /**
     * The talk channel is wrapped in a GetAudioConfigContent used as request content. The reply's
     * content is returned without checking the body's error code, and a reply with no body makes
     * getBody() return null, so the NullPointerException becomes onError.
     */
    public Observable<GetAudioConfigContent> getAudioConfig(QvDevice device, int talkChannel) {
        GetAudioConfigContent audioConfigContent = new GetAudioConfigContent(talkChannel);
        return sendDataJson(device, new SendCallbackJson<QvBaseJsonRespond<GetAudioConfigContent>, GetAudioConfigContent>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetAudioConfigContent>> onSend(DeviceJsonApi api) {
                return api.getAudioConfig(DeviceJsonRequestHelp.initRequest(device, "get.audio.config", audioConfigContent));
            }

            @Override
            public GetAudioConfigContent onRespond(QvBaseJsonRespond<GetAudioConfigContent> respond) {
                return respond.getBody().getContent();
            }
        });
    }

    /**
     * Fetches a fresh session on every call, then builds the URL with buildAudioFileUrl; nothing
     * is cached between calls.
     */
    public Observable<String> getAudioFileUrl(QvDevice qvDevice, QvDeviceVoiceInfo.File file) {
        return getAudioSession(qvDevice).map(session -> buildAudioFileUrl(qvDevice, file, session));
    }

    public Observable<AutoRebootConfig> getAutoRebootConfig(QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<AutoRebootConfig, AutoRebootConfig>() {
            @Override
            public ObservableSource<AutoRebootConfig> onSend(DeviceJsonApi api) {
                return api.getAutoRebootConfig(DeviceJsonRequestHelp.getCommonRequest(device, "get.system.automaintenance"));
            }

            @Override
            public AutoRebootConfig onRespond(AutoRebootConfig autoRebootConfig) {
                return autoRebootConfig;
            }
        });
    }

    /**
     * The device's mode becomes a new QvBabysitterState.
     */
    public Observable<QvBabysitterState> getBabysitterState(QvDevice device) {
        return sendData(device, new SendCallback<GetBabysitterState, QvBabysitterState>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetBabysitterState>> onSend(DeviceJsonApi api) {
                return api.getBabysitterState(DeviceJsonRequestHelp.getCommonRequest(device, "get.babysitter"));
            }

            @Override
            public QvBabysitterState onRespond(GetBabysitterState respond) {
                return new QvBabysitterState(respond.getMode());
            }
        });
    }

    /**
     * Asks for one scheduled broadcast by channel and list index with
     * "get.scheduledbroadcast.single", and returns the scheduled_broadcast field inside the
     * reply's content. A reply without content throws, which becomes onError.
     */
    public Observable<DeviceBroadCastInfoContent> getBroadCastInfo(QvDevice device, int channel, int broadCastListIndex) {
        return sendDataJson(device, new SendCallbackJson<DeviceBroadCastInfoContentResp, DeviceBroadCastInfoContent>() {
            @Override
            public ObservableSource<DeviceBroadCastInfoContentResp> onSend(DeviceJsonApi api) {
                getDeviceBroadcastInfoContent tmp = new getDeviceBroadcastInfoContent();
                getDeviceBroadcastInfoContent.ScheduledBroadcast tmp1 = new getDeviceBroadcastInfoContent.ScheduledBroadcast();
                tmp1.setId(broadCastListIndex);
                tmp.setChannel(channel);
                tmp.setScheduled_broadcast(tmp1);
                return api.getBroadCastInfo(DeviceJsonRequestHelp.initRequest(device, "get.scheduledbroadcast.single", tmp));
            }

            @Override
            public DeviceBroadCastInfoContent onRespond(DeviceBroadCastInfoContentResp info) {
                return info.content.scheduled_broadcast;
            }
        });
    }

    /**
     * Returns the content field of the "get.scheduledbroadcast.all" reply unchanged.
     */
    public Observable<DeviceBroadCastListContent> getBroadCastListInfo(QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<DeviceBroadCastListContentResp, DeviceBroadCastListContent>() {
            @Override
            public ObservableSource<DeviceBroadCastListContentResp> onSend(DeviceJsonApi api) {
                return api.getBroadCastListInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.scheduledbroadcast.all"));
            }

            @Override
            public DeviceBroadCastListContent onRespond(DeviceBroadCastListContentResp info) {
                return info.content;
            }
        });
    }

    /**
     * Returns the content field of the "get.broadcast.priority" reply; setBroadCastPriority writes
     * the matching value.
     */
    public Observable<DeviceBroadCastPriorityContent> getBroadCastPriority(QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<DeviceBroadCastPriorityContentResp, DeviceBroadCastPriorityContent>() {
            @Override
            public ObservableSource<DeviceBroadCastPriorityContentResp> onSend(DeviceJsonApi api) {
                return api.getBroadCastPriority(DeviceJsonRequestHelp.getCommonRequest(device, "get.broadcast.priority"));
            }

            @Override
            public DeviceBroadCastPriorityContent onRespond(DeviceBroadCastPriorityContentResp info) {
                return info.content;
            }
        });
    }

    /**
     * Returns the whole parsed reply of "get.truen.channel".
     */
    public Observable<DeviceChannelStateContentResp> getChannelState(QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<DeviceChannelStateContentResp, DeviceChannelStateContentResp>() {
            @Override
            public ObservableSource<DeviceChannelStateContentResp> onSend(DeviceJsonApi api) {
                return api.getChannelState(DeviceJsonRequestHelp.getCommonRequest(device, "get.truen.channel"));
            }

            @Override
            public DeviceChannelStateContentResp onRespond(DeviceChannelStateContentResp respond) {
                return respond;
            }
        });
    }

    /**
     * Blocking variant: the call executes on the calling thread, so it must not run on Android's
     * main thread. It returns QvResult(-1) when no direct API is available or the reply has no
     * body, QvResult(error) on a device error, and QvResult(0, status) otherwise. Network failures
     * surface as IOException.
     */
    public QvResult<Integer> getCreateFingerPrintResult(QvDevice device, String fingerPrintId) throws IOException {
        DeviceJsonApi api = RetrofitUtil.getDirectDeviceJsonApi(device);
        if (api == null) return new QvResult<>(-1);
        Response<QvBaseJsonRespond<GetCreateFingerPrintResultContentResp>> response = api.getCreateFingerPrintResult(
                DeviceJsonRequestHelp.initRequest(device, "get.fp.create", new GetCreateFingerPrintResultContentReq(fingerPrintId))).execute();
        QvBaseJsonRespond<GetCreateFingerPrintResultContentResp> respond = response.body();
        if (respond == null || respond.getBody() == null) return new QvResult<>(-1);
        if (respond.getBody().getError() != 0) return new QvResult<>(respond.getBody().getError());
        // The content is read without a null check once error is 0.
        int fingerPrintTimes = respond.getBody().getContent().getStatus();
        return new QvResult<>(0, fingerPrintTimes);
    }

    /**
     * Non-blocking counterpart of getCreateFingerPrintResult: same request, emits the status value
     * or fails with the device code.
     */
    public Observable<Integer> getCreateFingerPrintResult1(QvDevice device, String fpid) {
        return sendData(device, new SendCallback<GetCreateFingerPrintResultContentResp, Integer>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetCreateFingerPrintResultContentResp>> onSend(DeviceJsonApi api) {
                return api.getCreateFingerPrintResult1(DeviceJsonRequestHelp.initRequest(device, "get.fp.create", new GetCreateFingerPrintResultContentReq(fpid)));
            }

            @Override
            public Integer onRespond(GetCreateFingerPrintResultContentResp respond) {
                return respond.getStatus();
            }
        });
    }

    /**
     * Blocking RFID counterpart of getCreateFingerPrintResult, with the same return rules: -1 for
     * no API or no body, the device error code, or 0 with the status.
     */
    public QvResult<Integer> getCreateRFIDResult(QvDevice device, String cardID) throws IOException {
        DeviceJsonApi api = RetrofitUtil.getDirectDeviceJsonApi(device);
        if (api == null) return new QvResult<>(-1);
        Response<QvBaseJsonRespond<GetCreateRFIDResultContentResp>> response = api.getCreateRFIDResult(
                DeviceJsonRequestHelp.initRequest(device, "get.rfid.create", new GetCreateRFIDResultContentReq(cardID))).execute();
        QvBaseJsonRespond<GetCreateRFIDResultContentResp> bodyRespond = response.body();
        if (bodyRespond == null || bodyRespond.getBody() == null) return new QvResult<>(-1);
        if (bodyRespond.getBody().getError() != 0) return new QvResult<>(bodyRespond.getBody().getError());
        int reteyCounts = bodyRespond.getBody().getContent().getStatus();
        return new QvResult<>(0, reteyCounts);
    }

    /**
     * Non-blocking counterpart of getCreateRFIDResult: emits the status or fails with the device
     * code.
     */
    public Observable<Integer> getCreateRFIDResult1(QvDevice device, String cardID) {
        return sendData(device, new SendCallback<GetCreateRFIDResultContentResp, Integer>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetCreateRFIDResultContentResp>> onSend(DeviceJsonApi api) {
                return api.getCreateRFIDResult1(DeviceJsonRequestHelp.initRequest(device, "get.rfid.create", new GetCreateRFIDResultContentReq(cardID)));
            }

            @Override
            public Integer onRespond(GetCreateRFIDResultContentResp respond) {
                return respond.getStatus();
            }
        });
    }

    /**
     * Wraps the two DTMF lock codes from the reply into QvGetDTMFInfoContentInfo.
     */
    public Observable<QvGetDTMFInfoContentInfo> getDTMFInfo(QvDevice device) {
        return sendData(device, new SendCallback<GetDTMFInfoContentResp, QvGetDTMFInfoContentInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDTMFInfoContentResp>> onSend(DeviceJsonApi api) {
                return api.getDTMFInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.dtmf.info"));
            }

            @Override
            public QvGetDTMFInfoContentInfo onRespond(GetDTMFInfoContentResp respond) {
                return new QvGetDTMFInfoContentInfo(respond.getLock1(), respond.getLock2());
            }
        });
    }

    /**
     * Converts the device's nested channels, locks and weekly schedules to the SDK model. Weekday
     * names monday to sunday become 0 to 6 and unknown names -1. Section names "time1" to "time6"
     * become 1 to 6, while any other name leaves the section unset. Every nested list in the reply
     * must be non-null, and week and section strings must be non-null, because a switch on a null
     * String throws NullPointerException.
     */
    public Observable<QvDeviceAutoUnlockInfo> getDeviceAutoUnlockInfo(QvDevice device, Integer channel_no, Integer channel_id) {
        return sendData(device, new SendCallback<GetDeviceAutoUnlockContentResp, QvDeviceAutoUnlockInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceAutoUnlockContentResp>> onSend(DeviceJsonApi api) {
                return api.getDeviceAutoUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "get.auto.unlock", new GetDeviceAutoUnlockContentReq(channel_no, channel_id)));
            }

            @Override
            public QvDeviceAutoUnlockInfo onRespond(GetDeviceAutoUnlockContentResp respond) {
                QvDeviceAutoUnlockInfo autoUnlockInfo = new QvDeviceAutoUnlockInfo();
                for (GetDeviceAutoUnlockContentResp.Channels channelsResp : respond.getChannels()) {
                    QvDeviceAutoUnlockInfo.Channels channels = new QvDeviceAutoUnlockInfo.Channels();
                    channels.setNumber(channelsResp.getNumber());
                    for (GetDeviceAutoUnlockContentResp.Channels.Locks locksResp : channelsResp.getLocks()) {
                        QvDeviceAutoUnlockInfo.Channels.Locks locks = new QvDeviceAutoUnlockInfo.Channels.Locks();
                        locks.setNumber(locksResp.getNumber());
                        for (GetDeviceAutoUnlockContentResp.Channels.Locks.ScheduleBean scheduleBeanResp : locksResp.getSchedule()) {
                            QvDeviceAutoUnlockScheduleBean scheduleBean = new QvDeviceAutoUnlockScheduleBean();
                            // String switches are case-sensitive: "wednesday" becomes 2, but
                            // "Wednesday" becomes -1.
                            switch (scheduleBeanResp.getWeek()) {
                                case "monday":
                                    scheduleBean.setWeek(0);
                                    break;
                                case "tuesday":
                                    scheduleBean.setWeek(1);
                                    break;
                                case "wednesday":
                                    scheduleBean.setWeek(2);
                                    break;
                                case "thursday":
                                    scheduleBean.setWeek(3);
                                    break;
                                case "friday":
                                    scheduleBean.setWeek(4);
                                    break;
                                case "saturday":
                                    scheduleBean.setWeek(5);
                                    break;
                                case "sunday":
                                    scheduleBean.setWeek(6);
                                    break;
                                default:
                                    scheduleBean.setWeek(-1);
                            }
                            scheduleBean.setMode(scheduleBeanResp.getMode());
                            List<QvDeviceAutoUnlockScheduleBean.TimeBean> timeBeans = new ArrayList<>();
                            for (GetDeviceAutoUnlockContentResp.Channels.Locks.ScheduleBean.TimeBean timeBeanResp : scheduleBeanResp.getTime()) {
                                QvDeviceAutoUnlockScheduleBean.TimeBean timeBean = new QvDeviceAutoUnlockScheduleBean.TimeBean();
                                // Any positive value counts as enabled, so 1 or 2 give true and 0
                                // or negative values give false.
                                timeBean.setEnabled(timeBeanResp.getEnabled() > 0);
                                timeBean.setStart(timeBeanResp.getStart());
                                timeBean.setEnd(timeBeanResp.getEnd());
                                switch (timeBeanResp.getSection()) {
                                    case "time1":
                                        timeBean.setSection(1);
                                        break;
                                    case "time2":
                                        timeBean.setSection(2);
                                        break;
                                    case "time3":
                                        timeBean.setSection(3);
                                        break;
                                    case "time4":
                                        timeBean.setSection(4);
                                        break;
                                    case "time5":
                                        timeBean.setSection(5);
                                        break;
                                    case "time6":
                                        timeBean.setSection(6);
                                        break;
                                }
                                timeBeans.add(timeBean);
                            }
                            scheduleBean.setTime(timeBeans);
                            locks.getSchedule().add(scheduleBean);
                        }
                        channels.getLocks().add(locks);
                    }
                    autoUnlockInfo.getChannels().add(channels);
                }
                return autoUnlockInfo;
            }
        });
    }

    /**
     * Copies each call entry's channel, name and time range (max level, min level, current level,
     * step) into the SDK model. Every entry must have a time bean.
     */
    public Observable<QvDeviceCallTimeInfo> getDeviceCallTimeInfo(QvDevice device, Integer channel_no) {
        return sendData(device, new SendCallback<GetDeviceCallTimeInfoContentResp, QvDeviceCallTimeInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceCallTimeInfoContentResp>> onSend(DeviceJsonApi api) {
                return api.getDeviceCallTimeInfo(DeviceJsonRequestHelp.initRequest(device, "get.call.time", new GetDeviceCallTimeContentReq(channel_no)));
            }

            @Override
            public QvDeviceCallTimeInfo onRespond(GetDeviceCallTimeInfoContentResp respond) {
                QvDeviceCallTimeInfo callTimeInfo = new QvDeviceCallTimeInfo();
                for (GetDeviceCallTimeInfoContentResp.Call callTimeInfoCall : respond.getCall()) {
                    QvDeviceCallTimeInfo.Call call = new QvDeviceCallTimeInfo.Call(callTimeInfoCall.getChannel(),
                            callTimeInfoCall.getName(), new QvDeviceCallTimeInfo.Call.Time(
                            callTimeInfoCall.getTime().getMax_level(), callTimeInfoCall.getTime().getMin_level(),
                            callTimeInfoCall.getTime().getLevel(), callTimeInfoCall.getTime().getStep()));
                    callTimeInfo.getCall().add(call);
                }
                return callTimeInfo;
            }
        });
    }

    /**
     * Same device method as getDeviceLightImmunityQv, but parsed into GetLightImmunityContent. The
     * body's error is not checked, and a missing body fails the stream.
     */
    public Observable<GetLightImmunityContent> getDeviceLightImmunity(QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<QvBaseJsonRespond<GetLightImmunityContent>, GetLightImmunityContent>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetLightImmunityContent>> onSend(DeviceJsonApi api) {
                return api.getDeviceLightImmunity(DeviceJsonRequestHelp.getCommonRequest(device, "get.device.lightimmunity"));
            }

            @Override
            public GetLightImmunityContent onRespond(QvBaseJsonRespond<GetLightImmunityContent> respond) {
                return respond.getBody().getContent();
            }
        });
    }

    /**
     * Same request as getDeviceLightImmunity, parsed into the DeviceLightImmunityContent bean that
     * the Qv setter sends.
     */
    public Observable<DeviceLightImmunityContent> getDeviceLightImmunityQv(QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<QvBaseJsonRespond<DeviceLightImmunityContent>, DeviceLightImmunityContent>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<DeviceLightImmunityContent>> onSend(DeviceJsonApi api) {
                return api.getDeviceLightImmunityQv(DeviceJsonRequestHelp.getCommonRequest(device, "get.device.lightimmunity"));
            }

            @Override
            public DeviceLightImmunityContent onRespond(QvBaseJsonRespond<DeviceLightImmunityContent> respond) {
                return respond.getBody().getContent();
            }
        });
    }


    /**
     * Rebuilds the rooms and, for each room, its lights (number, name, status, brightness) in
     * reply order. Room and light lists must be non-null.
     */
    public Observable<QvDeviceLightInfo> getDeviceLightInfo(QvDevice device){
        return sendData(device, new SendCallback<GetDeviceLightInfoContent, QvDeviceLightInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceLightInfoContent>> onSend(DeviceJsonApi api) {
                return api.getDeviceLightInfo(DeviceJsonRequestHelp.getDeviceLightInfo(device));
            }

            @Override
            public QvDeviceLightInfo onRespond(GetDeviceLightInfoContent getDeviceLightInfoContent) {
                QvDeviceLightInfo qvDeviceLightInfo = new QvDeviceLightInfo();
                for(GetDeviceLightInfoContent.RoomBean roomBean : getDeviceLightInfoContent.getRoom()){
                    QvDeviceLightInfo.Room room = new QvDeviceLightInfo.Room();
                    room.setNumber(roomBean.getNumber());
                    room.setName(roomBean.getName());

                    for(GetDeviceLightInfoContent.RoomBean.LightsBean lightBean : roomBean.getLights()){
                        QvDeviceLightInfo.Light light = new QvDeviceLightInfo.Light();
                        light.setNumber(lightBean.getNumber());
                        light.setName(lightBean.getName());
                        light.setStatus(lightBean.getStatus());
                        light.setBrightness(lightBean.getBrightness());
                        room.getLightList().add(light);
                    }

                    qvDeviceLightInfo.getRoomList().add(room);
                }
                return qvDeviceLightInfo;
            }
        });
    }

    /**
     * The MQTT and SIP network replies are parsed as wrappers whose public network field is
     * returned.
     */
    public Observable<DeviceNetworkSipInfoResp.Network> getDeviceNetWorkSipInfo(QvDevice device){
        return sendDataJson(device, new SendCallbackJson<DeviceNetworkSipInfoResp, DeviceNetworkSipInfoResp.Network>() {
            @Override
            public ObservableSource<DeviceNetworkSipInfoResp> onSend(DeviceJsonApi api) {
                return api.getDeviceNetworkSipInfo(DeviceJsonRequestHelp.getCommonRequest(device,"g.network.sip"));
            }

            @Override
            public DeviceNetworkSipInfoResp.Network onRespond(DeviceNetworkSipInfoResp deviceNetworkSipInfoResp) {
                return deviceNetworkSipInfoResp.network;
            }
        });
    }

    /**
     * Returns the public content field of the dot1x reply.
     */
    public Observable<DeviceNetworkDot1xContent> getDeviceNetworkDot1xInfo(QvDevice device){
        return sendDataJson(device, new SendCallbackJson<DeviceNetworkDot1xContentResp, DeviceNetworkDot1xContent>() {
            @Override
            public ObservableSource<DeviceNetworkDot1xContentResp> onSend(DeviceJsonApi api) {
                return api.getDeviceNetworkDot1xInfo(DeviceJsonRequestHelp.getCommonRequest(device,"get.network.dot1x"));
            }

            @Override
            public DeviceNetworkDot1xContent onRespond(DeviceNetworkDot1xContentResp deviceNetworkDot1xContentResp) {
                return deviceNetworkDot1xContentResp.content;
            }
        });
    }

    public Observable<DeviceNetworkMqttInfoResp.Network> getDeviceNetworkMqttInfo(QvDevice device){
        return sendDataJson(device, new SendCallbackJson<DeviceNetworkMqttInfoResp, DeviceNetworkMqttInfoResp.Network>() {
            @Override
            public ObservableSource<DeviceNetworkMqttInfoResp> onSend(DeviceJsonApi api) {
                return api.getDeviceNetworkMqttInfo(DeviceJsonRequestHelp.getCommonRequest(device,"g.network.mqtt"));
            }

            @Override
            public DeviceNetworkMqttInfoResp.Network onRespond(DeviceNetworkMqttInfoResp deviceNetworkMqttInfoResp) {
                return deviceNetworkMqttInfoResp.network;
            }
        });
    }

    /**
     * Night vision, privacy mode and work mode read getBody().getContent() without checking the
     * error code; a missing body fails the stream.
     */
    public Observable<DeviceNightVisionContent> getDeviceNightVision(QvDevice device){
        return sendDataJson(device, new SendCallbackJson<QvBaseJsonRespond<DeviceNightVisionContent>, DeviceNightVisionContent>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<DeviceNightVisionContent>> onSend(DeviceJsonApi api) {
                return api.getDeviceNightVision(DeviceJsonRequestHelp.getCommonRequest(device,"get.nightvision.config"));
            }

            @Override
            public DeviceNightVisionContent onRespond(QvBaseJsonRespond<DeviceNightVisionContent> deviceNightVisionContentQvBaseJsonRespond) {
                return deviceNightVisionContentQvBaseJsonRespond.getBody().getContent();
            }
        });
    }

    public Observable<DevicePrivacyModeContent> getDevicePrivacyMode(QvDevice device){
        return sendDataJson(device, new SendCallbackJson<QvBaseJsonRespond<DevicePrivacyModeContent>, DevicePrivacyModeContent>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<DevicePrivacyModeContent>> onSend(DeviceJsonApi api) {
                return api.getDevicePrivacyMode(DeviceJsonRequestHelp.getCommonRequest(device,"get.device.privacymode"));
            }

            @Override
            public DevicePrivacyModeContent onRespond(QvBaseJsonRespond<DevicePrivacyModeContent> devicePrivacyModeContentQvBaseJsonRespond) {
                return devicePrivacyModeContentQvBaseJsonRespond.getBody().getContent();
            }
        });
    }

    /**
     * Maps rooms to switches to switch channels. Online and channel state are non-zero flags
     * turned into booleans, so an online value of 2 also counts as true. The add status is copied
     * at the top level.
     */
    public Observable<QvDeviceSmartSwitchInfo> getDeviceSmartSwitchInfo(QvDevice device){
        return sendData(device, new SendCallback<GetSmartSwitchInfoContent, QvDeviceSmartSwitchInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetSmartSwitchInfoContent>> onSend(DeviceJsonApi api) {
                return api.getDeviceSmartSwitchInfo(DeviceJsonRequestHelp.getDeviceSmartSwitchInfo(device));
            }

            @Override
            public QvDeviceSmartSwitchInfo onRespond(GetSmartSwitchInfoContent getSmartSwitchInfoContent) {
                QvDeviceSmartSwitchInfo smartSwitchInfo = new QvDeviceSmartSwitchInfo();
                smartSwitchInfo.setAddStatus(getSmartSwitchInfoContent.getAddStatus());
                for(GetSmartSwitchInfoContent.RoomBean roomBean : getSmartSwitchInfoContent.getRoom()){
                    QvDeviceSmartSwitchInfo.Room room = new QvDeviceSmartSwitchInfo.Room();
                    room.setNumber(roomBean.getNumber());
                    room.setName(roomBean.getName());

                    for(GetSmartSwitchInfoContent.RoomBean.SwitchsBean switchsBean : roomBean.getSwitchs()){
                        QvDeviceSmartSwitchInfo.Switch switchs = new QvDeviceSmartSwitchInfo.Switch();
                        switchs.setNumber(switchsBean.getNumber());
                        switchs.setName(switchsBean.getName());
                        switchs.setOnline(switchsBean.getOnline() != 0);
                        switchs.setSwitchChannelTotal(switchsBean.getSwitchchntotal());

                        for(GetSmartSwitchInfoContent.RoomBean.SwitchsBean.SwitchchnBean switchchnBean : switchsBean.getSwitchchn()){
                            QvDeviceSmartSwitchInfo.SwitchChannel switchChannel = new QvDeviceSmartSwitchInfo.SwitchChannel();
                            switchChannel.setName(switchchnBean.getName());
                            switchChannel.setNumber(switchchnBean.getNumber());
                            switchChannel.setState(switchchnBean.getState()!=0);
                            switchs.getSwitchChannelList().add(switchChannel);
                        }

                        room.getSwitchList().add(switchs);
                    }
                    smartSwitchInfo.getRoomList().add(room);
                }
                return smartSwitchInfo;
            }
        });
    }

    /**
     * The state and support flags are passed through as numbers.
     */
    public Observable<QvGetDeviceTipSoundContentInfo> getDeviceTipSound(QvDevice device){
        return sendData(device, new SendCallback<GetDeviceTipSoundContentResp, QvGetDeviceTipSoundContentInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceTipSoundContentResp>> onSend(DeviceJsonApi api) {
                return api.getDeviceTipSound(DeviceJsonRequestHelp.getCommonRequest(device, "get.tip.sound"));
            }

            @Override
            public QvGetDeviceTipSoundContentInfo onRespond(GetDeviceTipSoundContentResp getDeviceTipSoundContentResp) {
                return new QvGetDeviceTipSoundContentInfo(getDeviceTipSoundContentResp.getState(),getDeviceTipSoundContentResp.getSupport());
            }
        });
    }

    public Observable<DeviceWorkModeContent> getDeviceWorkMode(QvDevice device){
        return sendDataJson(device, new SendCallbackJson<QvBaseJsonRespond<DeviceWorkModeContent>, DeviceWorkModeContent>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<DeviceWorkModeContent>> onSend(DeviceJsonApi api) {
                return api.getDeviceWorkMode(DeviceJsonRequestHelp.getCommonRequest(device,"get.device.workmode"));
            }

            @Override
            public DeviceWorkModeContent onRespond(QvBaseJsonRespond<DeviceWorkModeContent> deviceWorkModeContentQvBaseJsonRespond) {
                return deviceWorkModeContentQvBaseJsonRespond.getBody().getContent();
            }
        });
    }

    /**
     * The caller's content is sent with the method name, and the reply body's content is returned
     * without an error check. The other user-management getters below follow the same pattern.
     */
    public Observable<DnakeDeviceUserCardContent> getDnakeUserCard(QvDevice device, DnakeDeviceUserCardContent content){
        return sendDataJson(device, new SendCallbackJson<QvBaseJsonRespond<DnakeDeviceUserCardContent>, DnakeDeviceUserCardContent>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<DnakeDeviceUserCardContent>> onSend(DeviceJsonApi api) {
                return api.getDnakeUserCard(DeviceJsonRequestHelp.initRequest(device,"get.dnake.card.number",content));
            }

            @Override
            public DnakeDeviceUserCardContent onRespond(QvBaseJsonRespond<DnakeDeviceUserCardContent> dnakeDeviceUserCardContentQvBaseJsonRespond) {
                return dnakeDeviceUserCardContentQvBaseJsonRespond.getBody().getContent();
            }
        });
    }

    public Observable<DnakeDeviceUserManageContent> getDnakeUserManage(QvDevice device, DnakeDeviceUserManageContent content){
        return sendDataJson(device, new SendCallbackJson<QvBaseJsonRespond<DnakeDeviceUserManageContent>, DnakeDeviceUserManageContent>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<DnakeDeviceUserManageContent>> onSend(DeviceJsonApi api) {
                return api.getDnakeUserManage(DeviceJsonRequestHelp.initRequest(device,"get.dnake.user.manage",content));
            }

            @Override
            public DnakeDeviceUserManageContent onRespond(QvBaseJsonRespond<DnakeDeviceUserManageContent> dnakeDeviceUserCardContentQvBaseJsonRespond) {
                return dnakeDeviceUserCardContentQvBaseJsonRespond.getBody().getContent();
            }
        });
    }

    public Observable<DnakeDeviceUserPicContent> getDnakeUserPic(QvDevice device, DnakeDeviceUserPicContent content){
        return sendDataJson(device, new SendCallbackJson<QvBaseJsonRespond<DnakeDeviceUserPicContent>, DnakeDeviceUserPicContent>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<DnakeDeviceUserPicContent>> onSend(DeviceJsonApi api) {
                return api.getDnakeUserPic(DeviceJsonRequestHelp.initRequest(device,"get.dnake.user.pic",content));
            }

            @Override
            public DnakeDeviceUserPicContent onRespond(QvBaseJsonRespond<DnakeDeviceUserPicContent> dnakeDeviceUserCardContentQvBaseJsonRespond) {
                return dnakeDeviceUserCardContentQvBaseJsonRespond.getBody().getContent();
            }
        });
    }

    public Observable<DnakeDeviceUserQrCodeContent> getDnakeUserQrCode(QvDevice device, DnakeDeviceUserQrCodeContent content){
        return sendDataJson(device, new SendCallbackJson<QvBaseJsonRespond<DnakeDeviceUserQrCodeContent>, DnakeDeviceUserQrCodeContent>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<DnakeDeviceUserQrCodeContent>> onSend(DeviceJsonApi api) {
                return api.getDnakeUserQrCode(DeviceJsonRequestHelp.initRequest(device,"get.dnake.user.qrcode",content));
            }

            @Override
            public DnakeDeviceUserQrCodeContent onRespond(QvBaseJsonRespond<DnakeDeviceUserQrCodeContent> dnakeDeviceUserCardContentQvBaseJsonRespond) {
                return dnakeDeviceUserCardContentQvBaseJsonRespond.getBody().getContent();
            }
        });
    }

    /**
     * Wraps the reported mode in a new QvEnhancePtzRangeState.
     */
    public Observable<QvEnhancePtzRangeState> getEnhancePtzRangeState(QvDevice device){
        return sendData(device, new SendCallback<GetEnhancePtzRangeState, QvEnhancePtzRangeState>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetEnhancePtzRangeState>> onSend(DeviceJsonApi api) {
                return api.getEnhancePtzRangeState(DeviceJsonRequestHelp.getCommonRequest(device,"get.enhance.ptz.range"));
            }

            @Override
            public QvEnhancePtzRangeState onRespond(GetEnhancePtzRangeState getEnhancePtzRangeState) {
                return new QvEnhancePtzRangeState(getEnhancePtzRangeState.getMode());
            }
        });
    }

    /**
     * Observable.just builds the URL as soon as this method is called, not at subscription, from
     * the device's current IP and CGI port. For filename "a.jpg" the path ends in
     * "/tdkfile/file/a.jpg".
     */
    public Observable<String> getFaceFileUrl(QvDevice device, String filename){
        return Observable.just(SDKConfig.CGI_PROTOCOL+"://"+device.getUseIp()+":"+device.getCgiPort()+"/tdkfile/file/"+filename);
    }

    /**
     * Reads the face records for an apartment and house. Null facepics gives an empty info. Each
     * record's channels and each channel's locks are copied into fresh lists, so those lists must
     * be non-null in every entry.
     */
    public Observable<QvDeviceFaceUnlockListInfo> getFaceUnlockInfo(QvDevice device, String apartment, String house){
        return sendData(device, new SendCallback<GetFaceUnlockListContentResp, QvDeviceFaceUnlockListInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetFaceUnlockListContentResp>> onSend(DeviceJsonApi api) {
                return api.getFaceUnlockInfo(DeviceJsonRequestHelp.initRequest(device,"get.facepic.info",new GetFaceUnlockInfoContentReq(apartment,house)));
            }

            @Override
            public QvDeviceFaceUnlockListInfo onRespond(GetFaceUnlockListContentResp getFaceUnlockListContent) {
                QvDeviceFaceUnlockListInfo faceUnlockListInfo = new QvDeviceFaceUnlockListInfo();
                if(getFaceUnlockListContent.getFacepics() == null){
                    return faceUnlockListInfo;
                }
                for(Facepic facepic : getFaceUnlockListContent.getFacepics()){
                    QvDeviceFaceUnlockListInfo.Facepics fp = new QvDeviceFaceUnlockListInfo.Facepics();
                    fp.setName(facepic.getName());
                    fp.setStartTime(facepic.getStarttime());
                    fp.setEndTime(facepic.getEndtime());
                    fp.setPicid(facepic.getPicid());
                    fp.setChannels(new ArrayList<QvDeviceFaceUnlockListInfo.Facepics.Channels>());

                    for(Channel channel : facepic.getChannels()){
                       QvDeviceFaceUnlockListInfo.Facepics.Channels cl = new QvDeviceFaceUnlockListInfo.Facepics.Channels();
                        cl.setChannelNumber(channel.getNumber());
                        cl.setName(channel.getName());
                        cl.setLocks(new ArrayList<QvDeviceFaceUnlockListInfo.Facepics.Channels.Locks>());


                        for(Lock lock : channel.getLocks()){
                            QvDeviceFaceUnlockListInfo.Facepics.Channels.Locks lk = new QvDeviceFaceUnlockListInfo.Facepics.Channels.Locks();
                            lk.setLockNumber(lock.getNumber());
                            lk.setName(lock.getName());
                            cl.getLocks().add(lk);
                        }

                        fp.getChannels().add(cl);
                    }

                    faceUnlockListInfo.getFacepics().add(fp);
                }

                return faceUnlockListInfo;
            }
        });
    }

    public Observable<QvDeviceFingerPrintListInfo> getFingerPrintList(QvDevice device, Integer channelNumber){
        return sendData(device, new SendCallback<GetDeviceFingerPrintListContentResp, QvDeviceFingerPrintListInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceFingerPrintListContentResp>> onSend(DeviceJsonApi api) {
                // A null channel number sends no content at all; otherwise the number is wrapped
                // in GetFingerPrintListContentReq.
                return api.getFingerPrintList(DeviceJsonRequestHelp.initRequest(device,"get.fp.info",channelNumber == null ? null : new GetFingerPrintListContentReq(channelNumber)));
            }

            @Override
            public QvDeviceFingerPrintListInfo onRespond(GetDeviceFingerPrintListContentResp getFingerPrintListContentResp) {
                QvDeviceFingerPrintListInfo fingerPrintListInfo = new QvDeviceFingerPrintListInfo();
                // Capacity info (number, remaining, max) is copied only when present; a null
                // fingers list then returns that partial result.
                if(getFingerPrintListContentResp.getInfo() != null) {
                    for (GetDeviceFingerPrintListContentResp.Info info : getFingerPrintListContentResp.getInfo()) {
                        QvDeviceFingerPrintListInfo.Info inf = new QvDeviceFingerPrintListInfo.Info();
                        inf.setNumber(info.getNumber());
                        inf.setRemain(info.getRemain());
                        inf.setMax(info.getMax());
                        fingerPrintListInfo.getInfoList().add(inf);
                    }
                }

                if(getFingerPrintListContentResp.getFingers() == null){
                    return fingerPrintListInfo;
                }

                for(GetDeviceFingerPrintListContentResp.Finger finger : getFingerPrintListContentResp.getFingers()){
                    QvDeviceFingerPrintListInfo.FingerPrint fp = new QvDeviceFingerPrintListInfo.FingerPrint();
                    fp.setName(finger.getName());
                    fp.setFPid(finger.getFpid());
                    fp.setChannels(new ArrayList<QvDeviceFingerPrintListInfo.FingerPrint.Channels>());

                    for(GetDeviceFingerPrintListContentResp.Finger.Channel channel : finger.getChannels()){
                        QvDeviceFingerPrintListInfo.FingerPrint.Channels cl = new QvDeviceFingerPrintListInfo.FingerPrint.Channels();
                        cl.setChannelNumber(channel.getNumber());
                        cl.setName(channel.getName());
                        fp.getChannels().add(cl);
                    }

                    fingerPrintListInfo.getFingerPrints().add(fp);
                }
                return fingerPrintListInfo;
            }
        });
    }

    /**
     * Emits the mode of the FpsEntity reply; setFpsEx writes the same bean.
     */
    public Observable<Integer> getFpsEx(QvDevice device){
        return sendData(device, new SendCallback<FpsEntity, Integer>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<FpsEntity>> onSend(DeviceJsonApi api) {
                return api.getFps(DeviceJsonRequestHelp.getCommonRequest(device,"get.fps.mode"));
            }

            @Override
            public Integer onRespond(FpsEntity fpsEntity) {
                return fpsEntity.getMode();
            }
        });
    }

    /**
     * Voltmeter temperature arrives in tenths and is divided by 10, so 253 becomes 25.3. Charge
     * source 0 to 3 is kept and anything else becomes -1; charge status 0 and 1 is kept and
     * anything else becomes 0.
     */
    public Observable<QvDeviceHardwareInfo> getHardwareInfo(final QvDevice device) {
        return sendData(device, new SendCallback<GetDeviceHardwareContent, QvDeviceHardwareInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceHardwareContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getHardwareInfo(DeviceJsonRequestHelp.getHardware(device));
            }

            @Override
            public QvDeviceHardwareInfo onRespond(GetDeviceHardwareContent getDeviceHardwareContent) {
                QvDeviceHardwareInfo qvDeviceHardwareInfo = new QvDeviceHardwareInfo();
                qvDeviceHardwareInfo.setBatQuality(getDeviceHardwareContent.getBatQuantity());
                qvDeviceHardwareInfo.setVoltmeterTemp((double) getDeviceHardwareContent.getVoltameterTemp() / 10.0d);
                qvDeviceHardwareInfo.setChargeStatus(getDeviceHardwareContent.getChargeStatus());
                switch (getDeviceHardwareContent.getChargeSource()){
                    case 0:
                        qvDeviceHardwareInfo.setChargeSource(0);
                        break;
                    case 1:
                        qvDeviceHardwareInfo.setChargeSource(1);
                        break;
                    case 2:
                        qvDeviceHardwareInfo.setChargeSource(2);
                        break;
                    case 3:
                        qvDeviceHardwareInfo.setChargeSource(3);
                        break;
                    default:
                        qvDeviceHardwareInfo.setChargeSource(-1);
                }
                // This second switch overwrites the raw charge status set above with the
                // normalised value; for example, a raw 5 ends as 0.
                switch (getDeviceHardwareContent.getChargeStatus()){
                    case 0:
                        qvDeviceHardwareInfo.setChargeStatus(0);
                        break;
                    case 1:
                        qvDeviceHardwareInfo.setChargeStatus(1);
                        break;
                    default:
                        qvDeviceHardwareInfo.setChargeStatus(0);
                }
                return qvDeviceHardwareInfo;
            }
        });
    }

    /**
     * Returns the parsed HDR config unchanged; setHdrConfig writes the state.
     */
    public Observable<HdrConfig> getHdrConfig (final QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<HdrConfig,HdrConfig>(){
            @Override
            public ObservableSource<HdrConfig> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getHdrConfig(DeviceJsonRequestHelp.getCommonRequest(device, "get.hdr.config"));
            }
            @Override
            public HdrConfig onRespond(HdrConfig hdrConfig) {
                return hdrConfig;
            }
        });
    }

    /**
     * Sends alarm type and channel number with "get.alarm.iDetailInfo" and converts the reply with
     * the same converter as getAlarmConfig.
     */
    public Observable<QvAlarmConfig> getIAlarmConfig(final QvDevice device, final int type, final int channelNum) {
        return sendData(device, new SendCallback<GetAlarmConfigContent, QvAlarmConfig>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetAlarmConfigContent>> onSend(DeviceJsonApi deviceJsonApi) {
                GetIAlarmConfigReqContent getIAlarmConfigReqContent = new GetIAlarmConfigReqContent();
                getIAlarmConfigReqContent.setAlarmType(type);
                getIAlarmConfigReqContent.setChannelNum(channelNum);
                return deviceJsonApi.getIAlarmConfig(DeviceJsonRequestHelp.initRequest(device, "get.alarm.iDetailInfo", getIAlarmConfigReqContent));
            }

            @Override
            public QvAlarmConfig onRespond(GetAlarmConfigContent getAlarmConfigContent) {
                return QvDeviceTypeConverter.handleGetAlarmConfig(getAlarmConfigContent,type);
            }
        });
    }

    /**
     * Lock ids and time values may arrive as numbers or as strings, so they pass through
     * getIntegerValue and getDoubleValue: an id "2" becomes 2 and a time value "3.5" becomes 3.5.
     * A missing lock list returns an empty, mutable list, and time is set only when present.
     */
    public Observable<List<QvDeviceLockInfo>> getLockInfo(final QvDevice device) {
        return sendData(device, new SendCallback<GetLockInfoContent, List<QvDeviceLockInfo>>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetLockInfoContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getLockInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.lock.status"));
            }

            @Override
            public List<QvDeviceLockInfo> onRespond(GetLockInfoContent getLockInfoContent) {
                List<QvDeviceLockInfo> temp = new ArrayList<QvDeviceLockInfo>();
                if (getLockInfoContent.getLock() != null) {
                    for (GetLockInfoContent.LockBean lockBean : getLockInfoContent.getLock()) {
                        QvDeviceLockInfo lock = new QvDeviceLockInfo();
                        // The list holds a reference, so the setters below still show up in the
                        // returned entry.
                        temp.add(lock);
                        lock.setId(getIntegerValue(lockBean.getId()));
                        lock.setName(lockBean.getName());
                        if (lockBean.getTime() != null) {
                            QvDeviceLockInfo.Time time = new QvDeviceLockInfo.Time();
                            time.setMin(getDoubleValue(lockBean.getTime().getMin()));
                            time.setMax(getDoubleValue(lockBean.getTime().getMax()));
                            time.setCurrent(getDoubleValue(lockBean.getTime().getValue()));
                            lock.setTime(time);
                        }
                    }
                }
                return temp;
            }
        });
    }

    /**
     * Builds a character-class string from the filter. Each comma-separated code in normal adds a
     * range ("1" A-Z, "2" a-z, "3" 0-9), other codes add nothing, and the special characters are
     * appended as they are. For normal "1,3" and special "#" the rules are "A-Z0-9#". Null or
     * empty fields come back as empty strings.
     */
    public Observable<QvGetNameplateFilterInfo> getNameplateFilterInfo(final QvDevice device) {
        return sendData(device, new SendCallback<GetNameplateFilterContentResp, QvGetNameplateFilterInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetNameplateFilterContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getNameplateFilterInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.np.filter"));
            }

            @Override
            public QvGetNameplateFilterInfo onRespond(GetNameplateFilterContentResp resp) {
                StringBuilder charRules = new StringBuilder();
                if (!TextUtils.isEmpty(resp.getNormal())) {
                    String[] chars = resp.getNormal().split(",");
                    for (String aChar : chars) {
                        if ("1".equals(aChar)) {
                            charRules.append("A-Z");
                        } else if ("2".equals(aChar)) {
                            charRules.append("a-z");
                        } else if ("3".equals(aChar)) {
                            charRules.append("0-9");
                        }
                    }
                }
                if (!TextUtils.isEmpty(resp.getSpecial())) {
                    charRules.append(resp.getSpecial());
                }
                return new QvGetNameplateFilterInfo(TextUtils.isEmpty(resp.getNormal()) ? "" : resp.getNormal(),
                        TextUtils.isEmpty(resp.getSpecial()) ? "" : resp.getSpecial(), charRules.toString());
            }
        });
    }

    /**
     * A channelNo of -1 leaves the channel field unset; local is always true. Each local output is
     * copied with its delay range and value, so every entry needs a delay. The single channel
     * output, when present, is marked isXVRControlIPC and needs alarmout and its delay. Channel
     * and device names come from the caller, not from the device.
     */
    public Observable<NewAlarmOutInfo> getNewAlarmOutConfig(final QvDevice device, final int channelNo, final String channelName, final String deviceName) {
        return sendDataJson(device, new SendCallbackJson<GetNewAlarmOutJsonResp, NewAlarmOutInfo>() {
            @Override
            public ObservableSource<GetNewAlarmOutJsonResp> onSend(DeviceJsonApi deviceJsonApi) {
                GetNewAlarmOutContentRequest requestContent = new GetNewAlarmOutContentRequest();
                if (channelNo != -1) {
                    requestContent.channel = channelNo;
                }
                requestContent.local = true;
                return deviceJsonApi.getNewAlarmOutConfig(DeviceJsonRequestHelp.initRequest(device, "g.device.almout.param", requestContent));
            }

            @Override
            public NewAlarmOutInfo onRespond(GetNewAlarmOutJsonResp resp) {
                NewAlarmOutInfo newAlarmOutInfo = new NewAlarmOutInfo();
                newAlarmOutInfo.channelName = channelName;
                newAlarmOutInfo.deviceName = deviceName;
                if (resp.local_alarmout != null) {
                    newAlarmOutInfo.localChannelList = new ArrayList<>();
                    for (int i = 0; i < resp.local_alarmout.size(); i++) {
                        NewAlarmOutInfo.LocalChannel localChannel = new NewAlarmOutInfo.LocalChannel();
                        GetNewAlarmOutJsonResp.LocalAlarmoutBean alarmout = resp.local_alarmout.get(i);
                        localChannel.id = alarmout.id;
                        localChannel.type = alarmout.type;
                        localChannel.name = alarmout.name;
                        localChannel.status = alarmout.status;
                        localChannel.delay = new NewAlarmOutInfo.Delay();
                        localChannel.delay.range = alarmout.delay.delay_support;
                        localChannel.delay.value = alarmout.delay.value;
                        newAlarmOutInfo.localChannelList.add(localChannel);
                    }
                }
                if (resp.channel != null) {
                    newAlarmOutInfo.channelList = new ArrayList<>();
                    GetNewAlarmOutJsonResp.ChannelBean channel = resp.channel;
                    NewAlarmOutInfo.Channel alarmChannelOut = new NewAlarmOutInfo.Channel();
                    alarmChannelOut.id = channel.id;
                    alarmChannelOut.index = channel.index;
                    alarmChannelOut.port = channel.port;
                    alarmChannelOut.isXVRControlIPC = true;
                    alarmChannelOut.alarmout = new NewAlarmOutInfo.Alarmout();
                    alarmChannelOut.alarmout.name = channel.alarmout.name;
                    alarmChannelOut.alarmout.status = channel.alarmout.status;
                    alarmChannelOut.alarmout.delay = new NewAlarmOutInfo.Delay();
                    alarmChannelOut.alarmout.delay.range = channel.alarmout.delay.range;
                    alarmChannelOut.alarmout.delay.value = channel.alarmout.delay.value;
                    newAlarmOutInfo.channelList.add(alarmChannelOut);
                }
                return newAlarmOutInfo;
            }
        });
    }

    /**
     * The channel number is sent in the request; the parsed reply is returned unchanged.
     */
    public Observable<DeviceObjectDetectionContent> getObjectDetection (final QvDevice device, final int channelNo) {
        return sendDataJson(device, new SendCallbackJson<DeviceObjectDetectionContent,DeviceObjectDetectionContent>(){
            @Override
            public ObservableSource<DeviceObjectDetectionContent> onSend(DeviceJsonApi deviceJsonApi) {
                GetDeviceObjectDetectionContent request = new GetDeviceObjectDetectionContent();
                request.setChannel(channelNo);
                return deviceJsonApi.getObjectDetection(DeviceJsonRequestHelp.initRequest(device, "get.objectdetection",request));
            }
            @Override
            public DeviceObjectDetectionContent onRespond(DeviceObjectDetectionContent deviceObjectDetectionContent) {
                return deviceObjectDetectionContent;
            }
        });
    }

    /**
     * A null device list returns Collections.emptyList(), which is immutable. Otherwise each
     * device's six fields go into a new ArrayList in reply order.
     */
    public Observable<List<QvOnvifDeviceInfo>> getOnvifDevices(final QvDevice device) {
        return sendData(device, new SendCallback<GetOnvifDevicesContentResp, List<QvOnvifDeviceInfo>>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetOnvifDevicesContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getOnvifDevices(DeviceJsonRequestHelp.getCommonRequest(device, "get.onvif.device"));
            }

            @Override
            public List<QvOnvifDeviceInfo> onRespond(GetOnvifDevicesContentResp resp) {
                if (resp.getDevices() == null) {
                    return Collections.emptyList();
                }
                List<QvOnvifDeviceInfo> list = new ArrayList<>();
                for (GetOnvifDevicesContentResp.Device item : resp.getDevices()) {
                    list.add(new QvOnvifDeviceInfo(item.getId(), item.getName(), item.getUrl(), item.getUserName(), item.getPwd(), item.getStream()));
                }
                return list;
            }
        });
    }

    /**
     * Emits the ONVIF password taken from the reply content.
     */
    public Observable<String> getOnvifPwd(final QvDevice device) {
        return sendData(device, new SendCallback<GetOnvifPwdContentResp, String>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetOnvifPwdContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getOnvifPwd(DeviceJsonRequestHelp.getCommonRequest(device, "get.onvif.pwd"));
            }

            @Override
            public String onRespond(GetOnvifPwdContentResp resp) {
                return resp.getPwd();
            }
        });
    }

    /**
     * enabled and linkRecord equal to 1 become true and anything else false; sensitivity is
     * copied. For each schedule day only the first time entry is read, so every day needs at least
     * one. That entry's enabled, start and end become the day's values, and the weekday maps
     * monday to sunday onto 0 to 6, with -1 for others.
     */
    public Observable<QvDevicePIRConfigInfo> getPIRConfig(final QvDevice device) {
        return sendData(device, new SendCallback<GetDevicePIRConfigContent, QvDevicePIRConfigInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDevicePIRConfigContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getPIRConfig(DeviceJsonRequestHelp.getPIRConfig(device));
            }

            @Override
            public QvDevicePIRConfigInfo onRespond(GetDevicePIRConfigContent getDevicePIRConfigContent) {
                QvDevicePIRConfigInfo qvDevicePIRConfigInfo = new QvDevicePIRConfigInfo(
                        getDevicePIRConfigContent.getEnabled() == 1,
                        getDevicePIRConfigContent.getSensitivity(),
                        getDevicePIRConfigContent.getLinkRecord() == 1);
                if (getDevicePIRConfigContent.getSchedule() != null) {
                    List<QvDevicePIRConfigInfo.Schedule> qvScheduleList = new ArrayList<>();
                    for (GetDevicePIRConfigContent.ScheduleBean s : getDevicePIRConfigContent.getSchedule()) {
                        GetDevicePIRConfigContent.ScheduleBean.TimeBean timeBean = s.getTime().get(0);
                        QvDevicePIRConfigInfo.Schedule schedule = new QvDevicePIRConfigInfo.Schedule();
                        schedule.setEnable(timeBean.getEnabled() > 0);
                        schedule.setStart(timeBean.getStart());
                        schedule.setEnd(timeBean.getEnd());
                        switch (s.getWeek()) {
                            case "monday":
                                schedule.setWeek(0);
                                break;
                            case "tuesday":
                                schedule.setWeek(1);
                                break;
                            case "wednesday":
                                schedule.setWeek(2);
                                break;
                            case "thursday":
                                schedule.setWeek(3);
                                break;
                            case "friday":
                                schedule.setWeek(4);
                                break;
                            case "saturday":
                                schedule.setWeek(5);
                                break;
                            case "sunday":
                                schedule.setWeek(6);
                                break;
                            default:
                                schedule.setWeek(-1);
                                break;
                        }
                        qvScheduleList.add(schedule);
                    }
                    qvDevicePIRConfigInfo.setScheduleList(qvScheduleList);
                }
                return qvDevicePIRConfigInfo;
            }
        });
    }

    /**
     * Apartment and number select the entry. The reply's password, min and max are wrapped as they
     * are, with no decryption on this path.
     */
    public Observable<QvPrivatePasswordInfo> getPrivatePassword(final QvDevice device, final String apartment, final String num) {
        return sendData(device, new SendCallback<GetPrivatePasswordContentResp, QvPrivatePasswordInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetPrivatePasswordContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getPrivatePassword(DeviceJsonRequestHelp.initRequest(device, "get.private.pwd", new GetPrivatePasswordContentReq(apartment, num)));
            }

            @Override
            public QvPrivatePasswordInfo onRespond(GetPrivatePasswordContentResp resp) {
                return new QvPrivatePasswordInfo(resp.getPwd(), resp.getMin(), resp.getMax());
            }
        });
    }

    /**
     * Conversion is delegated to dealWithGetSmartLightInfo, so an empty reply gives an immutable
     * empty list.
     */
    public Observable<List<QvSmartLightInfo>> getSmartLightInfo(final QvDevice qvDevice) {
        return sendData(qvDevice, new SendCallback<GetSmartLightInfoContent, List<QvSmartLightInfo>>() {

            @Override
            public ObservableSource<QvBaseJsonRespond<GetSmartLightInfoContent>> onSend(DeviceJsonApi api) {
                return api.getSmartLightInfo(DeviceJsonRequestHelp.getCommonRequest(qvDevice, "get.floodlight.switch"));
            }

            @Override
            public List<QvSmartLightInfo> onRespond(GetSmartLightInfoContent getSmartLightInfoContent) {
                return dealWithGetSmartLightInfo(getSmartLightInfoContent);
            }
        });
    }

    /**
     * Content is null only when both channelNum and lockNum are null. Each password is decrypted
     * with the device umid, and hold max and min are copied only when present. Entries with a
     * schedule get weekly rules; the others get a valid time in minutes, taken from remainperiod
     * when the device sends it, or else computed from start time and times.
     */
    public Observable<QvDeviceTempPwdUnlockInfo> getTempPwdUnlockInfo(final QvDevice qvDevice, final Integer channelNum, final Integer lockNum) {
        return sendData(qvDevice, new SendCallback<GetDeviceTempPwdUnlockContentResp, QvDeviceTempPwdUnlockInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceTempPwdUnlockContentResp>> onSend(DeviceJsonApi api) {
                return api.getTempPwdUnlockInfo(DeviceJsonRequestHelp.initRequest(qvDevice, "get.temp.pwd", channelNum == null && lockNum == null ? null : new GetDeviceTempPwdContentReq(channelNum, lockNum)));

            }

            @Override
            public QvDeviceTempPwdUnlockInfo onRespond(GetDeviceTempPwdUnlockContentResp target) {
                QvDeviceTempPwdUnlockInfo info = new QvDeviceTempPwdUnlockInfo();
                info.setMax(target.getMax());
                info.setMin(target.getMin());
                if (target.getHold_max() != null)
                    info.setHold_max(target.getHold_max());
                if (target.getHold_min() != null)
                    info.setHold_min(target.getHold_min());


                // The pwds list must be present in the reply; each entry's channels and schedule
                // are optional.
                for (GetDeviceTempPwdUnlockContentResp.PwdsBean pwdsBean : target.getPwds()) {
                    QvDeviceTempPwdUnlockInfo.Bean bean = new QvDeviceTempPwdUnlockInfo.Bean();
                    bean.setName(pwdsBean.getName());

                    bean.setPwd(jniAesDecrypt(qvDevice, pwdsBean.getPwd()));

                    bean.setPwdId(pwdsBean.getPwdid());
                    bean.setHoldOpen(pwdsBean.getHoldOpen());

                    if (pwdsBean.getChannels() != null) {
                        for (GetDeviceTempPwdUnlockContentResp.PwdsBean.ChannelsBean channelsBean : pwdsBean.getChannels()) {

                            QvDeviceTempPwdUnlockInfo.Channel channel = new QvDeviceTempPwdUnlockInfo.Channel();
                            channel.setChannelNum(channelsBean.getNumber());
                            channel.setChannelName(channelsBean.getName());
                            for (GetDeviceTempPwdUnlockContentResp.PwdsBean.ChannelsBean.LocksBean locksBean : channelsBean.getLocks()) {
                                QvDeviceTempPwdUnlockInfo.Lock lock = new QvDeviceTempPwdUnlockInfo.Lock();

                                lock.setLockNum(locksBean.getNumber());
                                lock.setLockDescribe(locksBean.getName());
                                lock.setNumbers(locksBean.getUsenum());
                                channel.getLockList().add(lock);
                            }
                            bean.getChannelList().add(channel);
                        }
                    }


                    if (pwdsBean.getSchedule() != null) {
                        List<QvDeviceQrCodeUnlockScheduleBean> scheduleBeanList = new ArrayList<>();
                        for (GetDeviceTempPwdUnlockContentResp.PwdsBean.ScheduleBean scheduleBean : pwdsBean.getSchedule()) {

                            QvDeviceQrCodeUnlockScheduleBean qvDeviceQrCodeUnlockScheduleBean = new QvDeviceQrCodeUnlockScheduleBean();

                            switch (scheduleBean.getWeek()) {
                                case "monday":
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(0);
                                    break;
                                case "tuesday":
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(1);
                                    break;
                                case "wednesday":
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(2);
                                    break;
                                case "thursday":
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(3);
                                    break;
                                case "friday":
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(4);
                                    break;
                                case "saturday":
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(5);
                                    break;
                                case "sunday":
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(6);
                                    break;
                                default:
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(-1);
                            }
                            List<QvDeviceQrCodeUnlockScheduleBean.TimeBean> timeBeanList = new ArrayList<>();
                            for (GetDeviceTempPwdUnlockContentResp.PwdsBean.ScheduleBean.TimeBean timeBean : scheduleBean.getTime()) {
                                QvDeviceQrCodeUnlockScheduleBean.TimeBean SchedTimeBean = new QvDeviceQrCodeUnlockScheduleBean.TimeBean();
                                SchedTimeBean.setEnabled(timeBean.getEnabled() > 0);
                                SchedTimeBean.setStart(timeBean.getStart());
                                SchedTimeBean.setEnd(timeBean.getEnd());
                                switch (timeBean.getSection()) {
                                    case "time1":
                                        SchedTimeBean.setSection(1);
                                        break;
                                    case "time2":
                                        SchedTimeBean.setSection(2);
                                        break;
                                    case "time3":
                                        SchedTimeBean.setSection(3);
                                        break;
                                    case "time4":
                                        SchedTimeBean.setSection(4);
                                        break;
                                    case "time5":
                                        SchedTimeBean.setSection(5);
                                        break;
                                    case "time6":
                                        SchedTimeBean.setSection(6);
                                        break;
                                }
                                timeBeanList.add(SchedTimeBean);
                            }
                            qvDeviceQrCodeUnlockScheduleBean.setTime(timeBeanList);
                            scheduleBeanList.add(qvDeviceQrCodeUnlockScheduleBean);
                        }
                        bean.setSchedule(scheduleBeanList);
                    } else {
                        if (pwdsBean.getRemainperiod() != null) {
                            bean.setValidTime(pwdsBean.getRemainperiod());
                        } else {
                            // times is read as minutes: end = start + times*60000 ms, and the
                            // minutes left are (end - now)/60000 + 1. A start of 10:00 with times
                            // 30, checked at 10:10, gives 1,200,000 ms left and 20 + 1 = 21.
                            // Integer division truncates toward zero, so 90 s past the end gives
                            // -1 + 1 = 0.
                            long endTimeLong = QvDateUtil.getStringToUtcDate(pwdsBean.getStarttime()) + pwdsBean.getTimes() * 60000L;
                            bean.setValidTime((endTimeLong - System.currentTimeMillis()) / 60000L + 1L);
                        }
                    }

                    // Start time, end time and times are copied after the schedule and valid-time
                    // branch, which reads them from the device's entry.
                    bean.setStartTime(pwdsBean.getStarttime());
                    bean.setEndTime(pwdsBean.getEndtime());

                    bean.setTimes(pwdsBean.getTimes());
                    info.getPwdList().add(bean);
                }
                return info;
            }
        });
    }

    /**
     * Like getTempPwdUnlockInfo, but for cards: card numbers are decrypted with the device umid,
     * the valid time is always the reply's remainperiod, and the card type is copied. The cards
     * list must be present, and each channel needs a lock list.
     */
    public Observable<QvDeviceProxCardUnlockInfo> getProxCardUnlockInfo(final QvDevice qvDevice) {
        return sendData(qvDevice, new SendCallback<GetDeviceProxCardUnlockContentResp, QvDeviceProxCardUnlockInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceProxCardUnlockContentResp>> onSend(DeviceJsonApi api) {
                return api.getProxCardUnlockInfo(DeviceJsonRequestHelp.getCommonRequest(qvDevice, "get.prox.card"));
            }

            @Override
            public QvDeviceProxCardUnlockInfo onRespond(GetDeviceProxCardUnlockContentResp target) {
                QvDeviceProxCardUnlockInfo info = new QvDeviceProxCardUnlockInfo();
                info.setMax(target.getMax());
                info.setMin(target.getMin());
                for (GetDeviceProxCardUnlockContentResp.CardBean cardsBean : target.getCards()) {
                    QvDeviceProxCardUnlockInfo.ProxCard card = new QvDeviceProxCardUnlockInfo.ProxCard();
                    card.setName(cardsBean.getName());
                    card.setCardNum(jniAesDecrypt(qvDevice, cardsBean.getCardnum()));
                    card.setCardId(cardsBean.getCardid());

                    if (cardsBean.getChannels() != null) {
                        for (GetDeviceProxCardUnlockContentResp.CardBean.ChannelsBean channelsBean : cardsBean.getChannels()) {
                            QvDeviceProxCardUnlockInfo.Channel channel = new QvDeviceProxCardUnlockInfo.Channel();
                            channel.setChannelNum(channelsBean.getNumber());
                            channel.setChannelName(channelsBean.getName());

                            for (GetDeviceProxCardUnlockContentResp.CardBean.ChannelsBean.LocksBean locksBean : channelsBean.getLocks()) {
                                QvDeviceProxCardUnlockInfo.Lock lock = new QvDeviceProxCardUnlockInfo.Lock();
                                lock.setLockNum(locksBean.getNumber());
                                lock.setLockDescribe(locksBean.getName());
                                lock.setNumbers(locksBean.getUsenum());
                                channel.getLockList().add(lock);
                            }
                            card.getChannelList().add(channel);
                        }
                    }


                    if (cardsBean.getSchedule() != null) {
                        List<QvDeviceQrCodeUnlockScheduleBean> scheduleBeanList = new ArrayList<>();
                        for (GetDeviceProxCardUnlockContentResp.CardBean.ScheduleBean scheduleBean : cardsBean.getSchedule()) {

                            QvDeviceQrCodeUnlockScheduleBean qvDeviceQrCodeUnlockScheduleBean = new QvDeviceQrCodeUnlockScheduleBean();

                            switch (scheduleBean.getWeek()) {
                                case "monday":
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(0);
                                    break;
                                case "tuesday":
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(1);
                                    break;
                                case "wednesday":
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(2);
                                    break;
                                case "thursday":
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(3);
                                    break;
                                case "friday":
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(4);
                                    break;
                                case "saturday":
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(5);
                                    break;
                                case "sunday":
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(6);
                                    break;
                                default:
                                    qvDeviceQrCodeUnlockScheduleBean.setWeek(-1);
                            }
                            List<QvDeviceQrCodeUnlockScheduleBean.TimeBean> timeBeanList = new ArrayList<>();
                            for (GetDeviceProxCardUnlockContentResp.CardBean.ScheduleBean.TimeBean timeBean : scheduleBean.getTime()) {
                                QvDeviceQrCodeUnlockScheduleBean.TimeBean SchedTimeBean = new QvDeviceQrCodeUnlockScheduleBean.TimeBean();
                                SchedTimeBean.setEnabled(timeBean.getEnabled() > 0);
                                SchedTimeBean.setStart(timeBean.getStart());
                                SchedTimeBean.setEnd(timeBean.getEnd());
                                switch (timeBean.getSection()) {
                                    case "time1":
                                        SchedTimeBean.setSection(1);
                                        break;
                                    case "time2":
                                        SchedTimeBean.setSection(2);
                                        break;
                                    case "time3":
                                        SchedTimeBean.setSection(3);
                                        break;
                                    case "time4":
                                        SchedTimeBean.setSection(4);
                                        break;
                                    case "time5":
                                        SchedTimeBean.setSection(5);
                                        break;
                                    case "time6":
                                        SchedTimeBean.setSection(6);
                                        break;
                                }
                                timeBeanList.add(SchedTimeBean);
                            }
                            qvDeviceQrCodeUnlockScheduleBean.setTime(timeBeanList);
                            scheduleBeanList.add(qvDeviceQrCodeUnlockScheduleBean);
                        }
                        card.setSchedule(scheduleBeanList);
                    }

                    card.setValidTime(cardsBean.getRemainperiod());
                    card.setStartTime(cardsBean.getStarttime());
                    card.setEndTime(cardsBean.getEndtime());
                    card.setTimes(cardsBean.getTimes());
                    card.setType(cardsBean.getType());
                    info.getCardList().add(card);
                }
                return info;
            }
        });
    }


    /**
     * A null channel sends no content. The capacity info and the card list are each copied only
     * when present, and each card's channels must be non-null.
     */
    public Observable<QvDeviceRFIDListInfo> getRFIDList(final QvDevice qvDevice, final Integer channel) {
        return sendData(qvDevice, new SendCallback<GetDeviceRFIDListContentResp, QvDeviceRFIDListInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceRFIDListContentResp>> onSend(DeviceJsonApi api) {
                return api.getRFIDList(DeviceJsonRequestHelp.initRequest(qvDevice, "get.rfid.info", channel == null ? null : new GetRFIDListContentReq(channel.intValue())));
            }

            @Override
            public QvDeviceRFIDListInfo onRespond(GetDeviceRFIDListContentResp target) {
                QvDeviceRFIDListInfo info = new QvDeviceRFIDListInfo();
                if (target.getInfoList() != null) {
                    for (GetDeviceRFIDListContentResp.Info supportListBean : target.getInfoList()) {
                        QvDeviceRFIDListInfo.Info inf = new QvDeviceRFIDListInfo.Info();

                        inf.setNumber(supportListBean.getNumber());
                        inf.setRemain(supportListBean.getRemain());
                        inf.setMax(supportListBean.getMax());

                        info.getInfoList().add(inf);
                    }
                }
                if (target.getCards() != null) {
                    for (GetDeviceRFIDListContentResp.RFID support : target.getCards()) {

                        QvDeviceRFIDListInfo.RFID rfid = new QvDeviceRFIDListInfo.RFID();
                        rfid.setName(support.getName());
                        rfid.setStartTime(support.getStartTime());
                        rfid.setEndTime(support.getEndTime());
                        rfid.setCardid(support.getCardid());
                        rfid.setChannels(new ArrayList<>());
                        for (GetDeviceRFIDListContentResp.RFID.Channels channels : support.getChannels()) {
                            QvDeviceRFIDListInfo.RFID.Channels chan = new QvDeviceRFIDListInfo.RFID.Channels();
                            chan.setChannelNumber(channels.getChannelNumber());
                            chan.setName(channels.getName());
                            rfid.getChannels().add(chan);
                        }
                        info.getCards().add(rfid);
                    }
                }
                return info;
            }
        });

    }

    public Observable<String> getRecordFileUrl(QvDevice qvDevice, QvMediaFile mediaFile) {
        return getAudioSession(qvDevice)
                .map(session -> SDKConfig.CGI_PROTOCOL + "://" + qvDevice.getUseIp()
                        + ":" + qvDevice.getCgiPort()
                        + mediaFile.getFilePath()
                        + "?Session=" + session);
    }

    /**
     * Wraps the device's reset code in QvResetInfo.
     */
    public Observable<QvResetInfo> getResetCode(final QvDevice qvDevice) {
        return sendData(qvDevice, new SendCallback<GetResetCodeContent, QvResetInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetResetCodeContent>> onSend(DeviceJsonApi api) {
                return api.getResetCode(DeviceJsonRequestHelp.getCommonRequest(qvDevice, "get.reset.code"));
            }

            @Override
            public QvResetInfo onRespond(GetResetCodeContent getResetCodeContent) {
                return new QvResetInfo(getResetCodeContent.getCode());
            }
        });
    }

    /**
     * Like getFaceFileUrl, the URL is built eagerly when the method is called and appends filePath
     * after "/tdkfile/file/".
     */
    public Observable<String> getRingtoneFileUrl(final QvDevice qvDevice, String filePath) {
        return Observable.just(SDKConfig.CGI_PROTOCOL + "://" + qvDevice.getUseIp()
                + ":" + qvDevice.getCgiPort()
                + "/tdkfile/file/"
                + filePath);
    }

    /**
     * Flattens each server. Its config (remark, ip, port, protocol, account, password) and its
     * sips are copied, and DTMF only when present. enable becomes true only for 1. master stays
     * null when absent and is otherwise true only for 1, so a caller can tell "not reported" from
     * false. multiple and codecall likewise become true only for 1.
     */
    public Observable<QvDeviceSIPParamListInfo> getSIPParamList(final QvDevice qvDevice){
        return sendData(qvDevice, new SendCallback<GetDeviceSIPParamListContentResp, QvDeviceSIPParamListInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceSIPParamListContentResp>> onSend(DeviceJsonApi api) {
                return api.getDeviceSIPParamList(DeviceJsonRequestHelp.getCommonRequest(qvDevice, "get.sip.list"));
            }

            @Override
            public QvDeviceSIPParamListInfo onRespond(GetDeviceSIPParamListContentResp content) {
                List<QvDeviceSIPParamListInfo.Server> servers = new ArrayList<>();
                for (GetDeviceSIPParamListContentResp.Server server : content.getServers()){
                    String serverConfigRemark  = server.getServerConfig().getRemark();
                    String serverConfigIp  = server.getServerConfig().getIp();
                    Integer serverConfigPort  = server.getServerConfig().getPort();
                    Integer serverConfigProtocol  = server.getServerConfig().getProtocol();
                    String serverConfigAccount  = server.getServerConfig().getAccount();
                    String serverConfigPassword  = server.getServerConfig().getPassword();
                    QvDeviceSIPParamListInfo.Server.ServerConfig serverConfig = new QvDeviceSIPParamListInfo.Server.ServerConfig(serverConfigRemark, serverConfigIp, serverConfigPort, serverConfigProtocol, serverConfigAccount, serverConfigPassword);

                    List<QvDeviceSIPParamListInfo.Server.Sip> sips = new ArrayList<>();
                    for (GetDeviceSIPParamListContentResp.Server.Sip sip : server.getSips()){
                        String sipsName = sip.getName();
                        String sipsAccount = sip.getAccount();
                        String sipsIp = sip.getIp();
                        sips.add(new QvDeviceSIPParamListInfo.Server.Sip(sipsName, sipsAccount, sipsIp));
                    }

                    QvDeviceSIPParamListInfo.Server.Dtmf dtmf = null;
                    if (server.getDtmf() != null){
                        String dtmfLock1 =   server.getDtmf().getLock1();
                        String dtmfLock2 =   server.getDtmf().getLock2();
                        dtmf = new QvDeviceSIPParamListInfo.Server.Dtmf(dtmfLock1, dtmfLock2);
                    }

                    String serverId =  server.getId();
                    boolean serverEnable =  server.getEnable()==1;
                    Boolean serverMaster = null;
                    if (server.getMaster() != null){
                        serverMaster = server.getMaster().intValue() == 1;
                    }
                    int serverMode = server.getMode();
                    servers.add(new QvDeviceSIPParamListInfo.Server(serverId, serverEnable, serverMaster, serverMode, serverConfig, sips, dtmf));
                }
                boolean multiple = content.getMultiple()==1;
                boolean codecall = content.getCodecall()==1;
                return new QvDeviceSIPParamListInfo(multiple, codecall, servers);
            }
        });
    }

    /**
     * The reply content is already the SDK type and is returned unchanged.
     */
    public Observable<QvAlarmQueryThirdPushInfo> getThirdPushConfigInfo(QvDevice device) {
        return sendData(device, new SendCallback<QvAlarmQueryThirdPushInfo, QvAlarmQueryThirdPushInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<QvAlarmQueryThirdPushInfo>> onSend(DeviceJsonApi jsonApi) {
                return jsonApi.getThirdAlarmInputInfo(DeviceJsonRequestHelp.getCommonRequest(device,
                        "get.thirdpartypush.info"));
            }

            @Override
            public QvAlarmQueryThirdPushInfo onRespond(QvAlarmQueryThirdPushInfo content) {
                return content;
            }
        });
    }

    /**
     * Request content is sent only when both apartment and house are non-empty; otherwise it is
     * null. For each QR code the name, status, channels with their locks and use counts, share
     * info, and either a weekly schedule or a valid time are copied.
     */
    public Observable<QvDeviceUnlockQrCodeInfo> getUnlockQrCodeInfo(QvDevice device, String apartment, String house) {
        return sendData(device, new SendCallback<GetDeviceUnlockQrCodeInfoContent, QvDeviceUnlockQrCodeInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceUnlockQrCodeInfoContent>> onSend(DeviceJsonApi jsonApi) {
                GetUnlockQrCodeInfoRequest getUnlockQrCodeInfoRequest = null;
                if (!TextUtils.isEmpty(apartment) && !TextUtils.isEmpty(house)) {
                    getUnlockQrCodeInfoRequest = new GetUnlockQrCodeInfoRequest(apartment, house);
                }
                return jsonApi.getUnlockQrCodeInfo(DeviceJsonRequestHelp.initRequest(device, "get.qrcode.info",
                        getUnlockQrCodeInfoRequest));
            }

            @Override
            public QvDeviceUnlockQrCodeInfo onRespond(GetDeviceUnlockQrCodeInfoContent content) {
                QvDeviceUnlockQrCodeInfo result = new QvDeviceUnlockQrCodeInfo();
                result.setUrl(content.getUrl());

                for (GetDeviceUnlockQrCodeInfoContent.QrcodesBean qrcode : content.getQrcodes()) {
                    QvDeviceUnlockQrCodeInfo.QrCode qrCodeResult = new QvDeviceUnlockQrCodeInfo.QrCode();
                    qrCodeResult.setQrCodeName(qrcode.getName());
                    qrCodeResult.setStatus(qrcode.getStatus());
                    for (GetDeviceUnlockQrCodeInfoContent.QrcodesBean.ChannelsBean channel : qrcode.getChannels()) {
                        QvDeviceUnlockQrCodeInfo.Channel channelResult = new QvDeviceUnlockQrCodeInfo.Channel();
                        channelResult.setChannelNum(channel.getNumber());
                        channelResult.setChannelName(channel.getName());

                        for (GetDeviceUnlockQrCodeInfoContent.QrcodesBean.ChannelsBean.LocksBean lock : channel.getLocks()) {
                            QvDeviceUnlockQrCodeInfo.Lock lockResult = new QvDeviceUnlockQrCodeInfo.Lock();
                            lockResult.setLockNum(lock.getNumber());
                            lockResult.setLockDescribe(lock.getName());
                            lockResult.setNumbers(lock.getUsenum());
                            channelResult.getLockList().add(lockResult);
                        }

                        qrCodeResult.getChannelList().add(channelResult);
                    }
                    if (qrcode.getShareinfo() != null) {
                        QvDeviceUnlockQrCodeInfo.QrCode.ShareInfo shareinfo = new QvDeviceUnlockQrCodeInfo.QrCode.ShareInfo();
                        if (qrcode.getShareinfo().getIcontype() != 0) {
                            shareinfo.setIcontype(qrcode.getShareinfo().getIcontype());
                        }
                        if (qrcode.getShareinfo().getIcontype() == 1 && qrcode.getShareinfo().getIconurl() != null) {
                            shareinfo.setIconurl(SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":" + device.getCgiPort() + "/tdkfile/file/" + qrcode.getShareinfo().getIconurl());
                        } else if (qrcode.getShareinfo().getIcontype() == 2 && qrcode.getShareinfo().getIconurl() != null) {
                            shareinfo.setIconurl(qrcode.getShareinfo().getIconurl());
                        }
                        if (qrcode.getShareinfo().getIconkey() != null) {
                            shareinfo.setIconkey(qrcode.getShareinfo().getIconkey());
                        }
                        if (qrcode.getShareinfo().getRoom() != null) {
                            shareinfo.setRoom(qrcode.getShareinfo().getRoom());
                        }
                        if (qrcode.getShareinfo().getFloors() != null) {
                            shareinfo.setFloors(qrcode.getShareinfo().getFloors());
                        }

                        qrCodeResult.setShareInfo(shareinfo);
                    }

                    // 判断次数型 or 周期型
                    if (qrcode.getSchedule() != null) { // 周期型
                        List<QvDeviceQrCodeUnlockScheduleBean> scheduleBeanList = new ArrayList<>();
                        for (GetDeviceUnlockQrCodeInfoContent.QrcodesBean.ScheduleBean bean : qrcode.getSchedule()) {
                            QvDeviceQrCodeUnlockScheduleBean scheduleBean = new QvDeviceQrCodeUnlockScheduleBean();
                            String week = bean.getWeek();
                            switch (week) {
                                case "sunday":
                                    scheduleBean.setWeek(6);
                                    break;
                                case "monday":
                                    scheduleBean.setWeek(0);
                                    break;
                                case "tuesday":
                                    scheduleBean.setWeek(1);
                                    break;
                                case "wednesday":
                                    scheduleBean.setWeek(2);
                                    break;
                                case "thursday":
                                    scheduleBean.setWeek(3);
                                    break;
                                case "friday":
                                    scheduleBean.setWeek(4);
                                    break;
                                case "saturday":
                                    scheduleBean.setWeek(5);
                                    break;
                                default:
                                    scheduleBean.setWeek(-1);
                                    break;
                            }
                            List<QvDeviceQrCodeUnlockScheduleBean.TimeBean> timeList = new ArrayList<>();
                            for (GetDeviceUnlockQrCodeInfoContent.QrcodesBean.ScheduleBean.TimeBean time : bean.getTime()) {
                                QvDeviceQrCodeUnlockScheduleBean.TimeBean timeBean = new QvDeviceQrCodeUnlockScheduleBean.TimeBean();
                                timeBean.setEnabled(time.getEnabled() > 0);
                                timeBean.setStart(time.getStart());
                                timeBean.setEnd(time.getEnd());
                                switch (time.getSection()) {
                                    case "time1":
                                        timeBean.setSection(1);
                                        break;
                                    case "time2":
                                        timeBean.setSection(2);
                                        break;
                                    case "time3":
                                        timeBean.setSection(3);
                                        break;
                                    case "time4":
                                        timeBean.setSection(4);
                                        break;
                                    case "time5":
                                        timeBean.setSection(5);
                                        break;
                                    case "time6":
                                        timeBean.setSection(6);
                                        break;
                                }
                                timeList.add(timeBean);
                            }
                            scheduleBean.setTime(timeList);
                            scheduleBeanList.add(scheduleBean);
                        }
                        qrCodeResult.setSchedule(scheduleBeanList);
                    } else if (qrcode.getRemainperiod() != null){
                        qrCodeResult.setValidTime(qrcode.getRemainperiod());
                    } else {
                        long endTimeT = QvDateUtil.getStringToUtcDate(qrcode.getStarttime()) + qrcode.getTimes() * 60000L;
                        long interval = endTimeT - System.currentTimeMillis();
                        // interval/1000/60 equals the /60000 used in getTempPwdUnlockInfo:
                        // 1,200,000 ms left gives 20 + 1 = 21.
                        qrCodeResult.setValidTime(interval / 1000 / 60 + 1);
                    }

                    qrCodeResult.setStartTime(qrcode.getStarttime());
                    qrCodeResult.setEndTime(qrcode.getEndtime());
                    qrCodeResult.setTimes(qrcode.getTimes());
                    qrCodeResult.setQrCodeInfo(qrcode.getQrcodeinfo());

                    result.getQrCodeList().add(qrCodeResult);
                }
                return result;
            }
        });
    }

    /**
     * The audio format info (sample, channel, bit) is read first, so content.info must be present.
     * A null ring list returns that info with an empty ring list.
     */
    public Observable<QvUploadRingtoneListInfo> getUploadRingtoneList(QvDevice device) {
        return sendData(device, new SendCallback<UploadRingtoneListContentResp, QvUploadRingtoneListInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<UploadRingtoneListContentResp>> onSend(DeviceJsonApi jsonApi) {
                return jsonApi.getUploadRingtoneList(DeviceJsonRequestHelp.getCommonRequest(device, "get.custom.ring"));
            }

            @Override
            public QvUploadRingtoneListInfo onRespond(UploadRingtoneListContentResp content) {
                QvUploadRingtoneListInfo.Info info = new QvUploadRingtoneListInfo.Info(content.getInfo().getSample(),
                        content.getInfo().getChannel(), content.getInfo().getBit());
                QvUploadRingtoneListInfo r = new QvUploadRingtoneListInfo(new ArrayList<>(), info);
                if (content.getRings() == null) {
                    return r;
                }
                for (UploadRingtoneListContentResp.Ring ring : content.getRings()) {
                    QvUploadRingtoneListInfo.Ring ringr = new QvUploadRingtoneListInfo.Ring(ring.getOrder(), ring.getName(),
                            ring.getRingid(), ring.getFilename());
                    r.getRings().add(ringr);
                }
                return r;
            }
        });
    }

    /**
     * Returns the reply body's content without checking the error code.
     */
    public Observable<DeviceMediaEncryptContent> getVideoEncryptionInfo(QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<QvBaseJsonRespond<DeviceMediaEncryptContent>, DeviceMediaEncryptContent>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<DeviceMediaEncryptContent>> onSend(DeviceJsonApi jsonApi) {
                return jsonApi.getVideoEncryptionInfo(DeviceJsonRequestHelp.getCommonRequest(device,
                        "get.device.mediaencrypt"));
            }

            @Override
            public DeviceMediaEncryptContent onRespond(QvBaseJsonRespond<DeviceMediaEncryptContent> content) {
                return content.getBody().getContent();
            }
        });
    }

    /**
     * The channel number is sent as request content; the parsed reply is returned unchanged.
     */
    public Observable<DeviceVideoSurveillanceContent> getVideoSurveillance(QvDevice device, int channelNo) {
        return sendDataJson(device, new SendCallbackJson<DeviceVideoSurveillanceContent, DeviceVideoSurveillanceContent>() {
            @Override
            public ObservableSource<DeviceVideoSurveillanceContent> onSend(DeviceJsonApi jsonApi) {
                GetDeviceVideoSurveillanceContent getDeviceVideoSurveillanceContent = new GetDeviceVideoSurveillanceContent();
                getDeviceVideoSurveillanceContent.setChannel(channelNo);
                return jsonApi.getVideoSurveillance(DeviceJsonRequestHelp.initRequest(device, "get.videosurveillance",
                        getDeviceVideoSurveillanceContent));
            }

            @Override
            public DeviceVideoSurveillanceContent onRespond(DeviceVideoSurveillanceContent content) {
                return content;
            }
        });
    }

    /**
     * The current file id and each file id pass through getIntegerValue, so "7" and 7.0 both
     * become 7. Mode "auto" becomes 0 and "manul" 1, while any other value or null leaves it
     * unset. The file list is created only when the device sends one.
     */
    public Observable<QvDeviceVoiceInfo> getVoiceInfo(QvDevice device) {
        return sendData(device, new SendCallback<GetVoiceInfoContent, QvDeviceVoiceInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetVoiceInfoContent>> onSend(DeviceJsonApi jsonApi) {
                return jsonApi.getVoiceInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.voice.message"));
            }

            @Override
            public QvDeviceVoiceInfo onRespond(GetVoiceInfoContent content) {
                QvDeviceVoiceInfo result = new QvDeviceVoiceInfo();
                result.setCurrentFileId(getIntegerValue(content.getCurrenrVoiceFileid()));
                if (content.getMode() != null) {
                    switch (content.getMode()) {
                        case "auto":
                            result.setMode(0);
                            break;
                        case "manul":
                            result.setMode(1);
                            break;
                    }
                }
                if (content.getFilelist() != null) {
                    result.setFileList(new ArrayList<>());
                    for (GetVoiceInfoContent.FilelistBean fileListItem : content.getFilelist()) {
                        QvDeviceVoiceInfo.File file = new QvDeviceVoiceInfo.File();
                        file.setId(getIntegerValue(fileListItem.getFileid()));
                        file.setName(fileListItem.getName());
                        result.getFileList().add(file);
                    }
                }
                return result;
            }
        });
    }

    /**
     * Each channel that is present (talk, prompt, keypad) becomes Info(max, min, level), with
     * missing numbers replaced by 0. Absent channels stay unset, so a caller can tell them apart
     * from a zero level.
     */
    public Observable<QvDeviceVolumeInfo> getVolumeInfo(QvDevice device) {
        return sendData(device, new SendCallback<GetVolumeContent, QvDeviceVolumeInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetVolumeContent>> onSend(DeviceJsonApi jsonApi) {
                return jsonApi.getVolumeInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.audio.outvolume"));
            }

            @Override
            public QvDeviceVolumeInfo onRespond(GetVolumeContent content) {
                QvDeviceVolumeInfo result = new QvDeviceVolumeInfo();
                if (content.getTalk() != null) {
                    GetVolumeContent.TalkBean talk = content.getTalk();
                    result.setTalk(new QvDeviceVolumeInfo.Info(talk.getMax_level() != null ? talk.getMax_level() : 0,
                            talk.getMin_level() != null ? talk.getMin_level() : 0,
                            talk.getLevel() != null ? talk.getLevel() : 0));
                }
                if (content.getPrompt() != null) {
                    GetVolumeContent.PromptBean prompt = content.getPrompt();
                    result.setPrompt(new QvDeviceVolumeInfo.Info(prompt.getMax_level() != null ? prompt.getMax_level() : 0,
                            prompt.getMin_level() != null ? prompt.getMin_level() : 0,
                            prompt.getLevel() != null ? prompt.getLevel() : 0));
                }
                if (content.getKeypad() != null) {
                    GetVolumeContent.KeypadBean keyPad = content.getKeypad();
                    result.setKeypad(new QvDeviceVolumeInfo.Info(keyPad.getMax_level() != null ? keyPad.getMax_level() : 0,
                            keyPad.getMin_level() != null ? keyPad.getMin_level() : 0,
                            keyPad.getLevel() != null ? keyPad.getLevel() : 0));
                }
                return result;
            }
        });
    }

    /**
     * Decrypts through the native library with the device's umid as the key input, passing the
     * length of content in the platform's default charset; content must be non-null.
     */
    public String jniAesDecrypt(QvDevice device, String content) {
        return QvJniUntil.sslAes256Decrypt(content, content.getBytes().length, device.getUmid(), true);
    }

    /**
     * Encrypts through the native library with the device's umid; used for temporary and private
     * passwords before they are sent.
     */
    public String jniAesEncrypt(QvDevice device, String content) {
        return QvJniUntil.sslAes256Encrypt(content, device.getUmid(), true);
    }

    /**
     * Login and logout go through the success-only path; their requests are built by
     * DeviceJsonRequestHelp.
     */
    public Observable<Integer> loginDevice(QvDevice device, String userName, int cgiPort) {
        return sendData(device, jsonApi -> onSendDeviceLoginRequestSource(device, userName, cgiPort, jsonApi));
    }

    public Observable<Integer> logoutDevice(QvDevice device, String userName, int cgiPort) {
        return sendData(device, jsonApi -> onSendDeviceLogoutRequestSource(device, userName, cgiPort, jsonApi));
    }

    /**
     * Same wrapping as addBroadCastInfo, sent as "set.scheduledbroadcast.update"; a device error
     * comes back as a value.
     */
    public Observable<Integer> modifyBroadCastInfo(QvDevice device, int channelNo, DeviceBroadCastInfoContentRequest request) {
        AddDeviceBroadcastInfoContent content = new AddDeviceBroadcastInfoContent();
        content.setChannel(channelNo);
        content.setScheduled_broadcast(request);
        return sendDataJson(device, jsonApi -> onSendModifyBroadCastInfoSource(device, content, jsonApi));
    }

    public Observable<Integer> modifyDeviceRoomLightName(QvDevice device, List<QvDeviceModifyRoomLightName> roomLightNameList) {
        return sendData(device, jsonApi -> onSendModifyDeviceRoomLightNameRequestSource(device, roomLightNameList, jsonApi));
    }

    public Observable<Integer> modifyDeviceRoomName(QvDevice device, List<QvDeviceModifyRoomName> roomNameList) {
        return sendData(device, jsonApi -> onSendModifyDeviceRoomNameRequestSource(device, roomNameList, jsonApi));
    }

    public Observable<Integer> modifyFaceUnlockInfo(QvDevice device, QvDeviceFaceUnlockListInfo.Facepics faceInfo) {
        return sendData(device, jsonApi -> onSendModifyFaceUnlockInfoRequestSource(faceInfo, device, jsonApi));
    }

    public Observable<Integer> modifyRFIDInfo(QvDevice device, QvDeviceRFIDListInfo.RFID rfidInfo) {
        return sendData(device, jsonApi -> onSendModifyRFIDInfoRequestSource(rfidInfo, device, jsonApi));
    }

    public Observable<Integer> modifyRingtoneInfo(QvDevice device, String ringId, String name) {
        return sendData(device, jsonApi -> onSendModifyRingtoneInfoRequestSource(ringId, name, device, jsonApi));
    }

    public Observable<Integer> modifySIPParamInfo(QvDevice device, QvDeviceCreateSIPParamInfo updateSipInfo) {
        return sendData(device, jsonApi -> onSendModifySIPParamInfoRequestSource(updateSipInfo, device, jsonApi));
    }

    public Observable<Integer> modifySmartSwitchName(QvDevice device, QvDeviceModifySmartSwitchName modifySmartSwitchName) {
        return sendData(device, jsonApi -> onSendModifySmartSwitchNameRequestSource(device, modifySmartSwitchName, jsonApi));
    }

    public Observable<Integer> modifyUnlockQrCodeName(QvDevice device, QvDeviceModifyUnlockQrCodeName modifyQrCodeName) {
        return sendData(device, jsonApi -> onSendModifyUnlockQrCodeNameRequestSource(device, modifyQrCodeName, jsonApi));
    }

    public Observable<Integer> modifyVoiceInfoName(QvDevice device, List<QvDeviceVoiceInfo.File> fileNameList) {
        return sendData(device, jsonApi -> onSendModifyVoiceInfoNameRequestSource(fileNameList, device, jsonApi));
    }

    public Observable<Integer> ptzReSet(QvDevice device, int channel) {
        return sendData(device, jsonApi -> onSendPtzReSetRequestSource(device, channel, jsonApi));
    }

    /**
     * The object detection, video surveillance and AI event setters use sendDataJson, so a
     * non-zero device error is emitted as a value and not as an error.
     */
    public Observable<Integer> setObjectDetection(QvDevice device, DeviceObjectDetectionContent content) {
        return sendDataJson(device, api -> lambdaSetObjectDetection(device, content, api));
    }

    public Observable<Integer> setObjectDetectionCopy(QvDevice device, DeviceObjectDetectionContent content) {
        return sendDataJson(device, api -> lambdaSetObjectDetectionCopy(device, content, api));
    }

    public Observable<Integer> setVideoSurveillance(QvDevice device, DeviceVideoSurveillanceContent content) {
        return sendDataJson(device, api -> lambdaSetVideoSurveillance(device, content, api));
    }

    public Observable<Integer> setVideoSurveillanceCopy(QvDevice device, DeviceVideoSurveillanceContent content) {
        return sendDataJson(device, api -> lambdaSetVideoSurveillanceCopy(device, content, api));
    }

    public Observable<Integer> setAiEvent(QvDevice device, DeviceAiEventContent content) {
        return sendDataJson(device, api -> setAiEventRequest(device, content, api));
    }

    public Observable<Integer> setEventCopyTo(QvDevice device, DeviceAiEventContent content) {
        return sendDataJson(device, api -> lambdaSetEventCopyTo(device, content, api));
    }

    /**
     * Wraps the caller's content under broadcast_priority before sending; the result follows the
     * value-returning path.
     */
    public Observable<Integer> setBroadCastPriority(QvDevice device, SetDeviceBroadCastPriorityContent content) {
        SetDeviceBroadCastPriorityRequest request = new SetDeviceBroadCastPriorityRequest();
        request.setBroadcast_priority(content);
        return sendDataJson(device, api -> setBroadCastPriorityRequestSource(device, request, api));
    }

    //新mqtt 相关配置
    public Observable<Integer> setDeviceNetworkMqttInfo(QvDevice device, DeviceNetworkMqttInfoResp.Network networkMqttInfo) {
        // Only the mqtt part of the network info that getDeviceNetworkMqttInfo read is sent back.
        SetNetworkMqttContent content = new SetNetworkMqttContent();
        content.setMqtt(networkMqttInfo.mqtt);
        return sendDataJson(device, api -> lambdaSetDeviceNetworkMqttInfo(device, content, api));
    }

    public Observable<Integer> setDeviceNetworkSipInfo(QvDevice device, SetNetworkSipContent content) {
        return sendDataJson(device, api -> lambdaSetDeviceNetworkSipInfo(device, content, api));
    }

    //设置 dot1x 信息
    public Observable<Integer> setDeviceNetworkDot1xInfo(QvDevice device, DeviceNetworkDot1xContent content) {
        // The dot1x content is sent unchanged; a device error comes back as a value.
        return sendDataJson(device, api -> lambdaSetDeviceNetworkDot1xInfo(device, content, api));
    }

    public Observable<Integer> setAudioConfig(QvDevice device, int channelNum, SetAudioConfigContent content) {
        // Writes channelNum into the caller's content object before sending, so that object stays
        // changed even if the request fails.
        content.channelnum = channelNum;
        return sendData(device, api -> setAudioConfigRequestSource(device, content, api));
    }

    public Observable<Integer> setIotDeviceCallConfig(QvDevice device, String type) {
        SetIotCallConfigStateContent content = new SetIotCallConfigStateContent();
        // The type string goes into the state field of SetIotCallConfigStateContent.
        content.state = type;
        return sendData(device, api -> lambdaSetIotDeviceCallConfig(device, content, api));
    }

    public Observable<Integer> setHdrConfig(QvDevice device, int hdrState) {
        SetHdrConfigStateContent content = new SetHdrConfigStateContent();
        // The HDR state integer goes into SetHdrConfigStateContent.state.
        content.state = hdrState;
        return sendData(device, api -> lambdaSetHdrConfig(device, content, api));
    }

    public Observable<Integer> setAutoRebootConfig(QvDevice device, int reboothour, String rebootday) {
        // Hour and day go into SetAutoRebootContent for "set.system.automaintenance".
        SetAutoRebootContent content = new SetAutoRebootContent();
        content.setRebootday(rebootday);
        content.setReboothour(reboothour);
        return sendData(device, api -> setAutoRebootConfigRequestSource(device, content, api));
    }

    public Observable<Integer> setThirdPushConfigInfo(QvDevice device, QvAlarmQueryThirdPushInfo info) {
        return sendData(device, api -> lambdaSetThirdPushConfigInfo(device, info, api));
    }

    public Observable<Integer> setOnvifPwd(QvDevice device, String password) {
        return sendData(device, api -> lambdaSetOnvifPwd(device, password, api));
    }

    public Observable<Integer> setDeviceNightVision(QvDevice device, DeviceNightVisionContent nightVisionContent) {
        return sendData(device, api -> lambdaSetDeviceNightVision(device, nightVisionContent, api));
    }

    public Observable<Integer> setDevicePrivacyMode(QvDevice device, DevicePrivacyModeContent content) {
        return sendData(device, api -> lambdaSetDevicePrivacyMode(device, content, api));
    }

    public Observable<Integer> smartSwitchControl(QvDevice device, QvDeviceSmartSwitchControl smartSwitchControl) {
        return sendData(device, api -> lambdaSmartSwitchControl(device, smartSwitchControl, api));
    }

    public Observable<Integer> setInfraredLight(QvDevice device, int laserui) {
        return sendData(device, api -> lambdaSetInfraredLight(device, laserui, api));
    }

    public Observable<Integer> setBabysitterState(QvDevice device, QvBabysitterState state) {
        return sendData(device, api -> setBabysitterStateRequestSource(device, state, api));
    }

    public Observable<Integer> setLightStatus(QvDevice device, int status) {
        return sendData(device, api -> lambdaSetLightStatus(device, status, api));
    }

    public Observable<Integer> setSmartRelayStatus(QvDevice device, String relayID, int status) {
        return sendData(device, api -> lambdaSetSmartRelayStatus(device, relayID, status, api));
    }

    /**
     * Statuses are turned into "on", "off" or "auto" text by createSetSmartLightContent before
     * sending.
     */
    public Observable<Integer> setSmartLightInfo(QvDevice device, List<QvSmartLightInfo> infos) {
        return sendData(device, api -> lambdaSetSmartLightInfo(infos, device, api));
    }

    /**
     * Only the volume channels present in info are sent.
     */
    public Observable<Integer> setVolumeInfo(QvDevice device, QvDeviceVolumeInfo info) {
        return sendData(device, api -> lambdaSetVolumeInfo(info, device, api));
    }

    public Observable<Integer> setAlarmConfig(QvDevice device, QvAlarmConfig config) {
        return sendData(device, api -> setAlarmConfigRequest(device, config, api));
    }

    public Observable<Integer> setIAlarmConfig(QvDevice device, QvAlarmConfig config) {
        return sendData(device, api -> lambdaSetIAlarmConfig(device, config, api));
    }

    /**
     * type 0 or 1 selects "auto" or "manul"; value is the voice number.
     */
    public Observable<Integer> setVoiceInfo(QvDevice device, int type, int value) {
        return sendData(device, api -> lambdaSetVoiceInfo(type, value, device, api));
    }

    public Observable<Integer> setEnhancePtzRangeState(QvDevice device, QvEnhancePtzRangeState state) {
        return sendData(device, api -> lambdaSetEnhancePtzRangeState(device, state, api));
    }

    public Observable<Integer> setPrivatePassword(QvDevice device, String newPwd, String oldPwd) {
        return sendData(device, api -> lambdaSetPrivatePassword(device, newPwd, oldPwd, api));
    }

    public Observable<Integer> setPIRConfig(QvDevice device, QvDevicePIRConfigInfo info) {
        return sendData(device, api -> lambdaSetPIRConfig(device, info, api));
    }

    public Observable<Integer> setFpsEx(QvDevice device, int fps) {
        return sendData(device, api -> lambdaSetFpsEx(device, fps, api));
    }

    /**
     * Uses the alarm request builder. The reply's top-level error is emitted as the value whether
     * zero or not, so callers must check it.
     */
    public Observable<Integer> setAlarmDisarmInfo(QvDevice device, SetAlarmDisarmRequest request) {
        return sendDataJson(device, new SendCallbackJson<QvCommonNoBodyJsonResp, Integer>() {
            @Override
            public ObservableSource<QvCommonNoBodyJsonResp> onSend(DeviceJsonApi mApi) {
                return mApi.setAlarmDisarmInfo(DeviceJsonRequestHelp.initRequestAlarm(device, "s.alm.disarm", request));
            }

            @Override
            public Integer onRespond(QvCommonNoBodyJsonResp qvCommonJsonResp) {
                return qvCommonJsonResp.error;
            }
        });
    }

    /**
     * Returns the whole parsed disarm reply.
     */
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
                return disarmSwitchResp;
            }
        });
    }

    /**
     * Work mode and disarm phone go through setSetAlarmStatusRequest. Error 0 emits QvResult(0).
     * Another code with content emits QvResult(error, info) carrying the NC and NO values, so the
     * caller gets both the code and the state; without content, the code goes to
     * EmitterUtils.onError.
     */
    public Observable<QvResult<QvAlarmStatusInfo>> setAlarmStatus(QvDevice device, int workMode, String disarmPhone) {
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

    /**
     * The two DTMF codes are sent inside the bean that getDTMFInfo reads.
     */
    public Observable<Integer> setDTMFInfo(QvDevice device, String dtmf1, String dtmf2) {
        return sendData(device, api -> setDTMFInfoRequestSource(device, dtmf1, dtmf2, api));
    }

    public Observable<Integer> setSIPParamEnable(QvDevice device, String param, boolean enable) {
        return sendData(device, api -> lambdaSetSIPParamEnable(device, param, enable, api));
    }

    public Observable<Integer> setSIPParamMaster(QvDevice device, String param, boolean master) {
        return sendData(device, api -> lambdaSetSIPParamMaster(device, param, master, api));
    }

    public Observable<Integer> setDeviceTipSound(QvDevice device, int type) {
        return sendData(device, api -> lambdaSetDeviceTipSound(device, type, api));
    }

    public Observable<Integer> setNameplate(QvDevice device, String nameplate) {
        return sendData(device, api -> lambdaSetNameplate(device, nameplate, api));
    }

    public Observable<Integer> setDeviceCallTime(QvDevice device, int start, int end) {
        return sendData(device, api -> setDeviceCallTimeRequest(start, end, device, api));
    }

    /**
     * The SDK setting is converted by DeviceJsonRequestHelp.setDeviceAutoUnlockContent inside the
     * request helper.
     */
    public Observable<Integer> setDeviceAutoUnlockInfo(QvDevice device, QvDeviceAutoUnlockSettingInfo info) {
        return sendData(device, api -> setDeviceAutoUnlockInfoRequestSource(device, info, api));
    }

    public Observable<Integer> updateOnvifDevice(QvDevice device, QvOnvifDeviceInfo info) {
        return sendData(device, api -> lambdaUpdateOnvifDevice(device, info, api));
    }

    /**
     * Passwords are encrypted with the device umid inside lambdaUpdateDeviceTempPwdUnlockInfo.
     */
    public Observable<Integer> updateDeviceTempPwdUnlockInfo(QvDevice device, List<QvDeviceUpdateTempPwdUnlockInfo> infos) {
        return sendData(device, api -> lambdaUpdateDeviceTempPwdUnlockInfo(infos, device, api));
    }

    /**
     * Three steps: serialize the face parameters to JSON on the io scheduler, post that JSON
     * together with the picture file, then map the reply to the picture id or an SDK error code. A
     * failure in any step ends the chain before the next starts.
     */
    public Observable<String> uploadFaceUnlockFile(QvDevice device, String faceUri, String facePath, QvDeviceCreateUnlockFaceInfo info, String fileName, File file) {
        return getFaceParam(faceUri, facePath, info)
                .flatMap(dataBean -> lambdaUploadFaceUnlockFileRequest(device, file, fileName, dataBean))
                .flatMap(upLoadRespond -> lambdaUploadFaceUnlockFileResult((QvBaseJsonRespond) upLoadRespond));
    }

    /**
     * Sends each lock's id, name and current time value; min and max are not sent.
     */
    public Observable<Integer> setLockInfo(QvDevice device, List<QvDeviceLockInfo> infos) {
        return sendData(device, api -> lambdaSetLockInfo(infos, device, api));
    }

    /**
     * Registers the ringtone with "set.custom.ring" to get a ring id, uploads the file with that
     * id, and emits the id on success. ringFileName is both the third request field of the first
     * step and the multipart part name of the upload.
     */
    public Observable<String> uploadRingtoneFile(QvDevice device, Integer ringId,  String ringName,String ringFileName,File file) {
       return getRingtoneUploadParam(device, ringId, ringName, ringFileName)
               .flatMap(dataBean -> lambdaUploadRingtoneFileRequest(device, file, ringFileName, dataBean))
               .flatMap(upLoadRespond -> lambdaUploadRingtoneFileResult((Pair) upLoadRespond));
    }

    public Observable<Integer> setSubDeviceName(QvDevice device, String deviceName, String type) {
        return sendData(device, api -> lambdaSetSubDeviceName(deviceName, type, device, api));
    }

    public Observable<Integer> setDeviceWorkMode(QvDevice device, DeviceWorkModeContent workModeContent) {
        return sendData(device, api -> lambdaSetDeviceWorkMode(device, workModeContent, api));
    }

    /**
     * Both integers go into QvAudioRecordEnableInfo in the order given.
     */
    public Observable<Integer> setAudioRecording(QvDevice device, int lineState, int audioRecording) {
        return sendData(device, api -> setAudioRecordingRequestSource(device, lineState, audioRecording, api));
    }

    //门口机
    public Observable<Integer> updateDnakeUserManage(QvDevice device, DnakeDeviceUserManageContent.User user){
        // The user bean is sent with "update.dnake.user.manage"; success emits 0.
        return sendData(device,api->lambdaUpdateDnakeUserManage(device, user, api));
    }

    /**
     * Sends "get.dnake.card.number" through the success-only path, so only 0 or an error code
     * comes back, unlike getDnakeUserCard, which returns the content.
     */
    public Observable<Integer> stopDnakeUserCard(QvDevice device,DnakeDeviceUserCardContent dnakeDeviceUserCardContent){
        return sendData(device,api->lambdaStopDnakeUserCard(device, dnakeDeviceUserCardContent, api));
    }

    /**
     * The media encryption bean is sent unchanged with "set.device.mediaencrypt".
     */
    public Observable<Integer> setVideoEncryptionInfo(QvDevice device, DeviceMediaEncryptContent content) {
        return sendData(device,api->lambdaSetVideoEncryptionInfo(device, content, api));
    }

    /**
     * The mode is wrapped in QvNetWorkMode; success emits 0.
     */
    public Observable<Integer> setNetWorkMode(QvDevice device, int networkMode) {
        return sendData(device, api -> lambdaSetNetWorkMode(device, networkMode, api));
    }
}
