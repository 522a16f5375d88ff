/*
 * Defines the view, presenter and model roles for reading and writing the network settings of one
 * network card, chosen by netCardId and a type string. The presenter takes plain strings and a
 * DHCP flag. The model exchanges QvNetworkConfigInfo objects with the device through listeners.
 * The view displays the current settings, confirms success and closes.
 */
package com.taltalia.eye.device.config.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvNetworkConfigInfo;

import java.util.List;

public interface DeviceSetStaticIpContract {

	interface View extends IDeviceView {
		void showView();

		void hideView();

		void showNetworkSettingStatus(boolean dhcp, String strIp, String strMask, String strGateway, String strDns1, String strDns2);

		void showConfigSuccess();

		void finishView();
	}

	interface Model extends IDeviceModel {
		/**
		 * In DeviceSetStaticIpModel, netCardId is 1-based on reads, and type "vsu" selects the
		 * write path that carries the card id.
		 */
		void getDeviceNetworkSetting(int netCardId, String type, LoadListener<List<QvNetworkConfigInfo>> listener);

		void setDeviceNetworkSetting(QvNetworkConfigInfo configInfo, int netCardId, String type, SimpleLoadListener listener);
	}

	interface Presenter extends IDevicePresenter {
		void getDeviceNetWorkSetting(int netCardId, String type);

		void setDeviceNetworkSetting(int netCardId, String type, boolean isDhcp, String strIP, String strMask, String gateway, String majorDnsServer, String minorDnsServer);
	}

}
