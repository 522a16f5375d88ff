/*
 * Pairs an untyped payload, filed, with the thingId it belongs to.
 */
package com.taltalia.shadow.mqtt.entity

data class QvAlarmSystemDeviceShadowInfo(var filed: Any?, var thingId: String)
