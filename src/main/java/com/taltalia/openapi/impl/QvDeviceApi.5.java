package com.taltalia.openapi.impl;

import android.annotation.SuppressLint;

import com.taltalia.core.QvDeviceCgiCtrlCore;
import com.taltalia.core.QvDeviceCore;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.QvBaseImpl;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.device.HttpDeviceJsonManager;
import com.taltalia.qvweb.device.HttpDeviceManager;
import com.taltalia.qvweb.device.bean.json.request.DeviceLightImmunityContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceWorkModeContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserCardContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserPicContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserQrCodeContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceChannelStateContentResp;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNightVisionContent;
import com.taltalia.qvweb.device.bean.json.respond.DevicePrivacyModeContent;
import com.taltalia.qvweb.device.bean.json.respond.DnakeDeviceUserManageContent;
import com.taltalia.qvweb.device.bean.json.respond.GetLightImmunityContent;
import com.taltalia.qvweb.device.bean.json.respond.HdrConfig;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceDDNSInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFishEyeSettingResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkAccessControlInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkCloud;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkEmailInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkHttpsInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkMqttInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkSipInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartAreaIntrusionInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSmartPlanInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserAuthInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserGroupInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceUserInfoResp;
import com.taltalia.qvweb.device.bean.respond.GetIndicatorledLightResp;
import com.taltalia.qvweb.device.bean.respond.GetIpDeviceHeaderResp;
import com.taltalia.qvweb.device.entity.FpsRangeInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAbilityInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAllInfo;
import com.taltalia.qvweb.device.entity.QvDeviceAutoUnlockInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCallTimeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFingerPrintListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceHardwareInfo;
import com.taltalia.qvweb.device.entity.QvDeviceIndicatorLedInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import com.taltalia.qvweb.device.entity.QvGetDTMFInfoContentInfo;
import com.taltalia.qvweb.device.entity.QvGetDeviceTipSoundContentInfo;
import java.util.List;

/**
 * 设备相关接口
 */
public class QvDeviceApi extends QvBaseImpl implements QvDeviceInterface {

	/**
	 * 设备控制回调
	 */
	interface DeviceControlCallBack<T> {
		/**
		 * Implementations receive a control core and the listener to report to. The type parameter
		 * ties that listener's result type to the caller's, which is why getChannelType casts its
		 * lambda to DeviceControlCallBack<Integer> to match its LoadListener<Integer>.
		 */
		void onControl(QvDeviceCgiCtrlCore core, LoadListener<T> listener);
	}

	/**
	 * The CheckResult suppression only silences lint about an ignored return value. It changes
	 * nothing at run time, so the methods below that lack it behave the same way.
	 */
	@Override
	@SuppressLint("CheckResult")
	public void getChannelNumNew(QvDevice device, LoadListener<Integer> listener) {
		// The request is built by the core call before doRxJavaFunction runs, because Java
		// evaluates arguments first. An exception thrown while building it propagates out of this
		// method before doRxJavaFunction or the listener is reached. The same holds for every
		// forwarding method below.
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getChannelNumNew(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getChannelState(QvDevice device, LoadListener<DeviceChannelStateContentResp> listener) {
		// Requests come from one of three sources: QvDeviceCore, HttpDeviceJsonManager or
		// HttpDeviceManager. The listener's type in each method follows what that source returns,
		// so moving a method to another source means checking the listener type too.
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getChannelState(device));
	}

	/**
	 * 获取通道类型
	 */
	@Override
	@SuppressLint("CheckResult")
	public void getChannelType(QvDevice device, int channel, LoadListener<Integer> listener) {
		// Unlike every other method here, this one hands doDeviceControl a callback instead of a
		// ready-built request. The lambda captures the same channel that is passed to
		// doDeviceControl, so the callback always queries the channel the caller named. It reports
		// through the listener given to onControl (channelListener), not through the outer
		// listener directly.
		doDeviceControl(device, channel, listener,
				(DeviceControlCallBack<Integer>) (core, channelListener) -> _lambda$getChannelType$18(channel, core, channelListener));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDTMFInfo(QvDevice device, LoadListener<QvGetDTMFInfoContentInfo> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDTMFInfo(device));
	}

	/**
	 * 获取设备能力集信息
	 *
	 * @param listener
	 */
	@Override
	@SuppressLint("CheckResult")
	public void getDeviceAbilityInfo(QvDevice device, LoadListener<QvDeviceAbilityInfo> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceAbilityInfo(device));
	}

