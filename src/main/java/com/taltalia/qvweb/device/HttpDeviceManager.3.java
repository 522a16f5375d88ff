package com.taltalia.qvweb.device;

import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;
import com.taltalia.qvweb.device.bean.requset.AlarmProgramScheduleContent;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkCloud;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkNtpResp;
import com.taltalia.qvweb.device.bean.respond.DeviceRecordDay;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmAreaintrusionHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmLinecrossingHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmMotionDetectionVResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmRegionentranceHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmRegionexitingHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmMotionDetectionVResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetRecordConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetSystemGeneralResp;
import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import io.reactivex.ObservableEmitter;
import java.util.ArrayList;
import java.util.List;

/**
 * Turns device CGI responses into Rx events. Each deal* handler ends its emitter exactly once:
 * either one onNext followed by onComplete, or a single error through EmitterUtils.onError.
 */
public class HttpDeviceManager extends HttpBaseManager {

    private void dealGetAlarmAreaintrusionHandler(ObservableEmitter<AlarmEventhandlerContent> emitter, GetAlarmAreaintrusionHandlerResp data) {
        GetAlarmAreaintrusionHandlerResp.Body body = data.getBody();
        int error = body.getError();
        // Only a non-zero device code is converted. Zero stays zero, so success is decided by the
        // content check below.
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        // This check runs even after a CGI error. Missing content then replaces the converted code
        // with -7, so the caller sees -7 rather than the device's own code.
        if (body.getContent() == null || body.getContent().getChannel() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter,error);
            return;
        }
        emitter.onNext(data.convertToQvAlarmAlarmEventhandlerContentInfo());
        emitter.onComplete();
    }

    private void dealGetAlarmLinecrossingHandler(ObservableEmitter<AlarmEventhandlerContent> emitter, GetAlarmLinecrossingHandlerResp data) {
        GetAlarmLinecrossingHandlerResp.Body body = data.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        if (body.getContent() == null || body.getContent().getChannel() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter,error);
            return;
        }
        emitter.onNext(data.convertToQvAlarmAlarmEventhandlerContentInfo());
        emitter.onComplete();
    }

    private void dealGetAlarmMotionDetectionVResp(ObservableEmitter<QvAlarmMotionDetectionVInfo> emitter, GetAlarmMotionDetectionVResp data) {
        GetAlarmMotionDetectionVResp.Body body = data.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        if (body.getContent() == null || body.getContent().getChannel() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter,error);
            return;
        }
        emitter.onNext(data.convertToQvAlarmMotionDetectionVInfo());
        emitter.onComplete();
    }

    private void dealGetAlarmRegionentranceHandler(ObservableEmitter<AlarmEventhandlerContent> emitter, GetAlarmRegionentranceHandlerResp data) {
        GetAlarmRegionentranceHandlerResp.Body body = data.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        if (body.getContent() == null || body.getContent().getChannel() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter,error);
            return;
        }
        emitter.onNext(data.convertToQvAlarmAlarmEventhandlerContentInfo());
        emitter.onComplete();
    }

    private void dealGetAlarmRegionexitingHandler(ObservableEmitter<AlarmEventhandlerContent> emitter, GetAlarmRegionexitingHandlerResp data) {
        GetAlarmRegionexitingHandlerResp.Body body = data.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        if (body.getContent() == null || body.getContent().getChannel() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter,error);
            return;
        }
        emitter.onNext(data.convertToQvAlarmAlarmEventhandlerContentInfo());
        emitter.onComplete();
    }

    private void dealGetDeviceCloudNetWorkCloud(ObservableEmitter<String> emitter, DeviceNetworkCloud data) {
        DeviceNetworkCloud.Body body = data.getBody();
        int error = body.getError();
        if (error != 0){
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        // The whole content/network/cloud chain must be present, because onNext reads cloudid
        // straight from it.
        if (body.getContent() == null || body.getContent().getNetwork() == null || body.getContent().getNetwork().getCloud() == null){
            error = -7;
        }
        if (error != 0){
            EmitterUtils.onError(emitter,error);
            return;
        }
        emitter.onNext(body.getContent().getNetwork().getCloud().getCloudid());
        emitter.onComplete();
    }

    private void dealGetDeviceCloudNetWorkCloudqrcode(ObservableEmitter<String> emitter, DeviceNetworkCloud data) {
        DeviceNetworkCloud.Body body = data.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        // The same chain check as the cloud-id handler. Only the emitted field differs.
        if (body.getContent() == null || body.getContent().getNetwork() == null || body.getContent().getNetwork().getCloud() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter,error);
            return;
        }
        emitter.onNext(body.getContent().getNetwork().getCloud().getCloudqrcode());
        emitter.onComplete();
    }

    private void dealGetDeviceRecordDay(ObservableEmitter<String> emitter, DeviceRecordDay data) {
        DeviceRecordDay.Body body = data.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        // Daymask is checked as well, because it is emitted as-is rather than converted.
        if (body.getContent() == null || body.getContent().getRecord() == null || body.getContent().getRecord().getDaymask() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter,error);
            return;
        }
        emitter.onNext(body.getContent().getRecord().getDaymask());
        emitter.onComplete();
    }

    private void dealGetDeviceSystemInfo(ObservableEmitter<QvSystemInfo> emitter, DeviceSystemInfoResp data) {
        DeviceSystemInfoResp.Body body = data.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
            // With ADD_MULTIPLE_ACCOUNT set, the converted device code is reported at once.
            // Otherwise execution falls through, and missing content can overwrite that code with
            // -7.
            if (SDKConfig.ADD_MULTIPLE_ACCOUNT) {
                EmitterUtils.onError(emitter, error);
                return;
            }
        }
        if (body.getContent() == null || body.getContent().getSystem() == null || body.getContent().getSystem().getInfo() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter,error);
            return;
        }
        QvSystemInfo qvSystemInfo = new QvSystemInfo();
        DeviceSystemInfoResp.Info info = body.getContent().getSystem().getInfo();
        qvSystemInfo.setMac(info.getMac());
        // Counts that the device omits are not set, so QvSystemInfo keeps whatever it already
        // holds for them.
        if (info.getChannelNum() != null) {
            qvSystemInfo.setChannelNum(info.getChannelNum());
        }
        if (info.getAnalogNum() != null) {
            qvSystemInfo.setAnalogNum(info.getAnalogNum());
        }
        if (info.getDigitalNum() != null) {
            qvSystemInfo.setDigitalNum(info.getDigitalNum());
        }
        qvSystemInfo.setVersion(info.getVersion());
        qvSystemInfo.setReleaseDate(info.getReleaseDate());
        qvSystemInfo.setModel(info.getModel());
        // alarmPort has the form "in:out". For example, "4:1" gives 4 alarm inputs and 1 output.
        // Values without a colon are ignored, and so are values that split into anything other
        // than two parts, such as "4:1:2" or "4:", where String.split drops the trailing empty
        // part. Both parts must parse as integers.
        if (info.getAlarmPort() != null && info.getAlarmPort().contains(":")) {
            String[] split = info.getAlarmPort().split(":");
            if (split.length == 2) {
                qvSystemInfo.setAlarmInPortNum(Integer.parseInt(split[0]));
                qvSystemInfo.setAlarmOutPortNum(Integer.parseInt(split[1]));
            }
        }
        // audioPort uses the same "in:out" form as alarmPort. For example, "1:1" gives one audio
        // input and one output.
        if (info.getAudioPort() != null && info.getAudioPort().contains(":")) {
            String[] split = info.getAudioPort().split(":");
            if (split.length == 2) {
                qvSystemInfo.setAudioInPortNum(Integer.parseInt(split[0]));
                qvSystemInfo.setAudioOutPortNum(Integer.parseInt(split[1]));
            }
        }
        emitter.onNext(qvSystemInfo);
        emitter.onComplete();
    }

    private void dealGetFishEyeAlarmMotionDetectionVResp(ObservableEmitter<QvAlarmMotionDetectionVInfo> emitter, GetFishEyeAlarmMotionDetectionVResp data) {
        GetFishEyeAlarmMotionDetectionVResp.Body body = data.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        if (body.getContent() == null || body.getContent().getChannel() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter,error);
            return;
        }
        emitter.onNext(data.convertToQvAlarmMotionDetectionVInfo());
        emitter.onComplete();
    }

    private void dealGetNetWorkNtpInfoResp(ObservableEmitter<DeviceNetworkNtpResp.Ntp> emitter, DeviceNetworkNtpResp data, QvDevice qvDevice) {
        DeviceNetworkNtpResp.Body body = data.getBody();
        int error = body.getError();
        // In this group of handlers a CGI error is reported immediately. -7 therefore appears only
        // when the device reports success but sends no content.
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
            EmitterUtils.onError(emitter, error);
            return;
        }
        if (body.getContent() == null || body.getContent().getNetwork() == null || body.getContent().getNetwork().getNtp() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter,error);
            return;
        }
        emitter.onNext(body.getContent().getNetwork().getNtp());
        emitter.onComplete();
    }

    private void dealGetNewSystemAbilityInfoResp(ObservableEmitter<QvDeviceAbilityInfo> emitter, SystemNewAbilityInfoResp data, QvDevice qvDevice) {
        SystemNewAbilityInfoResp.Body body = data.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
            EmitterUtils.onError(emitter, error);
            return;
        }
        if (body.getContent() == null || body.getContent().getSystem() == null || body.getContent().getSystem().getAbility() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter,error);
            return;
        }
        // The conversion runs only after the ability block is known to be non-null.
        QvDeviceAbilityInfo qvDeviceAbilityInfo = data.convertToQvDeviceAbilityInfo();
        // No alarm inputs or outputs: video count 2, otherwise 3
        if (qvDeviceAbilityInfo.getAlarm() != null && qvDeviceAbilityInfo.getAlarm().getAlarmIn() == 0
                && qvDeviceAbilityInfo.getAlarm().getAlarmOut() == 0) {
            qvDevice.setIpcVideoCount(2);
        } else {
            qvDevice.setIpcVideoCount(3);
        }
        emitter.onNext(qvDeviceAbilityInfo);
        emitter.onComplete();
    }

    private void dealGetRecordConfigResp(ObservableEmitter<QvDeviceRecordConfigInfo> emitter, GetRecordConfigResp data) {
        GetRecordConfigResp.Body body = data.getBody();
        int error = body.getError();
        // The CGI error returns early here, so -7 is never substituted for a real device code.
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
            EmitterUtils.onError(emitter, error);
            return;
        }
        // recordconfig itself must be present, not just the channel, before conversion.
        if (body.getContent() == null || body.getContent().getChannel() == null || body.getContent().getChannel().getRecordconfig() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter,error);
            return;
        }
        emitter.onNext(data.convertToQvDeviceRecordConfigInfo());
        emitter.onComplete();
    }

    private void dealGetSystemAbilityInfoResp(ObservableEmitter<QvDeviceAbilityInfo> emitter, SystemAbilityInfoResp data) {
        SystemAbilityInfoResp.Body body = data.getBody();
        int error = body.getError();
        // The same early-return order as the NTP handler: the device error code wins over the
        // content check.
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
            EmitterUtils.onError(emitter, error);
            return;
        }
        if (body.getContent() == null || body.getContent().getSystem() == null || body.getContent().getSystem().getAbility() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter,error);
            return;
        }
        emitter.onNext(data.convertToQvDeviceAbilityInfo());
        emitter.onComplete();
    }

    private void dealGetSystemGeneralResp(ObservableEmitter<QvDeviceGeneralSettingInfo> emitter, GetSystemGeneralResp data) {
        GetSystemGeneralResp.Body body = data.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
            EmitterUtils.onError(emitter, error);
            return;
        }
        // The general block must be present before convertToQvDeviceGeneralSettingInfo runs.
        if (body.getContent() == null || body.getContent().getSystem() == null || body.getContent().getSystem().getGeneral() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter,error);
            return;
        }
        emitter.onNext(data.convertToQvDeviceGeneralSettingInfo());
        emitter.onComplete();
    }

    /**
     * Always returns exactly seven entries, where the index equals the day value: 0 is Sunday
     * through 6 is Saturday. A day absent from the response keeps a null placeholder, so the
     * positions of later days never shift. Callers must handle null entries.
     */
    private List<QvDeviceVSUAlarmProgramInfo> fishEyeSccheduleInfo(GetFishEyeAlarmProgramResp.Schedule schedule) {
        List<QvDeviceVSUAlarmProgramInfo> alarmProgramList = new ArrayList<>();
        GetFishEyeAlarmProgramResp.Day monday = schedule.getMonday();
        GetFishEyeAlarmProgramResp.Day tuesday = schedule.getTuesday();
        GetFishEyeAlarmProgramResp.Day wednesday = schedule.getWednesday();
        GetFishEyeAlarmProgramResp.Day thursday = schedule.getThursday();
        GetFishEyeAlarmProgramResp.Day friday = schedule.getFriday();
        GetFishEyeAlarmProgramResp.Day saturday = schedule.getSaturday();
        GetFishEyeAlarmProgramResp.Day sunday = schedule.getSunday();
        // Sunday is added first so that it lands at index 0, matching the day value passed in.
        if (sunday != null) {
            alarmProgramList.add(getFishEyeDeviceVSUAlarmProgramInfo(sunday,0));
        } else {
            alarmProgramList.add(null);
        }
        if (monday != null) {
            alarmProgramList.add(getFishEyeDeviceVSUAlarmProgramInfo(monday,1));
        } else {
            alarmProgramList.add(null);
        }
        if (tuesday != null) {
            alarmProgramList.add(getFishEyeDeviceVSUAlarmProgramInfo(tuesday,2));
        } else {
            alarmProgramList.add(null);
        }
        if (wednesday != null) {
            alarmProgramList.add(getFishEyeDeviceVSUAlarmProgramInfo(wednesday,3));
        } else {
            alarmProgramList.add(null);
        }
        if (thursday != null) {
            alarmProgramList.add(getFishEyeDeviceVSUAlarmProgramInfo(thursday,4));
        } else {
            alarmProgramList.add(null);
        }
        if (friday != null) {
            alarmProgramList.add(getFishEyeDeviceVSUAlarmProgramInfo(friday,5));
        } else {
            alarmProgramList.add(null);
        }
        if (saturday != null) {
            alarmProgramList.add(getFishEyeDeviceVSUAlarmProgramInfo(saturday,6));
        } else {
            alarmProgramList.add(null);
        }
        return alarmProgramList;
    }

    /**
     * Maps up to six schedule entries onto the fixed time1..time6 slots in list order. Entries
     * past the sixth are dropped. A null list returns a Day with no times set, and slots beyond
     * the list size stay unset.
     */
    private AlarmProgramScheduleContent.Day generateAlarmProgram(QvAlarmConfig.Day day) {
        AlarmProgramScheduleContent.Day cgiDay = new AlarmProgramScheduleContent.Day();
        List<QvAlarmConfig.Schedule> scheduleList = day.getScheduleList();
        if (scheduleList == null) return cgiDay;
        if (scheduleList.size() >= 1) {
            QvAlarmConfig.Schedule schedule = scheduleList.get(0);
            // Schedule flags are converted with toCgiBoolean so the device receives its own
            // boolean form.
            AlarmProgramScheduleContent.Time time1 = new AlarmProgramScheduleContent.Time(toCgiBoolean(schedule.isEnable()), schedule.getStart(), schedule.getEnd());
            cgiDay.setTime1(time1);
        }
        if (scheduleList.size() >= 2) {
            QvAlarmConfig.Schedule schedule = scheduleList.get(1);
            AlarmProgramScheduleContent.Time time2 = new AlarmProgramScheduleContent.Time(toCgiBoolean(schedule.isEnable()), schedule.getStart(), schedule.getEnd());
            cgiDay.setTime2(time2);
        }
        if (scheduleList.size() >= 3) {
            QvAlarmConfig.Schedule schedule = scheduleList.get(2);
            AlarmProgramScheduleContent.Time time3 = new AlarmProgramScheduleContent.Time(toCgiBoolean(schedule.isEnable()), schedule.getStart(), schedule.getEnd());
            cgiDay.setTime3(time3);
        }
        if (scheduleList.size() >= 4) {
            QvAlarmConfig.Schedule schedule = scheduleList.get(3);
            AlarmProgramScheduleContent.Time time4 = new AlarmProgramScheduleContent.Time(toCgiBoolean(schedule.isEnable()), schedule.getStart(), schedule.getEnd());
            cgiDay.setTime4(time4);
        }
        if (scheduleList.size() >= 5) {
            QvAlarmConfig.Schedule schedule = scheduleList.get(4);
            AlarmProgramScheduleContent.Time time5 = new AlarmProgramScheduleContent.Time(toCgiBoolean(schedule.isEnable()), schedule.getStart(), schedule.getEnd());
            cgiDay.setTime5(time5);
        }
        if (scheduleList.size() >= 6) {
            QvAlarmConfig.Schedule schedule = scheduleList.get(5);
            AlarmProgramScheduleContent.Time time6 = new AlarmProgramScheduleContent.Time(toCgiBoolean(schedule.isEnable()), schedule.getStart(), schedule.getEnd());
            cgiDay.setTime6(time6);
        }
        return cgiDay;
    }

    /**
     * The day number is stored as given, without a range check.
     */
    private QvDeviceAlarmProgramInfo getDeviceAlarmProgramInfo(GetAlarmProgramResp.AlarmProgramTime time, int day) {
        QvDeviceAlarmProgramInfo alarmProgramInfo = new QvDeviceAlarmProgramInfo();
        alarmProgramInfo.setDay(day);
        alarmProgramInfo.setStartTime(time.getStart());
        alarmProgramInfo.setEndTime(time.getEnd());
        // Enabled is a substring match on "true", so it is case-sensitive. getEnabled() must not
        // be null.
        alarmProgramInfo.setEnabled(time.getEnabled().contains("true"));
        return alarmProgramInfo;
    }

    /**
     * Always appends six entries, in slot order time1..time6, to the list from getDateTimeList().
     * All six slots and their enabled strings must be non-null in the response. Entries already in
     * that list remain ahead of these six.
     */
    private QvDeviceVSUAlarmProgramInfo getDeviceVSUAlarmProgramInfo(GetAlarmProgramResp.Day day, int dayValue) {
        QvDeviceVSUAlarmProgramInfo alarmProgramInfo = new QvDeviceVSUAlarmProgramInfo();
        alarmProgramInfo.setDay(dayValue);
        // The same "true" substring rule as in getDeviceAlarmProgramInfo decides each slot's
        // enabled flag.
        alarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime1().getEnabled().contains("true"), day.getTime1().getStart(), day.getTime1().getEnd()));
        alarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime2().getEnabled().contains("true"), day.getTime2().getStart(), day.getTime2().getEnd()));
        alarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime3().getEnabled().contains("true"), day.getTime3().getStart(), day.getTime3().getEnd()));
        alarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime4().getEnabled().contains("true"), day.getTime4().getStart(), day.getTime4().getEnd()));
        alarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime5().getEnabled().contains("true"), day.getTime5().getStart(), day.getTime5().getEnd()));
        alarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime6().getEnabled().contains("true"), day.getTime6().getStart(), day.getTime6().getEnd()));
        return alarmProgramInfo;
    }

}
