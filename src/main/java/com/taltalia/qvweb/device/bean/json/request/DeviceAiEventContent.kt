/*
 * Channel settings with a region list; each region has an id, an enable flag and optional event
 * fields.
 */
package com.taltalia.qvweb.device.bean.json.request

import java.io.Serializable

class DeviceAiEventContent {
    var channel: Int = 0

    var error: Int = -1

    var region: List<Region> = emptyList()

    class Region : Serializable {
        var id: Int = 1

        var enable: Int = 0

        // These stay null unless set, unlike id and enable.
        var stay: Int? = null

        var loitering: Int? = null

        var exit: Int? = null

        var enter: Int? = null

        var fight: Int? = null

        var falldown: Int? = null

        var appear: Int? = null
    }
}
