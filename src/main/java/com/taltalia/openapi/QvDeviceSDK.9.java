package com.taltalia.openapi;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.utils.NetworkPortUtil;
import com.taltalia.qvweb.device.bean.json.request.DeviceLightImmunityContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceObjectDetectionContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceWorkModeContent;
import com.taltalia.qvweb.device.bean.json.request.SetLightImmunityContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNightVisionContent;
import com.taltalia.qvweb.device.bean.json.respond.DevicePrivacyModeContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaIntrusionInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkAccessControlInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkHttpsInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkCloudContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkSipContent;
import com.taltalia.qvweb.device.bean.requset.SetUserAuthInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserDeleteInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserInfoContent;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkEmailInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkMqttInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkNtpResp;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import java.util.List;

/**
 * 设备交互接口
 */
public class QvDeviceSDK extends QvBaseSDK {

    /**
     * 重启结果：重置端口后回调
     */
    private static void onDeviceRebootResult(String deviceId, SimpleLoadListener listener, int result) {
        // NetworkPortUtil.resetPort runs before listener.onResult, so the caller's callback
        // already sees the port reset for this device. It runs for every result code that reaches
        // this method, success or failure alike.
        NetworkPortUtil.resetPort(deviceId);
        listener.onResult(result);
    }

    /**
     * The reply is routed through onDeviceRebootResult rather than straight to the listener, so
     * the port reset happens for each reply that checkRet passes on. deviceId travels separately
     * from qvDevice because the reset is keyed by the id string.
     */
    private void setDeviceReboot(String deviceId, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.deviceReboot(qvDevice, checkRet((SimpleLoadListener) result -> onDeviceRebootResult(deviceId, listener, result), callBack));
    }

    /**
     * Instance setters pass the listener through checkRet together with callBack, which ties the
     * retry hook to this request. The static setters further down give the listener to qdi without
     * this wrapping.
     */
    private void setTipSound(int state, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceTipSound(qvDevice, state, checkRet(listener, callBack));
    }

    private void setLedHumanTracking(boolean enable, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setHumanTrace(qvDevice, enable, checkRet(listener, callBack));
    }

    private void setLedDetectHuman(QvAlarmConfig config, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setHumanDetection(qvDevice, config, checkRet(listener, callBack));
    }

    private void setMotionDetection(QvAlarmConfig config, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setMotionDetection(qvDevice, config, checkRet(listener, callBack));
    }

    private void setFps(QvDeviceFpsInfo info, int fpsDelayType, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setFps(qvDevice, info, fpsDelayType, checkRet(listener, callBack));
    }

    private void setFpsEx(int fpsDelayType, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setFpsEx(qvDevice, fpsDelayType, checkRet(listener, callBack));
    }

    private void setLedD1(String state, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setF1State(qvDevice, state, checkRet(listener, callBack));
    }

    private void setInfraredLight(int enable, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setInfraredLight(qvDevice, enable, checkRet(listener, callBack));
    }

    private void setLightStatus(int enable, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setLightStatus(qvDevice, enable, checkRet(listener, callBack));
    }

    private void setLockInfo(List lockInfoList, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setLockConfigInfo(qvDevice, lockInfoList, checkRet(listener, callBack));
    }

    private void setIAlarmConfig(QvAlarmConfig config, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setIAlarmConfig(qvDevice, config, checkRet(listener, callBack));
    }

    private void setMoveDetectionInfo(boolean enable, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setMoveDetectionInfo(qvDevice, enable, checkRet(listener, callBack));
    }

    private void setNameplate(String nameplate, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setNameplate(qvDevice, nameplate, checkRet(listener, callBack));
    }

    private void setOnvifPwd(String onvifPwd, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setOnvifPwd(qvDevice, onvifPwd, checkRet(listener, callBack));
    }

    /**
     * The four network-config result handlers all end in networkConfigResult with the same
     * deviceId and differ only in which request produced the result. A change to the
     * post-processing belongs in networkConfigResult, not in these handlers.
     */
    private void onNetworkConfigResult(String deviceId, SimpleLoadListener listener, int result) {
        networkConfigResult(deviceId, listener, result);
    }

    /**
     * The lambda captures deviceId so the result handler can act on the device that was
     * reconfigured. The listener receives its result through networkConfigResult, never directly
     * from qdi.
     */
    private void setNetworkConfig(QvNetworkConfigInfo info, String deviceId, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setNetworkConfig(qvDevice, info,
                checkRet((SimpleLoadListener) result -> onNetworkConfigResult(deviceId, listener, result), callBack));
    }

    private void onNetworkConfigExResult(String deviceId, SimpleLoadListener listener, int result) {
        networkConfigResult(deviceId, listener, result);
    }

