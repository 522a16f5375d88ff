package com.taltalia.publico.utils

import android.annotation.TargetApi
import android.content.Context
import android.media.AudioDeviceInfo
import android.media.AudioManager
import com.taltalia.publico.common.SDKVariates

/**
 * SDK 31 and above: talk audio goes to a Bluetooth or wired headset through the communication-device
 * API while any caller has it enabled, and back to the default route when none has.
 */
@TargetApi(31)
object QvAudioDeviceHelper2 : QvAudioDevice() {
    private val needEnableMap = HashMap<String, Boolean>()

    override val manager: AudioManager
        get() = SDKVariates.applicationContext.getSystemService(Context.AUDIO_SERVICE) as AudioManager

    override val enable: Boolean
        get() = synchronized(needEnableMap) { needEnableMap.values.any { it } }

    override fun setEnable(deviceName: String, enable: Boolean) {
        synchronized(needEnableMap) { needEnableMap[deviceName] = enable }
        checkAudioDevice()
    }

    override fun checkAudioDevice() {
        val headset = if (enable) findHeadset() else null
        if (headset != null) manager.setCommunicationDevice(headset) else manager.clearCommunicationDevice()
    }

    override fun isConnectHeadset(): Boolean = findHeadset() != null

    private fun findHeadset(): AudioDeviceInfo? = manager.availableCommunicationDevices.firstOrNull {
        it.type == AudioDeviceInfo.TYPE_BLUETOOTH_SCO || it.type == AudioDeviceInfo.TYPE_WIRED_HEADSET
                || it.type == AudioDeviceInfo.TYPE_BLE_HEADSET
    }
}
