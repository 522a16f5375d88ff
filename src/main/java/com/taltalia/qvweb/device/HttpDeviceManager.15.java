package com.taltalia.qvweb.device;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaIntrusionInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvweb.device.bean.requset.SetAddUserInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetCryingDetectionContent;
import com.taltalia.qvweb.device.bean.requset.SetDDNSInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetFpsContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkAccessControlInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkHttpsInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkCloudContent;
import com.taltalia.qvweb.device.bean.requset.SetPTZPresetPositionContent;
import com.taltalia.qvweb.device.bean.requset.SetUserAuthInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserDeleteInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserInfoContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkEmailInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkNtpResp;
import com.taltalia.qvweb.device.bean.respond.SetPTZPresetResp;
import com.taltalia.qvweb.device.bean.respond.SetTfCardFormatResp;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Static helpers that take the DeviceApi as their last argument. Each one builds the request body
 * with DeviceRequestHelp and returns the api call's ObservableSource without subscribing to it.
 * The response helpers check the body's error code, where 0 means success.
 */
public class HttpDeviceManager extends HttpBaseManager {

    private static ObservableSource _lambda$setDeviceConnectMode$176(QvDevice device, int i, DeviceApi api) throws Exception {
        return api.setDeviceConnectMode(DeviceRequestHelp.setConnectMode(device, i));
    }
    private static ObservableSource _lambda$setDeviceDDNSInfo$406(QvDevice device, int i, SetDDNSInfoContent setDDNSInfoContent, DeviceApi api) throws Exception {
        return api.setDeviceDDNSInfo(DeviceRequestHelp.setDeviceDDNSInfo(device, i, setDDNSInfoContent));
    }

    private static ObservableSource _lambda$setDeviceNetworkEmailInfo$452(QvDevice device, int i, DeviceNetworkEmailInfoResp.Network network, DeviceApi api) throws Exception {
        return api.setDeviceNetworkEmailInfo(DeviceRequestHelp.setDeviceNetworkEmailInfo(device, i, network));
    }

    private static ObservableSource _lambda$setF1State$251(QvDevice device, String f1StateMode, DeviceApi api) throws Exception {
        return api.setF1State(DeviceRequestHelp.setF1State(device, f1StateMode));
    }

    /**
     * The overload below adds an int that is passed to the helper. The Ex variants reuse the same
     * request builders but call setPTZPresetEx instead.
     */
    private static ObservableSource _lambda$setPTZPreset$199(QvDevice device, String preset, DeviceApi api) throws Exception {
        return api.setPTZPreset(DeviceRequestHelp.setPTZPreset(device, preset));
    }

    private static ObservableSource _lambda$setPTZPreset$200(QvDevice device, String preset, int i, DeviceApi api) throws Exception {
        return api.setPTZPreset(DeviceRequestHelp.setPTZPreset(device, preset, i));
    }

    /**
     * Same body as setPTZPreset; only the endpoint changes.
     */
    private static ObservableSource _lambda$setPTZPresetEx$201(QvDevice device, String preset, DeviceApi api) throws Exception {
        return api.setPTZPresetEx(DeviceRequestHelp.setPTZPreset(device, preset));
    }

    private static ObservableSource _lambda$setPTZPresetEx$204(QvDevice device, String preset, int i, DeviceApi api) throws Exception {
        return api.setPTZPresetEx(DeviceRequestHelp.setPTZPreset(device, preset, i));
    }

    /**
     * The channel is a String here and is wrapped in a Ptz object, not passed as an int.
     */
    private static ObservableSource _lambda$setPTZPresetPosition$223(String channel, QvDevice d, DeviceApi api) throws Exception {
        return api.setPTZPresetPosition(DeviceRequestHelp.setPTZPresetPosition(d, new SetPTZPresetPositionContent.Ptz(channel)));
    }

