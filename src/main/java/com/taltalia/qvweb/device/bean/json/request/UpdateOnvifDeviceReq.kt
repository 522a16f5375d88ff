package com.taltalia.qvweb.device.bean.json.request

/**
 * 更新Onvif设备
 * @param id Onvif设备id
 * @param name 设备名称
 * @param url onvif设备url
 * @param userName onvif设备用户名
 * @param pwd onvif设备(密码)认证密码
 * @param stream 主辅码流 0：主码流 1：辅码流
 */
data class UpdateOnvifDeviceReq(
    var id: String,
    var name: String?,
    var url: String?,
    var userName: String?,
    var pwd: String?,
    var stream: Int?
)
