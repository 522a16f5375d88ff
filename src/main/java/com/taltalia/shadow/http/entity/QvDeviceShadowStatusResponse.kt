/*
 * Gson targets for a device-shadow reply, nested as the reply, then data with thingId and fields,
 * then Device_state, then the single states. Each SerializedName takes the capitalised key and
 * accepts the lower-case key as an alternate, so either spelling fills the same property. A key
 * the JSON lacks leaves its property unset, so callers check the nullable states before use.
 */
package com.taltalia.shadow.http.entity

import com.google.gson.annotations.SerializedName
import com.taltalia.shadow.mqtt.entity.QvShadowLockState
import com.taltalia.shadow.mqtt.entity.QvShadowSmartRelayState
import com.taltalia.shadow.mqtt.entity.QvShadowSwitchState

/** Single-device shadow reply of an ordinary device. */
data class QvDeviceShadowStatusResponse(
    var code: Int,
    var data: QvDeviceShadowData,
    var errTip: String?,
    var msg: String?,
    var path: String?,
    var timestamp: Long?
)

/** One device's shadow: its id and its fields. */
data class QvDeviceShadowData(
    var thingId: String,
    var fields: QvDeviceShadowFields
)

/**
 * Only Device_state is read from fields, and Gson skips any other keys. If both spellings appear,
 * the one Gson reads last wins.
 */
data class QvDeviceShadowFields(
    @SerializedName(value = "Device_state", alternate = ["device_state"])
    var device_state: QvDeviceShadowState?
)

/** The Device_state field; its keys are those of QvShadowDeviceStateInfo. */
data class QvDeviceShadowState(
    @SerializedName(value = "F1_state", alternate = ["f1_state"])
    var f1_state: Int?,
    @SerializedName(value = "Switch_state", alternate = ["switch_state"])
    var switch_state: QvShadowSwitchState?,
    @SerializedName(value = "Private_mode_state", alternate = ["private_mode_state"])
    var private_mode_state: Int?,
    @SerializedName(value = "Fisheye_chn_state", alternate = ["fisheye_chn_state"])
    var fisheye_chn_state: Int?,
    @SerializedName(value = "Disarm_mode", alternate = ["disarm_mode"])
    var disarm_mode: Int?,
    @SerializedName(value = "Lock_state", alternate = ["lock_state"])
    var lock_state: List<QvShadowLockState>?,
    @SerializedName(value = "Alarm_zone_mode", alternate = ["alarm_zone_mode"])
    var alarm_zone_mode: Int?,
    @SerializedName(value = "Smart_relay", alternate = ["smart_relay"])
    var smart_relay: List<QvShadowSmartRelayState>?
)
