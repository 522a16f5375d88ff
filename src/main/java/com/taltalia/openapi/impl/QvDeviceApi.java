package com.taltalia.openapi.impl;

import com.taltalia.core.QvDeviceCgiCtrlCore;
import com.taltalia.core.QvDeviceCore;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.QvBaseImpl;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.publico.utils.Base64;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvweb.device.HttpDeviceJsonManager;
import com.taltalia.qvweb.device.HttpDeviceManager;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmAudioInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetAllInfo;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDevicePanTiltControlState;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;

import io.reactivex.Observable;
import java.io.IOException;
import java.util.List;

/**
 * Device-control entry points of the SDK. Most methods build an Observable from QvDeviceCore,
 * HttpDeviceManager or HttpDeviceJsonManager and hand it to doRxJavaFunction, which reports the
 * outcome to the listener. A few use doDeviceControl, which opens a CGI control core for the
 * call's duration.
 */
public class QvDeviceApi extends QvBaseImpl implements QvDeviceInterface {

    /**
     * Private, so code outside this class cannot create instances with new.
     */
    private QvDeviceApi() {}

    @Override
    public void getSystemInfo(QvDevice device, LoadListener<QvSystemInfo> listener) {
        // Goes through a CGI control core with the default userId of -1 rather than through an
        // Observable.
        doDeviceControl(device, listener, QvDeviceCgiCtrlCore::getSystemInfo);
    }

    @Override
    @Deprecated
    public void setAlarmOutConfig(QvDevice device, QvAlarmOut alarmOut, final SimpleLoadListener listener) {
        // Deprecated overload: forwards with userId -1, the same default doDeviceControl uses when
        // no user is given.
        setAlarmOutConfig(device, -1, alarmOut, listener);
    }

    @Override
    @Deprecated
    public void getAlarmOutConfig(QvDevice device, LoadListener<List<QvAlarmOut>> listener) {
        // Deprecated overload: forwards with userId -1.
        getAlarmOutConfig(device, -1, listener);
    }

    @Override
    public void getAlarmOutConfig(QvDevice device, int userId, LoadListener<List<QvAlarmOut>> listener) {
        doDeviceControl(device, userId, listener, QvDeviceCgiCtrlCore::getAlarmOutConfig);
    }

    /**
     * Builds a temporary QvDevice from the raw AP connection details, because the device is not
     * yet known to the SDK. A port of 0 means "not given" and is replaced by 443; any other value,
     * including negative ones, is used as is.
     */
    private void configWifiByAp(String ip, int port, String ssid, String ssidPassword, String userName, String password, LoadListener<QvSetWifiRetInfo> listener) {
        QvDevice device = new QvDevice();
        device.setIp(ip);
        device.setPort(port == 0 ? 443 : port);
        device.setUsername(userName);
        device.setPassword(password);
        // The password is marked as encrypted type 1 before the request is built, so the request
        // treats it that way.
        device.setTypeOfPwdEncrypted(1);
        // SSID and Wi-Fi password are sent as Base64 of their bytes in the platform default
        // charset, so non-ASCII SSIDs depend on that charset. A null ssid or ssidPassword throws
        // NullPointerException here, before any request is made.
        Observable<QvSetWifiRetInfo> queryObservable = HttpDeviceManager.getInstance().setWifiInfoEx(device, Base64.encode(ssid.getBytes()), Base64.encode(ssidPassword.getBytes()));
        doRxJavaFunction(device, listener, queryObservable);
    }

    @Override
    public void configWifiByAp(String ip, String ssid, String ssidPassword, String authCode, LoadListener<QvSetWifiRetInfo> listener) {
        // Nothing is sent directly: a device scan runs first, and the lambda handles its result
        // with the given SSID, password and authCode. The listener is only reached from that
        // lambda.
        scanDevices(result -> _lambda$configWifiByAp$1(ssidPassword, authCode, ssid, listener, result));
    }

