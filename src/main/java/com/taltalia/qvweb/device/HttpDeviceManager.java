package com.taltalia.qvweb.device;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvweb.device.api.OnPTZRunningListener;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmAudioInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmVideoLostVResp;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetAllInfo;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetResp;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceMotionDetectionInfo;
import com.taltalia.qvweb.device.entity.QvDevicePanTiltControlState;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceScreenFlipState;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoSwitchState;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import java.util.List;

/**
 * 设备相关接口管理类
 */
public class HttpDeviceManager extends HttpBaseManager {

    /**
     * Private, so instances can be created only inside this class.
     */
    private HttpDeviceManager() {}

    /**
     * Handles one video-lost reply: on success it emits exactly one converted value and then
     * completes; otherwise it emits one error and nothing else.
     */
    private void dealGetAlarmVideoLostVResp(ObservableEmitter<QvAlarmVideoLostVInfo> emitter, GetAlarmVideoLostVResp response) {
        GetAlarmVideoLostVResp.Body body = response.getBody();

        // A zero error stays zero; only a non-zero device error goes through convertCgiError.
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        // This check runs after the conversion, so a missing content or channel list replaces any
        // device error with -7, even when the device reported success.
        if (body.getContent() == null || body.getContent().getChannel() == null) {
            error = -7;
        }
        // Returning after onError keeps onNext and onComplete from following a terminal event.
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
            return;
        }

