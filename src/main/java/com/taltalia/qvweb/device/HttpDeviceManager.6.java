package com.taltalia.qvweb.device;

import android.text.TextUtils;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceDDNSInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.GetSystemGeneralResp;
import com.taltalia.qvweb.device.entity.BatteryInfo;
import com.taltalia.qvweb.device.entity.CellularNetworkInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

/**
 * Builds Observable sources for device HTTP queries. Each source turns a device response into an
 * entity, or into an error code when the body reports failure.
 */
public class HttpDeviceManager extends HttpBaseManager {

    /**
     * Emits the parsed alarm event list as a single item and then completes.
     */
    private static void emitAlarmEvents(QvDeviceAbilityInfo qvDeviceAbilityInfo, ObservableEmitter emitter) throws Exception {
        emitter.onNext(qvDeviceAbilityInfo.parseToQvAlarmEventList());
        emitter.onComplete();
    }

    private static ObservableSource alarmEventsSource(QvDeviceAbilityInfo qvDeviceAbilityInfo) throws Exception {
        return Observable.create(emitter ->
                emitAlarmEvents(qvDeviceAbilityInfo, emitter));
    }

    /**
     * Same behaviour as emitAlarmEvents: one parsed list, then completion.
     */
    private static void emitAlarmEventsAlt(QvDeviceAbilityInfo qvDeviceAbilityInfo, ObservableEmitter emitter) throws Exception {
        emitter.onNext(qvDeviceAbilityInfo.parseToQvAlarmEventList());
        emitter.onComplete();
    }

    private static ObservableSource alarmEventsSourceAlt(QvDeviceAbilityInfo qvDeviceAbilityInfo) throws Exception {
        return Observable.create(emitter ->
                emitAlarmEventsAlt(qvDeviceAbilityInfo, emitter));
    }

    /**
     * Builds the all-info request from the device. The returned source is the API call itself, so
     * nothing runs until it is subscribed.
     */
    private static ObservableSource allInfoRequest(QvDevice qvDevice, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAllInfo(DeviceRequestHelp.getDeviceAllInfo(qvDevice));
    }

    private void fillDeviceAllInfo(DeviceAllInfoResp deviceAllInfoResp1, QvDevice device, ObservableEmitter<QvDeviceAllInfo> emitter) throws Exception {
        // A non-zero device error ends the stream with that raw code, and no QvDeviceAllInfo is
        // emitted. Unlike the DDNS path, the code is not passed through convertCgiError here.
        if (deviceAllInfoResp1.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, deviceAllInfoResp1.getBody().getError());
            return;
        }
        QvDeviceAllInfo qvDeviceAllInfo = new QvDeviceAllInfo();
        DeviceAllInfoResp.Content content = deviceAllInfoResp1.getBody().getContent();

        // Status is checked separately at each use, because any of its sub-nodes may be absent.
        if (content.getStatus() != null && content.getStatus().getAudiocodec() != null) {
            qvDeviceAllInfo.setAudiocodec(content.getStatus().getAudiocodec());
        }

        if (content.getStatus() != null && content.getStatus().getNetworkmode() != null){
            qvDeviceAllInfo.setNetworkmode(new QvDeviceAllInfo.Networkmode(
                    content.getStatus().getNetworkmode().getSupportmode(),
                    content.getStatus().getNetworkmode().getCurrentmode()));
        }

        // 设备屏幕翻转状态
        qvDeviceAllInfo.setScreenFilpState(
                getScreenFlipState(content.getMirror() != null ? content.getMirror().getValue() : ""));

        // 设备屏幕翻转角度
        int screenFilpAngle;
        // A switch on a null String throws NullPointerException, so a missing rotate node is
        // turned into "" first. "r90", "r180" and "r270" give 90, 180 and 270. Any other value,
        // including a missing node, gives 0.
        switch (content.getRotate() == null ? "" : content.getRotate().getValue()) {
            case "r90":
                screenFilpAngle = 90;
                break;
            case "r180":
                screenFilpAngle = 180;
                break;
            case "r270":
                screenFilpAngle = 270;
                break;
            default:
                screenFilpAngle = 0;
        }
        qvDeviceAllInfo.setScreenFilpAngle(screenFilpAngle);

