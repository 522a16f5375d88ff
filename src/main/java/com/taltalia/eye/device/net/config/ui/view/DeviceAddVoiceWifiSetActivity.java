/*
 * Plays the target Wi-Fi credentials as sound through the SDK while the screen is in the
 * foreground. onResume starts playback and onPause stops it, so leaving and coming back restarts
 * it. When the user confirms the device heard it, playback stops and the flow goes back to main
 * for a device DeviceManager already has, or on to the add status query otherwise.
 */
package com.taltalia.eye.device.net.config.ui.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.add.ui.view.DeviceAddStatusQueryActivity;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.databinding.DncActivityDeviceAddStepBinding;
import com.taltalia.eye.publico.base.SimpleIPresenter;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.openapi.QvDeviceSDK;

/**
 * Plays the router's Wi-Fi as sound for the device while the screen shows; once the device has
 * joined, a device of the list is back (main screen), a new one goes on to its add status.
 */
public class DeviceAddVoiceWifiSetActivity extends BaseDeviceAddActivity<DncActivityDeviceAddStepBinding, SimpleIPresenter> {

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
        binding.tvHint.setText(R.string.dnc_voice_hint);
        binding.btNext.setText(R.string.dnc_voice_heard);
    }

    @Override
    public void setListener() {
        binding.btNext.setOnClickListener(v -> {
            // Stops the sound before navigating away, so it does not keep playing behind the next
            // screen.
            QvDeviceSDK.getInstance().configWifiByVoiceStop();
            if (DeviceManager.getDevice(deviceAddInfo.getUid()) != null) {
                backToMain();
            } else {
                startActivity(DeviceAddStatusQueryActivity.class);
                finish();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // SSID and password are joined by a newline into one payload, e.g. "Home" and "pw123"
        // become "Home\npw123".
        int ret = QvDeviceSDK.getInstance().configWifiByVoiceStart(deviceAddInfo.getUid(),
                deviceAddInfo.getTargetName() + "\n" + deviceAddInfo.getTargetPassword(), "");
        // A nonzero return means playback did not start; it goes to showResult, and nothing
        // retries it until the next resume.
        if (ret != 0) {
            showResult(ret);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        QvDeviceSDK.getInstance().configWifiByVoiceStop();
    }
}
