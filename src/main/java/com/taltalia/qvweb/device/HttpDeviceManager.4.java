package com.taltalia.qvweb.device;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.requset.DeletePTZPresetContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceSecureAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmAreaintrusionHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmChannelResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmInputResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmLinecrossingHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmMotionDetectionHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmMotionDetectionVResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmRegionentranceHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmRegionexitingHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceAlarmAbilityByCgiResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.VideoProgramResp;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

public class HttpDeviceManager extends HttpBaseManager{

    /**
     * The holder is initialised on the first getInstance call. The JVM runs class initialisation
     * once, so every caller shares one instance without locking.
     */
    private static class SingletonHolder {
        private static final HttpDeviceManager instance = new HttpDeviceManager();
    }

    public static HttpDeviceManager getInstance() {
        return HttpDeviceManager.SingletonHolder.instance;
    }

    /**
     * Converts one fish-eye schedule day into six time slots.
     */
    private QvDeviceVSUAlarmProgramInfo getFishEyeDeviceVSUAlarmProgramInfo(GetFishEyeAlarmProgramResp.Day day, int channelId) {
        QvDeviceVSUAlarmProgramInfo deviceVSUAlarmProgramInfo = new QvDeviceVSUAlarmProgramInfo();
        // The channelId argument is what gets stored as the day.
        deviceVSUAlarmProgramInfo.setDay(channelId);
        // Slots are appended time1 through time6, so list index 0 is time1. A slot is enabled when
        // its string contains "true" anywhere; the match is case-sensitive, so "True" counts as
        // disabled. A null slot or enabled field throws NullPointerException.
        deviceVSUAlarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime1().getEnabled().contains("true"), day.getTime1().getStart(), day.getTime1().getEnd()));
        deviceVSUAlarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime2().getEnabled().contains("true"), day.getTime2().getStart(), day.getTime2().getEnd()));
        deviceVSUAlarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime3().getEnabled().contains("true"), day.getTime3().getStart(), day.getTime3().getEnd()));
        deviceVSUAlarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime4().getEnabled().contains("true"), day.getTime4().getStart(), day.getTime4().getEnd()));
        deviceVSUAlarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime5().getEnabled().contains("true"), day.getTime5().getStart(), day.getTime5().getEnd()));
        deviceVSUAlarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime6().getEnabled().contains("true"), day.getTime6().getStart(), day.getTime6().getEnd()));
        return deviceVSUAlarmProgramInfo;
    }

    // -1 unknown, 1 unformat, 2 error, 3 sleep, 4 normal, 5 no disk
    private int getTfCardState(String state) {
        int tfCardState;
        // A null state throws NullPointerException from the switch; any unlisted string, including
        // a different letter case, yields -1.
        switch (state) {
        case "normal":
            tfCardState = 4;
            break;

        case "error":
            tfCardState = 2;
            break;

        case "sleep":
            tfCardState = 3;
            break;

        case "notformatted":
            tfCardState = 1;
            break;

        case "nodisk":
            tfCardState = 5;
            break;

        default:
            tfCardState = -1;
        }
        return tfCardState;
    }

    private QvDeviceVideoProgramInfo getVideoProgramInfo(VideoProgramResp.VideoTime time, int channelId) {
        QvDeviceVideoProgramInfo contentInfo = new QvDeviceVideoProgramInfo();
        // As above, the channelId argument is stored as the day.
        contentInfo.setDay(channelId);
        contentInfo.setStartTime(time.getStart());
        contentInfo.setEndTime(time.getEnd());

        String type = time.getType();
        // "standard" maps to 2; "md,alarm", any other value and null all map to 1. Calling equals
        // on the literal keeps a null type from throwing.
        if ("standard".equals(type)) {
            contentInfo.setType(2);
        } else if ("md,alarm".equals(type)) {
            contentInfo.setType(1);
        } else {
            contentInfo.setType(1);
        }
        return contentInfo;
    }

    /**
     * 新 VSU 账号密码加密方式
     */
    private static String handleDeviceSecureInfo(QvDevice device, String decryptStr, DeviceSecureAbilityInfoResp infoResp) {
        // Builds "username:salt:secret" and passes it with decryptStr to the SDK's VSU auth
        // encryption. The secret is the plain password for HS devices and for non-IoT devices on
        // LAN or in local mode. It is the data encode key for IoT devices on LAN or in local mode
        // and for every remote connection. Example: user "admin" with salt "s1" gives "admin:s1:"
        // followed by the chosen secret.
        String salt = infoResp.getBody().getContent().getSalt();
        String username = device.getUsername();
        // The username is replaced only for IoT or VDP devices reached over LAN or in local mode;
        // remote connections keep the stored username.
        if ((device.isLanConnect() || device.isLocalMode()) && (device.isIotDevice() || device.isVdpDevice())) {
            // 局域网的 Vdp 和 Iot 设备的用户名为 adminapp2
            username = "adminapp2";
        }
        String password = device.getPassword();
        String enPassword = device.getDataEncodeKey();
        String pstr;
        // The HS check comes first, so an HS device always uses its plain password even over LAN
        // or in local mode; moving this branch lower would give it the data encode key instead.
        if (device.isHsDevice()) {
            pstr = username + ":" + salt + ":" + password;
        } else if (device.isLanConnect() || device.isLocalMode()) {
            if (device.isIotDevice()) {
                pstr = username + ":" + salt + ":" + enPassword;
            } else {
                pstr = username + ":" + salt + ":" + password;
            }
        } else {
            pstr = username + ":" + salt + ":" + enPassword;
        }
        return QvDeviceSDK.getInstance().sslAes256EncryptForAuthVSU(decryptStr, pstr);
    }

    private static ObservableSource _lambda$checkUnlockPassword$193(QvDevice qvDevice, String passwordEncryStr, DeviceApi deviceApi) throws Exception {
        return deviceApi.checkUnlockPassword(DeviceRequestHelp.CheckUnlockPassword(qvDevice, passwordEncryStr));
    }

    /**
     * Emits the device's raw error code rather than failing the stream. Elsewhere in this class, 0
     * means success and any other value is treated as an error.
     */
    private static Integer _lambda$checkUnlockPassword$194(ComRes comRes) throws Exception {
        return comRes.getBody().getError();
    }

    /**
     * Wraps each name in a Preset, keeping list order; an empty list still sends a request with no
     * presets. Every element must be a String, or the loop's cast throws ClassCastException.
     */
    private static ObservableSource _lambda$deletePTZPreset$219(List presetNameList, QvDevice qvDevice, DeviceApi deviceApi) throws Exception {
        List<DeletePTZPresetContent.Preset> presetList = new ArrayList<>();
        for (String presetName : (List<String>) presetNameList) {
            DeletePTZPresetContent.Preset preset = new DeletePTZPresetContent.Preset(presetName);
            presetList.add(preset);
        }
        return deviceApi.deletePTZPreset(DeviceRequestHelp.deletePTZPreset(qvDevice, presetList));
    }

    /**
     * Same as the request above, but it also carries channelId.
     */
    private static ObservableSource _lambda$deletePTZPreset$220(List presetNameList, QvDevice qvDevice, int channelId, DeviceApi deviceApi) throws Exception {
        List<DeletePTZPresetContent.Preset> presetList = new ArrayList<>();
        for (String presetName : (List<String>) presetNameList) {
            DeletePTZPresetContent.Preset preset = new DeletePTZPresetContent.Preset(presetName);
            presetList.add(preset);
        }
        return deviceApi.deletePTZPreset(DeviceRequestHelp.deletePTZPreset(qvDevice, presetList, channelId));
    }

    private static ObservableSource _lambda$deviceUnlock$250(QvDevice qvDevice, int allTheTime, int allTheNumber, String timeStart, String timeEnd, DeviceApi deviceApi) throws Exception {
        return deviceApi.deviceUnlock(DeviceRequestHelp.deviceUnlock(qvDevice, allTheTime, allTheNumber, timeStart, timeEnd));
    }

    /**
     * Fetches alarm channels without an index; the variant below passes one.
     */
    private static ObservableSource _lambda$getAlarmChannel$146(QvDevice qvDevice, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAlarmChannel(DeviceRequestHelp.getAlarmChannelInfo(qvDevice));
    }

    private static void _lambda$getAlarmChannel$147(GetAlarmChannelResp getAlarmChannelResp, ObservableEmitter emitter) throws Exception {
        GetAlarmChannelResp.Body body = getAlarmChannelResp.getBody();
        // Returning right after onError keeps onNext from running on a failed response.
        if (body.getError() != 0) {
            EmitterUtils.onError(emitter, body.getError());
            return;
        }

        // A missing content or channel list throws NullPointerException here; inside
        // Observable.create, that reaches subscribers as an error. Channel order from the device
        // is kept.
        List<GetAlarmChannelResp.Channel> channelList = body.getContent().getChannel();
        QvAlarmChannelInfo contentInfo = new QvAlarmChannelInfo();
        ArrayList<QvAlarmChannelInfo.Channel> channelInfoList = new ArrayList<>();
        QvAlarmChannelInfo.Channel channel;
        GetAlarmChannelResp.Channel temp;

        for (int i = 0; i < channelList.size(); i++) {
            temp = channelList.get(i);
            channel = new QvAlarmChannelInfo.Channel(temp.getId(), temp.getName(), temp.getChanneltype(), temp.getSerialno());
            channelInfoList.add(channel);
        }
        contentInfo.setChannelList(channelInfoList);

        emitter.onNext(contentInfo);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getAlarmChannel$148(GetAlarmChannelResp getAlarmChannelResp) throws Exception {
        // Parsing is deferred until subscription, and failures go through the emitter instead of
        // being thrown to the caller.
        return Observable.create(emitter -> _lambda$getAlarmChannel$147(getAlarmChannelResp,emitter));
    }

    private static ObservableSource _lambda$getAlarmChannel$149(QvDevice qvDevice, int index, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAlarmChannel(DeviceRequestHelp.getAlarmChannelInfo(qvDevice,index));
    }

    private static void _lambda$getAlarmChannel$150(GetAlarmChannelResp getAlarmChannelResp, ObservableEmitter emitter) throws Exception {
        GetAlarmChannelResp.Body body = getAlarmChannelResp.getBody();
        // Same rule as the unindexed version: a non-zero error ends the stream before the content
        // is read.
        if (body.getError() != 0) {
            EmitterUtils.onError(emitter, body.getError());
            return;
        }

        List<GetAlarmChannelResp.Channel> channelList = body.getContent().getChannel();
        QvAlarmChannelInfo contentInfo = new QvAlarmChannelInfo();
        ArrayList<QvAlarmChannelInfo.Channel> channelInfoList = new ArrayList<>();
        QvAlarmChannelInfo.Channel channel;
        GetAlarmChannelResp.Channel temp;

        for (int i = 0; i < channelList.size(); i++) {
            temp = channelList.get(i);
            channel = new QvAlarmChannelInfo.Channel(temp.getId(), temp.getName(), temp.getChanneltype(), temp.getSerialno());
            channelInfoList.add(channel);
        }
        contentInfo.setChannelList(channelInfoList);

        emitter.onNext(contentInfo);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getAlarmChannel$151(GetAlarmChannelResp getAlarmChannelResp) throws Exception {
        return Observable.create(emitter -> _lambda$getAlarmChannel$150(getAlarmChannelResp,emitter));
    }

    private static ObservableSource _lambda$getAlarmEventListByCgi$484(QvDevice qvDevice, int channelId, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceAlarmAbilityByCgi(DeviceRequestHelp.getDeviceAlarmAbilityByCgi(qvDevice, channelId));
    }

    /**
     * The response is passed on unchanged with no error-code check, so subscribers must inspect it
     * themselves.
     */
    private static void _lambda$getAlarmEventListByCgi$485(GetDeviceAlarmAbilityByCgiResp getDeviceAlarmAbilityByCgiResp, ObservableEmitter emitter) throws Exception {
        emitter.onNext(getDeviceAlarmAbilityByCgiResp);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getAlarmEventListByCgi$486(GetDeviceAlarmAbilityByCgiResp getDeviceAlarmAbilityByCgiResp) throws Exception {
        return Observable.create(emitter -> _lambda$getAlarmEventListByCgi$485(getDeviceAlarmAbilityByCgiResp,emitter));
    }

    private static ObservableSource _lambda$getAlarmInputConfigInfo$322(QvDevice qvDevice, int channelId, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAlarmInputInfo(DeviceRequestHelp.getAlarmVideoInputV(
                "get.alarm.alarmin",
                qvDevice,
                channelId
        ));
    }

    private static void _lambda$getAlarmInputConfigInfo$323(GetAlarmInputResp getAlarmInputResp, ObservableEmitter emitter) throws Exception {
        // A non-zero error ends the stream with that code before the content is read.
        if (getAlarmInputResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, getAlarmInputResp.getBody().getError());
            return;
        }
        GetAlarmInputResp.Content content = getAlarmInputResp.getBody().getContent();
        // The list is presized to the channel count; an empty channel list emits an empty list.
        List<QvAlarmInputInfo> alarmInputInfoList = new ArrayList<>(content.getChannel().size());

        QvAlarmInputInfo alarmInputInfo;
        GetAlarmInputResp.Channel temp;
        for (int i = 0; i < content.getChannel().size(); i++) {
            alarmInputInfo = new QvAlarmInputInfo();
            temp = content.getChannel().get(i);

            alarmInputInfo.setId(temp.getId());
            // A channel without an alarmin block is still listed, carrying only its id.
            if (temp.getAlarmin() != null) {
                QvAlarmInputInfo.Alarmin alarmin = new QvAlarmInputInfo.Alarmin(
                        temp.getAlarmin().getEnabled(),
                        temp.getAlarmin().getType(),
                        temp.getAlarmin().getName()
                );
                alarmInputInfo.setAlarmin(alarmin);
            }
            alarmInputInfoList.add(alarmInputInfo);
        }

        emitter.onNext(alarmInputInfoList);
        emitter.onComplete();
    }

    private static ObservableSource _lambda$getAlarmInputConfigInfo$324(GetAlarmInputResp getAlarmInputResp) throws Exception {
        return Observable.create(emitter -> _lambda$getAlarmInputConfigInfo$323(getAlarmInputResp,emitter));
    }

    // 获取移动侦测事件处理.
    private static ObservableSource _lambda$getAlarmMotionDetectionEventHandler$491(QvDevice qvDevice, int channelId, DeviceApi deviceApi) throws Exception {
        // The method string selects which handler config the device returns; the same request
        // helper serves every event type in the groups below.
        return deviceApi.getAlarmMotionDetectionEventHandler(DeviceRequestHelp.getAlarmVideoLostV(
                "get.alarm.motiondetection.eventhandler",
                qvDevice,
                channelId
        ));
    }

    private void _lambda$getAlarmMotionDetectionEventHandler$492(GetAlarmMotionDetectionHandlerResp getAlarmMotionDetectionHandlerResp, ObservableEmitter emitter) throws Exception {
        dealGetAlarmVideoLostVResp(emitter,getAlarmMotionDetectionHandlerResp);
    }

    private ObservableSource _lambda$getAlarmMotionDetectionEventHandler$493(GetAlarmMotionDetectionHandlerResp getAlarmMotionDetectionHandlerResp) throws Exception {
        return Observable.create(emitter -> _lambda$getAlarmMotionDetectionEventHandler$492(getAlarmMotionDetectionHandlerResp,emitter));
    }

    // 获取越界报警事件处理.
    private static ObservableSource _lambda$getAlarmMotionDetectionEventHandler$494(QvDevice qvDevice, int channelId, DeviceApi deviceApi) throws Exception {
        // Despite the shared method name, this group and the three after it request the line
        // crossing, area intrusion, region entrance and region exiting handlers.
        return deviceApi.getAlarmLinecrossingEventHandler(DeviceRequestHelp.getAlarmVideoLostV(
                "get.smart.linecrossing.eventhandler",
                qvDevice,
                channelId
        ));
    }

    private void _lambda$getAlarmMotionDetectionEventHandler$495(GetAlarmLinecrossingHandlerResp getAlarmLinecrossingHandlerResp, ObservableEmitter emitter) throws Exception {
        dealGetAlarmLinecrossingHandler(emitter,getAlarmLinecrossingHandlerResp);
    }

    private ObservableSource _lambda$getAlarmMotionDetectionEventHandler$496(GetAlarmLinecrossingHandlerResp getAlarmLinecrossingHandlerResp) throws Exception {
        return Observable.create(emitter -> _lambda$getAlarmMotionDetectionEventHandler$495(getAlarmLinecrossingHandlerResp,emitter));
    }

    // 获取区域入侵报警事件处理.
    private static ObservableSource _lambda$getAlarmMotionDetectionEventHandler$497(QvDevice qvDevice, int channelId, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAlarmAreaintrusionEventHandler(DeviceRequestHelp.getAlarmVideoLostV(
                "get.smart.areaintrusion.eventhandler",
                qvDevice,
                channelId
        ));
    }

    private void _lambda$getAlarmMotionDetectionEventHandler$498(GetAlarmAreaintrusionHandlerResp getAlarmAreaintrusionHandlerResp, ObservableEmitter emitter) throws Exception {
        dealGetAlarmAreaintrusionHandler(emitter,getAlarmAreaintrusionHandlerResp);
    }

    private ObservableSource _lambda$getAlarmMotionDetectionEventHandler$499(GetAlarmAreaintrusionHandlerResp getAlarmAreaintrusionHandlerResp) throws Exception {
        return Observable.create(emitter -> _lambda$getAlarmMotionDetectionEventHandler$498(getAlarmAreaintrusionHandlerResp,emitter));
    }

    // 获取区域进入报警事件处理.
    private static ObservableSource _lambda$getAlarmMotionDetectionEventHandler$500(QvDevice qvDevice, int channelId, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAlarmRegionentranceEventHandler(DeviceRequestHelp.getAlarmVideoLostV(
                "get.smart.regionentrance.eventhandler",
                qvDevice,
                channelId
        ));
    }

    private void _lambda$getAlarmMotionDetectionEventHandler$501(GetAlarmRegionentranceHandlerResp getAlarmRegionentranceHandlerResp, ObservableEmitter emitter) throws Exception {
        dealGetAlarmRegionentranceHandler(emitter,getAlarmRegionentranceHandlerResp);
    }

    private ObservableSource _lambda$getAlarmMotionDetectionEventHandler$502(GetAlarmRegionentranceHandlerResp getAlarmRegionentranceHandlerResp) throws Exception {
        return Observable.create(emitter -> _lambda$getAlarmMotionDetectionEventHandler$501(getAlarmRegionentranceHandlerResp,emitter));
    }

    // 获取区域离开报警事件处理.
    private static ObservableSource _lambda$getAlarmMotionDetectionEventHandler$503(QvDevice qvDevice, int channelId, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAlarmRegionexitingEventHandler(DeviceRequestHelp.getAlarmVideoLostV(
                "get.smart.regionexiting.eventhandler",
                qvDevice,
                channelId
        ));
    }

    private void _lambda$getAlarmMotionDetectionEventHandler$504(GetAlarmRegionexitingHandlerResp getAlarmRegionexitingHandlerResp, ObservableEmitter emitter) throws Exception {
        dealGetAlarmRegionexitingHandler(emitter,getAlarmRegionexitingHandlerResp);
    }

    private ObservableSource _lambda$getAlarmMotionDetectionEventHandler$505(GetAlarmRegionexitingHandlerResp getAlarmRegionexitingHandlerResp) throws Exception {
        return Observable.create(emitter -> _lambda$getAlarmMotionDetectionEventHandler$504(getAlarmRegionexitingHandlerResp,emitter));
    }

    // 获取移动侦测计划表.
    private static ObservableSource _lambda$getAlarmMotionDetectionScheduleEx$171(QvDevice qvDevice, DeviceApi deviceApi) throws Exception {
        // This builds the same channel-less getAlarmProgram request as the schedule fetch further
        // down, so both read the same data.
        return deviceApi.getAlarmProgramSchedule(DeviceRequestHelp.getAlarmProgram(qvDevice));
    }

    private void _lambda$getAlarmMotionDetectionScheduleEx$172(GetAlarmProgramResp getAlarmProgramResp, ObservableEmitter emitter) throws Exception {
        // Any exception while walking the nested response, such as a missing motiondetection
        // block, is sent to onError instead of escaping create.
        try {
            GetAlarmProgramResp.Schedule schedule = getAlarmProgramResp.getBody().getContent().getChannel().getMotiondetection().getSchedule();

            QvAlarmConfig contentInfo = new QvAlarmConfig();

            // 一周的计划表
            ArrayList<QvAlarmConfig.Day> dayList = new ArrayList<>(7);
            // Index 0 is Monday and 6 is Sunday.
            setMotionAlarmInfo(dayList, 0, schedule.getMonday());
            setMotionAlarmInfo(dayList, 1, schedule.getTuesday());
            setMotionAlarmInfo(dayList, 2, schedule.getWednesday());
            setMotionAlarmInfo(dayList, 3, schedule.getThursday());
            setMotionAlarmInfo(dayList, 4, schedule.getFriday());
            setMotionAlarmInfo(dayList, 5, schedule.getSaturday());
            setMotionAlarmInfo(dayList, 6, schedule.getSunday());

            contentInfo.setDayList(dayList);
            emitter.onNext(contentInfo);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private ObservableSource _lambda$getAlarmMotionDetectionScheduleEx$173(GetAlarmProgramResp getAlarmProgramResp) throws Exception {
        return Observable.create(emitter -> _lambda$getAlarmMotionDetectionScheduleEx$172(getAlarmProgramResp,emitter));
    }

    // 获取移动侦测配置.
    private static ObservableSource _lambda$getAlarmMotionDetectionV$268(QvDevice qvDevice, int channelId,DeviceApi deviceApi) throws Exception {
        // Unlike the schedule request, this one is per channel.
        return deviceApi.getAlarmMotionDetectionV(DeviceRequestHelp.getAlarmMotionDetectionV(qvDevice,channelId));
    }

    private void _lambda$getAlarmMotionDetectionV$269(GetAlarmMotionDetectionVResp getAlarmMotionDetectionVResp, ObservableEmitter emitter) throws Exception {
        dealGetAlarmMotionDetectionVResp(emitter,getAlarmMotionDetectionVResp);
    }

    private ObservableSource _lambda$getAlarmMotionDetectionV$270(GetAlarmMotionDetectionVResp getAlarmMotionDetectionVResp) throws Exception {
        return Observable.create(emitter -> _lambda$getAlarmMotionDetectionV$269(getAlarmMotionDetectionVResp,emitter));
    }

    // 获取移动侦测计划表.
    private static ObservableSource _lambda$getAlarmMotiondetectionSchedule$168(QvDevice qvDevice, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAlarmProgramSchedule(DeviceRequestHelp.getAlarmProgram(qvDevice));
    }
}
