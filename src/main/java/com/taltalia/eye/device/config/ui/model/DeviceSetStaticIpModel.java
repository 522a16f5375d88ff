/*
 * Reads and writes a device's network configuration through QvDeviceSDK and caches the value on
 * the Device via setNetworkConfigInfo after a successful call. Shared non-IPC devices are
 * addressed through a channel picked by SharePermissionUtil with the code "11"; other devices are
 * addressed by uid alone. Writes of type "vsu" pass the card id to setNetworkConfiguration, any
 * other type goes to setNetworkConfigEx, and each write result flows through blockModel.
 */
package com.taltalia.eye.device.config.ui.model;

import com.taltalia.eye.device.config.ui.contract.DeviceSetStaticIpContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.util.SharePermissionUtil;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvNetworkConfigInfo;

import java.util.List;

public class DeviceSetStaticIpModel extends BaseDeviceModel implements DeviceSetStaticIpContract.Model {

	@Override
	public void getDeviceNetworkSetting(int netCardId, String type, LoadListener<List<QvNetworkConfigInfo>> listener) {
		Device device = getDevice();
		if (device.isShareDevice()) {
			if (!device.isIpcDevice()) {
				// Uses the channel number of the first channel that checkFirstChannel returns for
				// code "11".
				int channelNo = SharePermissionUtil.INSTANCE.checkFirstChannel(device, device.getChannelList(), "11").getChannelNo();
				QvDeviceSDK.getInstance().getVsuNetworkConfig(uid, type, channelNo, result -> {
					if (result.retSuccess()) {
						// netCardId is 1-based: 1 caches element 0 and 2 caches element 1, so it
						// must not exceed the list size. The listener gets the result whether or
						// not the call succeeded.
						getDevice().setNetworkConfigInfo(result.getResult().get(netCardId - 1));
					}
					listener.onResult(result);
				});
			} else {
				QvDeviceSDK.getInstance().getVsuNetworkConfig(uid, type, result -> {
					if (result.retSuccess()) {
						getDevice().setNetworkConfigInfo(result.getResult().get(netCardId - 1));
					}
					listener.onResult(result);
				});
			}
		} else {
			QvDeviceSDK.getInstance().getVsuNetworkConfig(uid, type, result -> {
				if (result.retSuccess()) {
					getDevice().setNetworkConfigInfo(result.getResult().get(netCardId - 1));
				}
				listener.onResult(result);
			});
		}
	}

	@Override
	public void setDeviceNetworkSetting(QvNetworkConfigInfo config, int netCardId, String type, SimpleLoadListener listener) {
		if ("vsu".equals(type)) {
			Device device = getDevice();
			if (device.isShareDevice()) {
				if (!device.isIpcDevice()) {
					int channelNo = SharePermissionUtil.INSTANCE.checkFirstChannel(device, device.getChannelList(), "11").getChannelNo();
					QvDeviceSDK.getInstance().setNetworkConfiguration(uid, netCardId, channelNo, config, code -> blockModel(config, code, listener));
				} else {
					QvDeviceSDK.getInstance().setNetworkConfiguration(uid, netCardId, config, code -> blockModel(config, code, listener));
				}
			} else {
				QvDeviceSDK.getInstance().setNetworkConfiguration(uid, netCardId, config, code -> blockModel(config, code, listener));
			}
		} else {
			// This path carries no card id or channel, so netCardId is not used.
			QvDeviceSDK.getInstance().setNetworkConfigEx(uid, config, code -> blockModel(config, code, listener));
		}
	}

	private void blockModel(QvNetworkConfigInfo info, int code, SimpleLoadListener listener) {
		// Code 0 counts as success and is the only case where the written config is cached; the
		// listener always receives the raw code.
		if (code == 0) {
			getDevice().setNetworkConfigInfo(info);
		}
		listener.onResult(code);
	}
}
