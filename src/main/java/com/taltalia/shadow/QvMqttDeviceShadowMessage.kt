/*
 * Holds one device's shadow state as carried in an MQTT message, keyed by uid. Every other field
 * is nullable and defaults to null, so a message can carry only the fields that changed. Two
 * read-only properties expose Disarm_mode and Disarm_info under Java-style names.
 */
package com.taltalia.shadow

import com.taltalia.shadow.mqtt.entity.QvShadowBatteryInfo
import com.taltalia.shadow.mqtt.entity.QvShadowDisarmInfo
import com.taltalia.shadow.mqtt.entity.QvShadowLockState
import com.taltalia.shadow.mqtt.entity.QvShadowNetInfo
import com.taltalia.shadow.mqtt.entity.QvShadowSmartRelayState
import com.taltalia.shadow.mqtt.entity.QvShadowSwitchState

/**
 * 设备影子MQTT消息
 */
data class QvMqttDeviceShadowMessage(
    var uid: String,
    var f1State: Int? = null,
    var switchState: QvShadowSwitchState? = null,  // 开关状态
    var privateModeState: Int? = null,       // 隐私模式
    var fisheye_chn_state: Int? = null,      // 鱼眼通道状态
    var Disarm_mode: Int? = null,           // 撤防模式
    var lockState: List<QvShadowLockState>? = null,  // 锁状态列表
    var Alarm_zone_mode: Int? = null,     // 报警分区模式
    var Smart_relay: List<QvShadowSmartRelayState>?=null ,
	var Battery_info: QvShadowBatteryInfo? = null,
    var net: QvShadowNetInfo? = null,       // 网络信息
    var Disarm_info: QvShadowDisarmInfo? = null      // 撤防信息
) {
    val disarm_mode: Int? @JvmName("disarmMode") get() = Disarm_mode
    /**
     * Same clash avoided for Disarm_info; this reads the stored field, so both names return the
     * same object.
     */
    val disarm_info: QvShadowDisarmInfo? @JvmName("disarmInfo") get() = Disarm_info
}
