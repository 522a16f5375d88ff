// Stand-in for the AppLifecycle library (com.hm.lifecycle.api.ApplicationLifecycleManager).
package com.hm.lifecycle.api;

import android.content.Context;

import com.hm.iou.lifecycle.annotation.AppLifecycle;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Passes the Application's lifecycle to the classes marked @AppLifecycle, highest priority first.
 * The library's annotation processor and Gradle plugin register those classes at build time; with
 * neither here, init() registers the app's known ones by name, as the plugin's generated calls to
 * registerAppLifecycleCallbacks do, and others may be added with registerAppLifecycleCallbacks.
 */
public class ApplicationLifecycleManager {

    /** The classes of this app marked @AppLifecycle. */
    private static final String[] KNOWN_CALLBACKS = {
            "com.taltalia.core.init.CoreApplication",
    };

    private static final List<IApplicationLifecycleCallbacks> CALLBACKS = new ArrayList<>();
    private static boolean initialized;

    public static synchronized void init() {
        if (initialized) {
            return;
        }
        initialized = true;
        for (String className : KNOWN_CALLBACKS) {
            registerAppLifecycleCallbacks(className);
        }
    }

    public static synchronized void registerAppLifecycleCallbacks(String className) {
        try {
            Class<?> type = Class.forName(className);
            if (!type.isAnnotationPresent(AppLifecycle.class)
                    || !IApplicationLifecycleCallbacks.class.isAssignableFrom(type)) {
                throw new IllegalArgumentException(className + " is not an @AppLifecycle IApplicationLifecycleCallbacks");
            }
            for (IApplicationLifecycleCallbacks callbacks : CALLBACKS) {
                if (callbacks.getClass() == type) {
                    return;
                }
            }
            CALLBACKS.add((IApplicationLifecycleCallbacks) type.getDeclaredConstructor().newInstance());
            Collections.sort(CALLBACKS, (a, b) -> Integer.compare(b.getPriority(), a.getPriority()));
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create the lifecycle callbacks " + className, e);
        }
    }

    private static synchronized List<IApplicationLifecycleCallbacks> callbacks() {
        return new ArrayList<>(CALLBACKS);
    }

    public static void onCreate(Context context) {
        for (IApplicationLifecycleCallbacks callbacks : callbacks()) {
            callbacks.onCreate(context);
        }
    }

    public static void onTerminate() {
        for (IApplicationLifecycleCallbacks callbacks : callbacks()) {
            callbacks.onTerminate();
        }
    }

    public static void onLowMemory() {
        for (IApplicationLifecycleCallbacks callbacks : callbacks()) {
            callbacks.onLowMemory();
        }
    }

    public static void onTrimMemory(int level) {
        for (IApplicationLifecycleCallbacks callbacks : callbacks()) {
            callbacks.onTrimMemory(level);
        }
    }
}
