package com.taltalia.qvweb.device;

import android.text.TextUtils;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.device.api.DeviceJsonApi;
import com.taltalia.qvweb.device.bean.json.request.DeviceObjectDetectionContent;
import com.taltalia.qvweb.device.bean.json.request.GetDeviceObjectDetectionContent;
import com.taltalia.qvweb.device.bean.json.request.GetIAlarmConfigReqContent;
import com.taltalia.qvweb.device.bean.json.request.GetLockInfoContent;
import com.taltalia.qvweb.device.bean.json.request.GetPrivatePasswordContentReq;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmConfigContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDeviceHardwareContent;
import com.taltalia.qvweb.device.bean.json.respond.GetDevicePIRConfigContent;
import com.taltalia.qvweb.device.bean.json.respond.GetOnvifDevicesContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetOnvifPwdContentResp;
import com.taltalia.qvweb.device.bean.json.respond.GetPrivatePasswordContentResp;
import com.taltalia.qvweb.device.bean.json.respond.HdrConfig;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.requset.GetNewAlarmOutContentRequest;
import com.taltalia.qvweb.device.bean.respond.GetNameplateFilterContentResp;
import com.taltalia.qvweb.device.bean.respond.GetNewAlarmOutJsonResp;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvDeviceHardwareInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvGetNameplateFilterInfo;
import com.taltalia.qvweb.device.entity.QvOnvifDeviceInfo;
import com.taltalia.qvweb.device.entity.QvPrivatePasswordInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Each public method pairs one device command string with its request body and turns the device's
 * reply into an app-side value. It does this through one of the two callback types below.
 */
public class HttpDeviceJsonManager extends HttpBaseManager {

    /**
     * For replies whose content arrives wrapped in QvBaseJsonRespond. onSend issues the call, and
     * onRespond converts the unwrapped content T into the result type R.
     */
    private interface SendCallback<T,R> {
        ObservableSource<QvBaseJsonRespond<T>> onSend(DeviceJsonApi deviceJsonApi);
        R onRespond(T t);
    }

    /**
     * For replies whose body type is used directly, with no QvBaseJsonRespond wrapper. Here T is
     * the whole response type.
     */
    private interface SendCallbackJson<T,R> {
        ObservableSource<T> onSend(DeviceJsonApi deviceJsonApi);
        R onRespond(T t);
    }

