/*
 * ARouter provider contract for device configuration: callers look up an implementation by route
 * and pass their Activity to start configuration, IP change, upgrade or disarming flows.
 */
package com.taltalia.core.export.service

import android.app.Activity
import android.content.Intent

import com.alibaba.android.arouter.facade.template.IProvider

interface DeviceConfigService : IProvider {
    fun config(activity: Activity, qvDeviceId: String, qvToken: String, deviceType: Int,qvNvrType: Int)

    fun modifyIp(activity: Activity,intent: Intent)

    fun update(activity: Activity,intent: Intent)

    fun jumpToDeviceAlarmDisarming(activity: Activity, qvDeviceId: String)
}
