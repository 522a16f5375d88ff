/*
 * Holds a nullable integer id and two picture strings, all null until set.
 */
package com.taltalia.qvweb.device.bean.json.request

class DnakeDeviceUserPicContent {
    var id:Int?=null
    var pic:String?=null
    var picBase64:String?=null
}
