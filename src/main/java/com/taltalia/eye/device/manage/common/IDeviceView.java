package com.taltalia.eye.device.manage.common;

import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.Device;

/**
 * View of a screen that works on one device: it knows the device it was opened for.
 */
public interface IDeviceView extends IView {

    Device getDevice();
}
