/*
 * Holds a nullable action code and a nullable card string.
 */
package com.taltalia.qvweb.device.bean.json.request

class DnakeDeviceUserCardContent {
    var action: Int? = null
    var card: String? = null
}
