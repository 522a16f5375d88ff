package com.taltalia.openapi;
import com.taltalia.openapi.base.QvBaseSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvAlarmConfig;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.qvweb.device.bean.json.request.DeviceLightImmunityContent;
import com.taltalia.qvweb.device.bean.json.request.DeviceWorkModeContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserCardContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserPicContent;
import com.taltalia.qvweb.device.bean.json.request.DnakeDeviceUserQrCodeContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNetworkDot1xContent;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNightVisionContent;
import com.taltalia.qvweb.device.bean.json.respond.DevicePrivacyModeContent;
import com.taltalia.qvweb.device.bean.json.respond.DnakeDeviceUserManageContent;
import com.taltalia.qvweb.device.bean.json.respond.GetLightImmunityContent;
import com.taltalia.qvweb.device.bean.json.respond.HdrConfig;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent;
import com.taltalia.qvweb.device.bean.respond.DeviceDDNSInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceFillLightModeResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportFillLightModeResp;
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
import com.taltalia.qvweb.device.bean.respond.GetIsSupportSmartLightResp;
import com.taltalia.qvweb.device.entity.FpsRangeInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvDeviceCallTimeInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFaceUnlockListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFingerPrintListInfo;
import com.taltalia.qvweb.device.entity.QvDeviceHardwareInfo;
import com.taltalia.qvweb.device.entity.QvDeviceIndicatorLedInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLightInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLockInfo;
import com.taltalia.qvweb.device.entity.QvDevicePanTiltControlState;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTimeTitleInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvEnhancePtzRangeState;
import com.taltalia.qvweb.device.entity.QvGetDeviceTipSoundContentInfo;
import java.util.List;

/**
 * 设备相关接口
 */
public class QvDeviceSDK extends QvBaseSDK {

	/**
	 * 获取设备通话时间信息
	 */
	public void getDeviceCallTimeInfo(String deviceId, Integer channelId, LoadListener<QvDeviceCallTimeInfo> qvLoadListener) {
		// Every getter in this class has the same shape. The listener goes to checkDevice and is
		// also captured by the callback, and the request work starts only from inside that
		// callback. If checkDevice never calls the callback, nothing is sent. Here channelId is a
		// boxed Integer captured as given, so null is not rejected before the callback.
		checkDevice(deviceId, qvLoadListener, (qdi, device, back) -> _lambda$getDeviceCallTimeInfo$143(channelId, qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取设备的DDNS信息
	 */
	public void getDeviceDDNSInfo(String deviceId, int index, LoadListener<DeviceDDNSInfoResp> loadListener) {
		checkDevice(deviceId, loadListener, (qdi, device, back) -> _lambda$getDeviceDDNSInfo$343(index, loadListener, qdi, device, back));
	}

	/**
	 * 获取单个设备补光灯模式
	 *
	 * @param channelId 通道id
	 */
	public void getDeviceFillLightModeState(String deviceId, int channelId, LoadListener<DeviceFillLightModeResp.Body.Content.Channel> loadListener) {
		// The listener receives one channel entry of DeviceFillLightModeResp, the one for
		// channelId, not the full response.
		checkDevice(deviceId, loadListener, (qdi, device, back) -> _lambda$getDeviceFillLightModeState$307(channelId, loadListener, qdi, device, back));
	}

	/**
	 * 获取设备指示灯信息
	 *
	 * @param umid umid
	 */
	public void getDeviceIndicatorLed(String umid, LoadListener<QvDeviceIndicatorLedInfo> qvLoadListener) {
		// umid fills the same first argument of checkDevice that deviceId fills in other getters.
		// Both names are handled identically in this class.
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> _lambda$getDeviceIndicatorLed$242(qvLoadListener, qdi, device, back));
	}

	/**
	 * This reports GetLightImmunityContent. getDeviceLightImmunityQv below reaches the same
	 * setting area through another callback and another result type.
	 */
	public void getDeviceLightImmunity(String deviceId, LoadListener<GetLightImmunityContent> qvLoadListener) {
		checkDevice(deviceId, qvLoadListener, (qdi, device, back) -> _lambda$getDeviceLightImmunity$433(qvLoadListener, qdi, device, back));
	}

	/**
	 * This reports DeviceLightImmunityContent, a type from the request bean package, through a
	 * different callback than getDeviceLightImmunity. The two methods are not interchangeable for
	 * a caller.
	 */
	public void getDeviceLightImmunityQv(String deviceId, LoadListener<DeviceLightImmunityContent> loadListener) {
		checkDevice(deviceId, loadListener, (qdi, device, back) -> _lambda$getDeviceLightImmunityQv$402(loadListener, qdi, device, back));
	}

	/**
	 * 获取设备灯光信息
	 * @param umid umid
	 */
	public void getDeviceLightInfo(String umid, LoadListener<QvDeviceLightInfo> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> _lambda$getDeviceLightInfo$169(qvLoadListener, qdi, device, back));

	}

	/**
	 * 获取设备网络云信息
	 * @param umid umid
	 */
	public void getDeviceNetWorkCloud(String umid, LoadListener<String> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> _lambda$getDeviceNetWorkCloud$179(qvLoadListener, qdi, device, back));

	}

