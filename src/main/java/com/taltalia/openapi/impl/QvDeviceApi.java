/*
 * Implements the device interface as a singleton-style facade that turns calls into device
 * requests and routes outcomes back to listeners. Most methods build an RxJava Observable from
 * QvDeviceCore, HttpDeviceManager or HttpDeviceJsonManager, then pass it with the listener to the
 * inherited doRxJavaFunction. A few use doDeviceControl, which creates a QvDeviceCgiCtrlCore, lets
 * a callback drive it and releases it when the callback reports. Private handlers sit between some
 * requests and their callers to rename error codes, decode Base64 preset names or turn devices
 * into network-config records. Several calls encode passwords with QvEncrypt when the device
 * ability reports support status 24.
 */
package com.taltalia.openapi.impl;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.taltalia.core.QvDeviceCgiCtrlCore;
import com.taltalia.core.QvDeviceCore;
import com.taltalia.openapi.QvOpenComHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.QvBaseImpl;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.publico.utils.Base64;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.HttpDeviceJsonManager;
import com.taltalia.qvweb.device.HttpDeviceManager;
import com.taltalia.qvweb.device.bean.json.request.DeviceAiEventContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceBroadCastInfoContentRequest;
import com.taltalia.qvweb.device.bean.json.request.DeviceDisarmSwitchContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceLightImmunityContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceMediaEncryptContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceObjectDetectionContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceVideoSurveillanceContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceWorkModeContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceDeleteUserContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserCardContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserPicContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserQrCodeContent;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.json.request.SetAudioConfigContent;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceBroadCastPriorityContent;
import com.taltalia.qvweb.device.bean.json.request.SetLightImmunityContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastListContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastPriorityContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceChannelStateContentResp;
import com.taltalia.qvweb.device.bean.json.respond.DeviceDisarmSwitchResp;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNightVisionContent;
import com.taltalia.qvweb.device.bean.json.respond.DevicePrivacyModeContent;
import com.taltalia.qvweb.device.bean.json.respond.DnakeDeviceUserManageContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmChannelContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAudioConfigContent;
import com.taltalia.qvweb.device.bean.json.respond.GetLightImmunityContent;
import com.taltalia.qvweb.device.bean.json.respond.HdrConfig;
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaIntrusionInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvweb.device.bean.requset.GetSearchSmartContent;
import com.taltalia.qvweb.device.bean.requset.SetAddUserInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetDDNSInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkAccessControlInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkHttpsInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkCloudContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkSipContent;
import com.taltalia.qvweb.device.bean.requset.SetSystemConfigDefaultContent;
import com.taltalia.qvweb.device.bean.requset.SetUserAuthInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserDeleteInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserInfoContent;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmAudioInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAudioCodecInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceDDNSInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkAccessControlInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkCloud;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkEmailInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkHttpsInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkMqttInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkNtpResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkSipInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaIntrusionInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartPlanInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserAuthInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserGroupInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetAutoRebootResp;
import com.taltalia.qvweb.device.bean.respond.GetChannelManagementResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceAlarmAbilityByCgiResp;
import com.taltalia.qvweb.device.bean.respond.GetIndicatorledLightResp;
import com.taltalia.qvweb.device.bean.respond.GetIpDeviceHeaderResp;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetAllInfo;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetResp;
import com.taltalia.qvweb.device.bean.respond.GetSearchSmartResp;
import com.taltalia.qvweb.device.entity.FpsRangeInfo;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvAlarmStatusInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCallTimeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateProxCardUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockFaceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFingerPrintListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceHardwareInfo;
import com.taltalia.qvweb.device.entity.QvDeviceIndicatorLedInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomLightName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomName;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDevicePanTiltControlState;
import com.taltalia.qvweb.device.entity.QvDeviceProxCardUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSIPParamListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchControl;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTruenScheduleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpdateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import com.taltalia.qvweb.device.entity.QvGetDTMFInfoContentInfo;
import com.taltalia.qvweb.device.entity.QvGetDeviceTipSoundContentInfo;
import com.taltalia.qvweb.device.entity.QvGetNameplateFilterInfo;
import com.taltalia.qvweb.device.entity.QvNetworkConfigurationInfo;
import com.taltalia.qvweb.device.entity.QvOnvifDeviceInfo;
import com.taltalia.qvweb.device.entity.QvPrivatePasswordInfo;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvUploadRingtoneListInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import com.taltalia.qvweb.publico.utils.SpUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Holds no instance fields, so the object returned by getInstance() keeps no per-device state
 * between calls, and every method receives the QvDevice it works on. The two-argument
 * doRxJavaFunction that the private wrappers call is not declared in this class and is inherited
 * from QvBaseImpl, which also sets the threading and error handling seen by listeners.
 */
public class QvDeviceApi extends QvBaseImpl implements QvDeviceInterface {

    /**
     * Protected rather than public, so code outside this package that is not a subclass obtains
     * the object through getInstance(), whose holder class creates it.
     */
    protected QvDeviceApi() {}

    @Override
    public void getSystemInfo(QvDevice device, LoadListener<QvSystemInfo> listener) {
        // Runs through the three-argument doDeviceControl, so the CGI core is built with -1 as its
        // int argument. The method reference fits DeviceControlCallBack because core.getSystemInfo
        // receives the wrapped listener, which frees the core before the caller's listener
        // receives the QvSystemInfo result.
        doDeviceControl(device, listener, QvDeviceCgiCtrlCore::getSystemInfo);
    }

    /**
     * Deprecated form that forwards to the timeOut overload with -1; that value becomes the int
     * argument of the QvDeviceCgiCtrlCore created for the call.
     */
    @Override
    @Deprecated
    public void setAlarmOutConfig(QvDevice device, QvAlarmOut alarmOut, final SimpleLoadListener listener) {
        setAlarmOutConfig(device, -1, alarmOut, listener);
    }

    /**
     * Deprecated form that passes -1 as userId, so the control core is built the same way the
     * no-id doDeviceControl overloads build it.
     */
    @Override
    @Deprecated
    public void getAlarmOutConfig(QvDevice device, LoadListener<List<QvAlarmOut>> listener) {
        getAlarmOutConfig(device, -1, listener);
    }

    /**
     * userId goes only to the QvDeviceCgiCtrlCore constructor. The core's getAlarmOutConfig
     * receives just the wrapped listener, which releases the core and then reports the list of
     * QvAlarmOut entries.
     */
    @Override
    public void getAlarmOutConfig(QvDevice device, int userId, LoadListener<List<QvAlarmOut>> listener) {
        doDeviceControl(device, userId, listener, QvDeviceCgiCtrlCore::getAlarmOutConfig);
    }

    /**
     * Sends Wi-Fi credentials to a device known only by address. A blank QvDevice gets the ip as
     * both ip and umid, plus the given account, so no saved device or prior lookup is needed. The
     * public configWifiByAp, the scan-result handler and the app-account fallback all end here,
     * each with its own address, port and account.
     */
    private void configWifiByAp(String ip, int port, String ssid, String ssidPassword, String userName, String password, LoadListener<QvSetWifiRetInfo> listener) {
        QvDevice device = new QvDevice();
        device.setIp(ip);
        device.setUmid(ip);
        // A port of 0 is treated as unset and replaced by 443. For example, port 0 gives CGI port
        // 443, while 8080 stays 8080.
        device.setCgiPort(port == 0 ? 443 : port);
        device.setUsername(userName);
        device.setPassword(password);
        device.setTypeOfPwdEncrypted(1);
        // SSID and password are Base64-encoded from String.getBytes(), which uses the platform
        // default charset (UTF-8 on Android), so non-ASCII network names are sent as UTF-8 bytes.
        // A null ssid or ssidPassword throws here, before any request starts.
        Observable<QvSetWifiRetInfo> queryObservable = HttpDeviceManager.getInstance().setWifiInfoEx(device, Base64.encode(ssid.getBytes()), Base64.encode(ssidPassword.getBytes()));
        doRxJavaFunction(device, listener, queryObservable);
    }

    /**
     * Scans the LAN first and lets onConfigWifiByApScanResult choose the target and account from
     * what is found. The authCode is the value that, once encoded, serves as the app account's
     * password. A failed scan arrives as an empty list, so it follows the same path as finding no
     * device.
     */
    @Override
    public void configWifiByAp(String ip, String ssid, String ssidPassword, String authCode, LoadListener<QvSetWifiRetInfo> listener) {
        scanDevices(result -> onConfigWifiByApScanResult(ssid, ssidPassword, authCode, listener, result));
    }

    @Override
    public void getDeviceAbility(QvDevice device, LoadListener<DeviceSystemAudioResp> listener) {
        Observable<DeviceSystemAudioResp> queryObservable = HttpDeviceManager.getInstance().getDeviceAbility(device);

        doRxJavaFunction(device, listener, queryObservable);
    }

    @Override
    public void getCreateFingerPrintResult(QvDevice device, String beginTime, LoadListener<Integer> listener) {
        // Listener form of the fingerprint-enrollment check: the Observable comes from
        // getCreateFingerPrintResult1, and its Integer reaches the listener through
        // doRxJavaFunction.
        Observable<Integer> queryObservable = HttpDeviceJsonManager.getInstance().getCreateFingerPrintResult1(device, beginTime);

        doRxJavaFunction(device, listener, queryObservable);
    }

    /**
     * Direct form: runs the request on the calling thread and returns the QvResult itself. I/O
     * failures surface as IOException rather than through a listener.
     */
    @Override
    public QvResult<Integer> getCreateFingerPrintResult(QvDevice device, String beginTime) throws IOException {
        return HttpDeviceJsonManager.getInstance().getCreateFingerPrintResult(device, beginTime);
    }

    @Override
    public void getCreateRFIDResult(QvDevice device, String beginTime, LoadListener<Integer> listener) {
        // Listener form of the RFID-enrollment check, built from getCreateRFIDResult1. It mirrors
        // the fingerprint pair above.
        Observable<Integer> queryObservable = HttpDeviceJsonManager.getInstance().getCreateRFIDResult1(device, beginTime);

        doRxJavaFunction(device, listener, queryObservable);
    }

    /**
     * Direct form of the RFID check: returns the QvResult on the calling thread and throws
     * IOException instead of calling a listener.
     */
    @Override
    public QvResult<Integer> getCreateRFIDResult(QvDevice device, String beginTime) throws IOException {
        return HttpDeviceJsonManager.getInstance().getCreateRFIDResult(device, beginTime);
    }

    /**
     * Set-style calls like this one pass an Observable<Integer>, which selects the
     * SimpleLoadListener overload of doRxJavaFunction, so the listener receives the device's
     * integer result code and no payload.
     */
    @Override
    public void setSoundLightConfig(QvDevice device, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener) {
        Observable<Integer> observable = HttpDeviceManager.getInstance().setSoundLightConfig(device, info);

        doRxJavaFunction(device, listener, observable);
    }

    /**
     * Reads the sound-and-light settings of one channel. The overload further down adds a times
     * value that is forwarded unchanged to HttpDeviceManager.
     */
    @Override
    public void getSoundLightConfig(QvDevice device, int channel, LoadListener<QvDeviceSoundLightControlInfo> listener) {
        Observable<QvDeviceSoundLightControlInfo> observable = HttpDeviceManager.getInstance().getSoundLightConfig(device, channel);

        doRxJavaFunction(device, listener, observable);
    }

    /**
     * Screen flip goes through QvDeviceCore with both the video index and the state. The
     * two-argument overload further down sends a single int named timeOut instead.
     */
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

    /**
     * The speed is forwarded as given, with no range check here. The channel overload of
     * setDevicePtzSpeed passes the channel before the speed.
     */
    @Override
    public void setDevicePtzSpeed(QvDevice device, int speed, SimpleLoadListener listener) {
        Observable<Integer> observable = QvDeviceCore.getInstance().setPTZSpeed(device, speed);

        doRxJavaFunction(device, listener, observable);
    }

