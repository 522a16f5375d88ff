/*
 * Holds a current integer, default 0, and a nullable list of options.
 */
package com.taltalia.qvweb.device.bean.json.request

/**
 * 抗强光
 */
class DeviceLightImmunityContent {
    var current: Int = 0
    var options: List<Int>? = null
}
