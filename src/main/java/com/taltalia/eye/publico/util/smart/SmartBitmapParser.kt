/*
 * Turns per-second hit flags, packed 32 to a numeric mask string, into contiguous hit runs.
 * parseByIso turns an ISO start and end into a second span starting at 0 and hands it to parse,
 * which clamps the span to the bitmap, walks only the masks it covers, and returns half-open
 * HitRanges.
 */
package com.taltalia.eye.publico.util.smart

import android.util.Log

// 每个 mask 是 32-bit，每 bit 对应 1 秒
object SmartBitmapParser {

    private const val TAG = "SmartBitmapParser"

    const val BITS_PER_MASK = 32
    const val MASK_COUNT = 2700                         // 86400 / 32 = 2700
    const val TOTAL_SECONDS = BITS_PER_MASK * MASK_COUNT // 86400

    /**
     * 解析 bitmap 为命中区间。
     *
     * @param masks    bitmap 的 mask 列表；允许前后带空白，
     *                 允许元素数少于 MASK_COUNT（可能被截断）
     * @param startSec 区间起始（0-based，含）
     * @param endSec   区间结束（0-based，不含）
     * @return SmartResult
     */
    fun parse(masks: List<String>?, startSec: Long, endSec: Long): SmartResult {
        if (masks.isNullOrEmpty()) {
            Log.w(TAG, "empty masks → Empty")
            return SmartResult.Empty
        }
        if (startSec < 0 || endSec <= startSec) {
            return SmartResult.Error("invalid range: [$startSec, $endSec)")
        }

        // Example: [86000, 90000) clamps to [86000, 86400); [90000, 95000) clamps to an empty span
        // and is an Error.
        val realStart = startSec.coerceIn(0, TOTAL_SECONDS.toLong())
        val realEnd = endSec.coerceIn(0, TOTAL_SECONDS.toLong())
        if (realEnd <= realStart) {
            return SmartResult.Error("range out of bitmap: [$startSec, $endSec)")
        }

        val firstMaskIdx = (realStart / BITS_PER_MASK).toInt()
        // realEnd is exclusive, hence the minus 1: realEnd 64 gives last index 1, not 2.
        val lastMaskIdx = ((realEnd - 1) / BITS_PER_MASK).toInt()

        val hits = ArrayList<HitRange>()
        var curStart = -1L

        for (maskIdx in firstMaskIdx..lastMaskIdx) {
            // Truncated input ends the scan early instead of failing.
            if (maskIdx >= masks.size) {
                Log.w(TAG, "mask size ${masks.size} < ${lastMaskIdx + 1}, stop")
                break
            }
            val raw = masks[maskIdx]
            val m = try {
                // Keeping the low 32 bits makes text such as -1 read as all bits set; non-numeric
                // text aborts the whole parse.
                raw.trim().toLong().and(0xFFFF_FFFFL)
            } catch (e: NumberFormatException) {
                return SmartResult.Error("invalid mask[$maskIdx]: '$raw'")
            }

            for (bit in 0 until BITS_PER_MASK) {
                val sec = maskIdx.toLong() * BITS_PER_MASK + bit
                if (sec < realStart) continue
                if (sec >= realEnd) break

                // Bit 0 is the earliest second of a mask: second 37 is bit 5 of mask 1.
                val hit = (m ushr bit) and 1L == 1L
                if (hit) {
                    if (curStart < 0) curStart = sec
                } else if (curStart >= 0) {
                    // The first clear second closes the run and becomes its exclusive end.
                    hits += HitRange(curStart, sec)
                    curStart = -1L
                }
            }
        }

        // A run still open after the scan is closed at realEnd, or at the end of the masks present.
        if (curStart >= 0) hits += HitRange(curStart, minOf(realEnd, masks.size.toLong() * BITS_PER_MASK))
        Log.i(TAG, "parse done, [$realStart, $realEnd), hits=${hits.size}")
        return SmartResult.Success(hits)
    }

    /**
     * 基于绝对时间（ISO8601）解析；返回的区间秒数以 st 为 0。
     *
     * @return Success with ranges measured in seconds-since-st
     */
    fun parseByIso(masks: List<String>?, stIso: String, etIso: String): SmartResult {
        val diff = TimeUtil.diffSec(stIso, etIso)
            ?: return SmartResult.Error("invalid st/et: st=$stIso, et=$etIso")
        if (diff <= 0) return SmartResult.Error("et <= st: st=$stIso, et=$etIso")
        return parse(masks, 0, diff)
    }
}
