/*
 * Request body pairing a device duid with the name of an area to add.
 */
package com.taltalia.qvweb.userauth.bean.json.request

data class DeviceAddAreaReqContent(
    val duid: String?,
    val name: String?
)
