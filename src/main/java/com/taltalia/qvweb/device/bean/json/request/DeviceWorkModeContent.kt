package com.taltalia.qvweb.device.bean.json.request

/**
 * 工作模式
 */
class DeviceWorkModeContent {
    /**
     * 工作模式
     */
    var workmode: Int = 0
}
