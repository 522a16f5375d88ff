/*
 * Declares the device's HTTP API as a Retrofit interface. Every method posts its RequestBody to
 * one relative path with one XML content type, so the device tells operations apart only by what
 * the body carries. The methods differ only in name and in how the reply is delivered and
 * converted: most return an Observable of a response bean, a few return a Call to be executed
 * directly, and some return the raw ResponseBody. PTZHelper, for example, takes an instance from
 * the Observable that RetrofitUtil.getDeviceApi returns, then reads the result code from the reply
 * bean.
 */
package com.taltalia.qvweb.device.api;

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

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * The device's XML CGI. Every call POSTs an envelope built by DeviceRequestHelp to the same path;
 * the command in the envelope's header selects the operation, and the reply is read into the
 * matching Simple XML response bean.
 */
public interface DeviceApi {

    String PATH = "cgi-bin/xmlcgi";

    /**
     * Retrofit splits this entry at the first colon into a header name and a value. For
     * Content-Type it uses the value as the body's media type in place of any type the RequestBody
     * was created with, so every request is labelled application/xml with charset utf-8, whatever
     * the caller passed.
     */
    String HTTP_HEADER = "Content-Type:application/xml;charset=utf-8";

    /**
     * A ComRes reply carries the device's result code at getBody().getError(). PTZHelper reads it
     * that way and maps a null body to -1, since a null body has no code to read.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> checkUnlockPassword(@Body RequestBody body);

    /**
     * Like every Observable method here, calling it sends nothing by itself: the request is made
     * on each subscription. Subscribing twice therefore posts the body twice, which matters for
     * writes such as this delete.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> deletePTZPreset(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> deviceUnlock(@Body RequestBody body);

    /**
     * Each of the five get…EventHandler reads converts into a bean of its own, while the interface
     * offers a single setAlarmEventHandler, which answers with ComRes.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetAlarmAreaintrusionHandlerResp> getAlarmAreaintrusionEventHandler(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetAlarmChannelResp> getAlarmChannel(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetAlarmInputResp> getAlarmInputInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetAlarmLinecrossingHandlerResp> getAlarmLinecrossingEventHandler(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetAlarmMotionDetectionHandlerResp> getAlarmMotionDetectionEventHandler(@Body RequestBody body);

    /**
     * getfishEyeAlarmMotionDetectionV posts the same way but converts into
     * GetFishEyeAlarmMotionDetectionVResp. The method chosen decides only which bean the reply is
     * parsed into; the body decides what the device sends back.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetAlarmMotionDetectionVResp> getAlarmMotionDetectionV(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetAlarmProgramResp> getAlarmProgramSchedule(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetAlarmRegionentranceHandlerResp> getAlarmRegionentranceEventHandler(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetAlarmRegionexitingHandlerResp> getAlarmRegionexitingEventHandler(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetAlarmVideoLostVResp> getAlarmVideoLostV(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceAlarmAudioInfoResp> getAlarmVoiceFile(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceAlarmVoiceConfigResp> getAlarmVoiceInfo(@Body RequestBody body);

    /**
     * A reply that fails to convert into DeviceAllInfoResp, an HTTP error status and a network
     * failure all arrive as onError on the Observable, not as an item.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceAllInfoResp> getAllInfo(@Body RequestBody body);

    /**
     * Returns a Call for the raw ResponseBody, with no bean conversion. The caller runs it with
     * execute or enqueue and can run each Call only once, so repeating it needs clone(). The body
     * must be closed after it is read.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Call<ResponseBody> getAttachmentInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceAudioCodecInfoResp> getAudioCodecInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetAutoRebootResp> getAutoRebootConfig(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetChannelManagementResp> getChannelManagement(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetCryingDetectionResp> getCryingDetection(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetDeviceAlarmAbilityByCgiResp> getDeviceAlarmAbilityByCgi(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceDDNSInfoResp> getDeviceDDNSInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceFillLightModeResp> getDeviceFillLightModeState(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceFishEyeSettingResp> getDeviceFishEyeState(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetSystemGeneralResp> getDeviceGeneralInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetIndicatorLedResp> getDeviceIndicatorLed(@Body RequestBody body);

    /**
     * This interface picks no scheduler, so the thread the request runs on is up to the
     * subscriber; PTZHelper, for one, subscribes on Schedulers.io().
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceInfoResp> getDeviceInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceUpgradeVersionResp> getDeviceLatestVersion(@Body RequestBody body);

    /**
     * Its bean, DeviceNetworkCloud, lacks the Resp suffix most others carry, but it serves the
     * same way, as the converted reply.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceNetworkCloud> getDeviceNetWorkCLoud(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceNetworkAccessControlInfoResp> getDeviceNetworkAccessControlInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetNetworkConfigResp> getDeviceNetworkConfig(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceNetworkEmailInfoResp> getDeviceNetworkEmailInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceNetworkHttpsInfoResp> getDeviceNetworkHttpsStateInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetRecordConfigResp> getDeviceRecordConfigInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetDeviceSecretResp> getDeviceSecret(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceSecureAbilityInfoResp> getDeviceSecureAbilityInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceSmartAreaIntrusionInfoResp> getDeviceSmartAreaIntrusion(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceSmartAreaLineCrossingResp> getDeviceSmartAreaLineCrossing(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceSmartAreaRegionEntranceInfoResp> getDeviceSmartAreaRegionEntrance(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceSmartAreaRegionExitInfoResp> getDeviceSmartAreaRegionExiting(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceSmartPlanInfoResp> getDeviceSmartPlanInfo(@Body RequestBody body);

    /**
     * Three system reads convert into differently named beans: getDeviceSystemInfo into
     * GetSystemInfoResp, getSystemInfoByCgi into DeviceSystemInfoResp and getDeviceGeneralInfo
     * into GetSystemGeneralResp. Because these names do not line up, match a reply by the return
     * type, not by the method name.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetSystemInfoResp> getDeviceSystemInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceTimeTileResp> getDeviceTimeTitle(@Body RequestBody body);

    /**
     * Uses the same reply bean as getDeviceUpgradeProcess but returns a Call, so it can be run
     * blocking with execute(). A Call runs only once, so each further request needs a new call to
     * this method or clone().
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Call<DeviceUpgradeProcessResp> getDeviceUpgradeDirectProcess(@Body RequestBody body);

    /**
     * Observable form of the same request and bean as getDeviceUpgradeDirectProcess; subscribing
     * performs the post.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceUpgradeProcessResp> getDeviceUpgradeProcess(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceUpgradeStatusResp> getDeviceUpgradeStatus(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceUserAuthInfoResp> getDeviceUserAuthInfoInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceUserGroupInfoResp> getDeviceUserGroupInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceUserInfoResp> getDeviceUserInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetFishEyeAlarmProgramResp> getFishEyeAlarmProgramSchedule(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetFishEyeVideoLostOrShelterResp> getFishEyeVideoLostOrVideoShelterConfigInfo(@Body RequestBody body);

    /**
     * Three fps reads sit here with separate beans: getFps, getVideoConfigFpsInfo and
     * getVideoConfigFpsRangeInfo. They differ only in the bean the reply is parsed into, so the
     * body must ask for what that bean expects.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceFpsResp> getFps(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetHumanDetectionResp> getHumanDetection(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetHumantraceInfoResp> getHumanTraceInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetIndicatorledLightResp> getIndicatorLedSwitch(@Body RequestBody body);

    /**
     * Although named as a read, it answers with ComRes, so what it gives back is what ComRes
     * holds, such as the result code.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> getIpAddDeviceOnLineState(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetIpDeviceHeaderResp> getIpDeviceHeader(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetIpcNewAlarmOutResp> getIpcNewAlarmOutConfig(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceIsSupportAlarmVoiceResp> getIsSupportAlarmVoiceInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceIsSupportFillLightModeResp> getIsSupportFillLightModeInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetIsSupportSmartLightResp> getIsSupportSmartLight(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetMotionDetectionResp> getMotionDetectionState(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetMoveDetectionInfoResp> getMoveDetectionInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceNetworkNtpResp> getNetWorkNtpInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetNewAlarmOutResp> getNewAlarmOutConfig(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<SystemNewAbilityInfoResp> getNewSystemAbilityInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetPTZPresetResp> getPTZPreset(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<PanTiltControlStateResp> getPTZState(@Body RequestBody body);

    /**
     * It shares the ComRes reply type with setPlayAlarmAudio, and both post to the same path, so
     * only the body decides which one the device performs.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> getPlayAlarmAudio(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceQrCodeResp> getQrCode(@Body RequestBody body);

    /**
     * Like getRecordMessage and getAttachmentInfo, it returns the raw ResponseBody as a Call. The
     * reply is left unconverted, so the caller parses the stream itself, for example from
     * byteStream().
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Call<ResponseBody> getRecordAlarmInfo(@Body RequestBody body);

    /**
     * Because the type is ResponseBody, Retrofit streams the reply instead of converting it into a
     * bean. The body must be closed after reading, or its connection is not released.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Call<ResponseBody> getRecordMessage(@Body RequestBody body);

    /**
     * Unlike getRecordMessage, this reply is converted into DeviceRecordDay and delivered as one
     * item before completion.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceRecordDay> getRecordSearch(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<RecordSessionRes> getRecordSession(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ScreenFlipStateGetRes> getScreenFlipState(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetSearchSmartResp> getSearchSmart(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetSmartLightInfoResp> getSmartLightInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceSoundLightConfigResp> getSoundLightInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetDeviceStorageResp> getStorageInfo(@Body RequestBody body);

    /**
     * getSystemAbilityInfo and getNewSystemAbilityInfo post identically and differ only in the
     * bean, SystemAbilityInfoResp or SystemNewAbilityInfoResp; the body decides which reply the
     * device sends.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<SystemAbilityInfoResp> getSystemAbilityInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceSystemAudioResp> getSystemAudioAbility(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<DeviceSystemInfoResp> getSystemInfoByCgi(@Body RequestBody body);

    /**
     * Call form of the TfCardInfoResp read that getTfCardInfo makes as an Observable. execute()
     * returns a Response whose body() is null on an error status, so check isSuccessful() before
     * reading it.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Call<TfCardInfoResp> getTfCardFormatProcess(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<TfCardInfoResp> getTfCardInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetTimeZoneResp> getTimeZone(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetVideoConfigFpsResp> getVideoConfigFpsInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetVideoConfigFpsRangeResp> getVideoConfigFpsRangeInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetVideoConfigResp> getVideoConfigInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetVideoLostOrShelterResp> getVideoLostOrVideoShelterConfigInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<VideoProgramResp> getVideoProgram(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<VideoSwitchStateRes> getVideoSwitch(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetWifiListResp> getWifiList(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<GetFishEyeAlarmMotionDetectionVResp> getfishEyeAlarmMotionDetectionV(@Body RequestBody body);

    /**
     * This interface declares no credentials, cookies or auth headers anywhere. Whatever the
     * device needs must travel in the body or be added by the client the Retrofit instance is
     * built on.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> loginDevice(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> logoutDevice(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ModifyDevOuterAuthCodeResp> modifyDevOuterAuthCode(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> openLock(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> resetOpenDoorPassword(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setAlarmChannel(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setAlarmEventHandler(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setAlarmInputInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setAlarmMotionDetectionV(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setAlarmProgram(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setAlarmSmdOrPpEnable(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setAlarmVideoLostV(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setAlarmVoiceInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setAudioCodecInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setAutoRebootConfig(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setCardFormat(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setChannelManagement(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setCryingDetection(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setDebugSyncTime(@Body RequestBody body);

    /**
     * Each user write, setDeviceAddUserInfo, setDeviceUserInfo, setDeviceUserDeleteInfo and
     * setDeviceUserAuthInfo, answers with ComRes, while the user reads split across three separate
     * beans.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setDeviceAddUserInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setDeviceAlarmConfigInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setDeviceConnectMode(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setDeviceDDNSInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setDeviceFillLightModeState(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setDeviceFisheyeState(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setDeviceGeneralInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setDeviceIndicatorLed(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setDeviceNetWorkCLoud(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setDeviceNetworkAccessControlInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setDeviceNetworkConfig(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setDeviceNetworkEmailInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setDeviceNetworkHttpsStateInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setDeviceRecordConfigInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setDeviceSmartAreaIntrusion(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setDeviceSmartAreaLineCrossing(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setDeviceSmartAreaRegionEntrance(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setDeviceSmartAreaRegionExiting(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setDeviceUnBindState(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setDeviceUpgrade(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setDeviceUserAuthInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setDeviceUserDeleteInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setDeviceUserInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setF1State(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setFps(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setHumanDetection(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setHumanTraceInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setIndicatorLedSwitch(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setIotSoundLightConfig(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setMotionDetectionSensitivity(@Body RequestBody body);

    /**
     * setMotionDetectionState and setMotionDetectionSensitivity are separate posts, each sent on
     * its own subscription. An order between them holds only if the caller chains them, as
     * PTZHelper does for moves.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setMotionDetectionState(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setMoveDetectionInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setNetWorkNtpInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setNewAlarmOutConfig(@Body RequestBody body);

    /**
     * Posts to the same path with the same header as setPTZ, which PTZHelper queues, and both have
     * a ComRes reply, so the two requests differ only in the body the caller supplies.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setPTZ2(@Body RequestBody body);

    /**
     * Answers with ComRes, while setPTZPresetEx posts the same way and converts the reply into
     * SetPTZPresetResp. Choosing between the two changes only how the reply is read, not what is
     * sent.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setPTZPreset(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<SetPTZPresetResp> setPTZPresetEx(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setPTZPresetPosition(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setPlayAlarmAudio(@Body RequestBody body);

    /**
     * A ComRes write like setPTZ, but PTZHelper does not route it, so nothing here orders it
     * against moves already queued there.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setPtzTourStop(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setScreenFlipState(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setSmartLightInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setSmartLightMode(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setSummerTimeState(@Body RequestBody body);

    /**
     * Both this and setSystemConfigFactory answer with ComRes; since the Observables are cold, a
     * retry operator on either resubmits the whole request.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setSystemConfigDefault(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setSystemConfigFactory(@Body RequestBody body);

    /**
     * Two format calls share the path: setCardFormat answers with ComRes and this one with
     * SetTfCardFormatResp, while getTfCardFormatProcess is the Call that reads TfCardInfoResp.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<SetTfCardFormatResp> setTfCardFormat(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setTimeZone(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setUnlockPassword(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setVideoConfigInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setVideoLostOrVideoShelterConfigInfo(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setVideoProgram(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setVideoSwitch(@Body RequestBody body);

    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setWifiInfo(@Body RequestBody body);

    /**
     * Same post as setWifiInfo, with the reply parsed into SetWifiInfoResp instead of ComRes.
     * Retrofit fixes one reply type per method, so reading a request's reply as another bean takes
     * a second method like this.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<SetWifiInfoResp> setWifiInfoEx(@Body RequestBody body);

    /**
     * Like setPTZPreset, setPTZPresetPosition and deletePTZPreset, it answers with ComRes.
     * setPTZPresetEx is the preset call whose reply is SetPTZPresetResp, and getPTZPreset reads
     * into GetPTZPresetResp.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> updatePTZPreset(@Body RequestBody body);

    /**
     * Pan/tilt move or stop, sent by PTZHelper.
     */
    @Headers(HTTP_HEADER)
    @POST(PATH)
    Observable<ComRes> setPTZ(@Body RequestBody body);
}
