package com.taltalia.shadow.mqtt.entity

/**
 * Tmp_disarm_time is kept as a String, not parsed into a number.
 */
data class QvShadowDisarmInfo(
    var Version: String? = null,
    var Disarm_mode: Int? = null,
    var Tmp_disarm_time: String? = null,
)
