/*
 * Holds two optional integer battery fields, which default to null.
 */
package com.taltalia.shadow.mqtt.entity

data class QvShadowBatteryInfo(
    var Battery_power: Int? = null,
    var Battery_state: Int? = null
)