    public Observable<QvDeviceHardwareInfo> getHardwareInfo(final QvDevice device) {
        return sendData(device, new SendCallback<GetDeviceHardwareContent, QvDeviceHardwareInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDeviceHardwareContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getHardwareInfo(DeviceJsonRequestHelp.getHardware(device));
            }

            @Override
            public QvDeviceHardwareInfo onRespond(GetDeviceHardwareContent getDeviceHardwareContent) {
                QvDeviceHardwareInfo qvDeviceHardwareInfo = new QvDeviceHardwareInfo();
                qvDeviceHardwareInfo.setBatQuality(getDeviceHardwareContent.getBatQuantity());
                // The raw temperature is divided by ten, so a reported 253 becomes 25.3.
                qvDeviceHardwareInfo.setVoltmeterTemp((double) getDeviceHardwareContent.getVoltameterTemp() / 10.0d);
                qvDeviceHardwareInfo.setChargeStatus(getDeviceHardwareContent.getChargeStatus());
                // Sources 0 to 3 pass through unchanged. Any other code becomes -1, so callers can
                // tell an unknown source apart from a known one.
                switch (getDeviceHardwareContent.getChargeSource()){
                    case 0:
                        qvDeviceHardwareInfo.setChargeSource(0);
                        break;
                    case 1:
                        qvDeviceHardwareInfo.setChargeSource(1);
                        break;
                    case 2:
                        qvDeviceHardwareInfo.setChargeSource(2);
                        break;
                    case 3:
                        qvDeviceHardwareInfo.setChargeSource(3);
                        break;
                    default:
                        qvDeviceHardwareInfo.setChargeSource(-1);
                }
                // This overwrites the raw status set above. Only 0 and 1 survive, and any other
                // code is folded into 0 rather than kept.
                switch (getDeviceHardwareContent.getChargeStatus()){
                    case 0:
                        qvDeviceHardwareInfo.setChargeStatus(0);
                        break;
                    case 1:
                        qvDeviceHardwareInfo.setChargeStatus(1);
                        break;
                    default:
                        qvDeviceHardwareInfo.setChargeStatus(0);
                }
                return qvDeviceHardwareInfo;
            }
        });
    }

    public Observable<HdrConfig> getHdrConfig (final QvDevice device) {
        return sendDataJson(device, new SendCallbackJson<HdrConfig,HdrConfig>(){
            @Override
            public ObservableSource<HdrConfig> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getHdrConfig(DeviceJsonRequestHelp.getCommonRequest(device, "get.hdr.config"));
            }
            @Override
            public HdrConfig onRespond(HdrConfig hdrConfig) {
                return hdrConfig;
            }
        });
    }

    /**
     * The same type value goes into the request and into the converter, so the reply is always
     * read as the alarm type that was asked for.
     */
    public Observable<QvAlarmConfig> getIAlarmConfig(final QvDevice device, final int type, final int channelNum) {
        return sendData(device, new SendCallback<GetAlarmConfigContent, QvAlarmConfig>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetAlarmConfigContent>> onSend(DeviceJsonApi deviceJsonApi) {
                GetIAlarmConfigReqContent getIAlarmConfigReqContent = new GetIAlarmConfigReqContent();
                getIAlarmConfigReqContent.setAlarmType(type);
                getIAlarmConfigReqContent.setChannelNum(channelNum);
                return deviceJsonApi.getIAlarmConfig(DeviceJsonRequestHelp.initRequest(device, "get.alarm.iDetailInfo", getIAlarmConfigReqContent));
            }

            @Override
            public QvAlarmConfig onRespond(GetAlarmConfigContent getAlarmConfigContent) {
                return QvDeviceTypeConverter.handleGetAlarmConfig(getAlarmConfigContent,type);
            }
        });
    }

    public Observable<List<QvDeviceLockInfo>> getLockInfo(final QvDevice device) {
        return sendData(device, new SendCallback<GetLockInfoContent, List<QvDeviceLockInfo>>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetLockInfoContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getLockInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.lock.status"));
            }

            @Override
            public List<QvDeviceLockInfo> onRespond(GetLockInfoContent getLockInfoContent) {
                List<QvDeviceLockInfo> temp = new ArrayList<QvDeviceLockInfo>();
                // A missing lock array yields an empty list, not null.
                if (getLockInfoContent.getLock() != null) {
                    for (GetLockInfoContent.LockBean lockBean : getLockInfoContent.getLock()) {
                        QvDeviceLockInfo lock = new QvDeviceLockInfo();
                        // The entry is added before its fields are set. A failure while filling it
                        // therefore leaves a partly filled entry in the list, although the list
                        // itself is not returned in that case.
                        temp.add(lock);
                        lock.setId(getIntegerValue(lockBean.getId()));
                        lock.setName(lockBean.getName());
                        // Time stays unset on the lock when the device sends no time block.
                        if (lockBean.getTime() != null) {
                            QvDeviceLockInfo.Time time = new QvDeviceLockInfo.Time();
                            time.setMin(getDoubleValue(lockBean.getTime().getMin()));
                            time.setMax(getDoubleValue(lockBean.getTime().getMax()));
                            time.setCurrent(getDoubleValue(lockBean.getTime().getValue()));
                            lock.setTime(time);
                        }
                    }
                }
                return temp;
            }
        });
    }

    public Observable<QvGetNameplateFilterInfo> getNameplateFilterInfo(final QvDevice device) {
        return sendData(device, new SendCallback<GetNameplateFilterContentResp, QvGetNameplateFilterInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetNameplateFilterContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getNameplateFilterInfo(DeviceJsonRequestHelp.getCommonRequest(device, "get.np.filter"));
            }

            @Override
            public QvGetNameplateFilterInfo onRespond(GetNameplateFilterContentResp resp) {
                // Normal is a comma-separated list of codes. 1 maps to A-Z, 2 to a-z, 3 to 0-9,
                // and any other code is skipped. For example, normal "1,3" with special "-_" gives
                // "A-Z0-9-_". Codes are matched without trimming, so " 3" is not recognised.
                StringBuilder charRules = new StringBuilder();
                if (!TextUtils.isEmpty(resp.getNormal())) {
                    String[] chars = resp.getNormal().split(",");
                    for (String aChar : chars) {
                        if ("1".equals(aChar)) {
                            charRules.append("A-Z");
                        } else if ("2".equals(aChar)) {
                            charRules.append("a-z");
                        } else if ("3".equals(aChar)) {
                            charRules.append("0-9");
                        }
                    }
                }
                if (!TextUtils.isEmpty(resp.getSpecial())) {
                    charRules.append(resp.getSpecial());
                }
                // A null or empty normal or special is returned as "" so the info never carries
                // null for these fields.
                return new QvGetNameplateFilterInfo(TextUtils.isEmpty(resp.getNormal()) ? "" : resp.getNormal(),
                        TextUtils.isEmpty(resp.getSpecial()) ? "" : resp.getSpecial(), charRules.toString());
            }
        });
    }

    /**
     * channelName and deviceName are not sent to the device. They are only copied into the result.
     */
    public Observable<NewAlarmOutInfo> getNewAlarmOutConfig(final QvDevice device, final int channelNo, final String channelName, final String deviceName) {
        return sendDataJson(device, new SendCallbackJson<GetNewAlarmOutJsonResp, NewAlarmOutInfo>() {
            @Override
            public ObservableSource<GetNewAlarmOutJsonResp> onSend(DeviceJsonApi deviceJsonApi) {
                GetNewAlarmOutContentRequest requestContent = new GetNewAlarmOutContentRequest();
                // A channelNo of -1 leaves the channel field at its default instead of sending -1.
                if (channelNo != -1) {
                    requestContent.channel = channelNo;
                }
                // Local is always requested, so the reply can include the device's own alarm
                // outputs alongside the channel one.
                requestContent.local = true;
                return deviceJsonApi.getNewAlarmOutConfig(DeviceJsonRequestHelp.initRequest(device, "g.device.almout.param", requestContent));
            }

            @Override
            public NewAlarmOutInfo onRespond(GetNewAlarmOutJsonResp resp) {
                NewAlarmOutInfo newAlarmOutInfo = new NewAlarmOutInfo();
                newAlarmOutInfo.channelName = channelName;
                newAlarmOutInfo.deviceName = deviceName;
                // Every local entry must carry a delay object, because its fields are read without
                // a null check.
                if (resp.local_alarmout != null) {
                    // When the reply has no local outputs, localChannelList is left untouched
                    // rather than set to an empty list.
                    newAlarmOutInfo.localChannelList = new ArrayList<>();
                    for (int i = 0; i < resp.local_alarmout.size(); i++) {
                        NewAlarmOutInfo.LocalChannel localChannel = new NewAlarmOutInfo.LocalChannel();
                        GetNewAlarmOutJsonResp.LocalAlarmoutBean alarmout = resp.local_alarmout.get(i);
                        localChannel.id = alarmout.id;
                        localChannel.type = alarmout.type;
                        localChannel.name = alarmout.name;
                        localChannel.status = alarmout.status;
                        localChannel.delay = new NewAlarmOutInfo.Delay();
                        localChannel.delay.range = alarmout.delay.delay_support;
                        localChannel.delay.value = alarmout.delay.value;
                        newAlarmOutInfo.localChannelList.add(localChannel);
                    }
                }
                // The reply holds at most one channel, which is wrapped in a list of one. Its
                // alarmout and that alarmout's delay must both be present.
                if (resp.channel != null) {
                    newAlarmOutInfo.channelList = new ArrayList<>();
                    GetNewAlarmOutJsonResp.ChannelBean channel = resp.channel;
                    NewAlarmOutInfo.Channel alarmChannelOut = new NewAlarmOutInfo.Channel();
                    alarmChannelOut.id = channel.id;
                    alarmChannelOut.index = channel.index;
                    alarmChannelOut.port = channel.port;
                    // Every entry built from the channel block is flagged this way. Local entries
                    // do not carry the flag.
                    alarmChannelOut.isXVRControlIPC = true;
                    alarmChannelOut.alarmout = new NewAlarmOutInfo.Alarmout();
                    alarmChannelOut.alarmout.name = channel.alarmout.name;
                    alarmChannelOut.alarmout.status = channel.alarmout.status;
                    alarmChannelOut.alarmout.delay = new NewAlarmOutInfo.Delay();
                    alarmChannelOut.alarmout.delay.range = channel.alarmout.delay.range;
                    alarmChannelOut.alarmout.delay.value = channel.alarmout.delay.value;
                    newAlarmOutInfo.channelList.add(alarmChannelOut);
                }
                return newAlarmOutInfo;
            }
        });
    }

    public Observable<DeviceObjectDetectionContent> getObjectDetection (final QvDevice device, final int channelNo) {
        return sendDataJson(device, new SendCallbackJson<DeviceObjectDetectionContent,DeviceObjectDetectionContent>(){
            @Override
            public ObservableSource<DeviceObjectDetectionContent> onSend(DeviceJsonApi deviceJsonApi) {
                GetDeviceObjectDetectionContent request = new GetDeviceObjectDetectionContent();
                request.setChannel(channelNo);
                return deviceJsonApi.getObjectDetection(DeviceJsonRequestHelp.initRequest(device, "get.objectdetection",request));
            }
            @Override
            public DeviceObjectDetectionContent onRespond(DeviceObjectDetectionContent deviceObjectDetectionContent) {
                return deviceObjectDetectionContent;
            }
        });
    }

    public Observable<List<QvOnvifDeviceInfo>> getOnvifDevices(final QvDevice device) {
        return sendData(device, new SendCallback<GetOnvifDevicesContentResp, List<QvOnvifDeviceInfo>>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetOnvifDevicesContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getOnvifDevices(DeviceJsonRequestHelp.getCommonRequest(device, "get.onvif.device"));
            }

            @Override
            public List<QvOnvifDeviceInfo> onRespond(GetOnvifDevicesContentResp resp) {
                // A missing device array returns Collections.emptyList(), which cannot be
                // modified. Callers must copy it before adding to it.
                if (resp.getDevices() == null) {
                    return Collections.emptyList();
                }
                List<QvOnvifDeviceInfo> list = new ArrayList<>();
                for (GetOnvifDevicesContentResp.Device item : resp.getDevices()) {
                    list.add(new QvOnvifDeviceInfo(item.getId(), item.getName(), item.getUrl(), item.getUserName(), item.getPwd(), item.getStream()));
                }
                return list;
            }
        });
    }

    public Observable<String> getOnvifPwd(final QvDevice device) {
        return sendData(device, new SendCallback<GetOnvifPwdContentResp, String>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetOnvifPwdContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getOnvifPwd(DeviceJsonRequestHelp.getCommonRequest(device, "get.onvif.pwd"));
            }

            @Override
            public String onRespond(GetOnvifPwdContentResp resp) {
                // The password string is passed through as received, including null.
                return resp.getPwd();
            }
        });
    }

    public Observable<QvDevicePIRConfigInfo> getPIRConfig(final QvDevice device) {
        return sendData(device, new SendCallback<GetDevicePIRConfigContent, QvDevicePIRConfigInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetDevicePIRConfigContent>> onSend(DeviceJsonApi deviceJsonApi) {
                return deviceJsonApi.getPIRConfig(DeviceJsonRequestHelp.getPIRConfig(device));
            }

            @Override
            public QvDevicePIRConfigInfo onRespond(GetDevicePIRConfigContent getDevicePIRConfigContent) {
                // Enabled and linkRecord count as true only when equal to 1. The schedule slot's
                // enabled flag below uses greater than 0 instead.
                QvDevicePIRConfigInfo qvDevicePIRConfigInfo = new QvDevicePIRConfigInfo(
                        getDevicePIRConfigContent.getEnabled() == 1,
                        getDevicePIRConfigContent.getSensitivity(),
                        getDevicePIRConfigContent.getLinkRecord() == 1);
                // The schedule list is left unset when the device sends no schedule.
                if (getDevicePIRConfigContent.getSchedule() != null) {
                    List<QvDevicePIRConfigInfo.Schedule> qvScheduleList = new ArrayList<>();
                    for (GetDevicePIRConfigContent.ScheduleBean s : getDevicePIRConfigContent.getSchedule()) {
                        // Only the first time slot of each day is used and any others are dropped.
                        // Each day must carry at least one slot, otherwise get(0) throws.
                        GetDevicePIRConfigContent.ScheduleBean.TimeBean timeBean = s.getTime().get(0);
                        QvDevicePIRConfigInfo.Schedule schedule = new QvDevicePIRConfigInfo.Schedule();
                        schedule.setEnable(timeBean.getEnabled() > 0);
                        schedule.setStart(timeBean.getStart());
                        schedule.setEnd(timeBean.getEnd());
                        // Day names must be lowercase English. They map Monday to 0 through Sunday
                        // to 6, and any other name gives -1. A null week makes the switch throw.
                        switch (s.getWeek()) {
                            case "monday":
                                schedule.setWeek(0);
                                break;
                            case "tuesday":
                                schedule.setWeek(1);
                                break;
                            case "wednesday":
                                schedule.setWeek(2);
                                break;
                            case "thursday":
                                schedule.setWeek(3);
                                break;
                            case "friday":
                                schedule.setWeek(4);
                                break;
                            case "saturday":
                                schedule.setWeek(5);
                                break;
                            case "sunday":
                                schedule.setWeek(6);
                                break;
                            default:
                                schedule.setWeek(-1);
                                break;
                        }
                        qvScheduleList.add(schedule);
                    }
                    qvDevicePIRConfigInfo.setScheduleList(qvScheduleList);
                }
                return qvDevicePIRConfigInfo;
            }
        });
    }

    public Observable<QvPrivatePasswordInfo> getPrivatePassword(final QvDevice device, final String apartment, final String num) {
        return sendData(device, new SendCallback<GetPrivatePasswordContentResp, QvPrivatePasswordInfo>() {
            @Override
            public ObservableSource<QvBaseJsonRespond<GetPrivatePasswordContentResp>> onSend(DeviceJsonApi deviceJsonApi) {
                // Apartment and num are sent as given. The reply's min and max are returned
                // alongside the password unchanged.
                return deviceJsonApi.getPrivatePassword(DeviceJsonRequestHelp.initRequest(device, "get.private.pwd", new GetPrivatePasswordContentReq(apartment, num)));
            }

            @Override
            public QvPrivatePasswordInfo onRespond(GetPrivatePasswordContentResp resp) {
                return new QvPrivatePasswordInfo(resp.getPwd(), resp.getMin(), resp.getMax());
            }
        });
    }

}
