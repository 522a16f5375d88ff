/*
 * Groups device-state and battery-info objects, either of which may be null when absent.
 */
package com.taltalia.shadow.http.entity

import com.taltalia.shadow.mqtt.entity.QvShadowBatteryInfo
import com.taltalia.shadow.mqtt.entity.QvShadowDeviceStateInfo

data class Fields(
    var Device_state: QvShadowDeviceStateInfo?,
    var Battery_info: QvShadowBatteryInfo?
)
