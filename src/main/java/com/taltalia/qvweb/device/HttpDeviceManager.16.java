package com.taltalia.qvweb.device;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;
import com.taltalia.qvweb.device.bean.requset.SetPTZPresetPositionContent;
import com.taltalia.qvweb.device.bean.requset.SetSystemConfigDefaultContent;
import com.taltalia.qvweb.device.bean.requset.SetTimeZoneContent;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmAreaintrusionHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmInputResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmLinecrossingHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmMotionDetectionHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmRegionentranceHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmRegionexitingHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceAlarmAbilityByCgiResp;
import com.taltalia.qvweb.device.bean.respond.SetWifiInfoResp;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTruenScheduleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.device.entity.QvNetworkConfigurationInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Device settings and queries sent over HTTP. Each public method gets a DeviceApi from
 * RetrofitUtil for the device and flat-maps it into a request built by DeviceRequestHelp. The
 * private static helpers are the bodies of those lambdas, one helper per step.
 */
public class HttpDeviceManager extends HttpBaseManager {

    private static ObservableSource _lambda$setPTZPresetPosition$224(String name, QvDevice device, int index,
            DeviceApi deviceApi) throws Exception {
        // The preset name is wrapped in a Ptz content object. The index is passed separately.
        return deviceApi.setPTZPresetPosition(DeviceRequestHelp.setPTZPresetPosition(device,
                new SetPTZPresetPositionContent.Ptz(name), index));
    }

    private static ObservableSource _lambda$setPTZSpeed$18(QvDevice device, int speed, DeviceApi deviceApi)
            throws Exception {
        return deviceApi.setPTZ2(DeviceRequestHelp.setPTZSpeed(device, speed));
    }

    /**
     * A non-zero device error is not raised with onError. It is emitted as the Integer value, so
     * subscribers must check it themselves. Exactly one value is emitted, then the stream
     * completes.
     */
    private static void _lambda$setPTZSpeed$19(ComRes resp, ObservableEmitter emitter) throws Exception {
        emitter.onNext(resp.getBody().getError());
        emitter.onComplete();
    }

    private static ObservableSource _lambda$setPTZSpeed$20(ComRes resp) throws Exception {
        // The emitter runs once per subscription. Each subscriber gets the same response's error
        // code.
        return Observable.create(emitter -> _lambda$setPTZSpeed$19(resp, emitter));
    }

    private static ObservableSource _lambda$setPTZSpeed$21(QvDevice device, int type, int speed, DeviceApi deviceApi)
            throws Exception {
        return deviceApi.setPTZ2(DeviceRequestHelp.setPTZSpeed(device, type, speed));
    }

    /**
     * This has the same contract as the other speed setter: the error code is delivered through
     * onNext, never through onError.
     */
    private static void _lambda$setPTZSpeed$22(ComRes resp, ObservableEmitter emitter) throws Exception {
        emitter.onNext(resp.getBody().getError());
        emitter.onComplete();
    }

    private static ObservableSource _lambda$setPTZSpeed$23(ComRes resp) throws Exception {
        return Observable.create(emitter -> _lambda$setPTZSpeed$22(resp, emitter));
    }

    private static ObservableSource _lambda$setPlayAlarmAudio$387(QvDevice device, int type, DeviceApi deviceApi)
            throws Exception {
        return deviceApi.setPlayAlarmAudio(DeviceRequestHelp.setPlayAlarmAudio(device, type));
    }

    /**
     * The tour-start request is sent through the setPtzTourStop endpoint. Only the body built by
     * DeviceRequestHelp differs from the stop call.
     */
    private static ObservableSource _lambda$setPtzTourStart$319(QvDevice device, int channel, int tourIndex,
            DeviceApi deviceApi) throws Exception {
        return deviceApi.setPtzTourStop(DeviceRequestHelp.setPtzTourStart(device, channel, tourIndex));
    }

    private static ObservableSource _lambda$setPtzTourStop$318(QvDevice device, int channel, int tourIndex,
            DeviceApi deviceApi) throws Exception {
        return deviceApi.setPtzTourStop(DeviceRequestHelp.setPtzTourStop(device, channel, tourIndex));
    }

    private static ObservableSource _lambda$setScreenFlipState$6(QvDevice device, int type, DeviceApi deviceApi)
            throws Exception {
        return deviceApi.setScreenFlipState(DeviceRequestHelp.setScreenFlipState(device, type, -1));
    }

