/*
 * Wraps one AlarmSystemShadowData with a numeric code and optional text and timestamp fields.
 */
package com.taltalia.shadow.http.entity

data class QvAlarmSystemDeviceShadowStatusResponse(
    var code: Int,
    var data: AlarmSystemShadowData,
    var errTip: String?,
    var msg: String?,
    var path: String?,
    var timestamp: Long?
)
