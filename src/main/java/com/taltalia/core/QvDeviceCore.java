/*
 * Gives callers one lazily created instance through which almost every device request is reached.
 * Each method forwards its arguments unchanged to the matching HttpDeviceManager or
 * HttpDeviceJsonManager singleton and returns that manager's Observable as is, adding no
 * scheduler, error mapping or state of its own. Subscribing, choosing threads and reading the
 * emitted codes are left to the caller. Four methods behave differently:
 * getDeviceUpgradeDirectProcess and getTfCardFormatProcess return an int and may throw
 * IOException, getLanSearchDevices returns the native layer's list directly, and
 * setQvAlarmEventList answers with a constant without contacting the device.
 */
package com.taltalia.core;

import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.jni.QvJniApi;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.HttpDeviceJsonManager;
import com.taltalia.qvweb.device.HttpDeviceManager;
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaIntrusionInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetAddUserInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetDDNSInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkAccessControlInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkHttpsInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkCloudContent;
import com.taltalia.qvweb.device.bean.requset.SetSystemConfigDefaultContent;
import com.taltalia.qvweb.device.bean.requset.SetTimeZoneContent;
import com.taltalia.qvweb.device.bean.requset.SetUserAuthInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserDeleteInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserInfoContent;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceDDNSInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkAccessControlInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkCloud;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkEmailInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkHttpsInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkNtpResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaIntrusionInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartPlanInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserAuthInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserGroupInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetAutoRebootResp;
import com.taltalia.qvweb.device.bean.respond.GetChannelManagementResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceAlarmAbilityByCgiResp;
import com.taltalia.qvweb.device.bean.respond.GetIpDeviceHeaderResp;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetAllInfo;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetResp;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceIndicatorLedInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDevicePanTiltControlState;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;
import com.taltalia.qvweb.device.entity.QvNetworkConfigurationInfo;
import java.io.IOException;

import io.reactivex.Observable;
import java.util.List;

/**
 * Device commands of the SDK core. Each call hands on to the device's CGI / JSON interface
 * (HttpDeviceManager, HttpDeviceJsonManager), or to the native layer for the LAN search.
 */
public class QvDeviceCore {

    /**
     * The field is volatile so that a thread reading it on the unlocked fast path of getInstance
     * sees a fully constructed instance, not a partly published one.
     */
    private static volatile QvDeviceCore sInstance;

    /**
     * The constructor is private, so getInstance is the only way to obtain an instance. The class
     * keeps no fields besides sInstance, so that instance carries no per-device state and each
     * call depends only on its arguments.
     */
    private QvDeviceCore() {
    }

    /**
     * Double-checked locking. The outer null check skips the lock once the instance exists. The
     * inner check, inside the lock, stops two threads that both saw null from each creating an
     * instance.
     */
    public static QvDeviceCore getInstance() {
        if (sInstance == null) {
            synchronized (QvDeviceCore.class) {
                if (sInstance == null) {
                    sInstance = new QvDeviceCore();
                }
            }
        }
        return sInstance;
    }

    /**
     * The password is forwarded as given. What the emitted Integer means is decided by
     * HttpDeviceManager; setUnlockPassword is the call that changes the password.
     */
    public Observable<Integer> checkUnlockPassword(QvDevice device, String password) {
        return HttpDeviceManager.getInstance().checkUnlockPassword(device, password);
    }

    /**
     * Overload without a channel. The next method is the same request for a given channel. Presets
     * are removed by name, not by numeric id.
     */
    public Observable<Integer> deletePTZPreset(QvDevice device, List<String> presets) {
        return HttpDeviceManager.getInstance().deletePTZPreset(device, presets);
    }

    /**
     * QvDeviceCgiCtrlCore.deletePreset calls this same manager overload after it has matched a
     * preset id to its name, passing that name as a one-element list.
     */
    public Observable<Integer> deletePTZPreset(QvDevice device, List<String> presets, int channel) {
        return HttpDeviceManager.getInstance().deletePTZPreset(device, presets, channel);
    }

    /**
     * All five arguments are passed on in the same order. How type and value are read is defined
     * by the manager.
     */
    public Observable<Integer> deviceUnlock(QvDevice device, int channel, int type, String value, String password) {
        return HttpDeviceManager.getInstance().deviceUnlock(device, channel, type, value, password);
    }

    /**
     * Without a channel id this returns the device's whole channel list.
     * QvDeviceCgiCtrlCore.getAllChannelType turns that list into QvDevice.Channel entries.
     */
    public Observable<QvAlarmChannelInfo> getAlarmChannel(QvDevice device) {
        return HttpDeviceManager.getInstance().getAlarmChannel(device);
    }

    /**
     * QvDeviceCgiCtrlCore.getChannelType uses this form. It then searches the list for the
     * matching id and, if none matches, falls back to the first entry's type.
     */
    public Observable<QvAlarmChannelInfo> getAlarmChannel(QvDevice device, int channelId) {
        return HttpDeviceManager.getInstance().getAlarmChannel(device, channelId);
    }

    /**
     * Emits the raw CGI ability response, whereas getDeviceAlarmEventList emits an already parsed
     * list of QvAlarmEvent.
     */
    public Observable<GetDeviceAlarmAbilityByCgiResp> getAlarmEventListByCgi(QvDevice device, int channel) {
        return HttpDeviceManager.getInstance().getAlarmEventListByCgi(device, channel);
    }

    /**
     * The info object this emits is the same type that setAlarmMotionDetectionV and
     * setAlarmMotionDetectionContentSupportMutex take back, so a read-modify-write can reuse it.
     */
    public Observable<QvAlarmMotionDetectionVInfo> getAlarmMotionDetectionV(QvDevice device, int channelId) {
        return HttpDeviceManager.getInstance().getAlarmMotionDetectionV(device, channelId);
    }

    /**
     * Device-wide schedule. setAlarmProgram takes the same List<QvDeviceAlarmProgramInfo> type for
     * writing it back.
     */
    public Observable<List<QvDeviceAlarmProgramInfo>> getAlarmMotiondetectionSchedule(QvDevice device) {
        return HttpDeviceManager.getInstance().getAlarmMotiondetectionSchedule(device);
    }

    /**
     * Read side of setAlarmVideoLostV; both use QvAlarmVideoLostVInfo.
     */
    public Observable<QvAlarmVideoLostVInfo> getAlarmVideoLostV(QvDevice device, int channelId) {
        return HttpDeviceManager.getInstance().getAlarmVideoLostV(device, channelId);
    }

