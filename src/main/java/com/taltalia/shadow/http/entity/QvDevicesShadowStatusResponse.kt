package com.taltalia.shadow.http.entity

/** Multi-device shadow reply of ordinary devices. */
data class QvDevicesShadowStatusResponse(
    var code: Int,
    var data: List<QvDeviceShadowData>,
    var errTip: String?,
    var msg: String?,
    var path: String?,
    var timestamp: Long?
)
