package com.taltalia.openapi;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.qvplayer.jni.QvJniFunc;
import com.taltalia.qvplayer.jni.util.QvJniUntil;
import com.taltalia.qvplayer.publico.entity.QvDateTime;
import com.taltalia.qvweb.device.bean.json.request.DeviceMediaEncryptContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceObjectDetectionContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceVideoSurveillanceContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceWorkModeContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserCardContent;
import com.taltalia.qvweb.device.bean.json.respond.DnakeDeviceUserManageContent;
import com.taltalia.qvweb.device.bean.requset.SetSystemConfigDefaultContent;
import com.taltalia.qvweb.device.bean.requset.SetUserDeleteInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserInfoContent;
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
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import com.taltalia.qvweb.device.entity.QvNetworkConfigurationInfo;
import com.taltalia.qvweb.device.entity.QvOnvifDeviceInfo;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Each public setter takes a deviceId and a listener, and none of them acts on its own. The work
 * is deferred to a callback given to checkDevice, which receives (qdi, device, back). The same
 * listener is passed both to checkDevice and into the callback. Any result the callback reports
 * therefore goes to the listener the caller supplied.
 */
public class QvDeviceSDK extends QvBaseSDK {

    /**
     * Holder class for the shared instance. The JVM creates the instance only when SingletonHolder
     * is first initialised, and class initialisation runs once even under concurrent first access.
     */
    private static class SingletonHolder {
        /**
         * Built with the no-argument constructor. Any state the instance needs must come from
         * QvBaseSDK or later calls, because none is passed here.
         */
        private static final QvDeviceSDK instance = new QvDeviceSDK();
    }

