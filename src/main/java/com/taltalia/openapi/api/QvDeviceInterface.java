/*
 * Declares the device operations of the SDK as one Java interface. Every method except
 * configWifiByAp, checkDeviceConnectable and scanDevices takes the target QvDevice first. Nearly
 * all are asynchronous: queries hand their value to a LoadListener<T>, and commands report an int
 * code to a SimpleLoadListener. Four methods instead return a value directly and throw
 * IOException. Many operations come in overloads that add a channel, index or timeOut argument.
 * Since these extras are mostly ints, the number and order of the int arguments decides which
 * overload a call binds to.
 */
package com.taltalia.openapi.api;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import com.taltalia.core.QvDeviceCgiCtrlCore;
import com.taltalia.core.QvDeviceCore;
import com.taltalia.openapi.QvOpenComHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.base.QvBaseImpl;
import com.taltalia.publico.QvResetInfo;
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
 * The device commands of the SDK. QvDeviceApi carries them for current devices; QvDeviceOldApi,
 * QvDeviceLtApi and QvDeviceIotControlApi are the variants QvDeviceSDK.getDeviceApi picks for other
 * device kinds.
 */
public interface QvDeviceInterface {

    /**
     * Device-wide form. Another overload adds a channel, and getSystemInfoByCgi delivers the same
     * QvSystemInfo type for a channel.
     */
    void getSystemInfo(QvDevice device, LoadListener<QvSystemInfo> listener);

    /**
     * The timeOut overload puts its int between the device and the QvAlarmOut. Here the listener
     * gets only a code.
     */
    void setAlarmOutConfig(QvDevice device, QvAlarmOut alarmOut, SimpleLoadListener listener);

    void getAlarmOutConfig(QvDevice device, LoadListener<List<QvAlarmOut>> listener);

    /**
     * Same result type as the device-only form; the extra int is named userId, not channel.
     */
    void getAlarmOutConfig(QvDevice device, int userId, LoadListener<List<QvAlarmOut>> listener);

    /**
     * Needs no QvDevice: the device is addressed by ip alone. ssid, ssidPassword and authCode are
     * strings in a row, so swapping them still compiles.
     */
    void configWifiByAp(String ip, String ssid, String ssidPassword, String authCode, LoadListener<QvSetWifiRetInfo> listener);

    /**
     * Despite the name, the value is a DeviceSystemAudioResp; the timeOut overload delivers the
     * same type.
     */
    void getDeviceAbility(QvDevice device, LoadListener<DeviceSystemAudioResp> listener);

    /**
     * Listener form of the synchronous query below it. Both take a beginTime string and yield an
     * Integer.
     */
    void getCreateFingerPrintResult(QvDevice device, String beginTime, LoadListener<Integer> listener);

    /**
     * Returns its answer directly as a QvResult instead of through a listener, and throws
     * IOException on I/O failure, so callers must catch it.
     */
    QvResult<Integer> getCreateFingerPrintResult(QvDevice device, String beginTime) throws IOException;

    /**
     * Same pair pattern as the fingerprint query, for RFID: a listener form and a synchronous form
     * sharing the beginTime argument.
     */
    void getCreateRFIDResult(QvDevice device, String beginTime, LoadListener<Integer> listener);

    /**
     * Synchronous twin of the listener form. Like the fingerprint twin, it throws IOException
     * instead of reporting through a code.
     */
    QvResult<Integer> getCreateRFIDResult(QvDevice device, String beginTime) throws IOException;

    /**
     * The timeOut overload inserts an int before the info.
     */
    void setSoundLightConfig(QvDevice device, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener);

    /**
     * One int, the channel. The other overload reads two ints as channel then times, and
     * getIotSoundLightConfig delivers the same type for a channelId.
     */
    void getSoundLightConfig(QvDevice device, int channel, LoadListener<QvDeviceSoundLightControlInfo> listener);

    /**
     * Two ints, video then state. The overload with a single int takes it as timeOut, so dropping
     * one argument silently changes the meaning.
     */
    void setScreenFlipState(QvDevice device, int video, int state, SimpleLoadListener listener);

    void getDevicePtzSpeed(QvDevice device, LoadListener<QvDevicePanTiltControlState> listener);

    /**
     * Channel form of the speed query. Both overloads deliver QvDevicePanTiltControlState.
     */
    void getDevicePtzSpeed(QvDevice device, int channel, LoadListener<QvDevicePanTiltControlState> listener);

    /**
     * With one int, the int is the speed. The overload with two ints reads them as channel then
     * speed.
     */
    void setDevicePtzSpeed(QvDevice device, int speed, SimpleLoadListener listener);

    /**
     * Three strings: owner password, old auth code, new auth code. The other overloads take a user
     * name and passwords instead, adding useDdns, a timeOut, or a randomKey with a timeOut.
     */
    void modifyAuthCode(QvDevice device, String ownerPwd, String oldAuthCode, String newAuthCode, SimpleLoadListener listener);

    void getAlarmVoiceFile(QvDevice device, QvAlarmVoiceInfo info, LoadListener<DeviceAlarmAudioInfoResp> listener);

    /**
     * The channel sits between the device and the QvAlarmVoiceInfo. Both overloads deliver
     * DeviceAlarmAudioInfoResp.
     */
    void getAlarmVoiceFile(QvDevice device, int channel, QvAlarmVoiceInfo info, LoadListener<DeviceAlarmAudioInfoResp> listener);

    /**
     * The timeOut overload inserts an int before the info.
     */
    void setAlarmVoiceConfig(QvDevice device, QvAlarmVoiceInfo info, SimpleLoadListener listener);

    void getUpgradeVersion(QvDevice device, LoadListener<QvDeviceLatestVersionInfo> listener);

    /**
     * The overload with an int index before the listener delivers the same status type.
     */
    void getUpgradeStatus(QvDevice device, LoadListener<QvDeviceUpgradeStatusInfo> listener);

    /**
     * Synchronous progress read. It returns a bare int, not wrapped in QvResult, and throws
     * IOException; listener forms exist with and without a timeOut.
     */
    int getUpgradeProcess(QvDevice device) throws IOException;

    void setDeviceGeneralSettingInfo(QvDevice device, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener);

    /**
     * One zoneId string. The two-string overload takes tzName and tzShort instead.
     */
    void setTimeZone(QvDevice device, String zoneId, SimpleLoadListener listener);

    void getDeviceGeneralSettingInfo(QvDevice device, LoadListener<QvDeviceGeneralSettingInfo> listener);

    /**
     * Channel form; both overloads deliver QvDeviceGeneralSettingInfo, the type the setter above
     * takes.
     */
    void getDeviceGeneralSettingInfo(QvDevice device, int channel, LoadListener<QvDeviceGeneralSettingInfo> listener);

    /**
     * Takes the settings of one QvVideoConfigInfo.Channel. The timeOut overload puts its int
     * first.
     */
    void setVideoConfigurationInfo(QvDevice device, QvVideoConfigInfo.Channel info, SimpleLoadListener listener);

    /**
     * The Content selects what to ask about. The timeOut overload puts its int before the Content.
     */
    void getVideoConfigurationFPSInfo(QvDevice device, QvChannelFpsInfo.Content content, LoadListener<QvChannelFpsInfo> listener);

    void setAudioCodecInfo(QvDevice device, SetAudioCodecInfoContent content, SimpleLoadListener listener);

    /**
     * Device-wide form; the overload below adds a channel.
     */
    void getAlarmChannel(QvDevice device, LoadListener<QvAlarmChannelInfo> listener);

    void getAlarmChannel(QvDevice device, int channel, LoadListener<QvAlarmChannelInfo> listener);

    /**
     * The timeOut overload inserts an int before the request.
     */
    void setDeviceFillLightModeState(QvDevice device, DeviceFillLightModeRequest request, SimpleLoadListener listener);

    void getStorageInfo(QvDevice device, LoadListener<QvDeviceStorageInfo> listener);

    /**
     * Delivers a bare Integer. The timeOut overload delivers the same.
     */
    void getSystemAudioAbility(QvDevice device, LoadListener<Integer> listener);

