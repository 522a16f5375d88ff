package com.qing.mvpart.mvp;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * Base for models: keeps the subscriptions it starts and disposes them when destroyed.
 */
public class BaseModel implements IModel {

    protected final CompositeDisposable mCompositeDisposable = new CompositeDisposable();

    public void addDispose(Disposable disposable) {
        if (disposable != null) {
            mCompositeDisposable.add(disposable);
        }
    }

    @Override
    public void onDestroy() {
        mCompositeDisposable.clear();
    }
}
