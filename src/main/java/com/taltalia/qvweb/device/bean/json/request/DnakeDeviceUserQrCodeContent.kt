/*
 * Holds a nullable id, code string and Long timestamp, all null until set.
 */
package com.taltalia.qvweb.device.bean.json.request

class DnakeDeviceUserQrCodeContent {
    var id:Int?=null
    var code:String?=null
    var timestamp:Long?=null
}
