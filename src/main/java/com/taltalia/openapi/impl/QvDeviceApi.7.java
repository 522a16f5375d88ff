package com.taltalia.openapi.impl;
import com.taltalia.core.QvDeviceCore;
import com.taltalia.openapi.QvOpenComHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.QvBaseImpl;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvweb.device.HttpDeviceJsonManager;
import com.taltalia.qvweb.device.HttpDeviceManager;
import com.taltalia.qvweb.device.bean.json.request.DeviceAiEventContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceDisarmSwitchContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceLightImmunityContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceWorkModeContent;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.json.request.SetAudioConfigContent;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceBroadCastPriorityContent;
import com.taltalia.qvweb.device.bean.json.request.SetLightImmunityContent;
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
import com.taltalia.qvweb.device.bean.requset.SetUserDeleteInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserInfoContent;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkEmailInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkMqttInfoResp;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmStatusInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import java.util.List;

/**
 * This class is a realization of interface [com.taltalia.openapi.api.QvDeviceInterface].
 */
public class QvDeviceApi extends QvBaseImpl implements QvDeviceInterface {

    /**
     * Each setter in this class only picks a back end (QvDeviceCore, HttpDeviceJsonManager or
     * HttpDeviceManager), builds the request there and hands it, with the device and the listener,
     * to doRxJavaFunction from QvBaseImpl. No argument is checked or altered in this class, except
     * in setAlarmStatus and setF1State.
     */
    @Override
    public void setAiEvent(QvDevice device, DeviceAiEventContent content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().setAiEvent(device, content));
    }

    @Override
    public void setAlarmChannel(QvDevice device, String password, String content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                QvDeviceCore.getInstance().setAlarmChannel(device, password, content));
    }

    /**
     * setAlarmConfig and setAlarmProgramEx take the same QvAlarmConfig type but go to different
     * managers. This one goes to HttpDeviceJsonManager.setAlarmConfig, while setAlarmProgramEx
     * goes to HttpDeviceManager. The two are not interchangeable just because their arguments
     * match.
     */
    @Override
    public void setAlarmConfig(QvDevice device, QvAlarmConfig content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                HttpDeviceJsonManager.getInstance().setAlarmConfig(device, content));
    }

    @Override
    public void setAlarmDisarm(QvDevice device, SetAlarmDisarmRequest content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                HttpDeviceJsonManager.getInstance().setAlarmDisarmInfo(device, content));
    }

    @Override
    public void setAlarmEventHandler(QvDevice device, int channel, int type, AlarmEventhandlerContent content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                QvDeviceCore.getInstance().setAlarmEventHandler(device, channel, type, content));
    }

    /**
     * The interface method and the core method have different names: this forwards to
     * QvDeviceCore.setQvAlarmEventList. lParam and the list are passed through unchanged, so an
     * empty or null list reaches the core as is.
     */
    @Override
    public void setAlarmEventList(QvDevice device, int lParam, List<QvAlarmEvent> alarmEvents, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                QvDeviceCore.getInstance().setQvAlarmEventList(device, lParam, alarmEvents));
    }

    @Override
    public void setAlarmMotionDetectionContentSupportMutex(QvDevice device, QvAlarmMotionDetectionVInfo content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                QvDeviceCore.getInstance().setAlarmMotionDetectionContentSupportMutex(device, content));
    }

    @Override
    public void setAlarmProgram(QvDevice device, List<QvDeviceAlarmProgramInfo> alarmProgramInfoList, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setAlarmProgram(device, alarmProgramInfoList));
    }

    /**
     * This uses HttpDeviceManager, not the JSON manager that setAlarmConfig uses for the same
     * QvAlarmConfig argument.
     */
    @Override
    public void setAlarmProgramEx(QvDevice device, QvAlarmConfig content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setAlarmProgramEx(device, content));
    }

    @Override
    public void setAlarmSmdOrPpEnable(QvDevice device, int lParam, boolean enable, int type, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                QvDeviceCore.getInstance().setAlarmSmdOrPpEnable(device, lParam, enable, type));
    }

    /**
     * This is one of only two setters that touch an argument before sending it, and the only one
     * whose listener receives a result object.
     */
    @Override
    public void setAlarmStatus(QvDevice device, int topic, String password, LoadListener<QvAlarmStatusInfo> listener) {
        // the password is sent encoded only when the device supports it
        QvDeviceAbility ability = QvOpenSDK.getInstance().getDeviceAbility(device);
        // A null ability falls through to false, so a device whose abilities are unknown gets the
        // password exactly as passed in rather than failing the call. setF1State tests the same
        // support flag 24; if only one of the two checks is changed, they will disagree about the
        // same device and send one value encoded and the other plain.
        boolean ciphertext = ability != null && ability.getSupportStatus(24);
        // The password is encoded here, before the request is built. The request therefore only
        // ever sees the final form. When the flag is set, the plain value is not handed on.
        String pwd = ciphertext ? QvEncrypt.EncodeDevicePassword(password) : password;

        // Unlike most setters in this class, this one uses doRxJavaFunctionByQvResult. The
        // listener is typed with QvAlarmStatusInfo, and the result reaches it through
        // _lambda$setAlarmStatus$25 rather than through the plain path. pwd is captured by the
        // request call, so it must stay effectively final.
        doRxJavaFunctionByQvResult(device, result ->
                    _lambda$setAlarmStatus$25(listener, result),
                HttpDeviceJsonManager.getInstance().setAlarmStatus(device, topic, pwd));
    }

    @Override
    public void setAlarmVideoLostV(QvDevice device, QvAlarmVideoLostVInfo content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                QvDeviceCore.getInstance().setAlarmVideoLostV(device, content));
    }

    @Override
    public void setAudioConfig(QvDevice device, int lParam, SetAudioConfigContent content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                HttpDeviceJsonManager.getInstance().setAudioConfig(device, lParam, content));
    }

    @Override
    public void setAudioRecording(QvDevice device, int lParam, int type, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                QvDeviceCore.getInstance().setAudioRecording(device, lParam, type));
    }

    @Override
    public void setAutoRebootConfig(QvDevice device, int lParam, String content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                QvDeviceCore.getInstance().setAutoRebootConfig(device, lParam, content));

    }

    @Override
    public void setBabysitterState(QvDevice device, QvBabysitterState content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                HttpDeviceJsonManager.getInstance().setBabysitterState(device, content));

    }

    @Override
    public void setBroadCastPriority(QvDevice device, SetDeviceBroadCastPriorityContent content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                HttpDeviceJsonManager.getInstance().setBroadCastPriority(device, content));

    }

    @Override
    public void setCardFormat(QvDevice device, String content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setCardFormat(device, content));
    }

    @Override
    public void setChannelManagement(QvDevice device, int lParam, int jsonObject, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                QvDeviceCore.getInstance().setChannelManagement(device, lParam, jsonObject));
    }

    @Override
    public void setCopyToAlarmInput(QvDevice device, int password, List<QvAlarmInputInfo> qvCopyToAlarmInputInfoList, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setCopyToAlarmInput(device, password, qvCopyToAlarmInputInfoList));
    }

    @Override
    public void setCopyToAlarmMotionDetection(QvDevice device, List<String> channelList, int sourceChannel,
                                              QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setCopyToAlarmMotionDetection(device, channelList, sourceChannel, info));
    }

    @Override
    public void setCopyToAlarmSmartAreaIntrusion(QvDevice device, int sourceChannel, List<String> targetChannels, AlarmSmartAreaIntrusionInfoContent info, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setCopyToAlarmSmartAreaIntrusion(device, sourceChannel, targetChannels, info));
    }

    @Override
    public void setCopyToAlarmSmartAreaLineCrossing(QvDevice device, int sourceChannel, List<String> targetChannels, AlarmSmartAreaLineCrossingContent content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setCopyToAlarmSmartAreaLineCrossing(device, sourceChannel, targetChannels, content));
    }

    @Override
    public void setCopyToAlarmSmartAreaRegionEntrance(QvDevice device, int sourceChannel, List<String> targetChannels, AlarmSmartAreaRegionEntranceInfoContent content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setCopyToAlarmSmartAreaRegionEntrance(device, sourceChannel, targetChannels, content));
    }

    @Override
    public void setCopyToAlarmSmartAreaRegionExiting(QvDevice device, int sourceChannel, List<String> targetChannels, AlarmSmartAreaRegionExitInfoContent content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setCopyToAlarmSmartAreaRegionExiting(device, sourceChannel, targetChannels, content));
    }

    @Override
    public void setCopyToAlarmVideoLost(QvDevice device, int password, List<String> qvCopyToAlarmInputInfoList, int lParam, QvAlarmVideoLostInfo content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setCopyToAlarmVideoLost(device, password, qvCopyToAlarmInputInfoList, lParam, content));
    }

    @Override
    public void setCopyToEventHandler(QvDevice device, int password, int lParam, List<String> qvCopyEventHandlerInfoList, AlarmEventhandlerContent content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setCopyToEventHandler(device, password, lParam, qvCopyEventHandlerInfoList, content));
    }

    /**
     * setCryDetection and setCryingDetection both forward to QvDeviceCore.setCryingDetection with
     * identical arguments, so the two entry points always behave the same. A change meant for only
     * one of them cannot be made in the core method.
     */
    @Override
    public void setCryDetection(QvDevice device, boolean lParam, int content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setCryingDetection(device, lParam, content));
    }

    /**
     * This is the same call as setCryDetection; see the note there.
     */
    @Override
    public void setCryingDetection(QvDevice device, boolean lParam, int content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setCryingDetection(device, lParam, content));

    }

    @Override
    public void setDTMFInfo(QvDevice device, String content, String intercom, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                HttpDeviceJsonManager.getInstance().setDTMFInfo(device, content, intercom));
    }

    @Override
    public void setDeviceAddUserInfo(QvDevice device, int password, SetAddUserInfoContent content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setDeviceAddUserInfo(device, password, content));
    }

    @Override
    public void setDeviceAutoUnlockInfo(QvDevice device, QvDeviceAutoUnlockSettingInfo content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                HttpDeviceJsonManager.getInstance().setDeviceAutoUnlockInfo(device, content));
    }

    @Override
    public void setDeviceCallTime(QvDevice device, int arg1, int arg2, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                HttpDeviceJsonManager.getInstance().setDeviceCallTime(device, arg1, arg2));
    }

    @Override
    public void setDeviceDDNSInfo(QvDevice device, int password, SetDDNSInfoContent content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setDeviceDDNSInfo(device, password, content));
    }


    /**
     * The listener is typed with DeviceDisarmSwitchResp instead of being a SimpleLoadListener. The
     * request returned by setDeviceDisarmSwitch must yield that type for doRxJavaFunction to
     * deliver it.
     */
    @Override
    public void setDeviceDisarmSwitch(QvDevice device, DeviceDisarmSwitchContent content, LoadListener<DeviceDisarmSwitchResp> listener) {
        doRxJavaFunction(device, listener,
                HttpDeviceJsonManager.getInstance().setDeviceDisarmSwitch(device, content));
    }

    /**
     * The auth argument is forwarded as given; no ability check or encoding is done here, unlike
     * in setF1State. The V1 and V2 methods take the same four arguments and differ only in the
     * HttpDeviceManager method they call.
     */
    @Override
    public void setDeviceFisheyeState(QvDevice device, int arg1, String arg2, String auth, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setDeviceFisheyeState(device, arg1, arg2,auth));
    }

    /**
     * This is the same shape as setDeviceFisheyeState, but it calls setDeviceFisheyeStateV2. The
     * caller decides which one applies.
     */
    @Override
    public void setDeviceFisheyeStateV2(QvDevice device, int arg1, String arg2, String auth, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setDeviceFisheyeStateV2(device, arg1, arg2,auth));
    }


    @Override
    public void setDeviceIndicatorLed(QvDevice device, boolean arg1, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                QvDeviceCore.getInstance().setDeviceIndicatorLed(device, arg1));
    }

    /**
     * Both light-immunity setters call HttpDeviceJsonManager.setDeviceLightImmunity. Which
     * overload runs is decided by the content type: SetLightImmunityContent here,
     * DeviceLightImmunityContent in setDeviceLightImmunityQv. Changing a parameter type here
     * changes which request is sent.
     */
    @Override
    public void setDeviceLightImmunity(QvDevice device, SetLightImmunityContent request, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().setDeviceLightImmunity(device, request));
    }

    /**
     * Passing DeviceLightImmunityContent selects the other setDeviceLightImmunity overload from
     * the one used by setDeviceLightImmunity above.
     */
    @Override
    public void setDeviceLightImmunityQv(QvDevice device, DeviceLightImmunityContent content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().setDeviceLightImmunity(device, content));
    }

    @Override
    public void setDeviceNetworkAccessControlInfo(QvDevice device, int password, SetNetWorkAccessControlInfoContent content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setDeviceNetworkAccessControlInfo(device, password, content));
    }

    @Override
    public void setDeviceNetworkCloudInfo(QvDevice device, int password, SetNetworkCloudContent content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setDeviceNetworkCloudInfo(device, password, content));
    }

    @Override
    public void setDeviceNetworkDot1xInfo(QvDevice device, DeviceNetworkDot1xContent content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                HttpDeviceJsonManager.getInstance().setDeviceNetworkDot1xInfo(device, content));
    }

    @Override
    public void setDeviceNetworkEmailInfo(QvDevice device, int password, DeviceNetworkEmailInfoResp.Network content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setDeviceNetworkEmailInfo(device, password, content));
    }

    @Override
    public void setDeviceNetworkHttpsStateInfo(QvDevice device, int password, SetNetWorkHttpsInfoContent content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setDeviceNetworkHttpsStateInfo(device, password, content));
    }

    @Override
    public void setDeviceNetworkMqttInfo(QvDevice device, DeviceNetworkMqttInfoResp.Network content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                HttpDeviceJsonManager.getInstance().setDeviceNetworkMqttInfo(device, content));
    }

    @Override
    public void setDeviceNetworkSipInfo(QvDevice device, SetNetworkSipContent content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().setDeviceNetworkSipInfo(device, content));
    }

    @Override
    public void setDeviceNightVision(QvDevice device, DeviceNightVisionContent nightVisionContent,SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                HttpDeviceJsonManager.getInstance().setDeviceNightVision(device, nightVisionContent));
    }

    @Override
    public void setDevicePrivacyMode(QvDevice device, DevicePrivacyModeContent privacyModeContent,SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                HttpDeviceJsonManager.getInstance().setDevicePrivacyMode(device, privacyModeContent));
    }

    @Override
    public void setDeviceRecordConfigInfo(QvDevice device, QvDeviceRecordConfigInfo content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setDeviceRecordConfigInfo(device, content));
    }

    @Override
    public void setDeviceSmartAreaIntrusion(QvDevice device, int password, AlarmSmartAreaIntrusionInfoContent content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,QvDeviceCore.getInstance().setDeviceSmartAreaIntrusion(device, password, content));
    }

    @Override
    public void setDeviceSmartAreaLineCrossing(QvDevice device, int password, AlarmSmartAreaLineCrossingContent content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                QvDeviceCore.getInstance().setDeviceSmartAreaLineCrossing(device, password, content));
    }

    @Override
    public void setDeviceSmartAreaRegionEntrance(QvDevice device, int password, AlarmSmartAreaRegionEntranceInfoContent content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                QvDeviceCore.getInstance().setDeviceSmartAreaRegionEntrance(device, password, content));
    }

    @Override
    public void setDeviceSmartAreaRegionExiting(QvDevice device, int password, AlarmSmartAreaRegionExitInfoContent content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                QvDeviceCore.getInstance().setDeviceSmartAreaRegionExiting(device, password, content));
    }

    @Override
    public void setDeviceTipSound(QvDevice device, int content,SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                HttpDeviceJsonManager.getInstance().setDeviceTipSound(device, content));
    }

    /**
     * This forwards to setDeviceUnbindState, spelled with a lower-case b, on HttpDeviceManager
     * rather than on the JSON manager.
     */
    @Override
    public void setDeviceUnBindState(QvDevice device, DeviceUnBindRequest request, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setDeviceUnbindState(device, request));
    }

    @Override
    public void setDeviceUserAuthInfo(QvDevice device, int password, SetUserAuthInfoContent content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setDeviceUserAuthInfo(device, password, content));
    }

    @Override
    public void setDeviceUserDeleteInfo(QvDevice device, int password, SetUserDeleteInfoContent content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setDeviceUserDeleteInfo(device, password, content));
    }

    @Override
    public void setDeviceUserInfo(QvDevice device, int password, SetUserInfoContent content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setDeviceUserInfo(device, password, content));
    }

    @Override
    public void setDeviceWorkMode(QvDevice device, DeviceWorkModeContent content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                HttpDeviceJsonManager.getInstance().setDeviceWorkMode(device, content));
    }

    @Override
    public void setEnhancePtzRangeState(QvDevice device, QvEnhancePtzRangeState request, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().setEnhancePtzRangeState(device, request));
    }

    /**
     * The listener is not a plain SimpleLoadListener target here; see the wrapping below.
     */
    @Override
    public void setF1State(QvDevice device, String topic, SimpleLoadListener listener) {
        // the value is sent encoded only when the device supports it
        QvDeviceAbility ability = QvOpenSDK.getInstance().getDeviceAbility(device);
        // The topic argument is what gets encoded here, and it goes on as the auth value. As in
        // setAlarmStatus, a null ability leaves it unchanged.
        boolean ciphertext = ability != null && ability.getSupportStatus(24);
        String auth = ciphertext ? QvEncrypt.EncodeDevicePassword(topic) : topic;
        // The listener is wrapped by QvOpenComHelper.dealWithUnlockResult before it is used, so
        // the caller sees results through that wrapper. Every other setter here passes its
        // listener on unwrapped.
        doRxJavaFunction(device, QvOpenComHelper.dealWithUnlockResult(listener),
                QvDeviceCore.getInstance().setF1State(device, auth));
    }

}
