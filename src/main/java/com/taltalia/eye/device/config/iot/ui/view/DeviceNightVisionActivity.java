package com.taltalia.eye.device.config.iot.ui.view;

import android.os.Bundle;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceNightVisionBinding;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.openapi.QvDeviceSDK;

public class DeviceNightVisionActivity extends BaseDeviceActivity<DciActivityDeviceNightVisionBinding, IPresenter> {
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected DciActivityDeviceNightVisionBinding getViewBinding() {
        return DciActivityDeviceNightVisionBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_iot_night_vision));
    }

    @Override
    public void processLogic() {
        super.processLogic();
        showLoading();
        QvDeviceSDK.getInstance().getDeviceNightVision(uid, result -> {
            hideLoading();
            if (result.getCode() != 0) showResult(result.getCode());
        });
    }
}
