/*
 * Implements DeviceNetConfigService, registered with ARouter under its path. Each entry points the
 * caller's intent at a setup activity and starts it, so every extra the caller put on the intent
 * reaches that activity.
 */
package com.taltalia.eye.device.net.config.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.export.service.DeviceNetConfigService
import com.taltalia.eye.device.add.common.BaseDeviceAddActivity
import com.taltalia.eye.device.add.entity.DeviceAddInfo
import com.taltalia.eye.device.net.config.ui.view.DeviceAddResetActivity
import com.taltalia.eye.device.net.config.ui.view.DeviceAddRouterInfoActivity

/**
 * The network setup of a device: the caller's intent, carrying the device's add info, is handed on
 * to the reset step (or straight to the router step).
 */
@Route(path = "/deviceNetConfig/service")
class DeviceNetConfigServiceImpl : DeviceNetConfigService {
    override fun init(context: Context?) {}

    /**
     * Reconfiguring takes the same path as a first configuration.
     */
    override fun reconfigure(activity: Activity, intent: Intent) {
        configure(activity, intent)
    }

    override fun configure(activity: Activity, intent: Intent) {
        // setClass replaces whatever component the intent named before.
        intent.setClass(activity, DeviceAddResetActivity::class.java)
        activity.startActivity(intent)
    }

    override fun addRouterInfoActivity(context: Context, intent: Intent) {
        intent.setClass(context, DeviceAddRouterInfoActivity::class.java)
        context.startActivity(intent)
    }

    override fun configureOffLine(context: Context, intent: Intent, deviceAddInfo: DeviceAddInfo) {
        intent.setClass(context, DeviceAddResetActivity::class.java)
        // Only this entry adds the add info itself; the others rely on the caller having put it on
        // the intent.
        intent.putExtra(BaseDeviceAddActivity.INTENT_DEVICE_ADD_INFO, deviceAddInfo)
        context.startActivity(intent)
    }
}
