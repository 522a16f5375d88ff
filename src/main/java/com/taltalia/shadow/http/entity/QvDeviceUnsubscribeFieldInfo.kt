package com.taltalia.shadow.http.entity

/** One device to unsubscribe; type 1 is a shared device, 2 an own one. */
data class QvDeviceUnsubscribeFieldInfo(
    var thingId: String,
    var type: Int,
    var fieldNames: List<String>
)
