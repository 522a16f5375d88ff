/*
 * Three nullable integer disarm switch settings, each null until assigned.
 */
package com.taltalia.qvweb.device.bean.json.request

/**
 * 撤防设置
 */
class DeviceDisarmSwitchContent {
    var disarm_status: Int? = null
    var select_menu_type: Int? = null
    var is_right_down: Int? = null
}
