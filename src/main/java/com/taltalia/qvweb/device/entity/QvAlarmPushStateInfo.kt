/*
 * Push state with null defaults; @JvmOverloads creates the shorter constructors for Java callers.
 */
package com.taltalia.qvweb.device.entity

data class QvAlarmPushStateInfo @JvmOverloads constructor(
        var pushResStatus: Boolean ?= null,
        val sound: String ?= null,
        var eventPushPlus: String ?= null
)
