package com.taltalia.eye.device.manage.common;

import com.qing.mvpart.mvp.BaseModel;

/**
 * Base for the models of the device list screens.
 */
public abstract class BaseDeviceListModel extends BaseModel implements BaseDeviceListContract.Model {
}