    /**
     * Changes the device's outer auth code. The old and new codes are encoded with
     * QvEncrypt.EncodeDevicePassword only when support status 24 is reported, and the plain new
     * code is passed as well, next to the encoded flag. toModifyAuthCodeSuccess maps the emitted
     * QvDevice to 0, so a successful emission reaches the SimpleLoadListener as code 0.
     */
    @Override
    public void modifyAuthCode(QvDevice device, String ownerPwd, String oldAuthCode, final String newAuthCode, SimpleLoadListener listener) {
        QvOpenSDK openSDK = QvOpenSDK.getInstance();
        // A device with no cached ability gives null here and is treated as not supporting
        // encoding, so its codes are sent as given.
        QvDeviceAbility deviceAbility = openSDK.getDeviceAbility(device);
        boolean pwdEncrypted = deviceAbility != null && deviceAbility.getSupportStatus(24);
        Observable<Integer> observable = QvDeviceCore.getInstance().modifyDevOuterAuthCode(device, ownerPwd,
                        pwdEncrypted ? QvEncrypt.EncodeDevicePassword(oldAuthCode) : oldAuthCode,
                        pwdEncrypted ? QvEncrypt.EncodeDevicePassword(newAuthCode) : newAuthCode, pwdEncrypted, newAuthCode)
                .map(updatedDevice -> toModifyAuthCodeSuccess(updatedDevice));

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

    /**
     * Direct progress read: returns the int from getDeviceUpgradeDirectProcess on the calling
     * thread and throws IOException on failure, unlike the listener overloads of getUpgradeProcess
     * further down.
     */
    @Override
    public int getUpgradeProcess(QvDevice device) throws IOException {
        return QvDeviceCore.getInstance().getDeviceUpgradeDirectProcess(device);
    }

    @Override
    public void setDeviceGeneralSettingInfo(QvDevice device, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener) {
        Observable<Integer> observable = QvDeviceCore.getInstance().setDeviceGeneralSettingInfo(device, info);

        doRxJavaFunction(device, listener, observable);
    }

    /**
     * zoneId is passed unchanged. The three-argument setTimeZone further down sends a full name
     * and a short name instead of one id.
     */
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

    /**
     * Writes the settings of a single QvVideoConfigInfo.Channel, whereas getVideoConfigurationInfo
     * returns a whole QvVideoConfigInfo. A write therefore carries one channel's object, not the
     * full structure that was read.
     */
    @Override
    public void setVideoConfigurationInfo(QvDevice device, QvVideoConfigInfo.Channel info, SimpleLoadListener listener) {
        Observable<Integer> observable = HttpDeviceManager.getInstance().setVideoConfigInfo(device, info);

        doRxJavaFunction(device, listener, observable);
    }

    /**
     * The request content selects which channel's frame-rate data comes back. The timeOut overload
     * further down puts a timeout before the same content.
     */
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

    /**
     * Sends a whole list of record configs in one request. setDeviceRecordConfigInfo further down
     * sends a single QvDeviceRecordConfigInfo.
     */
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

    /**
     * mode decides whether the video-lost or the video-shelter settings are written, and the same
     * QvAlarmVideoLostInfo type carries both. getVideoLostOrVideoShelterInfo reads them back by
     * alarm type.
     */
    @Override
    public void setVideoLostOrVideoShelterInfo(QvDevice device, int mode, QvAlarmVideoLostInfo info, SimpleLoadListener listener) {
        Observable<Integer> observable = HttpDeviceManager.getInstance().setVideoLostOrVideoShelterConfigInfo(device, mode, info);

        doRxJavaFunction(device, listener, observable);
    }

    /**
     * Unlike addPTZPreset and updatePTZPreset, this sends the name as given, without Base64
     * encoding.
     */
    @Override
    public void setPTZPreset(QvDevice device, String name, SimpleLoadListener listener) {
        Observable<Integer> observable = QvDeviceCore.getInstance().setPTZPresetPosition(device, name);

        doRxJavaFunction(device, listener, observable);
    }

    /**
     * The preset name is Base64-encoded before sending, and onPTZPresetResult decodes the names
     * read back, so a name round-trips through the device in encoded form. The Observable emits a
     * String rather than a code, so the LoadListener overload carries it.
     */
    @Override
    public void addPTZPreset(QvDevice device, String name, LoadListener<String> listener) {
        Observable<String> observable = HttpDeviceManager.getInstance().setPTZPresetEx(device, Base64.encode(name.getBytes()));

        doRxJavaFunction(device, listener, observable);
    }

    /**
     * Same as the name-only addPTZPreset, except that the caller's preset id is also sent after
     * the encoded name.
     */
    @Override
    public void addPTZPreset(QvDevice device, String name, int id, LoadListener<String> listener) {
        Observable<String> observable = HttpDeviceManager.getInstance().setPTZPresetEx(device, Base64.encode(name.getBytes()), id);

        doRxJavaFunction(device, listener, observable);
    }

    /**
     * The name is Base64-encoded here as well, matching addPTZPreset; id and num are forwarded
     * unchanged.
     */
    @Override
    public void updatePTZPreset(QvDevice device, int id, String name, int num, SimpleLoadListener listener) {
        Observable<Integer> observable = QvDeviceCore.getInstance().updatePTZPreset(device, id, Base64.encode(name.getBytes()), num);

        doRxJavaFunction(device, listener, observable);
    }

    /**
     * Names in the list go out unencoded, unlike addPTZPreset and updatePTZPreset, which encode
     * names before sending.
     */
    @Override
    public void deletePTZPreset(QvDevice device, List<String> nameList, SimpleLoadListener listener) {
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

    /**
     * The no-index form returns a list of QvSmartLightInfo through HttpDeviceJsonManager, while
     * the index form returns one QvDeviceSmartLightInfo through QvDeviceCore.
     */
    @Override
    public void getSmartLightInfo(QvDevice device, LoadListener<List<QvSmartLightInfo>> listener) {
        Observable<List<QvSmartLightInfo>> observable = HttpDeviceJsonManager.getInstance().getSmartLightInfo(device);

        doRxJavaFunction(device, listener, observable);
    }

    /**
     * Preset names come back Base64-encoded, and onPTZPresetResult turns each raw preset into a
     * QvPTZPresetInfo with a decoded name before the listener sees the list.
     */
    @Override
    public void getPTZPreset(QvDevice device, LoadListener<List<QvPTZPresetInfo>> listener) {
        // The listener is not given the Observable's result directly; onPTZPresetResult
        // receives it first and then reports to the listener.
        doRxJavaFunction(device, result -> onPTZPresetResult(listener, result),
                QvDeviceCore.getInstance().getPTZPreset(device));
    }

    /**
     * onPTZPresetAllInfoResult decodes the preset names inside the returned GetPTZPresetAllInfo in
     * place and then passes that same object on.
     */
    @Override
    public void getPTZPresetAllInfo(QvDevice device, LoadListener<GetPTZPresetAllInfo> listener) {
        doRxJavaFunction(device, result -> onPTZPresetAllInfoResult(listener, result),
                QvDeviceCore.getInstance().getPTZPresetAllInfo(device));
    }

    /**
     * Runs on a QvDeviceCgiCtrlCore built with -1. requestRecordSearch takes the record type from
     * the device ability, so the caller controls only time, channel, source and stream.
     */
    @Override
    public void getRecordSearch(QvDevice device, long beginTime, int videoChannel, int recordSource, int streamId, LoadListener<String> listener) {
        doDeviceControl(device, listener, (core, loadListener) ->
                requestRecordSearch(device, beginTime, videoChannel, recordSource, streamId, core, loadListener));
    }

    /**
     * The date and time strings go straight to QvDeviceCore, without the CGI control core that the
     * long-time overload uses.
     */
    @Override
    public void getRecordSearch(QvDevice device, String date, int videoChannel, String beginTime, String endTime, LoadListener<String> listener) {
        Observable<String> observable = QvDeviceCore.getInstance().getRecordSearch(device, date, videoChannel, beginTime, endTime);

        doRxJavaFunction(device, listener, observable);
    }

    /**
     * Defaults the flag to true.
     */
    @Override
    public void getAlarmEventList(QvDevice device, int userId, LoadListener<List<QvAlarmEvent>> listener) {
        getAlarmEventList(device, userId, true, listener);
    }

    /**
     * userId is used twice: as the QvDeviceCgiCtrlCore constructor argument, and as the channel
     * that requestAlarmEventList passes to core.getAlarmEventList. For example, userId 2 builds
     * the core with 2 and asks for channel 2's list with the given flag.
     */
    @Override
    public void getAlarmEventList(QvDevice device, int userId, boolean flag, LoadListener<List<QvAlarmEvent>> listener) {
        doDeviceControl(device, userId, listener, (core, loadListener) ->
                requestAlarmEventList(userId, flag, core, loadListener));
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
        // The raw network-config result passes through onVsuNetworkConfigResult before
        // reaching the listener.
        doRxJavaFunction(device, result -> onVsuNetworkConfigResult(listener, result),
                QvDeviceCore.getInstance().getDeviceVsuNetworkConfig(device, info));
    }

    /**
     * Network settings are read from networkConfigInfo through its name, isDhcp, getIpaddress,
     * getMac, getSubMask, getGateway, both DNS getters and the three port getters. The listener
     * gets the outcome of the request made on the copy, and the caller's device keeps its old
     * values.
     */
    @Override
    public void setNetworkConfiguration(QvDevice device, int userId, QvNetworkConfigInfo networkConfigInfo, SimpleLoadListener listener) {
        // The new settings are applied to a copy of the device
        QvDevice remoteDevice = device.getNewInstance();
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
        // A null dual-network-card string keeps the value the copy already had instead of clearing
        // it.
        if (networkConfigInfo.getDualNetworkCardStr() != null) {
            remoteDevice.setDualNetworkCardStr(networkConfigInfo.getDualNetworkCardStr());
        }
        // The copy's CGI scheme is set from the original device, so the request uses the same
        // scheme the device was reached with.
        remoteDevice.setCgiScheme(device.getCgiScheme());

        // userId is forwarded as the second argument of setDeviceNetworkConfiguration.
        Observable<Integer> observable = QvDeviceCore.getInstance().setDeviceNetworkConfiguration(remoteDevice, userId);
        doRxJavaFunction(remoteDevice, listener, observable);
    }

    /**
     * Callback for control-core work with a typed result. The listener it receives is the wrapper
     * built in doDeviceControl, not the caller's, so reporting through it releases the core.
     */
    interface DeviceControlCallBack<T> {
        void onControl(QvDeviceCgiCtrlCore core, LoadListener<T> listener);
    }

    /**
     * Creates one QvDeviceCgiCtrlCore per call from the device and the int argument, which callers
     * supply as a user id, a channel or a timeout, depending on the method. If createCgiCtrl
     * returns non-zero, the core is deleted, that code goes straight to the listener, and the
     * callback never runs. A callback that never reports leaves the core undeleted.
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
        // this core and forwards the result code through onSimpleDeviceControlResult.
        callBack.onControl(core, code -> onSimpleDeviceControlResult(core, listener, code));
    }

    /**
     * Callback for control-core work that ends in a plain integer result code, such as reboot, LED
     * state or preset changes.
     */
    interface SimpleDeviceControlCallBack {
        void onControl(QvDeviceCgiCtrlCore core, SimpleLoadListener listener);
    }

    /**
     * Uses -1 as the core's int argument.
     */
    private void doDeviceControl(QvDevice device, SimpleLoadListener listener, SimpleDeviceControlCallBack callBack) {
        doDeviceControl(device, -1, listener, callBack);
    }

    /**
     * Adapts this class's device-first call shape to the inherited two-argument doRxJavaFunction.
     * This overload is chosen for an Observable<Integer> paired with a SimpleLoadListener.
     */
    private void doRxJavaFunction(QvDevice device, SimpleLoadListener listener, Observable<Integer> callBack) {
        doRxJavaFunction(listener, callBack);
    }

    /**
     * Generic counterpart for typed results, chosen when the listener is a LoadListener<T> and the
     * Observable emits T.
     */
    private <T> void doRxJavaFunction(QvDevice device, LoadListener<T> listener, Observable<T> callBack) {
        doRxJavaFunction(listener, callBack);
    }


	/**
	 * Returns the single instance created by SingletonHolder.
	 */
	public static QvDeviceApi getInstance(){
		return SingletonHolder.instance;
	}

    /**
     * Holder idiom: the JVM initializes this nested class, and so creates the instance, the first
     * time getInstance() reads it. Class-initialization locking does the job of explicit
     * synchronization.
     */
    private static class SingletonHolder {
        private static final QvDeviceApi instance = new QvDeviceApi();
    }

	/**
	 * times is forwarded unchanged to the HttpDeviceManager overload, and the result type matches
	 * the two-argument form.
	 */
	@Override
	public void getSoundLightConfig(QvDevice device, int channel, int times, LoadListener<QvDeviceSoundLightControlInfo> listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getSoundLightConfig(device, channel, times));
	}

	/**
	 * Here the channel becomes the QvDeviceCgiCtrlCore constructor argument, in place of the -1
	 * that the channel-less getSystemInfo uses.
	 */
	@Override
	public void getSystemInfo(QvDevice device, int channel, LoadListener<QvSystemInfo> listener) {
		doDeviceControl(device, channel, listener, QvDeviceCgiCtrlCore::getSystemInfo);
	}

	@Override
	public void getUpgradeProcess(QvDevice device, LoadListener<Integer> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceUpgradeProcess(device));
	}

