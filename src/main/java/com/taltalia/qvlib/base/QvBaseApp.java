package com.taltalia.qvlib.base;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Base Application of the SDK layer: keeps the running instance for code that has no Context at
 * hand, counts the activities that are alive (created and not yet destroyed) and those started
 * (visible), which tells whether the app is in the background.
 */
public class QvBaseApp extends Application {

    private static QvBaseApp sInstance;
    private static int sActivityCount;
    private static int sStartedCount;
    private static final List<Activity> sActivities = new CopyOnWriteArrayList<>();

    public static QvBaseApp getInstance() {
        return sInstance;
    }

    public static int getActivityCount() {
        return sActivityCount;
    }

    /** The living activities, oldest first (the last one is the newest). */
    public static List<Activity> getActivitys() {
        return sActivities;
    }

    /** Finishes every living activity of the app, newest first. */
    public static void exitAllActivitys() {
        for (int i = sActivities.size() - 1; i >= 0; i--) {
            Activity activity = sActivities.get(i);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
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
                sActivities.add(activity);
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
                sActivities.remove(activity);
                if (sActivityCount > 0) {
                    sActivityCount--;
                }
            }
        });
    }
}