    /**
     * Takes a list of record configs in one call, while setDeviceRecordConfigInfo takes a single
     * one.
     */
    void setDeviceVsuRecordConfigInfo(QvDevice device, List<QvDeviceRecordConfigInfo> infoList, SimpleLoadListener listener);

    /**
     * funCode comes first, then channel; the overload below drops the channel. getIAlarmConfig
     * orders its ints as alarmType then virtualChannel.
     */
    void getAlarmConfig(QvDevice device, int funCode, int channel, LoadListener<QvAlarmConfig> listener);

    void getAlarmConfig(QvDevice device, int funCode, LoadListener<QvAlarmConfig> listener);

    void getDeviceAlarmEventList(QvDevice device, LoadListener<List<QvAlarmEvent>> listener);

    /**
     * Channel form. getAlarmEventListByCgi takes the same channel argument and delivers the same
     * list type.
     */
    void getDeviceAlarmEventList(QvDevice device, int channel, LoadListener<List<QvAlarmEvent>> listener);

    /**
     * The timeOut overload puts its int first. setAlarmMotionDetectionContentSupportMutex takes
     * the same info type.
     */
    void setAlarmMotionDetectionV(QvDevice device, QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener);

    void setAlarmInputInfo(QvDevice device, QvAlarmInputInfo info, SimpleLoadListener listener);

    /**
     * mode, then info. The overload with two ints reads them as timeOut then mode, so a call with
     * two ints does not bind here.
     */
    void setVideoLostOrVideoShelterInfo(QvDevice device, int mode, QvAlarmVideoLostInfo info, SimpleLoadListener listener);

    /**
     * One name. The overload with an extra int reads it as channel.
     */
    void setPTZPreset(QvDevice device, String name, SimpleLoadListener listener);

    void addPTZPreset(QvDevice device, String name, LoadListener<String> listener);

    /**
     * id follows the name. Both addPTZPreset forms deliver a String.
     */
    void addPTZPreset(QvDevice device, String name, int id, LoadListener<String> listener);

    /**
     * Orders its arguments id, name, num. The other overload orders them channel, name, preset,
     * timeOut, so the int positions do not line up between the two.
     */
    void updatePTZPreset(QvDevice device, int id, String name, int num, SimpleLoadListener listener);

    void deletePTZPreset(QvDevice device, List<String> nameList, SimpleLoadListener listener);

    /**
     * num comes after the name list.
     */
    void deletePTZPreset(QvDevice device, List<String> nameList, int num, SimpleLoadListener listener);

    /**
     * The int is an index, and the value is one QvDeviceSmartLightInfo. The listener-only overload
     * delivers a list of QvSmartLightInfo, a different type.
     */
    void getSmartLightInfo(QvDevice device, int smartLightIndex, LoadListener<QvDeviceSmartLightInfo> listener);

    /**
     * Sets one light by its UDID string, with mode, brightness and a long duration. The list
     * overload sets several QvSmartLightInfo at once.
     */
    void setSmartLightInfo(QvDevice device, String smartLightUDID, int smartLightMode, int lightBrightness , long duration, SimpleLoadListener listener);

    void getSmartLightInfo(QvDevice device, LoadListener<List<QvSmartLightInfo>> listener);

    void getPTZPreset(QvDevice device, LoadListener<List<QvPTZPresetInfo>> listener);

    /**
     * Delivers GetPTZPresetAllInfo, while getPTZPreset delivers a list of QvPTZPresetInfo; each
     * has a timeOut overload.
     */
    void getPTZPresetAllInfo(QvDevice device, LoadListener<GetPTZPresetAllInfo> listener);

    /**
     * Time is given as a long beginTime, with channel, source and stream ints. The other overload
     * takes a date string plus begin and end time strings. Both deliver the result as a String.
     */
    void getRecordSearch(QvDevice device, long beginTime, int videoChannel, int recordSource, int streamId, LoadListener<String> listener);

    void getRecordSearch(QvDevice device, String date, int videoChannel, String beginTime, String endTime, LoadListener<String> listener);

    void getAlarmEventList(QvDevice device, int userId, LoadListener<List<QvAlarmEvent>> listener);

    /**
     * Adds a boolean flag to the userId form; both deliver a list of QvAlarmEvent.
     */
    void getAlarmEventList(QvDevice device, int userId, boolean flag, LoadListener<List<QvAlarmEvent>> listener);

    /**
     * The list comes first, then switchStatus. The other overload orders channel, list, timeOut.
     */
    void setVSUAlarmProgram(QvDevice device, List<QvDeviceVSUAlarmProgramInfo> infoList, int switchStatus, SimpleLoadListener listener);

    /**
     * The string is named info here. The overload with an int names its string productId and adds
     * a timeOut.
     */
    void getVsuNetworkConfig(QvDevice device, String info, LoadListener<List<QvNetworkConfigInfo>> listener);

    /**
     * userId, then the config. The overload with two ints reads them as timeOut then index.
     */
    void setNetworkConfiguration(QvDevice device, int userId, QvNetworkConfigInfo networkConfigInfo, SimpleLoadListener listener);

    /**
     * channel, then times.
     */
    void getSoundLightConfig(QvDevice device, int channel, int times, LoadListener<QvDeviceSoundLightControlInfo> listener);

    void getSystemInfo(QvDevice device, int channel, LoadListener<QvSystemInfo> listener);

    /**
     * Listener form of the synchronous progress read; the value arrives as an Integer.
     */
    void getUpgradeProcess(QvDevice device, LoadListener<Integer> listener);

    /**
     * The int index form of getUpgradeStatus; the next overload adds the same index to
     * getUpgradeVersion.
     */
    void getUpgradeStatus(QvDevice device, int index, LoadListener<QvDeviceUpgradeStatusInfo> callBack);

    void getUpgradeVersion(QvDevice device, int index, LoadListener<QvDeviceLatestVersionInfo> callBack);

    /**
     * timeOut first, then the Content.
     */
    void getVideoConfigurationFPSInfo(QvDevice device, int timeOut, QvChannelFpsInfo.Content channelInfo, LoadListener<QvChannelFpsInfo> listener);

    /**
     * Like most timeOut overloads after it, this one takes timeOut straight after the device,
     * ahead of the value being set.
     */
    void setAlarmInputInfo(QvDevice device, int timeOut, QvAlarmInputInfo alarmInputInfo, SimpleLoadListener listener);

    void setAlarmMotionDetectionV(QvDevice device, int timeOut, QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener);

    void setAlarmOutConfig(QvDevice device, int timeOut, QvAlarmOut info, SimpleLoadListener listener);

    void setAlarmVoiceConfig(QvDevice device, int timeOut, QvAlarmVoiceInfo info, SimpleLoadListener listener);

    void setAudioCodecInfo(QvDevice device, int timeOut, SetAudioCodecInfoContent audioCodecInfo, SimpleLoadListener listener);

    void setDeviceFillLightModeState(QvDevice device, int timeOut, DeviceFillLightModeRequest request, SimpleLoadListener listener);

    /**
     * channel comes before speed, so the single-int overload's speed moves to second place here.
     */
    void setDevicePtzSpeed(QvDevice device, int channel, int speed, SimpleLoadListener listener);

    void setPTZPreset(QvDevice device, String name, int channel, SimpleLoadListener listener);

    /**
     * One int, timeOut, with no video or state value, unlike the overload with two ints.
     */
    void setScreenFlipState(QvDevice device, int timeOut, SimpleLoadListener listener);

    /**
     * The list form of setSmartLightInfo.
     */
    void setSmartLightInfo(QvDevice device, List<QvSmartLightInfo> smartLightInfo, SimpleLoadListener listener);

    void setSoundLightConfig(QvDevice device, int timeOut, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener);

    /**
     * The two-string form of setTimeZone: tzName, then tzShort.
     */
    void setTimeZone(QvDevice device, String tzName, String tzShort, SimpleLoadListener listener);

    /**
     * channel first and timeOut last, with the list between them.
     */
    void setVSUAlarmProgram(QvDevice device, int channel, List<QvDeviceVSUAlarmProgramInfo> list, int timeOut, SimpleLoadListener listener);

