package com.taltalia.qvweb.publico.utils;

import com.taltalia.publico.entity.QvObservable;
import com.taltalia.publico.utils.LogUtil;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Small delayed-task helpers on RxJava timers. The delayed actions run on the main thread.
 */
public class RxJavaUtils {

    /**
     * Runs the action on the main thread after the given number of seconds (0 runs it on the next
     * main-loop turn).
     */
    public static void Wait(int seconds, Runnable runnable) {
        schedule(seconds * 1000L, runnable);
    }

    /**
     * Like Wait, but the returned handle can stop the pending action.
     */
    public static QvObservable WaitEx(int seconds, Runnable runnable) {
        return WaitEx2(seconds * 1000L, runnable);
    }

    /**
     * Runs the action on the main thread after the given number of milliseconds; the returned
     * handle can stop it before it runs.
     */
    public static QvObservable WaitEx2(long millis, Runnable runnable) {
        QvObservable observable = new QvObservable();
        observable.setDisposable(schedule(millis, runnable));
        return observable;
    }

    /**
     * Runs the action once on an io thread.
     */
    public static void RunOnSubThread(Runnable runnable) {
        Observable.fromCallable(() -> {
            runnable.run();
            return 0;
        }).subscribeOn(Schedulers.io())
                .subscribe(i -> {
                }, LogUtil::printStackTrace);
    }

    private static Disposable schedule(long millis, Runnable runnable) {
        return Observable.timer(millis, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> runnable.run(), LogUtil::printStackTrace);
    }
}