    public Observable<QvDeviceAttachmentInfo> getAttachmentInfo(QvDevice device) {
        return HttpDeviceManager.getInstance().getAttachmentInfo(device);
    }

    /**
     * Emits the response type GetAutoRebootResp, while setAutoRebootConfig writes the value as a
     * String together with a channel.
     */
    public Observable<GetAutoRebootResp> getAutoRebootConfig(QvDevice device) {
        return HttpDeviceManager.getInstance().getAutoRebootConfig(device);
    }

    /**
     * Reads per channel id. The matching setter, setChannelManagement, takes a source index and a
     * target index instead.
     */
    public Observable<GetChannelManagementResp> getChannelManagement(QvDevice device, int channelId) {
        return HttpDeviceManager.getInstance().getChannelManagement(device, channelId);
    }

    /**
     * QvDeviceCgiCtrlCore.getChannelNum calls this same manager method.
     */
    public Observable<Integer> getChannelNumNew(QvDevice device) {
        return HttpDeviceManager.getInstance().getChannelNumNew(device);
    }

    /**
     * QvDeviceCgiCtrlCore.getAlarmEventList uses this form when all events are requested or its
     * channel is negative.
     */
    public Observable<List<QvAlarmEvent>> getDeviceAlarmEventList(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceAlarmEventList(device);
    }

    /**
     * Per-channel form, used by QvDeviceCgiCtrlCore.getAlarmEventList when a channel of 0 or more
     * is given and not all events are requested.
     */
    public Observable<List<QvAlarmEvent>> getDeviceAlarmEventList(QvDevice device, int requestChannel) {
        return HttpDeviceManager.getInstance().getDeviceAlarmEventList(device, requestChannel);
    }

    /**
     * Emits the converted QvDeviceAllInfo. getDeviceAllInfoIot below emits the raw
     * DeviceAllInfoResp instead.
     */
    public Observable<QvDeviceAllInfo> getDeviceAllInfo(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceAllInfo(device);
    }

    public Observable<DeviceAllInfoResp> getDeviceAllInfoIot(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceAllInfoIot(device);
    }

    /**
     * Read side of setDeviceDDNSInfo, which writes through SetDDNSInfoContent rather than this
     * response type.
     */
    public Observable<DeviceDDNSInfoResp> getDeviceDDNSInfo(QvDevice device, int channelId) {
        return HttpDeviceManager.getInstance().getDeviceDDNSInfo(device, channelId);
    }

    public Observable<QvDeviceGeneralSettingInfo> getDeviceGeneralSettingInfo(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceGeneralSettingInfo(device);
    }

    /**
     * Same read as the overload above, with an extra requestChannel. The setter overloads likewise
     * come with and without a channel.
     */
    public Observable<QvDeviceGeneralSettingInfo> getDeviceGeneralSettingInfo(QvDevice device, int requestChannel) {
        return HttpDeviceManager.getInstance().getDeviceGeneralSettingInfo(device, requestChannel);
    }

    /**
     * Read side of setDeviceIndicatorLed, which QvDeviceCgiCtrlCore.deviceSetLedState also reaches
     * through the manager.
     */
    public Observable<QvDeviceIndicatorLedInfo> getDeviceIndicatorLed(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceIndicatorLed(device);
    }

    public Observable<QvDeviceLatestVersionInfo> getDeviceLatestVersion(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceLatestVersion(device);
    }

    /**
     * Same as the overload above, but the request also carries requestChannel.
     */
    public Observable<QvDeviceLatestVersionInfo> getDeviceLatestVersion(QvDevice device, int requestChannel) {
        return HttpDeviceManager.getInstance().getDeviceLatestVersion(device, requestChannel);
    }

    /**
     * This and getDeviceNetWorkCloud are separate manager calls and both emit a String.
     */
    public Observable<String> getDeviceNetWorkCloudqrcode(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceNetWorkCloudqrcode(device);
    }

    /**
     * Read side of setDeviceNetworkAccessControlInfo, which writes with
     * SetNetWorkAccessControlInfoContent.
     */
    public Observable<DeviceNetworkAccessControlInfoResp> getDeviceNetworkAccessControlInfo(QvDevice device, int channelId) {
        return HttpDeviceManager.getInstance().getDeviceNetworkAccessControlInfo(device, channelId);
    }

    /**
     * Read side of setDeviceNetworkCloudInfo, which writes with SetNetworkCloudContent.
     */
    public Observable<DeviceNetworkCloud> getDeviceNetworkCloudInfo(QvDevice device, int channelId) {
        return HttpDeviceManager.getInstance().getDeviceNetworkCloudInfo(device, channelId);
    }

    /**
     * Emits a QvDevice. setDeviceNetworkConfig takes only a device, so any values it writes must
     * come from that object.
     */
    public Observable<QvDevice> getDeviceNetworkConfig(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceNetworkConfig(device);
    }

    /**
     * Emits the nested Network object, which is the same type setDeviceNetworkEmailInfo accepts,
     * so a value read here can be edited and sent back.
     */
    public Observable<DeviceNetworkEmailInfoResp.Network> getDeviceNetworkEmailInfo(QvDevice device, int channelId) {
        return HttpDeviceManager.getInstance().getDeviceNetworkEmailInfo(device, channelId);
    }

    /**
     * Read side of setDeviceNetworkHttpsStateInfo, which writes with SetNetWorkHttpsInfoContent.
     */
    public Observable<DeviceNetworkHttpsInfoResp> getDeviceNetworkHttpsStateInfo(QvDevice device, int channelId) {
        return HttpDeviceManager.getInstance().getDeviceNetworkHttpsStateInfo(device, channelId);
    }

    public Observable<String> getDeviceQrCode(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceQrCode(device);
    }

    /**
     * getDeviceRecordConfigInfoEx makes this same manager call with the same arguments.
     */
    public Observable<QvDeviceRecordConfigInfo> getDeviceRecordConfigInfo(QvDevice device, int channelId) {
        return HttpDeviceManager.getInstance().getDeviceRecordConfigInfo(device, channelId);
    }

    /**
     * Emits a QvDevice rather than a plain value; which of its fields are filled is up to the
     * manager.
     */
    public Observable<QvDevice> getDeviceSecret(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceSecret(device);
    }

    /**
     * Both channelID and serialNO are forwarded unchanged; the result comes back as a String.
     */
    public Observable<String> getDeviceSecureAbilityInfo(QvDevice device, int channelID, String serialNO) {
        return HttpDeviceManager.getInstance().getDeviceSecureAbilityInfo(device, channelID, serialNO);
    }

