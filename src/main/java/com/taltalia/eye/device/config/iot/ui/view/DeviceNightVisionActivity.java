/*
 * A single night-vision switch for the device. processLogic reads the setting from the SDK into
 * content and sets the switch. A click sends the opposite of the switch's current state, and both
 * content and the switch are updated only when the device reports code 0. content stays null until
 * a read succeeds, so clicks before then do nothing.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.os.Bundle;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceNightVisionBinding;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.qvweb.device.bean.json.respond.DeviceNightVisionContent;

public class DeviceNightVisionActivity extends BaseDeviceActivity<DciActivityDeviceNightVisionBinding, IPresenter> {
    private DeviceNightVisionContent content;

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
        binding.ovNightVision.setShowArrow(false);
    }

    @Override
    public void processLogic() {
        super.processLogic();
        showLoading();
        QvDeviceSDK.getInstance().getDeviceNightVision(uid, result -> {
            hideLoading();
            if (result.getCode() != 0) {
                showResult(result.getCode());
                return;
            }
            content = result.getResult();
            // The setting is a string, and only the exact lowercase "true" turns the switch on, so
            // "TRUE" or a null value shows it off.
            binding.ovNightVision.setSwitchStatus("true".equals(content.enabled));
        });
    }

    @Override
    public void setListener() {
        super.setListener();
        binding.ovNightVision.setClickListener(v -> {
            if (content == null) return;
            boolean enable = !binding.ovNightVision.getSwitchStatus();
            // A fresh object carrying only enabled is sent in place of the loaded content.
            // String.valueOf produces "true" or "false", which matches what the read side checks
            // for.
            DeviceNightVisionContent sent = new DeviceNightVisionContent();
            sent.enabled = String.valueOf(enable);
            showLoading();
            QvDeviceSDK.getInstance().setDeviceNightVision(uid, sent, code -> {
                hideLoading();
                if (code != 0) {
                    showResult(code);
                    return;
                }
                content = sent;
                binding.ovNightVision.setSwitchStatus(enable);
            });
        });
    }
}
