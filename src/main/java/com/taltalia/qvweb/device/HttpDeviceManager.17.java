package com.taltalia.qvweb.device;

import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceAudioCodecInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceDDNSInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkAccessControlInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkCloud;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkEmailInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkHttpsInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaIntrusionInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartPlanInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUpgradeProcessResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserAuthInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserGroupInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetAutoRebootResp;
import com.taltalia.qvweb.device.bean.respond.GetChannelManagementResp;
import com.taltalia.qvweb.device.entity.FpsRangeInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCryingDetectionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceIndicatorLedInfo;
import com.taltalia.qvweb.device.entity.QvDeviceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.List;

/**
 * Every Observable getter here follows one shape: fetch the device API object, send the request in
 * the first flatMap, then convert the reply in the second. The flatMap steps run only when the
 * returned Observable is subscribed. Calling a getter alone sends nothing from these steps, and an
 * error in either step ends the stream with onError.
 */
public class HttpDeviceManager extends HttpBaseManager {

    /**
     * This uses map, not flatMap, so the conversion turns each reply into exactly one string. Any
     * throw inside it becomes onError.
     */
    public Observable<String> getDeviceQrCode(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getDeviceQrCode$141(device, api))
                .map(resp -> _lambda$getDeviceQrCode$142(resp));
    }

    public Observable<QvDeviceInfo> getDeviceInfo(QvDevice device) {
       return RetrofitUtil.getDeviceApi(device)
               .flatMap(api -> _lambda$getDeviceInfo$60(device, api))
               .flatMap(resp -> _lambda$getDeviceInfo$62(resp));
    }

    /**
     * Unlike the IoT variant below, the conversion step also receives the device, so the reply can
     * be combined with it.
     */
    public Observable<QvDeviceAllInfo> getDeviceAllInfo(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getDeviceAllInfo$125(device, api))
                .flatMap(resp -> _lambda$getDeviceAllInfo$127(device, resp));
    }

    public Observable<DeviceAllInfoResp> getDeviceAllInfoIot(QvDevice device){
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getDeviceAllInfoIot$122(device, api))
                .flatMap(resp -> _lambda$getDeviceAllInfoIot$124(resp));
    }

    public Observable<String> getDeviceNetWorkCloudqrcode(QvDevice device){
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getDeviceNetWorkCloudqrcode$55(device, api))
                .flatMap(cloud -> _lambda$getDeviceNetWorkCloudqrcode$57(cloud));
    }

    public Observable<String> getDeviceNetWorkCLoud(QvDevice device){
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getDeviceNetWorkCLoud$49(device, api))
                .flatMap(cloud -> _lambda$getDeviceNetWorkCLoud$51(cloud));
    }

    public Observable<Integer> getDeviceSystemInfo(QvDevice device) {

        // The cgi type is set on the caller's device object before
        // RetrofitUtil.getDeviceApi(device) is called, so that call already sees type 1. The
        // change stays on the device after this method returns.
        if (device.isIpAddDevice()||device.isHsDevice()||device.isShareAccessIpDevice()) {
            device.setCgiType(1);
        }
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getDeviceSystemInfo$508(device, api))
                .flatMap(resp -> _lambda$getDeviceSystemInfo$510(device, resp));
    }

    /**
     * The channel goes only into the request. The serial number is used only when handling the
     * reply.
     */
    public Observable<String> getDeviceSecureAbilityInfo(QvDevice device,int channelID,String serialNO) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getDeviceSecureAbilityInfo$442(device, channelID, api))
                .flatMap(resp -> _lambda$getDeviceSecureAbilityInfo$444(serialNO, device, resp));
    }

    /**
     * Same split as getDeviceSecureAbilityInfo: the channel is used for the request, the serial
     * number for the reply.
     */
    public Observable<String> getDeviceSecureAbilityInfoEx(QvDevice device,int channelId,String serialNO) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getDeviceSecureAbilityInfoEx$128(device, channelId, api))
                .flatMap(resp -> _lambda$getDeviceSecureAbilityInfoEx$130(device, serialNO, resp));
    }

    /**
     * This retry path leaves the cgi type as it already is on the device, unlike getChannelNumNew.
     */
    public Observable<Integer> getChannelNumNewRetry(QvDevice device) {
        return  RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getChannelNumNewRetry$478(device, api))
                .flatMap(resp -> _lambda$getChannelNumNewRetry$480(resp));
    }

    public Observable<Integer> getChannelNumNew(QvDevice device) {
        // This check leaves out isShareAccessIpDevice, which getDeviceSystemInfo includes.
        // Share-access IP devices keep their current cgi type here.
        if (device.isIpAddDevice()||device.isHsDevice()) {
            device.setCgiType(1);
        }
        return  RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getChannelNumNew$475(device, api))
                .flatMap(resp -> _lambda$getChannelNumNew$477(device, resp));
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
                .flatMap(api -> _lambda$getDeviceTimeTitle$189(device, api))
                .flatMap(resp -> _lambda$getDeviceTimeTitle$191(resp));
    }

    public Observable<QvDevice> getDeviceNetworkConfig(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getDeviceNetworkConfig$180(device, api))
                .flatMap(resp -> _lambda$getDeviceNetworkConfig$182(resp));
    }

    public Observable<QvDevice> getDeviceSecret(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getDeviceSecret$143(device, api))
                .flatMap(resp -> _lambda$getDeviceSecret$145(resp));
    }

    /**
     * Unlike the other getters, this one subscribes at once and reports through the caller's
     * emitter. Errors never reach the emitter as onError. The onSubscribe Disposable is not kept,
     * so disposing the emitter does not cancel the request. The isDisposed checks only stop
     * delivery.
     */
    public void getDeviceSecretForModifyPwd(final QvDevice device, final ObservableEmitter<QvDevice> emitter) {
        RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getDeviceSecretForModifyPwd$165(device, api))
                .flatMap(resp -> _lambda$getDeviceSecretForModifyPwd$167(device, resp))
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
                .flatMap(api -> _lambda$getDeviceUserInfo$403(device, channelId, api))
                .flatMap(resp -> _lambda$getDeviceUserInfo$405(resp));
    }

    public Observable<DeviceUserGroupInfoResp> getDeviceUserGroupInfo(QvDevice device, int channelId){
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getDeviceUserGroupInfo$422(device, channelId, api))
                .flatMap(resp -> _lambda$getDeviceUserGroupInfo$424(resp));
    }

    public Observable<DeviceUserAuthInfoResp> getDeviceUserAuthInfo(QvDevice device, int channelId){
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getDeviceUserAuthInfo$425(device, channelId, api))
                .flatMap(resp -> _lambda$getDeviceUserAuthInfo$427(resp));
    }

    public Observable<DeviceSmartPlanInfoResp> getDeviceSmartPlanInfo(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> _lambda$getDeviceSmartPlanInfo$434(device, channelId, api))
                .flatMap(resp -> _lambda$getDeviceSmartPlanInfo$436(resp));
    }

    public Observable<DeviceSmartAreaIntrusionInfoResp> getDeviceSmartAreaIntrusion(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> _lambda$getDeviceSmartAreaIntrusion$437(device, channelId, api))
                .flatMap(resp -> _lambda$getDeviceSmartAreaIntrusion$439(resp));
    }

    public Observable<DeviceFillLightModeResp.Body.Content.Channel> getDeviceFillLightModeState(QvDevice device, int channelId){

        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> _lambda$getDeviceFillLightModeState$373(device, channelId, api))
                .flatMap(resp -> _lambda$getDeviceFillLightModeState$375(resp));
    }


    public Observable<AlarmSmartAreaLineCrossingContent> getDeviceSmartAreaLineCrossing(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> _lambda$getDeviceSmartAreaLineCrossing$463(device, channelId, api))
                .flatMap(resp -> _lambda$getDeviceSmartAreaLineCrossing$465(resp));
    }

    public Observable<AlarmSmartAreaRegionEntranceInfoContent> getDeviceSmartAreaRegionEntrance(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> _lambda$getDeviceSmartAreaRegionEntrance$453(device, channelId, api))
                .flatMap(resp -> _lambda$getDeviceSmartAreaRegionEntrance$455(resp));

    }

    public Observable<AlarmSmartAreaRegionExitInfoContent> getDeviceSmartAreaRegionExiting(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> _lambda$getDeviceSmartAreaRegionExiting$458(device, channelId, api))
                .flatMap(resp -> _lambda$getDeviceSmartAreaRegionExiting$460(resp));
    }

    public Observable<DeviceNetworkEmailInfoResp.Network> getDeviceNetworkEmailInfo(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> _lambda$getDeviceNetworkEmailInfo$449(device, channelId, api))
                .flatMap(resp -> _lambda$getDeviceNetworkEmailInfo$451(resp));
    }

    public Observable<DeviceDDNSInfoResp> getDeviceDDNSInfo(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> _lambda$getDeviceDDNSInfo$407(device, channelId, api))
                .flatMap(resp -> _lambda$getDeviceDDNSInfo$409(resp));
    }

    public Observable<DeviceNetworkAccessControlInfoResp> getDeviceNetworkAccessControlInfo(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> _lambda$getDeviceNetworkAccessControlInfo$411(device, channelId, api))
                .flatMap(resp -> _lambda$getDeviceNetworkAccessControlInfo$413(resp));
    }

    public Observable<DeviceNetworkCloud> getDeviceNetworkCloudInfo(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> _lambda$getDeviceNetworkCloudInfo$415(device, channelId, api))
                .flatMap(cloud -> _lambda$getDeviceNetworkCloudInfo$417(cloud));
    }

    public Observable<DeviceNetworkHttpsInfoResp> getDeviceNetworkHttpsStateInfo(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> _lambda$getDeviceNetworkHttpsStateInfo$419(device, channelId, api))
                .flatMap(resp -> _lambda$getDeviceNetworkHttpsStateInfo$421(resp));
    }

    public Observable<QvDeviceCryingDetectionInfo> getCryingDetection(QvDevice device){
        return RetrofitUtil
                .getDeviceApi(device)
                .flatMap(api -> _lambda$getCryingDetection$226(device, api))
                .flatMap(resp -> _lambda$getCryingDetection$228(resp));
    }

    public Observable<Boolean> getHumanDetection(QvDevice device){
        return RetrofitUtil
                .getDeviceApi(device)
                .flatMap(api -> _lambda$getHumanDetection$231(device, api))
                .flatMap(resp -> _lambda$getHumanDetection$233(resp));
    }

    public Observable<Boolean> getHumanTraceInfo(QvDevice device){
        return RetrofitUtil
                .getDeviceApi(device)
                .flatMap(api -> _lambda$getHumanTraceInfo$235(device, api))
                .flatMap(resp -> _lambda$getHumanTraceInfo$237(resp));
    }

    public Observable<QvDeviceIndicatorLedInfo> getDeviceIndicatorLed(QvDevice device){
        return RetrofitUtil
                .getDeviceApi(device)
                .flatMap(api -> _lambda$getDeviceIndicatorLed$260(device, api))
                .flatMap(resp -> _lambda$getDeviceIndicatorLed$262(resp));
    }

    /**
     * Fisheye requests address a main channel and a sub-channel. Both go into the request only.
     */
    public Observable<QvAlarmVideoLostInfo> getFishEyeVideoLostOrVideoShelterInfo(QvDevice device, int channelId, int subChannelId){
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getFishEyeVideoLostOrVideoShelterInfo$315(device, channelId, subChannelId, api))
                .flatMap(resp -> _lambda$getFishEyeVideoLostOrVideoShelterInfo$317(resp));
    }

    /**
     * Both channel numbers go only into the request, as in getFishEyeVideoLostOrVideoShelterInfo.
     */
    public Observable<List<QvDeviceVSUAlarmProgramInfo>> getFishEyeVSUAlarmMotiondetectionSchedule(QvDevice device, int bodyChannel, int subChannel) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getFishEyeVSUAlarmMotiondetectionSchedule$162(device, bodyChannel, subChannel, api))
                .flatMap(resp -> _lambda$getFishEyeVSUAlarmMotiondetectionSchedule$164(resp));
    }

    public Observable<QvAlarmConfig> getAlarmMotionDetectionScheduleEx(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getAlarmMotionDetectionScheduleEx$171(device, api))
                .flatMap(resp -> _lambda$getAlarmMotionDetectionScheduleEx$173(resp));
    }

    public Observable<QvAlarmMotionDetectionVInfo> getAlarmMotionDetectionV(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> _lambda$getAlarmMotionDetectionV$268(device, channelId, api))
                .flatMap(resp -> _lambda$getAlarmMotionDetectionV$270(resp));
    }

    public Observable<QvAlarmVideoLostVInfo> getAlarmVideoLostV(QvDevice device, int channelId) {
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> _lambda$getAlarmVideoLostV$277(device, channelId, api))
                .flatMap(resp -> _lambda$getAlarmVideoLostV$279(resp));
    }

    public Observable<List<QvDeviceAlarmProgramInfo>> getAlarmMotiondetectionSchedule(QvDevice device) {
        return RetrofitUtil.getDeviceApi(device)
                .flatMap(api -> _lambda$getAlarmMotiondetectionSchedule$168(device, api))
                .flatMap(resp -> _lambda$getAlarmMotiondetectionSchedule$170(resp));
    }

    public Observable<QvDeviceRecordConfigInfo> getDeviceRecordConfigInfo(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device)
                .flatMap(api -> _lambda$getDeviceRecordConfigInfo$281(device, channelId, api))
                .flatMap(resp -> _lambda$getDeviceRecordConfigInfo$283(resp));
    }

    /**
     * The path picks the request. The resolution mode is used only when reading the reply.
     */
    public Observable<FpsRangeInfo> getFpsRangeInfo(QvDevice device, String path, String resolutionMode) {
        return RetrofitUtil
                .getDeviceApi(device)
                .flatMap(api -> _lambda$getFpsRangeInfo$293(device, path, api))
                .flatMap(resp -> _lambda$getFpsRangeInfo$295(resolutionMode, resp));
    }

    /**
     * The channel and stream type go into both the request and the conversion, so the result can
     * be matched to what was asked for.
     */
    public Observable<QvDeviceFpsInfo> getFps(QvDevice device, int channelId, int streamType) {
        return RetrofitUtil
                .getDeviceApi(device)
                .flatMap(api -> _lambda$getFps$138(device, channelId, streamType, api))
                .flatMap(resp -> _lambda$getFps$140(channelId, streamType, resp));
    }

    public Observable<QvDeviceAlarmVoiceInfo> getAlarmVoiceConfig(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device)
                .flatMap(api -> _lambda$getAlarmVoiceConfig$345(device, channelId, api))
                .flatMap(resp -> _lambda$getAlarmVoiceConfig$347(resp));
    }

    public Observable<DeviceAudioCodecInfoResp> getAudioCodecInfo(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> _lambda$getAudioCodecInfo$355(device, channelId, api))
                .flatMap(resp -> _lambda$getAudioCodecInfo$357(resp));
    }

    public Observable<DeviceFishEyeSettingResp.Body.Content.Channel> getDeviceFisheyeState(QvDevice device){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> _lambda$getDeviceFisheyeState$362(device, api))
                .flatMap(resp -> _lambda$getDeviceFisheyeState$364(resp));
    }

    public Observable<GetAutoRebootResp> getAutoRebootConfig(QvDevice device){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> _lambda$getAutoRebootConfig$388(device, api))
                .flatMap(resp -> _lambda$getAutoRebootConfig$390(resp));
    }

    public Observable<GetChannelManagementResp> getChannelManagement(QvDevice device, int channelId){
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> _lambda$getChannelManagement$377(device, channelId, api))
                .flatMap(resp -> _lambda$getChannelManagement$379(resp));
    }

    /**
     * There is no conversion step. Whatever the request step emits is returned as it is.
     */
    public Observable<QvDeviceAttachmentInfo> getAttachmentInfo(QvDevice device) {
        return RetrofitUtil
                .getDeviceApi(device).flatMap(api -> _lambda$getAttachmentInfo$249(device, api));
    }
}
