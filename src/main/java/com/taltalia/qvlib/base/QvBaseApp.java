package com.taltalia.qvlib.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Base Application of the SDK layer: keeps the running instance for code that has no Context at
 * hand, counts the activities that are alive (created and not yet destroyed) and those started
 * (visible), which tells whether the app is in the background.
 */
public class QvBaseApp extends Application {

    private static QvBaseApp sInstance;
    private static int sActivityCount;
    private static int sStartedCount;

    public static QvBaseApp getInstance() {
        return sInstance;
    }

    public static int getActivityCount() {
        return sActivityCount;
    }

    /** True while no activity of the app is started (visible). */
    public static boolean isBackground() {
        return sStartedCount == 0;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        sInstance = this;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                sActivityCount++;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                sStartedCount++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                if (sStartedCount > 0) {
                    sStartedCount--;
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                if (sActivityCount > 0) {
                    sActivityCount--;
                }
            }
        });
    }
}
