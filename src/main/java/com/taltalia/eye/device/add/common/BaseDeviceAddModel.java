package com.taltalia.eye.device.add.common;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;

/**
 * Base for the models of the add steps: the device being added is set by the presenter.
 */
public class BaseDeviceAddModel extends BaseModel implements IDeviceAddModel {
    private DeviceAddInfo deviceAddInfo;

    public DeviceAddInfo getDeviceAddInfo() {
        return deviceAddInfo;
    }

    public void setDeviceAddInfo(DeviceAddInfo deviceAddInfo) {
        this.deviceAddInfo = deviceAddInfo;
    }
}