        qvDeviceAllInfo.setVideoSwitchState(
                getVideoSwitchState(content.getVionoff() != null ? content.getVionoff().getValue() : ""));

        // 设备TF卡状态
        if (content.getTfCard() != null) {
            boolean formatting = content.getTfCard().getFormatting().equals("true");
            qvDeviceAllInfo.setFormatting(formatting);

            // The per-disk list is built only when the card is not formatting. While it formats,
            // the TF card list is left unset, but the total and free sums below are still copied.
            if (!formatting){
                List<QvDeviceAllInfo.Info> infoList = new ArrayList<>();
                for (DeviceAllInfoResp.Data data : content.getTfCard().getDataList().getDataList()) {
                    QvDeviceAllInfo.Info info = new QvDeviceAllInfo.Info(data.getExist().equals("true"),
                            data.getDiskId(),
                            getTfCardState(data.getStatus()),
                            data.getTotal(),
                            data.getFree());
                    infoList.add(info);
                }
                qvDeviceAllInfo.setTfCardInfoList(infoList);
            }
            //总容量
            qvDeviceAllInfo.setTotalSum(content.getTfCard().getTotalSum());
            //剩余容量
            qvDeviceAllInfo.setFreeSum(content.getTfCard().getFreeSum());
        }

        if (content.getInfo() != null) {
            qvDeviceAllInfo.setMac(content.getInfo().getMac());
            qvDeviceAllInfo.setVersion(content.getInfo().getVersion());
            qvDeviceAllInfo.setReleaseDate(content.getInfo().getReleaseDate());
            qvDeviceAllInfo.setModel(content.getInfo().getModel());
            qvDeviceAllInfo.setBlemac(content.getInfo().getBlemac());
        }

        qvDeviceAllInfo.setFps(content.getFps());
        qvDeviceAllInfo.setFpsMode(content.getFpsMode());

        // 设备时区和时间
        DeviceAllInfoResp.Time time = content.getTime();
        if (time != null) {
            String timeZone = time.getTimeZone();
            String dateTime = time.getDatetime();
            DeviceAllInfoResp.Dstset dstset = time.getDstset();
            // Null and empty time zone or date-time strings are both stored as "", so readers
            // never see null here.
            qvDeviceAllInfo.setTimeZone(TextUtils.isEmpty(timeZone) ? "" : timeZone);
            qvDeviceAllInfo.setTimeDate(TextUtils.isEmpty(dateTime) ? "" : dateTime);

            // 设备夏令时
            if (dstset != null) {
                QvDeviceSummerTime qvDeviceSummerTime = new QvDeviceSummerTime();
                qvDeviceSummerTime.setEnabled(dstset.isEnabled());
                qvDeviceSummerTime.setType(dstset.getType().getValue());
                qvDeviceSummerTime.setSupported(dstset.getType().getSupported());

                DeviceAllInfoResp.Start start = dstset.getStart();
                if (start != null) {
                    qvDeviceSummerTime.setStartYear(start.getYear());
                    qvDeviceSummerTime.setStartMonth(dstset.getStart().getMonth());
                    qvDeviceSummerTime.setStartDay(start.getDay());
                    qvDeviceSummerTime.setStartWeek(start.getWeek());
                    qvDeviceSummerTime.setStartHour(start.getHour());
                    qvDeviceSummerTime.setStartMinute(start.getMinute());
                    qvDeviceSummerTime.setStartWeekday(start.getDay());
                }

                DeviceAllInfoResp.End end = dstset.getEnd();
                if (end != null) {
                    qvDeviceSummerTime.setEndYear(end.getYear());
                    qvDeviceSummerTime.setEndMonth(end.getMonth());
                    qvDeviceSummerTime.setEndDay(end.getDay());
                    qvDeviceSummerTime.setEndWeek(end.getWeek());
                    qvDeviceSummerTime.setEndHour(end.getHour());
                    qvDeviceSummerTime.setEndMinute(end.getMinute());
                    qvDeviceSummerTime.setEndWeekday(end.getDay());
                }

                qvDeviceAllInfo.setQvDeviceSummerTime(qvDeviceSummerTime);
            }
        }

