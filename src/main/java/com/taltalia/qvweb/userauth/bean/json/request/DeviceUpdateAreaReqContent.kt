/*
 * Request body naming the area id to update on a device, with its new name.
 */
package com.taltalia.qvweb.userauth.bean.json.request

data class DeviceUpdateAreaReqContent(
    val duid: String?,
    val name: String?,
    val id: String?
)
