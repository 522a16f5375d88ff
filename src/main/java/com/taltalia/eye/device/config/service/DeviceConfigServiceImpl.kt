/*
 * Implements the exported DeviceConfigService. config opens the configuration screen with the
 * device id, model, type and channel value as extras. modifyIp and update pass the caller's intent
 * extras unchanged to the static-IP and cloud-upgrade routes. jumpToDeviceAlarmDisarming opens the
 * disarming-mode screen for one device id. init does nothing.
 */
package com.taltalia.eye.device.config.service

import android.app.Activity
import android.content.Context
import android.content.Intent
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.taltalia.core.Router
import com.taltalia.core.export.service.DeviceConfigService
import com.taltalia.eye.device.config.ui.ktx.alarmDisarm.DeviceAlarmDisarmingModeSettingActivity
import com.taltalia.eye.device.config.ui.view.DeviceConfigVActivity
import com.taltalia.eye.publico.manager.DeviceManager

/** The device-config module's screens, reached from other modules through ARouter. */
@Route(path = Router.DeviceConfig.S_CONFIG)
class DeviceConfigServiceImpl : DeviceConfigService {
    override fun init(context: Context?) {}

    override fun config(activity: Activity, qvDeviceId: String, qvToken: String, deviceType: Int, qvNvrType: Int) {
        // The ?. makes deviceModel null when DeviceManager returns no device for qvDeviceId, and
        // qvNvrType is stored under the key "device_channel_list".
        activity.startActivity(Intent(activity, DeviceConfigVActivity::class.java)
            .putExtra("intent_device_uid", qvDeviceId)
            .putExtra("deviceModel", DeviceManager.getDevice(qvDeviceId)?.deviceType)
            .putExtra("device_type", deviceType)
            .putExtra("device_channel_list", qvNvrType))
    }

    override fun modifyIp(activity: Activity, intent: Intent) {
        ARouter.getInstance().build(Router.DeviceConfig.A_STATIC_IP).with(intent.extras).navigation(activity)
    }

    override fun update(activity: Activity, intent: Intent) {
        ARouter.getInstance().build(Router.DeviceConfig.A_CLOUD_UPGRADE).with(intent.extras).navigation(activity)
    }

    override fun jumpToDeviceAlarmDisarming(activity: Activity, qvDeviceId: String) {
        // Only the device id is passed, and the disarming screen receives no type or model extras.
        activity.startActivity(Intent(activity, DeviceAlarmDisarmingModeSettingActivity::class.java).putExtra("intent_device_uid", qvDeviceId))
    }
}
