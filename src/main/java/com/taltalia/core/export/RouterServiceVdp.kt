/*
 * Gives callers one place to reach several feature modules. Four providers are looked up through
 * RouterService.call by the path constants here, and the alarm provider by Router.Alarm.S_ALARM.
 * The entry-screen service is a fixed local object. mAlarm returns null when the provider is
 * absent or not an AlarmVdpService.
 */
package com.taltalia.core.export

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.taltalia.core.Router
import com.taltalia.core.export.service.AlarmVdpService
import com.taltalia.core.export.service.CommonActivityService
import com.taltalia.core.export.service.CompatLtService
import com.taltalia.core.export.service.DeviceSettingService
import com.taltalia.core.export.service.LoginShareService
import com.taltalia.core.export.service.NoLoginShareService
import com.taltalia.core.start.StartActivity
import com.taltalia.core.ui.activity.CacheActivity

/**
 * Services of the door-station (VDP) modules, looked up through ARouter like [RouterService].
 * When no provider is registered at a path, callbacks are not called and getters return null.
 */
object RouterServiceVdp {
    /**
     * Each path must equal the route a provider is registered under, or every lookup through it
     * finds nothing.
     */
    const val S_COMPAT_LT = "/compatLt/service"
    const val S_DEVICE_SETTING = "/deviceSetting/service"
    const val S_NO_LOGIN_SHARE = "/noLoginShare/service"
    const val S_LOGIN_SHARE = "/loginShare/service"

    /** The entry screens live in this module, so they need no lookup. */
    private val commonActivity = object : CommonActivityService {
        override val cacheActivity: Class<*> = CacheActivity::class.java
        override val loadingActivity: Class<*> = StartActivity::class.java

        override fun startLoadingActivity(context: Context, intent: Intent) {
            // setClass replaces any target already set on intent while keeping its extras and
            // flags.
            intent.setClass(context, loadingActivity)
            // Android requires FLAG_ACTIVITY_NEW_TASK to start an Activity from a Context that is
            // not an Activity.
            if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            context.startActivity(intent)
        }
    }

    fun mCompatLt(callback: RouterService.Callback<CompatLtService>) =
        RouterService.call(S_COMPAT_LT, callback)

    fun mDeviceSetting(callback: RouterService.Callback<DeviceSettingService>) =
        RouterService.call(S_DEVICE_SETTING, callback)

    fun mNoLoginShare(callback: RouterService.Callback<NoLoginShareService>) =
        RouterService.call(S_NO_LOGIN_SHARE, callback)

    fun mLoginShare(callback: RouterService.Callback<LoginShareService>) =
        RouterService.call(S_LOGIN_SHARE, callback)

    fun mCommonActivity(): CommonActivityService = commonActivity

    /**
     * Calls back at once and on every call, because no lookup is involved.
     */
    fun mCommonActivity(callback: RouterService.Callback<CommonActivityService>) =
        callback.onCall(commonActivity)

    fun mAlarm(): AlarmVdpService? = RouterService.service(Router.Alarm.S_ALARM) as? AlarmVdpService
}
