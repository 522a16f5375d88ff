/*
 * A single switch for the device's third-party app push. processLogic loads the push info into
 * info and shows its enabled flag. A click flips the flag on that same object, sends it through
 * the SDK, and moves the switch only on code 0. Clicks before a successful load do nothing because
 * info is still null.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.os.Bundle;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceThirdPushBinding;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.qvweb.device.entity.QvAlarmQueryThirdPushInfo;

public class DeviceThirdAppPushActivity extends BaseDeviceActivity<DciActivityDeviceThirdPushBinding, IPresenter> {
    private QvAlarmQueryThirdPushInfo info;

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
        binding.ovThirdPush.setShowArrow(false);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        showLoading();
        QvDeviceSDK.getInstance().getPushMessageInfo(uid, result -> {
            hideLoading();
            if (result.getCode() != 0) {
                showResult(result.getCode());
                return;
            }
            info = result.getResult();
            binding.ovThirdPush.setSwitchStatus(info.isEnabled());
        });
    }

    @Override
    public void setListener() {
        super.setListener();
        binding.ovThirdPush.setClickListener(v -> {
            if (info == null) return;
            boolean enable = !binding.ovThirdPush.getSwitchStatus();
            // The flag is changed before sending because the whole info object is the request. On
            // failure it is set back, so info keeps matching the switch.
            info.setEnabled(enable);
            showLoading();
            QvDeviceSDK.getInstance().setPushMessageInfo(uid, info, code -> {
                hideLoading();
                if (code != 0) {
                    info.setEnabled(!enable);
                    showResult(code);
                    return;
                }
                // The switch is moved only after code 0, not at the moment of the click.
                binding.ovThirdPush.setSwitchStatus(enable);
            });
        });
    }
}
