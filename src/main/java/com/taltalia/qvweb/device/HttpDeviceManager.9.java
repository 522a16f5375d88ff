package com.taltalia.qvweb.device;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.DeviceFpsResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSoundLightConfigResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserAuthInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserGroupInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeVideoLostOrShelterResp;
import com.taltalia.qvweb.device.bean.respond.GetHumanDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetHumantraceInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetIndicatorledLightResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigFpsRangeResp;
import com.taltalia.qvweb.device.entity.FpsRangeInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * Response helpers for device HTTP calls. Each "Request" method builds its parameters through
 * DeviceRequestHelp and calls DeviceApi. Each "Source" method wraps a response in an Observable
 * that, on success, emits one value and then completes.
 */
public class HttpDeviceManager extends HttpBaseManager {

    private static ObservableSource ipAddDeviceOnLineStateRequest(QvDevice device, DeviceApi api) throws Exception {
        return api.getIpAddDeviceOnLineState(DeviceRequestHelp.getIpAddDeviceOnLineState(device));
    }

    private static ObservableSource deviceUserAuthInfoRequest(QvDevice device, int channelId, DeviceApi api) throws Exception {
        return api.getDeviceUserAuthInfoInfo(DeviceRequestHelp.getDeviceUserAuthInfo(device, channelId));
    }

    private static ObservableSource deviceUserGroupInfoRequest(QvDevice device, int channelId, DeviceApi api) throws Exception {
        return api.getDeviceUserGroupInfo(DeviceRequestHelp.getDeviceUserGroupInfo(device, channelId));
    }

    private static ObservableSource deviceUserInfoRequest(QvDevice device, int channelId, DeviceApi api) throws Exception {
        return api.getDeviceUserInfo(DeviceRequestHelp.getDeviceUserInfo(device, channelId));
    }