    private void setNetworkConfigEx(QvNetworkConfigInfo info, String deviceId, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setNetworkConfigEx(qvDevice, info,
                checkRet((SimpleLoadListener) result -> onNetworkConfigExResult(deviceId, listener, result), callBack));
    }

    private void onNetworkConfigurationResult(String deviceId, SimpleLoadListener listener, int result) {
        networkConfigResult(deviceId, listener, result);
    }

    private void setNetworkConfiguration(int type, QvNetworkConfigInfo info, String deviceId, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setNetworkConfiguration(qvDevice, type, info,
                checkRet((SimpleLoadListener) result -> onNetworkConfigurationResult(deviceId, listener, result), callBack));
    }

    private void onNetworkConfigurationChannelResult(String deviceId, SimpleLoadListener listener, int result) {
        networkConfigResult(deviceId, listener, result);
    }

    /**
     * This overload adds a channel to the type-only variant above. Both share the same
     * post-processing via networkConfigResult.
     */
    private void setNetworkConfiguration(int type, int channel, QvNetworkConfigInfo info, String deviceId, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setNetworkConfiguration(qvDevice, type, channel, info,
                checkRet((SimpleLoadListener) result -> onNetworkConfigurationChannelResult(deviceId, listener, result), callBack));
    }

    /**
     * Unlike checkRet, checkCgiRet also receives qvDevice, so the result check for this request
     * can depend on the device. The general-setting, record-config, VSU record-config and
     * indicator LED setters all go through it.
     */
    private void setDeviceGeneralSettingInfo(QvDeviceGeneralSettingInfo info, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceGeneralSettingInfo(qvDevice, info, checkCgiRet(qvDevice, listener, callBack));
    }

    /**
     * This overload adds a type and otherwise shares checkCgiRet handling with the untyped variant
     * above.
     */
    private void setDeviceGeneralSettingInfo(int type, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceGeneralSettingInfo(qvDevice, type, info, checkCgiRet(qvDevice, listener, callBack));
    }

    private void setDeviceRecordConfigInfo(QvDeviceRecordConfigInfo info, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceRecordConfigInfo(qvDevice, info, checkCgiRet(qvDevice, listener, callBack));
    }

    private void setDeviceVsuRecordConfigInfo(List infoList, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceVsuRecordConfigInfo(qvDevice, infoList, checkCgiRet(qvDevice, listener, callBack));
    }

    /**
     * This overload adds a type and forwards the list unchanged. Like the untyped variant, it is
     * checked through checkCgiRet.
     */
    private void setDeviceVsuRecordConfigInfo(int type, List list, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceVsuRecordConfigInfo(qvDevice, type, list, checkCgiRet(qvDevice, listener, callBack));
    }

    private void setIndicatorLed(boolean enable, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceIndicatorLed(qvDevice, enable, checkCgiRet(qvDevice, listener, callBack));
    }

    private void setEnhancePtzRangeState(QvEnhancePtzRangeState state, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setEnhancePtzRangeState(qvDevice, state, checkRet(listener, callBack));
    }

    /**
     * From here on, the static setters hand the listener to qdi as is, with no checkRet or
     * checkCgiRet wrapping. The listener therefore sees qdi's result unchanged, and callBack takes
     * no part in these calls.
     */
    private static void setDeviceNetworkAccessControlInfo(int groupId, SetNetWorkAccessControlInfoContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceNetworkAccessControlInfo(qvDevice, groupId, content, listener);
    }

    private static void setDeviceNetworkCloudInfo(int groupId, SetNetworkCloudContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceNetworkCloudInfo(qvDevice, groupId, content, listener);
    }

    private static void setDeviceNetworkHttpsStateInfo(int groupId, SetNetWorkHttpsInfoContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceNetworkHttpsStateInfo(qvDevice, groupId, content, listener);
    }

    private static void setDeviceNetworkEmailInfo(int groupId, DeviceNetworkEmailInfoResp.Network network, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceNetworkEmailInfo(qvDevice, groupId, network, listener);
    }

    private static void setDeviceNetworkDot1xInfo(DeviceNetworkDot1xContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceNetworkDot1xInfo(qvDevice, content, listener);
    }

    private static void setDeviceNetworkMqttInfo(DeviceNetworkMqttInfoResp.Network network, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceNetworkMqttInfo(qvDevice, network, listener);
    }

    private static void setDeviceNetworkSipInfo(SetNetworkSipContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceNetworkSipInfo(qvDevice, content, listener);
    }

    private static void setDeviceSmartAreaRegionEntrance(int groupId, AlarmSmartAreaRegionEntranceInfoContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceSmartAreaRegionEntrance(qvDevice, groupId, content, listener);
    }

