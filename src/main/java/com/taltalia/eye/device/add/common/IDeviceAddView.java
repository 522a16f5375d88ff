package com.taltalia.eye.device.add.common;

import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;

/**
 * View of a step of adding a device: it holds the device being added and the kind of add flow.
 */
public interface IDeviceAddView extends IView {

    DeviceAddInfo getDeviceAddInfo();

    int getAddType();
}
