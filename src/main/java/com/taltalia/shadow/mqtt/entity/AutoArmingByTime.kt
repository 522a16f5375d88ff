/*
 * Holds a timed auto-arming setting: an integer mode, the time as text, and an integer option.
 */
package com.taltalia.shadow.mqtt.entity

data class AutoArmingByTime(
    val armingMode: Int,
    val time: String,
    val option: Int
)
