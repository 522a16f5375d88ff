/*
 * Add-device request fields, all nullable and mutable, with no defaults.
 */
package com.taltalia.qvweb.device.bean.json.request

data class AddOnvifDeviceReq (
        var name: String?,
        var url: String?,
        var userName: String?,
        var pwd: String?,
        var stream: Int?
)