    /**
     * Unlike the other three smart-area reads, this one emits a response type.
     * setDeviceSmartAreaIntrusion takes AlarmSmartAreaIntrusionInfoContent, so the caller must
     * convert between them.
     */
    public Observable<DeviceSmartAreaIntrusionInfoResp> getDeviceSmartAreaIntrusion(QvDevice device, int channelId) {
        return HttpDeviceManager.getInstance().getDeviceSmartAreaIntrusion(device, channelId);
    }

    /**
     * Emits the same content type that setDeviceSmartAreaLineCrossing and
     * setCopyToAlarmSmartAreaLineCrossing accept.
     */
    public Observable<AlarmSmartAreaLineCrossingContent> getDeviceSmartAreaLineCrossing(QvDevice device, int channelId) {
        return HttpDeviceManager.getInstance().getDeviceSmartAreaLineCrossing(device, channelId);
    }

    /**
     * Emits the content type accepted by setDeviceSmartAreaRegionEntrance and its copy-to variant.
     */
    public Observable<AlarmSmartAreaRegionEntranceInfoContent> getDeviceSmartAreaRegionEntrance(QvDevice device, int channelId) {
        return HttpDeviceManager.getInstance().getDeviceSmartAreaRegionEntrance(device, channelId);
    }

    /**
     * Emits the content type accepted by setDeviceSmartAreaRegionExiting and its copy-to variant.
     */
    public Observable<AlarmSmartAreaRegionExitInfoContent> getDeviceSmartAreaRegionExiting(QvDevice device, int channelId) {
        return HttpDeviceManager.getInstance().getDeviceSmartAreaRegionExiting(device, channelId);
    }

    public Observable<DeviceSmartPlanInfoResp> getDeviceSmartPlanInfo(QvDevice device, int channelId) {
        return HttpDeviceManager.getInstance().getDeviceSmartPlanInfo(device, channelId);
    }

    /**
     * Emits an Integer, whereas getSystemInfoByCgi emits a full QvSystemInfo.
     */
    public Observable<Integer> getDeviceSystemInfo(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceSystemInfo(device);
    }

    public Observable<List<QvDeviceTimeTitleInfo>> getDeviceTimeTitle(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceTimeTitle(device);
    }

    /**
     * Unlike the Observable methods, this runs on the calling thread and can throw IOException
     * instead of reporting the error through a stream.
     */
    public int getDeviceUpgradeDirectProcess(QvDevice device) throws IOException {
        return HttpDeviceManager.getInstance().getDeviceUpgradeDirectProcess(device);
    }

    public Observable<Integer> getDeviceUpgradeProcess(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceUpgradeProcess(device);
    }

    /**
     * Same as the overload above, with the request also carrying requestChannel.
     */
    public Observable<Integer> getDeviceUpgradeProcess(QvDevice device, int requestChannel) {
        return HttpDeviceManager.getInstance().getDeviceUpgradeProcess(device, requestChannel);
    }

    public Observable<QvDeviceUpgradeStatusInfo> getDeviceUpgradeStatus(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceUpgradeStatus(device);
    }

    /**
     * Same as the overload above, with the request also carrying requestChannel.
     * getDeviceUpgradeProcess gives the progress figure as a separate call.
     */
    public Observable<QvDeviceUpgradeStatusInfo> getDeviceUpgradeStatus(QvDevice device, int requestChannel) {
        return HttpDeviceManager.getInstance().getDeviceUpgradeStatus(device, requestChannel);
    }

    /**
     * Read side of setDeviceUserAuthInfo, which writes with SetUserAuthInfoContent.
     */
    public Observable<DeviceUserAuthInfoResp> getDeviceUserAuthInfo(QvDevice device, int channelId) {
        return HttpDeviceManager.getInstance().getDeviceUserAuthInfo(device, channelId);
    }

    public Observable<DeviceUserGroupInfoResp> getDeviceUserGroupInfo(QvDevice device, int channelId) {
        return HttpDeviceManager.getInstance().getDeviceUserGroupInfo(device, channelId);
    }

    /**
     * Read side of the user setters: add, update and delete each take their own content type.
     */
    public Observable<DeviceUserInfoResp> getDeviceUserInfo(QvDevice device, int channelId) {
        return HttpDeviceManager.getInstance().getDeviceUserInfo(device, channelId);
    }

    public Observable<Integer> getIpAddDeviceOnLineState(QvDevice device) {
        return HttpDeviceManager.getInstance().getIpAddDeviceOnLineState(device);
    }

    public Observable<GetIpDeviceHeaderResp> getIpDeviceHeader(QvDevice device) {
        return HttpDeviceManager.getInstance().getIpDeviceHeader(device);
    }

    /**
     * Takes an alarmType and a free-form param string. Its result type, NewAlarmOutInfo, is the
     * same one QvDeviceCgiCtrlCore reads its alarm outputs from.
     */
    public Observable<NewAlarmOutInfo> getIpcNewAlarmOutConfig(QvDevice device, int alarmType, String param) {
        return HttpDeviceManager.getInstance().getIpcNewAlarmOutConfig(device, alarmType, param);
    }

    /**
     * Per-channel check. getSmartLightInfo also takes a channel, while setSmartLightInfo and
     * setSmartLightMode take none.
     */
    public Observable<GetIsSupportSmartLightResp> getIsSupportSmartLight(QvDevice device, int channel) {
        return HttpDeviceManager.getInstance().getIsSupportSmartLight(device, channel);
    }

    /**
     * Read by type. The matching setter, setNetWorkNtpInfo, takes a channel and the same Ntp type
     * instead.
     */
    public Observable<DeviceNetworkNtpResp.Ntp> getNetWorkNtpInfo(QvDevice device, int type) {
        return HttpDeviceManager.getInstance().getNetWorkNtpInfo(device, type);
    }

    public Observable<List<GetPTZPresetResp.Preset>> getPTZPreset(QvDevice device) {
        return HttpDeviceManager.getInstance().getPTZPreset(device);
    }

    /**
     * Each emitted Preset carries an id and a name. QvDeviceCgiCtrlCore.deletePreset relies on
     * this pairing to find the name to delete.
     */
    public Observable<List<GetPTZPresetResp.Preset>> getPTZPreset(QvDevice device, int channel) {
        return HttpDeviceManager.getInstance().getPTZPreset(device, channel);
    }

