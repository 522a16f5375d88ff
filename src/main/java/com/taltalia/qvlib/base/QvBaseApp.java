package com.taltalia.qvlib.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Base Application of the SDK layer: keeps the running instance for code that has no Context at
 * hand and counts the activities that are alive (created and not yet destroyed).
 */
public class QvBaseApp extends Application {

    private static QvBaseApp sInstance;
    private static int sActivityCount;

    public static QvBaseApp getInstance() {
        return sInstance;
    }

    public static int getActivityCount() {
        return sActivityCount;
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
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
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
