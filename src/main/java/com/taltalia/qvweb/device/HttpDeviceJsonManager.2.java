package com.taltalia.qvweb.device;

import com.google.gson.Gson;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvweb.device.api.DeviceJsonApi;
import com.taltalia.qvweb.device.bean.json.request.AddDeviceBroadcastInfoContent;
import com.taltalia.qvweb.device.bean.json.request.CreateFaceUploadInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.CreateRFIDContentReq;
import com.taltalia.qvweb.device.bean.json.request.CreateSIPParamContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeviceAiEventContent;
import com.taltalia.qvweb.device.bean.json.request.ModifyFaceUnlockInfoContentReq;
import com.taltalia.qvweb.device.bean.json.request.ModifyRingtoneContentReq;
import com.taltalia.qvweb.device.bean.json.request.ModifyVoiceInfoNameContent;
import com.taltalia.qvweb.device.bean.json.request.QvBaseJsonRequest;
import com.taltalia.qvweb.device.bean.json.request.RingtoneUploadContentReq;
import com.taltalia.qvweb.device.bean.json.request.SetAudioConfigContent;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceBroadCastPriorityRequest;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceCallTimeContentReq;
import com.taltalia.qvweb.device.bean.json.respond.GetBabysitterState;
import com.taltalia.qvweb.device.bean.json.respond.GetDTMFInfoContentResp;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonJsonResp;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonNoBodyJsonResp;
import com.taltalia.qvweb.device.bean.json.respond.RingtoneUploadContentResp;
import com.taltalia.qvweb.device.bean.json.respond.SetAutoRebootContent;
import com.taltalia.qvweb.device.entity.QvAudioRecordEnableInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockFaceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSIPParamListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvPtzResetInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds device JSON requests and turns their responses into Observables. Most helpers report a
 * missing body as error -1 and a nonzero body error code as an error carrying that code.
 */
public class HttpDeviceJsonManager extends HttpBaseManager {

