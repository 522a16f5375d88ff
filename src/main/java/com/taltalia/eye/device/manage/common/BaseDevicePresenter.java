package com.taltalia.eye.device.manage.common;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * Presenter of a screen about one device. The device is the one its view was opened for; answers
 * wrapped by getSimpleLoadListener / getLoadListener reach the caller only while the view is
 * attached.
 */
public class BaseDevicePresenter<M extends IDeviceModel, V extends IDeviceView> extends BasePresenter<M, V> implements IDevicePresenter {

    private Device device;

    public BaseDevicePresenter(M model, V view) {
        super(model, view);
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

    /**
     * Hides the loading indicator; a code of 0 goes on to the listener, any other is shown.
     */
    protected SimpleLoadListener getSuccessSimpleLoadListener(V view, SimpleLoadListener listener) {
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

    protected <T> LoadListener<T> getLoadListener(LoadListener<T> listener) {
        return result -> {
            if (!isViewAttached()) return;
            listener.onResult(result);
        };
    }
}
