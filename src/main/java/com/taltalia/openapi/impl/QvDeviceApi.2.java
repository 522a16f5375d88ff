package com.taltalia.openapi.impl;

import com.taltalia.core.QvDeviceCgiCtrlCore;
import com.taltalia.core.QvDeviceCore;
import com.taltalia.openapi.QvOpenComHelper;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.openapi.api.QvDeviceInterface;
import com.taltalia.openapi.base.QvBaseImpl;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvDeviceAbility;
import com.taltalia.publico.entity.QvNetworkConfigInfo;
import com.taltalia.publico.entity.QvPTZPresetInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.Base64;
import com.taltalia.publico.utils.QvEncrypt;
import com.taltalia.qvnet.device.entity.QvAlarmOut;
import com.taltalia.qvnet.device.entity.QvSystemInfo;
import com.taltalia.qvweb.device.HttpDeviceJsonManager;
import com.taltalia.qvweb.device.HttpDeviceManager;
import com.taltalia.qvweb.device.bean.requset.DeviceFillLightModeRequest;
import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.bean.respond.GetPTZPresetAllInfo;
import com.taltalia.qvweb.device.entity.QvAlarmInputInfo;
import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVideoLostInfo;
import com.taltalia.qvweb.device.entity.QvAlarmVoiceInfo;
import com.taltalia.qvweb.device.entity.QvChannelFpsInfo;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.qvweb.device.entity.QvDeviceLatestVersionInfo;
import com.taltalia.qvweb.device.entity.QvDeviceRecordConfigInfo;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;
import com.taltalia.qvweb.device.entity.QvDeviceVSUAlarmProgramInfo;
import com.taltalia.qvweb.device.entity.QvSmartLightInfo;
import com.taltalia.qvweb.device.entity.QvVideoConfigInfo;

import io.reactivex.Observable;
import java.util.List;

/**
 * The raw LoadListener and QvResult types in the private handlers make these suppressions
 * necessary.
 */
@SuppressWarnings({"unchecked", "unused"})
public class QvDeviceApi extends QvBaseImpl implements QvDeviceInterface {

	// The holder class is loaded on first call, so the JVM builds the single instance lazily and
	// only once, with no locking needed.
	public static QvDeviceApi getInstance(){
		return SingletonHolder.instance;
	}

	private static class SingletonHolder{
		private static final QvDeviceApi instance = new QvDeviceApi();
	}

