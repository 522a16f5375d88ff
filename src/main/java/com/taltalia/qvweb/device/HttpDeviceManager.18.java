package com.taltalia.qvweb.device;

import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;
import com.taltalia.qvweb.device.bean.requset.AlarmProgramScheduleContent;
import com.taltalia.qvweb.device.bean.requset.GetSearchSmartContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkNtpResp;
import com.taltalia.qvweb.device.bean.respond.GetIndicatorledLightResp;
import com.taltalia.qvweb.device.bean.respond.GetIpDeviceHeaderResp;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetSearchSmartResp;
import com.taltalia.qvweb.device.bean.respond.TfCardInfoResp;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTfCardInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTruenScheduleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

/**
 * Each public method first obtains a device API from RetrofitUtil and then issues one request. A
 * second step turns the raw response into the returned type. Apart from getTfCardFormatProcess,
 * nothing runs until the returned Observable is subscribed.
 */
public class HttpDeviceManager extends HttpBaseManager {
    // 链接设备
    public Observable<Integer> loginDevice(QvDevice device, String param) {
        // The login response is reduced to an Integer by the shared getComRespFunction(true)
        // handler. The same handler serves the other setters that pass true.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$loginDevice$524(device, param, deviceDeviceApi))
                .flatMap(getComRespFunction(true));
    }

    // 登出设备
    public Observable<Integer> logoutDevice(QvDevice device) {
        // Logout uses the same response handling as login, so both report through one Integer
        // result.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$logoutDevice$525(device, deviceDeviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Boolean> getMoveDetectionInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getMoveDetectionInfo$196(device, deviceDeviceApi))
                .flatMap(resp -> _lambda$getMoveDetectionInfo$198(resp));
    }

