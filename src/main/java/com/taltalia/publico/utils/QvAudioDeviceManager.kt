/*
 * Forwards each call to one QvAudioDevice picked once by SDK level, so callers use the same entry
 * points on every version.
 */
package com.taltalia.publico.utils

import android.annotation.SuppressLint
import android.media.AudioManager
import android.os.Build

@SuppressLint("StaticFieldLeak")
object QvAudioDeviceManager {
    /**
     * Fixed when the object first initializes: SDK 31 and above gets QvAudioDeviceHelper2, lower
     * levels get the QvBluetoothHelper instance.
     */
    private val audioDevice: QvAudioDevice =
        if (Build.VERSION.SDK_INT >= 31) QvAudioDeviceHelper2 else QvBluetoothHelper.getInstance()

    fun getManager(): AudioManager = audioDevice.manager

    fun isEnable() = audioDevice.enable

    fun setEnable(name: String, enable: Boolean) {
        audioDevice.setEnable(name,enable)
    }

    fun checkAudioDevice() {
        audioDevice.checkAudioDevice()
    }

    fun isConnectHeadset() = audioDevice.isConnectHeadset()
}