    /**
     * The response object itself is emitted on success. A null response or body maps to -7. A
     * non-zero device error goes through convertCgiError first. The catch routes any runtime
     * failure to the emitter, so the stream always ends in exactly one terminal event.
     */
    private static void handleDeviceUserAuthInfoResponse(DeviceUserAuthInfoResp resp, ObservableEmitter emitter) throws Exception {
        try {
            if (resp == null || resp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }

            int err = resp.getBody().getError();
            if (err != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(err));
                return;
            }

            emitter.onNext(resp);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    /**
     * Same contract as the auth-info handler: -7 for a null response or body, convertCgiError for
     * a device error, and the whole response on success.
     */
    private static void handleDeviceUserGroupInfoResponse(DeviceUserGroupInfoResp resp, ObservableEmitter emitter) throws Exception {
        try {
            if (resp == null || resp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }

            int err = resp.getBody().getError();
            if (err != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(err));
                return;
            }

            emitter.onNext(resp);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    /**
     * Same contract as the auth-info handler: -7 for a null response or body, convertCgiError for
     * a device error, and the whole response on success.
     */
    private static void handleDeviceUserInfoResponse(DeviceUserInfoResp resp, ObservableEmitter emitter) throws Exception {
        try {
            if (resp == null || resp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }

            int err = resp.getBody().getError();
            if (err != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(err));
                return;
            }

            emitter.onNext(resp);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource deviceUserAuthInfoSource(DeviceUserAuthInfoResp resp) throws Exception {
        // Observable.create defers the handler until subscription. Every subscriber re-runs it on
        // the same response object.
        return Observable.create(emitter -> handleDeviceUserAuthInfoResponse(resp, emitter));
    }

    private static ObservableSource deviceUserGroupInfoSource(DeviceUserGroupInfoResp resp) throws Exception {
        return Observable.create(emitter -> handleDeviceUserGroupInfoResponse(resp, emitter));
    }

    private static ObservableSource deviceUserInfoSource(DeviceUserInfoResp resp) throws Exception {
        return Observable.create(emitter -> handleDeviceUserInfoResponse(resp, emitter));
    }

    private static ObservableSource fishEyeVsuAlarmScheduleRequest(QvDevice device,
                                                                   int channelId,
                                                                   int alarmType,
                                                                   DeviceApi api) throws Exception {
        return api.getFishEyeAlarmProgramSchedule(DeviceRequestHelp.getVSUAlarmProgram(device, channelId, alarmType));
    }

    private ObservableSource fishEyeVsuAlarmScheduleSource(GetFishEyeAlarmProgramResp resp) throws Exception {
        return Observable.create(emitter -> handleFishEyeVsuAlarmSchedule(resp, emitter));
    }

    private void handleFishEyeVsuAlarmSchedule(GetFishEyeAlarmProgramResp resp, ObservableEmitter emitter) throws Exception {
        // If the body, the content or the first channel is missing, the method returns without
        // calling onNext, onComplete or onError. The same holds when no alarm type carries a
        // schedule. A subscriber then receives no terminal event.
        GetFishEyeAlarmProgramResp.Body body = resp.getBody();
        if (body == null) {
            return;
        }

        GetFishEyeAlarmProgramResp.Content content = body.getContent();
        if (content == null) {
            return;
        }


        // Only the first channel is read. An empty channel list throws IndexOutOfBoundsException,
        // which surfaces as onError through Observable.create.
        GetFishEyeAlarmProgramResp.Channel channelInfo = (GetFishEyeAlarmProgramResp.Channel) content.getChannel().get(0);
        if (channelInfo == null) {
            return;
        }

        // the first alarm type present in the channel supplies the schedule
        GetFishEyeAlarmProgramResp.Schedule schedule = null;
        if (channelInfo.getVideolost() != null) {//VideoLost
            schedule = channelInfo.getVideolost().getSchedule();
        } else if (channelInfo.getVideoshelter() != null) {//视频遮挡 VideoShelter
            schedule = channelInfo.getVideoshelter().getSchedule();
        } else if (channelInfo.getMotiondetection() != null) {//移动侦测 MotionDetection
            schedule = channelInfo.getMotiondetection().getSchedule();
        } else if (channelInfo.getAlarmin() != null) {//警报输入 AlarmIn
            schedule = channelInfo.getAlarmin().getSchedule();
        } else if (channelInfo.getAreaintrusion() != null) {//区域入侵 AreaIntrusion
            schedule = channelInfo.getAreaintrusion().getSchedule();
        } else if (channelInfo.getLinecrossing() != null) {//警戒线 LineCrossing
            schedule = channelInfo.getLinecrossing().getSchedule();
        } else if (channelInfo.getRegionentrance() != null) { // 进入区域 RegionEntrance
            schedule = channelInfo.getRegionentrance().getSchedule();
        } else if (channelInfo.getRegionexiting() != null) {//出去区域 RegionExiting
            schedule = channelInfo.getRegionexiting().getSchedule();
        }
        if (schedule != null) {
            emitter.onNext(fishEyeSccheduleInfo(schedule));
            emitter.onComplete();
        }
    }

    private static ObservableSource fishEyeVideoLostOrShelterRequest(QvDevice device,
                                                                     int channelId,
                                                                     int alarmType,
                                                                     DeviceApi api) throws Exception {
        return api.getFishEyeVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.getVideoLostConfig(device, channelId, alarmType));
    }

    private static ObservableSource fishEyeVideoLostOrShelterSource(GetFishEyeVideoLostOrShelterResp resp) throws Exception {
        return Observable.create(emitter -> handleFishEyeVideoLostOrShelterResponse(resp, emitter));
    }

    private static void handleFishEyeVideoLostOrShelterResponse(GetFishEyeVideoLostOrShelterResp resp, ObservableEmitter emitter) throws Exception {
        // The error code is forwarded unconverted. An error-free response with a null channel list
        // emits null instead of a QvAlarmVideoLostInfo.
        if (resp.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError().intValue());
            return;
        }
        QvAlarmVideoLostInfo info = new QvAlarmVideoLostInfo();
        GetFishEyeVideoLostOrShelterResp.Content content = resp.getBody().getContent();
        if (content.getChannel() == null) {
            emitter.onNext(null);
            emitter.onComplete();
            return;
        }
        // Only channel 0 is inspected. A type absent from it leaves the matching field of info
        // unset.
        if (content.getChannel().get(0) != null && ((GetFishEyeVideoLostOrShelterResp.Channel) content.getChannel().get(0)).getVideolost() != null) {
            info.setVideolost(new QvAlarmVideoLostInfo.Videolost(((GetFishEyeVideoLostOrShelterResp.Channel) content.getChannel().get(0)).getVideolost().isEnabled()));
        }

        if (content.getChannel().get(0) != null && ((GetFishEyeVideoLostOrShelterResp.Channel) content.getChannel().get(0)).getVideoshelter() != null) {
            info.setVideoshelter(new QvAlarmVideoLostInfo.Videoshelter(((GetFishEyeVideoLostOrShelterResp.Channel) content.getChannel().get(0)).getVideoshelter().isEnabled(), ((GetFishEyeVideoLostOrShelterResp.Channel) content.getChannel().get(0)).getVideoshelter().getSensitivity()));
        }
        emitter.onNext(info);
        emitter.onComplete();
    }

    private static ObservableSource humanDetectionRequest(QvDevice device, DeviceApi api) throws Exception {
        return api.getHumanDetection(DeviceRequestHelp.getHumanDetection(device));
    }

    private static void handleHumanDetectionResponse(GetHumanDetectionResp resp, ObservableEmitter emitter) throws Exception {
        // A null content or humandetection returns without any terminal event. On success the
        // emitted value is the boolean enabled flag, not the response.
        int err = resp.getBody().getError();
        if (err == 0){
            GetHumanDetectionResp.Content content = resp.getBody().getContent();
            if (content == null) return;
            GetHumanDetectionResp.Humandetection humandetection = content.getHumandetection();
            if (humandetection == null) return;
            emitter.onNext(humandetection.isEnabled());
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter,err);
        }
    }