	@Override
	public void getSoundLightConfig(QvDevice device, int channel, int timeOut, LoadListener<QvDeviceSoundLightControlInfo> listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getSoundLightConfig(device, channel, timeOut));
	}

	// An implementation must report its outcome through the listener it receives. That listener is
	// the wrapper that releases the core.
	interface DeviceControlCallBack<T> {
		void onControl(QvDeviceCgiCtrlCore core, LoadListener<T> listener);
	}

	@Override
	public void getSystemInfo(QvDevice device, int channel, LoadListener<QvSystemInfo> listener) {
		doDeviceControl(device, channel, listener, QvDeviceCgiCtrlCore::getSystemInfo);
	}

	@Override
	public void getUpgradeProcess(QvDevice device, LoadListener<Integer> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceUpgradeProcess(device));
	}

	@Override
	public void getUpgradeStatus(QvDevice device, int index, LoadListener<QvDeviceUpgradeStatusInfo> callBack) {
		doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().getDeviceUpgradeStatus(device, index));
	}

	@Override
	public void getUpgradeVersion(QvDevice device, int index, LoadListener<QvDeviceLatestVersionInfo> callBack) {
		doRxJavaFunction(device, callBack, QvDeviceCore.getInstance().getDeviceLatestVersion(device, index));
	}

	@Override
	public void getVideoConfigurationFPSInfo(QvDevice device, int timeOut, QvChannelFpsInfo.Content channelInfo, LoadListener<QvChannelFpsInfo> listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getVideoConfigFpsInfo(device, timeOut, channelInfo));
	}

	@Override
	public void setAlarmInputInfo(QvDevice device, int timeOut, QvAlarmInputInfo alarmInputInfo, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setAlarmInputConfigInfo(device, timeOut, alarmInputInfo));
	}

	@Override
	public void setAlarmMotionDetectionV(QvDevice device, int timeOut, QvAlarmMotionDetectionVInfo info, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setAlarmMotionDetectionV(device, timeOut, info));
	}

	@Override
	public void setAlarmOutConfig(QvDevice device, int timeOut, QvAlarmOut info, SimpleLoadListener listener) {
		doDeviceControl(device, timeOut, listener, (core,l) -> _lambda$setAlarmOutConfig$22(info, core, l));
	}

	@Override
	public void setAlarmVoiceConfig(QvDevice device, int timeOut, QvAlarmVoiceInfo info, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setAlarmVoiceConfig(device, timeOut, info));
	}

	@Override
	public void setAudioCodecInfo(QvDevice device, int timeOut, SetAudioCodecInfoContent audioCodecInfo, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setAudioCodecInfo(device, timeOut, audioCodecInfo));
	}

	@Override
	public void setDeviceFillLightModeState(QvDevice device, int timeOut, DeviceFillLightModeRequest request, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setDeviceFillLightModeState(device, timeOut, request));
	}

	@Override
	public void setDevicePtzSpeed(QvDevice device, int channel, int speed, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setPTZSpeed(device, channel, speed));
	}

	@Override
	public void setPTZPreset(QvDevice device, String name, int channel, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setPTZPresetPosition(device, name, channel));
	}

	@Override
	public void setScreenFlipState(QvDevice device, int timeOut, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setScreenFlipState(device, timeOut));
	}

	@Override
	public void setSmartLightInfo(QvDevice device, List<QvSmartLightInfo> smartLightInfo, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, HttpDeviceJsonManager.getInstance().setSmartLightInfo(device, smartLightInfo));
	}

	@Override
	public void setSoundLightConfig(QvDevice device, int timeOut, QvDeviceSoundLightControlInfo info, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setSoundLightConfig(device, timeOut, info));
	}

	@Override
	public void setTimeZone(QvDevice device, String tzName, String tzShort, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setTimeZone(device, tzName, tzShort));
	}

	@Override
	public void setVSUAlarmProgram(QvDevice device, int channel, List<QvDeviceVSUAlarmProgramInfo> list, int timeOut, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setVSUAlarmProgram(device, channel, list, timeOut));
	}

	@Override
	public void setVideoLostOrVideoShelterInfo(QvDevice device, int timeOut, int mode, QvAlarmVideoLostInfo info, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setVideoLostOrVideoShelterConfigInfo(device, timeOut, mode, info));
	}

	@Override
	public void updatePTZPreset(QvDevice device, int channel, String name, int preset, int timeOut, SimpleLoadListener listener) {
		// name must be non-null. Its bytes come from the platform default charset and are then
		// Base64-encoded.
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().updatePTZPreset(device, channel, Base64.encode(name.getBytes()), preset, timeOut));
	}

	@Override
	public void getDeviceAbility(QvDevice device, int timeOut, LoadListener<DeviceSystemAudioResp> listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getDeviceAbility(device, timeOut));
	}

	@Override
	public void getStorageInfo(QvDevice device, int timeOut, LoadListener<QvDeviceStorageInfo> listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getStorageInfo(device, timeOut));
	}

	@Override
	public void getSystemAudioAbility(QvDevice device, int timeOut, LoadListener<Integer> listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().getSystemAudioAbility(device, timeOut));
	}

	@Override
	public void getUpgradeProcess(QvDevice device, int timeOut, LoadListener<Integer> listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().getDeviceUpgradeProcess(device, timeOut));
	}

	@Override
	public void setDeviceGeneralSettingInfo(QvDevice device, int timeOut, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setDeviceGeneralSettingInfo(device, timeOut, info));
	}

	@Override
	public void setDeviceVsuRecordConfigInfo(QvDevice device, int timeOut, List<QvDeviceRecordConfigInfo> deviceRecordConfigInfoList, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setDeviceVsuRecordConfigInfo(device, timeOut, deviceRecordConfigInfoList));
	}

	@Override
	public void setVideoConfigurationInfo(QvDevice device, int timeOut, QvVideoConfigInfo.Channel channel, SimpleLoadListener listener) {
		doRxJavaFunction(device, listener, HttpDeviceManager.getInstance().setVideoConfigInfo(device, timeOut, channel));
	}

	@Override
	public void getPTZPreset(QvDevice device, int timeOut, LoadListener<List<QvPTZPresetInfo>> listener) {
		doRxJavaFunction(device, r -> _lambda$getPTZPreset$8(listener, r), QvDeviceCore.getInstance().getPTZPreset(device, timeOut));
	}

	@Override
	public void getPTZPresetAllInfo(QvDevice device, int timeOut, LoadListener<GetPTZPresetAllInfo> listener) {
		doRxJavaFunction(device, r -> _lambda$getPTZPresetAllInfo$10(listener, r), QvDeviceCore.getInstance().getPTZPresetAllInfo(device, timeOut));
	}

	@Override
	public void getVsuNetworkConfig(QvDevice device, String productId, int timeOut, LoadListener<List<QvNetworkConfigInfo>> listener) {
		doRxJavaFunction(device, r->_lambda$getVsuNetworkConfig$12(listener, r)
				, QvDeviceCore.getInstance().getDeviceVsuNetworkConfig(device, productId, timeOut));
	}

	// This overload always passes -1 as the timeout.
	private <T> void doDeviceControl(QvDevice device, LoadListener<T> listener, DeviceControlCallBack<T> callBack) {
		doDeviceControl(device, -1, listener, callBack);
	}

	// Every call builds its own controller and creates its CGI control before the callback runs.
	// The callback must not be handed a controller whose createCgiCtrl has not been called.
	private <T> void doDeviceControl(QvDevice device, int timeOut, LoadListener<T> listener, DeviceControlCallBack<T> callBack) {
		QvDeviceCgiCtrlCore controller = new QvDeviceCgiCtrlCore(device, timeOut);
		controller.createCgiCtrl();
		// The wrapped listener releases the controller and then passes the result on. Release
		// happens only on that path, so a callback that never reports a result leaves the
		// controller unreleased.
		callBack.onControl(controller, response -> _lambda$doDeviceControl$39(controller, listener, response));
	}

	@Override
	public void modifyAuthCode(QvDevice device, String oldUserName, String oldUserPassword,
							   String newUserPassword, boolean useDdns, SimpleLoadListener listener) {
		// A null ability counts as unsupported, so plain passwords are sent. The plain new
		// password is always passed as well, next to the flag.
		QvDeviceAbility ability = QvOpenSDK.getInstance().getDeviceAbility(device);
		// ability 24: the device expects encoded passwords
		boolean isSupport = ability != null && ability.getSupportStatus(24);
		doRxJavaFunction(device, listener
				, QvDeviceCore.getInstance().modifyDevOuterAuthCode(device, oldUserName,
						isSupport ? QvEncrypt.EncodeDevicePassword(oldUserPassword) : oldUserPassword,
						isSupport ? QvEncrypt.EncodeDevicePassword(newUserPassword) : newUserPassword,
						isSupport, newUserPassword, useDdns).map(result -> _lambda$modifyAuthCode$4(result)));
	}

	@Override
	public void modifyAuthCode(QvDevice device, String oldUserName, String oldUserPassword,
							   String newUserPassword, int timeOut, SimpleLoadListener listener) {
		// Same encoding rule as the other overloads; only the timeout argument differs.
		QvDeviceAbility ability = QvOpenSDK.getInstance().getDeviceAbility(device);
		// ability 24: the device expects encoded passwords
		boolean isSupport = ability != null && ability.getSupportStatus(24);
		doRxJavaFunction(device, listener
				, QvDeviceCore.getInstance().modifyDevOuterAuthCode(device, oldUserName,
						isSupport ? QvEncrypt.EncodeDevicePassword(oldUserPassword) : oldUserPassword,
						isSupport ? QvEncrypt.EncodeDevicePassword(newUserPassword) : newUserPassword,
						isSupport, newUserPassword, timeOut).map(result -> _lambda$modifyAuthCode$5(result)));
	}

	@Override
	public void setNetworkConfiguration(QvDevice device, int timeOut, int index, QvNetworkConfigInfo configInfo, SimpleLoadListener listener) {
		// The caller's device object is changed before the request is sent. It keeps the new
		// settings even when the request fails.
		device.setName(configInfo.getName());
		device.setDhcp(configInfo.isDhcp());
		device.setIpAddress(configInfo.getIpaddress());
		device.setMac(configInfo.getMac());
		device.setSubmask(configInfo.getSubMask());
		device.setGateway(configInfo.getGateway());
		device.setDns(configInfo.getDns());
		device.setSecondarydns(configInfo.getSecondarydns());
		device.setNetWorkRTSPPort(configInfo.getNetWorkRTSPPort());
		device.setNetWorkHttpPort(configInfo.getNetWorkHttpPort());
		device.setNetWorkHttpsPort(configInfo.getNetWorkHttpsPort());
		// A null dual-card value leaves the device's current value in place instead of clearing
		// it.
		if (configInfo.getDualNetworkCardStr() != null){
			device.setDualNetworkCardStr(configInfo.getDualNetworkCardStr());
		}
		device.setCgiScheme(device.getCgiScheme());
		doRxJavaFunction(device, listener, QvDeviceCore.getInstance().setDeviceNetworkConfiguration(device, timeOut, index));
	}

	@Override
	public void modifyAuthCode(QvDevice device, String oldUserName, String oldUserPassword,
							   String newUserPassword, String randomKey, int timeOut, SimpleLoadListener listener) {
		// Same encoding rule. The random key is passed through unchanged.
		QvDeviceAbility ability = QvOpenSDK.getInstance().getDeviceAbility(device);
		// ability 24: the device expects encoded passwords
		boolean isSupport = ability != null && ability.getSupportStatus(24);
		doRxJavaFunction(device, listener
				, QvDeviceCore.getInstance().modifyDevOuterAuthCode(device, oldUserName,
						isSupport ? QvEncrypt.EncodeDevicePassword(oldUserPassword) : oldUserPassword,
						isSupport ? QvEncrypt.EncodeDevicePassword(newUserPassword) : newUserPassword,
						isSupport, newUserPassword, randomKey, timeOut).map(result -> _lambda$modifyAuthCode$6(result)));
	}

	// The device argument is not used; only the listener and observable are passed on.
	private <T> void doRxJavaFunctionByQvResult(QvDevice device, LoadListener<T> listener, Observable<QvResult<T>> observable) {
		QvOpenComHelper.doRxJavaFunctionByQvResult(listener, observable);
	}

	// A successful result is delivered unchanged. Only device codes -9 and -10 are replaced with
	// new results; every other failure passes through as is.
	private static void _lambda$addOnvifDevice$30(LoadListener listener, QvResult result) {
		if (result.retSuccess()) {
			listener.onResult(result);
			return;
		}
		switch (result.getCode()) {
			case -9:
				listener.onResult(new QvResult<>(-10045));
				break;
			case -10:
				listener.onResult(new QvResult<>(-10047));
				break;
			default:
				listener.onResult(result);
				break;
		}
	}

	private static void _lambda$addPreset$16(int channel, int preset, QvDeviceCgiCtrlCore core, SimpleLoadListener listener) {
		core.addPreset(channel, preset, listener);
	}

	// falls back to the default account at the device's AP address
	private void _lambda$configWifiByAp$0(LoadListener listener, String ssid, String wifiPassword, QvResult result) {
		// A failure is retried once with the default account. The retry reports straight to the
		// caller's listener, so it cannot loop.
		if (result.retSuccess()) {
			listener.onResult(result);
			return;
		}
		configWifiByAp("192.168.111.1", 443, ssid, wifiPassword, "admin", "admin", listener);
	}

	// result.getResult() must be a non-null List of QvDevice; a null value fails on size(). With
	// an empty list the AP address is tried with the encoded app account, and the default account
	// follows if that fails. With one or more devices only the first is used.
	private void _lambda$configWifiByAp$1(String ssid, String wifiPassword, String devicePassword, LoadListener listener, QvResult result) {
		List devices = (List) result.getResult();
		if (devices.size() == 0) {
			configWifiByAp("192.168.111.1", 443, ssid, wifiPassword, "adminapp2", QvEncrypt.EncodeDevicePassword(devicePassword),
					response -> _lambda$configWifiByAp$0(listener, ssid, wifiPassword, response));
		} else {
			QvDevice device = (QvDevice) devices.get(0);
			// A flag value of 1 selects the app account with the encoded password. Any other value
			// selects the default account, and in that branch a failure gets no second attempt.
			if (device.getPasswordSHA256() == 1) {
				configWifiByAp(device.getIp(), device.getPort(), ssid, wifiPassword, "adminapp2",
						QvEncrypt.EncodeDevicePassword(devicePassword), listener);
				// These stay equal to the username and encoded password that the request above
				// sent.
				device.setUsername("adminapp2");
				device.setPassword(QvEncrypt.EncodeDevicePassword(devicePassword));
			} else {
				configWifiByAp(device.getIp(), device.getPort(), ssid, wifiPassword, "admin", "admin", listener);
			}
		}
	}

	// Only code -2 is rewritten. The result is changed in place, so the listener receives the same
	// object.
	private static void _lambda$createFingerPrint$37(LoadListener listener, QvResult result) {
		if (result.getCode() == -2) {
			result.setCode(-10047);
		}
		listener.onResult(result);
	}

	// Same rule as the fingerprint handler: -2 is rewritten in place and every other code passes
	// through.
	private static void _lambda$createRFID$36(LoadListener listener, QvResult result) {
		if (result.getCode() == -2) {
			result.setCode(-10047);
		}
		listener.onResult(result);
	}

	// Codes -2 and -3 are remapped. Every other code, including success, reaches the listener
	// unchanged.
	private static void _lambda$createSIPParamInfo$32(SimpleLoadListener listener, int code) {
		if (code == -2) {
			listener.onResult(-10047);
		} else if (code == -3) {
			listener.onResult(-10048);
		} else {
			listener.onResult(code);
		}
	}

	private static void _lambda$deletePreset$17(int channel, int preset, QvDeviceCgiCtrlCore core, SimpleLoadListener listener) {
		core.deletePreset(channel, preset, listener);
	}

	// Codes -3 to -7 are each remapped in place. Any other code, success included, is delivered
	// untouched.
	private static void _lambda$deviceHoldOpenUnlock$35(LoadListener listener, QvResult result) {
		switch (result.getCode()) {
			case -7:
				result.setCode(-10041);
				break;
			case -6:
				result.setCode(-10040);
				break;
			case -5:
				result.setCode(-10039);
				break;
			case -4:
				result.setCode(-10029);
				break;
			case -3:
				result.setCode(-10028);
				break;
			default:
				break;
		}
		listener.onResult(result);
	}

	private static void _lambda$deviceSetLedState$14(boolean state, QvDeviceCgiCtrlCore core, SimpleLoadListener listener) {
		core.deviceSetLedState(state, listener);
	}

	// Same order as the generic variant: release first, then report the integer code.
	private static void _lambda$doDeviceControl$38(QvDeviceCgiCtrlCore core, SimpleLoadListener listener, int code) {
		core.deleteDeviceCtrlCore();
		listener.onResult(code);
	}

	// The core is released before the listener is notified, so code inside the listener must not
	// use this core again.
	private static void _lambda$doDeviceControl$39(QvDeviceCgiCtrlCore core, LoadListener listener, QvResult result) {
		core.deleteDeviceCtrlCore();
		listener.onResult(result);
	}

	private static void _lambda$getAlarmEventList$23(int channel, boolean state, QvDeviceCgiCtrlCore core, LoadListener listener) {
		core.getAlarmEventList(channel, state, listener);
	}
}
