package com.taltalia.qvweb.device;

import android.text.TextUtils;
import com.taltalia.publico.entity.ModifyDevicePasswordCache;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.GetAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmMotionDetectionVResp;
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigFpsResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoLostOrShelterResp;
import com.taltalia.qvweb.device.bean.respond.GetWifiListResp;
import com.taltalia.qvweb.device.bean.respond.ModifyDevOuterAuthCodeResp;
import com.taltalia.qvweb.device.bean.respond.VideoProgramResp;
import com.taltalia.qvweb.device.bean.respond.VideoSwitchStateRes;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTruenScheduleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoSwitchState;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds device HTTP requests through DeviceApi and turns each response into an Observable that
 * emits one parsed entity and then completes, or errors with a device error code.
 */
public class HttpDeviceManager extends HttpBaseManager {

    /**
     * Converts an alarm program response into a QvDeviceTruenScheduleInfo. A missing body, content
     * or channel returns without emitting.
     */
    private void _lambda$getVSUAlarmMotionDetectionTruenSchedule$160(GetAlarmProgramResp resp,
            ObservableEmitter emitter) throws Exception {
        GetAlarmProgramResp.Body body = resp.getBody();
        if (body == null) return;
        GetAlarmProgramResp.Content content = body.getContent();
        if (content == null) return;
        GetAlarmProgramResp.Channel channel = content.getChannel();

        if (channel == null) return;
        QvDeviceTruenScheduleInfo qvDeviceTruenScheduleInfo = new QvDeviceTruenScheduleInfo();
        GetAlarmProgramResp.Schedule schedule = null;
        // Only the first non-null category in this chain is read, checked in this order. If a
        // channel carries both video lost and motion detection, only the video lost schedule is
        // used.
        if (channel.getVideolost() != null) {
            schedule = channel.getVideolost().getSchedule();
        } else if (channel.getVideoshelter() != null) {
            schedule = channel.getVideoshelter().getSchedule();
            // Only the video shelter and motion detection branches fill truenSchedule. For video
            // shelter both fields may be set.
            qvDeviceTruenScheduleInfo.truenSchedule = channel.getVideoshelter().getTruenschedule();
        } else if (channel.getMotiondetection() != null) {
            // Motion detection takes the plain schedule when present and falls back to
            // truenschedule only when it is absent, so at most one of the two is filled.
            if (channel.getMotiondetection().getSchedule() != null)
                schedule = channel.getMotiondetection().getSchedule();
            else if (channel.getMotiondetection().getTruenschedule() != null)
                qvDeviceTruenScheduleInfo.truenSchedule = channel.getMotiondetection().getTruenschedule();
        } else if (channel.getAlarmin() != null) {
            schedule = channel.getAlarmin().getSchedule();
        } else if (channel.getAreaintrusion() != null) {
            schedule = channel.getAreaintrusion().getSchedule();
        } else if (channel.getLinecrossing() != null) {
            schedule = channel.getLinecrossing().getSchedule();
        } else if (channel.getRegionentrance() != null) {
            schedule = channel.getRegionentrance().getSchedule();
        } else if (channel.getRegionexiting() != null) {
            schedule = channel.getRegionexiting().getSchedule();
        }
        // With no schedule, the info is still emitted, with the program list left unset.
        if (schedule != null)
            qvDeviceTruenScheduleInfo.qvDeviceVSUAlarmProgramInfoList = sccheduleInfo(schedule);
        emitter.onNext(qvDeviceTruenScheduleInfo);
        emitter.onComplete();
    }

