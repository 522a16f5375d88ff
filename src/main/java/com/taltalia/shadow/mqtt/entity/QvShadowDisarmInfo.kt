/*
 * Holds disarm details that default to null, with lowercase read-only aliases for two of them.
 */
package com.taltalia.shadow.mqtt.entity

data class QvShadowDisarmInfo(
    var Version: String? = null,
    var Disarm_mode: Int? = null,
    var Tmp_disarm_time: String? = null,
) {
    /**
     * Disarm_mode and disarm_mode would both compile to getDisarm_mode, so JvmName avoids the
     * clash and exposes disarmMode().
     */
    val disarm_mode: Int? @JvmName("disarmMode") get() = Disarm_mode
    val tmp_disarm_time: String? @JvmName("tmpDisarmTime") get() = Tmp_disarm_time
}