	/**
	 * 获取全部信息
	 *
	 * @param listener
	 */
	@Override
	@SuppressLint("CheckResult")
	public void getDeviceAllInfo(QvDevice device, LoadListener<QvDeviceAllInfo> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceAllInfo(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceAllInfoIot(QvDevice device, LoadListener<DeviceAllInfoResp> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceAllInfoIot(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceAutoUnlockInfo(QvDevice device, Integer page_index, Integer page_count, LoadListener<QvDeviceAutoUnlockInfo> listener) {
		// page_index and page_count are boxed Integers and are passed on as given, null included.
		// No range or null check happens in this method.
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDeviceAutoUnlockInfo(device, page_index, page_count));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceCallTimeInfo(QvDevice device, Integer position_id, LoadListener<QvDeviceCallTimeInfo> listener) {
		// position_id is a boxed Integer forwarded unchanged, null included.
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDeviceCallTimeInfo(device, position_id));
	}

	/**
	 * 获取设备DDNS信息
	 *
	 * @param device
	 * @param channel
	 * @param listener
	 */
	@Override
	@SuppressLint("CheckResult")
	public void getDeviceDDNSInfo(QvDevice device, int channel, LoadListener<DeviceDDNSInfoResp> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceDDNSInfo(device, channel));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceFillLightModeState(QvDevice device, int channelId, LoadListener<DeviceFillLightModeResp.Body.Content.Channel> listener) {
		// The listener receives only the Channel node nested in the response body, not the whole
		// DeviceFillLightModeResp.
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getDeviceFillLightModeState(device, channelId));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceFisheyeState(QvDevice device, LoadListener<DeviceFishEyeSettingResp.Body.Content.Channel> listener) {
		// As with fill light mode, only the nested Channel node reaches the listener. No channel
		// argument is taken here, unlike the fill light call.
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getDeviceFisheyeState(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceIndicatorLed(QvDevice device, LoadListener<QvDeviceIndicatorLedInfo> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceIndicatorLed(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceLightImmunity(QvDevice device, LoadListener<GetLightImmunityContent> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDeviceLightImmunity(device));
	}

	/**
	 * This variant yields DeviceLightImmunityContent, while getDeviceLightImmunity yields
	 * GetLightImmunityContent. The two results are different types and are not interchangeable.
	 */
	@Override
	@SuppressLint("CheckResult")
	public void getDeviceLightImmunityQv(QvDevice device, LoadListener<DeviceLightImmunityContent> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDeviceLightImmunityQv(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceLightInfo(QvDevice device, LoadListener<QvDeviceLightInfo> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDeviceLightInfo(device));
	}

	@Override
	public void getDeviceNetWorkCloud(QvDevice device, LoadListener<String> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceNetWorkCloud(device));
	}

	@Override
	public void getDeviceNetWorkCloudQrcode(QvDevice device, LoadListener<String> listener) {
		// The core method is spelled getDeviceNetWorkCloudqrcode; only the case of its letters
		// differs from this public name.
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceNetWorkCloudqrcode(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceNetworkAccessControlInfo(QvDevice device, int channel, LoadListener<DeviceNetworkAccessControlInfoResp> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceNetworkAccessControlInfo(device, channel));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceNetworkCloudInfo(QvDevice device, int channel, LoadListener<DeviceNetworkCloud> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceNetworkCloudInfo(device, channel));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceNetworkDot1xInfo(QvDevice device, LoadListener<DeviceNetworkDot1xContent> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDeviceNetworkDot1xInfo(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceNetworkEmailInfo(QvDevice device, int channel, LoadListener<DeviceNetworkEmailInfoResp.Network> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceNetworkEmailInfo(device, channel));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceNetworkHttpsStateInfo(QvDevice device, int channel, LoadListener<DeviceNetworkHttpsInfoResp> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceNetworkHttpsStateInfo(device, channel));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceNetworkMqttInfo(QvDevice device, LoadListener<DeviceNetworkMqttInfoResp.Network> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDeviceNetworkMqttInfo(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceNetworkSipInfo(QvDevice device, LoadListener<DeviceNetworkSipInfoResp.Network> listener) {
		// The manager spells this getDeviceNetWorkSipInfo, with a capital W, unlike the public
		// method name.
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDeviceNetWorkSipInfo(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceNightVision(QvDevice device, LoadListener<DeviceNightVisionContent> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDeviceNightVision(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDevicePrivacyMode(QvDevice device, LoadListener<DevicePrivacyModeContent> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDevicePrivacyMode(device));
	}

	@Override
	public void getDeviceQrCode(QvDevice device, LoadListener<String> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceQrCode(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceRecordConfigInfo(QvDevice device, int channelId, LoadListener<QvDeviceRecordConfigInfo> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceRecordConfigInfo(device, channelId));
	}

	/**
	 * The Ex variant uses a different core call but yields the same QvDeviceRecordConfigInfo type,
	 * so the listener alone cannot tell which path produced a result.
	 */
	@Override
	@SuppressLint("CheckResult")
	public void getDeviceRecordConfigInfoEx(QvDevice device, int channelId, LoadListener<QvDeviceRecordConfigInfo> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceRecordConfigInfoEx(device, channelId));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceSecureAbilityInfo(QvDevice device, int channel, String abilityName, LoadListener<String> listener) {
		// abilityName is forwarded as given, and the result arrives as a String rather than a
		// parsed type.
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceSecureAbilityInfo(device, channel, abilityName));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceSmartAreaIntrusion(QvDevice device, int channel, LoadListener<DeviceSmartAreaIntrusionInfoResp> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceSmartAreaIntrusion(device, channel));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceSmartAreaLineCrossing(QvDevice device, int channel, LoadListener<AlarmSmartAreaLineCrossingContent> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceSmartAreaLineCrossing(device, channel));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceSmartAreaRegionEntrance(QvDevice device, int channel, LoadListener<AlarmSmartAreaRegionEntranceInfoContent> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceSmartAreaRegionEntrance(device, channel));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceSmartAreaRegionExiting(QvDevice device, int channel, LoadListener<AlarmSmartAreaRegionExitInfoContent> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceSmartAreaRegionExiting(device, channel));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceSmartPlanInfo(QvDevice device, int plan, LoadListener<DeviceSmartPlanInfoResp> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceSmartPlanInfo(device, plan));
	}


	@Override
	@SuppressLint("CheckResult")
	public void getDeviceSmartSwitchInfo(QvDevice device, LoadListener<QvDeviceSmartSwitchInfo> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDeviceSmartSwitchInfo(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceSystemInfo(QvDevice device, LoadListener<Integer> listener) {
		// System info arrives as a bare Integer, which this method passes on without interpreting.
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceSystemInfo(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceTimeTitle(QvDevice device, LoadListener<List<QvDeviceTimeTitleInfo>> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceTimeTitle(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceTipSound(QvDevice device, LoadListener<QvGetDeviceTipSoundContentInfo> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDeviceTipSound(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceUserAuthInfo(QvDevice device, int groupNo, LoadListener<DeviceUserAuthInfoResp> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceUserAuthInfo(device, groupNo));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceUserGroupInfo(QvDevice device, int userNo, LoadListener<DeviceUserGroupInfoResp> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceUserGroupInfo(device, userNo));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceUserInfo(QvDevice device, int userNo, LoadListener<DeviceUserInfoResp> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceUserInfo(device, userNo));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getDeviceWorkMode(QvDevice device, LoadListener<DeviceWorkModeContent> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDeviceWorkMode(device));
	}


	@Override
	@SuppressLint("CheckResult")
	public void getDnakeUserCard(QvDevice device, DnakeDeviceUserCardContent requestContent, LoadListener<DnakeDeviceUserCardContent> listener) {
		// The request content type is also the result type, so callers build a
		// DnakeDeviceUserCardContent to ask and get one back. requestContent is forwarded without
		// changes.
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDnakeUserCard(device, requestContent));
	}


	@Override
	@SuppressLint("CheckResult")
	public void getDnakeUserManage(QvDevice device, DnakeDeviceUserManageContent requestContent, LoadListener<DnakeDeviceUserManageContent> listener) {
		// Request and result share DnakeDeviceUserManageContent, a type from the respond package,
		// unlike the other Dnake calls whose shared type comes from the request package.
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDnakeUserManage(device, requestContent));
	}


	@Override
	@SuppressLint("CheckResult")
	public void getDnakeUserPic(QvDevice device, DnakeDeviceUserPicContent requestContent, LoadListener<DnakeDeviceUserPicContent> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDnakeUserPic(device, requestContent));
	}


	@Override
	@SuppressLint("CheckResult")
	public void getDnakeUserQrCode(QvDevice device, DnakeDeviceUserQrCodeContent requestContent, LoadListener<DnakeDeviceUserQrCodeContent> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getDnakeUserQrCode(device, requestContent));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getEnhancePtzRangeState(QvDevice device, LoadListener<QvEnhancePtzRangeState> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getEnhancePtzRangeState(device));
	}


	@Override
	@SuppressLint("CheckResult")
	public void getFaceFileUrl(QvDevice device, String SnapId, LoadListener<String> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getFaceFileUrl(device, SnapId));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getFaceUnlockInfo(QvDevice device, String staffId, String cardId, LoadListener<QvDeviceFaceUnlockListInfo> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getFaceUnlockInfo(device, staffId, cardId));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getFingerPrintList(QvDevice device, Integer fpNum, LoadListener<QvDeviceFingerPrintListInfo> listener) {
		// fpNum is a boxed Integer forwarded unchanged, null included.
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getFingerPrintList(device, fpNum));
	}

	/**
	 * Fisheye OSD info is read with the same core call as getDeviceTimeTitle, so both methods
	 * deliver the same kind of list from the same request. Any change to that core request affects
	 * both.
	 */
	@Override
	@SuppressLint("CheckResult")
	public void getFishEyeDeviceOsdInfo(QvDevice device, LoadListener<List<QvDeviceTimeTitleInfo>> listener) {
		// The listener type matches getDeviceTimeTitle exactly, because the same core call feeds
		// it.
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceTimeTitle(device));
	}

	/**
	 * The argument order here is virtualChannel then alarmType, while getIAlarmConfig takes
	 * alarmType then virtualChannel. Both are plain ints, so swapping them at a call site still
	 * compiles and sends the wrong values.
	 */
	@Override
	@SuppressLint("CheckResult")
	public void getFishEyeVSUAlarmProgram(QvDevice device, int virtualChannel, int alarmType, LoadListener<List<QvDeviceVSUAlarmProgramInfo>> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getFishEyeVSUAlarmProgram(device, virtualChannel, alarmType));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getFishEyeVideoLostOrVideoShelterInfo(QvDevice device, int virtualChannel, int eventType, LoadListener<QvAlarmVideoLostInfo> listener) {
		// This goes through HttpDeviceManager, while the other fisheye alarm read above goes
		// through QvDeviceCore. eventType is forwarded without checks.
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getFishEyeVideoLostOrVideoShelterInfo(device, virtualChannel, eventType));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getFpsEx(QvDevice device, LoadListener<Integer> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getFpsEx(device));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getFpsRangeInfo(QvDevice device, String quality, String streamType, LoadListener<FpsRangeInfo> listener) {
		// quality and streamType are forwarded as strings without checks; the range returned
		// depends on both.
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getFpsRangeInfo(device, quality, streamType));
	}


	@Override
	@SuppressLint("CheckResult")
	public void getHardwareInfo(QvDevice device, LoadListener<QvDeviceHardwareInfo> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getHardwareInfo(device));
	}


	@Override
	@SuppressLint("CheckResult")
	public void getHdrConfig(QvDevice device, LoadListener<HdrConfig> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getHdrConfig(device));
	}

	/**
	 * The order is alarmType then virtualChannel, the reverse of the fisheye alarm program and
	 * video lost methods; keep call sites matched to each signature.
	 */
	@Override
	@SuppressLint("CheckResult")
	public void getIAlarmConfig(QvDevice device, int alarmType, int virtualChannel, LoadListener<QvAlarmConfig> listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().getIAlarmConfig(device, alarmType, virtualChannel));
	}

	/**
	 * This reads the indicator LED through HttpDeviceManager and returns the raw
	 * GetIndicatorledLightResp. getDeviceIndicatorLed goes through QvDeviceCore and returns
	 * QvDeviceIndicatorLedInfo instead.
	 */
	@Override
	@SuppressLint("CheckResult")
	public void getIndicatorLedSwitch(QvDevice device, LoadListener<GetIndicatorledLightResp> listener) {
		// Unlike most calls here, the result comes from HttpDeviceManager, not the JSON manager.
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getIndicatorLedSwitch(device));

	}

	@Override
	public void getIotSoundLightConfig(QvDevice device, int channelId, LoadListener<QvDeviceSoundLightControlInfo> listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getIotSoundLightConfig(device, channelId));
	}

	@Override
	@SuppressLint("CheckResult")
	public void getIpAddDeviceOnLineState(QvDevice device, LoadListener<Integer> listener) {
		// The online state arrives as an Integer from QvDeviceCore. This method does not interpret
		// the value.
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getIpAddDeviceOnLineState(device));

	}

	@Override
	@SuppressLint("CheckResult")
	public void getIpDeviceHeader(QvDevice device, LoadListener<GetIpDeviceHeaderResp> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getIpDeviceHeader(device));
	}

}
