/*
 * Pet tracking on/off screen that reuses the alarm detection layout. It fetches the device's alarm
 * detail config for TYPE_PET, shows its pet tracking flag on the switch, and on a tap writes the
 * same config back with that flag inverted. The switch updates only when the SDK returns code 0,
 * and other codes go to showResult.
 */
package com.taltalia.eye.device.config.iot.ui.ktx.alarm.detail;

import android.os.Bundle;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceAlarmDetectionBinding;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceAlarmConfigContract;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.entity.QvAlarmConfig;

public class DevicePetTrackActivity extends BaseDeviceActivity<DciActivityDeviceAlarmDetectionBinding, IPresenter> {
    /**
     * Null until the fetch succeeds; save ignores taps while it is null.
     */
    private QvAlarmConfig config;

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
        binding.ovDetectionSwitch.setShowArrow(false);
        QvDeviceSDK.getInstance().getAlarmDetailConfig(uid, DeviceAlarmConfigContract.TYPE_PET, result -> {
            if (result.getCode() != 0) {
                showResult(result.getCode());
                return;
            }
            config = result.getResult();
            // Boolean.TRUE.equals treats a null flag as off.
            binding.ovDetectionSwitch.setSwitchStatus(Boolean.TRUE.equals(config.getPetTrackingEnable()));
        });
    }

    @Override
    public void setListener() {
        super.setListener();
        // Requests the inverse of the shown state; save updates the switch only on success.
        binding.ovDetectionSwitch.setClickListener(v -> save(!binding.ovDetectionSwitch.getSwitchStatus()));
    }

    private void save(boolean enable) {
        if (config == null) {
            return;
        }
        showLoading();
        // The flag is set on the cached config before the call, and that same object is sent.
        config.setPetTrackingEnable(enable);
        QvDeviceSDK.getInstance().setAlarmDetailConfig(uid, config, code -> {
            hideLoading();
            if (code != 0) {
                showResult(code);
                return;
            }
            binding.ovDetectionSwitch.setSwitchStatus(enable);
        });
    }
}
