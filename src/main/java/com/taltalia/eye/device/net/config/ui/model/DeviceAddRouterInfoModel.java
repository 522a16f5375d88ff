/*
 * Reads and writes the save-password flag and per-SSID passwords through SpUtil, and asks the
 * system for the current Wi-Fi and network state.
 */
package com.taltalia.eye.device.net.config.ui.model;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.taltalia.eye.device.add.common.BaseDeviceAddModel;
import com.taltalia.eye.device.net.config.ui.contract.DeviceAddRouterInfoContract;
import com.taltalia.eye.publico.util.SpUtil;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.QvNetUtil;

/**
 * The phone's Wi-Fi, and the router passwords kept (encrypted) when the user chose to save them.
 */
public class DeviceAddRouterInfoModel extends BaseDeviceAddModel implements DeviceAddRouterInfoContract.Model {
    private static final String KEY_SAVE_PASSWORD = "device_net_config_save_password";
    /**
     * The SSID is appended to this prefix, as in device_net_config_password_Home, so each network
     * keeps its own password.
     */
    private static final String KEY_PASSWORD = "device_net_config_password_";

    @Override
    public boolean isSavePassword() {
        // The flag defaults to true, so passwords are saved until the user turns it off.
        return SpUtil.getInstance().getBooleanValue(KEY_SAVE_PASSWORD, true);
    }

    @Override
    public void setSavePassword(boolean save) {
        SpUtil.getInstance().setBooleanValue(KEY_SAVE_PASSWORD, save);
    }

    @Override
    public String getSavedPassword(String ssid) {
        // Returns null while saving is off, even if a password was stored earlier.
        return isSavePassword() ? SpUtil.getInstance().getEncryptValue(KEY_PASSWORD + ssid) : null;
    }

    @Override
    public void savePassword(String ssid, String password) {
        if (isSavePassword()) {
            SpUtil.getInstance().setEncryptValue(KEY_PASSWORD + ssid, password);
        } else {
            // With saving off, any password kept for this SSID is removed.
            SpUtil.getInstance().remove(KEY_PASSWORD + ssid);
        }
    }

    /** The SSID of the Wi-Fi the phone is on, or "" when it is on none. */
    @Override
    public String getCurrentSsid() {
        WifiManager wifi = (WifiManager) QvBaseApp.getInstance().getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi == null ? null : wifi.getConnectionInfo();
        // WifiManager reports UNKNOWN_SSID when it cannot give the network's name.
        if (info == null || info.getSSID() == null || WifiManager.UNKNOWN_SSID.equals(info.getSSID())) {
            return "";
        }
        String ssid = info.getSSID();
        // Android wraps UTF-8 names in double quotes, so a name reported with its quotes as Home
        // becomes plain Home. The length check keeps a lone quote character, which both starts and
        // ends with a quote, from reaching substring(1, 0).
        return ssid.length() > 1 && ssid.startsWith("\"") && ssid.endsWith("\"") ? ssid.substring(1, ssid.length() - 1) : ssid;
    }

    @Override
    public boolean isNetworkConnected() {
        return QvNetUtil.isNetworkConnected(QvBaseApp.getInstance());
    }
}
