/*
 * Holds three nullable, mutable fields in a data class.
 */
package com.taltalia.eye.device.manage.ui.ktx.bluetooth.bean

data class BlueSetWifiBean (
    var v: Int?,
    var s: String?,
    var p: String?
)