        // Reached only when content and its channel list are both non-null.
        emitter.onNext(response.convertToQvAlarmVideoLostVInfo());
        emitter.onComplete();
    }

    //region 补光灯模式
    public Observable<Integer> setDeviceFillLightModeState(QvDevice device, DeviceFillLightModeRequest params) {
        // If resolving the device API fails, the stream ends with that error and no request is
        // sent; the reply is checked with needCheck set to true.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceFillLightModeState$371(device, params, api))
                .flatMap(getComRespFunction(true));
    }
    //endregion

    //region 修改设备认证码
    public Observable<Integer> modifyDevOuterAuthCode(QvDevice device, String username, String oldCode, String newCode) {
        // The reply is mapped by its own function instead of the shared ComRes handling, so a
        // change to getComRespFunction does not affect this call.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$modifyDevOuterAuthCode$94(device, username, oldCode, newCode, api))
                .flatMap(comRes -> _lambda$modifyDevOuterAuthCode$96(comRes));
    }
    //endregion

    //region 云台控制
    public void setPTZ(QvDevice device, int state, boolean isTrack, OnPTZRunningListener service) {
        // States 0 to 3 map to up, down, left and right; any other value, including a negative
        // one, sends "stop".
        String move;
        switch (state) {
            case 0:
                move = "up";
                break;
            case 1:
                move = "down";
                break;
            case 2:
                move = "left";
                break;
            case 3:
                move = "right";
                break;
            default:
                move = "stop";
                break;
        }
        // The shared helper gets this device and listener before any command is passed to it.
        PTZHelper.getInstance().setDevice(device, service);
        // In track mode, one move request is handed over together with a "stop" request. Otherwise
        // only the move is sent, and the caller ends the motion by calling again with a state
        // outside 0 to 3.
        if (isTrack) {
            PTZHelper.getInstance().movieOnce(DeviceRequestHelp.setPTZ(device, move), DeviceRequestHelp.setPTZ(device, "stop"));
        } else {
            PTZHelper.getInstance().setPtz(DeviceRequestHelp.setPTZ(device, move));
        }
    }

    /**
     * 设置PTZ速度
     */
    public Observable<Integer> setPTZSpeed(QvDevice device, int speed) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setPTZSpeed$18(device, speed, api))
                .flatMap(res -> _lambda$setPTZSpeed$20(res));
    }

    /**
     * This is the only request here that switches to the Android main thread. The others deliver
     * results on the thread where their chain finishes.
     */
    public Observable<QvDevicePanTiltControlState> getPTZState(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getPTZState$12(device, api))
                .flatMap(res -> _lambda$getPTZState$14(res))
                .observeOn(AndroidSchedulers.mainThread());
    }
    //endregion

    //region 云台预置点

    /**
     * 获取云台预置点
     */
    public Observable<List<GetPTZPresetResp.Preset>> getPTZPreset(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getPTZPreset$207(device, api))
                .flatMap(res -> _lambda$getPTZPreset$209(res));
    }

    /**
     * 设置云台预置点
     */
    public Observable<Integer> setPTZPreset(QvDevice device, String presetName) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setPTZPreset$199(device, presetName, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置云台预置点
     */
    public Observable<String> setPTZPresetEx(QvDevice device, String presetName) {
        // Unlike setPTZPreset, the reply is mapped to a String rather than going through the
        // shared ComRes handling.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setPTZPresetEx$201(device, presetName, api))
                .flatMap(res -> _lambda$setPTZPresetEx$203(res));
    }

    public Observable<Integer> setPTZPresetPosition(QvDevice device, String index) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setPTZPresetPosition$223(index, device, api))
                .flatMap(getComRespFunction());
    }

    /**
     * This form sends no channel; use the overload below to target a specific channel.
     */
    public Observable<Integer> deletePTZPreset(QvDevice device, List<String> presets) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$deletePTZPreset$219(presets, device, api))
                .flatMap(getComRespFunction());
    }

    public Observable<GetPTZPresetAllInfo> getPTZPresetAllInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getPTZPresetAllInfo$213(device, api))
                .flatMap(res -> _lambda$getPTZPresetAllInfo$215(res));
    }

    public Observable<Integer> updatePTZPreset(QvDevice device, int id, String name, int channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$updatePTZPreset$221(device, id, name, channel, api))
                .flatMap(getComRespFunction());
    }

    /**
     * Same as the two-argument deletePTZPreset, with the channel passed along to the request.
     */
    public Observable<Integer> deletePTZPreset(QvDevice device, List<String> presets, int channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$deletePTZPreset$220(presets, device, channel, api))
                .flatMap(getComRespFunction());
    }
    //endregion

    //region 屏幕翻转
    public Observable<QvDeviceScreenFlipState> getScreenFlipState(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getScreenFlipState$3(device, api))
                .flatMap(res -> _lambda$getScreenFlipState$5(res));
    }

    public Observable<Integer> setScreenFlipState(QvDevice device, int mode) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setScreenFlipState$6(device, mode, api))
                .flatMap(getComRespFunction());
    }

    /**
     * "up_down" gives 1; "close" and any unrecognised string give 0. A null mode throws
     * NullPointerException, because a switch on a String dereferences it.
     */
    private int getScreenFlipState(String mode) {
        switch (mode) {
            case "up_down":
                return 1;
            case "close":
            default:
                return 0;
        }
    }
    //endregion

    //region 视频开关
    public Observable<QvDeviceVideoSwitchState> getVideoSwitchState(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getVideoSwitchState$8(device, api))
                .flatMap(res -> _lambda$getVideoSwitchState$10(res));
    }

    /**
     * "video_on" gives 1; "video_off" and any unrecognised string give 0. A null mode throws
     * NullPointerException.
     */
    private int getVideoSwitchState(String mode) {
        switch (mode) {
            case "video_on":
                return 1;
            case "video_off":
            default:
                return 0;
        }
    }
    //endregion

    //region 时区
    public Observable<Integer> setTimeZone(QvDevice device, String zoneString, String zoneName) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setTimeZone$92(device, zoneString, zoneName, api))
                .flatMap(getComRespFunction());
    }
    //endregion

    //region 升级
    public Observable<QvDeviceUpgradeStatusInfo> getDeviceUpgradeStatus(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getDeviceUpgradeStatus$63(device, api))
                .flatMap(res -> _lambda$getDeviceUpgradeStatus$65(res));
    }

    /**
     * Same as the single-argument form, but the request carries requestChannel.
     */
    public Observable<QvDeviceUpgradeStatusInfo> getDeviceUpgradeStatus(QvDevice device, int requestChannel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getDeviceUpgradeStatus$72(device, requestChannel, api))
                .flatMap(res -> _lambda$getDeviceUpgradeStatus$74(res));
    }

    public Observable<QvDeviceLatestVersionInfo> getDeviceLatestVersion(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getDeviceLatestVersion$66(device, api))
                .flatMap(res -> _lambda$getDeviceLatestVersion$68(res));
    }

    public Observable<QvDeviceLatestVersionInfo> getDeviceLatestVersion(QvDevice device, int requestChannel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getDeviceLatestVersion$75(device, requestChannel, api))
                .flatMap(res -> _lambda$getDeviceLatestVersion$77(res));
    }

    public Observable<Integer> getDeviceUpgradeProcess(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getDeviceUpgradeProcess$69(device, api))
                .flatMap(res -> _lambda$getDeviceUpgradeProcess$71(res));
    }

    public Observable<Integer> getDeviceUpgradeProcess(QvDevice device, int requestChannel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getDeviceUpgradeProcess$78(device, requestChannel, api))
                .flatMap(res -> _lambda$getDeviceUpgradeProcess$80(res));
    }
    //endregion

    //region 移动侦测
    public Observable<QvDeviceMotionDetectionInfo> getMotionDetectionState(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getMotionDetectionState$82(device, api))
                .flatMap(res -> _lambda$getMotionDetectionState$84(res));
    }

    public Observable<Integer> setMotionDetectionSensitivity(QvDevice device, int channel, boolean enable, int sensitivity) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setMotionDetectionSensitivity$87(device, channel, enable, sensitivity, api))
                .flatMap(getComRespFunction());
    }

    //endregion

    //region 人体检测
    public Observable<Integer> setHumanDetection(QvDevice device, boolean isOpen) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setHumanDetection$229(device, isOpen, api))
                .flatMap(getComRespFunction());
    }
    //endregion

    //region 获取设备能力集
    public Observable<QvDeviceAbilityInfo> getNewSystemAbilityInfo(QvDevice device) {
        // The device is passed to the reply mapping as well as the request, so the result is built
        // with that device at hand.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getNewSystemAbilityInfo$43(device, api))
                .flatMap(res -> _lambda$getNewSystemAbilityInfo$45(device, res));
    }
    //endregion

    //region 设备通用设置
    public Observable<QvDeviceGeneralSettingInfo> getDeviceGeneralSettingInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getDeviceGeneralSettingInfo$252(device, api))
                .flatMap(res -> _lambda$getDeviceGeneralSettingInfo$254(res));
    }

    public Observable<QvDeviceGeneralSettingInfo> getDeviceGeneralSettingInfo(QvDevice device, int requestChannel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getDeviceGeneralSettingInfo$255(device, requestChannel, api))
                .flatMap(res -> _lambda$getDeviceGeneralSettingInfo$257(res));
    }

    public Observable<Integer> setDeviceGeneralSettingInfo(QvDevice device, QvDeviceGeneralSettingInfo info) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceGeneralSettingInfo$258(device, info, api))
                .flatMap(getComRespFunction(true));
    }
    //endregion

    //region 网络配置
    public Observable<List<QvDevice>> getDeviceNetworkConfigEx(QvDevice device, String interfaceName) {
        // interfaceName goes into both the request and the reply mapping.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getDeviceNetworkConfigEx$183(device, interfaceName, api))
                .flatMap(res -> _lambda$getDeviceNetworkConfigEx$185(interfaceName, res));
    }

    /**
     * Same as the two-argument form, with requestChannel added to the request.
     */
    public Observable<List<QvDevice>> getDeviceNetworkConfigEx(QvDevice device, String interfaceName, int requestChannel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getDeviceNetworkConfigEx$186(device, interfaceName, requestChannel, api))
                .flatMap(res -> _lambda$getDeviceNetworkConfigEx$188(interfaceName, res));
    }

    public Observable<Integer> setDeviceNetworkConfiguration(QvDevice device, int method) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceNetworkConfiguration$178(device, method, api))
                .flatMap(getComRespFunction());
    }
    //endregion

    //region 报警配置
    public Observable<Integer> setVSUAlarmMotiondetectionSchedule(QvDevice device, List<QvDeviceVSUAlarmProgramInfo> infoList, int channel) {
        // Configuration writes in this region check the reply with needCheck set to true.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setVSUAlarmMotiondetectionSchedule$153(device, infoList, channel, api))
                .flatMap(getComRespFunction(true));
    }

    public Observable<QvAlarmChannelInfo> getAlarmChannel(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getAlarmChannel$146(device, api))
                .flatMap(resp -> _lambda$getAlarmChannel$148(resp));
    }

    public Observable<QvAlarmChannelInfo> getAlarmChannel(QvDevice device, int channelId) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getAlarmChannel$149(device, channelId, api))
                .flatMap(resp -> _lambda$getAlarmChannel$151(resp));
    }

    public Observable<Integer> setAlarmMotionDetectionV(QvDevice device, QvAlarmMotionDetectionVInfo alarmMotionDetectionVInfo) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setAlarmMotionDetectionV$274(device, alarmMotionDetectionVInfo, api))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setVideoLostOrVideoShelterConfigInfo(QvDevice device, int channel, QvAlarmVideoLostInfo alarmVideoLostInfo) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setVideoLostOrVideoShelterConfigInfo$310(device, channel, alarmVideoLostInfo, api))
                .flatMap(getComRespFunction(true));
    }
    //endregion

    //region 存储信息
    public Observable<QvDeviceStorageInfo> getStorageInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getStorageInfo$287(device, api))
                .flatMap(resp -> _lambda$getStorageInfo$289(resp));
    }
    //endregion

    //region 音频能力获取
    public Observable<Integer> getSystemAudioAbility(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getSystemAudioAbility$298(device, api))
                .flatMap(resp -> _lambda$getSystemAudioAbility$300(resp));
    }
    //endregion

    //region 设备支持的报警事件
    public Observable<List<QvAlarmEvent>> getDeviceAlarmEventList(QvDevice device) {
        // No request of its own: the event list comes from the ability query. Any error from that
        // query reaches the caller unchanged.
        return getNewSystemAbilityInfo(device)
                .flatMap(qvDeviceAbilityInfo -> _lambda$getDeviceAlarmEventList$265(qvDeviceAbilityInfo));
    }

    /**
     * Uses the channel-specific ability query, so the list reflects that channel.
     */
    public Observable<List<QvAlarmEvent>> getDeviceAlarmEventList(QvDevice device, int requestChannel) {
        return getNewSystemAbilityInfo(device, requestChannel)
                .flatMap(qvDeviceAbilityInfo -> _lambda$getDeviceAlarmEventList$267(qvDeviceAbilityInfo));
    }
    //endregion

    //region 获取音频能力集
    public Observable<DeviceSystemAudioResp> getDeviceAbility(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getDeviceAbility$304(device, api))
                .flatMap(resp -> _lambda$getDeviceAbility$306(resp));
    }

    public Observable<DeviceSystemAudioResp> getDeviceAbility(QvDevice device, int requestChannel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getDeviceAbility$307(device, requestChannel, api))
                .flatMap(resp -> _lambda$getDeviceAbility$309(resp));
    }
    //endregion

    //region 报警音频文件
    public Observable<DeviceAlarmAudioInfoResp> getAlarmVoiceFile(QvDevice device, QvAlarmVoiceInfo info) {
        // No ComRes step is chained here; whatever the inner call emits reaches the caller
        // directly.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getAlarmVoiceFile$353(device, info, api));
    }

    /**
     * Same as above, with requestChannel passed to the request.
     */
    public Observable<DeviceAlarmAudioInfoResp> getAlarmVoiceFile(QvDevice device, int requestChannel, QvAlarmVoiceInfo info) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getAlarmVoiceFile$354(device, requestChannel, info, api));
    }
    //endregion

    //region 获取通道帧率信息
    public Observable<QvChannelFpsInfo> getVideoConfigFpsInfo(QvDevice device, QvChannelFpsInfo.Content location) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getVideoConfigFpsInfo$328(device, location, api))
                .flatMap(resp -> _lambda$getVideoConfigFpsInfo$330(resp));
    }
    //endregion

    //region 音频
    //设置音频编码参数
    public Observable<Integer> setAudioCodecInfo(QvDevice device, SetAudioCodecInfoContent content) {
        // Audio and sound-light writes use needCheck false, unlike the alarm and video
        // configuration writes.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setAudioCodecInfo$358(device, content, api))
                .flatMap(getComRespFunction(false));
    }

    //设置报警音频配置
    public Observable<Integer> setAlarmVoiceConfig(QvDevice device, QvAlarmVoiceInfo info) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setAlarmVoiceConfig$351(device, info, api))
                .flatMap(getComRespFunction(false));
    }
    //endregion

    //region 声光
    public Observable<QvDeviceSoundLightControlInfo> getSoundLightConfig(QvDevice device, int requestChannel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getSoundLightConfig$337(device, requestChannel, api))
                .flatMap(resp -> _lambda$getSoundLightConfig$339(resp));
    }

    public Observable<Integer> setSoundLightConfig(QvDevice device, QvDeviceSoundLightControlInfo controlInfo) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setSoundLightConfig$343(device, controlInfo, api))
                .flatMap(getComRespFunction(false));
    }
    //endregion

    //region 报警输入
    public Observable<Integer> setAlarmInputConfigInfo(QvDevice device, QvAlarmInputInfo alarmInputInfo) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setAlarmInputConfigInfo$320(device, alarmInputInfo, api))
                .flatMap(getComRespFunction(true));
    }
    //endregion

    //region VSU录像配置
    public Observable<Integer> setDeviceVsuRecordConfigInfo(QvDevice device, List<QvDeviceRecordConfigInfo> recordConfigInfos) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setDeviceVsuRecordConfigInfo$285(device, recordConfigInfos, api))
                .flatMap(getComRespFunction(true));
    }
    //endregion

    //region 视频配置
    public Observable<Integer> setVideoConfigInfo(QvDevice device, QvVideoConfigInfo.Channel exInfo) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$setVideoConfigInfo$296(device, exInfo, api))
                .flatMap(getComRespFunction(true));
    }
    //endregion

    private Function<ComRes, ObservableSource<Integer>> getComRespFunction() {
        return getComRespFunction(false);
    }

    /**
     * Shared reply step for most setters. needCheck is forwarded unchanged to
     * _lambda$getComRespFunction$473, so the flag each caller passes is the only difference
     * between them.
     */
    private Function<ComRes, ObservableSource<Integer>> getComRespFunction(boolean needCheck) {
        return res -> _lambda$getComRespFunction$473(needCheck, res);
    }

}
