package com.taltalia.eye.device.manage.common;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.sdk.qv.base.QvBasePresenter;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * Presenter of a screen about one device. The device is the one its view was opened for; answers
 * wrapped by getSimpleLoadListener / getLoadListener reach the caller only while the view is
 * attached.
 */
public class BaseDevicePresenter<M extends IDeviceModel, V extends IDeviceView> extends QvBasePresenter<M, V> implements IDevicePresenter {

    private Device device;

    public BaseDevicePresenter(M model, V view) {
        super(model, view);
        if (model instanceof BaseDeviceModel && getDevice() != null) {
            ((BaseDeviceModel) model).uid = getDevice().getCid();
        }
    }

    public Device getDevice() {
        if (device == null && getV() != null) {
            device = getV().getDevice();
        }
        return device;
    }

    /**
     * Hides the loading indicator, then hands the code on.
     */
    protected SimpleLoadListener getSimpleLoadListener(SimpleLoadListener listener) {
        return code -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            listener.onResult(code);
        };
    }

    protected <T> LoadListener<T> getLoadListener(LoadListener<T> listener) {
        return result -> {
            if (!isViewAttached()) return;
            listener.onResult(result);
        };
    }

    /**
     * Hides the view's loading indicator; the listener hears only success, a failure is shown as its result.
     */
    protected SimpleLoadListener getSuccessSimpleLoadListener(IDeviceView view, SimpleLoadListener listener) {
        return code -> {
            if (!isViewAttached()) return;
            view.hideLoading();
            if (code == 0) {
                listener.onResult(code);
            } else {
                view.showResult(code);
            }
        };
    }

    /**
     * True on success; a failure is shown, and a refused device password is asked again, retry running after it.
     */
    protected boolean checkConnectRet(int ret, SimpleLoadListener retry) {
        DeviceHelper.getInstance().checkConnectRet(this, getDevice(), ret, retry, true);
        return ret == 0;
    }
}
