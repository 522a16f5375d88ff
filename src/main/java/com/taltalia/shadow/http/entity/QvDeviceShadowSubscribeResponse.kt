package com.taltalia.shadow.http.entity

/** Reply of subscribe and unsubscribe: code 0 is success; the other fields may be null. */
data class QvDeviceShadowSubscribeResponse(
    var code: Int,
    var errTip: String?,
    var msg: String?,
    var path: String?,
    var timestamp: Long?
)
