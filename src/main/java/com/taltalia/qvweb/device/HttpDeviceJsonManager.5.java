package com.taltalia.qvweb.device;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.device.api.DeviceJsonApi;
import com.taltalia.qvweb.device.bean.json.request.DeviceLightImmunityContent;
import com.taltalia.qvweb.device.bean.json.request.GetCreateFingerPrintResultContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetCreateRFIDResultContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceAutoUnlockContentReq;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceCallTimeContentReq;
import com.taltalia.qvweb.device.bean.json.request.getDeviceBroadcastInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.AutoRebootConfig;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastInfoContentResp;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastListContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastListContentResp;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastPriorityContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastPriorityContentResp;
import com.taltalia.qvweb.device.bean.json.respond.DeviceChannelStateContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmChannelContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAudioConfigContent;
import com.taltalia.qvweb.device.bean.json.respond.GetBabysitterState;
import com.taltalia.qvweb.device.bean.json.respond.GetCreateFingerPrintResultContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetCreateRFIDResultContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDTMFInfoContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceAutoUnlockContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceCallTimeInfoContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetLightImmunityContent;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockScheduleBean;
import com.taltalia.qvweb.device.entity.QvDeviceCallTimeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvGetDTMFInfoContentInfo;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import retrofit2.Response;

/**
 * Sends JSON commands to a device. Each method pairs a command string with a DeviceJsonApi call
 * and a mapping of the reply, and hands both to sendData or sendDataJson from HttpBaseManager. The
 * two blocking create-result methods call the API directly instead.
 */
public class HttpDeviceJsonManager extends HttpBaseManager {

