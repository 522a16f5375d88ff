/*
 * Maps light-setting mode keys and their allowed types to localized labels for display.
 */
package com.taltalia.eye.device.config.ui.ktx.lightSetting.util

import android.content.Context
import com.taltalia.core.R

object DeviceLightSettingDataUtil {
    /**
     * ir and led allow auto, manual and close; smart allows only auto.
     */
    private val typeKeys = mapOf("ir" to listOf("auto", "manual", "close"), "led" to listOf("auto", "manual", "close"), "smart" to listOf("auto"))

    /**
     * Unknown mode keys are shown as the raw key.
     */
    fun toList(context: Context, modes: List<String>): List<String> = modes.map {
        when (it) {
            "ir" -> context.getString(R.string.key_light_setting_ir_mode)
            "led" -> context.getString(R.string.key_light_setting_led_mode)
            "smart" -> context.getString(R.string.key_light_setting_smart_mode)
            else -> it
        }
    }

    /**
     * An unknown mode gives an empty list. Every type other than manual and close, which here
     * means auto, gets the auto label.
     */
    fun modeGetTypeList(context: Context, mode: String): List<String> = typeKeys[mode].orEmpty().map {
        when (it) {
            "manual" -> context.getString(R.string.taltalia_key_manual)
            "close" -> context.getString(R.string.key_light_setting_mode_value_close)
            else -> context.getString(R.string.key_device_illumination_auto)
        }
    }
}
