package com.taltalia.qvweb.device;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmVoiceConfigResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAudioCodecInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmVideoLostVResp;
import com.taltalia.qvweb.device.bean.respond.GetAutoRebootResp;
import com.taltalia.qvweb.device.bean.respond.GetChannelManagementResp;
import com.taltalia.qvweb.device.bean.respond.GetCryingDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceAttachmentResp;
import com.taltalia.qvweb.device.bean.respond.GetSystemInfoResp;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCryingDetectionInfo;
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.simpleframework.xml.core.Persister;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HttpDeviceManager extends HttpBaseManager {

    /**
     * Walks body, content, channel, motion detection and schedule in that order, and builds the
     * weekly list only when every level is present.
     */
    private void buildMotiondetectionSchedule(GetAlarmProgramResp response, ObservableEmitter emitter) throws Exception {
        GetAlarmProgramResp.Body parentBody = response.getBody();
        if (parentBody != null) {
            GetAlarmProgramResp.Content content = parentBody.getContent();
            if (content != null) {
                GetAlarmProgramResp.Channel channel = content.getChannel();
                if (channel != null) {
                    GetAlarmProgramResp.Motiondetection motiondetection = channel.getMotiondetection();
                    if (motiondetection != null) {
                        GetAlarmProgramResp.Schedule schedule = motiondetection.getSchedule();
                        if (schedule != null) {
                            // One entry per day, indexed from Sunday (0) to Saturday (6)
                            List alarmProgramInfos = new ArrayList<>();
                            // The getters run Monday first, but the add calls below must stay
                            // Sunday first. The list position has to equal the day number passed
                            // to getDeviceAlarmProgramInfo.
                            GetAlarmProgramResp.Day monday = schedule.getMonday();
                            GetAlarmProgramResp.Day tuesday = schedule.getTuesday();
                            GetAlarmProgramResp.Day wednesday = schedule.getWednesday();
                            GetAlarmProgramResp.Day thursday = schedule.getThursday();
                            GetAlarmProgramResp.Day friday = schedule.getFriday();
                            GetAlarmProgramResp.Day saturday = schedule.getSaturday();
                            GetAlarmProgramResp.Day sunday = schedule.getSunday();
                            if (sunday != null) {
                                // Only the first time slot of each day is read. Any other slots a
                                // day may carry are not used here.
                                alarmProgramInfos.add(getDeviceAlarmProgramInfo(sunday.getTime1(), 0));
                            } else {
                                // A null placeholder keeps the list at seven entries. Without it,
                                // every later day would shift down one index, so Monday would land
                                // at 0 instead of 1.
                                alarmProgramInfos.add(null);
                            }

                            if (monday != null) {
                                alarmProgramInfos.add(getDeviceAlarmProgramInfo(monday.getTime1(), 1));
                            } else {
                                alarmProgramInfos.add(null);
                            }

                            if (tuesday != null) {
                                alarmProgramInfos.add(getDeviceAlarmProgramInfo(tuesday.getTime1(), 2));
                            } else {
                                alarmProgramInfos.add(null);
                            }

                            if (wednesday != null) {
                                alarmProgramInfos.add(getDeviceAlarmProgramInfo(wednesday.getTime1(), 3));
                            } else {
                                alarmProgramInfos.add(null);
                            }

                            if (thursday != null) {
                                alarmProgramInfos.add(getDeviceAlarmProgramInfo(thursday.getTime1(), 4));
                            } else {
                                alarmProgramInfos.add(null);
                            }

                            if (friday != null) {
                                alarmProgramInfos.add(getDeviceAlarmProgramInfo(friday.getTime1(), 5));
                            } else {
                                alarmProgramInfos.add(null);
                            }

                            if (saturday != null) {
                                alarmProgramInfos.add(getDeviceAlarmProgramInfo(saturday.getTime1(), 6));
                            } else {
                                alarmProgramInfos.add(null);
                            }

                            // The whole week goes out as one item, so subscribers receive a single
                            // seven-entry list rather than one item per day.
                            emitter.onNext(alarmProgramInfos);
                            emitter.onComplete();
                        }
                    }
                }
            }
        }
    }

    /**
     * Observable.create defers the work, so the schedule is rebuilt on every subscription.
     */
    private ObservableSource motiondetectionScheduleSource(GetAlarmProgramResp alarmProgramResp) throws Exception {
        return Observable.create(emitter -> buildMotiondetectionSchedule(alarmProgramResp, emitter));
    }

    private static ObservableSource<GetAlarmVideoLostVResp> requestAlarmVideoLostV(QvDevice device, int channelId, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAlarmVideoLostV(DeviceRequestHelp.getAlarmVideoLostV("get.alarm.videolost", device, channelId));
    }

    private void emitAlarmVideoLostV(GetAlarmVideoLostVResp response, ObservableEmitter emitter) throws Exception {
        dealGetAlarmVideoLostVResp(emitter, response);
    }

    private ObservableSource alarmVideoLostVSource(GetAlarmVideoLostVResp response) throws Exception {
        return Observable.create(emitter -> emitAlarmVideoLostV(response, emitter));
    }

    private static ObservableSource<DeviceAlarmVoiceConfigResp> requestAlarmVoiceConfig(QvDevice device, int channelId, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAlarmVoiceInfo(DeviceRequestHelp.getAlarmVoiceConfig(device, channelId));
    }

    /**
     * A non-zero device error is passed on as the raw code, not through convertCgiError. If the
     * body has no content, nothing is emitted.
     */
    private static void emitAlarmVoiceConfig(DeviceAlarmVoiceConfigResp alarmVoiceConfigResp, ObservableEmitter<QvDeviceAlarmVoiceInfo> emitter) throws Exception {
        if (alarmVoiceConfigResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, alarmVoiceConfigResp.getBody().getError());
            return;
        }

        QvDeviceAlarmVoiceInfo deviceAlarmVoiceInfo = new QvDeviceAlarmVoiceInfo();
        if (alarmVoiceConfigResp.getBody().getContent() != null) {
            List<DeviceAlarmVoiceConfigResp.ChannelInfo> channel = alarmVoiceConfigResp.getBody().getContent().getChannel();
            // Only the first channel in the reply is used. An empty channel list throws here, and
            // Observable.create turns that exception into onError.
            DeviceAlarmVoiceConfigResp.ChannelInfo channelInfo = channel.get(0);
            deviceAlarmVoiceInfo.setId(channelInfo.getId());
            DeviceAlarmVoiceConfigResp.WhistleListInfo whistlelistInfo = channelInfo.getWhistlelist();
            // Optional string fields are copied only when the device sends them. Otherwise the new
            // info object keeps whatever it was constructed with.
            if (whistlelistInfo.getAlarmlink() != null) {
                deviceAlarmVoiceInfo.setAlarmlink(whistlelistInfo.getAlarmlink());
            }
            deviceAlarmVoiceInfo.setFilemax(whistlelistInfo.getFilemax());
            if (whistlelistInfo.getFreespace() != null) {
                deviceAlarmVoiceInfo.setFreespace(whistlelistInfo.getFreespace());
            }
            if (whistlelistInfo.getMaxspace() != null) {
                deviceAlarmVoiceInfo.setMaxspace(whistlelistInfo.getMaxspace());
            }

            deviceAlarmVoiceInfo.setNamemax(whistlelistInfo.getNamemax());
            deviceAlarmVoiceInfo.setFilenum(whistlelistInfo.getFilenum());
            if (whistlelistInfo.getUploadmax() != null) {
                deviceAlarmVoiceInfo.setUploadmax(whistlelistInfo.getUploadmax());
            }
            List<DeviceAlarmVoiceConfigResp.FileInfo> files = whistlelistInfo.getFile();
            // The list is created even when the device sends no files, so the emitted file list is
            // empty rather than null.
            ArrayList<QvDeviceAlarmVoiceInfo.File> deviceFiles = new ArrayList<>();
            if (files != null) {
                for (int i = 0; i < files.size(); i++) {
                    DeviceAlarmVoiceConfigResp.FileInfo fileInfo = files.get(i);
                    // Files keep the device's order. The select flag is not a constructor
                    // argument, so it is set separately.
                    QvDeviceAlarmVoiceInfo.File alarmFile = new QvDeviceAlarmVoiceInfo.File(fileInfo.getName(), fileInfo.isReadonly(), fileInfo.getSize());
                    alarmFile.setSelect(fileInfo.isSelect());
                    deviceFiles.add(alarmFile);
                }
            }

            deviceAlarmVoiceInfo.setFileList(deviceFiles);
            emitter.onNext(deviceAlarmVoiceInfo);
            emitter.onComplete();
        }
    }

    private static ObservableSource<QvDeviceAlarmVoiceInfo> alarmVoiceConfigSource(DeviceAlarmVoiceConfigResp alarmVoiceConfigResp) throws Exception {
        return Observable.create(emitter -> emitAlarmVoiceConfig(alarmVoiceConfigResp, emitter));
    }

    private static ObservableSource requestAlarmVoiceFile(QvDevice device, QvAlarmVoiceInfo alarmVoiceInfo, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAlarmVoiceFile(DeviceRequestHelp.getAlarmVoiceFile(device, alarmVoiceInfo));
    }

    private static ObservableSource requestAlarmVoiceFileByChannel(QvDevice device, int index, QvAlarmVoiceInfo alarmVoiceInfo, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAlarmVoiceFile(DeviceRequestHelp.getAlarmVoiceFile(device, index, alarmVoiceInfo));
    }

    /**
     * The request is enqueued asynchronously, and the emitter is driven from Retrofit's callback
     * rather than the subscribing thread.
     */
    private void requestAttachmentInfo(DeviceApi deviceApi, QvDevice device, ObservableEmitter<QvDeviceAttachmentInfo> e) throws Exception {
        Call<ResponseBody> call = deviceApi.getAttachmentInfo(DeviceRequestHelp.getAttachmentInfo(device));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Exception error = null;
                QvDeviceAttachmentInfo deviceAttachmentInfo = null;
                String responseData = null;
                try {
                    // A missing response body also throws here. The exception is reported and
                    // responseData stays null.
                    responseData = response.body().string();
                } catch (Exception exception) {
                    error = exception;
                    e.onError(error);
                }

                // responseData is null only when reading failed and onError was already called.
                // Returning here avoids a second terminal event.
                if (responseData == null) {
                    return;
                }

                // An empty reply gets its own error message, separate from numeric device errors.
                if (TextUtils.isEmpty(responseData)) {
                    EmitterUtils.onError(e, "info is null");
                    return;
                }
                try {
                    // JSON replies come from newer devices, anything else is parsed as XML
                    if (responseData.startsWith("{")) {
                        // The TypeToken fixes the generic content type to ContentBean. The cast
                        // further down depends on this.
                        QvBaseJsonRespond qvBaseRespond = new Gson().fromJson(responseData,
                                new TypeToken<QvBaseJsonRespond<GetSubDeviceListResp.ContentBean>>() {
                                }.getType());
                        if (qvBaseRespond.getBody() == null) {
                            // A JSON reply without a body is reported as code -1.
                            error = new Exception(String.valueOf(-1));
                        } else if (qvBaseRespond.getBody().getError() != 0) {
                            // Device error codes travel as the exception message. For example,
                            // error 5 becomes new Exception("5").
                            error = new Exception(String.valueOf(qvBaseRespond.getBody().getError()));
                        } else {
                            deviceAttachmentInfo = QvDeviceHelper.getInstance().getAttachmentInfo((GetSubDeviceListResp.ContentBean) qvBaseRespond.getBody().getContent(), false);
                        }
                    } else {
                        Persister serializer = new Persister();
                        // A null XML body makes the next line throw. The catch below reports that
                        // exception.
                        GetDeviceAttachmentResp deviceAttachmentResp = serializer.read(GetDeviceAttachmentResp.class, responseData);
                        GetDeviceAttachmentResp.Body body = deviceAttachmentResp.getBody();
                        if (body.getError() != 0) {
                            error = new Exception(String.valueOf(body.getError()));
                        } else {
                            deviceAttachmentInfo = QvDeviceHelper.getInstance().getDeviceAttachmentInfoEx(body);
                        }
                    }
                } catch (Exception exception) {
                    error = exception;
                }
                // JSON, XML and parse failures all funnel through this one check, so each reply
                // ends with exactly one terminal event.
                if (error != null) {
                    e.onError(error);
                    return;
                }
                if (deviceAttachmentInfo != null) {
                    e.onNext(deviceAttachmentInfo);
                    e.onComplete();
                } else {
                    LogUtil.e("info is null");
                    // A successful reply that the helper cannot convert is reported as code -1.
                    EmitterUtils.onError(e, -1);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network-level failures reach the subscriber unchanged, without mapping to a
                // device code.
                e.onError(t);
            }
        });
    }

    private ObservableSource<QvDeviceAttachmentInfo> attachmentInfoSource(QvDevice device, DeviceApi deviceApi) throws Exception {
        // Each subscription sends a new attachment-info request.
        return Observable.create(e -> requestAttachmentInfo(deviceApi, device, e));
    }

    private static ObservableSource<DeviceAudioCodecInfoResp> requestAudioCodecInfo(QvDevice device, int channelId, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAudioCodecInfo(DeviceRequestHelp.getAudioCodecInfo(device, channelId));
    }

    private static void emitAudioCodecInfo(DeviceAudioCodecInfoResp codecInfoResp, ObservableEmitter<DeviceAudioCodecInfoResp> emitter) throws Exception {
        // A missing reply or body is reported as -7. Device errors below are mapped through
        // convertCgiError before reaching the subscriber.
        if ((codecInfoResp == null) || (codecInfoResp.getBody() == null)) {
            EmitterUtils.onError(emitter, -7);
            return;
        }

        if (codecInfoResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(codecInfoResp.getBody().getError()));
            return;
        }

        // The reply object itself is emitted, unchanged, once its error code is 0.
        emitter.onNext(codecInfoResp);
        emitter.onComplete();
    }

    private static ObservableSource<DeviceAudioCodecInfoResp> audioCodecInfoSource(DeviceAudioCodecInfoResp codecInfoResp) throws Exception {
        return Observable.create(emitter -> emitAudioCodecInfo(codecInfoResp, emitter));
    }

    private static ObservableSource<GetAutoRebootResp> requestAutoRebootConfig(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAutoRebootConfig(DeviceRequestHelp.getAutoRebootConfig(device));
    }

    private static void emitAutoRebootConfig(GetAutoRebootResp autoRebootResp, ObservableEmitter<GetAutoRebootResp> emitter) throws Exception {
        // The try block turns any exception from the getters or the error mapping into onError
        // through EmitterUtils.
        try {
            if ((autoRebootResp == null) || (autoRebootResp.getBody() == null)) {
                EmitterUtils.onError(emitter, -7);
                return;
            }

            if (autoRebootResp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(autoRebootResp.getBody().getError()));
                return;
            }

            emitter.onNext(autoRebootResp);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource<GetAutoRebootResp> autoRebootConfigSource(GetAutoRebootResp autoRebootResp) throws Exception {
        return Observable.create(emitter -> emitAutoRebootConfig(autoRebootResp, emitter));
    }

    private static ObservableSource<GetChannelManagementResp> requestChannelManagement(QvDevice device, int channelId, DeviceApi deviceApi) throws Exception {
        return deviceApi.getChannelManagement(DeviceRequestHelp.getChannelManagement(device, channelId));
    }

    private static void emitChannelManagement(GetChannelManagementResp managementResp, ObservableEmitter<GetChannelManagementResp> emitter) throws Exception {
        // Same shape as the auto-reboot handler: -7 for a missing reply or body, otherwise the
        // mapped device code or the reply itself.
        try {
            if ((managementResp == null) || (managementResp.getBody() == null)) {
                EmitterUtils.onError(emitter, -7);
                return;
            }

            if (managementResp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(managementResp.getBody().getError()));
                return;
            }

            emitter.onNext(managementResp);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource<GetChannelManagementResp> channelManagementSource(GetChannelManagementResp managementResp) throws Exception {
        return Observable.create(emitter -> emitChannelManagement(managementResp, emitter));
    }

    private static ObservableSource<GetSystemInfoResp> requestDeviceSystemInfo(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceSystemInfo(DeviceRequestHelp.getDeviceSystemInfo(device));
    }

    // Whenever the channel count can't be read, switch the device to CGI type 2 and query again
    private void emitChannelNumNew(GetSystemInfoResp systemInfoResp, QvDevice device, ObservableEmitter<Integer> emitter) throws Exception {
        GetSystemInfoResp.Body body = systemInfoResp.getBody();
        if (body == null) {
            // This changes the caller's device object before the retry, so the second request is
            // built for CGI type 2. The device keeps that type afterwards.
            device.setCgiType(2);
            Observable<Integer> channelNumNewRetry = getChannelNumNewRetry(device);
            // blockingFirst holds this thread until the retry emits. An error from the retry is
            // rethrown here and ends this stream with onError.
            Integer integer = channelNumNewRetry.blockingFirst();
            emitter.onNext(integer);
            emitter.onComplete();
            return;
        }
        if (body.getError() != 0) {
            device.setCgiType(2);
            Observable<Integer> channelNumNewRetry = getChannelNumNewRetry(device);
            Integer integer = channelNumNewRetry.blockingFirst();
            emitter.onNext(integer);
            emitter.onComplete();
            return;
        }

        // getContent() is not checked for null. If it is absent, the exception ends the stream as
        // an error instead of triggering a retry.
        GetSystemInfoResp.System system = body.getContent().system();
        if (system == null) {
            device.setCgiType(2);
            Observable<Integer> channelNumNewRetry = getChannelNumNewRetry(device);
            Integer integer = channelNumNewRetry.blockingFirst();
            emitter.onNext(integer);
            emitter.onComplete();
            return;
        }

        GetSystemInfoResp.Info info = system.getInfo();
        if (info == null) {
            device.setCgiType(2);
            Observable<Integer> channelNumNewRetry = getChannelNumNewRetry(device);
            Integer integer = channelNumNewRetry.blockingFirst();
            emitter.onNext(integer);
            emitter.onComplete();
            return;
        }
        // A channel count that is not a number throws NumberFormatException. That becomes an
        // error, not a retry.
        int channelNum = Integer.parseInt(info.getChannelnum());
        // Zero or a negative count is treated as unreadable, the same as a missing field.
        if (channelNum > 0) {
            emitter.onNext(channelNum);
            emitter.onComplete();
        } else {
            device.setCgiType(2);
            Observable<Integer> channelNumNewRetry = getChannelNumNewRetry(device);
            Integer integer = channelNumNewRetry.blockingFirst();
            emitter.onNext(integer);
            emitter.onComplete();
        }
    }

    private ObservableSource<Integer> channelNumNewSource(QvDevice device, GetSystemInfoResp systemInfoResp) throws Exception {
        return Observable.create(emitter -> emitChannelNumNew(systemInfoResp, device, emitter));
    }

    private static ObservableSource<GetSystemInfoResp> requestDeviceSystemInfoRetry(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceSystemInfo(DeviceRequestHelp.getDeviceSystemInfo(device));
    }

    // Falls back to a single channel when the count can't be read
    private static void emitChannelNumNewRetry(GetSystemInfoResp systemInfoResp, ObservableEmitter<Integer> emitter) throws Exception {
        GetSystemInfoResp.Body body = systemInfoResp.getBody();
        if (body == null) {
            emitter.onNext(1);
            emitter.onComplete();
            return;
        }

        if (body.getError() != 0) {
            emitter.onNext(1);
            emitter.onComplete();
            return;
        }

        GetSystemInfoResp.System system = body.getContent().system();
        if (system == null) {
            emitter.onNext(1);
            emitter.onComplete();
            return;
        }

        GetSystemInfoResp.Info info = system.getInfo();
        if (info == null) {
            emitter.onNext(1);
            emitter.onComplete();
            return;
        }

        int channelNum = Integer.parseInt(info.getChannelnum());
        // For example, "4" emits 4, while "0" or "-1" emit 1.
        if (channelNum > 0) {
            emitter.onNext(channelNum);
        } else {
            emitter.onNext(1);
        }
        emitter.onComplete();
    }

    private static ObservableSource<Integer> channelNumNewRetrySource(GetSystemInfoResp systemInfoResp) throws Exception {
        return Observable.create(emitter -> emitChannelNumNewRetry(systemInfoResp, emitter));
    }

    /**
     * When flag is true, a device error is mapped through convertCgiError; when false, the raw
     * code is passed on. Success always emits 0.
     */
    private static void emitComResult(ComRes comRes, boolean flag, ObservableEmitter<Integer> emitter) throws Exception {
        int error = comRes.getBody().getError();
        if (error != 0) {
            error = flag ? QvNetDeviceCoreHelper.convertCgiError(error) : error;
            EmitterUtils.onError(emitter, error);
            return;
        }

        emitter.onNext(error);
        emitter.onComplete();
    }

    private static ObservableSource<Integer> comResultSource(boolean flag, ComRes comRes) throws Exception {
        return Observable.create(emitter -> emitComResult(comRes, flag, emitter));
    }

    private static ObservableSource<GetCryingDetectionResp> requestCryingDetection(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getCryingDetection(DeviceRequestHelp.getCryingDetection(device));
    }

    private static void emitCryingDetection(GetCryingDetectionResp resp, ObservableEmitter<QvDeviceCryingDetectionInfo> emitter) throws Exception {
        // These defaults, disabled with sensitivity 1, are emitted when the reply has no content
        // or no crying-detection section.
        QvDeviceCryingDetectionInfo cryingDetectionInfo = new QvDeviceCryingDetectionInfo(false, 1);
        // The body is not null-checked. A missing body throws here, and Observable.create reports
        // it as an error.
        int error = resp.getBody().getError();
        if (error != 0) {
            // The raw device code is passed on here, not the converted one.
            EmitterUtils.onError(emitter, error);
            return;
        }

        GetCryingDetectionResp.Content content = resp.getBody().getContent();
        if (content != null) {
            GetCryingDetectionResp.Crydetection crydetection = content.getCrydetection();
            if (crydetection != null) {
                cryingDetectionInfo.setEnabled(crydetection.isEnabled());
                cryingDetectionInfo.setSensitivity(crydetection.getSensitivity());
            }
        }
        emitter.onNext(cryingDetectionInfo);
        emitter.onComplete();
    }

    private static ObservableSource<QvDeviceCryingDetectionInfo> cryingDetectionSource(GetCryingDetectionResp resp) throws Exception {
        return Observable.create(emitter -> emitCryingDetection(resp, emitter));
    }

    private static ObservableSource<DeviceSystemAudioResp> requestDeviceAbility(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getSystemAudioAbility(DeviceRequestHelp.getSystemAudioAbility(device));
    }

    private static void emitDeviceAbility(DeviceSystemAudioResp deviceSystemAudioResp, ObservableEmitter<DeviceSystemAudioResp> emitter) throws Exception {
        if ((deviceSystemAudioResp == null) || (deviceSystemAudioResp.getBody() == null)) {
            EmitterUtils.onError(emitter, -7);
            return;
        }
        // getError() returns a boxed Integer. A missing value fails on intValue(), and that
        // exception ends the stream as an error.
        if (deviceSystemAudioResp.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceSystemAudioResp.getBody().getError().intValue()));
            return;
        }
        emitter.onNext(deviceSystemAudioResp);
        emitter.onComplete();
    }

    private static ObservableSource<DeviceSystemAudioResp> deviceAbilitySource(DeviceSystemAudioResp deviceSystemAudioResp) throws Exception {
        return Observable.create(emitter -> emitDeviceAbility(deviceSystemAudioResp, emitter));
    }

    /**
     * i selects the channel for the request; otherwise this behaves like the device-wide query
     * above.
     */
    private static ObservableSource<DeviceSystemAudioResp> requestDeviceAbilityChannel(QvDevice device, int i, DeviceApi deviceApi) throws Exception {
        return deviceApi.getSystemAudioAbility(DeviceRequestHelp.getSystemAudioAbility(device, i));
    }

    /**
     * Same checks as the device-wide ability handler: -7 for a missing reply or body, and a mapped
     * code for a device error.
     */
    private static void emitDeviceAbilityChannel(DeviceSystemAudioResp deviceSystemAudioResp, ObservableEmitter<DeviceSystemAudioResp> emitter) throws Exception {
        if ((deviceSystemAudioResp == null) || (deviceSystemAudioResp.getBody() == null)) {
            EmitterUtils.onError(emitter, -7);
            return;
        }
        if (deviceSystemAudioResp.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceSystemAudioResp.getBody().getError().intValue()));
            return;
        }
        emitter.onNext(deviceSystemAudioResp);
        emitter.onComplete();
    }

    private static ObservableSource<DeviceSystemAudioResp> deviceAbilityChannelSource(DeviceSystemAudioResp deviceSystemAudioResp) throws Exception {
        return Observable.create(emitter -> emitDeviceAbilityChannel(deviceSystemAudioResp, emitter));
    }

}