    public Observable<QvDeviceTfCardInfo> getTfCardInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getTfCardInfo$31(device, deviceDeviceApi))
                .flatMap(resp -> _lambda$getTfCardInfo$33(resp));
    }

    // Returns the error code, 100 while formatting, 101 when the disk is normal,
    // -101 without a response, -102 for an unknown disk, -103 for an abnormal disk.
    public int getTfCardFormatProcess(QvDevice device, int diskId) throws IOException {
        // The request runs synchronously with execute() on the calling thread, so this method
        // blocks; call it off the main thread. Transport failures surface as IOException rather
        // than as one of the negative codes.
        TfCardInfoResp body = (TfCardInfoResp) RetrofitUtil.getDirectDeviceApi(device)
                .getTfCardFormatProcess(DeviceRequestHelp.getTfCardInfo(device)).execute().body();
        if (body == null) {
            return -101;
        }

        // A non-zero device error is returned unchanged, so callers must tell device errors apart
        // from the status codes by value alone.
        if (body.getBody().getError() != 0) {
            return body.getBody().getError();
        }

        String isFormatting = body.getBody().getContent().getFormatting();
        // The comparison is exact and case-sensitive; any other text, such as "True", falls
        // through to the per-disk status check.
        if (isFormatting.equals("true")) {
            return 100;
        }

        int index = -1;
        List<TfCardInfoResp.Data> dataList = body.getBody().getContent().getDataList().getDataList();
        // The first entry whose disk id matches wins; later entries with the same id are ignored,
        // and an empty list yields -102.
        for (int i = 0; i < dataList.size(); i++) {
            int diskIdItem = dataList.get(i).getDiskId();
            if (diskIdItem == diskId) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            return -102;
        }

        String status = body.getBody().getContent().getDataList().getDataList().get(index).getStatus();
        // Only the exact text "normal" counts as a healthy disk; every other status, including a
        // different case, maps to -103.
        return status.equals("normal") ? 101 : -103;
    }

    public Observable<Integer> openLock(QvDevice device, int id, String password) {
        // Unlike login, this step uses getComRespFunction() with no argument, as do
        // setAlarmProgram, setAlarmProgramEx and getSummerTimeState.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$openLock$136(device, id, password, deviceDeviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<List<QvDeviceVideoProgramInfo>> getVideoProgram(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getVideoProgram$133(device, deviceDeviceApi))
                .flatMap(resp -> _lambda$getVideoProgram$135(resp));
    }

    /**
     * This is the only request here that obtains its API through getDeviceApiNoOpenAuth. Each
     * result of the first call is passed through one more flatMap before it reaches the
     * subscriber.
     */
    public Observable<String> getRecordSearch(QvDevice device, String chnBit, int recordType, String startTime, String endTime) {
        return RetrofitUtil.getDeviceApiNoOpenAuth(device, true)
                .flatMap(deviceDeviceApi -> _lambda$getRecordSearch$52(device, chnBit, recordType, startTime, endTime, deviceDeviceApi))
                .flatMap(day -> _lambda$getRecordSearch$54(day));
    }

    /**
     * Subscription is moved to the io scheduler and no observeOn follows, so results arrive on an
     * io thread, not the main thread.
     */
    public Observable<QvSearchMedia> getRecordAlarmMessage(QvDevice device, QvSearchParam param) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getRecordAlarmMessage$59(device, param, deviceDeviceApi))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Unlike getRecordAlarmMessage, this chain switches delivery to the Android main thread but
     * does not choose a subscribe scheduler. The network call runs on whichever thread subscribes,
     * unless the Observable from getDeviceApi already sets one.
     */
    public Observable<QvSearchMedia> getRecordMessage(QvDevice device, QvSearchParam param) {
        // The API is requested with a second argument of true, which other calls here pass only to
        // getDeviceApiNoOpenAuth.
        return RetrofitUtil.getDeviceApi(device, true)
                .flatMap(deviceDeviceApi -> _lambda$getRecordMessage$0(device, param, deviceDeviceApi))
                .flatMap(resp -> _lambda$getRecordMessage$2(device, param, resp))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Integer> setAlarmProgramEx(QvDevice device, QvAlarmConfig config) {
        // config is handed to the request lambda before device, the reverse of the argument order
        // in the other methods.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$setAlarmProgramEx$175(config, device, deviceDeviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * The request body is built when this method is called, not when the Observable is subscribed.
     * Later changes to programInfo are therefore not sent.
     */
    public Observable<Integer> setAlarmProgram(QvDevice device, List<QvDeviceAlarmProgramInfo> programInfo) {
        AlarmProgramScheduleContent content = new AlarmProgramScheduleContent();
        //channel
        AlarmProgramScheduleContent.Channel channel = new AlarmProgramScheduleContent.Channel();
        AlarmProgramScheduleContent.Motiondetection motiondetection = new AlarmProgramScheduleContent.Motiondetection();
        AlarmProgramScheduleContent.Schedule schedule = new AlarmProgramScheduleContent.Schedule();
        // The nested objects are linked before the loop fills them; the loop then writes into the
        // same schedule instance that content already holds.
        motiondetection.setSchedule(schedule);
        channel.setMotiondetection(motiondetection);
        content.setChannel(channel);
        // Day numbering runs 0 = Sunday, 1 = Monday up to 6 = Saturday. Entries with any other day
        // are skipped. When two entries share a day, the later one replaces the earlier, because
        // each branch sets a fresh Day. An empty list sends a schedule with no days set.
        for (int i = 0; i < programInfo.size(); i++) {
            QvDeviceAlarmProgramInfo info = programInfo.get(i);
            int day = info.getDay();
            if (day == 1) {
                AlarmProgramScheduleContent.Day dayInfo = new AlarmProgramScheduleContent.Day();
                // Only the first time slot of each day is filled. The enabled value is turned into
                // text by string concatenation, so an int 1 is sent as "1".
                AlarmProgramScheduleContent.Time time = new AlarmProgramScheduleContent.Time(info.getEnabled() + "", info.getStartTime(), info.getEndTime());
                dayInfo.setTime1(time);
                schedule.setMonday(dayInfo);
            } else if (day == 2) {
                AlarmProgramScheduleContent.Day dayInfo = new AlarmProgramScheduleContent.Day();
                AlarmProgramScheduleContent.Time time = new AlarmProgramScheduleContent.Time(info.getEnabled() + "", info.getStartTime(), info.getEndTime());
                dayInfo.setTime1(time);
                schedule.setTuesday(dayInfo);
            } else if (day == 3) {
                AlarmProgramScheduleContent.Day dayInfo = new AlarmProgramScheduleContent.Day();
                AlarmProgramScheduleContent.Time time = new AlarmProgramScheduleContent.Time(info.getEnabled() + "", info.getStartTime(), info.getEndTime());
                dayInfo.setTime1(time);
                schedule.setWednesday(dayInfo);
            } else if (day == 4) {
                AlarmProgramScheduleContent.Day dayInfo = new AlarmProgramScheduleContent.Day();
                AlarmProgramScheduleContent.Time time = new AlarmProgramScheduleContent.Time(info.getEnabled() + "", info.getStartTime(), info.getEndTime());
                dayInfo.setTime1(time);
                schedule.setThursday(dayInfo);
            } else if (day == 5) {
                AlarmProgramScheduleContent.Day dayInfo = new AlarmProgramScheduleContent.Day();
                AlarmProgramScheduleContent.Time time = new AlarmProgramScheduleContent.Time(info.getEnabled() + "", info.getStartTime(), info.getEndTime());
                dayInfo.setTime1(time);
                schedule.setFriday(dayInfo);
            } else if (day == 6) {
                AlarmProgramScheduleContent.Day dayInfo = new AlarmProgramScheduleContent.Day();
                AlarmProgramScheduleContent.Time time = new AlarmProgramScheduleContent.Time(info.getEnabled() + "", info.getStartTime(), info.getEndTime());
                dayInfo.setTime1(time);
                schedule.setSaturday(dayInfo);
            } else if (day == 0) {
                AlarmProgramScheduleContent.Day dayInfo = new AlarmProgramScheduleContent.Day();
                AlarmProgramScheduleContent.Time time = new AlarmProgramScheduleContent.Time(info.getEnabled() + "", info.getStartTime(), info.getEndTime());
                dayInfo.setTime1(time);
                schedule.setSunday(dayInfo);
            }
        }
        // The prebuilt content object is captured by the lambda, so every subscription to this
        // Observable sends the same body.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$setAlarmProgram$174(device, content, deviceDeviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<List<QvDeviceVSUAlarmProgramInfo>> getVSUAlarmMotiondetectionSchedule(QvDevice device, int videoSource, int streamType) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getVSUAlarmMotiondetectionSchedule$156(device, videoSource, streamType, deviceDeviceApi))
                .flatMap(result -> _lambda$getVSUAlarmMotiondetectionSchedule$158(result));
    }


    public Observable<QvDeviceTruenScheduleInfo> getVSUAlarmMotionDetectionTruenSchedule(QvDevice device, int videoSource, int streamType) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getVSUAlarmMotionDetectionTruenSchedule$159(device, videoSource, streamType, deviceDeviceApi))
                .flatMap(result -> _lambda$getVSUAlarmMotionDetectionTruenSchedule$161(result));
    }

    public Observable<Integer> setAlarmChannel(QvDevice device, String token, String param) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$setAlarmChannel$152(device, token, param, deviceDeviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setAlarmEventHandler(QvDevice device, int channel, int alarmType, AlarmEventhandlerContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$setAlarmEventHandler$506(device, channel, alarmType, content, deviceDeviceApi))
                .flatMap(getComRespFunction(true));
    }

    /**
     * startIndex and isNewDevice are forwarded unchanged to the request; this method does no
     * paging of its own.
     */
    public Observable<List<QvAlarmInputInfo>> getShareNvrAlarmInputInfo(QvDevice device, int selectedStatus, int startIndex, boolean isNewDevice) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getShareNvrAlarmInputInfo$325(device, selectedStatus, startIndex, isNewDevice, deviceDeviceApi))
                .flatMap(resp -> _lambda$getShareNvrAlarmInputInfo$327(resp));
    }

    /**
     * isAuto is a boxed Boolean and is passed on as is, so null reaches the request lambda.
     */
    public Observable<QvVideoConfigInfo> getVideoConfigInfo(QvDevice device, Boolean isAuto, String param) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getVideoConfigInfo$334(device, isAuto, param, deviceDeviceApi))
                .flatMap(resp -> _lambda$getVideoConfigInfo$336(resp));
    }

    public Observable<QvAlarmVideoLostInfo> getVideoLostOrVideoShelterConfigInfo(QvDevice device,  int videoSource, int alarmType) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getVideoLostOrVideoShelterConfigInfo$312(device, videoSource, alarmType, deviceDeviceApi))
                .flatMap(resp -> _lambda$getVideoLostOrVideoShelterConfigInfo$314(resp));
    }

    public Observable<DeviceIsSupportAlarmVoiceResp.Ability> getIsSupportAlarmVoiceInfo(QvDevice device,  int index) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getIsSupportAlarmVoiceInfo$348(device, index, deviceDeviceApi))
                .flatMap(resp -> _lambda$getIsSupportAlarmVoiceInfo$350(resp));
    }

    public Observable<NewAlarmOutInfo> getNewAlarmOutConfig(QvDevice device, int alarmType) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getNewAlarmOutConfig$392(device, alarmType, deviceDeviceApi))
                .flatMap(resp -> _lambda$getNewAlarmOutConfig$394(resp));
    }

    public Observable<DeviceIsSupportFillLightModeResp.Body.Content.Channel> getIsSupportFillLightModeInfo(QvDevice device, int index) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getIsSupportFillLightModeInfo$365(device, index, deviceDeviceApi))
                .flatMap(resp -> _lambda$getIsSupportFillLightModeInfo$367(resp));
    }

    public Observable<DeviceIsSupportFillLightModeResp.Body.Content> getNvrIsSupportFillLightModeInfo(QvDevice device, int index) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getNvrIsSupportFillLightModeInfo$368(device, index, deviceDeviceApi))
                .flatMap(resp -> _lambda$getNvrIsSupportFillLightModeInfo$370(resp));
    }

    public Observable<Integer> setAlarmMotionDetectionContentSupportMutex(QvDevice device, QvAlarmMotionDetectionVInfo info) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$setAlarmMotionDetectionContentSupportMutex$276(device, info, deviceDeviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<QvAlarmMotionDetectionVInfo> getfishEyeAlarmMotionDetectionV(QvDevice device, int videoSource) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getfishEyeAlarmMotionDetectionV$271(device, videoSource, deviceDeviceApi))
                .flatMap(result -> _lambda$getfishEyeAlarmMotionDetectionV$273(result));
    }

    /**
     * Although named as a getter, the response goes through the shared setter handler and emits an
     * Integer code.
     */
    public Observable<Integer> getSummerTimeState(QvDevice device, int info) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getSummerTimeState$86(device, info, deviceDeviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<String> getTimeZone(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getTimeZone$89(device, deviceDeviceApi))
                .flatMap(resp -> _lambda$getTimeZone$91(resp));
    }

    public Observable<List<QvDeviceWifiInfo>> getWifiList(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getWifiList$245(device, deviceDeviceApi))
                .flatMap(resp -> _lambda$getWifiList$247(resp));
    }

    public Observable<QvDeviceSmartLightInfo> getSmartLightInfo(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getSmartLightInfo$242(device, channel, deviceDeviceApi))
                .flatMap(resp -> _lambda$getSmartLightInfo$244(resp));
    }

    public Observable<Integer> setAlarmSmdOrPpEnable(QvDevice device, int channel, boolean smdEnabled, int smdSense) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$setAlarmSmdOrPpEnable$490(device, channel, smdEnabled, smdSense, deviceDeviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<GetIsSupportSmartLightResp> getIsSupportSmartLight(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getIsSupportSmartLight$481(device, channel, deviceDeviceApi))
                .flatMap(resp -> _lambda$getIsSupportSmartLight$483(resp));
    }

    public Observable<QvDeviceSoundLightControlInfo> getIotSoundLightConfig(QvDevice device, int soundLightChannel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getIotSoundLightConfig$468(device, soundLightChannel, deviceDeviceApi))
                .flatMap(resp -> _lambda$getIotSoundLightConfig$470(resp));
    }

    public Observable<Integer> getIpAddDeviceOnLineState(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getIpAddDeviceOnLineState$399(device, deviceDeviceApi))
                .flatMap(res -> _lambda$getIpAddDeviceOnLineState$401(res));
    }

    public Observable<GetIpDeviceHeaderResp> getIpDeviceHeader(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getIpDeviceHeader$381(device, deviceDeviceApi))
                .flatMap(resp -> _lambda$getIpDeviceHeader$383(resp));
    }

    /**
     * param does not reach the device request; only the response handler receives it.
     */
    public Observable<NewAlarmOutInfo> getIpcNewAlarmOutConfig(QvDevice device, int alarmType, String param) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getIpcNewAlarmOutConfig$395(device, alarmType, deviceDeviceApi))
                .flatMap(resp -> _lambda$getIpcNewAlarmOutConfig$397(param, resp));
    }

    public Observable<ComRes> getPlayAlarmAudio(QvDevice device, int alarmAudioStatus) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getPlayAlarmAudio$384(device, alarmAudioStatus, deviceDeviceApi))
                .flatMap(res -> _lambda$getPlayAlarmAudio$386(res));
    }

    public Observable<DeviceNetworkNtpResp.Ntp> getNetWorkNtpInfo(QvDevice device, int type) {
        // The device is passed to the response handler as well as to the request, unlike most
        // getters here.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getNetWorkNtpInfo$40(device, type, deviceDeviceApi))
                .flatMap(resp -> _lambda$getNetWorkNtpInfo$42(device, resp));
    }

    public Observable<GetNetworkConfigResp> getVsuNetworkAllConfigInfo(QvDevice device, String content, int type) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getVsuNetworkAllConfigInfo$445(device, content, type, deviceDeviceApi))
                .flatMap(resp -> _lambda$getVsuNetworkAllConfigInfo$447(resp));
    }

    /**
     * Only devices that are Hs and not IPC take this request path. All other devices, including Hs
     * IPCs, go through getNewSystemAbilityInfo instead.
     */
    public Observable<QvDeviceAbilityInfo> getSystemAbilityInfo(QvDevice device) {
        if (device.isHsDevice() && !device.isIpcDevice()) {
            return RetrofitUtil.getDeviceApi(device)
                    .flatMap(deviceDeviceApi -> _lambda$getSystemAbilityInfo$37(device, deviceDeviceApi))
                    .flatMap(resp -> _lambda$getSystemAbilityInfo$39(resp));
        }
        return getNewSystemAbilityInfo(device);
    }

    public Observable<QvSystemInfo> getSystemInfoByCgi(QvDevice device, int type) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getSystemInfoByCgi$514(device, type, deviceDeviceApi))
                .flatMap(resp -> _lambda$getSystemInfoByCgi$516(resp));
    }

    public Observable<Integer> getSystemInfoNewRetry(QvDevice device) {
        // The response is mapped to an Integer rather than to a QvSystemInfo as in
        // getSystemInfoByCgi.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getSystemInfoNewRetry$511(device, deviceDeviceApi))
                .flatMap(resp -> _lambda$getSystemInfoNewRetry$513(resp));
    }

    public Observable<Integer> resetOpenDoorPassword(QvDevice device, String lockId, String newPsd) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$resetOpenDoorPassword$526(device, lockId, newPsd, deviceDeviceApi))
                .map(res -> _lambda$resetOpenDoorPassword$527(res));
    }

    public Observable<GetIndicatorledLightResp> getIndicatorLedSwitch(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getIndicatorLedSwitch$518(device, deviceDeviceApi))
                .flatMap(resp -> _lambda$getIndicatorLedSwitch$520(resp));
    }

    public Observable<GetSearchSmartResp> getSearchSmart(QvDevice device, GetSearchSmartContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> _lambda$getSearchSmart$521(device, content, deviceDeviceApi))
                .flatMap(resp -> _lambda$getSearchSmart$523(resp));
    }
}
