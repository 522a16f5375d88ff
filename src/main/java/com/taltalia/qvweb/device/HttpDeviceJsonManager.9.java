package com.taltalia.qvweb.device;

import android.text.TextUtils;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.QvDateUtil;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvplayer.jni.util.QvJniUntil;
import com.taltalia.qvweb.device.api.DeviceJsonApi;
import com.taltalia.qvweb.device.bean.json.request.AddDeviceBroadcastInfoContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceBroadCastInfoContentRequest;
import com.taltalia.qvweb.device.bean.json.request.DeviceMediaEncryptContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceVideoSurveillanceContent;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceVideoSurveillanceContent;
import com.taltalia.qvweb.device.bean.json.request.GetUnlockQrCodeInfoRequest;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceUnlockQrCodeInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetVoiceInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.GetVolumeContent;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.json.respond.UploadRingtoneListContentResp;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomLightName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomName;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDeviceQrCodeUnlockScheduleBean;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvUploadRingtoneListInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;

import java.util.ArrayList;
import java.util.List;

/**
 * Wraps the device JSON API. Each public method pairs a request builder (onSend) with a mapper
 * (onRespond) and hands both to sendData or sendDataJson.
 */
public class HttpDeviceJsonManager extends HttpBaseManager {

    /**
     * The call returns a QvBaseJsonRespond<T> envelope, but onRespond receives only the inner T.
     * Use this form when the mapper does not need envelope fields.
     */
    private interface SendCallback<T, R> {
        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi jsonApi);