    private static void setDeviceSmartAreaRegionExiting(int groupId, AlarmSmartAreaRegionExitInfoContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceSmartAreaRegionExiting(qvDevice, groupId, content, listener);
    }

    private static void setDeviceSmartAreaLineCrossing(int groupId, AlarmSmartAreaLineCrossingContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceSmartAreaLineCrossing(qvDevice, groupId, content, listener);
    }

    private static void setDeviceSmartAreaIntrusion(int groupId, AlarmSmartAreaIntrusionInfoContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceSmartAreaIntrusion(qvDevice, groupId, content, listener);
    }

    private static void setDeviceUserInfo(int groupId, SetUserInfoContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceUserInfo(qvDevice, groupId, content, listener);
    }

    private static void setDevicePrivacyMode(DevicePrivacyModeContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDevicePrivacyMode(qvDevice, content, listener);
    }

    private static void setDeviceNightVision(DeviceNightVisionContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceNightVision(qvDevice, content, listener);
    }

    private static void setDeviceUserAuthInfo(int groupId, SetUserAuthInfoContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceUserAuthInfo(qvDevice, groupId, content, listener);
    }

    private static void setDeviceUserDeleteInfo(int groupId, SetUserDeleteInfoContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceUserDeleteInfo(qvDevice, groupId, content, listener);
    }

    /**
     * The four alarm-output values are forwarded in the order output, delay, mode, levelState.
     * Keep this order in step with the parameter order of qdi.setNewAlarmOutConfig.
     */
    private static void setNewAlarmOutConfig(int output, int delay, int mode, String levelState, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setNewAlarmOutConfig(qvDevice, output, delay, mode, levelState, listener);
    }

    private static void setIotDeviceCallConfig(String config, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setIotDeviceCallConfig(qvDevice, config, listener);
    }

    private static void setDeviceIotSoundLightConfigInfo(QvDeviceSoundLightControlInfo configInfo, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setIotSoundLightConfig(qvDevice, configInfo, listener);
    }

    private static void setObjectDetection(DeviceObjectDetectionContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setObjectDetection(qvDevice, content, listener);
    }

    private static void setObjectDetectionCopy(DeviceObjectDetectionContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setObjectDetection(qvDevice, content, listener);
    }

    private static void setPtzSpeed(int speed, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDevicePtzSpeed(qvDevice, speed, listener);
    }

    private static void setWorkMode(DeviceWorkModeContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceWorkMode(qvDevice, content, listener);
    }

    private static void setDeviceFillLightModeState(int groupId, DeviceFillLightModeRequest content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceFillLightModeState(qvDevice, groupId, content, listener);
    }

    private static void setIndicatorLedSwitch(String ledSwitch, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setIndicatorLedSwitch(qvDevice, ledSwitch, listener);
    }

    private static void setDeviceFisheyeState(int groupId, String params, String value, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceFisheyeState(qvDevice, groupId, params, value, listener);
    }

    /**
     * V2 addresses the target by sub rather than groupId. The params and value strings are
     * forwarded unchanged.
     */
    private static void setDeviceFisheyeStateV2(int sub, String params, String value, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceFisheyeStateV2(qvDevice, sub, params, value, listener);
    }

    /**
     * The NTP setter takes a groupId like the static group setters, but it is an instance method
     * and goes through checkRet, so it keeps the retry hook.
     */
    private void setNetWorkNtpInfo(int groupId, DeviceNetworkNtpResp.Ntp ntp, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setNetWorkNtpInfo(qvDevice, groupId, ntp, checkRet(listener, callBack));
    }

    /**
     * This setter takes a bare int, builds SetLightImmunityContent from it and goes through
     * checkRet. setDeviceLightImmunityQv below takes a prepared DeviceLightImmunityContent and
     * skips that wrapping.
     */
    private void setDeviceLightImmunity(int state, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceLightImmunity(qvDevice, new SetLightImmunityContent(state), checkRet(listener, callBack));
    }

    private static void setDeviceLightImmunityQv(DeviceLightImmunityContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setDeviceLightImmunityQv(qvDevice, content, listener);
    }

    private void setNetWorkMode(int mode, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setNetWorkMode(qvDevice, mode, checkRet(listener, callBack));
    }

    /**
     * isOpen is an int, not a boolean, and is passed to qdi exactly as given.
     */
    private static void setHdrConfig(int isOpen, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice qvDevice, CheckCallBack.OnRetryCallBack callBack) {
        qdi.setHdrConfig(qvDevice, isOpen, listener);
    }
}
