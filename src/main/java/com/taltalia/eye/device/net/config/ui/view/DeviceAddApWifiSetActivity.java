/*
 * Shows the device hotspot's name and password and opens the system Wi-Fi settings on tap, so the
 * user can join that hotspot. Each time the screen resumes, including on return from settings, it
 * compares the phone's current SSID, read through DeviceAddRouterInfoModel, with the AP name in
 * deviceAddInfo. On a match it moves to DeviceAddApWifiConActivity and finishes, so back does not
 * return here.
 */
package com.taltalia.eye.device.net.config.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.provider.Settings;

import androidx.annotation.Nullable;

import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.databinding.DncActivityDeviceAddStepBinding;
import com.taltalia.eye.device.net.config.ui.model.DeviceAddRouterInfoModel;
import com.taltalia.eye.publico.base.SimpleIPresenter;
import com.taltalia.qvlib.util.LogUtil;

/**
 * Asks the user to connect the phone to the device's hotspot in the system's Wi-Fi settings; once the
 * phone is on it, the AP step sends the router's Wi-Fi to the device.
 */
public class DeviceAddApWifiSetActivity extends BaseDeviceAddActivity<DncActivityDeviceAddStepBinding, SimpleIPresenter> {

    @Override
    public SimpleIPresenter createPresenter() {
        return SimpleIPresenter.INSTANCE;
    }

    @Override
    protected DncActivityDeviceAddStepBinding getViewBinding() {
        return DncActivityDeviceAddStepBinding.inflate(getInflater());
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_device_config_three), true);
        binding.tvHint.setText(getString(R.string.dnc_ap_join_hint, deviceAddInfo.getApName(), deviceAddInfo.getApPassword()));
        binding.btNext.setText(R.string.dnc_ap_join);
    }

    @Override
    public void setListener() {
        binding.btNext.setOnClickListener(v -> {
            try {
                // A phone may have no activity for this action; the exception is logged and the
                // tap then does nothing.
                startActivity(new Intent(Settings.ACTION_WIFI_SETTINGS));
            } catch (Exception e) {
                LogUtil.printStackTrace(e);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        String apName = deviceAddInfo.getApName();
        // A null AP name never matches, so the user stays on this screen; equals is
        // case-sensitive, so the SSID must match exactly.
        if (apName != null && apName.equals(new DeviceAddRouterInfoModel().getCurrentSsid())) {
            startActivity(DeviceAddApWifiConActivity.class);
            finish();
        }
    }
}
