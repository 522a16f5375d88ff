package com.taltalia.eye.device.ktx.vdpManage.model.entity

/**
 * 解锁快捷方式的 JSON 信息：u 设备 ID，c 通道号，i 锁编号，t 解锁方式
 */
data class UnlockShortcutBean(val u: String, val c: String, val i: String, val t: String) {
    constructor(u: String, c: Int, i: Int, t: String) : this(u, c.toString(), i.toString(), t)
}
