package com.taltalia.openapi;

import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.CheckCallBack;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvweb.device.DeviceRequestHelp;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.json.request.DeviceAiEventContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceBroadCastInfoContentRequest;
import com.taltalia.qvweb.device.bean.json.request.DeviceDisarmSwitchContent;
import com.taltalia.qvweb.device.bean.json.request.SetAlarmDisarmRequest;
import com.taltalia.qvweb.device.bean.json.request.SetAudioConfigContent;
import com.taltalia.qvweb.device.bean.json.request.SetDeviceBroadCastPriorityContent;
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaIntrusionInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.SetAddUserInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetDDNSInfoContent;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvBabysitterState;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCreateSIPParamInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceModifySmartSwitchName;
import com.taltalia.qvweb.device.entity.QvDeviceModifyUnlockQrCodeName;
import com.taltalia.qvweb.device.entity.QvDeviceRFIDListInfo;
import io.reactivex.ObservableSource;
import java.util.List;

/**
 * Helper bodies that forward a device operation to a device interface, wrapping the
 * listener with a retry check where needed.
 */
public class QvDeviceSDK extends QvBaseSDK {

	/**
	 * The listener goes to the device unwrapped, so no retry check runs on this call even though a
	 * retry callback is passed in. The static helpers below that forward the listener directly
	 * behave the same way.
	 */
	private static void _lambda$modifyBroadCastInfo$382(int broadType, DeviceBroadCastInfoContentRequest content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.modifyBroadCastInfo(device, broadType, content, listener);
	}

	/**
	 * Results pass through checkRet first, which pairs modifyCallback with the retry callback
	 * before the device sees it.
	 */
	private void _lambda$modifyDeviceRoomLightName$171(List lightModifyRequest, SimpleLoadListener modifyCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.modifyDeviceRoomLightName(device, lightModifyRequest, checkRet(modifyCallback, retryCallBack1));
	}

	private void _lambda$modifyDeviceRoomName$170(List roomNames, SimpleLoadListener modifyCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.modifyDeviceRoomName(device, roomNames, checkRet(modifyCallback, retryCallBack1));
	}

	private void _lambda$modifyFaceUnlockInfo$207(QvDeviceFaceUnlockListInfo.Facepics modifyRequest, SimpleLoadListener modifyCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.modifyFaceUnlockInfo(device, modifyRequest, checkRet(modifyCallback, retryCallBack1));
	}

	private void _lambda$modifyRFIDInfo$212(QvDeviceRFIDListInfo.RFID rfidInfo, SimpleLoadListener modifyCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.modifyRFIDInfo(device, rfidInfo, checkRet(modifyCallback, retryCallBack1));
	}

	private void _lambda$modifyRingtoneInfo$221(String position, String modifyRequest, SimpleLoadListener modifyCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.modifyRingtoneInfo(device, position, modifyRequest, checkRet(modifyCallback, retryCallBack1));
	}

	private void _lambda$modifySIPParamInfo$151(QvDeviceCreateSIPParamInfo sipParamInfo, SimpleLoadListener modifyCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.modifySIPParamInfo(device, sipParamInfo, checkRet(modifyCallback, retryCallBack1));
	}

	private void _lambda$modifySmartSwitchName$174(QvDeviceModifySmartSwitchName modifyRequest, SimpleLoadListener modifyCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.modifySmartSwitchName(device, modifyRequest, checkRet(modifyCallback, retryCallBack1));
	}

	// A result of -3 is reported as -10010.
	private static void _lambda$modifyUnlockPassword$83(SimpleLoadListener modifyCallback, int code) {
		// Only -3 is rewritten; every other code, success included, reaches modifyCallback
		// unchanged.
		if(code == -3) {
			modifyCallback.onResult(-10010);
		} else {
			modifyCallback.onResult(code);
		}
	}

	private void _lambda$modifyUnlockPassword$84(String oldPassword, String newPassword, SimpleLoadListener modifyCallback, QvDeviceInterface qdi, QvDevice device1, CheckCallBack.OnRetryCallBack retryCallBack1) {
		// The retry check wraps the remapping listener, so it receives the device's raw code and
		// only what then reaches modifyCallback has -3 turned into -10010. Swapping the nesting
		// would make the retry check see -10010 instead of -3.
		qdi.modifyUnlockPassword(device1, oldPassword, newPassword, checkRet((SimpleLoadListener) code -> _lambda$modifyUnlockPassword$83(modifyCallback, code), retryCallBack1));
	}

	private void _lambda$modifyUnlockQrCodeName$158(QvDeviceModifyUnlockQrCodeName unlockQrCodeName, SimpleLoadListener modifyCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.modifyUnlockQrCodeName(device, unlockQrCodeName, checkRet(modifyCallback, retryCallBack1));
	}