    @Override
    public void getDeviceAbility(QvDevice device, LoadListener<DeviceSystemAudioResp> listener) {
        Observable<DeviceSystemAudioResp> queryObservable = HttpDeviceManager.getInstance().getDeviceAbility(device);

        doRxJavaFunction(device, listener, queryObservable);
    }

    @Override
    public void getCreateFingerPrintResult(QvDevice device, String beginTime, LoadListener<Integer> listener) {
        Observable<Integer> queryObservable = HttpDeviceJsonManager.getInstance().getCreateFingerPrintResult1(device, beginTime);

        doRxJavaFunction(device, listener, queryObservable);
    }

    @Override
    public QvResult<Integer> getCreateFingerPrintResult(QvDevice device, String beginTime) throws IOException {
        // Blocking counterpart of the listener overload above: returns the result directly and
        // lets IOException propagate to the caller.
        return HttpDeviceJsonManager.getInstance().getCreateFingerPrintResult(device, beginTime);
    }

    @Override
    public void getCreateRFIDResult(QvDevice device, String beginTime, LoadListener<Integer> listener) {
        Observable<Integer> queryObservable = HttpDeviceJsonManager.getInstance().getCreateRFIDResult1(device, beginTime);

        doRxJavaFunction(device, listener, queryObservable);
    }

    @Override
    public QvResult<Integer> getCreateRFIDResult(QvDevice device, String beginTime) throws IOException {
        // Blocking counterpart of the listener overload above; IOException propagates to the
        // caller.
        return HttpDeviceJsonManager.getInstance().getCreateRFIDResult(device, beginTime);
    }

