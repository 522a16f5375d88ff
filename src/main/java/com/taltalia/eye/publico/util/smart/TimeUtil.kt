package com.taltalia.eye.publico.util.smart

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

// 时间转换助手：Epoch 秒 ↔ ISO8601 字符串
object TimeUtil {

    private const val PATTERN_ISO = "yyyyMMdd'T'HHmmss'Z'"

    /** 解析 ISO8601 ("yyyyMMdd'T'HHmmss'Z'") → Date；失败返回 null */
    fun parseIso(text: String): Date? {
        return try {
            // A new formatter is built on every call because SimpleDateFormat is not thread-safe,
            // and non-lenient parsing rejects values like month 13.
            val sdf = SimpleDateFormat(PATTERN_ISO, Locale.US).apply {
                isLenient = false
            }
            sdf.parse(text.trim())
        } catch (e: Exception) {
            null
        }
    }

    /** 解析 ISO8601 → Epoch 秒；失败返回 null */
    fun isoToEpochSec(text: String): Long? = parseIso(text)?.let { d -> d.time / 1000 }

    /** Epoch 秒 → ISO8601 字符串 */
    fun epochSecToIso(epochSec: Long): String = formatIso(Date(epochSec * 1000))

    /** Date → ISO8601 字符串 */
    fun formatIso(date: Date): String =
        SimpleDateFormat(PATTERN_ISO, Locale.US).format(date)

    /** 对某个 Epoch 秒归零到当天 00:00:00（本地时区）；返回 Epoch 秒 */
    fun startOfDay(epochSec: Long): Long {
        // Uses the default time zone, so the result depends on the device setting.
        val cal = Calendar.getInstance().apply {
            timeInMillis = epochSec * 1000
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }
        return cal.timeInMillis / 1000
    }

    /** 把 [stIso] 加上 [sec] 秒，返回新的 ISO 字符串；[stIso] 非法返回 null */
    fun addSec(stIso: String, sec: Long): String? {
        // Null only for a bad start; any sec, negative included, is added.
        val st = isoToEpochSec(stIso) ?: return null
        return epochSecToIso(st + sec)
    }

    /** 两个 ISO 时间的秒差（et - st）；任一非法返回 null */
    fun diffSec(stIso: String, etIso: String): Long? {
        val st = isoToEpochSec(stIso) ?: return null
        val et = isoToEpochSec(etIso) ?: return null
        // Negative when etIso is earlier; parseByIso rejects zero or below.
        return et - st
    }
}
