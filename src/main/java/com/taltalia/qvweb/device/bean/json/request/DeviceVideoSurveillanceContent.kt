/*
 * Holds one channel's settings with an error code and a list of Region entries, which is empty by
 * default.
 */
package com.taltalia.qvweb.device.bean.json.request

import java.io.Serializable

class DeviceVideoSurveillanceContent {
    var channel: Int = 0
    var error: Int = 0
    var region: List<Region> = emptyList()
    var regioncopy: String?=null

    class Region : Serializable {
        var enable:Int?=null
        /**
         * A region's id starts at 1 and currentposition starts as an empty string, while its other
         * fields stay null until set.
         */
        var id = 1
        var carmask: Int? = null
        var bicyclemask: Int? = null
        var personmask: Int? = null
        var currentposition = ""
        var loiteringtime:Int?=null
        var stayduration:Int?=null
        var fightsensitivity:Int?=null
    }
}