        if (content.getStatus() != null) {
            qvDeviceAllInfo.setSupportTimedAndAlarmRecording(HttpBaseManager.getBooleanValue(content.getStatus().getTimedAndAlarmRecording()));
        }

        // A missing summer time node is stored as "".
        qvDeviceAllInfo.setSummerTime(content.getSummertime() != null ? content.getSummertime().getValue() : "");

        if (content.getChannel() != null) {
            qvDeviceAllInfo.setChannelId(content.getChannel().getId());

            //移动侦测
            DeviceAllInfoResp.MotionDetection motionDetection = content.getChannel().getMotionDetection();
            if (motionDetection != null) {
                qvDeviceAllInfo.setMotionDetectionEnabled(motionDetection.getEnabled().equals("true"));
                qvDeviceAllInfo.setMotionDetectionSensitivity(motionDetection.getSensitivity());
                qvDeviceAllInfo.setMotionDetectionRange(motionDetection.getRange());
                qvDeviceAllInfo.setMotionAlarmConfig(new QvAlarmConfig(motionDetection.getEnabled().equals("true"),
                        motionDetection.getSensitivity(), motionDetection.getWhistleEnable(),
                        motionDetection.getAlarmLightEnable()));
            } else {
                // When the channel has no motion detection node, a disabled config with
                // sensitivity 0 and null whistle and light is stored. Callers therefore always get
                // a non-null motion config whenever a channel node is present.
                qvDeviceAllInfo.setMotionAlarmConfig(new QvAlarmConfig(false, 0, null, null));
            }

            //视频计划
            DeviceAllInfoResp.RecordConfig recordConfig = content.getChannel().getRecordconfig();
            if (recordConfig != null) {
                String recordControl = recordConfig.getRecordcontrol();
                // "manual" and any value other than "schedule" set the video program to 0. The
                // "schedule" branch does not call setVideoProgram directly. It fills the per-day
                // program list instead.
                if (recordControl.equals("manual")) {
                    qvDeviceAllInfo.setVideoProgram(0);
                } else if (recordControl.equals("schedule")) {
                    DeviceAllInfoResp.Schedule schedule = content.getChannel().getRecordconfig().getSchedule();

                    DeviceAllInfoResp.Monday monday = schedule.getMonday();
                    DeviceAllInfoResp.Tuesday tuesday = schedule.getTuesday();
                    DeviceAllInfoResp.Wednesday wednesday = schedule.getWednesday();
                    DeviceAllInfoResp.Thursday thursday = schedule.getThursday();
                    DeviceAllInfoResp.Friday friday = schedule.getFriday();
                    DeviceAllInfoResp.Saturday saturday = schedule.getSaturday();
                    DeviceAllInfoResp.Sunday sunday = schedule.getSunday();

                    // The list always holds seven entries in order: index 0 is Monday and index 6
                    // is Sunday. A day missing from the schedule keeps its slot as null, so the
                    // list is read by position. The day number passed along runs from 1 for Monday
                    // to 7 for Sunday.
                    List<QvDeviceVideoProgramInfo> programs = new ArrayList<>();
                    if (monday != null) {
                        programs.add(setVideoProgramTime(qvDeviceAllInfo, monday.getTime(), 1));
                    } else {
                        programs.add(null);
                    }

                    if (tuesday != null) {
                        programs.add(setVideoProgramTime(qvDeviceAllInfo, tuesday.getTime(), 2));
                    } else {
                        programs.add(null);
                    }

                    if (wednesday != null) {
                        programs.add(setVideoProgramTime(qvDeviceAllInfo, wednesday.getTime(), 3));
                    } else {
                        programs.add(null);
                    }

                    if (thursday != null) {
                        programs.add(setVideoProgramTime(qvDeviceAllInfo, thursday.getTime(), 4));
                    } else {
                        programs.add(null);
                    }

                    if (friday != null) {
                        programs.add(setVideoProgramTime(qvDeviceAllInfo, friday.getTime(), 5));
                    } else {
                        programs.add(null);
                    }

                    if (saturday != null) {
                        programs.add(setVideoProgramTime(qvDeviceAllInfo, saturday.getTime(), 6));
                    } else {
                        programs.add(null);
                    }

                    if (sunday != null) {
                        programs.add(setVideoProgramTime(qvDeviceAllInfo, sunday.getTime(), 7));
                    } else {
                        programs.add(null);
                    }

                    qvDeviceAllInfo.setVideoProgramInfos(programs);
                } else {
                    qvDeviceAllInfo.setVideoProgram(0);
                }
            }
        }


