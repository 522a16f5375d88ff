package com.taltalia.openapi;

import android.os.SystemClock;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvweb.device.bean.json.request.DeviceAiEventContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceDisarmSwitchContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceLightImmunityContent;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.json.request.SetAudioConfigContent;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceBroadCastPriorityContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceDisarmSwitchResp;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNightVisionContent;
import com.taltalia.qvweb.device.bean.json.respond.DevicePrivacyModeContent;
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaIntrusionInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvweb.device.bean.requset.SetAddUserInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetDDNSInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkAccessControlInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkHttpsInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkCloudContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkSipContent;
import com.taltalia.qvweb.device.bean.requset.SetUserAuthInfoContent;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkEmailInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkMqttInfoResp;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import java.util.List;

/**
 * Device-side SDK facade. Nearly every setter hands its arguments to checkDevice with a lambda
 * that forwards them, unchanged, to a handler specific to that operation. Results reach the caller
 * only through the listener, because every setter returns void. The exceptions are scanDevices and
 * setDeviceUnbindState, which call the device API directly.
 */
public class QvDeviceSDK extends QvBaseSDK {

    // Retries the lookup every 300 ms until it resolves or the attempts run out.
    public String queryDomainParsedIp(String domain) {
        // This method blocks the calling thread for the whole retry loop, so it must not run on a
        // thread that has to stay responsive. SystemClock.sleep does not throw on interrupt, so an
        // interrupt does not end the wait early.
        String parsedIp = null;
        // The attempt count scales with CONNECT_DEVICE_TIMEOUT. For example, a value of 10 gives
        // 30 lookups with 29 pauses of 300 ms between them, about 8.7 s of sleeping plus the time
        // spent in the lookups. A value of zero or less skips the loop, and the method returns
        // null without any lookup.
        int tryCount = 3 * SDKConfig.CONNECT_DEVICE_TIMEOUT;
        while (tryCount > 0) {
            parsedIp = NetworkPortUtil.queryDomainParsedIp(domain, false, true);
            tryCount--;
            // The check on tryCount is here, before the sleep, so that no pause follows the last
            // attempt. Moving the decrement or this test after the sleep would add 300 ms to every
            // failed resolution.
            if (parsedIp != null || tryCount <= 0) {
                break;
            }
            SystemClock.sleep(300L);
        }
        // Returns null when every attempt came back null. Callers must handle null, because no
        // exception signals the failure.
        return parsedIp;
    }

    /**
     * The device is identified by sn here, not deviceId. Both passwords go to the handler exactly
     * as given, and this method does not check them for null or empty values.
     */
    public void resetOpenDoorPassword(String sn, String password, String newPassword,
                                      SimpleLoadListener listener) {
        // The lambda captures the argument references and copies nothing. A caller that reuses or
        // mutates a content object before the listener fires may change what gets sent. The same
        // rule holds for every setter below.
        checkDevice(sn, listener, (qdi, device, back) -> _lambda$resetOpenDoorPassword$445(password, newPassword, listener, qdi, device, back));
    }

    /**
     * There is no device id and no checkDevice step. The scan is delegated as a whole to the
     * device API, and the list arrives through the callback.
     */
    public void scanDevices(LoadListener<List<QvDevice>> callback) {
        getDeviceApi().scanDevices(callback);
    }

