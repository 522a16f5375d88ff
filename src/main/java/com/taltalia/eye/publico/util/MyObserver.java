/*
 * An RxJava Observer that ties a presenter's work to its view. On subscribe it adds the
 * subscription to the given container, can stop the work at once when there is no network, and can
 * show the view's loading indicator. The first event hides the indicator again. Errors show
 * errorMsg and are then sent to one of two onMyError overloads. Every view call goes through
 * view(), so nothing touches a view that is gone.
 */
package com.taltalia.eye.publico.util;

import android.text.TextUtils;

import com.qing.mvpart.mvp.BasePresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.publico.utils.EmitterUtils;

import io.reactivex.Observer;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a presenter's work: keeps the subscription in the given container, shows the
 * view's loading indicator while it runs when asked for, can end the work at once without a
 * network, and shows a default message when it fails. Override the onMy* callbacks.
 */
public abstract class MyObserver<T> implements Observer<T> {

    private final CompositeDisposable disposable;
    private final BasePresenter<?, ?> presenter;
    private final boolean showLoading;
    private final boolean checkNet;
    private final String errorMsg;

    /**
     * With no container and no presenter, only the onMy* callbacks run.
     */
    public MyObserver() {
        this(null, null, false, false, null);
    }

    public MyObserver(CompositeDisposable disposable, BasePresenter<?, ?> presenter, boolean showLoading,
                      boolean checkNet, String errorMsg) {
        this.disposable = disposable;
        this.presenter = presenter;
        this.showLoading = showLoading;
        this.checkNet = checkNet;
        this.errorMsg = errorMsg;
    }

    private IView view() {
        // Null when there is no presenter or its view is detached. Each UI step below is then
        // skipped.
        return presenter != null && presenter.isViewAttached() ? presenter.getV() : null;
    }

    @Override
    public void onSubscribe(Disposable d) {
        if (disposable != null) {
            // The subscription is added before the network check, so a container cleared by the
            // presenter also disposes work that has just started.
            disposable.add(d);
        }
        if (checkNet && presenter != null && !NetworkUtils.isNetworkAvailable(presenter.getContext())) {
            // Disposing cancels the upstream work before any loading indicator is shown.
            // onNetworkUnavailable then reports the cause.
            d.dispose();
            onNetworkUnavailable();
            return;
        }
        IView view = view();
        if (showLoading && view != null) {
            view.showLoading();
        }
    }

    @Override
    public void onNext(T t) {
        // Loading is hidden on the first item. onComplete hides it again, which does no harm.
        hideLoading();
        onMyNext(t);
    }

    @Override
    public void onError(Throwable e) {
        hideLoading();
        IView view = view();
        // The fixed errorMsg is shown before the subclass callback, which may show its own
        // message.
        if (view != null && !TextUtils.isEmpty(errorMsg)) {
            view.showMessage(errorMsg);
        }
        // SDK errors go only to the ExtError overload and all other throwables go only to the
        // general one, so a subclass that handles both kinds must override both.
        if (e instanceof EmitterUtils.ExtError) {
            onMyError((EmitterUtils.ExtError) e);
        } else {
            onMyError(e);
        }
    }

    @Override
    public void onComplete() {
        hideLoading();
    }

    private void hideLoading() {
        IView view = view();
        if (showLoading && view != null) {
            view.hideLoading();
        }
    }

    public void onMyNext(T t) {
    }

    public void onMyError(Throwable e) {
    }

    /**
     * The work failed with an SDK error code.
     */
    public void onMyError(EmitterUtils.ExtError err) {
    }

    /**
     * By default this hides the loading indicator and shows the network message. A subclass may
     * override it to react differently.
     */
    public void onNetworkUnavailable() {
        IView view = view();
        if (view != null) {
            view.hideLoading();
            view.showMessage(com.taltalia.core.R.string.key_network_unavailable);
        }
    }
}