    /**
     * timeOut, then mode, then info.
     */
    void setVideoLostOrVideoShelterInfo(QvDevice device, int timeOut, int mode, QvAlarmVideoLostInfo info, SimpleLoadListener listener);

    /**
     * timeOut comes last here, unlike most timeOut overloads, which put it straight after the
     * device.
     */
    void updatePTZPreset(QvDevice device, int channel, String name, int preset, int timeOut, SimpleLoadListener listener);

    void getDeviceAbility(QvDevice device, int timeOut, LoadListener<DeviceSystemAudioResp> listener);

    void getStorageInfo(QvDevice device, int timeOut, LoadListener<QvDeviceStorageInfo> listener);

    void getSystemAudioAbility(QvDevice device, int timeOut, LoadListener<Integer> listener);

    void getUpgradeProcess(QvDevice device, int timeOut, LoadListener<Integer> listener);

    void setDeviceGeneralSettingInfo(QvDevice device, int timeOut, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener);

    void setDeviceVsuRecordConfigInfo(QvDevice device, int timeOut, List<QvDeviceRecordConfigInfo> deviceRecordConfigInfoList, SimpleLoadListener listener);

    void setVideoConfigurationInfo(QvDevice device, int timeOut, QvVideoConfigInfo.Channel channel, SimpleLoadListener listener);

    void getPTZPreset(QvDevice device, int timeOut, LoadListener<List<QvPTZPresetInfo>> listener);

    void getPTZPresetAllInfo(QvDevice device, int timeOut, LoadListener<GetPTZPresetAllInfo> listener);

    /**
     * productId, then timeOut.
     */
    void getVsuNetworkConfig(QvDevice device, String productId, int timeOut, LoadListener<List<QvNetworkConfigInfo>> listener);

    /**
     * User name, old password and new password, then the boolean useDdns.
     */
    void modifyAuthCode(QvDevice device, String oldUserName, String oldUserPassword, String newUserPassword, boolean useDdns, SimpleLoadListener listener);

    /**
     * The same three strings, then a timeOut.
     */
    void modifyAuthCode(QvDevice device, String oldUserName, String oldUserPassword, String newUserPassword, int timeOut, SimpleLoadListener listener);

    /**
     * timeOut, then index, then the config.
     */
    void setNetworkConfiguration(QvDevice device, int timeOut, int index, QvNetworkConfigInfo configInfo, SimpleLoadListener listener);

    /**
     * Adds randomKey before the timeOut. With four strings in a row, their order must be kept
     * exactly, since any mix-up compiles.
     */
    void modifyAuthCode(QvDevice device, String oldUserName, String oldUserPassword, String newUserPassword, String randomKey, int timeOut, SimpleLoadListener listener);

    /**
     * broadcastId comes before the request. modifyBroadCastInfo takes a chno in that place, and
     * deleteBroadCastInfo takes an operationCode.
     */
    void addBroadCastInfo(QvDevice device, int broadcastId, DeviceBroadCastInfoContentRequest addBroadCastInfo, SimpleLoadListener listener);

    /**
     * Adds one DnakeDeviceUserManageContent.User; updateDnakeUserManage takes the same type.
     */
    void addDnakeUserManage(QvDevice device, DnakeDeviceUserManageContent.User info, SimpleLoadListener listener);

    /**
     * Delivers a String. updateOnvifDevice and deleteOnvifDevices act on the same device list.
     */
    void addOnvifDevice(QvDevice device, QvOnvifDeviceInfo info, LoadListener<String> listener);

    /**
     * One method both adds and deletes, chosen by isDelete; the room name and id go with either.
     */
    void addOrDeleteRoom(QvDevice device, boolean isDelete, String room, int id, SimpleLoadListener listener);

    /**
     * Presets here are addressed by channel and presetId ints, unlike the PTZPreset methods, which
     * use names.
     */
    void addPreset(QvDevice device, int channel, int presetId, SimpleLoadListener listener);

    void addSmartSwitch(QvDevice device, int id, SimpleLoadListener listener);

    /**
     * Pairs a String id with the File to send.
     */
    void addVoiceFile(QvDevice device, String id, File voiceFile, SimpleLoadListener listener);

    /**
     * channelId and deviceUid are both strings, so their order matters.
     */
    void bindChannelDevice(QvDevice device, String channelId, String deviceUid, SimpleLoadListener listener);

    void callElevator(QvDevice device, int channel, SimpleLoadListener listener);

    /**
     * Needs no QvDevice: the device is addressed by ip, port and password. The listener gets only
     * a code.
     */
    void checkDeviceConnectable(String ip, int port, String password, SimpleLoadListener listener);

    /**
     * Takes a QvDevice and delivers a QvDevice back.
     */
    void checkDeviceConnectableWithInfo(QvDevice device, LoadListener<QvDevice> listener);

    void checkUnlockPassword(QvDevice device, String password, SimpleLoadListener listener);

    void closeDefenseZoneAlarmTriggered(QvDevice device, String zoneId, SimpleLoadListener listener);

    /**
     * Delivers a String, as the other create methods do for proximity cards, RFID and temporary
     * passwords.
     */
    void createFingerPrint(QvDevice device, QvDeviceFingerPrintListInfo.FingerPrint info, LoadListener<String> listener);

    void createProxCardUnlockInfo(QvDevice device, QvDeviceCreateProxCardUnlockInfo info, LoadListener<String> listener);

    void createRFID(QvDevice device, QvDeviceRFIDListInfo.RFID info, LoadListener<String> listener);

    /**
     * Reports only a code. modifySIPParamInfo takes the same QvDeviceCreateSIPParamInfo type.
     */
    void createSIPParamInfo(QvDevice device, QvDeviceCreateSIPParamInfo info, SimpleLoadListener listener);

    void createTempPwdUnlockInfo(QvDevice device, QvDeviceCreateTempPwdUnlockInfo info, LoadListener<String> listener);

    /**
     * Start and end times are strings placed before the info. The answer comes as
     * QvDeviceCreateUnlockQrCodeInfoResp.
     */
    void createUnlockQrCodeInfo(QvDevice device, String startTime, String endTime, QvDeviceCreateUnlockQrCodeInfo info, LoadListener<QvDeviceCreateUnlockQrCodeInfoResp> listener);

    void deleteBroadCastInfo(QvDevice device, int operationCode, DeviceBroadCastInfoContentRequest broadcast, SimpleLoadListener listener);

    void deleteDnakeUserManage(QvDevice device, DnakeDeviceDeleteUserContent info, SimpleLoadListener listener);

    /**
     * Like most delete methods here, it takes a List<String> of ids. deleteVoiceInfo takes file
     * objects instead.
     */
    void deleteFaceUnlockInfo(QvDevice device, List<String> ids, SimpleLoadListener listener);

    void deleteFingerPrintsInfo(QvDevice device, List<String> ids, SimpleLoadListener listener);

    void deleteOnvifDevices(QvDevice device, List<String> ids, SimpleLoadListener listener);

    void deletePreset(QvDevice device, int channel, int presetId, SimpleLoadListener listener);

    void deleteProxCardUnlockInfo(QvDevice device, List<String> ids, SimpleLoadListener listener);

    void deleteRFIDsInfo(QvDevice device, List<String> ids, SimpleLoadListener listener);

    void deleteRingtoneInfo(QvDevice device, List<String> ids, SimpleLoadListener listener);

    void deleteSIPParamInfo(QvDevice device, List<String> ids, SimpleLoadListener listener);

    /**
     * channel, then switchId, both ints.
     */
    void deleteSmartSwitch(QvDevice device, int channel, int switchId, SimpleLoadListener listener);

    void deleteTempPwdUnlockInfo(QvDevice device, List<String> ids, SimpleLoadListener listener);

    void deleteUnlockQrCodes(QvDevice device, List<String> ids, SimpleLoadListener listener);

    /**
     * Despite the name ids, the list holds QvDeviceVoiceInfo.File objects, the type
     * modifyVoiceInfoName also takes.
     */
    void deleteVoiceInfo(QvDevice device, List<QvDeviceVoiceInfo.File> ids, SimpleLoadListener listener);