    private static ObservableSource humanDetectionSource(GetHumanDetectionResp resp) throws Exception {
        return Observable.create(emitter -> handleHumanDetectionResponse(resp,emitter));
    }

    private static ObservableSource humanTraceInfoRequest(QvDevice device, DeviceApi api) throws Exception {
        return api.getHumanTraceInfo(DeviceRequestHelp.getHumanTraceInfo(device));
    }

    private static void handleHumanTraceInfoResponse(GetHumantraceInfoResp resp, ObservableEmitter emitter) throws Exception {
        // A missing body is reported as -1. Otherwise the device error is forwarded unconverted,
        // and success emits only the enabled flag.
        GetHumantraceInfoResp.Body body = resp.getBody();
        if (body != null){
            int err = body.getError();
            if (err == 0){
                emitter.onNext(body.getContent().isEnabled());
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter,err);
            }
        } else {
            EmitterUtils.onError(emitter,-1);
        }
    }

    private static ObservableSource humanTraceInfoSource(GetHumantraceInfoResp resp) throws Exception {
        return Observable.create(emitter -> handleHumanTraceInfoResponse(resp, emitter));
    }

    private static ObservableSource indicatorLedSwitchRequest(QvDevice device, DeviceApi api) throws Exception {
        return api.getIndicatorLedSwitch(DeviceRequestHelp.getIndicatorLedSwitch(device));
    }

    /**
     * Same contract as the user-info handlers: -7 for a null response or body, convertCgiError for
     * a device error, and the response itself on success.
     */
    private static void handleIndicatorLedSwitchResponse(GetIndicatorledLightResp resp, ObservableEmitter emitter) throws Exception {
        try {
            if (resp == null || resp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }

            int err = resp.getBody().getError();
            if (err != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(err));
                return;
            }

            emitter.onNext(resp);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource indicatorLedSwitchSource(GetIndicatorledLightResp resp) throws Exception {
        return Observable.create(emitter -> handleIndicatorLedSwitchResponse(resp, emitter));
    }

    private static ObservableSource iotSoundLightConfigRequest(QvDevice device,
                                                               int channel,
                                                               DeviceApi api) throws Exception {
        return api.getSoundLightInfo(DeviceRequestHelp.getSoundLightConfig(device, channel));
    }

    private static void handleIotSoundLightConfigResponse(DeviceSoundLightConfigResp resp, ObservableEmitter emitter) throws Exception {
        // Unlike the user-info handlers, there is no try/catch here. A null content throws, and
        // Observable.create turns that into onError.
        if (resp == null || resp.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
            return;
        }

        int err = resp.getBody().getError();
        if (err != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(err));
            return;
        }

        QvDeviceSoundLightControlInfo info = new QvDeviceSoundLightControlInfo();
        List<DeviceSoundLightConfigResp.ChannelInfo> channel = resp.getBody().getContent().getChannel();
        List<QvDeviceSoundLightControlInfo.ChannelInfo> list = new ArrayList<>();
        // With a null channel list, info is emitted without setChannelList being called. An empty
        // list yields an empty channel list. Otherwise the channel order and ids are kept
        // one-to-one.
        if (channel != null) {
            for (int i = 0; i < channel.size(); i++) {
                DeviceSoundLightConfigResp.ChannelInfo item = channel.get(i);
                DeviceSoundLightConfigResp.SoundAndLightOneKeyCtrlInfo oneKey = item.getSoundAndLightOneKeyCtrl();
                QvDeviceSoundLightControlInfo.ChannelInfo channelInfo = new QvDeviceSoundLightControlInfo.ChannelInfo(item.getId());
                if (oneKey != null) {
                    int ctrlState = oneKey.getCtrlState();
                    int ctrlPreview = oneKey.getCtrlPreview();
                    QvDeviceSoundLightControlInfo.SoundAndLightOneKeyCtrlInfo oneKeyCtrlInfo = new QvDeviceSoundLightControlInfo.SoundAndLightOneKeyCtrlInfo(ctrlState, ctrlPreview);
                    channelInfo.setSoundAndLightOneKeyCtrl(oneKeyCtrlInfo);
                }
                DeviceSoundLightConfigResp.WarningLightLinkState warning = item.getWarningLightLinkState();
                if (warning != null) {
                    int ctrlState = warning.getCtrlState();
                    DeviceSoundLightConfigResp.LightMode lightMode = warning.getLightMode();
                    // A LightMode is always attached when warning exists, even when lightMode is
                    // null. In that case its select and support modes stay at their defaults.
                    QvDeviceSoundLightControlInfo.LightMode mode = new QvDeviceSoundLightControlInfo.LightMode();
                    if (lightMode != null) {
                        mode.setSelectMode(lightMode.getSelectMode());
                        mode.setSupportMode(lightMode.getSupportMode());
                    }
                    QvDeviceSoundLightControlInfo.WarningLightLinkState linkState = new QvDeviceSoundLightControlInfo.WarningLightLinkState(ctrlState, mode);
                    channelInfo.setWarningLightLinkState(linkState);
                }
                DeviceSoundLightConfigResp.AlarmLinkageSiren alarm = item.getAlarmLinkageSiren();
                if (alarm != null) {
                    int ctrlState = alarm.getCtrlState();
                    QvDeviceSoundLightControlInfo.AlarmLinkageSiren linkageSiren = new QvDeviceSoundLightControlInfo.AlarmLinkageSiren(ctrlState);
                    channelInfo.setAlarmLinkageSiren(linkageSiren);
                }
                DeviceSoundLightConfigResp.Duration duration1 = item.getDuration();
                if (duration1 != null) {
                    QvDeviceSoundLightControlInfo.Duration duration = new QvDeviceSoundLightControlInfo.Duration(duration1.getSupport(), duration1.getCurrentTime());
                    channelInfo.setDuration(duration);
                }
                DeviceSoundLightConfigResp.TimeSlotConfig timeSlotConfig = item.getTimeSlotConfig();
                if (timeSlotConfig != null) {
                    // A config without a time-slot list leaves the channel's TimeSlotConfig unset
                    // rather than empty.
                    if (timeSlotConfig.getTimeSlot() != null) {
                        List<QvDeviceSoundLightControlInfo.TimeSlot> timeSlots = new ArrayList<>();
                        for (DeviceSoundLightConfigResp.TimeSlotItem it : timeSlotConfig.getTimeSlot()) {
                            QvDeviceSoundLightControlInfo.TimeSlot timeSlot = new QvDeviceSoundLightControlInfo.TimeSlot(
                                    it.getId(),
                                    it.getStartTime(),
                                    it.getEndTime(),
                                    it.getEnabled(),
                                    it.getDaysOfWeek()
                            );
                            timeSlots.add(timeSlot);
                        }
                        QvDeviceSoundLightControlInfo.TimeSlotConfig timeSlotConfig1 = new QvDeviceSoundLightControlInfo.TimeSlotConfig(timeSlots);
                        channelInfo.setTimeSlotConfig(timeSlotConfig1);
                    }
                }
                list.add(channelInfo);
            }
            info.setChannelList(list);
        }

        emitter.onNext(info);
        emitter.onComplete();
    }

    private static ObservableSource iotSoundLightConfigSource(DeviceSoundLightConfigResp resp) throws Exception {
        return Observable.create(emitter -> handleIotSoundLightConfigResponse(resp, emitter));
    }

    private static ObservableSource fpsRequest(QvDevice device,int channelId, int streamType,DeviceApi api) throws Exception {
        return api.getFps(DeviceRequestHelp.getFps(device,channelId,streamType));
    }

    private static void handleFpsResponse(DeviceFpsResp resp,int channelId, int streamType, ObservableEmitter emitter) throws Exception {
        // The raw device error is passed on without convertCgiError, unlike the user-info, LED and
        // sound-light handlers. Content and channels are not null-checked. A NullPointerException
        // or index error thrown here ends the stream through onError, because Observable.create
        // routes exceptions thrown by its subscribe body.
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }

        QvDeviceFpsInfo info = new QvDeviceFpsInfo();
        List<QvDeviceFpsInfo.Channel> channels = new ArrayList<>();
        List<DeviceFpsResp.Channel> data = resp.getBody().getContent().getChannels();
        // -1 stands for "all" channels or stream types
        if (channelId == -1 && streamType == -1) {
            for (int i = 0; i < data.size(); i++) {
                for (int j = 0; j < data.get(i).getFps().length; j++) {
                    int ft = data.get(i).getFps()[j];
                    QvDeviceFpsInfo.Channel fps = new QvDeviceFpsInfo.Channel(i, j, ft);
                    channels.add(fps);
                }
            }
        } else if (channelId != -1 && streamType == -1) {
            for (int i = 0; i < data.get(channelId).getFps().length; i++) {
                int ft = data.get(0).getFps()[i];
                QvDeviceFpsInfo.Channel fps = new QvDeviceFpsInfo.Channel(channelId, i, ft);
                channels.add(fps);
            }
        } else if (channelId == -1) {
            for (int i = 0; i < data.size(); i++) {
                int ft = data.get(i).getFps()[0];
                QvDeviceFpsInfo.Channel fps = new QvDeviceFpsInfo.Channel(i, streamType, ft);
                channels.add(fps);
            }
        } else {
            int ft = data.get(0).getFps()[0];
            QvDeviceFpsInfo.Channel fps = new QvDeviceFpsInfo.Channel(channelId, streamType, ft);
            channels.add(fps);
        }
        info.setChannelList(channels);
        emitter.onNext(info);
        emitter.onComplete();
    }

    private static ObservableSource fpsSource(int channel, int streamType,DeviceFpsResp resp) throws Exception {
        // channel and streamType are captured here, so the handler sees the values the caller
        // asked for, not values taken from the response.
        return Observable.create(emitter -> handleFpsResponse(resp, channel, streamType, emitter));
    }

    private static ObservableSource fpsRangeInfoRequest(QvDevice device,String streamType,DeviceApi api) throws Exception {
        return api.getVideoConfigFpsRangeInfo(DeviceRequestHelp.getConfigFpsRangeConfig(device,streamType));
    }

    private static void handleFpsRangeInfoResponse(GetVideoConfigFpsRangeResp resp, String streamType,ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError().intValue());
            return;
        }
        GetVideoConfigFpsRangeResp.ChannelInfo channelInfo = resp.getBody().getContent().getChannel();
        // maxFps stays -1 when there is no channel, no data list, no entry whose resolution id
        // equals streamType, or when the match has no maxFps. Only the first matching entry is
        // used. A non-numeric maxFps makes parseInt throw NumberFormatException, which reaches the
        // subscriber as an error.
        int maxFps = -1;
        if (channelInfo != null) {
            GetVideoConfigFpsRangeResp.ExpFpslistInfo expFpsListInfo = channelInfo.getExpFpslist();
            if (expFpsListInfo.getDataInfoList() != null) {
                for (int index = 0; index < expFpsListInfo.getDataInfoList().size(); index++) {
                    GetVideoConfigFpsRangeResp.DataInfo dataInfo = (GetVideoConfigFpsRangeResp.DataInfo) expFpsListInfo.getDataInfoList().get(index);
                    if (Objects.equals(dataInfo.getResolutionId(), streamType)) {
                        if (dataInfo.getMaxFps() != null) {
                            maxFps = Integer.parseInt(dataInfo.getMaxFps());
                        }
                        break;
                    }
                }
            }
        }
        FpsRangeInfo info = new FpsRangeInfo(maxFps);
        emitter.onNext(info);
        emitter.onComplete();
    }

    private static ObservableSource fpsRangeInfoSource(String streamType, GetVideoConfigFpsRangeResp resp) throws Exception {
        // streamType is matched against each entry's resolution id when the handler runs.
        return Observable.create(emitter -> handleFpsRangeInfoResponse(resp,streamType,emitter));
    }
}
