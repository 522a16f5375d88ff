/*
 * Stores the chosen talk mode on the device object, and hands time sync to DeviceHelper along with
 * the caller's listener.
 */
package com.taltalia.qvfun.device_setting.manage.model;

import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvfun.device_setting.manage.contract.DeviceAdvanceConfigContract;

public class DeviceAdvanceConfigModel extends BaseDeviceModel implements DeviceAdvanceConfigContract.Model {
    @Override
    public void setTalkMode(int talkMode) {
        // The mode is set before update() is called, so update sees the new value.
        getDevice().setTalkMode(talkMode);
        getDevice().update();
    }

    @Override
    public void timeSync(SimpleLoadListener listener) {
        DeviceHelper.getInstance().timeSync(getDevice(), listener);
    }
}
