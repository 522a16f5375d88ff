package com.taltalia.eye.publico.ktx

import android.app.Application
import com.taltalia.qvfun.device_setting.ktx.manage.ui.koin.deviceConfigVdpModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.GlobalContext
import org.koin.core.context.loadKoinModules
import org.koin.core.context.startKoin
import org.koin.core.module.Module

/**
 * Starts Koin for the app. Feature parts hand their modules in with addModule (the application
 * lifecycle callbacks run before init); init starts Koin once with those and the app's own
 * modules. A module added after the start is loaded into the running Koin.
 */
object VmHelper {

    private val modules = LinkedHashSet<Module>()

    @JvmStatic
    fun addModule(module: Module) {
        synchronized(this) {
            if (!modules.add(module)) {
                return
            }
            if (GlobalContext.getOrNull() != null) {
                loadKoinModules(module)
            }
        }
    }

    @JvmStatic
    fun init(application: Application) {
        synchronized(this) {
            modules.add(deviceConfigVdpModule)
            if (GlobalContext.getOrNull() != null) {
                return
            }
            startKoin {
                androidContext(application)
                modules(modules.toList())
            }
        }
    }
}