    /**
     * Copies id, stream and fps for every entry into request objects, keeping their order. An
     * empty channel list still sends a request, with an empty list.
     */
    private static ObservableSource _lambda$setFps$137(QvDeviceFpsInfo bean, QvDevice d, int channel, DeviceApi api) throws Exception{
        ArrayList<SetFpsContent.Channel> list = new ArrayList<>();
        for (QvDeviceFpsInfo.Channel channelBean : bean.getChannelList()) {
            list.add(new SetFpsContent.Channel(channelBean.getId(), channelBean.getStream(), channelBean.getFps()));
        }
        return api.setFps(DeviceRequestHelp.setFps(d, list, channel));
    }

    private static ObservableSource _lambda$setNetWorkNtpInfo$489(QvDevice d, int channel, DeviceNetworkNtpResp.Ntp ntp, DeviceApi api) throws Exception {
        return api.setNetWorkNtpInfo(DeviceRequestHelp.setNetWorkNtpInfo(d, channel, ntp));
    }

    private static ObservableSource _lambda$setDeviceGeneralSettingInfo$258(QvDevice d, QvDeviceGeneralSettingInfo bean, DeviceApi api) throws Exception {
        return api.setDeviceGeneralInfo(DeviceRequestHelp.setDeviceGeneralSettingInfo(d, bean));
    }

    private static ObservableSource _lambda$setDeviceGeneralSettingInfo$259(QvDevice d, int channel, QvDeviceGeneralSettingInfo bean, DeviceApi api) throws Exception {
        return api.setDeviceGeneralInfo(DeviceRequestHelp.setDeviceGeneralSettingInfo(d, channel, bean));
    }

    private static ObservableSource _lambda$setDeviceUpgrade$81(QvDevice d, DeviceApi api) throws Exception {
        return api.setDeviceUpgrade(DeviceRequestHelp.setDeviceUpgrade(d));
    }

    /**
     * The V2 helper below sends through this same setDeviceFisheyeState endpoint. Only the body
     * builder differs.
     */
    private static ObservableSource _lambda$setDeviceFisheyeState$360(QvDevice device, int i, String mountMode, String fisheyeState, DeviceApi api) throws Exception {
        return api.setDeviceFisheyeState(DeviceRequestHelp.setDeviceFishEyeState(device, i, mountMode, fisheyeState));
    }

    private static ObservableSource _lambda$setDeviceFisheyeStateV2$361(QvDevice device, int i, String mountMode, String fisheyeState, DeviceApi api) throws Exception {
        return api.setDeviceFisheyeState(DeviceRequestHelp.setDeviceFishEyeStateV2(device, i, mountMode, fisheyeState));
    }

    private static ObservableSource _lambda$setDeviceFillLightModeState$371(QvDevice device, DeviceFillLightModeRequest request, DeviceApi api) throws Exception {
        return api.setDeviceFillLightModeState(DeviceRequestHelp.setDeviceFillLightModeState(device, request));
    }

    private static ObservableSource _lambda$setDeviceFillLightModeState$372(QvDevice device, int channel, DeviceFillLightModeRequest request, DeviceApi api) throws Exception {
        return api.setDeviceFillLightModeState(DeviceRequestHelp.setDeviceFillLightModeState(device, channel, request));
    }

    private static ObservableSource _lambda$setDeviceNetworkHttpsStateInfo$418(QvDevice device, int channel, SetNetWorkHttpsInfoContent request, DeviceApi api) throws Exception {
        return api.setDeviceNetworkHttpsStateInfo(DeviceRequestHelp.setDeviceNetworkHttpsStateInfo(device, channel, request));
    }

    private static ObservableSource _lambda$setDeviceNetworkAccessControlInfo$410(QvDevice device, int channel, SetNetWorkAccessControlInfoContent request, DeviceApi api) throws Exception {
        return api.setDeviceNetworkAccessControlInfo(DeviceRequestHelp.setDeviceNetworkAccessControlInfo(device, channel, request));
    }

