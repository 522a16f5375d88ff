package com.taltalia.common.base

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.util.Log
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.launcher.ARouter
import com.taltalia.common.entity.ApplicationInfo
import com.taltalia.common.language.MultiLanguages
import com.taltalia.qvlib.base.QvBaseApp

/**
 * The app's Application base: keeps the running instance, sets up the chosen language and the
 * router, and passes activity lifecycle events to overridable hooks.
 */
abstract class App : QvBaseApp() {

    /** Build facts of the concrete app. */
    abstract val appInfo: ApplicationInfo

    /** Text describing the build and servers, put in reports. */
    abstract val appReportInfo: String

    val applicationId: String
        get() = appInfo.applicationId

    /** Set once the first screen after start has been shown in this process. */
    var isFirstToStartApp: Boolean = false

    override fun attachBaseContext(base: Context) {
        super.attachBaseContext(MultiLanguages.attach(base))
    }

    override fun onCreate() {
        instances = this
        context = applicationContext
        super.onCreate()
        MultiLanguages.init(this)
        registerActivityLifecycleCallbacks(object : Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) = this@App.onActivityStarted(activity)
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) = this@App.onActivityStopped(activity)
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
        initRouter()
    }

    /**
     * ARouter normally finds its generated tables by scanning dex files; they are registered
     * by name here instead, before ARouter is started.
     */
    private fun initRouter() {
        val register = try {
            LogisticsCenter::class.java.getDeclaredMethod("register", String::class.java).apply { isAccessible = true }
        } catch (e: Exception) {
            null
        }
        if (register != null) {
            for (module in ROUTE_MODULES) {
                for (kind in arrayOf("Root", "Providers", "Interceptors")) {
                    val name = "com.alibaba.android.arouter.routes.ARouter\$\$$kind\$\$$module"
                    try {
                        Class.forName(name)
                    } catch (e: ClassNotFoundException) {
                        continue
                    }
                    try {
                        register.invoke(null, name)
                    } catch (e: Exception) {
                        Log.e("App", "Failed to register route table $name", e)
                        logException
                    }
                }
            }
        }
        if (appInfo.isDebug) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        ARouter.init(this)
    }

    /** Called when any activity of the app becomes visible. */
    open fun onActivityStarted(activity: Activity?) {}

    /** Called when any activity of the app is no longer visible. */
    open fun onActivityStopped(activity: Activity?) {}

    companion object {
        /** Module names the generated route tables are registered under. */
        private val ROUTE_MODULES = arrayOf("arouterapi", "main", "account", "alarm", "setting", "file", "play", "deviceadd", "deviceconfig", "devicemanage", "devicenetconfig", "devicesetting", "deviceconfigiot")

        @JvmStatic
        lateinit var instances: App
            private set

        @JvmStatic
        lateinit var context: Context
            private set

        /** Java-style accessor kept for Kotlin callers that call it as a function. */
        @JvmName("instancesOf")
        fun getInstances(): App = instances

        @JvmName("contextOf")
        fun getContext(): Context = context
    }
}