    public Observable<GetPTZPresetAllInfo> getPTZPresetAllInfo(QvDevice device) {
        return HttpDeviceManager.getInstance().getPTZPresetAllInfo(device);
    }

    /**
     * Channel form of getPTZPresetAllInfo; the device-only overload above sends no channel.
     */
    public Observable<GetPTZPresetAllInfo> getPTZPresetAllInfo(QvDevice device, int channel) {
        return HttpDeviceManager.getInstance().getPTZPresetAllInfo(device, channel);
    }

    public Observable<QvDevicePanTiltControlState> getPTZState(QvDevice device) {
        return HttpDeviceManager.getInstance().getPTZState(device);
    }

    /**
     * Channel form; the overload above sends only the device.
     */
    public Observable<QvDevicePanTiltControlState> getPTZState(QvDevice device, int channel) {
        return HttpDeviceManager.getInstance().getPTZState(device, channel);
    }

    /**
     * Emits a ComRes for the given status, while setPlayAlarmAudio takes a biType and emits an
     * Integer.
     */
    public Observable<ComRes> getPlayAlarmAudio(QvDevice device, int alarmAudioStatus) {
        return HttpDeviceManager.getInstance().getPlayAlarmAudio(device, alarmAudioStatus);
    }

    /**
     * Expects the channel mask and times already formatted. QvDeviceCgiCtrlCore.getRecordSearch
     * builds them: channel 3 becomes "8" (1 shifted left by 3, with the shift clamped to 0..63),
     * and times use the yyyy-MM-dd HH:mm:ss pattern.
     */
    public Observable<String> getRecordSearch(QvDevice device, String chnBit, int recordType, String startTime, String endTime) {
        return HttpDeviceManager.getInstance().getRecordSearch(device, chnBit, recordType, startTime, endTime);
    }

    public Observable<QvDeviceSmartLightInfo> getSmartLightInfo(QvDevice device, int channel) {
        return HttpDeviceManager.getInstance().getSmartLightInfo(device, channel);
    }

    /**
     * The int here is named type, yet QvDeviceCgiCtrlCore.getSystemInfo passes its requestChannel
     * in this position.
     */
    public Observable<QvSystemInfo> getSystemInfoByCgi(QvDevice device, int type) {
        return HttpDeviceManager.getInstance().getSystemInfoByCgi(device, type);
    }

    /**
     * Runs on the calling thread and may throw IOException. The format it follows is started by
     * setCardFormat or setDeviceTfCardFormat.
     */
    public int getTfCardFormatProcess(QvDevice device, int diskId) throws IOException {
        return HttpDeviceManager.getInstance().getTfCardFormatProcess(device, diskId);
    }

    /**
     * Keyed by videoSource and programType. The two setVSUAlarmProgram overloads write this
     * schedule back.
     */
    public Observable<List<QvDeviceVSUAlarmProgramInfo>> getVSUAlarmMotiondetectionSchedule(QvDevice device, int videoSource, int programType) {
        return HttpDeviceManager.getInstance().getVSUAlarmMotiondetectionSchedule(device, videoSource, programType);
    }

    /**
     * The action string and type are forwarded unchanged. setVsuNetworkAllConfigInfo writes with
     * QvNetworkConfigurationInfo.
     */
    public Observable<GetNetworkConfigResp> getVsuNetworkAllConfigInfo(QvDevice device, String action, int type) {
        return HttpDeviceManager.getInstance().getVsuNetworkAllConfigInfo(device, action, type);
    }

    /**
     * setDeviceWifiInfo joins a network by passing an ssid and password to the manager's
     * setWifiInfo.
     */
    public Observable<List<QvDeviceWifiInfo>> getWifiList(QvDevice device) {
        return HttpDeviceManager.getInstance().getWifiList(device);
    }

    /**
     * Addressed by videoSource rather than a channel id; otherwise this returns the same info type
     * as getAlarmMotionDetectionV.
     */
    public Observable<QvAlarmMotionDetectionVInfo> getfishEyeAlarmMotionDetectionV(QvDevice device, int videoSource) {
        return HttpDeviceManager.getInstance().getfishEyeAlarmMotionDetectionV(device, videoSource);
    }

    /**
     * Four overloads differ only in their trailing arguments: authParam with callType, isNeedAuth,
     * callType alone, or nothing. Each maps to the manager overload of the same shape and emits a
     * QvDevice.
     */
    public Observable<QvDevice> modifyDevOuterAuthCode(QvDevice device, String user, String pwd, String account, boolean isBindMail, String outerAuthCode, String authParam, int callType) {
        return HttpDeviceManager.getInstance().modifyDevOuterAuthCode(device, user, pwd, account, isBindMail, outerAuthCode, authParam, callType);
    }

    public Observable<QvDevice> modifyDevOuterAuthCode(QvDevice device, String user, String pwd, String account, boolean isBindMail, String outerAuthCode, boolean isNeedAuth) {
        return HttpDeviceManager.getInstance().modifyDevOuterAuthCode(device, user, pwd, account, isBindMail, outerAuthCode, isNeedAuth);
    }

    public Observable<QvDevice> modifyDevOuterAuthCode(QvDevice device, String user, String pwd, String account, boolean isBindMail, String outerAuthCode, int callType) {
        return HttpDeviceManager.getInstance().modifyDevOuterAuthCode(device, user, pwd, account, isBindMail, outerAuthCode, callType);
    }

    public Observable<QvDevice> modifyDevOuterAuthCode(QvDevice device, String user, String pwd, String account, boolean isBindMail, String outerAuthCode) {
        return HttpDeviceManager.getInstance().modifyDevOuterAuthCode(device, user, pwd, account, isBindMail, outerAuthCode);
    }

    /**
     * Goes through HttpDeviceJsonManager, the JSON interface, like setAudioRecording and
     * setNetWorkMode; the other requests use HttpDeviceManager.
     */
    public Observable<Integer> ptzReSet(QvDevice device, int channel) {
        return HttpDeviceJsonManager.getInstance().ptzReSet(device, channel);
    }

    /**
     * Both the lock id and the new password are sent as Strings.
     */
    public Observable<Integer> resetOpenDoorPassword(QvDevice device, String lockId, String newPsd) {
        return HttpDeviceManager.getInstance().resetOpenDoorPassword(device, lockId, newPsd);
    }

    /**
     * token and param are forwarded unchanged; the manager defines their format.
     */
    public Observable<Integer> setAlarmChannel(QvDevice device, String token, String param) {
        return HttpDeviceManager.getInstance().setAlarmChannel(device, token, param);
    }