        qvDeviceAllInfo.setUpgradeStatus(content.getUpgradeStatus());

        // A missing latest version is stored as "" rather than null.
        qvDeviceAllInfo.setLatestVersion(content.getLatestVersion() != null ? content.getLatestVersion() : "");

        // A missing release time is stored as "" rather than null.
        qvDeviceAllInfo.setLatestReleaseDate(content.getLatestReleaseTime() != null ? content.getLatestReleaseTime() : "");

        qvDeviceAllInfo.setDataEncodeKey(content.getKey());

        qvDeviceAllInfo.setDevAbility(content.getDevability());

        // 如果是IOT设备
        if (device.isIotDevice()) {
            // For IoT devices the key is also written onto the caller's QvDevice. This change to
            // the passed object happens before anything is emitted, and it stays even if no
            // subscriber uses the result.
            device.setDataEncodeKey(content.getKey());
        }

        //侦测开关
        DeviceAllInfoResp.MoveDetection moveDetection = content.getMoveDetection();
        // A missing detection node reads as disabled.
        qvDeviceAllInfo.setMoveDetection(moveDetection != null && moveDetection.isEnabled());

        //啼哭侦测
        DeviceAllInfoResp.Crydetection crydetection = content.getCrydetection();
        // When the cry detection node is absent, both the flag and the sensitivity stay at their
        // defaults.
        if (crydetection != null) {
            qvDeviceAllInfo.setCryingDetection(crydetection.isEnabled());
            qvDeviceAllInfo.setCryDetectionSensitivity(crydetection.getSensitivity());
        }

        //人形侦测
        DeviceAllInfoResp.Humandetection humandetection = content.getHumandetection();
        if (humandetection != null) {
            qvDeviceAllInfo.setHumanDetection(humandetection.isEnabled());
            qvDeviceAllInfo.setHumanDetectionAlarmConfig(new QvAlarmConfig(humandetection.isEnabled(), null,
                    humandetection.getWhistleEnable(), humandetection.getAlarmLightEnable()));
        } else {
            // The human detection config is always set, with or without a channel node. When the
            // node is missing, it is a disabled config with every other field null.
            qvDeviceAllInfo.setHumanDetectionAlarmConfig(new QvAlarmConfig(false, null, null, null));
        }

        //人形跟踪
        DeviceAllInfoResp.HumanTrace humanTrace = content.getHumantrace();
        // A missing human trace node reads as disabled.
        qvDeviceAllInfo.setHumanTraceInfo(humanTrace != null && humanTrace.isEnabled());

        //指示灯开关
        DeviceAllInfoResp.LedStatus ledStatus = content.getLedstatus();
        // Only the exact value "led_on" means the indicator is on.
        qvDeviceAllInfo.setLedStatus(ledStatus != null && ledStatus.getValue().equals("led_on"));