    private ObservableSource _lambda$getVSUAlarmMotionDetectionTruenSchedule$161(GetAlarmProgramResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getVSUAlarmMotionDetectionTruenSchedule$160(resp, emitter));
    }

    private static ObservableSource _lambda$getVSUAlarmMotiondetectionSchedule$156(QvDevice device, int channelNo,
            int type, DeviceApi api) throws Exception {
        return api.getAlarmProgramSchedule(DeviceRequestHelp.getVSUAlarmProgram(device, channelNo, type));
    }

    private void _lambda$getVSUAlarmMotiondetectionSchedule$157(GetAlarmProgramResp resp, ObservableEmitter emitter) throws Exception {
        GetAlarmProgramResp.Body body = resp.getBody();
        if (body != null) {
            GetAlarmProgramResp.Content content = body.getContent();
            if (content != null) {
                GetAlarmProgramResp.Channel channel = content.getChannel();
                if (channel != null) {
                    GetAlarmProgramResp.Schedule schedule = null;
                    // The same category priority as the truen variant, but without truenschedule.
                    // Nothing is emitted unless a schedule is found.
                    if (channel.getVideolost() != null) {
                        schedule = channel.getVideolost().getSchedule();
                    } else if (channel.getVideoshelter() != null) {
                        schedule = channel.getVideoshelter().getSchedule();
                    } else if (channel.getMotiondetection() != null) {
                        schedule = channel.getMotiondetection().getSchedule();
                    } else if (channel.getAlarmin() != null) {
                        schedule = channel.getAlarmin().getSchedule();
                    } else if (channel.getAreaintrusion() != null) {
                        schedule = channel.getAreaintrusion().getSchedule();
                    } else if (channel.getLinecrossing() != null) {
                        schedule = channel.getLinecrossing().getSchedule();
                    } else if (channel.getRegionentrance() != null) {
                        schedule = channel.getRegionentrance().getSchedule();
                    } else if (channel.getRegionexiting() != null) {
                        schedule = channel.getRegionexiting().getSchedule();
                    }
                    if (schedule != null) {
                        emitter.onNext(sccheduleInfo(schedule));
                        emitter.onComplete();
                    }
                }
            }
        }
    }

    private ObservableSource _lambda$getVSUAlarmMotiondetectionSchedule$158(GetAlarmProgramResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getVSUAlarmMotiondetectionSchedule$157(resp, emitter));
    }

    private static ObservableSource _lambda$getVideoConfigFpsInfo$328(QvDevice device, QvChannelFpsInfo.Content content,
            DeviceApi api) throws Exception {
        return api.getVideoConfigFpsInfo(DeviceRequestHelp.getVideoFpsConfig(device, content));
    }

    private static void _lambda$getVideoConfigFpsInfo$329(GetVideoConfigFpsResp resp, ObservableEmitter emitter)
            throws Exception {
        // A non-zero error is emitted as the raw device code, without conversion.
        if (resp.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError().intValue());
        } else {
            String result = resp.getBody().getContent().getBitratelist();
            // Wraps the bitrate list string in a QvChannelFpsInfo only when it is present.
            emitter.onNext(result != null ? new QvChannelFpsInfo(result) : null);
            emitter.onComplete();
        }
    }

    private static ObservableSource _lambda$getVideoConfigFpsInfo$330(GetVideoConfigFpsResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getVideoConfigFpsInfo$329(resp, emitter));
    }

    private static ObservableSource _lambda$getVideoConfigFpsInfo$331(QvDevice device, int channelNo,
            QvChannelFpsInfo.Content content, DeviceApi api) throws Exception {
        return api.getVideoConfigFpsInfo(DeviceRequestHelp.getVideoFpsConfig(device, channelNo, content));
    }

    private static void _lambda$getVideoConfigFpsInfo$332(GetVideoConfigFpsResp resp, ObservableEmitter emitter)
            throws Exception {
        if (resp.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError().intValue());
        } else {
            String result = resp.getBody().getContent().getBitratelist();
            emitter.onNext(result != null ? new QvChannelFpsInfo(result) : null);
            emitter.onComplete();
        }
    }

    private static ObservableSource _lambda$getVideoConfigFpsInfo$333(GetVideoConfigFpsResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getVideoConfigFpsInfo$332(resp, emitter));
    }

    private static ObservableSource _lambda$getVideoConfigInfo$334(QvDevice device, Boolean flag, String param,
            DeviceApi api) throws Exception {
        // The action is fixed to "get.encode". The flag and param are passed through to the
        // request builder.
        return api.getVideoConfigInfo(DeviceRequestHelp.getVideoCodeConfig(device, flag, "get.encode", param));
    }

    private void _lambda$getVideoConfigInfo$335(GetVideoConfigResp resp, ObservableEmitter emitter) throws Exception {
        // A missing response or body becomes error -7, the same code used by the network config
        // handler.
        if (resp == null || resp.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
            return;
        }
        // CGI error codes are converted here before emitting. The fps, video lost, switch state
        // and wifi handlers pass the raw code instead.
        if (resp.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(emitter,
                    QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError().intValue()));
            return;
        }
        // The config object holds this list by reference, and it is filled after being attached. A
        // null channel list still emits a config with an empty list.
        List<QvVideoConfigInfo.Channel> channels = new ArrayList<>();
        QvVideoConfigInfo qvVideoConfigInfo = new QvVideoConfigInfo();
        qvVideoConfigInfo.setChannel(channels);
        List<GetVideoConfigResp.Channel> videoConfigChannels = resp.getBody().getContent().getChannel();
        if (videoConfigChannels != null) {
            for (int i = 0; i < videoConfigChannels.size(); i++) {
                QvVideoConfigInfo.Channel channel = new QvVideoConfigInfo.Channel();
                GetVideoConfigResp.Channel getVideoConfigChannel = videoConfigChannels.get(i);
                channel.setId(getVideoConfigChannel.getId());
                // Each present stream is applied to the same channel object in the order main,
                // sub, alarm, third.
                if (getVideoConfigChannel.getMainstream() != null)
                    configStream(getVideoConfigChannel.getMainstream(), channel);
                if (getVideoConfigChannel.getSubstream() != null)
                    configStream(getVideoConfigChannel.getSubstream(), channel);
                if (getVideoConfigChannel.getAlarmstream() != null)
                    configStream(getVideoConfigChannel.getAlarmstream(), channel);
                if (getVideoConfigChannel.getThirdstream() != null)
                    configStream(getVideoConfigChannel.getThirdstream(), channel);
                channels.add(channel);
            }
        }
        emitter.onNext(qvVideoConfigInfo);
        emitter.onComplete();
    }

    private ObservableSource _lambda$getVideoConfigInfo$336(GetVideoConfigResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getVideoConfigInfo$335(resp, emitter));
    }

    private static ObservableSource _lambda$getVideoLostOrVideoShelterConfigInfo$312(QvDevice device, int channelNo,
            int type, DeviceApi api) throws Exception {
        return api.getVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.getVideoLostConfig(device, channelNo, type));
    }

    private static void _lambda$getVideoLostOrVideoShelterConfigInfo$313(GetVideoLostOrShelterResp resp,
            ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError().intValue());
        } else {
            QvAlarmVideoLostInfo info = new QvAlarmVideoLostInfo();
            GetVideoLostOrShelterResp.Content content = resp.getBody().getContent();
            // A response without a channel still emits an empty info, with neither video lost nor
            // video shelter set.
            if (content.getChannel() == null) {
                emitter.onNext(info);
                emitter.onComplete();
                return;
            }
            // Video lost and video shelter are read independently, so either, both or neither may
            // be set.
            if (content.getChannel().getVideolost() != null) {
                info.setVideolost(new QvAlarmVideoLostInfo.Videolost(content.getChannel().getVideolost().isEnabled()));
            }
            if (content.getChannel().getVideoshelter() != null) {
                info.setVideoshelter(new QvAlarmVideoLostInfo.Videoshelter(content.getChannel().getVideoshelter().isEnabled(), content.getChannel().getVideoshelter().getSensitivity()));
            }
            emitter.onNext(info);
            emitter.onComplete();
        }
    }

    private static ObservableSource _lambda$getVideoLostOrVideoShelterConfigInfo$314(GetVideoLostOrShelterResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getVideoLostOrVideoShelterConfigInfo$313(resp, emitter));
    }

    private static ObservableSource _lambda$getVideoProgram$133(QvDevice device, DeviceApi api) throws Exception {
        return api.getVideoProgram(DeviceRequestHelp.getDeviceVideoProgram(device));
    }

    /**
     * Returns without emitting when any level from body down to schedule is missing.
     */
    private void _lambda$getVideoProgram$134(VideoProgramResp resp, ObservableEmitter emitter) throws Exception {
        VideoProgramResp.Body body = resp.getBody();
        if (body == null) return;
        VideoProgramResp.Content content = body.getContent();
        if (content == null) return;
        VideoProgramResp.Channel channel = content.getChannel();
        if (channel == null) return;
        VideoProgramResp.Recordconfig recordconfig = channel.getRecordconfig();
        if (recordconfig == null) return;
        VideoProgramResp.Schedule schedule = recordconfig.getSchedule();
        if (schedule == null) return;
        List qvDeviceVideoProgramInfos = new ArrayList<>();
        VideoProgramResp.Monday monday = schedule.getMonday();
        VideoProgramResp.Tuesday tuesday = schedule.getTuesday();
        VideoProgramResp.Wednesday wednesday = schedule.getWednesday();
        VideoProgramResp.Thursday thursday = schedule.getThursday();
        VideoProgramResp.Friday friday = schedule.getFriday();
        VideoProgramResp.Saturday saturday = schedule.getSaturday();
        VideoProgramResp.Sunday sunday = schedule.getSunday();
        // The list always holds seven entries, Monday to Sunday at indexes 0 to 6, with day
        // numbers 1 to 7. Missing days add null, so callers can index by position; for example,
        // index 4 is Friday, built with day 5.
        if (monday != null) {
            qvDeviceVideoProgramInfos.add(getVideoProgramInfo(monday.getTime(), 1));
        } else {
            qvDeviceVideoProgramInfos.add(null);
        }
        if (tuesday != null) {
            qvDeviceVideoProgramInfos.add(getVideoProgramInfo(tuesday.getTime(), 2));
        } else {
            qvDeviceVideoProgramInfos.add(null);
        }
        if (wednesday != null) {
            qvDeviceVideoProgramInfos.add(getVideoProgramInfo(wednesday.getTime(), 3));
        } else {
            qvDeviceVideoProgramInfos.add(null);
        }
        if (thursday != null) {
            qvDeviceVideoProgramInfos.add(getVideoProgramInfo(thursday.getTime(), 4));
        } else {
            qvDeviceVideoProgramInfos.add(null);
        }
        if (friday != null) {
            qvDeviceVideoProgramInfos.add(getVideoProgramInfo(friday.getTime(), 5));
        } else {
            qvDeviceVideoProgramInfos.add(null);
        }
        if (saturday != null) {
            qvDeviceVideoProgramInfos.add(getVideoProgramInfo(saturday.getTime(), 6));
        } else {
            qvDeviceVideoProgramInfos.add(null);
        }
        if (sunday != null) {
            qvDeviceVideoProgramInfos.add(getVideoProgramInfo(sunday.getTime(), 7));
        } else {
            qvDeviceVideoProgramInfos.add(null);
        }
        emitter.onNext(qvDeviceVideoProgramInfos);
        emitter.onComplete();
    }

    private ObservableSource _lambda$getVideoProgram$135(VideoProgramResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getVideoProgram$134(resp, emitter));
    }

    private ObservableSource _lambda$getVideoSwitchState$10(VideoSwitchStateRes res)
            throws Exception {
        return Observable.create(emitter -> _lambda$getVideoSwitchState$9(res, emitter));
    }

    private static ObservableSource _lambda$getVideoSwitchState$8(QvDevice device, DeviceApi api) throws Exception {
        return api.getVideoSwitch(DeviceRequestHelp.getVideoSwitch(device));
    }

    private void _lambda$getVideoSwitchState$9(VideoSwitchStateRes res, ObservableEmitter emitter) throws Exception {
        // The error is reported as the raw code. On success, the vionoff value is mapped through
        // getVideoSwitchState before emitting.
        if (res.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, res.getBody().getError());
        } else {
            QvDeviceVideoSwitchState videoSwitchState = new QvDeviceVideoSwitchState();
            videoSwitchState.setState(getVideoSwitchState(res.getBody().getContent().getVionoff().getValue()));
            emitter.onNext(videoSwitchState);
            emitter.onComplete();
        }
    }

    private static ObservableSource _lambda$getVsuNetworkAllConfigInfo$445(QvDevice device, String action, int type,
            DeviceApi api) throws Exception {
        return api.getDeviceNetworkConfig(DeviceRequestHelp.GetNetworkConfigEx(device, action, type));
    }

    private static void _lambda$getVsuNetworkAllConfigInfo$446(GetNetworkConfigResp resp, ObservableEmitter emitter)
            throws Exception {
        try {
            // Same -7 and CGI conversion rules as the video config handler. On success the raw
            // response is emitted unchanged.
            if (resp == null || resp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }
            if (resp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
                return;
            }
            emitter.onNext(resp);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource _lambda$getVsuNetworkAllConfigInfo$447(GetNetworkConfigResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getVsuNetworkAllConfigInfo$446(resp, emitter));
    }

    private static ObservableSource _lambda$getWifiList$245(QvDevice device, DeviceApi api) throws Exception {
        return api.getWifiList(DeviceRequestHelp.getWifiList(device));
    }

    private static void _lambda$getWifiList$246(GetWifiListResp resp, ObservableEmitter emitter) throws Exception {
        GetWifiListResp.Body body = resp.getBody();
        if (body.getError() != 0) {
            EmitterUtils.onError(emitter, body.getError());
        } else {
            GetWifiListResp.Content content = body.getContent();
            // Presized to the raw list length. Skipped entries only leave spare capacity.
            List<QvDeviceWifiInfo> wifiInfos = new ArrayList<>(content.getWifiList().size());
            for (GetWifiListResp.Wifi wifi : content.getWifiList()) {
                // Entries with a null or empty SSID are dropped, so the result can be shorter than
                // the device list.
                if (TextUtils.isEmpty(wifi.getSsid())) continue;
                QvDeviceWifiInfo wifiInfo = new QvDeviceWifiInfo();
                wifiInfo.setId(wifi.getId());
                wifiInfo.setSsid(wifi.getSsid());
                // A missing or non-numeric RSSI is logged and left at the entity's default instead
                // of failing the whole list.
                try {
                    wifiInfo.setRssi(Integer.parseInt(wifi.getRssi()));
                } catch (Exception e) {
                    LogUtil.i(e.toString());
                }
                // Encrypted unless the value is exactly "1", ignoring case. A null or any other
                // value counts as encrypted.
                wifiInfo.setEncrypt(!"1".equalsIgnoreCase(wifi.getEncrypt()));
                wifiInfos.add(wifiInfo);
            }
            emitter.onNext(wifiInfos);
            emitter.onComplete();
        }
    }

    private static ObservableSource _lambda$getWifiList$247(GetWifiListResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getWifiList$246(resp, emitter));
    }

    private static ObservableSource _lambda$getfishEyeAlarmMotionDetectionV$271(QvDevice device, int channelNo,
            DeviceApi api) throws Exception {
        return api.getfishEyeAlarmMotionDetectionV(DeviceRequestHelp.getAlarmMotionDetectionV(device, channelNo));
    }

    private void _lambda$getfishEyeAlarmMotionDetectionV$272(GetFishEyeAlarmMotionDetectionVResp resp,
            ObservableEmitter emitter) throws Exception {
        dealGetFishEyeAlarmMotionDetectionVResp(emitter, resp);
    }

    private ObservableSource _lambda$getfishEyeAlarmMotionDetectionV$273(GetFishEyeAlarmMotionDetectionVResp resp) throws Exception {
        return Observable.create(emitter -> _lambda$getfishEyeAlarmMotionDetectionV$272(resp, emitter));
    }

    private static ObservableSource _lambda$loginDevice$524(QvDevice qvDevice, String model, DeviceApi api) throws Exception {
        return api.loginDevice(DeviceRequestHelp.LoginDevice(qvDevice, model));
    }

    private static ObservableSource _lambda$logoutDevice$525(QvDevice qvDevice, DeviceApi api) throws Exception {
        return api.logoutDevice(DeviceRequestHelp.LogoutDevice(qvDevice));
    }

    /**
     * Counts as success only when the error is 0 and the tdc field is empty. A non-empty tdc with
     * error 0 still goes to the $99 branch along with the code and body.
     */
    private ObservableSource _lambda$modifyDevOuterAuthCode$100(QvDevice qvDevice, String authCode, String password, ModifyDevOuterAuthCodeResp resp) throws Exception {
        ModifyDevOuterAuthCodeResp.Body body = resp.getBody();
        int error = body.getError();
        if (error == 0 && TextUtils.isEmpty(body.getContent().getTdc())) {
            // Mutates the caller's qvDevice in place before anything is emitted, so the new auth
            // code, password and fixed username are visible to later steps that hold the same
            // object.
            qvDevice.setAuthCode(authCode);
            qvDevice.setPassword(password);
            qvDevice.setUsername("adminapp2");
            return Observable.create(emitter -> _lambda$modifyDevOuterAuthCode$98(qvDevice, emitter));
        } else {
            return Observable.create(emitter -> _lambda$modifyDevOuterAuthCode$99(error, body, emitter));
        }
    }

    /**
     * Copies the new credentials from qvDevice onto device only when qvDevice carries a non-empty
     * password. qvDevice is emitted either way, so downstream always gets the source object, not
     * the updated target.
     */
    private static void _lambda$modifyDevOuterAuthCode$101(QvDevice qvDevice, QvDevice device, String authCode, ObservableEmitter emitter) throws Exception {
        if (!TextUtils.isEmpty(qvDevice.getPassword())) {
            device.setPassword(qvDevice.getPassword());
            device.setDataEncodeKey(qvDevice.getDataEncodeKey());
            device.setAuthCode(authCode);
            device.setPwdExpiredTime(qvDevice.getPwdExpiredTime());
            device.setIsDefaultOutAuthcode(0);
            // The password, data encode key, auth code and expiry are kept together in one
            // ModifyDevicePasswordCache so they are recorded as a set.
            device.setModifyDevicePasswordCache(new ModifyDevicePasswordCache(qvDevice.getPassword(),
                    qvDevice.getDataEncodeKey(), authCode, qvDevice.getPwdExpiredTime()));
        }
        emitter.onNext(qvDevice);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$modifyDevOuterAuthCode$102(QvDevice qvDevice, String authCode, QvDevice device) throws Exception {
        // The arguments are swapped on purpose: $101 takes the device from the upstream result
        // first and this method's qvDevice second, so inside $101 "device" is the qvDevice passed
        // here.
        return Observable.create(emitter -> _lambda$modifyDevOuterAuthCode$101(device, qvDevice, authCode, emitter));
    }
}