    private static ObservableSource _lambda$setDeviceAddUserInfo$428(QvDevice device, int channel, SetAddUserInfoContent request, DeviceApi api) throws Exception {
        return api.setDeviceAddUserInfo(DeviceRequestHelp.setDeviceAddUserInfo(device, channel, request));
    }

    private static ObservableSource _lambda$setDeviceUserAuthInfo$429(QvDevice device, int channel, SetUserAuthInfoContent request, DeviceApi api) throws Exception {
        return api.setDeviceUserAuthInfo(DeviceRequestHelp.setDeviceUserAuthInfo(device, channel, request));
    }

    private static ObservableSource _lambda$setDeviceUserDeleteInfo$430(QvDevice device, int channel, SetUserDeleteInfoContent request, DeviceApi api) throws Exception {
        return api.setDeviceUserDeleteInfo(DeviceRequestHelp.setDeviceUserDeleteInfo(device, channel, request));
    }

    private static ObservableSource _lambda$setDeviceUserInfo$402(QvDevice device, int channel, SetUserInfoContent request, DeviceApi api) throws Exception {
        return api.setDeviceUserInfo(DeviceRequestHelp.setDeviceUserInfo(device, channel, request));
    }

    /**
     * All three network-config variants call setDeviceNetworkConfig. They differ only in whether
     * an index and a channel are passed to the helper.
     */
    private static ObservableSource _lambda$setDeviceNetworkConfiguration$179(QvDevice device, int index, int channel, DeviceApi api) throws Exception {
        return api.setDeviceNetworkConfig(DeviceRequestHelp.setNetworkConfiguration(device, index, channel));
    }

    private static ObservableSource _lambda$setDeviceNetworkConfiguration$178(QvDevice device, int index, DeviceApi api) throws Exception {
        return api.setDeviceNetworkConfig(DeviceRequestHelp.setNetworkConfiguration(device, index));
    }

    private static ObservableSource _lambda$setDeviceNetworkConfig$177(QvDevice device, DeviceApi api) throws Exception {
        return api.setDeviceNetworkConfig(DeviceRequestHelp.setNetworkConfig(device));
    }

    /**
     * The body comes only from the unbind request; no QvDevice is passed.
     */
    private static ObservableSource _lambda$setDeviceUnbindState$376(DeviceUnBindRequest unBindRequest, DeviceApi api) throws Exception {
        return api.setDeviceUnBindState(DeviceRequestHelp.setDeviceUnBindState(unBindRequest));
    }

    /**
     * This sends a boolean through setDeviceIndicatorLed, while setIndicatorLedSwitch below sends
     * a String to a different endpoint.
     */
    private static ObservableSource _lambda$setDeviceIndicatorLed$263(QvDevice d, boolean b, DeviceApi api) throws Exception {
        return api.setDeviceIndicatorLed(DeviceRequestHelp.setDeviceIndicatorLedSwitch(d, b));
    }

    private static ObservableSource _lambda$setIndicatorLedSwitch$517(QvDevice d, String s, DeviceApi api) throws Exception {
        return api.setIndicatorLedSwitch(DeviceRequestHelp.setIndicatorLedSwitch(d, s));
    }

    private static ObservableSource _lambda$setHumanDetection$229(QvDevice d, boolean s, DeviceApi api) throws Exception {
        return api.setHumanDetection(DeviceRequestHelp.setHumanDetection(d, s));
    }

    /**
     * The QvAlarmConfig overload goes to the same endpoint as the boolean one above.
     */
    private static ObservableSource _lambda$setHumanDetection$230(QvDevice d, QvAlarmConfig config, DeviceApi api) throws Exception {
        return api.setHumanDetection(DeviceRequestHelp.setHumanDetection(d, config));
    }

    private static ObservableSource _lambda$setMoveDetectionInfo$195(QvDevice d, boolean s, DeviceApi api) throws Exception {
        return api.setMoveDetectionInfo(DeviceRequestHelp.setMoveDetectionInfo(d, s));
    }