    public void setVideoSwitchState(String deviceId, int state, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setVideoSwitchState$2(state, listener, qdi, device, back));
    }

    public void setTimeZone(String deviceId, String timeZone, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setTimeZone$5(timeZone, listener, qdi, device, back));
    }

    public void timeSync(String deviceId, boolean enable, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$timeSync$7(listener, qdi, device, back));
    }

    public void setSummerTime(String deviceId, boolean enable, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setSummerTime$9(enable, listener, qdi, device, back));
    }

    public void setVSUAlarmProgramTruen(String deviceId, int channel, int programNo, QvDeviceTruenScheduleInfo info, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setVSUAlarmProgramTruen$16(channel, info, programNo, listener, qdi, device, back));
    }

    public void setVideoProgramIot(String deviceId, VideoProgramContent content, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setVideoProgramIot$31(content, listener, qdi, device, back));
    }

    public void setSmartLightMode(String deviceId, int mode, int width, int sensitivity, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setSmartLightMode$66(mode, width, sensitivity, listener, qdi, device, back));
    }

    /**
     * Maps a frame-rate selector to a real frame rate before it reaches the device. Only 1 and 2
     * are recognised: 1 gives 10, 2 gives 1, and every other value falls to 20. That includes 0,
     * negative numbers and the plain rate 20 itself. So setFps(id, 2, l) asks for 1 fps, not 2. A
     * literal rate should go through setFpsEx, which passes its value on unchanged.
     */
    public void setFps(String deviceId, final int frameRate, SimpleLoadListener listener){
        int fps;
        // Keep the default branch last and catch-all. Callers that pass an unknown selector rely
        // on landing on 20 rather than on an error.
        switch (frameRate) {
            case 1:
                fps = 10;
                break;
            case 2:
                fps = 1;
                break;
            default:
                fps = 20;
                break;
        }
        // The request body is built once, outside the callback, with a single channel entry. The
        // callback therefore sees the same object every time it runs.
        QvDeviceFpsInfo info = new QvDeviceFpsInfo();
        // The list holds exactly this one entry, so one setFps call writes one channel record.
        final QvDeviceFpsInfo.Channel channel = new QvDeviceFpsInfo.Channel(-1, 1, fps);
        List<QvDeviceFpsInfo.Channel> channelList = new ArrayList<>(1);
        channelList.add(channel);
        info.setChannelList(channelList);
        // Both the built info and the raw frameRate are handed on. The mapped fps value is not
        // passed separately; it only reaches the callback inside info.
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setFps$51(info, frameRate, listener, qdi, device, back));
    }

    public void setFpsEx(String deviceId, int fps, SimpleLoadListener listener) {
        checkDevice(deviceId,listener, (qdi, device, back) -> _lambda$setFpsEx$52(fps, listener, qdi, device, back));
    }

    public void setMoveDetectionInfo(String deviceId, boolean enable, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setMoveDetectionInfo$114(enable, listener, qdi, device, back));
    }

    public void setHumanTrace(String deviceId, boolean enable, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setHumanTrace$116(enable, listener, qdi, device, back));
    }

    /**
     * Unlike most setters, the deviceId is also captured by the callback alongside the device
     * object the callback receives. Later steps in that callback can still refer to the id string.
     */
    public void setWifiInfo(String deviceId, String ssId, String pwd, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setWifiInfo$124(ssId, pwd, deviceId, listener, qdi, device, back));
    }

    public void setPIRConfig(String deviceId, QvDevicePIRConfigInfo info, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setPIRConfig$129(info, listener, qdi, device, back));
    }

    /**
     * The deviceId is passed into the callback here as well as to checkDevice, the same pattern
     * setWifiInfo uses.
     */
    public void setNetworkConfig(String deviceId, QvNetworkConfigInfo info, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setNetworkConfig$107(info, deviceId, listener, qdi, device, back));
    }

    /**
     * Takes the same inputs as setNetworkConfig but hands them to a separate callback, so the two
     * can send different requests for identical arguments.
     */
    public void setNetworkConfigEx(String deviceId, QvNetworkConfigInfo info, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setNetworkConfigEx$109(info, deviceId, listener, qdi, device, back));
    }

    public void setNewAlarmOutConfig(String deviceId, int channelNo, int enabled, int type, String name, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setNewAlarmOutConfig$328(channelNo, enabled, type, name, listener, qdi, device, back));
    }

    public void setOnvifPwd(String deviceId, String password, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setOnvifPwd$226(password, listener, qdi, device, back));
    }

    public void setIAlarmDetailConfig(String deviceId, QvAlarmConfig config, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setIAlarmDetailConfig$195(config, listener, qdi, device, back));
    }

    public void setLockConfigInfo(String deviceId, List<QvDeviceLockInfo> list, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setLockConfigInfo$204(list, listener, qdi, device, back));
    }

    public void setVoiceInfo(String deviceId, int voiceType, int voiceLevel, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setVoiceInfo$197(voiceType, voiceLevel, listener, qdi, device, back));
    }

    public void setLightStatus(String deviceId, final int mode, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setLightStatus$161(mode, listener, qdi, device, back));
    }

    public void setSIPParamEnable(String deviceId, String channelName, boolean enable, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setSIPParamEnable$152(channelName, enable, listener, qdi, device, back));
    }

    public void setSIPParamMaster(String deviceId, String channelName, boolean master, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setSIPParamMaster$153(channelName, master, listener, qdi, device, back));
    }

    public void setSmartRelayStatus(String deviceId, String relayId, final int status, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setSmartRelayStatus$162(relayId, status, listener, qdi, device, back));
    }

    public void setF1State(String deviceId, String state, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setF1State$166(state, listener, qdi, device, back));
    }

    public void setInfraredLight(String deviceId, int mode, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setInfraredLight$172(mode, listener, qdi, device, back));
    }

    public void smartSwitchControl(String deviceId, QvDeviceSmartSwitchControl control, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$smartSwitchControl$175(control, listener, qdi, device, back));
    }

    public void setSubDeviceName(String deviceId, String alias, String name, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setSubDeviceName$184(alias, name, listener, qdi, device, back));
    }

    public void setVolumeInfo(String deviceId, QvDeviceVolumeInfo info, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setVolumeInfo$190(info, listener, qdi, device, back));
    }

    public void setPrivatePassword(String deviceId, String oldPwd, String newPwd, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setPrivatePassword$252(oldPwd, newPwd, listener, qdi, device, back));
    }

    public void setNameplate(String deviceId, String nameplate, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setNameplate$234(nameplate, listener, qdi, device, back));
    }

    public void setEnhancePtzRangeState(String deviceId, QvEnhancePtzRangeState state, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setEnhancePtzRangeState$249(state, listener, qdi, device, back));
    }

    public void setPtzTourStart(String deviceId, int tourNo, int tourType, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setPtzTourStart$280(tourNo, tourType, listener, qdi, device, back));
    }

    public void setPtzTourStop(String deviceId, int tourNo, int tourType, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setPtzTourStop$279(tourNo, tourType, listener, qdi, device, back));
    }

    public void setPushMessageInfo(String deviceId, QvAlarmQueryThirdPushInfo info, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setPushMessageInfo$288(info, listener, qdi, device, back));
    }

    public void updateOnvifDevice(String deviceId, QvOnvifDeviceInfo info, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$updateOnvifDevice$141(info, listener, qdi, device, back));
    }

    public void updateTempPwdUnlockInfo(String deviceId, List<QvDeviceUpdateTempPwdUnlockInfo> list, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$updateTempPwdUnlockInfo$138(list, listener, qdi, device, back));
    }

    /**
     * The upload reports through a LoadListener<String> instead of a SimpleLoadListener. The same
     * back object is given to checkDevice and to the callback, so a String result reaches the
     * caller through it. The callback's third argument is named q here to keep it apart from back.
     */
    public void uploadFaceUnlockFile(String deviceId, String doorPlateId, String token, QvDeviceCreateUnlockFaceInfo info,
                                     String fileName, File file, LoadListener<String> back) {
        checkDevice(deviceId,back,(qdi, device, q) ->
                _lambda$uploadFaceUnlockFile$205(doorPlateId, token, info, fileName, file, back, qdi, device, q));
    }

    /**
     * Follows the same listener pattern as uploadFaceUnlockFile. type is a boxed Integer, so a
     * caller can pass null here, which the int-typed setters cannot do.
     */
    public void uploadRingtoneFile(String deviceId, Integer type, String fileName, String doorPlateId, File file, LoadListener<String> back) {
        checkDevice(deviceId,back,(qdi, device, q) ->
                _lambda$uploadRingtoneFile$218(type, fileName, doorPlateId, file, back, qdi, device, q));
    }

    public void setIotDeviceCallConfig(String deviceId, String deviceSn, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back) -> _lambda$setIotDeviceCallConfig$330(deviceSn, listener, qdi, device, back));
    }

    public void setVsuNetworkAllConfigInfo(String deviceId, int channelNo, QvNetworkConfigurationInfo configInfo, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back)->_lambda$setVsuNetworkAllConfigInfo$359(channelNo, configInfo, listener, qdi, device, back));
    }

    /**
     * userType travels next to the content object rather than inside it, so both must agree for
     * the same request.
     */
    public void setDeviceUserInfo(String deviceId, int userType, SetUserInfoContent content, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back)->_lambda$setDeviceUserInfo$335(userType, content, listener, qdi, device, back));
    }

    public void setDeviceUserDeleteInfo(String deviceId, int userType, SetUserDeleteInfoContent content, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back)->_lambda$setDeviceUserDeleteInfo$341(userType, content, listener, qdi, device, back));
    }

    public void setVideoEncryptionInfo(String deviceId, DeviceMediaEncryptContent content, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back)->_lambda$setVideoEncryptionInfo$408(content, listener, qdi, device, back));
    }

    public void setIndicatorLedSwitch(String deviceId, String status, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back)->_lambda$setIndicatorLedSwitch$405(status, listener, qdi, device, back));
    }

    public void stopDnakeUserCard(String deviceId, DnakeDeviceUserCardContent content, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back)->_lambda$stopDnakeUserCard$415(content, listener, qdi, device, back));
    }

    public void updateDnakeUserManage(String deviceId, DnakeDeviceUserManageContent.User user, SimpleLoadListener listener) {
        checkDevice(deviceId,listener,(qdi, device, back)->_lambda$updateDnakeUserManage$411(user, listener, qdi, device, back));
    }

    public void setNetWorkMode(String deviceId, int type, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qdi, device, back)->_lambda$setNetWorkMode$431(type, listener, qdi, device, back));
    }

    public void setSystemConfigDefault(String deviceId, int type, SetSystemConfigDefaultContent.System.Config config, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qdi, device, back)->_lambda$setSystemConfigDefault$435(type, config, listener, qdi, device, back));
    }

    public void setSystemConfigFactory(String deviceId, int type, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qdi, device, back)->_lambda$setSystemConfigFactory$436(type, listener, qdi, device, back));
    }

    /**
     * The result value is passed to the callback together with the NTP entry. Both arrive as
     * given, with no check in this method.
     */
    public void setNetWorkNtpInfo(String deviceId, int result, DeviceNetworkNtpResp.Ntp ntp, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qdi, device, back)->_lambda$setNetWorkNtpInfo$437(result, ntp, listener, qdi, device, back));
    }

    public void setObjectDetection(String deviceId, DeviceObjectDetectionContent content, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qdi, device, back)->_lambda$setObjectDetection$390(content, listener, qdi, device, back));
    }

    public void setObjectDetectionCopy(String deviceId, DeviceObjectDetectionContent content, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qdi, device, back)->_lambda$setObjectDetectionCopy$391(content, listener, qdi, device, back));
    }

    public void setVideoSurveillance(String deviceId, DeviceVideoSurveillanceContent content, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qdi, device, back)->_lambda$setVideoSurveillance$393(content, listener, qdi, device, back));
    }

    public void setVideoSurveillanceCopy(String deviceId, DeviceVideoSurveillanceContent content, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qdi, device, back)->_lambda$setVideoSurveillanceCopy$394(content, listener, qdi, device, back));
    }

    public void setPreviewPlayAlarmAudio(String deviceId, int enabled, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qdi, device, back)->_lambda$setPreviewPlayAlarmAudio$321(enabled, listener, qdi, device, back));
    }

    public void setHdrConfig(String deviceId, int mode, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qdi, device, back)->_lambda$setHdrConfig$316(mode, listener, qdi, device, back));
    }

    public void setIotSoundLightConfig(String deviceId, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qdi, device, back)->_lambda$setIotSoundLightConfig$378(info, listener, qdi, device, back));
    }

    public void setDeviceWorkMode(String deviceId, DeviceWorkModeContent content, SimpleLoadListener listener) {
        checkDevice(deviceId, listener, (qdi, device, back)->_lambda$setDeviceWorkMode$401(content, listener, qdi, device, back));
    }

    //playback

    public void synchronousPlayback(QvDateTime startTime, boolean includeSubStream) {
        // The playback controls take no deviceId and no listener, and they bypass checkDevice.
        // Each one calls QvJniFunc directly and returns nothing, so a caller gets no
        // callback-based success or failure report from them.
        QvJniFunc.synchronousPlayback(startTime, includeSubStream);
    }

    public void synchronousPlaybackTaskPause() {
        QvJniFunc.synchronousPlaybackTaskPause();
    }

    public void synchronousPlaybackTaskResume() {
        QvJniFunc.synchronousPlaybackTaskResume();
    }

    public void synchronousPlaybackTaskSetSpeed(int speed) {
        // The speed is forwarded as given, with no range check or mapping in this method, unlike
        // the selector mapping in setFps.
        QvJniFunc.synchronousPlaybackTaskSetSpeed(speed);
    }

    public void synchronousPlaybackTaskSetPlayBackMode(int mode) {
        // The mode is forwarded unchanged, so the value must already be one the native layer
        // accepts.
        QvJniFunc.synchronousPlaybackTaskSetPlayBackMode(mode);
    }

    public void synchronousPlaybackTaskDelete() {
        QvJniFunc.synchronousPlaybackTaskDelete();
    }

    public void synchronousPlaybackSeekTime(QvDateTime time) {
        // Takes a QvDateTime, the same type as synchronousPlayback's start time, and forwards it
        // as is.
        QvJniFunc.synchronousPlaybackSeekTime(time);
    }

    public String sslAes256EncryptForVSU(String password,String originalStr){
        // A thin pass-through to QvJniUntil that returns its String result directly. The argument
        // order is password first, then the text to encrypt.
        return QvJniUntil.sslAes256EncryptForVSU(password,originalStr);
    }

    public String sslAes256EncryptForAuthVSU(String password, String originalStr){
        // Has the same argument order as sslAes256EncryptForVSU but calls a separate native
        // routine. The two methods are not interchangeable even for identical inputs.
        return QvJniUntil.sslAes256EncryptForAuthVSU(password,originalStr);
    }

}
