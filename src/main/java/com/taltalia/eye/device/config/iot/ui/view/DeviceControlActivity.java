/*
 * Read-only list of the device's smart-switch channels. processLogic asks the SDK for the switch
 * layout of uid and, on success, adds one row per channel to llSwitchList. Each row shows its
 * channel's state but gets no click handler. createPresenter returns null, and the SDK is called
 * directly from the activity.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.os.Bundle;

import com.qing.mvpart.mvp.IPresenter;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceControlBinding;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.widget.item.MyOptionView;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.qvweb.device.entity.QvDeviceSmartSwitchInfo;

public class DeviceControlActivity extends BaseDeviceActivity<DciActivityDeviceControlBinding, IPresenter> {

    @Override
    public IPresenter createPresenter() {
        return null;
    }

    @Override
    protected DciActivityDeviceControlBinding getViewBinding() {
        return DciActivityDeviceControlBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_iot_device_control));
    }

    @Override
    public void processLogic() {
        super.processLogic();
        showLoading();
        QvDeviceSDK.getInstance().getDeviceSmartSwitchInfo(uid, result -> {
            hideLoading();
            // A non-zero code or a null result stops here with showResult, and the list stays
            // empty.
            if (result.getCode() != 0 || result.getResult() == null) {
                showResult(result.getCode());
                return;
            }
            // The loops walk room, then switch, then channel, so a room with two switches of three
            // channels each produces six rows.
            for (QvDeviceSmartSwitchInfo.Room room : result.getResult().getRoomList()) {
                for (QvDeviceSmartSwitchInfo.Switch sw : room.getSwitchList()) {
                    for (QvDeviceSmartSwitchInfo.SwitchChannel channel : sw.getSwitchChannelList()) {
                        MyOptionView row = new MyOptionView(this);
                        // Each label joins the room, switch and channel names with single spaces,
                        // for example "Hall Main Left".
                        row.setName(room.getName() + " " + sw.getName() + " " + channel.getName());
                        row.setShowArrow(false);
                        row.setSwitchStatus(channel.isState());
                        binding.llSwitchList.addView(row);
                    }
                }
            }
        });
    }
}
