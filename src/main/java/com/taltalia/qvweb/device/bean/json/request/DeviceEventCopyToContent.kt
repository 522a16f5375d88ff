/*
 * Nested mutable holders, each created eagerly so no level starts null: the outer object carries
 * an error, defaulting to -1, and a CopyTo, which wraps a Channel, whose ArmingSchedule holds an
 * interval and a TruenSchedule of seven per-weekday strings.
 */
package com.taltalia.qvweb.device.bean.json.request

import java.io.Serializable

class DeviceEventCopyToContent {
    var error = -1
    var copyto = CopyTo()

    class Channel : Serializable {
        var idSrc = ""
        var id = 1
        var armingschedule = ArmingSchedule()
    }

    class CopyTo : Serializable {
        var type = ""
        var channel = Channel()
    }

    class ArmingSchedule : Serializable {
        var interval = 0
        var channel = TruenSchedule()
    }

    class TruenSchedule : Serializable {
        var sunday = ""
        var monday = ""
        var tuesday = ""
        var wednesday = ""
        var thursday = ""
        var friday = ""
        var saturday = ""
    }
}