    /**
     * Written per channel and alarm type. getAlarmEventHandler reads with the same pair of keys.
     */
    public Observable<Integer> setAlarmEventHandler(QvDevice device, int channel, int alarmType, AlarmEventhandlerContent content) {
        return HttpDeviceManager.getInstance().setAlarmEventHandler(device, channel, alarmType, content);
    }

    /**
     * Takes the same QvAlarmMotionDetectionVInfo as setAlarmMotionDetectionV, but goes to a
     * separate manager method.
     */
    public Observable<Integer> setAlarmMotionDetectionContentSupportMutex(QvDevice device, QvAlarmMotionDetectionVInfo info) {
        return HttpDeviceManager.getInstance().setAlarmMotionDetectionContentSupportMutex(device, info);
    }

    public Observable<Integer> setAlarmMotionDetectionV(QvDevice device, QvAlarmMotionDetectionVInfo alarmMotionDetectionVInfo) {
        return HttpDeviceManager.getInstance().setAlarmMotionDetectionV(device, alarmMotionDetectionVInfo);
    }

    /**
     * Channel form; the overload above sends only the device and info.
     */
    public Observable<Integer> setAlarmMotionDetectionV(QvDevice device, int channel, QvAlarmMotionDetectionVInfo content) {
        return HttpDeviceManager.getInstance().setAlarmMotionDetectionV(device, channel, content);
    }

    public Observable<Integer> setAlarmProgram(QvDevice device, List<QvDeviceAlarmProgramInfo> programInfo) {
        return HttpDeviceManager.getInstance().setAlarmProgram(device, programInfo);
    }

    /**
     * Sends the enable flag and sensitivity for one channel in a single request.
     */
    public Observable<Integer> setAlarmSmdOrPpEnable(QvDevice device, int channel, boolean smdEnabled, int smdSense) {
        return HttpDeviceManager.getInstance().setAlarmSmdOrPpEnable(device, channel, smdEnabled, smdSense);
    }

    public Observable<Integer> setAlarmVideoLostV(QvDevice deviceInfo, QvAlarmVideoLostVInfo alarmVideoLostVInfo) {
        return HttpDeviceManager.getInstance().setAlarmVideoLostV(deviceInfo, alarmVideoLostVInfo);
    }

    public Observable<Integer> setAudioRecording(QvDevice device, int lineState, int audioRecording) {
        return HttpDeviceJsonManager.getInstance().setAudioRecording(device, lineState, audioRecording);
    }

    /**
     * The config value is passed as a String, matching nothing in the GetAutoRebootResp type that
     * the reader emits.
     */
    public Observable<Integer> setAutoRebootConfig(QvDevice deviceInfo, int channel, String autoRebootConfigValue) {
        return HttpDeviceManager.getInstance().setAutoRebootConfig(deviceInfo, channel, autoRebootConfigValue);
    }

    /**
     * Takes a String param, while setDeviceTfCardFormat below takes a channel; both start a format
     * whose progress getTfCardFormatProcess reads.
     */
    public Observable<Integer> setCardFormat(QvDevice deviceInfo, String param) {
        return HttpDeviceManager.getInstance().setCardFormat(deviceInfo, param);
    }

    public Observable<Integer> setChannelManagement(QvDevice deviceInfo, int sourceIndex, int targetIndex) {
        return HttpDeviceManager.getInstance().setChannelManagement(deviceInfo, sourceIndex, targetIndex);
    }

    /**
     * Each copy-to setter sends a source configuration together with a list of strings. The format
     * of that list is defined by HttpDeviceManager.
     */
    public Observable<Integer> setCopyToAlarmInput(QvDevice deviceInfo, int channel, List<QvAlarmInputInfo> list) {
        return HttpDeviceManager.getInstance().setCopyToAlarmInput(deviceInfo, channel, list);
    }

    /**
     * Unlike the other copy-to setters, this takes a channel count (channelNum) instead of a
     * channel.
     */
    public Observable<Integer> setCopyToAlarmMotionDetection(QvDevice deviceInfo, List<String> jsonList, int channelNum, QvAlarmMotionDetectionVInfo alarmMotionDetectionVInfo) {
        return HttpDeviceManager.getInstance().setCopyToAlarmMotionDetection(deviceInfo, jsonList, channelNum, alarmMotionDetectionVInfo);
    }

    public Observable<Integer> setCopyToAlarmSmartAreaIntrusion(QvDevice deviceInfo, int channel, List<String> jsonList, AlarmSmartAreaIntrusionInfoContent alarm) {
        return HttpDeviceManager.getInstance().setCopyToAlarmSmartAreaIntrusion(deviceInfo, channel, jsonList, alarm);
    }

    public Observable<Integer> setCopyToAlarmSmartAreaLineCrossing(QvDevice deviceInfo, int channel, List<String> jsonList, AlarmSmartAreaLineCrossingContent alarm) {
        return HttpDeviceManager.getInstance().setCopyToAlarmSmartAreaLineCrossing(deviceInfo, channel, jsonList, alarm);
    }

    public Observable<Integer> setCopyToAlarmSmartAreaRegionEntrance(QvDevice deviceInfo, int channel, List<String> jsonList, AlarmSmartAreaRegionEntranceInfoContent alarm) {
        return HttpDeviceManager.getInstance().setCopyToAlarmSmartAreaRegionEntrance(deviceInfo, channel, jsonList, alarm);
    }

    public Observable<Integer> setCopyToAlarmSmartAreaRegionExiting(QvDevice deviceInfo, int channel, List<String> jsonList, AlarmSmartAreaRegionExitInfoContent alarm) {
        return HttpDeviceManager.getInstance().setCopyToAlarmSmartAreaRegionExiting(deviceInfo, channel, jsonList, alarm);
    }

    /**
     * Takes both a channel and a channel count.
     */
    public Observable<Integer> setCopyToAlarmVideoLost(QvDevice deviceInfo, int channel, List<String> JsonList, int channelNum, QvAlarmVideoLostInfo alarmVideoLostInfo) {
        return HttpDeviceManager.getInstance().setCopyToAlarmVideoLost(deviceInfo, channel, JsonList, channelNum, alarmVideoLostInfo);
    }

    /**
     * Takes a type alongside the channel, as setAlarmEventHandler does with alarmType.
     */
    public Observable<Integer> setCopyToEventHandler(QvDevice deviceInfo, int channel, int type, List<String> JsonList, AlarmEventhandlerContent eventHandlerInfo) {
        return HttpDeviceManager.getInstance().setCopyToEventHandler(deviceInfo, channel, type, JsonList, eventHandlerInfo);
    }

