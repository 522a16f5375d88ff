package com.taltalia.eye.publico.util.smart

// 解析结果
sealed class SmartResult {
    /**
     * Ranges count seconds from st, in ascending order, and never overlap.
     */
    data class Success(val ranges: List<HitRange>) : SmartResult() {
        val hasHit: Boolean get() = ranges.isNotEmpty()

        /**
         * 把 ranges 转绝对 ISO 时间区间列表
         * @param stIso 起点 ISO 字符串
         */
        fun toIsoRanges(stIso: String): List<IsoHitRange> =
            ranges.mapNotNull { it.toIsoRange(stIso) }
    }
    /**
     * Means there was no data to read, unlike a Success with no ranges.
     */
    object Empty : SmartResult()
    data class Error(val message: String) : SmartResult()
}
