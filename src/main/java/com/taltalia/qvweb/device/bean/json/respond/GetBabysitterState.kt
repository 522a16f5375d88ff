package com.taltalia.qvweb.device.bean.json.respond

/**
 * 获取保姆家中状态
 * @param mode 布防状态
 */
data class GetBabysitterState(
    var mode: Boolean
)
