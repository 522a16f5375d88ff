/*
 * Holds an absolute start and end as ISO strings, end exclusive.
 */
package com.taltalia.eye.publico.util.smart

/** 绝对时间 ISO 命中区间 */
data class IsoHitRange(val startIso: String, val endIso: String) {
    override fun toString() = "[$startIso, $endIso)"
}
