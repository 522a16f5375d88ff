package com.taltalia.eye.device.net.config.ui.contract;

import com.taltalia.eye.device.add.common.IDeviceAddModel;
import com.taltalia.eye.device.add.common.IDeviceAddPresenter;
import com.taltalia.eye.device.add.common.IDeviceAddView;

/**
 * The router step of the network setup: the Wi-Fi the device is to join, then the AP or sound-wave
 * step by the device's configuration way.
 */
public interface DeviceAddRouterInfoContract {

    interface View extends IDeviceAddView {
        void showPasswordTooLong();

        void showPasswordTooShort();

        void showWifiTooLong();

        void showNetworkUnavailable();

        void showApWifiSet(boolean isConnected);

        void showVoiceWifiSet();

        void showCurrentWifiInfo(String ssid, String password);
    }

    interface Model extends IDeviceAddModel {
        boolean isSavePassword();

        void setSavePassword(boolean save);

        String getSavedPassword(String ssid);

        void savePassword(String ssid, String password);

        String getCurrentSsid();

        boolean isNetworkConnected();
    }

    interface Presenter extends IDeviceAddPresenter {
        boolean isAppIsSavePassword();

        void setAppIsSavePassword(boolean save);

        void setWifi(String ssid, String password);

        void getCurrentWifiInfo();
    }
}
