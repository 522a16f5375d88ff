/*
 * Single mutable channel field that defaults to 1, not 0.
 */
package com.taltalia.qvweb.device.bean.json.request

class GetDeviceVideoSurveillanceContent {
    var channel = 1
}
