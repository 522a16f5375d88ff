/*
 * Groups a device's reported state: integer flags plus nested switch, lock, relay, network and
 * disarm objects. Every field is nullable with no default, so Kotlin callers must pass all ten.
 */
package com.taltalia.shadow.mqtt.entity

data class QvShadowDeviceStateInfo(
    var F1_state: Int?,
    var Switch_state: QvShadowSwitchState?,
    var Private_mode_state: Int?,
    var Fisheye_chn_state: Int?,
    var Disarm_mode: Int?,
    var Lock_state: List<QvShadowLockState>?,
    var Alarm_zone_mode: Int?,
    var Smart_relay: List<QvShadowSmartRelayState>?,
    var net: QvShadowNetInfo?,
    var Disarm_info: QvShadowDisarmInfo?,
)
