/*
 * ARouter provider contract for device network setup: callers look it up by route and pass an
 * Intent with their parameters, plus a DeviceAddInfo when configuring offline.
 */
package com.taltalia.core.export.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider
import com.taltalia.eye.device.add.entity.DeviceAddInfo

interface DeviceNetConfigService : IProvider {
    fun reconfigure(activity: Activity,intent: Intent)

    fun configure(activity: Activity,intent: Intent)

    fun addRouterInfoActivity(context: Context,intent: Intent)

    fun configureOffLine(context: Context, intent: Intent, deviceAddInfo: DeviceAddInfo)
}
