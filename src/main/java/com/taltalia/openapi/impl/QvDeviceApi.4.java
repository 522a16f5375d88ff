package com.taltalia.openapi.impl;

import com.taltalia.core.QvDeviceCgiCtrlCore;
import com.taltalia.core.QvDeviceCore;
import com.taltalia.openapi.QvOpenComHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.QvBaseImpl;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.LogUtil;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvnet.device.entity.QvAlarmEvent;
import com.taltalia.qvplayer.publico.entity.QvSearchMedia;
import com.taltalia.qvplayer.publico.entity.QvSearchParam;
import com.taltalia.qvweb.device.HttpDeviceJsonManager;
import com.taltalia.qvweb.device.HttpDeviceManager;
import com.taltalia.qvweb.device.bean.json.request.DeviceAiEventContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceBroadCastInfoContentRequest;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceDeleteUserContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastInfoContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastListContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceBroadCastPriorityContent;
import com.taltalia.qvweb.device.bean.json.respond.DnakeDeviceUserManageContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmChannelContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAlarmDisarmContent;
import com.taltalia.qvweb.device.bean.json.respond.GetAudioConfigContent;
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;
import com.taltalia.qvweb.device.bean.respond.DeviceAudioCodecInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetAutoRebootResp;
import com.taltalia.qvweb.device.bean.respond.GetChannelManagementResp;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAttachmentInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateProxCardUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateTempPwdUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateUnlockQrCodeInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceFingerPrintListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVoiceInfo;
import com.taltalia.qvweb.device.entity.QvOnvifDeviceInfo;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

/**
 * Device API methods that forward requests to the HTTP and CGI layers and report results through listeners.
 */
public class QvDeviceApi extends QvBaseImpl implements QvDeviceInterface {

    /**
     * This callback is handed to doDeviceControl. It receives the CGI control core and a listener,
     * and it must report its outcome through that listener.
     */
    interface DeviceControlCallBack<T> {
        void onControl(QvDeviceCgiCtrlCore cgiCtrlCore, LoadListener<T> listener);
    }

