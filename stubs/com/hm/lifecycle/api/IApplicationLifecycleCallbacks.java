// Stand-in for the AppLifecycle library (com.hm.lifecycle.api.IApplicationLifecycleCallbacks).
package com.hm.lifecycle.api;

import android.content.Context;

public interface IApplicationLifecycleCallbacks {

    /** Callbacks with a higher priority are called first. */
    int getPriority();

    void onCreate(Context context);

    void onTerminate();

    void onLowMemory();

    void onTrimMemory(int level);
}
