/*
 * setWifi validates the chosen network and writes it onto the add info shared with the other
 * steps. getCurrentWifiInfo prefills the network from the add info or the phone. The checks run in
 * a fixed order: network, SSID length, then password length. The first failure ends the call with
 * its own view message.
 */
package com.taltalia.eye.device.net.config.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.device.add.common.BaseDeviceAddPresenter;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddRouterInfoContract;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;

import java.nio.charset.StandardCharsets;

/**
 * Fills in the phone's Wi-Fi, checks the router's name and password, keeps them on the add info and
 * opens the step of the device's configuration way: sound wave, or its soft AP.
 */
public class DeviceAddRouterInfoPresenter extends BaseDeviceAddPresenter<DeviceAddRouterInfoContract.Model, DeviceAddRouterInfoContract.View> implements DeviceAddRouterInfoContract.Presenter {
    /**
     * The SSID limit is counted in UTF-8 bytes, not characters.
     */
    private static final int MAX_SSID_BYTES = 32;
    private static final int MIN_PASSWORD = 8;
    private static final int MAX_PASSWORD = 64;

    public DeviceAddRouterInfoPresenter(DeviceAddRouterInfoContract.Model model, DeviceAddRouterInfoContract.View view) {
        super(model, view);
    }

    @Override
    public boolean isAppIsSavePassword() {
        return getM().isSavePassword();
    }

    @Override
    public void setAppIsSavePassword(boolean save) {
        getM().setSavePassword(save);
    }

    @Override
    public void getCurrentWifiInfo() {
        // A target name already on the add info wins over the phone's current network.
        String ssid = getDeviceAddInfo().getTargetName();
        if (TextUtils.isEmpty(ssid)) {
            ssid = getM().getCurrentSsid();
        }
        getV().showCurrentWifiInfo(ssid, TextUtils.isEmpty(ssid) ? null : getM().getSavedPassword(ssid));
    }

    @Override
    public void setWifi(String ssid, String password) {
        // An empty SSID gets the same message as having no network.
        if (!getM().isNetworkConnected() || TextUtils.isEmpty(ssid)) {
            getV().showNetworkUnavailable();
            return;
        }
        // For example, eleven Chinese characters take three bytes each, 33 bytes in all, and are
        // rejected though short in characters.
        if (ssid.getBytes(StandardCharsets.UTF_8).length > MAX_SSID_BYTES) {
            getV().showWifiTooLong();
            return;
        }
        // An empty or null password passes; one of 1 to 7 characters is too short.
        if (!TextUtils.isEmpty(password) && password.length() < MIN_PASSWORD) {
            getV().showPasswordTooShort();
            return;
        }
        if (password != null && password.length() > MAX_PASSWORD) {
            getV().showPasswordTooLong();
            return;
        }
        DeviceAddInfo info = getDeviceAddInfo();
        info.setTargetName(ssid);
        // Null is stored as an empty string, and that value is also what gets saved or cleared
        // next.
        info.setTargetPassword(password == null ? "" : password);
        getM().savePassword(ssid, info.getTargetPassword());
        DeviceConfigInfo config = info.getDeviceConfigInfo();
        if (config != null && config.getConfigDefault() == DeviceConfigInfo.ADD_TYPE_VOICE) {
            getV().showVoiceWifiSet();
        } else {
            String apName = info.getApName();
            // isConnected is true only when the phone's current SSID equals the device's AP name.
            getV().showApWifiSet(!TextUtils.isEmpty(apName) && apName.equals(getM().getCurrentSsid()));
        }
    }
}
