/*
 * Holds an ONVIF device's id, name, URL, login credentials and chosen stream, all nullable.
 */
package com.taltalia.qvweb.device.entity

data class QvOnvifDeviceInfo(
    var id: String?,
    var name: String?,
    var url: String?,
    var userName: String?,
    var pwd: String?,
    var stream: Int?
){
    companion object{
        const val STREAM_MAIN = 1//主码流
        const val STREAM_SUB = 2//副码流
    }
}
