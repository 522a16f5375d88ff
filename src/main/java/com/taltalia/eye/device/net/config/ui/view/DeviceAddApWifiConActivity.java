/*
 * Sends the router's SSID, password and auth code to the device through the SDK's AP configuration
 * call. The call starts as soon as the screen's logic runs and again on each tap of the retry
 * button. While a request is pending the button is hidden and the hint shows progress; a failure
 * shows the failure hint and brings the button back. On success, any reset code in the result is
 * stored on the shared deviceAddInfo. The flow then returns to the main screen for a device
 * DeviceManager already has, or opens the add status query and closes itself.
 */
package com.taltalia.eye.device.net.config.ui.view;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.add.ui.view.DeviceAddStatusQueryActivity;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.databinding.DncActivityDeviceAddStepBinding;
import com.taltalia.eye.publico.base.SimpleIPresenter;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvDeviceSDK;

/**
 * With the phone on the device's hotspot, sends the router's Wi-Fi to the device at its AP address.
 * Then a device of the list is back (main screen), a new one goes on to its add status.
 */
public class DeviceAddApWifiConActivity extends BaseDeviceAddActivity<DncActivityDeviceAddStepBinding, SimpleIPresenter> {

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
        // The button is only a retry: configure hides it before each request and shows it again
        // only when a request fails.
        binding.btNext.setText(R.string.key_retry);
    }

    @Override
    public void setListener() {
        binding.btNext.setOnClickListener(v -> configure());
    }

    @Override
    public void processLogic() {
        configure();
    }

    private void configure() {
        binding.tvHint.setText(R.string.dnc_ap_configuring);
        // Hiding the button first stops a second request from being started while this one is
        // still pending.
        binding.btNext.setVisibility(View.GONE);
        QvDeviceSDK.getInstance().configWifiByApEx(deviceAddInfo.getApName(), deviceAddInfo.getTargetName(),
                deviceAddInfo.getTargetPassword(), deviceAddInfo.getAuthCode(), 1, result -> {
                    // The callback can arrive after the user has left the screen, so views and
                    // navigation are not touched once the activity is finishing or destroyed.
                    if (isFinishing() || isDestroyed()) {
                        return;
                    }
                    if (!result.retSuccess()) {
                        binding.tvHint.setText(R.string.dnc_ap_config_failed);
                        binding.btNext.setVisibility(View.VISIBLE);
                        return;
                    }
                    // The result body and its reset code may each be absent; in that case any
                    // reset code already stored on deviceAddInfo is kept.
                    if (result.getResult() != null && result.getResult().getResetCode() != null) {
                        deviceAddInfo.setResetCode(result.getResult().getResetCode().getCode());
                    }
                    // A uid that DeviceManager already knows needs no add status step, so the user
                    // goes straight back to main.
                    if (DeviceManager.getDevice(deviceAddInfo.getUid()) != null) {
                        backToMain();
                    } else {
                        startActivity(DeviceAddStatusQueryActivity.class);
                        finish();
                    }
                });
    }
}
