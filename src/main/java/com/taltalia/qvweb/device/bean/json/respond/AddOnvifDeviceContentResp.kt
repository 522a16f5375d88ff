package com.taltalia.qvweb.device.bean.json.respond

/**
 * @param id 新增设备id
 */
data class AddOnvifDeviceContentResp (
    val id: String
)