    public Observable<GetAlarmDisarmChannelContent> getAlarmDisarmChannel(QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<GetAlarmDisarmChannelContent, GetAlarmDisarmChannelContent>() {
            @Override
            public ObservableSource<GetAlarmDisarmChannelContent> onSend(DeviceJsonApi api) {
                // The alarm commands build their request with getCommonRequestAlarm rather than
                // getCommonRequest. The reply is passed through unchanged.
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
                // Same request helper as getAlarmDisarmChannel, with "g.alm.disarm" instead of
                // "g.alm.disarm.number".
                return api.getAlarmDisarmInfo(DeviceJsonRequestHelp.getCommonRequestAlarm(device, "g.alm.disarm"));
            }

            @Override
            public GetAlarmDisarmContent onRespond(GetAlarmDisarmContent respond) {
                return respond;
            }
        });
    }

    public Observable<GetAudioConfigContent> getAudioConfig(QvDevice device, int talkChannel) {
        // Built once per call and captured by onSend, so every send through this observable reuses
        // the same request content for talkChannel.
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
     * The URL is built from an audio session, so a session is fetched first and each emitted
     * session is mapped together with the requested file.
     */
    public Observable<String> getAudioFileUrl(QvDevice qvDevice, QvDeviceVoiceInfo.File file) {
        return getAudioSession(qvDevice).map(session -> _lambda$getAudioFileUrl$29(qvDevice, file, session));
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

    public Observable<QvBabysitterState> getBabysitterState(QvDevice device) {
        return sendData(device, new SendCallback<GetBabysitterState, QvBabysitterState>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetBabysitterState>> onSend(DeviceJsonApi api) {
                return api.getBabysitterState(DeviceJsonRequestHelp.getCommonRequest(device, "get.babysitter"));
            }

            @Override
            public QvBabysitterState onRespond(GetBabysitterState respond) {
                // Only the mode is carried into QvBabysitterState.
                return new QvBabysitterState(respond.getMode());
            }
        });
    }

    public Observable<DeviceBroadCastInfoContent> getBroadCastInfo(QvDevice device, int channel, int broadCastListIndex) {
        return sendDataJson(device, new SendCallbackJson<DeviceBroadCastInfoContentResp, DeviceBroadCastInfoContent>() {
            @Override
            public ObservableSource<DeviceBroadCastInfoContentResp> onSend(DeviceJsonApi api) {
                // The request body is built inside onSend, so each send gets a fresh object
                // carrying the channel and the list entry id from broadCastListIndex.
                getDeviceBroadcastInfoContent tmp = new getDeviceBroadcastInfoContent();
                getDeviceBroadcastInfoContent.ScheduledBroadcast tmp1 = new getDeviceBroadcastInfoContent.ScheduledBroadcast();
                tmp1.setId(broadCastListIndex);
                tmp.setChannel(channel);
                tmp.setScheduled_broadcast(tmp1);
                return api.getBroadCastInfo(DeviceJsonRequestHelp.initRequest(device, "get.scheduledbroadcast.single", tmp));
            }

            @Override
            public DeviceBroadCastInfoContent onRespond(DeviceBroadCastInfoContentResp info) {
                // Only the single scheduled_broadcast entry is returned; the rest of the reply is
                // dropped.
                return info.content.scheduled_broadcast;
            }
        });
    }

    public Observable<DeviceBroadCastListContent> getBroadCastListInfo(QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<DeviceBroadCastListContentResp, DeviceBroadCastListContent>() {
            @Override
            public ObservableSource<DeviceBroadCastListContentResp> onSend(DeviceJsonApi api) {
                return api.getBroadCastListInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.scheduledbroadcast.all"));
            }

            @Override
            public DeviceBroadCastListContent onRespond(DeviceBroadCastListContentResp info) {
                // Only the content of the reply is passed on.
                return info.content;
            }
        });
    }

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
     * Blocking variant. execute() runs the HTTP call on the calling thread, and network failures
     * surface as IOException. It returns -1 when no direct device API is available or the reply
     * has no body, and the device's error code when that is non-zero. Otherwise it returns 0 with
     * the content status as the value.
     */
    public QvResult<Integer> getCreateFingerPrintResult(QvDevice device, String fingerPrintId) throws IOException {
        DeviceJsonApi api = RetrofitUtil.getDirectDeviceJsonApi(device);
        if (api == null) return new QvResult<>(-1);
        Response<QvBaseJsonRespond<GetCreateFingerPrintResultContentResp>> response = api.getCreateFingerPrintResult(
                DeviceJsonRequestHelp.initRequest(device, "get.fp.create", new GetCreateFingerPrintResultContentReq(fingerPrintId))).execute();
        // Retrofit yields a null body for non-2xx HTTP responses, so those also end up as -1.
        QvBaseJsonRespond<GetCreateFingerPrintResultContentResp> respond = response.body();
        if (respond == null || respond.getBody() == null) return new QvResult<>(-1);
        if (respond.getBody().getError() != 0) return new QvResult<>(respond.getBody().getError());
        int fingerPrintTimes = respond.getBody().getContent().getStatus();
        return new QvResult<>(0, fingerPrintTimes);
    }

    /**
     * Observable form of getCreateFingerPrintResult with the same command and request. It emits
     * only the status, so the QvResult codes of the blocking form are not produced here.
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
     * Same result contract as getCreateFingerPrintResult, for "get.rfid.create": -1 for no direct
     * API or an empty reply, the device error code if it is non-zero, otherwise 0 plus the status.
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
     * Observable form of getCreateRFIDResult with the same command and request. It emits only the
     * status, without the QvResult codes.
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

    public Observable<QvGetDTMFInfoContentInfo> getDTMFInfo(QvDevice device) {
        return sendData(device, new SendCallback<GetDTMFInfoContentResp, QvGetDTMFInfoContentInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDTMFInfoContentResp>> onSend(DeviceJsonApi api) {
                return api.getDTMFInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.dtmf.info"));
            }

            @Override
            public QvGetDTMFInfoContentInfo onRespond(GetDTMFInfoContentResp respond) {
                // Both lock fields are copied as they are, lock1 first.
                return new QvGetDTMFInfoContentInfo(respond.getLock1(), respond.getLock2());
            }
        });
    }

    public Observable<QvDeviceAutoUnlockInfo> getDeviceAutoUnlockInfo(QvDevice device, Integer channel_no, Integer channel_id) {
        return sendData(device, new SendCallback<GetDeviceAutoUnlockContentResp, QvDeviceAutoUnlockInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceAutoUnlockContentResp>> onSend(DeviceJsonApi api) {
                return api.getDeviceAutoUnlockInfo(DeviceJsonRequestHelp.initRequest(device, "get.auto.unlock", new GetDeviceAutoUnlockContentReq(channel_no, channel_id)));
            }

            @Override
            public QvDeviceAutoUnlockInfo onRespond(GetDeviceAutoUnlockContentResp respond) {
                QvDeviceAutoUnlockInfo autoUnlockInfo = new QvDeviceAutoUnlockInfo();
                // Rebuilds the nested channel → lock → schedule → time tree as app entities,
                // appending to the lists the new objects hold. The device's ordering is kept at
                // every level.
                for (GetDeviceAutoUnlockContentResp.Channels channelsResp : respond.getChannels()) {
                    QvDeviceAutoUnlockInfo.Channels channels = new QvDeviceAutoUnlockInfo.Channels();
                    channels.setNumber(channelsResp.getNumber());
                    for (GetDeviceAutoUnlockContentResp.Channels.Locks locksResp : channelsResp.getLocks()) {
                        QvDeviceAutoUnlockInfo.Channels.Locks locks = new QvDeviceAutoUnlockInfo.Channels.Locks();
                        locks.setNumber(locksResp.getNumber());
                        for (GetDeviceAutoUnlockContentResp.Channels.Locks.ScheduleBean scheduleBeanResp : locksResp.getSchedule()) {
                            QvDeviceAutoUnlockScheduleBean scheduleBean = new QvDeviceAutoUnlockScheduleBean();
                            // Weekday names map to 0..6 starting at Monday, e.g. "wednesday"
                            // becomes 2. Matching is exact and case-sensitive, so "Monday" or any
                            // other label becomes -1. A null name would throw NullPointerException
                            // from the string switch.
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
                            // A fresh list for each schedule entry, so time slots from one day
                            // never mix into another.
                            List<QvDeviceAutoUnlockScheduleBean.TimeBean> timeBeans = new ArrayList<>();
                            for (GetDeviceAutoUnlockContentResp.Channels.Locks.ScheduleBean.TimeBean timeBeanResp : scheduleBeanResp.getTime()) {
                                QvDeviceAutoUnlockScheduleBean.TimeBean timeBean = new QvDeviceAutoUnlockScheduleBean.TimeBean();
                                // Any positive flag counts as enabled; 0 and negative values mean
                                // disabled.
                                timeBean.setEnabled(timeBeanResp.getEnabled() > 0);
                                timeBean.setStart(timeBeanResp.getStart());
                                timeBean.setEnd(timeBeanResp.getEnd());
                                // "time1".."time6" map to 1..6. There is no default branch, so any
                                // other label leaves the section as the TimeBean was created.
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
                    // Constructor arguments are positional: max level, min level, current level,
                    // then step. Swapping any pair would mislabel the values without an error.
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
     * Same "get.device.lightimmunity" command as getDeviceLightImmunity, but parsed through a
     * separate API method into DeviceLightImmunityContent instead of GetLightImmunityContent.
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
     * Used with sendData. onSend emits the reply still wrapped in QvBaseJsonRespond, while
     * onRespond receives only the content type T, so mappers here never handle the wrapper.
     */
    private interface SendCallback<T, R> {
        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi api);
        R onRespond(T t);
    }

    /**
     * Used with sendDataJson. onRespond receives exactly the type onSend emits. T may be a
     * QvBaseJsonRespond wrapper (getAudioConfig) or a flat reply class (getAlarmDisarmChannel),
     * and each callback unwraps it itself.
     */
    private interface SendCallbackJson<T, R> {
        ObservableSource<T> onSend(DeviceJsonApi api);
        R onRespond(T t);
    }
}
