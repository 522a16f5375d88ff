package com.taltalia.qvweb.device;
import android.util.Pair;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.api.DeviceFileTransApi;
import com.taltalia.qvweb.device.api.DeviceJsonApi;
import com.taltalia.qvweb.device.bean.json.request.AddDeviceBroadcastInfoContent;
import com.taltalia.qvweb.device.bean.json.request.AddOnvifDeviceReq;
import com.taltalia.qvweb.device.bean.json.request.CreateFingerPrintContentReq;
import com.taltalia.qvweb.device.bean.json.request.CreateRFIDContentReq;
import com.taltalia.qvweb.device.bean.json.request.DeviceAiEventContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceBroadCastInfoContentRequest;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceDeleteUserContent;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceAiEventContent;
import com.taltalia.qvweb.device.bean.json.request.SetSmartLightContent;
import com.taltalia.qvweb.device.bean.json.request.SwitchDeviceHoldOpenContentReq;
import com.taltalia.qvweb.device.bean.json.respond.AddOnvifDeviceContentResp;
import com.taltalia.qvweb.device.bean.json.respond.CreateFingerPrintResultContentResp;
import com.taltalia.qvweb.device.bean.json.respond.CreateProxCardUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.CreateRFIDResultContentResp;
import com.taltalia.qvweb.device.bean.json.respond.CreateTempPwdUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.CreateUnlockQrCodeInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.DnakeDeviceUserManageContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAudioSessionContent;
import com.taltalia.qvweb.device.bean.json.respond.GetSmartLightInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonJsonResp;
import com.taltalia.qvweb.device.bean.json.respond.SwitchDeviceHoldOpenContentResp;
import com.taltalia.qvweb.device.entity.QvDeviceCreateProxCardUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceFingerPrintListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvOnvifDeviceInfo;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;
import com.taltalia.qvweb.publico.utils.OkHttpUtil;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Device command client. Each call pairs a command string such as "set.fp.create" with a request
 * body and maps the device's reply to a plain value, so callers never see the raw response beans.
 */