    /**
     * The body error code is checked before the callback runs. onRespond maps the content to
     * exactly one value, and the helper then emits it and completes.
     */
    private interface SendCallback<T, R> {
        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi deviceApi);
        R onRespond(T bodyResp);
    }

    /**
     * Called only after the error code is 0. The callback gets the emitter and must end the stream
     * itself.
     */
    private interface SendCallback2<T, R> {
        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi deviceApi);
        void onRespond(ObservableEmitter<R> emitter, T bodyResp);
    }

    /**
     * Called for any body that is present, whatever its error code.
     */
    private interface SendCallback3<T, R> {
        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi deviceApi);
        void onRespondBody(ObservableEmitter<QvResult<R>> emitter, QvBaseJsonRespond.BodyBean<T> bodyResp);
    }

    /**
     * For responses without a body envelope. The whole parsed object is handed to the callback.
     */
    private interface SendCallbackJson<T, R> {
        ObservableSource<T> onSend(DeviceJsonApi deviceApi);
        R onRespond(T bodyResp);
    }

    private static String buildAudioFileUrl(QvDevice device, QvDeviceVoiceInfo.File file, String splitStr) throws Exception {
        return SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":" + device.getCgiPort()
                + "/tdkfile/audio" + "/" + splitStr + "/" + file.getId();
    }

    // Serializes the face upload request body to JSON and emits it
    private static void emitFaceParam(String uploadParam1, String uploadParam2, QvDeviceCreateUnlockFaceInfo info,
            ObservableEmitter emitter) throws Exception {
        QvBaseJsonRequest.BodyBean<CreateFaceUploadInfoContentReq> createFaceUploadInfoContent = DeviceJsonRequestHelp.getCreateFaceUploadInfoContent("set.facepic.create",
                uploadParam1, uploadParam2, info);
        String json = new Gson().toJson(createFaceUploadInfoContent);
        LogUtil.i("getFaceParam:\n" + json);
        // Exactly one JSON string is emitted before completion.
        emitter.onNext(json);
        emitter.onComplete();
    }

    /**
     * Same layout as the audio URL, with an extra occur-type segment from the record type.
     * Example: "<CGI_PROTOCOL>://ip:port/tdkfile/video/<splitStr>/<occurType>/<fileName>".
     */
    private static String buildRecordFileUrl(QvDevice device, QvMediaFile recordFile, String splitStr) throws Exception {
        return SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":" + device.getCgiPort()
                + "/tdkfile/video" + "/" + splitStr + "/" + CgiUtils.toCgiOccurType(recordFile.getRecordType()) + "/" + recordFile.getFileName();
    }

    private static ObservableSource onUploadRingtoneRequestSource(QvDevice device, Integer ringid, String ringName, String ringBuff, DeviceJsonApi deviceJsonApi) throws Exception {
        return deviceJsonApi.getUploadRingtoneId(DeviceJsonRequestHelp.initRequest(device, "set.custom.ring", new RingtoneUploadContentReq(ringid, ringName, ringBuff)));
    }

    // Maps device error codes -2, -3 and -4 of the ringtone upload to SDK error codes
    private static void emitRingtoneUploadRespond(QvBaseJsonRespond respond, ObservableEmitter emitter) throws Exception {
        if(respond.getBody() == null) {
            LogUtil.e("body is null!");
            EmitterUtils.onError(emitter, -1);
            return;
        }
        // The specific codes must be checked before the generic nonzero test below. If that test
        // came first, -2, -3 and -4 would reach callers unmapped.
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
        // A zero error code with no content is still treated as failure -1, because the ring id
        // can only come from content.
        if (respond.getBody().getContent() == null) {
            EmitterUtils.onError(emitter, -1);
            return;
        }
        // The unchecked cast relies on the API method returning a body whose content is
        // RingtoneUploadContentResp. A mismatch throws here, and Observable.create turns that into
        // onError.
        RingtoneUploadContentResp ringtoneUploadContentResp = (RingtoneUploadContentResp) respond.getBody().getContent();
        emitter.onNext(ringtoneUploadContentResp.getRingid());
        emitter.onComplete();
    }

    private static ObservableSource wrapRingtoneUploadRespond(QvBaseJsonRespond respond) throws Exception {
        // Observable.create defers the mapping until subscription. An exception thrown inside the
        // lambda is delivered as onError rather than thrown to the caller.
        return Observable.create(emitter -> emitRingtoneUploadRespond(respond, emitter));
    }

    private static ObservableSource onSendDeviceLoginRequestSource(QvDevice device, String moduleName, int callFlag, DeviceJsonApi api) {
        return api.loginDevice(DeviceJsonRequestHelp.loginDevice(device, moduleName, callFlag));
    }

    private static ObservableSource onSendDeviceLogoutRequestSource(QvDevice device, String moduleName, int callFlag, DeviceJsonApi api) {
        return api.logoutDevice(DeviceJsonRequestHelp.logoutDevice(device, moduleName, callFlag));
    }

    private static ObservableSource onSendModifyBroadCastInfoSource(QvDevice device, AddDeviceBroadcastInfoContent addDeviceBroadcastInfoContent, DeviceJsonApi api) {
        return api.modifyBroadCastInfo(DeviceJsonRequestHelp.initRequest(device,"set.scheduledbroadcast.update"
                ,addDeviceBroadcastInfoContent));
    }

    private static ObservableSource onSendModifyDeviceRoomLightNameRequestSource(QvDevice device, List channels, DeviceJsonApi deviceJsonApi) {
        return deviceJsonApi.modifyDeviceRoomLightName(DeviceJsonRequestHelp.setModifyDeviceRoomLightNameRequest(device, channels));
    }

    private static ObservableSource onSendModifyDeviceRoomNameRequestSource(QvDevice device, List channels,DeviceJsonApi deviceJsonApi) {
        return deviceJsonApi.modifyDeviceRoomName(DeviceJsonRequestHelp.setModifyDeviceRoomNameRequest(device, channels));
    }

    /**
     * Only picid, name, times, and channel and lock numbers and names are copied. A null channel
     * or lock list throws NullPointerException from the for-each. An empty list sends an empty
     * array.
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
     * Each channel carries only its name and number. rfid.getChannels() must not be null, or the
     * loop throws.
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

    private static ObservableSource onSendModifyRingtoneInfoRequestSource(String ringId, String oldName, QvDevice device, DeviceJsonApi api) {
        return api.modifyRingtoneInfo(DeviceJsonRequestHelp.initRequest(device,"set.custom.ringset"
                ,new ModifyRingtoneContentReq(ringId,oldName)));
    }

    private static ObservableSource onSendModifySIPParamInfoRequestSource(QvDeviceCreateSIPParamInfo info, QvDevice device, DeviceJsonApi deviceJsonApi) {
        // getServer() must not be null, since every field is read from it. getSips() must not be
        // null either.
        CreateSIPParamContentReq.Server server = new CreateSIPParamContentReq.Server(info.getServer().getRemark(),
                info.getServer().getIp(), info.getServer().getPort(), info.getServer().getProtocol(),
                info.getServer().getAccount(), info.getServer().getPassword());
        List<CreateSIPParamContentReq.Sip> list = new ArrayList<>();
        for(QvDeviceSIPParamListInfo.Server.Sip sip: info.getSips()) {
            list.add(new CreateSIPParamContentReq.Sip(sip.getName(), sip.getAccount(), sip.getIp()));
        }
        // When no DTMF info is set, null is passed and no DTMF object is built.
        CreateSIPParamContentReq.Dtmf dtmf = null;
        if(info.getDtmf() != null) {
            dtmf = new CreateSIPParamContentReq.Dtmf(info.getDtmf().getLock1(), info.getDtmf().getLock2());
        }
        return deviceJsonApi.modifyDeviceSIPParamInfo(DeviceJsonRequestHelp.initRequest(device,"set.sip.modify"
                        ,new CreateSIPParamContentReq(info.getId(), info.getMode(), server, list, dtmf)));
    }

    private static ObservableSource onSendModifySmartSwitchNameRequestSource(QvDevice device, QvDeviceModifySmartSwitchName modifySmartSwitchName, DeviceJsonApi deviceJsonApi) {
        return deviceJsonApi.modifySmartSwitchName(DeviceJsonRequestHelp.modifySmartSwitchName(device, modifySmartSwitchName));
    }

    private static ObservableSource onSendModifyUnlockQrCodeNameRequestSource(QvDevice device, QvDeviceModifyUnlockQrCodeName modifyUnlockQrCodeName,DeviceJsonApi deviceJsonApi) {
        return deviceJsonApi.modifyUnlockQrCodeName(DeviceJsonRequestHelp.setModifyUnlockQrCodeNameRequest(device, modifyUnlockQrCodeName));
    }

    private static ObservableSource onSendModifyVoiceInfoNameRequestSource(List<QvDeviceVoiceInfo.File> choosedFile, QvDevice device,DeviceJsonApi deviceJsonApi) {
        ModifyVoiceInfoNameContent modifyVoiceInfoNameContent = new ModifyVoiceInfoNameContent();
        // The list is presized to the selection size. One entry is sent per chosen file, in
        // selection order.
        List<ModifyVoiceInfoNameContent.FilelistBean> filelist = new ArrayList<>(choosedFile.size());
        for (QvDeviceVoiceInfo.File file : choosedFile) {
            // The file id is converted to Integer for the request body.
            filelist.add(new ModifyVoiceInfoNameContent.FilelistBean(Integer.valueOf(file.getId()), file.getName()));
        }
        modifyVoiceInfoNameContent.setFilelist(filelist);

        return deviceJsonApi.modifyVoiceInfoName(DeviceJsonRequestHelp.initRequest(device, "set.voice.message.name", modifyVoiceInfoNameContent));
    }

    private static ObservableSource onSendPtzReSetRequestSource(QvDevice device, int channelId, DeviceJsonApi deviceJsonApi) {
        return deviceJsonApi.ptzReSet(DeviceJsonRequestHelp.initRequest(device,"set.ptz.reset",new QvPtzResetInfo(channelId)));
    }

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
        // The error code is always 0 at this point, because nonzero codes returned above.
        // Subscribers therefore receive 0 on success.
        emitter.onNext(respond.getBody().getError());
        emitter.onComplete();
    }

    private static ObservableSource wrapSendDataResp(QvCommonJsonResp respond) throws Exception {
        return Observable.create(emitter -> emitSendDataResp(respond, emitter));
    }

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
        // Content may be null, and it is passed to the callback as is. RxJava 2 rejects a null
        // item, so a null result from onRespond ends the stream with a NullPointerException error.
        emitter.onNext(callback.onRespond(respond.getBody().getContent()));
        emitter.onComplete();
    }

    private static ObservableSource wrapSendDataBody(SendCallback callback, QvBaseJsonRespond respond) throws Exception {
        return Observable.create(emitter -> emitSendDataBody(respond, callback, emitter));
    }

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
        // Unlike emitSendDataBody, this never calls onComplete. The callback owns termination and
        // may emit zero, one or several items before ending the stream.
        callback.onRespond(emitter, respond.getBody().getContent());
    }

    private static ObservableSource wrapSendDataEmitter(SendCallback2 callback, QvBaseJsonRespond respond) throws Exception {
        return Observable.create(emitter -> emitSendDataEmitter(respond, callback, emitter));
    }

    // The callback receives the whole body, including its error code
    private static void emitSendDataBodyEmitter(QvBaseJsonRespond respond, SendCallback3 callback, ObservableEmitter emitter) throws Exception {
        // This path does not check the error code. The callback receives failed bodies too, so it
        // must check getError() itself and end the emitter on every branch.
        if(respond.getBody() == null) {
            LogUtil.e("body is null!");
            EmitterUtils.onError(emitter, -1);
            return;
        }
        // Nothing here completes the emitter. If onRespondBody neither emits a terminal event nor
        // errors, the subscriber waits forever.
        callback.onRespondBody(emitter, respond.getBody());
    }

    private static ObservableSource wrapSendDataBodyEmitter(SendCallback3 callback, QvBaseJsonRespond respond) throws Exception {
        return Observable.create(emitter -> emitSendDataBodyEmitter(respond, callback, emitter));
    }

    private static void emitSendDataJsonResp(QvCommonNoBodyJsonResp jsonResp, ObservableEmitter emitter) throws Exception {
        if(jsonResp == null) {
            LogUtil.e("body is null!");
            EmitterUtils.onError(emitter, -1);
            return;
        }
        // A nonzero device error code is delivered through onNext, not onError. Only a null
        // response fails the stream, so callers must check the emitted value.
        emitter.onNext(jsonResp.error);
        emitter.onComplete();
    }

    private static ObservableSource wrapSendDataJsonResp(QvCommonNoBodyJsonResp jsonResp) throws Exception {
        return Observable.create(emitter -> emitSendDataJsonResp(jsonResp, emitter));
    }

    private static void emitSendDataJsonObject(Object respond, SendCallbackJson callback, ObservableEmitter emitter) throws Exception {
        // Only null is rejected here. No error code is inspected, and the callback gets the raw
        // response object.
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

    private static ObservableSource setAiEventRequest(QvDevice device, DeviceAiEventContent deviceAiEventContent, DeviceJsonApi deviceJsonApi) {
        return deviceJsonApi.setAiEvent(DeviceJsonRequestHelp.initRequest(device, "set.aievent", deviceAiEventContent));
    }

    private static ObservableSource setAlarmConfigRequest(QvDevice device, QvAlarmConfig config, DeviceJsonApi deviceJsonApi) {
        return deviceJsonApi.setAlarmConfig(DeviceJsonRequestHelp.initRequest(device, "set.alarm.detailInfo",
                QvDeviceTypeConverter.getSetAlarmConfigContent(config)));
    }

    private static ObservableSource setAudioConfigRequestSource(QvDevice device, SetAudioConfigContent content, DeviceJsonApi deviceJsonApi) {
        return deviceJsonApi.setAudioConfig(DeviceJsonRequestHelp.initRequest(device, "set.audio.config", content));
    }

    private static ObservableSource setAudioRecordingRequestSource(QvDevice device, int channelId, int enabled, DeviceJsonApi deviceJsonApi) {
        return deviceJsonApi.setAudioRecording(DeviceJsonRequestHelp.initRequest(device, "set.audioenable.state", new QvAudioRecordEnableInfo(channelId, enabled)));
    }

    private static ObservableSource setAutoRebootConfigRequestSource(QvDevice device, SetAutoRebootContent content, DeviceJsonApi deviceJsonApi) {
        return deviceJsonApi.setAutoRebootConfig(DeviceJsonRequestHelp.initRequest(device, "set.system.automaintenance", content));
    }

    private static ObservableSource setBabysitterStateRequestSource(QvDevice device, QvBabysitterState babysitterState, DeviceJsonApi deviceJsonApi) {
        // Only the mode is copied into the request content. Other fields of babysitterState are
        // not sent.
        GetBabysitterState getBabysitterState = new GetBabysitterState(babysitterState.getMode());
        return deviceJsonApi.setBabysitterState(DeviceJsonRequestHelp.initRequest(device, "set.babysitter", getBabysitterState));
    }

    private static ObservableSource setBroadCastPriorityRequestSource(QvDevice device, SetDeviceBroadCastPriorityRequest request, DeviceJsonApi deviceJsonApi) {
        return deviceJsonApi.setBroadCastPriority(DeviceJsonRequestHelp.initRequest(device, "set.broadcast.priority", request));
    }

    private static ObservableSource setDTMFInfoRequestSource(QvDevice device, String lock1, String lock2, DeviceJsonApi deviceJsonApi) {
        // The response bean is reused as the request content and carries both lock values.
        return deviceJsonApi.setDTMFInfo(DeviceJsonRequestHelp.initRequest(device, "set.dtmf.info", new GetDTMFInfoContentResp(lock1, lock2)));
    }

    private static ObservableSource setDeviceAutoUnlockInfoRequestSource(QvDevice device,QvDeviceAutoUnlockSettingInfo deviceAutoUnlockInfo,DeviceJsonApi deviceJsonApi) {
        return deviceJsonApi.setDeviceAutoUnlockInfo(DeviceJsonRequestHelp.initRequest(device,"set.auto.unlock",DeviceJsonRequestHelp.setDeviceAutoUnlockContent(deviceAutoUnlockInfo)));
    }

    /**
     * The argument order is channel, timeout, then device. The timeout is wrapped in a Time object
     * inside the content.
     */
    private static ObservableSource setDeviceCallTimeRequest(int channel, int timeout, QvDevice device, DeviceJsonApi deviceJsonApi) {
        return deviceJsonApi.setDeviceCallTime(
                DeviceJsonRequestHelp.initRequest(
                        device,
                        "set.call.time",
                        new SetDeviceCallTimeContentReq(channel, new SetDeviceCallTimeContentReq.Time(timeout))));
    }

}
