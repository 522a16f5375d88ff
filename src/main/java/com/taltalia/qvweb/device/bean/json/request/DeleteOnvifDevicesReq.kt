/*
 * Carries the string ids to delete; the list itself is non-null.
 */
package com.taltalia.qvweb.device.bean.json.request

data class DeleteOnvifDevicesReq (
        var ids: List<String>
)