    /**
     * Arguments run channel, unlockIndex, userId, status, unix. Unlike deviceUnlock, which only
     * reports a code, it delivers an Integer.
     */
    void deviceHoldOpenUnlock(QvDevice device, int channel, int unlockIndex, String userId, int status, String unix, LoadListener<Integer> listener);

    void deviceReboot(QvDevice device, SimpleLoadListener listener);

    /**
     * Takes a boolean showLed. setDeviceIndicatorLed takes a boolean, while setIndicatorLedSwitch
     * takes a String type.
     */
    void deviceSetLedState(QvDevice device, boolean showLed, SimpleLoadListener listener);

    /**
     * channel, index, userId and unix, in that order.
     */
    void deviceUnlock(QvDevice device, int channel, int index, String userId, String unix, SimpleLoadListener listener);

    /**
     * The int is an index. getStorageFormatProcess reads a value for a channel synchronously.
     */
    void formatDeviceStorage(QvDevice device, int index, SimpleLoadListener listener);

    void getAiEvent(QvDevice device, int channel, LoadListener<DeviceAiEventContent> listener);

    void getAlarmDisarm(QvDevice device, LoadListener<GetAlarmDisarmContent> listener);

    void getAlarmDisarmNumber(QvDevice device, LoadListener<GetAlarmDisarmChannelContent> listener);

    /**
     * channel, then alarmType. setAlarmEventHandler takes channel, then type.
     */
    void getAlarmEventHandler(QvDevice device, int channel, int alarmType, LoadListener<AlarmEventhandlerContent> listener);

    void getAlarmEventListByCgi(QvDevice device, int channel, LoadListener<List<QvAlarmEvent>> listener);

    void getAlarmInputInfo(QvDevice device, int channel, LoadListener<List<QvAlarmInputInfo>> listener);

    /**
     * getfishEyeAlarmMotionDetectionV delivers the same type for a chid.
     */
    void getAlarmMotionDetectionV(QvDevice device, int channel, LoadListener<QvAlarmMotionDetectionVInfo> listener);

    void getAlarmProgram(QvDevice device, LoadListener<List<QvDeviceAlarmProgramInfo>> listener);

    void getAlarmProgramEx(QvDevice device, LoadListener<QvAlarmConfig> listener);

    /**
     * Delivers QvSearchMedia for a QvSearchParam, as getRecord does, which adds an isIpc flag.
     */
    void getAlarmRecord(QvDevice device, QvSearchParam searchParam, LoadListener<QvSearchMedia> listener);

    void getAlarmVideoLostV(QvDevice device, int channel, LoadListener<QvAlarmVideoLostVInfo> listener);

    void getAlarmVoiceConfig(QvDevice device, int channel, LoadListener<QvDeviceAlarmVoiceInfo> listener);

    /**
     * Delivers every channel as a QvDevice.Channel, while getChannelType gives one channel's type
     * as an Integer.
     */
    void getAllChannelType(QvDevice device, LoadListener<List<QvDevice.Channel>> listener);

    /**
     * The SubDevice entries of the delivered info are the type that QvShareSDK.subDevicesAddShare
     * shares to a user.
     */
    void getAttachmentInfo(QvDevice device, LoadListener<QvDeviceAttachmentInfo> listener);

    void getAudioCodecInfo(QvDevice device, int channel, LoadListener<DeviceAudioCodecInfoResp> listener);

    /**
     * setAudioConfig takes an int lParam and a SetAudioConfigContent, not the type delivered here.
     */
    void getAudioConfig(QvDevice device, int channel, LoadListener<GetAudioConfigContent> listener);

    /**
     * setAutoRebootConfig takes its content as a String, not as GetAutoRebootResp.
     */
    void getAutoRebootConfig(QvDevice device, LoadListener<GetAutoRebootResp> listener);

    void getBabysitterState(QvDevice device, LoadListener<QvBabysitterState> listener);

    void getBroadCastInfo(QvDevice device, int index, int broadCastId, LoadListener<DeviceBroadCastInfoContent> listener);

    /**
     * The int is a page. getChannelManagement is paged the same way.
     */
    void getBroadCastListInfo(QvDevice device, int page, LoadListener<DeviceBroadCastListContent> listener);

    void getBroadCastPriority(QvDevice device, LoadListener<DeviceBroadCastPriorityContent> listener);

    void getChannelManagement(QvDevice device, int page, LoadListener<GetChannelManagementResp> listener);

    /**
     * getChannelNum and getChannelNumNew both deliver an Integer.
     */
    void getChannelNum(QvDevice device, LoadListener<Integer> listener);

    void getChannelNumNew(QvDevice device, LoadListener<Integer> listener);

    void getChannelState(QvDevice device, LoadListener<DeviceChannelStateContentResp> listener);

    void getChannelType(QvDevice device, int channel, LoadListener<Integer> listener);

    void getDTMFInfo(QvDevice device, LoadListener<QvGetDTMFInfoContentInfo> listener);

    void getDeviceAbilityInfo(QvDevice device, LoadListener<QvDeviceAbilityInfo> listener);

    /**
     * getDeviceAllInfo delivers QvDeviceAllInfo, while getDeviceAllInfoIot delivers a different
     * type, DeviceAllInfoResp.
     */
    void getDeviceAllInfo(QvDevice device, LoadListener<QvDeviceAllInfo> listener);

    void getDeviceAllInfoIot(QvDevice device, LoadListener<DeviceAllInfoResp> listener);

    /**
     * page_index and page_count are boxed Integer, so null compiles here.
     */
    void getDeviceAutoUnlockInfo(QvDevice device, Integer page_index, Integer page_count, LoadListener<QvDeviceAutoUnlockInfo> listener);

    void getDeviceCallTimeInfo(QvDevice device, Integer position_id, LoadListener<QvDeviceCallTimeInfo> listener);

    void getDeviceDDNSInfo(QvDevice device, int channel, LoadListener<DeviceDDNSInfoResp> listener);

    /**
     * Delivers one nested Channel. getNvrIsSupportFillLightModeInfo delivers the enclosing Content
     * type instead.
     */
    void getDeviceFillLightModeState(QvDevice device, int channelId, LoadListener<DeviceFillLightModeResp.Body.Content.Channel> listener);

    /**
     * setDeviceFisheyeState and setDeviceFisheyeStateV2 share the same parameter shape: an int, a
     * String and an auth String.
     */
    void getDeviceFisheyeState(QvDevice device, LoadListener<DeviceFishEyeSettingResp.Body.Content.Channel> listener);

    void getDeviceIndicatorLed(QvDevice device, LoadListener<QvDeviceIndicatorLedInfo> listener);

    /**
     * getDeviceLightImmunity and getDeviceLightImmunityQv deliver different types. Each has a
     * setter: one taking SetLightImmunityContent, one taking DeviceLightImmunityContent.
     */
    void getDeviceLightImmunity(QvDevice device, LoadListener<GetLightImmunityContent> listener);

    void getDeviceLightImmunityQv(QvDevice device, LoadListener<DeviceLightImmunityContent> listener);

    void getDeviceLightInfo(QvDevice device, LoadListener<QvDeviceLightInfo> listener);

    /**
     * Both cloud queries deliver a String.
     */
    void getDeviceNetWorkCloud(QvDevice device, LoadListener<String> listener);

    void getDeviceNetWorkCloudQrcode(QvDevice device, LoadListener<String> listener);

    void getDeviceNetworkAccessControlInfo(QvDevice device, int channel, LoadListener<DeviceNetworkAccessControlInfoResp> listener);

    void getDeviceNetworkCloudInfo(QvDevice device, int channel, LoadListener<DeviceNetworkCloud> listener);

    void getDeviceNetworkDot1xInfo(QvDevice device, LoadListener<DeviceNetworkDot1xContent> listener);

    /**
     * Delivers the nested Network type, which setDeviceNetworkEmailInfo takes back with an int.
     */
    void getDeviceNetworkEmailInfo(QvDevice device, int channel, LoadListener<DeviceNetworkEmailInfoResp.Network> listener);

    void getDeviceNetworkHttpsStateInfo(QvDevice device, int channel, LoadListener<DeviceNetworkHttpsInfoResp> listener);