        // 网络配置
        if (content.getNetWork() != null) {
            QvNetworkConfigInfo networkConfigInfo = new QvNetworkConfigInfo();
            // The check is case-insensitive, and a null DHCP value counts as off because
            // "true".equalsIgnoreCase(null) is false.
            networkConfigInfo.setDHCPMode("true".equalsIgnoreCase(content.getNetWork().getDhcp()));
            networkConfigInfo.setIp(content.getNetWork().getAddress());
            networkConfigInfo.setGatWay(content.getNetWork().getGateWay());
            networkConfigInfo.setSubMask(content.getNetWork().getSubMask());
            qvDeviceAllInfo.setNetworkConfigInfo(networkConfigInfo);
        }

        // 网络连接状态
        if (content.getWifiInfo() != null) {
            qvDeviceAllInfo.setSsid(content.getWifiInfo().getSsid());
            // Only the exact mode "lan" counts as wired. A null mode gives false without throwing.
            qvDeviceAllInfo.setCurrentNetworkWired("lan".equals(content.getWifiInfo().getMode()));
            // 设置设备网络信号强度
            try {
                // A null or non-numeric RSSI makes parseInt throw. The exception is only logged,
                // the RSSI keeps its default, and filling continues.
                qvDeviceAllInfo.setRssi(Integer.parseInt(content.getWifiInfo().getRssi()));
            } catch (Exception e) {
                LogUtil.i(e.toString());
            }
        }

        // 设置红外灯模式
        if (content.getInfraredLight() != null && content.getInfraredLight().getMode() != null) {
            String mode = content.getInfraredLight().getMode();
            // Mode strings map to codes: "on" is 0, "off" is 1 and "auto" is 2. Any other string
            // leaves the infrared mode unset.
            switch (mode) {
                case "on":
                    qvDeviceAllInfo.setInfraredLightMode(0);
                    break;
                case "off":
                    qvDeviceAllInfo.setInfraredLightMode(1);
                    break;
                case "auto":
                    qvDeviceAllInfo.setInfraredLightMode(2);
                    break;
                default:
                    break;
            }
        }

        DeviceAllInfoResp.IotCallStatus iotcallstate = content.getIotcallstate();
        // Only the exact value "on" marks the IoT call as active. A missing node gives false.
        qvDeviceAllInfo.setIotCallStatus(iotcallstate != null && iotcallstate.getValue().equals("on"));

        qvDeviceAllInfo.setOnvifpwd(content.getOnvifpwd());

        //音量配置
        if (content.getStatus() != null){
            // Capability flags are read only when a status node exists. Without it they keep the
            // defaults of QvDeviceAllInfo. ns_vionoff is passed through as-is and does not go
            // through getBooleanValue.
            qvDeviceAllInfo.setSupportVolumeConfig(HttpBaseManager.getBooleanValue(content.getStatus().getVolume()));
            qvDeviceAllInfo.setSupportHumanDetection(HttpBaseManager.getBooleanValue(content.getStatus().getHumandete()));
            qvDeviceAllInfo.setSupportMotionDetection(HttpBaseManager.getBooleanValue(content.getStatus().getDetetionInfo()));
            qvDeviceAllInfo.setSupportCallConfig(HttpBaseManager.getBooleanValue(content.getStatus().getCalling()));
            qvDeviceAllInfo.setSupportLockTime(HttpBaseManager.getBooleanValue(content.getStatus().getLockstatus()));
            qvDeviceAllInfo.setSupportSmdPeds(HttpBaseManager.getBooleanValue(content.getStatus().getSmdPeds()));
            qvDeviceAllInfo.setSupportSmdVehc(HttpBaseManager.getBooleanValue(content.getStatus().getSmdVehc()));
            qvDeviceAllInfo.setSupportBabySitter(HttpBaseManager.getBooleanValue(content.getStatus().getBabySitter()));
            qvDeviceAllInfo.setSupportEnhancePtzRange(HttpBaseManager.getBooleanValue(content.getStatus().getEnhancePtzRange()));
            qvDeviceAllInfo.setSummerTimeConfig(HttpBaseManager.getBooleanValue(content.getStatus().getSummertimeconfig()));
            qvDeviceAllInfo.setSupportTFCardConfig(HttpBaseManager.getBooleanValue(content.getStatus().getTfCard()));
            qvDeviceAllInfo.setNotSupportVideoSwitch(content.getStatus().getNs_vionoff());
            qvDeviceAllInfo.setSupportIotCall(HttpBaseManager.getBooleanValue(content.getStatus().getIotcalling()));
            qvDeviceAllInfo.setSupportPrivacyMode(HttpBaseManager.getBooleanValue(content.getStatus().getPrivacymode()));
            qvDeviceAllInfo.setSupportNightVision(HttpBaseManager.getBooleanValue(content.getStatus().getNightvision()));
            qvDeviceAllInfo.setSupportHdr(HttpBaseManager.getBooleanValue(content.getStatus().getHdr()));

            qvDeviceAllInfo.setSupportNeedAesPwd(HttpBaseManager.getBooleanValue(content.getStatus().getNeedAesPwd()));
            qvDeviceAllInfo.setSupportPettracking(HttpBaseManager.getBooleanValue(content.getStatus().getPettracking()));
            qvDeviceAllInfo.setSupportLightimmunity(HttpBaseManager.getBooleanValue(content.getStatus().getLightimmunity()));
        }

