/*
 * Declares the operations of the device adding module, which callers obtain through
 * RouterService.DeviceAdd, so these run only when a provider is registered. Screens are started
 * from an Activity, Fragment or Context with an Intent or requestCode supplied by the caller, and
 * three getters each map a DeviceAddInfo to an Int.
 */
package com.taltalia.core.export.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.template.IProvider
import com.taltalia.eye.device.add.entity.DeviceAddInfo

/**
 * Device adding screens, reached through ARouter at "/deviceAdd/deviceAdd".
 */
interface DeviceAddService : IProvider {
    fun isNeedAddDeviceCameraPermission(): Boolean

    fun directAddDevice(context: Activity, requestCode: Int, intent: Intent)

    fun addDevice(activity: Activity?, requestCode: Int)

    fun addDevice(fragment: Fragment?, requestCode: Int)

    fun addIpDevice(context: Activity, intent: Intent)

    fun configDevice(context: Activity, intent: Intent)

    fun startDeviceAddConfig(activity: Context, intent: Intent)

    fun startDeviceAddResetActivity(activity: Context, intent: Intent)

    fun getLottieSearchRes(deviceAddInfo: DeviceAddInfo): Int

    fun getLottieQueryRes(deviceAddInfo: DeviceAddInfo): Int

    fun getLottieBindingRes(deviceAddInfo: DeviceAddInfo): Int
}