    void getDeviceNetworkMqttInfo(QvDevice device, LoadListener<DeviceNetworkMqttInfoResp.Network> listener);

    void getDeviceNetworkSipInfo(QvDevice device, LoadListener<DeviceNetworkSipInfoResp.Network> listener);

    /**
     * setDeviceNightVision and setDevicePrivacyMode take back the content types these two queries
     * deliver.
     */
    void getDeviceNightVision(QvDevice device, LoadListener<DeviceNightVisionContent> listener);

    void getDevicePrivacyMode(QvDevice device, LoadListener<DevicePrivacyModeContent> listener);

    void getDeviceQrCode(QvDevice device, LoadListener<String> listener);

    /**
     * Both record config queries take a channelId and deliver QvDeviceRecordConfigInfo, the type
     * setDeviceRecordConfigInfo takes.
     */
    void getDeviceRecordConfigInfo(QvDevice device, int channelId, LoadListener<QvDeviceRecordConfigInfo> listener);

    void getDeviceRecordConfigInfoEx(QvDevice device, int channelId, LoadListener<QvDeviceRecordConfigInfo> listener);

    /**
     * The ability is named by a string, and the answer is a String.
     */
    void getDeviceSecureAbilityInfo(QvDevice device, int channel, String abilityName, LoadListener<String> listener);

    /**
     * Each smart-area kind has a query, a setter taking an int named password, and a copy method
     * taking a sourceChannel and targetChannels.
     */
    void getDeviceSmartAreaIntrusion(QvDevice device, int channel, LoadListener<DeviceSmartAreaIntrusionInfoResp> listener);

    void getDeviceSmartAreaLineCrossing(QvDevice device, int channel, LoadListener<AlarmSmartAreaLineCrossingContent> listener);

    void getDeviceSmartAreaRegionEntrance(QvDevice device, int channel, LoadListener<AlarmSmartAreaRegionEntranceInfoContent> listener);

    void getDeviceSmartAreaRegionExiting(QvDevice device, int channel, LoadListener<AlarmSmartAreaRegionExitInfoContent> listener);

    void getDeviceSmartPlanInfo(QvDevice device, int plan, LoadListener<DeviceSmartPlanInfoResp> listener);

    void getDeviceSmartSwitchInfo(QvDevice device, LoadListener<QvDeviceSmartSwitchInfo> listener);

    void getDeviceSystemInfo(QvDevice device, LoadListener<Integer> listener);

    void getDeviceTimeTitle(QvDevice device, LoadListener<List<QvDeviceTimeTitleInfo>> listener);

    void getDeviceTipSound(QvDevice device, LoadListener<QvGetDeviceTipSoundContentInfo> listener);

    /**
     * Each of the three user queries takes one int: groupNo, or userNo for the other two.
     */
    void getDeviceUserAuthInfo(QvDevice device, int groupNo, LoadListener<DeviceUserAuthInfoResp> listener);

    void getDeviceUserGroupInfo(QvDevice device, int userNo, LoadListener<DeviceUserGroupInfoResp> listener);

    void getDeviceUserInfo(QvDevice device, int userNo, LoadListener<DeviceUserInfoResp> listener);

    void getDeviceWorkMode(QvDevice device, LoadListener<DeviceWorkModeContent> listener);

    /**
     * Each Dnake query takes a request of the same content type it delivers.
     */
    void getDnakeUserCard(QvDevice device, DnakeDeviceUserCardContent requestContent, LoadListener<DnakeDeviceUserCardContent> listener);

    void getDnakeUserManage(QvDevice device, DnakeDeviceUserManageContent requestContent, LoadListener<DnakeDeviceUserManageContent> listener);

    void getDnakeUserPic(QvDevice device, DnakeDeviceUserPicContent requestContent, LoadListener<DnakeDeviceUserPicContent> listener);

    void getDnakeUserQrCode(QvDevice device, DnakeDeviceUserQrCodeContent requestContent, LoadListener<DnakeDeviceUserQrCodeContent> listener);

    void getEnhancePtzRangeState(QvDevice device, LoadListener<QvEnhancePtzRangeState> listener);

    /**
     * The parameter is named SnapId, and the answer is a String.
     */
    void getFaceFileUrl(QvDevice device, String SnapId, LoadListener<String> listener);

    void getFaceUnlockInfo(QvDevice device, String staffId, String cardId, LoadListener<QvDeviceFaceUnlockListInfo> listener);

    /**
     * fpNum is a boxed Integer.
     */
    void getFingerPrintList(QvDevice device, Integer fpNum, LoadListener<QvDeviceFingerPrintListInfo> listener);

    void getFishEyeDeviceOsdInfo(QvDevice device, LoadListener<List<QvDeviceTimeTitleInfo>> listener);

    /**
     * Addressed by virtualChannel; getFishEyeVideoLostOrVideoShelterInfo below also takes one.
     */
    void getFishEyeVSUAlarmProgram(QvDevice device, int virtualChannel, int alarmType, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener);

    void getFishEyeVideoLostOrVideoShelterInfo(QvDevice device, int virtualChannel, int eventType, LoadListener<QvAlarmVideoLostInfo> listener);

    /**
     * Delivers an Integer. setFpsEx takes an int fpsLevel, and setFps takes a QvDeviceFpsInfo plus
     * an int value.
     */
    void getFpsEx(QvDevice device, LoadListener<Integer> listener);

    void getFpsRangeInfo(QvDevice device, String quality, String streamType, LoadListener<FpsRangeInfo> listener);

    void getHardwareInfo(QvDevice device, LoadListener<QvDeviceHardwareInfo> listener);

    void getHdrConfig(QvDevice device, LoadListener<HdrConfig> listener);

    /**
     * alarmType comes before virtualChannel.
     */
    void getIAlarmConfig(QvDevice device, int alarmType, int virtualChannel, LoadListener<QvAlarmConfig> listener);

    void getIndicatorLedSwitch(QvDevice device, LoadListener<GetIndicatorledLightResp> listener);

    void getIotSoundLightConfig(QvDevice device, int channelId, LoadListener<QvDeviceSoundLightControlInfo> listener);

    void getIpAddDeviceOnLineState(QvDevice device, LoadListener<Integer> listener);

    void getIpDeviceHeader(QvDevice device, LoadListener<GetIpDeviceHeaderResp> listener);

    /**
     * channel, then alarmOutId. getNewAlarmOutConfig adds a deviceId and renames the channel chNo.
     */
    void getIpcNewAlarmOutConfig(QvDevice device, int channel, String alarmOutId, LoadListener<NewAlarmOutInfo> listener);

    void getIsSupportAlarmVoiceInfo(QvDevice device, int chNo, LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> listener);

    void getIsSupportFillLightModeInfo(QvDevice device, int chNo, LoadListener<DeviceIsSupportFillLightModeResp.Body.Content.Channel> listener);

    void getIsSupportSmartLight(QvDevice device, int ch, LoadListener<GetIsSupportSmartLightResp> listener);

    void getLockConfigInfo(QvDevice device, LoadListener<List<QvDeviceLockInfo>> listener);

    void getNameplateFilterInfo(QvDevice device, LoadListener<QvGetNameplateFilterInfo> listener);

    void getNetWorkNtpInfo(QvDevice device, int channel, LoadListener<DeviceNetworkNtpResp.Ntp> listener);

    /**
     * Several setters take QvNetworkConfigInfo: setNetworkConfig, setNetworkConfigEx and both
     * setNetworkConfiguration overloads.
     */
    void getNetworkConfig(QvDevice device, LoadListener<QvNetworkConfigInfo> listener);

    void getNewAlarmOutConfig(QvDevice device, int chNo, String deviceId, String alarmOutID, LoadListener<NewAlarmOutInfo> listener);

    /**
     * Takes nvrChannel and delivers the Content type, one level above the Channel that
     * getDeviceFillLightModeState delivers.
     */
    void getNvrIsSupportFillLightModeInfo(QvDevice device, int nvrChannel, LoadListener<DeviceIsSupportFillLightModeResp.Body.Content> listener);

