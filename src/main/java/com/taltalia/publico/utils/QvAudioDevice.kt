/*
 * Declares the audio device contract: an AudioManager, an enabled flag, per-device enabling,
 * device checking and headset detection.
 */
package com.taltalia.publico.utils

import android.media.AudioManager

abstract class QvAudioDevice {
    abstract val manager: AudioManager
    abstract val enable: Boolean

    abstract fun setEnable(deviceName: String, enable: Boolean)

    abstract fun checkAudioDevice()

    abstract fun isConnectHeadset(): Boolean
}
