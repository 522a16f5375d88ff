package com.taltalia.qvweb.device;

import android.text.TextUtils;
import com.taltalia.publico.entity.ModifyDevicePasswordCache;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;
import com.taltalia.qvweb.device.bean.requset.AlarmProgramScheduleContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaIntrusionInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.ModifyDevOuterAuthCodeResp;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.List;

    /**
     * Builds RxJava chains for device HTTP calls. Each request helper takes the DeviceApi emitted
     * by RetrofitUtil.getDeviceApi and returns the call for a body built by DeviceRequestHelp. The
     * modify-auth-code helpers then turn the response into a QvDevice or an error.
     */
    public class HttpDeviceManager extends HttpBaseManager {

    private static ObservableSource requestModifyOuterAuthCode(QvDevice qvDevice, String curOutAuthCode,
                                                               String newOutAuthCode, String userName, boolean isLoginWithOutAuthCode, String oldOutAuthCode, DeviceApi deviceApi) throws Exception {
        // An empty old code is sent as null rather than "", so null and empty both reach the
        // request builder as null.
        String authCodeOrPwd = TextUtils.isEmpty(oldOutAuthCode) ? null : oldOutAuthCode;
        return deviceApi.modifyDevOuterAuthCode(DeviceRequestHelp.modifyDevOuterAuthCode(qvDevice, curOutAuthCode, newOutAuthCode, userName, isLoginWithOutAuthCode, authCodeOrPwd));
    }

    /**
     * Delegates to the inherited fetch, using a device whose auth code, password and username were
     * just overwritten.
     */
    private void fetchDeviceSecretForModifyPwd(QvDevice newDevice, ObservableEmitter emitter) throws Exception {
        getDeviceSecretForModifyPwd(newDevice, emitter);
    }

    private static void emitOuterAuthCodeResult(int error, ModifyDevOuterAuthCodeResp.Body body,
                                                ObservableEmitter emitter) throws Exception {
        // Non-zero codes reach onError exactly as received. The other result emitters first pass
        // them through convertCgiError, so the two kinds report different codes for the same
        // failure.
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            QvDevice device = new QvDevice();
            String tdk = body.getContent().getKey();
            String tdc = body.getContent().getTdc();
            String syncTime = body.getContent().getSynctime();
            // A missing key, password or sync time is stored as an empty string, not null.
            device.setDataEncodeKey(TextUtils.isEmpty(tdk) ? "" : tdk);
            device.setPassword(TextUtils.isEmpty(tdc) ? "" : tdc);
            device.setPwdExpiredTime(TextUtils.isEmpty(syncTime) ? "" : syncTime);
            emitter.onNext(device);
            emitter.onComplete();
        }
    }

    private ObservableSource handleOuterAuthCodeResp(QvDevice curDevice, String oldOutAuthCode,
                                                     String newOutAuthCode, ModifyDevOuterAuthCodeResp resp) throws Exception {
        ModifyDevOuterAuthCodeResp.Body body = resp.getBody();
        int error = body.getError();

        // Success without a returned password means this reply carries no new credentials, so they
        // are fetched separately. The short-circuit means getContent() is never read when error is
        // non-zero, so an error body may omit its content.
        if (error == 0 && TextUtils.isEmpty(body.getContent().getTdc())) {
            // These setters run when flatMap builds the inner Observable, before it is subscribed.
            // They change the caller's device in place, so the changes stay even if the later
            // fetch fails. The username becomes the literal "adminapp2" whatever it held before.
            curDevice.setAuthCode(oldOutAuthCode);
            curDevice.setPassword(newOutAuthCode);
            curDevice.setUsername("adminapp2");
            return Observable.create(emitter -> fetchDeviceSecretForModifyPwd(curDevice, emitter));
        }
        return Observable.create(emitter -> emitOuterAuthCodeResult(error, body, emitter));
    }

    private static void emitDeviceWithCache(QvDevice device, QvDevice newDevice,
                                            String newPwd, ObservableEmitter emitter) throws Exception {
        // The request device is updated only when the response has a non-empty password. Otherwise
        // it is left as it was, but the response is still emitted, so a subscriber sees success
        // with an empty password. The cache holds the same four values set on the device, so keep
        // the setters and the cache in step when adding a field.
        if (!TextUtils.isEmpty(device.getPassword())) {
            newDevice.setPassword(device.getPassword());
            newDevice.setDataEncodeKey(device.getDataEncodeKey());
            newDevice.setAuthCode(newPwd);
            newDevice.setPwdExpiredTime(device.getPwdExpiredTime());
            // Set to 0 every time new credentials are copied in.
            newDevice.setIsDefaultOutAuthcode(0);
            newDevice.setModifyDevicePasswordCache(new ModifyDevicePasswordCache(device.getPassword(),
                    device.getDataEncodeKey(), newPwd, device.getPwdExpiredTime()));
        }
        emitter.onNext(device);
        emitter.onComplete();
    }

    private static ObservableSource cacheModifiedDevice(QvDevice request, String newOutAuthCode, QvDevice response) throws Exception {
        // Argument order flips here. The response device goes first and is the one emitted; the
        // request device is the one updated.
        return Observable.create(emitter -> emitDeviceWithCache(response, request, newOutAuthCode, emitter));
    }

    private ObservableSource modifyOuterAuthCodeChain(QvDevice curDevice, String oldOutAuthCode, String newOutAuthCode,
                                                      String userName, boolean isLoginWithOutAuthCode, String newPwd, String oldDefaultDeviceAuthCode) throws Exception {
        // Argument positions shift along this chain. The request step sends oldOutAuthCode as the
        // current code and oldDefaultDeviceAuthCode in the old-code slot. The response step passes
        // newPwd and userName into the two code parameters of handleOuterAuthCodeResp. The last
        // step stores userName as the new auth code. An error from any step ends the chain, and
        // later steps do not run.
        return RetrofitUtil.getDeviceApi(curDevice)
                .flatMap(deviceApi -> requestModifyOuterAuthCode(curDevice, oldOutAuthCode, newOutAuthCode, userName, isLoginWithOutAuthCode, oldDefaultDeviceAuthCode, deviceApi))
                .flatMap(resp -> handleOuterAuthCodeResp(curDevice, newPwd, userName, (ModifyDevOuterAuthCodeResp) resp))
                .flatMap(newDevice -> cacheModifiedDevice(curDevice, userName, (QvDevice) newDevice));
    }

    /**
     * Sends the int code in place of the old default auth code string.
     */
    private static ObservableSource requestModifyOuterAuthCodeWithCode(QvDevice qvDevice, String oldOutAuthCode,
                                                                       String newOutAuthCode, String userName, boolean isLoginWithOutAuthCode, int code, DeviceApi deviceApi) throws Exception {
        return deviceApi.modifyDevOuterAuthCode(DeviceRequestHelp.modifyDevOuterAuthCode(qvDevice, oldOutAuthCode, newOutAuthCode, userName, isLoginWithOutAuthCode, code));
    }

    private void fetchDeviceSecretForModifyPwdWithCode(QvDevice newDevice, ObservableEmitter emitter) throws Exception {
        getDeviceSecretForModifyPwd(newDevice, emitter);
    }

    private static void emitOuterAuthCodeResultWithCgiError(int error, ModifyDevOuterAuthCodeResp.Body body,
                                                            ObservableEmitter emitter) throws Exception {
        if (error != 0) {
            // Error codes are converted with convertCgiError before they reach onError.
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(error));
        } else {
            QvDevice device = new QvDevice();
            String tdk = body.getContent().getKey();
            String tdc = body.getContent().getTdc();
            String syncTime = body.getContent().getSynctime();
            device.setDataEncodeKey(TextUtils.isEmpty(tdk) ? "" : tdk);
            device.setPassword(TextUtils.isEmpty(tdc) ? "" : tdc);
            device.setPwdExpiredTime(TextUtils.isEmpty(syncTime) ? "" : syncTime);
            emitter.onNext(device);
            emitter.onComplete();
        }
    }

    private ObservableSource handleOuterAuthCodeRespWithCode(QvDevice curDevice, String oldOutAuthCode,
                                                             String newOutAuthCode, ModifyDevOuterAuthCodeResp resp) throws Exception {
        ModifyDevOuterAuthCodeResp.Body body = resp.getBody();
        int error = body.getError();

        // Same rule as handleOuterAuthCodeResp. Success with an empty password triggers a separate
        // secret fetch, and the device is changed in place before that fetch is subscribed.
        if (error == 0 && TextUtils.isEmpty(body.getContent().getTdc())) {
            curDevice.setAuthCode(oldOutAuthCode);
            curDevice.setPassword(newOutAuthCode);
            curDevice.setUsername("adminapp2");
            return Observable.create(emitter -> fetchDeviceSecretForModifyPwdWithCode(curDevice, emitter));
        }
        return Observable.create(emitter -> emitOuterAuthCodeResultWithCgiError(error, body, emitter));
    }

    /**
     * Same body as emitDeviceWithCache; keep the two in step.
     */
    private static void emitDeviceWithCacheAlt(QvDevice device, QvDevice newDevice,
                                               String newPwd, ObservableEmitter emitter) throws Exception {
        if (!TextUtils.isEmpty(device.getPassword())) {
            newDevice.setPassword(device.getPassword());
            newDevice.setDataEncodeKey(device.getDataEncodeKey());
            newDevice.setAuthCode(newPwd);
            newDevice.setPwdExpiredTime(device.getPwdExpiredTime());
            newDevice.setIsDefaultOutAuthcode(0);
            newDevice.setModifyDevicePasswordCache(new ModifyDevicePasswordCache(device.getPassword(),
                    device.getDataEncodeKey(), newPwd, device.getPwdExpiredTime()));
        }
        emitter.onNext(device);
        emitter.onComplete();
    }

    private static ObservableSource cacheModifiedDeviceAlt(QvDevice request, String newOutAuthCode, QvDevice response) throws Exception {
        return Observable.create(emitter -> emitDeviceWithCacheAlt(response, request, newOutAuthCode, emitter));
    }

    /**
     * Sends both the old default code and the int code. The WithCode variant sends only the int,
     * and requestModifyOuterAuthCode only the string.
     */
    private static ObservableSource requestModifyOuterAuthCodeWithSecret(QvDevice qvDevice, String oldOutAuthCode,
                                                                         String newOutAuthCode, String userName, boolean isLoginWithOutAuthCode,
                                                                         String oldDefaultDeviceAuthCode, int code, DeviceApi deviceApi) throws Exception {
        return deviceApi.modifyDevOuterAuthCode(DeviceRequestHelp.modifyDevOuterAuthCode(qvDevice, oldOutAuthCode, newOutAuthCode, userName, isLoginWithOutAuthCode, oldDefaultDeviceAuthCode, code));
    }

    private void fetchDeviceSecretForModifyPwdAlt(QvDevice newDevice, ObservableEmitter emitter) throws Exception {
        getDeviceSecretForModifyPwd(newDevice, emitter);
    }

    private static void emitOuterAuthCodeResultAlt(int error, ModifyDevOuterAuthCodeResp.Body body,
                                                   ObservableEmitter emitter) throws Exception {
        if (error != 0) {
            // Error codes are converted with convertCgiError before they reach onError.
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(error));
        } else {
            QvDevice device = new QvDevice();
            String tdk = body.getContent().getKey();
            String tdc = body.getContent().getTdc();
            String syncTime = body.getContent().getSynctime();
            device.setDataEncodeKey(TextUtils.isEmpty(tdk) ? "" : tdk);
            device.setPassword(TextUtils.isEmpty(tdc) ? "" : tdc);
            device.setPwdExpiredTime(TextUtils.isEmpty(syncTime) ? "" : syncTime);
            emitter.onNext(device);
            emitter.onComplete();
        }
    }

    private ObservableSource handleOuterAuthCodeRespAlt(QvDevice curDevice, String oldOutAuthCode,
                                                        String newOutAuthCode, ModifyDevOuterAuthCodeResp resp) throws Exception {
        ModifyDevOuterAuthCodeResp.Body body = resp.getBody();
        int error = body.getError();

        // Same rule as handleOuterAuthCodeResp. The device is changed in place before the secret
        // fetch is subscribed.
        if (error == 0 && TextUtils.isEmpty(body.getContent().getTdc())) {
            curDevice.setAuthCode(oldOutAuthCode);
            curDevice.setPassword(newOutAuthCode);
            curDevice.setUsername("adminapp2");
            return Observable.create(emitter -> fetchDeviceSecretForModifyPwdAlt(curDevice, emitter));
        }
        return Observable.create(emitter -> emitOuterAuthCodeResultAlt(error, body, emitter));
    }

    /**
     * Same body as emitDeviceWithCache; keep the two in step.
     */
    private static void emitDeviceWithCacheSecond(QvDevice device, QvDevice newDevice,
                                                  String newPwd, ObservableEmitter emitter) throws Exception {
        if (!TextUtils.isEmpty(device.getPassword())) {
            newDevice.setPassword(device.getPassword());
            newDevice.setDataEncodeKey(device.getDataEncodeKey());
            newDevice.setAuthCode(newPwd);
            newDevice.setPwdExpiredTime(device.getPwdExpiredTime());
            newDevice.setIsDefaultOutAuthcode(0);
            newDevice.setModifyDevicePasswordCache(new ModifyDevicePasswordCache(device.getPassword(),
                    device.getDataEncodeKey(), newPwd, device.getPwdExpiredTime()));
        }
        emitter.onNext(device);
        emitter.onComplete();
    }

    private static ObservableSource cacheModifiedDeviceSecond(QvDevice request, String newOutAuthCode, QvDevice response) throws Exception {
        return Observable.create(emitter -> emitDeviceWithCacheSecond(response, request, newOutAuthCode, emitter));
    }

    /**
     * Builds the request without the login flag.
     */
    private static ObservableSource requestModifyOuterAuthCodeNoFlag(QvDevice qvDevice, String oldOutAuthCode,
                                                                     String newOutAuthCode, String userName, DeviceApi deviceApi) throws Exception {
        return deviceApi.modifyDevOuterAuthCode(DeviceRequestHelp.modifyDevOuterAuthCode(qvDevice, oldOutAuthCode, newOutAuthCode, userName));
    }

    private static void emitCodeResult(ModifyDevOuterAuthCodeResp resp,
                                       ObservableEmitter emitter) throws Exception {
        int error = resp.getBody().getError();

        // On success the emitted value is always 0, since only a zero error reaches that branch.
        if (error != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(error));
        } else {
            emitter.onNext(error);
            emitter.onComplete();
        }
    }

    private static ObservableSource emitCodeResultSource(ModifyDevOuterAuthCodeResp resp) throws Exception {
        return Observable.create(emitter -> emitCodeResult(resp, emitter));
    }

    private static ObservableSource requestModifyOuterAuthCodeWithFlag(QvDevice qvDevice, String oldOutAuthCode,
                                                                       String newOutAuthCode, String userName, boolean isLoginWithOutAuthCode, DeviceApi deviceApi) throws Exception {
        return deviceApi.modifyDevOuterAuthCode(DeviceRequestHelp.modifyDevOuterAuthCode(qvDevice, oldOutAuthCode, newOutAuthCode, userName, isLoginWithOutAuthCode));
    }

    private void fetchDeviceSecretForModifyPwdThird(QvDevice newDevice, ObservableEmitter emitter) throws Exception {
        getDeviceSecretForModifyPwd(newDevice, emitter);
    }

    /**
     * Same as emitOuterAuthCodeResultAlt. Missing fields become empty strings and errors are
     * converted first.
     */
    private static void emitOuterAuthCodeResultThird(int error, ModifyDevOuterAuthCodeResp.Body body,
                                                     ObservableEmitter emitter) throws Exception {
        if (error != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(error));
        } else {
            QvDevice device = new QvDevice();
            String tdk = body.getContent().getKey();
            String tdc = body.getContent().getTdc();
            String syncTime = body.getContent().getSynctime();
            device.setDataEncodeKey(TextUtils.isEmpty(tdk) ? "" : tdk);
            device.setPassword(TextUtils.isEmpty(tdc) ? "" : tdc);
            device.setPwdExpiredTime(TextUtils.isEmpty(syncTime) ? "" : syncTime);
            emitter.onNext(device);
            emitter.onComplete();
        }
    }

    private static ObservableSource requestOpenLock(QvDevice qvDevice, int lockId, String builtString, DeviceApi deviceApi) throws Exception {
        return deviceApi.openLock(DeviceRequestHelp.openLock(qvDevice, lockId, builtString));
    }

    private static ObservableSource requestResetOpenDoorPassword(QvDevice qvDevice, String password,
                                                                 String builtString, DeviceApi deviceApi) throws Exception {
        return deviceApi.resetOpenDoorPassword(DeviceRequestHelp.resetOpenDoorPassword(qvDevice, password, builtString));
    }

    /**
     * Returns the error code as the emitted value. A non-zero code does not become an error here,
     * so callers must check it.
     */
    private static Integer extractResetOpenDoorError(ComRes resp) throws Exception {
        return resp.getBody().getError();
    }

    private static ObservableSource requestSetAlarmChannel(QvDevice qvDevice, String typeValue,
                                                           String alarmValue, DeviceApi deviceApi) throws Exception {
        return deviceApi.setAlarmChannel(DeviceRequestHelp.setAlarmChannelInfo(qvDevice, typeValue, alarmValue));
    }

    private static ObservableSource requestSetAlarmEventHandler(QvDevice qvDevice, int events,
                                                                int devId, AlarmEventhandlerContent alarmEventhandler, DeviceApi deviceApi) throws Exception {
        return deviceApi.setAlarmEventHandler(DeviceRequestHelp.setAlarmEventHandler(qvDevice, events, devId, alarmEventhandler));
    }

    private static ObservableSource requestSetAlarmInputConfig(QvDevice qvDevice, QvAlarmInputInfo info,
                                                               DeviceApi deviceApi) throws Exception {
        return deviceApi.setAlarmInputInfo(DeviceRequestHelp.setAlarmInputConfig(qvDevice, info));
    }

    /**
     * Same endpoint as requestSetAlarmInputConfig, with an explicit alarm input index passed to
     * the request builder.
     */
    private static ObservableSource requestSetAlarmInputConfigByIndex(QvDevice qvDevice, int alarmInput,
                                                                      QvAlarmInputInfo info, DeviceApi deviceApi) throws Exception {
        return deviceApi.setAlarmInputInfo(DeviceRequestHelp.setAlarmInputConfig(qvDevice, alarmInput, info));
    }

    /**
     * Uses the mutex-aware builder but the same setAlarmMotionDetectionV endpoint as the plain
     * variant.
     */
    private static ObservableSource requestSetAlarmMotionDetectionMutex(QvDevice qvDevice,
                                                                        QvAlarmMotionDetectionVInfo info, DeviceApi deviceApi) throws Exception {
        return deviceApi.setAlarmMotionDetectionV(DeviceRequestHelp.setAlarmMotionDetectionContentSupportMutex(qvDevice, info));
    }

    private static ObservableSource requestSetAlarmMotionDetectionV(QvDevice qvDevice,
                                                                    QvAlarmMotionDetectionVInfo info, DeviceApi deviceApi) throws Exception {
        return deviceApi.setAlarmMotionDetectionV(DeviceRequestHelp.setAlarmMotionDetectionV(qvDevice, info));
    }

    /**
     * Indexed form of requestSetAlarmMotionDetectionV on the same endpoint.
     */
    private static ObservableSource requestSetAlarmMotionDetectionVByIndex(QvDevice qvDevice, int alarmInput,
                                                                           QvAlarmMotionDetectionVInfo info, DeviceApi deviceApi) throws Exception {
        return deviceApi.setAlarmMotionDetectionV(DeviceRequestHelp.setAlarmMotionDetectionV(qvDevice, alarmInput, info));
    }

    private static ObservableSource requestSetAlarmProgram(QvDevice qvDevice,
                                                           AlarmProgramScheduleContent program, DeviceApi deviceApi) throws Exception {
        return deviceApi.setAlarmProgram(DeviceRequestHelp.setAlarmProgram(qvDevice, program));
    }

    private ObservableSource requestSetAlarmProgramEx(QvAlarmConfig qvAlarmConfig, QvDevice qvDevice, DeviceApi deviceApi) throws Exception {
        // The nested objects are linked before the loop fills the schedule. Weeks missing from the
        // day list keep whatever the new Schedule holds.
        AlarmProgramScheduleContent program = new AlarmProgramScheduleContent();
        AlarmProgramScheduleContent.Channel channel = new AlarmProgramScheduleContent.Channel();
        AlarmProgramScheduleContent.Motiondetection motiondetection = new AlarmProgramScheduleContent.Motiondetection();
        AlarmProgramScheduleContent.Schedule schedule = new AlarmProgramScheduleContent.Schedule();
        motiondetection.setSchedule(schedule);
        channel.setMotiondetection(motiondetection);
        program.setChannel(channel);
        // week index: 0 = Monday ... 6 = Sunday
        for (QvAlarmConfig.Day day : qvAlarmConfig.getDayList()) {
            // Week values outside 0 to 6 are ignored. If two entries share a week, the later one
            // wins. A null day list throws NullPointerException in the for-each.
            switch (day.getWeek()) {
                case 0:
                    schedule.setMonday(generateAlarmProgram(day));
                    break;
                case 1:
                    schedule.setTuesday(generateAlarmProgram(day));
                    break;
                case 2:
                    schedule.setWednesday(generateAlarmProgram(day));
                    break;
                case 3:
                    schedule.setThursday(generateAlarmProgram(day));
                    break;
                case 4:
                    schedule.setFriday(generateAlarmProgram(day));
                    break;
                case 5:
                    schedule.setSaturday(generateAlarmProgram(day));
                    break;
                case 6:
                    schedule.setSunday(generateAlarmProgram(day));
                    break;
                default:
                    break;
            }
        }
        return deviceApi.setAlarmProgram(DeviceRequestHelp.setAlarmProgram(qvDevice, program));
    }

    private static ObservableSource requestSetAlarmSmdOrPpEnable(QvDevice qvDevice, int typeIndex,
                                                                 boolean isOpenLaunch, int channel, DeviceApi deviceApi) throws Exception {
        return deviceApi.setAlarmSmdOrPpEnable(DeviceRequestHelp.setAlarmSmdOrPpEnable(qvDevice,
                typeIndex, isOpenLaunch, channel));
    }

    private static ObservableSource requestSetAlarmVideoLostV(QvDevice qvDevice,
                                                              QvAlarmVideoLostVInfo info, DeviceApi deviceApi) throws Exception {
        return deviceApi.setAlarmVideoLostV(DeviceRequestHelp.setAlarmVideoLostV(qvDevice, info));
    }

    private static ObservableSource requestSetAlarmVoiceConfig(QvDevice qvDevice, QvAlarmVoiceInfo info,
                                                               DeviceApi deviceApi) throws Exception {
        return deviceApi.setAlarmVoiceInfo(DeviceRequestHelp.setAlarmVoiceConfig(qvDevice, info));
    }

    private static ObservableSource requestSetAlarmVoiceConfigByIndex(QvDevice qvDevice, int alarmInput,
                                                                      QvAlarmVoiceInfo info, DeviceApi deviceApi) throws Exception {
        return deviceApi.setAlarmVoiceInfo(DeviceRequestHelp.setAlarmVoiceConfig(qvDevice, alarmInput, info));
    }

    private static ObservableSource requestSetAudioCodecInfo(QvDevice qvDevice, SetAudioCodecInfoContent content,
                                                             DeviceApi deviceApi) throws Exception {
        return deviceApi.setAudioCodecInfo(DeviceRequestHelp.setAudioCodecInfo(qvDevice, content));
    }

    private static ObservableSource requestSetAudioCodecInfoByIndex(QvDevice qvDevice, int devId,
                                                                    SetAudioCodecInfoContent content, DeviceApi deviceApi) throws Exception {
        return deviceApi.setAudioCodecInfo(DeviceRequestHelp.setAudioCodecInfo(qvDevice, devId, content));
    }

    private static ObservableSource requestSetAutoRebootConfig(QvDevice qvDevice, int time,
                                                               String event, DeviceApi deviceApi) throws Exception {
        return deviceApi.setAutoRebootConfig(DeviceRequestHelp.setAutoRebootConfig(qvDevice, time, event));
    }

    private static ObservableSource requestSetCardFormat(QvDevice qvDevice, String event,
                                                         DeviceApi deviceApi) throws Exception {
        return deviceApi.setCardFormat(DeviceRequestHelp.setCardFormat(qvDevice, event));
    }

    private static ObservableSource requestSetChannelManagement(QvDevice qvDevice, int videoChannel,
                                                                int num, DeviceApi deviceApi) throws Exception {
        return deviceApi.setChannelManagement(DeviceRequestHelp.setChannelManagement(qvDevice, videoChannel, num));
    }

    /**
     * Copy requests go through the same setAlarmInputInfo endpoint as ordinary input configs.
     */
    private static ObservableSource requestSetCopyToAlarmInput(QvDevice qvDevice, int copyToWho,
                                                               List replacedIds, DeviceApi deviceApi) throws Exception {
        return deviceApi.setAlarmInputInfo(DeviceRequestHelp.setCopyToAlarmInput(qvDevice, copyToWho,
                replacedIds));
    }

    /**
     * Parameter order differs from the other copy helpers here: replacedIds comes before
     * copyToWho.
     */
    private static ObservableSource requestSetCopyToAlarmMotionDetection(QvDevice qvDevice,
                                                                         List replacedIds, int copyToWho, QvAlarmMotionDetectionVInfo info,
                                                                         DeviceApi deviceApi) throws Exception {
        return deviceApi.setAlarmMotionDetectionV(DeviceRequestHelp.setCopyToAlarmMotionDetection(qvDevice, replacedIds, copyToWho, info));
    }

    private static ObservableSource requestSetCopyToAlarmSmartAreaIntrusion(QvDevice qvDevice, int copyToWho,
                                                                            List replacedIds, AlarmSmartAreaIntrusionInfoContent info, DeviceApi deviceApi) throws Exception {
        return deviceApi.setDeviceSmartAreaIntrusion(DeviceRequestHelp.setCopyToAlarmSmartAreaIntrusion(qvDevice, copyToWho, replacedIds, info));
    }

}
