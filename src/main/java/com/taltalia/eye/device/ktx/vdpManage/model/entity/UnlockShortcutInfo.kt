package com.taltalia.eye.device.ktx.vdpManage.model.entity

/**
 * An unlock shortcut pinned to the launcher: id is its launcher shortcut id, uid the device, and
 * channelNum/lockNum the lock it opens; index is its stored row (0 while new).
 */
data class UnlockShortcutInfo(
    val index: Int,
    val id: String,
    val uid: String,
    val channelNum: Int,
    val lockNum: Int,
    val name: String,
    val isPinned: Boolean
)
