package com.taltalia.qvweb.device;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvSetWifiRetInfo;
import com.taltalia.qvweb.device.api.DeviceApi;
import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaIntrusionInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaLineCrossingContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionEntranceInfoContent;
import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaRegionExitInfoContent;
import com.taltalia.qvweb.device.bean.requset.DeviceUnBindRequest;
import com.taltalia.qvweb.device.bean.requset.SetAddUserInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetDDNSInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkAccessControlInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetWorkHttpsInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetNetworkCloudContent;
import com.taltalia.qvweb.device.bean.requset.SetSystemConfigDefaultContent;
import com.taltalia.qvweb.device.bean.requset.SetUserAuthInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserDeleteInfoContent;
import com.taltalia.qvweb.device.bean.requset.SetUserInfoContent;
import com.taltalia.qvweb.device.bean.requset.VideoProgramContent;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkEmailInfoResp;
import com.taltalia.qvweb.device.bean.respond.DeviceNetworkNtpResp;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import com.taltalia.qvweb.device.entity.QvDeviceFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceTruenScheduleInfo;
import com.taltalia.qvweb.device.entity.QvNetworkConfigurationInfo;
import com.taltalia.qvweb.publico.utils.RetrofitUtil;

import io.reactivex.Observable;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

/**
 * Each public setter below builds the same chain: obtain a DeviceApi for the device, hand it to a
 * per-request helper, then map the reply. Methods differ in which form of getComRespFunction they
 * use (true, false, or no argument). Keep each method's form as it stands when editing or copying
 * one, because switching it changes how that reply is turned into the returned Integer.
 */
public class HttpDeviceManager extends HttpBaseManager {

	public void stopPTZ() {

	}