    /**
     * This overload passes the channel explicitly. The other overload places type where this one
     * places the channel.
     */
    private static ObservableSource _lambda$setScreenFlipState$7(QvDevice device, int channel, int type,
            DeviceApi deviceApi) throws Exception {
        return deviceApi.setScreenFlipState(DeviceRequestHelp.setScreenFlipState(device, channel, type));
    }

    private static ObservableSource _lambda$setSmartLightInfo$241(QvDevice device, String lightParam, int firstValue,
            int secondValue, long timeValue, DeviceApi deviceApi) throws Exception {
        return deviceApi.setSmartLightInfo(
                DeviceRequestHelp.setSmartLightInfo(device, lightParam, firstValue, secondValue, timeValue));
    }

    private static ObservableSource _lambda$setSmartLightMode$240(QvDevice device, int channelId, int ctrlMode,
            int mode, DeviceApi deviceApi) throws Exception {
        return deviceApi.setSmartLightMode(DeviceRequestHelp.setSmartLightMode(device, channelId, ctrlMode, mode));
    }

    /**
     * Sound and light settings go through the same endpoint as the video-lost and video-shelter
     * setters. Only the request body differs.
     */
    private static ObservableSource _lambda$setSoundLightConfig$343(QvDevice device, QvDeviceSoundLightControlInfo param,
            DeviceApi deviceApi) throws Exception {
        return deviceApi.setVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.setSoundLightConfig(device, param));
    }

    private static ObservableSource _lambda$setSoundLightConfig$344(QvDevice device, int channel,
            QvDeviceSoundLightControlInfo param, DeviceApi deviceApi) throws Exception {
        return deviceApi.setVideoLostOrVideoShelterConfigInfo(
                DeviceRequestHelp.setSoundLightConfig(device, channel, param));
    }

    private static ObservableSource _lambda$setSystemConfigDefault$487(QvDevice device, int type,
            SetSystemConfigDefaultContent.System.Config param, DeviceApi deviceApi) throws Exception {
        return deviceApi.setSystemConfigDefault(DeviceRequestHelp.setSystemConfigDefault(device, type, param));
    }

    private static ObservableSource _lambda$setSystemConfigFactory$488(QvDevice device, int type, DeviceApi deviceApi)
            throws Exception {
        return deviceApi.setSystemConfigFactory(DeviceRequestHelp.setSystemConfigFactory(device, type));
    }

    private static ObservableSource _lambda$setTimeZone$92(QvDevice device, String timeZone, String state,
            DeviceApi deviceApi) throws Exception {
        return deviceApi.setTimeZone(DeviceRequestHelp.setTimeZone(device, timeZone, state));
    }

    /**
     * This overload sends only the daylight-saving settings. The other one sends a time-zone
     * string plus a state string.
     */
    private static ObservableSource _lambda$setTimeZone$93(QvDevice device, SetTimeZoneContent.Dstset state,
            DeviceApi deviceApi) throws Exception {
        return deviceApi.setTimeZone(DeviceRequestHelp.setTimeZone(device, state));
    }

    private static ObservableSource _lambda$setUnlockPassword$192(QvDevice device, String oldPwd, String newPwd,
            DeviceApi deviceApi) throws Exception {
        return deviceApi.setUnlockPassword(DeviceRequestHelp.SetUnlockPassword(device, oldPwd, newPwd));
    }

    /**
     * This overload has no alarmType. The next one passes alarmType through to setVSUAlarmProgram,
     * and both post to setDeviceAlarmConfigInfo.
     */
    private static ObservableSource _lambda$setVSUAlarmMotiondetectionSchedule$153(QvDevice device, List param,
            int status, DeviceApi deviceApi) throws Exception {
        return deviceApi.setDeviceAlarmConfigInfo(DeviceRequestHelp.setVSUAlarmProgram(device, param, status));
    }

    private static ObservableSource _lambda$setVSUAlarmMotiondetectionSchedule$154(QvDevice device, int alarmType,
            List param, int status, DeviceApi deviceApi) throws Exception {
        return deviceApi.setDeviceAlarmConfigInfo(
                DeviceRequestHelp.setVSUAlarmProgram(device, alarmType, param, status));
    }

    /**
     * This is the Truen variant. It takes a QvDeviceTruenScheduleInfo instead of a list, but posts
     * to the same alarm-config endpoint.
     */
    private static ObservableSource _lambda$setVSUAlarmMotiondetectionScheduleTruen$155(QvDevice device, int type,
            QvDeviceTruenScheduleInfo param, int status, DeviceApi deviceApi) throws Exception {
        return deviceApi.setDeviceAlarmConfigInfo(
                DeviceRequestHelp.setVSUAlarmProgramTruen(device, type, param, status));
    }

    private static ObservableSource _lambda$setVideoConfigInfo$296(QvDevice device, QvVideoConfigInfo.Channel param,
            DeviceApi deviceApi) throws Exception {
        return deviceApi.setVideoConfigInfo(DeviceRequestHelp.setVideoCodeConfig(device, param));
    }

    private static ObservableSource _lambda$setVideoConfigInfo$297(QvDevice device, int channel,
            QvVideoConfigInfo.Channel param, DeviceApi deviceApi) throws Exception {
        return deviceApi.setVideoConfigInfo(DeviceRequestHelp.setVideoCodeConfig(device, channel, param));
    }

    /**
     * alarmMode picks between video-lost and video-shelter content inside DeviceRequestHelp. Both
     * modes share one endpoint.
     */
    private static ObservableSource _lambda$setVideoLostOrVideoShelterConfigInfo$310(QvDevice device, int alarmMode,
            QvAlarmVideoLostInfo param, DeviceApi deviceApi) throws Exception {
        return deviceApi.setVideoLostOrVideoShelterConfigInfo(
                DeviceRequestHelp.setVideoLostConfig(device, alarmMode, param));
    }

    private static ObservableSource _lambda$setVideoLostOrVideoShelterConfigInfo$311(QvDevice device, int channel,
            int alarmMode, QvAlarmVideoLostInfo param, DeviceApi deviceApi) throws Exception {
        return deviceApi.setVideoLostOrVideoShelterConfigInfo(
                DeviceRequestHelp.setVideoLostConfig(device, channel, alarmMode, param));
    }

    private static ObservableSource _lambda$setVideoProgram$131(QvDevice device, VideoProgramContent param,
            DeviceApi deviceApi) throws Exception {
        return deviceApi.setVideoProgram(DeviceRequestHelp.setDeviceVideoProgram(device, param));
    }

    private static ObservableSource _lambda$setVideoSwitchState$11(QvDevice device, int state, DeviceApi deviceApi)
            throws Exception {
        return deviceApi.setVideoSwitch(DeviceRequestHelp.setVideoSwitch(device, state));
    }

    /**
     * type is passed through to the request builder. The device reply then comes through
     * setDeviceNetworkConfig for every type.
     */
    private static ObservableSource _lambda$setVsuNetworkAllConfigInfo$448(QvDevice device, int type,
            QvNetworkConfigurationInfo param, DeviceApi deviceApi) throws Exception {
        return deviceApi.setDeviceNetworkConfig(DeviceRequestHelp.setVsuNetworkAllConfigInfo(device, type, param));
    }

    private static ObservableSource _lambda$setWifiInfo$24(QvDevice device, String ssid, String password,
            DeviceApi deviceApi) throws Exception {
        return deviceApi.setWifiInfo(DeviceRequestHelp.setWifiInfo(device, ssid, password));
    }

    /**
     * This uses the same request builder as setWifiInfo but the setWifiInfoEx endpoint, whose
     * reply may carry a reset code.
     */
    private static ObservableSource _lambda$setWifiInfoEx$25(QvDevice device, String ssid, String password,
            DeviceApi deviceApi) throws Exception {
        return deviceApi.setWifiInfoEx(DeviceRequestHelp.setWifiInfo(device, ssid, password));
    }

    /**
     * Unlike setWifiInfos, a non-zero error here ends the stream through EmitterUtils.onError. The
     * early return means no value follows the error.
     */
    private static void _lambda$setWifiInfoEx$26(SetWifiInfoResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        QvSetWifiRetInfo info = new QvSetWifiRetInfo();
        // The reset code is optional in the reply. If the content or the reset code is absent,
        // success still emits a QvSetWifiRetInfo with no reset code set.
        if (resp.getBody().getContent() != null && resp.getBody().getContent().getResetCode() != null) {
            info.setResetCode(new QvResetInfo(resp.getBody().getContent().getResetCode().getCode()));
        }
        emitter.onNext(info);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$setWifiInfoEx$27(SetWifiInfoResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$setWifiInfoEx$26(resp, emitter));
    }

    /**
     * This builds the same request as setWifiInfo and setWifiInfoEx. Only the endpoint and the
     * response handling differ.
     */
    private static ObservableSource _lambda$setWifiInfos$28(QvDevice device, String ssid, String password,
            DeviceApi deviceApi) throws Exception {
        return deviceApi.setWifiInfo(DeviceRequestHelp.setWifiInfo(device, ssid, password));
    }

    /**
     * Callers of setWifiInfos get the raw error code as a value. 0 and non-zero both arrive
     * through onNext.
     */
    private static void _lambda$setWifiInfos$29(ComRes resp, ObservableEmitter emitter) throws Exception {
        emitter.onNext(resp.getBody().getError());
        emitter.onComplete();
    }

    private static ObservableSource _lambda$setWifiInfos$30(ComRes resp) throws Exception {
        return Observable.create(emitter -> _lambda$setWifiInfos$29(resp, emitter));
    }

    private static int _lambda$sortQvMediaFile$474(QvMediaFile file, QvMediaFile otherFile) {
        return file.getStartTime().compare(otherFile.getStartTime());
    }

    /**
     * This overload addresses the preset by a single index. The next overload addresses it by
     * groupId and presetId.
     */
    private static ObservableSource _lambda$updatePTZPreset$221(QvDevice device, int type, String name, int index,
            DeviceApi deviceApi) throws Exception {
        return deviceApi.updatePTZPreset(DeviceRequestHelp.updatePTZPreset(device, type, name, index));
    }

    private static ObservableSource _lambda$updatePTZPreset$222(QvDevice device, int type, String name, int groupId,
            int presetId, DeviceApi deviceApi) throws Exception {
        return deviceApi.updatePTZPreset(DeviceRequestHelp.updatePTZPreset(device, type, name, groupId, presetId));
    }

    // Returns one entry per weekday, Sunday first; missing days are null.
    private List<QvDeviceVSUAlarmProgramInfo> sccheduleInfo(GetAlarmProgramResp.Schedule schedule) {
        List<QvDeviceVSUAlarmProgramInfo> list = new ArrayList<>();
        // A null schedule gives an empty list, not seven nulls. Callers that index by weekday must
        // check the size first.
        if (schedule == null) {
            return list;
        }
        GetAlarmProgramResp.Day monday = schedule.getMonday();
        GetAlarmProgramResp.Day tuesday = schedule.getTuesday();
        GetAlarmProgramResp.Day wednesday = schedule.getWednesday();
        GetAlarmProgramResp.Day thursday = schedule.getThursday();
        GetAlarmProgramResp.Day friday = schedule.getFriday();
        GetAlarmProgramResp.Day saturday = schedule.getSaturday();
        GetAlarmProgramResp.Day sunday = schedule.getSunday();
        // The day index passed here equals the list position, so Sunday is 0 and Saturday is 6.
        // This holds even when some days are null.
        if (sunday != null) {
            list.add(getDeviceVSUAlarmProgramInfo(sunday, 0));
        } else {
            list.add(null);
        }
        if (monday != null) {
            list.add(getDeviceVSUAlarmProgramInfo(monday, 1));
        } else {
            list.add(null);
        }
        if (tuesday != null) {
            list.add(getDeviceVSUAlarmProgramInfo(tuesday, 2));
        } else {
            list.add(null);
        }
        if (wednesday != null) {
            list.add(getDeviceVSUAlarmProgramInfo(wednesday, 3));
        } else {
            list.add(null);
        }
        if (thursday != null) {
            list.add(getDeviceVSUAlarmProgramInfo(thursday, 4));
        } else {
            list.add(null);
        }
        if (friday != null) {
            list.add(getDeviceVSUAlarmProgramInfo(friday, 5));
        } else {
            list.add(null);
        }
        if (saturday != null) {
            list.add(getDeviceVSUAlarmProgramInfo(saturday, 6));
        } else {
            list.add(null);
        }
        return list;
    }

    /**
     * Appends exactly one Day to dayList, with six slots numbered 1 to 6. The day and all six of
     * its times must be non-null, or a NullPointerException is thrown before anything is added.
     */
    private void setMotionAlarmInfo(List<QvAlarmConfig.Day> dayList, int dayIndex, GetAlarmProgramResp.Day day) {
        QvAlarmConfig.Day alarmDay = new QvAlarmConfig.Day(dayIndex);
        GetAlarmProgramResp.AlarmProgramTime time1 = day.getTime1();
        // The 7 is only an initial capacity. The list always ends up with six entries.
        List<QvAlarmConfig.Schedule> scheduleList = new ArrayList<>(7);
        QvAlarmConfig.Schedule schedule = new QvAlarmConfig.Schedule(HttpBaseManager.isCgiTrue(time1.getEnabled()), 1,
                time1.getStart(), time1.getEnd());
        GetAlarmProgramResp.AlarmProgramTime time2 = day.getTime2();
        QvAlarmConfig.Schedule schedule1 = new QvAlarmConfig.Schedule(HttpBaseManager.isCgiTrue(time2.getEnabled()), 2,
                time2.getStart(), time2.getEnd());
        GetAlarmProgramResp.AlarmProgramTime time3 = day.getTime3();
        QvAlarmConfig.Schedule schedule2 = new QvAlarmConfig.Schedule(HttpBaseManager.isCgiTrue(time3.getEnabled()), 3,
                time3.getStart(), time3.getEnd());
        GetAlarmProgramResp.AlarmProgramTime time4 = day.getTime4();
        QvAlarmConfig.Schedule schedule3 = new QvAlarmConfig.Schedule(HttpBaseManager.isCgiTrue(time4.getEnabled()), 4,
                time4.getStart(), time4.getEnd());
        GetAlarmProgramResp.AlarmProgramTime time5 = day.getTime5();
        QvAlarmConfig.Schedule schedule4 = new QvAlarmConfig.Schedule(HttpBaseManager.isCgiTrue(time5.getEnabled()), 5,
                time5.getStart(), time5.getEnd());
        GetAlarmProgramResp.AlarmProgramTime time6 = day.getTime6();
        QvAlarmConfig.Schedule schedule5 = new QvAlarmConfig.Schedule(HttpBaseManager.isCgiTrue(time6.getEnabled()), 6,
                time6.getStart(), time6.getEnd());
        scheduleList.add(schedule);
        scheduleList.add(schedule1);
        scheduleList.add(schedule2);
        scheduleList.add(schedule3);
        scheduleList.add(schedule4);
        scheduleList.add(schedule5);
        alarmDay.setScheduleList(scheduleList);
        dayList.add(alarmDay);
    }

    /**
     * This has a side effect: it overwrites info's videoProgram on every call. When it is called
     * once per day, the last call decides the value.
     */
    private QvDeviceVideoProgramInfo setVideoProgramTime(QvDeviceAllInfo info, DeviceAllInfoResp.VideoTime time,
            int day) {
        String type = time.getType();
        // Matching is an exact, case-sensitive string compare, and a null type gives 0. Worked
        // example: "standard,md,alarm" gives 2 when timed-and-alarm recording is supported.
        // Without that support it gives 0, because that branch only knows "standard" and
        // "md,alarm".
        if (info.isSupportTimedAndAlarmRecording()) {
            if ("md,alarm".equals(type)) {
                info.setVideoProgram(1);
            } else if ("standard,md,alarm".equals(type)) {
                info.setVideoProgram(2);
            } else {
                info.setVideoProgram(0);
            }
        } else if ("standard".equals(type)) {
            info.setVideoProgram(2);
        } else if ("md,alarm".equals(type)) {
            info.setVideoProgram(1);
        } else {
            info.setVideoProgram(0);
        }
        // Only the day and the start and end times are copied. The type is stored on info, not on
        // programInfo.
        QvDeviceVideoProgramInfo programInfo = new QvDeviceVideoProgramInfo();
        programInfo.setDay(day);
        programInfo.setStartTime(time.getStart());
        programInfo.setEndTime(time.getEnd());
        return programInfo;
    }

    /**
     * A null list is left alone. Otherwise the list is sorted in place by getStartTime().compare.
     * Collections.sort is stable, so files with equal start times keep their relative order.
     */
    private void sortQvMediaFile(List<QvMediaFile> list) {
        if (list == null) {
            return;
        }
        Collections.sort(list, (file, otherFile) -> _lambda$sortQvMediaFile$474(file, otherFile));
    }

    /**
     * The reply is reduced to an Integer by the mapping step. No onError branch is added here.
     */
    public Observable<Integer> checkUnlockPassword(QvDevice device, String password) {
        return RetrofitUtil.getDeviceApi(device)
                .<ComRes>flatMap(deviceApi -> _lambda$checkUnlockPassword$193(device, password, deviceApi))
                .map(resp -> _lambda$checkUnlockPassword$194(resp));
    }

    /**
     * The response goes through the shared getComRespFunction from HttpBaseManager instead of
     * emitting the raw error code.
     */
    public Observable<Integer> deviceUnlock(QvDevice device, int channel, int type, String value, String password) {
        return RetrofitUtil.getDeviceApi(device)
                .<ComRes>flatMap(deviceApi -> _lambda$deviceUnlock$250(device, channel, type, value, password,
                        deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<GetDeviceAlarmAbilityByCgiResp> getAlarmEventListByCgi(QvDevice device, int channel) {
        // This query uses getDeviceXmlErrorApi rather than getDeviceApi, so error replies are
        // handled by that API's converter.
        return RetrofitUtil.getDeviceXmlErrorApi(device)
                .<GetDeviceAlarmAbilityByCgiResp>flatMap(
                        deviceApi -> _lambda$getAlarmEventListByCgi$484(device, channel, deviceApi))
                .flatMap(deviceAlarmAbilityByCgiResp -> _lambda$getAlarmEventListByCgi$486(deviceAlarmAbilityByCgiResp));
    }

    public Observable<List<QvAlarmInputInfo>> getAlarmInputConfigInfo(QvDevice device, int triggerNo) {
        return RetrofitUtil.getDeviceApi(device)
                .<GetAlarmInputResp>flatMap(deviceApi -> _lambda$getAlarmInputConfigInfo$322(device, triggerNo, deviceApi))
                .flatMap(resp -> _lambda$getAlarmInputConfigInfo$324(resp));
    }


    /**
     * type chooses the detection kind: 1, 2, 3 or 4. Any other value, including 0 and negatives,
     * falls through to the region-exiting request after the switch.
     */
    public Observable<AlarmEventhandlerContent> getAlarmMotionDetectionEventHandler(QvDevice device, int channel,int type) {
        switch (type){
            case 1://移动侦测
                return RetrofitUtil.getDeviceApi(device)
                        .<GetAlarmMotionDetectionHandlerResp>flatMap(deviceApi  -> _lambda$getAlarmMotionDetectionEventHandler$491(device, channel, deviceApi))
                        .flatMap(resp -> _lambda$getAlarmMotionDetectionEventHandler$493(resp));
            case 2://越界侦测
                return RetrofitUtil.getDeviceApi(device)
                        .<GetAlarmLinecrossingHandlerResp>flatMap(deviceApi  -> _lambda$getAlarmMotionDetectionEventHandler$494(device, channel, deviceApi))
                        .flatMap(resp -> _lambda$getAlarmMotionDetectionEventHandler$496(resp));
            case 3://区域入侵
                return RetrofitUtil.getDeviceApi(device)
                        .<GetAlarmAreaintrusionHandlerResp>flatMap(deviceApi  -> _lambda$getAlarmMotionDetectionEventHandler$497(device, channel, deviceApi))
                        .flatMap(resp -> _lambda$getAlarmMotionDetectionEventHandler$499(resp));
            case 4://进入区域
                return RetrofitUtil.getDeviceApi(device)
                        .<GetAlarmRegionentranceHandlerResp>flatMap(deviceApi  -> _lambda$getAlarmMotionDetectionEventHandler$500(device, channel, deviceApi))
                        .flatMap(resp -> _lambda$getAlarmMotionDetectionEventHandler$502(resp));
        }

         //离开区域
         return  RetrofitUtil.getDeviceApi(device)
                .<GetAlarmRegionexitingHandlerResp>flatMap(deviceApi  -> _lambda$getAlarmMotionDetectionEventHandler$503(device, channel, deviceApi))
                .flatMap(resp -> _lambda$getAlarmMotionDetectionEventHandler$505(resp));

    }

}
