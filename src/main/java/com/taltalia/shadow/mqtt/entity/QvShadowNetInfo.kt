/*
 * Holds four nullable, mutable properties that all default to null, so it can be built with no
 * arguments.
 */
package com.taltalia.shadow.mqtt.entity

data class QvShadowNetInfo(
    var msgType: String? = null,
    var subType: String? = null,
    var status: Int? = null,
    var stationSN: String? = null
)
