/*
 * Splits a comma-separated mask response into trimmed, non-empty strings and passes them with the
 * ISO bounds to SmartBitmapParser.parseByIso.
 */
package com.taltalia.eye.publico.util.smart

import android.util.Log

// 预期格式："m1,m2,...,m2700"
object SmartResponseParser {

    private const val TAG = "SmartResponseParser"

    /**
     * 把智能分析响应字符串解析为命中区间列表。
     *
     * @param smartText 整串智能数据，如 "0,5,13,13,..."；可为空
     * @param stIso     起始时间的 ISO8601 时间（如 "20260209T000000Z"）
     * @param etIso     结束时间的 ISO8601 时间
     */
    fun parse(smartText: String?, stIso: String, etIso: String): SmartResult {
        if (smartText.isNullOrBlank()) {
            Log.w(TAG, "smartText null/blank → Empty")
            return SmartResult.Empty
        }
        // Blank pieces, as in "5,,7", are dropped, leaving two masks indexed by their place in the
        // filtered list.
        val masks = smartText.split(",")
            .map { it.trim() }
            .filter { it.isNotEmpty() }
        if (masks.isEmpty()) {
            Log.w(TAG, "no valid mask → Empty")
            return SmartResult.Empty
        }
        // A short list is only logged; parsing stops at the last mask present.
        if (masks.size < SmartBitmapParser.MASK_COUNT) {
            Log.w(TAG, "mask count ${masks.size} < ${SmartBitmapParser.MASK_COUNT}, may be truncated, still parse")
        }

        return SmartBitmapParser.parseByIso(masks, stIso, etIso)
    }

    /**
     * 直接基于已经切好的 mask 列表解析（跳过 split 步骤）
     */
    fun parse(masks: List<String>?, stIso: String, etIso: String): SmartResult {
        // This overload skips splitting and the count check.
        if (masks.isNullOrEmpty()) return SmartResult.Empty
        return SmartBitmapParser.parseByIso(masks, stIso, etIso)
    }
}
