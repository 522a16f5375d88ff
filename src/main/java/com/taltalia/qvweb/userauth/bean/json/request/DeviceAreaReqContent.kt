/*
 * Request body carrying a non-null list of device duids for an area request.
 */
package com.taltalia.qvweb.userauth.bean.json.request

data class DeviceAreaReqContent(
        val duids: List<String>
)