    @Override
    public void setSoundLightConfig(QvDevice device, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener) {
        Observable<Integer> observable = HttpDeviceManager.getInstance().setSoundLightConfig(device, info);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getSoundLightConfig(QvDevice device, int channel, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        Observable<QvDeviceSoundLightControlInfo> observable = HttpDeviceManager.getInstance().getSoundLightConfig(device, channel);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setScreenFlipState(QvDevice device, int video, int state, SimpleLoadListener listener) {
        Observable<Integer> observable = QvDeviceCore.getInstance().setScreenFlipState(device, video, state);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getDevicePtzSpeed(QvDevice device, LoadListener<QvDevicePanTiltControlState> listener) {
        Observable<QvDevicePanTiltControlState> observable = QvDeviceCore.getInstance().getPTZState(device);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getDevicePtzSpeed(QvDevice device, int channel, LoadListener<QvDevicePanTiltControlState> listener) {
        Observable<QvDevicePanTiltControlState> observable = QvDeviceCore.getInstance().getPTZState(device, channel);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setDevicePtzSpeed(QvDevice device, int speed, SimpleLoadListener listener) {
        Observable<Integer> observable = QvDeviceCore.getInstance().setPTZSpeed(device, speed);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void modifyAuthCode(QvDevice device, String ownerPwd, String oldAuthCode, final String newAuthCode, SimpleLoadListener listener) {
        QvOpenSDK openSDK = QvOpenSDK.getInstance();
        QvDeviceAbility deviceAbility = openSDK.getDeviceAbility(device);
        // Encoding is used only when ability information exists and reports support status 24. A
        // device with no cached ability falls back to plain codes.
        boolean pwdEncrypted = deviceAbility != null && deviceAbility.getSupportStatus(24);
        // Old and new codes are encoded together or not at all, so the device always sees a
        // matching pair. The trailing newAuthCode argument is always the plain value, whatever
        // pwdEncrypted is.
        Observable<Integer> observable = QvDeviceCore.getInstance().modifyDevOuterAuthCode(device, ownerPwd,
                        pwdEncrypted ? QvEncrypt.EncodeDevicePassword(oldAuthCode) : oldAuthCode,
                        pwdEncrypted ? QvEncrypt.EncodeDevicePassword(newAuthCode) : newAuthCode, pwdEncrypted, newAuthCode)
                .map(updatedDevice -> _lambda$modifyAuthCode$3(updatedDevice));

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getAlarmVoiceFile(QvDevice device, QvAlarmVoiceInfo info, LoadListener<DeviceAlarmAudioInfoResp> listener) {
        Observable<DeviceAlarmAudioInfoResp> observable = HttpDeviceManager.getInstance().getAlarmVoiceFile(device, info);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getAlarmVoiceFile(QvDevice device, int channel, QvAlarmVoiceInfo info, LoadListener<DeviceAlarmAudioInfoResp> listener) {
        Observable<DeviceAlarmAudioInfoResp> observable = HttpDeviceManager.getInstance().getAlarmVoiceFile(device, channel, info);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setAlarmVoiceConfig(QvDevice device, QvAlarmVoiceInfo info, SimpleLoadListener listener) {
        Observable<Integer> observable = HttpDeviceManager.getInstance().setAlarmVoiceConfig(device, info);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getUpgradeVersion(QvDevice device, LoadListener<QvDeviceLatestVersionInfo> listener) {
        Observable<QvDeviceLatestVersionInfo> observable = QvDeviceCore.getInstance().getDeviceLatestVersion(device);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getUpgradeStatus(QvDevice device, LoadListener<QvDeviceUpgradeStatusInfo> listener) {
        Observable<QvDeviceUpgradeStatusInfo> observable = QvDeviceCore.getInstance().getDeviceUpgradeStatus(device);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public int getUpgradeProcess(QvDevice device) throws IOException {
        // Synchronous: blocks until the device answers and returns the progress value directly;
        // IOException propagates.
        return QvDeviceCore.getInstance().getDeviceUpgradeDirectProcess(device);
    }

    @Override
    public void setDeviceGeneralSettingInfo(QvDevice device, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener) {
        Observable<Integer> observable = QvDeviceCore.getInstance().setDeviceGeneralSettingInfo(device, info);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setTimeZone(QvDevice device, String zoneId, SimpleLoadListener listener) {
        Observable<Integer> observable = QvDeviceCore.getInstance().setTimeZone(device, zoneId);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getDeviceGeneralSettingInfo(QvDevice device, LoadListener<QvDeviceGeneralSettingInfo> listener) {
        Observable<QvDeviceGeneralSettingInfo> observable = QvDeviceCore.getInstance().getDeviceGeneralSettingInfo(device);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getDeviceGeneralSettingInfo(QvDevice device, int channel, LoadListener<QvDeviceGeneralSettingInfo> listener) {
        Observable<QvDeviceGeneralSettingInfo> observable = QvDeviceCore.getInstance().getDeviceGeneralSettingInfo(device, channel);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setVideoConfigurationInfo(QvDevice device, QvVideoConfigInfo.Channel info, SimpleLoadListener listener) {
        Observable<Integer> observable = HttpDeviceManager.getInstance().setVideoConfigInfo(device, info);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getVideoConfigurationFPSInfo(QvDevice device, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener) {
        Observable<QvChannelFpsInfo> observable = HttpDeviceManager.getInstance().getVideoConfigFpsInfo(device, content);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setAudioCodecInfo(QvDevice device, SetAudioCodecInfoContent content, SimpleLoadListener listener) {
        Observable<Integer> observable = HttpDeviceManager.getInstance().setAudioCodecInfo(device, content);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getAlarmChannel(QvDevice device, LoadListener<QvAlarmChannelInfo> listener) {
        Observable<QvAlarmChannelInfo> observable = QvDeviceCore.getInstance().getAlarmChannel(device);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getAlarmChannel(QvDevice device, int channel, LoadListener<QvAlarmChannelInfo> listener) {
        Observable<QvAlarmChannelInfo> observable = QvDeviceCore.getInstance().getAlarmChannel(device, channel);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setDeviceFillLightModeState(QvDevice device, DeviceFillLightModeRequest request, SimpleLoadListener listener) {
        Observable<Integer> observable = HttpDeviceManager.getInstance().setDeviceFillLightModeState(device, request);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getStorageInfo(QvDevice device, LoadListener<QvDeviceStorageInfo> listener) {
        Observable<QvDeviceStorageInfo> observable = HttpDeviceManager.getInstance().getStorageInfo(device);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getSystemAudioAbility(QvDevice device, LoadListener<Integer> listener) {
        Observable<Integer> observable = HttpDeviceManager.getInstance().getSystemAudioAbility(device);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setDeviceVsuRecordConfigInfo(QvDevice device, List<QvDeviceRecordConfigInfo> infoList, SimpleLoadListener listener) {
        Observable<Integer> observable = QvDeviceCore.getInstance().setDeviceVsuRecordConfigInfo(device, infoList);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getAlarmConfig(QvDevice device, int funCode, int channel, LoadListener<QvAlarmConfig> listener) {
        Observable<QvAlarmConfig> observable = HttpDeviceJsonManager.getInstance().getAlarmConfig(device, funCode, channel);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getAlarmConfig(QvDevice device, int funCode, LoadListener<QvAlarmConfig> listener) {
        Observable<QvAlarmConfig> observable = HttpDeviceJsonManager.getInstance().getAlarmConfig(device, funCode);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getDeviceAlarmEventList(QvDevice device, LoadListener<List<QvAlarmEvent>> listener) {
        Observable<List<QvAlarmEvent>> observable = QvDeviceCore.getInstance().getDeviceAlarmEventList(device);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getDeviceAlarmEventList(QvDevice device, int channel, LoadListener<List<QvAlarmEvent>> listener) {
        Observable<List<QvAlarmEvent>> observable = QvDeviceCore.getInstance().getDeviceAlarmEventList(device, channel);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setAlarmMotionDetectionV(QvDevice device, QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener) {
        Observable<Integer> observable = QvDeviceCore.getInstance().setAlarmMotionDetectionV(device, info);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setAlarmInputInfo(QvDevice device, QvAlarmInputInfo info, SimpleLoadListener listener) {
        Observable<Integer> observable = HttpDeviceManager.getInstance().setAlarmInputConfigInfo(device, info);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setVideoLostOrVideoShelterInfo(QvDevice device, int mode, QvAlarmVideoLostInfo info, SimpleLoadListener listener) {
        Observable<Integer> observable = HttpDeviceManager.getInstance().setVideoLostOrVideoShelterConfigInfo(device, mode, info);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setPTZPreset(QvDevice device, String name, SimpleLoadListener listener) {
        Observable<Integer> observable = QvDeviceCore.getInstance().setPTZPresetPosition(device, name);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void addPTZPreset(QvDevice device, String name, LoadListener<String> listener) {
        // The preset name is Base64-encoded from default-charset bytes before sending; a null name
        // throws NullPointerException.
        Observable<String> observable = HttpDeviceManager.getInstance().setPTZPresetEx(device, Base64.encode(name.getBytes()));

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void addPTZPreset(QvDevice device, String name, int id, LoadListener<String> listener) {
        // Same encoding as the overload above, with an explicit preset id added.
        Observable<String> observable = HttpDeviceManager.getInstance().setPTZPresetEx(device, Base64.encode(name.getBytes()), id);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void updatePTZPreset(QvDevice device, int id, String name, int num, SimpleLoadListener listener) {
        // The name is Base64-encoded the same way as in addPTZPreset before the update is sent.
        Observable<Integer> observable = QvDeviceCore.getInstance().updatePTZPreset(device, id, Base64.encode(name.getBytes()), num);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void deletePTZPreset(QvDevice device, List<String> nameList, SimpleLoadListener listener) {
        // Names in nameList are passed as given, without Base64 encoding.
        Observable<Integer> observable = QvDeviceCore.getInstance().deletePTZPreset(device, nameList);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void deletePTZPreset(QvDevice device, List<String> nameList, int num, SimpleLoadListener listener) {
        Observable<Integer> observable = QvDeviceCore.getInstance().deletePTZPreset(device, nameList, num);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getSmartLightInfo(QvDevice device, int smartLightIndex, LoadListener<QvDeviceSmartLightInfo> listener) {
        Observable<QvDeviceSmartLightInfo> observable = QvDeviceCore.getInstance().getSmartLightInfo(device, smartLightIndex);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void setSmartLightInfo(QvDevice device, String smartLightUDID, int smartLightMode, int lightBrightness
            , long duration, SimpleLoadListener listener) {
        Observable<Integer> observable = QvDeviceCore.getInstance().setSmartLightInfo(device, smartLightUDID, smartLightMode
                , lightBrightness, duration);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getSmartLightInfo(QvDevice device, LoadListener<List<QvSmartLightInfo>> listener) {
        Observable<List<QvSmartLightInfo>> observable = HttpDeviceJsonManager.getInstance().getSmartLightInfo(device);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getPTZPreset(QvDevice device, LoadListener<List<QvPTZPresetInfo>> listener) {
        // The listener is not given the Observable's result directly; _lambda$getPTZPreset$7
        // receives it first and then reports to the listener.
        doRxJavaFunction(device, result -> _lambda$getPTZPreset$7(listener, result),
                QvDeviceCore.getInstance().getPTZPreset(device));
    }

    @Override
    public void getPTZPresetAllInfo(QvDevice device, LoadListener<GetPTZPresetAllInfo> listener) {
        // As in getPTZPreset, the raw result passes through a lambda before reaching the listener.
        doRxJavaFunction(device, result -> _lambda$getPTZPresetAllInfo$9(listener, result),
                QvDeviceCore.getInstance().getPTZPresetAllInfo(device));
    }

    @Override
    public void getRecordSearch(QvDevice device, long beginTime, int videoChannel, int recordSource, int streamId, LoadListener<String> listener) {
        // Runs inside a CGI control core with userId -1; the lambda issues the search on that core
        // with the given arguments.
        doDeviceControl(device, listener, (core, loadListener) ->
                _lambda$getRecordSearch$15(device, beginTime, videoChannel, recordSource, streamId, core, loadListener));
    }

    @Override
    public void getRecordSearch(QvDevice device, String date, int videoChannel, String beginTime, String endTime, LoadListener<String> listener) {
        Observable<String> observable = QvDeviceCore.getInstance().getRecordSearch(device, date, videoChannel, beginTime, endTime);

        doRxJavaFunction(device, listener, observable);
    }

    @Override
    public void getAlarmEventList(QvDevice device, int userId, LoadListener<List<QvAlarmEvent>> listener) {
        // Defaults flag to true.
        getAlarmEventList(device, userId, true, listener);
    }

    @Override
    public void getAlarmEventList(QvDevice device, int userId, boolean flag, LoadListener<List<QvAlarmEvent>> listener) {
        // Unlike getDeviceAlarmEventList, this opens a CGI control core for the given userId and
        // queries through it.
        doDeviceControl(device, userId, listener, (core, loadListener) ->
                _lambda$getAlarmEventList$23(userId, flag, core, loadListener));
    }

    @Override
    public void setVSUAlarmProgram(QvDevice device, List<QvDeviceVSUAlarmProgramInfo> infoList, int switchStatus, SimpleLoadListener listener) {
        Observable<Integer> observable = QvDeviceCore.getInstance().setVSUAlarmProgram(device, infoList, switchStatus);

        doRxJavaFunction(device, listener, observable);
    }

    /**
     * * 获取VSU网络配置
     */
    @Override
    public void getVsuNetworkConfig(QvDevice device, String info, LoadListener<List<QvNetworkConfigInfo>> listener) {
        // The raw network-config result passes through _lambda$getVsuNetworkConfig$11 before
        // reaching the listener.
        doRxJavaFunction(device, result -> _lambda$getVsuNetworkConfig$11(listener, result),
                QvDeviceCore.getInstance().getDeviceVsuNetworkConfig(device, info));
    }

    @Override
    public void setNetworkConfiguration(QvDevice device, int userId, QvNetworkConfigInfo networkConfigInfo, SimpleLoadListener listener) {
        // The new settings are applied to a copy of the device
        QvDevice remoteDevice = device.getNewInstance();
        // Every network field is taken from networkConfigInfo, including null values, except the
        // dual-network-card string below.
        remoteDevice.setName(networkConfigInfo.getName());
        remoteDevice.setDhcp(networkConfigInfo.isDhcp());
        remoteDevice.setIpAddress(networkConfigInfo.getIpaddress());
        remoteDevice.setMac(networkConfigInfo.getMac());
        remoteDevice.setSubmask(networkConfigInfo.getSubMask());
        remoteDevice.setGateway(networkConfigInfo.getGateway());
        remoteDevice.setDns(networkConfigInfo.getDns());
        remoteDevice.setSecondarydns(networkConfigInfo.getSecondarydns());
        remoteDevice.setNetWorkRTSPPort(networkConfigInfo.getNetWorkRTSPPort());
        remoteDevice.setNetWorkHttpPort(networkConfigInfo.getNetWorkHttpPort());
        remoteDevice.setNetWorkHttpsPort(networkConfigInfo.getNetWorkHttpsPort());
        // A null dual-network-card string leaves that field of the copy untouched instead of
        // clearing it.
        if (networkConfigInfo.getDualNetworkCardStr() != null) {
            remoteDevice.setDualNetworkCardStr(networkConfigInfo.getDualNetworkCardStr());
        }
        // The CGI scheme comes from the original device, not from networkConfigInfo, so the
        // request uses the same scheme as before.
        remoteDevice.setCgiScheme(device.getCgiScheme());

        Observable<Integer> observable = QvDeviceCore.getInstance().setDeviceNetworkConfiguration(remoteDevice, userId);
        // The copy, not the caller's device, is passed here and sent with the request. The
        // caller's QvDevice keeps its old settings whether or not the change succeeds.
        doRxJavaFunction(remoteDevice, listener, observable);
    }

    /**
     * Callback for typed CGI control calls: receives the opened core and the listener to report
     * through.
     */
    interface DeviceControlCallBack<T> {
        void onControl(QvDeviceCgiCtrlCore core, LoadListener<T> listener);
    }

    /**
     * The core is built for this device and userId. If createCgiCtrl returns non-zero, the core is
     * deleted first, the listener then gets that error code, and the callback never runs.
     */
    private void doDeviceControl(QvDevice device, int userId, SimpleLoadListener listener, SimpleDeviceControlCallBack callBack) {
        QvDeviceCgiCtrlCore core = new QvDeviceCgiCtrlCore(device, userId);
        int errorCode = core.createCgiCtrl();
        if (errorCode != 0) {
            core.deleteDeviceCtrlCore();
            listener.onResult(errorCode);
            return;
        }
        // The callback never receives the caller's listener directly. It gets a wrapper that holds
        // this core and forwards the result code through _lambda$doDeviceControl$38.
        callBack.onControl(core, code -> _lambda$doDeviceControl$38(core, listener, code));
    }

    /**
     * Callback for CGI control calls that report only a result code.
     */
    interface SimpleDeviceControlCallBack {
        void onControl(QvDeviceCgiCtrlCore core, SimpleLoadListener listener);
    }

    /**
     * Convenience overload that uses userId -1.
     */
    private void doDeviceControl(QvDevice device, SimpleLoadListener listener, SimpleDeviceControlCallBack callBack) {
        doDeviceControl(device, -1, listener, callBack);
    }

    /**
     * The device argument is not used; only the listener and Observable are forwarded.
     * Integer-result calls are routed here.
     */
    private void doRxJavaFunction(QvDevice device, SimpleLoadListener listener, Observable<Integer> callBack) {
        doRxJavaFunction(listener, callBack);
    }

    /**
     * Generic variant: the device argument is likewise not used, and the Observable's value of
     * type T is delivered to the listener.
     */
    private <T> void doRxJavaFunction(QvDevice device, LoadListener<T> listener, Observable<T> callBack) {
        doRxJavaFunction(listener, callBack);
    }
}
