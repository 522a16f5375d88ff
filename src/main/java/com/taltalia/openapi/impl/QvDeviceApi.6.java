package com.taltalia.openapi.impl;
import com.taltalia.core.QvDeviceCore;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.QvBaseImpl;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvplayer.publico.entity.QvMediaFile;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.HttpDeviceJsonManager;
import com.taltalia.qvweb.device.HttpDeviceManager;
import com.taltalia.qvweb.device.bean.json.request.DeviceBroadCastInfoContentRequest;
import com.taltalia.qvweb.device.bean.json.request.DeviceMediaEncryptContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceObjectDetectionContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceVideoSurveillanceContent;
import com.taltalia.qvweb.device.bean.requset.GetSearchSmartContent;
import com.taltalia.qvweb.device.bean.respond.ComRes;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkNtpResp;
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.bean.respond.GetNetworkConfigResp;
import com.taltalia.qvweb.device.bean.respond.GetSearchSmartResp;
import com.taltalia.qvweb.device.entity.NewAlarmOutInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomLightName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyRoomName;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDevicePIRConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceProxCardUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSIPParamListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTruenScheduleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceWifiInfo;
import com.taltalia.qvweb.device.entity.QvGetNameplateFilterInfo;
import com.taltalia.qvweb.device.entity.QvOnvifDeviceInfo;
import com.taltalia.qvweb.device.entity.QvPrivatePasswordInfo;
import com.taltalia.qvweb.device.entity.QvUploadRingtoneListInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;
import com.taltalia.qvweb.publico.utils.SpUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;

/**
 * Device operations for the open SDK. Almost every method builds an Observable from QvDeviceCore,
 * HttpDeviceManager or HttpDeviceJsonManager. It then hands that Observable, with the device and
 * listener, to doRxJavaFunction from QvBaseImpl. Which backend a method uses is fixed per method,
 * so moving a call to another backend changes the request that is actually sent.
 */
public class QvDeviceApi extends QvBaseImpl implements QvDeviceInterface {

    @Override
    public void getIpcNewAlarmOutConfig(QvDevice device, int channel, String alarmOutId,
                                        final LoadListener<NewAlarmOutInfo> listener) {
        // This alarm-out config goes through QvDeviceCore. getNewAlarmOutConfig fetches the same
        // result type from HttpDeviceJsonManager, using an extra deviceId.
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
        // _lambda$getNetworkConfig$13 together with that listener. The raw LoadListener casts
        // switch off generic checking, so a mismatch between the Observable's element type and
        // what the helper expects shows up only at run time.
        doRxJavaFunction(device,
                (LoadListener) ((LoadListener<Object>) result -> _lambda$getNetworkConfig$13(listener, result)),
                QvDeviceCore.getInstance().getDeviceNetworkConfig(device));
    }

