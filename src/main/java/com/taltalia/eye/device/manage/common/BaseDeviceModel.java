package com.taltalia.eye.device.manage.common;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;

/**
 * Base for the models of the screens that work on one device.
 */
public class BaseDeviceModel extends BaseModel implements IDeviceModel {
    /** The uid of the device, set by its presenter. */
    protected String uid;

    public Device getDevice() {
        return DeviceManager.getDevice(uid);
    }
}
