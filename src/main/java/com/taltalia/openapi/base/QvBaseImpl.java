package com.taltalia.openapi.base;

import com.taltalia.core.QvUserAuthCore;
import com.taltalia.openapi.QvOpenComHelper;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.qvweb.publico.entity.QvRespHeader;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Shared plumbing of the api implementations: turns core callbacks and Observables into
 * listener answers (0 = success, otherwise an error code).
 */
public abstract class QvBaseImpl {

    /** A core callback taking either a result code or a reply header. */
    protected interface CommonCallBack extends QvUserAuthCore.ResponseCallBack, QvUserAuthCore.CallBack {
    }

    /** A core callback that hands its code (the header's result, or the failure code) to the listener. */
    protected CommonCallBack dealWithCommonResult(final SimpleLoadListener listener) {
        return new CommonCallBack() {
            @Override
            public void onResult(int resultCode) {
                listener.onResult(resultCode);
            }

            @Override
            public void onSuccess(QvRespHeader header) {
                listener.onResult(header == null ? -1 : header.getResult());
            }

            @Override
            public void onFail(int code) {
                listener.onResult(code);
            }
        };
    }

    /** The same hand-over, for core calls that take a plain ResponseCallBack. */
    protected QvUserAuthCore.ResponseCallBack dealWithCommonResult2(final SimpleLoadListener listener) {
        return dealWithCommonResult(listener);
    }

    /** An Observer of a result code that hands the code, or the error's code, to the listener. */
    protected Observer<Integer> dealWithResult(final SimpleLoadListener listener) {
        return new Observer<Integer>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(Integer code) {
                listener.onResult(code == null ? -1 : code);
            }

            @Override
            public void onError(Throwable e) {
                listener.onResult(QvOpenComHelper.getQvErrorCode(e));
            }

            @Override
            public void onComplete() {
            }
        };
    }

    protected <T> void dealWithError(Throwable e, LoadListener<T> listener) {
        listener.onResult(new QvResult<>(QvOpenComHelper.getQvErrorCode(e)));
    }

    /** Runs a code-yielding request on io and reports the code on the main thread. */
    protected void doRxJavaFunction(SimpleLoadListener listener, Observable<Integer> observable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(dealWithResult(listener));
    }

    /** Runs a value-yielding request on io and reports QvResult(value) or the error code. */
    protected <T> void doRxJavaFunction(final LoadListener<T> listener, Observable<T> observable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<T>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(T t) {
                        listener.onResult(new QvResult<>(0, t));
                    }

                    @Override
                    public void onError(Throwable e) {
                        dealWithError(e, listener);
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
}
