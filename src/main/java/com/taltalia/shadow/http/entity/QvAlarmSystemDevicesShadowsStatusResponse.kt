/*
 * Same envelope as the single-device response, but data holds a list of shadow entries.
 */
package com.taltalia.shadow.http.entity

data class QvAlarmSystemDevicesShadowsStatusResponse(
    var code: Int,
    var data: List<AlarmSystemShadowData>,
    var errTip: String?,
    var msg: String?,
    var path: String?,
    var timestamp: Long?
)