	private void _lambda$modifyVoiceInfoName$199(List modifyRequest, SimpleLoadListener modifyCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.modifyVoiceInfoName(device, modifyRequest, checkRet(modifyCallback, retryCallBack1));
	}

	private void _lambda$ptzReSet$430(int channel, SimpleLoadListener ptzReSetCallback, QvDeviceInterface qdi, QvDevice device1, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.ptzReSet(device1, channel, checkRet(ptzReSetCallback, retryCallBack1));
	}

	/**
	 * The listener is forwarded directly; the retry callback has no effect on this query.
	 */
	private static void _lambda$queryDeviceFisheyeState$304(LoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.getDeviceFisheyeState(device, listener);
	}

	/**
	 * Builds the request from the device's audio ability and returns the pending source without
	 * subscribing; nothing reaches the device until the caller subscribes.
	 */
	private static ObservableSource _lambda$requestNewAbility$439(QvDevice device, DeviceApi api) throws Exception {
		return api.getNewSystemAbilityInfo(DeviceRequestHelp.getSystemAudioAbility(device));
	}

	private void _lambda$resetOpenDoorPassword$445(String oldPassword, String newPassword, SimpleLoadListener resetCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		// Both passwords go through QvEncrypt.EncodeDevicePassword before they leave this method,
		// so callers pass them as entered; encoding them beforehand would encode them twice.
		// modifyUnlockPassword, by contrast, forwards its passwords unchanged.
		qdi.resetOpenDoorPassword(device, QvEncrypt.EncodeDevicePassword(oldPassword), QvEncrypt.EncodeDevicePassword(newPassword), checkRet(resetCallback, retryCallBack1));
	}

	private static void _lambda$setAiEvent$396(DeviceAiEventContent aiEvent, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAiEvent(device, aiEvent, listener);
	}

	private void _lambda$setAlarmChannel$20(String sn, String ch, SimpleLoadListener setCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmChannel(device, sn, ch, checkRet(setCallback, retryCallBack1));
	}

	private void _lambda$setAlarmDetailConfig$193(QvAlarmConfig alarmConfig, SimpleLoadListener setCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmConfig(device, alarmConfig, checkRet(setCallback, retryCallBack1));
	}

	/**
	 * The retry callback is ignored here and the listener is handed over as is, so a failed disarm
	 * is reported once, without a retry check.
	 */
	private static void _lambda$setAlarmDisarm$313(SetAlarmDisarmRequest setAlarmDisarmRequest, SimpleLoadListener setAlarmDisarmRequestListener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack checkCallBack) {
		qdi.setAlarmDisarm(device, setAlarmDisarmRequest, setAlarmDisarmRequestListener);
	}

	/**
	 * Uses checkCgiRet, which unlike checkRet also takes the device, so the result check here
	 * depends on the device as well as the code.
	 */
	private void _lambda$setAlarmEventHandler$442(int eventType, int operation, AlarmEventhandlerContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmEventHandler(device, eventType, operation, content, checkCgiRet(device, listener, retryCallBack1));
	}

	private void _lambda$setAlarmEventList$120(int alarmId, List newEvent, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmEventList(device, alarmId, newEvent, checkRet(listener, retryCallBack1));
	}

	/**
	 * Sets alarm input without an index; the overload below adds one and otherwise forwards
	 * identically.
	 */
	private void _lambda$setAlarmInputInfo$285(QvAlarmInputInfo alarmInfo, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmInputInfo(device, alarmInfo, checkCgiRet(device, listener, retryCallBack1));
	}

	/**
	 * Same as the index-free form, with the index passed to the device interface ahead of the
	 * alarm info.
	 */
	private void _lambda$setAlarmInputInfo$286(int index, QvAlarmInputInfo alarmInfo, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmInputInfo(device, index, alarmInfo, checkCgiRet(device, listener, retryCallBack1));
	}

	/**
	 * Goes through checkCgiRet with the device, like the other motion detection setters.
	 */
	private void _lambda$setAlarmMotionDetectionContentSupportMutex$257(QvAlarmMotionDetectionVInfo vInfo, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmMotionDetectionContentSupportMutex(device, vInfo, checkCgiRet(device, listener, retryCallBack1));
	}

	private void _lambda$setAlarmMotionDetectionV$255(QvAlarmMotionDetectionVInfo vInfo, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmMotionDetectionV(device, vInfo, checkCgiRet(device, listener, retryCallBack1));
	}

