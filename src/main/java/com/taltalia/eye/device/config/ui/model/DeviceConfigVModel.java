/*
 * Passes each ability query straight to the device SDK singleton, with the caller's listener
 * unchanged.
 */
package com.taltalia.eye.device.config.ui.model;

import com.taltalia.eye.device.config.ui.contract.DeviceConfigVContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.device.bean.respond.DeviceIsSupportAlarmVoiceResp;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;

/**
 * Each method is a one-call pass-through, so results and their timing are whatever the SDK
 * delivers to the listener.
 */
public class DeviceConfigVModel extends BaseDeviceModel implements DeviceConfigVContract.Model {

	@Override
	public void getDeviceAbility(String uid, LoadListener<DeviceSystemAudioResp> listener) {
		QvDeviceSDK.getInstance().getDeviceAbility(uid, listener);
	}

	@Override
	public void getDeviceAbility(String uid, int channelNo, LoadListener<DeviceSystemAudioResp> listener) {
		QvDeviceSDK.getInstance().getDeviceAbility(uid, channelNo, listener);
	}

	@Override
	public void getIsSupportAlarmVoiceAbility(String uid, LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> listener) {
		// Without a channel this asks about channel 1, while getDeviceAbility without a channel
		// calls the SDK's channel-less form.
		QvDeviceSDK.getInstance().getIsSupportAlarmVoiceInfo(uid, 1, listener);
	}

	@Override
	public void getIsSupportAlarmVoiceAbility(String uid, int channelNo, LoadListener<DeviceIsSupportAlarmVoiceResp.Ability> listener) {
		QvDeviceSDK.getInstance().getIsSupportAlarmVoiceInfo(uid, channelNo, listener);
	}
}
