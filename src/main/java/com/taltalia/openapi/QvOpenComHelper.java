package com.taltalia.openapi;

import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;
import retrofit2.HttpException;

import java.util.concurrent.TimeoutException;

/**
 * Helpers shared by the SDK facades: error-code extraction and running QvResult requests.
 */
public class QvOpenComHelper {

    /** SDK code of a failure: the ExtError's code, the HTTP status, -10025 on timeout, else -1. */
    public static int getQvErrorCode(Throwable e) {
        if (e instanceof EmitterUtils.ExtError) {
            return ((EmitterUtils.ExtError) e).getCode();
        }
        if (e instanceof com.taltalia.qvlib.util.EmitterUtils.ExtError) {
            return ((com.taltalia.qvlib.util.EmitterUtils.ExtError) e).getCode();
        }
        if (e instanceof HttpException) {
            return ((HttpException) e).code();
        }
        if (e instanceof TimeoutException) {
            return -10025;
        }
        return -1;
    }

    /** The unlock answer reaches the caller's listener as the device's result code. */
    public static SimpleLoadListener dealWithUnlockResult(final SimpleLoadListener listener) {
        return code -> {
            if (listener != null) {
                listener.onResult(code);
            }
        };
    }

    /** Runs a request that yields a QvResult on io and hands it to the listener on main. */
    public static <T> void doRxJavaFunctionByQvResult(final LoadListener<T> listener, Observable<QvResult<T>> observable) {
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<QvResult<T>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(QvResult<T> result) {
                        listener.onResult(result);
                    }

                    @Override
                    public void onError(Throwable e) {
                        listener.onResult(new QvResult<>(getQvErrorCode(e)));
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }
    /** An Observer that hands each value to the listener as QvResult(0, value), or the error code. */
    public static <T> Observer<T> dealWithResult(final LoadListener<T> listener) {
        return dealWithResultWithCompositeDisposable(null, listener);
    }

    /** Like dealWithResult; the subscription is also added to disposables (when given). */
    public static <T> Observer<T> dealWithResultWithCompositeDisposable(final CompositeDisposable disposables, final LoadListener<T> listener) {
        return new Observer<T>() {
            @Override
            public void onSubscribe(Disposable d) {
                if (disposables != null) {
                    disposables.add(d);
                }
            }

            @Override
            public void onNext(T t) {
                listener.onResult(new QvResult<>(0, t));
            }

            @Override
            public void onError(Throwable e) {
                listener.onResult(new QvResult<>(getQvErrorCode(e)));
            }

            @Override
            public void onComplete() {
            }
        };
    }
}
