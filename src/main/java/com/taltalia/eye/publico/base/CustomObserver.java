package com.taltalia.eye.publico.base;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.text.TextUtils;

import com.qing.mvpart.mvp.BasePresenter;
import com.qing.mvpart.mvp.IView;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer tied to a presenter: its subscription is kept by the presenter (and so disposed with
 * it), the view's loading indicator is shown while it runs when asked for, and nothing reaches the
 * view once it is detached. With checkNet set, a missing network ends the work at once.
 */
public abstract class CustomObserver<T> implements Observer<T> {

    private final BasePresenter<?, ?> presenter;
    private final boolean showLoading;
    private final boolean checkNet;
    private final String successMsg;

    public CustomObserver() {
        this(null, false, false, null);
    }

    public CustomObserver(BasePresenter<?, ?> presenter) {
        this(presenter, true, false, null);
    }

    public CustomObserver(BasePresenter<?, ?> presenter, boolean showLoading) {
        this(presenter, showLoading, false, null);
    }

    public CustomObserver(BasePresenter<?, ?> presenter, boolean showLoading, boolean checkNet) {
        this(presenter, showLoading, checkNet, null);
    }

    /**
     * successMsg is shown when the work succeeds; a failure then shows its own message.
     */
    public CustomObserver(BasePresenter<?, ?> presenter, String successMsg) {
        this(presenter, true, false, successMsg);
    }

    private CustomObserver(BasePresenter<?, ?> presenter, boolean showLoading, boolean checkNet, String successMsg) {
        this.presenter = presenter;
        this.showLoading = showLoading;
        this.checkNet = checkNet;
        this.successMsg = successMsg;
    }

    private IView view() {
        return presenter != null && presenter.isViewAttached() ? presenter.getV() : null;
    }

    private static boolean isNetworkConnected(Context context) {
        if (context == null) {
            return true;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return true;
        }
        NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
        return caps != null && caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (presenter != null) {
            presenter.addDispose(d);
        }
        IView view = view();
        if (checkNet && presenter != null && !isNetworkConnected(presenter.getContext())) {
            d.dispose();
            if (view != null) {
                view.hideLoading();
                view.showMessage(com.taltalia.core.R.string.key_network_unavailable);
            }
            return;
        }
        if (showLoading && view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onNext(T t) {
        IView view = view();
        if (view != null) {
            if (showLoading) {
                view.hideLoading();
            }
            if (!TextUtils.isEmpty(successMsg)) {
                view.showMessage(successMsg);
            }
        }
        onCustomNext(t);
    }

    @Override
    public void onError(Throwable e) {
        IView view = view();
        if (view != null) {
            if (showLoading) {
                view.hideLoading();
            }
            if (!TextUtils.isEmpty(successMsg) && !TextUtils.isEmpty(e.getMessage())) {
                view.showMessage(e.getMessage());
            }
        }
        onCustomError(e);
    }

    @Override
    public void onComplete() {
        if (showLoading) {
            IView view = view();
            if (view != null) {
                view.hideLoading();
            }
        }
    }

    /** The result, delivered after the loading indicator is hidden. */
    public void onCustomNext(T t) {
    }

    /** The failure, delivered after the loading indicator is hidden. */
    public void onCustomError(Throwable e) {
        e.printStackTrace();
    }
}