    void getObjectDetection(QvDevice device, int channel, LoadListener<DeviceObjectDetectionContent> listener);

    void getOnvifDevices(QvDevice device, LoadListener<List<QvOnvifDeviceInfo>> listener);

    void getOnvifPwd(QvDevice device, LoadListener<String> listener);

    void getPIRConfig(QvDevice device, LoadListener<QvDevicePIRConfigInfo> listener);

    void getPlayAlarmAudio(QvDevice device, int chno, LoadListener<ComRes> listener);

    void getPrivatePassword(QvDevice device, String apartment, String num, LoadListener<QvPrivatePasswordInfo> listener);

    void getProxCardUnlockInfo(QvDevice device, LoadListener<QvDeviceProxCardUnlockInfo> listener);

    void getPushMessageInfo(QvDevice device, LoadListener<QvAlarmQueryThirdPushInfo> listener);

    /**
     * channel is a boxed Integer here.
     */
    void getRFIDList(QvDevice device, Integer channel, LoadListener<QvDeviceRFIDListInfo> listener);

    /**
     * isIpc comes before the search parameters.
     */
    void getRecord(QvDevice device, boolean isIpc, QvSearchParam searchParam, LoadListener<QvSearchMedia> listener);

    /**
     * The record, face, ringtone and voice file queries each deliver the answer as a String.
     */
    void getRecordFileUrl(QvDevice device, QvMediaFile mediaFile, LoadListener<String> listener);

    void getResetInfo(QvDevice device, LoadListener<QvResetInfo> listener);

    void getRingtoneFileUrl(QvDevice device, String filePath, LoadListener<String> listener);

    void getSIPParamList(QvDevice device, LoadListener<QvDeviceSIPParamListInfo> listener);

    void getSearchSmart(QvDevice device, GetSearchSmartContent request, LoadListener<GetSearchSmartResp> listener);

    /**
     * cmd, type and the isWlan flag, in that order.
     */
    void getShareNvrAlarmInputInfo(QvDevice device, int cmd, int type, boolean isWlan, LoadListener<List<QvAlarmInputInfo>> listener);

    /**
     * Synchronous: returns a bare int and throws IOException, with no listener form declared.
     */
    int getStorageFormatProcess(QvDevice device, int ch) throws IOException;

    void getSystemInfoByCgi(QvDevice device, int channel, LoadListener<QvSystemInfo> listener);

    /**
     * channelNum and lockNum are boxed Integer.
     */
    void getTempPwdUnlockInfo(QvDevice device, Integer channelNum, Integer lockNum, LoadListener<QvDeviceTempPwdUnlockInfo> listener);

    void getUnlockQrCodeInfo(QvDevice device, String apartment, String house, LoadListener<QvDeviceUnlockQrCodeInfo> listener);

    void getUploadRingtoneList(QvDevice device, LoadListener<QvUploadRingtoneListInfo> listener);

    /**
     * Delivers a list of QvDeviceVSUAlarmProgramInfo, while the Truen variant delivers one
     * QvDeviceTruenScheduleInfo, the type setVSUAlarmProgramTruen takes.
     */
    void getVSUAlarmProgram(QvDevice device, int chid, int programType, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener);

    void getVSUAlarmProgramTruen(QvDevice device, int channel, int programType, LoadListener<QvDeviceTruenScheduleInfo> listener);

    /**
     * flag is a boxed Boolean, and channelId is a String.
     */
    void getVideoConfigurationInfo(QvDevice device, Boolean flag, String channelId, LoadListener<QvVideoConfigInfo> listener);

    void getVideoEncryptionInfo(QvDevice device, LoadListener<DeviceMediaEncryptContent> listener);

    void getVideoLostOrVideoShelterInfo(QvDevice device, int channelId, int alarmType, LoadListener<QvAlarmVideoLostInfo> listener);

    void getVideoSurveillance(QvDevice device, int chid, LoadListener<DeviceVideoSurveillanceContent> listener);

    void getVoiceFileUrl(QvDevice device, QvDeviceVoiceInfo.File file, LoadListener<String> listener);

    void getVoiceInfo(QvDevice device, LoadListener<QvDeviceVoiceInfo> listener);

    void getVolumeInfo(QvDevice device, LoadListener<QvDeviceVolumeInfo> listener);

    /**
     * action is a String and type an int. setVsuNetworkAllConfigInfo takes a videoChannel with a
     * QvNetworkConfigurationInfo.
     */
    void getVsuNetworkAllConfigInfo(QvDevice device, String action, int type, LoadListener<GetNetworkConfigResp> listener);

    void getWifiList(QvDevice device, LoadListener<List<QvDeviceWifiInfo>> listener);

    void getfishEyeAlarmMotionDetectionV(QvDevice device, int chid, LoadListener<QvAlarmMotionDetectionVInfo> listener);

    /**
     * loginDevice and logoutDevice share the same parameters: enterID, then userType.
     */
    void loginDevice(QvDevice device, String enterID, int userType, SimpleLoadListener listener);

    void logoutDevice(QvDevice device, String enterID, int userType, SimpleLoadListener listener);

    void modifyBroadCastInfo(QvDevice device, int chno, DeviceBroadCastInfoContentRequest broadcastInfo, SimpleLoadListener listener);

    void modifyDeviceRoomLightName(QvDevice device, List<QvDeviceModifyRoomLightName> roomLightName, SimpleLoadListener listener);

    void modifyDeviceRoomName(QvDevice device, List<QvDeviceModifyRoomName> roomName, SimpleLoadListener listener);

    void modifyFaceUnlockInfo(QvDevice device, QvDeviceFaceUnlockListInfo.Facepics facepics, SimpleLoadListener listener);

    void modifyRFIDInfo(QvDevice device, QvDeviceRFIDListInfo.RFID rfidInfo, SimpleLoadListener listener);

    void modifyRingtoneInfo(QvDevice device, String ringId, String name, SimpleLoadListener listener);

    void modifySIPParamInfo(QvDevice device, QvDeviceCreateSIPParamInfo info, SimpleLoadListener listener);

    void modifySmartSwitchName(QvDevice device, QvDeviceModifySmartSwitchName smartSwitchName, SimpleLoadListener listener);

    /**
     * modifyUnlockPassword and resetOpenDoorPassword both take oldPwd, then newPwd.
     */
    void modifyUnlockPassword(QvDevice device, String oldPwd, String newPwd, SimpleLoadListener listener);

    void modifyUnlockQrCodeName(QvDevice device, QvDeviceModifyUnlockQrCodeName request, SimpleLoadListener listener);

    void modifyVoiceInfoName(QvDevice device, List<QvDeviceVoiceInfo.File> voiceFiles, SimpleLoadListener listener);

    void ptzReSet(QvDevice device, int chno, SimpleLoadListener listener);

    void resetOpenDoorPassword(QvDevice device, String oldPwd, String newPwd, SimpleLoadListener listener);

    /**
     * Takes no device and delivers a list of QvDevice.
     */
    void scanDevices(LoadListener<List<QvDevice>> listener);

    void setAiEvent(QvDevice device, DeviceAiEventContent content, SimpleLoadListener listener);

    /**
     * password and content are both strings, so their order matters.
     */
    void setAlarmChannel(QvDevice device, String password, String content, SimpleLoadListener listener);

    /**
     * setAlarmConfig, setIAlarmConfig, setHumanDetection, setMotionDetection and setAlarmProgramEx
     * all take a QvAlarmConfig.
     */
    void setAlarmConfig(QvDevice device, QvAlarmConfig content, SimpleLoadListener listener);

    void setAlarmDisarm(QvDevice device, SetAlarmDisarmRequest content, SimpleLoadListener listener);

    void setAlarmEventHandler(QvDevice device, int channel, int type, AlarmEventhandlerContent content, SimpleLoadListener listener);

    /**
     * The int lParam comes before the event list.
     */
    void setAlarmEventList(QvDevice device, int lParam, List<QvAlarmEvent> alarmEvents, SimpleLoadListener listener);

    void setAlarmMotionDetectionContentSupportMutex(QvDevice device, QvAlarmMotionDetectionVInfo content, SimpleLoadListener listener);

