package com.taltalia.eye.device.add.common;

import com.qing.mvpart.mvp.IPresenter;

/**
 * Presenter of a step of adding a device.
 */
public interface IDeviceAddPresenter extends IPresenter {
}
