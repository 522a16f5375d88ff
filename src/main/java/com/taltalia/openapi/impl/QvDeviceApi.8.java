package com.taltalia.openapi.impl;

import com.taltalia.core.QvDeviceCgiCtrlCore;
import com.taltalia.core.QvDeviceCore;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.QvBaseImpl;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.utils.Base64;
import com.taltalia.qvweb.device.HttpDeviceJsonManager;
import com.taltalia.qvweb.device.HttpDeviceManager;
import com.taltalia.qvweb.device.bean.json.request.DeviceMediaEncryptContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceObjectDetectionContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceVideoSurveillanceContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserCardContent;
import com.taltalia.qvweb.device.bean.json.respond.DnakeDeviceUserManageContent;
import com.taltalia.qvweb.device.bean.requset.SetSystemConfigDefaultContent;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkNtpResp;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockFaceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTruenScheduleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpdateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvNetworkConfigurationInfo;
import com.taltalia.qvweb.device.entity.QvOnvifDeviceInfo;

import java.io.File;
import java.util.List;

/**
 * Each setter builds one device request from QvDeviceCore, HttpDeviceManager or
 * HttpDeviceJsonManager and hands it, with the device and the caller's listener, to
 * doRxJavaFunction. The methods themselves return at once and report only through the listener.
 */
public class QvDeviceApi extends QvBaseImpl implements QvDeviceInterface {

    @Override
    public void setNetworkConfig(QvDevice device, QvNetworkConfigInfo configInfo, SimpleLoadListener callBack) {
        // The new settings go on the object from getNewInstance, not on device, and that object is
        // what both the request and doRxJavaFunction receive.
        QvDevice tempDevice = device.getNewInstance();
        tempDevice.setDhcp(configInfo.isDHCPMode());
        tempDevice.setIpAddress(configInfo.getIp());
        tempDevice.setGateway(configInfo.getGatWay());
        tempDevice.setSubmask(configInfo.getSubMask());
        tempDevice.setDns(configInfo.getDns());
        tempDevice.setSecondarydns(configInfo.getSecondarydns());
        tempDevice.setNetWorkRTSPPort(configInfo.getNetWorkRTSPPort());
        tempDevice.setNetWorkHttpPort(configInfo.getNetWorkHttpPort());
        tempDevice.setNetWorkHttpsPort(configInfo.getNetWorkHttpsPort());
        doRxJavaFunction(tempDevice, callBack, QvDeviceCore.getInstance().setDeviceNetworkConfig(tempDevice));
    }