    /**
     * Sends the on/off state and the threshold together.
     */
    public Observable<Integer> setCryingDetection(QvDevice deviceInfo, boolean state, int threshold) {
        return HttpDeviceManager.getInstance().setCryingDetection(deviceInfo, state, threshold);
    }

    public Observable<Integer> setDeviceAddUserInfo(QvDevice deviceInfo, int channel, SetAddUserInfoContent addUserInfo) {
        return HttpDeviceManager.getInstance().setDeviceAddUserInfo(deviceInfo, channel, addUserInfo);
    }

    public Observable<Integer> setDeviceDDNSInfo(QvDevice deviceInfo, int channel, SetDDNSInfoContent updateInfo) {
        return HttpDeviceManager.getInstance().setDeviceDDNSInfo(deviceInfo, channel, updateInfo);
    }

    public Observable<Integer> setDeviceGeneralSettingInfo(QvDevice device, QvDeviceGeneralSettingInfo info) {
        return HttpDeviceManager.getInstance().setDeviceGeneralSettingInfo(device, info);
    }

    /**
     * Channel form; the overload above omits the channel.
     */
    public Observable<Integer> setDeviceGeneralSettingInfo(QvDevice device, int channel, QvDeviceGeneralSettingInfo content) {
        return HttpDeviceManager.getInstance().setDeviceGeneralSettingInfo(device, channel, content);
    }

    public Observable<Integer> setDeviceIndicatorLed(QvDevice deviceInfo, boolean state) {
        return HttpDeviceManager.getInstance().setDeviceIndicatorLed(deviceInfo, state);
    }

    public Observable<Integer> setDeviceNetworkAccessControlInfo(QvDevice deviceInfo, int channel, SetNetWorkAccessControlInfoContent updateInfo) {
        return HttpDeviceManager.getInstance().setDeviceNetworkAccessControlInfo(deviceInfo, channel, updateInfo);
    }

    public Observable<Integer> setDeviceNetworkCloudInfo(QvDevice deviceInfo, int channel, SetNetworkCloudContent setInfo) {
        return HttpDeviceManager.getInstance().setDeviceNetworkCloudInfo(deviceInfo, channel, setInfo);
    }

    public Observable<Integer> setDeviceNetworkConfig(QvDevice device) {
        return HttpDeviceManager.getInstance().setDeviceNetworkConfig(device);
    }

    /**
     * This one-int overload sends a method value, while the two-int overload below sends a channel
     * and a speed limit, so the argument count selects the request.
     */
    public Observable<Integer> setDeviceNetworkConfiguration(QvDevice device, int method) {
        return HttpDeviceManager.getInstance().setDeviceNetworkConfiguration(device, method);
    }

    public Observable<Integer> setDeviceNetworkConfiguration(QvDevice device, int channel, int speedlimit) {
        return HttpDeviceManager.getInstance().setDeviceNetworkConfiguration(device, channel, speedlimit);
    }

    public Observable<Integer> setDeviceNetworkHttpsStateInfo(QvDevice deviceInfo, int channel, SetNetWorkHttpsInfoContent updateInfo) {
        return HttpDeviceManager.getInstance().setDeviceNetworkHttpsStateInfo(deviceInfo, channel, updateInfo);
    }

    /**
     * Single record-config object. The VSU setters below take a list of them.
     */
    public Observable<Integer> setDeviceRecordConfigInfo(QvDevice deviceInfo, QvDeviceRecordConfigInfo deviceRecordConfigInfo) {
        return HttpDeviceManager.getInstance().setDeviceRecordConfigInfo(deviceInfo, deviceRecordConfigInfo);
    }

    public Observable<Integer> setDeviceSmartAreaIntrusion(QvDevice deviceInfo, int channel, AlarmSmartAreaIntrusionInfoContent smartAreaIntrusionInfo) {
        return HttpDeviceManager.getInstance().setDeviceSmartAreaIntrusion(deviceInfo, channel, smartAreaIntrusionInfo);
    }

    public Observable<Integer> setDeviceSmartAreaLineCrossing(QvDevice deviceInfo, int channel, AlarmSmartAreaLineCrossingContent smartAreaIntrusionInfo) {
        return HttpDeviceManager.getInstance().setDeviceSmartAreaLineCrossing(deviceInfo, channel, smartAreaIntrusionInfo);
    }

    public Observable<Integer> setDeviceSmartAreaRegionEntrance(QvDevice deviceInfo, int channel, AlarmSmartAreaRegionEntranceInfoContent smartAreaRegionEntranceInfo) {
        return HttpDeviceManager.getInstance().setDeviceSmartAreaRegionEntrance(deviceInfo, channel, smartAreaRegionEntranceInfo);
    }

    public Observable<Integer> setDeviceSmartAreaRegionExiting(QvDevice deviceInfo, int channel, AlarmSmartAreaRegionExitInfoContent smartAreaRegionExitInfo) {
        return HttpDeviceManager.getInstance().setDeviceSmartAreaRegionExiting(deviceInfo, channel, smartAreaRegionExitInfo);
    }

    public Observable<Integer> setDeviceTfCardFormat(QvDevice deviceInfo, int channel) {
        return HttpDeviceManager.getInstance().setDeviceTfCardFormat(deviceInfo, channel);
    }

    /**
     * Starts an upgrade. Progress and state are then read through getDeviceUpgradeProcess and
     * getDeviceUpgradeStatus.
     */
    public Observable<Integer> setDeviceUpgrade(QvDevice deviceInfo) {
        return HttpDeviceManager.getInstance().setDeviceUpgrade(deviceInfo);
    }

    public Observable<Integer> setDeviceUserAuthInfo(QvDevice deviceInfo, int channel, SetUserAuthInfoContent addUserInfo) {
        return HttpDeviceManager.getInstance().setDeviceUserAuthInfo(deviceInfo, channel, addUserInfo);
    }

    public Observable<Integer> setDeviceUserDeleteInfo(QvDevice deviceInfo, int channel, SetUserDeleteInfoContent addUserInfo) {
        return HttpDeviceManager.getInstance().setDeviceUserDeleteInfo(deviceInfo, channel, addUserInfo);
    }

    public Observable<Integer> setDeviceUserInfo(QvDevice deviceInfo, int channel, SetUserInfoContent addUserInfo) {
        return HttpDeviceManager.getInstance().setDeviceUserInfo(deviceInfo, channel, addUserInfo);
    }

