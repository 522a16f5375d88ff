package com.taltalia.common.entity

/**
 * Build facts the app hands to the shared layer: id, version, build time and log switches.
 */
data class ApplicationInfo(
    val isDebug: Boolean,
    val applicationId: String,
    val buildTime: Long,
    val isPrint: Boolean,
    val versionCode: Int,
    val versionName: String,
)