        R onRespond(T content);
    }

    /**
     * onSend returns T with no envelope type, so onRespond gets the whole response. When T is
     * itself a QvBaseJsonRespond, the mapper must unwrap the body itself, as
     * getVideoEncryptionInfo does.
     */
    private interface SendCallbackJson<T, R> {
        ObservableSource<T> onSend(DeviceJsonApi jsonApi);

        R onRespond(T content);
    }

    public Observable<QvAlarmQueryThirdPushInfo> getThirdPushConfigInfo(QvDevice device) {
        return sendData(device, new SendCallback<QvAlarmQueryThirdPushInfo, QvAlarmQueryThirdPushInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<QvAlarmQueryThirdPushInfo>> onSend(DeviceJsonApi jsonApi) {
                return jsonApi.getThirdAlarmInputInfo(DeviceJsonRequestHelp.getCommonRequest(device,
                        "get.thirdpartypush.info"));
            }

            @Override
            public QvAlarmQueryThirdPushInfo onRespond(QvAlarmQueryThirdPushInfo content) {
                return content;
            }
        });
    }

    public Observable<QvDeviceUnlockQrCodeInfo> getUnlockQrCodeInfo(QvDevice device, String apartment, String house) {
        return sendData(device, new SendCallback<GetDeviceUnlockQrCodeInfoContent, QvDeviceUnlockQrCodeInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceUnlockQrCodeInfoContent>> onSend(DeviceJsonApi jsonApi) {
                // The request body stays null unless both apartment and house are non-empty.
                // Passing only one of them is the same as passing neither.
                GetUnlockQrCodeInfoRequest getUnlockQrCodeInfoRequest = null;
                if (!TextUtils.isEmpty(apartment) && !TextUtils.isEmpty(house)) {
                    getUnlockQrCodeInfoRequest = new GetUnlockQrCodeInfoRequest(apartment, house);
                }
                return jsonApi.getUnlockQrCodeInfo(DeviceJsonRequestHelp.initRequest(device, "get.qrcode.info",
                        getUnlockQrCodeInfoRequest));
            }

            @Override
            public QvDeviceUnlockQrCodeInfo onRespond(GetDeviceUnlockQrCodeInfoContent content) {
                QvDeviceUnlockQrCodeInfo result = new QvDeviceUnlockQrCodeInfo();
                result.setUrl(content.getUrl());

                // The qrcodes list is iterated without a null check, and so are each entry's
                // channels and locks lists. All three must be present in the response, though they
                // may be empty.
                for (GetDeviceUnlockQrCodeInfoContent.QrcodesBean qrcode : content.getQrcodes()) {
                    QvDeviceUnlockQrCodeInfo.QrCode qrCodeResult = new QvDeviceUnlockQrCodeInfo.QrCode();
                    qrCodeResult.setQrCodeName(qrcode.getName());
                    qrCodeResult.setStatus(qrcode.getStatus());
                    for (GetDeviceUnlockQrCodeInfoContent.QrcodesBean.ChannelsBean channel : qrcode.getChannels()) {
                        QvDeviceUnlockQrCodeInfo.Channel channelResult = new QvDeviceUnlockQrCodeInfo.Channel();
                        channelResult.setChannelNum(channel.getNumber());
                        channelResult.setChannelName(channel.getName());

                        for (GetDeviceUnlockQrCodeInfoContent.QrcodesBean.ChannelsBean.LocksBean lock : channel.getLocks()) {
                            QvDeviceUnlockQrCodeInfo.Lock lockResult = new QvDeviceUnlockQrCodeInfo.Lock();
                            lockResult.setLockNum(lock.getNumber());
                            lockResult.setLockDescribe(lock.getName());
                            lockResult.setNumbers(lock.getUsenum());
                            channelResult.getLockList().add(lockResult);
                        }

                        qrCodeResult.getChannelList().add(channelResult);
                    }
                    if (qrcode.getShareinfo() != null) {
                        QvDeviceUnlockQrCodeInfo.QrCode.ShareInfo shareinfo = new QvDeviceUnlockQrCodeInfo.QrCode.ShareInfo();
                        // An icontype of 0 is not copied, so ShareInfo keeps its own default for
                        // that field.
                        if (qrcode.getShareinfo().getIcontype() != 0) {
                            shareinfo.setIcontype(qrcode.getShareinfo().getIcontype());
                        }
                        if (qrcode.getShareinfo().getIcontype() == 1 && qrcode.getShareinfo().getIconurl() != null) {
                            shareinfo.setIconurl(SDKConfig.CGI_PROTOCOL + "://" + device.getUseIp() + ":" + device.getCgiPort() + "/tdkfile/file/" + qrcode.getShareinfo().getIconurl());
                        } else if (qrcode.getShareinfo().getIcontype() == 2 && qrcode.getShareinfo().getIconurl() != null) {
                            shareinfo.setIconurl(qrcode.getShareinfo().getIconurl());
                        }
                        if (qrcode.getShareinfo().getIconkey() != null) {
                            shareinfo.setIconkey(qrcode.getShareinfo().getIconkey());
                        }
                        if (qrcode.getShareinfo().getRoom() != null) {
                            shareinfo.setRoom(qrcode.getShareinfo().getRoom());
                        }
                        if (qrcode.getShareinfo().getFloors() != null) {
                            shareinfo.setFloors(qrcode.getShareinfo().getFloors());
                        }

                        qrCodeResult.setShareInfo(shareinfo);
                    }

                    // 判断次数型 or 周期型
                    if (qrcode.getSchedule() != null) { // 周期型
                        // A non-null schedule marks a periodic code. That branch wins even if
                        // remainperiod is also present.
                        List<QvDeviceQrCodeUnlockScheduleBean> scheduleBeanList = new ArrayList<>();
                        for (GetDeviceUnlockQrCodeInfoContent.QrcodesBean.ScheduleBean bean : qrcode.getSchedule()) {
                            QvDeviceQrCodeUnlockScheduleBean scheduleBean = new QvDeviceQrCodeUnlockScheduleBean();
                            String week = bean.getWeek();
                            // The week string must be non-null, because a switch on a null String
                            // throws NullPointerException. Days map to Monday = 0 through Sunday =
                            // 6. Any unrecognised name maps to -1.
                            switch (week) {
                                case "sunday":
                                    scheduleBean.setWeek(6);
                                    break;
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
                                default:
                                    scheduleBean.setWeek(-1);
                                    break;
                            }
                            List<QvDeviceQrCodeUnlockScheduleBean.TimeBean> timeList = new ArrayList<>();
                            for (GetDeviceUnlockQrCodeInfoContent.QrcodesBean.ScheduleBean.TimeBean time : bean.getTime()) {
                                QvDeviceQrCodeUnlockScheduleBean.TimeBean timeBean = new QvDeviceQrCodeUnlockScheduleBean.TimeBean();
                                // Any positive value counts as enabled. Zero and negative values
                                // count as disabled.
                                timeBean.setEnabled(time.getEnabled() > 0);
                                timeBean.setStart(time.getStart());
                                timeBean.setEnd(time.getEnd());
                                // Sections "time1" to "time6" map to 1 to 6. Any other name leaves
                                // the section at the bean's default. The section string must be
                                // non-null, for the same reason as the week switch.
                                switch (time.getSection()) {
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
                                timeList.add(timeBean);
                            }
                            scheduleBean.setTime(timeList);
                            scheduleBeanList.add(scheduleBean);
                        }
                        qrCodeResult.setSchedule(scheduleBeanList);
                    } else if (qrcode.getRemainperiod() != null){
                        qrCodeResult.setValidTime(qrcode.getRemainperiod());
                    } else {
                        // The end time is the start time plus times minutes. The remaining
                        // interval is then turned into whole minutes and one is added. For
                        // example, 150000 ms gives 150000 / 1000 / 60 = 2, then 2 + 1 = 3. Integer
                        // division truncates toward zero, so -30000 ms gives 0 + 1 = 1.
                        long endTimeT = QvDateUtil.getStringToUtcDate(qrCodeResult.getStartTime()) + qrCodeResult.getTimes() * 60000L;
                        long interval = endTimeT - System.currentTimeMillis();
                        qrCodeResult.setValidTime(interval / 1000 / 60 + 1);
                    }

                    // These fields are copied for every code, whatever branch above was taken.
                    qrCodeResult.setStartTime(qrcode.getStarttime());
                    qrCodeResult.setEndTime(qrcode.getEndtime());
                    qrCodeResult.setTimes(qrcode.getTimes());
                    qrCodeResult.setQrCodeInfo(qrcode.getQrcodeinfo());

                    result.getQrCodeList().add(qrCodeResult);
                }
                return result;
            }
        });
    }

    public Observable<QvUploadRingtoneListInfo> getUploadRingtoneList(QvDevice device) {
        return sendData(device, new SendCallback<UploadRingtoneListContentResp, QvUploadRingtoneListInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<UploadRingtoneListContentResp>> onSend(DeviceJsonApi jsonApi) {
                return jsonApi.getUploadRingtoneList(DeviceJsonRequestHelp.getCommonRequest(device, "get.custom.ring"));
            }

            @Override
            public QvUploadRingtoneListInfo onRespond(UploadRingtoneListContentResp content) {
                // info must be present in the response, since it is read before rings. When rings
                // is null, the result still carries the info with an empty ring list.
                QvUploadRingtoneListInfo.Info info = new QvUploadRingtoneListInfo.Info(content.getInfo().getSample(),
                        content.getInfo().getChannel(), content.getInfo().getBit());
                // The ring list passed here is a fresh mutable list, because rings are appended to
                // it below.
                QvUploadRingtoneListInfo r = new QvUploadRingtoneListInfo(new ArrayList<>(), info);
                if (content.getRings() == null) {
                    return r;
                }
                for (UploadRingtoneListContentResp.Ring ring : content.getRings()) {
                    QvUploadRingtoneListInfo.Ring ringr = new QvUploadRingtoneListInfo.Ring(ring.getOrder(), ring.getName(),
                            ring.getRingid(), ring.getFilename());
                    r.getRings().add(ringr);
                }
                return r;
            }
        });
    }

    public Observable<DeviceMediaEncryptContent> getVideoEncryptionInfo(QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<QvBaseJsonRespond<DeviceMediaEncryptContent>, DeviceMediaEncryptContent>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<DeviceMediaEncryptContent>> onSend(DeviceJsonApi jsonApi) {
                return jsonApi.getVideoEncryptionInfo(DeviceJsonRequestHelp.getCommonRequest(device,
                        "get.device.mediaencrypt"));
            }

            @Override
            public DeviceMediaEncryptContent onRespond(QvBaseJsonRespond<DeviceMediaEncryptContent> content) {
                // Here T is the full envelope, so the content is pulled out of the body by hand.
                return content.getBody().getContent();
            }
        });
    }

    public Observable<DeviceVideoSurveillanceContent> getVideoSurveillance(QvDevice device, int channelNo) {
        return sendDataJson(device, new SendCallbackJson<DeviceVideoSurveillanceContent, DeviceVideoSurveillanceContent>() {
            @Override
            public ObservableSource<DeviceVideoSurveillanceContent> onSend(DeviceJsonApi jsonApi) {
                GetDeviceVideoSurveillanceContent getDeviceVideoSurveillanceContent = new GetDeviceVideoSurveillanceContent();
                // The channel number is the only field set on the request content.
                getDeviceVideoSurveillanceContent.setChannel(channelNo);
                return jsonApi.getVideoSurveillance(DeviceJsonRequestHelp.initRequest(device, "get.videosurveillance",
                        getDeviceVideoSurveillanceContent));
            }

            @Override
            public DeviceVideoSurveillanceContent onRespond(DeviceVideoSurveillanceContent content) {
                return content;
            }
        });
    }

    public Observable<QvDeviceVoiceInfo> getVoiceInfo(QvDevice device) {
        return sendData(device, new SendCallback<GetVoiceInfoContent, QvDeviceVoiceInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetVoiceInfoContent>> onSend(DeviceJsonApi jsonApi) {
                return jsonApi.getVoiceInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.voice.message"));
            }

            @Override
            public QvDeviceVoiceInfo onRespond(GetVoiceInfoContent content) {
                QvDeviceVoiceInfo result = new QvDeviceVoiceInfo();
                result.setCurrentFileId(getIntegerValue(content.getCurrenrVoiceFileid()));
                // A null mode leaves the result's mode unset. "auto" maps to 0 and "manul" maps to
                // 1. Any other string also leaves the mode unset.
                if (content.getMode() != null) {
                    switch (content.getMode()) {
                        case "auto":
                            result.setMode(0);
                            break;
                        case "manul":
                            result.setMode(1);
                            break;
                    }
                }
                // When the device sends no filelist, the file list stays unset rather than empty.
                // Callers must tell the two cases apart.
                if (content.getFilelist() != null) {
                    // The list is created before the loop because the loop appends through
                    // getFileList().
                    result.setFileList(new ArrayList<>());
                    for (GetVoiceInfoContent.FilelistBean fileListItem : content.getFilelist()) {
                        QvDeviceVoiceInfo.File file = new QvDeviceVoiceInfo.File();
                        file.setId(getIntegerValue(fileListItem.getFileid()));
                        file.setName(fileListItem.getName());
                        result.getFileList().add(file);
                    }
                }
                return result;
            }
        });
    }

    public Observable<QvDeviceVolumeInfo> getVolumeInfo(QvDevice device) {
        return sendData(device, new SendCallback<GetVolumeContent, QvDeviceVolumeInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetVolumeContent>> onSend(DeviceJsonApi jsonApi) {
                return jsonApi.getVolumeInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.audio.outvolume"));
            }

            @Override
            public QvDeviceVolumeInfo onRespond(GetVolumeContent content) {
                QvDeviceVolumeInfo result = new QvDeviceVolumeInfo();
                // Each volume group (talk, prompt, keypad) is set only when the device reports it,
                // so an absent group leaves that field unset. Within a reported group, any missing
                // max, min or current level becomes 0.
                if (content.getTalk() != null) {
                    GetVolumeContent.TalkBean talk = content.getTalk();
                    result.setTalk(new QvDeviceVolumeInfo.Info(talk.getMax_level() != null ? talk.getMax_level() : 0,
                            talk.getMin_level() != null ? talk.getMin_level() : 0,
                            talk.getLevel() != null ? talk.getLevel() : 0));
                }
                if (content.getPrompt() != null) {
                    GetVolumeContent.PromptBean prompt = content.getPrompt();
                    result.setPrompt(new QvDeviceVolumeInfo.Info(prompt.getMax_level() != null ? prompt.getMax_level() : 0,
                            prompt.getMin_level() != null ? prompt.getMin_level() : 0,
                            prompt.getLevel() != null ? prompt.getLevel() : 0));
                }
                if (content.getKeypad() != null) {
                    GetVolumeContent.KeypadBean keyPad = content.getKeypad();
                    result.setKeypad(new QvDeviceVolumeInfo.Info(keyPad.getMax_level() != null ? keyPad.getMax_level() : 0,
                            keyPad.getMin_level() != null ? keyPad.getMin_level() : 0,
                            keyPad.getLevel() != null ? keyPad.getLevel() : 0));
                }
                return result;
            }
        });
    }

    public String jniAesDecrypt(QvDevice device, String content) {
        // The length argument is the byte count of content in the platform default charset, not
        // its character count. The device UMID is passed alongside the content.
        return QvJniUntil.sslAes256Decrypt(content, content.getBytes().length, device.getUmid(), true);
    }

    public String jniAesEncrypt(QvDevice device, String content) {
        // The device UMID is passed alongside the content, as in the decrypt call.
        return QvJniUntil.sslAes256Encrypt(content, device.getUmid(), true);
    }

    public Observable<Integer> loginDevice(QvDevice device, String userName, int cgiPort) {
        return sendData(device, jsonApi -> _lambda$loginDevice$110(device, userName, cgiPort, jsonApi));
    }

    public Observable<Integer> logoutDevice(QvDevice device, String userName, int cgiPort) {
        return sendData(device, jsonApi -> _lambda$logoutDevice$111(device, userName, cgiPort, jsonApi));
    }

    public Observable<Integer> modifyBroadCastInfo(QvDevice device, int channelNo, DeviceBroadCastInfoContentRequest request) {
        // The request content is built when this method is called, not on subscription. Changes
        // made to request after this call and before subscribing can show up in what is sent,
        // because the same object is placed into the content.
        AddDeviceBroadcastInfoContent content = new AddDeviceBroadcastInfoContent();
        content.setChannel(channelNo);
        content.setScheduled_broadcast(request);
        return sendDataJson(device, jsonApi -> _lambda$modifyBroadCastInfo$77(device, content, jsonApi));
    }

    /**
     * The whole list is sent in a single request.
     */
    public Observable<Integer> modifyDeviceRoomLightName(QvDevice device, List<QvDeviceModifyRoomLightName> roomLightNameList) {
        return sendData(device, jsonApi -> _lambda$modifyDeviceRoomLightName$11(device, roomLightNameList, jsonApi));
    }

    public Observable<Integer> modifyDeviceRoomName(QvDevice device, List<QvDeviceModifyRoomName> roomNameList) {
        return sendData(device, jsonApi -> _lambda$modifyDeviceRoomName$10(device, roomNameList, jsonApi));
    }

    public Observable<Integer> modifyFaceUnlockInfo(QvDevice device, QvDeviceFaceUnlockListInfo.Facepics faceInfo) {
        return sendData(device, jsonApi -> _lambda$modifyFaceUnlockInfo$36(faceInfo, device, jsonApi));
    }

    public Observable<Integer> modifyRFIDInfo(QvDevice device, QvDeviceRFIDListInfo.RFID rfidInfo) {
        return sendData(device, jsonApi -> _lambda$modifyRFIDInfo$51(rfidInfo, device, jsonApi));
    }

    public Observable<Integer> modifyRingtoneInfo(QvDevice device, String channelId, String ringId) {
        return sendData(device, jsonApi -> _lambda$modifyRingtoneInfo$62(channelId, ringId, device, jsonApi));
    }

    public Observable<Integer> modifySIPParamInfo(QvDevice device, QvDeviceCreateSIPParamInfo updateSipInfo) {
        return sendData(device, jsonApi -> _lambda$modifySIPParamInfo$46(updateSipInfo, device, jsonApi));
    }

    public Observable<Integer> modifySmartSwitchName(QvDevice device, QvDeviceModifySmartSwitchName modifySmartSwitchName) {
        return sendData(device, jsonApi -> _lambda$modifySmartSwitchName$13(device, modifySmartSwitchName, jsonApi));
    }

    public Observable<Integer> modifyUnlockQrCodeName(QvDevice device, QvDeviceModifyUnlockQrCodeName modifyQrCodeName) {
        return sendData(device, jsonApi -> _lambda$modifyUnlockQrCodeName$5(device, modifyQrCodeName, jsonApi));
    }

    /**
     * The whole list of file names is sent in a single request.
     */
    public Observable<Integer> modifyVoiceInfoName(QvDevice device, List<QvDeviceVoiceInfo.File> fileNameList) {
        return sendData(device, jsonApi -> _lambda$modifyVoiceInfoName$25(fileNameList, device, jsonApi));
    }

    public Observable<Integer> ptzReSet(QvDevice device, int channel) {
        return sendData(device, jsonApi -> _lambda$ptzReSet$100(device, channel, jsonApi));
    }
}
