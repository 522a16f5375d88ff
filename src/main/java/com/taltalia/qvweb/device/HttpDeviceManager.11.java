package com.taltalia.qvweb.device;

import android.text.TextUtils;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.requset.GetSearchSmartContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceRecordDay;
import com.taltalia.qvweb.device.bean.respond.GetAlarmInputResp;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetAllInfo;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetResp;
import com.taltalia.qvweb.device.bean.respond.GetSearchSmartResp;
import com.taltalia.qvweb.device.bean.respond.GetSmartLightInfoResp;
import com.taltalia.qvweb.device.bean.respond.PanTiltControlStateResp;
import com.taltalia.qvweb.device.bean.respond.RecordSessionRes;
import com.taltalia.qvweb.device.bean.respond.ScreenFlipStateGetRes;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvDevicePanTiltControlState;
import com.taltalia.qvweb.device.entity.QvDeviceScreenFlipState;
import com.taltalia.qvweb.device.entity.QvDeviceSmartLightInfo;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

/**
 * Wraps device HTTP calls: each request is built by DeviceRequestHelp, and each response is turned
 * into Qv entities inside Observable.create. Failures reach the subscriber through
 * EmitterUtils.onError rather than being thrown.
 */
public class HttpDeviceManager extends HttpBaseManager {