	/**
	 * Indexed form of the setter above; index comes before the info in both this signature and the
	 * forwarded call.
	 */
	private void _lambda$setAlarmMotionDetectionV$256(int index, QvAlarmMotionDetectionVInfo alarmInfo, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmMotionDetectionV(device, index, alarmInfo, checkCgiRet(device, listener, retryCallBack1));
	}

	/**
	 * The operation value is forwarded untouched ahead of the alarm output; this method does no
	 * range check on it.
	 */
	private void _lambda$setAlarmOutConfig$100(int operation, QvAlarmOut alarmOut, SimpleLoadListener setCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmOutConfig(device, operation, alarmOut, checkRet(setCallback, retryCallBack1));
	}

	private void _lambda$setAlarmProgram$22(List program, SimpleLoadListener setCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmProgram(device, program, checkRet(setCallback, retryCallBack1));
	}

	private void _lambda$setAlarmProgramEx$25(QvAlarmConfig alarmConfig, SimpleLoadListener setCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmProgramEx(device, alarmConfig, checkRet(setCallback, retryCallBack1));
	}

	/**
	 * enable, sensitivity and operation are forwarded as given; sensitivity is not checked here.
	 */
	private void _lambda$setAlarmSmdOrPpEnable$440(int operation, boolean enable, int sensitivity, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmSmdOrPpEnable(device, operation, enable, sensitivity, checkRet(listener, retryCallBack1));
	}

	/**
	 * Only the result code is passed on; anything else the QvResult carries is dropped, as
	 * SimpleLoadListener takes just a code.
	 */
	private static void _lambda$setAlarmStatus$163(final SimpleLoadListener listener, QvResult result) {
		listener.onResult(result.getCode());
	}

	/**
	 * Takes a full LoadListener rather than a SimpleLoadListener, so the retry check is applied to
	 * a listener that receives a whole result.
	 */
	private void _lambda$setAlarmStatus$164(int scheduleId, String status, LoadListener callback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmStatus(device, scheduleId, status, checkRet(callback, retryCallBack1));
	}

	private void _lambda$setAlarmVideoLostV$259(QvAlarmVideoLostVInfo vInfo, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmVideoLostV(device, vInfo, checkCgiRet(device, listener, retryCallBack1));
	}

	/**
	 * The alarm voice setters, with or without an index, pass the listener straight through, so
	 * neither form gets a retry check.
	 */
	private static void _lambda$setAlarmVoiceConfig$294(QvAlarmVoiceInfo info, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmVoiceConfig(device, info, listener);
	}

	private static void _lambda$setAlarmVoiceConfig$295(int index, QvAlarmVoiceInfo info, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAlarmVoiceConfig(device, index, info, listener);
	}

	/**
	 * Both audio codec setters forward the listener unwrapped; the second form only adds an audio
	 * type ahead of the content.
	 */
	private static void _lambda$setAudioCodecInfo$300(SetAudioCodecInfoContent audioCodecInfoContent, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAudioCodecInfo(device, audioCodecInfoContent, listener);
	}

	private static void _lambda$setAudioCodecInfo$301(int audioType, SetAudioCodecInfoContent audioCodecInfoContent, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAudioCodecInfo(device, audioType, audioCodecInfoContent, listener);
	}

	private static void _lambda$setAudioConfig$303(int audioType, SetAudioConfigContent audioConfigContent, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAudioConfig(device, audioType, audioConfigContent, listener);
	}

	private void _lambda$setAudioRecording$432(int channel, int status, SimpleLoadListener cb, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAudioRecording(device, channel, status, checkRet(cb, retryCallBack1));
	}

	/**
	 * The time string is forwarded as given, with no parsing or format check here.
	 */
	private static void _lambda$setAutoRebootConfig$323(int cycleType, String time, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setAutoRebootConfig(device, cycleType, time, listener);
	}

	private void _lambda$setBabysitterState$247(QvBabysitterState babysitterState, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setBabysitterState(device, babysitterState, checkRet(listener, retryCallBack1));
	}

	private static void _lambda$setBroadCastPriority$385(SetDeviceBroadCastPriorityContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setBroadCastPriority(device, content, listener);
	}

	/**
	 * The storage string is passed through unchanged to the device interface.
	 */
	private void _lambda$setCardFormat$32(String storage, SimpleLoadListener setCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setCardFormat(device, storage, checkRet(setCallback, retryCallBack1));
	}

	private static void _lambda$setChannelManagement$318(int channel, int type, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setChannelManagement(device, channel, type, listener);
	}

	private static void _lambda$setCopyToAlarmInput$352(int index, List input, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setCopyToAlarmInput(device, index, input, listener);
	}

