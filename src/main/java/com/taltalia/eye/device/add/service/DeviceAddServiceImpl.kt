/*
 * Registers an implementation of DeviceAddService that opens the device-adding screens and chooses
 * Lottie animation resources for them. The navigation methods either retarget an Intent the caller
 * built, so its extras reach the new screen, or build a fresh Intent to QrCodeScanActivity. The
 * three getLottie*Res methods each map deviceConfigInfo.category to a raw resource, and each has
 * its own fallback. Nothing is stored between calls, so the methods can be called in any order.
 */
package com.taltalia.eye.device.add.service

import android.app.Activity
import android.content.Context
import android.content.Intent

import androidx.fragment.app.Fragment

import com.alibaba.android.arouter.facade.annotation.Route
import com.taltalia.core.export.service.DeviceAddService
import com.taltalia.eye.device.add.R
import com.taltalia.eye.device.add.entity.DeviceAddInfo
import com.taltalia.eye.device.add.ui.view.AddDeviceActivity
import com.taltalia.eye.device.add.ui.view.DeviceAddConfigActivity
import com.taltalia.eye.device.add.ui.view.DeviceInfoInputActivity
import com.taltalia.eye.device.add.ui.view.QrCodeScanActivity
import com.taltalia.qvlib.util.LogUtil

/**
 * ARouter registers this class under this path, so other modules can look up the service by path
 * instead of referring to the class directly.
 */
@Route(path = "/deviceAdd/deviceAdd")
class DeviceAddServiceImpl : DeviceAddService {
    override fun init(context: Context?) {}

    /**
     * Always true, so any caller that checks this will ask for the camera permission before
     * starting the add flow.
     */
    override fun isNeedAddDeviceCameraPermission(): Boolean {
        return true
    }

    override fun directAddDevice(
        context: Activity,
        requestCode: Int,
        intent: Intent,
    ) {
        // setClass changes only the target component and keeps every extra the caller put on the
        // intent; the result returns to the caller's onActivityResult under requestCode.
        intent.setClass(context, AddDeviceActivity::class.java)
        context.startActivityForResult(intent, requestCode)
    }

    override fun addDevice(
        activity: Activity?,
        requestCode: Int,
    ) {
        // A null activity makes the call do nothing, so no screen opens and no result will ever
        // arrive for requestCode.
        if (activity == null) return
        activity.startActivityForResult(Intent(activity, QrCodeScanActivity::class.java), requestCode)
    }

    override fun addDevice(
        fragment: Fragment?,
        requestCode: Int,
    ) {
        if (fragment == null) return
        // Started from the fragment, so the scan result is delivered to the fragment's
        // onActivityResult rather than to its host activity's.
        fragment.startActivityForResult(
            Intent(fragment.context, QrCodeScanActivity::class.java),
            requestCode,
        )
    }

    override fun addIpDevice(
        context: Activity,
        intent: Intent,
    ) {
        intent.setClass(context, DeviceInfoInputActivity::class.java)
        // Started without a request code, so no result comes back to the caller.
        context.startActivity(intent)
    }

    override fun configDevice(
        context: Activity,
        intent: Intent,
    ) {
        intent.setClass(context, DeviceAddConfigActivity::class.java)
        context.startActivity(intent)
        // Unlike startDeviceAddConfig, this finishes the calling activity, so pressing back from
        // the config screen does not return to it.
        context.finish()
    }

    override fun startDeviceAddConfig(
        activity: Context,
        intent: Intent,
    ) {
        intent.setClass(activity, DeviceAddConfigActivity::class.java)
        activity.startActivity(intent)
    }

    override fun startDeviceAddResetActivity(
        activity: Context,
        intent: Intent,
    ) {
    }

    override fun getLottieSearchRes(deviceAddInfo: DeviceAddInfo): Int {
        // Logs the category at error level before it is mapped.
        LogUtil.e("DeviceAdd", "==82=category==${deviceAddInfo.deviceConfigInfo.category}")
        // The search mapping is the only one that lists category 17, which gets the ipc animation
        // here. Any unlisted category, such as 18, gets lottie_device_search_iot, and no other
        // branch in this class uses that resource.
        return when (deviceAddInfo.deviceConfigInfo.category) {
            0,
            1,
            3,
            4,
            -> R.raw.lottie_device_query_iot

            5,
            11,
            -> R.raw.lottie_device_query_xvr

            19 -> R.raw.lottie_device_query_ac

            6,
            7,
            8,
            9,
            10,
            17,
            -> R.raw.lottie_device_query_ipc

            12 ->
                R.raw.lottie_device_query_box

            14 ->
                R.raw.lottie_device_query_ipcm

            15 ->
                R.raw.lottie_device_query_iotm

            16 ->
                R.raw.lottie_device_query_ips

            -100,
            2,
            -> R.raw.lottie_device_query_ids

            13 -> R.raw.lottie_device_query_ods
            else -> R.raw.lottie_device_search_iot
        }
    }

    /**
     * Covers fewer categories than the other two mappings, so 2, 12, 13, 16, 17 and -100 all fall
     * through to the iot query animation.
     */
    override fun getLottieQueryRes(deviceAddInfo: DeviceAddInfo): Int =
        when (deviceAddInfo.deviceConfigInfo.category) {
            0, 1 -> R.raw.lottie_device_query_iot
            3, 4 -> R.raw.lottie_device_query_iot
            14 -> R.raw.lottie_device_query_ipcm
            15 -> R.raw.lottie_device_query_iotm
            6,
            7,
            8,
            9,
            10,
            -> R.raw.lottie_device_query_ipc

            5,
            11,
            -> R.raw.lottie_device_query_xvr

            19 -> R.raw.lottie_device_query_ac
            else -> R.raw.lottie_device_query_iot
        }

    override fun getLottieBindingRes(deviceAddInfo: DeviceAddInfo): Int {
        // Matches the search mapping except for two cases. Category 17 is not listed, so it falls
        // to the else branch, and that fallback is lottie_device_query_iot rather than the search
        // animation.
        return when (deviceAddInfo.deviceConfigInfo.category) {
            0,
            1,
            3,
            4,
            -> R.raw.lottie_device_query_iot

            5,
            11,
            -> R.raw.lottie_device_query_xvr

            14 ->
                R.raw.lottie_device_query_ipcm

            15 ->
                R.raw.lottie_device_query_iotm

            6,
            7,
            8,
            9,
            10,
            -> R.raw.lottie_device_query_ipc

            12 ->
                R.raw.lottie_device_query_box

            16 ->
                R.raw.lottie_device_query_ips

            -100,
            2,
            -> R.raw.lottie_device_query_ids

            13 -> R.raw.lottie_device_query_ods
            19 -> R.raw.lottie_device_query_ac
            else -> R.raw.lottie_device_query_iot
        }
    }
}
