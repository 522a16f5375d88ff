package com.taltalia.eye.device.config.iot.ui.view;

import android.os.Bundle;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceVideoProgramBinding;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;

public class DeviceVideoProgramActivity extends BaseDeviceActivity<DciActivityDeviceVideoProgramBinding, IPresenter> {

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected DciActivityDeviceVideoProgramBinding getViewBinding() {
        return DciActivityDeviceVideoProgramBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_video_schedule_video_program));
    }
}
