/*
 * Changes a device's verification code or its unlock password through QvDeviceSDK, keyed by the
 * device cid. For shared and owned devices alike, IoT devices with config state 36 set first fetch
 * secure ability info for the new code. They then pass its result into modifyAuthCode with channel
 * -1. Other shared non-IPC devices use a channel chosen by checkFirstChannel with code "14", and
 * the remaining cases call modifyAuthCode without a channel.
 */
package com.taltalia.eye.device.config.ui.model;

import com.taltalia.eye.device.config.ui.contract.DeviceVerificationCodeModifyContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.SimpleLoadListener;

public class DeviceVerifyCodeModifyModel extends BaseDeviceModel implements DeviceVerificationCodeModifyContract.Model {
	@Override
	public void modify(String original, String newAuthCode, SimpleLoadListener listener) {
		Device device = getDevice();
		if (device.isShareDevice()) {
			if (device.isIotDevice() && device.getConfigState(36)) {
				QvDeviceSDK.getInstance().getDeviceSecureAbilityInfo(device.getCid(), -1, newAuthCode, result -> {
					// The first call's result payload feeds the second; the listener is notified
					// only by modifyAuthCode.
					QvDeviceSDK.getInstance().modifyAuthCode(getDevice().getCid(), original, newAuthCode, result.getResult(), -1, listener);
				});
			} else {
				if (!device.isIpcDevice()) {
					int channelNo = SharePermissionUtil.INSTANCE.checkFirstChannel(device, device.getChannelList(), "14").getChannelNo();
					QvDeviceSDK.getInstance().modifyAuthCode(getDevice().getCid(), original, newAuthCode, channelNo, listener);
				} else {
					QvDeviceSDK.getInstance().modifyAuthCode(getDevice().getCid(), original, newAuthCode, listener);
				}
			}
		} else {
			if (device.isIotDevice() && device.getConfigState(36)) {
				QvDeviceSDK.getInstance().getDeviceSecureAbilityInfo(device.getCid(), -1, newAuthCode, result -> {
					QvDeviceSDK.getInstance().modifyAuthCode(getDevice().getCid(), original, newAuthCode, result.getResult(), -1, listener);
				});
			} else {
				QvDeviceSDK.getInstance().modifyAuthCode(getDevice().getCid(), original, newAuthCode, listener);
			}
		}
	}

	@Override
	public void modifyUnlock(String oldPassword, String newPassword, SimpleLoadListener listener) {
		// Unlock password changes skip the share and IoT branching and go straight to the SDK with
		// the cid.
		QvDeviceSDK.getInstance().modifyUnlockPassword(getDevice().getCid(), oldPassword, newPassword, listener);
	}
}