	@Override
	public void getUpgradeStatus(QvDevice device, int index, LoadListener<QvDeviceUpgradeStatusInfo> callBack) {
		doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().getDeviceUpgradeStatus(device, index));
	}

	@Override
	public void getUpgradeVersion(QvDevice device, int index, LoadListener<QvDeviceLatestVersionInfo> callBack) {
		doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().getDeviceLatestVersion(device, index));
	}

	@Override
	public void getVideoConfigurationFPSInfo(QvDevice device, int timeOut, QvChannelFpsInfo.Content channelInfo, LoadListener<QvChannelFpsInfo> listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getVideoConfigFpsInfo(device, timeOut, channelInfo));
	}

	@Override
	public void setAlarmInputInfo(QvDevice device, int timeOut, QvAlarmInputInfo alarmInputInfo, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setAlarmInputConfigInfo(device, timeOut, alarmInputInfo));
	}

	@Override
	public void setAlarmMotionDetectionV(QvDevice device, int timeOut, QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setAlarmMotionDetectionV(device, timeOut, info));
	}

	/**
	 * The timeOut goes to the QvDeviceCgiCtrlCore constructor, and requestSetAlarmOutConfig then
	 * has the core write the QvAlarmOut. The deprecated overload reaches here with -1.
	 */
	@Override
	public void setAlarmOutConfig(QvDevice device, int timeOut, QvAlarmOut info, SimpleLoadListener listener) {
		doDeviceControl(device, timeOut, listener, (core,l) -> requestSetAlarmOutConfig(info, core, l));
	}

	@Override
	public void setAlarmVoiceConfig(QvDevice device, int timeOut, QvAlarmVoiceInfo info, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setAlarmVoiceConfig(device, timeOut, info));
	}

	@Override
	public void setAudioCodecInfo(QvDevice device, int timeOut, SetAudioCodecInfoContent audioCodecInfo, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setAudioCodecInfo(device, timeOut, audioCodecInfo));
	}

	@Override
	public void setDeviceFillLightModeState(QvDevice device, int timeOut, DeviceFillLightModeRequest request, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setDeviceFillLightModeState(device, timeOut, request));
	}

	/**
	 * The channel comes before the speed, matching QvDeviceCore.setPTZSpeed(device, channel,
	 * speed).
	 */
	@Override
	public void setDevicePtzSpeed(QvDevice device, int channel, int speed, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setPTZSpeed(device, channel, speed));
	}

	/**
	 * Channel form of setPTZPreset; the name is again sent without Base64 encoding.
	 */
	@Override
	public void setPTZPreset(QvDevice device, String name, int channel, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setPTZPresetPosition(device, name, channel));
	}

	/**
	 * Takes a single int named timeOut and no separate flip state, unlike the three-argument
	 * setScreenFlipState.
	 */
	@Override
	public void setScreenFlipState(QvDevice device, int timeOut, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setScreenFlipState(device, timeOut));
	}

	@Override
	public void setSmartLightInfo(QvDevice device, List<QvSmartLightInfo> smartLightInfo, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().setSmartLightInfo(device, smartLightInfo));
	}

	@Override
	public void setSoundLightConfig(QvDevice device, int timeOut, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setSoundLightConfig(device, timeOut, info));
	}

	/**
	 * tzName and tzShort are passed as given, in that order; the single-id setTimeZone sends one
	 * zone id instead.
	 */
	@Override
	public void setTimeZone(QvDevice device, String tzName, String tzShort, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setTimeZone(device, tzName, tzShort));
	}

	@Override
	public void setVSUAlarmProgram(QvDevice device, int channel, List<QvDeviceVSUAlarmProgramInfo> list, int timeOut, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setVSUAlarmProgram(device, channel, list, timeOut));
	}

	@Override
	public void setVideoLostOrVideoShelterInfo(QvDevice device, int timeOut, int mode, QvAlarmVideoLostInfo info, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setVideoLostOrVideoShelterConfigInfo(device, timeOut, mode, info));
	}

	/**
	 * The name is Base64-encoded as in the other updatePTZPreset, and channel, preset number and
	 * timeout follow it in that order.
	 */
	@Override
	public void updatePTZPreset(QvDevice device, int channel, String name, int preset, int timeOut, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().updatePTZPreset(device, channel, Base64.encode(name.getBytes()), preset, timeOut));
	}

	@Override
	public void getDeviceAbility(QvDevice device, int timeOut, LoadListener<DeviceSystemAudioResp> listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getDeviceAbility(device, timeOut));
	}

	@Override
	public void getStorageInfo(QvDevice device, int timeOut, LoadListener<QvDeviceStorageInfo> listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getStorageInfo(device, timeOut));
	}

	@Override
	public void getSystemAudioAbility(QvDevice device, int timeOut, LoadListener<Integer> listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getSystemAudioAbility(device, timeOut));
	}

	@Override
	public void getUpgradeProcess(QvDevice device, int timeOut, LoadListener<Integer> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceUpgradeProcess(device, timeOut));
	}

	@Override
	public void setDeviceGeneralSettingInfo(QvDevice device, int timeOut, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setDeviceGeneralSettingInfo(device, timeOut, info));
	}

	@Override
	public void setDeviceVsuRecordConfigInfo(QvDevice device, int timeOut, List<QvDeviceRecordConfigInfo> deviceRecordConfigInfoList, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setDeviceVsuRecordConfigInfo(device, timeOut, deviceRecordConfigInfoList));
	}

	@Override
	public void setVideoConfigurationInfo(QvDevice device, int timeOut, QvVideoConfigInfo.Channel channel, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setVideoConfigInfo(device, timeOut, channel));
	}

	/**
	 * Timeout form of getPTZPreset. onPTZPresetWithTimeoutResult does the same conversion and name
	 * decoding as onPTZPresetResult.
	 */
	@Override
	public void getPTZPreset(QvDevice device, int timeOut, LoadListener<List<QvPTZPresetInfo>> listener) {
		doRxJavaFunction(device, r -> onPTZPresetWithTimeoutResult(listener, r), QvDeviceCore.getInstance().getPTZPreset(device, timeOut));
	}

	/**
	 * Timeout form of getPTZPresetAllInfo. Names are decoded in place by
	 * onPTZPresetAllInfoWithTimeoutResult before the object reaches the listener.
	 */
	@Override
	public void getPTZPresetAllInfo(QvDevice device, int timeOut, LoadListener<GetPTZPresetAllInfo> listener) {
		doRxJavaFunction(device, r -> onPTZPresetAllInfoWithTimeoutResult(listener, r), QvDeviceCore.getInstance().getPTZPresetAllInfo(device, timeOut));
	}

	/**
	 * productId and timeOut are forwarded to getDeviceVsuNetworkConfig, and the device list is
	 * converted by onVsuNetworkConfigWithTimeoutResult.
	 */
	@Override
	public void getVsuNetworkConfig(QvDevice device, String productId, int timeOut, LoadListener<List<QvNetworkConfigInfo>> listener) {
		doRxJavaFunction(device, r->onVsuNetworkConfigWithTimeoutResult(listener, r)
				, QvDeviceCore.getInstance().getDeviceVsuNetworkConfig(device, productId, timeOut));
	}

	/**
	 * Generic control path that uses -1 as the core's int argument.
	 */
	private <T> void doDeviceControl(QvDevice device, LoadListener<T> listener, DeviceControlCallBack<T> callBack) {
		doDeviceControl(device, -1, listener, callBack);
	}

	/**
	 * Typed twin of the SimpleLoadListener doDeviceControl. A failed createCgiCtrl deletes the
	 * controller and reports a QvResult carrying only the error code. Otherwise the callback gets
	 * a listener that frees the controller before passing the QvResult on.
	 */
	private <T> void doDeviceControl(QvDevice device, int timeOut, LoadListener<T> listener, DeviceControlCallBack<T> callBack) {
		QvDeviceCgiCtrlCore controller = new QvDeviceCgiCtrlCore(device, timeOut);
		int errorCode = controller.createCgiCtrl();
		if (errorCode != 0) {
			controller.deleteDeviceCtrlCore();
			listener.onResult(new QvResult<>(errorCode));
			return;
		}
		callBack.onControl(controller, response -> onDeviceControlResult(controller, listener, response));
	}

	/**
	 * DDNS form of modifyAuthCode. The same status-24 encoding rule applies, useDdns is passed
	 * last, and toModifyAuthCodeDdnsSuccess turns the emitted device into 0 for the
	 * SimpleLoadListener.
	 */
	@Override
	public void modifyAuthCode(QvDevice device, String oldUserName, String oldUserPassword,
							   String newUserPassword, boolean useDdns, SimpleLoadListener listener) {
		QvDeviceAbility ability = QvOpenSDK.getInstance().getDeviceAbility(device);
		// ability 24: the device expects encoded passwords
		boolean isSupport = ability != null && ability.getSupportStatus(24);
		doRxJavaFunction(device, listener
				, QvDeviceCore.getInstance().modifyDevOuterAuthCode(device, oldUserName,
						isSupport ? QvEncrypt.EncodeDevicePassword(oldUserPassword) : oldUserPassword,
						isSupport ? QvEncrypt.EncodeDevicePassword(newUserPassword) : newUserPassword,
						isSupport, newUserPassword, useDdns).map(result -> toModifyAuthCodeDdnsSuccess(result)));
	}

	/**
	 * Timeout form of modifyAuthCode, with the same status-24 rule; toModifyAuthCodeTimeoutSuccess
	 * maps the emitted device to 0.
	 */
	@Override
	public void modifyAuthCode(QvDevice device, String oldUserName, String oldUserPassword,
							   String newUserPassword, int timeOut, SimpleLoadListener listener) {
		QvDeviceAbility ability = QvOpenSDK.getInstance().getDeviceAbility(device);
		// ability 24: the device expects encoded passwords
		boolean isSupport = ability != null && ability.getSupportStatus(24);
		doRxJavaFunction(device, listener
				, QvDeviceCore.getInstance().modifyDevOuterAuthCode(device, oldUserName,
						isSupport ? QvEncrypt.EncodeDevicePassword(oldUserPassword) : oldUserPassword,
						isSupport ? QvEncrypt.EncodeDevicePassword(newUserPassword) : newUserPassword,
						isSupport, newUserPassword, timeOut).map(result -> toModifyAuthCodeTimeoutSuccess(result)));
	}

	/**
	 * Unlike the userId overload, this writes the new settings straight onto the caller's device
	 * object, so that object keeps them after the call whatever the request's outcome. timeOut and
	 * index are passed to setDeviceNetworkConfiguration after the device.
	 */
	@Override
	public void setNetworkConfiguration(QvDevice device, int timeOut, int index, QvNetworkConfigInfo configInfo, SimpleLoadListener listener) {
		device.setName(configInfo.getName());
		device.setDhcp(configInfo.isDhcp());
		device.setIpAddress(configInfo.getIpaddress());
		device.setMac(configInfo.getMac());
		device.setSubmask(configInfo.getSubMask());
		device.setGateway(configInfo.getGateway());
		device.setDns(configInfo.getDns());
		device.setSecondarydns(configInfo.getSecondarydns());
		device.setNetWorkRTSPPort(configInfo.getNetWorkRTSPPort());
		device.setNetWorkHttpPort(configInfo.getNetWorkHttpPort());
		device.setNetWorkHttpsPort(configInfo.getNetWorkHttpsPort());
		// A null dual-network-card string leaves the device's current value in place.
		if (configInfo.getDualNetworkCardStr() != null){
			device.setDualNetworkCardStr(configInfo.getDualNetworkCardStr());
		}
		device.setCgiScheme(device.getCgiScheme());
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setDeviceNetworkConfiguration(device, timeOut, index));
	}

	/**
	 * Random-key form of modifyAuthCode. randomKey and timeOut follow the plain new password, and
	 * toModifyAuthCodeRandomKeySuccess maps the emitted device to 0.
	 */
	@Override
	public void modifyAuthCode(QvDevice device, String oldUserName, String oldUserPassword,
							   String newUserPassword, String randomKey, int timeOut, SimpleLoadListener listener) {
		QvDeviceAbility ability = QvOpenSDK.getInstance().getDeviceAbility(device);
		// ability 24: the device expects encoded passwords
		boolean isSupport = ability != null && ability.getSupportStatus(24);
		doRxJavaFunction(device, listener
				, QvDeviceCore.getInstance().modifyDevOuterAuthCode(device, oldUserName,
						isSupport ? QvEncrypt.EncodeDevicePassword(oldUserPassword) : oldUserPassword,
						isSupport ? QvEncrypt.EncodeDevicePassword(newUserPassword) : newUserPassword,
						isSupport, newUserPassword, randomKey, timeOut).map(result -> toModifyAuthCodeRandomKeySuccess(result)));
	}

	/**
	 * For Observables that emit QvResult wrappers rather than bare values: delegates to
	 * QvOpenComHelper.doRxJavaFunctionByQvResult, which takes only the listener and the
	 * observable.
	 */
	private <T> void doRxJavaFunctionByQvResult(QvDevice device, LoadListener<T> listener, Observable<QvResult<T>> observable) {
		QvOpenComHelper.doRxJavaFunctionByQvResult(listener, observable);
	}

	/**
	 * A successful result passes through untouched. Failure code -9 is replaced by a new QvResult
	 * with -10045, and -10 by one with -10047, both without payload. Any other failure reaches the
	 * listener unchanged.
	 */
	private static void onAddOnvifDeviceResult(LoadListener listener, QvResult result) {
		if (result.retSuccess()) {
			listener.onResult(result);
			return;
		}
		switch (result.getCode()) {
			case -9:
				listener.onResult(new QvResult<>(-10045));
				break;
			case -10:
				listener.onResult(new QvResult<>(-10047));
				break;
			default:
				listener.onResult(result);
				break;
		}
	}

	/**
	 * Adds a preset on the given channel through the control core. The listener here is the
	 * doDeviceControl wrapper, so the core is freed once the device answers.
	 */
	private static void requestAddPreset(int channel, int preset, QvDeviceCgiCtrlCore core, SimpleLoadListener listener) {
		core.addPreset(channel, preset, listener);
	}

	// falls back to the default account at the device's AP address
	private void onConfigWifiWithAppAccountResult(LoadListener listener, String ssid, String wifiPassword, QvResult result) {
		// A successful app-account attempt is reported as it stands; only a failure leads to the
		// retry below.
		if (result.retSuccess()) {
			listener.onResult(result);
			return;
		}
		// This second attempt reports straight to the listener, so it is the last one, and a
		// second failure is what the caller sees.
		configWifiByAp(SDKConfig.DEVICE_AP_IP, SDKConfig.DEVICE_AP_PORT, ssid, wifiPassword, "admin", "admin", listener);
	}

	/**
	 * Chooses where and how to send the Wi-Fi credentials, based on the scan result. With no
	 * device found, it targets the AP address from SDKConfig with the app account and the encoded
	 * auth code, and falls back to the default account on failure. Otherwise it uses the first
	 * device found at that device's own address and port, with the app account when
	 * getPasswordSHA256() is 1 and the default account for any other value.
	 */
	private void onConfigWifiByApScanResult(String ssid, String wifiPassword, String devicePassword, LoadListener listener, QvResult result) {
		// scanDevices passes a list on both its success and its error path, so this cast and size
		// check always see a list.
		List devices = (List) result.getResult();
		if (devices.size() == 0) {
			configWifiByAp(SDKConfig.DEVICE_AP_IP, SDKConfig.DEVICE_AP_PORT, ssid, wifiPassword, "adminapp2", QvEncrypt.EncodeDevicePassword(devicePassword),
					response -> onConfigWifiWithAppAccountResult(listener, ssid, wifiPassword, response));
		} else {
			// Only the first device in scan order is configured.
			QvDevice device = (QvDevice) devices.get(0);
			if (device.getPasswordSHA256() == 1) {
				configWifiByAp(device.getIp(), device.getPort(), ssid, wifiPassword, "adminapp2",
						QvEncrypt.EncodeDevicePassword(devicePassword), listener);
				// The scanned device object is updated with the app account and encoded password
				// after the request has been started. The request itself uses the separate
				// QvDevice built inside the private configWifiByAp.
				device.setUsername("adminapp2");
				device.setPassword(QvEncrypt.EncodeDevicePassword(devicePassword));
			} else {
				configWifiByAp(device.getIp(), device.getPort(), ssid, wifiPassword, "admin", "admin", listener);
			}
		}
	}

	/**
	 * Replaces code -2 with -10047 on the same QvResult, keeping its payload, and then reports it;
	 * every other code passes through.
	 */
	private static void onCreateFingerPrintResult(LoadListener listener, QvResult result) {
		if (result.getCode() == -2) {
			result.setCode(-10047);
		}
		listener.onResult(result);
	}

	/**
	 * Same mapping as onCreateFingerPrintResult: -2 becomes -10047 in place and the payload is
	 * kept.
	 */
	private static void onCreateRFIDResult(LoadListener listener, QvResult result) {
		if (result.getCode() == -2) {
			result.setCode(-10047);
		}
		listener.onResult(result);
	}

	/**
	 * Maps -2 to -10047 and -3 to -10048. All other codes, including 0, pass through unchanged.
	 */
	private static void onCreateSIPParamInfoResult(SimpleLoadListener listener, int code) {
		if (code == -2) {
			listener.onResult(-10047);
		} else if (code == -3) {
			listener.onResult(-10048);
		} else {
			listener.onResult(code);
		}
	}

	/**
	 * Deletes a preset through the control core. Like requestAddPreset, it reports via the wrapper
	 * that frees the core.
	 */
	private static void requestDeletePreset(int channel, int preset, QvDeviceCgiCtrlCore core, SimpleLoadListener listener) {
		core.deletePreset(channel, preset, listener);
	}

	/**
	 * Rewrites five failure codes in place before reporting: -7 to -10041, -6 to -10040, -5 to
	 * -10039, -4 to -10029 and -3 to -10028. Success and any other code pass through with the
	 * payload intact.
	 */
	private static void onDeviceHoldOpenUnlockResult(LoadListener listener, QvResult result) {
		switch (result.getCode()) {
			case -7:
				result.setCode(-10041);
				break;
			case -6:
				result.setCode(-10040);
				break;
			case -5:
				result.setCode(-10039);
				break;
			case -4:
				result.setCode(-10029);
				break;
			case -3:
				result.setCode(-10028);
				break;
			default:
				break;
		}
		listener.onResult(result);
	}

	/**
	 * Forwards the LED flag to the core, and the wrapped listener frees the core after the device
	 * replies.
	 */
	private static void requestDeviceSetLedState(boolean state, QvDeviceCgiCtrlCore core, SimpleLoadListener listener) {
		core.deviceSetLedState(state, listener);
	}

	/**
	 * Completion step for SimpleLoadListener control calls. The core is deleted first, so it is
	 * already released when the caller's listener runs.
	 */
	private static void onSimpleDeviceControlResult(QvDeviceCgiCtrlCore core, SimpleLoadListener listener, int code) {
		core.deleteDeviceCtrlCore();
		listener.onResult(code);
	}

	/**
	 * Completion step for typed control calls: deletes the core, then forwards the QvResult, code
	 * and payload unchanged.
	 */
	private static void onDeviceControlResult(QvDeviceCgiCtrlCore core, LoadListener listener, QvResult result) {
		core.deleteDeviceCtrlCore();
		listener.onResult(result);
	}

	/**
	 * Asks the core for one channel's alarm event list; getAlarmEventList supplies its userId here
	 * as the channel.
	 */
	private static void requestAlarmEventList(int channel, boolean state, QvDeviceCgiCtrlCore core, LoadListener listener) {
		core.getAlarmEventList(channel, state, listener);
	}


    // Maps the CGI alarm ability flags to the supported alarm event types
    private static void onAlarmEventListByCgiResult(LoadListener listener, QvResult result) {
        // A failed request is reported as a fresh QvResult that holds only its code.
        if (!result.retSuccess()){
            listener.onResult(new QvResult(result.getCode()));
            return;
        }

        // A missing response or body becomes code -1 instead of throwing.
        if (result.getResult() == null || ((GetDeviceAlarmAbilityByCgiResp)result.getResult()).getBody() == null) {
            listener.onResult(new QvResult<>(-1));
            return;
        }
        // A non-zero error inside the body is reported as the result code, even though the
        // transport succeeded.
        if (((GetDeviceAlarmAbilityByCgiResp) result.getResult()).getBody().getError() != 0) {
            listener.onResult(new QvResult<>(((GetDeviceAlarmAbilityByCgiResp) result.getResult()).getBody().getError()));
            return;
        }
        // getContent() is read without a null check, so a body that passed the checks above must
        // carry content.
        GetDeviceAlarmAbilityByCgiResp.Ability ability = ((GetDeviceAlarmAbilityByCgiResp) result.getResult()).getBody().getContent().getAbility();
        List<QvAlarmEvent> eventList = new ArrayList<>();
        if (ability != null) {
            if (ability.getMotionDetection() == 1) {
                eventList.add(new QvAlarmEvent(0, true));
            }
            if (ability.getVideoLost() == 1) {
                eventList.add(new QvAlarmEvent(1, true));
            }
            if (ability.getVideoShelter() == 1) {
                eventList.add(new QvAlarmEvent(2, true));
            }
            if (ability.getCrossLine() == 1) {
                eventList.add(new QvAlarmEvent(3, true));
            }
            if (ability.getAreaIntrusion() == 1) {
                eventList.add(new QvAlarmEvent(4, true));
            }
            if (ability.getAreaIn() == 1) {
                eventList.add(new QvAlarmEvent(5, true));
            }
            if (ability.getAreaOut() == 1) {
                eventList.add(new QvAlarmEvent(6, true));
            }
            if (ability.getAreaMove() == 1) {
                eventList.add(new QvAlarmEvent(7, true));
            }
            if (ability.getAreaLeft() == 1) {
                eventList.add(new QvAlarmEvent(8, true));
            }
            if (ability.getAreaLose() == 1) {
                eventList.add(new QvAlarmEvent(9, true));
            }

            if (ability.getFaceDetect() == 1) {
                eventList.add(new QvAlarmEvent(10, true));
            }

            // Ids 115 to 119 come right after id 10 in the list, ahead of 13, 12 and 11.
            if (ability.getSmoke_fire_detect() == 1) {
                eventList.add(new QvAlarmEvent(115, true));
            }

            if (ability.getFire_detect() == 1) {
                eventList.add(new QvAlarmEvent(116, true));
            }

            if (ability.getSmoke_detect() == 1) {
                eventList.add(new QvAlarmEvent(117, true));
            }

            if (ability.getTemp_detect() == 1) {
                eventList.add(new QvAlarmEvent(118, true));
            }

            if (ability.getTemp_compare() == 1) {
                eventList.add(new QvAlarmEvent(119, true));
            }

            // These three are added in descending id order: 13, then 12, then 11.
            if (ability.getAreaWander() == 1) {
                eventList.add(new QvAlarmEvent(13, true));
            }
            if (ability.getAreaPark() == 1) {
                eventList.add(new QvAlarmEvent(12, true));
            }
            if (ability.getAreaCrowd() == 1) {
                eventList.add(new QvAlarmEvent(11, true));
            }
            if (ability.getDefocus() == 1) {
                eventList.add(new QvAlarmEvent(14, true));
            }
            if (ability.getSuddenSceneChange() == 1) {
                eventList.add(new QvAlarmEvent(15, true));
            }
            if (ability.getAudioException() == 1) {
                eventList.add(new QvAlarmEvent(16, true));
            }
            if (ability.getAudio_up() == 1) {
                eventList.add(new QvAlarmEvent(17, true));
            }
            if (ability.getAudio_down() == 1) {
                eventList.add(new QvAlarmEvent(18, true));
            }

            if (ability.getPedsDetection() == 1) {
                eventList.add(new QvAlarmEvent(19, true));
            }
            if (ability.getVehcDetection() == 1) {
                eventList.add(new QvAlarmEvent(20, true));
            }
            if (ability.getLpr_detection() == 1) {
                eventList.add(new QvAlarmEvent(21, true));
            }


            if (ability.getSmdPeds() == 1) {
                eventList.add(new QvAlarmEvent(22, true));
            }

            if (ability.getSmdVehc() == 1) {
                eventList.add(new QvAlarmEvent(23, true));
            }


            if (ability.getPpCrossLinePeds() == 1) {
                eventList.add(new QvAlarmEvent(24, true));
            }
            if (ability.getPpCrossLineVehc() == 1) {
                eventList.add(new QvAlarmEvent(25, true));
            }
            if (ability.getPpAreaIntrusionPeds() == 1) {
                eventList.add(new QvAlarmEvent(26, true));
            }
            if (ability.getPpAreaIntrusionVehc() == 1) {
                eventList.add(new QvAlarmEvent(27, true));
            }
            if (ability.getPpAreaInPeds() == 1) {
                eventList.add(new QvAlarmEvent(28, true));
            }
            if (ability.getPpAreaInVehc() == 1) {
                eventList.add(new QvAlarmEvent(29, true));
            }
            if (ability.getPpAreaOutPeds() == 1) {
                eventList.add(new QvAlarmEvent(30, true));
            }
            if (ability.getPpAreaOutVehc() == 1) {
                eventList.add(new QvAlarmEvent(31, true));
            }

            if (ability.getAppeventnetabort() == 1) {
                eventList.add(new QvAlarmEvent(35, true));
            }
            if (ability.getIp_conflict() == 1) {
                eventList.add(new QvAlarmEvent(36, true));
            }

            if (ability.getSmdBike() == 1) {
                eventList.add(new QvAlarmEvent(38, true));
            }
            if (ability.getPpcrossline_bike() == 1) {
                eventList.add(new QvAlarmEvent(39, true));
            }
            if (ability.getPpareaintrusion_bike() == 1) {
                eventList.add(new QvAlarmEvent(40, true));
            }
            if (ability.getPpareain_bike() == 1) {
                eventList.add(new QvAlarmEvent(41, true));
            }
            if (ability.getPpareaout_bike() == 1) {
                eventList.add(new QvAlarmEvent(42, true));
            }
            if (ability.getPeoplecounting() == 1) {
                eventList.add(new QvAlarmEvent(43, true));
            }

            if (ability.getLine_cross_count() == 1) {
                eventList.add(new QvAlarmEvent(44, true));
            }
            if (ability.getArea_crowd_ex() == 1) {
                eventList.add(new QvAlarmEvent(45, true));
            }

            if (ability.getIpc_alarm_input() == 1) {
                eventList.add(new QvAlarmEvent(50, true));
            }
            if (ability.getLpr_general() == 1) {
                eventList.add(new QvAlarmEvent(90, true));
            }
            if (ability.getLpr_blocklist() == 1) {
                eventList.add(new QvAlarmEvent(91, true));
            }
            if (ability.getLpr_allowlist() == 1) {
                eventList.add(new QvAlarmEvent(92, true));
            }
            if (ability.getLpr_suc_rec() == 1) {
                eventList.add(new QvAlarmEvent(93, true));
            }
            if (ability.getLpr_str_plate() == 1) {
                eventList.add(new QvAlarmEvent(94, true));
            }
            if (ability.getSensor() == 1) {
                eventList.add(new QvAlarmEvent(51, true));
            }
            // This one flag adds two ids, 46 and 47.
            if (ability.getAudiodetection() == 1) {
                eventList.add(new QvAlarmEvent(46, true));
                eventList.add(new QvAlarmEvent(47, true));
            }
            // This flag alone adds fifteen consecutive ids, 95 through 109.
            if (ability.getIsTrueN() == 1) {
                eventList.add(new QvAlarmEvent(95, true));
                eventList.add(new QvAlarmEvent(96, true));
                eventList.add(new QvAlarmEvent(97, true));
                eventList.add(new QvAlarmEvent(98, true));
                eventList.add(new QvAlarmEvent(99, true));
                eventList.add(new QvAlarmEvent(100, true));
                eventList.add(new QvAlarmEvent(101, true));
                eventList.add(new QvAlarmEvent(102, true));
                eventList.add(new QvAlarmEvent(103, true));
                eventList.add(new QvAlarmEvent(104, true));
                eventList.add(new QvAlarmEvent(105, true));
                eventList.add(new QvAlarmEvent(106, true));
                eventList.add(new QvAlarmEvent(107, true));
                eventList.add(new QvAlarmEvent(108, true));
                eventList.add(new QvAlarmEvent(109, true));
            }
            if (ability.getSMART() == 1) {
                eventList.add(new QvAlarmEvent(37, true));
            }

            if (ability.getNoRecordable() == 1) {
                eventList.add(new QvAlarmEvent(33, true));
            }

            if (ability.getHardDiskError() == 1) {
                eventList.add(new QvAlarmEvent(34, true));
            }

            if (ability.getNo_space() == 1) {
                eventList.add(new QvAlarmEvent(32, true));
            }

            if (ability.getLow_power() == 1) {
                eventList.add(new QvAlarmEvent(48, true));
            }
            if (ability.getPower_off() == 1) {
                eventList.add(new QvAlarmEvent(110, true));
            }
        }
        // The list is sent inside a successful QvResult, even when it is empty.
        listener.onResult(new QvResult<List<QvAlarmEvent>>(eventList));
    }

    /**
     * Second step of getChannelNum for devices whose isHsDevice() is false. If the all-info
     * request succeeded with a non-empty device ability string, that string is stored on the
     * device through setTransparentBasedata. The listener then receives the original
     * channel-number result, so a failed all-info request does not change what the caller sees.
     */
    private static void onChannelNumDeviceAllInfoResult(QvDevice device, LoadListener listener, QvResult result, QvResult result1) {
        if (result1.retSuccess()
                && !TextUtils.isEmpty(((QvDeviceAllInfo)result1.getResult()).getDevAbility())) {
            LogUtil.i("set qv protocol ability");
            device.setTransparentBasedata(((QvDeviceAllInfo)result1.getResult()).getDevAbility());
        }
        listener.onResult(result);
    }

    /**
     * A failed channel count is reported at once. A successful one goes straight to the listener
     * when isHsDevice() is true. Otherwise an all-info request runs first, so the device's ability
     * data is refreshed before the count is reported.
     */
    private void onChannelNumResult(QvDevice device, LoadListener listener1, QvResult result) {
        if (result.retSuccess()) {
            if (device.isHsDevice()) {
                listener1.onResult(result);
            } else {
                // getDeviceAllInfo runs through doRxJavaFunction, not through the control core, so
                // this step does not need the core.
                getDeviceAllInfo(device, result1 -> onChannelNumDeviceAllInfoResult(device, listener1, result, result1));
            }
        } else {
            listener1.onResult(result);
        }
    }

    /**
     * listener1 is the doDeviceControl wrapper, so the core stays alive through the channel-number
     * request and any follow-up all-info request. It is freed only when onChannelNumResult finally
     * reports.
     */
    private void requestChannelNum(QvDevice device, QvDeviceCgiCtrlCore core, LoadListener listener1) {
        core.getChannelNum(result -> onChannelNumResult(device, listener1, result));
    }

    /**
     * Reads one channel's type. getChannelType passes the same channel both to the core
     * constructor and here.
     */
    private static void requestChannelType(int channel, QvDeviceCgiCtrlCore core, LoadListener listener) {
        core.getChannelType(channel, listener);
    }

    /**
     * Converts the single QvDevice from getDeviceNetworkConfig into a QvNetworkConfigInfo. Both
     * field sets are filled, DHCPMode and Dhcp from isDhcp() and Ip and Ipaddress from getIp() and
     * getIpAddress(), so the fields read by setNetworkConfig and those read by setNetworkConfigEx
     * are all set. A failure is passed on with its code only.
     */
    private static void onNetworkConfigResult(LoadListener listener, QvResult result) {
        if (!result.retSuccess()){
            listener.onResult(new QvResult(result.getCode()));
            return;
        }
        QvNetworkConfigInfo info = new QvNetworkConfigInfo();
        QvDevice result1 = (QvDevice) result.getResult();
        info.setDHCPMode(result1.isDhcp());
        info.setIp(result1.getIp());
        info.setGateway(result1.getGateway());
        info.setSubMask(result1.getSubmask());
        info.setName(result1.getName());
        info.setDhcp(result1.isDhcp());
        info.setIpaddress(result1.getIpAddress());
        info.setMac(result1.getMac());
        info.setDns(result1.getDns());
        info.setSecondarydns(result1.getSecondarydns());

        info.setNetWorkRTSPPort(result1.getNetWorkRTSPPort());
        info.setNetWorkHttpPort(result1.getNetWorkHttpPort());
        info.setNetWorkHttpsPort(result1.getNetWorkHttpsPort());

        listener.onResult(new QvResult(info));
    }

    /**
     * Turns each GetPTZPresetResp.Preset into a QvPTZPresetInfo holding its id and Base64-decoded
     * name. A non-zero code is reported alone, without a list. The cast requires the Observable to
     * emit a list of presets.
     */
    private static void onPTZPresetResult(LoadListener listener, QvResult result) {
        if (result.getCode() != 0){
            listener.onResult(new QvResult(result.getCode()));
            return;
        }
        List<QvPTZPresetInfo> infoList = new ArrayList<>();
        List<GetPTZPresetResp.Preset> originals = (List<GetPTZPresetResp.Preset>) result.getResult();
        for (GetPTZPresetResp.Preset original : originals){
            QvPTZPresetInfo info = new QvPTZPresetInfo();
            info.setId(original.getPresetId());
            // A name that fails to decode is logged and left unset, but the preset is still added,
            // so no id is dropped because of a bad name. Decoding uses the default charset,
            // matching the getBytes() used when names are encoded.
            try {
                info.setName(new String(Base64.decode(original.getPresetName())));
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
            infoList.add(info);
        }
        listener.onResult(new QvResult(infoList));
    }

    /**
     * Same conversion as onPTZPresetResult, used by the timeout overload of getPTZPreset.
     */
    private static void onPTZPresetWithTimeoutResult(LoadListener listener, QvResult result) {
        if (result.getCode() != 0){
            listener.onResult(new QvResult(result.getCode()));
            return;
        }
        List<QvPTZPresetInfo> infoList = new ArrayList<>();
        List<GetPTZPresetResp.Preset> originals = (List<GetPTZPresetResp.Preset>) result.getResult();
        for (GetPTZPresetResp.Preset original : originals){
            QvPTZPresetInfo info = new QvPTZPresetInfo();
            info.setId(original.getPresetId());
            try {
                info.setName(new String(Base64.decode(original.getPresetName())));
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
            infoList.add(info);
        }
        listener.onResult(new QvResult(infoList));
    }

    /**
     * Timeout twin of onPTZPresetAllInfoResult, with the same in-place name decoding.
     */
    private static void onPTZPresetAllInfoWithTimeoutResult(LoadListener listener, QvResult result) {
        if (result.getCode() != 0){
            listener.onResult(new QvResult(result.getCode()));
            return;
        }
        GetPTZPresetAllInfo info = (GetPTZPresetAllInfo) result.getResult();
        // Names are decoded in place on the received object, and a name that fails to decode keeps
        // its encoded form.
        for (QvPTZPresetInfo presetInfo : info.getPresetList()){
            try {
                presetInfo.setName(new String(Base64.decode(presetInfo.getName())));
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        }

        listener.onResult(new QvResult(info));
    }

    /**
     * Decodes each preset name of the GetPTZPresetAllInfo in place and reports that same object. A
     * non-zero code is reported without payload.
     */
    private static void onPTZPresetAllInfoResult(LoadListener listener, QvResult result) {
        if (result.getCode() != 0){
            listener.onResult(new QvResult(result.getCode()));
            return;
        }
        GetPTZPresetAllInfo info = (GetPTZPresetAllInfo) result.getResult();
        for (QvPTZPresetInfo presetInfo : info.getPresetList()){
            try {
                presetInfo.setName(new String(Base64.decode(presetInfo.getName())));
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        }

        listener.onResult(new QvResult(info));
    }

    /**
     * device.getQvDeviceAbility() is dereferenced directly, so the device must carry its ability
     * object before getRecordSearch is called. For example, support status 40 true gives record
     * type 1, and false gives 0.
     */
    private static void requestRecordSearch(QvDevice device, long beginTime, int videoChannel, int recordSource, int streamId,
                                            QvDeviceCgiCtrlCore core, LoadListener listener) {
        // The record type is taken from the device ability's support status for 40, not from the
        // caller. The streamId argument is passed separately.
        int recordType = device.getQvDeviceAbility().getSupportStatus(40) ? 1 : 0;
        core.getRecordSearch(beginTime, videoChannel, recordType, recordSource, streamId, listener);
    }

    /**
     * Maps -15 to -10030 on the same result; every other code and payload passes through.
     */
    private static void onVoiceInfoResult(LoadListener listener, QvResult result) {
        if (result.getCode() == -15) {
            result.setCode(-10030);
        }
        listener.onResult(result);
    }

    /**
     * Converts each QvDevice of the VSU network-config list into a QvNetworkConfigInfo, filling
     * both the DHCPMode/Ip and the Dhcp/Ipaddress fields plus the three ports. A failure is
     * reported with its code only, and an empty device list gives an empty success list.
     */
    private static void onVsuNetworkConfigResult(LoadListener listener, QvResult result) {
        if (!result.retSuccess()) {
            listener.onResult(new QvResult(result.getCode()));
            return;
        }

        List<QvNetworkConfigInfo> list = new ArrayList<>();

        List<QvDevice> deviceList = (List<QvDevice>) result.getResult();

        for (int i = 0; i < deviceList.size(); i++) {
            QvNetworkConfigInfo info = new QvNetworkConfigInfo();
            info.setDHCPMode(deviceList.get(i).isDhcp());
            info.setIp(deviceList.get(i).getIp());
            info.setGateway(deviceList.get(i).getGateway());
            info.setSubMask(deviceList.get(i).getSubmask());
            info.setName(deviceList.get(i).getName());
            info.setDhcp(deviceList.get(i).isDhcp());
            info.setIpaddress(deviceList.get(i).getIpAddress());
            info.setMac(deviceList.get(i).getMac());
            info.setDns(deviceList.get(i).getDns());
            info.setSecondarydns(deviceList.get(i).getSecondarydns());

            info.setNetWorkRTSPPort(deviceList.get(i).getNetWorkRTSPPort());
            info.setNetWorkHttpPort(deviceList.get(i).getNetWorkHttpPort());
            info.setNetWorkHttpsPort(deviceList.get(i).getNetWorkHttpsPort());

            // The dual-network-card string is copied only when present; otherwise the new info
            // keeps its default.
            if (deviceList.get(i).getDualNetworkCardStr() != null) {
                info.setDualNetworkCardStr(deviceList.get(i).getDualNetworkCardStr());
            }

            list.add(info);
        }

        listener.onResult(new QvResult(list));
    }

    /**
     * Same conversion as onVsuNetworkConfigResult, used by the timeout overload of
     * getVsuNetworkConfig.
     */
    private static void onVsuNetworkConfigWithTimeoutResult(LoadListener listener, QvResult result) {
        if (!result.retSuccess()) {
            listener.onResult(new QvResult(result.getCode()));
            return;
        }

        List<QvNetworkConfigInfo> list = new ArrayList<>();

        List<QvDevice> deviceList = (List<QvDevice>) result.getResult();

        for (int i = 0; i < deviceList.size(); i++) {
            QvNetworkConfigInfo info = new QvNetworkConfigInfo();
            info.setDHCPMode(deviceList.get(i).isDhcp());
            info.setIp(deviceList.get(i).getIp());
            info.setGateway(deviceList.get(i).getGateway());
            info.setSubMask(deviceList.get(i).getSubmask());
            info.setName(deviceList.get(i).getName());
            info.setDhcp(deviceList.get(i).isDhcp());
            info.setIpaddress(deviceList.get(i).getIpAddress());
            info.setMac(deviceList.get(i).getMac());
            info.setDns(deviceList.get(i).getDns());
            info.setSecondarydns(deviceList.get(i).getSecondarydns());

            info.setNetWorkRTSPPort(deviceList.get(i).getNetWorkRTSPPort());
            info.setNetWorkHttpPort(deviceList.get(i).getNetWorkHttpPort());
            info.setNetWorkHttpsPort(deviceList.get(i).getNetWorkHttpsPort());

            if (deviceList.get(i).getDualNetworkCardStr() != null) {
                info.setDualNetworkCardStr(deviceList.get(i).getDualNetworkCardStr());
            }

            list.add(info);
        }

        listener.onResult(new QvResult(list));
    }

    /**
     * The modify call emits the updated device, but a SimpleLoadListener expects an Integer, so
     * this map step turns any emitted device into 0. The three methods below do the same for the
     * DDNS, timeout and random-key overloads.
     */
    private static Integer toModifyAuthCodeSuccess(QvDevice parameter) throws Exception {
        return 0;
    }

    private static Integer toModifyAuthCodeDdnsSuccess(QvDevice paramObj) throws Exception {
        return 0;
    }

    private static Integer toModifyAuthCodeTimeoutSuccess(QvDevice paramObj) throws Exception {
        return 0;
    }

    private static Integer toModifyAuthCodeRandomKeySuccess(QvDevice paramObj) throws Exception {
        return 0;
    }


    /**
     * Only -3 is remapped, to -10048. Unlike in onCreateSIPParamInfoResult, -2 passes through
     * unchanged.
     */
    private static void onModifySIPParamInfoResult(SimpleLoadListener listener, int code) {
        if (code == -3) {
            listener.onResult(-10048);
        } else {
            listener.onResult(code);
        }
    }

    /**
     * Runs inside the Observable that scanDevices creates on an io thread. It performs the LAN
     * search synchronously, logs one line per device, then emits the whole list once and
     * completes. A thrown exception, including one caused by a null list, reaches the subscriber's
     * onError.
     */
    private static void emitLanSearchDevices(ObservableEmitter emitter) throws Exception {
        List<QvDevice> deviceList = QvDeviceCore.getInstance().getLanSearchDevices();
        for (QvDevice device : deviceList) {
            LogUtil.i("device: type" + device.getDevName() +
                    " oemId = " + device.getOemid() +
                    " port = " + device.getCgiPort() +
                    " ip = " + device.getIp() +
                    " uid = " + device.getUmid());
        }
        emitter.onNext(deviceList);
        emitter.onComplete();
    }


    /**
     * Writes the alarm-out settings through the control core; setAlarmOutConfig supplies the
     * wrapper listener that frees the core.
     */
    private static void requestSetAlarmOutConfig(QvAlarmOut qvAlarmOut, QvDeviceCgiCtrlCore core, SimpleLoadListener listener) {
        core.setAlarmOutConfig(qvAlarmOut, listener);
    }


    /**
     * Rewrites -3 to -10028 and -5 to -10037 on the same QvResult, then reports it; other codes
     * pass through unchanged.
     */
    private static void onSetAlarmStatusResult(LoadListener listener, QvResult result) {
        int code = result.getCode();
        switch (code) {
            case -3:
                result.setCode(-10028);
                listener.onResult(result);
                break;
            case -5:
                result.setCode(-10037);
                listener.onResult(result);
                break;
            default:
                listener.onResult(result);
                break;
        }
    }


    /**
     * -2 becomes -10047, and everything else passes through.
     */
    private static void onSetSIPParamEnableResult(SimpleLoadListener listener, int result) {
        if (result == -2) {
            listener.onResult(-10047);
        } else {
            listener.onResult(result);
        }
    }

    /**
     * -103 becomes -10023, and other codes pass through.
     */
    private static void onSetSubDeviceNameResult(SimpleLoadListener listener, int result) {
        if (result == -103) {
            listener.onResult(-10023);
        } else {
            listener.onResult(result);
        }
    }

    /**
     * -104 becomes -10024, and other codes pass through.
     */
    private static void onSmartSwitchControlResult(SimpleLoadListener listener, int result) {
        if (result == -104) {
            listener.onResult(-10024);
        } else {
            listener.onResult(result);
        }
    }


    /**
     * -9 becomes -10045, the same value onAddOnvifDeviceResult uses for -9.
     */
    private static void onUpdateOnvifDeviceResult(SimpleLoadListener listener, int result) {
        if (result == -9) {
            listener.onResult(-10045);
        } else {
            listener.onResult(result);
        }
    }


    /**
     * -9 becomes the positive code 100000003; other codes pass through.
     */
    private static void onUpdateTempPwdUnlockInfoResult(SimpleLoadListener listener, int result) {
        if (result == -9) {
            listener.onResult(100000003);
        } else {
            listener.onResult(result);
        }
    }

    @Override
    public void addBroadCastInfo(QvDevice device, int broadcastId, DeviceBroadCastInfoContentRequest addBroadCastInfo, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().addBroadCastInfo(device, broadcastId, addBroadCastInfo));
    }

    @Override
    public void addDnakeUserManage(QvDevice device,
                                   DnakeDeviceUserManageContent.User info,
                                   SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().addDnakeUserManage(device, info));
    }

    /**
     * The result goes first to onAddOnvifDeviceResult, which renames two failure codes. The raw
     * LoadListener casts let the wrapper accept the Observable's element type without generic
     * checking.
     */
    @Override
    public void addOnvifDevice(QvDevice device,
                               QvOnvifDeviceInfo info,
                               LoadListener<String> listener) {
        doRxJavaFunction(device, (LoadListener) ((LoadListener<Object>) result -> onAddOnvifDeviceResult(listener, result)), HttpDeviceJsonManager.getInstance().addOnvifDevice(device, info));
    }

    @Override
    public void addOrDeleteRoom(QvDevice device, boolean isDelete, String room, int id, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().addOrDeleteRoom(device, isDelete, room, id));
    }

    /**
     * channel is both the QvDeviceCgiCtrlCore constructor argument and the channel handed to
     * core.addPreset, with presetId as the preset number.
     */
    @Override
    public void addPreset(QvDevice device, int channel, int presetId, SimpleLoadListener listener) {
        doDeviceControl(device, channel, listener, (cgiCtrlCore, listener1) -> requestAddPreset(channel, presetId, cgiCtrlCore, listener1));
    }

    @Override
    public void addSmartSwitch(QvDevice device, int id, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().addSmartSwitch(device, id));
    }

    @Override
    public void addVoiceFile(QvDevice device, String id, File voiceFile, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().addVoiceFile(device, id, voiceFile));
    }

    @Override
    public void bindChannelDevice(QvDevice device, String channelId, String deviceUid, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().bindChannelDevice(device, channelId, deviceUid));
    }

    @Override
    public void callElevator(QvDevice device, int channel, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().callElevator(device, channel));
    }

    /**
     * Checks whether a device answers with the given password, without a saved QvDevice. It builds
     * a temporary one with the fixed app user name, the encoded password and the CGI port, then
     * requests its secret. The listener runs on the Android main thread with 0 on success, 401
     * when the error message is exactly "401", and -1 for any other error.
     */
    @Override
    public void checkDeviceConnectable(String ip, int port, String password, SimpleLoadListener listener) {
        QvDevice device = new QvDevice();
        device.setIp(ip);
        device.setUsername("adminapp2");
        // The password is encoded here with no ability check, unlike modifyAuthCode.
        device.setPassword(QvEncrypt.EncodeDevicePassword(password));
        device.setCgiPort(port);
        // Subscribed directly rather than through doRxJavaFunction, so the 401 case can be told
        // apart from other failures. The Disposable is not stored, so the request cannot be
        // cancelled from here.
        QvDeviceCore.getInstance().getDeviceSecret(device)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvDevice>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(QvDevice deviceEvent) {
                        listener.onResult(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only an exception whose message is exactly "401" counts as an auth
                        // failure; any other message, including null, gives -1.
                        if("401".equals(e.getMessage())){
                            LogUtil.i("auth code error");
                            listener.onResult(401);
                        }else{
                            LogUtil.printStackTrace(e);
                            listener.onResult(-1);
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * Like checkDeviceConnectable, but for a device the caller built. On success the listener
     * receives the emitted QvDevice inside a QvResult, and failures become QvResult codes 401 or
     * -1 by the same message test.
     */
    @Override
    public void checkDeviceConnectableWithInfo(QvDevice device, LoadListener<QvDevice> listener) {
        QvDeviceCore.getInstance().getDeviceSecret(device)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvDevice>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(QvDevice deviceEvent) {
                        listener.onResult(new QvResult<>(deviceEvent));
                    }

                    @Override
                    public void onError(Throwable e) {
                        if("401".equals(e.getMessage())){
                            LogUtil.i("auth code error");
                            listener.onResult(new QvResult<>(401));
                        }else{
                            LogUtil.printStackTrace(e);
                            listener.onResult(new QvResult<>(-1));
                        }
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    @Override
    public void checkUnlockPassword(QvDevice device, String password, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().checkUnlockPassword(device, password));
    }

    @Override
    public void closeDefenseZoneAlarmTriggered(QvDevice device, String zoneId, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().closeDefenseZoneAlarmTriggered(device, zoneId));
    }

    /**
     * Result codes pass through onCreateFingerPrintResult, where -2 becomes -10047 before the
     * listener sees them.
     */
    @Override
    public void createFingerPrint(QvDevice device, QvDeviceFingerPrintListInfo.FingerPrint info, LoadListener<String> listener) {
        doRxJavaFunction(device, (LoadListener) ((LoadListener<Object>) result -> onCreateFingerPrintResult(listener, result)), HttpDeviceJsonManager.getInstance().createFingerPrint(device, info));
    }

    @Override
    public void createProxCardUnlockInfo(QvDevice device, QvDeviceCreateProxCardUnlockInfo info, LoadListener<String> listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().createProxCardUnlockInfo(device, info));
    }

    /**
     * Result codes pass through onCreateRFIDResult, where -2 becomes -10047 before the listener
     * sees them.
     */
    @Override
    public void createRFID(QvDevice device, QvDeviceRFIDListInfo.RFID info, LoadListener<String> listener) {
        doRxJavaFunction(device, (LoadListener) ((LoadListener<Object>) result -> onCreateRFIDResult(listener, result)), HttpDeviceJsonManager.getInstance().createRFID(device, info));
    }

    /**
     * The cast makes the lambda a SimpleLoadListener, so the Integer overload of doRxJavaFunction
     * is chosen; codes -2 and -3 are renamed on the way.
     */
    @Override
    public void createSIPParamInfo(QvDevice device, QvDeviceCreateSIPParamInfo info, SimpleLoadListener listener) {
        doRxJavaFunction(device, (SimpleLoadListener) result -> onCreateSIPParamInfoResult(listener, result), HttpDeviceJsonManager.getInstance().createSIPParamInfo(device, info));
    }

    @Override
    public void createTempPwdUnlockInfo(QvDevice device, QvDeviceCreateTempPwdUnlockInfo info, LoadListener<String> listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().createTempPwdUnlockInfo(device, info));
    }

    /**
     * startTime and endTime are forwarded as strings, with no parsing or ordering check here.
     */
    @Override
    public void createUnlockQrCodeInfo(QvDevice device,
                                       String startTime,
                                       String endTime,
                                       QvDeviceCreateUnlockQrCodeInfo info,
                                       LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().createUnlockQrCodeInfo(device, startTime, endTime, info));
    }

    @Override
    public void deleteBroadCastInfo(QvDevice device, int operationCode, DeviceBroadCastInfoContentRequest broadcast, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().deleteBroadCastInfo(device, operationCode, broadcast));
    }

    @Override
    public void deleteDnakeUserManage(QvDevice device, DnakeDeviceDeleteUserContent info, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().deleteDnakeUserManage(device, info));
    }

    @Override
    public void deleteFaceUnlockInfo(QvDevice device, List<String> ids, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().deleteFaceUnlockInfo(device, ids));
    }

    @Override
    public void deleteFingerPrintsInfo(QvDevice device, List<String> ids, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().deleteFingerPrintsInfo(device, ids));
    }

    @Override
    public void deleteOnvifDevices(QvDevice device, List<String> ids, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().deleteOnvifDevices(device, ids));
    }

    /**
     * Mirror of addPreset: channel builds the core and names the channel whose preset is deleted.
     */
    @Override
    public void deletePreset(QvDevice device, int channel, int presetId, SimpleLoadListener listener) {
        doDeviceControl(device, channel, listener, (cgiCtrlCore, listener1) -> requestDeletePreset(channel, presetId, cgiCtrlCore, listener1));
    }

    @Override
    public void deleteProxCardUnlockInfo(QvDevice device, List<String> ids, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().deleteDeviceProxCardUnlockInfo(device, ids));
    }

    @Override
    public void deleteRFIDsInfo(QvDevice device, List<String> ids, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().deleteRFIDsInfo(device, ids));
    }

    @Override
    public void deleteRingtoneInfo(QvDevice device, List<String> ids, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().deleteRingtoneInfo(device, ids));
    }

    @Override
    public void deleteSIPParamInfo(QvDevice device, List<String> ids, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().deleteSIPParamInfo(device, ids));
    }

    @Override
    public void deleteSmartSwitch(QvDevice device, int channel, int switchId, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().deleteSmartSwitch(device, channel, switchId));
    }

    @Override
    public void deleteTempPwdUnlockInfo(QvDevice device, List<String> ids, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().deleteDeviceTempPwdUnlockInfo(device, ids));
    }

    @Override
    public void deleteUnlockQrCodes(QvDevice device, List<String> ids, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().deleteUnlockQrCodes(device, ids));
    }

    @Override
    public void deleteVoiceInfo(QvDevice device, List<QvDeviceVoiceInfo.File> ids, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().deleteVoiceInfo(device, ids));
    }

    /**
     * When support status 24 is set, userId is encoded with QvEncrypt.EncodeDevicePassword before
     * sending. The result then passes through onDeviceHoldOpenUnlockResult, which renames codes -7
     * to -3.
     */
    @Override
    public void deviceHoldOpenUnlock(QvDevice device, int channel, int unlockIndex, String userId, int status, String unix, LoadListener<Integer> listener) {
        QvDeviceAbility deviceAbility = QvOpenSDK.getInstance().getDeviceAbility(device);
        boolean isMicroplus = deviceAbility != null && deviceAbility.getSupportStatus(24);
        doRxJavaFunction(device, (LoadListener) ((LoadListener<Object>) result -> onDeviceHoldOpenUnlockResult(listener, result)), HttpDeviceJsonManager.getInstance().deviceHoldOpenUnlock(device, channel, unlockIndex, isMicroplus ? QvEncrypt.EncodeDevicePassword(userId) : userId, status, unix));
    }

    /**
     * Reboot runs on a control core built with -1, and the wrapper frees the core when the device
     * replies.
     */
    @Override
    public void deviceReboot(QvDevice device, SimpleLoadListener listener) {
        doDeviceControl(device, listener, QvDeviceCgiCtrlCore::deviceReboot);
    }

    @Override
    public void deviceSetLedState(QvDevice device, boolean showLed, SimpleLoadListener listener) {
        doDeviceControl(device, listener, (cgiCtrlCore, listener1) -> requestDeviceSetLedState(showLed, cgiCtrlCore, listener1));
    }

    /**
     * Same status-24 rule for userId as deviceHoldOpenUnlock, but the result goes through
     * QvOpenComHelper.dealWithUnlockResult instead of the local code map.
     */
    @Override
    public void deviceUnlock(QvDevice device, int channel, int index, String userId, String unix, SimpleLoadListener listener) {
        QvDeviceAbility deviceAbility = QvOpenSDK.getInstance().getDeviceAbility(device);
        boolean isMicroplus = deviceAbility != null && deviceAbility.getSupportStatus(24);
        doRxJavaFunction(device, QvOpenComHelper.dealWithUnlockResult(listener), QvDeviceCore.getInstance().deviceUnlock(device, channel, index, isMicroplus ? QvEncrypt.EncodeDevicePassword(userId) : userId, unix));
    }

    /**
     * index selects the storage to format through setDeviceTfCardFormat. getStorageFormatProcess
     * queries getTfCardFormatProcess for the same device.
     */
    @Override
    public void formatDeviceStorage(QvDevice device, int index, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setDeviceTfCardFormat(device, index));
    }

    @Override
    public void getAiEvent(QvDevice device, int channel, LoadListener<DeviceAiEventContent> listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getAiEvent(device, channel));
    }

    @Override
    public void getAlarmDisarm(QvDevice device, LoadListener<GetAlarmDisarmContent> listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getAlarmDisarmInfo(device));
    }

    @Override
    public void getAlarmDisarmNumber(QvDevice device, LoadListener<GetAlarmDisarmChannelContent> listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getAlarmDisarmChannel(device));
    }

    @Override
    public void getAlarmEventHandler(QvDevice device, int channel, int alarmType, LoadListener<AlarmEventhandlerContent> listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getAlarmEventHandler(device, channel, alarmType));
    }

    /**
     * onAlarmEventListByCgiResult turns the CGI ability response into an event list, so the
     * listener receives QvAlarmEvent ids rather than the raw response.
     */
    @Override
    public void getAlarmEventListByCgi(QvDevice device, int channel, LoadListener<List<QvAlarmEvent>> listener) {
        doRxJavaFunction(device, (LoadListener) ((LoadListener<Object>) result -> onAlarmEventListByCgiResult(listener, result)), QvDeviceCore.getInstance().getAlarmEventListByCgi(device, channel));
    }

    @Override
    public void getAlarmInputInfo(QvDevice device, int channel, LoadListener<List<QvAlarmInputInfo>> listener) {
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getAlarmInputConfigInfo(device, channel));
    }

    @Override
    public void getAlarmMotionDetectionV(QvDevice device, int channel, LoadListener<QvAlarmMotionDetectionVInfo> listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getAlarmMotionDetectionV(device, channel));
    }

    /**
     * Returns a list of program entries from getAlarmMotiondetectionSchedule. getAlarmProgramEx
     * returns a QvAlarmConfig from HttpDeviceManager instead, and setAlarmProgram and
     * setAlarmProgramEx take the matching types.
     */
    @Override
    public void getAlarmProgram(QvDevice device, LoadListener<List<QvDeviceAlarmProgramInfo>> listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getAlarmMotiondetectionSchedule(device));
    }

    @Override
    public void getAlarmProgramEx(QvDevice device, LoadListener<QvAlarmConfig> listener) {
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getAlarmMotionDetectionScheduleEx(device));
    }

    /**
     * getProtocolType() of 0 selects getDeviceRecordAlarm, and any other value selects
     * getAlarmRecordEx; both take the same search parameters.
     */
    @Override
    public void getAlarmRecord(QvDevice device, QvSearchParam searchParam, LoadListener<QvSearchMedia> listener) {
        if (device.getProtocolType() == 0) {
            doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceRecordAlarm(device, searchParam));
        } else {
            doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getAlarmRecordEx(device, searchParam));
        }
    }

    @Override
    public void getAlarmVideoLostV(QvDevice device, int channel, LoadListener<QvAlarmVideoLostVInfo> listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getAlarmVideoLostV(device, channel));
    }

    @Override
    public void getAlarmVoiceConfig(QvDevice device, int channel, LoadListener<QvDeviceAlarmVoiceInfo> listener) {
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getAlarmVoiceConfig(device, channel));
    }

    /**
     * Runs on a control core built with -1 and returns channel entries through the wrapper that
     * frees the core.
     */
    @Override
    public void getAllChannelType(QvDevice device, final LoadListener<List<QvDevice.Channel>> listener) {

        doDeviceControl(device, listener, QvDeviceCgiCtrlCore::getAllChannelType);
    }

    @Override
    public void getAttachmentInfo(QvDevice device, LoadListener<QvDeviceAttachmentInfo> listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getAttachmentInfo(device));
    }

    @Override
    public void getAudioCodecInfo(QvDevice device, int channel, LoadListener<DeviceAudioCodecInfoResp> listener) {
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getAudioCodecInfo(device, channel));
    }

    @Override
    public void getAudioConfig(QvDevice device, int channel, LoadListener<GetAudioConfigContent> listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getAudioConfig(device, channel));
    }

    @Override
    public void getAutoRebootConfig(QvDevice device, LoadListener<GetAutoRebootResp> listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getAutoRebootConfig(device));
    }

    @Override
    public void getBabysitterState(QvDevice device, LoadListener<QvBabysitterState> listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getBabysitterState(device));
    }

    @Override
    public void getBroadCastInfo(QvDevice device, int index, int broadCastId, LoadListener<DeviceBroadCastInfoContent> listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getBroadCastInfo(device, index, broadCastId));
    }

    @Override
    public void getBroadCastListInfo(QvDevice device, int page, LoadListener<DeviceBroadCastListContent> listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getBroadCastListInfo(device));
    }

    @Override
    public void getBroadCastPriority(QvDevice device, LoadListener<DeviceBroadCastPriorityContent> listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getBroadCastPriority(device));
    }

    @Override
    public void getChannelManagement(QvDevice device, int page, LoadListener<GetChannelManagementResp> listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getChannelManagement(device, page));
    }

    /**
     * The cast picks the typed DeviceControlCallBack overload. requestChannelNum may add a second
     * request before the count is reported.
     */
    @Override
    public void getChannelNum(QvDevice device, final LoadListener<Integer> listener) {

        doDeviceControl(device, listener, (DeviceControlCallBack<Integer>) (cgiCtrlCore, listener1) -> requestChannelNum(device, cgiCtrlCore, listener1));
    }

	/**
	 * Reads the channel count through a single QvDeviceCore request, without the control core or
	 * the follow-up all-info request that getChannelNum makes.
	 */
	@Override
	@SuppressLint("CheckResult")
	public void getChannelNumNew(QvDevice device, LoadListener<Integer> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getChannelNumNew(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getChannelState(QvDevice device, LoadListener<DeviceChannelStateContentResp> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getChannelState(device));
	}

	/**
	 * 获取通道类型
	 */
	@Override
	@SuppressLint("CheckResult")
	public void getChannelType(QvDevice device, int channel, LoadListener<Integer> listener) {
		// channel is both the control core's constructor argument and the channel whose type is
		// read.
		doDeviceControl(device, channel, listener,
				(DeviceControlCallBack<Integer>) (core, channelListener) -> requestChannelType(channel, core, channelListener));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDTMFInfo(QvDevice device, LoadListener<QvGetDTMFInfoContentInfo> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDTMFInfo(device));
	}

	/**
	 * 获取设备能力集信息
	 *
	 * @param listener
	 */
	@Override
	@SuppressLint("CheckResult")
	public void getDeviceAbilityInfo(QvDevice device, LoadListener<QvDeviceAbilityInfo> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceAbilityInfo(device));
	}

	/**
	 * 获取全部信息
	 *
	 * @param listener
	 */
	@Override
	@SuppressLint("CheckResult")
	public void getDeviceAllInfo(QvDevice device, LoadListener<QvDeviceAllInfo> listener) {
		// getChannelNum calls this for devices whose isHsDevice() is false, to refresh the
		// device's ability string.
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceAllInfo(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceAllInfoIot(QvDevice device, LoadListener<DeviceAllInfoResp> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceAllInfoIot(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceAutoUnlockInfo(QvDevice device, Integer page_index, Integer page_count, LoadListener<QvDeviceAutoUnlockInfo> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDeviceAutoUnlockInfo(device, page_index, page_count));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceCallTimeInfo(QvDevice device, Integer position_id, LoadListener<QvDeviceCallTimeInfo> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDeviceCallTimeInfo(device, position_id));
	}

	/**
	 * 获取设备DDNS信息
	 *
	 * @param device
	 * @param channel
	 * @param listener
	 */
	@Override
	@SuppressLint("CheckResult")
	public void getDeviceDDNSInfo(QvDevice device, int channel, LoadListener<DeviceDDNSInfoResp> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceDDNSInfo(device, channel));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceFillLightModeState(QvDevice device, int channelId, LoadListener<DeviceFillLightModeResp.Body.Content.Channel> listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getDeviceFillLightModeState(device, channelId));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceFisheyeState(QvDevice device, LoadListener<DeviceFishEyeSettingResp.Body.Content.Channel> listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getDeviceFisheyeState(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceIndicatorLed(QvDevice device, LoadListener<QvDeviceIndicatorLedInfo> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceIndicatorLed(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceLightImmunity(QvDevice device, LoadListener<GetLightImmunityContent> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDeviceLightImmunity(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceLightImmunityQv(QvDevice device, LoadListener<DeviceLightImmunityContent> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDeviceLightImmunityQv(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceLightInfo(QvDevice device, LoadListener<QvDeviceLightInfo> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDeviceLightInfo(device));
	}

	@Override
	public void getDeviceNetWorkCloud(QvDevice device, LoadListener<String> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceNetWorkCloud(device));
	}

	@Override
	public void getDeviceNetWorkCloudQrcode(QvDevice device, LoadListener<String> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceNetWorkCloudqrcode(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceNetworkAccessControlInfo(QvDevice device, int channel, LoadListener<DeviceNetworkAccessControlInfoResp> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceNetworkAccessControlInfo(device, channel));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceNetworkCloudInfo(QvDevice device, int channel, LoadListener<DeviceNetworkCloud> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceNetworkCloudInfo(device, channel));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceNetworkDot1xInfo(QvDevice device, LoadListener<DeviceNetworkDot1xContent> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDeviceNetworkDot1xInfo(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceNetworkEmailInfo(QvDevice device, int channel, LoadListener<DeviceNetworkEmailInfoResp.Network> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceNetworkEmailInfo(device, channel));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceNetworkHttpsStateInfo(QvDevice device, int channel, LoadListener<DeviceNetworkHttpsInfoResp> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceNetworkHttpsStateInfo(device, channel));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceNetworkMqttInfo(QvDevice device, LoadListener<DeviceNetworkMqttInfoResp.Network> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDeviceNetworkMqttInfo(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceNetworkSipInfo(QvDevice device, LoadListener<DeviceNetworkSipInfoResp.Network> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDeviceNetWorkSipInfo(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceNightVision(QvDevice device, LoadListener<DeviceNightVisionContent> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDeviceNightVision(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDevicePrivacyMode(QvDevice device, LoadListener<DevicePrivacyModeContent> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDevicePrivacyMode(device));
	}

	@Override
	public void getDeviceQrCode(QvDevice device, LoadListener<String> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceQrCode(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceRecordConfigInfo(QvDevice device, int channelId, LoadListener<QvDeviceRecordConfigInfo> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceRecordConfigInfo(device, channelId));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceRecordConfigInfoEx(QvDevice device, int channelId, LoadListener<QvDeviceRecordConfigInfo> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceRecordConfigInfoEx(device, channelId));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceSecureAbilityInfo(QvDevice device, int channel, String abilityName, LoadListener<String> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceSecureAbilityInfo(device, channel, abilityName));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceSmartAreaIntrusion(QvDevice device, int channel, LoadListener<DeviceSmartAreaIntrusionInfoResp> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceSmartAreaIntrusion(device, channel));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceSmartAreaLineCrossing(QvDevice device, int channel, LoadListener<AlarmSmartAreaLineCrossingContent> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceSmartAreaLineCrossing(device, channel));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceSmartAreaRegionEntrance(QvDevice device, int channel, LoadListener<AlarmSmartAreaRegionEntranceInfoContent> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceSmartAreaRegionEntrance(device, channel));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceSmartAreaRegionExiting(QvDevice device, int channel, LoadListener<AlarmSmartAreaRegionExitInfoContent> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceSmartAreaRegionExiting(device, channel));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceSmartPlanInfo(QvDevice device, int plan, LoadListener<DeviceSmartPlanInfoResp> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceSmartPlanInfo(device, plan));
	}


	@Override
	@SuppressLint("CheckResult")
	public void getDeviceSmartSwitchInfo(QvDevice device, LoadListener<QvDeviceSmartSwitchInfo> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDeviceSmartSwitchInfo(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceSystemInfo(QvDevice device, LoadListener<Integer> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceSystemInfo(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceTimeTitle(QvDevice device, LoadListener<List<QvDeviceTimeTitleInfo>> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceTimeTitle(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceTipSound(QvDevice device, LoadListener<QvGetDeviceTipSoundContentInfo> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDeviceTipSound(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceUserAuthInfo(QvDevice device, int groupNo, LoadListener<DeviceUserAuthInfoResp> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceUserAuthInfo(device, groupNo));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceUserGroupInfo(QvDevice device, int userNo, LoadListener<DeviceUserGroupInfoResp> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceUserGroupInfo(device, userNo));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceUserInfo(QvDevice device, int userNo, LoadListener<DeviceUserInfoResp> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceUserInfo(device, userNo));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceWorkMode(QvDevice device, LoadListener<DeviceWorkModeContent> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDeviceWorkMode(device));
	}


	@Override
	@SuppressLint("CheckResult")
	public void getDnakeUserCard(QvDevice device, DnakeDeviceUserCardContent requestContent, LoadListener<DnakeDeviceUserCardContent> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDnakeUserCard(device, requestContent));
	}


	@Override
	@SuppressLint("CheckResult")
	public void getDnakeUserManage(QvDevice device, DnakeDeviceUserManageContent requestContent, LoadListener<DnakeDeviceUserManageContent> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDnakeUserManage(device, requestContent));
	}


	@Override
	@SuppressLint("CheckResult")
	public void getDnakeUserPic(QvDevice device, DnakeDeviceUserPicContent requestContent, LoadListener<DnakeDeviceUserPicContent> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDnakeUserPic(device, requestContent));
	}


	@Override
	@SuppressLint("CheckResult")
	public void getDnakeUserQrCode(QvDevice device, DnakeDeviceUserQrCodeContent requestContent, LoadListener<DnakeDeviceUserQrCodeContent> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDnakeUserQrCode(device, requestContent));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getEnhancePtzRangeState(QvDevice device, LoadListener<QvEnhancePtzRangeState> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getEnhancePtzRangeState(device));
	}


	@Override
	@SuppressLint("CheckResult")
	public void getFaceFileUrl(QvDevice device, String SnapId, LoadListener<String> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getFaceFileUrl(device, SnapId));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getFaceUnlockInfo(QvDevice device, String staffId, String cardId, LoadListener<QvDeviceFaceUnlockListInfo> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getFaceUnlockInfo(device, staffId, cardId));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getFingerPrintList(QvDevice device, Integer fpNum, LoadListener<QvDeviceFingerPrintListInfo> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getFingerPrintList(device, fpNum));
	}

	/**
	 * Uses the same getDeviceTimeTitle request as getDeviceTimeTitle, so both return the same list
	 * for a device.
	 */
	@Override
	@SuppressLint("CheckResult")
	public void getFishEyeDeviceOsdInfo(QvDevice device, LoadListener<List<QvDeviceTimeTitleInfo>> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceTimeTitle(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getFishEyeVSUAlarmProgram(QvDevice device, int virtualChannel, int alarmType, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getFishEyeVSUAlarmProgram(device, virtualChannel, alarmType));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getFishEyeVideoLostOrVideoShelterInfo(QvDevice device, int virtualChannel, int eventType, LoadListener<QvAlarmVideoLostInfo> listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getFishEyeVideoLostOrVideoShelterInfo(device, virtualChannel, eventType));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getFpsEx(QvDevice device, LoadListener<Integer> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getFpsEx(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getFpsRangeInfo(QvDevice device, String quality, String streamType, LoadListener<FpsRangeInfo> listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getFpsRangeInfo(device, quality, streamType));
	}


	@Override
	@SuppressLint("CheckResult")
	public void getHardwareInfo(QvDevice device, LoadListener<QvDeviceHardwareInfo> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getHardwareInfo(device));
	}


	@Override
	@SuppressLint("CheckResult")
	public void getHdrConfig(QvDevice device, LoadListener<HdrConfig> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getHdrConfig(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getIAlarmConfig(QvDevice device, int alarmType, int virtualChannel, LoadListener<QvAlarmConfig> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getIAlarmConfig(device, alarmType, virtualChannel));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getIndicatorLedSwitch(QvDevice device, LoadListener<GetIndicatorledLightResp> listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getIndicatorLedSwitch(device));

	}

	@Override
	public void getIotSoundLightConfig(QvDevice device, int channelId, LoadListener<QvDeviceSoundLightControlInfo> listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getIotSoundLightConfig(device, channelId));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getIpAddDeviceOnLineState(QvDevice device, LoadListener<Integer> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getIpAddDeviceOnLineState(device));

	}

	@Override
	@SuppressLint("CheckResult")
	public void getIpDeviceHeader(QvDevice device, LoadListener<GetIpDeviceHeaderResp> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getIpDeviceHeader(device));
	}


    /**
     * IPC form through QvDeviceCore. getNewAlarmOutConfig further down goes through
     * HttpDeviceJsonManager and also takes a device id.
     */
    @Override
    public void getIpcNewAlarmOutConfig(QvDevice device, int channel, String alarmOutId,
                                        final LoadListener<NewAlarmOutInfo> listener) {
        Observable<NewAlarmOutInfo> apiMethod = QvDeviceCore.getInstance().getIpcNewAlarmOutConfig(device, channel, alarmOutId);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getIsSupportAlarmVoiceInfo(QvDevice device, int chNo, final LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> listener) {
        Observable<DeviceIsSupportAlarmVoiceResp.Ability> apiMethod = HttpDeviceManager.getInstance().getIsSupportAlarmVoiceInfo(device, chNo);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getIsSupportFillLightModeInfo(QvDevice device, int chNo, final LoadListener<DeviceIsSupportFillLightModeResp.Body.Content.Channel> listener) {
        Observable<DeviceIsSupportFillLightModeResp.Body.Content.Channel> apiMethod = HttpDeviceManager.getInstance().getIsSupportFillLightModeInfo(device, chNo);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getIsSupportSmartLight(QvDevice device, int ch, LoadListener<GetIsSupportSmartLightResp> listener) {
        Observable<GetIsSupportSmartLightResp> apiMethod = QvDeviceCore.getInstance().getIsSupportSmartLight(device, ch);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getLockConfigInfo(QvDevice device, final LoadListener<List<QvDeviceLockInfo>> listener) {
        Observable<List<QvDeviceLockInfo>> apiMethod = HttpDeviceJsonManager.getInstance().getLockInfo(device);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getNameplateFilterInfo(QvDevice device, final LoadListener<QvGetNameplateFilterInfo> listener) {
        Observable<QvGetNameplateFilterInfo> apiMethod = HttpDeviceJsonManager.getInstance().getNameplateFilterInfo(device);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getNetWorkNtpInfo(QvDevice device, int channel, final LoadListener<DeviceNetworkNtpResp.Ntp> listener) {
        Observable<DeviceNetworkNtpResp.Ntp> apiMethod = QvDeviceCore.getInstance().getNetWorkNtpInfo(device, channel);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getNetworkConfig(QvDevice device, final LoadListener<QvNetworkConfigInfo> listener) {
        // The caller's listener is not passed through directly. Each result goes to
        // onNetworkConfigResult together with that listener. The raw LoadListener casts
        // switch off generic checking, so a mismatch between the Observable's element type and
        // what the helper expects shows up only at run time.
        doRxJavaFunction(device,
                (LoadListener) ((LoadListener<Object>) result -> onNetworkConfigResult(listener, result)),
                QvDeviceCore.getInstance().getDeviceNetworkConfig(device));
    }

    @Override
    public void getNewAlarmOutConfig(QvDevice device, int chNo, String deviceId, String alarmOutID, final LoadListener<NewAlarmOutInfo> listener) {
        Observable<NewAlarmOutInfo> apiMethod = HttpDeviceJsonManager.getInstance().getNewAlarmOutConfig(device, chNo, deviceId, alarmOutID);
        doRxJavaFunction(device, listener, apiMethod);
    }

    /**
     * The NVR form returns the whole Content for nvrChannel, rather than the single Channel entry
     * that getIsSupportFillLightModeInfo returns.
     */
    @Override
    public void getNvrIsSupportFillLightModeInfo(QvDevice device, int nvrChannel, final LoadListener<DeviceIsSupportFillLightModeResp.Body.Content> listener) {
        Observable<DeviceIsSupportFillLightModeResp.Body.Content> apiMethod = HttpDeviceManager.getInstance().getNvrIsSupportFillLightModeInfo(device, nvrChannel);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getObjectDetection(QvDevice device, int channel, final LoadListener<DeviceObjectDetectionContent> listener) {
        Observable<DeviceObjectDetectionContent> apiMethod = HttpDeviceJsonManager.getInstance().getObjectDetection(device, channel);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getOnvifDevices(QvDevice device, final LoadListener<List<QvOnvifDeviceInfo>> listener) {
        Observable<List<QvOnvifDeviceInfo>> apiMethod = HttpDeviceJsonManager.getInstance().getOnvifDevices(device);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getOnvifPwd(QvDevice device, final LoadListener<String> listener) {
        Observable<String> apiMethod = HttpDeviceJsonManager.getInstance().getOnvifPwd(device);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getPIRConfig(QvDevice device, final LoadListener<QvDevicePIRConfigInfo> listener) {
        Observable<QvDevicePIRConfigInfo> apiMethod = HttpDeviceJsonManager.getInstance().getPIRConfig(device);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getPlayAlarmAudio(QvDevice device, int chno, final LoadListener<ComRes> listener) {
        Observable<ComRes> apiMethod = QvDeviceCore.getInstance().getPlayAlarmAudio(device, chno);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getPrivatePassword(QvDevice device, String apartment, String num, final LoadListener<QvPrivatePasswordInfo> listener) {
        // The apartment and num are forwarded exactly as given, with no encoding step here.
        Observable<QvPrivatePasswordInfo> apiMethod = HttpDeviceJsonManager.getInstance().getPrivatePassword(device, apartment, num);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getProxCardUnlockInfo(QvDevice device, final LoadListener<QvDeviceProxCardUnlockInfo> listener) {
        Observable<QvDeviceProxCardUnlockInfo> apiMethod = HttpDeviceJsonManager.getInstance().getProxCardUnlockInfo(device);
        doRxJavaFunction(device, listener, apiMethod);
    }

    /**
     * getPushMessageInfo and setPushMessageInfo share QvAlarmQueryThirdPushInfo, so a read result
     * can be edited and sent back.
     */
    @Override
    public void getPushMessageInfo(QvDevice device, final LoadListener<QvAlarmQueryThirdPushInfo> listener) {
        Observable<QvAlarmQueryThirdPushInfo> apiMethod = HttpDeviceJsonManager.getInstance().getThirdPushConfigInfo(device);
        doRxJavaFunction(device, listener, apiMethod);
    }

    /**
     * The channel is a boxed Integer and is forwarded as is, so a null reaches getRFIDList without a
     * check here.
     */
    @Override
    public void getRFIDList(QvDevice device, Integer channel, final LoadListener<QvDeviceRFIDListInfo> listener) {
        Observable<QvDeviceRFIDListInfo> apiMethod = HttpDeviceJsonManager.getInstance().getRFIDList(device, channel);
        doRxJavaFunction(device, listener, apiMethod);
    }

    /**
     * Searches recorded media after adjusting a parameter object obtained from
     * searchParam.newInstance(); edits go to that object, not to searchParam. For an IPC the
     * channel is shifted down by one, so chNo 3 becomes 2. Without the Ex setting, IPC searches
     * use getRecord and other devices use getRecordEx.
     */
    @Override
    public void getRecord(QvDevice device, boolean isIpc, QvSearchParam searchParam, final LoadListener<QvSearchMedia> listener) {
        QvSearchParam param = searchParam.newInstance();
        int channel = searchParam.getChNo();
        param.setChNo(isIpc ? channel - 1 : channel);
        // getQvDeviceAbility() is dereferenced without a check. When support status 40 is set and
        // the search asks for media type 1 on a stream other than 1, the stream is forced to 1.
        // For example, stream 2 becomes 1, while other media types keep their stream.
        boolean mainStreamRecordOnly = device.getQvDeviceAbility().getSupportStatus(40);
        if (param.getMediaType() == 1 && param.getStreamType() != 1 && mainStreamRecordOnly) {
            LogUtil.i("only support main stream record, change stream type");
            param.setStreamType(1);
        }
        Observable<QvSearchMedia> apiMethod;
        // SpUtil's isRecordUseEx setting overrides the device-type choice and always uses
        // getRecordEx.
        if (SpUtil.getInstance().isRecordUseEx()) {
            // The Ex path takes the caller's channel number unshifted, undoing the IPC adjustment
            // above; chNo 3 stays 3.
            param.setChNo(searchParam.getChNo());
            apiMethod = QvDeviceCore.getInstance().getRecordEx(device, param);
        } else {
            if (isIpc) {
                apiMethod = QvDeviceCore.getInstance().getRecord(device, param);
            } else {
                apiMethod = QvDeviceCore.getInstance().getRecordEx(device, param);
            }
        }
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getRecordFileUrl(QvDevice device, QvMediaFile mediaFile, final LoadListener<String> listener) {
        Observable<String> apiMethod = HttpDeviceJsonManager.getInstance().getRecordFileUrl(device, mediaFile);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getResetInfo(QvDevice device, final LoadListener<QvResetInfo> listener) {
        Observable<QvResetInfo> apiMethod = HttpDeviceJsonManager.getInstance().getResetCode(device);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getRingtoneFileUrl(QvDevice device, String filePath, final LoadListener<String> listener) {
        Observable<String> apiMethod = HttpDeviceJsonManager.getInstance().getRingtoneFileUrl(device, filePath);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getSIPParamList(QvDevice device, final LoadListener<QvDeviceSIPParamListInfo> listener) {
        Observable<QvDeviceSIPParamListInfo> apiMethod = HttpDeviceJsonManager.getInstance().getSIPParamList(device);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getSearchSmart(QvDevice device, GetSearchSmartContent request, LoadListener<GetSearchSmartResp> listener) {
        Observable<GetSearchSmartResp> apiMethod = HttpDeviceManager.getInstance().getSearchSmart(device, request);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getShareNvrAlarmInputInfo(QvDevice device, int cmd, int type, boolean isWlan, final LoadListener<List<QvAlarmInputInfo>> listener) {
        Observable<List<QvAlarmInputInfo>> apiMethod = HttpDeviceManager.getInstance().getShareNvrAlarmInputInfo(device, cmd, type, isWlan);
        doRxJavaFunction(device, listener, apiMethod);
    }

    /**
     * Direct call: returns the format progress for channel ch on the calling thread and throws
     * IOException on failure.
     */
    @Override
    public int getStorageFormatProcess(QvDevice device, int ch) throws IOException {
        return QvDeviceCore.getInstance().getTfCardFormatProcess(device, ch);
    }

    @Override
    public void getSystemInfoByCgi(QvDevice device, int channel, final LoadListener<QvSystemInfo> listener) {
        Observable<QvSystemInfo> apiMethod = QvDeviceCore.getInstance().getSystemInfoByCgi(device, channel);
        doRxJavaFunction(device, listener, apiMethod);
    }

    /**
     * The channelNum and lockNum are boxed Integers and are forwarded without checks, so nulls
     * pass straight through.
     */
    @Override
    public void getTempPwdUnlockInfo(QvDevice device, Integer channelNum, Integer lockNum, final LoadListener<QvDeviceTempPwdUnlockInfo> listener) {
        Observable<QvDeviceTempPwdUnlockInfo> apiMethod = HttpDeviceJsonManager.getInstance().getTempPwdUnlockInfo(device, channelNum, lockNum);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getUnlockQrCodeInfo(QvDevice device, String apartment, String house, final LoadListener<QvDeviceUnlockQrCodeInfo> listener) {
        Observable<QvDeviceUnlockQrCodeInfo> apiMethod = HttpDeviceJsonManager.getInstance().getUnlockQrCodeInfo(device, apartment, house);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getUploadRingtoneList(QvDevice device, final LoadListener<QvUploadRingtoneListInfo> listener) {
        Observable<QvUploadRingtoneListInfo> apiMethod = HttpDeviceJsonManager.getInstance().getUploadRingtoneList(device);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getVSUAlarmProgram(QvDevice device, int chid, int programType, final LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener) {
        // programType is passed to getVSUAlarmMotiondetectionSchedule unchanged, along with chid.
        Observable<List<QvDeviceVSUAlarmProgramInfo>> apiMethod = QvDeviceCore.getInstance().getVSUAlarmMotiondetectionSchedule(device, chid, programType);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getVSUAlarmProgramTruen(QvDevice device, int channel, int programType, final LoadListener<QvDeviceTruenScheduleInfo> listener) {
        // The programType and channel are forwarded as given to the Truen schedule request on
        // HttpDeviceManager.
        Observable<QvDeviceTruenScheduleInfo> apiMethod = HttpDeviceManager.getInstance().getVSUAlarmMotionDetectionTruenSchedule(device, channel, programType);
        doRxJavaFunction(device, listener, apiMethod);
    }

    /**
     * flag is a boxed Boolean forwarded as is, so a null reaches getVideoConfigInfo without a
     * check here.
     */
    @Override
    public void getVideoConfigurationInfo(QvDevice device, Boolean flag, String channelId, final LoadListener<QvVideoConfigInfo> listener) {
        Observable<QvVideoConfigInfo> apiMethod = HttpDeviceManager.getInstance().getVideoConfigInfo(device, flag, channelId);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getVideoEncryptionInfo(QvDevice device, final LoadListener<DeviceMediaEncryptContent> listener) {
        Observable<DeviceMediaEncryptContent> apiMethod = HttpDeviceJsonManager.getInstance().getVideoEncryptionInfo(device);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getVideoLostOrVideoShelterInfo(QvDevice device, int channelId, int alarmType, final LoadListener<QvAlarmVideoLostInfo> listener) {
        Observable<QvAlarmVideoLostInfo> apiMethod = HttpDeviceManager.getInstance().getVideoLostOrVideoShelterConfigInfo(device, channelId, alarmType);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getVideoSurveillance(QvDevice device, int chid, final LoadListener<DeviceVideoSurveillanceContent> listener) {
        Observable<DeviceVideoSurveillanceContent> apiMethod = HttpDeviceJsonManager.getInstance().getVideoSurveillance(device, chid);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getVoiceFileUrl(QvDevice device, QvDeviceVoiceInfo.File file, final LoadListener<String> listener) {
        Observable<String> apiMethod = HttpDeviceJsonManager.getInstance().getAudioFileUrl(device, file);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getVoiceInfo(QvDevice device, final LoadListener<QvDeviceVoiceInfo> listener) {
        // Results reach the caller only through onVoiceInfoResult. The raw casts remove
        // compile-time type checks in the same way as in getNetworkConfig.
        doRxJavaFunction(device,
                (LoadListener) ((LoadListener<Object>) result -> onVoiceInfoResult(listener, result)),
                HttpDeviceJsonManager.getInstance().getVoiceInfo(device));
    }

    @Override
    public void getVolumeInfo(QvDevice device, final LoadListener<QvDeviceVolumeInfo> listener) {
        Observable<QvDeviceVolumeInfo> apiMethod = HttpDeviceJsonManager.getInstance().getVolumeInfo(device);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getVsuNetworkAllConfigInfo(QvDevice device, String action, int type, final LoadListener<GetNetworkConfigResp> listener) {
        Observable<GetNetworkConfigResp> apiMethod = QvDeviceCore.getInstance().getVsuNetworkAllConfigInfo(device, action, type);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getWifiList(QvDevice device, final LoadListener<List<QvDeviceWifiInfo>> listener) {
        Observable<List<QvDeviceWifiInfo>> apiMethod = QvDeviceCore.getInstance().getWifiList(device);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getfishEyeAlarmMotionDetectionV(QvDevice device, int chid, final LoadListener<QvAlarmMotionDetectionVInfo> listener) {
        Observable<QvAlarmMotionDetectionVInfo> apiMethod = QvDeviceCore.getInstance().getfishEyeAlarmMotionDetectionV(device, chid);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void loginDevice(QvDevice device, String enterID, int userType, SimpleLoadListener listener) {
        Observable<Integer> apiMethod = HttpDeviceJsonManager.getInstance().loginDevice(device, enterID, userType);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void logoutDevice(QvDevice device, String enterID, int userType, SimpleLoadListener listener) {
        Observable<Integer> apiMethod = HttpDeviceJsonManager.getInstance().logoutDevice(device, enterID, userType);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void modifyBroadCastInfo(QvDevice device, int chno, DeviceBroadCastInfoContentRequest broadcastInfo, SimpleLoadListener listener) {
        Observable<Integer> apiMethod = HttpDeviceJsonManager.getInstance().modifyBroadCastInfo(device, chno, broadcastInfo);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void modifyDeviceRoomLightName(QvDevice device, List<QvDeviceModifyRoomLightName> roomLightName, SimpleLoadListener listener) {
        Observable<Integer> apiMethod = HttpDeviceJsonManager.getInstance().modifyDeviceRoomLightName(device, roomLightName);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void modifyDeviceRoomName(QvDevice device, List<QvDeviceModifyRoomName> roomName, SimpleLoadListener listener) {
        Observable<Integer> apiMethod = HttpDeviceJsonManager.getInstance().modifyDeviceRoomName(device, roomName);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void modifyFaceUnlockInfo(QvDevice device, QvDeviceFaceUnlockListInfo.Facepics facepics, SimpleLoadListener listener) {
        Observable<Integer> apiMethod = HttpDeviceJsonManager.getInstance().modifyFaceUnlockInfo(device, facepics);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void modifyRFIDInfo(QvDevice device, QvDeviceRFIDListInfo.RFID rfidInfo, SimpleLoadListener listener) {
        Observable<Integer> apiMethod = HttpDeviceJsonManager.getInstance().modifyRFIDInfo(device, rfidInfo);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void modifyRingtoneInfo(QvDevice device, String ringId, String name, SimpleLoadListener listener) {
        Observable<Integer> apiMethod = HttpDeviceJsonManager.getInstance().modifyRingtoneInfo(device, ringId, name);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void modifySIPParamInfo(QvDevice device, QvDeviceCreateSIPParamInfo info, SimpleLoadListener listener) {
        Observable<Integer> apiMethod = HttpDeviceJsonManager.getInstance().modifySIPParamInfo(device, info);
        // The caller's SimpleLoadListener is wrapped, and each result code is routed through
        // onModifySIPParamInfoResult with that listener.
        doRxJavaFunction(device, (SimpleLoadListener) code -> onModifySIPParamInfoResult(listener, code), apiMethod);
    }

    @Override
    public void modifySmartSwitchName(QvDevice device, QvDeviceModifySmartSwitchName smartSwitchName, SimpleLoadListener listener) {
        Observable<Integer> apiMethod = HttpDeviceJsonManager.getInstance().modifySmartSwitchName(device, smartSwitchName);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void modifyUnlockPassword(QvDevice device, String oldPwd, String newPwd, SimpleLoadListener listener) {
        QvDeviceAbility supportInfo = QvOpenSDK.getInstance().getDeviceAbility(device);
        // passwords are sent encoded when the device reports support for it
        boolean encryption = supportInfo != null && supportInfo.getSupportStatus(24);
        Observable<Integer> apiMethod = QvDeviceCore.getInstance().setUnlockPassword(device, encryption ? QvEncrypt.EncodeDevicePassword(oldPwd) : oldPwd, encryption ? QvEncrypt.EncodeDevicePassword(newPwd) : newPwd);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void modifyUnlockQrCodeName(QvDevice device, QvDeviceModifyUnlockQrCodeName request, SimpleLoadListener listener) {
        Observable<Integer> apiMethod = HttpDeviceJsonManager.getInstance().modifyUnlockQrCodeName(device, request);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void modifyVoiceInfoName(QvDevice device, List<QvDeviceVoiceInfo.File> voiceFiles, SimpleLoadListener listener) {
        Observable<Integer> apiMethod = HttpDeviceJsonManager.getInstance().modifyVoiceInfoName(device, voiceFiles);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void ptzReSet(QvDevice device, int chno, SimpleLoadListener listener) {
        Observable<Integer> apiMethod = QvDeviceCore.getInstance().ptzReSet(device, chno);
        doRxJavaFunction(device, listener, apiMethod);
    }

    /**
     * Both passwords are sent as given, with no status-24 encoding, unlike modifyUnlockPassword.
     */
    @Override
    public void resetOpenDoorPassword(QvDevice device, String oldPwd, String newPwd, SimpleLoadListener listener) {
        Observable<Integer> apiMethod = QvDeviceCore.getInstance().resetOpenDoorPassword(device, oldPwd, newPwd);
        doRxJavaFunction(device, listener, apiMethod);
    }

    /**
     * Searches the LAN on an io thread and delivers results on the Android main thread. A success
     * gives a QvResult with code 0 and the device list, and any error gives code -1 with an empty
     * list. configWifiByAp relies on both paths producing a list.
     */
    @Override
    public void scanDevices(final LoadListener<List<QvDevice>> listener) {
        // subscribeOn moves the search to Schedulers.io(), and observeOn moves the listener calls
        // to the main thread.
        Observable.create((ObservableOnSubscribe<List<QvDevice>>) emitter -> emitLanSearchDevices(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<QvDevice>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<QvDevice> pstDevs) {
                        // Every emitted list reaches the caller with result code 0. A failed
                        // scan reaches it through onError with code -1 and an empty list.
                        listener.onResult(new QvResult<>(0, pstDevs));
                    }

                    @Override
                    public void onError(Throwable e) {
                        // After an error the listener still gets an empty list, so callers can
                        // read getResult() as a list without a null check.
                        LogUtil.printStackTrace(e);
                        listener.onResult(new QvResult<>(-1, new ArrayList<>()));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }


    @Override
    public void setAiEvent(QvDevice device, DeviceAiEventContent content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().setAiEvent(device, content));
    }

    @Override
    public void setAlarmChannel(QvDevice device, String password, String content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                QvDeviceCore.getInstance().setAlarmChannel(device, password, content));
    }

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

    @Override
    public void setAlarmProgramEx(QvDevice device, QvAlarmConfig content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setAlarmProgramEx(device, content));
    }

    @Override
    public void setAlarmSmdOrPpEnable(QvDevice device, int lParam, boolean enable, int type, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                QvDeviceCore.getInstance().setAlarmSmdOrPpEnable(device, lParam, enable, type));
    }

    @Override
    public void setAlarmStatus(QvDevice device, int topic, String password, LoadListener<QvAlarmStatusInfo> listener) {
        // the password is sent encoded only when the device supports it
        QvDeviceAbility ability = QvOpenSDK.getInstance().getDeviceAbility(device);
        boolean ciphertext = ability != null && ability.getSupportStatus(24);
        String pwd = ciphertext ? QvEncrypt.EncodeDevicePassword(password) : password;

        // Unlike most setters in this class, this one uses doRxJavaFunctionByQvResult. The
        // listener is typed with QvAlarmStatusInfo, and the result reaches it through
        // onSetAlarmStatusResult rather than through the plain path. pwd is captured by the
        // request call, so it must stay effectively final.
        doRxJavaFunctionByQvResult(device, result ->
                    onSetAlarmStatusResult(listener, result),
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
     * Forwards to QvDeviceCore.setCryingDetection, the same call setCryingDetection makes, so both
     * names behave the same.
     */
    @Override
    public void setCryDetection(QvDevice device, boolean lParam, int content, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setCryingDetection(device, lParam, content));
    }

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


    @Override
    public void setDeviceDisarmSwitch(QvDevice device, DeviceDisarmSwitchContent content, LoadListener<DeviceDisarmSwitchResp> listener) {
        doRxJavaFunction(device, listener,
                HttpDeviceJsonManager.getInstance().setDeviceDisarmSwitch(device, content));
    }

    @Override
    public void setDeviceFisheyeState(QvDevice device, int arg1, String arg2, String auth, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setDeviceFisheyeState(device, arg1, arg2,auth));
    }

    @Override
    public void setDeviceFisheyeStateV2(QvDevice device, int arg1, String arg2, String auth, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setDeviceFisheyeStateV2(device, arg1, arg2,auth));
    }


    @Override
    public void setDeviceIndicatorLed(QvDevice device, boolean arg1, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener,
                QvDeviceCore.getInstance().setDeviceIndicatorLed(device, arg1));
    }

    @Override
    public void setDeviceLightImmunity(QvDevice device, SetLightImmunityContent request, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().setDeviceLightImmunity(device, request));
    }

    /**
     * Calls HttpDeviceJsonManager.setDeviceLightImmunity with a DeviceLightImmunityContent, the
     * type getDeviceLightImmunityQv returns. setDeviceLightImmunity sends a
     * SetLightImmunityContent instead.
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

    @Override
    public void setF1State(QvDevice device, String topic, SimpleLoadListener listener) {
        // the value is sent encoded only when the device supports it
        QvDeviceAbility ability = QvOpenSDK.getInstance().getDeviceAbility(device);
        boolean ciphertext = ability != null && ability.getSupportStatus(24);
        String auth = ciphertext ? QvEncrypt.EncodeDevicePassword(topic) : topic;
        // The result goes through dealWithUnlockResult, the same wrapper deviceUnlock uses.
        doRxJavaFunction(device, QvOpenComHelper.dealWithUnlockResult(listener),
                QvDeviceCore.getInstance().setF1State(device, auth));
    }


    /**
     * Writes DHCP mode, address, gateway, mask, DNS servers and ports through a copy from
     * getNewInstance(). Unlike setNetworkConfigEx, it reads isDHCPMode, getIp and getGatWay from
     * the info. Unlike setNetworkConfiguration, it does not set name, MAC or the dual-card string
     * on the copy.
     */
    @Override
    public void setNetworkConfig(QvDevice device, QvNetworkConfigInfo configInfo, SimpleLoadListener callBack) {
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

    /**
     * SSID and password are Base64-encoded from default-charset bytes, as in configWifiByAp, and a
     * null ssid or pwd throws before any request.
     */
    @Override
    public void setWifiInfo(QvDevice device, String ssid, String pwd, SimpleLoadListener callBack) {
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
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().setThirdPushConfigInfo(device, pushInfo));
    }

    /**
     * -9 from the update becomes -10045 via onUpdateOnvifDeviceResult.
     */
    @Override
    public void updateOnvifDevice(QvDevice device, QvOnvifDeviceInfo info, SimpleLoadListener callBack) {
        doRxJavaFunction(device, (SimpleLoadListener) result -> onUpdateOnvifDeviceResult(callBack, result),
                HttpDeviceJsonManager.getInstance().updateOnvifDevice(device, info));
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

    /**
     * Emits a String result, so the LoadListener<String> path is used rather than a result code.
     * ringId is a boxed Integer forwarded without a null check.
     */
    @Override
    public void uploadRingtoneFile(QvDevice device, Integer ringId, String ringName, String ringFileName, File file, LoadListener<String> callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().uploadRingtoneFile(device, ringId, ringName, ringFileName, file));
    }

    @Override
    public void uploadFaceUnlockFile(QvDevice device, String faceUri, String facePath, QvDeviceCreateUnlockFaceInfo faceInfo, String fileName, File file, LoadListener<String> callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().uploadFaceUnlockFile(device, faceUri, facePath, faceInfo, fileName, file));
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

    /**
     * -9 becomes 100000003 via onUpdateTempPwdUnlockInfoResult.
     */
    @Override
    public void updateTempPwdUnlockInfo(QvDevice device, List<QvDeviceUpdateTempPwdUnlockInfo> updateInfo, SimpleLoadListener callBack) {
        doRxJavaFunction(device, (SimpleLoadListener) result -> onUpdateTempPwdUnlockInfoResult(callBack, result),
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

    /**
     * The boolean is sent as 1 for true and 0 for false.
     */
    @Override
    public void setSummerTime(QvDevice device, boolean state, SimpleLoadListener callBack) {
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
        doRxJavaFunction(device, callBack, HttpDeviceManager.getInstance().setVSUAlarmMotiondetectionScheduleTruen(device, channel, scheduleInfo, scheduleType));
    }

    @Override
    public void setNetWorkMode(QvDevice device, int linkMode, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().setNetWorkMode(device, linkMode));
    }

    /**
     * Same as setNetworkConfig, except that the info is read through isDhcp, getIpaddress and
     * getGateway. onNetworkConfigResult and onVsuNetworkConfigResult fill these from the device's
     * DHCP flag, IP address and gateway, so their output can be edited and sent back here.
     */
    @Override
    public void setNetworkConfigEx(QvDevice device, QvNetworkConfigInfo configInfo, SimpleLoadListener callBack) {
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

    /**
     * -2 from the enable call becomes -10047.
     */
    @Override
    public void setSIPParamEnable(QvDevice device, String nodeId, boolean enable, SimpleLoadListener callBack) {
        doRxJavaFunction(device, (SimpleLoadListener) result -> onSetSIPParamEnableResult(callBack, result),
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
        doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().setSystemConfigFactory(device, restoreSyncUUIDParams));
    }

    @Override
    public void setVoiceInfo(QvDevice device, int volume, int micVolume, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().setVoiceInfo(device, volume, micVolume));
    }

    /**
     * Builds a VideoProgramContent record schedule from day-based entries and sends it.
     * enableDoubleStream 0 with the microSD flag off sends manual record control and no schedule.
     * Any other combination builds a schedule, with manual control when enableDoubleStream is 0
     * and schedule control otherwise.
     */
    @Override
    public void setVideoProgram(QvDevice device, int enableDoubleStream, boolean enableMicroSD, List<QvDeviceVideoProgramInfo> programInfos, SimpleLoadListener callBack) {
        VideoProgramContent content = new VideoProgramContent();
        VideoProgramContent.Channel channel = new VideoProgramContent.Channel();
        content.setChannel(channel);

        VideoProgramContent.Recordconfig recordconfig = new VideoProgramContent.Recordconfig();
        channel.setRecordconfig(recordconfig);

        // Only this case skips the schedule. With enableDoubleStream 0 and microSD on, control is
        // still manual, but the schedule below is filled with md,alarm entries.
        if (enableDoubleStream == 0 && !enableMicroSD) {
            recordconfig.setRecordcontrol("manual");
        } else {
            if (enableDoubleStream == 0) {
                recordconfig.setRecordcontrol("manual");
            } else {
                recordconfig.setRecordcontrol("schedule");
            }

            VideoProgramContent.Schedule schedule = new VideoProgramContent.Schedule();
            recordconfig.setSchedule(schedule);

            // Null entries are skipped. Each day slot holds one time range, so a later entry for
            // the same day replaces an earlier one, and a day outside 1 to 7 is dropped.
            for (int index = 0; index < programInfos.size(); index++) {
                QvDeviceVideoProgramInfo info = programInfos.get(index);
                if (info != null) {
                    VideoProgramContent.VideoTime time = new VideoProgramContent.VideoTime();
                    // The type string follows enableDoubleStream: 1 and 0 give md,alarm, and 2
                    // gives standard,md,alarm with microSD on or standard with it off. Any other
                    // value leaves the type unset.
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
                    // Times arrive as HH:mm and get seconds appended: the start always gets :00,
                    // and the end gets :00 except 23:59, which becomes 23:59:59. For example,
                    // 08:00 to 23:59 becomes 08:00:00 to 23:59:59. A null end time throws.
                    time.setStart(info.getStartTime() + ":00");
                    String endTime = info.getEndTime();
                    if (endTime.equals("23:59")) {
                        endTime = endTime + ":59";
                    } else {
                        endTime = endTime + ":00";
                    }
                    time.setEnd(endTime);
                    int day = info.getDay();
                    // Day numbers 1 to 7 map to Monday through Sunday. For example, day 3 with
                    // enableDoubleStream 2 and microSD on fills Wednesday with standard,md,alarm.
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

    /**
     * Sends a caller-built VideoProgramContent through the same setDeviceVideoProgram call that
     * setVideoProgram uses after building its own.
     */
    @Override
    public void setVideoProgramIot(QvDevice device, VideoProgramContent videoProgramContent, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().setDeviceVideoProgram(device, videoProgramContent));
    }

    @Override
    public void setNewAlarmOutConfig(QvDevice device, int cmd, int index, int enable, String pulseWidth, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().setNewAlarmOutConfig(device, cmd, index, enable, pulseWidth));
    }

    /**
     * -104 becomes -10024 via onSmartSwitchControlResult.
     */
    @Override
    public void smartSwitchControl(QvDevice device, QvDeviceSmartSwitchControl info, SimpleLoadListener callBack) {
        doRxJavaFunction(device, (SimpleLoadListener) result -> onSmartSwitchControlResult(callBack, result),
                HttpDeviceJsonManager.getInstance().smartSwitchControl(device, info));
    }

    @Override
    public void setSmartRelayStatus(QvDevice device, String relayId, int status, SimpleLoadListener callBack) {
        doRxJavaFunction(device, callBack, HttpDeviceJsonManager.getInstance().setSmartRelayStatus(device, relayId, status));
    }

    /**
     * -103 becomes -10023 via onSetSubDeviceNameResult.
     */
    @Override
    public void setSubDeviceName(QvDevice device, String deviceId, String newName, SimpleLoadListener callBack) {
        doRxJavaFunction(device, (SimpleLoadListener) result -> onSetSubDeviceNameResult(callBack, result),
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
}
