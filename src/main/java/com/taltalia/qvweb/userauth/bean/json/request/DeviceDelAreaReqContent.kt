/*
 * Request body giving a device duid and the area ids to delete, serialized as id-list.
 */
package com.taltalia.qvweb.userauth.bean.json.request

import com.google.gson.annotations.SerializedName

data class DeviceDelAreaReqContent(
    val duid: String?,
    @SerializedName("id-list")
    val idlist: List<String>?
)