    public Observable<Integer> setDeviceVsuRecordConfigInfo(QvDevice device, List<QvDeviceRecordConfigInfo> recordConfigInfos) {
        return HttpDeviceManager.getInstance().setDeviceVsuRecordConfigInfo(device, recordConfigInfos);
    }

    public Observable<Integer> setDeviceVsuRecordConfigInfo(QvDevice device, int channel, List<QvDeviceRecordConfigInfo> configs) {
        return HttpDeviceManager.getInstance().setDeviceVsuRecordConfigInfo(device, channel, configs);
    }

    /**
     * The enable value is a String here, whereas the neighbouring toggles take a boolean.
     */
    public Observable<Integer> setF1State(QvDevice deviceInfo, String enable) {
        return HttpDeviceManager.getInstance().setF1State(deviceInfo, enable);
    }

    /**
     * Note the argument order: the channel comes last, after the fps value.
     */
    public Observable<Integer> setFps(QvDevice deviceInfo, QvDeviceFpsInfo value, int aChannel) {
        return HttpDeviceManager.getInstance().setFps(deviceInfo, value, aChannel);
    }

    public Observable<Integer> setHumanTraceInfo(QvDevice deviceInfo, boolean enable) {
        return HttpDeviceManager.getInstance().setHumanTraceInfo(deviceInfo, enable);
    }

    public Observable<Integer> setMoveDetectionInfo(QvDevice deviceInfo, boolean state) {
        return HttpDeviceManager.getInstance().setMoveDetectionInfo(deviceInfo, state);
    }

    /**
     * Sent through HttpDeviceJsonManager.
     */
    public Observable<Integer> setNetWorkMode(QvDevice device, int networkMode) {
        return HttpDeviceJsonManager.getInstance().setNetWorkMode(device, networkMode);
    }

    /**
     * QvDeviceCgiCtrlCore.setAlarmOutConfig calls the same manager method with -1 as the channel
     * for a local output and with its requestChannel for a channel output.
     */
    public Observable<Integer> setNewAlarmOutConfig(QvDevice deviceInfo, int channel, int status, int enable, String desc) {
        return HttpDeviceManager.getInstance().setNewAlarmOutConfig(deviceInfo, channel, status, enable, desc);
    }

    public Observable<Integer> setPTZPresetPosition(QvDevice device, String index) {
        return HttpDeviceManager.getInstance().setPTZPresetPosition(device, index);
    }

    /**
     * Two-argument form: an action type string plus an int preset index, whereas the overload
     * above takes a single string index.
     */
    public Observable<Integer> setPTZPresetPosition(QvDevice device, String actionType, int presetIndex) {
        return HttpDeviceManager.getInstance().setPTZPresetPosition(device, actionType, presetIndex);
    }

    public Observable<Integer> setPTZSpeed(QvDevice device, int speed) {
        return HttpDeviceManager.getInstance().setPTZSpeed(device, speed);
    }

    /**
     * Adds a type before the speed; the overload above sends the speed alone.
     */
    public Observable<Integer> setPTZSpeed(QvDevice device, int type, int speed) {
        return HttpDeviceManager.getInstance().setPTZSpeed(device, type, speed);
    }

    public Observable<Integer> setPlayAlarmAudio(QvDevice deviceInfo, int biType) {
        return HttpDeviceManager.getInstance().setPlayAlarmAudio(deviceInfo, biType);
    }

    public Observable<Integer> setScreenFlipState(QvDevice device, int mode) {
        return HttpDeviceManager.getInstance().setScreenFlipState(device, mode);
    }

    /**
     * In this overload the second argument is a channel; in the overload above it is a mode.
     */
    public Observable<Integer> setScreenFlipState(QvDevice device, int channel, int state) {
        return HttpDeviceManager.getInstance().setScreenFlipState(device, channel, state);
    }

    public Observable<Integer> setSmartLightInfo(QvDevice device, String switch_status, int luminance, int sensitivity, long delay) {
        return HttpDeviceManager.getInstance().setSmartLightInfo(device, switch_status, luminance, sensitivity, delay);
    }

    public Observable<Integer> setSmartLightMode(QvDevice device, int mode_type, int brightness, int mode_status) {
        return HttpDeviceManager.getInstance().setSmartLightMode(device, mode_type, brightness, mode_status);
    }

    public Observable<Integer> setSystemConfigDefault(QvDevice deviceInfo, int channel, SetSystemConfigDefaultContent.System.Config systemConfig) {
        return HttpDeviceManager.getInstance().setSystemConfigDefault(deviceInfo, channel, systemConfig);
    }

    /**
     * Takes only a channel, whereas setSystemConfigDefault also takes a config object.
     */
    public Observable<Integer> setSystemConfigFactory(QvDevice deviceInfo, int channel) {
        return HttpDeviceManager.getInstance().setSystemConfigFactory(deviceInfo, channel);
    }

    public Observable<Integer> setTimeZone(QvDevice device, SetTimeZoneContent.Dstset dstset) {
        return HttpDeviceManager.getInstance().setTimeZone(device, dstset);
    }

    /**
     * Passes null as the zone name, so this is the same as calling the three-argument setTimeZone
     * with a null zoneName.
     */
    public Observable<Integer> setTimeZone(QvDevice device, String zoneId) {
        return HttpDeviceManager.getInstance().setTimeZone(device, zoneId, null);
    }

    public Observable<Integer> updatePTZPreset(QvDevice device, int id, String name, int channel) {
        return HttpDeviceManager.getInstance().updatePTZPreset(device, id, name, channel);
    }

    /**
     * Argument order differs from the overload above: channel first, then name, preset and a
     * timeout, instead of id, name and channel.
     */
    public Observable<Integer> updatePTZPreset(QvDevice device, int channel, String name, int preset, int timeOut) {
        return HttpDeviceManager.getInstance().updatePTZPreset(device, channel, name, preset, timeOut);
    }

    /** No device command sets the alarm event list: answered with the SDK's 'unsupported' code (-10). */
    public Observable<Integer> setQvAlarmEventList(QvDevice device, int lParam, List<QvAlarmEvent> alarmEvents) {
        // Neither lParam nor alarmEvents is read. The Observable emits -10 once and completes
        // without error, the same value QvDeviceCgiCtrlCore uses for an unsupported command.
        return Observable.just(-10);
    }

    public Observable<Integer> setDeviceNetworkEmailInfo(QvDevice device, int channel, DeviceNetworkEmailInfoResp.Network emailInfo) {
        return HttpDeviceManager.getInstance().setDeviceNetworkEmailInfo(device, channel, emailInfo);
    }

