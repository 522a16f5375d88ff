package com.taltalia.eye.device.manage.common;

import com.qing.mvpart.mvp.BaseModel;

/**
 * Base for the models of the screens that work on one device.
 */
public class BaseDeviceModel extends BaseModel implements IDeviceModel {
}
