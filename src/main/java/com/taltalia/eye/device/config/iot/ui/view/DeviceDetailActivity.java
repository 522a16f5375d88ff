/*
 * Read-only details page that shows the device's name, cid, current version and IP address as the
 * end text of four option rows, with no presenter and no SDK call.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.os.Bundle;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceDetailBinding;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;

public class DeviceDetailActivity extends BaseDeviceActivity<DciActivityDeviceDetailBinding, IPresenter> {

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected DciActivityDeviceDetailBinding getViewBinding() {
        return DciActivityDeviceDetailBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_iot_device_detail));
        // Without a device the title is still set, but the four rows keep their layout defaults.
        if (device == null) return;
        binding.ovName.setNameEnd(device.getDeviceName());
        binding.ovUid.setNameEnd(device.getCid());
        binding.ovVersion.setNameEnd(device.getCurrentVersion());
        binding.ovIp.setNameEnd(device.getIp());
    }
}