	public Observable<Integer> setAlarmVideoLostV(QvDevice deviceInfo, final QvAlarmVideoLostVInfo alarmVideoLostVInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setAlarmVideoLostV$280(deviceInfo, alarmVideoLostVInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setAutoRebootConfig(QvDevice deviceInfo, int channel, String autoRebootConfigValue) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setAutoRebootConfig$391(deviceInfo, channel, autoRebootConfigValue, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setCardFormat(QvDevice deviceInfo, String param) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setCardFormat$132(deviceInfo, param, deviceApi))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setChannelManagement(QvDevice deviceInfo, int sourceIndex, int targetIndex) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setChannelManagement$380(deviceInfo, sourceIndex, targetIndex, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setCopyToAlarmInput(QvDevice deviceInfo, int channel, List<QvAlarmInputInfo> list) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setCopyToAlarmInput$433(deviceInfo, channel, list, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	/**
	 * This variant has no single channel parameter. It takes channelNum after the JSON list, which
	 * is a different shape from the other copy-to methods.
	 */
	public Observable<Integer> setCopyToAlarmMotionDetection(QvDevice deviceInfo, List<String> jsonList, int channelNum, final QvAlarmMotionDetectionVInfo alarmMotionDetectionVInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setCopyToAlarmMotionDetection$431(deviceInfo, jsonList, channelNum, alarmMotionDetectionVInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setCopyToAlarmSmartAreaIntrusion(QvDevice deviceInfo, int channel, List<String> jsonList, AlarmSmartAreaIntrusionInfoContent alarm) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setCopyToAlarmSmartAreaIntrusion$441(deviceInfo, channel, jsonList, alarm, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setCopyToAlarmSmartAreaLineCrossing(QvDevice deviceInfo, int channel, List<String> jsonList, AlarmSmartAreaLineCrossingContent alarm) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setCopyToAlarmSmartAreaLineCrossing$467(deviceInfo, channel, jsonList, alarm, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setCopyToAlarmSmartAreaRegionEntrance(QvDevice deviceInfo, int channel, List<String> jsonList, AlarmSmartAreaRegionEntranceInfoContent alarm) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setCopyToAlarmSmartAreaRegionEntrance$457(deviceInfo, channel, jsonList, alarm, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setCopyToAlarmSmartAreaRegionExiting(QvDevice deviceInfo, int channel, List<String> jsonList, AlarmSmartAreaRegionExitInfoContent alarm) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setCopyToAlarmSmartAreaRegionExiting$462(deviceInfo, channel, jsonList, alarm, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	/**
	 * This method takes both a channel and a channelNum. Pass them in the helper's order, which
	 * puts channel before the list and channelNum after it.
	 */
	public Observable<Integer> setCopyToAlarmVideoLost(QvDevice deviceInfo, int channel, List<String> JsonList, int channelNum, final QvAlarmVideoLostInfo alarmVideoLostInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setCopyToAlarmVideoLost$432(deviceInfo, channel, JsonList, channelNum, alarmVideoLostInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	/**
	 * Both channel and type are forwarded to the helper, along with the JSON list and the handler
	 * content.
	 */
	public Observable<Integer> setCopyToEventHandler(QvDevice deviceInfo, int channel, int type, List<String> JsonList, AlarmEventhandlerContent eventHandlerInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setCopyToEventHandler$507(deviceInfo, channel, type, JsonList, eventHandlerInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setCryingDetection(QvDevice deviceInfo, boolean state, int threshold) {
		// Here the helper takes state and threshold before deviceInfo, unlike the usual
		// device-first order. Keep the arguments matched to the helper's signature when
		// reordering.
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setCryingDetection$225(state, threshold, deviceInfo, deviceApi))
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
				.flatMap(api -> _lambda$setDebugSyncTime$238(sdf, deviceApi, deviceInfo, api))
				.flatMap(integer -> _lambda$setDebugSyncTime$239(sdf, deviceApi, deviceInfo, integer))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setDeviceAddUserInfo(QvDevice deviceInfo, int channel, final SetAddUserInfoContent addUserInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setDeviceAddUserInfo$428(deviceInfo, channel, addUserInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setDeviceConnectMode(QvDevice device, int mode) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> _lambda$setDeviceConnectMode$176(device, mode, deviceApi))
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
				.flatMap(deviceApi -> _lambda$setDeviceDDNSInfo$406(deviceInfo, channel, updateInfo, deviceApi))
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
				.flatMap(deviceApi -> _lambda$setDeviceFisheyeState$360(device, channel, value, scene, deviceApi))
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
				.flatMap(deviceApi -> _lambda$setDeviceFisheyeStateV2$361(device, channel, value, scene, deviceApi))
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
				.flatMap(deviceApi -> _lambda$setDeviceIndicatorLed$263(deviceInfo, state, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setDeviceNetworkAccessControlInfo(QvDevice deviceInfo,
																 int channel, final SetNetWorkAccessControlInfoContent updateInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setDeviceNetworkAccessControlInfo$410(deviceInfo, channel, updateInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setDeviceNetworkCloudInfo(QvDevice deviceInfo,
														 int channel, final SetNetworkCloudContent setInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setDeviceNetworkCloudInfo$414(deviceInfo, channel, setInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setDeviceNetworkConfig(QvDevice device) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> _lambda$setDeviceNetworkConfig$177(device, deviceApi))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setDeviceNetworkEmailInfo(QvDevice deviceInfo, int channel, final DeviceNetworkEmailInfoResp.Network emailInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setDeviceNetworkEmailInfo$452(deviceInfo, channel, emailInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setDeviceNetworkHttpsStateInfo(QvDevice deviceInfo, int channel, final SetNetWorkHttpsInfoContent updateInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setDeviceNetworkHttpsStateInfo$418(deviceInfo, channel, updateInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setDeviceRecordConfigInfo(QvDevice deviceInfo, QvDeviceRecordConfigInfo deviceRecordConfigInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setDeviceRecordConfigInfo$284(deviceInfo, deviceRecordConfigInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setDeviceSmartAreaIntrusion(QvDevice deviceInfo, int channel, final AlarmSmartAreaIntrusionInfoContent smartAreaIntrusionInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setDeviceSmartAreaIntrusion$440(deviceInfo, channel, smartAreaIntrusionInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setDeviceSmartAreaLineCrossing(QvDevice deviceInfo, int channel, final AlarmSmartAreaLineCrossingContent smartAreaIntrusionInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setDeviceSmartAreaLineCrossing$466(deviceInfo, channel, smartAreaIntrusionInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setDeviceSmartAreaRegionEntrance(QvDevice deviceInfo, int channel, final AlarmSmartAreaRegionEntranceInfoContent smartAreaRegionEntranceInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setDeviceSmartAreaRegionEntrance$456(deviceInfo, channel, smartAreaRegionEntranceInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setDeviceSmartAreaRegionExiting(QvDevice deviceInfo, int channel, final AlarmSmartAreaRegionExitInfoContent smartAreaRegionExitInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setDeviceSmartAreaRegionExiting$461(deviceInfo, channel, smartAreaRegionExitInfo, deviceApi))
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
				.flatMap(deviceApi -> _lambda$setDeviceTfCardFormat$34(deviceInfo, channel, deviceApi))
				.flatMap(formatTfResp -> _lambda$setDeviceTfCardFormat$36(formatTfResp));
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
				.flatMap(deviceApi -> _lambda$setDeviceUnbindState$376(request, deviceApi))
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
				.flatMap(deviceApi -> _lambda$setDeviceUpgrade$81(deviceInfo, deviceApi))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setDeviceUserAuthInfo(QvDevice deviceInfo, int channel, final SetUserAuthInfoContent addUserInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setDeviceUserAuthInfo$429(deviceInfo, channel, addUserInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setDeviceUserDeleteInfo(QvDevice deviceInfo, int channel, final SetUserDeleteInfoContent addUserInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setDeviceUserDeleteInfo$430(deviceInfo, channel, addUserInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setDeviceUserInfo(QvDevice deviceInfo, int channel, final SetUserInfoContent addUserInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setDeviceUserInfo$402(deviceInfo, channel, addUserInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setF1State(QvDevice deviceInfo, String enable) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setF1State$251(deviceInfo, enable, deviceApi))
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
				.flatMap(deviceApi -> _lambda$setFps$137(value, deviceInfo, aChannel, deviceApi))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setHumanTraceInfo(QvDevice deviceInfo, boolean enable) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setHumanTraceInfo$234(deviceInfo, enable, deviceApi))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setIndicatorLedSwitch(QvDevice deviceInfo, String value) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setIndicatorLedSwitch$517(deviceInfo, value, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setIotSoundLightConfig(QvDevice deviceInfo, QvDeviceSoundLightControlInfo info) {
		// Like the fisheye setters, this passes false to getComRespFunction rather than true.
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setIotSoundLightConfig$471(deviceInfo, info, deviceApi))
				.flatMap(getComRespFunction(false));
	}

	public Observable<Integer> setMoveDetectionInfo(QvDevice deviceInfo, boolean state) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setMoveDetectionInfo$195(deviceInfo, state, deviceApi))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setNetWorkNtpInfo(QvDevice deviceInfo, int channel,
												 final DeviceNetworkNtpResp.Ntp updateInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setNetWorkNtpInfo$489(deviceInfo, channel, updateInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setNewAlarmOutConfig(QvDevice deviceInfo, int channel, int status, int enable, String desc) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setNewAlarmOutConfig$398(deviceInfo, channel, status, enable, desc, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setPlayAlarmAudio(QvDevice deviceInfo, int biType) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setPlayAlarmAudio$387(deviceInfo, biType, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	/**
	 * Start and stop take identical arguments and differ only in the helper they call. type is
	 * forwarded unchanged to either one.
	 */
	public Observable<Integer> setPtzTourStart(QvDevice device, int channel, int type) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> _lambda$setPtzTourStart$319(device, channel, type, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setPtzTourStop(QvDevice device, int channel, int type) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> _lambda$setPtzTourStop$318(device, channel, type, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setSmartLightInfo(QvDevice device, String switch_status, int luminance, int sensitivity, long delay) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> _lambda$setSmartLightInfo$241(device, switch_status, luminance, sensitivity, delay, deviceApi))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setSmartLightMode(QvDevice device, int mode_type, int brightness, int mode_status) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> _lambda$setSmartLightMode$240(device, mode_type, brightness, mode_status, deviceApi))
				.flatMap(getComRespFunction());
	}

	/**
	 * The nested System.Config object is what gets passed to the helper, not the enclosing
	 * SetSystemConfigDefaultContent.
	 */
	public Observable<Integer> setSystemConfigDefault(QvDevice deviceInfo, int channel, final SetSystemConfigDefaultContent.System.Config systemConfig) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setSystemConfigDefault$487(deviceInfo, channel, systemConfig, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	/**
	 * Unlike setSystemConfigDefault, no config content is sent here. Only the device and channel
	 * reach the helper.
	 */
	public Observable<Integer> setSystemConfigFactory(QvDevice deviceInfo, int channel) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setSystemConfigFactory$488(deviceInfo, channel, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setUnlockPassword(QvDevice deviceInfo, String oldPassword, String newPassword) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setUnlockPassword$192(deviceInfo, oldPassword, newPassword, deviceApi))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setVSUAlarmMotiondetectionScheduleTruen(QvDevice device,
																	   int channel, final QvDeviceTruenScheduleInfo scheduleInfo, int type) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> _lambda$setVSUAlarmMotiondetectionScheduleTruen$155(device, channel, scheduleInfo, type, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	public Observable<Integer> setVideoProgram(QvDevice deviceInfo, VideoProgramContent videoProgramContent) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setVideoProgram$131(deviceInfo, videoProgramContent, deviceApi))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setVideoSwitchState(QvDevice device, int value) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> _lambda$setVideoSwitchState$11(device, value, deviceApi))
				.flatMap(getComRespFunction());
	}

	public Observable<Integer> setVsuNetworkAllConfigInfo(QvDevice deviceInfo, int channel, QvNetworkConfigurationInfo setInfo) {
		return RetrofitUtil.getDeviceApi(deviceInfo)
				.flatMap(deviceApi -> _lambda$setVsuNetworkAllConfigInfo$448(deviceInfo, channel, setInfo, deviceApi))
				.flatMap(getComRespFunction(true));
	}

	/**
	 * setWifiInfo, setWifiInfoEx and setWifiInfos take the same arguments but call different
	 * helpers and map their replies differently. They are not interchangeable.
	 */
	public Observable<Integer> setWifiInfo(QvDevice device, String essid, String presharedKey) {
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> _lambda$setWifiInfo$24(device, essid, presharedKey, deviceApi))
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
				.flatMap(deviceApi -> _lambda$setWifiInfoEx$25(device, essid, presharedKey, deviceApi))
				.flatMap(o -> _lambda$setWifiInfoEx$27(o));
	}

	public Observable<Integer> setWifiInfos(QvDevice device, String essid, String presharedKey) {
		// The Integer comes from this method's own reply helper rather than getComRespFunction.
		// Its result can therefore differ from setWifiInfo for the same device reply.
		return RetrofitUtil.getDeviceApi(device)
				.flatMap(deviceApi -> _lambda$setWifiInfos$28(device, essid, presharedKey, deviceApi))
				.flatMap(res -> _lambda$setWifiInfos$30(res));
	}

	/**
	 * Under the holder idiom, the JVM creates instance once, when SingletonHolder is first
	 * initialized. That happens on first access, not when HttpDeviceManager itself is loaded.
	 */
	private static class SingletonHolder {
		private static final HttpDeviceManager instance = new HttpDeviceManager();
	}
}
