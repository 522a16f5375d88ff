/*
 * Immutable data class of five values; equals, hashCode and copy cover all of them.
 */
package com.taltalia.qvweb.device.bean.json.request

data class SwitchDeviceHoldOpenContentReq(
    val channel: Int,
    val lock: Int,
    val password: String?,
    val lockstate: Int,
    val user: String?
) {
}
