package com.taltalia.eye.main.entity

import androidx.annotation.DrawableRes

/**
 * 侧边菜单项：标题、图标与对应的 Fragment 标签
 */
data class MenuItem(val title: String, @DrawableRes val iconResId: Int, val fragmentTag: String)
