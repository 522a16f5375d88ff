package com.taltalia.qvweb.device;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.SDKConfig;
import com.taltalia.publico.entity.ModifyDevicePasswordCache;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvDeviceHelper;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvnet.device.QvNetDeviceCoreHelper;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.api.OnPTZRunningListener;
import com.taltalia.qvweb.device.bean.json.respond.QvBaseJsonRespond;
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;
import com.taltalia.qvweb.device.bean.requset.AlarmProgramScheduleContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaIntrusionInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent;
import com.taltalia.qvweb.device.bean.requset.DeletePTZPresetContent;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvweb.device.bean.requset.GetSearchSmartContent;
import com.taltalia.qvweb.device.bean.requset.SetAddUserInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetCryingDetectionContent;
import com.taltalia.qvweb.device.bean.requset.SetDDNSInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetFpsContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkAccessControlInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkHttpsInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkCloudContent;
import com.taltalia.qvweb.device.bean.requset.SetPTZPresetPositionContent;
import com.taltalia.qvweb.device.bean.requset.SetSystemConfigDefaultContent;
import com.taltalia.qvweb.device.bean.requset.SetTimeZoneContent;
import com.taltalia.qvweb.device.bean.requset.SetUserAuthInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserDeleteInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserInfoContent;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmAudioInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAlarmVoiceConfigResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAudioCodecInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceDDNSInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFpsResp;
import com.taltalia.qvweb.device.bean.respond.DeviceInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkAccessControlInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkCloud;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkEmailInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkHttpsInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkNtpResp;
import com.taltalia.qvweb.device.bean.respond.DeviceQrCodeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceRecordDay;
import com.taltalia.qvweb.device.bean.respond.DeviceSecureAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaIntrusionInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaLineCrossingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaRegionEntranceInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaRegionExitInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartPlanInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSoundLightConfigResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceTimeTileResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeProcessResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeStatusResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeVersionResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserAuthInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserGroupInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmAreaintrusionHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmChannelResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmInputResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmLinecrossingHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmMotionDetectionHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmMotionDetectionVResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmRegionentranceHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmRegionexitingHandlerResp;
import com.taltalia.qvweb.device.bean.respond.GetAlarmVideoLostVResp;
import com.taltalia.qvweb.device.bean.respond.GetAutoRebootResp;
import com.taltalia.qvweb.device.bean.respond.GetChannelManagementResp;
import com.taltalia.qvweb.device.bean.respond.GetCryingDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceAlarmAbilityByCgiResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceAttachmentResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceSecretResp;
import com.taltalia.qvweb.device.bean.respond.GetDeviceStorageResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmMotionDetectionVResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeAlarmProgramResp;
import com.taltalia.qvweb.device.bean.respond.GetFishEyeVideoLostOrShelterResp;
import com.taltalia.qvweb.device.bean.respond.GetHumanDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetHumantraceInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetIndicatorLedResp;
import com.taltalia.qvweb.device.bean.respond.GetIndicatorledLightResp;
import com.taltalia.qvweb.device.bean.respond.GetIpDeviceHeaderResp;
import com.taltalia.qvweb.device.bean.respond.GetIpcNewAlarmOutResp;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.bean.respond.GetMotionDetectionResp;
import com.taltalia.qvweb.device.bean.respond.GetMoveDetectionInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetNewAlarmOutResp;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetAllInfo;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetResp;
import com.taltalia.qvweb.device.bean.respond.GetRecordConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetSearchSmartResp;
import com.taltalia.qvweb.device.bean.respond.GetSmartLightInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetSystemGeneralResp;
import com.taltalia.qvweb.device.bean.respond.GetSystemInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetTimeZoneResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigFpsRangeResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigFpsResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetVideoLostOrShelterResp;
import com.taltalia.qvweb.device.bean.respond.GetWifiListResp;
import com.taltalia.qvweb.device.bean.respond.ModifyDevOuterAuthCodeResp;
import com.taltalia.qvweb.device.bean.respond.PanTiltControlStateResp;
import com.taltalia.qvweb.device.bean.respond.RecordSessionRes;
import com.taltalia.qvweb.device.bean.respond.ScreenFlipStateGetRes;
import com.taltalia.qvweb.device.bean.respond.SetPTZPresetResp;
import com.taltalia.qvweb.device.bean.respond.SetTfCardFormatResp;
import com.taltalia.qvweb.device.bean.respond.SetWifiInfoResp;
import com.taltalia.qvweb.device.bean.respond.SystemAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.SystemNewAbilityInfoResp;
import com.taltalia.qvweb.device.bean.respond.TfCardInfoResp;
import com.taltalia.qvweb.device.bean.respond.VideoProgramResp;
import com.taltalia.qvweb.device.bean.respond.VideoSwitchStateRes;
import com.taltalia.qvweb.device.entity.BatteryInfo;
import com.taltalia.qvweb.device.entity.CellularNetworkInfo;
import com.taltalia.qvweb.device.entity.FpsRangeInfo;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvAlarmChannelInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCryingDetectionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceIndicatorLedInfo;
import com.taltalia.qvweb.device.entity.QvDeviceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceMotionDetectionInfo;
import com.taltalia.qvweb.device.entity.QvDevicePanTiltControlState;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceScreenFlipState;
import com.taltalia.qvweb.device.entity.QvDeviceSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSummerTime;
import com.taltalia.qvweb.device.entity.QvDeviceTfCardInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTruenScheduleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVideoSwitchState;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;
import com.taltalia.qvweb.device.entity.QvNetworkConfigurationInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;
import com.taltalia.qvweb.userauth.bean.json.response.GetSubDeviceListResp;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

import okhttp3.ResponseBody;

import org.simpleframework.xml.core.Persister;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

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
                .flatMap(api -> requestSetDeviceFillLightModeState(device, params, api))
                .flatMap(getComRespFunction(true));
    }

    //endregion

    //region 修改设备认证码
    public Observable<Integer> modifyDevOuterAuthCode(QvDevice device, String username, String oldCode, String newCode) {
        // The reply is mapped by its own function instead of the shared ComRes handling, so a
        // change to getComRespFunction does not affect this call.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestModifyOuterAuthCodeNoFlag(device, username, oldCode, newCode, api))
                .flatMap(comRes -> emitCodeResultSource(comRes));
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
                .flatMap(api -> requestSetPTZSpeed(device, speed, api))
                .flatMap(res -> ptzSpeedResultSource(res));
    }

    /**
     * This is the only request here that switches to the Android main thread. The others deliver
     * results on the thread where their chain finishes.
     */
    public Observable<QvDevicePanTiltControlState> getPTZState(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestPTZState(device, api))
                .flatMap(res -> ptzStateSource(res))
                .observeOn(AndroidSchedulers.mainThread());
    }

    //endregion

    //region 云台预置点

    /**
     * 获取云台预置点
     */
    public Observable<List<GetPTZPresetResp.Preset>> getPTZPreset(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestPTZPreset(device, api))
                .flatMap(res -> ptzPresetSource(res));
    }

    /**
     * 设置云台预置点
     */
    public Observable<Integer> setPTZPreset(QvDevice device, String presetName) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestSetPTZPreset(device, presetName, api))
                .flatMap(getComRespFunction());
    }

    /**
     * 设置云台预置点
     */
    public Observable<String> setPTZPresetEx(QvDevice device, String presetName) {
        // Unlike setPTZPreset, the reply is mapped to a String rather than going through the
        // shared ComRes handling.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestSetPTZPresetEx(device, presetName, api))
                .flatMap(res -> ptzPresetIdSource(res));
    }

    public Observable<Integer> setPTZPresetPosition(QvDevice device, String index) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestSetPTZPresetPosition(index, device, api))
                .flatMap(getComRespFunction());
    }

    /**
     * This form sends no channel; use the overload below to target a specific channel.
     */
    public Observable<Integer> deletePTZPreset(QvDevice device, List<String> presets) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestDeletePTZPreset(presets, device, api))
                .flatMap(getComRespFunction());
    }

    public Observable<GetPTZPresetAllInfo> getPTZPresetAllInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestPTZPresetAllInfo(device, api))
                .flatMap(res -> ptzPresetAllInfoSource(res));
    }

    public Observable<Integer> updatePTZPreset(QvDevice device, int id, String name, int channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestUpdatePTZPreset(device, id, name, channel, api))
                .flatMap(getComRespFunction());
    }

    /**
     * Same as the two-argument deletePTZPreset, with the channel passed along to the request.
     */
    public Observable<Integer> deletePTZPreset(QvDevice device, List<String> presets, int channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestDeletePTZPresetByChannel(presets, device, channel, api))
                .flatMap(getComRespFunction());
    }

    //endregion

    //region 屏幕翻转
    public Observable<QvDeviceScreenFlipState> getScreenFlipState(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestScreenFlipState(device, api))
                .flatMap(res -> screenFlipStateSource(res));
    }

    public Observable<Integer> setScreenFlipState(QvDevice device, int mode) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestSetScreenFlipState(device, mode, api))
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
                .flatMap(api -> requestVideoSwitchState(device, api))
                .flatMap(res -> videoSwitchStateSource(res));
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
                .flatMap(api -> requestSetTimeZone(device, zoneString, zoneName, api))
                .flatMap(getComRespFunction());
    }

    //endregion

    //region 升级
    public Observable<QvDeviceUpgradeStatusInfo> getDeviceUpgradeStatus(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestDeviceUpgradeStatus(device, api))
                .flatMap(res -> deviceUpgradeStatusSource(res));
    }

    /**
     * Same as the single-argument form, but the request carries requestChannel.
     */
    public Observable<QvDeviceUpgradeStatusInfo> getDeviceUpgradeStatus(QvDevice device, int requestChannel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestDeviceUpgradeStatusByChannel(device, requestChannel, api))
                .flatMap(res -> deviceUpgradeStatusByChannelSource(res));
    }

    public Observable<QvDeviceLatestVersionInfo> getDeviceLatestVersion(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestDeviceLatestVersion(device, api))
                .flatMap(res -> deviceLatestVersionSource(res));
    }

    public Observable<QvDeviceLatestVersionInfo> getDeviceLatestVersion(QvDevice device, int requestChannel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestDeviceLatestVersionByChannel(device, requestChannel, api))
                .flatMap(res -> deviceLatestVersionByChannelSource(res));
    }

    public Observable<Integer> getDeviceUpgradeProcess(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestDeviceUpgradeProcess(device, api))
                .flatMap(res -> deviceUpgradeProcessSource(res));
    }

    public Observable<Integer> getDeviceUpgradeProcess(QvDevice device, int requestChannel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestDeviceUpgradeProcessByChannel(device, requestChannel, api))
                .flatMap(res -> deviceUpgradeProcessByChannelSource(res));
    }

    //endregion

    //region 移动侦测
    public Observable<QvDeviceMotionDetectionInfo> getMotionDetectionState(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestMotionDetectionState(device, api))
                .flatMap(res -> motionDetectionStateSource(res));
    }

    public Observable<Integer> setMotionDetectionSensitivity(QvDevice device, int channel, boolean enable, int sensitivity) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestSetMotionDetectionSensitivity(device, channel, enable, sensitivity, api))
                .flatMap(getComRespFunction());
    }

    //endregion

    //region 人体检测
    public Observable<Integer> setHumanDetection(QvDevice device, boolean isOpen) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestSetHumanDetection(device, isOpen, api))
                .flatMap(getComRespFunction());
    }

    //endregion

    //region 获取设备能力集
    public Observable<QvDeviceAbilityInfo> getNewSystemAbilityInfo(QvDevice device) {
        // The device is passed to the reply mapping as well as the request, so the result is built
        // with that device at hand.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestNewSystemAbilityInfo(device, api))
                .flatMap(res -> newSystemAbilityInfoSource(device, res));
    }

    //endregion

    //region 设备通用设置
    public Observable<QvDeviceGeneralSettingInfo> getDeviceGeneralSettingInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> generalSettingRequest(device, api))
                .flatMap(res -> generalSettingSource(res));
    }

    public Observable<QvDeviceGeneralSettingInfo> getDeviceGeneralSettingInfo(QvDevice device, int requestChannel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestGeneralSettingByChannel(device, requestChannel, api))
                .flatMap(res -> generalSettingByChannelSource(res));
    }

    public Observable<Integer> setDeviceGeneralSettingInfo(QvDevice device, QvDeviceGeneralSettingInfo info) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestSetDeviceGeneralSettingInfo(device, info, api))
                .flatMap(getComRespFunction(true));
    }

    //endregion

    //region 网络配置
    public Observable<List<QvDevice>> getDeviceNetworkConfigEx(QvDevice device, String interfaceName) {
        // interfaceName goes into both the request and the reply mapping.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestDeviceNetworkConfigEx(device, interfaceName, api))
                .flatMap(res -> deviceNetworkConfigExSource(interfaceName, res));
    }

    /**
     * Same as the two-argument form, with requestChannel added to the request.
     */
    public Observable<List<QvDevice>> getDeviceNetworkConfigEx(QvDevice device, String interfaceName, int requestChannel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestDeviceNetworkConfigExByChannel(device, interfaceName, requestChannel, api))
                .flatMap(res -> deviceNetworkConfigExByChannelSource(interfaceName, res));
    }

    public Observable<Integer> setDeviceNetworkConfiguration(QvDevice device, int method) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestSetDeviceNetworkConfiguration(device, method, api))
                .flatMap(getComRespFunction());
    }

    //endregion

    //region 报警配置
    public Observable<Integer> setVSUAlarmMotiondetectionSchedule(QvDevice device, List<QvDeviceVSUAlarmProgramInfo> infoList, int channel) {
        // Configuration writes in this region check the reply with needCheck set to true.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestSetVSUAlarmMotiondetectionSchedule(device, infoList, channel, api))
                .flatMap(getComRespFunction(true));
    }

    public Observable<QvAlarmChannelInfo> getAlarmChannel(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestAlarmChannel(device, api))
                .flatMap(resp -> alarmChannelSource(resp));
    }

    public Observable<QvAlarmChannelInfo> getAlarmChannel(QvDevice device, int channelId) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestAlarmChannelByIndex(device, channelId, api))
                .flatMap(resp -> alarmChannelByIndexSource(resp));
    }

    public Observable<Integer> setAlarmMotionDetectionV(QvDevice device, QvAlarmMotionDetectionVInfo alarmMotionDetectionVInfo) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestSetAlarmMotionDetectionV(device, alarmMotionDetectionVInfo, api))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setVideoLostOrVideoShelterConfigInfo(QvDevice device, int channel, QvAlarmVideoLostInfo alarmVideoLostInfo) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestSetVideoLostOrShelterConfig(device, channel, alarmVideoLostInfo, api))
                .flatMap(getComRespFunction(true));
    }

    //endregion

    //region 存储信息
    public Observable<QvDeviceStorageInfo> getStorageInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestStorageInfo(device, api))
                .flatMap(resp -> storageInfoSource(resp));
    }

    //endregion

    //region 音频能力获取
    public Observable<Integer> getSystemAudioAbility(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestSystemAudioAbility(device, api))
                .flatMap(resp -> systemAudioAbilitySource(resp));
    }

    //endregion

    //region 设备支持的报警事件
    public Observable<List<QvAlarmEvent>> getDeviceAlarmEventList(QvDevice device) {
        // No request of its own: the event list comes from the ability query. Any error from that
        // query reaches the caller unchanged.
        return getNewSystemAbilityInfo(device)
                .flatMap(qvDeviceAbilityInfo -> alarmEventsSource(qvDeviceAbilityInfo));
    }

    /**
     * Uses the channel-specific ability query, so the list reflects that channel.
     */
    public Observable<List<QvAlarmEvent>> getDeviceAlarmEventList(QvDevice device, int requestChannel) {
        return getNewSystemAbilityInfo(device, requestChannel)
                .flatMap(qvDeviceAbilityInfo -> alarmEventsSourceAlt(qvDeviceAbilityInfo));
    }

    //endregion

    //region 获取音频能力集
    public Observable<DeviceSystemAudioResp> getDeviceAbility(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestDeviceAbility(device, api))
                .flatMap(resp -> deviceAbilitySource(resp));
    }

    public Observable<DeviceSystemAudioResp> getDeviceAbility(QvDevice device, int requestChannel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestDeviceAbilityChannel(device, requestChannel, api))
                .flatMap(resp -> deviceAbilityChannelSource(resp));
    }

    //endregion

    //region 报警音频文件
    public Observable<DeviceAlarmAudioInfoResp> getAlarmVoiceFile(QvDevice device, QvAlarmVoiceInfo info) {
        // No ComRes step is chained here; whatever the inner call emits reaches the caller
        // directly.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestAlarmVoiceFile(device, info, api));
    }

    /**
     * Same as above, with requestChannel passed to the request.
     */
    public Observable<DeviceAlarmAudioInfoResp> getAlarmVoiceFile(QvDevice device, int requestChannel, QvAlarmVoiceInfo info) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestAlarmVoiceFileByChannel(device, requestChannel, info, api));
    }

    //endregion

    //region 获取通道帧率信息
    public Observable<QvChannelFpsInfo> getVideoConfigFpsInfo(QvDevice device, QvChannelFpsInfo.Content location) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestVideoConfigFpsInfo(device, location, api))
                .flatMap(resp -> videoConfigFpsInfoSource(resp));
    }

    //endregion

    //region 音频
    //设置音频编码参数
    public Observable<Integer> setAudioCodecInfo(QvDevice device, SetAudioCodecInfoContent content) {
        // Audio and sound-light writes use needCheck false, unlike the alarm and video
        // configuration writes.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestSetAudioCodecInfo(device, content, api))
                .flatMap(getComRespFunction(false));
    }

    //设置报警音频配置
    public Observable<Integer> setAlarmVoiceConfig(QvDevice device, QvAlarmVoiceInfo info) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestSetAlarmVoiceConfig(device, info, api))
                .flatMap(getComRespFunction(false));
    }

    //endregion

    //region 声光
    public Observable<QvDeviceSoundLightControlInfo> getSoundLightConfig(QvDevice device, int requestChannel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestDeviceSoundLightConfig(device, requestChannel, api))
                .flatMap(resp -> deviceSoundLightConfigSource(resp));
    }

    public Observable<Integer> setSoundLightConfig(QvDevice device, QvDeviceSoundLightControlInfo controlInfo) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestSetSoundLightConfig(device, controlInfo, api))
                .flatMap(getComRespFunction(false));
    }

    //endregion

    //region 报警输入
    public Observable<Integer> setAlarmInputConfigInfo(QvDevice device, QvAlarmInputInfo alarmInputInfo) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestSetAlarmInputConfig(device, alarmInputInfo, api))
                .flatMap(getComRespFunction(true));
    }

    //endregion

    //region VSU录像配置
    public Observable<Integer> setDeviceVsuRecordConfigInfo(QvDevice device, List<QvDeviceRecordConfigInfo> recordConfigInfos) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestSetDeviceVsuRecordConfigInfo(device, recordConfigInfos, api))
                .flatMap(getComRespFunction(true));
    }

    //endregion

    //region 视频配置
    public Observable<Integer> setVideoConfigInfo(QvDevice device, QvVideoConfigInfo.Channel exInfo) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestSetVideoConfigInfo(device, exInfo, api))
                .flatMap(getComRespFunction(true));
    }

    //endregion

    private Function<ComRes, ObservableSource<Integer>> getComRespFunction() {
        return getComRespFunction(false);
    }

    /**
     * Shared reply step for most setters: 0 is passed on, a device error reaches the caller
     * converted by convertCgiError (10028 becomes -10028), whatever needCheck the caller passes.
     */
    private Function<ComRes, ObservableSource<Integer>> getComRespFunction(boolean needCheck) {
        return res -> comResultSource(needCheck, res);
    }


	public Observable<Integer> getMotionDetectionState(QvDevice device, int channel, boolean isNewSystem) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestSetMotionDetectionState(device, channel, isNewSystem, api))
				.flatMap(getComRespFunction());
	}

	public Observable<QvDeviceAbilityInfo> getNewSystemAbilityInfo(final QvDevice device, final int channel) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestNewSystemAbilityInfoByChannel(device, channel, api))
				.flatMap(resp -> newSystemAbilityInfoByChannelSource(device, resp));
	}

	public Observable<List<GetPTZPresetResp.Preset>> getPTZPreset(QvDevice device, int channel) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestPTZPresetByChannel(device, channel, api))
				.flatMap(resp -> ptzPresetByChannelSource(resp));
	}

	public Observable<GetPTZPresetAllInfo> getPTZPresetAllInfo(QvDevice device, int channel) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestPTZPresetAllInfoByChannel(device, channel, api))
				.flatMap(resp -> ptzPresetAllInfoByChannelSource(resp));
	}

	public Observable<QvDeviceSoundLightControlInfo> getSoundLightConfig(QvDevice device, int channel, int times) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestSoundLightConfig(device, channel, times, api))
				.flatMap(resp -> deviceSoundLightConfigSourceAgain(resp));
	}

	public Observable<QvDeviceStorageInfo> getStorageInfo(QvDevice device, int channel) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestStorageInfoByTimes(device, channel, api))
				.flatMap(resp -> storageInfoSourceAgain(resp));
	}

	public Observable<Integer> getSystemAudioAbility(QvDevice device, int channel) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestSystemAudioAbilityByTimes(device, channel, api))
				.flatMap(resp -> systemAudioAbilitySourceAgain(resp));
	}

	public Observable<QvChannelFpsInfo> getVideoConfigFpsInfo(QvDevice device, int fpsType, QvChannelFpsInfo.Content fpsInfo) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestVideoConfigFpsInfoByChannel(device, fpsType, fpsInfo, api))
				.flatMap(resp -> videoConfigFpsInfoByChannelSource(resp));
	}

	/**
	 * Three sequential steps: the modify request, then updating the device with outerAuthCode and
	 * account, then a follow-up on the updated device. A failure at any step skips the remaining
	 * ones.
	 */
	public Observable<QvDevice> modifyDevOuterAuthCode(QvDevice device, String user, String pwd, String account, boolean isBindMail, String outerAuthCode) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestModifyOuterAuthCodeWithFlag(device, pwd, account, user, isBindMail, api))
				.flatMap(resp -> handleOuterAuthCodeRespThird(device, outerAuthCode, account, resp))
				.flatMap(device1 -> cacheModifiedDeviceThird(device, account, device1));
	}

	public Observable<Integer> setAlarmInputConfigInfo(QvDevice device, int channel, QvAlarmInputInfo content) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestSetAlarmInputConfigByIndex(device, channel, content, api))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setAlarmMotionDetectionV(QvDevice device, int channel, QvAlarmMotionDetectionVInfo content) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestSetAlarmMotionDetectionVByIndex(device, channel, content, api))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setAlarmVoiceConfig(QvDevice device, int channelId, QvAlarmVoiceInfo data) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestSetAlarmVoiceConfigByIndex(device, channelId, data, api))
				.flatMap(getComRespFunction(false));
	}

	public Observable<Integer> setAudioCodecInfo(QvDevice device, int channel, SetAudioCodecInfoContent content) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestSetAudioCodecInfoByIndex(device, channel, content, api))
				.flatMap(getComRespFunction(false));
	}

	public Observable<Integer> setDeviceFillLightModeState(QvDevice device, int channel, DeviceFillLightModeRequest content) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestSetDeviceFillLightModeStateByChannel(device, channel, content, api))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setDeviceGeneralSettingInfo(QvDevice device, int channel, QvDeviceGeneralSettingInfo content) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestSetDeviceGeneralSettingInfoByChannel(device, channel, content, api))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setDeviceNetworkConfiguration(QvDevice device, int channel, int speedlimit) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestSetDeviceNetworkConfigurationByChannel(device, channel, speedlimit, api))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setDeviceVsuRecordConfigInfo(QvDevice device, int channel, List<QvDeviceRecordConfigInfo> configs) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestSetDeviceVsuRecordConfigInfoByChannel(device, channel, configs, api))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setHumanDetection(QvDevice device, QvAlarmConfig content) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestSetHumanDetectionByConfig(device, content, api))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setMotionDetectionSensitivity(QvDevice device, QvAlarmConfig content) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestSetMotionDetectionSensitivityByConfig(device, content, api))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setPTZPreset(QvDevice device, String actionType, int presetIndex) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestSetPTZPresetByIndex(device, actionType, presetIndex, api))
				.flatMap(getComRespFunction());
	}

	public Observable<String> setPTZPresetEx(QvDevice device, String actionType, int presetIndex) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestSetPTZPresetExByIndex(device, actionType, presetIndex, api))
				.flatMap(resp -> ptzPresetIdByIndexSource(resp));
	}

	public Observable<Integer> setPTZPresetPosition(QvDevice device, String actionType, int presetIndex) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestSetPTZPresetPositionByIndex(actionType, device, presetIndex, api))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setPTZSpeed(QvDevice device, int type, int speed) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestSetPTZSpeedByType(device, type, speed, api))
				.flatMap(res -> ptzSpeedResultByTypeSource(res));
	}

	public Observable<Integer> setScreenFlipState(QvDevice device, int channel, int state) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestSetScreenFlipStateByChannel(device, channel, state, api))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setSoundLightConfig(QvDevice device, int channel, QvDeviceSoundLightControlInfo content) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestSetSoundLightConfigByChannel(device, channel, content, api))
				.flatMap(getComRespFunction(false));
	}

	public Observable<Integer> setTimeZone(QvDevice device, SetTimeZoneContent.Dstset dstset) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestSetTimeZoneDst(device, dstset, api))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setVSUAlarmMotiondetectionSchedule(QvDevice device, int channel,
																  List<QvDeviceVSUAlarmProgramInfo> modeDatas, int mode) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestSetVSUAlarmMotiondetectionScheduleByChannel(device, channel, modeDatas, mode, api))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setVideoConfigInfo(QvDevice device, int channel, QvVideoConfigInfo.Channel content) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestSetVideoConfigInfoByChannel(device, channel, content, api))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setVideoLostOrVideoShelterConfigInfo(QvDevice device, int channel, int motionid, QvAlarmVideoLostInfo content) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestSetVideoLostOrShelterConfigByChannel(device, channel, motionid, content, api))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> updatePTZPreset(QvDevice device, int channelId, String name, int speed, int operate) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestUpdatePTZPresetByGroup(device, channelId, name, speed, operate, api))
				.flatMap(getComRespFunction());
	}

	/**
	 * This is the only call here that moves delivery to the Android main thread. Subscribers of
	 * the other calls receive results on whatever thread the chain ends on.
	 */
	public Observable<QvDevicePanTiltControlState> getPTZState(QvDevice device, int channel) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestPTZStateByChannel(device, channel, api))
				.flatMap(resp -> ptzStateByChannelSource(resp))
				.observeOn(AndroidSchedulers.mainThread());
	}

	/**
	 * When isNeedAuth is false, an empty string stands in for the secure-ability reply. This keeps
	 * the downstream step identical in both branches. The source is a raw Observable because the
	 * two branches are typed only through the cast below.
	 */
	public Observable<QvDevice> modifyDevOuterAuthCode(QvDevice device, String user, String pwd, String account, boolean isBindMail, String outerAuthCode, boolean isNeedAuth) {

		Observable observable;
		if (isNeedAuth) {
			// The secure-ability query is issued with channel -1 and the outer auth code before
			// the modify request runs. Any error it emits ends the chain, so the modify step is
			// never sent.
			observable = getDeviceSecureAbilityInfoEx(device, -1, outerAuthCode);
		} else {
			observable = Observable.just("");
		}
		return observable.flatMap((Function<String, ObservableSource>) res ->
				modifyOuterAuthCodeChain(device, user, pwd, account, isBindMail, outerAuthCode, res));
	}

	/**
	 * Turns a motion-detection-handler reply into exactly one item followed by completion, or into
	 * an error. A non-zero device error is first translated by convertCgiError. A missing content
	 * or channel then overrides that result with -7, even when the device reported success or a
	 * different error.
	 */
	private void dealGetAlarmVideoLostVResp(ObservableEmitter<AlarmEventhandlerContent> emitter, GetAlarmMotionDetectionHandlerResp res) {
		GetAlarmMotionDetectionHandlerResp.Body body = res.getBody();
		int error = body.getError();
		if (error != 0) {
			error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
		}
		// This check runs after the conversion so that a reply with no data always surfaces as -7.
		// convertToQvAlarmAlarmEventhandlerContentInfo is only reached when content and channel
		// are both present.
		if (body.getContent() == null || body.getContent().getChannel() == null) {
			error = -7;
		}
		if (error != 0) {
			EmitterUtils.onError(emitter, error);
		} else {
			emitter.onNext(res.convertToQvAlarmAlarmEventhandlerContentInfo());
			emitter.onComplete();
		}
	}

	/**
	 * Same three steps as the other overloads, but callType is passed into the request.
	 */
	public Observable<QvDevice> modifyDevOuterAuthCode(QvDevice device, String user, String pwd, String account, boolean isBindMail, String outerAuthCode, int callType) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestModifyOuterAuthCodeWithCode(device, user, pwd, account, isBindMail, callType, api))
				.flatMap(resp -> handleOuterAuthCodeRespWithCode(device, outerAuthCode, account, resp))
				.flatMap(device1 -> cacheModifiedDeviceAlt(device, account, device1));
	}

	/**
	 * Action ids 0 to 3 map to up, down, left and right. Every other id, including negatives,
	 * sends "stop".
	 */
	public void setPTZ(QvDevice device, int actionId, boolean bDoubleClick, int speed, OnPTZRunningListener onPTZRunningListener) {
		String action;
		switch (actionId) {
			case 0:
				action = "up";
				break;
			case 1:
				action = "down";
				break;
			case 2:
				action = "left";
				break;
			case 3:
				action = "right";
				break;
			default:
				action = "stop";
		}
		// PTZHelper is a shared singleton, so the device and listener from the latest call replace
		// any earlier ones. It must be set before the request below, because the helper sends to
		// whatever device it currently holds.
		PTZHelper.getInstance().setDevice(device, onPTZRunningListener);
		if (bDoubleClick) {
			// A double click sends the move followed by a stop with the same speed. This gives a
			// single step instead of continuous motion.
			PTZHelper.getInstance().movieOnce(DeviceRequestHelp.setPTZ(device, action, speed), DeviceRequestHelp.setPTZ(device, "stop", speed));
		} else {
			// Without a double click only the move is sent. The camera keeps moving until a later
			// call sends "stop".
			PTZHelper.getInstance().setPtz(DeviceRequestHelp.setPTZ(device, action, speed));
		}
	}

	/**
	 * Same as the callType overload, with authParam also sent in the request.
	 */
	public Observable<QvDevice> modifyDevOuterAuthCode(QvDevice device, String user, String pwd, String account, boolean isBindMail, String outerAuthCode, String authParam, int callType) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(api -> requestModifyOuterAuthCodeWithSecret(device, user, pwd, account, isBindMail, authParam, callType, api))
				.flatMap(resp -> handleOuterAuthCodeRespAlt(device, outerAuthCode, account, resp))
				.flatMap(device1 -> cacheModifiedDeviceSecond(device, account, device1));
	}

	/**
	 * Fills one stream slot of the given channel in place and returns that same channel object.
	 * Callers can chain it once per stream type.
	 */
	private QvVideoConfigInfo.Channel configStream(GetVideoConfigResp.Stream stream, QvVideoConfigInfo.Channel channel) {
		GetVideoConfigResp.BaseConfigRespStream<GetVideoConfigResp.Stream> baseConfigRespStream = new GetVideoConfigResp.BaseConfigRespStream<>();
		baseConfigRespStream.setStream(stream);
		GetVideoConfigResp.VideoFormat videoFormat = baseConfigRespStream.getStream().getVideoformat();
		GetVideoConfigResp.AudioFormat audioFormat = baseConfigRespStream.getStream().getAudioformat();
		GetVideoConfigResp.H264plus h264plus = baseConfigRespStream.getStream().getH264plus();
		QvVideoConfigInfo.Stream videoConfigStream = new QvVideoConfigInfo.Stream();

		// The empty target stream is attached first and populated afterwards. The slot is
		// therefore set even if later fields are absent.
		if (stream instanceof GetVideoConfigResp.MainStream) {
			channel.setMainstream(videoConfigStream);
		} else if (stream instanceof GetVideoConfigResp.SubStream) {
			channel.setSubstream(videoConfigStream);
		} else if(stream instanceof GetVideoConfigResp.AlarmStream){
			channel.setAlarmstream(videoConfigStream);
		} else {
			// Any stream that is not main, sub or alarm fills the third-stream slot.
			channel.setThirdstream(videoConfigStream);
		}
		//视频
		QvVideoConfigInfo.Compression compression = null;
		if(videoFormat.getCompression()!=null) {
			compression = new QvVideoConfigInfo.Compression(videoFormat.getCompression().getValue(), videoFormat.getCompression().getSupported());
		}

		QvVideoConfigInfo.EncodingComplexity encodingComplexity = null;
		if(videoFormat.getEncodingcomplexity()!=null){
			encodingComplexity = new QvVideoConfigInfo.EncodingComplexity(videoFormat.getEncodingcomplexity().getValue(), videoFormat.getEncodingcomplexity().getSupported());
		}

		QvVideoConfigInfo.Resolution resolution = null;
		if(videoFormat.getResolution()!=null){
			resolution = new QvVideoConfigInfo.Resolution(videoFormat.getResolution().getValue(), videoFormat.getResolution().getSupported());
		}

		QvVideoConfigInfo.Fps fps = null;
		if(videoFormat.getFps()!=null){
			fps = new QvVideoConfigInfo.Fps(videoFormat.getFps().getValue(), videoFormat.getFps().getRange(), videoFormat.getFps().getMax());
		}

		QvVideoConfigInfo.BitrateControl bitrateControl = null;
		if(videoFormat.getBitratecontrol()!=null){
			bitrateControl = new QvVideoConfigInfo.BitrateControl(videoFormat.getBitratecontrol().getValue(), videoFormat.getBitratecontrol().getSupported());
		}

		QvVideoConfigInfo.Bitrate bitrate = null;
		if(videoFormat.getBitrate()!=null){
			bitrate = new QvVideoConfigInfo.Bitrate(videoFormat.getBitrate().getValue(), videoFormat.getBitrate().getSupported());
		}

		QvVideoConfigInfo.Supbc supbc = null;
		if(videoFormat.getSupbc()!=null){
			supbc = new QvVideoConfigInfo.Supbc(videoFormat.getSupbc().getValue());
		}

		QvVideoConfigInfo.SefdefBitrate sefdefBitrate = null;
		// If sefdefbitrate is present but has no bitratemode or data, the result holds an empty
		// list rather than null. Presence of the field is kept this way. For example, a reply with
		// sefdefbitrate containing only an empty object yields a SefdefBitrate wrapping zero Data
		// entries.
		if(videoFormat.getSefdefbitrate()!=null){
			List<QvVideoConfigInfo.Data> dataList = new ArrayList<>();
			GetVideoConfigResp.BitrateMode bitratemode = videoFormat.getSefdefbitrate().getBitratemode();
			if(bitratemode != null) {
				List<GetVideoConfigResp.Data> data = bitratemode.getData();
				if(data != null) {
					for(int i=0;i<data.size();i++) {
						GetVideoConfigResp.Data dataItem = data.get(i);
						dataList.add(new QvVideoConfigInfo.Data(dataItem.getResolutionid(),dataItem.getMin(),dataItem.getMax()));
					}
				}
			}

			QvVideoConfigInfo.BitrateMode bitrateMode = new QvVideoConfigInfo.BitrateMode(dataList);
			sefdefBitrate = new QvVideoConfigInfo.SefdefBitrate(bitrateMode);
		}

		QvVideoConfigInfo.OnvifSupport onvifSupport = null;
		// Same rule as sefdefbitrate: a present onvifSupport without resolution data keeps its
		// bitrate range and an empty Reso list.
		if(videoFormat.getOnvifSupport()!=null){
			List<QvVideoConfigInfo.Reso> resoList = new ArrayList<>();
			GetVideoConfigResp.ResoSupport resoSupport = videoFormat.getOnvifSupport().getResoSupport();
			if(resoSupport != null) {
				List<GetVideoConfigResp.Reso> reso = resoSupport.getReso();
				if(reso != null) {
					for(int i=0;i<reso.size();i++) {
						GetVideoConfigResp.Reso data = reso.get(i);
						resoList.add(new QvVideoConfigInfo.Reso(data.getId(),data.getMin(),data.getMax()));
					}
				}
			}

			QvVideoConfigInfo.ResoSupport resoSupport1 = new QvVideoConfigInfo.ResoSupport(resoList);
			onvifSupport = new QvVideoConfigInfo.OnvifSupport(videoFormat.getOnvifSupport().getBitrateRange(), resoSupport1);
		}

		QvVideoConfigInfo.Gop gop = null;
		if(videoFormat.getGop()!=null){
			gop = new QvVideoConfigInfo.Gop(videoFormat.getGop().getValue(), videoFormat.getGop().getRange());
		}

		QvVideoConfigInfo.Quality quality = null;
		if(videoFormat.getQuality()!=null){
			quality = new QvVideoConfigInfo.Quality(videoFormat.getQuality().getValue(), videoFormat.getQuality().getSupported());
		}

		//音频
		QvVideoConfigInfo.AudioFormat audioFormat1 = null;
		// Audio format is built only when the block exists and its enabled flag is non-null.
		// Otherwise the stream's audio format is set to null below.
		if(audioFormat!=null && audioFormat.isEnabled()!=null){
			audioFormat1 = new QvVideoConfigInfo.AudioFormat(audioFormat.isEnabled());
		}
		// H264plus is attached only when its enabled flag is non-null. Otherwise the stream's
		// H264plus is left unset rather than set to false.
		if (h264plus.isEnabled() != null) {
			videoConfigStream.setH264plus(new QvVideoConfigInfo.H264plus(h264plus.isEnabled()));
		}
		QvVideoConfigInfo.VideoFormat videoFormat1 = new QvVideoConfigInfo.VideoFormat(videoFormat.isEnabled(),
				compression, encodingComplexity, resolution, fps, bitrateControl,quality,bitrate, sefdefBitrate,
				gop, videoFormat.isGreyenabled());
		// supbc and onvifSupport are not constructor parameters, so they are set separately.
		// Without these calls both would be lost.
		videoFormat1.setSupbc(supbc);
		videoFormat1.setOnvifSupport(onvifSupport);
		videoConfigStream.setVideoformat(videoFormat1);
		videoConfigStream.setAudioformat(audioFormat1);
		// The grey flag is copied both into the video format and onto the stream itself, because
		// each reads its own source field.
		videoConfigStream.setGreyenabled(stream.getGreyenabled());
		return channel;
	}


    private void dealGetAlarmAreaintrusionHandler(ObservableEmitter<AlarmEventhandlerContent> emitter, GetAlarmAreaintrusionHandlerResp data) {
        GetAlarmAreaintrusionHandlerResp.Body body = data.getBody();
        int error = body.getError();
        // Only a non-zero device code is converted. Zero stays zero, so success is decided by the
        // content check below.
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        // This check runs even after a CGI error. Missing content then replaces the converted code
        // with -7, so the caller sees -7 rather than the device's own code.
        if (body.getContent() == null || body.getContent().getChannel() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter,error);
            return;
        }
        emitter.onNext(data.convertToQvAlarmAlarmEventhandlerContentInfo());
        emitter.onComplete();
    }

    private void dealGetAlarmLinecrossingHandler(ObservableEmitter<AlarmEventhandlerContent> emitter, GetAlarmLinecrossingHandlerResp data) {
        GetAlarmLinecrossingHandlerResp.Body body = data.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        if (body.getContent() == null || body.getContent().getChannel() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter,error);
            return;
        }
        emitter.onNext(data.convertToQvAlarmAlarmEventhandlerContentInfo());
        emitter.onComplete();
    }

    private void dealGetAlarmMotionDetectionVResp(ObservableEmitter<QvAlarmMotionDetectionVInfo> emitter, GetAlarmMotionDetectionVResp data) {
        GetAlarmMotionDetectionVResp.Body body = data.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        if (body.getContent() == null || body.getContent().getChannel() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter,error);
            return;
        }
        emitter.onNext(data.convertToQvAlarmMotionDetectionVInfo());
        emitter.onComplete();
    }

    private void dealGetAlarmRegionentranceHandler(ObservableEmitter<AlarmEventhandlerContent> emitter, GetAlarmRegionentranceHandlerResp data) {
        GetAlarmRegionentranceHandlerResp.Body body = data.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        if (body.getContent() == null || body.getContent().getChannel() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter,error);
            return;
        }
        emitter.onNext(data.convertToQvAlarmAlarmEventhandlerContentInfo());
        emitter.onComplete();
    }

    private void dealGetAlarmRegionexitingHandler(ObservableEmitter<AlarmEventhandlerContent> emitter, GetAlarmRegionexitingHandlerResp data) {
        GetAlarmRegionexitingHandlerResp.Body body = data.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        if (body.getContent() == null || body.getContent().getChannel() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter,error);
            return;
        }
        emitter.onNext(data.convertToQvAlarmAlarmEventhandlerContentInfo());
        emitter.onComplete();
    }

    private void dealGetDeviceCloudNetWorkCloud(ObservableEmitter<String> emitter, DeviceNetworkCloud data) {
        DeviceNetworkCloud.Body body = data.getBody();
        int error = body.getError();
        if (error != 0){
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        // The whole content/network/cloud chain must be present, because onNext reads cloudid
        // straight from it.
        if (body.getContent() == null || body.getContent().getNetwork() == null || body.getContent().getNetwork().getCloud() == null){
            error = -7;
        }
        if (error != 0){
            EmitterUtils.onError(emitter,error);
            return;
        }
        emitter.onNext(body.getContent().getNetwork().getCloud().getCloudid());
        emitter.onComplete();
    }

    private void dealGetDeviceCloudNetWorkCloudqrcode(ObservableEmitter<String> emitter, DeviceNetworkCloud data) {
        DeviceNetworkCloud.Body body = data.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        // The same chain check as the cloud-id handler. Only the emitted field differs.
        if (body.getContent() == null || body.getContent().getNetwork() == null || body.getContent().getNetwork().getCloud() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter,error);
            return;
        }
        emitter.onNext(body.getContent().getNetwork().getCloud().getCloudqrcode());
        emitter.onComplete();
    }

    private void dealGetDeviceRecordDay(ObservableEmitter<String> emitter, DeviceRecordDay data) {
        DeviceRecordDay.Body body = data.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        // Daymask is checked as well, because it is emitted as-is rather than converted.
        if (body.getContent() == null || body.getContent().getRecord() == null || body.getContent().getRecord().getDaymask() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter,error);
            return;
        }
        emitter.onNext(body.getContent().getRecord().getDaymask());
        emitter.onComplete();
    }

    private void dealGetDeviceSystemInfo(ObservableEmitter<QvSystemInfo> emitter, DeviceSystemInfoResp data) {
        DeviceSystemInfoResp.Body body = data.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
            // With ADD_MULTIPLE_ACCOUNT set, the converted device code is reported at once.
            // Otherwise execution falls through, and missing content can overwrite that code with
            // -7.
            if (SDKConfig.ADD_MULTIPLE_ACCOUNT) {
                EmitterUtils.onError(emitter, error);
                return;
            }
        }
        if (body.getContent() == null || body.getContent().getSystem() == null || body.getContent().getSystem().getInfo() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter,error);
            return;
        }
        QvSystemInfo qvSystemInfo = new QvSystemInfo();
        DeviceSystemInfoResp.Info info = body.getContent().getSystem().getInfo();
        qvSystemInfo.setMac(info.getMac());
        // Counts that the device omits are not set, so QvSystemInfo keeps whatever it already
        // holds for them.
        if (info.getChannelNum() != null) {
            qvSystemInfo.setChannelNum(info.getChannelNum());
        }
        if (info.getAnalogNum() != null) {
            qvSystemInfo.setAnalogNum(info.getAnalogNum());
        }
        if (info.getDigitalNum() != null) {
            qvSystemInfo.setDigitalNum(info.getDigitalNum());
        }
        qvSystemInfo.setVersion(info.getVersion());
        qvSystemInfo.setReleaseDate(info.getReleaseDate());
        qvSystemInfo.setModel(info.getModel());
        // alarmPort has the form "in:out". For example, "4:1" gives 4 alarm inputs and 1 output.
        // Values without a colon are ignored, and so are values that split into anything other
        // than two parts, such as "4:1:2" or "4:", where String.split drops the trailing empty
        // part. Both parts must parse as integers.
        if (info.getAlarmPort() != null && info.getAlarmPort().contains(":")) {
            String[] split = info.getAlarmPort().split(":");
            if (split.length == 2) {
                qvSystemInfo.setAlarmInPortNum(Integer.parseInt(split[0]));
                qvSystemInfo.setAlarmOutPortNum(Integer.parseInt(split[1]));
            }
        }
        // audioPort uses the same "in:out" form as alarmPort. For example, "1:1" gives one audio
        // input and one output.
        if (info.getAudioPort() != null && info.getAudioPort().contains(":")) {
            String[] split = info.getAudioPort().split(":");
            if (split.length == 2) {
                qvSystemInfo.setAudioInPortNum(Integer.parseInt(split[0]));
                qvSystemInfo.setAudioOutPortNum(Integer.parseInt(split[1]));
            }
        }
        emitter.onNext(qvSystemInfo);
        emitter.onComplete();
    }

    private void dealGetFishEyeAlarmMotionDetectionVResp(ObservableEmitter<QvAlarmMotionDetectionVInfo> emitter, GetFishEyeAlarmMotionDetectionVResp data) {
        GetFishEyeAlarmMotionDetectionVResp.Body body = data.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
        }
        if (body.getContent() == null || body.getContent().getChannel() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter,error);
            return;
        }
        emitter.onNext(data.convertToQvAlarmMotionDetectionVInfo());
        emitter.onComplete();
    }

    private void dealGetNetWorkNtpInfoResp(ObservableEmitter<DeviceNetworkNtpResp.Ntp> emitter, DeviceNetworkNtpResp data, QvDevice qvDevice) {
        DeviceNetworkNtpResp.Body body = data.getBody();
        int error = body.getError();
        // In this group of handlers a CGI error is reported immediately. -7 therefore appears only
        // when the device reports success but sends no content.
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
            EmitterUtils.onError(emitter, error);
            return;
        }
        if (body.getContent() == null || body.getContent().getNetwork() == null || body.getContent().getNetwork().getNtp() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter,error);
            return;
        }
        emitter.onNext(body.getContent().getNetwork().getNtp());
        emitter.onComplete();
    }

    private void dealGetNewSystemAbilityInfoResp(ObservableEmitter<QvDeviceAbilityInfo> emitter, SystemNewAbilityInfoResp data, QvDevice qvDevice) {
        SystemNewAbilityInfoResp.Body body = data.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
            EmitterUtils.onError(emitter, error);
            return;
        }
        if (body.getContent() == null || body.getContent().getSystem() == null || body.getContent().getSystem().getAbility() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter,error);
            return;
        }
        // The conversion runs only after the ability block is known to be non-null.
        QvDeviceAbilityInfo qvDeviceAbilityInfo = data.convertToQvDeviceAbilityInfo();
        // No alarm inputs or outputs: video count 2, otherwise 3
        if (qvDeviceAbilityInfo.getAlarm() != null && qvDeviceAbilityInfo.getAlarm().getAlarmIn() == 0
                && qvDeviceAbilityInfo.getAlarm().getAlarmOut() == 0) {
            qvDevice.setIpcVideoCount(2);
        } else {
            qvDevice.setIpcVideoCount(3);
        }
        emitter.onNext(qvDeviceAbilityInfo);
        emitter.onComplete();
    }

    private void dealGetRecordConfigResp(ObservableEmitter<QvDeviceRecordConfigInfo> emitter, GetRecordConfigResp data) {
        GetRecordConfigResp.Body body = data.getBody();
        int error = body.getError();
        // The CGI error returns early here, so -7 is never substituted for a real device code.
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
            EmitterUtils.onError(emitter, error);
            return;
        }
        // recordconfig itself must be present, not just the channel, before conversion.
        if (body.getContent() == null || body.getContent().getChannel() == null || body.getContent().getChannel().getRecordconfig() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter,error);
            return;
        }
        emitter.onNext(data.convertToQvDeviceRecordConfigInfo());
        emitter.onComplete();
    }

    private void dealGetSystemAbilityInfoResp(ObservableEmitter<QvDeviceAbilityInfo> emitter, SystemAbilityInfoResp data) {
        SystemAbilityInfoResp.Body body = data.getBody();
        int error = body.getError();
        // The same early-return order as the NTP handler: the device error code wins over the
        // content check.
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
            EmitterUtils.onError(emitter, error);
            return;
        }
        if (body.getContent() == null || body.getContent().getSystem() == null || body.getContent().getSystem().getAbility() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter,error);
            return;
        }
        emitter.onNext(data.convertToQvDeviceAbilityInfo());
        emitter.onComplete();
    }

    private void dealGetSystemGeneralResp(ObservableEmitter<QvDeviceGeneralSettingInfo> emitter, GetSystemGeneralResp data) {
        GetSystemGeneralResp.Body body = data.getBody();
        int error = body.getError();
        if (error != 0) {
            error = QvNetDeviceCoreHelper.convertCgiError(body.getError());
            EmitterUtils.onError(emitter, error);
            return;
        }
        // The general block must be present before convertToQvDeviceGeneralSettingInfo runs.
        if (body.getContent() == null || body.getContent().getSystem() == null || body.getContent().getSystem().getGeneral() == null) {
            error = -7;
        }
        if (error != 0) {
            EmitterUtils.onError(emitter,error);
            return;
        }
        emitter.onNext(data.convertToQvDeviceGeneralSettingInfo());
        emitter.onComplete();
    }

    /**
     * Always returns exactly seven entries, where the index equals the day value: 0 is Sunday
     * through 6 is Saturday. A day absent from the response keeps a null placeholder, so the
     * positions of later days never shift. Callers must handle null entries.
     */
    private List<QvDeviceVSUAlarmProgramInfo> fishEyeSccheduleInfo(GetFishEyeAlarmProgramResp.Schedule schedule) {
        List<QvDeviceVSUAlarmProgramInfo> alarmProgramList = new ArrayList<>();
        GetFishEyeAlarmProgramResp.Day monday = schedule.getMonday();
        GetFishEyeAlarmProgramResp.Day tuesday = schedule.getTuesday();
        GetFishEyeAlarmProgramResp.Day wednesday = schedule.getWednesday();
        GetFishEyeAlarmProgramResp.Day thursday = schedule.getThursday();
        GetFishEyeAlarmProgramResp.Day friday = schedule.getFriday();
        GetFishEyeAlarmProgramResp.Day saturday = schedule.getSaturday();
        GetFishEyeAlarmProgramResp.Day sunday = schedule.getSunday();
        // Sunday is added first so that it lands at index 0, matching the day value passed in.
        if (sunday != null) {
            alarmProgramList.add(getFishEyeDeviceVSUAlarmProgramInfo(sunday,0));
        } else {
            alarmProgramList.add(null);
        }
        if (monday != null) {
            alarmProgramList.add(getFishEyeDeviceVSUAlarmProgramInfo(monday,1));
        } else {
            alarmProgramList.add(null);
        }
        if (tuesday != null) {
            alarmProgramList.add(getFishEyeDeviceVSUAlarmProgramInfo(tuesday,2));
        } else {
            alarmProgramList.add(null);
        }
        if (wednesday != null) {
            alarmProgramList.add(getFishEyeDeviceVSUAlarmProgramInfo(wednesday,3));
        } else {
            alarmProgramList.add(null);
        }
        if (thursday != null) {
            alarmProgramList.add(getFishEyeDeviceVSUAlarmProgramInfo(thursday,4));
        } else {
            alarmProgramList.add(null);
        }
        if (friday != null) {
            alarmProgramList.add(getFishEyeDeviceVSUAlarmProgramInfo(friday,5));
        } else {
            alarmProgramList.add(null);
        }
        if (saturday != null) {
            alarmProgramList.add(getFishEyeDeviceVSUAlarmProgramInfo(saturday,6));
        } else {
            alarmProgramList.add(null);
        }
        return alarmProgramList;
    }

    /**
     * Maps up to six schedule entries onto the fixed time1..time6 slots in list order. Entries
     * past the sixth are dropped. A null list returns a Day with no times set, and slots beyond
     * the list size stay unset.
     */
    private static String toCgiBoolean(boolean value) {
        return value ? "true" : "false";
    }

    private AlarmProgramScheduleContent.Day generateAlarmProgram(QvAlarmConfig.Day day) {
        AlarmProgramScheduleContent.Day cgiDay = new AlarmProgramScheduleContent.Day();
        List<QvAlarmConfig.Schedule> scheduleList = day.getScheduleList();
        if (scheduleList == null) return cgiDay;
        if (scheduleList.size() >= 1) {
            QvAlarmConfig.Schedule schedule = scheduleList.get(0);
            // Schedule flags are converted with toCgiBoolean so the device receives its own
            // boolean form.
            AlarmProgramScheduleContent.Time time1 = new AlarmProgramScheduleContent.Time(toCgiBoolean(schedule.isEnable()), schedule.getStart(), schedule.getEnd());
            cgiDay.setTime1(time1);
        }
        if (scheduleList.size() >= 2) {
            QvAlarmConfig.Schedule schedule = scheduleList.get(1);
            AlarmProgramScheduleContent.Time time2 = new AlarmProgramScheduleContent.Time(toCgiBoolean(schedule.isEnable()), schedule.getStart(), schedule.getEnd());
            cgiDay.setTime2(time2);
        }
        if (scheduleList.size() >= 3) {
            QvAlarmConfig.Schedule schedule = scheduleList.get(2);
            AlarmProgramScheduleContent.Time time3 = new AlarmProgramScheduleContent.Time(toCgiBoolean(schedule.isEnable()), schedule.getStart(), schedule.getEnd());
            cgiDay.setTime3(time3);
        }
        if (scheduleList.size() >= 4) {
            QvAlarmConfig.Schedule schedule = scheduleList.get(3);
            AlarmProgramScheduleContent.Time time4 = new AlarmProgramScheduleContent.Time(toCgiBoolean(schedule.isEnable()), schedule.getStart(), schedule.getEnd());
            cgiDay.setTime4(time4);
        }
        if (scheduleList.size() >= 5) {
            QvAlarmConfig.Schedule schedule = scheduleList.get(4);
            AlarmProgramScheduleContent.Time time5 = new AlarmProgramScheduleContent.Time(toCgiBoolean(schedule.isEnable()), schedule.getStart(), schedule.getEnd());
            cgiDay.setTime5(time5);
        }
        if (scheduleList.size() >= 6) {
            QvAlarmConfig.Schedule schedule = scheduleList.get(5);
            AlarmProgramScheduleContent.Time time6 = new AlarmProgramScheduleContent.Time(toCgiBoolean(schedule.isEnable()), schedule.getStart(), schedule.getEnd());
            cgiDay.setTime6(time6);
        }
        return cgiDay;
    }

    /**
     * The day number is stored as given, without a range check.
     */
    private QvDeviceAlarmProgramInfo getDeviceAlarmProgramInfo(GetAlarmProgramResp.AlarmProgramTime time, int day) {
        QvDeviceAlarmProgramInfo alarmProgramInfo = new QvDeviceAlarmProgramInfo();
        alarmProgramInfo.setDay(day);
        alarmProgramInfo.setStartTime(time.getStart());
        alarmProgramInfo.setEndTime(time.getEnd());
        // Enabled is a substring match on "true", so it is case-sensitive. getEnabled() must not
        // be null.
        alarmProgramInfo.setEnabled(time.getEnabled().contains("true"));
        return alarmProgramInfo;
    }

    /**
     * Always appends six entries, in slot order time1..time6, to the list from getDateTimeList().
     * All six slots and their enabled strings must be non-null in the response. Entries already in
     * that list remain ahead of these six.
     */
    private QvDeviceVSUAlarmProgramInfo getDeviceVSUAlarmProgramInfo(GetAlarmProgramResp.Day day, int dayValue) {
        QvDeviceVSUAlarmProgramInfo alarmProgramInfo = new QvDeviceVSUAlarmProgramInfo();
        alarmProgramInfo.setDay(dayValue);
        // The same "true" substring rule as in getDeviceAlarmProgramInfo decides each slot's
        // enabled flag.
        alarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime1().getEnabled().contains("true"), day.getTime1().getStart(), day.getTime1().getEnd()));
        alarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime2().getEnabled().contains("true"), day.getTime2().getStart(), day.getTime2().getEnd()));
        alarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime3().getEnabled().contains("true"), day.getTime3().getStart(), day.getTime3().getEnd()));
        alarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime4().getEnabled().contains("true"), day.getTime4().getStart(), day.getTime4().getEnd()));
        alarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime5().getEnabled().contains("true"), day.getTime5().getStart(), day.getTime5().getEnd()));
        alarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime6().getEnabled().contains("true"), day.getTime6().getStart(), day.getTime6().getEnd()));
        return alarmProgramInfo;
    }

	/**
	 * Under the holder idiom, the JVM creates instance once, when SingletonHolder is first
	 * initialized. That happens on first access, not when HttpDeviceManager itself is loaded.
	 */
	private static class SingletonHolder {
		private static final HttpDeviceManager instance = new HttpDeviceManager();
	}

    public static HttpDeviceManager getInstance() {
        return HttpDeviceManager.SingletonHolder.instance;
    }

    /**
     * Converts one fish-eye schedule day into six time slots.
     */
    private QvDeviceVSUAlarmProgramInfo getFishEyeDeviceVSUAlarmProgramInfo(GetFishEyeAlarmProgramResp.Day day, int channelId) {
        QvDeviceVSUAlarmProgramInfo deviceVSUAlarmProgramInfo = new QvDeviceVSUAlarmProgramInfo();
        // The channelId argument is what gets stored as the day.
        deviceVSUAlarmProgramInfo.setDay(channelId);
        // Slots are appended time1 through time6, so list index 0 is time1. A slot is enabled when
        // its string contains "true" anywhere; the match is case-sensitive, so "True" counts as
        // disabled. A null slot or enabled field throws NullPointerException.
        deviceVSUAlarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime1().getEnabled().contains("true"), day.getTime1().getStart(), day.getTime1().getEnd()));
        deviceVSUAlarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime2().getEnabled().contains("true"), day.getTime2().getStart(), day.getTime2().getEnd()));
        deviceVSUAlarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime3().getEnabled().contains("true"), day.getTime3().getStart(), day.getTime3().getEnd()));
        deviceVSUAlarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime4().getEnabled().contains("true"), day.getTime4().getStart(), day.getTime4().getEnd()));
        deviceVSUAlarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime5().getEnabled().contains("true"), day.getTime5().getStart(), day.getTime5().getEnd()));
        deviceVSUAlarmProgramInfo.getDateTimeList().add(new QvDeviceVSUAlarmProgramInfo.DateTime(day.getTime6().getEnabled().contains("true"), day.getTime6().getStart(), day.getTime6().getEnd()));
        return deviceVSUAlarmProgramInfo;
    }

    // -1 unknown, 1 unformat, 2 error, 3 sleep, 4 normal, 5 no disk
    private int getTfCardState(String state) {
        int tfCardState;
        // A null state throws NullPointerException from the switch; any unlisted string, including
        // a different letter case, yields -1.
        switch (state) {
        case "normal":
            tfCardState = 4;
            break;

        case "error":
            tfCardState = 2;
            break;

        case "sleep":
            tfCardState = 3;
            break;

        case "notformatted":
            tfCardState = 1;
            break;

        case "nodisk":
            tfCardState = 5;
            break;

        default:
            tfCardState = -1;
        }
        return tfCardState;
    }

    private QvDeviceVideoProgramInfo getVideoProgramInfo(VideoProgramResp.VideoTime time, int channelId) {
        QvDeviceVideoProgramInfo contentInfo = new QvDeviceVideoProgramInfo();
        // As above, the channelId argument is stored as the day.
        contentInfo.setDay(channelId);
        contentInfo.setStartTime(time.getStart());
        contentInfo.setEndTime(time.getEnd());

        String type = time.getType();
        // "standard" maps to 2; "md,alarm", any other value and null all map to 1. Calling equals
        // on the literal keeps a null type from throwing.
        if ("standard".equals(type)) {
            contentInfo.setType(2);
        } else if ("md,alarm".equals(type)) {
            contentInfo.setType(1);
        } else {
            contentInfo.setType(1);
        }
        return contentInfo;
    }

    /**
     * 新 VSU 账号密码加密方式
     */
    private static String handleDeviceSecureInfo(QvDevice device, String decryptStr, DeviceSecureAbilityInfoResp infoResp) {
        // Builds "username:salt:secret" and passes it with decryptStr to the SDK's VSU auth
        // encryption. The secret is the plain password for HS devices and for non-IoT devices on
        // LAN or in local mode. It is the data encode key for IoT devices on LAN or in local mode
        // and for every remote connection. Example: user "admin" with salt "s1" gives "admin:s1:"
        // followed by the chosen secret.
        String salt = infoResp.getBody().getContent().getSalt();
        String username = device.getUsername();
        // The username is replaced only for IoT or VDP devices reached over LAN or in local mode;
        // remote connections keep the stored username.
        if ((device.isLanConnect() || device.isLocalMode()) && (device.isIotDevice() || device.isVdpDevice())) {
            // 局域网的 Vdp 和 Iot 设备的用户名为 adminapp2
            username = "adminapp2";
        }
        String password = device.getPassword();
        String enPassword = device.getDataEncodeKey();
        String pstr;
        // The HS check comes first, so an HS device always uses its plain password even over LAN
        // or in local mode; moving this branch lower would give it the data encode key instead.
        if (device.isHsDevice()) {
            pstr = username + ":" + salt + ":" + password;
        } else if (device.isLanConnect() || device.isLocalMode()) {
            if (device.isIotDevice()) {
                pstr = username + ":" + salt + ":" + enPassword;
            } else {
                pstr = username + ":" + salt + ":" + password;
            }
        } else {
            pstr = username + ":" + salt + ":" + enPassword;
        }
        return QvDeviceSDK.getInstance().sslAes256EncryptForAuthVSU(decryptStr, pstr);
    }

    private static ObservableSource<ComRes> requestCheckUnlockPassword(QvDevice qvDevice, String passwordEncryStr, DeviceApi deviceApi) throws Exception {
        return deviceApi.checkUnlockPassword(DeviceRequestHelp.CheckUnlockPassword(qvDevice, passwordEncryStr));
    }

    /**
     * Emits the device's raw error code rather than failing the stream. Elsewhere in this class, 0
     * means success and any other value is treated as an error.
     */
    private static Integer extractCheckUnlockPasswordError(ComRes comRes) throws Exception {
        return comRes.getBody().getError();
    }

    /**
     * Wraps each name in a Preset, keeping list order; an empty list still sends a request with no
     * presets. Every element must be a String, or the loop's cast throws ClassCastException.
     */
    private static ObservableSource<ComRes> requestDeletePTZPreset(List presetNameList, QvDevice qvDevice, DeviceApi deviceApi) throws Exception {
        List<DeletePTZPresetContent.Preset> presetList = new ArrayList<>();
        for (String presetName : (List<String>) presetNameList) {
            DeletePTZPresetContent.Preset preset = new DeletePTZPresetContent.Preset(presetName);
            presetList.add(preset);
        }
        return deviceApi.deletePTZPreset(DeviceRequestHelp.deletePTZPreset(qvDevice, presetList));
    }

    /**
     * Same as the request above, but it also carries channelId.
     */
    private static ObservableSource<ComRes> requestDeletePTZPresetByChannel(List presetNameList, QvDevice qvDevice, int channelId, DeviceApi deviceApi) throws Exception {
        List<DeletePTZPresetContent.Preset> presetList = new ArrayList<>();
        for (String presetName : (List<String>) presetNameList) {
            DeletePTZPresetContent.Preset preset = new DeletePTZPresetContent.Preset(presetName);
            presetList.add(preset);
        }
        return deviceApi.deletePTZPreset(DeviceRequestHelp.deletePTZPreset(qvDevice, presetList, channelId));
    }

    private static ObservableSource<ComRes> requestDeviceUnlock(QvDevice qvDevice, int allTheTime, int allTheNumber, String timeStart, String timeEnd, DeviceApi deviceApi) throws Exception {
        return deviceApi.deviceUnlock(DeviceRequestHelp.deviceUnlock(qvDevice, allTheTime, allTheNumber, timeStart, timeEnd));
    }

    /**
     * Fetches alarm channels without an index; the variant below passes one.
     */
    private static ObservableSource<GetAlarmChannelResp> requestAlarmChannel(QvDevice qvDevice, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAlarmChannel(DeviceRequestHelp.getAlarmChannelInfo(qvDevice));
    }

    private static void emitAlarmChannel(GetAlarmChannelResp getAlarmChannelResp, ObservableEmitter emitter) throws Exception {
        GetAlarmChannelResp.Body body = getAlarmChannelResp.getBody();
        // Returning right after onError keeps onNext from running on a failed response.
        if (body.getError() != 0) {
            EmitterUtils.onError(emitter, body.getError());
            return;
        }

        // A missing content or channel list throws NullPointerException here; inside
        // Observable.create, that reaches subscribers as an error. Channel order from the device
        // is kept.
        List<GetAlarmChannelResp.Channel> channelList = body.getContent().getChannel();
        QvAlarmChannelInfo contentInfo = new QvAlarmChannelInfo();
        ArrayList<QvAlarmChannelInfo.Channel> channelInfoList = new ArrayList<>();
        QvAlarmChannelInfo.Channel channel;
        GetAlarmChannelResp.Channel temp;

        for (int i = 0; i < channelList.size(); i++) {
            temp = channelList.get(i);
            channel = new QvAlarmChannelInfo.Channel(temp.getId(), temp.getName(), temp.getChanneltype(), temp.getSerialno());
            channelInfoList.add(channel);
        }
        contentInfo.setChannelList(channelInfoList);

        emitter.onNext(contentInfo);
        emitter.onComplete();
    }

    private static ObservableSource alarmChannelSource(GetAlarmChannelResp getAlarmChannelResp) throws Exception {
        // Parsing is deferred until subscription, and failures go through the emitter instead of
        // being thrown to the caller.
        return Observable.create(emitter -> emitAlarmChannel(getAlarmChannelResp,emitter));
    }

    private static ObservableSource<GetAlarmChannelResp> requestAlarmChannelByIndex(QvDevice qvDevice, int index, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAlarmChannel(DeviceRequestHelp.getAlarmChannelInfo(qvDevice,index));
    }

    private static void emitAlarmChannelByIndex(GetAlarmChannelResp getAlarmChannelResp, ObservableEmitter emitter) throws Exception {
        GetAlarmChannelResp.Body body = getAlarmChannelResp.getBody();
        // Same rule as the unindexed version: a non-zero error ends the stream before the content
        // is read.
        if (body.getError() != 0) {
            EmitterUtils.onError(emitter, body.getError());
            return;
        }

        List<GetAlarmChannelResp.Channel> channelList = body.getContent().getChannel();
        QvAlarmChannelInfo contentInfo = new QvAlarmChannelInfo();
        ArrayList<QvAlarmChannelInfo.Channel> channelInfoList = new ArrayList<>();
        QvAlarmChannelInfo.Channel channel;
        GetAlarmChannelResp.Channel temp;

        for (int i = 0; i < channelList.size(); i++) {
            temp = channelList.get(i);
            channel = new QvAlarmChannelInfo.Channel(temp.getId(), temp.getName(), temp.getChanneltype(), temp.getSerialno());
            channelInfoList.add(channel);
        }
        contentInfo.setChannelList(channelInfoList);

        emitter.onNext(contentInfo);
        emitter.onComplete();
    }

    private static ObservableSource alarmChannelByIndexSource(GetAlarmChannelResp getAlarmChannelResp) throws Exception {
        return Observable.create(emitter -> emitAlarmChannelByIndex(getAlarmChannelResp,emitter));
    }

    private static ObservableSource<GetDeviceAlarmAbilityByCgiResp> requestAlarmEventListByCgi(QvDevice qvDevice, int channelId, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceAlarmAbilityByCgi(DeviceRequestHelp.getDeviceAlarmAbilityByCgi(qvDevice, channelId));
    }

    /**
     * The response is passed on unchanged with no error-code check, so subscribers must inspect it
     * themselves.
     */
    private static void emitAlarmEventListByCgi(GetDeviceAlarmAbilityByCgiResp getDeviceAlarmAbilityByCgiResp, ObservableEmitter emitter) throws Exception {
        emitter.onNext(getDeviceAlarmAbilityByCgiResp);
        emitter.onComplete();
    }

    private static ObservableSource alarmEventListByCgiSource(GetDeviceAlarmAbilityByCgiResp getDeviceAlarmAbilityByCgiResp) throws Exception {
        return Observable.create(emitter -> emitAlarmEventListByCgi(getDeviceAlarmAbilityByCgiResp,emitter));
    }

    private static ObservableSource<GetAlarmInputResp> requestAlarmInputConfigInfo(QvDevice qvDevice, int channelId, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAlarmInputInfo(DeviceRequestHelp.getAlarmVideoInputV(
                "get.alarm.alarmin",
                qvDevice,
                channelId
        ));
    }

    private static void emitAlarmInputConfigInfo(GetAlarmInputResp getAlarmInputResp, ObservableEmitter emitter) throws Exception {
        // A non-zero error ends the stream with that code before the content is read.
        if (getAlarmInputResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, getAlarmInputResp.getBody().getError());
            return;
        }
        GetAlarmInputResp.Content content = getAlarmInputResp.getBody().getContent();
        // The list is presized to the channel count; an empty channel list emits an empty list.
        List<QvAlarmInputInfo> alarmInputInfoList = new ArrayList<>(content.getChannel().size());

        QvAlarmInputInfo alarmInputInfo;
        GetAlarmInputResp.Channel temp;
        for (int i = 0; i < content.getChannel().size(); i++) {
            alarmInputInfo = new QvAlarmInputInfo();
            temp = content.getChannel().get(i);

            alarmInputInfo.setId(temp.getId());
            // A channel without an alarmin block is still listed, carrying only its id.
            if (temp.getAlarmin() != null) {
                QvAlarmInputInfo.Alarmin alarmin = new QvAlarmInputInfo.Alarmin(
                        temp.getAlarmin().getEnabled(),
                        temp.getAlarmin().getType(),
                        temp.getAlarmin().getName()
                );
                alarmInputInfo.setAlarmin(alarmin);
            }
            alarmInputInfoList.add(alarmInputInfo);
        }

        emitter.onNext(alarmInputInfoList);
        emitter.onComplete();
    }

    private static ObservableSource alarmInputConfigInfoSource(GetAlarmInputResp getAlarmInputResp) throws Exception {
        return Observable.create(emitter -> emitAlarmInputConfigInfo(getAlarmInputResp,emitter));
    }

    // 获取移动侦测事件处理.
    private static ObservableSource<GetAlarmMotionDetectionHandlerResp> requestMotionDetectionEventHandler(QvDevice qvDevice, int channelId, DeviceApi deviceApi) throws Exception {
        // The method string selects which handler config the device returns; the same request
        // helper serves every event type in the groups below.
        return deviceApi.getAlarmMotionDetectionEventHandler(DeviceRequestHelp.getAlarmVideoLostV(
                "get.alarm.motiondetection.eventhandler",
                qvDevice,
                channelId
        ));
    }

    private void emitMotionDetectionEventHandler(GetAlarmMotionDetectionHandlerResp getAlarmMotionDetectionHandlerResp, ObservableEmitter emitter) throws Exception {
        dealGetAlarmVideoLostVResp(emitter,getAlarmMotionDetectionHandlerResp);
    }

    private ObservableSource motionDetectionEventHandlerSource(GetAlarmMotionDetectionHandlerResp getAlarmMotionDetectionHandlerResp) throws Exception {
        return Observable.create(emitter -> emitMotionDetectionEventHandler(getAlarmMotionDetectionHandlerResp,emitter));
    }

    // 获取越界报警事件处理.
    private static ObservableSource<GetAlarmLinecrossingHandlerResp> requestLineCrossingEventHandler(QvDevice qvDevice, int channelId, DeviceApi deviceApi) throws Exception {
        // Despite the shared method name, this group and the three after it request the line
        // crossing, area intrusion, region entrance and region exiting handlers.
        return deviceApi.getAlarmLinecrossingEventHandler(DeviceRequestHelp.getAlarmVideoLostV(
                "get.smart.linecrossing.eventhandler",
                qvDevice,
                channelId
        ));
    }

    private void emitLineCrossingEventHandler(GetAlarmLinecrossingHandlerResp getAlarmLinecrossingHandlerResp, ObservableEmitter emitter) throws Exception {
        dealGetAlarmLinecrossingHandler(emitter,getAlarmLinecrossingHandlerResp);
    }

    private ObservableSource lineCrossingEventHandlerSource(GetAlarmLinecrossingHandlerResp getAlarmLinecrossingHandlerResp) throws Exception {
        return Observable.create(emitter -> emitLineCrossingEventHandler(getAlarmLinecrossingHandlerResp,emitter));
    }

    // 获取区域入侵报警事件处理.
    private static ObservableSource<GetAlarmAreaintrusionHandlerResp> requestAreaIntrusionEventHandler(QvDevice qvDevice, int channelId, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAlarmAreaintrusionEventHandler(DeviceRequestHelp.getAlarmVideoLostV(
                "get.smart.areaintrusion.eventhandler",
                qvDevice,
                channelId
        ));
    }

    private void emitAreaIntrusionEventHandler(GetAlarmAreaintrusionHandlerResp getAlarmAreaintrusionHandlerResp, ObservableEmitter emitter) throws Exception {
        dealGetAlarmAreaintrusionHandler(emitter,getAlarmAreaintrusionHandlerResp);
    }

    private ObservableSource areaIntrusionEventHandlerSource(GetAlarmAreaintrusionHandlerResp getAlarmAreaintrusionHandlerResp) throws Exception {
        return Observable.create(emitter -> emitAreaIntrusionEventHandler(getAlarmAreaintrusionHandlerResp,emitter));
    }

    // 获取区域进入报警事件处理.
    private static ObservableSource<GetAlarmRegionentranceHandlerResp> requestRegionEntranceEventHandler(QvDevice qvDevice, int channelId, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAlarmRegionentranceEventHandler(DeviceRequestHelp.getAlarmVideoLostV(
                "get.smart.regionentrance.eventhandler",
                qvDevice,
                channelId
        ));
    }

    private void emitRegionEntranceEventHandler(GetAlarmRegionentranceHandlerResp getAlarmRegionentranceHandlerResp, ObservableEmitter emitter) throws Exception {
        dealGetAlarmRegionentranceHandler(emitter,getAlarmRegionentranceHandlerResp);
    }

    private ObservableSource regionEntranceEventHandlerSource(GetAlarmRegionentranceHandlerResp getAlarmRegionentranceHandlerResp) throws Exception {
        return Observable.create(emitter -> emitRegionEntranceEventHandler(getAlarmRegionentranceHandlerResp,emitter));
    }

    // 获取区域离开报警事件处理.
    private static ObservableSource<GetAlarmRegionexitingHandlerResp> requestRegionExitingEventHandler(QvDevice qvDevice, int channelId, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAlarmRegionexitingEventHandler(DeviceRequestHelp.getAlarmVideoLostV(
                "get.smart.regionexiting.eventhandler",
                qvDevice,
                channelId
        ));
    }

    private void emitRegionExitingEventHandler(GetAlarmRegionexitingHandlerResp getAlarmRegionexitingHandlerResp, ObservableEmitter emitter) throws Exception {
        dealGetAlarmRegionexitingHandler(emitter,getAlarmRegionexitingHandlerResp);
    }

    private ObservableSource regionExitingEventHandlerSource(GetAlarmRegionexitingHandlerResp getAlarmRegionexitingHandlerResp) throws Exception {
        return Observable.create(emitter -> emitRegionExitingEventHandler(getAlarmRegionexitingHandlerResp,emitter));
    }

    // 获取移动侦测计划表.
    private static ObservableSource<GetAlarmProgramResp> requestAlarmMotionDetectionScheduleEx(QvDevice qvDevice, DeviceApi deviceApi) throws Exception {
        // This builds the same channel-less getAlarmProgram request as the schedule fetch further
        // down, so both read the same data.
        return deviceApi.getAlarmProgramSchedule(DeviceRequestHelp.getAlarmProgram(qvDevice));
    }

    private void emitAlarmMotionDetectionScheduleEx(GetAlarmProgramResp getAlarmProgramResp, ObservableEmitter emitter) throws Exception {
        // Any exception while walking the nested response, such as a missing motiondetection
        // block, is sent to onError instead of escaping create.
        try {
            GetAlarmProgramResp.Schedule schedule = getAlarmProgramResp.getBody().getContent().getChannel().getMotiondetection().getSchedule();

            QvAlarmConfig contentInfo = new QvAlarmConfig();

            // 一周的计划表
            ArrayList<QvAlarmConfig.Day> dayList = new ArrayList<>(7);
            // Index 0 is Monday and 6 is Sunday.
            setMotionAlarmInfo(dayList, 0, schedule.getMonday());
            setMotionAlarmInfo(dayList, 1, schedule.getTuesday());
            setMotionAlarmInfo(dayList, 2, schedule.getWednesday());
            setMotionAlarmInfo(dayList, 3, schedule.getThursday());
            setMotionAlarmInfo(dayList, 4, schedule.getFriday());
            setMotionAlarmInfo(dayList, 5, schedule.getSaturday());
            setMotionAlarmInfo(dayList, 6, schedule.getSunday());

            contentInfo.setDayList(dayList);
            emitter.onNext(contentInfo);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private ObservableSource alarmMotionDetectionScheduleExSource(GetAlarmProgramResp getAlarmProgramResp) throws Exception {
        return Observable.create(emitter -> emitAlarmMotionDetectionScheduleEx(getAlarmProgramResp,emitter));
    }

    // 获取移动侦测配置.
    private static ObservableSource<GetAlarmMotionDetectionVResp> requestAlarmMotionDetectionV(QvDevice qvDevice, int channelId,DeviceApi deviceApi) throws Exception {
        // Unlike the schedule request, this one is per channel.
        return deviceApi.getAlarmMotionDetectionV(DeviceRequestHelp.getAlarmMotionDetectionV(qvDevice,channelId));
    }

    private void emitAlarmMotionDetectionV(GetAlarmMotionDetectionVResp getAlarmMotionDetectionVResp, ObservableEmitter emitter) throws Exception {
        dealGetAlarmMotionDetectionVResp(emitter,getAlarmMotionDetectionVResp);
    }

    private ObservableSource alarmMotionDetectionVSource(GetAlarmMotionDetectionVResp getAlarmMotionDetectionVResp) throws Exception {
        return Observable.create(emitter -> emitAlarmMotionDetectionV(getAlarmMotionDetectionVResp,emitter));
    }

    // 获取移动侦测计划表.
    private static ObservableSource<GetAlarmProgramResp> requestMotiondetectionSchedule(QvDevice qvDevice, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAlarmProgramSchedule(DeviceRequestHelp.getAlarmProgram(qvDevice));
    }


    /**
     * Walks body, content, channel, motion detection and schedule in that order, and builds the
     * weekly list only when every level is present.
     */
    private void buildMotiondetectionSchedule(GetAlarmProgramResp response, ObservableEmitter emitter) throws Exception {
        GetAlarmProgramResp.Body parentBody = response.getBody();
        if (parentBody != null) {
            GetAlarmProgramResp.Content content = parentBody.getContent();
            if (content != null) {
                GetAlarmProgramResp.Channel channel = content.getChannel();
                if (channel != null) {
                    GetAlarmProgramResp.Motiondetection motiondetection = channel.getMotiondetection();
                    if (motiondetection != null) {
                        GetAlarmProgramResp.Schedule schedule = motiondetection.getSchedule();
                        if (schedule != null) {
                            // One entry per day, indexed from Sunday (0) to Saturday (6)
                            List alarmProgramInfos = new ArrayList<>();
                            // The getters run Monday first, but the add calls below must stay
                            // Sunday first. The list position has to equal the day number passed
                            // to getDeviceAlarmProgramInfo.
                            GetAlarmProgramResp.Day monday = schedule.getMonday();
                            GetAlarmProgramResp.Day tuesday = schedule.getTuesday();
                            GetAlarmProgramResp.Day wednesday = schedule.getWednesday();
                            GetAlarmProgramResp.Day thursday = schedule.getThursday();
                            GetAlarmProgramResp.Day friday = schedule.getFriday();
                            GetAlarmProgramResp.Day saturday = schedule.getSaturday();
                            GetAlarmProgramResp.Day sunday = schedule.getSunday();
                            if (sunday != null) {
                                // Only the first time slot of each day is read. Any other slots a
                                // day may carry are not used here.
                                alarmProgramInfos.add(getDeviceAlarmProgramInfo(sunday.getTime1(), 0));
                            } else {
                                // A null placeholder keeps the list at seven entries. Without it,
                                // every later day would shift down one index, so Monday would land
                                // at 0 instead of 1.
                                alarmProgramInfos.add(null);
                            }

                            if (monday != null) {
                                alarmProgramInfos.add(getDeviceAlarmProgramInfo(monday.getTime1(), 1));
                            } else {
                                alarmProgramInfos.add(null);
                            }

                            if (tuesday != null) {
                                alarmProgramInfos.add(getDeviceAlarmProgramInfo(tuesday.getTime1(), 2));
                            } else {
                                alarmProgramInfos.add(null);
                            }

                            if (wednesday != null) {
                                alarmProgramInfos.add(getDeviceAlarmProgramInfo(wednesday.getTime1(), 3));
                            } else {
                                alarmProgramInfos.add(null);
                            }

                            if (thursday != null) {
                                alarmProgramInfos.add(getDeviceAlarmProgramInfo(thursday.getTime1(), 4));
                            } else {
                                alarmProgramInfos.add(null);
                            }

                            if (friday != null) {
                                alarmProgramInfos.add(getDeviceAlarmProgramInfo(friday.getTime1(), 5));
                            } else {
                                alarmProgramInfos.add(null);
                            }

                            if (saturday != null) {
                                alarmProgramInfos.add(getDeviceAlarmProgramInfo(saturday.getTime1(), 6));
                            } else {
                                alarmProgramInfos.add(null);
                            }

                            // The whole week goes out as one item, so subscribers receive a single
                            // seven-entry list rather than one item per day.
                            emitter.onNext(alarmProgramInfos);
                            emitter.onComplete();
                        }
                    }
                }
            }
        }
    }

    /**
     * Observable.create defers the work, so the schedule is rebuilt on every subscription.
     */
    private ObservableSource motiondetectionScheduleSource(GetAlarmProgramResp alarmProgramResp) throws Exception {
        return Observable.create(emitter -> buildMotiondetectionSchedule(alarmProgramResp, emitter));
    }

    private static ObservableSource<GetAlarmVideoLostVResp> requestAlarmVideoLostV(QvDevice device, int channelId, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAlarmVideoLostV(DeviceRequestHelp.getAlarmVideoLostV("get.alarm.videolost", device, channelId));
    }

    private void emitAlarmVideoLostV(GetAlarmVideoLostVResp response, ObservableEmitter emitter) throws Exception {
        dealGetAlarmVideoLostVResp(emitter, response);
    }

    private ObservableSource alarmVideoLostVSource(GetAlarmVideoLostVResp response) throws Exception {
        return Observable.create(emitter -> emitAlarmVideoLostV(response, emitter));
    }

    private static ObservableSource<DeviceAlarmVoiceConfigResp> requestAlarmVoiceConfig(QvDevice device, int channelId, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAlarmVoiceInfo(DeviceRequestHelp.getAlarmVoiceConfig(device, channelId));
    }

    /**
     * A non-zero device error is passed on as the raw code, not through convertCgiError. If the
     * body has no content, nothing is emitted.
     */
    private static void emitAlarmVoiceConfig(DeviceAlarmVoiceConfigResp alarmVoiceConfigResp, ObservableEmitter<QvDeviceAlarmVoiceInfo> emitter) throws Exception {
        if (alarmVoiceConfigResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, alarmVoiceConfigResp.getBody().getError());
            return;
        }

        QvDeviceAlarmVoiceInfo deviceAlarmVoiceInfo = new QvDeviceAlarmVoiceInfo();
        if (alarmVoiceConfigResp.getBody().getContent() != null) {
            List<DeviceAlarmVoiceConfigResp.ChannelInfo> channel = alarmVoiceConfigResp.getBody().getContent().getChannel();
            // Only the first channel in the reply is used. An empty channel list throws here, and
            // Observable.create turns that exception into onError.
            DeviceAlarmVoiceConfigResp.ChannelInfo channelInfo = channel.get(0);
            deviceAlarmVoiceInfo.setId(channelInfo.getId());
            DeviceAlarmVoiceConfigResp.WhistleListInfo whistlelistInfo = channelInfo.getWhistlelist();
            // Optional string fields are copied only when the device sends them. Otherwise the new
            // info object keeps whatever it was constructed with.
            if (whistlelistInfo.getAlarmlink() != null) {
                deviceAlarmVoiceInfo.setAlarmlink(whistlelistInfo.getAlarmlink());
            }
            deviceAlarmVoiceInfo.setFilemax(whistlelistInfo.getFilemax());
            if (whistlelistInfo.getFreespace() != null) {
                deviceAlarmVoiceInfo.setFreespace(whistlelistInfo.getFreespace());
            }
            if (whistlelistInfo.getMaxspace() != null) {
                deviceAlarmVoiceInfo.setMaxspace(whistlelistInfo.getMaxspace());
            }

            deviceAlarmVoiceInfo.setNamemax(whistlelistInfo.getNamemax());
            deviceAlarmVoiceInfo.setFilenum(whistlelistInfo.getFilenum());
            if (whistlelistInfo.getUploadmax() != null) {
                deviceAlarmVoiceInfo.setUploadmax(whistlelistInfo.getUploadmax());
            }
            List<DeviceAlarmVoiceConfigResp.FileInfo> files = whistlelistInfo.getFile();
            // The list is created even when the device sends no files, so the emitted file list is
            // empty rather than null.
            ArrayList<QvDeviceAlarmVoiceInfo.File> deviceFiles = new ArrayList<>();
            if (files != null) {
                for (int i = 0; i < files.size(); i++) {
                    DeviceAlarmVoiceConfigResp.FileInfo fileInfo = files.get(i);
                    // Files keep the device's order. The select flag is not a constructor
                    // argument, so it is set separately.
                    QvDeviceAlarmVoiceInfo.File alarmFile = new QvDeviceAlarmVoiceInfo.File(fileInfo.getName(), fileInfo.isReadonly(), fileInfo.getSize());
                    alarmFile.setSelect(fileInfo.isSelect());
                    deviceFiles.add(alarmFile);
                }
            }

            deviceAlarmVoiceInfo.setFileList(deviceFiles);
            emitter.onNext(deviceAlarmVoiceInfo);
            emitter.onComplete();
        }
    }

    private static ObservableSource<QvDeviceAlarmVoiceInfo> alarmVoiceConfigSource(DeviceAlarmVoiceConfigResp alarmVoiceConfigResp) throws Exception {
        return Observable.create(emitter -> emitAlarmVoiceConfig(alarmVoiceConfigResp, emitter));
    }

    private static ObservableSource<DeviceAlarmAudioInfoResp> requestAlarmVoiceFile(QvDevice device, QvAlarmVoiceInfo alarmVoiceInfo, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAlarmVoiceFile(DeviceRequestHelp.getAlarmVoiceFile(device, alarmVoiceInfo));
    }

    private static ObservableSource<DeviceAlarmAudioInfoResp> requestAlarmVoiceFileByChannel(QvDevice device, int index, QvAlarmVoiceInfo alarmVoiceInfo, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAlarmVoiceFile(DeviceRequestHelp.getAlarmVoiceFile(device, index, alarmVoiceInfo));
    }

    /**
     * The request is enqueued asynchronously, and the emitter is driven from Retrofit's callback
     * rather than the subscribing thread.
     */
    private void requestAttachmentInfo(DeviceApi deviceApi, QvDevice device, ObservableEmitter<QvDeviceAttachmentInfo> e) throws Exception {
        Call<ResponseBody> call = deviceApi.getAttachmentInfo(DeviceRequestHelp.getAttachmentInfo(device));
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                Exception error = null;
                QvDeviceAttachmentInfo deviceAttachmentInfo = null;
                String responseData = null;
                try {
                    // A missing response body also throws here. The exception is reported and
                    // responseData stays null.
                    responseData = response.body().string();
                } catch (Exception exception) {
                    error = exception;
                    e.onError(error);
                }

                // responseData is null only when reading failed and onError was already called.
                // Returning here avoids a second terminal event.
                if (responseData == null) {
                    return;
                }

                // An empty reply gets its own error message, separate from numeric device errors.
                if (TextUtils.isEmpty(responseData)) {
                    EmitterUtils.onError(e, "info is null");
                    return;
                }
                try {
                    // JSON replies come from newer devices, anything else is parsed as XML
                    if (responseData.startsWith("{")) {
                        // The TypeToken fixes the generic content type to ContentBean. The cast
                        // further down depends on this.
                        QvBaseJsonRespond qvBaseRespond = new Gson().fromJson(responseData,
                                new TypeToken<QvBaseJsonRespond<GetSubDeviceListResp.ContentBean>>() {
                                }.getType());
                        if (qvBaseRespond.getBody() == null) {
                            // A JSON reply without a body is reported as code -1.
                            error = new Exception(String.valueOf(-1));
                        } else if (qvBaseRespond.getBody().getError() != 0) {
                            // Device error codes travel as the exception message. For example,
                            // error 5 becomes new Exception("5").
                            error = new Exception(String.valueOf(qvBaseRespond.getBody().getError()));
                        } else {
                            deviceAttachmentInfo = QvDeviceHelper.getInstance().getAttachmentInfo((GetSubDeviceListResp.ContentBean) qvBaseRespond.getBody().getContent(), false);
                        }
                    } else {
                        Persister serializer = new Persister();
                        // A null XML body makes the next line throw. The catch below reports that
                        // exception.
                        GetDeviceAttachmentResp deviceAttachmentResp = serializer.read(GetDeviceAttachmentResp.class, responseData);
                        GetDeviceAttachmentResp.Body body = deviceAttachmentResp.getBody();
                        if (body.getError() != 0) {
                            error = new Exception(String.valueOf(body.getError()));
                        } else {
                            deviceAttachmentInfo = QvDeviceHelper.getInstance().getDeviceAttachmentInfoEx(body);
                        }
                    }
                } catch (Exception exception) {
                    error = exception;
                }
                // JSON, XML and parse failures all funnel through this one check, so each reply
                // ends with exactly one terminal event.
                if (error != null) {
                    e.onError(error);
                    return;
                }
                if (deviceAttachmentInfo != null) {
                    e.onNext(deviceAttachmentInfo);
                    e.onComplete();
                } else {
                    LogUtil.e("info is null");
                    // A successful reply that the helper cannot convert is reported as code -1.
                    EmitterUtils.onError(e, -1);
                }
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network-level failures reach the subscriber unchanged, without mapping to a
                // device code.
                e.onError(t);
            }
        });
    }

    private ObservableSource<QvDeviceAttachmentInfo> attachmentInfoSource(QvDevice device, DeviceApi deviceApi) throws Exception {
        // Each subscription sends a new attachment-info request.
        return Observable.create(e -> requestAttachmentInfo(deviceApi, device, e));
    }

    private static ObservableSource<DeviceAudioCodecInfoResp> requestAudioCodecInfo(QvDevice device, int channelId, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAudioCodecInfo(DeviceRequestHelp.getAudioCodecInfo(device, channelId));
    }

    private static void emitAudioCodecInfo(DeviceAudioCodecInfoResp codecInfoResp, ObservableEmitter<DeviceAudioCodecInfoResp> emitter) throws Exception {
        // A missing reply or body is reported as -7. Device errors below are mapped through
        // convertCgiError before reaching the subscriber.
        if ((codecInfoResp == null) || (codecInfoResp.getBody() == null)) {
            EmitterUtils.onError(emitter, -7);
            return;
        }

        if (codecInfoResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(codecInfoResp.getBody().getError()));
            return;
        }

        // The reply object itself is emitted, unchanged, once its error code is 0.
        emitter.onNext(codecInfoResp);
        emitter.onComplete();
    }

    private static ObservableSource<DeviceAudioCodecInfoResp> audioCodecInfoSource(DeviceAudioCodecInfoResp codecInfoResp) throws Exception {
        return Observable.create(emitter -> emitAudioCodecInfo(codecInfoResp, emitter));
    }

    private static ObservableSource<GetAutoRebootResp> requestAutoRebootConfig(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAutoRebootConfig(DeviceRequestHelp.getAutoRebootConfig(device));
    }

    private static void emitAutoRebootConfig(GetAutoRebootResp autoRebootResp, ObservableEmitter<GetAutoRebootResp> emitter) throws Exception {
        // The try block turns any exception from the getters or the error mapping into onError
        // through EmitterUtils.
        try {
            if ((autoRebootResp == null) || (autoRebootResp.getBody() == null)) {
                EmitterUtils.onError(emitter, -7);
                return;
            }

            if (autoRebootResp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(autoRebootResp.getBody().getError()));
                return;
            }

            emitter.onNext(autoRebootResp);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource<GetAutoRebootResp> autoRebootConfigSource(GetAutoRebootResp autoRebootResp) throws Exception {
        return Observable.create(emitter -> emitAutoRebootConfig(autoRebootResp, emitter));
    }

    private static ObservableSource<GetChannelManagementResp> requestChannelManagement(QvDevice device, int channelId, DeviceApi deviceApi) throws Exception {
        return deviceApi.getChannelManagement(DeviceRequestHelp.getChannelManagement(device, channelId));
    }

    private static void emitChannelManagement(GetChannelManagementResp managementResp, ObservableEmitter<GetChannelManagementResp> emitter) throws Exception {
        // Same shape as the auto-reboot handler: -7 for a missing reply or body, otherwise the
        // mapped device code or the reply itself.
        try {
            if ((managementResp == null) || (managementResp.getBody() == null)) {
                EmitterUtils.onError(emitter, -7);
                return;
            }

            if (managementResp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(managementResp.getBody().getError()));
                return;
            }

            emitter.onNext(managementResp);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource<GetChannelManagementResp> channelManagementSource(GetChannelManagementResp managementResp) throws Exception {
        return Observable.create(emitter -> emitChannelManagement(managementResp, emitter));
    }

    private static ObservableSource<GetSystemInfoResp> requestDeviceSystemInfo(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceSystemInfo(DeviceRequestHelp.getDeviceSystemInfo(device));
    }

    // Whenever the channel count can't be read, switch the device to CGI type 2 and query again
    private void emitChannelNumNew(GetSystemInfoResp systemInfoResp, QvDevice device, ObservableEmitter<Integer> emitter) throws Exception {
        GetSystemInfoResp.Body body = systemInfoResp.getBody();
        if (body == null) {
            // This changes the caller's device object before the retry, so the second request is
            // built for CGI type 2. The device keeps that type afterwards.
            device.setCgiType(2);
            Observable<Integer> channelNumNewRetry = getChannelNumNewRetry(device);
            // blockingFirst holds this thread until the retry emits. An error from the retry is
            // rethrown here and ends this stream with onError.
            Integer integer = channelNumNewRetry.blockingFirst();
            emitter.onNext(integer);
            emitter.onComplete();
            return;
        }
        if (body.getError() != 0) {
            device.setCgiType(2);
            Observable<Integer> channelNumNewRetry = getChannelNumNewRetry(device);
            Integer integer = channelNumNewRetry.blockingFirst();
            emitter.onNext(integer);
            emitter.onComplete();
            return;
        }

        // getContent() is not checked for null. If it is absent, the exception ends the stream as
        // an error instead of triggering a retry.
        GetSystemInfoResp.System system = body.getContent().system();
        if (system == null) {
            device.setCgiType(2);
            Observable<Integer> channelNumNewRetry = getChannelNumNewRetry(device);
            Integer integer = channelNumNewRetry.blockingFirst();
            emitter.onNext(integer);
            emitter.onComplete();
            return;
        }

        GetSystemInfoResp.Info info = system.getInfo();
        if (info == null) {
            device.setCgiType(2);
            Observable<Integer> channelNumNewRetry = getChannelNumNewRetry(device);
            Integer integer = channelNumNewRetry.blockingFirst();
            emitter.onNext(integer);
            emitter.onComplete();
            return;
        }
        // A channel count that is not a number throws NumberFormatException. That becomes an
        // error, not a retry.
        int channelNum = Integer.parseInt(info.getChannelnum());
        // Zero or a negative count is treated as unreadable, the same as a missing field.
        if (channelNum > 0) {
            emitter.onNext(channelNum);
            emitter.onComplete();
        } else {
            device.setCgiType(2);
            Observable<Integer> channelNumNewRetry = getChannelNumNewRetry(device);
            Integer integer = channelNumNewRetry.blockingFirst();
            emitter.onNext(integer);
            emitter.onComplete();
        }
    }

    private ObservableSource<Integer> channelNumNewSource(QvDevice device, GetSystemInfoResp systemInfoResp) throws Exception {
        return Observable.create(emitter -> emitChannelNumNew(systemInfoResp, device, emitter));
    }

    private static ObservableSource<GetSystemInfoResp> requestDeviceSystemInfoRetry(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceSystemInfo(DeviceRequestHelp.getDeviceSystemInfo(device));
    }

    // Falls back to a single channel when the count can't be read
    private static void emitChannelNumNewRetry(GetSystemInfoResp systemInfoResp, ObservableEmitter<Integer> emitter) throws Exception {
        GetSystemInfoResp.Body body = systemInfoResp.getBody();
        if (body == null) {
            emitter.onNext(1);
            emitter.onComplete();
            return;
        }

        if (body.getError() != 0) {
            emitter.onNext(1);
            emitter.onComplete();
            return;
        }

        GetSystemInfoResp.System system = body.getContent().system();
        if (system == null) {
            emitter.onNext(1);
            emitter.onComplete();
            return;
        }

        GetSystemInfoResp.Info info = system.getInfo();
        if (info == null) {
            emitter.onNext(1);
            emitter.onComplete();
            return;
        }

        int channelNum = Integer.parseInt(info.getChannelnum());
        // For example, "4" emits 4, while "0" or "-1" emit 1.
        if (channelNum > 0) {
            emitter.onNext(channelNum);
        } else {
            emitter.onNext(1);
        }
        emitter.onComplete();
    }

    private static ObservableSource<Integer> channelNumNewRetrySource(GetSystemInfoResp systemInfoResp) throws Exception {
        return Observable.create(emitter -> emitChannelNumNewRetry(systemInfoResp, emitter));
    }

    /**
     * When flag is true, a device error is mapped through convertCgiError; when false, the raw
     * code is passed on. Success always emits 0.
     */
    private static void emitComResult(ComRes comRes, boolean flag, ObservableEmitter<Integer> emitter) throws Exception {
        int error = comRes.getBody().getError();
        if (error != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(error));
            return;
        }

        emitter.onNext(error);
        emitter.onComplete();
    }

    private static ObservableSource<Integer> comResultSource(boolean flag, ComRes comRes) throws Exception {
        return Observable.create(emitter -> emitComResult(comRes, flag, emitter));
    }

    private static ObservableSource<GetCryingDetectionResp> requestCryingDetection(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getCryingDetection(DeviceRequestHelp.getCryingDetection(device));
    }

    private static void emitCryingDetection(GetCryingDetectionResp resp, ObservableEmitter<QvDeviceCryingDetectionInfo> emitter) throws Exception {
        // These defaults, disabled with sensitivity 1, are emitted when the reply has no content
        // or no crying-detection section.
        QvDeviceCryingDetectionInfo cryingDetectionInfo = new QvDeviceCryingDetectionInfo(false, 1);
        // The body is not null-checked. A missing body throws here, and Observable.create reports
        // it as an error.
        int error = resp.getBody().getError();
        if (error != 0) {
            // The raw device code is passed on here, not the converted one.
            EmitterUtils.onError(emitter, error);
            return;
        }

        GetCryingDetectionResp.Content content = resp.getBody().getContent();
        if (content != null) {
            GetCryingDetectionResp.Crydetection crydetection = content.getCrydetection();
            if (crydetection != null) {
                cryingDetectionInfo.setEnabled(crydetection.isEnabled());
                cryingDetectionInfo.setSensitivity(crydetection.getSensitivity());
            }
        }
        emitter.onNext(cryingDetectionInfo);
        emitter.onComplete();
    }

    private static ObservableSource<QvDeviceCryingDetectionInfo> cryingDetectionSource(GetCryingDetectionResp resp) throws Exception {
        return Observable.create(emitter -> emitCryingDetection(resp, emitter));
    }

    private static ObservableSource<DeviceSystemAudioResp> requestDeviceAbility(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getSystemAudioAbility(DeviceRequestHelp.getSystemAudioAbility(device));
    }

    private static void emitDeviceAbility(DeviceSystemAudioResp deviceSystemAudioResp, ObservableEmitter<DeviceSystemAudioResp> emitter) throws Exception {
        if ((deviceSystemAudioResp == null) || (deviceSystemAudioResp.getBody() == null)) {
            EmitterUtils.onError(emitter, -7);
            return;
        }
        // getError() returns a boxed Integer. A missing value fails on intValue(), and that
        // exception ends the stream as an error.
        if (deviceSystemAudioResp.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceSystemAudioResp.getBody().getError().intValue()));
            return;
        }
        emitter.onNext(deviceSystemAudioResp);
        emitter.onComplete();
    }

    private static ObservableSource<DeviceSystemAudioResp> deviceAbilitySource(DeviceSystemAudioResp deviceSystemAudioResp) throws Exception {
        return Observable.create(emitter -> emitDeviceAbility(deviceSystemAudioResp, emitter));
    }

    /**
     * i selects the channel for the request; otherwise this behaves like the device-wide query
     * above.
     */
    private static ObservableSource<DeviceSystemAudioResp> requestDeviceAbilityChannel(QvDevice device, int i, DeviceApi deviceApi) throws Exception {
        return deviceApi.getSystemAudioAbility(DeviceRequestHelp.getSystemAudioAbility(device, i));
    }

    /**
     * Same checks as the device-wide ability handler: -7 for a missing reply or body, and a mapped
     * code for a device error.
     */
    private static void emitDeviceAbilityChannel(DeviceSystemAudioResp deviceSystemAudioResp, ObservableEmitter<DeviceSystemAudioResp> emitter) throws Exception {
        if ((deviceSystemAudioResp == null) || (deviceSystemAudioResp.getBody() == null)) {
            EmitterUtils.onError(emitter, -7);
            return;
        }
        if (deviceSystemAudioResp.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceSystemAudioResp.getBody().getError().intValue()));
            return;
        }
        emitter.onNext(deviceSystemAudioResp);
        emitter.onComplete();
    }

    private static ObservableSource<DeviceSystemAudioResp> deviceAbilityChannelSource(DeviceSystemAudioResp deviceSystemAudioResp) throws Exception {
        return Observable.create(emitter -> emitDeviceAbilityChannel(deviceSystemAudioResp, emitter));
    }


    /**
     * Emits the parsed alarm event list as a single item and then completes.
     */
    private static void emitAlarmEvents(QvDeviceAbilityInfo qvDeviceAbilityInfo, ObservableEmitter emitter) throws Exception {
        emitter.onNext(qvDeviceAbilityInfo.parseToQvAlarmEventList());
        emitter.onComplete();
    }

    private static ObservableSource alarmEventsSource(QvDeviceAbilityInfo qvDeviceAbilityInfo) throws Exception {
        return Observable.create(emitter ->
                emitAlarmEvents(qvDeviceAbilityInfo, emitter));
    }

    /**
     * Same behaviour as emitAlarmEvents: one parsed list, then completion.
     */
    private static void emitAlarmEventsAlt(QvDeviceAbilityInfo qvDeviceAbilityInfo, ObservableEmitter emitter) throws Exception {
        emitter.onNext(qvDeviceAbilityInfo.parseToQvAlarmEventList());
        emitter.onComplete();
    }

    private static ObservableSource alarmEventsSourceAlt(QvDeviceAbilityInfo qvDeviceAbilityInfo) throws Exception {
        return Observable.create(emitter ->
                emitAlarmEventsAlt(qvDeviceAbilityInfo, emitter));
    }

    /**
     * Builds the all-info request from the device. The returned source is the API call itself, so
     * nothing runs until it is subscribed.
     */
    private static ObservableSource<DeviceAllInfoResp> allInfoRequest(QvDevice qvDevice, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAllInfo(DeviceRequestHelp.getDeviceAllInfo(qvDevice));
    }

    private void fillDeviceAllInfo(DeviceAllInfoResp deviceAllInfoResp1, QvDevice device, ObservableEmitter<QvDeviceAllInfo> emitter) throws Exception {
        // A non-zero device error ends the stream with that raw code, and no QvDeviceAllInfo is
        // emitted. Unlike the DDNS path, the code is not passed through convertCgiError here.
        if (deviceAllInfoResp1.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, deviceAllInfoResp1.getBody().getError());
            return;
        }
        QvDeviceAllInfo qvDeviceAllInfo = new QvDeviceAllInfo();
        DeviceAllInfoResp.Content content = deviceAllInfoResp1.getBody().getContent();

        // Status is checked separately at each use, because any of its sub-nodes may be absent.
        if (content.getStatus() != null && content.getStatus().getAudiocodec() != null) {
            qvDeviceAllInfo.setAudiocodec(content.getStatus().getAudiocodec());
        }

        if (content.getStatus() != null && content.getStatus().getNetworkmode() != null){
            qvDeviceAllInfo.setNetworkmode(new QvDeviceAllInfo.Networkmode(
                    content.getStatus().getNetworkmode().getSupportmode(),
                    content.getStatus().getNetworkmode().getCurrentmode()));
        }

        // 设备屏幕翻转状态
        qvDeviceAllInfo.setScreenFilpState(
                getScreenFlipState(content.getMirror() != null ? content.getMirror().getValue() : ""));

        // 设备屏幕翻转角度
        int screenFilpAngle;
        // A switch on a null String throws NullPointerException, so a missing rotate node is
        // turned into "" first. "r90", "r180" and "r270" give 90, 180 and 270. Any other value,
        // including a missing node, gives 0.
        switch (content.getRotate() == null ? "" : content.getRotate().getValue()) {
            case "r90":
                screenFilpAngle = 90;
                break;
            case "r180":
                screenFilpAngle = 180;
                break;
            case "r270":
                screenFilpAngle = 270;
                break;
            default:
                screenFilpAngle = 0;
        }
        qvDeviceAllInfo.setScreenFilpAngle(screenFilpAngle);

        qvDeviceAllInfo.setVideoSwitchState(
                getVideoSwitchState(content.getVionoff() != null ? content.getVionoff().getValue() : ""));

        // 设备TF卡状态
        if (content.getTfCard() != null) {
            boolean formatting = content.getTfCard().getFormatting().equals("true");
            qvDeviceAllInfo.setFormatting(formatting);

            // The per-disk list is built only when the card is not formatting. While it formats,
            // the TF card list is left unset, but the total and free sums below are still copied.
            if (!formatting){
                List<QvDeviceAllInfo.Info> infoList = new ArrayList<>();
                for (DeviceAllInfoResp.Data data : content.getTfCard().getDataList().getDataList()) {
                    QvDeviceAllInfo.Info info = new QvDeviceAllInfo.Info(data.getExist().equals("true"),
                            data.getDiskId(),
                            getTfCardState(data.getStatus()),
                            data.getTotal(),
                            data.getFree());
                    infoList.add(info);
                }
                qvDeviceAllInfo.setTfCardInfoList(infoList);
            }
            //总容量
            qvDeviceAllInfo.setTotalSum(content.getTfCard().getTotalSum());
            //剩余容量
            qvDeviceAllInfo.setFreeSum(content.getTfCard().getFreeSum());
        }

        if (content.getInfo() != null) {
            qvDeviceAllInfo.setMac(content.getInfo().getMac());
            qvDeviceAllInfo.setVersion(content.getInfo().getVersion());
            qvDeviceAllInfo.setReleaseDate(content.getInfo().getReleaseDate());
            qvDeviceAllInfo.setModel(content.getInfo().getModel());
            qvDeviceAllInfo.setBlemac(content.getInfo().getBlemac());
        }

        qvDeviceAllInfo.setFps(content.getFps());
        qvDeviceAllInfo.setFpsMode(content.getFpsMode());

        // 设备时区和时间
        DeviceAllInfoResp.Time time = content.getTime();
        if (time != null) {
            String timeZone = time.getTimeZone();
            String dateTime = time.getDatetime();
            DeviceAllInfoResp.Dstset dstset = time.getDstset();
            // Null and empty time zone or date-time strings are both stored as "", so readers
            // never see null here.
            qvDeviceAllInfo.setTimeZone(TextUtils.isEmpty(timeZone) ? "" : timeZone);
            qvDeviceAllInfo.setTimeDate(TextUtils.isEmpty(dateTime) ? "" : dateTime);

            // 设备夏令时
            if (dstset != null) {
                QvDeviceSummerTime qvDeviceSummerTime = new QvDeviceSummerTime();
                qvDeviceSummerTime.setEnabled(dstset.isEnabled());
                qvDeviceSummerTime.setType(dstset.getType().getValue());
                qvDeviceSummerTime.setSupported(dstset.getType().getSupported());

                DeviceAllInfoResp.Start start = dstset.getStart();
                if (start != null) {
                    qvDeviceSummerTime.setStartYear(start.getYear());
                    qvDeviceSummerTime.setStartMonth(dstset.getStart().getMonth());
                    qvDeviceSummerTime.setStartDay(start.getDay());
                    qvDeviceSummerTime.setStartWeek(start.getWeek());
                    qvDeviceSummerTime.setStartHour(start.getHour());
                    qvDeviceSummerTime.setStartMinute(start.getMinute());
                    qvDeviceSummerTime.setStartWeekday(start.getDay());
                }

                DeviceAllInfoResp.End end = dstset.getEnd();
                if (end != null) {
                    qvDeviceSummerTime.setEndYear(end.getYear());
                    qvDeviceSummerTime.setEndMonth(end.getMonth());
                    qvDeviceSummerTime.setEndDay(end.getDay());
                    qvDeviceSummerTime.setEndWeek(end.getWeek());
                    qvDeviceSummerTime.setEndHour(end.getHour());
                    qvDeviceSummerTime.setEndMinute(end.getMinute());
                    qvDeviceSummerTime.setEndWeekday(end.getDay());
                }

                qvDeviceAllInfo.setQvDeviceSummerTime(qvDeviceSummerTime);
            }
        }

        if (content.getStatus() != null) {
            qvDeviceAllInfo.setSupportTimedAndAlarmRecording(HttpBaseManager.getBooleanValue(content.getStatus().getTimedAndAlarmRecording()));
        }

        // A missing summer time node is stored as "".
        qvDeviceAllInfo.setSummerTime(content.getSummertime() != null ? content.getSummertime().getValue() : "");

        if (content.getChannel() != null) {
            qvDeviceAllInfo.setChannelId(content.getChannel().getId());

            //移动侦测
            DeviceAllInfoResp.MotionDetection motionDetection = content.getChannel().getMotionDetection();
            if (motionDetection != null) {
                qvDeviceAllInfo.setMotionDetectionEnabled(motionDetection.getEnabled().equals("true"));
                qvDeviceAllInfo.setMotionDetectionSensitivity(motionDetection.getSensitivity());
                qvDeviceAllInfo.setMotionDetectionRange(motionDetection.getRange());
                qvDeviceAllInfo.setMotionAlarmConfig(new QvAlarmConfig(motionDetection.getEnabled().equals("true"),
                        motionDetection.getSensitivity(), motionDetection.getWhistleEnable(),
                        motionDetection.getAlarmLightEnable()));
            } else {
                // When the channel has no motion detection node, a disabled config with
                // sensitivity 0 and null whistle and light is stored. Callers therefore always get
                // a non-null motion config whenever a channel node is present.
                qvDeviceAllInfo.setMotionAlarmConfig(new QvAlarmConfig(false, 0, null, null));
            }

            //视频计划
            DeviceAllInfoResp.RecordConfig recordConfig = content.getChannel().getRecordconfig();
            if (recordConfig != null) {
                String recordControl = recordConfig.getRecordcontrol();
                // "manual" and any value other than "schedule" set the video program to 0. The
                // "schedule" branch does not call setVideoProgram directly. It fills the per-day
                // program list instead.
                if (recordControl.equals("manual")) {
                    qvDeviceAllInfo.setVideoProgram(0);
                } else if (recordControl.equals("schedule")) {
                    DeviceAllInfoResp.Schedule schedule = content.getChannel().getRecordconfig().getSchedule();

                    DeviceAllInfoResp.Monday monday = schedule.getMonday();
                    DeviceAllInfoResp.Tuesday tuesday = schedule.getTuesday();
                    DeviceAllInfoResp.Wednesday wednesday = schedule.getWednesday();
                    DeviceAllInfoResp.Thursday thursday = schedule.getThursday();
                    DeviceAllInfoResp.Friday friday = schedule.getFriday();
                    DeviceAllInfoResp.Saturday saturday = schedule.getSaturday();
                    DeviceAllInfoResp.Sunday sunday = schedule.getSunday();

                    // The list always holds seven entries in order: index 0 is Monday and index 6
                    // is Sunday. A day missing from the schedule keeps its slot as null, so the
                    // list is read by position. The day number passed along runs from 1 for Monday
                    // to 7 for Sunday.
                    List<QvDeviceVideoProgramInfo> programs = new ArrayList<>();
                    if (monday != null) {
                        programs.add(setVideoProgramTime(qvDeviceAllInfo, monday.getTime(), 1));
                    } else {
                        programs.add(null);
                    }

                    if (tuesday != null) {
                        programs.add(setVideoProgramTime(qvDeviceAllInfo, tuesday.getTime(), 2));
                    } else {
                        programs.add(null);
                    }

                    if (wednesday != null) {
                        programs.add(setVideoProgramTime(qvDeviceAllInfo, wednesday.getTime(), 3));
                    } else {
                        programs.add(null);
                    }

                    if (thursday != null) {
                        programs.add(setVideoProgramTime(qvDeviceAllInfo, thursday.getTime(), 4));
                    } else {
                        programs.add(null);
                    }

                    if (friday != null) {
                        programs.add(setVideoProgramTime(qvDeviceAllInfo, friday.getTime(), 5));
                    } else {
                        programs.add(null);
                    }

                    if (saturday != null) {
                        programs.add(setVideoProgramTime(qvDeviceAllInfo, saturday.getTime(), 6));
                    } else {
                        programs.add(null);
                    }

                    if (sunday != null) {
                        programs.add(setVideoProgramTime(qvDeviceAllInfo, sunday.getTime(), 7));
                    } else {
                        programs.add(null);
                    }

                    qvDeviceAllInfo.setVideoProgramInfos(programs);
                } else {
                    qvDeviceAllInfo.setVideoProgram(0);
                }
            }
        }


        qvDeviceAllInfo.setUpgradeStatus(content.getUpgradeStatus());

        // A missing latest version is stored as "" rather than null.
        qvDeviceAllInfo.setLatestVersion(content.getLatestVersion() != null ? content.getLatestVersion() : "");

        // A missing release time is stored as "" rather than null.
        qvDeviceAllInfo.setLatestReleaseDate(content.getLatestReleaseTime() != null ? content.getLatestReleaseTime() : "");

        qvDeviceAllInfo.setDataEncodeKey(content.getKey());

        qvDeviceAllInfo.setDevAbility(content.getDevability());

        // 如果是IOT设备
        if (device.isIotDevice()) {
            // For IoT devices the key is also written onto the caller's QvDevice. This change to
            // the passed object happens before anything is emitted, and it stays even if no
            // subscriber uses the result.
            device.setDataEncodeKey(content.getKey());
        }

        //侦测开关
        DeviceAllInfoResp.MoveDetection moveDetection = content.getMoveDetection();
        // A missing detection node reads as disabled.
        qvDeviceAllInfo.setMoveDetection(moveDetection != null && moveDetection.isEnabled());

        //啼哭侦测
        DeviceAllInfoResp.Crydetection crydetection = content.getCrydetection();
        // When the cry detection node is absent, both the flag and the sensitivity stay at their
        // defaults.
        if (crydetection != null) {
            qvDeviceAllInfo.setCryingDetection(crydetection.isEnabled());
            qvDeviceAllInfo.setCryDetectionSensitivity(crydetection.getSensitivity());
        }

        //人形侦测
        DeviceAllInfoResp.Humandetection humandetection = content.getHumandetection();
        if (humandetection != null) {
            qvDeviceAllInfo.setHumanDetection(humandetection.isEnabled());
            qvDeviceAllInfo.setHumanDetectionAlarmConfig(new QvAlarmConfig(humandetection.isEnabled(), null,
                    humandetection.getWhistleEnable(), humandetection.getAlarmLightEnable()));
        } else {
            // The human detection config is always set, with or without a channel node. When the
            // node is missing, it is a disabled config with every other field null.
            qvDeviceAllInfo.setHumanDetectionAlarmConfig(new QvAlarmConfig(false, null, null, null));
        }

        //人形跟踪
        DeviceAllInfoResp.HumanTrace humanTrace = content.getHumantrace();
        // A missing human trace node reads as disabled.
        qvDeviceAllInfo.setHumanTraceInfo(humanTrace != null && humanTrace.isEnabled());

        //指示灯开关
        DeviceAllInfoResp.LedStatus ledStatus = content.getLedstatus();
        // Only the exact value "led_on" means the indicator is on.
        qvDeviceAllInfo.setLedStatus(ledStatus != null && ledStatus.getValue().equals("led_on"));

        // 网络配置
        if (content.getNetWork() != null) {
            QvNetworkConfigInfo networkConfigInfo = new QvNetworkConfigInfo();
            // The check is case-insensitive, and a null DHCP value counts as off because
            // "true".equalsIgnoreCase(null) is false.
            networkConfigInfo.setDHCPMode("true".equalsIgnoreCase(content.getNetWork().getDhcp()));
            networkConfigInfo.setIp(content.getNetWork().getAddress());
            networkConfigInfo.setGatWay(content.getNetWork().getGateWay());
            networkConfigInfo.setSubMask(content.getNetWork().getSubMask());
            qvDeviceAllInfo.setNetworkConfigInfo(networkConfigInfo);
        }

        // 网络连接状态
        if (content.getWifiInfo() != null) {
            qvDeviceAllInfo.setSsid(content.getWifiInfo().getSsid());
            // Only the exact mode "lan" counts as wired. A null mode gives false without throwing.
            qvDeviceAllInfo.setCurrentNetworkWired("lan".equals(content.getWifiInfo().getMode()));
            // 设置设备网络信号强度
            try {
                // A null or non-numeric RSSI makes parseInt throw. The exception is only logged,
                // the RSSI keeps its default, and filling continues.
                qvDeviceAllInfo.setRssi(Integer.parseInt(content.getWifiInfo().getRssi()));
            } catch (Exception e) {
                LogUtil.i(e.toString());
            }
        }

        // 设置红外灯模式
        if (content.getInfraredLight() != null && content.getInfraredLight().getMode() != null) {
            String mode = content.getInfraredLight().getMode();
            // Mode strings map to codes: "on" is 0, "off" is 1 and "auto" is 2. Any other string
            // leaves the infrared mode unset.
            switch (mode) {
                case "on":
                    qvDeviceAllInfo.setInfraredLightMode(0);
                    break;
                case "off":
                    qvDeviceAllInfo.setInfraredLightMode(1);
                    break;
                case "auto":
                    qvDeviceAllInfo.setInfraredLightMode(2);
                    break;
                default:
                    break;
            }
        }

        DeviceAllInfoResp.IotCallStatus iotcallstate = content.getIotcallstate();
        // Only the exact value "on" marks the IoT call as active. A missing node gives false.
        qvDeviceAllInfo.setIotCallStatus(iotcallstate != null && iotcallstate.getValue().equals("on"));

        qvDeviceAllInfo.setOnvifpwd(content.getOnvifpwd());

        //音量配置
        if (content.getStatus() != null){
            // Capability flags are read only when a status node exists. Without it they keep the
            // defaults of QvDeviceAllInfo. ns_vionoff is passed through as-is and does not go
            // through getBooleanValue.
            qvDeviceAllInfo.setSupportVolumeConfig(HttpBaseManager.getBooleanValue(content.getStatus().getVolume()));
            qvDeviceAllInfo.setSupportHumanDetection(HttpBaseManager.getBooleanValue(content.getStatus().getHumandete()));
            qvDeviceAllInfo.setSupportMotionDetection(HttpBaseManager.getBooleanValue(content.getStatus().getDetetionInfo()));
            qvDeviceAllInfo.setSupportCallConfig(HttpBaseManager.getBooleanValue(content.getStatus().getCalling()));
            qvDeviceAllInfo.setSupportLockTime(HttpBaseManager.getBooleanValue(content.getStatus().getLockstatus()));
            qvDeviceAllInfo.setSupportSmdPeds(HttpBaseManager.getBooleanValue(content.getStatus().getSmdPeds()));
            qvDeviceAllInfo.setSupportSmdVehc(HttpBaseManager.getBooleanValue(content.getStatus().getSmdVehc()));
            qvDeviceAllInfo.setSupportBabySitter(HttpBaseManager.getBooleanValue(content.getStatus().getBabySitter()));
            qvDeviceAllInfo.setSupportEnhancePtzRange(HttpBaseManager.getBooleanValue(content.getStatus().getEnhancePtzRange()));
            qvDeviceAllInfo.setSummerTimeConfig(HttpBaseManager.getBooleanValue(content.getStatus().getSummertimeconfig()));
            qvDeviceAllInfo.setSupportTFCardConfig(HttpBaseManager.getBooleanValue(content.getStatus().getTfCard()));
            qvDeviceAllInfo.setNotSupportVideoSwitch(content.getStatus().getNs_vionoff());
            qvDeviceAllInfo.setSupportIotCall(HttpBaseManager.getBooleanValue(content.getStatus().getIotcalling()));
            qvDeviceAllInfo.setSupportPrivacyMode(HttpBaseManager.getBooleanValue(content.getStatus().getPrivacymode()));
            qvDeviceAllInfo.setSupportNightVision(HttpBaseManager.getBooleanValue(content.getStatus().getNightvision()));
            qvDeviceAllInfo.setSupportHdr(HttpBaseManager.getBooleanValue(content.getStatus().getHdr()));

            qvDeviceAllInfo.setSupportNeedAesPwd(HttpBaseManager.getBooleanValue(content.getStatus().getNeedAesPwd()));
            qvDeviceAllInfo.setSupportPettracking(HttpBaseManager.getBooleanValue(content.getStatus().getPettracking()));
            qvDeviceAllInfo.setSupportLightimmunity(HttpBaseManager.getBooleanValue(content.getStatus().getLightimmunity()));
        }

        if (content.getCellularNetworkInfo() != null) {
            CellularNetworkInfo cellularNetworkInfo = new CellularNetworkInfo();
            cellularNetworkInfo.version = content.getCellularNetworkInfo().version;
            cellularNetworkInfo.ICCID = content.getCellularNetworkInfo().ICCID;
            cellularNetworkInfo.MCC = content.getCellularNetworkInfo().MCC;
            cellularNetworkInfo.MNC = content.getCellularNetworkInfo().MNC;
            cellularNetworkInfo.IMEI = content.getCellularNetworkInfo().IMEI;
            cellularNetworkInfo.Signal = content.getCellularNetworkInfo().Signal;
            qvDeviceAllInfo.setCellularNetworkInfo(cellularNetworkInfo);
        }

        if (content.getBatteryinfo() != null) {
            BatteryInfo batteryInfo = new BatteryInfo();
            batteryInfo.power = content.getBatteryinfo().power;
            batteryInfo.state = content.getBatteryinfo().state;
            qvDeviceAllInfo.setBatteryInfo(batteryInfo);
        }

        //安全规范标志
        qvDeviceAllInfo.setSecurityBaseline(content.getSecurityBaseline());

        // The result is reached only on a zero error, and it emits exactly one item and then
        // completes.
        emitter.onNext(qvDeviceAllInfo);
        emitter.onComplete();
    }

    /**
     * Observable.create defers the work, so the response is converted again on every subscription.
     * For IoT devices that also rewrites the device key each time.
     */
    private ObservableSource<QvDeviceAllInfo> fillDeviceAllInfoSource(QvDevice device, DeviceAllInfoResp deviceAllInfoResp1) throws Exception {
        return Observable.create(emitter -> fillDeviceAllInfo(deviceAllInfoResp1, device, emitter));
    }

    /**
     * Sends the same all-info request as allInfoRequest. The IoT path differs only in how the
     * response is handled afterwards.
     */
    private static ObservableSource<DeviceAllInfoResp> iotAllInfoRequest(QvDevice qvDevice, DeviceApi deviceApi) throws Exception {
        return deviceApi.getAllInfo(DeviceRequestHelp.getDeviceAllInfo(qvDevice));
    }

    /**
     * On a zero error the response is passed on unchanged. On a non-zero error the raw device code
     * is sent without conversion.
     */
    private static void emitIotAllInfo(DeviceAllInfoResp deviceAllInfoResp1, ObservableEmitter<DeviceAllInfoResp> emitter ) throws Exception {
        if (deviceAllInfoResp1.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, deviceAllInfoResp1.getBody().getError());
            return;
        }

        emitter.onNext(deviceAllInfoResp1);
        emitter.onComplete();
    }

    private static ObservableSource iotAllInfoSource(DeviceAllInfoResp deviceAllInfoResp1) throws Exception {
        return Observable.<DeviceAllInfoResp>create(emitter -> emitIotAllInfo(deviceAllInfoResp1, emitter));

    }

    // 获取DDNS信息
    private static ObservableSource<DeviceDDNSInfoResp> ddnsInfoRequest(QvDevice qvDevice, int index, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceDDNSInfo(DeviceRequestHelp.getDeviceDDNSInfo(qvDevice, index));
    }

    /**
     * A null response or a response without a body becomes error -7. A non-zero body error is
     * mapped through convertCgiError before it reaches the emitter. Any exception raised while
     * reading the response is also sent to the emitter rather than thrown out of the create block.
     */
    private static void emitDdnsInfo(DeviceDDNSInfoResp ddnsInfoResp1, ObservableEmitter<DeviceDDNSInfoResp> emitter) throws Exception {
        try {
            if (ddnsInfoResp1 == null || ddnsInfoResp1.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }
            if (ddnsInfoResp1.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(ddnsInfoResp1.getBody().getError()));
                return;
            }

            emitter.onNext(ddnsInfoResp1);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource ddnsInfoSource(DeviceDDNSInfoResp ddnsInfoResp1) throws Exception {
        return Observable.<DeviceDDNSInfoResp>create(emitter -> emitDdnsInfo(ddnsInfoResp1, emitter));
    }

    private static ObservableSource<DeviceFillLightModeResp> fillLightModeRequest(QvDevice qvDevice, int requestParamChnId, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceFillLightModeState(DeviceRequestHelp.getDeviceFillLightModeState(qvDevice, requestParamChnId));

    }

    /**
     * A non-zero error ends the stream with the raw code. Otherwise the channel data from the
     * content is emitted.
     */
    private static void emitFillLightMode(DeviceFillLightModeResp deviceFillLightModeResp, ObservableEmitter emitter) throws Exception {
        DeviceFillLightModeResp.Body body = deviceFillLightModeResp.body;
        int error = body.error;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
            return;
        }

        DeviceFillLightModeResp.Body.Content content = body.content;
        if (content != null) {
            emitter.onNext(content.channel);
            emitter.onComplete();
        }
    }

    private static ObservableSource fillLightModeSource(DeviceFillLightModeResp deviceFillLightModeResp) throws Exception {
        return Observable.create(emitter -> emitFillLightMode(deviceFillLightModeResp, emitter));
    }

    private static ObservableSource<DeviceFishEyeSettingResp> fisheyeStateRequest(QvDevice qvDevice, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceFishEyeState(DeviceRequestHelp.getDeviceFishEyeState(qvDevice));
    }

    /**
     * A non-zero error ends the stream with the raw code. Otherwise the channel data from the
     * content is emitted.
     */
    private static void emitFisheyeState(DeviceFishEyeSettingResp deviceFishEyeSettingResp, ObservableEmitter emitter) throws Exception {
        DeviceFishEyeSettingResp.Body body = deviceFishEyeSettingResp.body;
        int error = body.error;
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
            return;
        }
        DeviceFishEyeSettingResp.Body.Content content = body.content;
        if (content != null) {
            emitter.onNext(content.channel);
            emitter.onComplete();
        }
    }

    private static ObservableSource fisheyeStateSource(DeviceFishEyeSettingResp deviceFishEyeSettingResp) throws Exception {
        return Observable.create(emitter -> emitFisheyeState(deviceFishEyeSettingResp, emitter));
    }

    private static ObservableSource<GetSystemGeneralResp> generalSettingRequest(QvDevice qvDevice, DeviceApi deviceApi) throws Exception {
        return deviceApi.getDeviceGeneralInfo(DeviceRequestHelp.getDeviceGeneralSettingInfo(qvDevice));
    }

    /**
     * The response is handled entirely by dealGetSystemGeneralResp, which emits on the same
     * emitter.
     */
    private void emitGeneralSetting(GetSystemGeneralResp getSystemGeneralResp, ObservableEmitter emitter) throws Exception {
        dealGetSystemGeneralResp(emitter, getSystemGeneralResp);
    }

    private ObservableSource generalSettingSource(GetSystemGeneralResp getSystemGeneralResp) throws Exception {
        return Observable.create(emitter -> emitGeneralSetting(getSystemGeneralResp, emitter));
    }


    //region getDeviceGeneralSettingInfo
    private static ObservableSource<GetSystemGeneralResp> requestGeneralSettingByChannel(QvDevice device, int flag, DeviceApi api)
            throws Exception {
        // flag is passed unchanged into the request builder.
        return api.getDeviceGeneralInfo(DeviceRequestHelp.getDeviceGeneralSettingInfo(device, flag));
    }

    /**
     * Not static because the check is delegated to dealGetSystemGeneralResp on this instance.
     */
    private void emitGeneralSettingByChannel(GetSystemGeneralResp resp, ObservableEmitter emitter)
            throws Exception {
        dealGetSystemGeneralResp(emitter, resp);
    }

    private ObservableSource generalSettingByChannelSource(GetSystemGeneralResp resp) throws Exception {
        // Exceptions thrown by the handler inside Observable.create reach the subscriber as
        // onError.
        return Observable.create(emitter -> emitGeneralSettingByChannel(resp, emitter));
    }

    //endregion

    //region getDeviceIndicatorLed
    private static ObservableSource<GetIndicatorLedResp> requestDeviceIndicatorLed(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceIndicatorLed(DeviceRequestHelp.getDeviceIndicatorLedSwitch(device));
    }

    private static void emitDeviceIndicatorLed(GetIndicatorLedResp resp, ObservableEmitter emitter)
            throws Exception {
        // The failure here is a plain Exception carrying the numeric code in its message, not an
        // EmitterUtils error code. Callers cannot read the code as a number.
        int error = resp.getBody().getError();
        if (error != 0) {
            emitter.onError(new Exception("get indicator led switch failed, error=" + error));
        } else {
            emitter.onNext(resp.convertToQvDeviceIndicatorLedInfo());
            emitter.onComplete();
        }
    }

    private static ObservableSource deviceIndicatorLedSource(GetIndicatorLedResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceIndicatorLed(resp, emitter));
    }

    //endregion

    //region getDeviceInfo
    private static ObservableSource<DeviceInfoResp> requestDeviceInfo(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceInfo(DeviceRequestHelp.getDeviceInfo(device));
    }

    private static void emitDeviceInfo(DeviceInfoResp deviceInfoResp, ObservableEmitter emitter)
            throws Exception {
        if (deviceInfoResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, deviceInfoResp.getBody().getError());
        } else {
            // Only MAC, version, release date and model are copied into QvDeviceInfo; other fields
            // of the reply are dropped.
            DeviceInfoResp.Info info = deviceInfoResp.getBody().getContent().getInfo();
            emitter.onNext(new QvDeviceInfo(info.getMac(), info.getVersion(), info.getReleaseDate(), info.getModel()));
            emitter.onComplete();
        }
    }

    private static ObservableSource deviceInfoSource(DeviceInfoResp deviceInfoResp) throws Exception {
        return Observable.create(emitter -> emitDeviceInfo(deviceInfoResp, emitter));
    }

    //endregion

    //region getDeviceLatestVersion
    private static ObservableSource<DeviceUpgradeVersionResp> requestDeviceLatestVersion(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceLatestVersion(DeviceRequestHelp.getDeviceLatestVersion(device));
    }

    private static void emitDeviceLatestVersion(DeviceUpgradeVersionResp versionResp,
            ObservableEmitter emitter) throws Exception {
        // A null response or body is reported as -7. A non-zero device error is translated through
        // convertCgiError before being emitted.
        if ((versionResp != null) && (versionResp.getBody() != null)) {
            if (versionResp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(versionResp.getBody().getError()));
            } else {
                DeviceUpgradeVersionResp.Content content = versionResp.getBody().getContent();

                // fall back to timeVsu when time is empty
                String timeString = TextUtils.isEmpty(content.getTime()) ? content.getTimeVsu() : content.getTime();

                emitter.onNext(new QvDeviceLatestVersionInfo(versionResp.getBody().getContent().getVersion(), timeString));
                emitter.onComplete();
            }
        } else {
            EmitterUtils.onError(emitter, -7);
        }
    }

    private static ObservableSource deviceLatestVersionSource(DeviceUpgradeVersionResp versionResp)
            throws Exception {
        return Observable.create(emitter -> emitDeviceLatestVersion(versionResp, emitter));
    }

    private static ObservableSource<DeviceUpgradeVersionResp> requestDeviceLatestVersionByChannel(QvDevice device, int type, DeviceApi api)
            throws Exception {
        return api.getDeviceLatestVersion(DeviceRequestHelp.getDeviceLatestVersion(device, type));
    }

    /**
     * Unlike the single-argument overload, this one has no null check on the response or body and
     * passes the raw device error instead of convertCgiError's result. A null here throws inside
     * Observable.create, which RxJava routes to onError.
     */
    private static void emitDeviceLatestVersionByChannel(DeviceUpgradeVersionResp versionResp,
            ObservableEmitter emitter) throws Exception {
        if (versionResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, versionResp.getBody().getError());
        } else {
            DeviceUpgradeVersionResp.Content content = versionResp.getBody().getContent();

            // fall back to timeVsu when time is empty
            String timeString = TextUtils.isEmpty(content.getTime()) ? content.getTimeVsu() : content.getTime();
            emitter.onNext(new QvDeviceLatestVersionInfo(versionResp.getBody().getContent().getVersion(), timeString));
            emitter.onComplete();
        }
    }

    private static ObservableSource deviceLatestVersionByChannelSource(DeviceUpgradeVersionResp versionResp)
            throws Exception {
        return Observable.create(emitter -> emitDeviceLatestVersionByChannel(versionResp, emitter));
    }

    //endregion

    //region getDeviceNetWorkCLoud
    private static ObservableSource<DeviceNetworkCloud> requestCloudId(QvDevice device, DeviceApi api) throws Exception {
        return api.getDeviceNetWorkCLoud(DeviceRequestHelp.getDeviceNetWorkCLoud(device));
    }

    /**
     * Instance method because the handling lives in dealGetDeviceCloudNetWorkCloud on this
     * instance.
     */
    private void emitCloudId(DeviceNetworkCloud deviceNetworkCloud, ObservableEmitter emitter)
            throws Exception {
        dealGetDeviceCloudNetWorkCloud(emitter, deviceNetworkCloud);
    }

    private ObservableSource cloudIdSource(DeviceNetworkCloud deviceNetworkCloud) throws Exception {
        return Observable.create(emitter -> emitCloudId(deviceNetworkCloud, emitter));
    }

    //endregion

    //region getDeviceNetWorkCloudqrcode
    private static ObservableSource<DeviceNetworkCloud> requestCloudQrcode(QvDevice device, DeviceApi api)
            throws Exception {
        // Sends the same cloud request as getDeviceNetWorkCLoud; the two regions differ only in
        // how the reply is handled.
        return api.getDeviceNetWorkCLoud(DeviceRequestHelp.getDeviceNetWorkCLoud(device));
    }

    private void emitCloudQrcode(DeviceNetworkCloud deviceNetworkCloud,
            ObservableEmitter emitter) throws Exception {
        // The QR-code handling of the cloud reply is delegated to
        // dealGetDeviceCloudNetWorkCloudqrcode.
        dealGetDeviceCloudNetWorkCloudqrcode(emitter, deviceNetworkCloud);
    }

    private ObservableSource cloudQrcodeSource(DeviceNetworkCloud deviceNetworkCloud)
            throws Exception {
        return Observable.create(emitter -> emitCloudQrcode(deviceNetworkCloud, emitter));
    }

    //endregion

    //region getDeviceNetworkAccessControlInfo
    private static ObservableSource<DeviceNetworkAccessControlInfoResp> requestDeviceNetworkAccessControlInfo(QvDevice device, int ch,
            DeviceApi api) throws Exception {
        return api.getDeviceNetworkAccessControlInfo(DeviceRequestHelp.getDeviceNetworkAccessControlInfo(device, ch));
    }

    private static void emitDeviceNetworkAccessControlInfo(DeviceNetworkAccessControlInfoResp infoResp,
            ObservableEmitter emitter) throws Exception {
        try {
            // The try/catch turns any exception from reading the response into onError, so the
            // subscriber always gets exactly one terminal event from this handler.
            if ((infoResp == null) || (infoResp.getBody() == null)) {
                EmitterUtils.onError(emitter, -7);
            } else {
                if (infoResp.getBody().getError() != 0) {
                    EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(infoResp.getBody().getError()));
                } else {
                    // The whole response is emitted, not a converted entity, so subscribers read
                    // the fields themselves.
                    emitter.onNext(infoResp);
                    emitter.onComplete();
                }
            }
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource deviceNetworkAccessControlInfoSource(
            DeviceNetworkAccessControlInfoResp infoResp) throws Exception {
        return Observable.create(emitter -> emitDeviceNetworkAccessControlInfo(infoResp, emitter));
    }

    //endregion

    //region getDeviceNetworkCloudInfo
    private static ObservableSource<DeviceNetworkCloud> requestDeviceNetworkCloudInfo(QvDevice device, int chanId, DeviceApi api)
            throws Exception {
        // Same cloud endpoint as getDeviceNetWorkCLoud, but scoped to one channel. The reply is
        // emitted whole after the null and error checks.
        return api.getDeviceNetWorkCLoud(DeviceRequestHelp.getDeviceNetWorkCLoud(device, chanId));
    }

    private static void emitDeviceNetworkCloudInfo(DeviceNetworkCloud deviceNetworkCloud,
            ObservableEmitter emitter) throws Exception {
        try {
            if ((deviceNetworkCloud == null) || (deviceNetworkCloud.getBody() == null)) {
                EmitterUtils.onError(emitter, -7);
            } else {
                if (deviceNetworkCloud.getBody().getError() != 0) {
                    EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(deviceNetworkCloud.getBody().getError()));
                } else {
                    emitter.onNext(deviceNetworkCloud);
                    emitter.onComplete();
                }
            }
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource deviceNetworkCloudInfoSource(DeviceNetworkCloud deviceNetworkCloud)
            throws Exception {
        return Observable.create(emitter -> emitDeviceNetworkCloudInfo(deviceNetworkCloud, emitter));
    }

    //endregion

    //region getDeviceNetworkConfig
    private static ObservableSource<GetNetworkConfigResp> requestDeviceNetworkConfig(QvDevice device, DeviceApi api)
            throws Exception {
        return api.getDeviceNetworkConfig(DeviceRequestHelp.GetNetworkConfig(device));
    }

    private static void emitDeviceNetworkConfig(GetNetworkConfigResp resp, ObservableEmitter emitter)
            throws Exception {
        GetNetworkConfigResp.Body body = resp.getBody();
        // A missing body ends the stream with -1, not the -7 used by the other handlers. A
        // non-zero device error is passed through unconverted, unlike the Ex variants.
        if (body == null) {
            EmitterUtils.onError(emitter, -1);
            return;
        }
        int error = body.getError();
        if (error == 0) {
            QvDevice device = new QvDevice();
            GetNetworkConfigResp.Network network = body.getContent().getNetwork();
            // Only setIp is filled here; the Ex variants also copy the address into setIpAddress.
            device.setIp(network.getAddress());
            device.setDhcp(network.isIdhcp());
            device.setSubmask(network.getSubmask());
            device.setGateway(network.getGateway());
            // Empty DNS values are skipped so an empty string never overwrites the QvDevice
            // default.
            if (!TextUtils.isEmpty(network.getDns())) {
                device.setDns(network.getDns());
            }
            if (!TextUtils.isEmpty(network.getSecondarydns())) {
                device.setSecondarydns(network.getSecondarydns());
            }
            emitter.onNext(device);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, error);
        }
    }

    private static ObservableSource deviceNetworkConfigSource(GetNetworkConfigResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceNetworkConfig(resp, emitter));
    }

    //endregion

    //region getDeviceNetworkConfigEx
    private static ObservableSource<GetNetworkConfigResp> requestDeviceNetworkConfigEx(QvDevice device, String platformType,
            DeviceApi api) throws Exception {
        return api.getDeviceNetworkConfig(DeviceRequestHelp.GetNetworkConfigEx(device, platformType));
    }

    private static void emitDeviceNetworkConfigEx(GetNetworkConfigResp resp, String platformType,
            ObservableEmitter emitter) throws Exception {
        GetNetworkConfigResp.Body body = resp.getBody();
        if (body == null) {
            EmitterUtils.onError(emitter, -1);
            return;
        }
        int error = body.getError();
        if (error == 0) {
            // This list holds only the top-level entry and is emitted just for IOT_IPC.
            List<QvDevice> deviceList = new ArrayList<>();
            QvDevice device = new QvDevice();
            GetNetworkConfigResp.Network network = body.getContent().getNetwork();

            device.setIp(network.getAddress());
            device.setIpAddress(network.getAddress());
            device.setDhcp(network.isIdhcp());
            device.setSubmask(network.getSubmask());
            device.setGateway(network.getGateway());
            if (!TextUtils.isEmpty(network.getDns())) {
                device.setDns(network.getDns());
            }
            if (!TextUtils.isEmpty(network.getSecondarydns())) {
                device.setSecondarydns(network.getSecondarydns());
            }
            deviceList.add(device);

            // Only IOT_IPC gets the single entry built from the top-level network fields. Every
            // other platform gets one entry per network card from lanlist, and this top-level
            // device is never emitted for them.
            if ("IOT_IPC".equals(platformType)) {
                emitter.onNext(deviceList);
                emitter.onComplete();
                return;
            }

            // one entry per network card
            GetNetworkConfigResp.Base base = network.getBase();
            if (base != null) {
                List<GetNetworkConfigResp.Lan> lanList = base.getLanlist().getLan();
                if (lanList.size() == 0) {
                    return;
                }
                // The whole lanlist is serialised once and the same JSON is stored on every card
                // entry, so any one entry can recover the full card list. For two cards, both
                // entries carry the identical two-card string.
                String dualCardStr = new Gson().toJson(body.getContent().getNetwork().getBase().getLanlist());
                device.setDualNetworkCardStr(dualCardStr);
                List<QvDevice> lanDeviceList = new ArrayList<>();

                for (int i = 0; i < lanList.size(); i++) {
                    QvDevice qvDevice = new QvDevice();
                    GetNetworkConfigResp.Lan lan = lanList.get(i);

                    qvDevice.setDualNetworkCardStr(dualCardStr);

                    qvDevice.setName(lan.getName());
                    // When the card reports no dhcp value, the entry keeps the QvDevice default
                    // instead of being set.
                    if (lan.getDhcp() != null) {
                        qvDevice.setDhcp(lan.getDhcp());
                    }

                    if (!TextUtils.isEmpty(base.getDns())) {
                        qvDevice.setDns(base.getDns());
                    }
                    if (!TextUtils.isEmpty(base.getSecondarydns())) {
                        qvDevice.setSecondarydns(base.getSecondarydns());
                    }

                    qvDevice.setIpAddress(lan.getIpaddress());
                    qvDevice.setMac(lan.getMac());
                    qvDevice.setSubmask(lan.getSubnetmask());
                    qvDevice.setGateway(lan.getGateway());

                    // Ports, DNS and secondary DNS come from the shared base, not the card, so
                    // every card entry carries the same values. Only name, dhcp, address, MAC,
                    // mask and gateway differ per card.
                    qvDevice.setNetWorkRTSPPort(base.getRtspport());
                    qvDevice.setNetWorkHttpPort(base.getHttpport());
                    qvDevice.setNetWorkHttpsPort(base.getHttpsport());
                    lanDeviceList.add(qvDevice);
                }
                emitter.onNext(lanDeviceList);
                emitter.onComplete();
            }
        } else {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(error));
        }
    }

    private static ObservableSource deviceNetworkConfigExSource(String platformType, GetNetworkConfigResp resp)
            throws Exception {
        // The response arrives as the last argument from the upstream flatMap; platformType is the
        // value captured from the caller.
        return Observable.create(emitter -> emitDeviceNetworkConfigEx(resp, platformType, emitter));
    }

    private static ObservableSource<GetNetworkConfigResp> requestDeviceNetworkConfigExByChannel(QvDevice device, String platformType,
            int chanId, DeviceApi api) throws Exception {
        return api.getDeviceNetworkConfig(DeviceRequestHelp.GetNetworkConfigEx(device, platformType, chanId));
    }

    private static void emitDeviceNetworkConfigExByChannel(GetNetworkConfigResp resp, String platformType,
            ObservableEmitter emitter) throws Exception {
        GetNetworkConfigResp.Body body = resp.getBody();
        if (body == null) {
            EmitterUtils.onError(emitter, -1);
            return;
        }
        int error = body.getError();
        if (error == 0) {
            List<QvDevice> deviceList = new ArrayList<>();
            QvDevice device = new QvDevice();
            GetNetworkConfigResp.Network network = body.getContent().getNetwork();

            device.setIp(network.getAddress());
            device.setIpAddress(network.getAddress());
            device.setDhcp(network.isIdhcp());
            device.setSubmask(network.getSubmask());
            device.setGateway(network.getGateway());
            if (!TextUtils.isEmpty(network.getDns())) {
                device.setDns(network.getDns());
            }
            if (!TextUtils.isEmpty(network.getSecondarydns())) {
                device.setSecondarydns(network.getSecondarydns());
            }
            deviceList.add(device);

            // Same mapping as the overload without a channel, including the IOT_IPC split. Only
            // the request differs, because it carries chanId.
            if ("IOT_IPC".equals(platformType)) {
                emitter.onNext(deviceList);
                emitter.onComplete();
                return;
            }

            // one entry per network card
            GetNetworkConfigResp.Base base = network.getBase();
            if (base != null) {
                List<GetNetworkConfigResp.Lan> lanList = base.getLanlist().getLan();
                if (lanList.size() == 0) {
                    return;
                }
                String dualCardStr = new Gson().toJson(body.getContent().getNetwork().getBase().getLanlist());
                device.setDualNetworkCardStr(dualCardStr);
                List<QvDevice> lanDeviceList = new ArrayList<>();

                for (int i = 0; i < lanList.size(); i++) {
                    QvDevice qvDevice = new QvDevice();
                    GetNetworkConfigResp.Lan lan = lanList.get(i);

                    qvDevice.setDualNetworkCardStr(dualCardStr);

                    qvDevice.setName(lan.getName());
                    if (lan.getDhcp() != null) {
                        qvDevice.setDhcp(lan.getDhcp());
                    }

                    if (!TextUtils.isEmpty(base.getDns())) {
                        qvDevice.setDns(base.getDns());
                    }
                    if (!TextUtils.isEmpty(base.getSecondarydns())) {
                        qvDevice.setSecondarydns(base.getSecondarydns());
                    }

                    qvDevice.setIpAddress(lan.getIpaddress());
                    qvDevice.setMac(lan.getMac());
                    qvDevice.setSubmask(lan.getSubnetmask());
                    qvDevice.setGateway(lan.getGateway());

                    qvDevice.setNetWorkRTSPPort(base.getRtspport());
                    qvDevice.setNetWorkHttpPort(base.getHttpport());
                    qvDevice.setNetWorkHttpsPort(base.getHttpsport());
                    lanDeviceList.add(qvDevice);
                }
                emitter.onNext(lanDeviceList);
                emitter.onComplete();
            }
        } else {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(error));
        }
    }

    private static ObservableSource deviceNetworkConfigExByChannelSource(String platformType, GetNetworkConfigResp resp)
            throws Exception {
        return Observable.create(emitter -> emitDeviceNetworkConfigExByChannel(resp, platformType, emitter));
    }

    //endregion

    //region getDeviceNetworkEmailInfo
    private static ObservableSource<DeviceNetworkEmailInfoResp> requestDeviceNetworkEmailInfo(QvDevice device, int chanId, DeviceApi api)
            throws Exception {
        return api.getDeviceNetworkEmailInfo(DeviceRequestHelp.getDeviceNetworkEmailInfo(device, chanId));
    }

    private static void emitDeviceNetworkEmailInfo(DeviceNetworkEmailInfoResp resp,
            ObservableEmitter emitter) throws Exception {
        try {
            if ((resp == null) || (resp.getBody() == null)) {
                EmitterUtils.onError(emitter, -7);
            } else {
                if (resp.getBody().getError() != 0) {
                    EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
                } else {
                    // A successful reply still needs content and network. If either is missing it
                    // is reported as -7, like a missing body. Only the network part is emitted,
                    // not the whole response.
                    if ((resp.getBody().getContent() == null) || (resp.getBody().getContent().getNetwork() == null)) {
                        EmitterUtils.onError(emitter, -7);
                    } else {
                        emitter.onNext(resp.getBody().getContent().getNetwork());
                        emitter.onComplete();
                    }
                }
            }
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource deviceNetworkEmailInfoSource(DeviceNetworkEmailInfoResp resp)
            throws Exception {
        return Observable.create(emitter -> emitDeviceNetworkEmailInfo(resp, emitter));
    }

    //endregion

    //region getDeviceNetworkHttpsStateInfo
    private static ObservableSource<DeviceNetworkHttpsInfoResp> requestDeviceNetworkHttpsStateInfo(QvDevice device, int chanId,
            DeviceApi api) throws Exception {
        return api.getDeviceNetworkHttpsStateInfo(DeviceRequestHelp.getDeviceNetworkHttpsStateInfo(device, chanId));
    }

    private static void emitDeviceNetworkHttpsStateInfo(DeviceNetworkHttpsInfoResp resp,
            ObservableEmitter emitter) throws Exception {
        try {
            if ((resp == null) || (resp.getBody() == null)) {
                EmitterUtils.onError(emitter, -7);
            } else {
                if (resp.getBody().getError() != 0) {
                    EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
                } else {
                    // As with access control, the raw response object is emitted on success.
                    emitter.onNext(resp);
                    emitter.onComplete();
                }
            }
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource deviceNetworkHttpsStateInfoSource(DeviceNetworkHttpsInfoResp resp)
            throws Exception {
        return Observable.create(emitter -> emitDeviceNetworkHttpsStateInfo(resp, emitter));
    }

    //endregion

    //region getDeviceQrCode
    private static ObservableSource<DeviceQrCodeResp> requestDeviceQrCode(QvDevice device, DeviceApi api) throws Exception {
        return api.getQrCode(DeviceRequestHelp.getDeviceQrCode(device));
    }

    private static String extractDeviceQrCode(DeviceQrCodeResp resp) throws Exception {
        int error = resp.getBody().getError();
        // A device error and a null code both become an empty string, so this mapping never
        // signals failure. Callers must treat "" as "no QR code".
        String result = error == 0 ? resp.getBody().getContent().getQrCode() : "";
        return result == null ? "" : result;
    }

    //endregion


    private static ObservableSource<GetRecordConfigResp> requestDeviceRecordConfigInfo(final QvDevice device, final int channelIndex, final DeviceApi api) throws Exception {
        return api.getDeviceRecordConfigInfo(DeviceRequestHelp.getDeviceRecordConfigInfo(device, channelIndex));
    }

    private void emitDeviceRecordConfigInfo(GetRecordConfigResp resp, ObservableEmitter emitter) throws Exception {
        dealGetRecordConfigResp(emitter, resp);
    }

    /**
     * The response is handed to dealGetRecordConfigResp, which decides what is emitted and when
     * the stream ends.
     */
    private ObservableSource deviceRecordConfigInfoSource(final GetRecordConfigResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceRecordConfigInfo(resp, emitter));
    }

    private static ObservableSource<GetDeviceSecretResp> requestDeviceSecret(final QvDevice device, final DeviceApi api) throws Exception {
        return api.getDeviceSecret(DeviceRequestHelp.getSecret(device));
    }

    /**
     * A non-zero device error fails the stream with that code. The secret fields are read only
     * after this check.
     */
    private static void emitDeviceSecret(GetDeviceSecretResp resp, ObservableEmitter emitter) throws Exception {
        GetDeviceSecretResp.Body body = resp.getBody();
        int error = body.getError();
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
            return;
        }
        GetDeviceSecretResp.Content resContent = body.getContent();
        QvDevice entity = new QvDevice();
        // A null or empty tdc is stored as "" so the password is never null. The synctime below is
        // handled the same way, but the key is copied as received.
        entity.setPassword(TextUtils.isEmpty(resContent.getTdc()) ? "" : resContent.getTdc());
        entity.setDataEncodeKey(resContent.getKey());
        String synctime = body.getContent().getSynctime();
        entity.setPwdExpiredTime(TextUtils.isEmpty(synctime) ? "" : synctime);
        emitter.onNext(entity);
        emitter.onComplete();
    }

    private static ObservableSource deviceSecretSource(final GetDeviceSecretResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceSecret(resp, emitter));
    }

    private static ObservableSource<GetDeviceSecretResp> requestDeviceSecretForModifyPwd(final QvDevice device, final DeviceApi api) throws Exception {
        return api.getDeviceSecret(DeviceRequestHelp.getSecret(device));
    }

    private static void emitDeviceSecretForModifyPwd(GetDeviceSecretResp resp, QvDevice device, ObservableEmitter emitter) throws Exception {
        GetDeviceSecretResp.Body body = resp.getBody();
        int error = body.getError();
        if (error != 0) {
            // With SDKConfig.ADD_MULTIPLE_ACCOUNT set, a device error is swallowed. The caller's
            // own device is passed on unchanged so the chain keeps going. Without that flag, the
            // error fails the stream as in getDeviceSecret.
            if (SDKConfig.ADD_MULTIPLE_ACCOUNT) {
                emitter.onNext(device);
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter, error);
            }
            return;
        }
        GetDeviceSecretResp.Content resContent = body.getContent();
        // On success a new QvDevice carries only the password, the data encode key and the expiry
        // time. The caller's device is not modified.
        QvDevice qvDevice = new QvDevice();
        qvDevice.setPassword(TextUtils.isEmpty(resContent.getTdc()) ? "" : resContent.getTdc());
        qvDevice.setDataEncodeKey(resContent.getKey());
        String synctime = body.getContent().getSynctime();
        qvDevice.setPwdExpiredTime(TextUtils.isEmpty(synctime) ? "" : synctime);
        emitter.onNext(qvDevice);
        emitter.onComplete();
    }

    private static ObservableSource deviceSecretForModifyPwdSource(QvDevice device, final GetDeviceSecretResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceSecretForModifyPwd(resp, device, emitter));
    }

    private static ObservableSource<DeviceSecureAbilityInfoResp> requestDeviceSecureAbilityInfo(final QvDevice device, final int index, final DeviceApi api) throws Exception {
        return api.getDeviceSecureAbilityInfo(DeviceRequestHelp.getDeviceSecureAbilityInfo(device, index));
    }

    private static void emitDeviceSecureAbilityInfo(DeviceSecureAbilityInfoResp resp, String info, QvDevice device, ObservableEmitter emitter) throws Exception {
        try {
            // A missing body or any non-zero error does not fail the stream. The input string is
            // emitted unchanged, so the caller always gets a value, whether or not it was
            // encrypted.
            if (resp.getBody() == null || resp.getBody().getError() != 0) {
                emitter.onNext(info);
                emitter.onComplete();
            } else {
                String salt = resp.getBody().getContent().getSalt();
                String authUserName = device.getUsername();
                boolean isInputMode = device.isLanConnect() || device.isLocalMode();
                boolean isIotOrVdpDevice = device.isIotDevice() || device.isVdpDevice();
                // On a LAN or in local mode, IoT and VDP devices authenticate under a fixed user
                // name instead of the device's own user name. This only changes the first part of
                // the key string.
                if (isInputMode && isIotOrVdpDevice) {
                    authUserName = "adminapp2";
                }
                String authPassword;
                String password = device.getPassword();
                String authAesKey = device.getDataEncodeKey();
                QvEncrypt.EncodeDevicePassword(device.getAuthCode());

                // The key string is "user:salt:secret", and which secret is used depends on the
                // device. Hs devices always use the plain password. LAN or local-mode devices use
                // the data encode key if they are IoT, and the password otherwise. Every other
                // case uses the data encode key. For example, user "admin", salt "s1" and key "k9"
                // give "admin:s1:k9".
                if (device.isHsDevice()){
                    authPassword = authUserName + ":" + salt + ":" + password;
                } else if (device.isLanConnect() || device.isLocalMode()) {
                    if (device.isIotDevice()) {
                        authPassword = authUserName + ":" + salt + ":" + authAesKey;
                    } else {
                        authPassword = authUserName + ":" + salt + ":" + password;
                    }
                } else {
                    authPassword = authUserName + ":" + salt + ":" + authAesKey;
                }
                // Exceptions from building the key or from encryption are caught below and reach
                // the subscriber through onError instead of escaping the emitter.
                String result = QvDeviceSDK.getInstance().sslAes256EncryptForAuthVSU(info, authPassword);
                emitter.onNext(result);
                emitter.onComplete();
            }
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource deviceSecureAbilityInfoSource(String info, QvDevice device, final DeviceSecureAbilityInfoResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceSecureAbilityInfo(resp, info, device, emitter));
    }

    private static ObservableSource<DeviceSecureAbilityInfoResp> requestDeviceSecureAbilityInfoEx(final QvDevice device, final int index, final DeviceApi api) throws Exception {
        return api.getDeviceSecureAbilityInfo(DeviceRequestHelp.getDeviceSecureAbilityInfo(device, index));
    }

    private static void emitDeviceSecureAbilityInfoEx(DeviceSecureAbilityInfoResp resp, QvDevice device, String info, ObservableEmitter emitter) throws Exception {
        // Unlike getDeviceSecureAbilityInfo, a device error fails the stream here with the raw
        // code. On success, building the result is delegated to handleDeviceSecureInfo.
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }

        String result = handleDeviceSecureInfo(device, info, resp);
        emitter.onNext(result);
        emitter.onComplete();
    }

    private static ObservableSource deviceSecureAbilityInfoExSource(QvDevice device, String info, DeviceSecureAbilityInfoResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceSecureAbilityInfoEx(resp, device, info, emitter));
    }

    private static ObservableSource<DeviceSmartAreaIntrusionInfoResp> requestDeviceSmartAreaIntrusion(final QvDevice device, final int channelIndex, final DeviceApi api) throws Exception {
        return api.getDeviceSmartAreaIntrusion(DeviceRequestHelp.getDeviceSmartAreaIntrusion(device, channelIndex));
    }

    private static void emitDeviceSmartAreaIntrusion(DeviceSmartAreaIntrusionInfoResp resp, ObservableEmitter emitter) throws Exception {
        try {
            // A null response or body fails with the fixed code -7. A device error code is first
            // mapped through convertCgiError, so subscribers only see the converted value.
            if (resp == null || resp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }
            if (resp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
                return;
            }
            // The whole response is emitted, not one channel, so the subscriber picks the channel.
            emitter.onNext(resp);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource deviceSmartAreaIntrusionSource(DeviceSmartAreaIntrusionInfoResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceSmartAreaIntrusion(resp, emitter));
    }

    private static ObservableSource<DeviceSmartAreaLineCrossingResp> requestDeviceSmartAreaLineCrossing(final QvDevice device, final int channelIndex, final DeviceApi api) throws Exception {
        return api.getDeviceSmartAreaLineCrossing(DeviceRequestHelp.getDeviceSmartAreaLineCrossing(device, channelIndex));
    }

    private static void emitDeviceSmartAreaLineCrossing(DeviceSmartAreaLineCrossingResp resp, ObservableEmitter emitter) throws Exception {
        try {
            if (resp == null || resp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }
            if (resp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
                return;
            }
            // Only the first channel of the response is used. An empty channel list throws here,
            // and the catch turns that into onError.
            emitter.onNext(resp.getBody().getContent().getChannel().get(0).getLineCrossing());
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource deviceSmartAreaLineCrossingSource(DeviceSmartAreaLineCrossingResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceSmartAreaLineCrossing(resp, emitter));
    }

    private static ObservableSource<DeviceSmartAreaRegionEntranceInfoResp> requestDeviceSmartAreaRegionEntrance(final QvDevice device, final int channelIndex, final DeviceApi api) throws Exception {
        return api.getDeviceSmartAreaRegionEntrance(DeviceRequestHelp.getDeviceSmartAreaRegionEntrance(device, channelIndex));
    }

    private static void emitDeviceSmartAreaRegionEntrance(DeviceSmartAreaRegionEntranceInfoResp resp, ObservableEmitter emitter) throws Exception {
        try {
            if (resp == null || resp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }
            if (resp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
                return;
            }
            emitter.onNext(resp.getBody().getContent().getChannel().get(0).getRegionentrance());
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource deviceSmartAreaRegionEntranceSource(DeviceSmartAreaRegionEntranceInfoResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceSmartAreaRegionEntrance(resp, emitter));
    }

    private static ObservableSource<DeviceSmartAreaRegionExitInfoResp> requestDeviceSmartAreaRegionExiting(final QvDevice device, final int channelIndex, final DeviceApi api) throws Exception {
        return api.getDeviceSmartAreaRegionExiting(DeviceRequestHelp.getDeviceSmartAreaRegionExiting(device, channelIndex));
    }

    private static void emitDeviceSmartAreaRegionExiting(DeviceSmartAreaRegionExitInfoResp resp, ObservableEmitter emitter) throws Exception {
        try {
            if (resp == null || resp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }
            if (resp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
                return;
            }
            emitter.onNext(resp.getBody().getContent().getChannel().get(0).getRegionExiting());
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource deviceSmartAreaRegionExitingSource(DeviceSmartAreaRegionExitInfoResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceSmartAreaRegionExiting(resp, emitter));
    }

    private static ObservableSource<DeviceSmartPlanInfoResp> requestDeviceSmartPlanInfo(final QvDevice device, final int channelIndex, final DeviceApi api) throws Exception {
        return api.getDeviceSmartPlanInfo(DeviceRequestHelp.getDeviceSmartPlanInfo(device, channelIndex));
    }

    private static void emitDeviceSmartPlanInfo(DeviceSmartPlanInfoResp resp, ObservableEmitter emitter) throws Exception {
        try {
            if (resp == null || resp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }
            if (resp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
                return;
            }
            emitter.onNext(resp);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource deviceSmartPlanInfoSource(DeviceSmartPlanInfoResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceSmartPlanInfo(resp, emitter));
    }

    private static ObservableSource<GetSystemInfoResp> requestDeviceSystemInfoCode(final QvDevice device, final DeviceApi api) throws Exception {
        return api.getDeviceSystemInfo(DeviceRequestHelp.getDeviceSystemInfo(device));
    }

    private void emitDeviceSystemInfoCode(GetSystemInfoResp resp, QvDevice device, ObservableEmitter emitter) throws Exception {
        GetSystemInfoResp.Body body = resp.getBody();
        // No body, or error -1, is treated as a request for the other CGI form. The device's cgi
        // type is switched to 2, and the result of getSystemInfoNewRetry is emitted in its place.
        // This also leaves the device's cgi type at 2 for later calls.
        if (body == null) {
            device.setCgiType(2);
            // blockingFirst holds the thread that is emitting until the retry yields its first
            // value. A retry that fails throws here instead of calling onError.
            int type = getSystemInfoNewRetry(device).blockingFirst();
            emitter.onNext(type);
            emitter.onComplete();
        } else {
            int error = body.getError();
            // Any other error code, 0 included, is emitted as the value and never as onError.
            // Subscribers must read the code themselves.
            if (error != -1) {
                emitter.onNext(error);
                emitter.onComplete();
            } else {
                device.setCgiType(2);
                int type = getSystemInfoNewRetry(device).blockingFirst();
                emitter.onNext(type);
                emitter.onComplete();
            }
        }
    }

    private ObservableSource deviceSystemInfoCodeSource(QvDevice device, GetSystemInfoResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceSystemInfoCode(resp, device, emitter));
    }

    private static ObservableSource<DeviceTimeTileResp> requestDeviceTimeTitle(final QvDevice device, final DeviceApi api) throws Exception {
        return api.getDeviceTimeTitle(DeviceRequestHelp.GetTimeTitle(device));
    }

    private static void emitDeviceTimeTitle(List<QvDeviceTimeTitleInfo> timeTitles, ObservableEmitter emitter) throws Exception {
        emitter.onNext(timeTitles);
        emitter.onComplete();
    }

    private static ObservableSource deviceTimeTitleSource(final DeviceTimeTileResp resp) throws Exception {
        List<QvDeviceTimeTitleInfo> timeTitles = new ArrayList<>();
        // A device error, a missing content or a missing data list all give an empty list instead
        // of an error. The subscriber always receives exactly one list.
        if (resp.getBody().getError() == 0) {
            DeviceTimeTileResp.Content content = resp.getBody().getContent();
            if (content != null) {
                DeviceTimeTileResp.DataList dataList = content.getDatasList();
                if (dataList != null) {
                    List<DeviceTimeTileResp.Data> datas = dataList.getDatas();
                    // Each entry becomes one QvDeviceTimeTitleInfo in the same order, copying
                    // position, stream type and the title and video sizes.
                    for (int i = 0; i < datas.size(); i++) {
                        DeviceTimeTileResp.Data data = datas.get(i);
                        QvDeviceTimeTitleInfo timeTitle = new QvDeviceTimeTitleInfo();
                        timeTitle.setLocationX(data.getLocationX());
                        timeTitle.setLocationY(data.getLocationY());
                        timeTitle.setStreamType(data.getStreamType());
                        timeTitle.setTitleHeight(data.getTitleHeight());
                        timeTitle.setTitleWidth(data.getTitleWidth());
                        timeTitle.setVideoHeight(data.getVideoHeight());
                        timeTitle.setVideoWidth(data.getVideoWidth());
                        timeTitles.add(timeTitle);
                    }
                }
            }
        }
        return Observable.create(emitter -> emitDeviceTimeTitle(timeTitles, emitter));
    }

    private static ObservableSource<DeviceUpgradeProcessResp> requestDeviceUpgradeProcess(final QvDevice device, final DeviceApi api) throws Exception {
        return api.getDeviceUpgradeProcess(DeviceRequestHelp.getDeviceUpgradeProcess(device));
    }

    private static void emitDeviceUpgradeProcess(DeviceUpgradeProcessResp resp, ObservableEmitter emitter) throws Exception {
        // The raw device error code is passed to onError without convertCgiError, which differs
        // from the upgrade-status handlers.
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        // Emits the upgrade progress value exactly as the device reports it.
        int process = resp.getBody().getContent().getProcess();
        emitter.onNext(process);
        emitter.onComplete();
    }

    private static ObservableSource deviceUpgradeProcessSource(final DeviceUpgradeProcessResp resp) throws Exception {
        return Observable.create(emitter -> {
            emitDeviceUpgradeProcess(resp, emitter);
        });
    }

    /**
     * This is the per-channel form of the progress query, and its handling matches the device-wide
     * one.
     */
    private static ObservableSource<DeviceUpgradeProcessResp> requestDeviceUpgradeProcessByChannel(final QvDevice device, final int index, final DeviceApi api) throws Exception {
        return api.getDeviceUpgradeProcess(DeviceRequestHelp.getDeviceUpgradeProcess(device, index));
    }

    private static void emitDeviceUpgradeProcessByChannel(DeviceUpgradeProcessResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        int process = resp.getBody().getContent().getProcess();
        emitter.onNext(process);
        emitter.onComplete();
    }

    private static ObservableSource deviceUpgradeProcessByChannelSource(final DeviceUpgradeProcessResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceUpgradeProcessByChannel(resp, emitter));
    }

    private static ObservableSource<DeviceUpgradeStatusResp> requestDeviceUpgradeStatus(final QvDevice device, final DeviceApi api) throws Exception {
        return api.getDeviceUpgradeStatus(DeviceRequestHelp.getDeviceUpgradeStatus(device));
    }

    private static void emitDeviceUpgradeStatus(DeviceUpgradeStatusResp resp, ObservableEmitter emitter) throws Exception {
        // The status handlers use the same null check and the same error conversion as the
        // smart-area handlers.
        if (resp == null || resp.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
            return;
        }
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            return;
        }
        DeviceUpgradeStatusResp.Content content = resp.getBody().getContent();
        // State, version and time are copied as received into a QvDeviceUpgradeStatusInfo.
        QvDeviceUpgradeStatusInfo upgradeStatusInfo = new QvDeviceUpgradeStatusInfo(content.getState(), content.getVersion(), content.getTime());
        emitter.onNext(upgradeStatusInfo);
        emitter.onComplete();
    }

    private static ObservableSource deviceUpgradeStatusSource(DeviceUpgradeStatusResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceUpgradeStatus(resp, emitter));
    }

    private static ObservableSource<DeviceUpgradeStatusResp> requestDeviceUpgradeStatusByChannel(final QvDevice device, final int index, final DeviceApi api) throws Exception {
        return api.getDeviceUpgradeStatus(DeviceRequestHelp.getDeviceUpgradeStatus(device, index));
    }

    /**
     * This is the same handling as the device-wide status handler above. Only the request differs,
     * because it carries a channel index.
     */
    private static void emitDeviceUpgradeStatusByChannel(DeviceUpgradeStatusResp resp, ObservableEmitter emitter) throws Exception {
        if (resp == null || resp.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
            return;
        }
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            return;
        }
        DeviceUpgradeStatusResp.Content content = resp.getBody().getContent();
        QvDeviceUpgradeStatusInfo upgradeStatusInfo = new QvDeviceUpgradeStatusInfo(content.getState(), content.getVersion(), content.getTime());
        emitter.onNext(upgradeStatusInfo);
        emitter.onComplete();
    }

    private static ObservableSource deviceUpgradeStatusByChannelSource(DeviceUpgradeStatusResp resp) throws Exception {
        return Observable.create(emitter -> emitDeviceUpgradeStatusByChannel(resp, emitter));
    }


    private static ObservableSource<ComRes> ipAddDeviceOnLineStateRequest(QvDevice device, DeviceApi api) throws Exception {
        return api.getIpAddDeviceOnLineState(DeviceRequestHelp.getIpAddDeviceOnLineState(device));
    }

    private static ObservableSource<DeviceUserAuthInfoResp> deviceUserAuthInfoRequest(QvDevice device, int channelId, DeviceApi api) throws Exception {
        return api.getDeviceUserAuthInfoInfo(DeviceRequestHelp.getDeviceUserAuthInfo(device, channelId));
    }

    private static ObservableSource<DeviceUserGroupInfoResp> deviceUserGroupInfoRequest(QvDevice device, int channelId, DeviceApi api) throws Exception {
        return api.getDeviceUserGroupInfo(DeviceRequestHelp.getDeviceUserGroupInfo(device, channelId));
    }

    private static ObservableSource<DeviceUserInfoResp> deviceUserInfoRequest(QvDevice device, int channelId, DeviceApi api) throws Exception {
        return api.getDeviceUserInfo(DeviceRequestHelp.getDeviceUserInfo(device, channelId));
    }

    /**
     * The response object itself is emitted on success. A null response or body maps to -7. A
     * non-zero device error goes through convertCgiError first. The catch routes any runtime
     * failure to the emitter, so the stream always ends in exactly one terminal event.
     */
    private static void handleDeviceUserAuthInfoResponse(DeviceUserAuthInfoResp resp, ObservableEmitter emitter) throws Exception {
        try {
            if (resp == null || resp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }

            int err = resp.getBody().getError();
            if (err != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(err));
                return;
            }

            emitter.onNext(resp);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    /**
     * Same contract as the auth-info handler: -7 for a null response or body, convertCgiError for
     * a device error, and the whole response on success.
     */
    private static void handleDeviceUserGroupInfoResponse(DeviceUserGroupInfoResp resp, ObservableEmitter emitter) throws Exception {
        try {
            if (resp == null || resp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }

            int err = resp.getBody().getError();
            if (err != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(err));
                return;
            }

            emitter.onNext(resp);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    /**
     * Same contract as the auth-info handler: -7 for a null response or body, convertCgiError for
     * a device error, and the whole response on success.
     */
    private static void handleDeviceUserInfoResponse(DeviceUserInfoResp resp, ObservableEmitter emitter) throws Exception {
        try {
            if (resp == null || resp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }

            int err = resp.getBody().getError();
            if (err != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(err));
                return;
            }

            emitter.onNext(resp);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource deviceUserAuthInfoSource(DeviceUserAuthInfoResp resp) throws Exception {
        // Observable.create defers the handler until subscription. Every subscriber re-runs it on
        // the same response object.
        return Observable.create(emitter -> handleDeviceUserAuthInfoResponse(resp, emitter));
    }

    private static ObservableSource deviceUserGroupInfoSource(DeviceUserGroupInfoResp resp) throws Exception {
        return Observable.create(emitter -> handleDeviceUserGroupInfoResponse(resp, emitter));
    }

    private static ObservableSource deviceUserInfoSource(DeviceUserInfoResp resp) throws Exception {
        return Observable.create(emitter -> handleDeviceUserInfoResponse(resp, emitter));
    }

    private static ObservableSource<GetFishEyeAlarmProgramResp> fishEyeVsuAlarmScheduleRequest(QvDevice device,
                                                                   int channelId,
                                                                   int alarmType,
                                                                   DeviceApi api) throws Exception {
        return api.getFishEyeAlarmProgramSchedule(DeviceRequestHelp.getVSUAlarmProgram(device, channelId, alarmType));
    }

    private ObservableSource fishEyeVsuAlarmScheduleSource(GetFishEyeAlarmProgramResp resp) throws Exception {
        return Observable.create(emitter -> handleFishEyeVsuAlarmSchedule(resp, emitter));
    }

    private void handleFishEyeVsuAlarmSchedule(GetFishEyeAlarmProgramResp resp, ObservableEmitter emitter) throws Exception {
        // If the body, the content or the first channel is missing, the method returns without
        // calling onNext, onComplete or onError. The same holds when no alarm type carries a
        // schedule. A subscriber then receives no terminal event.
        GetFishEyeAlarmProgramResp.Body body = resp.getBody();
        if (body == null) {
            return;
        }

        GetFishEyeAlarmProgramResp.Content content = body.getContent();
        if (content == null) {
            return;
        }


        // Only the first channel is read. An empty channel list throws IndexOutOfBoundsException,
        // which surfaces as onError through Observable.create.
        GetFishEyeAlarmProgramResp.Channel channelInfo = (GetFishEyeAlarmProgramResp.Channel) content.getChannel().get(0);
        if (channelInfo == null) {
            return;
        }

        // the first alarm type present in the channel supplies the schedule
        GetFishEyeAlarmProgramResp.Schedule schedule = null;
        if (channelInfo.getVideolost() != null) {//VideoLost
            schedule = channelInfo.getVideolost().getSchedule();
        } else if (channelInfo.getVideoshelter() != null) {//视频遮挡 VideoShelter
            schedule = channelInfo.getVideoshelter().getSchedule();
        } else if (channelInfo.getMotiondetection() != null) {//移动侦测 MotionDetection
            schedule = channelInfo.getMotiondetection().getSchedule();
        } else if (channelInfo.getAlarmin() != null) {//警报输入 AlarmIn
            schedule = channelInfo.getAlarmin().getSchedule();
        } else if (channelInfo.getAreaintrusion() != null) {//区域入侵 AreaIntrusion
            schedule = channelInfo.getAreaintrusion().getSchedule();
        } else if (channelInfo.getLinecrossing() != null) {//警戒线 LineCrossing
            schedule = channelInfo.getLinecrossing().getSchedule();
        } else if (channelInfo.getRegionentrance() != null) { // 进入区域 RegionEntrance
            schedule = channelInfo.getRegionentrance().getSchedule();
        } else if (channelInfo.getRegionexiting() != null) {//出去区域 RegionExiting
            schedule = channelInfo.getRegionexiting().getSchedule();
        }
        if (schedule != null) {
            emitter.onNext(fishEyeSccheduleInfo(schedule));
            emitter.onComplete();
        }
    }

    private static ObservableSource<GetFishEyeVideoLostOrShelterResp> fishEyeVideoLostOrShelterRequest(QvDevice device,
                                                                     int channelId,
                                                                     int alarmType,
                                                                     DeviceApi api) throws Exception {
        return api.getFishEyeVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.getVideoLostConfig(device, channelId, alarmType));
    }

    private static ObservableSource fishEyeVideoLostOrShelterSource(GetFishEyeVideoLostOrShelterResp resp) throws Exception {
        return Observable.create(emitter -> handleFishEyeVideoLostOrShelterResponse(resp, emitter));
    }

    private static void handleFishEyeVideoLostOrShelterResponse(GetFishEyeVideoLostOrShelterResp resp, ObservableEmitter emitter) throws Exception {
        // The error code is forwarded unconverted. An error-free response with a null channel list
        // emits null instead of a QvAlarmVideoLostInfo.
        if (resp.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError().intValue());
            return;
        }
        QvAlarmVideoLostInfo info = new QvAlarmVideoLostInfo();
        GetFishEyeVideoLostOrShelterResp.Content content = resp.getBody().getContent();
        if (content.getChannel() == null) {
            emitter.onNext(null);
            emitter.onComplete();
            return;
        }
        // Only channel 0 is inspected. A type absent from it leaves the matching field of info
        // unset.
        if (content.getChannel().get(0) != null && ((GetFishEyeVideoLostOrShelterResp.Channel) content.getChannel().get(0)).getVideolost() != null) {
            info.setVideolost(new QvAlarmVideoLostInfo.Videolost(((GetFishEyeVideoLostOrShelterResp.Channel) content.getChannel().get(0)).getVideolost().isEnabled()));
        }

        if (content.getChannel().get(0) != null && ((GetFishEyeVideoLostOrShelterResp.Channel) content.getChannel().get(0)).getVideoshelter() != null) {
            info.setVideoshelter(new QvAlarmVideoLostInfo.Videoshelter(((GetFishEyeVideoLostOrShelterResp.Channel) content.getChannel().get(0)).getVideoshelter().isEnabled(), ((GetFishEyeVideoLostOrShelterResp.Channel) content.getChannel().get(0)).getVideoshelter().getSensitivity()));
        }
        emitter.onNext(info);
        emitter.onComplete();
    }

    private static ObservableSource<GetHumanDetectionResp> humanDetectionRequest(QvDevice device, DeviceApi api) throws Exception {
        return api.getHumanDetection(DeviceRequestHelp.getHumanDetection(device));
    }

    private static void handleHumanDetectionResponse(GetHumanDetectionResp resp, ObservableEmitter emitter) throws Exception {
        // A null content or humandetection returns without any terminal event. On success the
        // emitted value is the boolean enabled flag, not the response.
        int err = resp.getBody().getError();
        if (err == 0){
            GetHumanDetectionResp.Content content = resp.getBody().getContent();
            if (content == null) return;
            GetHumanDetectionResp.Humandetection humandetection = content.getHumandetection();
            if (humandetection == null) return;
            emitter.onNext(humandetection.isEnabled());
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter,err);
        }
    }

    private static ObservableSource humanDetectionSource(GetHumanDetectionResp resp) throws Exception {
        return Observable.create(emitter -> handleHumanDetectionResponse(resp,emitter));
    }

    private static ObservableSource<GetHumantraceInfoResp> humanTraceInfoRequest(QvDevice device, DeviceApi api) throws Exception {
        return api.getHumanTraceInfo(DeviceRequestHelp.getHumanTraceInfo(device));
    }

    private static void handleHumanTraceInfoResponse(GetHumantraceInfoResp resp, ObservableEmitter emitter) throws Exception {
        // A missing body is reported as -1. Otherwise the device error is forwarded unconverted,
        // and success emits only the enabled flag.
        GetHumantraceInfoResp.Body body = resp.getBody();
        if (body != null){
            int err = body.getError();
            if (err == 0){
                emitter.onNext(body.getContent().isEnabled());
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter,err);
            }
        } else {
            EmitterUtils.onError(emitter,-1);
        }
    }

    private static ObservableSource humanTraceInfoSource(GetHumantraceInfoResp resp) throws Exception {
        return Observable.create(emitter -> handleHumanTraceInfoResponse(resp, emitter));
    }

    private static ObservableSource<GetIndicatorledLightResp> indicatorLedSwitchRequest(QvDevice device, DeviceApi api) throws Exception {
        return api.getIndicatorLedSwitch(DeviceRequestHelp.getIndicatorLedSwitch(device));
    }

    /**
     * Same contract as the user-info handlers: -7 for a null response or body, convertCgiError for
     * a device error, and the response itself on success.
     */
    private static void handleIndicatorLedSwitchResponse(GetIndicatorledLightResp resp, ObservableEmitter emitter) throws Exception {
        try {
            if (resp == null || resp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }

            int err = resp.getBody().getError();
            if (err != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(err));
                return;
            }

            emitter.onNext(resp);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource indicatorLedSwitchSource(GetIndicatorledLightResp resp) throws Exception {
        return Observable.create(emitter -> handleIndicatorLedSwitchResponse(resp, emitter));
    }

    private static ObservableSource<DeviceSoundLightConfigResp> iotSoundLightConfigRequest(QvDevice device,
                                                               int channel,
                                                               DeviceApi api) throws Exception {
        return api.getSoundLightInfo(DeviceRequestHelp.getSoundLightConfig(device, channel));
    }

    private static void handleIotSoundLightConfigResponse(DeviceSoundLightConfigResp resp, ObservableEmitter emitter) throws Exception {
        // Unlike the user-info handlers, there is no try/catch here. A null content throws, and
        // Observable.create turns that into onError.
        if (resp == null || resp.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
            return;
        }

        int err = resp.getBody().getError();
        if (err != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(err));
            return;
        }

        QvDeviceSoundLightControlInfo info = new QvDeviceSoundLightControlInfo();
        List<DeviceSoundLightConfigResp.ChannelInfo> channel = resp.getBody().getContent().getChannel();
        List<QvDeviceSoundLightControlInfo.ChannelInfo> list = new ArrayList<>();
        // With a null channel list, info is emitted without setChannelList being called. An empty
        // list yields an empty channel list. Otherwise the channel order and ids are kept
        // one-to-one.
        if (channel != null) {
            for (int i = 0; i < channel.size(); i++) {
                DeviceSoundLightConfigResp.ChannelInfo item = channel.get(i);
                DeviceSoundLightConfigResp.SoundAndLightOneKeyCtrlInfo oneKey = item.getSoundAndLightOneKeyCtrl();
                QvDeviceSoundLightControlInfo.ChannelInfo channelInfo = new QvDeviceSoundLightControlInfo.ChannelInfo(item.getId());
                if (oneKey != null) {
                    int ctrlState = oneKey.getCtrlState();
                    int ctrlPreview = oneKey.getCtrlPreview();
                    QvDeviceSoundLightControlInfo.SoundAndLightOneKeyCtrlInfo oneKeyCtrlInfo = new QvDeviceSoundLightControlInfo.SoundAndLightOneKeyCtrlInfo(ctrlState, ctrlPreview);
                    channelInfo.setSoundAndLightOneKeyCtrl(oneKeyCtrlInfo);
                }
                DeviceSoundLightConfigResp.WarningLightLinkState warning = item.getWarningLightLinkState();
                if (warning != null) {
                    int ctrlState = warning.getCtrlState();
                    DeviceSoundLightConfigResp.LightMode lightMode = warning.getLightMode();
                    // A LightMode is always attached when warning exists, even when lightMode is
                    // null. In that case its select and support modes stay at their defaults.
                    QvDeviceSoundLightControlInfo.LightMode mode = new QvDeviceSoundLightControlInfo.LightMode();
                    if (lightMode != null) {
                        mode.setSelectMode(lightMode.getSelectMode());
                        mode.setSupportMode(lightMode.getSupportMode());
                    }
                    QvDeviceSoundLightControlInfo.WarningLightLinkState linkState = new QvDeviceSoundLightControlInfo.WarningLightLinkState(ctrlState, mode);
                    channelInfo.setWarningLightLinkState(linkState);
                }
                DeviceSoundLightConfigResp.AlarmLinkageSiren alarm = item.getAlarmLinkageSiren();
                if (alarm != null) {
                    int ctrlState = alarm.getCtrlState();
                    QvDeviceSoundLightControlInfo.AlarmLinkageSiren linkageSiren = new QvDeviceSoundLightControlInfo.AlarmLinkageSiren(ctrlState);
                    channelInfo.setAlarmLinkageSiren(linkageSiren);
                }
                DeviceSoundLightConfigResp.Duration duration1 = item.getDuration();
                if (duration1 != null) {
                    QvDeviceSoundLightControlInfo.Duration duration = new QvDeviceSoundLightControlInfo.Duration(duration1.getSupport(), duration1.getCurrentTime());
                    channelInfo.setDuration(duration);
                }
                DeviceSoundLightConfigResp.TimeSlotConfig timeSlotConfig = item.getTimeSlotConfig();
                if (timeSlotConfig != null) {
                    // A config without a time-slot list leaves the channel's TimeSlotConfig unset
                    // rather than empty.
                    if (timeSlotConfig.getTimeSlot() != null) {
                        List<QvDeviceSoundLightControlInfo.TimeSlot> timeSlots = new ArrayList<>();
                        for (DeviceSoundLightConfigResp.TimeSlotItem it : timeSlotConfig.getTimeSlot()) {
                            QvDeviceSoundLightControlInfo.TimeSlot timeSlot = new QvDeviceSoundLightControlInfo.TimeSlot(
                                    it.getId(),
                                    it.getStartTime(),
                                    it.getEndTime(),
                                    it.getEnabled(),
                                    it.getDaysOfWeek()
                            );
                            timeSlots.add(timeSlot);
                        }
                        QvDeviceSoundLightControlInfo.TimeSlotConfig timeSlotConfig1 = new QvDeviceSoundLightControlInfo.TimeSlotConfig(timeSlots);
                        channelInfo.setTimeSlotConfig(timeSlotConfig1);
                    }
                }
                list.add(channelInfo);
            }
            info.setChannelList(list);
        }

        emitter.onNext(info);
        emitter.onComplete();
    }

    private static ObservableSource iotSoundLightConfigSource(DeviceSoundLightConfigResp resp) throws Exception {
        return Observable.create(emitter -> handleIotSoundLightConfigResponse(resp, emitter));
    }

    private static ObservableSource<DeviceFpsResp> fpsRequest(QvDevice device,int channelId, int streamType,DeviceApi api) throws Exception {
        return api.getFps(DeviceRequestHelp.getFps(device,channelId,streamType));
    }

    private static void handleFpsResponse(DeviceFpsResp resp,int channelId, int streamType, ObservableEmitter emitter) throws Exception {
        // The raw device error is passed on without convertCgiError, unlike the user-info, LED and
        // sound-light handlers. Content and channels are not null-checked. A NullPointerException
        // or index error thrown here ends the stream through onError, because Observable.create
        // routes exceptions thrown by its subscribe body.
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }

        QvDeviceFpsInfo info = new QvDeviceFpsInfo();
        List<QvDeviceFpsInfo.Channel> channels = new ArrayList<>();
        List<DeviceFpsResp.Channel> data = resp.getBody().getContent().getChannels();
        // -1 stands for "all" channels or stream types
        if (channelId == -1 && streamType == -1) {
            for (int i = 0; i < data.size(); i++) {
                for (int j = 0; j < data.get(i).getFps().length; j++) {
                    int ft = data.get(i).getFps()[j];
                    QvDeviceFpsInfo.Channel fps = new QvDeviceFpsInfo.Channel(i, j, ft);
                    channels.add(fps);
                }
            }
        } else if (channelId != -1 && streamType == -1) {
            for (int i = 0; i < data.get(channelId).getFps().length; i++) {
                int ft = data.get(0).getFps()[i];
                QvDeviceFpsInfo.Channel fps = new QvDeviceFpsInfo.Channel(channelId, i, ft);
                channels.add(fps);
            }
        } else if (channelId == -1) {
            for (int i = 0; i < data.size(); i++) {
                int ft = data.get(i).getFps()[0];
                QvDeviceFpsInfo.Channel fps = new QvDeviceFpsInfo.Channel(i, streamType, ft);
                channels.add(fps);
            }
        } else {
            int ft = data.get(0).getFps()[0];
            QvDeviceFpsInfo.Channel fps = new QvDeviceFpsInfo.Channel(channelId, streamType, ft);
            channels.add(fps);
        }
        info.setChannelList(channels);
        emitter.onNext(info);
        emitter.onComplete();
    }

    private static ObservableSource fpsSource(int channel, int streamType,DeviceFpsResp resp) throws Exception {
        // channel and streamType are captured here, so the handler sees the values the caller
        // asked for, not values taken from the response.
        return Observable.create(emitter -> handleFpsResponse(resp, channel, streamType, emitter));
    }

    private static ObservableSource<GetVideoConfigFpsRangeResp> fpsRangeInfoRequest(QvDevice device,String streamType,DeviceApi api) throws Exception {
        return api.getVideoConfigFpsRangeInfo(DeviceRequestHelp.getConfigFpsRangeConfig(device,streamType));
    }

    private static void handleFpsRangeInfoResponse(GetVideoConfigFpsRangeResp resp, String streamType,ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError().intValue());
            return;
        }
        GetVideoConfigFpsRangeResp.ChannelInfo channelInfo = resp.getBody().getContent().getChannel();
        // maxFps stays -1 when there is no channel, no data list, no entry whose resolution id
        // equals streamType, or when the match has no maxFps. Only the first matching entry is
        // used. A non-numeric maxFps makes parseInt throw NumberFormatException, which reaches the
        // subscriber as an error.
        int maxFps = -1;
        if (channelInfo != null) {
            GetVideoConfigFpsRangeResp.ExpFpslistInfo expFpsListInfo = channelInfo.getExpFpslist();
            if (expFpsListInfo.getDataInfoList() != null) {
                for (int index = 0; index < expFpsListInfo.getDataInfoList().size(); index++) {
                    GetVideoConfigFpsRangeResp.DataInfo dataInfo = (GetVideoConfigFpsRangeResp.DataInfo) expFpsListInfo.getDataInfoList().get(index);
                    if (Objects.equals(dataInfo.getResolutionId(), streamType)) {
                        if (dataInfo.getMaxFps() != null) {
                            maxFps = Integer.parseInt(dataInfo.getMaxFps());
                        }
                        break;
                    }
                }
            }
        }
        FpsRangeInfo info = new FpsRangeInfo(maxFps);
        emitter.onNext(info);
        emitter.onComplete();
    }

    private static ObservableSource fpsRangeInfoSource(String streamType, GetVideoConfigFpsRangeResp resp) throws Exception {
        // streamType is matched against each entry's resolution id when the handler runs.
        return Observable.create(emitter -> handleFpsRangeInfoResponse(resp,streamType,emitter));
    }


    /**
     * Never signals an error for a device-side failure. A missing response or body emits -1,
     * errors -3 and -4 emit -10007, and every other error value, nonzero included, emits 0.
     */
    private static void emitIpAddDeviceOnLineState(ComRes res, ObservableEmitter<Integer> emitter) throws Exception {
        try {
            int code = -1;
            if (res != null && res.getBody() != null) {
                int error = res.getBody().getError();
                if (error == -3 || error == -4) {
                    code = -10007;
                } else {
                    code = 0;
                }
            }
            emitter.onNext(code);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource<Integer> ipAddDeviceOnLineStateSource(ComRes res) throws Exception {
        // Observable.create runs the lambda again on every subscription, so each subscriber gets
        // its own onNext and onComplete from the same response.
        return Observable.create(emitter -> emitIpAddDeviceOnLineState(res, emitter));
    }

    private static ObservableSource<GetIpDeviceHeaderResp> requestIpDeviceHeader(QvDevice device, DeviceApi deviceApi) throws Exception {
        return deviceApi.getIpDeviceHeader(DeviceRequestHelp.getIpDeviceHeader(device));
    }

    /**
     * A missing response or body gives error -7. A nonzero device error is converted with
     * convertCgiError before it is passed on.
     */
    private static void emitIpDeviceHeader(GetIpDeviceHeaderResp resp, ObservableEmitter<GetIpDeviceHeaderResp> emitter) throws Exception {
        try {
            if (resp == null || resp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }
            if (resp.getBody().getError() == 0) {
                emitter.onNext(resp);
                emitter.onComplete();
            } else {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            }
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource<GetIpDeviceHeaderResp> ipDeviceHeaderSource(GetIpDeviceHeaderResp resp) throws Exception {
        return Observable.create(emitter -> emitIpDeviceHeader(resp, emitter));
    }

    private static ObservableSource<GetIpcNewAlarmOutResp> requestIpcNewAlarmOutConfig(QvDevice device, int channelId, DeviceApi api) throws Exception {
        return api.getIpcNewAlarmOutConfig(DeviceRequestHelp.getIpcNewAlarmOutConfig(device, channelId));
    }

    /**
     * Missing response, body, content or channel list still succeeds: it emits an info holding
     * only channelName, and channelList is not set.
     */
    private static void emitIpcNewAlarmOutConfig(String name, GetIpcNewAlarmOutResp resp, ObservableEmitter<NewAlarmOutInfo> emitter) throws Exception {
        try {
            NewAlarmOutInfo ipcNewAlarmOutInfo = new NewAlarmOutInfo();
            ipcNewAlarmOutInfo.channelName = name;
            if (resp != null && resp.body != null && resp.body.content != null && resp.body.content.channelList != null) {
                ipcNewAlarmOutInfo.channelList = new ArrayList<>();
                for (int i = 0; i < resp.body.content.channelList.size(); i++) {
                    NewAlarmOutInfo.Channel channel = new NewAlarmOutInfo.Channel();
                    GetIpcNewAlarmOutResp.Channel temp = resp.body.content.channelList.get(i);
                    channel.id = temp.id;
                    channel.index = temp.index;
                    channel.port = temp.port;
                    // Channels read through the IPC request are marked false. Channels from
                    // emitNewAlarmOutConfig are marked true.
                    channel.isXVRControlIPC = false;
                    channel.alarmout = new NewAlarmOutInfo.Alarmout();
                    // A channel without an alarmout throws NullPointerException here, which the
                    // catch turns into onError.
                    channel.alarmout.name = temp.alarmout.name;
                    channel.alarmout.status = temp.alarmout.status;
                    channel.alarmout.delay = new NewAlarmOutInfo.Delay();
                    // Here the range comes from the flat delaySupport field and the value from the
                    // delay field. The XVR response nests both under alarmout.delay.
                    channel.alarmout.delay.range = temp.alarmout.delaySupport;
                    channel.alarmout.delay.value = temp.alarmout.delay;
                    ipcNewAlarmOutInfo.channelList.add(channel);
                }
            }
            emitter.onNext(ipcNewAlarmOutInfo);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource<NewAlarmOutInfo> ipcNewAlarmOutConfigSource(String name, GetIpcNewAlarmOutResp resp) throws Exception {
        // The name is captured here and copied into the result even when the response holds no
        // channels.
        return Observable.create(emitter -> emitIpcNewAlarmOutConfig(name, resp, emitter));
    }

    private static ObservableSource<DeviceIsSupportAlarmVoiceResp> requestIsSupportAlarmVoiceInfo(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getIsSupportAlarmVoiceInfo(DeviceRequestHelp.getIsSupportAlarmVoiceInfo(device, channel));
    }

    /**
     * Same error mapping as the other ability getters: a missing response or body gives -7, and a
     * nonzero error goes through convertCgiError.
     */
    private static void emitIsSupportAlarmVoiceInfo(DeviceIsSupportAlarmVoiceResp resp, ObservableEmitter<DeviceIsSupportAlarmVoiceResp.Ability> emitter) throws Exception {
        if (resp == null || resp.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
            return;
        }
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            return;
        }
        DeviceIsSupportAlarmVoiceResp.Ability ability = new DeviceIsSupportAlarmVoiceResp.Ability();
        // With null content nothing is emitted and the stream never terminates.
        if (resp.getBody().getContent() != null) {
            // A null channel throws here; Observable.create turns it into onError because this
            // method has no try/catch.
            ability = resp.getBody().getContent().getChannel().getAbility();
            emitter.onNext(ability);
            emitter.onComplete();
        }
    }

    private static ObservableSource<DeviceIsSupportAlarmVoiceResp.Ability> isSupportAlarmVoiceInfoSource(DeviceIsSupportAlarmVoiceResp resp) throws Exception {
        return Observable.create(emitter -> emitIsSupportAlarmVoiceInfo(resp, emitter));
    }

    private static ObservableSource<DeviceIsSupportFillLightModeResp> requestIsSupportFillLightModeInfo(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getIsSupportFillLightModeInfo(DeviceRequestHelp.getIsSupportFillLightModeInfo(device, channel));
    }

    private static void emitIsSupportFillLightModeInfo(DeviceIsSupportFillLightModeResp resp, ObservableEmitter<DeviceIsSupportFillLightModeResp.Body.Content.Channel> emitter) throws Exception {
        if (resp == null || resp.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
            return;
        }
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            return;
        }
        if (resp.getBody().getContent() != null) {
            DeviceIsSupportFillLightModeResp.Body.Content.Channel ability;
            // Only the first channel is taken. An empty list throws IndexOutOfBoundsException,
            // which reaches the subscriber as onError.
            ability = (DeviceIsSupportFillLightModeResp.Body.Content.Channel) resp.getBody().getContent().getChannel().get(0);
            emitter.onNext(ability);
            emitter.onComplete();
        }
    }

    private static ObservableSource<DeviceIsSupportFillLightModeResp.Body.Content.Channel> isSupportFillLightModeInfoSource(DeviceIsSupportFillLightModeResp resp) throws Exception {
        return Observable.create(emitter -> emitIsSupportFillLightModeInfo(resp, emitter));
    }

    private static ObservableSource<GetIsSupportSmartLightResp> requestIsSupportSmartLight(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getIsSupportSmartLight(DeviceRequestHelp.getIsSupportSmartLight(device, channel));
    }

    /**
     * Emits the raw response unchanged once the body reports error 0, so callers read the
     * abilities from it themselves.
     */
    private static void emitIsSupportSmartLight(GetIsSupportSmartLightResp resp, ObservableEmitter<GetIsSupportSmartLightResp> emitter) throws Exception {
        if (resp == null || resp.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
            return;
        }
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            return;
        }
        emitter.onNext(resp);
        emitter.onComplete();
    }

    private static ObservableSource<GetIsSupportSmartLightResp> isSupportSmartLightSource(GetIsSupportSmartLightResp resp) throws Exception {
        return Observable.create(emitter -> emitIsSupportSmartLight(resp, emitter));
    }

    private static ObservableSource<GetMotionDetectionResp> requestMotionDetectionState(QvDevice device, DeviceApi api) throws Exception {
        return api.getMotionDetectionState(DeviceRequestHelp.getMotionDetection(device));
    }

    /**
     * Has no null checks on the response, body, content or channel. Any exception thrown here
     * reaches the subscriber as onError through Observable.create.
     */
    private static void emitMotionDetectionState(GetMotionDetectionResp resp, ObservableEmitter<QvDeviceMotionDetectionInfo> emitter) throws Exception {
        if (resp.getBody().getError() != 0) {
            // Passes the raw CGI error code, without convertCgiError, so subscribers see different
            // codes here than from the other getters.
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        GetMotionDetectionResp.Channel motionDetectionInfo = resp.getBody().getContent().getChannel();
        QvDeviceMotionDetectionInfo deviceMotionDetectionInfo = new QvDeviceMotionDetectionInfo();
        // Enabled only when the string is exactly "true", case-sensitive. A null value throws and
        // becomes onError.
        deviceMotionDetectionInfo.setEnabled(motionDetectionInfo.getMotionDetection().getEnabled().equals("true"));
        deviceMotionDetectionInfo.setId(motionDetectionInfo.getId());
        deviceMotionDetectionInfo.setSensitivity(motionDetectionInfo.getMotionDetection().getSensitivity());
        deviceMotionDetectionInfo.setRange(motionDetectionInfo.getMotionDetection().getRange());
        emitter.onNext(deviceMotionDetectionInfo);
        emitter.onComplete();
    }

    private static ObservableSource<QvDeviceMotionDetectionInfo> motionDetectionStateSource(GetMotionDetectionResp resp) throws Exception {
        return Observable.create(emitter -> emitMotionDetectionState(resp, emitter));
    }

    /**
     * No mapping source follows this request, so callers get the raw ComRes and must check its
     * error themselves.
     */
    private static ObservableSource<ComRes> requestSetMotionDetectionState(QvDevice device, int channelId, boolean isEnable, DeviceApi api) throws Exception {
        return api.setMotionDetectionState(DeviceRequestHelp.setMotionDetection(device, channelId, isEnable));
    }

    private static ObservableSource<GetMoveDetectionInfoResp> requestMoveDetectionInfo(QvDevice device, DeviceApi api) throws Exception {
        return api.getMoveDetectionInfo(DeviceRequestHelp.getMoveDetectionInfo(device));
    }

    /**
     * Emits the value already computed in moveDetectionInfoSource, so every subscriber sees the
     * same result.
     */
    private static void emitMoveDetectionInfo(boolean result, ObservableEmitter<Boolean> emitter) throws Exception {
        emitter.onNext(result);
        emitter.onComplete();
    }

    /**
     * The result is computed here, when the source is built, not at subscription. A null body
     * throws straight to the caller. A nonzero error code gives false rather than an error.
     */
    private static ObservableSource<Boolean> moveDetectionInfoSource(GetMoveDetectionInfoResp moveDetectionInfoResp) throws Exception {
        boolean result = false;
        GetMoveDetectionInfoResp.Body body = moveDetectionInfoResp.getBody();
        if (body.getError() == 0) {
            result = body.getContent().isEnabled();
        }
        boolean finalResult = result;
        return Observable.create(emitter -> emitMoveDetectionInfo(finalResult, emitter));
    }

    private static ObservableSource<DeviceNetworkNtpResp> requestNetWorkNtpInfo(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getNetWorkNtpInfo(DeviceRequestHelp.getNetWorkNtpInfo(device, channel));
    }

    private void emitNetWorkNtpInfo(DeviceNetworkNtpResp resp, QvDevice device, ObservableEmitter<DeviceNetworkNtpResp.Ntp> emitter) throws Exception {
        dealGetNetWorkNtpInfoResp(emitter, resp, device);
    }

    /**
     * Instance method because dealGetNetWorkNtpInfoResp is called without a class qualifier. The
     * device is passed on to that handler.
     */
    private ObservableSource<DeviceNetworkNtpResp.Ntp> netWorkNtpInfoSource(QvDevice device, DeviceNetworkNtpResp resp) throws Exception {
        return Observable.create(emitter -> emitNetWorkNtpInfo(resp, device, emitter));
    }

    private static ObservableSource<GetNewAlarmOutResp> requestNewAlarmOutConfig(QvDevice device, int channelId, DeviceApi api) throws Exception {
        return api.getNewAlarmOutConfig(DeviceRequestHelp.getNewAlarmOutConfig(device, channelId));
    }

    /**
     * Missing response, body or content still emits an empty info with neither list set. Each list
     * is set only when its source field is non-null.
     */
    private static void emitNewAlarmOutConfig(GetNewAlarmOutResp resp, ObservableEmitter<NewAlarmOutInfo> emitter) throws Exception {
        try {
            NewAlarmOutInfo newAlarmOutInfo = new NewAlarmOutInfo();
            if (resp != null && resp.body != null && resp.body.content != null) {
                if (resp.body.content.localAlarmout != null) {
                    newAlarmOutInfo.localChannelList = new ArrayList<>();
                    for (int i = 0; i < resp.body.content.localAlarmout.size(); i++) {
                        NewAlarmOutInfo.LocalChannel channel = new NewAlarmOutInfo.LocalChannel();
                        GetNewAlarmOutResp.LocalAlarmOut temp = resp.body.content.localAlarmout.get(i);
                        channel.id = temp.id;
                        channel.type = temp.type;
                        channel.name = temp.name;
                        channel.status = temp.status;
                        channel.delay = new NewAlarmOutInfo.Delay();
                        // A local alarm out without a delay object throws here and ends the stream
                        // with onError.
                        channel.delay.range = temp.delay.delaySupport;
                        channel.delay.value = temp.delay.value;
                        newAlarmOutInfo.localChannelList.add(channel);
                    }
                }
                // The response carries a single channel object, so channelList always holds
                // exactly one entry when present.
                if (resp.body.content.channel != null) {
                    newAlarmOutInfo.channelList = new ArrayList<>();
                    GetNewAlarmOutResp.Channel temp = resp.body.content.channel;
                    NewAlarmOutInfo.Channel channel = new NewAlarmOutInfo.Channel();
                    channel.id = temp.id;
                    channel.index = temp.index;
                    channel.port = temp.port;
                    channel.isXVRControlIPC = true;
                    channel.alarmout = new NewAlarmOutInfo.Alarmout();
                    channel.alarmout.name = temp.alarmout.name;
                    channel.alarmout.status = temp.alarmout.status;
                    channel.alarmout.delay = new NewAlarmOutInfo.Delay();
                    channel.alarmout.delay.range = temp.alarmout.delay.range;
                    channel.alarmout.delay.value = temp.alarmout.delay.value;
                    newAlarmOutInfo.channelList.add(channel);
                }
            }
            emitter.onNext(newAlarmOutInfo);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource<NewAlarmOutInfo> newAlarmOutConfigSource(GetNewAlarmOutResp resp) throws Exception {
        return Observable.create(emitter -> emitNewAlarmOutConfig(resp, emitter));
    }

    private static ObservableSource<SystemNewAbilityInfoResp> requestNewSystemAbilityInfo(QvDevice device, DeviceApi api) throws Exception {
        return api.getNewSystemAbilityInfo(DeviceRequestHelp.getSystemAudioAbility(device));
    }

    /**
     * Takes a raw ObservableEmitter, so the emitted type is not checked at compile time.
     */
    private void emitNewSystemAbilityInfo(SystemNewAbilityInfoResp resp, QvDevice device, ObservableEmitter emitter) throws Exception {
        dealGetNewSystemAbilityInfoResp(emitter, resp, device);
    }

    /**
     * Returns a raw ObservableSource, so callers must cast to whatever
     * dealGetNewSystemAbilityInfoResp emits.
     */
    private ObservableSource newSystemAbilityInfoSource(QvDevice device, SystemNewAbilityInfoResp resp) throws Exception {
        return Observable.create(emitter -> emitNewSystemAbilityInfo(resp, device, emitter));
    }

    /**
     * Same endpoint as requestNewSystemAbilityInfo, scoped to one channel. Both responses go
     * through dealGetNewSystemAbilityInfoResp.
     */
    private static ObservableSource<SystemNewAbilityInfoResp> requestNewSystemAbilityInfoByChannel(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getNewSystemAbilityInfo(DeviceRequestHelp.getSystemAudioAbility(device, channel));
    }

    private void emitNewSystemAbilityInfoByChannel(SystemNewAbilityInfoResp resp, QvDevice device, ObservableEmitter emitter) throws Exception {
        dealGetNewSystemAbilityInfoResp(emitter, resp, device);
    }

    private ObservableSource newSystemAbilityInfoByChannelSource(QvDevice device, SystemNewAbilityInfoResp resp) throws Exception {
        return Observable.create(emitter -> emitNewSystemAbilityInfoByChannel(resp, device, emitter));
    }

    private static ObservableSource<DeviceIsSupportFillLightModeResp> requestNvrIsSupportFillLightModeInfo(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getIsSupportFillLightModeInfo(DeviceRequestHelp.getNvrIsSupportFillLightModeInfo(device, channel));
    }

    /**
     * Same endpoint as requestIsSupportFillLightModeInfo but with the NVR request body. The whole
     * content is emitted, not just its first channel.
     */
    private static void emitNvrIsSupportFillLightModeInfo(DeviceIsSupportFillLightModeResp resp, ObservableEmitter<DeviceIsSupportFillLightModeResp.Body.Content> emitter) throws Exception {
        if (resp == null || resp.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
            return;
        }
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
            return;
        }
        // With null content nothing is emitted and the stream never completes.
        if (resp.getBody().getContent() != null) {
            DeviceIsSupportFillLightModeResp.Body.Content ability;
            ability = resp.getBody().getContent();
            emitter.onNext(ability);
            emitter.onComplete();
        }
    }

    private static ObservableSource<DeviceIsSupportFillLightModeResp.Body.Content> nvrIsSupportFillLightModeInfoSource(DeviceIsSupportFillLightModeResp resp) throws Exception {
        return Observable.create(emitter -> emitNvrIsSupportFillLightModeInfo(resp, emitter));
    }

    private static ObservableSource<GetPTZPresetResp> requestPTZPreset(QvDevice device, DeviceApi api) throws Exception {
        return api.getPTZPreset(DeviceRequestHelp.getPTZPreset(device));
    }

    /**
     * Null content or a null preset list still succeeds with an empty list. Only a nonzero error
     * fails, and it passes the raw code without conversion.
     */
    private static void emitPTZPreset(GetPTZPresetResp resp, ObservableEmitter<List<GetPTZPresetResp.Preset>> emitter) throws Exception {
        // A null response or body throws here. Observable.create turns that into onError.
        int error = resp.getBody().getError();
        List<GetPTZPresetResp.Preset> presetAll = new ArrayList<>();
        if (error == 0) {
            GetPTZPresetResp.Content content = resp.getBody().getContent();
            if (content != null) {
                GetPTZPresetResp.Presetlist presetList = content.getPresetList();
                if (presetList != null) {
                    presetAll.addAll(presetList.getPresetsList());
                }
            }
            emitter.onNext(presetAll);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, error);
        }
    }

    private static ObservableSource<List<GetPTZPresetResp.Preset>> ptzPresetSource(GetPTZPresetResp resp) throws Exception {
        return Observable.create(emitter -> emitPTZPreset(resp, emitter));
    }

    private static ObservableSource<GetPTZPresetResp> requestPTZPresetByChannel(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.getPTZPreset(DeviceRequestHelp.getPTZPreset(device, channel));
    }

    /**
     * Same handling as emitPTZPreset. The channel only affects the request, not how the response
     * is read.
     */
    private static void emitPTZPresetByChannel(GetPTZPresetResp resp, ObservableEmitter<List<GetPTZPresetResp.Preset>> emitter) throws Exception {
        int error = resp.getBody().getError();
        List<GetPTZPresetResp.Preset> presetAll = new ArrayList<>();
        if (error == 0) {
            GetPTZPresetResp.Content content = resp.getBody().getContent();
            if (content != null) {
                GetPTZPresetResp.Presetlist presetList = content.getPresetList();
                if (presetList != null) {
                    presetAll.addAll(presetList.getPresetsList());
                }
            }
            emitter.onNext(presetAll);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, error);
        }
    }

    private static ObservableSource<List<GetPTZPresetResp.Preset>> ptzPresetByChannelSource(GetPTZPresetResp resp) throws Exception {
        return Observable.create(emitter -> emitPTZPresetByChannel(resp, emitter));
    }

    /**
     * Builds the same request as requestPTZPreset, so both return the same data.
     */
    private static ObservableSource<GetPTZPresetResp> requestPTZPresetAllInfo(QvDevice device, DeviceApi api) throws Exception {
        return api.getPTZPreset(DeviceRequestHelp.getPTZPreset(device));
    }


    /**
     * 解析预置点信息
     */
    private static void emitPTZPresetAllInfo(GetPTZPresetResp getPTZPresetResp, ObservableEmitter emitter)
            throws Exception {
        // An error of 0 succeeds even with no content or no preset list, and emits an empty list.
        // In that case the guard position and the edit-name flag are never set.
        int error = getPTZPresetResp.getBody().getError();
        List<QvPTZPresetInfo> presetList = new ArrayList<>();
        if (error == 0) {
            GetPTZPresetAllInfo getPTZPresetAllInfo = new GetPTZPresetAllInfo();
            GetPTZPresetResp.Content content = getPTZPresetResp.getBody().getContent();
            if (content != null) {
                GetPTZPresetResp.Presetlist list = content.getPresetList();
                if (list != null) {
                    // A present preset list is assumed to hold a non-null presets collection.
                    List<GetPTZPresetResp.Preset> presets = list.getPresetsList();
                    for (int i = 0; i < presets.size(); i++) {
                        QvPTZPresetInfo presetInfo = new QvPTZPresetInfo();
                        presetInfo.setId(presets.get(i).getPresetId());
                        presetInfo.setName(presets.get(i).getPresetName());
                        presetList.add(presetInfo);
                    }
                }
                getPTZPresetAllInfo.setGuardpositionid(content.getGuardpositionid());
                getPTZPresetAllInfo.setSupporteditpresetname(content.getSupporteditpresetname());
            }
            getPTZPresetAllInfo.setPresetList(presetList);
            emitter.onNext(getPTZPresetAllInfo);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, error);
        }
    }

    private static ObservableSource ptzPresetAllInfoSource(GetPTZPresetResp getPTZPresetResp) throws Exception {
        // Parsing is deferred to subscription, so exceptions thrown while parsing surface as
        // onError.
        return Observable.create(emitter -> emitPTZPresetAllInfo(getPTZPresetResp, emitter));
    }

    private static ObservableSource<GetPTZPresetResp> requestPTZPresetAllInfoByChannel(QvDevice device, int channelId, DeviceApi api)
            throws Exception {
        return api.getPTZPreset(DeviceRequestHelp.getPTZPreset(device, channelId));
    }

    /**
     * 解析预置点信息
     */
    private static void emitPTZPresetAllInfoByChannel(GetPTZPresetResp getPTZPresetResp, ObservableEmitter emitter)
            throws Exception {
        int error = getPTZPresetResp.getBody().getError();
        List<QvPTZPresetInfo> presetList = new ArrayList<>();
        if (error == 0) {
            GetPTZPresetAllInfo getPTZPresetAllInfo = new GetPTZPresetAllInfo();
            GetPTZPresetResp.Content content = getPTZPresetResp.getBody().getContent();
            if (content != null) {
                GetPTZPresetResp.Presetlist list = content.getPresetList();
                if (list != null) {
                    List<GetPTZPresetResp.Preset> presets = list.getPresetsList();
                    for (int i = 0; i < presets.size(); i++) {
                        QvPTZPresetInfo presetInfo = new QvPTZPresetInfo();
                        presetInfo.setId(presets.get(i).getPresetId());
                        presetInfo.setName(presets.get(i).getPresetName());
                        presetList.add(presetInfo);
                    }
                }
                getPTZPresetAllInfo.setGuardpositionid(content.getGuardpositionid());
                getPTZPresetAllInfo.setSupporteditpresetname(content.getSupporteditpresetname());
            }
            getPTZPresetAllInfo.setPresetList(presetList);
            emitter.onNext(getPTZPresetAllInfo);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, error);
        }
    }

    private static ObservableSource ptzPresetAllInfoByChannelSource(GetPTZPresetResp getPTZPresetResp) throws Exception {
        return Observable.create(emitter -> emitPTZPresetAllInfoByChannel(getPTZPresetResp, emitter));
    }

    private static ObservableSource<PanTiltControlStateResp> requestPTZState(QvDevice device, DeviceApi api) throws Exception {
        return api.getPTZState(DeviceRequestHelp.getPTZ(device));
    }

    private static void emitPTZState(PanTiltControlStateResp panTiltControlStateResp, ObservableEmitter emitter)
            throws Exception {
        if (panTiltControlStateResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, panTiltControlStateResp.getBody().getError());
            return;
        }
        QvDevicePanTiltControlState state = new QvDevicePanTiltControlState();
        PanTiltControlStateResp.Position position = panTiltControlStateResp.getBody().getContent().getPosition();
        state.setPositionX(position.getPositionX().getValue());
        state.setPositionY(position.getPositionY().getValue());
        // 范围格式为 "min,max"
        String[] rangeX = position.getPositionX().getRange().split(",");
        state.setMinX(Integer.parseInt(rangeX[0]));
        state.setMaxX(Integer.parseInt(rangeX[1]));
        String[] rangeY = position.getPositionY().getRange().split(",");
        state.setMinY(Integer.parseInt(rangeY[0]));
        state.setMaxY(Integer.parseInt(rangeY[1]));
        // Step is optional, and when it is absent the state keeps its own default. Position and
        // content are not null-checked, so a missing one throws and ends as onError.
        if (position.getStep() != null) {
            state.setStep(position.getStep());
        }
        emitter.onNext(state);
        emitter.onComplete();
    }

    private static ObservableSource ptzStateSource(PanTiltControlStateResp panTiltControlStateResp)
            throws Exception {
        return Observable.create(emitter -> emitPTZState(panTiltControlStateResp, emitter));
    }

    private static ObservableSource<PanTiltControlStateResp> requestPTZStateByChannel(QvDevice device, int channelNo, DeviceApi api)
            throws Exception {
        return api.getPTZState(DeviceRequestHelp.getPTZ(device, channelNo));
    }

    /**
     * Same parsing as the no-channel variant. Keep both in step when the range format changes.
     */
    private static void emitPTZStateByChannel(PanTiltControlStateResp panTiltControlStateResp, ObservableEmitter emitter)
            throws Exception {
        if (panTiltControlStateResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, panTiltControlStateResp.getBody().getError());
            return;
        }
        QvDevicePanTiltControlState state = new QvDevicePanTiltControlState();
        PanTiltControlStateResp.Position position = panTiltControlStateResp.getBody().getContent().getPosition();
        state.setPositionX(position.getPositionX().getValue());
        state.setPositionY(position.getPositionY().getValue());
        // 范围格式为 "min,max"
        String[] rangeX = position.getPositionX().getRange().split(",");
        state.setMinX(Integer.parseInt(rangeX[0]));
        state.setMaxX(Integer.parseInt(rangeX[1]));
        String[] rangeY = position.getPositionY().getRange().split(",");
        state.setMinY(Integer.parseInt(rangeY[0]));
        state.setMaxY(Integer.parseInt(rangeY[1]));
        if (position.getStep() != null) {
            state.setStep(position.getStep());
        }
        emitter.onNext(state);
        emitter.onComplete();
    }

    private static ObservableSource ptzStateByChannelSource(PanTiltControlStateResp panTiltControlStateResp)
            throws Exception {
        return Observable.create(emitter -> emitPTZStateByChannel(panTiltControlStateResp, emitter));
    }

    private static ObservableSource<ComRes> requestPlayAlarmAudio(QvDevice device, int channelNo, DeviceApi api)
            throws Exception {
        return api.getPlayAlarmAudio(DeviceRequestHelp.getPlayAlarmAudio(device, channelNo));
    }

    private static void emitPlayAlarmAudio(ComRes comRes, ObservableEmitter emitter) throws Exception {
        try {
            // A null response or body is reported as -7. Here non-zero device errors pass through
            // convertCgiError, while the PTZ and flip handlers emit the raw code.
            if (null == comRes || null == comRes.getBody()) {
                EmitterUtils.onError(emitter, -7);
                return;
            }
            if (comRes.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(comRes.getBody().getError()));
                return;
            }
            emitter.onNext(comRes);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource playAlarmAudioSource(ComRes comRes) throws Exception {
        return Observable.create(emitter -> emitPlayAlarmAudio(comRes, emitter));
    }

    /**
     * 获取录像报警信息
     */
    private static void emitRecordAlarmMessage(DeviceApi api, QvDevice device, QvSearchParam param,
            ObservableEmitter emitter) throws Exception {
        try {
            // execute() blocks on the subscribing thread. A null body makes byteStream() throw,
            // and the catch below reports that as an error.
            ResponseBody qvResult = api.getRecordAlarmInfo(DeviceRequestHelp.getRecordAlarm(device, param)).execute().body();
            QvSearchMedia qvMedia = new QvSearchMedia();
            // streamType is rewritten on param1, which comes from newInstance, not on the caller's
            // param. An unspecified type of -1 is stored as 1 in the result's search param.
            QvSearchParam param1 = param.newInstance();
            if (param1.streamType == -1)
                param1.setStreamType(1);
            qvMedia.setFileList(new ArrayList<>());
            qvMedia.setSearchParam(param1);

            QvResult<Integer> result = QvDeviceXmlParsing.readRecordList(device, qvMedia, qvResult.byteStream());
            if (result.retSuccess()) {
                emitter.onNext(qvMedia);
                emitter.onComplete();
            }else if (result.getCode() == 101){
                EmitterUtils.onError(emitter, -10036);
            }else if (result.getCode() == -15){
                EmitterUtils.onError(emitter, -10030);
            }else
                EmitterUtils.onError(emitter, result.getCode());
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource recordAlarmMessageSource(QvDevice device, QvSearchParam param,
            DeviceApi api) throws Exception {
        return Observable.create(emitter -> emitRecordAlarmMessage(api, device, param, emitter));
    }

    // 1.获取session id
    private static ObservableSource<RecordSessionRes> requestRecordSession(QvDevice device, QvSearchParam param, DeviceApi api)
            throws Exception {
        // Step one of the record search: this opens the search session that later pages depend on.
        return api.getRecordSession(DeviceRequestHelp.getRecordSession(device, param));
    }

    /**
     * 获取录像消息
     */
    private void emitRecordMessage(RecordSessionRes recordSessionRes, QvDevice device, QvSearchParam param,
            ObservableEmitter emitter) throws Exception {
        // 判断获取session id是否成功
        if (recordSessionRes.getBody().getError() != 0) {
            // Device error -15 becomes -10030 without going through convertCgiError. The record
            // alarm path maps a parse code of -15 to the same value.
            if (recordSessionRes.getBody().getError()==-15){
                EmitterUtils.onError(emitter, -10030);
                return;
            }
            LogUtil.e(" shen====session id: " + recordSessionRes.getBody().getError());
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(recordSessionRes.getBody().getError()));
            return;
        }
        // Polling uses a fresh api from getDirectDeviceApi rather than the api that opened the
        // session.
        DeviceApi api = RetrofitUtil.getDirectDeviceApi(device, false);
        QvSearchMedia qvMedia = new QvSearchMedia();
        qvMedia.setFileList(new ArrayList<>(1));
        try {
            LogUtil.d("session id: " + recordSessionRes.getBody().getContent().getRecord().getId());
            // 2.根据 session id 轮询录像文件列表
            QvResult<Integer> ret;
            // A null response body ends polling without an error. Whatever pages were already
            // parsed are then sorted and emitted as a success.
            do {
                // The session id from step 1 is reused on every page, and the channel is sent as
                // chNo plus one, so chNo 0 goes out as 1. Each page is parsed into the same
                // qvMedia, so files build up across iterations.
                ResponseBody responseBody = api.getRecordMessage(DeviceRequestHelp.getRecordMessage(device, param.getChNo() + 1, recordSessionRes.getBody().getContent().getRecord().getId())).execute().body();
                if (null == responseBody) {
                    break;
                }
                ret = QvDeviceXmlParsing.readRecordList(device, qvMedia, responseBody.byteStream());
                // 解析录像文件列表时报错，直接返回
                if (!ret.retSuccess()) {
                    EmitterUtils.onError(emitter, ret.getCode());
                    return;
                }
                // 返回非 0 表示没有轮询完，返回 0 表示轮询结束
            } while (ret.getResult() != 0);
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
            return;
        }
        // 3.对录像文件列表进行排序
        long sortStartTime = System.currentTimeMillis();
        // All three lists are sorted before streamType picks one, so whichever list replaces the
        // file list is already ordered.
        sortQvMediaFile(qvMedia.getFileList());
        sortQvMediaFile(qvMedia.getMainStreamFileList());
        sortQvMediaFile(qvMedia.getSubStreamFileList());
        // The count is main plus sub, taken after sorting. If the reported count changes, the
        // total seen by callers changes with it.
        qvMedia.setCount(qvMedia.getMainStreamCount() + qvMedia.getSubStreamCount());
        LogUtil.d("sort time: " + (System.currentTimeMillis() - sortStartTime) + "ms");
        // 根据 param 中的 streamType 获取某一码流中录像文件列表
        if (param.getStreamType() == -1) {
            if (null != qvMedia.getMainStreamFileList()) {
                qvMedia.setFileList(qvMedia.getMainStreamFileList());
            }else if (null != qvMedia.getSubStreamFileList()) {
                qvMedia.setFileList(qvMedia.getSubStreamFileList());
            }
        }
        emitter.onNext(qvMedia);
        emitter.onComplete();
    }

    private ObservableSource recordMessageSource(QvDevice device, QvSearchParam param,
            RecordSessionRes recordSessionRes) throws Exception {
        return Observable.create(emitter -> emitRecordMessage(recordSessionRes, device, param, emitter));
    }

    private static ObservableSource<DeviceRecordDay> requestRecordSearch(QvDevice device, String searchType, int type,
            String sTime, String eTime, DeviceApi api) throws Exception {
        return api.getRecordSearch(DeviceRequestHelp.getRecordSearch(device, searchType,type,sTime,eTime));
    }

    private void emitRecordSearch(DeviceRecordDay body, ObservableEmitter emitter) throws Exception {
        dealGetDeviceRecordDay(emitter, body);
    }

    private ObservableSource recordSearchSource(DeviceRecordDay body) throws Exception {
        return Observable.create(emitter -> emitRecordSearch(body, emitter));
    }

    private static ObservableSource<ScreenFlipStateGetRes> requestScreenFlipState(QvDevice device, DeviceApi api) throws Exception {
        return api.getScreenFlipState(DeviceRequestHelp.getScreenFlipState(device));
    }

    private void emitScreenFlipState(ScreenFlipStateGetRes body, ObservableEmitter emitter) throws Exception {
        if (body.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, body.getBody().getError());
            return;
        }
        QvDeviceScreenFlipState state = new QvDeviceScreenFlipState();
        // Mirror and content are assumed present once the error is 0.
        state.setState(getScreenFlipState(body.getBody().getContent().getMirror().getValue()));
        if (body.getBody().getContent().getRotate() != null) {
            String s = body.getBody().getContent().getRotate().getValue();
            if (!TextUtils.isEmpty(s)) {
                // Only r90, r180 and r270 are recognized, and any other non-empty value gives
                // angle 0. An absent or empty rotate leaves the angle unset rather than 0.
                switch (s) {
                    case "r90":
                        state.setAngle(90);
                        break;
                    case "r180":
                        state.setAngle(180);
                        break;
                    case "r270":
                        state.setAngle(270);
                        break;
                    default:
                        state.setAngle(0);
                        break;
                }
            }
        }
        emitter.onNext(state);
        emitter.onComplete();
    }

    private ObservableSource screenFlipStateSource(ScreenFlipStateGetRes body) throws Exception {
        return Observable.create(emitter -> emitScreenFlipState(body, emitter));
    }

    private static ObservableSource<GetSearchSmartResp> requestSearchSmart(QvDevice device, GetSearchSmartContent content,
            DeviceApi api) throws Exception {
        return api.getSearchSmart(DeviceRequestHelp.getSearchSmart(device, content));
    }

    private static void emitSearchSmart(GetSearchSmartResp smartResp, ObservableEmitter emitter)
            throws Exception {
        try {
            // Same null and error handling as getPlayAlarmAudio. The raw response is emitted
            // untouched on success.
            if (null == smartResp || null == smartResp.getBody()) {
                EmitterUtils.onError(emitter, -7);
                return;
            }
            if (smartResp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(smartResp.getBody().getError()));
                return;
            }
            emitter.onNext(smartResp);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource searchSmartSource(GetSearchSmartResp smartResp) throws Exception {
        return Observable.create(emitter -> emitSearchSmart(smartResp, emitter));
    }

    private static ObservableSource<GetAlarmInputResp> requestShareNvrAlarmInputInfo(QvDevice device, int cmd, int type,
            boolean isWLAN, DeviceApi api) throws Exception {
        // The command name is fixed here, and cmd, type and isWLAN are forwarded as given.
        return api.getAlarmInputInfo(DeviceRequestHelp.getShareNvrAlarmInputInfo("get.alarm.alarmin", device, cmd, type, isWLAN));
    }

    private static void emitShareNvrAlarmInputInfo(GetAlarmInputResp getAlarmInputResp,
            ObservableEmitter emitter) throws Exception {
        if (getAlarmInputResp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, getAlarmInputResp.getBody().getError());
            return;
        }
        GetAlarmInputResp.Content content = getAlarmInputResp.getBody().getContent();
        // The channel list is read without a null check, so it must be present on success. A
        // channel with no alarmin entry keeps only its id.
        List<QvAlarmInputInfo> infoList = new ArrayList<>(content.getChannel().size());
        for (int i = 0; i < content.getChannel().size(); i++) {
            QvAlarmInputInfo alarmIn = new QvAlarmInputInfo();
            GetAlarmInputResp.Channel chennel = content.getChannel().get(i);
            alarmIn.setId(chennel.getId());
            if (chennel.getAlarmin() != null) {
                alarmIn.setAlarmin(new QvAlarmInputInfo.Alarmin(chennel.getAlarmin().getEnabled(), chennel.getAlarmin().getType(), chennel.getAlarmin().getName()));
            }
            infoList.add(alarmIn);
        }
        emitter.onNext(infoList);
        emitter.onComplete();
    }

    private static ObservableSource shareNvrAlarmInputInfoSource(GetAlarmInputResp getAlarmInputResp)
            throws Exception {
        return Observable.create(emitter -> emitShareNvrAlarmInputInfo(getAlarmInputResp, emitter));
    }

    private static ObservableSource<GetSmartLightInfoResp> requestSmartLightInfo(QvDevice device, int channel, DeviceApi api)
            throws Exception {
        return api.getSmartLightInfo(DeviceRequestHelp.getSmartLightInfo(device, channel));
    }

    private static void emitSmartLightInfo(GetSmartLightInfoResp resp, ObservableEmitter emitter)
            throws Exception {
        GetSmartLightInfoResp.Body body = resp.getBody();
        if (body.getError() != 0) {
            EmitterUtils.onError(emitter, body.getError());
            return;
        }
        GetSmartLightInfoResp.Content content = body.getContent();
        // The room count is only an initial capacity. The list gets one entry per element of the
        // content list, whatever the room count says.
        List<QvDeviceSmartLightInfo.LightInfo> list = new ArrayList<>(content.getRoom());
        List<GetSmartLightInfoResp.LightInfo> contentList = content.getList();
        for (GetSmartLightInfoResp.LightInfo info : contentList) {
            list.add(new QvDeviceSmartLightInfo.LightInfo(info.getName(), info.getState(), info.getNum()));
        }
        // Room and light counts are copied from the response and not checked against the list
        // size.
        emitter.onNext(new QvDeviceSmartLightInfo(content.getRoom(), content.getLightNum(), list));
        emitter.onComplete();
    }

    private static ObservableSource smartLightInfoSource(GetSmartLightInfoResp resp) throws Exception {
        return Observable.create(emitter -> emitSmartLightInfo(resp, emitter));
    }

    private static ObservableSource<DeviceSoundLightConfigResp> requestDeviceSoundLightConfig(QvDevice device, int channel, DeviceApi api)
            throws Exception {
        return api.getSoundLightInfo(DeviceRequestHelp.getSoundLightConfig(device, channel));
    }


    /**
     * A null reply or body fails with -7. A nonzero device error is passed through convertCgiError
     * before being emitted. Otherwise exactly one item is emitted and then completion.
     */
    private static void dealSoundLightConfig(DeviceSoundLightConfigResp resp, ObservableEmitter<QvDeviceSoundLightControlInfo> emitter) throws Exception {
        if (resp != null && resp.getBody() != null) {
            if (resp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
                return;
            }

            QvDeviceSoundLightControlInfo soundLightConfigInfo = new QvDeviceSoundLightControlInfo();
            // getContent() is not null-checked here, unlike the body. Any exception thrown inside
            // Observable.create is delivered to onError.
            List<DeviceSoundLightConfigResp.ChannelInfo> cgiChannelInfo  = resp.getBody().getContent().getChannel();
            List<QvDeviceSoundLightControlInfo.ChannelInfo> netChannelInfo = new ArrayList<>();
            // With no channel array, the emitted info carries no channel list at all, not an empty
            // one.
            if (cgiChannelInfo != null) {
                for (int i = 0; i <   cgiChannelInfo.size(); i++){
                    DeviceSoundLightConfigResp.ChannelInfo temp =   cgiChannelInfo.get(i);
                    // Each sub-block is copied only when the device sent it. Absent blocks stay
                    // unset on the channel, so readers must null-check every one.
                    QvDeviceSoundLightControlInfo.ChannelInfo channelInfo = new QvDeviceSoundLightControlInfo.ChannelInfo(temp.getId());

                    DeviceSoundLightConfigResp.SoundAndLightOneKeyCtrlInfo cgiOneKeyCtrlInfo = temp.getSoundAndLightOneKeyCtrl();
                    if(cgiOneKeyCtrlInfo != null){
                        channelInfo.setSoundAndLightOneKeyCtrl( new QvDeviceSoundLightControlInfo.SoundAndLightOneKeyCtrlInfo(cgiOneKeyCtrlInfo.getCtrlState(), cgiOneKeyCtrlInfo.getCtrlPreview()));
                    }

                    DeviceSoundLightConfigResp.WarningLightLinkState cgiWarningLightLinkState = temp.getWarningLightLinkState();
                    if(cgiWarningLightLinkState != null){
                        // The light mode object is built even without a LightMode block. In that
                        // case it keeps its defaults, and the link state still gets a non-null
                        // mode.
                        QvDeviceSoundLightControlInfo.LightMode lightMode = new QvDeviceSoundLightControlInfo.LightMode();
                        if (cgiWarningLightLinkState.getLightMode() != null) {
                            lightMode.setSelectMode(cgiWarningLightLinkState.getLightMode().getSelectMode());
                            lightMode.setSupportMode(cgiWarningLightLinkState.getLightMode().getSupportMode());
                        }
                        channelInfo.setWarningLightLinkState( new QvDeviceSoundLightControlInfo.WarningLightLinkState(cgiWarningLightLinkState.getCtrlState(), lightMode));
                    }

                    DeviceSoundLightConfigResp.AlarmLinkageSiren cgiAlarmLinkageSiren = temp.getAlarmLinkageSiren();
                    if(cgiAlarmLinkageSiren != null){
                        channelInfo.setAlarmLinkageSiren(new QvDeviceSoundLightControlInfo.AlarmLinkageSiren(cgiAlarmLinkageSiren.getCtrlState()));
                    }

                    DeviceSoundLightConfigResp.Duration cgiDuration = temp.getDuration();
                    if(cgiDuration != null){
                        channelInfo.setDuration( new QvDeviceSoundLightControlInfo.Duration(cgiDuration.getSupport(), cgiDuration.getCurrentTime()));
                    }

                    DeviceSoundLightConfigResp.TimeSlotConfig cgiTimeSlotConfig = temp.getTimeSlotConfig();
                    if(cgiTimeSlotConfig!= null){
                        // A time slot config without a slot array is dropped entirely. An empty
                        // array yields a config with an empty list.
                        if(cgiTimeSlotConfig.getTimeSlot()!= null) {
                            List<QvDeviceSoundLightControlInfo.TimeSlot> timeSlotList = new ArrayList<>();
                            for (DeviceSoundLightConfigResp.TimeSlotItem item : cgiTimeSlotConfig.getTimeSlot()) {
                                timeSlotList.add(new QvDeviceSoundLightControlInfo.TimeSlot(item.getId(), item.getStartTime(), item.getEndTime(), item.getEnabled(), item.getDaysOfWeek()));
                            }
                            channelInfo.setTimeSlotConfig(new QvDeviceSoundLightControlInfo.TimeSlotConfig(timeSlotList));
                        }
                    }
                    netChannelInfo.add(channelInfo);
                }
                // Set only after the loop, so the list holds every channel in device order.
                soundLightConfigInfo.setChannelList(netChannelInfo);
            }

            emitter.onNext(soundLightConfigInfo);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, -7);
        }
    }

    /**
     * Observable.create runs dealSoundLightConfig once per subscription against the same response
     * object.
     */
    private static ObservableSource<QvDeviceSoundLightControlInfo> deviceSoundLightConfigSource(DeviceSoundLightConfigResp resp) throws Exception {
        return Observable.create(emitter -> dealSoundLightConfig(resp, emitter));
    }

    private static ObservableSource<DeviceSoundLightConfigResp> requestSoundLightConfig(QvDevice device, int channelId, int times, DeviceApi deviceApi) throws Exception{
        return deviceApi.getSoundLightInfo(DeviceRequestHelp.getSoundLightConfig(device, channelId, times));
    }

    /**
     * Same checks and mapping as dealSoundLightConfig. Any change to one should be mirrored in the
     * other.
     */
    private static void dealSoundLightConfigAgain(DeviceSoundLightConfigResp resp, ObservableEmitter<QvDeviceSoundLightControlInfo> emitter) throws Exception {
        if (resp != null && resp.getBody() != null) {
            if (resp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
                return;
            }

            QvDeviceSoundLightControlInfo soundLightConfigInfo = new QvDeviceSoundLightControlInfo();
            List<DeviceSoundLightConfigResp.ChannelInfo> cgiChannelInfo  = resp.getBody().getContent().getChannel();
            List<QvDeviceSoundLightControlInfo.ChannelInfo> netChannelInfo = new ArrayList<>();
            if (cgiChannelInfo != null) {
                for (int i = 0; i <   cgiChannelInfo.size(); i++){
                    DeviceSoundLightConfigResp.ChannelInfo temp =   cgiChannelInfo.get(i);
                    QvDeviceSoundLightControlInfo.ChannelInfo channelInfo = new QvDeviceSoundLightControlInfo.ChannelInfo(temp.getId());

                    DeviceSoundLightConfigResp.SoundAndLightOneKeyCtrlInfo cgiOneKeyCtrlInfo = temp.getSoundAndLightOneKeyCtrl();
                    if(cgiOneKeyCtrlInfo != null){
                        channelInfo.setSoundAndLightOneKeyCtrl( new QvDeviceSoundLightControlInfo.SoundAndLightOneKeyCtrlInfo(cgiOneKeyCtrlInfo.getCtrlState(), cgiOneKeyCtrlInfo.getCtrlPreview()));
                    }

                    DeviceSoundLightConfigResp.WarningLightLinkState cgiWarningLightLinkState = temp.getWarningLightLinkState();
                    if(cgiWarningLightLinkState != null){
                        QvDeviceSoundLightControlInfo.LightMode lightMode = new QvDeviceSoundLightControlInfo.LightMode();
                        if (cgiWarningLightLinkState.getLightMode() != null) {
                            lightMode.setSelectMode(cgiWarningLightLinkState.getLightMode().getSelectMode());
                            lightMode.setSupportMode(cgiWarningLightLinkState.getLightMode().getSupportMode());
                        }
                        channelInfo.setWarningLightLinkState( new QvDeviceSoundLightControlInfo.WarningLightLinkState(cgiWarningLightLinkState.getCtrlState(), lightMode));
                    }

                    DeviceSoundLightConfigResp.AlarmLinkageSiren cgiAlarmLinkageSiren = temp.getAlarmLinkageSiren();
                    if(cgiAlarmLinkageSiren != null){
                        channelInfo.setAlarmLinkageSiren(new QvDeviceSoundLightControlInfo.AlarmLinkageSiren(cgiAlarmLinkageSiren.getCtrlState()));
                    }

                    DeviceSoundLightConfigResp.Duration cgiDuration = temp.getDuration();
                    if(cgiDuration != null){
                        channelInfo.setDuration( new QvDeviceSoundLightControlInfo.Duration(cgiDuration.getSupport(), cgiDuration.getCurrentTime()));
                    }

                    DeviceSoundLightConfigResp.TimeSlotConfig cgiTimeSlotConfig = temp.getTimeSlotConfig();
                    if(cgiTimeSlotConfig!= null){
                        if(cgiTimeSlotConfig.getTimeSlot()!= null) {
                            List<QvDeviceSoundLightControlInfo.TimeSlot> timeSlotList = new ArrayList<>();
                            for (DeviceSoundLightConfigResp.TimeSlotItem item : cgiTimeSlotConfig.getTimeSlot()) {
                                timeSlotList.add(new QvDeviceSoundLightControlInfo.TimeSlot(item.getId(), item.getStartTime(), item.getEndTime(), item.getEnabled(), item.getDaysOfWeek()));
                            }
                            channelInfo.setTimeSlotConfig(new QvDeviceSoundLightControlInfo.TimeSlotConfig(timeSlotList));
                        }
                    }
                    netChannelInfo.add(channelInfo);
                }
                soundLightConfigInfo.setChannelList(netChannelInfo);
            }

            emitter.onNext(soundLightConfigInfo);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, -7);
        }
    }

    private static ObservableSource<QvDeviceSoundLightControlInfo> deviceSoundLightConfigSourceAgain(DeviceSoundLightConfigResp resp) throws Exception {
        return Observable.create(emitter -> dealSoundLightConfigAgain(resp, emitter));
    }

    private static ObservableSource<GetDeviceStorageResp> requestStorageInfo(QvDevice device, DeviceApi deviceApi) throws Exception{
        return deviceApi.getStorageInfo(DeviceRequestHelp.initSimpleEnvelope(device, "get.hdd.base"));
    }

    /**
     * Same error contract as dealSoundLightConfig: -7 for a null reply or body, and converted
     * device errors otherwise. The content, hdd, base and data list are dereferenced without null
     * checks.
     */
    private static void dealStorageInfo(GetDeviceStorageResp resp, ObservableEmitter<QvDeviceStorageInfo> emitter) throws Exception {
        if (resp != null && resp.getBody() != null) {
            if (resp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
                return;
            }
            GetDeviceStorageResp.Base base = resp.getBody().getContent().getHdd().getBase();
            QvDeviceStorageInfo storageInfo = new QvDeviceStorageInfo();
            // Capacity matches the device list. Every entry, present or not, becomes one Hdd in
            // the same order.
            List<QvDeviceStorageInfo.Hdd> hddList = new ArrayList<>(base.getDataList().size());
            // The list is attached before it is filled. That works because the loop adds to this
            // same instance.
            storageInfo.setHddList(hddList);
            storageInfo.setTotalSum(HttpBaseManager.getLongValue(base.getTotalSum()));
            storageInfo.setFreeSum(HttpBaseManager.getLongValue(base.getFreeSum()));
            for (GetDeviceStorageResp.Data data : base.getDataList()) {
                QvDeviceStorageInfo.Hdd hdd = new QvDeviceStorageInfo.Hdd();
                hdd.setExist(isCgiTrue(data.getExist()));
                hdd.setDiskId(data.getDiskId());
                hdd.setStatus(data.getStatus());
                // Disks that report as absent keep only their exist flag, id and status. Name,
                // size and group stay unset.
                if (hdd.isExist()) {
                    hdd.setName(data.getName());
                    hdd.setAttributes(data.getAttr());
                    hdd.setType(data.getType());
                    hdd.setTotal(HttpBaseManager.getLongValue(data.getTotal()));
                    hdd.setFree(HttpBaseManager.getLongValue(data.getFree()));
                    hdd.setGroupId(data.getGroupId());
                }
                hddList.add(hdd);
            }
            emitter.onNext(storageInfo);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, -7);
        }
    }

    private static ObservableSource<QvDeviceStorageInfo> storageInfoSource(GetDeviceStorageResp resp) throws Exception {
        return Observable.create(emitter -> dealStorageInfo(resp, emitter));
    }

    private static ObservableSource<GetDeviceStorageResp> requestStorageInfoByTimes(QvDevice device, int times, DeviceApi deviceApi) throws Exception{
        return deviceApi.getStorageInfo(DeviceRequestHelp.initSimpleEnvelope(device, "get.hdd.base", times));
    }

    /**
     * Mirrors dealStorageInfo line for line. Only the request that produced the reply differs.
     */
    private static void dealStorageInfoAgain(GetDeviceStorageResp resp, ObservableEmitter<QvDeviceStorageInfo> emitter) throws Exception {
        if (resp != null && resp.getBody() != null) {
            if (resp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
                return;
            }
            GetDeviceStorageResp.Base base = resp.getBody().getContent().getHdd().getBase();
            QvDeviceStorageInfo storageInfo = new QvDeviceStorageInfo();
            List<QvDeviceStorageInfo.Hdd> hddList = new ArrayList<>(base.getDataList().size());
            storageInfo.setHddList(hddList);
            storageInfo.setTotalSum(HttpBaseManager.getLongValue(base.getTotalSum()));
            storageInfo.setFreeSum(HttpBaseManager.getLongValue(base.getFreeSum()));
            for (GetDeviceStorageResp.Data data : base.getDataList()) {
                QvDeviceStorageInfo.Hdd hdd = new QvDeviceStorageInfo.Hdd();
                hdd.setExist(isCgiTrue(data.getExist()));
                hdd.setDiskId(data.getDiskId());
                hdd.setStatus(data.getStatus());
                if (hdd.isExist()) {
                    hdd.setName(data.getName());
                    hdd.setAttributes(data.getAttr());
                    hdd.setType(data.getType());
                    hdd.setTotal(HttpBaseManager.getLongValue(data.getTotal()));
                    hdd.setFree(HttpBaseManager.getLongValue(data.getFree()));
                    hdd.setGroupId(data.getGroupId());
                }
                hddList.add(hdd);
            }
            emitter.onNext(storageInfo);
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, -7);
        }
    }

    private static ObservableSource<QvDeviceStorageInfo> storageInfoSourceAgain(GetDeviceStorageResp resp) throws Exception {
        return Observable.create(emitter -> dealStorageInfoAgain(resp, emitter));
    }

    private static ObservableSource<ComRes> requestSummerTimeState(QvDevice device, int timeState, DeviceApi deviceApi) throws Exception{
        return deviceApi.setSummerTimeState(DeviceRequestHelp.setSummerTime(device, timeState));
    }

    private static ObservableSource<SystemAbilityInfoResp> requestSystemAbilityInfo(QvDevice device, DeviceApi deviceApi) throws Exception{
        return deviceApi.getSystemAbilityInfo(DeviceRequestHelp.getSystemAbilityInfo(device));
    }

    private void emitSystemAbilityInfo(SystemAbilityInfoResp resp, ObservableEmitter emitter) throws Exception {
        dealGetSystemAbilityInfoResp(emitter, resp);
    }

    private ObservableSource systemAbilityInfoSource(SystemAbilityInfoResp resp) throws Exception {
        return Observable.create(emitter -> emitSystemAbilityInfo(resp, emitter));
    }

    private static ObservableSource<DeviceSystemAudioResp> requestSystemAudioAbility(QvDevice device, DeviceApi deviceApi) throws Exception{
        return deviceApi.getSystemAudioAbility(DeviceRequestHelp.getSystemAudioAbility(device));
    }

    /**
     * Unlike dealSystemAudioAbilityAgain, this method neither null-checks the reply nor converts
     * the error: the raw device code goes to onError. On success it emits the audioset value from
     * the first option mask.
     */
    private static void dealSystemAudioAbility(DeviceSystemAudioResp resp, ObservableEmitter<Integer> emitter) throws Exception {
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        emitter.onNext(resp.getBody().getContent().getSys().getAbility().getOption().getMsk0().getAudioset());
        emitter.onComplete();
    }

    private static ObservableSource<Integer> systemAudioAbilitySource(DeviceSystemAudioResp resp) throws Exception {
        return Observable.create(emitter -> dealSystemAudioAbility(resp, emitter));
    }

    private static ObservableSource<DeviceSystemAudioResp> requestSystemAudioAbilityByTimes(QvDevice device, int times, DeviceApi deviceApi) throws Exception{
        return deviceApi.getSystemAudioAbility(DeviceRequestHelp.getSystemAudioAbility(device, times));
    }

    /**
     * Null reply or body gives -7, and a device error is converted through convertCgiError. The
     * nested ability path is still dereferenced unchecked.
     */
    private static void dealSystemAudioAbilityAgain(DeviceSystemAudioResp resp, ObservableEmitter<Integer> emitter) throws Exception {
        if (resp != null && resp.getBody() != null) {
            if (resp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
                return;
            }
            emitter.onNext(resp.getBody().getContent().getSys().getAbility().getOption().getMsk0().getAudioset());
            emitter.onComplete();
        } else {
            EmitterUtils.onError(emitter, -7);
        }
    }

    private static ObservableSource<Integer> systemAudioAbilitySourceAgain(DeviceSystemAudioResp resp) throws Exception {
        return Observable.create(emitter -> dealSystemAudioAbilityAgain(resp, emitter));
    }

    private static ObservableSource<DeviceSystemInfoResp> requestSystemInfoByCgi(QvDevice device, int times, DeviceApi deviceApi) throws Exception{
        return deviceApi.getSystemInfoByCgi(DeviceRequestHelp.getDeviceSystemInfo(device, times));
    }

    /**
     * Untyped emitter because dealGetDeviceSystemInfo receives it as is. The item type depends on
     * that method.
     */
    private void emitSystemInfoByCgi(DeviceSystemInfoResp resp, ObservableEmitter emitter) throws Exception {
        dealGetDeviceSystemInfo(emitter, resp);
    }

    private ObservableSource systemInfoByCgiSource(DeviceSystemInfoResp resp) throws Exception {
        return Observable.create(emitter -> emitSystemInfoByCgi(resp, emitter));
    }

    // Emits the device's error code; a missing body or -1 is reported as -10007.
    private static void dealSystemInfoNewRetry(GetSystemInfoResp resp, ObservableEmitter<Integer> emitter) throws Exception {
        // This method never calls onError. Every outcome, including failure, arrives as a single
        // integer item, and the subscriber branches on it.
        if (resp.getBody() == null) {
            emitter.onNext(-10007);
            emitter.onComplete();
            return;
        }
        int error = resp.getBody().getError();
        if (error != -1) {
            emitter.onNext(error);
            emitter.onComplete();
        } else {
            emitter.onNext(-10007);
            emitter.onComplete();
        }
    }

    /**
     * Callers must treat the emitted integer as a status, not as data.
     */
    private static ObservableSource<Integer> systemInfoNewRetrySource(GetSystemInfoResp resp) throws Exception {
        return Observable.create(emitter -> dealSystemInfoNewRetry(resp, emitter));
    }

    private static ObservableSource<TfCardInfoResp> requestTfCardInfo(QvDevice device, DeviceApi deviceApi) throws Exception{
        return deviceApi.getTfCardInfo(DeviceRequestHelp.getTfCardInfo(device));
    }

    /**
     * Device errors go to onError unconverted. The reply, body and content are assumed non-null.
     */
    private void emitTfCardInfo(TfCardInfoResp resp, ObservableEmitter<QvDeviceTfCardInfo> emitter) throws Exception {
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        QvDeviceTfCardInfo tfCardInfo = new QvDeviceTfCardInfo();
        String formatting = resp.getBody().getContent().getFormatting();
        // Only the exact lowercase text "true" counts as formatting. A null value throws, which
        // ends up as onError.
        boolean isFormatting = formatting.equals("true");
        // While formatting, no per-card list is built, so the info list stays unset. The totals
        // below are still copied.
        if (!isFormatting) {
            ArrayList<QvDeviceTfCardInfo.Info> infoList = new ArrayList<>();
            List<TfCardInfoResp.Data> dataList = resp.getBody().getContent().getDataList().getDataList();
            for (TfCardInfoResp.Data data : dataList) {
                // Existence uses the same exact "true" match. The status code is mapped through
                // getTfCardState.
                QvDeviceTfCardInfo.Info info = new QvDeviceTfCardInfo.Info(data.getExist().equals("true"), data.getDiskId(), getTfCardState(data.getStatus()), data.getTotal(), data.getFree());
                infoList.add(info);
            }
            tfCardInfo.setInfoList(infoList);
        }
        // Set after the list so that both branches record the flag.
        tfCardInfo.setFormatting(isFormatting);
        tfCardInfo.setTotalSum(resp.getBody().getContent().getTotalSum());
        tfCardInfo.setFreeSum(resp.getBody().getContent().getFreeSum());
        emitter.onNext(tfCardInfo);
        emitter.onComplete();
    }

    private ObservableSource<QvDeviceTfCardInfo> tfCardInfoSource(TfCardInfoResp resp) throws Exception {
        return Observable.create(emitter -> emitTfCardInfo(resp, emitter));
    }

    private static ObservableSource<GetTimeZoneResp> requestTimeZone(QvDevice device, DeviceApi deviceApi) throws Exception{
        return deviceApi.getTimeZone(DeviceRequestHelp.getTimeZone(device));
    }

    /**
     * Emits zone and datetime joined by one comma. For example, a zone of A and a datetime of B
     * give "A,B". If the zone text contains a comma, the first comma no longer marks the boundary.
     */
    private static void dealTimeZone(GetTimeZoneResp resp, ObservableEmitter<String> emitter) throws Exception {
        // Error codes go to onError unconverted, and a null reply or body throws instead of
        // reporting -7.
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        GetTimeZoneResp.Time timeInfo = resp.getBody().getContent().getTime();
        emitter.onNext(timeInfo.getTimeZone() + "," + timeInfo.getDatetime());
        emitter.onComplete();
    }

    private static ObservableSource<String> timeZoneSource(GetTimeZoneResp resp) throws Exception {
        return Observable.create(emitter -> dealTimeZone(resp, emitter));
    }

    /**
     * Raw ObservableSource: the reply type is whatever getAlarmProgramSchedule declares, unchecked
     * here.
     */
    private static ObservableSource<GetAlarmProgramResp> requestVSUAlarmSchedule(QvDevice device, int channel, int program, DeviceApi deviceApi) throws Exception{
        return deviceApi.getAlarmProgramSchedule(DeviceRequestHelp.getVSUAlarmProgram(device, channel, program));
    }


    /**
     * Converts an alarm program response into a QvDeviceTruenScheduleInfo. A missing body, content
     * or channel returns without emitting.
     */
    private void emitVSUAlarmTruenSchedule(GetAlarmProgramResp resp,
            ObservableEmitter emitter) throws Exception {
        GetAlarmProgramResp.Body body = resp.getBody();
        if (body == null) return;
        GetAlarmProgramResp.Content content = body.getContent();
        if (content == null) return;
        GetAlarmProgramResp.Channel channel = content.getChannel();

        if (channel == null) return;
        QvDeviceTruenScheduleInfo qvDeviceTruenScheduleInfo = new QvDeviceTruenScheduleInfo();
        GetAlarmProgramResp.Schedule schedule = null;
        // Only the first non-null category in this chain is read, checked in this order. If a
        // channel carries both video lost and motion detection, only the video lost schedule is
        // used.
        if (channel.getVideolost() != null) {
            schedule = channel.getVideolost().getSchedule();
        } else if (channel.getVideoshelter() != null) {
            schedule = channel.getVideoshelter().getSchedule();
            // Only the video shelter and motion detection branches fill truenSchedule. For video
            // shelter both fields may be set.
            qvDeviceTruenScheduleInfo.truenSchedule = channel.getVideoshelter().getTruenschedule();
        } else if (channel.getMotiondetection() != null) {
            // Motion detection takes the plain schedule when present and falls back to
            // truenschedule only when it is absent, so at most one of the two is filled.
            if (channel.getMotiondetection().getSchedule() != null)
                schedule = channel.getMotiondetection().getSchedule();
            else if (channel.getMotiondetection().getTruenschedule() != null)
                qvDeviceTruenScheduleInfo.truenSchedule = channel.getMotiondetection().getTruenschedule();
        } else if (channel.getAlarmin() != null) {
            schedule = channel.getAlarmin().getSchedule();
        } else if (channel.getAreaintrusion() != null) {
            schedule = channel.getAreaintrusion().getSchedule();
        } else if (channel.getLinecrossing() != null) {
            schedule = channel.getLinecrossing().getSchedule();
        } else if (channel.getRegionentrance() != null) {
            schedule = channel.getRegionentrance().getSchedule();
        } else if (channel.getRegionexiting() != null) {
            schedule = channel.getRegionexiting().getSchedule();
        }
        // With no schedule, the info is still emitted, with the program list left unset.
        if (schedule != null)
            qvDeviceTruenScheduleInfo.qvDeviceVSUAlarmProgramInfoList = sccheduleInfo(schedule);
        emitter.onNext(qvDeviceTruenScheduleInfo);
        emitter.onComplete();
    }

    private ObservableSource vsuAlarmTruenScheduleSource(GetAlarmProgramResp resp) throws Exception {
        return Observable.create(emitter -> emitVSUAlarmTruenSchedule(resp, emitter));
    }

    private static ObservableSource<GetAlarmProgramResp> requestVSUAlarmMotiondetectionSchedule(QvDevice device, int channelNo,
            int type, DeviceApi api) throws Exception {
        return api.getAlarmProgramSchedule(DeviceRequestHelp.getVSUAlarmProgram(device, channelNo, type));
    }

    private void emitVSUAlarmMotiondetectionSchedule(GetAlarmProgramResp resp, ObservableEmitter emitter) throws Exception {
        GetAlarmProgramResp.Body body = resp.getBody();
        if (body != null) {
            GetAlarmProgramResp.Content content = body.getContent();
            if (content != null) {
                GetAlarmProgramResp.Channel channel = content.getChannel();
                if (channel != null) {
                    GetAlarmProgramResp.Schedule schedule = null;
                    // The same category priority as the truen variant, but without truenschedule.
                    // Nothing is emitted unless a schedule is found.
                    if (channel.getVideolost() != null) {
                        schedule = channel.getVideolost().getSchedule();
                    } else if (channel.getVideoshelter() != null) {
                        schedule = channel.getVideoshelter().getSchedule();
                    } else if (channel.getMotiondetection() != null) {
                        schedule = channel.getMotiondetection().getSchedule();
                    } else if (channel.getAlarmin() != null) {
                        schedule = channel.getAlarmin().getSchedule();
                    } else if (channel.getAreaintrusion() != null) {
                        schedule = channel.getAreaintrusion().getSchedule();
                    } else if (channel.getLinecrossing() != null) {
                        schedule = channel.getLinecrossing().getSchedule();
                    } else if (channel.getRegionentrance() != null) {
                        schedule = channel.getRegionentrance().getSchedule();
                    } else if (channel.getRegionexiting() != null) {
                        schedule = channel.getRegionexiting().getSchedule();
                    }
                    if (schedule != null) {
                        emitter.onNext(sccheduleInfo(schedule));
                        emitter.onComplete();
                    }
                }
            }
        }
    }

    private ObservableSource vsuAlarmMotiondetectionScheduleSource(GetAlarmProgramResp resp) throws Exception {
        return Observable.create(emitter -> emitVSUAlarmMotiondetectionSchedule(resp, emitter));
    }

    private static ObservableSource<GetVideoConfigFpsResp> requestVideoConfigFpsInfo(QvDevice device, QvChannelFpsInfo.Content content,
            DeviceApi api) throws Exception {
        return api.getVideoConfigFpsInfo(DeviceRequestHelp.getVideoFpsConfig(device, content));
    }

    private static void emitVideoConfigFpsInfo(GetVideoConfigFpsResp resp, ObservableEmitter emitter)
            throws Exception {
        // A non-zero error is emitted as the raw device code, without conversion.
        if (resp.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError().intValue());
        } else {
            String result = resp.getBody().getContent().getBitratelist();
            // Wraps the bitrate list string in a QvChannelFpsInfo only when it is present.
            emitter.onNext(result != null ? new QvChannelFpsInfo(result) : null);
            emitter.onComplete();
        }
    }

    private static ObservableSource videoConfigFpsInfoSource(GetVideoConfigFpsResp resp) throws Exception {
        return Observable.create(emitter -> emitVideoConfigFpsInfo(resp, emitter));
    }

    private static ObservableSource<GetVideoConfigFpsResp> requestVideoConfigFpsInfoByChannel(QvDevice device, int channelNo,
            QvChannelFpsInfo.Content content, DeviceApi api) throws Exception {
        return api.getVideoConfigFpsInfo(DeviceRequestHelp.getVideoFpsConfig(device, channelNo, content));
    }

    private static void emitVideoConfigFpsInfoByChannel(GetVideoConfigFpsResp resp, ObservableEmitter emitter)
            throws Exception {
        if (resp.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError().intValue());
        } else {
            String result = resp.getBody().getContent().getBitratelist();
            emitter.onNext(result != null ? new QvChannelFpsInfo(result) : null);
            emitter.onComplete();
        }
    }

    private static ObservableSource videoConfigFpsInfoByChannelSource(GetVideoConfigFpsResp resp) throws Exception {
        return Observable.create(emitter -> emitVideoConfigFpsInfoByChannel(resp, emitter));
    }

    private static ObservableSource<GetVideoConfigResp> requestVideoConfigInfo(QvDevice device, Boolean flag, String param,
            DeviceApi api) throws Exception {
        // The action is fixed to "get.encode". The flag and param are passed through to the
        // request builder.
        return api.getVideoConfigInfo(DeviceRequestHelp.getVideoCodeConfig(device, flag, "get.encode", param));
    }

    private void emitVideoConfigInfo(GetVideoConfigResp resp, ObservableEmitter emitter) throws Exception {
        // A missing response or body becomes error -7, the same code used by the network config
        // handler.
        if (resp == null || resp.getBody() == null) {
            EmitterUtils.onError(emitter, -7);
            return;
        }
        // CGI error codes are converted here before emitting. The fps, video lost, switch state
        // and wifi handlers pass the raw code instead.
        if (resp.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(emitter,
                    QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError().intValue()));
            return;
        }
        // The config object holds this list by reference, and it is filled after being attached. A
        // null channel list still emits a config with an empty list.
        List<QvVideoConfigInfo.Channel> channels = new ArrayList<>();
        QvVideoConfigInfo qvVideoConfigInfo = new QvVideoConfigInfo();
        qvVideoConfigInfo.setChannel(channels);
        List<GetVideoConfigResp.Channel> videoConfigChannels = resp.getBody().getContent().getChannel();
        if (videoConfigChannels != null) {
            for (int i = 0; i < videoConfigChannels.size(); i++) {
                QvVideoConfigInfo.Channel channel = new QvVideoConfigInfo.Channel();
                GetVideoConfigResp.Channel getVideoConfigChannel = videoConfigChannels.get(i);
                channel.setId(getVideoConfigChannel.getId());
                // Each present stream is applied to the same channel object in the order main,
                // sub, alarm, third.
                if (getVideoConfigChannel.getMainstream() != null)
                    configStream(getVideoConfigChannel.getMainstream(), channel);
                if (getVideoConfigChannel.getSubstream() != null)
                    configStream(getVideoConfigChannel.getSubstream(), channel);
                if (getVideoConfigChannel.getAlarmstream() != null)
                    configStream(getVideoConfigChannel.getAlarmstream(), channel);
                if (getVideoConfigChannel.getThirdstream() != null)
                    configStream(getVideoConfigChannel.getThirdstream(), channel);
                channels.add(channel);
            }
        }
        emitter.onNext(qvVideoConfigInfo);
        emitter.onComplete();
    }

    private ObservableSource videoConfigInfoSource(GetVideoConfigResp resp) throws Exception {
        return Observable.create(emitter -> emitVideoConfigInfo(resp, emitter));
    }

    private static ObservableSource<GetVideoLostOrShelterResp> requestVideoLostOrShelterConfig(QvDevice device, int channelNo,
            int type, DeviceApi api) throws Exception {
        return api.getVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.getVideoLostConfig(device, channelNo, type));
    }

    private static void emitVideoLostOrShelterConfig(GetVideoLostOrShelterResp resp,
            ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError().intValue() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError().intValue());
        } else {
            QvAlarmVideoLostInfo info = new QvAlarmVideoLostInfo();
            GetVideoLostOrShelterResp.Content content = resp.getBody().getContent();
            // A response without a channel still emits an empty info, with neither video lost nor
            // video shelter set.
            if (content.getChannel() == null) {
                emitter.onNext(info);
                emitter.onComplete();
                return;
            }
            // Video lost and video shelter are read independently, so either, both or neither may
            // be set.
            if (content.getChannel().getVideolost() != null) {
                info.setVideolost(new QvAlarmVideoLostInfo.Videolost(content.getChannel().getVideolost().isEnabled()));
            }
            if (content.getChannel().getVideoshelter() != null) {
                info.setVideoshelter(new QvAlarmVideoLostInfo.Videoshelter(content.getChannel().getVideoshelter().isEnabled(), content.getChannel().getVideoshelter().getSensitivity()));
            }
            emitter.onNext(info);
            emitter.onComplete();
        }
    }

    private static ObservableSource videoLostOrShelterConfigSource(GetVideoLostOrShelterResp resp) throws Exception {
        return Observable.create(emitter -> emitVideoLostOrShelterConfig(resp, emitter));
    }

    private static ObservableSource<VideoProgramResp> requestVideoProgram(QvDevice device, DeviceApi api) throws Exception {
        return api.getVideoProgram(DeviceRequestHelp.getDeviceVideoProgram(device));
    }

    /**
     * Returns without emitting when any level from body down to schedule is missing.
     */
    private void emitVideoProgram(VideoProgramResp resp, ObservableEmitter emitter) throws Exception {
        VideoProgramResp.Body body = resp.getBody();
        if (body == null) return;
        VideoProgramResp.Content content = body.getContent();
        if (content == null) return;
        VideoProgramResp.Channel channel = content.getChannel();
        if (channel == null) return;
        VideoProgramResp.Recordconfig recordconfig = channel.getRecordconfig();
        if (recordconfig == null) return;
        VideoProgramResp.Schedule schedule = recordconfig.getSchedule();
        if (schedule == null) return;
        List qvDeviceVideoProgramInfos = new ArrayList<>();
        VideoProgramResp.Monday monday = schedule.getMonday();
        VideoProgramResp.Tuesday tuesday = schedule.getTuesday();
        VideoProgramResp.Wednesday wednesday = schedule.getWednesday();
        VideoProgramResp.Thursday thursday = schedule.getThursday();
        VideoProgramResp.Friday friday = schedule.getFriday();
        VideoProgramResp.Saturday saturday = schedule.getSaturday();
        VideoProgramResp.Sunday sunday = schedule.getSunday();
        // The list always holds seven entries, Monday to Sunday at indexes 0 to 6, with day
        // numbers 1 to 7. Missing days add null, so callers can index by position; for example,
        // index 4 is Friday, built with day 5.
        if (monday != null) {
            qvDeviceVideoProgramInfos.add(getVideoProgramInfo(monday.getTime(), 1));
        } else {
            qvDeviceVideoProgramInfos.add(null);
        }
        if (tuesday != null) {
            qvDeviceVideoProgramInfos.add(getVideoProgramInfo(tuesday.getTime(), 2));
        } else {
            qvDeviceVideoProgramInfos.add(null);
        }
        if (wednesday != null) {
            qvDeviceVideoProgramInfos.add(getVideoProgramInfo(wednesday.getTime(), 3));
        } else {
            qvDeviceVideoProgramInfos.add(null);
        }
        if (thursday != null) {
            qvDeviceVideoProgramInfos.add(getVideoProgramInfo(thursday.getTime(), 4));
        } else {
            qvDeviceVideoProgramInfos.add(null);
        }
        if (friday != null) {
            qvDeviceVideoProgramInfos.add(getVideoProgramInfo(friday.getTime(), 5));
        } else {
            qvDeviceVideoProgramInfos.add(null);
        }
        if (saturday != null) {
            qvDeviceVideoProgramInfos.add(getVideoProgramInfo(saturday.getTime(), 6));
        } else {
            qvDeviceVideoProgramInfos.add(null);
        }
        if (sunday != null) {
            qvDeviceVideoProgramInfos.add(getVideoProgramInfo(sunday.getTime(), 7));
        } else {
            qvDeviceVideoProgramInfos.add(null);
        }
        emitter.onNext(qvDeviceVideoProgramInfos);
        emitter.onComplete();
    }

    private ObservableSource videoProgramSource(VideoProgramResp resp) throws Exception {
        return Observable.create(emitter -> emitVideoProgram(resp, emitter));
    }

    private ObservableSource videoSwitchStateSource(VideoSwitchStateRes res)
            throws Exception {
        return Observable.create(emitter -> emitVideoSwitchState(res, emitter));
    }

    private static ObservableSource<VideoSwitchStateRes> requestVideoSwitchState(QvDevice device, DeviceApi api) throws Exception {
        return api.getVideoSwitch(DeviceRequestHelp.getVideoSwitch(device));
    }

    private void emitVideoSwitchState(VideoSwitchStateRes res, ObservableEmitter emitter) throws Exception {
        // The error is reported as the raw code. On success, the vionoff value is mapped through
        // getVideoSwitchState before emitting.
        if (res.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, res.getBody().getError());
        } else {
            QvDeviceVideoSwitchState videoSwitchState = new QvDeviceVideoSwitchState();
            videoSwitchState.setState(getVideoSwitchState(res.getBody().getContent().getVionoff().getValue()));
            emitter.onNext(videoSwitchState);
            emitter.onComplete();
        }
    }

    private static ObservableSource<GetNetworkConfigResp> requestVsuNetworkAllConfigInfo(QvDevice device, String action, int type,
            DeviceApi api) throws Exception {
        return api.getDeviceNetworkConfig(DeviceRequestHelp.GetNetworkConfigEx(device, action, type));
    }

    private static void emitVsuNetworkAllConfigInfo(GetNetworkConfigResp resp, ObservableEmitter emitter)
            throws Exception {
        try {
            // Same -7 and CGI conversion rules as the video config handler. On success the raw
            // response is emitted unchanged.
            if (resp == null || resp.getBody() == null) {
                EmitterUtils.onError(emitter, -7);
                return;
            }
            if (resp.getBody().getError() != 0) {
                EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(resp.getBody().getError()));
                return;
            }
            emitter.onNext(resp);
            emitter.onComplete();
        } catch (Exception e) {
            EmitterUtils.onError(emitter, e);
        }
    }

    private static ObservableSource vsuNetworkAllConfigInfoSource(GetNetworkConfigResp resp) throws Exception {
        return Observable.create(emitter -> emitVsuNetworkAllConfigInfo(resp, emitter));
    }

    private static ObservableSource<GetWifiListResp> requestWifiList(QvDevice device, DeviceApi api) throws Exception {
        return api.getWifiList(DeviceRequestHelp.getWifiList(device));
    }

    private static void emitWifiList(GetWifiListResp resp, ObservableEmitter emitter) throws Exception {
        GetWifiListResp.Body body = resp.getBody();
        if (body.getError() != 0) {
            EmitterUtils.onError(emitter, body.getError());
        } else {
            GetWifiListResp.Content content = body.getContent();
            // Presized to the raw list length. Skipped entries only leave spare capacity.
            List<QvDeviceWifiInfo> wifiInfos = new ArrayList<>(content.getWifiList().size());
            for (GetWifiListResp.Wifi wifi : content.getWifiList()) {
                // Entries with a null or empty SSID are dropped, so the result can be shorter than
                // the device list.
                if (TextUtils.isEmpty(wifi.getSsid())) continue;
                QvDeviceWifiInfo wifiInfo = new QvDeviceWifiInfo();
                wifiInfo.setId(wifi.getId());
                wifiInfo.setSsid(wifi.getSsid());
                // A missing or non-numeric RSSI is logged and left at the entity's default instead
                // of failing the whole list.
                try {
                    wifiInfo.setRssi(Integer.parseInt(wifi.getRssi()));
                } catch (Exception e) {
                    LogUtil.i(e.toString());
                }
                // Encrypted unless the value is exactly "1", ignoring case. A null or any other
                // value counts as encrypted.
                wifiInfo.setEncrypt(!"1".equalsIgnoreCase(wifi.getEncrypt()));
                wifiInfos.add(wifiInfo);
            }
            emitter.onNext(wifiInfos);
            emitter.onComplete();
        }
    }

    private static ObservableSource wifiListSource(GetWifiListResp resp) throws Exception {
        return Observable.create(emitter -> emitWifiList(resp, emitter));
    }

    private static ObservableSource<GetFishEyeAlarmMotionDetectionVResp> requestFishEyeAlarmMotionDetectionV(QvDevice device, int channelNo,
            DeviceApi api) throws Exception {
        return api.getfishEyeAlarmMotionDetectionV(DeviceRequestHelp.getAlarmMotionDetectionV(device, channelNo));
    }

    private void emitFishEyeAlarmMotionDetectionV(GetFishEyeAlarmMotionDetectionVResp resp,
            ObservableEmitter emitter) throws Exception {
        dealGetFishEyeAlarmMotionDetectionVResp(emitter, resp);
    }

    private ObservableSource fishEyeAlarmMotionDetectionVSource(GetFishEyeAlarmMotionDetectionVResp resp) throws Exception {
        return Observable.create(emitter -> emitFishEyeAlarmMotionDetectionV(resp, emitter));
    }

    private static ObservableSource<ComRes> requestLoginDevice(QvDevice qvDevice, String model, DeviceApi api) throws Exception {
        return api.loginDevice(DeviceRequestHelp.LoginDevice(qvDevice, model));
    }

    private static ObservableSource<ComRes> requestLogoutDevice(QvDevice qvDevice, DeviceApi api) throws Exception {
        return api.logoutDevice(DeviceRequestHelp.LogoutDevice(qvDevice));
    }

    /**
     * Counts as success only when the error is 0 and the tdc field is empty. A non-empty tdc with
     * error 0 still goes to the emitOuterAuthCodeResultThird branch along with the code and body.
     */
    private ObservableSource<QvDevice> handleOuterAuthCodeRespThird(QvDevice qvDevice, String authCode, String password, ModifyDevOuterAuthCodeResp resp) throws Exception {
        ModifyDevOuterAuthCodeResp.Body body = resp.getBody();
        int error = body.getError();
        if (error == 0 && TextUtils.isEmpty(body.getContent().getTdc())) {
            // Mutates the caller's qvDevice in place before anything is emitted, so the new auth
            // code, password and fixed username are visible to later steps that hold the same
            // object.
            qvDevice.setAuthCode(authCode);
            qvDevice.setPassword(password);
            qvDevice.setUsername("adminapp2");
            return Observable.create(emitter -> fetchDeviceSecretForModifyPwdThird(qvDevice, emitter));
        } else {
            return Observable.create(emitter -> emitOuterAuthCodeResultThird(error, body, emitter));
        }
    }

    /**
     * Copies the new credentials from qvDevice onto device only when qvDevice carries a non-empty
     * password. qvDevice is emitted either way, so downstream always gets the source object, not
     * the updated target.
     */
    private static void emitDeviceWithCacheThird(QvDevice qvDevice, QvDevice device, String authCode, ObservableEmitter emitter) throws Exception {
        if (!TextUtils.isEmpty(qvDevice.getPassword())) {
            device.setPassword(qvDevice.getPassword());
            device.setDataEncodeKey(qvDevice.getDataEncodeKey());
            device.setAuthCode(authCode);
            device.setPwdExpiredTime(qvDevice.getPwdExpiredTime());
            device.setIsDefaultOutAuthcode(0);
            // The password, data encode key, auth code and expiry are kept together in one
            // ModifyDevicePasswordCache so they are recorded as a set.
            device.setModifyDevicePasswordCache(new ModifyDevicePasswordCache(qvDevice.getPassword(),
                    qvDevice.getDataEncodeKey(), authCode, qvDevice.getPwdExpiredTime()));
        }
        emitter.onNext(qvDevice);
        emitter.onComplete();
    }

    private static ObservableSource cacheModifiedDeviceThird(QvDevice qvDevice, String authCode, QvDevice device) throws Exception {
        // The arguments are swapped on purpose: emitDeviceWithCacheThird takes the device from the
        // upstream result first and this method's qvDevice second, so inside it "device" is the
        // qvDevice passed here.
        return Observable.create(emitter -> emitDeviceWithCacheThird(device, qvDevice, authCode, emitter));
    }


    private static ObservableSource<ModifyDevOuterAuthCodeResp> requestModifyOuterAuthCode(QvDevice qvDevice, String curOutAuthCode,
                                                               String newOutAuthCode, String userName, boolean isLoginWithOutAuthCode, String oldOutAuthCode, DeviceApi deviceApi) throws Exception {
        // An empty old code is sent as null rather than "", so null and empty both reach the
        // request builder as null.
        String authCodeOrPwd = TextUtils.isEmpty(oldOutAuthCode) ? null : oldOutAuthCode;
        return deviceApi.modifyDevOuterAuthCode(DeviceRequestHelp.modifyDevOuterAuthCode(qvDevice, curOutAuthCode, newOutAuthCode, userName, isLoginWithOutAuthCode, authCodeOrPwd));
    }

    /**
     * Delegates to the inherited fetch, using a device whose auth code, password and username were
     * just overwritten.
     */
    private void fetchDeviceSecretForModifyPwd(QvDevice newDevice, ObservableEmitter emitter) throws Exception {
        getDeviceSecretForModifyPwd(newDevice, emitter);
    }

    private static void emitOuterAuthCodeResult(int error, ModifyDevOuterAuthCodeResp.Body body,
                                                ObservableEmitter emitter) throws Exception {
        // Non-zero codes reach onError exactly as received. The other result emitters first pass
        // them through convertCgiError, so the two kinds report different codes for the same
        // failure.
        if (error != 0) {
            EmitterUtils.onError(emitter, error);
        } else {
            QvDevice device = new QvDevice();
            String tdk = body.getContent().getKey();
            String tdc = body.getContent().getTdc();
            String syncTime = body.getContent().getSynctime();
            // A missing key, password or sync time is stored as an empty string, not null.
            device.setDataEncodeKey(TextUtils.isEmpty(tdk) ? "" : tdk);
            device.setPassword(TextUtils.isEmpty(tdc) ? "" : tdc);
            device.setPwdExpiredTime(TextUtils.isEmpty(syncTime) ? "" : syncTime);
            emitter.onNext(device);
            emitter.onComplete();
        }
    }

    private ObservableSource<QvDevice> handleOuterAuthCodeResp(QvDevice curDevice, String oldOutAuthCode,
                                                     String newOutAuthCode, ModifyDevOuterAuthCodeResp resp) throws Exception {
        ModifyDevOuterAuthCodeResp.Body body = resp.getBody();
        int error = body.getError();

        // Success without a returned password means this reply carries no new credentials, so they
        // are fetched separately. The short-circuit means getContent() is never read when error is
        // non-zero, so an error body may omit its content.
        if (error == 0 && TextUtils.isEmpty(body.getContent().getTdc())) {
            // These setters run when flatMap builds the inner Observable, before it is subscribed.
            // They change the caller's device in place, so the changes stay even if the later
            // fetch fails. The username becomes the literal "adminapp2" whatever it held before.
            curDevice.setAuthCode(oldOutAuthCode);
            curDevice.setPassword(newOutAuthCode);
            curDevice.setUsername("adminapp2");
            return Observable.create(emitter -> fetchDeviceSecretForModifyPwd(curDevice, emitter));
        }
        return Observable.create(emitter -> emitOuterAuthCodeResult(error, body, emitter));
    }

    private static void emitDeviceWithCache(QvDevice device, QvDevice newDevice,
                                            String newPwd, ObservableEmitter emitter) throws Exception {
        // The request device is updated only when the response has a non-empty password. Otherwise
        // it is left as it was, but the response is still emitted, so a subscriber sees success
        // with an empty password. The cache holds the same four values set on the device, so keep
        // the setters and the cache in step when adding a field.
        if (!TextUtils.isEmpty(device.getPassword())) {
            newDevice.setPassword(device.getPassword());
            newDevice.setDataEncodeKey(device.getDataEncodeKey());
            newDevice.setAuthCode(newPwd);
            newDevice.setPwdExpiredTime(device.getPwdExpiredTime());
            // Set to 0 every time new credentials are copied in.
            newDevice.setIsDefaultOutAuthcode(0);
            newDevice.setModifyDevicePasswordCache(new ModifyDevicePasswordCache(device.getPassword(),
                    device.getDataEncodeKey(), newPwd, device.getPwdExpiredTime()));
        }
        emitter.onNext(device);
        emitter.onComplete();
    }

    private static ObservableSource cacheModifiedDevice(QvDevice request, String newOutAuthCode, QvDevice response) throws Exception {
        // Argument order flips here. The response device goes first and is the one emitted; the
        // request device is the one updated.
        return Observable.create(emitter -> emitDeviceWithCache(response, request, newOutAuthCode, emitter));
    }

    private ObservableSource modifyOuterAuthCodeChain(QvDevice curDevice, String oldOutAuthCode, String newOutAuthCode,
                                                      String userName, boolean isLoginWithOutAuthCode, String newPwd, String oldDefaultDeviceAuthCode) throws Exception {
        // Argument positions shift along this chain. The request step sends oldOutAuthCode as the
        // current code and oldDefaultDeviceAuthCode in the old-code slot. The response step passes
        // newPwd and userName into the two code parameters of handleOuterAuthCodeResp. The last
        // step stores userName as the new auth code. An error from any step ends the chain, and
        // later steps do not run.
        return RetrofitUtil.getDeviceApi(curDevice)
                .flatMap(deviceApi -> requestModifyOuterAuthCode(curDevice, oldOutAuthCode, newOutAuthCode, userName, isLoginWithOutAuthCode, oldDefaultDeviceAuthCode, deviceApi))
                .flatMap(resp -> handleOuterAuthCodeResp(curDevice, newPwd, userName, (ModifyDevOuterAuthCodeResp) resp))
                .flatMap(newDevice -> cacheModifiedDevice(curDevice, userName, (QvDevice) newDevice));
    }

    /**
     * Sends the int code in place of the old default auth code string.
     */
    private static ObservableSource<ModifyDevOuterAuthCodeResp> requestModifyOuterAuthCodeWithCode(QvDevice qvDevice, String oldOutAuthCode,
                                                                       String newOutAuthCode, String userName, boolean isLoginWithOutAuthCode, int code, DeviceApi deviceApi) throws Exception {
        return deviceApi.modifyDevOuterAuthCode(DeviceRequestHelp.modifyDevOuterAuthCode(qvDevice, oldOutAuthCode, newOutAuthCode, userName, isLoginWithOutAuthCode, code));
    }

    private void fetchDeviceSecretForModifyPwdWithCode(QvDevice newDevice, ObservableEmitter emitter) throws Exception {
        getDeviceSecretForModifyPwd(newDevice, emitter);
    }

    private static void emitOuterAuthCodeResultWithCgiError(int error, ModifyDevOuterAuthCodeResp.Body body,
                                                            ObservableEmitter emitter) throws Exception {
        if (error != 0) {
            // Error codes are converted with convertCgiError before they reach onError.
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(error));
        } else {
            QvDevice device = new QvDevice();
            String tdk = body.getContent().getKey();
            String tdc = body.getContent().getTdc();
            String syncTime = body.getContent().getSynctime();
            device.setDataEncodeKey(TextUtils.isEmpty(tdk) ? "" : tdk);
            device.setPassword(TextUtils.isEmpty(tdc) ? "" : tdc);
            device.setPwdExpiredTime(TextUtils.isEmpty(syncTime) ? "" : syncTime);
            emitter.onNext(device);
            emitter.onComplete();
        }
    }

    private ObservableSource<QvDevice> handleOuterAuthCodeRespWithCode(QvDevice curDevice, String oldOutAuthCode,
                                                             String newOutAuthCode, ModifyDevOuterAuthCodeResp resp) throws Exception {
        ModifyDevOuterAuthCodeResp.Body body = resp.getBody();
        int error = body.getError();

        // Same rule as handleOuterAuthCodeResp. Success with an empty password triggers a separate
        // secret fetch, and the device is changed in place before that fetch is subscribed.
        if (error == 0 && TextUtils.isEmpty(body.getContent().getTdc())) {
            curDevice.setAuthCode(oldOutAuthCode);
            curDevice.setPassword(newOutAuthCode);
            curDevice.setUsername("adminapp2");
            return Observable.create(emitter -> fetchDeviceSecretForModifyPwdWithCode(curDevice, emitter));
        }
        return Observable.create(emitter -> emitOuterAuthCodeResultWithCgiError(error, body, emitter));
    }

    /**
     * Same body as emitDeviceWithCache; keep the two in step.
     */
    private static void emitDeviceWithCacheAlt(QvDevice device, QvDevice newDevice,
                                               String newPwd, ObservableEmitter emitter) throws Exception {
        if (!TextUtils.isEmpty(device.getPassword())) {
            newDevice.setPassword(device.getPassword());
            newDevice.setDataEncodeKey(device.getDataEncodeKey());
            newDevice.setAuthCode(newPwd);
            newDevice.setPwdExpiredTime(device.getPwdExpiredTime());
            newDevice.setIsDefaultOutAuthcode(0);
            newDevice.setModifyDevicePasswordCache(new ModifyDevicePasswordCache(device.getPassword(),
                    device.getDataEncodeKey(), newPwd, device.getPwdExpiredTime()));
        }
        emitter.onNext(device);
        emitter.onComplete();
    }

    private static ObservableSource cacheModifiedDeviceAlt(QvDevice request, String newOutAuthCode, QvDevice response) throws Exception {
        return Observable.create(emitter -> emitDeviceWithCacheAlt(response, request, newOutAuthCode, emitter));
    }

    /**
     * Sends both the old default code and the int code. The WithCode variant sends only the int,
     * and requestModifyOuterAuthCode only the string.
     */
    private static ObservableSource<ModifyDevOuterAuthCodeResp> requestModifyOuterAuthCodeWithSecret(QvDevice qvDevice, String oldOutAuthCode,
                                                                         String newOutAuthCode, String userName, boolean isLoginWithOutAuthCode,
                                                                         String oldDefaultDeviceAuthCode, int code, DeviceApi deviceApi) throws Exception {
        return deviceApi.modifyDevOuterAuthCode(DeviceRequestHelp.modifyDevOuterAuthCode(qvDevice, oldOutAuthCode, newOutAuthCode, userName, isLoginWithOutAuthCode, oldDefaultDeviceAuthCode, code));
    }

    private void fetchDeviceSecretForModifyPwdAlt(QvDevice newDevice, ObservableEmitter emitter) throws Exception {
        getDeviceSecretForModifyPwd(newDevice, emitter);
    }

    private static void emitOuterAuthCodeResultAlt(int error, ModifyDevOuterAuthCodeResp.Body body,
                                                   ObservableEmitter emitter) throws Exception {
        if (error != 0) {
            // Error codes are converted with convertCgiError before they reach onError.
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(error));
        } else {
            QvDevice device = new QvDevice();
            String tdk = body.getContent().getKey();
            String tdc = body.getContent().getTdc();
            String syncTime = body.getContent().getSynctime();
            device.setDataEncodeKey(TextUtils.isEmpty(tdk) ? "" : tdk);
            device.setPassword(TextUtils.isEmpty(tdc) ? "" : tdc);
            device.setPwdExpiredTime(TextUtils.isEmpty(syncTime) ? "" : syncTime);
            emitter.onNext(device);
            emitter.onComplete();
        }
    }

    private ObservableSource<QvDevice> handleOuterAuthCodeRespAlt(QvDevice curDevice, String oldOutAuthCode,
                                                        String newOutAuthCode, ModifyDevOuterAuthCodeResp resp) throws Exception {
        ModifyDevOuterAuthCodeResp.Body body = resp.getBody();
        int error = body.getError();

        // Same rule as handleOuterAuthCodeResp. The device is changed in place before the secret
        // fetch is subscribed.
        if (error == 0 && TextUtils.isEmpty(body.getContent().getTdc())) {
            curDevice.setAuthCode(oldOutAuthCode);
            curDevice.setPassword(newOutAuthCode);
            curDevice.setUsername("adminapp2");
            return Observable.create(emitter -> fetchDeviceSecretForModifyPwdAlt(curDevice, emitter));
        }
        return Observable.create(emitter -> emitOuterAuthCodeResultAlt(error, body, emitter));
    }

    /**
     * Same body as emitDeviceWithCache; keep the two in step.
     */
    private static void emitDeviceWithCacheSecond(QvDevice device, QvDevice newDevice,
                                                  String newPwd, ObservableEmitter emitter) throws Exception {
        if (!TextUtils.isEmpty(device.getPassword())) {
            newDevice.setPassword(device.getPassword());
            newDevice.setDataEncodeKey(device.getDataEncodeKey());
            newDevice.setAuthCode(newPwd);
            newDevice.setPwdExpiredTime(device.getPwdExpiredTime());
            newDevice.setIsDefaultOutAuthcode(0);
            newDevice.setModifyDevicePasswordCache(new ModifyDevicePasswordCache(device.getPassword(),
                    device.getDataEncodeKey(), newPwd, device.getPwdExpiredTime()));
        }
        emitter.onNext(device);
        emitter.onComplete();
    }

    private static ObservableSource cacheModifiedDeviceSecond(QvDevice request, String newOutAuthCode, QvDevice response) throws Exception {
        return Observable.create(emitter -> emitDeviceWithCacheSecond(response, request, newOutAuthCode, emitter));
    }

    /**
     * Builds the request without the login flag.
     */
    private static ObservableSource<ModifyDevOuterAuthCodeResp> requestModifyOuterAuthCodeNoFlag(QvDevice qvDevice, String oldOutAuthCode,
                                                                     String newOutAuthCode, String userName, DeviceApi deviceApi) throws Exception {
        return deviceApi.modifyDevOuterAuthCode(DeviceRequestHelp.modifyDevOuterAuthCode(qvDevice, oldOutAuthCode, newOutAuthCode, userName));
    }

    private static void emitCodeResult(ModifyDevOuterAuthCodeResp resp,
                                       ObservableEmitter emitter) throws Exception {
        int error = resp.getBody().getError();

        // On success the emitted value is always 0, since only a zero error reaches that branch.
        if (error != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(error));
        } else {
            emitter.onNext(error);
            emitter.onComplete();
        }
    }

    private static ObservableSource emitCodeResultSource(ModifyDevOuterAuthCodeResp resp) throws Exception {
        return Observable.create(emitter -> emitCodeResult(resp, emitter));
    }

    private static ObservableSource<ModifyDevOuterAuthCodeResp> requestModifyOuterAuthCodeWithFlag(QvDevice qvDevice, String oldOutAuthCode,
                                                                       String newOutAuthCode, String userName, boolean isLoginWithOutAuthCode, DeviceApi deviceApi) throws Exception {
        return deviceApi.modifyDevOuterAuthCode(DeviceRequestHelp.modifyDevOuterAuthCode(qvDevice, oldOutAuthCode, newOutAuthCode, userName, isLoginWithOutAuthCode));
    }

    private void fetchDeviceSecretForModifyPwdThird(QvDevice newDevice, ObservableEmitter emitter) throws Exception {
        getDeviceSecretForModifyPwd(newDevice, emitter);
    }

    /**
     * Same as emitOuterAuthCodeResultAlt. Missing fields become empty strings and errors are
     * converted first.
     */
    private static void emitOuterAuthCodeResultThird(int error, ModifyDevOuterAuthCodeResp.Body body,
                                                     ObservableEmitter emitter) throws Exception {
        if (error != 0) {
            EmitterUtils.onError(emitter, QvNetDeviceCoreHelper.convertCgiError(error));
        } else {
            QvDevice device = new QvDevice();
            String tdk = body.getContent().getKey();
            String tdc = body.getContent().getTdc();
            String syncTime = body.getContent().getSynctime();
            device.setDataEncodeKey(TextUtils.isEmpty(tdk) ? "" : tdk);
            device.setPassword(TextUtils.isEmpty(tdc) ? "" : tdc);
            device.setPwdExpiredTime(TextUtils.isEmpty(syncTime) ? "" : syncTime);
            emitter.onNext(device);
            emitter.onComplete();
        }
    }

    private static ObservableSource<ComRes> requestOpenLock(QvDevice qvDevice, int lockId, String builtString, DeviceApi deviceApi) throws Exception {
        return deviceApi.openLock(DeviceRequestHelp.openLock(qvDevice, lockId, builtString));
    }

    private static ObservableSource<ComRes> requestResetOpenDoorPassword(QvDevice qvDevice, String password,
                                                                 String builtString, DeviceApi deviceApi) throws Exception {
        return deviceApi.resetOpenDoorPassword(DeviceRequestHelp.resetOpenDoorPassword(qvDevice, password, builtString));
    }

    /**
     * Returns the error code as the emitted value. A non-zero code does not become an error here,
     * so callers must check it.
     */
    private static Integer extractResetOpenDoorError(ComRes resp) throws Exception {
        return resp.getBody().getError();
    }

    private static ObservableSource<ComRes> requestSetAlarmChannel(QvDevice qvDevice, String typeValue,
                                                           String alarmValue, DeviceApi deviceApi) throws Exception {
        return deviceApi.setAlarmChannel(DeviceRequestHelp.setAlarmChannelInfo(qvDevice, typeValue, alarmValue));
    }

    private static ObservableSource<ComRes> requestSetAlarmEventHandler(QvDevice qvDevice, int events,
                                                                int devId, AlarmEventhandlerContent alarmEventhandler, DeviceApi deviceApi) throws Exception {
        return deviceApi.setAlarmEventHandler(DeviceRequestHelp.setAlarmEventHandler(qvDevice, events, devId, alarmEventhandler));
    }

    private static ObservableSource<ComRes> requestSetAlarmInputConfig(QvDevice qvDevice, QvAlarmInputInfo info,
                                                               DeviceApi deviceApi) throws Exception {
        return deviceApi.setAlarmInputInfo(DeviceRequestHelp.setAlarmInputConfig(qvDevice, info));
    }

    /**
     * Same endpoint as requestSetAlarmInputConfig, with an explicit alarm input index passed to
     * the request builder.
     */
    private static ObservableSource<ComRes> requestSetAlarmInputConfigByIndex(QvDevice qvDevice, int alarmInput,
                                                                      QvAlarmInputInfo info, DeviceApi deviceApi) throws Exception {
        return deviceApi.setAlarmInputInfo(DeviceRequestHelp.setAlarmInputConfig(qvDevice, alarmInput, info));
    }

    /**
     * Uses the mutex-aware builder but the same setAlarmMotionDetectionV endpoint as the plain
     * variant.
     */
    private static ObservableSource<ComRes> requestSetAlarmMotionDetectionMutex(QvDevice qvDevice,
                                                                        QvAlarmMotionDetectionVInfo info, DeviceApi deviceApi) throws Exception {
        return deviceApi.setAlarmMotionDetectionV(DeviceRequestHelp.setAlarmMotionDetectionContentSupportMutex(qvDevice, info));
    }

    private static ObservableSource<ComRes> requestSetAlarmMotionDetectionV(QvDevice qvDevice,
                                                                    QvAlarmMotionDetectionVInfo info, DeviceApi deviceApi) throws Exception {
        return deviceApi.setAlarmMotionDetectionV(DeviceRequestHelp.setAlarmMotionDetectionV(qvDevice, info));
    }

    /**
     * Indexed form of requestSetAlarmMotionDetectionV on the same endpoint.
     */
    private static ObservableSource<ComRes> requestSetAlarmMotionDetectionVByIndex(QvDevice qvDevice, int alarmInput,
                                                                           QvAlarmMotionDetectionVInfo info, DeviceApi deviceApi) throws Exception {
        return deviceApi.setAlarmMotionDetectionV(DeviceRequestHelp.setAlarmMotionDetectionV(qvDevice, alarmInput, info));
    }

    private static ObservableSource<ComRes> requestSetAlarmProgram(QvDevice qvDevice,
                                                           AlarmProgramScheduleContent program, DeviceApi deviceApi) throws Exception {
        return deviceApi.setAlarmProgram(DeviceRequestHelp.setAlarmProgram(qvDevice, program));
    }

    private ObservableSource<ComRes> requestSetAlarmProgramEx(QvAlarmConfig qvAlarmConfig, QvDevice qvDevice, DeviceApi deviceApi) throws Exception {
        // The nested objects are linked before the loop fills the schedule. Weeks missing from the
        // day list keep whatever the new Schedule holds.
        AlarmProgramScheduleContent program = new AlarmProgramScheduleContent();
        AlarmProgramScheduleContent.Channel channel = new AlarmProgramScheduleContent.Channel();
        AlarmProgramScheduleContent.Motiondetection motiondetection = new AlarmProgramScheduleContent.Motiondetection();
        AlarmProgramScheduleContent.Schedule schedule = new AlarmProgramScheduleContent.Schedule();
        motiondetection.setSchedule(schedule);
        channel.setMotiondetection(motiondetection);
        program.setChannel(channel);
        // week index: 0 = Monday ... 6 = Sunday
        for (QvAlarmConfig.Day day : qvAlarmConfig.getDayList()) {
            // Week values outside 0 to 6 are ignored. If two entries share a week, the later one
            // wins. A null day list throws NullPointerException in the for-each.
            switch (day.getWeek()) {
                case 0:
                    schedule.setMonday(generateAlarmProgram(day));
                    break;
                case 1:
                    schedule.setTuesday(generateAlarmProgram(day));
                    break;
                case 2:
                    schedule.setWednesday(generateAlarmProgram(day));
                    break;
                case 3:
                    schedule.setThursday(generateAlarmProgram(day));
                    break;
                case 4:
                    schedule.setFriday(generateAlarmProgram(day));
                    break;
                case 5:
                    schedule.setSaturday(generateAlarmProgram(day));
                    break;
                case 6:
                    schedule.setSunday(generateAlarmProgram(day));
                    break;
                default:
                    break;
            }
        }
        return deviceApi.setAlarmProgram(DeviceRequestHelp.setAlarmProgram(qvDevice, program));
    }

    private static ObservableSource<ComRes> requestSetAlarmSmdOrPpEnable(QvDevice qvDevice, int typeIndex,
                                                                 boolean isOpenLaunch, int channel, DeviceApi deviceApi) throws Exception {
        return deviceApi.setAlarmSmdOrPpEnable(DeviceRequestHelp.setAlarmSmdOrPpEnable(qvDevice,
                typeIndex, isOpenLaunch, channel));
    }

    private static ObservableSource<ComRes> requestSetAlarmVideoLostV(QvDevice qvDevice,
                                                              QvAlarmVideoLostVInfo info, DeviceApi deviceApi) throws Exception {
        return deviceApi.setAlarmVideoLostV(DeviceRequestHelp.setAlarmVideoLostV(qvDevice, info));
    }

    private static ObservableSource<ComRes> requestSetAlarmVoiceConfig(QvDevice qvDevice, QvAlarmVoiceInfo info,
                                                               DeviceApi deviceApi) throws Exception {
        return deviceApi.setAlarmVoiceInfo(DeviceRequestHelp.setAlarmVoiceConfig(qvDevice, info));
    }

    private static ObservableSource<ComRes> requestSetAlarmVoiceConfigByIndex(QvDevice qvDevice, int alarmInput,
                                                                      QvAlarmVoiceInfo info, DeviceApi deviceApi) throws Exception {
        return deviceApi.setAlarmVoiceInfo(DeviceRequestHelp.setAlarmVoiceConfig(qvDevice, alarmInput, info));
    }

    private static ObservableSource<ComRes> requestSetAudioCodecInfo(QvDevice qvDevice, SetAudioCodecInfoContent content,
                                                             DeviceApi deviceApi) throws Exception {
        return deviceApi.setAudioCodecInfo(DeviceRequestHelp.setAudioCodecInfo(qvDevice, content));
    }

    private static ObservableSource<ComRes> requestSetAudioCodecInfoByIndex(QvDevice qvDevice, int devId,
                                                                    SetAudioCodecInfoContent content, DeviceApi deviceApi) throws Exception {
        return deviceApi.setAudioCodecInfo(DeviceRequestHelp.setAudioCodecInfo(qvDevice, devId, content));
    }

    private static ObservableSource<ComRes> requestSetAutoRebootConfig(QvDevice qvDevice, int time,
                                                               String event, DeviceApi deviceApi) throws Exception {
        return deviceApi.setAutoRebootConfig(DeviceRequestHelp.setAutoRebootConfig(qvDevice, time, event));
    }

    private static ObservableSource<ComRes> requestSetCardFormat(QvDevice qvDevice, String event,
                                                         DeviceApi deviceApi) throws Exception {
        return deviceApi.setCardFormat(DeviceRequestHelp.setCardFormat(qvDevice, event));
    }

    private static ObservableSource<ComRes> requestSetChannelManagement(QvDevice qvDevice, int videoChannel,
                                                                int num, DeviceApi deviceApi) throws Exception {
        return deviceApi.setChannelManagement(DeviceRequestHelp.setChannelManagement(qvDevice, videoChannel, num));
    }

    /**
     * Copy requests go through the same setAlarmInputInfo endpoint as ordinary input configs.
     */
    private static ObservableSource<ComRes> requestSetCopyToAlarmInput(QvDevice qvDevice, int copyToWho,
                                                               List replacedIds, DeviceApi deviceApi) throws Exception {
        return deviceApi.setAlarmInputInfo(DeviceRequestHelp.setCopyToAlarmInput(qvDevice, copyToWho,
                replacedIds));
    }

    /**
     * Parameter order differs from the other copy helpers here: replacedIds comes before
     * copyToWho.
     */
    private static ObservableSource<ComRes> requestSetCopyToAlarmMotionDetection(QvDevice qvDevice,
                                                                         List replacedIds, int copyToWho, QvAlarmMotionDetectionVInfo info,
                                                                         DeviceApi deviceApi) throws Exception {
        return deviceApi.setAlarmMotionDetectionV(DeviceRequestHelp.setCopyToAlarmMotionDetection(qvDevice, replacedIds, copyToWho, info));
    }

    private static ObservableSource<ComRes> requestSetCopyToAlarmSmartAreaIntrusion(QvDevice qvDevice, int copyToWho,
                                                                            List replacedIds, AlarmSmartAreaIntrusionInfoContent info, DeviceApi deviceApi) throws Exception {
        return deviceApi.setDeviceSmartAreaIntrusion(DeviceRequestHelp.setCopyToAlarmSmartAreaIntrusion(qvDevice, copyToWho, replacedIds, info));
    }


    private static ObservableSource<ComRes> requestSetDeviceConnectMode(QvDevice device, int i, DeviceApi api) throws Exception {
        return api.setDeviceConnectMode(DeviceRequestHelp.setConnectMode(device, i));
    }

    private static ObservableSource<ComRes> requestSetDeviceDDNSInfo(QvDevice device, int i, SetDDNSInfoContent setDDNSInfoContent, DeviceApi api) throws Exception {
        return api.setDeviceDDNSInfo(DeviceRequestHelp.setDeviceDDNSInfo(device, i, setDDNSInfoContent));
    }

    private static ObservableSource<ComRes> requestSetDeviceNetworkEmailInfo(QvDevice device, int i, DeviceNetworkEmailInfoResp.Network network, DeviceApi api) throws Exception {
        return api.setDeviceNetworkEmailInfo(DeviceRequestHelp.setDeviceNetworkEmailInfo(device, i, network));
    }

    private static ObservableSource<ComRes> requestSetF1State(QvDevice device, String f1StateMode, DeviceApi api) throws Exception {
        return api.setF1State(DeviceRequestHelp.setF1State(device, f1StateMode));
    }

    /**
     * The overload below adds an int that is passed to the helper. The Ex variants reuse the same
     * request builders but call setPTZPresetEx instead.
     */
    private static ObservableSource<ComRes> requestSetPTZPreset(QvDevice device, String preset, DeviceApi api) throws Exception {
        return api.setPTZPreset(DeviceRequestHelp.setPTZPreset(device, preset));
    }

    private static ObservableSource<ComRes> requestSetPTZPresetByIndex(QvDevice device, String preset, int i, DeviceApi api) throws Exception {
        return api.setPTZPreset(DeviceRequestHelp.setPTZPreset(device, preset, i));
    }

    /**
     * Same body as setPTZPreset; only the endpoint changes.
     */
    private static ObservableSource<SetPTZPresetResp> requestSetPTZPresetEx(QvDevice device, String preset, DeviceApi api) throws Exception {
        return api.setPTZPresetEx(DeviceRequestHelp.setPTZPreset(device, preset));
    }

    private static ObservableSource<SetPTZPresetResp> requestSetPTZPresetExByIndex(QvDevice device, String preset, int i, DeviceApi api) throws Exception {
        return api.setPTZPresetEx(DeviceRequestHelp.setPTZPreset(device, preset, i));
    }

    /**
     * The channel is a String here and is wrapped in a Ptz object, not passed as an int.
     */
    private static ObservableSource<ComRes> requestSetPTZPresetPosition(String channel, QvDevice d, DeviceApi api) throws Exception {
        return api.setPTZPresetPosition(DeviceRequestHelp.setPTZPresetPosition(d, new SetPTZPresetPositionContent.Ptz(channel)));
    }

    /**
     * Copies id, stream and fps for every entry into request objects, keeping their order. An
     * empty channel list still sends a request, with an empty list.
     */
    private static ObservableSource<ComRes> requestSetFps(QvDeviceFpsInfo bean, QvDevice d, int channel, DeviceApi api) throws Exception{
        ArrayList<SetFpsContent.Channel> list = new ArrayList<>();
        for (QvDeviceFpsInfo.Channel channelBean : bean.getChannelList()) {
            list.add(new SetFpsContent.Channel(channelBean.getId(), channelBean.getStream(), channelBean.getFps()));
        }
        return api.setFps(DeviceRequestHelp.setFps(d, list, channel));
    }

    private static ObservableSource<ComRes> requestSetNetWorkNtpInfo(QvDevice d, int channel, DeviceNetworkNtpResp.Ntp ntp, DeviceApi api) throws Exception {
        return api.setNetWorkNtpInfo(DeviceRequestHelp.setNetWorkNtpInfo(d, channel, ntp));
    }

    private static ObservableSource<ComRes> requestSetDeviceGeneralSettingInfo(QvDevice d, QvDeviceGeneralSettingInfo bean, DeviceApi api) throws Exception {
        return api.setDeviceGeneralInfo(DeviceRequestHelp.setDeviceGeneralSettingInfo(d, bean));
    }

    private static ObservableSource<ComRes> requestSetDeviceGeneralSettingInfoByChannel(QvDevice d, int channel, QvDeviceGeneralSettingInfo bean, DeviceApi api) throws Exception {
        return api.setDeviceGeneralInfo(DeviceRequestHelp.setDeviceGeneralSettingInfo(d, channel, bean));
    }

    private static ObservableSource<ComRes> requestSetDeviceUpgrade(QvDevice d, DeviceApi api) throws Exception {
        return api.setDeviceUpgrade(DeviceRequestHelp.setDeviceUpgrade(d));
    }

    /**
     * The V2 helper below sends through this same setDeviceFisheyeState endpoint. Only the body
     * builder differs.
     */
    private static ObservableSource<ComRes> requestSetDeviceFisheyeState(QvDevice device, int i, String mountMode, String fisheyeState, DeviceApi api) throws Exception {
        return api.setDeviceFisheyeState(DeviceRequestHelp.setDeviceFishEyeState(device, i, mountMode, fisheyeState));
    }

    private static ObservableSource<ComRes> requestSetDeviceFisheyeStateV2(QvDevice device, int i, String mountMode, String fisheyeState, DeviceApi api) throws Exception {
        return api.setDeviceFisheyeState(DeviceRequestHelp.setDeviceFishEyeStateV2(device, i, mountMode, fisheyeState));
    }

    private static ObservableSource<ComRes> requestSetDeviceFillLightModeState(QvDevice device, DeviceFillLightModeRequest request, DeviceApi api) throws Exception {
        return api.setDeviceFillLightModeState(DeviceRequestHelp.setDeviceFillLightModeState(device, request));
    }

    private static ObservableSource<ComRes> requestSetDeviceFillLightModeStateByChannel(QvDevice device, int channel, DeviceFillLightModeRequest request, DeviceApi api) throws Exception {
        return api.setDeviceFillLightModeState(DeviceRequestHelp.setDeviceFillLightModeState(device, channel, request));
    }

    private static ObservableSource<ComRes> requestSetDeviceNetworkHttpsStateInfo(QvDevice device, int channel, SetNetWorkHttpsInfoContent request, DeviceApi api) throws Exception {
        return api.setDeviceNetworkHttpsStateInfo(DeviceRequestHelp.setDeviceNetworkHttpsStateInfo(device, channel, request));
    }

    private static ObservableSource<ComRes> requestSetDeviceNetworkAccessControlInfo(QvDevice device, int channel, SetNetWorkAccessControlInfoContent request, DeviceApi api) throws Exception {
        return api.setDeviceNetworkAccessControlInfo(DeviceRequestHelp.setDeviceNetworkAccessControlInfo(device, channel, request));
    }

    private static ObservableSource<ComRes> requestSetDeviceAddUserInfo(QvDevice device, int channel, SetAddUserInfoContent request, DeviceApi api) throws Exception {
        return api.setDeviceAddUserInfo(DeviceRequestHelp.setDeviceAddUserInfo(device, channel, request));
    }

    private static ObservableSource<ComRes> requestSetDeviceUserAuthInfo(QvDevice device, int channel, SetUserAuthInfoContent request, DeviceApi api) throws Exception {
        return api.setDeviceUserAuthInfo(DeviceRequestHelp.setDeviceUserAuthInfo(device, channel, request));
    }

    private static ObservableSource<ComRes> requestSetDeviceUserDeleteInfo(QvDevice device, int channel, SetUserDeleteInfoContent request, DeviceApi api) throws Exception {
        return api.setDeviceUserDeleteInfo(DeviceRequestHelp.setDeviceUserDeleteInfo(device, channel, request));
    }

    private static ObservableSource<ComRes> requestSetDeviceUserInfo(QvDevice device, int channel, SetUserInfoContent request, DeviceApi api) throws Exception {
        return api.setDeviceUserInfo(DeviceRequestHelp.setDeviceUserInfo(device, channel, request));
    }

    /**
     * All three network-config variants call setDeviceNetworkConfig. They differ only in whether
     * an index and a channel are passed to the helper.
     */
    private static ObservableSource<ComRes> requestSetDeviceNetworkConfigurationByChannel(QvDevice device, int index, int channel, DeviceApi api) throws Exception {
        return api.setDeviceNetworkConfig(DeviceRequestHelp.setNetworkConfiguration(device, index, channel));
    }

    private static ObservableSource<ComRes> requestSetDeviceNetworkConfiguration(QvDevice device, int index, DeviceApi api) throws Exception {
        return api.setDeviceNetworkConfig(DeviceRequestHelp.setNetworkConfiguration(device, index));
    }

    private static ObservableSource<ComRes> requestSetDeviceNetworkConfig(QvDevice device, DeviceApi api) throws Exception {
        return api.setDeviceNetworkConfig(DeviceRequestHelp.setNetworkConfig(device));
    }

    /**
     * The body comes only from the unbind request; no QvDevice is passed.
     */
    private static ObservableSource<ComRes> requestSetDeviceUnbindState(DeviceUnBindRequest unBindRequest, DeviceApi api) throws Exception {
        return api.setDeviceUnBindState(DeviceRequestHelp.setDeviceUnBindState(unBindRequest));
    }

    /**
     * This sends a boolean through setDeviceIndicatorLed, while setIndicatorLedSwitch below sends
     * a String to a different endpoint.
     */
    private static ObservableSource<ComRes> requestSetDeviceIndicatorLed(QvDevice d, boolean b, DeviceApi api) throws Exception {
        return api.setDeviceIndicatorLed(DeviceRequestHelp.setDeviceIndicatorLedSwitch(d, b));
    }

    private static ObservableSource<ComRes> requestSetIndicatorLedSwitch(QvDevice d, String s, DeviceApi api) throws Exception {
        return api.setIndicatorLedSwitch(DeviceRequestHelp.setIndicatorLedSwitch(d, s));
    }

    private static ObservableSource<ComRes> requestSetHumanDetection(QvDevice d, boolean s, DeviceApi api) throws Exception {
        return api.setHumanDetection(DeviceRequestHelp.setHumanDetection(d, s));
    }

    /**
     * The QvAlarmConfig overload goes to the same endpoint as the boolean one above.
     */
    private static ObservableSource<ComRes> requestSetHumanDetectionByConfig(QvDevice d, QvAlarmConfig config, DeviceApi api) throws Exception {
        return api.setHumanDetection(DeviceRequestHelp.setHumanDetection(d, config));
    }

    private static ObservableSource<ComRes> requestSetMoveDetectionInfo(QvDevice d, boolean s, DeviceApi api) throws Exception {
        return api.setMoveDetectionInfo(DeviceRequestHelp.setMoveDetectionInfo(d, s));
    }

    /**
     * The int s is passed to the helper alongside the enabled flag and sensitivity. The config
     * overload below sends to the same endpoint.
     */
    private static ObservableSource<ComRes> requestSetMotionDetectionSensitivity(QvDevice d, int s, boolean enabled, int sensitivity, DeviceApi api) throws Exception {
        return api.setMotionDetectionSensitivity(DeviceRequestHelp.setMotionDetectionSensitivity(d, s, enabled, sensitivity));
    }

    private static ObservableSource<ComRes> requestSetMotionDetectionSensitivityByConfig(QvDevice d, QvAlarmConfig config, DeviceApi api) throws Exception {
        return api.setMotionDetectionSensitivity(DeviceRequestHelp.setMotionDetectionSensitivity(d, config));
    }

    private static ObservableSource<ComRes> requestSetIotSoundLightConfig(QvDevice d, QvDeviceSoundLightControlInfo itemInfo, DeviceApi api) throws Exception {
        return api.setIotSoundLightConfig(DeviceRequestHelp.setIotSoundLightConfig(d, itemInfo));
    }

    private static ObservableSource<ComRes> requestSetDeviceVsuRecordConfigInfo(QvDevice d, List channels, DeviceApi api) throws Exception {
        return api.setDeviceRecordConfigInfo(DeviceRequestHelp.setDeviceVsuRecordConfigInfo(d, channels));
    }

    /**
     * Same endpoint as the overload above, with a channel added. setDeviceRecordConfigInfo also
     * shares this endpoint.
     */
    private static ObservableSource<ComRes> requestSetDeviceVsuRecordConfigInfoByChannel(QvDevice d, int channel, List channels, DeviceApi api) throws Exception {
        return api.setDeviceRecordConfigInfo(DeviceRequestHelp.setDeviceVsuRecordConfigInfo(d, channel, channels));
    }

    private static ObservableSource<ComRes> requestSetDeviceRecordConfigInfo(QvDevice d, QvDeviceRecordConfigInfo bean, DeviceApi api) throws Exception{
        return api.setDeviceRecordConfigInfo(DeviceRequestHelp.setDeviceRecordConfigInfo(d, bean));
    }

    private static ObservableSource<ComRes> requestSetDeviceSmartAreaIntrusion(QvDevice d, int channel, AlarmSmartAreaIntrusionInfoContent content, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaIntrusion(DeviceRequestHelp.setDeviceSmartAreaIntrusion(d, channel, content));
    }

    private static ObservableSource<ComRes> requestSetDeviceSmartAreaLineCrossing(QvDevice d, int channel, AlarmSmartAreaLineCrossingContent lineCrossingContent, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaLineCrossing(DeviceRequestHelp.setDeviceSmartAreaLineCrossing(d, channel, lineCrossingContent));
    }

    private static ObservableSource<ComRes> requestSetDeviceSmartAreaRegionEntrance(QvDevice d, int channel, AlarmSmartAreaRegionEntranceInfoContent content, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaRegionEntrance(DeviceRequestHelp.setDeviceSmartAreaRegionEntrance(d, channel, content));
    }

    private static ObservableSource<ComRes> requestSetDeviceSmartAreaRegionExiting(QvDevice d, int channel, AlarmSmartAreaRegionExitInfoContent content, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaRegionExiting(DeviceRequestHelp.setDeviceSmartAreaRegionExiting(d, channel, content));
    }

    /**
     * Argument order is (channel, type, channels, content). The video-lost copy below takes
     * channels before the alarm type, so keep the two apart when editing.
     */
    private static ObservableSource<ComRes> requestSetCopyToEventHandler(QvDevice device, int channel, int type, List channels, AlarmEventhandlerContent alarmEventhandlerContent, DeviceApi api) throws Exception {
        return api.setAlarmEventHandler(DeviceRequestHelp.setCopyToEventHandler(device, channel, type, channels, alarmEventhandlerContent));
    }

    /**
     * Argument order is (channel, channels, alarmType, info), which differs from
     * setCopyToEventHandler.
     */
    private static ObservableSource<ComRes> requestSetCopyToAlarmVideoLost(QvDevice device, int channel, List channels, int alarmType, QvAlarmVideoLostInfo alarmVideoLost, DeviceApi api) throws Exception {
        return api.setAlarmVideoLostV(DeviceRequestHelp.setCopyToAlarmVideoLost(device, channel, channels, alarmType, alarmVideoLost));
    }

    /**
     * Uses the same endpoint as the single-channel line-crossing setter. Only the helper differs,
     * as it also takes the list of channels to copy to.
     */
    private static ObservableSource<ComRes> requestSetCopyToAlarmSmartAreaLineCrossing(QvDevice device, int channel, List channels, AlarmSmartAreaLineCrossingContent alarmLineCrossing, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaLineCrossing(DeviceRequestHelp.setCopyToAlarmSmartAreaLineCrossing(device, channel, channels, alarmLineCrossing));
    }

    /**
     * Same endpoint as the single-channel region-entrance setter, with the channel list added by
     * the helper.
     */
    private static ObservableSource<ComRes> requestSetCopyToAlarmSmartAreaRegionEntrance(QvDevice device, int channel, List channels, AlarmSmartAreaRegionEntranceInfoContent alarmRegionEntrance, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaRegionEntrance(DeviceRequestHelp.setCopyToAlarmSmartAreaRegionEntrance(device, channel, channels, alarmRegionEntrance));
    }

    /**
     * Same endpoint as the single-channel region-exit setter, with the channel list added by the
     * helper.
     */
    private static ObservableSource<ComRes> requestSetCopyToAlarmSmartAreaRegionExiting(QvDevice device, int channel, List channels, AlarmSmartAreaRegionExitInfoContent alarmRegionExiting, DeviceApi api) throws Exception {
        return api.setDeviceSmartAreaRegionExiting(DeviceRequestHelp.setCopyToAlarmSmartAreaRegionExiting(device, channel, channels, alarmRegionExiting));
    }

    private static ObservableSource<ComRes> requestSetHumanTraceInfo(QvDevice d, boolean s, DeviceApi api) throws Exception {
        return api.setHumanTraceInfo(DeviceRequestHelp.setHumanTraceInfo(d, s));
    }

    private static ObservableSource<ComRes> requestSetNewAlarmOutConfig(QvDevice device, int channel, int alarmIn, int alarmOut, String outEnable, DeviceApi api) throws Exception {
        return api.setNewAlarmOutConfig(DeviceRequestHelp.setNewAlarmOutConfig(device, channel, alarmIn, alarmOut, outEnable));
    }

    private static ObservableSource<ComRes> requestSetDeviceNetworkCloudInfo(QvDevice device, int channel, SetNetworkCloudContent content, DeviceApi api) throws Exception {
        return api.setDeviceNetWorkCLoud(DeviceRequestHelp.setDeviceNetWorkCLoud(device, channel, content));
    }

    /**
     * The parameter order differs from the other helpers. The flag and channel are packed into the
     * request body here, not passed to DeviceRequestHelp.
     */
    private static ObservableSource<ComRes> requestSetCryingDetection(boolean isChecked, int mDevChannel, QvDevice device, DeviceApi api) throws Exception {
        return api.setCryingDetection(DeviceRequestHelp.setCryingDetection(device, new SetCryingDetectionContent(new SetCryingDetectionContent.Crydetection(isChecked, mDevChannel))));
    }

    private static ObservableSource<SetTfCardFormatResp> requestSetDeviceTfCardFormat(QvDevice device, int channel, DeviceApi api) throws Exception {
        return api.setTfCardFormat(DeviceRequestHelp.setDeviceTfCardFormat(device, channel));
    }

    /**
     * Turns a preset reply into the preset id followed by completion, or into an error. A zero
     * error code alone is not enough to succeed; the content and its presetId must also be
     * present.
     */
    private static void emitPTZPresetId(SetPTZPresetResp response, ObservableEmitter emitter) throws Exception {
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
    private static ObservableSource ptzPresetIdSource(SetPTZPresetResp response) throws Exception {
        return Observable.create(emitter -> emitPTZPresetId(response, emitter));
    }

    /**
     * Same checks as emitPTZPresetId; a change to one should be mirrored in the other.
     */
    private static void emitPTZPresetIdByIndex(SetPTZPresetResp response, ObservableEmitter emitter) throws Exception {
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
     * Wraps emitPTZPresetIdByIndex the same way ptzPresetIdSource wraps
     * emitPTZPresetId.
     */
    private static ObservableSource ptzPresetIdByIndexSource(SetPTZPresetResp response) throws Exception {
        return Observable.create(emitter -> emitPTZPresetIdByIndex(response, emitter));
    }

    /**
     * Turns a format response into one Integer followed by completion, or into an error.
     */
    private static void emitTfCardFormatResult(SetTfCardFormatResp response, ObservableEmitter emitter) throws Exception {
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

    private static ObservableSource tfCardFormatResultSource(SetTfCardFormatResp response) throws Exception {
        return Observable.create(emitter -> emitTfCardFormatResult(response, emitter));
    }

    /**
     * Runs first in the sync-time chain. It stores the api in the one-element array so the second
     * step can send through the same DeviceApi, because a lambda can only capture effectively
     * final locals. If this step is skipped, apis[0] is still null when the second step runs.
     */
    private static ObservableSource<ComRes> requestDebugSyncTimeSend(SimpleDateFormat sdf, DeviceApi[] apis, QvDevice device, DeviceApi api) throws Exception {
        String time = sdf.format(new Date());
        apis[0] = api;
        return api.setDebugSyncTime(DeviceRequestHelp.setDebugSyncTime(device, "send", time));
    }

    /**
     * Second step of the sync-time chain. It relies on apis[0] having been set by the first step
     * and formats with the same sdf, so both timestamps share one format.
     */
    private static ObservableSource requestDebugSyncTimeRecv(SimpleDateFormat sdf, DeviceApi[] apis, QvDevice device, ComRes response) throws Exception {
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


    private static ObservableSource<ComRes> requestSetPTZPresetPositionByIndex(String name, QvDevice device, int index,
            DeviceApi deviceApi) throws Exception {
        // The preset name is wrapped in a Ptz content object. The index is passed separately.
        return deviceApi.setPTZPresetPosition(DeviceRequestHelp.setPTZPresetPosition(device,
                new SetPTZPresetPositionContent.Ptz(name), index));
    }

    private static ObservableSource<ComRes> requestSetPTZSpeed(QvDevice device, int speed, DeviceApi deviceApi)
            throws Exception {
        return deviceApi.setPTZ2(DeviceRequestHelp.setPTZSpeed(device, speed));
    }

    /**
     * A non-zero device error is not raised with onError. It is emitted as the Integer value, so
     * subscribers must check it themselves. Exactly one value is emitted, then the stream
     * completes.
     */
    private static void emitPTZSpeedResult(ComRes resp, ObservableEmitter emitter) throws Exception {
        emitter.onNext(resp.getBody().getError());
        emitter.onComplete();
    }

    private static ObservableSource ptzSpeedResultSource(ComRes resp) throws Exception {
        // The emitter runs once per subscription. Each subscriber gets the same response's error
        // code.
        return Observable.create(emitter -> emitPTZSpeedResult(resp, emitter));
    }

    private static ObservableSource<ComRes> requestSetPTZSpeedByType(QvDevice device, int type, int speed, DeviceApi deviceApi)
            throws Exception {
        return deviceApi.setPTZ2(DeviceRequestHelp.setPTZSpeed(device, type, speed));
    }

    /**
     * This has the same contract as the other speed setter: the error code is delivered through
     * onNext, never through onError.
     */
    private static void emitPTZSpeedResultByType(ComRes resp, ObservableEmitter emitter) throws Exception {
        emitter.onNext(resp.getBody().getError());
        emitter.onComplete();
    }

    private static ObservableSource ptzSpeedResultByTypeSource(ComRes resp) throws Exception {
        return Observable.create(emitter -> emitPTZSpeedResultByType(resp, emitter));
    }

    private static ObservableSource<ComRes> requestSetPlayAlarmAudio(QvDevice device, int type, DeviceApi deviceApi)
            throws Exception {
        return deviceApi.setPlayAlarmAudio(DeviceRequestHelp.setPlayAlarmAudio(device, type));
    }

    /**
     * The tour-start request is sent through the setPtzTourStop endpoint. Only the body built by
     * DeviceRequestHelp differs from the stop call.
     */
    private static ObservableSource<ComRes> requestSetPtzTourStart(QvDevice device, int channel, int tourIndex,
            DeviceApi deviceApi) throws Exception {
        return deviceApi.setPtzTourStop(DeviceRequestHelp.setPtzTourStart(device, channel, tourIndex));
    }

    private static ObservableSource<ComRes> requestSetPtzTourStop(QvDevice device, int channel, int tourIndex,
            DeviceApi deviceApi) throws Exception {
        return deviceApi.setPtzTourStop(DeviceRequestHelp.setPtzTourStop(device, channel, tourIndex));
    }

    private static ObservableSource<ComRes> requestSetScreenFlipState(QvDevice device, int type, DeviceApi deviceApi)
            throws Exception {
        return deviceApi.setScreenFlipState(DeviceRequestHelp.setScreenFlipState(device, type, -1));
    }

    /**
     * This overload passes the channel explicitly. The other overload places type where this one
     * places the channel.
     */
    private static ObservableSource<ComRes> requestSetScreenFlipStateByChannel(QvDevice device, int channel, int type,
            DeviceApi deviceApi) throws Exception {
        return deviceApi.setScreenFlipState(DeviceRequestHelp.setScreenFlipState(device, channel, type));
    }

    private static ObservableSource<ComRes> requestSetSmartLightInfo(QvDevice device, String lightParam, int firstValue,
            int secondValue, long timeValue, DeviceApi deviceApi) throws Exception {
        return deviceApi.setSmartLightInfo(
                DeviceRequestHelp.setSmartLightInfo(device, lightParam, firstValue, secondValue, timeValue));
    }

    private static ObservableSource<ComRes> requestSetSmartLightMode(QvDevice device, int channelId, int ctrlMode,
            int mode, DeviceApi deviceApi) throws Exception {
        return deviceApi.setSmartLightMode(DeviceRequestHelp.setSmartLightMode(device, channelId, ctrlMode, mode));
    }

    /**
     * Sound and light settings go through the same endpoint as the video-lost and video-shelter
     * setters. Only the request body differs.
     */
    private static ObservableSource<ComRes> requestSetSoundLightConfig(QvDevice device, QvDeviceSoundLightControlInfo param,
            DeviceApi deviceApi) throws Exception {
        return deviceApi.setVideoLostOrVideoShelterConfigInfo(DeviceRequestHelp.setSoundLightConfig(device, param));
    }

    private static ObservableSource<ComRes> requestSetSoundLightConfigByChannel(QvDevice device, int channel,
            QvDeviceSoundLightControlInfo param, DeviceApi deviceApi) throws Exception {
        return deviceApi.setVideoLostOrVideoShelterConfigInfo(
                DeviceRequestHelp.setSoundLightConfig(device, channel, param));
    }

    private static ObservableSource<ComRes> requestSetSystemConfigDefault(QvDevice device, int type,
            SetSystemConfigDefaultContent.System.Config param, DeviceApi deviceApi) throws Exception {
        return deviceApi.setSystemConfigDefault(DeviceRequestHelp.setSystemConfigDefault(device, type, param));
    }

    private static ObservableSource<ComRes> requestSetSystemConfigFactory(QvDevice device, int type, DeviceApi deviceApi)
            throws Exception {
        return deviceApi.setSystemConfigFactory(DeviceRequestHelp.setSystemConfigFactory(device, type));
    }

    private static ObservableSource<ComRes> requestSetTimeZone(QvDevice device, String timeZone, String state,
            DeviceApi deviceApi) throws Exception {
        return deviceApi.setTimeZone(DeviceRequestHelp.setTimeZone(device, timeZone, state));
    }

    /**
     * This overload sends only the daylight-saving settings. The other one sends a time-zone
     * string plus a state string.
     */
    private static ObservableSource<ComRes> requestSetTimeZoneDst(QvDevice device, SetTimeZoneContent.Dstset state,
            DeviceApi deviceApi) throws Exception {
        return deviceApi.setTimeZone(DeviceRequestHelp.setTimeZone(device, state));
    }

    private static ObservableSource<ComRes> requestSetUnlockPassword(QvDevice device, String oldPwd, String newPwd,
            DeviceApi deviceApi) throws Exception {
        return deviceApi.setUnlockPassword(DeviceRequestHelp.SetUnlockPassword(device, oldPwd, newPwd));
    }

    /**
     * This overload has no alarmType. The next one passes alarmType through to setVSUAlarmProgram,
     * and both post to setDeviceAlarmConfigInfo.
     */
    private static ObservableSource<ComRes> requestSetVSUAlarmMotiondetectionSchedule(QvDevice device, List param,
            int status, DeviceApi deviceApi) throws Exception {
        return deviceApi.setDeviceAlarmConfigInfo(DeviceRequestHelp.setVSUAlarmProgram(device, param, status));
    }

    private static ObservableSource<ComRes> requestSetVSUAlarmMotiondetectionScheduleByChannel(QvDevice device, int alarmType,
            List param, int status, DeviceApi deviceApi) throws Exception {
        return deviceApi.setDeviceAlarmConfigInfo(
                DeviceRequestHelp.setVSUAlarmProgram(device, alarmType, param, status));
    }

    /**
     * This is the Truen variant. It takes a QvDeviceTruenScheduleInfo instead of a list, but posts
     * to the same alarm-config endpoint.
     */
    private static ObservableSource<ComRes> requestSetVSUAlarmMotiondetectionScheduleTruen(QvDevice device, int type,
            QvDeviceTruenScheduleInfo param, int status, DeviceApi deviceApi) throws Exception {
        return deviceApi.setDeviceAlarmConfigInfo(
                DeviceRequestHelp.setVSUAlarmProgramTruen(device, type, param, status));
    }

    private static ObservableSource<ComRes> requestSetVideoConfigInfo(QvDevice device, QvVideoConfigInfo.Channel param,
            DeviceApi deviceApi) throws Exception {
        return deviceApi.setVideoConfigInfo(DeviceRequestHelp.setVideoCodeConfig(device, param));
    }

    private static ObservableSource<ComRes> requestSetVideoConfigInfoByChannel(QvDevice device, int channel,
            QvVideoConfigInfo.Channel param, DeviceApi deviceApi) throws Exception {
        return deviceApi.setVideoConfigInfo(DeviceRequestHelp.setVideoCodeConfig(device, channel, param));
    }

    /**
     * alarmMode picks between video-lost and video-shelter content inside DeviceRequestHelp. Both
     * modes share one endpoint.
     */
    private static ObservableSource<ComRes> requestSetVideoLostOrShelterConfig(QvDevice device, int alarmMode,
            QvAlarmVideoLostInfo param, DeviceApi deviceApi) throws Exception {
        return deviceApi.setVideoLostOrVideoShelterConfigInfo(
                DeviceRequestHelp.setVideoLostConfig(device, alarmMode, param));
    }

    private static ObservableSource<ComRes> requestSetVideoLostOrShelterConfigByChannel(QvDevice device, int channel,
            int alarmMode, QvAlarmVideoLostInfo param, DeviceApi deviceApi) throws Exception {
        return deviceApi.setVideoLostOrVideoShelterConfigInfo(
                DeviceRequestHelp.setVideoLostConfig(device, channel, alarmMode, param));
    }

    private static ObservableSource<ComRes> requestSetVideoProgram(QvDevice device, VideoProgramContent param,
            DeviceApi deviceApi) throws Exception {
        return deviceApi.setVideoProgram(DeviceRequestHelp.setDeviceVideoProgram(device, param));
    }

    private static ObservableSource<ComRes> requestSetVideoSwitchState(QvDevice device, int state, DeviceApi deviceApi)
            throws Exception {
        return deviceApi.setVideoSwitch(DeviceRequestHelp.setVideoSwitch(device, state));
    }

    /**
     * type is passed through to the request builder. The device reply then comes through
     * setDeviceNetworkConfig for every type.
     */
    private static ObservableSource<ComRes> requestSetVsuNetworkAllConfigInfo(QvDevice device, int type,
            QvNetworkConfigurationInfo param, DeviceApi deviceApi) throws Exception {
        return deviceApi.setDeviceNetworkConfig(DeviceRequestHelp.setVsuNetworkAllConfigInfo(device, type, param));
    }

    private static ObservableSource<ComRes> requestSetWifiInfo(QvDevice device, String ssid, String password,
            DeviceApi deviceApi) throws Exception {
        return deviceApi.setWifiInfo(DeviceRequestHelp.setWifiInfo(device, ssid, password));
    }

    /**
     * This uses the same request builder as setWifiInfo but the setWifiInfoEx endpoint, whose
     * reply may carry a reset code.
     */
    private static ObservableSource<SetWifiInfoResp> requestSetWifiInfoEx(QvDevice device, String ssid, String password,
            DeviceApi deviceApi) throws Exception {
        return deviceApi.setWifiInfoEx(DeviceRequestHelp.setWifiInfo(device, ssid, password));
    }

    /**
     * Unlike setWifiInfos, a non-zero error here ends the stream through EmitterUtils.onError. The
     * early return means no value follows the error.
     */
    private static void emitWifiInfoExResult(SetWifiInfoResp resp, ObservableEmitter emitter) throws Exception {
        if (resp.getBody().getError() != 0) {
            EmitterUtils.onError(emitter, resp.getBody().getError());
            return;
        }
        QvSetWifiRetInfo info = new QvSetWifiRetInfo();
        // The reset code is optional in the reply. If the content or the reset code is absent,
        // success still emits a QvSetWifiRetInfo with no reset code set.
        if (resp.getBody().getContent() != null && resp.getBody().getContent().getResetCode() != null) {
            info.setResetCode(new QvResetInfo(resp.getBody().getContent().getResetCode().getCode()));
        }
        emitter.onNext(info);
        emitter.onComplete();
    }

    private static ObservableSource wifiInfoExResultSource(SetWifiInfoResp resp) throws Exception {
        return Observable.create(emitter -> emitWifiInfoExResult(resp, emitter));
    }

    /**
     * This builds the same request as setWifiInfo and setWifiInfoEx. Only the endpoint and the
     * response handling differ.
     */
    private static ObservableSource<ComRes> requestSetWifiInfos(QvDevice device, String ssid, String password,
            DeviceApi deviceApi) throws Exception {
        return deviceApi.setWifiInfo(DeviceRequestHelp.setWifiInfo(device, ssid, password));
    }

    /**
     * Callers of setWifiInfos get the raw error code as a value. 0 and non-zero both arrive
     * through onNext.
     */
    private static void emitWifiInfosResult(ComRes resp, ObservableEmitter emitter) throws Exception {
        emitter.onNext(resp.getBody().getError());
        emitter.onComplete();
    }

    private static ObservableSource wifiInfosResultSource(ComRes resp) throws Exception {
        return Observable.create(emitter -> emitWifiInfosResult(resp, emitter));
    }

    private static int compareByStartTime(QvMediaFile file, QvMediaFile otherFile) {
        return file.getStartTime().compare(otherFile.getStartTime());
    }

    /**
     * This overload addresses the preset by a single index. The next overload addresses it by
     * groupId and presetId.
     */
    private static ObservableSource<ComRes> requestUpdatePTZPreset(QvDevice device, int type, String name, int index,
            DeviceApi deviceApi) throws Exception {
        return deviceApi.updatePTZPreset(DeviceRequestHelp.updatePTZPreset(device, type, name, index));
    }

    private static ObservableSource<ComRes> requestUpdatePTZPresetByGroup(QvDevice device, int type, String name, int groupId,
            int presetId, DeviceApi deviceApi) throws Exception {
        return deviceApi.updatePTZPreset(DeviceRequestHelp.updatePTZPreset(device, type, name, groupId, presetId));
    }

    // Returns one entry per weekday, Sunday first; missing days are null.
    private List<QvDeviceVSUAlarmProgramInfo> sccheduleInfo(GetAlarmProgramResp.Schedule schedule) {
        List<QvDeviceVSUAlarmProgramInfo> list = new ArrayList<>();
        // A null schedule gives an empty list, not seven nulls. Callers that index by weekday must
        // check the size first.
        if (schedule == null) {
            return list;
        }
        GetAlarmProgramResp.Day monday = schedule.getMonday();
        GetAlarmProgramResp.Day tuesday = schedule.getTuesday();
        GetAlarmProgramResp.Day wednesday = schedule.getWednesday();
        GetAlarmProgramResp.Day thursday = schedule.getThursday();
        GetAlarmProgramResp.Day friday = schedule.getFriday();
        GetAlarmProgramResp.Day saturday = schedule.getSaturday();
        GetAlarmProgramResp.Day sunday = schedule.getSunday();
        // The day index passed here equals the list position, so Sunday is 0 and Saturday is 6.
        // This holds even when some days are null.
        if (sunday != null) {
            list.add(getDeviceVSUAlarmProgramInfo(sunday, 0));
        } else {
            list.add(null);
        }
        if (monday != null) {
            list.add(getDeviceVSUAlarmProgramInfo(monday, 1));
        } else {
            list.add(null);
        }
        if (tuesday != null) {
            list.add(getDeviceVSUAlarmProgramInfo(tuesday, 2));
        } else {
            list.add(null);
        }
        if (wednesday != null) {
            list.add(getDeviceVSUAlarmProgramInfo(wednesday, 3));
        } else {
            list.add(null);
        }
        if (thursday != null) {
            list.add(getDeviceVSUAlarmProgramInfo(thursday, 4));
        } else {
            list.add(null);
        }
        if (friday != null) {
            list.add(getDeviceVSUAlarmProgramInfo(friday, 5));
        } else {
            list.add(null);
        }
        if (saturday != null) {
            list.add(getDeviceVSUAlarmProgramInfo(saturday, 6));
        } else {
            list.add(null);
        }
        return list;
    }

    /**
     * Appends exactly one Day to dayList, with six slots numbered 1 to 6. The day and all six of
     * its times must be non-null, or a NullPointerException is thrown before anything is added.
     */
    private void setMotionAlarmInfo(List<QvAlarmConfig.Day> dayList, int dayIndex, GetAlarmProgramResp.Day day) {
        QvAlarmConfig.Day alarmDay = new QvAlarmConfig.Day(dayIndex);
        GetAlarmProgramResp.AlarmProgramTime time1 = day.getTime1();
        // The 7 is only an initial capacity. The list always ends up with six entries.
        List<QvAlarmConfig.Schedule> scheduleList = new ArrayList<>(7);
        QvAlarmConfig.Schedule schedule = new QvAlarmConfig.Schedule(HttpBaseManager.isCgiTrue(time1.getEnabled()), 1,
                time1.getStart(), time1.getEnd());
        GetAlarmProgramResp.AlarmProgramTime time2 = day.getTime2();
        QvAlarmConfig.Schedule schedule1 = new QvAlarmConfig.Schedule(HttpBaseManager.isCgiTrue(time2.getEnabled()), 2,
                time2.getStart(), time2.getEnd());
        GetAlarmProgramResp.AlarmProgramTime time3 = day.getTime3();
        QvAlarmConfig.Schedule schedule2 = new QvAlarmConfig.Schedule(HttpBaseManager.isCgiTrue(time3.getEnabled()), 3,
                time3.getStart(), time3.getEnd());
        GetAlarmProgramResp.AlarmProgramTime time4 = day.getTime4();
        QvAlarmConfig.Schedule schedule3 = new QvAlarmConfig.Schedule(HttpBaseManager.isCgiTrue(time4.getEnabled()), 4,
                time4.getStart(), time4.getEnd());
        GetAlarmProgramResp.AlarmProgramTime time5 = day.getTime5();
        QvAlarmConfig.Schedule schedule4 = new QvAlarmConfig.Schedule(HttpBaseManager.isCgiTrue(time5.getEnabled()), 5,
                time5.getStart(), time5.getEnd());
        GetAlarmProgramResp.AlarmProgramTime time6 = day.getTime6();
        QvAlarmConfig.Schedule schedule5 = new QvAlarmConfig.Schedule(HttpBaseManager.isCgiTrue(time6.getEnabled()), 6,
                time6.getStart(), time6.getEnd());
        scheduleList.add(schedule);
        scheduleList.add(schedule1);
        scheduleList.add(schedule2);
        scheduleList.add(schedule3);
        scheduleList.add(schedule4);
        scheduleList.add(schedule5);
        alarmDay.setScheduleList(scheduleList);
        dayList.add(alarmDay);
    }

    /**
     * This has a side effect: it overwrites info's videoProgram on every call. When it is called
     * once per day, the last call decides the value.
     */
    private QvDeviceVideoProgramInfo setVideoProgramTime(QvDeviceAllInfo info, DeviceAllInfoResp.VideoTime time,
            int day) {
        String type = time.getType();
        // Matching is an exact, case-sensitive string compare, and a null type gives 0. Worked
        // example: "standard,md,alarm" gives 2 when timed-and-alarm recording is supported.
        // Without that support it gives 0, because that branch only knows "standard" and
        // "md,alarm".
        if (info.isSupportTimedAndAlarmRecording()) {
            if ("md,alarm".equals(type)) {
                info.setVideoProgram(1);
            } else if ("standard,md,alarm".equals(type)) {
                info.setVideoProgram(2);
            } else {
                info.setVideoProgram(0);
            }
        } else if ("standard".equals(type)) {
            info.setVideoProgram(2);
        } else if ("md,alarm".equals(type)) {
            info.setVideoProgram(1);
        } else {
            info.setVideoProgram(0);
        }
        // Only the day and the start and end times are copied. The type is stored on info, not on
        // programInfo.
        QvDeviceVideoProgramInfo programInfo = new QvDeviceVideoProgramInfo();
        programInfo.setDay(day);
        programInfo.setStartTime(time.getStart());
        programInfo.setEndTime(time.getEnd());
        return programInfo;
    }

    /**
     * A null list is left alone. Otherwise the list is sorted in place by getStartTime().compare.
     * Collections.sort is stable, so files with equal start times keep their relative order.
     */
    private void sortQvMediaFile(List<QvMediaFile> list) {
        if (list == null) {
            return;
        }
        Collections.sort(list, (file, otherFile) -> compareByStartTime(file, otherFile));
    }

    /**
     * The reply is reduced to an Integer by the mapping step. No onError branch is added here.
     */
    public Observable<Integer> checkUnlockPassword(QvDevice device, String password) {
        return RetrofitUtil.getDeviceApi(device)
                .<ComRes>flatMap(deviceApi -> requestCheckUnlockPassword(device, password, deviceApi))
                .map(resp -> extractCheckUnlockPasswordError(resp));
    }

    /**
     * The response goes through the shared getComRespFunction from HttpBaseManager instead of
     * emitting the raw error code.
     */
    public Observable<Integer> deviceUnlock(QvDevice device, int channel, int type, String value, String password) {
        return RetrofitUtil.getDeviceApi(device)
                .<ComRes>flatMap(deviceApi -> requestDeviceUnlock(device, channel, type, value, password,
                        deviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<GetDeviceAlarmAbilityByCgiResp> getAlarmEventListByCgi(QvDevice device, int channel) {
        // This query uses getDeviceXmlErrorApi rather than getDeviceApi, so error replies are
        // handled by that API's converter.
        return RetrofitUtil.getDeviceXmlErrorApi(device)
                .<GetDeviceAlarmAbilityByCgiResp>flatMap(
                        deviceApi -> requestAlarmEventListByCgi(device, channel, deviceApi))
                .flatMap(deviceAlarmAbilityByCgiResp -> alarmEventListByCgiSource(deviceAlarmAbilityByCgiResp));
    }

    public Observable<List<QvAlarmInputInfo>> getAlarmInputConfigInfo(QvDevice device, int triggerNo) {
        return RetrofitUtil.getDeviceApi(device)
                .<GetAlarmInputResp>flatMap(deviceApi -> requestAlarmInputConfigInfo(device, triggerNo, deviceApi))
                .flatMap(resp -> alarmInputConfigInfoSource(resp));
    }


    /**
     * type chooses the detection kind: 1, 2, 3 or 4. Any other value, including 0 and negatives,
     * falls through to the region-exiting request after the switch.
     */
    public Observable<AlarmEventhandlerContent> getAlarmMotionDetectionEventHandler(QvDevice device, int channel,int type) {
        switch (type){
            case 1://移动侦测
                return RetrofitUtil.getDeviceApi(device)
                        .<GetAlarmMotionDetectionHandlerResp>flatMap(deviceApi  -> requestMotionDetectionEventHandler(device, channel, deviceApi))
                        .flatMap(resp -> motionDetectionEventHandlerSource(resp));
            case 2://越界侦测
                return RetrofitUtil.getDeviceApi(device)
                        .<GetAlarmLinecrossingHandlerResp>flatMap(deviceApi  -> requestLineCrossingEventHandler(device, channel, deviceApi))
                        .flatMap(resp -> lineCrossingEventHandlerSource(resp));
            case 3://区域入侵
                return RetrofitUtil.getDeviceApi(device)
                        .<GetAlarmAreaintrusionHandlerResp>flatMap(deviceApi  -> requestAreaIntrusionEventHandler(device, channel, deviceApi))
                        .flatMap(resp -> areaIntrusionEventHandlerSource(resp));
            case 4://进入区域
                return RetrofitUtil.getDeviceApi(device)
                        .<GetAlarmRegionentranceHandlerResp>flatMap(deviceApi  -> requestRegionEntranceEventHandler(device, channel, deviceApi))
                        .flatMap(resp -> regionEntranceEventHandlerSource(resp));
        }

         //离开区域
         return  RetrofitUtil.getDeviceApi(device)
                .<GetAlarmRegionexitingHandlerResp>flatMap(deviceApi  -> requestRegionExitingEventHandler(device, channel, deviceApi))
                .flatMap(resp -> regionExitingEventHandlerSource(resp));

    }


    /**
     * This uses map, not flatMap, so the conversion turns each reply into exactly one string. Any
     * throw inside it becomes onError.
     */
    public Observable<String> getDeviceQrCode(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestDeviceQrCode(device, api))
                .map(resp -> extractDeviceQrCode(resp));
    }

    public Observable<QvDeviceInfo> getDeviceInfo(QvDevice device) {
       return RetrofitUtil.getDeviceApi(device)
               .flatMap(api -> requestDeviceInfo(device, api))
               .flatMap(resp -> deviceInfoSource(resp));
    }

    /**
     * Unlike the IoT variant below, the conversion step also receives the device, so the reply can
     * be combined with it.
     */
    public Observable<QvDeviceAllInfo> getDeviceAllInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> allInfoRequest(device, api))
                .flatMap(resp -> fillDeviceAllInfoSource(device, resp));
    }

    public Observable<DeviceAllInfoResp> getDeviceAllInfoIot(QvDevice device){
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> iotAllInfoRequest(device, api))
                .flatMap(resp -> iotAllInfoSource(resp));
    }

    public Observable<String> getDeviceNetWorkCloudqrcode(QvDevice device){
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestCloudQrcode(device, api))
                .flatMap(cloud -> cloudQrcodeSource(cloud));
    }

    public Observable<String> getDeviceNetWorkCLoud(QvDevice device){
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestCloudId(device, api))
                .flatMap(cloud -> cloudIdSource(cloud));
    }

    public Observable<Integer> getDeviceSystemInfo(QvDevice device) {

        // The cgi type is set on the caller's device object before
        // RetrofitUtil.getDeviceApi(device) is called, so that call already sees type 1. The
        // change stays on the device after this method returns.
        if (device.isIpAddDevice()||device.isHsDevice()||device.isShareAccessIpDevice()) {
            device.setCgiType(1);
        }
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestDeviceSystemInfoCode(device, api))
                .flatMap(resp -> deviceSystemInfoCodeSource(device, resp));
    }

    /**
     * The channel goes only into the request. The serial number is used only when handling the
     * reply.
     */
    public Observable<String> getDeviceSecureAbilityInfo(QvDevice device,int channelID,String serialNO) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestDeviceSecureAbilityInfo(device, channelID, api))
                .flatMap(resp -> deviceSecureAbilityInfoSource(serialNO, device, resp));
    }

    /**
     * Same split as getDeviceSecureAbilityInfo: the channel is used for the request, the serial
     * number for the reply.
     */
    public Observable<String> getDeviceSecureAbilityInfoEx(QvDevice device,int channelId,String serialNO) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestDeviceSecureAbilityInfoEx(device, channelId, api))
                .flatMap(resp -> deviceSecureAbilityInfoExSource(device, serialNO, resp));
    }

    /**
     * This retry path leaves the cgi type as it already is on the device, unlike getChannelNumNew.
     */
    public Observable<Integer> getChannelNumNewRetry(QvDevice device) {
        return  RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestDeviceSystemInfoRetry(device, api))
                .flatMap(resp -> channelNumNewRetrySource(resp));
    }

    public Observable<Integer> getChannelNumNew(QvDevice device) {
        // This check leaves out isShareAccessIpDevice, which getDeviceSystemInfo includes.
        // Share-access IP devices keep their current cgi type here.
        if (device.isIpAddDevice()||device.isHsDevice()) {
            device.setCgiType(1);
        }
        return  RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestDeviceSystemInfo(device, api))
                .flatMap(resp -> channelNumNewSource(device, resp));
    }

    // Returns the upgrade progress, -101 when no response body arrives, -100 when the device reports an error
    public int getDeviceUpgradeDirectProcess(QvDevice device) throws IOException {
        //通过直连设备获取进度信息
        DeviceUpgradeProcessResp resp = (DeviceUpgradeProcessResp) RetrofitUtil.getDirectDeviceApi(device)
                .getDeviceUpgradeDirectProcess(DeviceRequestHelp.getDeviceUpgradeProcess(device)).execute().body();
        // Retrofit's execute() blocks the calling thread until the reply arrives. It throws
        // IOException on network failure, and body() is null for a non-2xx HTTP status.
        if (resp == null) {
            return -101;
        }
        if (resp.getBody().getError() != 0) {
            return -100;
        }
        return resp.getBody().getContent().getProcess();
    }

    public Observable<List<QvDeviceTimeTitleInfo>> getDeviceTimeTitle(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestDeviceTimeTitle(device, api))
                .flatMap(resp -> deviceTimeTitleSource(resp));
    }

    public Observable<QvDevice> getDeviceNetworkConfig(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestDeviceNetworkConfig(device, api))
                .flatMap(resp -> deviceNetworkConfigSource(resp));
    }

    public Observable<QvDevice> getDeviceSecret(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestDeviceSecret(device, api))
                .flatMap(resp -> deviceSecretSource(resp));
    }

    /**
     * Unlike the other getters, this one subscribes at once and reports through the caller's
     * emitter. Errors never reach the emitter as onError. The onSubscribe Disposable is not kept,
     * so disposing the emitter does not cancel the request. The isDisposed checks only stop
     * delivery.
     */
    public void getDeviceSecretForModifyPwd(final QvDevice device, final ObservableEmitter<QvDevice> emitter) {
        RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestDeviceSecretForModifyPwd(device, api))
                .flatMap(resp -> deviceSecretForModifyPwdSource(device, resp))
                .subscribe(new Observer<QvDevice>() {

                    // At most one value reaches the caller, because the emitter is completed right
                    // after the first one.
                    @Override
                    public void onNext(QvDevice qvDevice) {
                        if(emitter.isDisposed()){
                            return;
                        }
                        emitter.onNext(qvDevice);
                        emitter.onComplete();
                    }

                    // If the chain completes without emitting, the emitter gets neither a value
                    // nor onComplete.
                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The stack trace is printed before the isDisposed check, so failures are
                        // logged even when no one is listening.
                        LogUtil.printStackTrace(e);
                        if(emitter.isDisposed()){
                            return;
                        }
                        // A failure is reported as a fresh, empty QvDevice followed by completion.
                        // Callers must tell success from failure by the device's contents.
                        emitter.onNext(new QvDevice());
                        emitter.onComplete();
                    }

                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }
                });
    }

    public Observable<DeviceUserInfoResp> getDeviceUserInfo(QvDevice device, int channelId){
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> deviceUserInfoRequest(device, channelId, api))
                .flatMap(resp -> deviceUserInfoSource(resp));
    }

    public Observable<DeviceUserGroupInfoResp> getDeviceUserGroupInfo(QvDevice device, int channelId){
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> deviceUserGroupInfoRequest(device, channelId, api))
                .flatMap(resp -> deviceUserGroupInfoSource(resp));
    }

    public Observable<DeviceUserAuthInfoResp> getDeviceUserAuthInfo(QvDevice device, int channelId){
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> deviceUserAuthInfoRequest(device, channelId, api))
                .flatMap(resp -> deviceUserAuthInfoSource(resp));
    }

    public Observable<DeviceSmartPlanInfoResp> getDeviceSmartPlanInfo(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> requestDeviceSmartPlanInfo(device, channelId, api))
                .flatMap(resp -> deviceSmartPlanInfoSource(resp));
    }

    public Observable<DeviceSmartAreaIntrusionInfoResp> getDeviceSmartAreaIntrusion(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> requestDeviceSmartAreaIntrusion(device, channelId, api))
                .flatMap(resp -> deviceSmartAreaIntrusionSource(resp));
    }

    public Observable<DeviceFillLightModeResp.Body.Content.Channel> getDeviceFillLightModeState(QvDevice device, int channelId){

        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> fillLightModeRequest(device, channelId, api))
                .flatMap(resp -> fillLightModeSource(resp));
    }


    public Observable<AlarmSmartAreaLineCrossingContent> getDeviceSmartAreaLineCrossing(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> requestDeviceSmartAreaLineCrossing(device, channelId, api))
                .flatMap(resp -> deviceSmartAreaLineCrossingSource(resp));
    }

    public Observable<AlarmSmartAreaRegionEntranceInfoContent> getDeviceSmartAreaRegionEntrance(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> requestDeviceSmartAreaRegionEntrance(device, channelId, api))
                .flatMap(resp -> deviceSmartAreaRegionEntranceSource(resp));

    }

    public Observable<AlarmSmartAreaRegionExitInfoContent> getDeviceSmartAreaRegionExiting(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> requestDeviceSmartAreaRegionExiting(device, channelId, api))
                .flatMap(resp -> deviceSmartAreaRegionExitingSource(resp));
    }

    public Observable<DeviceNetworkEmailInfoResp.Network> getDeviceNetworkEmailInfo(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> requestDeviceNetworkEmailInfo(device, channelId, api))
                .flatMap(resp -> deviceNetworkEmailInfoSource(resp));
    }

    public Observable<DeviceDDNSInfoResp> getDeviceDDNSInfo(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> ddnsInfoRequest(device, channelId, api))
                .flatMap(resp -> ddnsInfoSource(resp));
    }

    public Observable<DeviceNetworkAccessControlInfoResp> getDeviceNetworkAccessControlInfo(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> requestDeviceNetworkAccessControlInfo(device, channelId, api))
                .flatMap(resp -> deviceNetworkAccessControlInfoSource(resp));
    }

    public Observable<DeviceNetworkCloud> getDeviceNetworkCloudInfo(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> requestDeviceNetworkCloudInfo(device, channelId, api))
                .flatMap(cloud -> deviceNetworkCloudInfoSource(cloud));
    }

    public Observable<DeviceNetworkHttpsInfoResp> getDeviceNetworkHttpsStateInfo(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> requestDeviceNetworkHttpsStateInfo(device, channelId, api))
                .flatMap(resp -> deviceNetworkHttpsStateInfoSource(resp));
    }

    public Observable<QvDeviceCryingDetectionInfo> getCryingDetection(QvDevice device){
        return RetrofitUtil
                .getDeviceApi(device)
                .flatMap(api -> requestCryingDetection(device, api))
                .flatMap(resp -> cryingDetectionSource(resp));
    }

    public Observable<Boolean> getHumanDetection(QvDevice device){
        return RetrofitUtil
                .getDeviceApi(device)
                .flatMap(api -> humanDetectionRequest(device, api))
                .flatMap(resp -> humanDetectionSource(resp));
    }

    public Observable<Boolean> getHumanTraceInfo(QvDevice device){
        return RetrofitUtil
                .getDeviceApi(device)
                .flatMap(api -> humanTraceInfoRequest(device, api))
                .flatMap(resp -> humanTraceInfoSource(resp));
    }

    public Observable<QvDeviceIndicatorLedInfo> getDeviceIndicatorLed(QvDevice device){
        return RetrofitUtil
                .getDeviceApi(device)
                .flatMap(api -> requestDeviceIndicatorLed(device, api))
                .flatMap(resp -> deviceIndicatorLedSource(resp));
    }

    /**
     * Fisheye requests address a main channel and a sub-channel. Both go into the request only.
     */
    public Observable<QvAlarmVideoLostInfo> getFishEyeVideoLostOrVideoShelterInfo(QvDevice device, int channelId, int subChannelId){
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> fishEyeVideoLostOrShelterRequest(device, channelId, subChannelId, api))
                .flatMap(resp -> fishEyeVideoLostOrShelterSource(resp));
    }

    /**
     * Both channel numbers go only into the request, as in getFishEyeVideoLostOrVideoShelterInfo.
     */
    public Observable<List<QvDeviceVSUAlarmProgramInfo>> getFishEyeVSUAlarmMotiondetectionSchedule(QvDevice device, int bodyChannel, int subChannel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> fishEyeVsuAlarmScheduleRequest(device, bodyChannel, subChannel, api))
                .flatMap(resp -> fishEyeVsuAlarmScheduleSource(resp));
    }

    public Observable<QvAlarmConfig> getAlarmMotionDetectionScheduleEx(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestAlarmMotionDetectionScheduleEx(device, api))
                .flatMap(resp -> alarmMotionDetectionScheduleExSource(resp));
    }

    public Observable<QvAlarmMotionDetectionVInfo> getAlarmMotionDetectionV(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> requestAlarmMotionDetectionV(device, channelId, api))
                .flatMap(resp -> alarmMotionDetectionVSource(resp));
    }

    public Observable<QvAlarmVideoLostVInfo> getAlarmVideoLostV(QvDevice device, int channelId) {
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> requestAlarmVideoLostV(device, channelId, api))
                .flatMap(resp -> alarmVideoLostVSource(resp));
    }

    public Observable<List<QvDeviceAlarmProgramInfo>> getAlarmMotiondetectionSchedule(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> requestMotiondetectionSchedule(device, api))
                .flatMap(resp -> motiondetectionScheduleSource(resp));
    }

    public Observable<QvDeviceRecordConfigInfo> getDeviceRecordConfigInfo(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device)
                .flatMap(api -> requestDeviceRecordConfigInfo(device, channelId, api))
                .flatMap(resp -> deviceRecordConfigInfoSource(resp));
    }

    /**
     * The path picks the request. The resolution mode is used only when reading the reply.
     */
    public Observable<FpsRangeInfo> getFpsRangeInfo(QvDevice device, String path, String resolutionMode) {
        return RetrofitUtil
                .getDeviceApi(device)
                .flatMap(api -> fpsRangeInfoRequest(device, path, api))
                .flatMap(resp -> fpsRangeInfoSource(resolutionMode, resp));
    }

    /**
     * The channel and stream type go into both the request and the conversion, so the result can
     * be matched to what was asked for.
     */
    public Observable<QvDeviceFpsInfo> getFps(QvDevice device, int channelId, int streamType) {
        return RetrofitUtil
                .getDeviceApi(device)
                .flatMap(api -> fpsRequest(device, channelId, streamType, api))
                .flatMap(resp -> fpsSource(channelId, streamType, resp));
    }

    public Observable<QvDeviceAlarmVoiceInfo> getAlarmVoiceConfig(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device)
                .flatMap(api -> requestAlarmVoiceConfig(device, channelId, api))
                .flatMap(resp -> alarmVoiceConfigSource(resp));
    }

    public Observable<DeviceAudioCodecInfoResp> getAudioCodecInfo(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> requestAudioCodecInfo(device, channelId, api))
                .flatMap(resp -> audioCodecInfoSource(resp));
    }

    public Observable<DeviceFishEyeSettingResp.Body.Content.Channel> getDeviceFisheyeState(QvDevice device){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> fisheyeStateRequest(device, api))
                .flatMap(resp -> fisheyeStateSource(resp));
    }

    public Observable<GetAutoRebootResp> getAutoRebootConfig(QvDevice device){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> requestAutoRebootConfig(device, api))
                .flatMap(resp -> autoRebootConfigSource(resp));
    }

    public Observable<GetChannelManagementResp> getChannelManagement(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> requestChannelManagement(device, channelId, api))
                .flatMap(resp -> channelManagementSource(resp));
    }

    /**
     * There is no conversion step. Whatever the request step emits is returned as it is.
     */
    public Observable<QvDeviceAttachmentInfo> getAttachmentInfo(QvDevice device) {
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> attachmentInfoSource(device, api));
    }

    // 链接设备
    public Observable<Integer> loginDevice(QvDevice device, String param) {
        // The login response is reduced to an Integer by the shared getComRespFunction(true)
        // handler. The same handler serves the other setters that pass true.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestLoginDevice(device, param, deviceDeviceApi))
                .flatMap(getComRespFunction(true));
    }

    // 登出设备
    public Observable<Integer> logoutDevice(QvDevice device) {
        // Logout uses the same response handling as login, so both report through one Integer
        // result.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestLogoutDevice(device, deviceDeviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Boolean> getMoveDetectionInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestMoveDetectionInfo(device, deviceDeviceApi))
                .flatMap(resp -> moveDetectionInfoSource(resp));
    }

    public Observable<QvDeviceTfCardInfo> getTfCardInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestTfCardInfo(device, deviceDeviceApi))
                .flatMap(resp -> tfCardInfoSource(resp));
    }

    // Returns the error code, 100 while formatting, 101 when the disk is normal,
    // -101 without a response, -102 for an unknown disk, -103 for an abnormal disk.
    public int getTfCardFormatProcess(QvDevice device, int diskId) throws IOException {
        // The request runs synchronously with execute() on the calling thread, so this method
        // blocks; call it off the main thread. Transport failures surface as IOException rather
        // than as one of the negative codes.
        TfCardInfoResp body = (TfCardInfoResp) RetrofitUtil.getDirectDeviceApi(device)
                .getTfCardFormatProcess(DeviceRequestHelp.getTfCardInfo(device)).execute().body();
        if (body == null) {
            return -101;
        }

        // A non-zero device error is returned unchanged, so callers must tell device errors apart
        // from the status codes by value alone.
        if (body.getBody().getError() != 0) {
            return body.getBody().getError();
        }

        String isFormatting = body.getBody().getContent().getFormatting();
        // The comparison is exact and case-sensitive; any other text, such as "True", falls
        // through to the per-disk status check.
        if (isFormatting.equals("true")) {
            return 100;
        }

        int index = -1;
        List<TfCardInfoResp.Data> dataList = body.getBody().getContent().getDataList().getDataList();
        // The first entry whose disk id matches wins; later entries with the same id are ignored,
        // and an empty list yields -102.
        for (int i = 0; i < dataList.size(); i++) {
            int diskIdItem = dataList.get(i).getDiskId();
            if (diskIdItem == diskId) {
                index = i;
                break;
            }
        }

        if (index == -1) {
            return -102;
        }

        String status = body.getBody().getContent().getDataList().getDataList().get(index).getStatus();
        // Only the exact text "normal" counts as a healthy disk; every other status, including a
        // different case, maps to -103.
        return status.equals("normal") ? 101 : -103;
    }

    public Observable<Integer> openLock(QvDevice device, int id, String password) {
        // Unlike login, this step uses getComRespFunction() with no argument, as do
        // setAlarmProgram, setAlarmProgramEx and getSummerTimeState.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestOpenLock(device, id, password, deviceDeviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<List<QvDeviceVideoProgramInfo>> getVideoProgram(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestVideoProgram(device, deviceDeviceApi))
                .flatMap(resp -> videoProgramSource(resp));
    }

    /**
     * This is the only request here that obtains its API through getDeviceApiNoOpenAuth. Each
     * result of the first call is passed through one more flatMap before it reaches the
     * subscriber.
     */
    public Observable<String> getRecordSearch(QvDevice device, String chnBit, int recordType, String startTime, String endTime) {
        return RetrofitUtil.getDeviceApiNoOpenAuth(device, true)
                .flatMap(deviceDeviceApi -> requestRecordSearch(device, chnBit, recordType, startTime, endTime, deviceDeviceApi))
                .flatMap(day -> recordSearchSource(day));
    }

    /**
     * Subscription is moved to the io scheduler and no observeOn follows, so results arrive on an
     * io thread, not the main thread.
     */
    public Observable<QvSearchMedia> getRecordAlarmMessage(QvDevice device, QvSearchParam param) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> recordAlarmMessageSource(device, param, deviceDeviceApi))
                .subscribeOn(Schedulers.io());
    }

    /**
     * Unlike getRecordAlarmMessage, this chain switches delivery to the Android main thread but
     * does not choose a subscribe scheduler. The network call runs on whichever thread subscribes,
     * unless the Observable from getDeviceApi already sets one.
     */
    public Observable<QvSearchMedia> getRecordMessage(QvDevice device, QvSearchParam param) {
        // The API is requested with a second argument of true, which other calls here pass only to
        // getDeviceApiNoOpenAuth.
        return RetrofitUtil.getDeviceApi(device, true)
                .flatMap(deviceDeviceApi -> requestRecordSession(device, param, deviceDeviceApi))
                .flatMap(resp -> recordMessageSource(device, param, resp))
                .observeOn(AndroidSchedulers.mainThread());
    }

    public Observable<Integer> setAlarmProgramEx(QvDevice device, QvAlarmConfig config) {
        // config is handed to the request lambda before device, the reverse of the argument order
        // in the other methods.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestSetAlarmProgramEx(config, device, deviceDeviceApi))
                .flatMap(getComRespFunction());
    }

    /**
     * The request body is built when this method is called, not when the Observable is subscribed.
     * Later changes to programInfo are therefore not sent.
     */
    public Observable<Integer> setAlarmProgram(QvDevice device, List<QvDeviceAlarmProgramInfo> programInfo) {
        AlarmProgramScheduleContent content = new AlarmProgramScheduleContent();
        //channel
        AlarmProgramScheduleContent.Channel channel = new AlarmProgramScheduleContent.Channel();
        AlarmProgramScheduleContent.Motiondetection motiondetection = new AlarmProgramScheduleContent.Motiondetection();
        AlarmProgramScheduleContent.Schedule schedule = new AlarmProgramScheduleContent.Schedule();
        // The nested objects are linked before the loop fills them; the loop then writes into the
        // same schedule instance that content already holds.
        motiondetection.setSchedule(schedule);
        channel.setMotiondetection(motiondetection);
        content.setChannel(channel);
        // Day numbering runs 0 = Sunday, 1 = Monday up to 6 = Saturday. Entries with any other day
        // are skipped. When two entries share a day, the later one replaces the earlier, because
        // each branch sets a fresh Day. An empty list sends a schedule with no days set.
        for (int i = 0; i < programInfo.size(); i++) {
            QvDeviceAlarmProgramInfo info = programInfo.get(i);
            int day = info.getDay();
            if (day == 1) {
                AlarmProgramScheduleContent.Day dayInfo = new AlarmProgramScheduleContent.Day();
                // Only the first time slot of each day is filled. The enabled value is turned into
                // text by string concatenation, so an int 1 is sent as "1".
                AlarmProgramScheduleContent.Time time = new AlarmProgramScheduleContent.Time(info.getEnabled() + "", info.getStartTime(), info.getEndTime());
                dayInfo.setTime1(time);
                schedule.setMonday(dayInfo);
            } else if (day == 2) {
                AlarmProgramScheduleContent.Day dayInfo = new AlarmProgramScheduleContent.Day();
                AlarmProgramScheduleContent.Time time = new AlarmProgramScheduleContent.Time(info.getEnabled() + "", info.getStartTime(), info.getEndTime());
                dayInfo.setTime1(time);
                schedule.setTuesday(dayInfo);
            } else if (day == 3) {
                AlarmProgramScheduleContent.Day dayInfo = new AlarmProgramScheduleContent.Day();
                AlarmProgramScheduleContent.Time time = new AlarmProgramScheduleContent.Time(info.getEnabled() + "", info.getStartTime(), info.getEndTime());
                dayInfo.setTime1(time);
                schedule.setWednesday(dayInfo);
            } else if (day == 4) {
                AlarmProgramScheduleContent.Day dayInfo = new AlarmProgramScheduleContent.Day();
                AlarmProgramScheduleContent.Time time = new AlarmProgramScheduleContent.Time(info.getEnabled() + "", info.getStartTime(), info.getEndTime());
                dayInfo.setTime1(time);
                schedule.setThursday(dayInfo);
            } else if (day == 5) {
                AlarmProgramScheduleContent.Day dayInfo = new AlarmProgramScheduleContent.Day();
                AlarmProgramScheduleContent.Time time = new AlarmProgramScheduleContent.Time(info.getEnabled() + "", info.getStartTime(), info.getEndTime());
                dayInfo.setTime1(time);
                schedule.setFriday(dayInfo);
            } else if (day == 6) {
                AlarmProgramScheduleContent.Day dayInfo = new AlarmProgramScheduleContent.Day();
                AlarmProgramScheduleContent.Time time = new AlarmProgramScheduleContent.Time(info.getEnabled() + "", info.getStartTime(), info.getEndTime());
                dayInfo.setTime1(time);
                schedule.setSaturday(dayInfo);
            } else if (day == 0) {
                AlarmProgramScheduleContent.Day dayInfo = new AlarmProgramScheduleContent.Day();
                AlarmProgramScheduleContent.Time time = new AlarmProgramScheduleContent.Time(info.getEnabled() + "", info.getStartTime(), info.getEndTime());
                dayInfo.setTime1(time);
                schedule.setSunday(dayInfo);
            }
        }
        // The prebuilt content object is captured by the lambda, so every subscription to this
        // Observable sends the same body.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestSetAlarmProgram(device, content, deviceDeviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<List<QvDeviceVSUAlarmProgramInfo>> getVSUAlarmMotiondetectionSchedule(QvDevice device, int videoSource, int programType) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestVSUAlarmMotiondetectionSchedule(device, videoSource, programType, deviceDeviceApi))
                .flatMap(result -> vsuAlarmMotiondetectionScheduleSource(result));
    }


    public Observable<QvDeviceTruenScheduleInfo> getVSUAlarmMotionDetectionTruenSchedule(QvDevice device, int videoSource, int programType) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestVSUAlarmSchedule(device, videoSource, programType, deviceDeviceApi))
                .flatMap(result -> vsuAlarmTruenScheduleSource(result));
    }

    public Observable<Integer> setAlarmChannel(QvDevice device, String token, String param) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestSetAlarmChannel(device, token, param, deviceDeviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<Integer> setAlarmEventHandler(QvDevice device, int channel, int alarmType, AlarmEventhandlerContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestSetAlarmEventHandler(device, channel, alarmType, content, deviceDeviceApi))
                .flatMap(getComRespFunction(true));
    }

    /**
     * cmd, type and isWlan are forwarded unchanged to the request.
     */
    public Observable<List<QvAlarmInputInfo>> getShareNvrAlarmInputInfo(QvDevice device, int cmd, int type, boolean isWlan) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestShareNvrAlarmInputInfo(device, cmd, type, isWlan, deviceDeviceApi))
                .flatMap(resp -> shareNvrAlarmInputInfoSource(resp));
    }

    /**
     * isAuto is a boxed Boolean and is passed on as is, so null reaches the request lambda.
     */
    public Observable<QvVideoConfigInfo> getVideoConfigInfo(QvDevice device, Boolean isAuto, String param) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestVideoConfigInfo(device, isAuto, param, deviceDeviceApi))
                .flatMap(resp -> videoConfigInfoSource(resp));
    }

    public Observable<QvAlarmVideoLostInfo> getVideoLostOrVideoShelterConfigInfo(QvDevice device,  int videoSource, int alarmType) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestVideoLostOrShelterConfig(device, videoSource, alarmType, deviceDeviceApi))
                .flatMap(resp -> videoLostOrShelterConfigSource(resp));
    }

    public Observable<DeviceIsSupportAlarmVoiceResp.Ability> getIsSupportAlarmVoiceInfo(QvDevice device,  int index) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestIsSupportAlarmVoiceInfo(device, index, deviceDeviceApi))
                .flatMap(resp -> isSupportAlarmVoiceInfoSource(resp));
    }

    public Observable<NewAlarmOutInfo> getNewAlarmOutConfig(QvDevice device, int alarmType) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestNewAlarmOutConfig(device, alarmType, deviceDeviceApi))
                .flatMap(resp -> newAlarmOutConfigSource(resp));
    }

    public Observable<DeviceIsSupportFillLightModeResp.Body.Content.Channel> getIsSupportFillLightModeInfo(QvDevice device, int index) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestIsSupportFillLightModeInfo(device, index, deviceDeviceApi))
                .flatMap(resp -> isSupportFillLightModeInfoSource(resp));
    }

    public Observable<DeviceIsSupportFillLightModeResp.Body.Content> getNvrIsSupportFillLightModeInfo(QvDevice device, int index) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestNvrIsSupportFillLightModeInfo(device, index, deviceDeviceApi))
                .flatMap(resp -> nvrIsSupportFillLightModeInfoSource(resp));
    }

    public Observable<Integer> setAlarmMotionDetectionContentSupportMutex(QvDevice device, QvAlarmMotionDetectionVInfo info) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestSetAlarmMotionDetectionMutex(device, info, deviceDeviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<QvAlarmMotionDetectionVInfo> getfishEyeAlarmMotionDetectionV(QvDevice device, int videoSource) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestFishEyeAlarmMotionDetectionV(device, videoSource, deviceDeviceApi))
                .flatMap(result -> fishEyeAlarmMotionDetectionVSource(result));
    }

    /**
     * Although named as a getter, the response goes through the shared setter handler and emits an
     * Integer code.
     */
    public Observable<Integer> getSummerTimeState(QvDevice device, int info) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestSummerTimeState(device, info, deviceDeviceApi))
                .flatMap(getComRespFunction());
    }

    public Observable<String> getTimeZone(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestTimeZone(device, deviceDeviceApi))
                .flatMap(resp -> timeZoneSource(resp));
    }

    public Observable<List<QvDeviceWifiInfo>> getWifiList(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestWifiList(device, deviceDeviceApi))
                .flatMap(resp -> wifiListSource(resp));
    }

    public Observable<QvDeviceSmartLightInfo> getSmartLightInfo(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestSmartLightInfo(device, channel, deviceDeviceApi))
                .flatMap(resp -> smartLightInfoSource(resp));
    }

    public Observable<Integer> setAlarmSmdOrPpEnable(QvDevice device, int channel, boolean smdEnabled, int smdSense) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestSetAlarmSmdOrPpEnable(device, channel, smdEnabled, smdSense, deviceDeviceApi))
                .flatMap(getComRespFunction(true));
    }

    public Observable<GetIsSupportSmartLightResp> getIsSupportSmartLight(QvDevice device, int channel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestIsSupportSmartLight(device, channel, deviceDeviceApi))
                .flatMap(resp -> isSupportSmartLightSource(resp));
    }

    public Observable<QvDeviceSoundLightControlInfo> getIotSoundLightConfig(QvDevice device, int soundLightChannel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> iotSoundLightConfigRequest(device, soundLightChannel, deviceDeviceApi))
                .flatMap(resp -> iotSoundLightConfigSource(resp));
    }

    public Observable<Integer> getIpAddDeviceOnLineState(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> ipAddDeviceOnLineStateRequest(device, deviceDeviceApi))
                .flatMap(res -> ipAddDeviceOnLineStateSource(res));
    }

    public Observable<GetIpDeviceHeaderResp> getIpDeviceHeader(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestIpDeviceHeader(device, deviceDeviceApi))
                .flatMap(resp -> ipDeviceHeaderSource(resp));
    }

    /**
     * param does not reach the device request; only the response handler receives it.
     */
    public Observable<NewAlarmOutInfo> getIpcNewAlarmOutConfig(QvDevice device, int alarmType, String param) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestIpcNewAlarmOutConfig(device, alarmType, deviceDeviceApi))
                .flatMap(resp -> ipcNewAlarmOutConfigSource(param, resp));
    }

    public Observable<ComRes> getPlayAlarmAudio(QvDevice device, int alarmAudioStatus) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestPlayAlarmAudio(device, alarmAudioStatus, deviceDeviceApi))
                .flatMap(res -> playAlarmAudioSource(res));
    }

    public Observable<DeviceNetworkNtpResp.Ntp> getNetWorkNtpInfo(QvDevice device, int type) {
        // The device is passed to the response handler as well as to the request, unlike most
        // getters here.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestNetWorkNtpInfo(device, type, deviceDeviceApi))
                .flatMap(resp -> netWorkNtpInfoSource(device, resp));
    }

    public Observable<GetNetworkConfigResp> getVsuNetworkAllConfigInfo(QvDevice device, String action, int type) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestVsuNetworkAllConfigInfo(device, action, type, deviceDeviceApi))
                .flatMap(resp -> vsuNetworkAllConfigInfoSource(resp));
    }

    /**
     * Only devices that are Hs and not IPC take this request path. All other devices, including Hs
     * IPCs, go through getNewSystemAbilityInfo instead.
     */
    public Observable<QvDeviceAbilityInfo> getSystemAbilityInfo(QvDevice device) {
        if (device.isHsDevice() && !device.isIpcDevice()) {
            return RetrofitUtil.getDeviceApi(device)
                    .flatMap(deviceDeviceApi -> requestSystemAbilityInfo(device, deviceDeviceApi))
                    .flatMap(resp -> systemAbilityInfoSource(resp));
        }
        return getNewSystemAbilityInfo(device);
    }

    public Observable<QvSystemInfo> getSystemInfoByCgi(QvDevice device, int type) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestSystemInfoByCgi(device, type, deviceDeviceApi))
                .flatMap(resp -> systemInfoByCgiSource(resp));
    }

    public Observable<Integer> getSystemInfoNewRetry(QvDevice device) {
        // The response is mapped to an Integer rather than to a QvSystemInfo as in
        // getSystemInfoByCgi.
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestDeviceSystemInfo(device, deviceDeviceApi))
                .flatMap(resp -> systemInfoNewRetrySource(resp));
    }

    public Observable<Integer> resetOpenDoorPassword(QvDevice device, String lockId, String newPsd) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestResetOpenDoorPassword(device, lockId, newPsd, deviceDeviceApi))
                .map(res -> extractResetOpenDoorError(res));
    }

    public Observable<GetIndicatorledLightResp> getIndicatorLedSwitch(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> indicatorLedSwitchRequest(device, deviceDeviceApi))
                .flatMap(resp -> indicatorLedSwitchSource(resp));
    }

    public Observable<GetSearchSmartResp> getSearchSmart(QvDevice device, GetSearchSmartContent content) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(deviceDeviceApi -> requestSearchSmart(device, content, deviceDeviceApi))
                .flatMap(resp -> searchSmartSource(resp));
    }


	public void stopPTZ() {

	}

	public Observable<Integer> setAlarmVideoLostV(QvDevice deviceInfo, final QvAlarmVideoLostVInfo alarmVideoLostVInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetAlarmVideoLostV(deviceInfo, alarmVideoLostVInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setAutoRebootConfig(QvDevice deviceInfo, int channel, String autoRebootConfigValue) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetAutoRebootConfig(deviceInfo, channel, autoRebootConfigValue, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setCardFormat(QvDevice deviceInfo, String param) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetCardFormat(deviceInfo, param, deviceApi))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setChannelManagement(QvDevice deviceInfo, int sourceIndex, int targetIndex) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetChannelManagement(deviceInfo, sourceIndex, targetIndex, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setCopyToAlarmInput(QvDevice deviceInfo, int channel, List<QvAlarmInputInfo> list) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetCopyToAlarmInput(deviceInfo, channel, list, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	/**
	 * This variant has no single channel parameter. It takes channelNum after the JSON list, which
	 * is a different shape from the other copy-to methods.
	 */
	public Observable<Integer> setCopyToAlarmMotionDetection(QvDevice deviceInfo, List<String> jsonList, int channelNum, final QvAlarmMotionDetectionVInfo alarmMotionDetectionVInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetCopyToAlarmMotionDetection(deviceInfo, jsonList, channelNum, alarmMotionDetectionVInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setCopyToAlarmSmartAreaIntrusion(QvDevice deviceInfo, int channel, List<String> jsonList, AlarmSmartAreaIntrusionInfoContent alarm) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetCopyToAlarmSmartAreaIntrusion(deviceInfo, channel, jsonList, alarm, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setCopyToAlarmSmartAreaLineCrossing(QvDevice deviceInfo, int channel, List<String> jsonList, AlarmSmartAreaLineCrossingContent alarm) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetCopyToAlarmSmartAreaLineCrossing(deviceInfo, channel, jsonList, alarm, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setCopyToAlarmSmartAreaRegionEntrance(QvDevice deviceInfo, int channel, List<String> jsonList, AlarmSmartAreaRegionEntranceInfoContent alarm) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetCopyToAlarmSmartAreaRegionEntrance(deviceInfo, channel, jsonList, alarm, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setCopyToAlarmSmartAreaRegionExiting(QvDevice deviceInfo, int channel, List<String> jsonList, AlarmSmartAreaRegionExitInfoContent alarm) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetCopyToAlarmSmartAreaRegionExiting(deviceInfo, channel, jsonList, alarm, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	/**
	 * This method takes both a channel and a channelNum. Pass them in the helper's order, which
	 * puts channel before the list and channelNum after it.
	 */
	public Observable<Integer> setCopyToAlarmVideoLost(QvDevice deviceInfo, int channel, List<String> JsonList, int channelNum, final QvAlarmVideoLostInfo alarmVideoLostInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetCopyToAlarmVideoLost(deviceInfo, channel, JsonList, channelNum, alarmVideoLostInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	/**
	 * Both channel and type are forwarded to the helper, along with the JSON list and the handler
	 * content.
	 */
	public Observable<Integer> setCopyToEventHandler(QvDevice deviceInfo, int channel, int type, List<String> JsonList, AlarmEventhandlerContent eventHandlerInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetCopyToEventHandler(deviceInfo, channel, type, JsonList, eventHandlerInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setCryingDetection(QvDevice deviceInfo, boolean state, int threshold) {
		// Here the helper takes state and threshold before deviceInfo, unlike the usual
		// device-first order. Keep the arguments matched to the helper's signature when
		// reordering.
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetCryingDetection(state, threshold, deviceInfo, deviceApi))
				.flatMap(getComRespFunction());
	}

	/**
	 * Two requests go to the same device one after the other. The formatter and the shared api
	 * slot are passed to both helpers, so they must stay in this order.
	 */
	public Observable<Integer> setDebugSyncTime(QvDevice deviceInfo) {
		// SimpleDateFormat is not thread-safe, so a fresh instance per call keeps concurrent calls
		// from sharing one. Locale.ENGLISH fixes the output regardless of the default locale. The
		// pattern ends with a space and three-digit milliseconds, so 7 ms prints as "007".
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss SSS", Locale.ENGLISH);
		// holds the device api between the two chained requests
		final DeviceApi[] deviceApi = new DeviceApi[1];
		// These are sequential flatMaps, so the second request starts only after the first step
		// emits. If the first step emits nothing, the second request never runs.
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(api -> requestDebugSyncTimeSend(sdf, deviceApi, deviceInfo, api))
				.flatMap(integer -> requestDebugSyncTimeRecv(sdf, deviceApi, deviceInfo, integer))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setDeviceAddUserInfo(QvDevice deviceInfo, int channel, final SetAddUserInfoContent addUserInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetDeviceAddUserInfo(deviceInfo, channel, addUserInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setDeviceConnectMode(QvDevice device, int mode) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> requestSetDeviceConnectMode(device, mode, deviceApi))
				.flatMap(getComRespFunction());
	}

	/**
	 * 设备网路配置设置
	 *
	 * @return
	 */
	public Observable<Integer> setDeviceDDNSInfo(QvDevice deviceInfo,
												 int channel, final SetDDNSInfoContent updateInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetDeviceDDNSInfo(deviceInfo, channel, updateInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	/**
	 * 设置全景镜头状态
	 *
	 * @return
	 */
	public Observable<Integer> setDeviceFisheyeState(QvDevice device, int channel, String value, String scene) {
		// This setter passes false to getComRespFunction, unlike most setters here, which pass
		// true.
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> requestSetDeviceFisheyeState(device, channel, value, scene, deviceApi))
				.flatMap(getComRespFunction(false));
	}

	/**
	 * 设置全景镜头的矫正模式
	 *
	 * @param device
	 * @param channel
	 * @param value
	 * @param scene
	 * @return
	 */
	public Observable<Integer> setDeviceFisheyeStateV2(QvDevice device, int channel, String value, String scene) {
		// This has the same parameters as setDeviceFisheyeState but calls a separate helper. Each
		// version must go to its own request.
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> requestSetDeviceFisheyeStateV2(device, channel, value, scene, deviceApi))
				.flatMap(getComRespFunction(false));
	}

	/**
	 * 设置设备指示灯状态
	 *
	 * @param deviceInfo 设备信息
	 * @param state      状态
	 */
	public Observable<Integer> setDeviceIndicatorLed(QvDevice deviceInfo, final boolean state) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetDeviceIndicatorLed(deviceInfo, state, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setDeviceNetworkAccessControlInfo(QvDevice deviceInfo,
																 int channel, final SetNetWorkAccessControlInfoContent updateInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetDeviceNetworkAccessControlInfo(deviceInfo, channel, updateInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setDeviceNetworkCloudInfo(QvDevice deviceInfo,
														 int channel, final SetNetworkCloudContent setInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetDeviceNetworkCloudInfo(deviceInfo, channel, setInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setDeviceNetworkConfig(QvDevice device) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> requestSetDeviceNetworkConfig(device, deviceApi))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setDeviceNetworkEmailInfo(QvDevice deviceInfo, int channel, final DeviceNetworkEmailInfoResp.Network emailInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetDeviceNetworkEmailInfo(deviceInfo, channel, emailInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setDeviceNetworkHttpsStateInfo(QvDevice deviceInfo, int channel, final SetNetWorkHttpsInfoContent updateInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetDeviceNetworkHttpsStateInfo(deviceInfo, channel, updateInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setDeviceRecordConfigInfo(QvDevice deviceInfo, QvDeviceRecordConfigInfo deviceRecordConfigInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetDeviceRecordConfigInfo(deviceInfo, deviceRecordConfigInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setDeviceSmartAreaIntrusion(QvDevice deviceInfo, int channel, final AlarmSmartAreaIntrusionInfoContent smartAreaIntrusionInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetDeviceSmartAreaIntrusion(deviceInfo, channel, smartAreaIntrusionInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setDeviceSmartAreaLineCrossing(QvDevice deviceInfo, int channel, final AlarmSmartAreaLineCrossingContent smartAreaIntrusionInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetDeviceSmartAreaLineCrossing(deviceInfo, channel, smartAreaIntrusionInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setDeviceSmartAreaRegionEntrance(QvDevice deviceInfo, int channel, final AlarmSmartAreaRegionEntranceInfoContent smartAreaRegionEntranceInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetDeviceSmartAreaRegionEntrance(deviceInfo, channel, smartAreaRegionEntranceInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setDeviceSmartAreaRegionExiting(QvDevice deviceInfo, int channel, final AlarmSmartAreaRegionExitInfoContent smartAreaRegionExitInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetDeviceSmartAreaRegionExiting(deviceInfo, channel, smartAreaRegionExitInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	/**
	 * 格式化设备tf卡
	 *
	 * @return {@code rspCode}
	 */
	public Observable<Integer> setDeviceTfCardFormat(QvDevice deviceInfo, int channel) {
		// Unlike most setters, the reply is mapped by a dedicated helper instead of
		// getComRespFunction. Per the Javadoc, the emitted Integer is the format reply's rspCode.
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetDeviceTfCardFormat(deviceInfo, channel, deviceApi))
				.flatMap(formatTfResp -> tfCardFormatResultSource(formatTfResp));
	}

	/**
	 * 解绑设备
	 *
	 * @param deviceInfo 设备信息
	 * @return
	 */
	public Observable<Integer> setDeviceUnbindState(QvDevice deviceInfo, DeviceUnBindRequest request) {
		// The api comes from getUnbindDeviceApi rather than getDeviceApi. The helper receives only
		// the request, so deviceInfo serves here solely to obtain that api.
		return RetrofitUtil.getUnbindDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetDeviceUnbindState(request, deviceApi))
				.flatMap(getComRespFunction(true));
	}


	/**
	 * 设备版本升级
	 *
	 * @param deviceInfo
	 * @return
	 */
	public Observable<Integer> setDeviceUpgrade(QvDevice deviceInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetDeviceUpgrade(deviceInfo, deviceApi))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setDeviceUserAuthInfo(QvDevice deviceInfo, int channel, final SetUserAuthInfoContent addUserInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetDeviceUserAuthInfo(deviceInfo, channel, addUserInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setDeviceUserDeleteInfo(QvDevice deviceInfo, int channel, final SetUserDeleteInfoContent addUserInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetDeviceUserDeleteInfo(deviceInfo, channel, addUserInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setDeviceUserInfo(QvDevice deviceInfo, int channel, final SetUserInfoContent addUserInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetDeviceUserInfo(deviceInfo, channel, addUserInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setF1State(QvDevice deviceInfo, String enable) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetF1State(deviceInfo, enable, deviceApi))
				.flatMap(getComRespFunction());
	}

	/**
	 * 设置fps值
	 *
	 * @param deviceInfo
	 * @param value
	 * @param aChannel
	 * @return
	 */
	public Observable<Integer> setFps(QvDevice deviceInfo, QvDeviceFpsInfo value, int aChannel) {
		// The helper takes the fps value first, then deviceInfo, then aChannel. This order differs
		// from the method's own parameter order.
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetFps(value, deviceInfo, aChannel, deviceApi))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setHumanTraceInfo(QvDevice deviceInfo, boolean enable) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetHumanTraceInfo(deviceInfo, enable, deviceApi))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setIndicatorLedSwitch(QvDevice deviceInfo, String value) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetIndicatorLedSwitch(deviceInfo, value, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setIotSoundLightConfig(QvDevice deviceInfo, QvDeviceSoundLightControlInfo info) {
		// Like the fisheye setters, this passes false to getComRespFunction rather than true.
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetIotSoundLightConfig(deviceInfo, info, deviceApi))
				.flatMap(getComRespFunction(false));
	}

	public Observable<Integer> setMoveDetectionInfo(QvDevice deviceInfo, boolean state) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetMoveDetectionInfo(deviceInfo, state, deviceApi))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setNetWorkNtpInfo(QvDevice deviceInfo, int channel,
												 final DeviceNetworkNtpResp.Ntp updateInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetNetWorkNtpInfo(deviceInfo, channel, updateInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setNewAlarmOutConfig(QvDevice deviceInfo, int channel, int status, int enable, String desc) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetNewAlarmOutConfig(deviceInfo, channel, status, enable, desc, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setPlayAlarmAudio(QvDevice deviceInfo, int biType) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetPlayAlarmAudio(deviceInfo, biType, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	/**
	 * Start and stop take identical arguments and differ only in the helper they call. type is
	 * forwarded unchanged to either one.
	 */
	public Observable<Integer> setPtzTourStart(QvDevice device, int channel, int type) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> requestSetPtzTourStart(device, channel, type, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setPtzTourStop(QvDevice device, int channel, int type) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> requestSetPtzTourStop(device, channel, type, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setSmartLightInfo(QvDevice device, String switch_status, int luminance, int sensitivity, long delay) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> requestSetSmartLightInfo(device, switch_status, luminance, sensitivity, delay, deviceApi))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setSmartLightMode(QvDevice device, int mode_type, int brightness, int mode_status) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> requestSetSmartLightMode(device, mode_type, brightness, mode_status, deviceApi))
				.flatMap(getComRespFunction());
	}

	/**
	 * The nested System.Config object is what gets passed to the helper, not the enclosing
	 * SetSystemConfigDefaultContent.
	 */
	public Observable<Integer> setSystemConfigDefault(QvDevice deviceInfo, int channel, final SetSystemConfigDefaultContent.System.Config systemConfig) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetSystemConfigDefault(deviceInfo, channel, systemConfig, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	/**
	 * Unlike setSystemConfigDefault, no config content is sent here. Only the device and channel
	 * reach the helper.
	 */
	public Observable<Integer> setSystemConfigFactory(QvDevice deviceInfo, int channel) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetSystemConfigFactory(deviceInfo, channel, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setUnlockPassword(QvDevice deviceInfo, String oldPassword, String newPassword) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetUnlockPassword(deviceInfo, oldPassword, newPassword, deviceApi))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setVSUAlarmMotiondetectionScheduleTruen(QvDevice device,
																	   int channel, final QvDeviceTruenScheduleInfo scheduleInfo, int type) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> requestSetVSUAlarmMotiondetectionScheduleTruen(device, channel, scheduleInfo, type, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setVideoProgram(QvDevice deviceInfo, VideoProgramContent videoProgramContent) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetVideoProgram(deviceInfo, videoProgramContent, deviceApi))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setVideoSwitchState(QvDevice device, int value) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> requestSetVideoSwitchState(device, value, deviceApi))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setVsuNetworkAllConfigInfo(QvDevice deviceInfo, int channel, QvNetworkConfigurationInfo setInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> requestSetVsuNetworkAllConfigInfo(deviceInfo, channel, setInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	/**
	 * setWifiInfo, setWifiInfoEx and setWifiInfos take the same arguments but call different
	 * helpers and map their replies differently. They are not interchangeable.
	 */
	public Observable<Integer> setWifiInfo(QvDevice device, String essid, String presharedKey) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> requestSetWifiInfo(device, essid, presharedKey, deviceApi))
				.flatMap(getComRespFunction());
	}

	/**
	 * 设置设备的wifi参数
	 *
	 * @param device      设备对象
	 * @param essid       wifi 名称
	 * @param presharedKey wifi 密码
	 * @return {@link QvSetWifiRetInfo}
	 */
	public Observable<QvSetWifiRetInfo> setWifiInfoEx(QvDevice device, String essid, String presharedKey) {
		// This is the only setter here that emits QvSetWifiRetInfo instead of an Integer. Its
		// second step is its own helper, so the reply is not passed through getComRespFunction.
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> requestSetWifiInfoEx(device, essid, presharedKey, deviceApi))
				.flatMap(o -> wifiInfoExResultSource(o));
	}

	public Observable<Integer> setWifiInfos(QvDevice device, String essid, String presharedKey) {
		// The Integer comes from this method's own reply helper rather than getComRespFunction.
		// Its result can therefore differ from setWifiInfo for the same device reply.
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> requestSetWifiInfos(device, essid, presharedKey, deviceApi))
				.flatMap(res -> wifiInfosResultSource(res));
	}
}
