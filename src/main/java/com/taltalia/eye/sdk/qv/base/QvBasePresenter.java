package com.taltalia.eye.sdk.qv.base;

import com.qing.mvpart.mvp.BasePresenter;
import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IView;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * Base of the presenters that work through the cloud SDK.
 */
public class QvBasePresenter<M extends IModel, V extends IView> extends BasePresenter<M, V> {

    public QvBasePresenter(M model, V view) {
        super(model, view);
    }

    /** Hides the loading, then hands the result on, only while the view is still attached. */
    protected SimpleLoadListener getSimpleLoadListener(SimpleLoadListener listener) {
        return code -> {
            if (isViewAttached()) {
                getV().hideLoading();
                listener.onResult(code);
            }
        };
    }
}
