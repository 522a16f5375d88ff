package com.taltalia.qvweb.device;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.api.DeviceFileTransApi;
import com.taltalia.qvweb.device.api.DeviceJsonApi;
import com.taltalia.qvweb.device.bean.json.request.AddDeviceBroadcastInfoContent;
import com.taltalia.qvweb.device.bean.json.request.BindChannelDeviceContent;
import com.taltalia.qvweb.device.bean.json.request.CloseDefenseZoneAlarmTriggeredContent;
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
import com.taltalia.qvweb.device.bean.json.request.DeviceLightImmunityContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceDeleteUserContent;
import com.taltalia.qvweb.device.bean.json.request.GetAlarmConfigReqContent;
import com.taltalia.qvweb.device.bean.json.request.SetLightImmunityContent;
import com.taltalia.qvweb.device.bean.json.respond.DnakeDeviceUserManageContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmConfigContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAudioSessionContent;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonJsonResp;
import com.taltalia.qvweb.device.bean.json.respond.QvCommonNoBodyJsonResp;
import com.taltalia.qvweb.device.bean.trans.QvTransCommonResp;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockFaceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSIPParamListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.publico.utils.OkHttpUtil;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class HttpDeviceJsonManager extends HttpBaseManager {

    /**
     * The holder class is loaded only on the first getInstance call, so the instance is created
     * lazily. The JVM's class initialisation makes that creation happen once across threads.
     */
    private static class SingletonHolder {
        private static final HttpDeviceJsonManager instance = new HttpDeviceJsonManager();
    }

    /**
     * The constructor is private, so getInstance is the only way to obtain the manager.
     */
    private HttpDeviceJsonManager() {}

    public static HttpDeviceJsonManager getInstance() {
        return SingletonHolder.instance;
    }

    /**
     * Maps the device light control code to the string the request expects. Null maps to null; 0
     * maps to "on" and 2 to "auto". Every other value, including 1 and negatives, maps to "off".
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

    private interface SSendCallback {
        ObservableSource<QvCommonJsonResp> onSend(DeviceJsonApi deviceJsonApi);
    }

    /**
     * A lambda passed to sendData can only bind to this overload, because SendCallback,
     * SendCallback2 and SendCallback3 each declare two abstract methods and so are not functional
     * interfaces. The other overloads are reached only with anonymous classes.
     */
    private Observable<Integer> sendData(QvDevice device, SSendCallback callback) {
        return RetrofitUtil.getDeviceJsonApi(device)
                .flatMap(callback::onSend)
                .flatMap(resp -> _lambda$sendData$88(resp));

    }

    private interface SendNoBodyCallback {
        ObservableSource<QvCommonNoBodyJsonResp> onSend(DeviceJsonApi deviceJsonApi);
    }

    /**
     * As with sendData, a lambda can only bind to this overload, since SendCallbackJson has two
     * abstract methods. Callers that need a typed body must pass an anonymous SendCallbackJson.
     */
    private Observable<Integer> sendDataJson(QvDevice device, SendNoBodyCallback callback) {
        return RetrofitUtil.getDeviceJsonApi(device)
                .flatMap(callback::onSend)
                .flatMap(resp -> _lambda$sendDataJson$92(resp));

    }

    /**
     * The request sets only the alarm type, leaving channelid unset.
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
     * This matches the single-argument overload but also sets channelid on the request. The
     * converter still receives only indexId, not channelNo.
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
     * Both setDeviceLightImmunity overloads are resolved by the content type. They report success
     * as an Integer through the no-type sendData.
     */
    public Observable<Integer> setDeviceLightImmunity(QvDevice device, DeviceLightImmunityContent content) {
        return sendData(device, deviceJsonApi -> _lambda$setDeviceLightImmunity$109(device, content, deviceJsonApi));
    }

    public Observable<Integer> setDeviceLightImmunity(QvDevice device, SetLightImmunityContent content) {
        return sendData(device, deviceJsonApi -> _lambda$setDeviceLightImmunity$71(device, content, deviceJsonApi));

    }

    private interface SendCallback<T, R> {
        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi deviceJsonApi);

        R onRespond(T body);
    }

    /**
     * Runs the callback's request on the API built for this device. The response is then
     * unwrapped, and onRespond maps the body to R.
     */
    private <T, R> Observable<R> sendData(QvDevice device, SendCallback<T, R> callback) {
        return RetrofitUtil.getDeviceJsonApi(device)
                .flatMap(callback::onSend)
                .flatMap(respond -> _lambda$sendData$90(callback, respond));
    }

    private interface SendCallbackJson<T, R> {
        ObservableSource<T> onSend(DeviceJsonApi deviceJsonApi);

        R onRespond(T body);
    }

    private <T, R> Observable<R> sendDataJson(QvDevice device, SendCallbackJson<T, R> callback) {
        return RetrofitUtil.getDeviceJsonApi(device)
                .flatMap(callback::onSend)
                .flatMap(respond -> _lambda$sendDataJson$94(callback, respond));
    }

    private interface SendCallback2<T, R> {
        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi deviceJsonApi);

        void onRespond(ObservableEmitter<R> emitter, T body);
    }

    /**
     * Unlike SendCallback, onRespond here receives the emitter. It can therefore emit several
     * values or signal an error itself.
     */
    private <T, R> Observable<R> sendData(QvDevice device, SendCallback2<T, R> callback) {
        return RetrofitUtil.getDeviceJsonApi(device)
                .flatMap(callback::onSend)
                .flatMap(respond -> _lambda$sendData$96(callback, respond));
    }

    private interface SendCallback3<T, R> {
        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi deviceJsonApi);

        void onRespondBody(ObservableEmitter<QvResult<R>> emitter, QvBaseJsonRespond.BodyBean<T> body);
    }

    /**
     * onRespondBody receives the whole BodyBean rather than only its content. Results are wrapped
     * in QvResult.
     */
    private <T, R> Observable<QvResult<R>> sendData(QvDevice device, SendCallback3<T, R> callback) {
        return RetrofitUtil.getDeviceJsonApi(device)
                .flatMap(callback::onSend)
                .flatMap(respond -> _lambda$sendData$98(callback, respond));
    }

    /**
     * Returns only the session string from the "get.audio.session" reply; the rest of the content
     * is discarded.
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
     * The work inside create runs on an io thread, and downstream observers are also notified on
     * io. Callers that touch the UI must switch threads themselves.
     */
    private Observable<String> getFaceParam(String faceUri, String path, QvDeviceCreateUnlockFaceInfo qvDeviceCreateUnlockFaceInfo) {

        return Observable.<String>create(emitter -> _lambda$getFaceParam$35(faceUri, path, qvDeviceCreateUnlockFaceInfo, emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io());
    }

    /**
     * The first flatMap sends the upload-parameter request. The second turns the raw
     * QvBaseJsonRespond into the resulting string or an error.
     */
    private Observable<String> getRingtoneUploadParam(QvDevice device, Integer extension, String ringtoneName, String ringtonePath) {
        return RetrofitUtil.getDeviceJsonApi(device)
                .<QvBaseJsonRespond>flatMap(deviceJsonApi -> _lambda$getRingtoneUploadParam$58(device, extension, ringtoneName, ringtonePath, deviceJsonApi))
                .flatMap(respond -> _lambda$getRingtoneUploadParam$60(respond));
    }

    private static ObservableSource _lambda$addBroadCastInfo$76(QvDevice device, AddDeviceBroadcastInfoContent content,
            DeviceJsonApi api) {
        return api.addBroadCastInfo(DeviceJsonRequestHelp.initRequest(device, "set.scheduledbroadcast.add", content));
    }

    private static ObservableSource _lambda$addDnakeUserManage$105(QvDevice device,
            DnakeDeviceUserManageContent.User user, DeviceJsonApi api) {
        return api.addDnakeUserManage(DeviceJsonRequestHelp.initRequest(device, "add.dnake.user.manage", user));
    }

    private static ObservableSource _lambda$addOrDeleteRoom$17(QvDevice device, boolean isAdd, String roomName, int roomId,
            DeviceJsonApi api) {
        return api.addOrDeleteRoom(DeviceJsonRequestHelp.addOrDeleteRoom(device, isAdd, roomName, roomId));
    }

    private static ObservableSource _lambda$addSmartSwitch$15(QvDevice device, int type, DeviceJsonApi api) {
        return api.addSmartSwitch(DeviceJsonRequestHelp.addSmartSwitch(device, type));
    }

    private static ObservableSource _lambda$addVoiceFile$26(QvDevice device, File file, String fileName, String fileInfo)
            throws Exception {
        DeviceFileTransApi api;
        // A failure while building the file API is logged rather than thrown. It then reaches the
        // subscriber as an error Observable whose message is "-10016".
        try {
            api = RetrofitUtil.getFileTransRetrofit(SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":"
                    + device.getCgiPort() + "/", device.isSupportTls()).create(DeviceFileTransApi.class);
        } catch (Exception e) {
            LogUtil.printStackTrace(e);
            api = null;
        }
        if (api == null) {
            LogUtil.e("file api is null!");
            return Observable.error(new Throwable(String.valueOf(-10016)));
        }
        // fileName is passed as both of the first two arguments. The file body and fileInfo are
        // both sent with the multipart/form-data media type.
        MultipartBody.Part part = OkHttpUtil.createFormData(fileName, fileName,
                RequestBody.create(MediaType.parse("multipart/form-data"), file));
        return api.uploadAudioFile(RequestBody.create(MediaType.parse("multipart/form-data"), fileInfo), part);
    }

    /**
     * Only an error of 0 counts as success; it emits 0 and then completes. Any other value is
     * passed to EmitterUtils.onError and nothing is emitted.
     */
    private static void _lambda$addVoiceFile$27(QvTransCommonResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getError() == 0) {
            emitter.onNext(0);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, resp.getError());
        }
    }

    /**
     * A new Observable is created for each upload response, so each subscription re-checks that
     * same response.
     */
    private static ObservableSource _lambda$addVoiceFile$28(QvTransCommonResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$addVoiceFile$27(resp, emitter));
    }

    private static ObservableSource _lambda$bindChannelDevice$64(String channelId, String deviceUid, QvDevice device,
            DeviceJsonApi api) {
        return api.bindChannelDevice(DeviceJsonRequestHelp.initRequest(device, "set.channel.device",
                new BindChannelDeviceContent(channelId, deviceUid)));
    }

    private static ObservableSource _lambda$callElevator$7(QvDevice device, int floor, DeviceJsonApi api) {
        return api.callElevator(DeviceJsonRequestHelp.setCallElevatorRequest(device, floor));
    }

    private static ObservableSource _lambda$closeDefenseZoneAlarmTriggered$99(QvDevice device, String zoneId,
            DeviceJsonApi api) {
        return api.closeDefenseZoneAlarmTriggered(DeviceJsonRequestHelp.initRequest(device,
                "close.zone.alarm.triggered", new CloseDefenseZoneAlarmTriggeredContent(zoneId)));
    }

    /**
     * info.getServer() and info.getSips() are dereferenced without checks and must be non-null, or
     * a NullPointerException is thrown. An empty sips list sends an empty array.
     */
    private static ObservableSource _lambda$createSIPParamInfo$45(QvDeviceCreateSIPParamInfo info, QvDevice device,
            DeviceJsonApi api) {
        CreateSIPParamContentReq.Server server = new CreateSIPParamContentReq.Server(info.getServer().getRemark(),
                info.getServer().getIp(), info.getServer().getPort(), info.getServer().getProtocol(),
                info.getServer().getAccount(), info.getServer().getPassword());
        List<CreateSIPParamContentReq.Sip> sips = new ArrayList<>();
        for (QvDeviceSIPParamListInfo.Server.Sip sip : info.getSips()) {
            sips.add(new CreateSIPParamContentReq.Sip(sip.getName(), sip.getAccount(), sip.getIp()));
        }
        // DTMF is optional. When info has none, null is passed and no lock values are built.
        CreateSIPParamContentReq.Dtmf dtmf = info.getDtmf() != null
                ? new CreateSIPParamContentReq.Dtmf(info.getDtmf().getLock1(), info.getDtmf().getLock2()) : null;
        // The first constructor argument is always null here, and the mode is taken from info.
        return api.createDeviceSIPParamInfo(DeviceJsonRequestHelp.initRequest(device, "set.sip.create",
                new CreateSIPParamContentReq(null, info.getMode(), server, sips, dtmf)));
    }

    private static ObservableSource _lambda$deleteBroadCastInfo$78(QvDevice device,
            AddDeviceBroadcastInfoContent content, DeviceJsonApi api) {
        return api.modifyBroadCastInfo(DeviceJsonRequestHelp.initRequest(device, "set.scheduledbroadcast.delete",
                content));
    }

    /**
     * The raw list is cast to List<String> element by element. A non-String element throws
     * ClassCastException during the loop, before any request is sent. An empty list sends an empty
     * card array.
     */
    private static ObservableSource _lambda$deleteDeviceProxCardUnlockInfo$39(List list, QvDevice device,
            DeviceJsonApi api) {
        List<DeleteDeviceProxCardUnlockContentReq.Card> cards = new ArrayList<>();
        for (String id : (List<String>) list) {
            cards.add(new DeleteDeviceProxCardUnlockContentReq.Card(id));
        }
        return api.deleteProxCardUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "delete.prox.card",
                new DeleteDeviceProxCardUnlockContentReq(cards)));
    }

    /**
     * Same contract as the card delete: the list must be non-null with String elements. Ids are
     * sent in list order.
     */
    private static ObservableSource _lambda$deleteDeviceTempPwdUnlockInfo$38(List list, QvDevice device,
            DeviceJsonApi api) {
        List<DeleteDeviceTempPwdUnlockContentReq.Pwd> pwds = new ArrayList<>();
        for (String id : (List<String>) list) {
            pwds.add(new DeleteDeviceTempPwdUnlockContentReq.Pwd(id));
        }
        return api.deleteTempPwdUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "delete.temp.pwd",
                new DeleteDeviceTempPwdUnlockContentReq(pwds)));
    }

    private static ObservableSource _lambda$deleteDnakeUserManage$107(QvDevice device,
            DnakeDeviceDeleteUserContent content, DeviceJsonApi api) {
        return api.deleteDnakeUserManage(DeviceJsonRequestHelp.initRequest(device, "delete.dnake.user.manage", content));
    }

    /**
     * Each id becomes its own Picids entry, kept in list order. Duplicates are not removed.
     */
    private static ObservableSource _lambda$deleteFaceUnlockInfo$37(List list, QvDevice device, DeviceJsonApi api) {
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
     * The list must be non-null and hold Strings. Each string becomes one FingerPrintId entry.
     */
    private static ObservableSource _lambda$deleteFingerPrintsInfo$53(List list, QvDevice device, DeviceJsonApi api) {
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
     * The list is handed to the request as is, with no per-element conversion.
     */
    private static ObservableSource _lambda$deleteOnvifDevices$42(QvDevice device, List list, DeviceJsonApi api) {
        return api.deleteOnvifDevices(DeviceJsonRequestHelp.initRequest(device, "delete.onvif.device",
                new DeleteOnvifDevicesReq(list)));
    }

    /**
     * The list must be non-null and hold Strings. Each string becomes one CardId entry.
     */
    private static ObservableSource _lambda$deleteRFIDsInfo$52(List list, QvDevice device, DeviceJsonApi api) {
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
     * The list must be non-null and hold Strings. Each string becomes one RingId entry.
     */
    private static ObservableSource _lambda$deleteRingtoneInfo$61(List list, QvDevice device, DeviceJsonApi api) {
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
     * The ids list is passed to DeleteSIPParamContentReq unchanged.
     */
    private static ObservableSource _lambda$deleteSIPParamInfo$49(QvDevice device, List list, DeviceJsonApi api) {
        return api.deleteSIPParamInfo(DeviceJsonRequestHelp.initRequest(device, "set.sip.delete",
                new DeleteSIPParamContentReq(list)));
    }

    private static ObservableSource _lambda$deleteSmartSwitch$16(QvDevice device, int roomId, int switchId, DeviceJsonApi api) {
        return api.deleteSmartSwitch(DeviceJsonRequestHelp.deleteSmartSwitch(device, roomId, switchId));
    }

    private static ObservableSource _lambda$deleteUnlockQrCodes$6(QvDevice device, List list, DeviceJsonApi api) {
        return api.deleteUnlockQrCodes(DeviceJsonRequestHelp.setDeleteUnlockQrCodesRequest(device, list));
    }

    /**
     * The list must be non-null and hold QvDeviceVoiceInfo.File elements. The result list is
     * presized to the input size, with one entry per file.
     */
    private static ObservableSource _lambda$deleteVoiceInfo$24(List list, QvDevice device, DeviceJsonApi api) {
        DeleteVoiceInfoContent content = new DeleteVoiceInfoContent();
        List<DeleteVoiceInfoContent.FilelistBean> files = new ArrayList<>(list.size());
        for (QvDeviceVoiceInfo.File file : (List<QvDeviceVoiceInfo.File>) list) {
            files.add(new DeleteVoiceInfoContent.FilelistBean(Integer.valueOf(file.getId())));
        }
        content.setFilelist(files);
        return api.deleteVoiceInfo(DeviceJsonRequestHelp.initRequest(device, "set.voice.message.clear", content));
    }
}