    @Override
    public void setWifiInfo(QvDevice device, String ssid, String pwd, SimpleLoadListener callBack) {
        // SSID and password are sent Base64-encoded from getBytes(), which uses the platform
        // default charset. A null ssid or pwd throws before any request is built.
        doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().setDeviceWifiInfo(device, Base64.encode(ssid.getBytes()), Base64.encode(pwd.getBytes())));
    }

    @Override
    public void setLightStatus(QvDevice device, int lightStatus, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().setLightStatus(device, lightStatus));
    }

    @Override
    public void setSmartLightMode(QvDevice device, int type, int timeOut, int timeMin, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().setSmartLightMode(device, type, timeOut, timeMin));
    }

    @Override
    public void setInfraredLight(QvDevice device, int beforehand, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().setInfraredLight(device, beforehand));
    }

    @Override
    public void setFps(QvDevice device, QvDeviceFpsInfo fpsInfo, int value, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().setFps(device, fpsInfo, value));
    }

    @Override
    public void setHumanDetection(QvDevice device, QvAlarmConfig info, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceManager.getInstance().setHumanDetection(device, info));
    }

    @Override
    public void setMotionDetection(QvDevice device, QvAlarmConfig info, SimpleLoadListener callBack) {
        // Forwards the alarm config to the sensitivity request; the method name here and the
        // request name differ.
        doRxJavaFunction(device, callBack, HttpDeviceManager.getInstance().setMotionDetectionSensitivity(device, info));
    }

    @Override
    public void setHumanTrace(QvDevice device, boolean state, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().setHumanTraceInfo(device, state));
    }

    @Override
    public void setMoveDetectionInfo(QvDevice device, boolean state, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().setMoveDetectionInfo(device, state));
    }

    @Override
    public void setIAlarmConfig(QvDevice device, QvAlarmConfig info, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().setIAlarmConfig(device, info));
    }

    @Override
    public void setVsuNetworkAllConfigInfo(QvDevice device, int videoChannel, QvNetworkConfigurationInfo info, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().setVsuNetworkAllConfigInfo(device, videoChannel, info));
    }

    @Override
    public void setVideoEncryptionInfo(QvDevice device, DeviceMediaEncryptContent info, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().setVideoEncryptionInfo(device, info));
    }

    @Override
    public void setNameplate(QvDevice device, String uid, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().setNameplate(device, uid));
    }

    @Override
    public void setOnvifPwd(QvDevice device, String pwd, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().setOnvifPwd(device, pwd));
    }

    @Override
    public void setPushMessageInfo(QvDevice device, QvAlarmQueryThirdPushInfo pushInfo, SimpleLoadListener callBack) {
        // Push message settings go to the device as its third-party push config.
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().setThirdPushConfigInfo(device, pushInfo));
    }

    @Override
    public void updateOnvifDevice(QvDevice device, QvOnvifDeviceInfo info, SimpleLoadListener callBack) {
        // The result goes through a helper before it reaches callBack instead of being handed over
        // directly.
        doRxJavaFunction(device, (SimpleLoadListener) result -> _lambda$updateOnvifDevice$31(callBack, result),
                HttpDeviceJsonManager.getInstance().updateOnvifDevice(device, info));
    }

    /**
     * Callback that receives the control core together with a typed listener for the result.
     */
    interface DeviceControlCallBack<T> {
        void onControl(QvDeviceCgiCtrlCore deviceCgiCtrlCore, LoadListener<T> loadListener);
    }

    /**
     * Same shape as DeviceControlCallBack for requests that report only success or failure.
     */
    interface SimpleDeviceControlCallBack {
        void onControl(QvDeviceCgiCtrlCore deviceCgiCtrlCore, SimpleLoadListener loadListener);
    }

    @Override
    public void setVolumeInfo(QvDevice device, QvDeviceVolumeInfo info, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().setVolumeInfo(device, info));
    }

    @Override
    public void setIotDeviceCallConfig(QvDevice device, String iotDeviceInfo, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().setIotDeviceCallConfig(device, iotDeviceInfo));
    }

    @Override
    public void setObjectDetection(QvDevice device, DeviceObjectDetectionContent info, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().setObjectDetection(device, info));
    }

    @Override
    public void setObjectDetectionCopy(QvDevice device, DeviceObjectDetectionContent info, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().setObjectDetectionCopy(device, info));
    }

    @Override
    public void setVideoSurveillance(QvDevice device, DeviceVideoSurveillanceContent info, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().setVideoSurveillance(device, info));
    }

    @Override
    public void setVideoSurveillanceCopy(QvDevice device, DeviceVideoSurveillanceContent info, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().setVideoSurveillanceCopy(device, info));
    }

    @Override
    public void uploadRingtoneFile(QvDevice device, Integer ringId, String ringName, String ringType, File file, LoadListener<String> callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().uploadRingtoneFile(device, ringId, ringName, ringType, file));
    }

    @Override
    public void uploadFaceUnlockFile(QvDevice device, String faceId, String userId, QvDeviceCreateUnlockFaceInfo faceInfo, String ringType, File file, LoadListener<String> callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().uploadFaceUnlockFile(device, faceId, userId, faceInfo, ringType, file));
    }

    @Override
    public void setPIRConfig(QvDevice device, QvDevicePIRConfigInfo info, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().setPIRConfig(device, info));
    }

    @Override
    public void setIndicatorLedSwitch(QvDevice device, String type, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceManager.getInstance().setIndicatorLedSwitch(device, type));
    }

    @Override
    public void setPrivatePassword(QvDevice device, String authorizeId, String password, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().setPrivatePassword(device, authorizeId, password));
    }

    @Override
    public void updateTempPwdUnlockInfo(QvDevice device, List<QvDeviceUpdateTempPwdUnlockInfo> updateInfo, SimpleLoadListener callBack) {
        // As in updateOnvifDevice, the result passes through a helper before callBack sees it.
        doRxJavaFunction(device, (SimpleLoadListener) result -> _lambda$updateTempPwdUnlockInfo$29(callBack, result),
                HttpDeviceJsonManager.getInstance().updateDeviceTempPwdUnlockInfo(device, updateInfo));
    }

    @Override
    public void setLockConfigInfo(QvDevice device, List<QvDeviceLockInfo> lockInfoList, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().setLockInfo(device, lockInfoList));
    }

    @Override
    public void startUpgrade(QvDevice device, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().setDeviceUpgrade(device));
    }

    @Override
    public void setPlayAlarmAudio(QvDevice device, int type, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().setPlayAlarmAudio(device, type));
    }

    @Override
    public void setSummerTime(QvDevice device, boolean state, SimpleLoadListener callBack) {
        // The device takes summer time as an int, so true is sent as 1 and false as 0.
        doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().setSummerTime(device, state ? 1 : 0));
    }

    @Override
    public void setHdrConfig(QvDevice device, int hdrMode, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().setHdrConfig(device, hdrMode));
    }

    @Override
    public void setVideoSwitchState(QvDevice device, int videoSwitchState, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().setVideoSwitchState(device, videoSwitchState));
    }

    @Override
    public void setPtzTourStart(QvDevice device, int flag, int num, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceManager.getInstance().setPtzTourStart(device, flag, num));
    }

    @Override
    public void setPtzTourStop(QvDevice device, int flag, int num, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceManager.getInstance().setPtzTourStop(device, flag, num));
    }

    @Override
    public void setVSUAlarmProgramTruen(QvDevice device, int channel, QvDeviceTruenScheduleInfo scheduleInfo, int scheduleType, SimpleLoadListener callBack) {
        // The schedule goes out as the motion detection schedule of the given channel;
        // scheduleType is passed through unchanged.
        doRxJavaFunction(device, callBack, HttpDeviceManager.getInstance().setVSUAlarmMotiondetectionScheduleTruen(device, channel, scheduleInfo, scheduleType));
    }

    @Override
    public void setNetWorkMode(QvDevice device, int linkMode, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().setNetWorkMode(device, linkMode));
    }

    @Override
    public void setNetworkConfigEx(QvDevice device, QvNetworkConfigInfo configInfo, SimpleLoadListener callBack) {
        // Same as setNetworkConfig, but reads the other field set of QvNetworkConfigInfo (isDhcp,
        // getIpaddress, getGateway rather than isDHCPMode, getIp, getGatWay); mask, DNS and ports
        // come from the same getters in both.
        QvDevice tempDevice = device.getNewInstance();
        tempDevice.setDhcp(configInfo.isDhcp());
        tempDevice.setIpAddress(configInfo.getIpaddress());
        tempDevice.setGateway(configInfo.getGateway());
        tempDevice.setSubmask(configInfo.getSubMask());
        tempDevice.setDns(configInfo.getDns());
        tempDevice.setSecondarydns(configInfo.getSecondarydns());
        tempDevice.setNetWorkRTSPPort(configInfo.getNetWorkRTSPPort());
        tempDevice.setNetWorkHttpPort(configInfo.getNetWorkHttpPort());
        tempDevice.setNetWorkHttpsPort(configInfo.getNetWorkHttpsPort());
        doRxJavaFunction(tempDevice, callBack, QvDeviceCore.getInstance().setDeviceNetworkConfig(tempDevice));
    }

    @Override
    public void setNetWorkNtpInfo(QvDevice device, int timeSync, DeviceNetworkNtpResp.Ntp ntpInfo, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().setNetWorkNtpInfo(device, timeSync, ntpInfo));
    }

    @Override
    public void setSIPParamEnable(QvDevice device, String nodeId, boolean enable, SimpleLoadListener callBack) {
        // The result passes through a helper on its way to callBack; setSIPParamMaster below hands
        // it straight over.
        doRxJavaFunction(device, (SimpleLoadListener) result -> _lambda$setSIPParamEnable$34(callBack, result),
                HttpDeviceJsonManager.getInstance().setSIPParamEnable(device, nodeId, enable));
    }

    @Override
    public void setSIPParamMaster(QvDevice device, String nodeId, boolean master, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().setSIPParamMaster(device, nodeId, master));
    }

    @Override
    public void setSystemConfigDefault(QvDevice device, int presetId, SetSystemConfigDefaultContent.System.Config defsntype, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().setSystemConfigDefault(device, presetId, defsntype));
    }

    @Override
    public void setSystemConfigFactory(QvDevice device, int restoreSyncUUIDParams, SimpleLoadListener callBack) {
        // restoreSyncUUIDParams is passed through unchanged to the factory reset request.
        doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().setSystemConfigFactory(device, restoreSyncUUIDParams));
    }

    @Override
    public void setVoiceInfo(QvDevice device, int volume, int micVolume, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().setVoiceInfo(device, volume, micVolume));
    }

    /**
     * Builds the record schedule from the per-day slots and sends it as one channel record config.
     * enableDoubleStream picks both the control mode and the recorded event types.
     */
    @Override
    public void setVideoProgram(QvDevice device, int enableDoubleStream, boolean enableMicroSD, List<QvDeviceVideoProgramInfo> programInfos, SimpleLoadListener callBack) {
        VideoProgramContent content = new VideoProgramContent();
        VideoProgramContent.Channel channel = new VideoProgramContent.Channel();
        content.setChannel(channel);

        VideoProgramContent.Recordconfig recordconfig = new VideoProgramContent.Recordconfig();
        channel.setRecordconfig(recordconfig);

        // With both stream mode 0 and no microSD, recording is set to "manual" and no schedule is
        // attached, so programInfos is never read and may even be null.
        if (enableDoubleStream == 0 && !enableMicroSD) {
            recordconfig.setRecordcontrol("manual");
        } else {
            // Once this branch is reached, a schedule is always built, even in stream mode 0,
            // where recording control still stays "manual".
            if (enableDoubleStream == 0) {
                recordconfig.setRecordcontrol("manual");
            } else {
                recordconfig.setRecordcontrol("schedule");
            }

            VideoProgramContent.Schedule schedule = new VideoProgramContent.Schedule();
            recordconfig.setSchedule(schedule);

            // Null entries in programInfos are skipped; a null list throws before any request is
            // sent.
            for (int index = 0; index < programInfos.size(); index++) {
                QvDeviceVideoProgramInfo info = programInfos.get(index);
                if (info != null) {
                    VideoProgramContent.VideoTime time = new VideoProgramContent.VideoTime();
                    // Stream mode 1 and mode 0 both record "md,alarm"; mode 2 records
                    // "standard,md,alarm" with microSD and only "standard" without. Any other mode
                    // leaves the type unset while start and end are still filled in.
                    if (enableDoubleStream == 1) {
                        time.setType("md,alarm");
                    } else if (enableDoubleStream == 2) {
                        if (enableMicroSD) {
                            time.setType("standard,md,alarm");
                        } else {
                            time.setType("standard");
                        }
                    } else if (enableDoubleStream == 0) {
                        time.setType("md,alarm");
                    }
                    // Start times get only seconds appended, so "08:00" is sent as "08:00:00"; the
                    // info is expected in hours and minutes.
                    time.setStart(info.getStartTime() + ":00");
                    String endTime = info.getEndTime();
                    // The end time "23:59" gets ":59" so the slot runs to the last second of the
                    // day; any other end gets ":00". For example "23:59" becomes "23:59:59" and
                    // "18:30" becomes "18:30:00". A null end time throws here.
                    if (endTime.equals("23:59")) {
                        endTime = endTime + ":59";
                    } else {
                        endTime = endTime + ":00";
                    }
                    time.setEnd(endTime);
                    // Day 1 maps to Monday through 7 to Sunday; any other value drops the entry
                    // silently. Each weekday holds one time, so a later entry for the same day
                    // replaces the earlier one.
                    int day = info.getDay();
                    if (day == 1) {
                        VideoProgramContent.Monday monday = new VideoProgramContent.Monday();
                        monday.setTime(time);
                        schedule.setMonday(monday);
                    } else if (day == 2) {
                        VideoProgramContent.Tuesday tuesday = new VideoProgramContent.Tuesday();
                        tuesday.setTime(time);
                        schedule.setTuesday(tuesday);
                    } else if (day == 3) {
                        VideoProgramContent.Wednesday wednesday = new VideoProgramContent.Wednesday();
                        wednesday.setTime(time);
                        schedule.setWednesday(wednesday);
                    } else if (day == 4) {
                        VideoProgramContent.Thursday thursday = new VideoProgramContent.Thursday();
                        thursday.setTime(time);
                        schedule.setThursday(thursday);
                    } else if (day == 5) {
                        VideoProgramContent.Friday friday = new VideoProgramContent.Friday();
                        friday.setTime(time);
                        schedule.setFriday(friday);
                    } else if (day == 6) {
                        VideoProgramContent.Saturday saturday = new VideoProgramContent.Saturday();
                        saturday.setTime(time);
                        schedule.setSaturday(saturday);
                    } else if (day == 7) {
                        VideoProgramContent.Sunday sunday = new VideoProgramContent.Sunday();
                        sunday.setTime(time);
                        schedule.setSunday(sunday);
                    }
                }
            }
        }

        doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().setDeviceVideoProgram(device, content));
    }

    @Override
    public void setVideoProgramIot(QvDevice device, VideoProgramContent videoProgramContent, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().setDeviceVideoProgram(device, videoProgramContent));
    }

    @Override
    public void setNewAlarmOutConfig(QvDevice device, int cmd, int index, int enable, String pulseWidth, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().setNewAlarmOutConfig(device, cmd, index, enable, pulseWidth));
    }

    @Override
    public void smartSwitchControl(QvDevice device, QvDeviceSmartSwitchControl info, SimpleLoadListener callBack) {
        // The result is routed through a helper first; setSmartRelayStatus below passes callBack
        // straight through.
        doRxJavaFunction(device, (SimpleLoadListener) result -> _lambda$smartSwitchControl$26(callBack, result),
                HttpDeviceJsonManager.getInstance().smartSwitchControl(device, info));
    }

    @Override
    public void setSmartRelayStatus(QvDevice device, String relayId, int status, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().setSmartRelayStatus(device, relayId, status));
    }

    @Override
    public void setSubDeviceName(QvDevice device, String deviceId, String newName, SimpleLoadListener callBack) {
        // The result is routed through a helper before callBack receives it.
        doRxJavaFunction(device, (SimpleLoadListener) result -> _lambda$setSubDeviceName$27(callBack, result),
                HttpDeviceJsonManager.getInstance().setSubDeviceName(device, deviceId, newName));
    }

    @Override
    public void stopDnakeUserCard(QvDevice device, DnakeDeviceUserCardContent info, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().stopDnakeUserCard(device, info));
    }

    @Override
    public void updateDnakeUserManage(QvDevice device, DnakeDeviceUserManageContent.User user, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().updateDnakeUserManage(device, user));
    }

    @Override
    public void setFpsEx(QvDevice device, int fpsLevel, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().setFpsEx(device, fpsLevel));
    }

    @Override
    public void setIotSoundLightConfig(QvDevice device, QvDeviceSoundLightControlInfo info, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceManager.getInstance().setIotSoundLightConfig(device, info));
    }

    /**
     * Holder class: instance is created when SingletonHolder is first touched, and class
     * initialisation makes that creation happen once across threads.
     */
    private static class SingletonHolder {
        private static final QvDeviceApi instance = new QvDeviceApi();
    }
}
