/*
 * Opens screens in two ways. start sets one of this module's activity classes on the caller's
 * intent and launches it directly. ARouter builds pass only the intent's extras on to routed
 * screens.
 */
package com.taltalia.qvfun.device_setting.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.taltalia.core.Router
import com.taltalia.core.export.RouterServiceVdp
import com.taltalia.core.export.service.DeviceSettingService
import com.taltalia.eye.device.config.iot.ui.view.DeviceConfigActivity
import com.taltalia.qvfun.device_setting.ktx.manage.ui.shortcuts.DeviceUnlockActivity
import com.taltalia.qvfun.device_setting.manage.view.DeviceAdvanceConfigActivity
import com.taltalia.qvfun.device_setting.manage.view.DeviceUnlockQrCodeActivity

/**
 * The door-station settings module's screens, reached from other modules through ARouter. Screens of
 * the device-config module are opened by their route.
 */
@Route(path = RouterServiceVdp.S_DEVICE_SETTING)
class DeviceSettingServiceImpl : DeviceSettingService {
    override fun init(context: Context?) {}

    /**
     * Android lets only an Activity context start an activity without FLAG_ACTIVITY_NEW_TASK, so
     * the flag is added for any other context. The caller's intent is changed in place.
     */
    private fun start(context: Context, intent: Intent, cls: Class<*>) {
        intent.setClass(context, cls)
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }

    override fun startDeviceConfigActivity(context: Context, intent: Intent) =
        start(context, intent, DeviceConfigActivity::class.java)

    override fun startDeviceLanSearchActivity(context: Context, intent: Intent) {
        // Only the extras are carried over; the intent's action, data and flags are dropped.
        ARouter.getInstance().build(Router.DeviceAdd.A_LAN_SEARCH).with(intent.extras).navigation(context)
    }

    override fun startDeviceUpgradeActivity(context: Context, intent: Intent) {
        ARouter.getInstance().build(Router.DeviceConfig.A_CLOUD_UPGRADE).with(intent.extras).navigation(context)
    }

    /**
     * The callback runs with the new intent as its receiver, so the caller adds extras before the
     * activity starts.
     */
    override fun startDeviceUnlockActivity(activity: Activity, callback: Intent.() -> Unit) {
        activity.startActivity(Intent(activity, DeviceUnlockActivity::class.java).apply(callback))
    }

    override fun startSelectThumb(context: Context, intent: Intent) {}

    override fun startDeviceVerificationCodeModifyActivity(activity: Activity, intent: Intent) {
        ARouter.getInstance().build(Router.DeviceConfig.A_PASSWORD_MODIFY).with(intent.extras).navigation(activity)
    }

    override fun startDeviceVerificationCodeModifyActivityForResult(activity: Activity, intent: Intent) {
        // Passing request code 1 starts the screen for a result, so the calling activity's
        // onActivityResult sees requestCode 1.
        ARouter.getInstance().build(Router.DeviceConfig.A_PASSWORD_MODIFY).with(intent.extras).navigation(activity, 1)
    }

    override fun startDeviceRoomActivity(context: Context, intent: Intent) {}

    override fun startAdvanceConfigActivity(context: Context, intent: Intent) =
        start(context, intent, DeviceAdvanceConfigActivity::class.java)

    override fun startDeviceUnlockQrCodeActivity(context: Context, intent: Intent) =
        start(context, intent, DeviceUnlockQrCodeActivity::class.java)
}
