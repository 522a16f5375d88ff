/*
 * Pairs a required, non-null Device_state string with a nullable Battery_info string; both can be
 * reassigned.
 */
package com.taltalia.shadow.mqtt.entity

data class QvShadowStateInfo(
    var Device_state: String,
    var Battery_info: String?
)
