/*
 * Carries a single on/off mode flag for enhanced PTZ range.
 */
package com.taltalia.qvweb.device.entity

data class QvEnhancePtzRangeState(
    var mode: Boolean
)
