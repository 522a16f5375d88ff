package com.taltalia.eye.sdk

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.taltalia.core.Router
import com.taltalia.core.export.RouterService
import com.taltalia.core.export.RouterServiceVdp
import com.taltalia.core.export.service.MainService

/**
 * Opens the screens a device's live picture is shown on: the main screen (with its preview) and,
 * for door stations, the call screen of the door-station module.
 */
object PreviewHelper {

    private const val MAIN_ACTIVITY = "com.taltalia.eye.main.ui.view.MainActivity"

    /**
     * An intent for the main screen.
     */
    @JvmStatic
    fun getMainClassIntent(activity: Activity): Intent {
        val service = RouterService.service(Router.Main.S_MAIN) as? MainService
        return service?.getMainClassIntent(activity) ?: Intent().setClassName(activity, MAIN_ACTIVITY)
    }

    /**
     * Opens a door station's live picture (the device in "intent_device_uid"): its call screen
     * when the door-station module is there, else the main screen.
     */
    @JvmStatic
    fun startPreviewClass(intent: Intent, context: Context) {
        val alarm = RouterServiceVdp.mAlarm()
        if (alarm != null) {
            alarm.startPushCallActivity(context, intent)
        } else {
            startMain(intent, context)
        }
    }

    /**
     * Opens the call screen for a door-station call (device, channel and alarm in the extras).
     */
    @JvmStatic
    fun startPreviewCallClass(intent: Intent, context: Context) {
        startPreviewClass(intent, context)
    }

    private fun startMain(intent: Intent, context: Context) {
        intent.setClassName(context, MAIN_ACTIVITY)
        if (context !is Activity) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        }
        context.startActivity(intent)
    }
}