    void setAlarmProgram(QvDevice device, List<QvDeviceAlarmProgramInfo> alarmProgramInfoList, SimpleLoadListener listener);

    void setAlarmProgramEx(QvDevice device, QvAlarmConfig content, SimpleLoadListener listener);

    void setAlarmSmdOrPpEnable(QvDevice device, int lParam, boolean enable, int type, SimpleLoadListener listener);

    /**
     * Unlike most setters, it delivers a value, QvAlarmStatusInfo, not just a code.
     */
    void setAlarmStatus(QvDevice device, int topic, String password, LoadListener<QvAlarmStatusInfo> listener);

    void setAlarmVideoLostV(QvDevice device, QvAlarmVideoLostVInfo content, SimpleLoadListener listener);

    void setAudioConfig(QvDevice device, int lParam, SetAudioConfigContent content, SimpleLoadListener listener);

    void setAudioRecording(QvDevice device, int lParam, int type, SimpleLoadListener listener);

    void setAutoRebootConfig(QvDevice device, int lParam, String content, SimpleLoadListener listener);

    void setBabysitterState(QvDevice device, QvBabysitterState content, SimpleLoadListener listener);

    void setBroadCastPriority(QvDevice device, SetDeviceBroadCastPriorityContent content, SimpleLoadListener listener);

    void setCardFormat(QvDevice device, String content, SimpleLoadListener listener);

    /**
     * The second int is named jsonObject.
     */
    void setChannelManagement(QvDevice device, int lParam, int jsonObject, SimpleLoadListener listener);

    /**
     * The int named password comes before the input list.
     */
    void setCopyToAlarmInput(QvDevice device, int password, List<QvAlarmInputInfo> qvCopyToAlarmInputInfoList, SimpleLoadListener listener);

    /**
     * channelList comes first, then sourceChannel. The smart-area copy methods put sourceChannel
     * first, then targetChannels.
     */
    void setCopyToAlarmMotionDetection(QvDevice device, List<String> channelList, int sourceChannel, QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener);

    void setCopyToAlarmSmartAreaIntrusion(QvDevice device, int sourceChannel, List<String> targetChannels, AlarmSmartAreaIntrusionInfoContent info, SimpleLoadListener listener);

    void setCopyToAlarmSmartAreaLineCrossing(QvDevice device, int sourceChannel, List<String> targetChannels, AlarmSmartAreaLineCrossingContent content, SimpleLoadListener listener);

    void setCopyToAlarmSmartAreaRegionEntrance(QvDevice device, int sourceChannel, List<String> targetChannels, AlarmSmartAreaRegionEntranceInfoContent content, SimpleLoadListener listener);

    void setCopyToAlarmSmartAreaRegionExiting(QvDevice device, int sourceChannel, List<String> targetChannels, AlarmSmartAreaRegionExitInfoContent content, SimpleLoadListener listener);

    /**
     * The int named password, the channel list, then the int lParam and the content.
     */
    void setCopyToAlarmVideoLost(QvDevice device, int password, List<String> qvCopyToAlarmInputInfoList, int lParam, QvAlarmVideoLostInfo content, SimpleLoadListener listener);

    void setCopyToEventHandler(QvDevice device, int password, int lParam, List<String> qvCopyEventHandlerInfoList, AlarmEventhandlerContent content, SimpleLoadListener listener);

    /**
     * setCryDetection and setCryingDetection have the same parameter shape: a boolean, then an
     * int.
     */
    void setCryDetection(QvDevice device, boolean lParam, int content, SimpleLoadListener listener);

    void setCryingDetection(QvDevice device, boolean lParam, int content, SimpleLoadListener listener);

    void setDTMFInfo(QvDevice device, String content, String intercom, SimpleLoadListener listener);

    /**
     * One of several setters that take an int named password before their content.
     */
    void setDeviceAddUserInfo(QvDevice device, int password, SetAddUserInfoContent content, SimpleLoadListener listener);

    void setDeviceAutoUnlockInfo(QvDevice device, QvDeviceAutoUnlockSettingInfo content, SimpleLoadListener listener);

    /**
     * arg1 and arg2 are both ints, so their order matters.
     */
    void setDeviceCallTime(QvDevice device, int arg1, int arg2, SimpleLoadListener listener);

    void setDeviceDDNSInfo(QvDevice device, int password, SetDDNSInfoContent content, SimpleLoadListener listener);

    /**
     * Delivers a DeviceDisarmSwitchResp, not just a code.
     */
    void setDeviceDisarmSwitch(QvDevice device, DeviceDisarmSwitchContent content, LoadListener<DeviceDisarmSwitchResp> listener);

    void setDeviceFisheyeState(QvDevice device, int arg1, String arg2, String auth, SimpleLoadListener listener);

    void setDeviceFisheyeStateV2(QvDevice device, int arg1, String arg2, String auth, SimpleLoadListener listener);

    void setDeviceIndicatorLed(QvDevice device, boolean arg1, SimpleLoadListener listener);

    void setDeviceLightImmunity(QvDevice device, SetLightImmunityContent request, SimpleLoadListener listener);

    void setDeviceLightImmunityQv(QvDevice device, DeviceLightImmunityContent content, SimpleLoadListener listener);

    void setDeviceNetworkAccessControlInfo(QvDevice device, int password, SetNetWorkAccessControlInfoContent content, SimpleLoadListener listener);

    void setDeviceNetworkCloudInfo(QvDevice device, int password, SetNetworkCloudContent content, SimpleLoadListener listener);

    void setDeviceNetworkDot1xInfo(QvDevice device, DeviceNetworkDot1xContent content, SimpleLoadListener listener);

    void setDeviceNetworkEmailInfo(QvDevice device, int password, DeviceNetworkEmailInfoResp.Network content, SimpleLoadListener listener);

    void setDeviceNetworkHttpsStateInfo(QvDevice device, int password, SetNetWorkHttpsInfoContent content, SimpleLoadListener listener);

    void setDeviceNetworkMqttInfo(QvDevice device, DeviceNetworkMqttInfoResp.Network content, SimpleLoadListener listener);

    void setDeviceNetworkSipInfo(QvDevice device, SetNetworkSipContent content, SimpleLoadListener listener);

    void setDeviceNightVision(QvDevice device, DeviceNightVisionContent nightVisionContent,SimpleLoadListener listener);

    void setDevicePrivacyMode(QvDevice device, DevicePrivacyModeContent privacyModeContent,SimpleLoadListener listener);

    void setDeviceRecordConfigInfo(QvDevice device, QvDeviceRecordConfigInfo content, SimpleLoadListener listener);

    void setDeviceSmartAreaIntrusion(QvDevice device, int password, AlarmSmartAreaIntrusionInfoContent content, SimpleLoadListener listener);

    void setDeviceSmartAreaLineCrossing(QvDevice device, int password, AlarmSmartAreaLineCrossingContent content, SimpleLoadListener listener);

    void setDeviceSmartAreaRegionEntrance(QvDevice device, int password, AlarmSmartAreaRegionEntranceInfoContent content, SimpleLoadListener listener);

    void setDeviceSmartAreaRegionExiting(QvDevice device, int password, AlarmSmartAreaRegionExitInfoContent content, SimpleLoadListener listener);

    void setDeviceTipSound(QvDevice device, int content,SimpleLoadListener listener);

    /**
     * Takes a DeviceUnBindRequest and reports a code.
     */
    void setDeviceUnBindState(QvDevice device, DeviceUnBindRequest request, SimpleLoadListener listener);

    void setDeviceUserAuthInfo(QvDevice device, int password, SetUserAuthInfoContent content, SimpleLoadListener listener);

    void setDeviceUserDeleteInfo(QvDevice device, int password, SetUserDeleteInfoContent content, SimpleLoadListener listener);

    void setDeviceUserInfo(QvDevice device, int password, SetUserInfoContent content, SimpleLoadListener listener);

    void setDeviceWorkMode(QvDevice device, DeviceWorkModeContent content, SimpleLoadListener listener);

    void setEnhancePtzRangeState(QvDevice device, QvEnhancePtzRangeState request, SimpleLoadListener listener);

