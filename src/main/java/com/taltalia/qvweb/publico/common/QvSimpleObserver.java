package com.taltalia.qvweb.publico.common;

import com.taltalia.publico.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;

/**
 * Observer with empty defaults: subclasses override only onNext (and onError when they care).
 * Errors are logged.
 */
public abstract class QvSimpleObserver<T> implements Observer<T> {
    @Override
    public void onSubscribe(@NonNull Disposable d) {
    }

    @Override
    public void onError(@NonNull Throwable e) {
        LogUtil.e("QvSimpleObserver onError: " + e.getMessage());
    }

    @Override
    public void onComplete() {
    }
}