    @Override
    public void addDnakeUserManage(QvDevice device,
                                   DnakeDeviceUserManageContent.User info,
                                   SimpleLoadListener listener) {
        // Each forwarding method builds its request observable here, before doRxJavaFunction is
        // called. The listener is then given to doRxJavaFunction together with that observable.
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().addDnakeUserManage(device, info));
    }

    @Override
    public void addOnvifDevice(QvDevice device,
                               QvOnvifDeviceInfo info,
                               LoadListener<String> listener) {
        // The raw LoadListener cast drops the generic check between the listener and the request's
        // element type. The adapter lambda receives the result as Object, so converting it for the
        // typed listener is left to the helper.
        doRxJavaFunction(device, (LoadListener) ((LoadListener<Object>) result -> _lambda$addOnvifDevice$30(listener, result)), HttpDeviceJsonManager.getInstance().addOnvifDevice(device, info));
    }

    @Override
    public void addOrDeleteRoom(QvDevice device, boolean isDelete, String room, int id, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().addOrDeleteRoom(device, isDelete, room, id));
    }

    @Override
    public void addPreset(QvDevice device, int channel, int presetId, SimpleLoadListener listener) {
        // The channel goes both to doDeviceControl and, captured by the lambda, to the preset call
        // together with presetId.
        doDeviceControl(device, channel, listener, (cgiCtrlCore, listener1) -> _lambda$addPreset$16(channel, presetId, cgiCtrlCore, listener1));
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
    public void bindChannelDevice(QvDevice device, String serialNumber, String domain, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().bindChannelDevice(device, serialNumber, domain));
    }

    @Override
    public void callElevator(QvDevice device, int channel, SimpleLoadListener listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().callElevator(device, channel));
    }

    /**
     * Probes a device by address before it is added. A throwaway QvDevice carries only the ip,
     * port and credentials. The listener gets 0 when the secret request emits, 401 when it fails
     * with the message "401", and -1 for any other failure.
     */
    @Override
    public void checkDeviceConnectable(String ip, int port, String password, SimpleLoadListener listener) {
        QvDevice device = new QvDevice();
        device.setIp(ip);
        // The probe always logs in with this fixed account name; only the password comes from the
        // caller.
        device.setUsername("adminapp2");
        // The password is encoded before it is stored on the probe device, so callers pass it
        // unencoded.
        device.setPassword(QvEncrypt.EncodeDevicePassword(password));
        device.setCgiPort(port);
        QvDeviceCore.getInstance().getDeviceSecret(device)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvDevice>() {
                    @Override
                    public void onSubscribe(Disposable disposable) {
                    }

                    @Override
                    public void onNext(QvDevice deviceEvent) {
                        // This fires once per emission, and onComplete does nothing. An observable
                        // that completes without emitting therefore never calls the listener.
                        listener.onResult(0);
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Only an exact error message of "401" counts as an auth failure. A null
                        // message or any other text falls through to the -1 branch.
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
     * This is the same probe for a device the caller built, with results wrapped in QvResult. On
     * success the result carries the device emitted by the secret request; on failure it carries
     * code 401 or -1 under the same message rule as checkDeviceConnectable.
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

    @Override
    public void createFingerPrint(QvDevice device, QvDeviceFingerPrintListInfo.FingerPrint info, LoadListener<String> listener) {
        // The same raw-cast adapter pattern applies: the helper turns the untyped result into the
        // String the caller's listener expects.
        doRxJavaFunction(device, (LoadListener) ((LoadListener<Object>) result -> _lambda$createFingerPrint$37(listener, result)), HttpDeviceJsonManager.getInstance().createFingerPrint(device, info));
    }

    @Override
    public void createProxCardUnlockInfo(QvDevice device, QvDeviceCreateProxCardUnlockInfo info, LoadListener<String> listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().createProxCardUnlockInfo(device, info));
    }

    @Override
    public void createRFID(QvDevice device, QvDeviceRFIDListInfo.RFID info, LoadListener<String> listener) {
        doRxJavaFunction(device, (LoadListener) ((LoadListener<Object>) result -> _lambda$createRFID$36(listener, result)), HttpDeviceJsonManager.getInstance().createRFID(device, info));
    }

    @Override
    public void createSIPParamInfo(QvDevice device, QvDeviceCreateSIPParamInfo info, SimpleLoadListener listener) {
        // The caller's listener is not passed directly. An adapter routes each result through the
        // helper first.
        doRxJavaFunction(device, (SimpleLoadListener) result -> _lambda$createSIPParamInfo$32(listener, result), HttpDeviceJsonManager.getInstance().createSIPParamInfo(device, info));
    }

    @Override
    public void createTempPwdUnlockInfo(QvDevice device, QvDeviceCreateTempPwdUnlockInfo info, LoadListener<String> listener) {
        doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().createTempPwdUnlockInfo(device, info));
    }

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

    @Override
    public void deletePreset(QvDevice device, int channel, int presetId, SimpleLoadListener listener) {
        // This mirrors addPreset: the same channel is passed to doDeviceControl and captured for
        // the delete call.
        doDeviceControl(device, channel, listener, (cgiCtrlCore, listener1) -> _lambda$deletePreset$17(channel, presetId, cgiCtrlCore, listener1));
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

    @Override
    public void deviceHoldOpenUnlock(QvDevice device, int channel, int unlockIndex, String userId, int status, String unix, LoadListener<Integer> listener) {
        QvDeviceAbility deviceAbility = QvOpenSDK.getInstance().getDeviceAbility(device);
        // Support status 24 decides whether userId is encoded before sending. When no ability data
        // is known for the device, the id is sent unchanged.
        boolean isMicroplus = deviceAbility != null && deviceAbility.getSupportStatus(24);
        // The result reaches the Integer listener only through the adapter helper, because the raw
        // cast hides the request's element type.
        doRxJavaFunction(device, (LoadListener) ((LoadListener<Object>) result -> _lambda$deviceHoldOpenUnlock$35(listener, result)), HttpDeviceJsonManager.getInstance().deviceHoldOpenUnlock(device, channel, unlockIndex, isMicroplus ? QvEncrypt.EncodeDevicePassword(userId) : userId, status, unix));
    }

    @Override
    public void deviceReboot(QvDevice device, SimpleLoadListener listener) {
        // The method reference fits DeviceControlCallBack because deviceReboot takes the control
        // core as receiver and the listener as its argument.
        doDeviceControl(device, listener, QvDeviceCgiCtrlCore::deviceReboot);
    }

    @Override
    public void deviceSetLedState(QvDevice device, boolean showLed, SimpleLoadListener listener) {
        doDeviceControl(device, listener, (cgiCtrlCore, listener1) -> _lambda$deviceSetLedState$14(showLed, cgiCtrlCore, listener1));
    }

    @Override
    public void deviceUnlock(QvDevice device, int channel, int index, String userId, String unix, SimpleLoadListener listener) {
        QvDeviceAbility deviceAbility = QvOpenSDK.getInstance().getDeviceAbility(device);
        // The same encoding rule as deviceHoldOpenUnlock applies here, so both unlock paths must
        // stay in step.
        boolean isMicroplus = deviceAbility != null && deviceAbility.getSupportStatus(24);
        // The caller's listener is wrapped by QvOpenComHelper.dealWithUnlockResult, so it receives
        // the wrapper's processed result rather than the raw one.
        doRxJavaFunction(device, QvOpenComHelper.dealWithUnlockResult(listener), QvDeviceCore.getInstance().deviceUnlock(device, channel, index, isMicroplus ? QvEncrypt.EncodeDevicePassword(userId) : userId, unix));
    }

    @Override
    public void formatDeviceStorage(QvDevice device, int index, SimpleLoadListener listener) {
        // The index is forwarded unchanged to the TF card format request.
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

    @Override
    public void getAlarmEventListByCgi(QvDevice device, int channel, LoadListener<List<QvAlarmEvent>> listener) {
        // The raw-cast adapter hands the untyped result to the helper, which must produce the
        // List<QvAlarmEvent> the caller expects.
        doRxJavaFunction(device, (LoadListener) ((LoadListener<Object>) result -> _lambda$getAlarmEventListByCgi$24(listener, result)), QvDeviceCore.getInstance().getAlarmEventListByCgi(device, channel));
    }

    @Override
    public void getAlarmInputInfo(QvDevice device, int channel, LoadListener<List<QvAlarmInputInfo>> listener) {
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getAlarmInputConfigInfo(device, channel));
    }

    @Override
    public void getAlarmMotionDetectionV(QvDevice device, int channel, LoadListener<QvAlarmMotionDetectionVInfo> listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getAlarmMotionDetectionV(device, channel));
    }

    @Override
    public void getAlarmProgram(QvDevice device, LoadListener<List<QvDeviceAlarmProgramInfo>> listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getAlarmMotiondetectionSchedule(device));
    }

    @Override
    public void getAlarmProgramEx(QvDevice device, LoadListener<QvAlarmConfig> listener) {
        doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getAlarmMotionDetectionScheduleEx(device));
    }

    @Override
    public void getAlarmRecord(QvDevice device, QvSearchParam searchParam, LoadListener<QvSearchMedia> listener) {
        // Protocol type 0 takes the getDeviceRecordAlarm request. Every other value, including
        // unrecognised ones, takes getAlarmRecordEx.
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

    @Override
    public void getAllChannelType(QvDevice device, final LoadListener<List<QvDevice.Channel>> listener) {

        // The method reference fits DeviceControlCallBack because getAllChannelType takes the
        // control core as receiver and the channel-list listener as its argument.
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

    /**
     * The page number is forwarded unchanged to the channel management request.
     */
    @Override
    public void getChannelManagement(QvDevice device, int page, LoadListener<GetChannelManagementResp> listener) {
        doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getChannelManagement(device, page));
    }

    @Override
    public void getChannelNum(QvDevice device, final LoadListener<Integer> listener) {

        // The explicit cast fixes the callback's type parameter to Integer so it matches the
        // listener. The device is captured so the helper can use it alongside the control core.
        doDeviceControl(device, listener, (DeviceControlCallBack<Integer>) (cgiCtrlCore, listener1) -> _lambda$getChannelNum$21(device, cgiCtrlCore, listener1));
    }

}