    public void setAiEvent(String deviceId, DeviceAiEventContent content, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setAiEvent$396(content, callback, qdi, device, back));
    }

    /**
     * st and mark are passed as strings and are not parsed or validated here.
     */
    public void setAlarmChannel(String deviceId, String st, String mark, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setAlarmChannel$20(st, mark, callback, qdi, device, back));
    }

    public void setAlarmDetailConfig(String deviceId, QvAlarmConfig config, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setAlarmDetailConfig$193(config, callback, qdi, device, back));
    }

    /**
     * The request object goes through checkDevice as is, and this method does not build or copy
     * it.
     */
    public void setAlarmDisarm(String deviceId, SetAlarmDisarmRequest request, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setAlarmDisarm$313(request, callback, qdi, device, back));
    }

    public void setAlarmEventHandler(String deviceId, int st, int disarmType, AlarmEventhandlerContent content, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setAlarmEventHandler$442(st, disarmType, content, callback, qdi, device, back));
    }

    public void setAlarmEventList(String deviceId, int type, List<QvAlarmEvent> list, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setAlarmEventList$120(type, list, callback, qdi, device, back));
    }

    public void setAlarmMotionDetectionContentSupportMutex(String deviceId, QvAlarmMotionDetectionVInfo info, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setAlarmMotionDetectionContentSupportMutex$257(info, callback, qdi, device, back));
    }

    /**
     * setAlarmProgram takes a list of program entries, while setAlarmProgramEx takes a whole
     * QvAlarmConfig. They route to different handlers, so switching one for the other changes what
     * is sent.
     */
    public void setAlarmProgram(String deviceId, List<QvDeviceAlarmProgramInfo> programStList, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setAlarmProgram$22(programStList, callback, qdi, device, back));
    }

    public void setAlarmProgramEx(String deviceId, QvAlarmConfig config, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setAlarmProgramEx$25(config, callback, qdi, device, back));
    }

    /**
     * type, enable and indexOfChannel are forwarded unchecked. Any range rule for the channel
     * index lives in the handler.
     */
    public void setAlarmSmdOrPpEnable(String deviceId, int type, boolean enable, int indexOfChannel, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setAlarmSmdOrPpEnable$440(type, enable, indexOfChannel, callback, qdi, device, back));
    }

    public void setAlarmVideoLostV(String deviceId, QvAlarmVideoLostVInfo info, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setAlarmVideoLostV$259(info, callback, qdi, device, back));
    }

    public void setAudioConfig(String deviceId, int type, SetAudioConfigContent content, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setAudioConfig$303(type, content, callback, qdi, device, back));
    }

    public void setAudioRecording(String deviceId, int command, int type, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setAudioRecording$432(command, type, callback, qdi, device, back));
    }

    public void setAutoRebootConfig(String deviceId, int freq, String time, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setAutoRebootConfig$323(freq, time, callback, qdi, device, back));
    }

    public void setBabysitterState(String deviceId, QvBabysitterState qvBabysitterState, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setBabysitterState$247(qvBabysitterState, callback, qdi, device, back));
    }

    public void setBroadCastPriority(String deviceId, SetDeviceBroadCastPriorityContent content, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setBroadCastPriority$385(content, callback, qdi, device, back));
    }

    public void setCardFormat(String deviceId, String id, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setCardFormat$32(id, callback, qdi, device, back));
    }

    public void setChannelManagement(String deviceId, int channel, int enable, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setChannelManagement$318(channel, enable, callback, qdi, device, back));
    }

    /**
     * The target list is forwarded as given, and this method does not reject a null or empty list.
     * The same holds for the other setCopyTo methods.
     */
    public void setCopyToAlarmInput(String deviceId, int alarmId, List<QvAlarmInputInfo> alarmInputInfoList, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setCopyToAlarmInput$352(alarmId, alarmInputInfoList, callback, qdi, device, back));
    }

    /**
     * fieldIdList comes before alarmId here, but alarmId comes first in setCopyToAlarmInput. Keep
     * the argument order in mind when switching between them.
     */
    public void setCopyToAlarmMotionDetection(String deviceId, List<String> fieldIdList, int alarmId, QvAlarmMotionDetectionVInfo info, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setCopyToAlarmMotionDetection$350(fieldIdList, alarmId, info, callback, qdi, device, back));
    }

    public void setCopyToAlarmSmartAreaIntrusion(String deviceId, int type, List<String> fieldIdList, AlarmSmartAreaIntrusionInfoContent alarmSmartAreaIntrusionInfoContents, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setCopyToAlarmSmartAreaIntrusion$356(type, fieldIdList, alarmSmartAreaIntrusionInfoContents, callback, qdi, device, back));
    }

    /**
     * The parameter is named for intrusion but carries line-crossing content. The name is reused
     * across the smart-area copy methods, and each still routes to its own handler.
     */
    public void setCopyToAlarmSmartAreaLineCrossing(String deviceId, int type, List<String> fieldIdList, AlarmSmartAreaLineCrossingContent alarmSmartAreaIntrusionInfoContents, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setCopyToAlarmSmartAreaLineCrossing$376(type, fieldIdList, alarmSmartAreaIntrusionInfoContents, callback, qdi, device, back));
    }

    public void setCopyToAlarmSmartAreaRegionEntrance(String deviceId, int type, List<String> fieldIdList, AlarmSmartAreaRegionEntranceInfoContent alarmSmartAreaIntrusionInfoContents, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setCopyToAlarmSmartAreaRegionEntrance$370(type, fieldIdList, alarmSmartAreaIntrusionInfoContents, callback, qdi, device, back));
    }

    public void setCopyToAlarmSmartAreaRegionExiting(String deviceId, int type, List<String> fieldIdList, AlarmSmartAreaRegionExitInfoContent alarmSmartAreaIntrusionInfoContents, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setCopyToAlarmSmartAreaRegionExiting$373(type, fieldIdList, alarmSmartAreaIntrusionInfoContents, callback, qdi, device, back));
    }

    /**
     * worktype and type are separate integers that both reach the handler. Swapping them compiles
     * without error.
     */
    public void setCopyToAlarmVideoLost(String deviceId, int worktype, List<String> listStrings, int type, QvAlarmVideoLostInfo info, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setCopyToAlarmVideoLost$351(worktype, listStrings, type, info, callback, qdi, device, back));
    }

    public void setCopyToEventHandler(String deviceId, int type, int disarmType, List<String> list, AlarmEventhandlerContent alarmEventhandlerContent, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setCopyToEventHandler$443(type, disarmType, list, alarmEventhandlerContent, callback, qdi, device, back));
    }

    /**
     * setCryDetection and setCryingDetection take the same arguments but call different handlers,
     * so one is not an alias of the other.
     */
    public void setCryDetection(String deviceId, boolean enable, int type, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setCryDetection$115(enable, type, callback, qdi, device, back));
    }

    public void setCryingDetection(String deviceId, boolean enable, int type, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setCryingDetection$26(enable, type, callback, qdi, device, back));
    }

    public void setDTMFInfo(String deviceId, String key, String enable, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setDTMFInfo$148(key, enable, callback, qdi, device, back));
    }

    public void setDeviceAddUserInfo(String deviceId, int userType, SetAddUserInfoContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setDeviceAddUserInfo$339(userType, contentInfo, callback, qdi, device, back));
    }

    public void setDeviceAutoUnlockInfo(String deviceId, QvDeviceAutoUnlockSettingInfo autoUnlockInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setDeviceAutoUnlockInfo$146(autoUnlockInfo, callback, qdi, device, back));
    }

    public void setDeviceCallTime(String deviceId, int callTime, int limitLeaveTime, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setDeviceCallTime$144(callTime, limitLeaveTime, callback, qdi, device, back));
    }

    public void setDeviceDDNSInfo(String deviceId, int type, SetDDNSInfoContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setDeviceDDNSInfo$342(type, contentInfo, callback, qdi, device, back));
    }

    /**
     * This is the only setter here whose listener carries a typed response,
     * DeviceDisarmSwitchResp, rather than a SimpleLoadListener. Callers must read the result from
     * that response.
     */
    public void setDeviceDisarmSwitch(String deviceId, DeviceDisarmSwitchContent contentInfo, LoadListener<DeviceDisarmSwitchResp> callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setDeviceDisarmSwitch$406(contentInfo, callback, qdi, device, back));
    }

    public void setDeviceFisheyeState(String deviceId, int workType, String windowMode, String mountingMode, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setDeviceFisheyeState$305(workType, windowMode, mountingMode, callback, qdi, device, back));
    }

    /**
     * V2 takes a left and a right fisheye value in place of window and mounting modes. It is a
     * separate handler, not an overload of setDeviceFisheyeState.
     */
    public void setDeviceFisheyeStateV2(String deviceId, int workType, String leftFisheye, String rightFisheye, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setDeviceFisheyeStateV2$306(workType, leftFisheye, rightFisheye, callback, qdi, device, back));
    }

    public void setDeviceIndicatorLed(String deviceId, boolean enable, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setDeviceIndicatorLed$243(enable, callback, qdi, device, back));
    }

    /**
     * This variant sends a single integer, while setDeviceLightImmunityQv sends a content object.
     * They use different handlers.
     */
    public void setDeviceLightImmunity(String deviceId, int noticeValue, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setDeviceLightImmunity$434(noticeValue, callback, qdi, device, back));
    }

    public void setDeviceLightImmunityQv(String deviceId, DeviceLightImmunityContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setDeviceLightImmunityQv$403(contentInfo, callback, qdi, device, back));
    }

    public void setDeviceNetworkAccessControlInfo(String deviceId, int workType, SetNetWorkAccessControlInfoContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setDeviceNetworkAccessControlInfo$344(workType, contentInfo, callback, qdi, device, back));
    }

    public void setDeviceNetworkCloudInfo(String deviceId, int workType, SetNetworkCloudContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setDeviceNetworkCloudInfo$346(workType, contentInfo, callback, qdi, device, back));
    }

    public void setDeviceNetworkDot1xInfo(String deviceId, DeviceNetworkDot1xContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setDeviceNetworkDot1xInfo$363(contentInfo, callback, qdi, device, back));
    }

    /**
     * The listener is named callBack here, but it is used exactly like callback elsewhere. It is
     * both the checkDevice listener and the handler's listener.
     */
    public void setDeviceNetworkEmailInfo(String deviceId, int workType, DeviceNetworkEmailInfoResp.Network networkInfo, SimpleLoadListener callBack) {
        checkDevice(deviceId, callBack, (qdi, device, back) -> _lambda$setDeviceNetworkEmailInfo$361(workType, networkInfo, callBack, qdi, device, back));
    }

    public void setDeviceNetworkHttpsStateInfo(String deviceId, int workType, SetNetWorkHttpsInfoContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setDeviceNetworkHttpsStateInfo$348(workType, contentInfo, callback, qdi, device, back));
    }

    public void setDeviceNetworkMqttInfo(String deviceId, DeviceNetworkMqttInfoResp.Network mqttInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setDeviceNetworkMqttInfo$365(mqttInfo, callback, qdi, device, back));
    }

    public void setDeviceNetworkSipInfo(String deviceId, SetNetworkSipContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setDeviceNetworkSipInfo$367(contentInfo, callback, qdi, device, back));
    }

    public void setDeviceNightVision(String deviceId, DeviceNightVisionContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setDeviceNightVision$333(contentInfo, callback, qdi, device, back));
    }

    public void setDevicePrivacyMode(String deviceId, DevicePrivacyModeContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setDevicePrivacyMode$331(contentInfo, callback, qdi, device, back));
    }

    public void setDevicePtzSpeed(String deviceId, int command, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setDevicePtzSpeed$398(command, callback, qdi, device, back));
    }

    /**
     * This is the only setter that also passes deviceId itself into the handler, next to the
     * values checkDevice supplies.
     */
    public void setDeviceReboot(String deviceId, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setDeviceReboot$88(deviceId, callback, qdi, device, back));
    }

    public void setDeviceRecordConfigInfo(String deviceId, QvDeviceRecordConfigInfo recordConfigInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setDeviceRecordConfigInfo$262(recordConfigInfo, callback, qdi, device, back));
    }

    public void setDeviceSmartAreaIntrusion(String deviceId, int type, AlarmSmartAreaIntrusionInfoContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setDeviceSmartAreaIntrusion$355(type, contentInfo, callback, qdi, device, back));
    }

    public void setDeviceSmartAreaLineCrossing(String deviceId, int type, AlarmSmartAreaLineCrossingContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setDeviceSmartAreaLineCrossing$375(type, contentInfo, callback, qdi, device, back));
    }

    public void setDeviceSmartAreaRegionEntrance(String deviceId, int type, AlarmSmartAreaRegionEntranceInfoContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setDeviceSmartAreaRegionEntrance$369(type, contentInfo, callback, qdi, device, back));
    }

    public void setDeviceSmartAreaRegionExiting(String deviceId, int type, AlarmSmartAreaRegionExitInfoContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setDeviceSmartAreaRegionExiting$372(type, contentInfo, callback, qdi, device, back));
    }

    public void setDeviceTipSound(String deviceId, int command, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setDeviceTipSound$157(command, callback, qdi, device, back));
    }

    /**
     * This setter bypasses checkDevice. The caller must already hold the QvDevice, because no
     * lookup by id happens.
     */
    public void setDeviceUnbindState(QvDevice qvDevice, DeviceUnBindRequest requestInfo, SimpleLoadListener callback) {
        getDeviceApi().setDeviceUnBindState(qvDevice, requestInfo, callback);
    }

    public void setDeviceUserAuthInfo(String deviceId, int workType, SetUserAuthInfoContent contentInfo, SimpleLoadListener callback) {
        checkDevice(deviceId, callback, (qdi, device, back) -> _lambda$setDeviceUserAuthInfo$340(workType, contentInfo, callback, qdi, device, back));
    }
}
