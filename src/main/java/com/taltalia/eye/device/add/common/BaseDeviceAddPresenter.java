package com.taltalia.eye.device.add.common;

import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;

import io.reactivex.disposables.CompositeDisposable;

/**
 * Presenter of an add step: the device and the add type are the ones its view was opened with.
 */
public class BaseDeviceAddPresenter<M extends IDeviceAddModel, V extends IDeviceAddView> extends QvBasePresenter<M, V> implements IDeviceAddPresenter {
    protected final CompositeDisposable mDisposable = new CompositeDisposable();

    public BaseDeviceAddPresenter(M model, V view) {
        super(model, view);
        if (model instanceof BaseDeviceAddModel) {
            ((BaseDeviceAddModel) model).setDeviceAddInfo(getDeviceAddInfo());
        }
    }

    public DeviceAddInfo getDeviceAddInfo() {
        return getV().getDeviceAddInfo();
    }

    public int getAddType() {
        return getV().getAddType();
    }

    @Override
    public void unDispose() {
        super.unDispose();
        mDisposable.clear();
    }
}
