package com.taltalia.eye.device.manage.common;

import com.qing.mvpart.mvp.IPresenter;

/**
 * Presenter of a screen that works on one device.
 */
public interface IDevicePresenter extends IPresenter {
}
