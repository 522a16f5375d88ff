/*
 * Screen for naming a device that was just added. Its presenter is built around a model keyed by
 * the uid from the intent, and the name field starts with the current device name. Save sends the
 * trimmed text to the presenter, and both view callbacks finish the screen.
 */
package com.taltalia.eye.device.add.ui.view;

import android.os.Bundle;

import androidx.annotation.Nullable;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.databinding.DaActivityDeviceAddConfigBinding;
import com.taltalia.eye.device.add.ui.contract.DeviceAddConfigContract;
import com.taltalia.eye.device.add.ui.model.DeviceAddConfigModel;
import com.taltalia.eye.device.add.ui.presenter.DeviceAddConfigPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;

/**
 * Shown once a device is bound: the user names it, and the screen closes when the name is kept.
 */
public class DeviceAddConfigActivity extends BaseDeviceActivity<DaActivityDeviceAddConfigBinding, DeviceAddConfigPresenter>
        implements DeviceAddConfigContract.View {

    @Override
    public DeviceAddConfigPresenter createPresenter() {
        // The caller must set the uid extra; QrCodeScanActivity passes it under INTENT_DEVICE_UID.
        return new DeviceAddConfigPresenter(new DeviceAddConfigModel(getIntent().getStringExtra(INTENT_DEVICE_UID)), this);
    }

    @Override
    protected DaActivityDeviceAddConfigBinding getViewBinding() {
        return DaActivityDeviceAddConfigBinding.inflate(getInflater());
    }

    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        setTitlebar(getString(R.string.taltalia_key_adddevice));
        // device comes from the base class and can be null, and then the field is left as the
        // layout has it.
        if (device != null) {
            binding.deviceEtDevName.setText(device.getDeviceName());
        }
        binding.btSave.setOnClickListener(v -> getP().modifyDeviceName(binding.deviceEtDevName.getText().toString().trim()));
    }

    @Override
    public void showConfigCompleted() {
        finish();
    }

    @Override
    public void showConfigPassword() {
        finish();
    }
}