        if (content.getCellularNetworkInfo() != null) {
            CellularNetworkInfo cellularNetworkInfo = new CellularNetworkInfo();
            cellularNetworkInfo.version = content.getCellularNetworkInfo().version;
            cellularNetworkInfo.ICCID = content.getCellularNetworkInfo().ICCID;
            cellularNetworkInfo.MCC = content.getCellularNetworkInfo().MCC;
            cellularNetworkInfo.MNC = content.getCellularNetworkInfo().MNC;
            cellularNetworkInfo.IMEI = content.getCellularNetworkInfo().IMEI;
            cellularNetworkInfo.Signal = content.getCellularNetworkInfo().Signal;
            qvDeviceAllInfo.setCellularNetworkInfo(cellularNetworkInfo);
        }

        if (content.getBatteryinfo() != null) {
            BatteryInfo batteryInfo = new BatteryInfo();
            batteryInfo.power = content.getBatteryinfo().power;
            batteryInfo.state = content.getBatteryinfo().state;
            qvDeviceAllInfo.setBatteryInfo(batteryInfo);
        }

        //安全规范标志
        qvDeviceAllInfo.setSecurityBaseline(content.getSecurityBaseline());

        // The result is reached only on a zero error, and it emits exactly one item and then
        // completes.
        emitter.onNext(qvDeviceAllInfo);
        emitter.onComplete();
    }

    /**
     * Observable.create defers the work, so the response is converted again on every subscription.
     * For IoT devices that also rewrites the device key each time.
     */
    private ObservableSource fillDeviceAllInfoSource(QvDevice device, DeviceAllInfoResp deviceAllInfoResp1) throws Exception {
        return Observable.create(emitter -> fillDeviceAllInfo(deviceAllInfoResp1, device, emitter));
    }

    /**
     * Sends the same all-info request as allInfoRequest. The IoT path differs only in how the
     * response is handled afterwards.
     */
    private static ObservableSource iotAllInfoRequest(QvDevice qvDevice, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAllInfo(DeviceRequestHelp.getDeviceAllInfo(qvDevice));
    }

    /**
     * On a zero error the response is passed on unchanged. On a non-zero error the raw device code
     * is sent without conversion.
     */
    private static void emitIotAllInfo(DeviceAllInfoResp deviceAllInfoResp1, ObservableEmitter<DeviceAllInfoResp> emitter ) throws Exception {
        if (deviceAllInfoResp1.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, deviceAllInfoResp1.getBody().getError());
            return;
        }

        emitter.onNext(deviceAllInfoResp1);
        emitter.onComplete();
    }

    private static ObservableSource iotAllInfoSource(DeviceAllInfoResp deviceAllInfoResp1) throws Exception {
        return Observable.<DeviceAllInfoResp>create(emitter -> emitIotAllInfo(deviceAllInfoResp1, emitter));

    }

    // 获取DDNS信息
    private static ObservableSource ddnsInfoRequest(QvDevice qvDevice, int index, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceDDNSInfo(DeviceRequestHelp.getDeviceDDNSInfo(qvDevice, index));
    }

    /**
     * A null response or a response without a body becomes error -7. A non-zero body error is
     * mapped through convertCgiError before it reaches the emitter. Any exception raised while
     * reading the response is also sent to the emitter rather than thrown out of the create block.
     */
    private static void emitDdnsInfo(DeviceDDNSInfoResp ddnsInfoResp1, ObservableEmitter<DeviceDDNSInfoResp> emitter) throws Exception {
        try {
            if (ddnsInfoResp1 == null || ddnsInfoResp1.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }
            if (ddnsInfoResp1.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(ddnsInfoResp1.getBody().getError()));
                return;
            }

            emitter.onNext(ddnsInfoResp1);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource ddnsInfoSource(DeviceDDNSInfoResp ddnsInfoResp1) throws Exception {
        return Observable.<DeviceDDNSInfoResp>create(emitter -> emitDdnsInfo(ddnsInfoResp1, emitter));
    }

    private static ObservableSource fillLightModeRequest(QvDevice qvDevice, int requestParamChnId, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceFillLightModeState(DeviceRequestHelp.getDeviceFillLightModeState(qvDevice, requestParamChnId));

    }

    /**
     * A non-zero error ends the stream with the raw code. Otherwise the channel data from the
     * content is emitted.
     */
    private static void emitFillLightMode(DeviceFillLightModeResp deviceFillLightModeResp, ObservableEmitter emitter) throws Exception {
        DeviceFillLightModeResp.Body body = deviceFillLightModeResp.body;
        int error = body.error;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
            return;
        }

        DeviceFillLightModeResp.Body.Content content = body.content;
        if (content != null) {
            emitter.onNext(content.channel);
            emitter.onComplete();
        }
    }

    private static ObservableSource fillLightModeSource(DeviceFillLightModeResp deviceFillLightModeResp) throws Exception {
        return Observable.create(emitter -> emitFillLightMode(deviceFillLightModeResp, emitter));
    }

    private static ObservableSource fisheyeStateRequest(QvDevice qvDevice, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceFishEyeState(DeviceRequestHelp.getDeviceFishEyeState(qvDevice));
    }

    /**
     * A non-zero error ends the stream with the raw code. Otherwise the channel data from the
     * content is emitted.
     */
    private static void emitFisheyeState(DeviceFishEyeSettingResp deviceFishEyeSettingResp, ObservableEmitter emitter) throws Exception {
        DeviceFishEyeSettingResp.Body body = deviceFishEyeSettingResp.body;
        int error = body.error;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
            return;
        }
        DeviceFishEyeSettingResp.Body.Content content = body.content;
        if (content != null) {
            emitter.onNext(content.channel);
            emitter.onComplete();
        }
    }

    private static ObservableSource fisheyeStateSource(DeviceFishEyeSettingResp deviceFishEyeSettingResp) throws Exception {
        return Observable.create(emitter -> emitFisheyeState(deviceFishEyeSettingResp, emitter));
    }

    private static ObservableSource generalSettingRequest(QvDevice qvDevice, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceGeneralInfo(DeviceRequestHelp.getDeviceGeneralSettingInfo(qvDevice));
    }

    /**
     * The response is handled entirely by dealGetSystemGeneralResp, which emits on the same
     * emitter.
     */
    private void emitGeneralSetting(GetSystemGeneralResp getSystemGeneralResp, ObservableEmitter emitter) throws Exception {
        dealGetSystemGeneralResp(emitter, getSystemGeneralResp);
    }

    private ObservableSource generalSettingSource(GetSystemGeneralResp getSystemGeneralResp) throws Exception {
        return Observable.create(emitter -> emitGeneralSetting(getSystemGeneralResp, emitter));
    }
}
