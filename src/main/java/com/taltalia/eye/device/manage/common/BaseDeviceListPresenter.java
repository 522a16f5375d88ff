/*
 * Subscribes to the model's device list and hands it to the view while the view is attached. The
 * context is the view's activity, taken once in the constructor. Subclasses use it through
 * getString and use getSuccessSimpleLoadListener for SDK answers.
 */
package com.taltalia.eye.device.manage.common;

import android.content.Context;

import androidx.annotation.StringRes;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.publico.common.SimpleLoadListener;

import java.util.List;

/**
 * Presenter of a device list screen: loads the list through the model and shows it.
 */
public class BaseDeviceListPresenter<M extends BaseDeviceListContract.Model, V extends BaseDeviceListContract.View>
        extends BasePresenter<M, V> implements BaseDeviceListContract.Presenter {

    protected Context mContext;

    public BaseDeviceListPresenter(M model, V view) {
        super(model, view);
        // Read once, so the presenter keeps this activity for its lifetime.
        mContext = view.getActivity();
    }

    @Override
    public void queryDeviceList(boolean refresh) {
        getM().queryDeviceList(refresh).subscribe(new CustomObserver<AppComResult<List<Device>>>(this, false, true) {
            @Override
            public void onCustomNext(AppComResult<List<Device>> result) {
                // The base handling runs before the list is shown.
                super.onCustomNext(result);
                // A null payload or a detached view shows nothing; an empty list is still shown.
                if (isViewAttached() && result.getRespData() != null) {
                    getV().showQueryDeviceListSucceedView(result.getRespData());
                }
            }
        });
    }

    protected String getString(@StringRes int resId) {
        // Empty text when there is no context.
        return mContext == null ? "" : mContext.getString(resId);
    }

    /**
     * Hides the loading indicator; the listener hears only success, a failure is shown as its result.
     */
    protected SimpleLoadListener getSuccessSimpleLoadListener(SimpleLoadListener listener) {
        return code -> {
            if (!isViewAttached()) return;
            getV().hideLoading();
            if (code == 0) {
                listener.onResult(code);
            } else {
                getV().showResult(code);
            }
        };
    }
}