public class HttpDeviceJsonManager extends HttpBaseManager {
    /**
     * onSend issues the request, whose reply arrives wrapped in QvBaseJsonRespond. onRespond turns
     * the unwrapped content into the caller's result type R.
     */
    private interface SendCallback<T, R> {
        R onRespond(T data);
        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi api);
    }

    /**
     * Same as SendCallback, except that the API returns T directly with no QvBaseJsonRespond
     * wrapper, so onRespond receives the raw reply.
     */
    private interface SendCallbackJson<T, R> {
        ObservableSource<T> onSend(DeviceJsonApi api);
        R onRespond(T data);
    }

    /**
     * onRespond is handed the emitter, so it can reject a reply that is well formed but unusable
     * by emitting an error instead of a value.
     */
    private interface SendCallback2<T, R> {
        void onRespond(ObservableEmitter<R> emitter, T data);
        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi api);
    }

    private static ObservableSource _lambda$uploadRingtoneFile$55(QvDevice device, File file, String fileName, String session)
            throws Exception {
        DeviceFileTransApi fileTransApi;
        // Any failure while building the client is logged and turned into error -10016 on the
        // stream, so the caller gets an onError rather than a thrown exception.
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

        // The file is sent as a multipart part whose form name and file name are both fileName.
        MultipartBody.Part part = OkHttpUtil.createFormData(fileName, fileName, RequestBody.create(MediaType.parse("multipart/form-data"), file));

        // pair the upload response with the session it was sent for
        return Observable.zip(fileTransApi.uploadRingtoneFile(
                RequestBody.create(MediaType.parse("multipart/form-data"), session), part),
                Observable.just(session), Pair::new);
    }

    /**
     * Maps the upload reply to the stream. A missing body gives -1. Device error 0 emits the
     * session and completes. Device error -2 becomes -10049. Any other device error code is passed
     * through unchanged.
     */
    private static void _lambda$uploadRingtoneFile$56(Pair pair, ObservableEmitter emitter) throws Exception {
        QvCommonJsonResp response = (QvCommonJsonResp) pair.first;
        LogUtil.i("upload result :" + response.toString());
        // Checked first because getError() is read from the body in every branch below.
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

    /**
     * Wraps the per-upload result check in its own Observable so it can be used as a flatMap step
     * after the upload.
     */
    private static ObservableSource _lambda$uploadRingtoneFile$57(Pair pair) throws Exception {
        return Observable.create(emitter -> _lambda$uploadRingtoneFile$56(pair, emitter));
    }

    /**
     * Opens an audio session on the device and emits its session id, which later file uploads must
     * carry.
     */
    private Observable<String> setAudioSession(QvDevice device) {
        return sendData(device, new SendCallback2<GetAudioSessionContent, String>() {
            @Override
            public void onRespond(ObservableEmitter<String> emitter, GetAudioSessionContent data) {
                // A fileid of "-1" means the device gave no usable session and is reported as
                // -10027. Any other fileid, including null, emits the session id.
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
     * Uses sendDataJson because this reply is not wrapped in QvBaseJsonRespond. The content is
     * built once per call, not once per subscription.
     */
    public Observable<Integer> addBroadCastInfo(QvDevice device, int channel, DeviceBroadCastInfoContentRequest data) {
        AddDeviceBroadcastInfoContent content = new AddDeviceBroadcastInfoContent();
        content.setChannel(channel);
        content.setScheduled_broadcast(data);

        // The same content object is reused if the returned Observable is subscribed more than
        // once.
        return sendDataJson(device, api -> _lambda$addBroadCastInfo$76(device, content, api));
    }

    public Observable<Integer> addDnakeUserManage(QvDevice device, DnakeDeviceUserManageContent.User user){
        return sendData(device, api -> _lambda$addDnakeUserManage$105(device, user, api));
    }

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

    public Observable<Integer> addOrDeleteRoom(QvDevice device, boolean isAdd, String roomName, int roomId) {
        return sendData(device, api -> _lambda$addOrDeleteRoom$17(device, isAdd, roomName, roomId, api));
    }

    public Observable<Integer> addSmartSwitch(QvDevice device, int channelNums) {
        return sendData(device, api -> _lambda$addSmartSwitch$15(device, channelNums, api));
    }

    /**
     * The order is fixed: the session must be obtained before the upload, because the upload is
     * tagged with that session id. Its reply is then mapped to the Integer result.
     */
    public Observable<Integer> addVoiceFile(QvDevice device, String imeiNums, File file) {
        return setAudioSession(device).flatMap(sessionId -> _lambda$addVoiceFile$26(device, file, imeiNums, sessionId))
                .flatMap(resp -> _lambda$addVoiceFile$28(resp));
    }

    public Observable<Integer> bindChannelDevice(QvDevice device, String accisId, String channelId) {
        return sendData(device, api -> _lambda$bindChannelDevice$64(accisId, channelId, device, api));
    }

    public Observable<Integer> callElevator(QvDevice device, int floor) {
        return sendData(device, api -> _lambda$callElevator$7(device, floor, api));
    }

    public Observable<Integer> closeDefenseZoneAlarmTriggered(QvDevice device, String areaId){
        return sendData(device, api -> _lambda$closeDefenseZoneAlarmTriggered$99(device, areaId, api));
    }

    /**
     * Creates a fingerprint entry on the device and emits the fpid the device assigns.
     */
    public Observable<String> createFingerPrint(QvDevice device, QvDeviceFingerPrintListInfo.FingerPrint fpid) {
        return sendData(device, new SendCallback<CreateFingerPrintResultContentResp, String>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<CreateFingerPrintResultContentResp>> onSend(DeviceJsonApi api) {
                CreateFingerPrintContentReq createFingerPrintContentReq = new CreateFingerPrintContentReq();
                createFingerPrintContentReq.setName(fpid.getName());
                List<CreateFingerPrintContentReq.Channels> channelsList = new ArrayList<>();
                // Each channel is copied into the request's own Channels type. An empty channel
                // list sends an empty array, and a null list throws here when the request is
                // built.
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
     * Creates an RFID card with a validity window from start time to end time and emits the card
     * id the device returns.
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
                // Same channel copy as for fingerprints: an empty list sends no channels, and a
                // null list throws.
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

    public Observable<Integer> createSIPParamInfo(QvDevice device, QvDeviceCreateSIPParamInfo info) {
        return sendData(device, api -> _lambda$createSIPParamInfo$45(info, device, api));
    }

    /**
     * Builds the set-light request body with one LightBean per input entry, in input order. A null
     * list throws, and an empty list gives an empty light array.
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
     * Uses setUnlockQrCodeInfoRequest instead of initRequest because apartment and house go into
     * the request as well as info.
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
     * Converts the device's light list into QvSmartLightInfo entries, keeping list order.
     */
    public List<QvSmartLightInfo> dealWithGetSmartLightInfo(GetSmartLightInfoContent content) {
        // An empty light list returns Collections.emptyList(), which is immutable, so callers must
        // not add to the result. A null light list throws here.
        if (content.getLight().size() < 1) return Collections.emptyList();
        List<QvSmartLightInfo> list = new ArrayList<>(content.getLight().size());
        // Status strings become codes: "on" maps to 0, "off" to 1 and "auto" to 2. A null or
        // unrecognised status also maps to 1, the same code as "off".
        for (GetSmartLightInfoContent.LightBean bean : content.getLight()) {
            //"light":[    {        "code" :"R1CH1",        "status":"off",        "brightness":0,        "duration":0    }]

            list.add(new QvSmartLightInfo(bean.getCode(), bean.getStatus() == null ? 1 : ("on".equals(bean.getStatus()) ? 0 : ("off".equals(bean.getStatus()) ? 1 : ("auto".equals(bean.getStatus()) ? 2 : 1))), bean.getBrightness(), bean.getDuration()));
        }

        return list;
    }

    /**
     * Sends the same AddDeviceBroadcastInfoContent body as addBroadCastInfo; only the send step
     * differs.
     */
    public Observable<Integer> deleteBroadCastInfo(QvDevice device, int channel, DeviceBroadCastInfoContentRequest data) {
        AddDeviceBroadcastInfoContent content = new AddDeviceBroadcastInfoContent();
        content.setChannel(channel);
        content.setScheduled_broadcast(data);

        return sendDataJson(device, api -> _lambda$deleteBroadCastInfo$78(device, content, api));
    }

    public Observable<Integer> deleteDeviceProxCardUnlockInfo(QvDevice device, List<String> deletePairList) {
        return sendData(device, api -> _lambda$deleteDeviceProxCardUnlockInfo$39(deletePairList, device, api));
    }

    public Observable<Integer> deleteDeviceTempPwdUnlockInfo(QvDevice device, List<String> deletePairList) {
        return sendData(device, api -> _lambda$deleteDeviceTempPwdUnlockInfo$38(deletePairList, device, api));
    }

    public Observable<Integer> deleteDnakeUserManage(QvDevice device, DnakeDeviceDeleteUserContent content){
        return sendData(device, api -> _lambda$deleteDnakeUserManage$107(device, content, api));
    }

    public Observable<Integer> deleteFaceUnlockInfo(QvDevice device, List<String> deletePairList) {
        return sendData(device, api -> _lambda$deleteFaceUnlockInfo$37(deletePairList, device, api));
    }

    public Observable<Integer> deleteFingerPrintsInfo(QvDevice device, List<String> delete) {
        return sendData(device, api -> _lambda$deleteFingerPrintsInfo$53(delete, device, api));
    }

    public Observable<Integer> deleteOnvifDevices(QvDevice device, List<String> list) {
        return sendData(device, api -> _lambda$deleteOnvifDevices$42(device, list, api));
    }

    public Observable<Integer> deleteRFIDsInfo(QvDevice device, List<String> deletePairList) {
        return sendData(device, api -> _lambda$deleteRFIDsInfo$52(deletePairList, device, api));
    }

    public Observable<Integer> deleteRingtoneInfo(QvDevice device, List<String> deletePairList) {
        return sendData(device, api -> _lambda$deleteRingtoneInfo$61(deletePairList, device, api));
    }

    public Observable<Integer> deleteSIPParamInfo(QvDevice device, List<String> delete) {
        return sendData(device, api -> _lambda$deleteSIPParamInfo$49(device, delete, api));
    }

    public Observable<Integer> deleteSmartSwitch(QvDevice device, int deviceChannelCount, int type) {
        return sendData(device, api -> _lambda$deleteSmartSwitch$16(device, deviceChannelCount, type, api));
    }

    public Observable<Integer> deleteUnlockQrCodes(QvDevice device, List<String> list) {
        return sendData(device, api -> _lambda$deleteUnlockQrCodes$6(device, list, api));
    }

    public Observable<Integer> deleteVoiceInfo(QvDevice device, List<QvDeviceVoiceInfo.File> deleteFid) {
        return sendData(device, api -> _lambda$deleteVoiceInfo$24(deleteFid, device, api));
    }

    /**
     * Emits the lockstate the device reports after the hold-open request, not the requested state.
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
     * The reply type is returned unchanged. SendCallbackJson is used here only because the reply
     * is not wrapped in QvBaseJsonRespond.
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

}
