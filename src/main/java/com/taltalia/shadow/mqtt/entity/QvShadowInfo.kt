package com.taltalia.shadow.mqtt.entity

import com.google.gson.annotations.SerializedName

/**
 * Payload of "device_status_update": the device (thingId) and the changed shadow fields, each
 * carried as JSON text.
 */
data class QvShadowInfo(
    var thingId: String,
    var filed: QvShadowFiled
)

data class QvShadowFiled(
    @SerializedName(value = "Device_state", alternate = ["device_state"])
    var device_state: String?,
    @SerializedName(value = "Battery_info", alternate = ["battery_info"])
    var battery_info: String?
)
