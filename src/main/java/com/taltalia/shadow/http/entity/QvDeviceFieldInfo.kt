package com.taltalia.shadow.http.entity

/** One device (thingId) and the shadow field names asked for; an empty list asks for all. */
data class QvDeviceFieldInfo(
    var thingId: String,
    var fieldNames: List<String>
)
