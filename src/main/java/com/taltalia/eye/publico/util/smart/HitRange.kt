package com.taltalia.eye.publico.util.smart

/** 命中区间，形如 [startSec, endSec) */
data class HitRange(val startSec: Long, val endSec: Long) {
    /**
     * Positive for every range the parser builds, because a run closes only at a later second.
     */
    val durationSec: Long get() = endSec - startSec

    /**
     * 把当前区间转换为绝对时间 ISO 字符串区间 [st, et)（左闭右开）
     * @param stIso 起点的 ISO 字符串
     */
    fun toIsoRange(stIso: String): IsoHitRange? {
        // Both ends are offset from the same start, so an unparseable stIso yields null.
        val s = TimeUtil.addSec(stIso, startSec) ?: return null
        val e = TimeUtil.addSec(stIso, endSec) ?: return null
        return IsoHitRange(s, e)
    }

    override fun toString() = "[$startSec, $endSec)"
}