    /**
     * topic is a String.
     */
    void setF1State(QvDevice device, String topic, SimpleLoadListener listener);

    void setNetworkConfig(QvDevice device, QvNetworkConfigInfo configInfo, SimpleLoadListener callBack);

    void setWifiInfo(QvDevice device, String ssid, String pwd, SimpleLoadListener callBack);

    void setLightStatus(QvDevice device, int lightStatus, SimpleLoadListener callBack);

    /**
     * type, then timeOut, then timeMin.
     */
    void setSmartLightMode(QvDevice device, int type, int timeOut, int timeMin, SimpleLoadListener callBack);

    void setInfraredLight(QvDevice device, int beforehand, SimpleLoadListener callBack);

    void setFps(QvDevice device, QvDeviceFpsInfo fpsInfo, int value, SimpleLoadListener callBack);

    void setHumanDetection(QvDevice device, QvAlarmConfig info, SimpleLoadListener callBack);

    void setMotionDetection(QvDevice device, QvAlarmConfig info, SimpleLoadListener callBack);

    /**
     * setHumanTrace and setMoveDetectionInfo each take one boolean state.
     */
    void setHumanTrace(QvDevice device, boolean state, SimpleLoadListener callBack);

    void setMoveDetectionInfo(QvDevice device, boolean state, SimpleLoadListener callBack);

    void setIAlarmConfig(QvDevice device, QvAlarmConfig info, SimpleLoadListener callBack);

    void setVsuNetworkAllConfigInfo(QvDevice device, int videoChannel, QvNetworkConfigurationInfo info, SimpleLoadListener callBack);

    void setVideoEncryptionInfo(QvDevice device, DeviceMediaEncryptContent info, SimpleLoadListener callBack);

    void setNameplate(QvDevice device, String uid, SimpleLoadListener callBack);

    void setOnvifPwd(QvDevice device, String pwd, SimpleLoadListener callBack);

    void setPushMessageInfo(QvDevice device, QvAlarmQueryThirdPushInfo pushInfo, SimpleLoadListener callBack);

    void updateOnvifDevice(QvDevice device, QvOnvifDeviceInfo info, SimpleLoadListener callBack);

    void setVolumeInfo(QvDevice device, QvDeviceVolumeInfo info, SimpleLoadListener callBack);

    void setIotDeviceCallConfig(QvDevice device, String iotDeviceInfo, SimpleLoadListener callBack);

    void setObjectDetection(QvDevice device, DeviceObjectDetectionContent info, SimpleLoadListener callBack);

    void setObjectDetectionCopy(QvDevice device, DeviceObjectDetectionContent info, SimpleLoadListener callBack);

    void setVideoSurveillance(QvDevice device, DeviceVideoSurveillanceContent info, SimpleLoadListener callBack);

    void setVideoSurveillanceCopy(QvDevice device, DeviceVideoSurveillanceContent info, SimpleLoadListener callBack);

    /**
     * ringId is a boxed Integer, and the File comes last. The answer is a String.
     */
    void uploadRingtoneFile(QvDevice device, Integer ringId, String ringName, String ringFileName, File file, LoadListener<String> callBack);

    /**
     * faceUri, facePath, the info, then fileName and the File. The answer is a String.
     */
    void uploadFaceUnlockFile(QvDevice device, String faceUri, String facePath, QvDeviceCreateUnlockFaceInfo faceInfo, String fileName, File file, LoadListener<String> callBack);

    void setPIRConfig(QvDevice device, QvDevicePIRConfigInfo info, SimpleLoadListener callBack);

    void setIndicatorLedSwitch(QvDevice device, String type, SimpleLoadListener callBack);

    void setPrivatePassword(QvDevice device, String authorizeId, String password, SimpleLoadListener callBack);

    void updateTempPwdUnlockInfo(QvDevice device, List<QvDeviceUpdateTempPwdUnlockInfo> updateInfo, SimpleLoadListener callBack);

    void setLockConfigInfo(QvDevice device, List<QvDeviceLockInfo> lockInfoList, SimpleLoadListener callBack);

    /**
     * Reports only a code. getUpgradeStatus and getUpgradeProcess read the state afterwards.
     */
    void startUpgrade(QvDevice device, SimpleLoadListener callBack);

    void setPlayAlarmAudio(QvDevice device, int type, SimpleLoadListener callBack);

    void setSummerTime(QvDevice device, boolean state, SimpleLoadListener callBack);

    void setHdrConfig(QvDevice device, int hdrMode, SimpleLoadListener callBack);

    void setVideoSwitchState(QvDevice device, int videoSwitchState, SimpleLoadListener callBack);

    /**
     * setPtzTourStart and setPtzTourStop take the same flag and num ints.
     */
    void setPtzTourStart(QvDevice device, int flag, int num, SimpleLoadListener callBack);

    void setPtzTourStop(QvDevice device, int flag, int num, SimpleLoadListener callBack);

    /**
     * channel, the schedule, then scheduleType.
     */
    void setVSUAlarmProgramTruen(QvDevice device, int channel, QvDeviceTruenScheduleInfo scheduleInfo, int scheduleType, SimpleLoadListener callBack);

    void setNetWorkMode(QvDevice device, int linkMode, SimpleLoadListener callBack);

    void setNetworkConfigEx(QvDevice device, QvNetworkConfigInfo configInfo, SimpleLoadListener callBack);

    /**
     * The int timeSync comes before the Ntp info that getNetWorkNtpInfo delivers.
     */
    void setNetWorkNtpInfo(QvDevice device, int timeSync, DeviceNetworkNtpResp.Ntp ntpInfo, SimpleLoadListener callBack);

    /**
     * setSIPParamEnable and setSIPParamMaster both take a nodeId and one boolean.
     */
    void setSIPParamEnable(QvDevice device, String nodeId, boolean enable, SimpleLoadListener callBack);

    void setSIPParamMaster(QvDevice device, String nodeId, boolean master, SimpleLoadListener callBack);

    /**
     * presetId, then a nested SetSystemConfigDefaultContent.System.Config.
     */
    void setSystemConfigDefault(QvDevice device, int presetId, SetSystemConfigDefaultContent.System.Config defsntype, SimpleLoadListener callBack);

    void setSystemConfigFactory(QvDevice device, int restoreSyncUUIDParams, SimpleLoadListener callBack);

    void setVoiceInfo(QvDevice device, int volume, int micVolume, SimpleLoadListener callBack);

    /**
     * The int enableDoubleStream, the boolean enableMicroSD, then the list. setVideoProgramIot
     * takes a VideoProgramContent instead.
     */
    void setVideoProgram(QvDevice device, int enableDoubleStream, boolean enableMicroSD, List<QvDeviceVideoProgramInfo> programInfos, SimpleLoadListener callBack);

    void setVideoProgramIot(QvDevice device, VideoProgramContent videoProgramContent, SimpleLoadListener callBack);

    /**
     * cmd, index and enable are ints, and pulseWidth is a String.
     */
    void setNewAlarmOutConfig(QvDevice device, int cmd, int index, int enable, String pulseWidth, SimpleLoadListener callBack);

    void smartSwitchControl(QvDevice device, QvDeviceSmartSwitchControl info, SimpleLoadListener callBack);

    void setSmartRelayStatus(QvDevice device, String relayId, int status, SimpleLoadListener callBack);

    /**
     * deviceId names a device other than the QvDevice argument, and newName comes after it.
     */
    void setSubDeviceName(QvDevice device, String deviceId, String newName, SimpleLoadListener callBack);

    void stopDnakeUserCard(QvDevice device, DnakeDeviceUserCardContent info, SimpleLoadListener callBack);

    void updateDnakeUserManage(QvDevice device, DnakeDeviceUserManageContent.User user, SimpleLoadListener callBack);

    void setFpsEx(QvDevice device, int fpsLevel, SimpleLoadListener callBack);

    /**
     * Takes the QvDeviceSoundLightControlInfo type that getIotSoundLightConfig delivers.
     */
    void setIotSoundLightConfig(QvDevice device, QvDeviceSoundLightControlInfo info, SimpleLoadListener callBack);
}
