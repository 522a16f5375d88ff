package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail;

import android.os.Bundle;
import android.view.View;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceAlarmDetectionBinding;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;

public class DevicePetTrackActivity extends BaseDeviceActivity<DciActivityDeviceAlarmDetectionBinding, IPresenter> {

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected DciActivityDeviceAlarmDetectionBinding getViewBinding() {
        return DciActivityDeviceAlarmDetectionBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_iot_pet_detection));
        binding.ovDetectionSwitch.setVisibility(View.GONE);
    }
}
