package com.taltalia.eye.device.config.iot.ui.view;

import android.os.Bundle;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceThirdPushBinding;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.openapi.QvDeviceSDK;

public class DeviceThirdAppPushActivity extends BaseDeviceActivity<DciActivityDeviceThirdPushBinding, IPresenter> {
    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected DciActivityDeviceThirdPushBinding getViewBinding() {
        return DciActivityDeviceThirdPushBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_iot_third_push));
    }

    @Override
    public void processLogic() {
        super.processLogic();
        showLoading();
        QvDeviceSDK.getInstance().getPushMessageInfo(uid, result -> {
            hideLoading();
            if (result.getCode() != 0) showResult(result.getCode());
        });
    }
}
