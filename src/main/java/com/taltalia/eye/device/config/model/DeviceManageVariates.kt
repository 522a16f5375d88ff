package com.taltalia.eye.device.config.model

/**
 * 设备管理模块的全局变量
 */
object DeviceManageVariates {
    /** The latest weak-network message for the device screens. */
    var weakNetworkStatus: String? = null

    /** Set while a weak-network popup is up; the next login-change event is then skipped. */
    var showWeakPop: Boolean = false
}
