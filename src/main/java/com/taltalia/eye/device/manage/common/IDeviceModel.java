package com.taltalia.eye.device.manage.common;

import com.qing.mvpart.mvp.IModel;

/**
 * Model of a screen that works on one device.
 */
public interface IDeviceModel extends IModel {
}