    /**
     * Forwarded to the manager's setWifiInfo; getWifiList is the matching read.
     */
    public Observable<Integer> setDeviceWifiInfo(QvDevice device, String ssid, String password) {
        return HttpDeviceManager.getInstance().setWifiInfo(device, ssid, password);
    }

    public Observable<Integer> setNetWorkNtpInfo(QvDevice device, int channel, DeviceNetworkNtpResp.Ntp ntpInfo) {
        return HttpDeviceManager.getInstance().setNetWorkNtpInfo(device, channel, ntpInfo);
    }

    /**
     * The general form of setTimeZone; the two-argument String overload reaches it with a null
     * zoneName.
     */
    public Observable<Integer> setTimeZone(QvDevice device, String zoneString, String zoneName) {
        return HttpDeviceManager.getInstance().setTimeZone(device, zoneString, zoneName);
    }

    /**
     * Changes the password that checkUnlockPassword verifies; both old and new values are
     * forwarded.
     */
    public Observable<Integer> setUnlockPassword(QvDevice deviceInfo, String oldPassword, String newPassword) {
        return HttpDeviceManager.getInstance().setUnlockPassword(deviceInfo, oldPassword, newPassword);
    }

    public Observable<Integer> setVideoSwitchState(QvDevice device, int value) {
        return HttpDeviceManager.getInstance().setVideoSwitchState(device, value);
    }

    public Observable<Integer> setVsuNetworkAllConfigInfo(QvDevice deviceInfo, int channel, QvNetworkConfigurationInfo setInfo) {
        return HttpDeviceManager.getInstance().setVsuNetworkAllConfigInfo(deviceInfo, channel, setInfo);
    }


    /**
     * Reads the event handler through the manager's motion-detection handler method. channel and
     * alarmType choose which handler is returned.
     */
    public Observable<AlarmEventhandlerContent> getAlarmEventHandler(QvDevice device, int channel, int alarmType) {
        return HttpDeviceManager.getInstance().getAlarmMotionDetectionEventHandler(device, channel, alarmType);
    }

    public Observable<QvSearchMedia> getAlarmRecordEx(QvDevice device, QvSearchParam param) {
        return HttpDeviceManager.getInstance().getRecordAlarmMessage(device, param);
    }

    /**
     * Makes the same manager request as getAlarmRecordEx above.
     */
    public Observable<QvSearchMedia> getDeviceRecordAlarm(QvDevice device, QvSearchParam param) {
        return HttpDeviceManager.getInstance().getRecordAlarmMessage(device, param);
    }

    public Observable<QvSearchMedia> getRecord(QvDevice device, QvSearchParam param) {
        return HttpDeviceManager.getInstance().getRecordMessage(device, param);
    }

    /**
     * Makes the same manager request as getRecord above.
     */
    public Observable<QvSearchMedia> getRecordEx(QvDevice device, QvSearchParam param) {
        return HttpDeviceManager.getInstance().getRecordMessage(device, param);
    }

    /**
     * Emits the parsed QvDeviceAbilityInfo from the manager's newer system-ability request.
     */
    public Observable<QvDeviceAbilityInfo> getDeviceAbilityInfo(QvDevice device) {
        return HttpDeviceManager.getInstance().getNewSystemAbilityInfo(device);
    }

    /**
     * A separate request from getDeviceNetWorkCloudqrcode, reached through the manager's
     * getDeviceNetWorkCLoud.
     */
    public Observable<String> getDeviceNetWorkCloud(QvDevice device) {
        return HttpDeviceManager.getInstance().getDeviceNetWorkCLoud(device);
    }

    /**
     * Same manager call and arguments as getDeviceRecordConfigInfo.
     */
    public Observable<QvDeviceRecordConfigInfo> getDeviceRecordConfigInfoEx(QvDevice device, int channelId) {
        return HttpDeviceManager.getInstance().getDeviceRecordConfigInfo(device, channelId);
    }

    public Observable<List<QvDevice>> getDeviceVsuNetworkConfig(QvDevice device, String interfaceName) {
        return HttpDeviceManager.getInstance().getDeviceNetworkConfigEx(device, interfaceName);
    }

    /**
     * Emits one QvDevice per entry for the named interface; this overload also sends
     * requestChannel.
     */
    public Observable<List<QvDevice>> getDeviceVsuNetworkConfig(QvDevice device, String interfaceName, int requestChannel) {
        return HttpDeviceManager.getInstance().getDeviceNetworkConfigEx(device, interfaceName, requestChannel);
    }

    /**
     * Takes a body channel and a sub-channel, whereas getVSUAlarmMotiondetectionSchedule takes a
     * video source and a program type.
     */
    public Observable<List<QvDeviceVSUAlarmProgramInfo>> getFishEyeVSUAlarmProgram(QvDevice device, int bodyChannel, int subChannel) {
        return HttpDeviceManager.getInstance().getFishEyeVSUAlarmMotiondetectionSchedule(device, bodyChannel, subChannel);
    }

    /** Devices found by the LAN broadcast search of the native layer. */
    public List<QvDevice> getLanSearchDevices() {
        // Returns the native list at once instead of an Observable, so it runs on the calling
        // thread.
        return QvJniApi.getLanSearchDevices();
    }

    /**
     * Sent through the manager's setVideoProgram with the content object unchanged.
     */
    public Observable<Integer> setDeviceVideoProgram(QvDevice device, VideoProgramContent content) {
        return HttpDeviceManager.getInstance().setVideoProgram(device, content);
    }

    /** The device's summer-time switch: 1 on, 0 off. */
    public Observable<Integer> setSummerTime(QvDevice device, int state) {
        // state is forwarded without a range check, so any value other than 1 or 0 reaches the
        // device as given.
        return HttpDeviceManager.getInstance().getSummerTimeState(device, state);
    }

    /**
     * This overload takes the list before the channel; the overload below puts the channel first
     * and adds a mode.
     */
    public Observable<Integer> setVSUAlarmProgram(QvDevice device, List<QvDeviceVSUAlarmProgramInfo> infoList, int channel) {
        return HttpDeviceManager.getInstance().setVSUAlarmMotiondetectionSchedule(device, infoList, channel);
    }

    public Observable<Integer> setVSUAlarmProgram(QvDevice device, int channel, List<QvDeviceVSUAlarmProgramInfo> list, int mode) {
        return HttpDeviceManager.getInstance().setVSUAlarmMotiondetectionSchedule(device, channel, list, mode);
    }
}