    /**
     * The int s is passed to the helper alongside the enabled flag and sensitivity. The config
     * overload below sends to the same endpoint.
     */
    private static ObservableSource _lambda$setMotionDetectionSensitivity$87(QvDevice d, int s, boolean enabled, int sensitivity, DeviceApi api) throws Exception {
        return api.setMotionDetectionSensitivity(DeviceRequestHelp.setMotionDetectionSensitivity(d, s, enabled, sensitivity));
    }

    private static ObservableSource _lambda$setMotionDetectionSensitivity$88(QvDevice d, QvAlarmConfig config, DeviceApi api) throws Exception {
        return api.setMotionDetectionSensitivity(DeviceRequestHelp.setMotionDetectionSensitivity(d, config));
    }

    private static ObservableSource _lambda$setIotSoundLightConfig$471(QvDevice d, QvDeviceSoundLightControlInfo itemInfo, DeviceApi api) throws Exception {
        return api.setIotSoundLightConfig(DeviceRequestHelp.setIotSoundLightConfig(d, itemInfo));
    }

    private static ObservableSource _lambda$setDeviceVsuRecordConfigInfo$285(QvDevice d, List channels, DeviceApi api) throws Exception {
        return api.setDeviceRecordConfigInfo(DeviceRequestHelp.setDeviceVsuRecordConfigInfo(d, channels));
    }

    /**
     * Same endpoint as the overload above, with a channel added. setDeviceRecordConfigInfo also
     * shares this endpoint.
     */
    private static ObservableSource _lambda$setDeviceVsuRecordConfigInfo$286(QvDevice d, int channel, List channels, DeviceApi api) throws Exception {
        return api.setDeviceRecordConfigInfo(DeviceRequestHelp.setDeviceVsuRecordConfigInfo(d, channel, channels));
    }

    private static ObservableSource _lambda$setDeviceRecordConfigInfo$284(QvDevice d, QvDeviceRecordConfigInfo bean, DeviceApi api) throws Exception{
        return api.setDeviceRecordConfigInfo(DeviceRequestHelp.setDeviceRecordConfigInfo(d, bean));
    }

    private static ObservableSource _lambda$setDeviceSmartAreaIntrusion$440(QvDevice d, int channel, AlarmSmartAreaIntrusionInfoContent content, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaIntrusion(DeviceRequestHelp.setDeviceSmartAreaIntrusion(d, channel, content));
    }

    private static ObservableSource _lambda$setDeviceSmartAreaLineCrossing$466(QvDevice d, int channel, AlarmSmartAreaLineCrossingContent lineCrossingContent, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaLineCrossing(DeviceRequestHelp.setDeviceSmartAreaLineCrossing(d, channel, lineCrossingContent));
    }

    private static ObservableSource _lambda$setDeviceSmartAreaRegionEntrance$456(QvDevice d, int channel, AlarmSmartAreaRegionEntranceInfoContent content, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaRegionEntrance(DeviceRequestHelp.setDeviceSmartAreaRegionEntrance(d, channel, content));
    }

    private static ObservableSource _lambda$setDeviceSmartAreaRegionExiting$461(QvDevice d, int channel, AlarmSmartAreaRegionExitInfoContent content, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaRegionExiting(DeviceRequestHelp.setDeviceSmartAreaRegionExiting(d, channel, content));
    }

    /**
     * Argument order is (channel, type, channels, content). The video-lost copy below takes
     * channels before the alarm type, so keep the two apart when editing.
     */
    private static ObservableSource _lambda$setCopyToEventHandler$507(QvDevice device, int channel, int type, List channels, AlarmEventhandlerContent alarmEventhandlerContent, DeviceApi api) throws Exception {
        return api.setAlarmEventHandler(DeviceRequestHelp.setCopyToEventHandler(device, channel, type, channels, alarmEventhandlerContent));
    }

    /**
     * Argument order is (channel, channels, alarmType, info), which differs from
     * setCopyToEventHandler.
     */
    private static ObservableSource _lambda$setCopyToAlarmVideoLost$432(QvDevice device, int channel, List channels, int alarmType, QvAlarmVideoLostInfo alarmVideoLost, DeviceApi api) throws Exception {
        return api.setAlarmVideoLostV(DeviceRequestHelp.setCopyToAlarmVideoLost(device, channel, channels, alarmType, alarmVideoLost));
    }

