package com.taltalia.qvlib.util;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/** Delayed work on the main thread. */
public class QvRxJavaUtils {

    /** Runs the action on the main thread after the given number of seconds. */
    public static void Wait(int seconds, Runnable action) {
        Wait(seconds * 1000L, action);
    }

    /** Runs the action on the main thread after the given number of milliseconds. */
    public static void Wait(long millis, Runnable action) {
        Observable.timer(Math.max(0, millis), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> action.run(), LogUtil::printStackTrace);
    }
}