    @Override
    public void getNewAlarmOutConfig(QvDevice device, int chNo, String deviceId, String alarmOutID, final LoadListener<NewAlarmOutInfo> listener) {
        Observable<NewAlarmOutInfo> apiMethod = HttpDeviceJsonManager.getInstance().getNewAlarmOutConfig(device, chNo, deviceId, alarmOutID);
        doRxJavaFunction(device, listener, apiMethod);
    }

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
    public void getPrivatePassword(QvDevice device, String password, String userName, final LoadListener<QvPrivatePasswordInfo> listener) {
        // The password and userName are forwarded exactly as given, with no encoding step here.
        Observable<QvPrivatePasswordInfo> apiMethod = HttpDeviceJsonManager.getInstance().getPrivatePassword(device, password, userName);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getProxCardUnlockInfo(QvDevice device, final LoadListener<QvDeviceProxCardUnlockInfo> listener) {
        Observable<QvDeviceProxCardUnlockInfo> apiMethod = HttpDeviceJsonManager.getInstance().getProxCardUnlockInfo(device);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getPushMessageInfo(QvDevice device, final LoadListener<QvAlarmQueryThirdPushInfo> listener) {
        // The result comes from getThirdPushConfigInfo, not from a method named after push
        // messages.
        Observable<QvAlarmQueryThirdPushInfo> apiMethod = HttpDeviceJsonManager.getInstance().getThirdPushConfigInfo(device);
        doRxJavaFunction(device, listener, apiMethod);
    }

    /**
     * The type is a boxed Integer and is forwarded as is, so a null reaches getRFIDList without a
     * check here.
     */
    @Override
    public void getRFIDList(QvDevice device, Integer type, final LoadListener<QvDeviceRFIDListInfo> listener) {
        Observable<QvDeviceRFIDListInfo> apiMethod = HttpDeviceJsonManager.getInstance().getRFIDList(device, type);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getRecord(QvDevice device, boolean isIpc, QvSearchParam searchParam, final LoadListener<QvSearchMedia> listener) {
        // All later adjustments are made on param. The channel is read from searchParam, which
        // keeps the caller's number even after param's channel has been shifted.
        QvSearchParam param = searchParam.newInstance();
        int channel = searchParam.getChNo();
        // Channel numbers are one-based on input. For an IPC the value is lowered by one before
        // the search, so channel 1 becomes 0 and channel 4 becomes 3. Other devices keep the value
        // as given.
        param.setChNo(isIpc ? channel - 1 : channel);
        // This ability flag is read at index 40. When it is set, a search with media type 1 is
        // forced to stream type 1, whatever stream type was requested. Other media types pass
        // through unchanged.
        boolean mainStreamRecordOnly = device.getQvDeviceAbility().getSupportStatus(40);
        if (param.getMediaType() == 1 && param.getStreamType() != 1 && mainStreamRecordOnly) {
            LogUtil.i("only support main stream record, change stream type");
            param.setStreamType(1);
        }
        Observable<QvSearchMedia> apiMethod;
        if (SpUtil.getInstance().isRecordUseEx()) {
            param.setChNo(searchParam.getChNo());
            apiMethod = QvDeviceCore.getInstance().getRecordEx(device, param);
        } else {
            // Without the extended setting, only IPC devices use getRecord. Every other device
            // goes through getRecordEx, the same as when the setting is on.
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
        // The reset info is produced by getResetCode.
        Observable<QvResetInfo> apiMethod = HttpDeviceJsonManager.getInstance().getResetCode(device);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getRingtoneFileUrl(QvDevice device, String recordFile, final LoadListener<String> listener) {
        Observable<String> apiMethod = HttpDeviceJsonManager.getInstance().getRingtoneFileUrl(device, recordFile);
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
    public void getShareNvrAlarmInputInfo(QvDevice device, int chid, int inputId, boolean callbackonLine, final LoadListener<List<QvAlarmInputInfo>> listener) {
        Observable<List<QvAlarmInputInfo>> apiMethod = HttpDeviceManager.getInstance().getShareNvrAlarmInputInfo(device, chid, inputId, callbackonLine);
        doRxJavaFunction(device, listener, apiMethod);
    }

    /**
     * Unlike the other methods, this one returns its value straight to the caller instead of
     * through a listener. Any IOException from getTfCardFormatProcess goes to the caller
     * unchanged.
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
     * The pageIndex and direction are boxed Integers and are forwarded without checks, so nulls
     * pass straight through.
     */
    @Override
    public void getTempPwdUnlockInfo(QvDevice device, Integer pageIndex, Integer direction, final LoadListener<QvDeviceTempPwdUnlockInfo> listener) {
        Observable<QvDeviceTempPwdUnlockInfo> apiMethod = HttpDeviceJsonManager.getInstance().getTempPwdUnlockInfo(device, pageIndex, direction);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getUnlockQrCodeInfo(QvDevice device, String userId, String userName, final LoadListener<QvDeviceUnlockQrCodeInfo> listener) {
        Observable<QvDeviceUnlockQrCodeInfo> apiMethod = HttpDeviceJsonManager.getInstance().getUnlockQrCodeInfo(device, userId, userName);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getUploadRingtoneList(QvDevice device, final LoadListener<QvUploadRingtoneListInfo> listener) {
        Observable<QvUploadRingtoneListInfo> apiMethod = HttpDeviceJsonManager.getInstance().getUploadRingtoneList(device);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getVSUAlarmProgram(QvDevice device, int chid, int limit, final LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener) {
        // The limit is passed to getVSUAlarmMotiondetectionSchedule unchanged, along with chid.
        Observable<List<QvDeviceVSUAlarmProgramInfo>> apiMethod = QvDeviceCore.getInstance().getVSUAlarmMotiondetectionSchedule(device, chid, limit);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getVSUAlarmProgramTruen(QvDevice device, int channel, int deviceType, final LoadListener<QvDeviceTruenScheduleInfo> listener) {
        // The deviceType and channel are forwarded as given to the Truen schedule request on
        // HttpDeviceManager.
        Observable<QvDeviceTruenScheduleInfo> apiMethod = HttpDeviceManager.getInstance().getVSUAlarmMotionDetectionTruenSchedule(device, channel, deviceType);
        doRxJavaFunction(device, listener, apiMethod);
    }

    /**
     * The flag is a boxed Boolean and is forwarded as is, with channelId, to getVideoConfigInfo.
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
    public void getVideoLostOrVideoShelterInfo(QvDevice device, int index, int ch, final LoadListener<QvAlarmVideoLostInfo> listener) {
        Observable<QvAlarmVideoLostInfo> apiMethod = HttpDeviceManager.getInstance().getVideoLostOrVideoShelterConfigInfo(device, index, ch);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getVideoSurveillance(QvDevice device, int chid, final LoadListener<DeviceVideoSurveillanceContent> listener) {
        Observable<DeviceVideoSurveillanceContent> apiMethod = HttpDeviceJsonManager.getInstance().getVideoSurveillance(device, chid);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getVoiceFileUrl(QvDevice device, QvDeviceVoiceInfo.File file, final LoadListener<String> listener) {
        // The file URL is resolved by getAudioFileUrl.
        Observable<String> apiMethod = HttpDeviceJsonManager.getInstance().getAudioFileUrl(device, file);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getVoiceInfo(QvDevice device, final LoadListener<QvDeviceVoiceInfo> listener) {
        // Results reach the caller only through _lambda$getVoiceInfo$28. The raw casts remove
        // compile-time type checks in the same way as in getNetworkConfig.
        doRxJavaFunction(device,
                (LoadListener) ((LoadListener<Object>) result -> _lambda$getVoiceInfo$28(listener, result)),
                HttpDeviceJsonManager.getInstance().getVoiceInfo(device));
    }

    @Override
    public void getVolumeInfo(QvDevice device, final LoadListener<QvDeviceVolumeInfo> listener) {
        Observable<QvDeviceVolumeInfo> apiMethod = HttpDeviceJsonManager.getInstance().getVolumeInfo(device);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void getVsuNetworkAllConfigInfo(QvDevice device, String deviceSn, int deviceChn, final LoadListener<GetNetworkConfigResp> listener) {
        Observable<GetNetworkConfigResp> apiMethod = QvDeviceCore.getInstance().getVsuNetworkAllConfigInfo(device, deviceSn, deviceChn);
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
        // Login and logout report only an Integer result code through the SimpleLoadListener. The
        // enterID and userType are passed on unchanged.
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
    public void modifyRingtoneInfo(QvDevice device, String fileName, String newName, SimpleLoadListener listener) {
        Observable<Integer> apiMethod = HttpDeviceJsonManager.getInstance().modifyRingtoneInfo(device, fileName, newName);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void modifySIPParamInfo(QvDevice device, QvDeviceCreateSIPParamInfo info, SimpleLoadListener listener) {
        Observable<Integer> apiMethod = HttpDeviceJsonManager.getInstance().modifySIPParamInfo(device, info);
        // The caller's SimpleLoadListener is wrapped, and each result code is routed through
        // _lambda$modifySIPParamInfo$33 with that listener.
        doRxJavaFunction(device, (SimpleLoadListener) code -> _lambda$modifySIPParamInfo$33(listener, code), apiMethod);
    }

    @Override
    public void modifySmartSwitchName(QvDevice device, QvDeviceModifySmartSwitchName smartSwitchName, SimpleLoadListener listener) {
        Observable<Integer> apiMethod = HttpDeviceJsonManager.getInstance().modifySmartSwitchName(device, smartSwitchName);
        doRxJavaFunction(device, listener, apiMethod);
    }

    @Override
    public void modifyUnlockPassword(QvDevice device, String oldPwd, String newPwd, SimpleLoadListener listener) {
        // A null ability counts as no encoding support, so both passwords are sent as given.
        QvDeviceAbility supportInfo = QvOpenSDK.getInstance().getDeviceAbility(device);
        // passwords are sent encoded when the device reports support for it
        boolean encryption = supportInfo != null && supportInfo.getSupportStatus(24);
        // The old and new passwords are always encoded together or left plain together, never one
        // of each. Changing the rule for one means changing it for both.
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

    @Override
    public void resetOpenDoorPassword(QvDevice device, String oldPwd, String newPwd, SimpleLoadListener listener) {
        // Both passwords go to the device exactly as passed. No ability check or encoding is done
        // here, unlike modifyUnlockPassword.
        Observable<Integer> apiMethod = QvDeviceCore.getInstance().resetOpenDoorPassword(device, oldPwd, newPwd);
        doRxJavaFunction(device, listener, apiMethod);
    }

    /**
     * This is the only method here that builds its own Observable instead of going through
     * doRxJavaFunction. The scan runs on the RxJava io scheduler, and the result is delivered on
     * the Android main thread, so the listener can touch UI objects.
     */
    @Override
    public void scanDevices(final LoadListener<List<QvDevice>> listener) {
        Observable.create((ObservableOnSubscribe<List<QvDevice>>) emitter -> _lambda$scanDevices$2(emitter))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<List<QvDevice>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(List<QvDevice> pstDevs) {
                        // Every emitted list reaches the caller with result code 0. onSubscribe,
                        // onError and onComplete do nothing, so the listener hears only about
                        // emitted lists.
                        listener.onResult(new QvResult<>(0, pstDevs));
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
