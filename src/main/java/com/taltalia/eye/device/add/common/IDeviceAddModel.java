package com.taltalia.eye.device.add.common;

import com.qing.mvpart.mvp.IModel;

/**
 * Model of a step of adding a device.
 */
public interface IDeviceAddModel extends IModel {
}