	/**
	 * Argument order differs from the other copy-to helpers: here the channel list comes before
	 * the index, while the others take the index first. Keep the forwarded order matching each
	 * signature.
	 */
	private static void _lambda$setCopyToAlarmMotionDetection$350(List channelList, int index, QvAlarmMotionDetectionVInfo alarmInfo, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setCopyToAlarmMotionDetection(device, channelList, index, alarmInfo, listener);
	}

	/**
	 * The index comes before the channel list, and the same order is kept in the forwarded call.
	 */
	private static void _lambda$setCopyToAlarmSmartAreaIntrusion$356(int index, List channelList, AlarmSmartAreaIntrusionInfoContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setCopyToAlarmSmartAreaIntrusion(device, index, channelList, content, listener);
	}

	private static void _lambda$setCopyToAlarmSmartAreaLineCrossing$376(int index, List channelList, AlarmSmartAreaLineCrossingContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setCopyToAlarmSmartAreaLineCrossing(device, index, channelList, content, listener);
	}

	private static void _lambda$setCopyToAlarmSmartAreaRegionEntrance$370(int index, List channelList, AlarmSmartAreaRegionEntranceInfoContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setCopyToAlarmSmartAreaRegionEntrance(device, index, channelList, content, listener);
	}

	private static void _lambda$setCopyToAlarmSmartAreaRegionExiting$373(int index, List channelList, AlarmSmartAreaRegionExitInfoContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setCopyToAlarmSmartAreaRegionExiting(device, index, channelList, content, listener);
	}

	/**
	 * The type sits between the channel list and the alarm info; keep that order in the forwarded
	 * call.
	 */
	private static void _lambda$setCopyToAlarmVideoLost$351(int index, List channelList, int type, QvAlarmVideoLostInfo alarmInfo, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setCopyToAlarmVideoLost(device, index, channelList, type, alarmInfo, listener);
	}

	/**
	 * Copies one source channel's handler for one event to every target channel, checking the
	 * result with checkCgiRet against the device.
	 */
	private void _lambda$setCopyToEventHandler$443(int sourceCh, int sourceEvent, List targetChs, AlarmEventhandlerContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setCopyToEventHandler(device, sourceCh, sourceEvent, targetChs, content, checkCgiRet(device, listener, retryCallBack1));
	}

	/**
	 * setCryDetection takes enable before operation, while setCryingDetection below takes enable
	 * before type; the two calls go to separate interface methods.
	 */
	private void _lambda$setCryDetection$115(boolean enable, int operation, SimpleLoadListener setCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setCryDetection(device, enable, operation, checkRet(setCallback, retryCallBack1));
	}

	private void _lambda$setCryingDetection$26(boolean enable, int type, SimpleLoadListener setCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setCryingDetection(device, enable, type, checkRet(setCallback, retryCallBack1));
	}

	private void _lambda$setDTMFInfo$148(String channel, String enableDTMF, SimpleLoadListener modifyCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setDTMFInfo(device, channel, enableDTMF, checkRet(modifyCallback, retryCallBack1));
	}

	private static void _lambda$setDeviceAddUserInfo$339(int type, SetAddUserInfoContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setDeviceAddUserInfo(device, type, content, listener);
	}

	private void _lambda$setDeviceAutoUnlockInfo$146(QvDeviceAutoUnlockSettingInfo autoUnlockSettingInfo, SimpleLoadListener modifyCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setDeviceAutoUnlockInfo(device, autoUnlockSettingInfo, checkRet(modifyCallback, retryCallBack1));
	}

	/**
	 * The answer and max values are forwarded in that order, with no check on their relation here.
	 */
	private void _lambda$setDeviceCallTime$144(int answer, int max, SimpleLoadListener modifyCallback, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setDeviceCallTime(device, answer, max, checkRet(modifyCallback, retryCallBack1));
	}

	private static void _lambda$setDeviceDDNSInfo$342(int ddnsType, SetDDNSInfoContent content, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setDeviceDDNSInfo(device, ddnsType, content, listener);
	}

	/**
	 * The only disarm-switch path takes a full LoadListener and hands it over unwrapped.
	 */
	private static void _lambda$setDeviceDisarmSwitch$406(DeviceDisarmSwitchContent content, LoadListener cb, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setDeviceDisarmSwitch(device, content, cb);
	}

	private static void _lambda$setDeviceFillLightModeState$308(DeviceFillLightModeRequest deviceFillLightModeRequest, SimpleLoadListener listener, QvDeviceInterface qdi, QvDevice device, CheckCallBack.OnRetryCallBack retryCallBack1) {
		qdi.setDeviceFillLightModeState(device, deviceFillLightModeRequest, listener);
	}

}