    /**
     * Uses the same endpoint as the single-channel line-crossing setter. Only the helper differs,
     * as it also takes the list of channels to copy to.
     */
    private static ObservableSource _lambda$setCopyToAlarmSmartAreaLineCrossing$467(QvDevice device, int channel, List channels, AlarmSmartAreaLineCrossingContent alarmLineCrossing, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaLineCrossing(DeviceRequestHelp.setCopyToAlarmSmartAreaLineCrossing(device, channel, channels, alarmLineCrossing));
    }

    /**
     * Same endpoint as the single-channel region-entrance setter, with the channel list added by
     * the helper.
     */
    private static ObservableSource _lambda$setCopyToAlarmSmartAreaRegionEntrance$457(QvDevice device, int channel, List channels, AlarmSmartAreaRegionEntranceInfoContent alarmRegionEntrance, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaRegionEntrance(DeviceRequestHelp.setCopyToAlarmSmartAreaRegionEntrance(device, channel, channels, alarmRegionEntrance));
    }

    /**
     * Same endpoint as the single-channel region-exit setter, with the channel list added by the
     * helper.
     */
    private static ObservableSource _lambda$setCopyToAlarmSmartAreaRegionExiting$462(QvDevice device, int channel, List channels, AlarmSmartAreaRegionExitInfoContent alarmRegionExiting, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaRegionExiting(DeviceRequestHelp.setCopyToAlarmSmartAreaRegionExiting(device, channel, channels, alarmRegionExiting));
    }

    private static ObservableSource _lambda$setHumanTraceInfo$234(QvDevice d, boolean s, DeviceApi api) throws Exception {
        return api.setHumanTraceInfo(DeviceRequestHelp.setHumanTraceInfo(d, s));
    }

    private static ObservableSource _lambda$setNewAlarmOutConfig$398(QvDevice device, int channel, int alarmIn, int alarmOut, String outEnable, DeviceApi api) throws Exception {
        return api.setNewAlarmOutConfig(DeviceRequestHelp.setNewAlarmOutConfig(device, channel, alarmIn, alarmOut, outEnable));
    }

    private static ObservableSource _lambda$setDeviceNetworkCloudInfo$414(QvDevice device, int channel, SetNetworkCloudContent content, DeviceApi api) throws Exception {
        return api.setDeviceNetWorkCLoud(DeviceRequestHelp.setDeviceNetWorkCLoud(device, channel, content));
    }

    /**
     * The parameter order differs from the other helpers. The flag and channel are packed into the
     * request body here, not passed to DeviceRequestHelp.
     */
    private static ObservableSource _lambda$setCryingDetection$225(boolean isChecked, int mDevChannel, QvDevice device, DeviceApi api) throws Exception {
        return api.setCryingDetection(DeviceRequestHelp.setCryingDetection(device, new SetCryingDetectionContent(new SetCryingDetectionContent.Crydetection(isChecked, mDevChannel))));
    }

    private static ObservableSource _lambda$setDeviceTfCardFormat$34(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.setTfCardFormat(DeviceRequestHelp.setDeviceTfCardFormat(device, channel));
    }

