package com.taltalia.eye.publico.util;

import com.taltalia.qvlib.util.LogUtil;

import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Runs an action on the main thread after a delay. The app's callers give short waits in seconds
 * (1 s retries, a 4 s popup) and longer ones in milliseconds (100 ms, 500 ms, 1000 ms), so a
 * delay below 10 counts as seconds and any other as milliseconds.
 */
public final class RxJavaUtils {

    private RxJavaUtils() {
    }

    public static void Wait(int delay, Runnable action) {
        long millis = delay < 10 ? delay * 1000L : delay;
        Observable.timer(Math.max(0, millis), TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(t -> action.run(), LogUtil::printStackTrace);
    }
}
