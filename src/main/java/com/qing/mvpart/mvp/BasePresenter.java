/*
 * Ties a model and a view together and captures the view's activity at construction as a fallback
 * context for string lookups. Subscriptions go into one CompositeDisposable; onDestroy clears it
 * before destroying the model, then drops both references, so later getView or getContext calls
 * return null.
 */
package com.qing.mvpart.mvp;

import android.app.Activity;
import android.content.Context;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base presenter: holds its model and view, keeps the subscriptions it starts and drops them all
 * in onDestroy, after which the view counts as detached.
 */
public class BasePresenter<M extends IModel, V extends IView> implements IPresenter {

    protected M mModel;
    protected V mView;
    protected Context mContext;
    protected final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public BasePresenter(M model, V view) {
        this.mModel = model;
        this.mView = view;
        this.mContext = view == null ? null : view.getActivity();
        // onStart runs inside the constructor, so it sees subclass fields before their
        // initializers have run; the no-argument constructor does not call it.
        onStart();
    }

    public BasePresenter(V view) {
        this(null, view);
    }

    public BasePresenter() {
    }

    @Override
    public void onStart() {
    }

    public M getM() {
        return mModel;
    }

    public V getV() {
        return mView;
    }

    public M getModel() {
        return mModel;
    }

    public V getView() {
        return mView;
    }

    public boolean isViewAttached() {
        if (mView == null) {
            return false;
        }
        Activity activity = mView.getActivity();
        // A view with no activity counts as attached; a finishing or destroyed activity does not.
        return activity == null || !(activity.isFinishing() || activity.isDestroyed());
    }

    /**
     * The view's activity, or null once the view is gone.
     */
    public Context getContext() {
        return mView == null ? null : mView.getActivity();
    }

    protected String getString(int resId) {
        // After onDestroy the view is null, so the context captured at construction is used; with
        // neither, the result is an empty string.
        Context context = getContext() != null ? getContext() : mContext;
        return context == null ? "" : context.getString(resId);
    }

    public void addDispose(Disposable disposable) {
        if (disposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }

    public void unDispose() {
        // clear disposes every subscription yet keeps the container usable, so addDispose still
        // works afterwards.
        mCompositeDisposable.clear();
    }

    @Override
    public void onDestroy() {
        unDispose();
        if (mModel != null) {
            mModel.onDestroy();
        }
        mModel = null;
        mView = null;
    }
}