    /**
     * 解析预置点信息
     */
    private static void _lambda$getPTZPresetAllInfo$214(GetPTZPresetResp getPTZPresetResp, ObservableEmitter emitter)
            throws Exception {
        // An error of 0 succeeds even with no content or no preset list, and emits an empty list.
        // In that case the guard position and the edit-name flag are never set.
        int error = getPTZPresetResp.getBody().getError();
        List<QvPTZPresetInfo> presetList = new ArrayList<>();
        if (error == 0) {
            GetPTZPresetAllInfo getPTZPresetAllInfo = new GetPTZPresetAllInfo();
            GetPTZPresetResp.Content content = getPTZPresetResp.getBody().getContent();
            if (content != null) {
                GetPTZPresetResp.Presetlist list = content.getPresetList();
                if (list != null) {
                    // A present preset list is assumed to hold a non-null presets collection.
                    List<GetPTZPresetResp.Preset> presets = list.getPresetsList();
                    for (int i = 0; i < presets.size(); i++) {
                        QvPTZPresetInfo presetInfo = new QvPTZPresetInfo();
                        presetInfo.setId(presets.get(i).getPresetId());
                        presetInfo.setName(presets.get(i).getPresetName());
                        presetList.add(presetInfo);
                    }
                }
                getPTZPresetAllInfo.setGuardpositionid(content.getGuardpositionid());
                getPTZPresetAllInfo.setSupporteditpresetname(content.getSupporteditpresetname());
            }
            getPTZPresetAllInfo.setPresetList(presetList);
            emitter.onNext(getPTZPresetAllInfo);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, error);
        }
    }

    private static ObservableSource _lambda$getPTZPresetAllInfo$215(GetPTZPresetResp getPTZPresetResp) throws Exception {
        // Parsing is deferred to subscription, so exceptions thrown while parsing surface as
        // onError.
        return Observable.create(emitter -> _lambda$getPTZPresetAllInfo$214(getPTZPresetResp, emitter));
    }

    private static ObservableSource _lambda$getPTZPresetAllInfo$216(QvDevice device, int channelId, DeviceApi api)
            throws Exception {
        return api.getPTZPreset(DeviceRequestHelp.getPTZPreset(device, channelId));
    }

    /**
     * 解析预置点信息
     */
    private static void _lambda$getPTZPresetAllInfo$217(GetPTZPresetResp getPTZPresetResp, ObservableEmitter emitter)
            throws Exception {
        int error = getPTZPresetResp.getBody().getError();
        List<QvPTZPresetInfo> presetList = new ArrayList<>();
        if (error == 0) {
            GetPTZPresetAllInfo getPTZPresetAllInfo = new GetPTZPresetAllInfo();
            GetPTZPresetResp.Content content = getPTZPresetResp.getBody().getContent();
            if (content != null) {
                GetPTZPresetResp.Presetlist list = content.getPresetList();
                if (list != null) {
                    List<GetPTZPresetResp.Preset> presets = list.getPresetsList();
                    for (int i = 0; i < presets.size(); i++) {
                        QvPTZPresetInfo presetInfo = new QvPTZPresetInfo();
                        presetInfo.setId(presets.get(i).getPresetId());
                        presetInfo.setName(presets.get(i).getPresetName());
                        presetList.add(presetInfo);
                    }
                }
                getPTZPresetAllInfo.setGuardpositionid(content.getGuardpositionid());
                getPTZPresetAllInfo.setSupporteditpresetname(content.getSupporteditpresetname());
            }
            getPTZPresetAllInfo.setPresetList(presetList);
            emitter.onNext(getPTZPresetAllInfo);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, error);
        }
    }

    private static ObservableSource _lambda$getPTZPresetAllInfo$218(GetPTZPresetResp getPTZPresetResp) throws Exception {
        return Observable.create(emitter -> _lambda$getPTZPresetAllInfo$217(getPTZPresetResp, emitter));
    }

    private static ObservableSource _lambda$getPTZState$12(QvDevice device, DeviceApi api) throws Exception {
        return api.getPTZState(DeviceRequestHelp.getPTZ(device));
    }

    private static void _lambda$getPTZState$13(PanTiltControlStateResp panTiltControlStateResp, ObservableEmitter emitter)
            throws Exception {
        if (panTiltControlStateResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, panTiltControlStateResp.getBody().getError());
            return;
        }
        QvDevicePanTiltControlState state = new QvDevicePanTiltControlState();
        PanTiltControlStateResp.Position position = panTiltControlStateResp.getBody().getContent().getPosition();
        state.setPositionX(position.getPositionX().getValue());
        state.setPositionY(position.getPositionY().getValue());
        // 范围格式为 "min,max"
        String[] rangeX = position.getPositionX().getRange().split(",");
        state.setMinX(Integer.parseInt(rangeX[0]));
        state.setMaxX(Integer.parseInt(rangeX[1]));
        String[] rangeY = position.getPositionY().getRange().split(",");
        state.setMinY(Integer.parseInt(rangeY[0]));
        state.setMaxY(Integer.parseInt(rangeY[1]));
        // Step is optional, and when it is absent the state keeps its own default. Position and
        // content are not null-checked, so a missing one throws and ends as onError.
        if (position.getStep() != null) {
            state.setStep(position.getStep());
        }
        emitter.onNext(state);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getPTZState$14(PanTiltControlStateResp panTiltControlStateResp)
            throws Exception {
        return Observable.create(emitter -> _lambda$getPTZState$13(panTiltControlStateResp, emitter));
    }

    private static ObservableSource _lambda$getPTZState$15(QvDevice device, int channelNo, DeviceApi api)
            throws Exception {
        return api.getPTZState(DeviceRequestHelp.getPTZ(device, channelNo));
    }

    /**
     * Same parsing as the no-channel variant. Keep both in step when the range format changes.
     */
    private static void _lambda$getPTZState$16(PanTiltControlStateResp panTiltControlStateResp, ObservableEmitter emitter)
            throws Exception {
        if (panTiltControlStateResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, panTiltControlStateResp.getBody().getError());
            return;
        }
        QvDevicePanTiltControlState state = new QvDevicePanTiltControlState();
        PanTiltControlStateResp.Position position = panTiltControlStateResp.getBody().getContent().getPosition();
        state.setPositionX(position.getPositionX().getValue());
        state.setPositionY(position.getPositionY().getValue());
        // 范围格式为 "min,max"
        String[] rangeX = position.getPositionX().getRange().split(",");
        state.setMinX(Integer.parseInt(rangeX[0]));
        state.setMaxX(Integer.parseInt(rangeX[1]));
        String[] rangeY = position.getPositionY().getRange().split(",");
        state.setMinY(Integer.parseInt(rangeY[0]));
        state.setMaxY(Integer.parseInt(rangeY[1]));
        if (position.getStep() != null) {
            state.setStep(position.getStep());
        }
        emitter.onNext(state);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getPTZState$17(PanTiltControlStateResp panTiltControlStateResp)
            throws Exception {
        return Observable.create(emitter -> _lambda$getPTZState$16(panTiltControlStateResp, emitter));
    }

    private static ObservableSource _lambda$getPlayAlarmAudio$384(QvDevice device, int channelNo, DeviceApi api)
            throws Exception {
        return api.getPlayAlarmAudio(DeviceRequestHelp.getPlayAlarmAudio(device, channelNo));
    }

    private static void _lambda$getPlayAlarmAudio$385(ComRes comRes, ObservableEmitter emitter) throws Exception {
        try {
            // A null response or body is reported as -7. Here non-zero device errors pass through
            // convertCgiError, while the PTZ and flip handlers emit the raw code.
            if (null == comRes || null == comRes.getBody()) {
                EmitterUtils.onError(emitter, -7);
                return;
            }
            if (comRes.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(comRes.getBody().getError()));
                return;
            }
            emitter.onNext(comRes);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource _lambda$getPlayAlarmAudio$386(ComRes comRes) throws Exception {
        return Observable.create(emitter -> _lambda$getPlayAlarmAudio$385(comRes, emitter));
    }

    /**
     * 获取录像报警信息
     */
    private static void _lambda$getRecordAlarmMessage$58(DeviceApi api, QvDevice device, QvSearchParam param,
            ObservableEmitter emitter) throws Exception {
        try {
            // execute() blocks on the subscribing thread. A null body makes byteStream() throw,
            // and the catch below reports that as an error.
            ResponseBody qvResult = api.getRecordAlarmInfo(DeviceRequestHelp.getRecordAlarm(device, param)).execute().body();
            QvSearchMedia qvMedia = new QvSearchMedia();
            // streamType is rewritten on param1, which comes from newInstance, not on the caller's
            // param. An unspecified type of -1 is stored as 1 in the result's search param.
            QvSearchParam param1 = param.newInstance();
            if (param1.streamType == -1)
                param1.setStreamType(1);
            qvMedia.setFileList(new ArrayList<>());
            qvMedia.setSearchParam(param1);

            QvResult<Integer> result = QvDeviceXmlParsing.readRecordList(device, qvMedia, qvResult.byteStream());
            if (result.retSuccess()) {
                emitter.onNext(qvMedia);
                emitter.onComplete();
            }else if (result.getCode() == 101){
                EmitterUtils.onError(emitter, -10036);
            }else if (result.getCode() == -15){
                EmitterUtils.onError(emitter, -10030);
            }else
                EmitterUtils.onError(emitter, result.getCode());
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource _lambda$getRecordAlarmMessage$59(QvDevice device, QvSearchParam param,
            DeviceApi api) throws Exception {
        return Observable.create(emitter -> _lambda$getRecordAlarmMessage$58(api, device, param, emitter));
    }

    // 1.获取session id
    private static ObservableSource _lambda$getRecordMessage$0(QvDevice device, QvSearchParam param, DeviceApi api)
            throws Exception {
        // Step one of the record search: this opens the search session that later pages depend on.
        return api.getRecordSession(DeviceRequestHelp.getRecordSession(device, param));
    }

    /**
     * 获取录像消息
     */
    private void _lambda$getRecordMessage$1(RecordSessionRes recordSessionRes, QvDevice device, QvSearchParam param,
            ObservableEmitter emitter) throws Exception {
        // 判断获取session id是否成功
        if (recordSessionRes.getBody().getError() != 0) {
            // Device error -15 becomes -10030 without going through convertCgiError. The record
            // alarm path maps a parse code of -15 to the same value.
            if (recordSessionRes.getBody().getError()==-15){
                EmitterUtils.onError(emitter, -10030);
                return;
            }
            LogUtil.e(" shen====session id: " + recordSessionRes.getBody().getError());
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(recordSessionRes.getBody().getError()));
            return;
        }
        // Polling uses a fresh api from getDirectDeviceApi rather than the api that opened the
        // session.
        DeviceApi api = RetrofitUtil.getDirectDeviceApi(device, false);
        QvSearchMedia qvMedia = new QvSearchMedia();
        qvMedia.setFileList(new ArrayList<>(1));
        try {
            LogUtil.d("session id: " + recordSessionRes.getBody().getContent().getRecord().getId());
            // 2.根据 session id 轮询录像文件列表
            QvResult<Integer> ret;
            // A null response body ends polling without an error. Whatever pages were already
            // parsed are then sorted and emitted as a success.
            do {
                // The session id from step 1 is reused on every page, and the channel is sent as
                // chNo plus one, so chNo 0 goes out as 1. Each page is parsed into the same
                // qvMedia, so files build up across iterations.
                ResponseBody responseBody = api.getRecordMessage(DeviceRequestHelp.getRecordMessage(device, param.getChNo() + 1, recordSessionRes.getBody().getContent().getRecord().getId())).execute().body();
                if (null == responseBody) {
                    break;
                }
                ret = QvDeviceXmlParsing.readRecordList(device, qvMedia, responseBody.byteStream());
                // 解析录像文件列表时报错，直接返回
                if (!ret.retSuccess()) {
                    EmitterUtils.onError(emitter, ret.getCode());
                    return;
                }
                // 返回非 0 表示没有轮询完，返回 0 表示轮询结束
            } while (ret.getResult() != 0);
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
            return;
        }
        // 3.对录像文件列表进行排序
        long sortStartTime = System.currentTimeMillis();
        // All three lists are sorted before streamType picks one, so whichever list replaces the
        // file list is already ordered.
        sortQvMediaFile(qvMedia.getFileList());
        sortQvMediaFile(qvMedia.getMainStreamFileList());
        sortQvMediaFile(qvMedia.getSubStreamFileList());
        // The count is main plus sub, taken after sorting. If the reported count changes, the
        // total seen by callers changes with it.
        qvMedia.setCount(qvMedia.getMainStreamCount() + qvMedia.getSubStreamCount());
        LogUtil.d("sort time: " + (System.currentTimeMillis() - sortStartTime) + "ms");
        // 根据 param 中的 streamType 获取某一码流中录像文件列表
        if (param.getStreamType() == -1) {
            if (null != qvMedia.getMainStreamFileList()) {
                qvMedia.setFileList(qvMedia.getMainStreamFileList());
            }else if (null != qvMedia.getSubStreamFileList()) {
                qvMedia.setFileList(qvMedia.getSubStreamFileList());
            }
        }
        emitter.onNext(qvMedia);
        emitter.onComplete();
    }

    private ObservableSource _lambda$getRecordMessage$2(QvDevice device, QvSearchParam param,
            RecordSessionRes recordSessionRes) throws Exception {
        return Observable.create(emitter -> _lambda$getRecordMessage$1(recordSessionRes, device, param, emitter));
    }

    private static ObservableSource _lambda$getRecordSearch$52(QvDevice device, String searchType, int type,
            String sTime, String eTime, DeviceApi api) throws Exception {
        return api.getRecordSearch(DeviceRequestHelp.getRecordSearch(device, searchType,type,sTime,eTime));
    }

    private void _lambda$getRecordSearch$53(DeviceRecordDay body, ObservableEmitter emitter) throws Exception {
        dealGetDeviceRecordDay(emitter, body);
    }

    private ObservableSource _lambda$getRecordSearch$54(DeviceRecordDay body) throws Exception {
        return Observable.create(emitter -> _lambda$getRecordSearch$53(body, emitter));
    }

    private static ObservableSource _lambda$getScreenFlipState$3(QvDevice device, DeviceApi api) throws Exception {
        return api.getScreenFlipState(DeviceRequestHelp.getScreenFlipState(device));
    }

    private void _lambda$getScreenFlipState$4(ScreenFlipStateGetRes body, ObservableEmitter emitter) throws Exception {
        if (body.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, body.getBody().getError());
            return;
        }
        QvDeviceScreenFlipState state = new QvDeviceScreenFlipState();
        // Mirror and content are assumed present once the error is 0.
        state.setState(getScreenFlipState(body.getBody().getContent().getMirror().getValue()));
        if (body.getBody().getContent().getRotate() != null) {
            String s = body.getBody().getContent().getRotate().getValue();
            if (!TextUtils.isEmpty(s)) {
                // Only r90, r180 and r270 are recognized, and any other non-empty value gives
                // angle 0. An absent or empty rotate leaves the angle unset rather than 0.
                switch (s) {
                    case "r90":
                        state.setAngle(90);
                        break;
                    case "r180":
                        state.setAngle(180);
                        break;
                    case "r270":
                        state.setAngle(270);
                        break;
                    default:
                        state.setAngle(0);
                        break;
                }
            }
        }
        emitter.onNext(state);
        emitter.onComplete();
    }

    private ObservableSource _lambda$getScreenFlipState$5(ScreenFlipStateGetRes body) throws Exception {
        return Observable.create(emitter -> _lambda$getScreenFlipState$4(body, emitter));
    }

    private static ObservableSource _lambda$getSearchSmart$521(QvDevice device, GetSearchSmartContent content,
            DeviceApi api) throws Exception {
        return api.getSearchSmart(DeviceRequestHelp.getSearchSmart(device, content));
    }

    private static void _lambda$getSearchSmart$522(GetSearchSmartResp smartResp, ObservableEmitter emitter)
            throws Exception {
        try {
            // Same null and error handling as getPlayAlarmAudio. The raw response is emitted
            // untouched on success.
            if (null == smartResp || null == smartResp.getBody()) {
                EmitterUtils.onError(emitter, -7);
                return;
            }
            if (smartResp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(smartResp.getBody().getError()));
                return;
            }
            emitter.onNext(smartResp);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource _lambda$getSearchSmart$523(GetSearchSmartResp smartResp) throws Exception {
        return Observable.create(emitter -> _lambda$getSearchSmart$522(smartResp, emitter));
    }

    private static ObservableSource _lambda$getShareNvrAlarmInputInfo$325(QvDevice device, int cmd, int type,
            boolean isWLAN, DeviceApi api) throws Exception {
        // The command name is fixed here, and cmd, type and isWLAN are forwarded as given.
        return api.getAlarmInputInfo(DeviceRequestHelp.getShareNvrAlarmInputInfo("get.alarm.alarmin", device, cmd, type, isWLAN));
    }

    private static void _lambda$getShareNvrAlarmInputInfo$326(GetAlarmInputResp getAlarmInputResp,
            ObservableEmitter emitter) throws Exception {
        if (getAlarmInputResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, getAlarmInputResp.getBody().getError());
            return;
        }
        GetAlarmInputResp.Content content = getAlarmInputResp.getBody().getContent();
        // The channel list is read without a null check, so it must be present on success. A
        // channel with no alarmin entry keeps only its id.
        List<QvAlarmInputInfo> infoList = new ArrayList<>(content.getChannel().size());
        for (int i = 0; i < content.getChannel().size(); i++) {
            QvAlarmInputInfo alarmIn = new QvAlarmInputInfo();
            GetAlarmInputResp.Channel chennel = content.getChannel().get(i);
            alarmIn.setId(chennel.getId());
            if (chennel.getAlarmin() != null) {
                alarmIn.setAlarmin(new QvAlarmInputInfo.Alarmin(chennel.getAlarmin().getEnabled(), chennel.getAlarmin().getType(), chennel.getAlarmin().getName()));
            }
            infoList.add(alarmIn);
        }
        emitter.onNext(infoList);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getShareNvrAlarmInputInfo$327(GetAlarmInputResp getAlarmInputResp)
            throws Exception {
        return Observable.create(emitter -> _lambda$getShareNvrAlarmInputInfo$326(getAlarmInputResp, emitter));
    }

    private static ObservableSource _lambda$getSmartLightInfo$242(QvDevice device, int channel, DeviceApi api)
            throws Exception {
        return api.getSmartLightInfo(DeviceRequestHelp.getSmartLightInfo(device, channel));
    }

    private static void _lambda$getSmartLightInfo$243(GetSmartLightInfoResp resp, ObservableEmitter emitter)
            throws Exception {
        GetSmartLightInfoResp.Body body = resp.getBody();
        if (body.getError() != 0) {
            EmitterUtils.onError(emitter, body.getError());
            return;
        }
        GetSmartLightInfoResp.Content content = body.getContent();
        // The room count is only an initial capacity. The list gets one entry per element of the
        // content list, whatever the room count says.
        List<QvDeviceSmartLightInfo.LightInfo> list = new ArrayList<>(content.getRoom());
        List<GetSmartLightInfoResp.LightInfo> contentList = content.getList();
        for (GetSmartLightInfoResp.LightInfo info : contentList) {
            list.add(new QvDeviceSmartLightInfo.LightInfo(info.getName(), info.getState(), info.getNum()));
        }
        // Room and light counts are copied from the response and not checked against the list
        // size.
        emitter.onNext(new QvDeviceSmartLightInfo(content.getRoom(), content.getLightNum(), list));
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getSmartLightInfo$244(GetSmartLightInfoResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getSmartLightInfo$243(resp, emitter));
    }

    private static ObservableSource _lambda$getSoundLightConfig$337(QvDevice device, int channel, DeviceApi api)
            throws Exception {
        return api.getSoundLightInfo(DeviceRequestHelp.getSoundLightConfig(device, channel));
    }

}
