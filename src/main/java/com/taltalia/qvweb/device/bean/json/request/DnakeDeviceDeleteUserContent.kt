/*
 * Holds an action code, default 0, and a nullable string id.
 */
package com.taltalia.qvweb.device.bean.json.request

class DnakeDeviceDeleteUserContent {
    var action: Int = 0
    var id: String? = null
}