	/**
	 * 获取设备网络云二维码
	 * @param umid umid
	 */
	public void getDeviceNetWorkCloudQrcode(String umid, LoadListener<String> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> _lambda$getDeviceNetWorkCloudQrcode$181(qvLoadListener, qdi, device, back));
	}

	/**
	 * Unlike getDeviceNetWorkCloudQrcode above, this takes a QvDevice and calls getDeviceApi()
	 * directly without checkDevice. Whatever checkDevice does for the other getters does not
	 * happen on this path. The device object is passed on exactly as the caller gives it,
	 * including null.
	 */
	public void getDeviceNetWorkCloudQrcodeNew(QvDevice device, LoadListener<String> listener) {
		getDeviceApi().getDeviceNetWorkCloudQrcode(device, listener);
	}

	/**
	 * 获取特定通道访问控制能力
	 * @param index 通道索引
	 */
	public void getDeviceNetworkAccessControlInfo(String deviceId, int index, LoadListener<DeviceNetworkAccessControlInfoResp> loadListener) {
		checkDevice(deviceId, loadListener, (qdi, device, back) -> _lambda$getDeviceNetworkAccessControlInfo$345(index, loadListener, qdi, device, back));
	}

	/**
	 * 获取特定Cloud通道的配置
	 * @param index 通道索引
	 */
	public void getDeviceNetworkCloudInfo(String deviceId, int index, LoadListener<DeviceNetworkCloud> loadListener) {
		checkDevice(deviceId, loadListener, (qdi, device, back) -> _lambda$getDeviceNetworkCloudInfo$347(index, loadListener, qdi, device, back));
	}

	/**
	 * 获取Dot1x 配置
	 */
	public void getDeviceNetworkDot1xInfo(String deviceId, LoadListener<DeviceNetworkDot1xContent> loadListener) {
		checkDevice(deviceId, loadListener, (qdi, device, back) -> _lambda$getDeviceNetworkDot1xInfo$362(loadListener, qdi, device, back));
	}

	/**
	 * 获取特定Email通道的配置.
	 * @param index 通道索引
	 */
	public void getDeviceNetworkEmailInfo(String deviceId, int index, LoadListener<DeviceNetworkEmailInfoResp.Network> loadListener) {
		// The listener receives only the Network part of DeviceNetworkEmailInfoResp for the given
		// index.
		checkDevice(deviceId, loadListener, (qdi, device, back) -> _lambda$getDeviceNetworkEmailInfo$360(index, loadListener, qdi, device, back));
	}

	/**
	 * 获取特定HTTPS通道的配置.
	 * @param index 通道索引
	 */
	public void getDeviceNetworkHttpsStateInfo(String deviceId, int index, LoadListener<DeviceNetworkHttpsInfoResp> loadListener) {
		checkDevice(deviceId, loadListener, (qdi, device, back) -> _lambda$getDeviceNetworkHttpsStateInfo$349(index, loadListener, qdi, device, back));
	}

	/**
	 * 获取Mqtt 配置
	 */
	public void getDeviceNetworkMqttInfo(String deviceId, LoadListener<DeviceNetworkMqttInfoResp.Network> loadListener) {
		// The listener receives only the Network part of DeviceNetworkMqttInfoResp. No index is
		// passed, unlike the Email and Cloud getters.
		checkDevice(deviceId, loadListener, (qdi, device, back) -> _lambda$getDeviceNetworkMqttInfo$364(loadListener, qdi, device, back));
	}

	/**
	 * 获取Sip 配置
	 */
	public void getDeviceNetworkSipInfo(String deviceId, LoadListener<DeviceNetworkSipInfoResp.Network> loadListener) {
		// The listener receives only the Network part of DeviceNetworkSipInfoResp. No index is
		// passed.
		checkDevice(deviceId, loadListener, (qdi, device, back) -> _lambda$getDeviceNetworkSipInfo$366(loadListener, qdi, device, back));
	}

	/**
	 * 获取设备夜视信息
	 * @param umid umid
	 */
	public void getDeviceNightVision(String umid, LoadListener<DeviceNightVisionContent> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> _lambda$getDeviceNightVision$334(qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取设备隐私模式
	 * @param umid umid
	 */
	public void getDevicePrivacyMode(String umid, LoadListener<DevicePrivacyModeContent> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> _lambda$getDevicePrivacyMode$332(qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取设备云台速度
	 * @param umid umid
	 */
	public void getDevicePtzSpeed(String umid, LoadListener<QvDevicePanTiltControlState> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> _lambda$getDevicePtzSpeed$397(qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取设备二维码
	 * @param umid umid
	 */
	public void getDeviceQrCode(String umid, LoadListener<String> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> _lambda$getDeviceQrCode$399(qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取记录配置
	 * @param umid umid
	 * @param loadListener LoadListener
	 */
	public void getDeviceRecordConfigInfo(String umid, int channelId, LoadListener<QvDeviceRecordConfigInfo> loadListener) {
		// See getDeviceRecordConfigInfoEx, which has an identical signature but a separate
		// callback.
		checkDevice(umid, loadListener, (qdi, device, back) -> _lambda$getDeviceRecordConfigInfo$260(channelId, loadListener, qdi, device, back));
	}

	/**
	 * 获取记录配置
	 * @param umid umid
	 * @param loadListener LoadListener
	 */
	public void getDeviceRecordConfigInfoEx(String umid, int channelId, LoadListener<QvDeviceRecordConfigInfo> loadListener) {
		// This has the same arguments and result type as getDeviceRecordConfigInfo but goes
		// through a different callback. Choose between the two by the callback's behaviour, since
		// the signatures do not tell them apart.
		checkDevice(umid, loadListener, (qdi, device, back) -> _lambda$getDeviceRecordConfigInfoEx$261(channelId, loadListener, qdi, device, back));
	}

	/**
	 * 获取设备安全能力信息
	 */
	public void getDeviceSecureAbilityInfo(String deviceId, int index, String param, LoadListener<String> loadListener) {
		// param is forwarded as an opaque string alongside index. It is neither parsed nor
		// validated before the callback.
		checkDevice(deviceId, loadListener, (qdi, device, back) -> _lambda$getDeviceSecureAbilityInfo$357(index, param, loadListener, qdi, device, back));
	}

	/**
	 * 获取区域入侵配置
	 */
	public void getDeviceSmartAreaIntrusion(String deviceId, int index, LoadListener<DeviceSmartAreaIntrusionInfoResp> loadListener) {
		checkDevice(deviceId, loadListener, (qdi, device, back) -> _lambda$getDeviceSmartAreaIntrusion$354(index, loadListener, qdi, device, back));
	}

	/**
	 * 获取越线检测配置
	 */
	public void getDeviceSmartAreaLineCrossing(String deviceId, int index, LoadListener<AlarmSmartAreaLineCrossingContent> loadListener) {
		checkDevice(deviceId, loadListener, (qdi, device, back) -> _lambda$getDeviceSmartAreaLineCrossing$374(index, loadListener, qdi, device, back));
	}

	/**
	 * 获取区域进入配置
	 */
	public void getDeviceSmartAreaRegionEntrance(String deviceId, int index, LoadListener<AlarmSmartAreaRegionEntranceInfoContent> loadListener) {
		checkDevice(deviceId, loadListener, (qdi, device, back) -> _lambda$getDeviceSmartAreaRegionEntrance$368(index, loadListener, qdi, device, back));
	}

	/**
	 * 获取区域离开配置
	 */
	public void getDeviceSmartAreaRegionExiting(String deviceId, int index, LoadListener<AlarmSmartAreaRegionExitInfoContent> loadListener) {
		checkDevice(deviceId, loadListener, (qdi, device, back) -> _lambda$getDeviceSmartAreaRegionExiting$371(index, loadListener, qdi, device, back));
	}

	/**
	 * 获取特定通道支持的智能日程配置
	 * @param index 通道索引
	 */
	public void getDeviceSmartPlanInfo(String deviceId, int index, LoadListener<DeviceSmartPlanInfoResp> dataResp) {
		checkDevice(deviceId, dataResp, (qdi, device, back) -> _lambda$getDeviceSmartPlanInfo$353(index, dataResp, qdi, device, back));
	}

	/**
	 * 获取智能开关信息
	 * @param umid umid
	 */
	public void getDeviceSmartSwitchInfo(String umid, LoadListener<QvDeviceSmartSwitchInfo> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> _lambda$getDeviceSmartSwitchInfo$173(qvLoadListener, qdi, device, back));

	}

	/**
	 * 获取系统信息
	 * @param qvDevice 设备
	 */
	public void getDeviceSystemInfo(QvDevice qvDevice, LoadListener<Integer> qvLoadListener) {
		// qvDevice.getUmid() runs before checkDevice is reached, so a null qvDevice throws
		// NullPointerException straight to the caller. The listener is never called in that case.
		// This is the only getter here that takes a QvDevice and unwraps it itself.
		checkDevice(qvDevice.getUmid(), qvLoadListener, (qdi, device, back) -> _lambda$getDeviceSystemInfo$97(qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取设备通道时间以及通道标题
	 *
	 * @param qvLoadListener LoadListener<List<QvDeviceTimeTitleInfo>>
	 */
	public void getDeviceTimeTitle(String deviceId, LoadListener<List<QvDeviceTimeTitleInfo>> qvLoadListener) {
		checkDevice(deviceId, qvLoadListener, (qdi, device, back) -> _lambda$getDeviceTimeTitle$29(qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取设备提示音信息
	 * @param umid umid
	 */
	public void getDeviceTipSound(String umid, LoadListener<QvGetDeviceTipSoundContentInfo> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> _lambda$getDeviceTipSound$156(qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取用户授权信息
	 * @param index 索引
	 */
	public void getDeviceUserAuthInfo(String deviceId, int index, LoadListener<DeviceUserAuthInfoResp> loadListener) {
		checkDevice(deviceId, loadListener, (qdi, device, back) -> _lambda$getDeviceUserAuthInfo$338(index, loadListener, qdi, device, back));
	}

	/**
	 * 获取用户组
	 * @param index 索引
	 */
	public void getDeviceUserGroupInfo(String deviceId, int index, LoadListener<DeviceUserGroupInfoResp> loadListener) {
		checkDevice(deviceId, loadListener, (qdi, device, back) -> _lambda$getDeviceUserGroupInfo$337(index, loadListener, qdi, device, back));
	}

	/**
	 * 获取用户信息
	 * @param index 索引
	 */
	public void getDeviceUserInfo(String deviceId, int index, LoadListener<DeviceUserInfoResp> loadListener) {
		checkDevice(deviceId, loadListener, (qdi, device, back) -> _lambda$getDeviceUserInfo$336(index, loadListener, qdi, device, back));
	}

	/**
	 * 获取设备工作模式
	 * @param umid umid
	 */
	public void getDeviceWorkMode(String umid, LoadListener<DeviceWorkModeContent> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> _lambda$getDeviceWorkMode$400(qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取可视对讲用户信息(读卡)
	 *
	 * @param content DnakeDeviceUserCardContent
	 * @param loadListener LoadListener
	 */
	public void getDnakeUserCard(String deviceId, DnakeDeviceUserCardContent content,
								 LoadListener<DnakeDeviceUserCardContent> loadListener) {
		// content is captured by reference, not copied. If the caller changes it after this call
		// and before the callback runs, the request sees those changes. The result comes back as
		// the same type that was sent in, so callers should not reuse the object while the request
		// is pending.
		checkDevice(deviceId, loadListener, (qdi, device, back) -> _lambda$getDnakeUserCard$414(content, loadListener, qdi, device, back));
	}

	/**
	 * 获取可视对讲用户管理
	 *
	 * @param content DnakeDeviceUserManageContent
	 * @param loadListener LoadListener
	 */
	public void getDnakeUserManage(String deviceId, DnakeDeviceUserManageContent content,
								   LoadListener<DnakeDeviceUserManageContent> loadListener) {
		// content is captured by reference, as in getDnakeUserCard. Later changes by the caller
		// before the callback runs are seen by the request. The result type matches the input
		// type.
		checkDevice(deviceId, loadListener, (qdi, device, back) -> _lambda$getDnakeUserManage$409(content, loadListener, qdi, device, back));
	}

	/**
	 * 获取可视对讲用户信息(读取图片)
	 *
	 * @param content DnakeDeviceUserPicContent
	 * @param loadListener LoadListener
	 */
	public void getDnakeUserPic(String deviceId, DnakeDeviceUserPicContent content,
								LoadListener<DnakeDeviceUserPicContent> loadListener) {
		// content is captured by reference and reported back as the same type. Keep it unchanged
		// until the listener answers.
		checkDevice(deviceId, loadListener, (qdi, device, back) -> _lambda$getDnakeUserPic$416(content, loadListener, qdi, device, back));
	}

	/**
	 * 获取可视对讲用户信息(读取二维码)
	 *
	 * @param content DnakeDeviceUserQrCodeContent
	 * @param loadListener LoadListener
	 */
	public void getDnakeUserQrCode(String deviceId, DnakeDeviceUserQrCodeContent content,
								   LoadListener<DnakeDeviceUserQrCodeContent> loadListener) {
		// content is captured by reference and reported back as the same type. Keep it unchanged
		// until the listener answers.
		checkDevice(deviceId, loadListener, (qdi, device, back) -> _lambda$getDnakeUserQrCode$413(content, loadListener, qdi, device, back));
	}

	/**
	 * 获取增强型云台极限状态信息
	 *
	 * @param umid umid
	 */
	public void getEnhancePtzRangeState(String umid, LoadListener<QvEnhancePtzRangeState> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> _lambda$getEnhancePtzRangeState$248(qvLoadListener, qdi, device, back));

	}

	/**
	 * 通过fieldid获取底图
	 */
	public void getFaceFileUrl(String deviceId, String fieldId, LoadListener<String> loadListener) {
		// fieldId is forwarded unchanged. An empty or null value is not filtered before the
		// callback.
		checkDevice(deviceId, loadListener, (qdi, device, back) -> _lambda$getFaceFileUrl$209(fieldId, loadListener, qdi, device, back));
	}

	/**
	 * 获取面部信息
	 * @param umid umid
	 * @param index index
	 * @param name name
	 */
	public void getFaceUnlockInfo(String umid, String index, String name, LoadListener<QvDeviceFaceUnlockListInfo> qvLoadListener) {
		// index is a String here, unlike the int index of the other getters. Both index and name
		// are forwarded unchanged, with no empty or null check at this level.
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> _lambda$getFaceUnlockInfo$206(index, name, qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取指纹信息
	 * @param userId userId
	 */
	public void getFingerPrintList(String umid, Integer userId, LoadListener<QvDeviceFingerPrintListInfo> qvLoadListener) {
		// userId is a boxed Integer and is captured as given. A null value is not rejected here
		// and reaches the callback unchanged.
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> _lambda$getFingerPrintList$228(userId, qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取鱼眼VSU报警方案
	 * @param channelId 通道id
	 * @param nFishMode 拆分模式
	 */
	public void getFishEyeVSUAlarmProgram(String deviceId, int channelId, int nFishMode,
										  LoadListener<List<QvDeviceVSUAlarmProgramInfo>> loadListener) {
		// channelId and nFishMode travel together into the callback, and neither is range-checked
		// here. The same split mode must match the channel it is paired with.
		checkDevice(deviceId, loadListener, (qdi, device, back) ->
				_lambda$getFishEyeVSUAlarmProgram$17(channelId, nFishMode, loadListener, qdi, device, back));
	}

	/**
	 * 获取鱼眼视频丢失或视频遮挡信息
	 *
	 * @param umid umid
	 * @param channel channel
	 */
	public void getFishEyeVideoLostOrVideoShelterInfo(String umid, int channel, int nFishMode,
													  LoadListener<QvAlarmVideoLostInfo> qvLoadListener) {
		// The channel parameter plays the role that channelId plays elsewhere. It and nFishMode
		// are forwarded unchanged.
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> _lambda$getFishEyeVideoLostOrVideoShelterInfo$278(channel, nFishMode, qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取Ipc帧率信息
	 * @param umid umid
	 */
	public void getFpsEx(String umid, LoadListener<Integer> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> _lambda$getFpsEx$53(qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取帧率范围信息
	 */
	public void getFpsRangeInfo(String umid, String type, String streamTypeJson, LoadListener<FpsRangeInfo> qvLoadListener) {
		// streamTypeJson is passed as a raw string and type is passed alongside it. Neither is
		// parsed or checked here, so malformed JSON only shows up wherever the callback uses it.
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> _lambda$getFpsRangeInfo$267(type, streamTypeJson, qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取设备硬件信息
	 * @param umid umid
	 */
	public void getHardwareInfo(String umid, LoadListener<QvDeviceHardwareInfo> loadListener) {
		checkDevice(umid, loadListener, (qdi, device, back) -> _lambda$getHardwareInfo$127(loadListener, qdi, device, back));
	}

	/**
	 * 获取hdr配置
	 * @param umid umid
	 */
	public void getHdrConfig(String umid, LoadListener<HdrConfig> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> _lambda$getHdrConfig$315(qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取IOT报警详情信息
	 * @param umid umid
	 * @param nChannelID nChannelID
	 * @param nAlarmID nAlarmID
	 */
	public void getIAlarmDetailConfig(String umid, int nChannelID, int nAlarmID, LoadListener<QvAlarmConfig> loadListener) {
		// nChannelID and nAlarmID are captured as plain ints and forwarded without any range
		// check.
		checkDevice(umid, loadListener, (qdi, device, back) -> _lambda$getIAlarmDetailConfig$194(nChannelID, nAlarmID, loadListener, qdi, device, back));
	}

	/**
	 * 获取指示灯信息
	 * @param umid umid
	 */
	public void getIndicatorLedSwitch(String umid, LoadListener<GetIndicatorledLightResp> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> _lambda$getIndicatorLedSwitch$404(qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取特定物联网声光控制信息
	 * @param umid umid
	 * @param nType 声光控制类型
	 */
	public void getIotSoundLightConfig(String umid, int nType, LoadListener<QvDeviceSoundLightControlInfo> loadListener) {
		// nType selects the sound and light control type. It is forwarded without any range check.
		checkDevice(umid, loadListener, (qdi, device, back) -> _lambda$getIotSoundLightConfig$377(nType, loadListener, qdi, device, back));
	}

	/**
	 * 获取IPc设备头信息
	 * @param umid umid
	 */
	public void getIpDeviceHeader(String umid, LoadListener<GetIpDeviceHeaderResp> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> _lambda$getIpDeviceHeader$319(qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取是否支持报警提示音信息
	 * @param umid umid
	 */
	public void getIsSupportAlarmVoiceInfo(String umid, int talkId, LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> qvLoadListener) {
		// talkId is the only selector besides umid and is forwarded unchanged.
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> _lambda$getIsSupportAlarmVoiceInfo$298(talkId, qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取是否支持fill light信息
	 * @param umid umid
	 */
	public void getIsSupportFillLightModeInfo(String umid, int talkId, LoadListener<DeviceIsSupportFillLightModeResp.Body.Content.Channel> qvLoadListener) {
		// talkId is forwarded unchanged, as in getIsSupportAlarmVoiceInfo. The result is a single
		// channel entry, not the whole response body.
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> _lambda$getIsSupportFillLightModeInfo$310(talkId, qvLoadListener, qdi, device, back));
	}

	/**
	 * 获取设备是否支持智能灯光
	 * @param umid      设备的 UMID
	 * @param channalId 通道 ID
	 * @param listener  数据加载监听器，用于处理加载结果
	 */
	public void getIsSupportSmartLight(String umid, int channalId, LoadListener<GetIsSupportSmartLightResp> listener) {
		// channalId is forwarded as given, and negative values are not rejected here.
		checkDevice(umid, listener, (qdi, device, back) -> _lambda$getIsSupportSmartLight$99(channalId, listener, qdi, device, back));
	}

	/**
	 * 获取锁信息
	 * @param umid umid
	 */
	public void getLockConfigInfo(String umid, LoadListener<List<QvDeviceLockInfo>> qvLoadListener) {
		checkDevice(umid, qvLoadListener, (qdi, device, back) -> _lambda$getLockConfigInfo$203(qvLoadListener, qdi, device, back));
	}
}
