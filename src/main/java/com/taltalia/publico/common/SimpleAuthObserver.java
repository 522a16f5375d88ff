package com.taltalia.publico.common;

import com.taltalia.core.QvUserAuthCore;
import com.taltalia.openapi.QvOpenComHelper;
import com.taltalia.publico.utils.LogUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * Observer of a server request whose errors go to the given error callback as an error code.
 * Subclasses handle onNext.
 */
public abstract class SimpleAuthObserver<T> implements Observer<T> {

    /** Receives the error code of a failed request. */
    public interface ErrorCallBack {
        void onFail(int errorCode);
    }

    private final Object callBack;

    public SimpleAuthObserver(Object callBack) {
        this.callBack = callBack;
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onError(Throwable e) {
        LogUtil.printStackTrace(e);
        if (callBack instanceof ErrorCallBack) {
            ((ErrorCallBack) callBack).onFail(QvOpenComHelper.getQvErrorCode(e));
        } else if (callBack instanceof QvUserAuthCore.BaseCallBack) {
            ((QvUserAuthCore.BaseCallBack) callBack).onFail(QvOpenComHelper.getQvErrorCode(e));
        }
    }

    @Override
    public void onComplete() {
    }
}
