package com.taltalia.core.export.service

import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider

/**
 * Device list and sharing, reached through ARouter at "/deviceManage/deviceManage".
 */
interface DeviceManageService : IProvider {
    /** Accepts the share carried as "device_share_info" in intent. */
    fun acceptDeviceShare(context: Context, intent: Intent)

    /** Opens share management for the device whose uid is "intent_device_uid" in intent. */
    fun deviceShareManager(context: Context, intent: Intent)

    /** Reloads the device list. */
    fun refresh()
}
