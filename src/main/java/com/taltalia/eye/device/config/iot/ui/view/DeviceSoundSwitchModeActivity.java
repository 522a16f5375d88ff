/*
 * Lets the user pick the warning-light mode of the sound-and-light configuration passed in the
 * "intent_iot_sound_light_mode" extra. initView lists the supported modes of the first channel as
 * rows and marks the current one. A tap writes the chosen mode into that same object, saves the
 * whole configuration through the SDK, and finishes on code 0. With no configuration, no channel
 * or no supported-mode string, the page shows only its title.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.os.Bundle;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceSoundSwitchModeBinding;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.qvweb.device.entity.QvDeviceSoundLightControlInfo;

public class DeviceSoundSwitchModeActivity extends BaseDeviceActivity<DciActivityDeviceSoundSwitchModeBinding, IPresenter> {

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected DciActivityDeviceSoundSwitchModeBinding getViewBinding() {
        return DciActivityDeviceSoundSwitchModeBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_iot_warning_mode));
        QvDeviceSoundLightControlInfo info = (QvDeviceSoundLightControlInfo) getIntent().getSerializableExtra("intent_iot_sound_light_mode");
        if (info == null || info.getChannelList() == null || info.getChannelList().isEmpty()) return;
        QvDeviceSoundLightControlInfo.WarningLightLinkState state = info.getChannelList().get(0).getWarningLightLinkState();
        if (state == null || state.getLightMode() == null || state.getLightMode().getSupportMode() == null) return;
        QvDeviceSoundLightControlInfo.LightMode lightMode = state.getLightMode();
        // supportMode is a comma-separated list: "flash, steady" gives rows "flash" and "steady"
        // after trimming, and each trimmed name is compared with selectMode to mark the current
        // row.
        for (String mode : lightMode.getSupportMode().split(",")) {
            MyOptionView row = new MyOptionView(this);
            row.setName(mode.trim());
            row.setShowArrow(false);
            row.setCheckStatus(mode.trim().equals(lightMode.getSelectMode()) ? MyOptionView.CheckState.half : MyOptionView.CheckState.normal);
            row.setOnClickListener(v -> {
                // The change is made in place on the object from the intent, which is then sent
                // whole, so every other field goes back as received.
                lightMode.setSelectMode(mode.trim());
                showLoading();
                QvDeviceSDK.getInstance().setIotSoundLightConfig(uid, info, code -> {
                    hideLoading();
                    if (code == 0) finish();
                    else showResult(code);
                });
            });
            binding.llModeList.addView(row);
        }
    }
}
