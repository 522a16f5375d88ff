package com.taltalia.shadow.mqtt.entity

/**
 * Envelope of every MQTT message: the method names the kind, payload carries the method's JSON as
 * text, requestId pairs a request with its answer.
 */
data class QvMqttCommonMessage(
    var method: String = "",
    var payload: String = "",
    var requestId: String = ""
)