    /**
     * Turns a preset reply into the preset id followed by completion, or into an error. A zero
     * error code alone is not enough to succeed; the content and its presetId must also be
     * present.
     */
    private static void _lambda$setPTZPresetEx$202(SetPTZPresetResp response, ObservableEmitter emitter) throws Exception {
        if (response.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, response.getBody().getError());
        } else {
            if (response.getBody().getContent() != null && response.getBody().getContent().getPresetId() != null) {
                emitter.onNext(response.getBody().getContent().getPresetId());
                emitter.onComplete();
            } else {
                // The code -1 is used when the device reports success but returns no preset id.
                EmitterUtils.onError(emitter, -1);
            }
        }
    }

    /**
     * Observable.create defers the check, so nothing is emitted until subscription. Each
     * subscriber re-runs the check against the same response.
     */
    private static ObservableSource _lambda$setPTZPresetEx$203(SetPTZPresetResp response) throws Exception {
        return Observable.create(emitter -> _lambda$setPTZPresetEx$202(response, emitter));
    }

    /**
     * Same checks as _lambda$setPTZPresetEx$202; a change to one should be mirrored in the other.
     */
    private static void _lambda$setPTZPresetEx$205(SetPTZPresetResp response, ObservableEmitter emitter) throws Exception {
        if (response.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, response.getBody().getError());
        } else {
            if (response.getBody().getContent() != null && response.getBody().getContent().getPresetId() != null) {
                emitter.onNext(response.getBody().getContent().getPresetId());
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter, -1);
            }
        }
    }

    /**
     * Wraps _lambda$setPTZPresetEx$205 the same way _lambda$setPTZPresetEx$203 wraps
     * _lambda$setPTZPresetEx$202.
     */
    private static ObservableSource _lambda$setPTZPresetEx$206(SetPTZPresetResp response) throws Exception {
        return Observable.create(emitter -> _lambda$setPTZPresetEx$205(response, emitter));
    }

    /**
     * Turns a format response into one Integer followed by completion, or into an error.
     */
    private static void _lambda$setDeviceTfCardFormat$35(SetTfCardFormatResp response, ObservableEmitter emitter) throws Exception {
        if (response.getBody().getError() != 0) {
            // the device error -27 is reported as a format failure
            if (response.getBody().getError() == -27){
                // Only -27 is remapped to -10042. Every other non-zero code is passed through
                // unchanged.
                EmitterUtils.onError(emitter, -10042);
            }else {
                EmitterUtils.onError(emitter, response.getBody().getError());
            }
        } else {
            // Gives 1 only for the exact lowercase string "true". Any other text, such as "True"
            // or "false", gives 0.
            emitter.onNext(response.getBody().getContent().getFormatting().equals("true")?1:0);
            emitter.onComplete();
        }
    }

    private static ObservableSource _lambda$setDeviceTfCardFormat$36(SetTfCardFormatResp response) throws Exception {
        return Observable.create(emitter -> _lambda$setDeviceTfCardFormat$35(response, emitter));
    }

    /**
     * Runs first in the sync-time chain. It stores the api in the one-element array so the second
     * step can send through the same DeviceApi, because a lambda can only capture effectively
     * final locals. If this step is skipped, apis[0] is still null when the second step runs.
     */
    private static ObservableSource _lambda$setDebugSyncTime$238(SimpleDateFormat sdf, DeviceApi[] apis, QvDevice device, DeviceApi api) throws Exception {
        String time = sdf.format(new Date());
        apis[0] = api;
        return api.setDebugSyncTime(DeviceRequestHelp.setDebugSyncTime(device, "send", time));
    }

    /**
     * Second step of the sync-time chain. It relies on apis[0] having been set by the first step
     * and formats with the same sdf, so both timestamps share one format.
     */
    private static ObservableSource _lambda$setDebugSyncTime$239(SimpleDateFormat sdf, DeviceApi[] apis, QvDevice device, ComRes response) throws Exception {
        // Any non-zero error from the "send" request ends the chain, and the "recv" request is
        // never sent.
        if (response.getBody().getError() == 0 ) {

            // Taken only after the "send" response has arrived, so this time is never earlier than
            // the first one.
            String time2 = sdf.format(new Date());
            return apis[0].setDebugSyncTime(DeviceRequestHelp.setDebugSyncTime(device, "recv", time2));
        } else {
            // Unlike the other paths, this one does not go through EmitterUtils. The error code
            // travels only as the Throwable's message text, e.g. "-5" for code -5.
            return Observable.error(new Throwable(String.valueOf(response.getBody().getError())));
        }
    }

}
