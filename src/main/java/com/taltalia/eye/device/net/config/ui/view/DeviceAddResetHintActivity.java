/*
 * Shows the reset instructions as the first config step. The button returns RESULT_OK and closes,
 * so the caller can tell a confirmed reset from leaving through back.
 */
package com.taltalia.eye.device.net.config.ui.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.taltalia.eye.device.add.common.BaseDeviceAddActivity;
import com.taltalia.eye.device.net.config.R;
import com.taltalia.eye.device.net.config.databinding.DncActivityDeviceAddStepBinding;
import com.taltalia.eye.publico.base.SimpleIPresenter;

/**
 * How to reset the device; the button answers RESULT_OK, meaning the device is reset.
 */
public class DeviceAddResetHintActivity extends BaseDeviceAddActivity<DncActivityDeviceAddStepBinding, SimpleIPresenter> {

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
        setTitlebar(getString(R.string.key_device_config_one), true);
        binding.tvHint.setText(R.string.dnc_reset_hint);
        binding.btNext.setText(R.string.dnc_reset_done);
    }

    @Override
    public void setListener() {
        binding.btNext.setOnClickListener(v -> {
            // No data goes with the result; the caller learns only that the user confirmed the
            // reset.
            setResult(RESULT_OK);
            finish();
        });
    }
}
