/*
 * Converts between Gregorian and Persian (Shamsi) "year-month-day" strings by passing through
 * Julian day numbers with the persiancalendar CivilDate and PersianDate types. An optional time
 * part is carried along after a space. Output is zero-padded under an English locale.
 * toMatchDateStr chooses Persian output only when the AppConfig flag is set. Parse failures are
 * caught and become "" (or -1 internally), so callers see an empty string instead of an exception.
 */
package com.taltalia.eye.publico.util

import com.taltalia.common.base.logException
import com.taltalia.eye.publico.common.AppConfig
import com.taltalia.eye.publico.widget.persiancalendar.utils.CalendarType
import com.taltalia.eye.publico.widget.persiancalendar.utils.getMonthLength
import com.taltalia.qvlib.util.QvTimeUtils
import io.github.persiancalendar.calendar.AbstractDate
import io.github.persiancalendar.calendar.CivilDate
import io.github.persiancalendar.calendar.PersianDate
import java.util.Date
import java.util.Locale

object PersianCalendarUtil {
    /**
     * A fixed English locale keeps the digits ASCII whatever the device locale is, so the strings
     * stay parseable by the split-based readers here.
     */
    private val DEFAULT_LOCALE: Locale = Locale.ENGLISH

    private fun format(format: String, vararg args: Any?) = String.format(DEFAULT_LOCALE, format, *args)

    /**
     * Pads to two digits, so 7 becomes "07".
     */
    private fun format(i: Int) = format("%02d", i)


    /**
     * The Long is a Julian day number, as the CivilDate(toJdn()) calls elsewhere show, not an
     * epoch timestamp.
     */
    fun toGregorianDateStr(l: Long): String {
        return CivilDate(l).toStandardFormat()
    }

    private fun toGregorianDateStr(personDateStr: String): String {
        return try {
            CivilDate(persianDateStrToJdn(personDateStr)).toStandardFormat()
        } catch (e: Throwable) {
            logException
            ""
        }
    }

    /**
     * Returns the Persian year that contains Gregorian January 1. For example, 2024 gives 1402,
     * because January 1, 2024 falls in Dey 1402.
     */
    fun gregorianToPersianYear(year: Int): Int {
        return CivilDate(year, 1, 1).toJdn().let {
            PersianDate(it).year
        }
    }

    /**
     * Null input gives "". With the flag off the input is returned untouched. With it on,
     * unparseable input gives "".
     */
    fun toMatchDateStr(gregorianDateStr: String?) = gregorianDateStr?.let {
        val tmp = if (AppConfig.IS_USE_PERSIAN_CALENDAR) {
            toPersiaDateStr(it)
        }else {
            it
        }
        tmp
    } ?: ""

    /**
     * The conversion only succeeds if QvTimeUtils produces a "y-m-d" date, optionally followed by
     * one space and a time.
     */
    fun toMatchDateStr(date: Date?) = toMatchDateStr(QvTimeUtils.date2String(date))


    fun toMatchDateStr(date: Date?, formatStr: String) = toMatchDateStr(QvTimeUtils.date2String(date,formatStr))


    /**
     * Needs at least three dash-separated integers and ignores any extras. A return of -1 signals
     * failure to callers.
     */
    private fun persianDateStrToJdn(personDateStr: String): Long {
        return try {
            val parts = personDateStr.split("-")
            val y = parts[0].toInt()
            val m = parts[1].toInt()
            val d = parts[2].toInt()

            PersianDate(y, m, d).toJdn()
        } catch (e: Throwable) {
            logException
            -1
        }
    }

    /**
     * The year is padded to four digits, so year 99 becomes "0099".
     */
    private fun AbstractDate.toStandardFormat() = format("%04d", this.year) + "-" + format(this.month) + "-" + format(this.dayOfMonth)
    private fun AbstractDate.toStandardFormatYearMonth() = format("%04d", this.year) + "-" + format(this.month)

    private fun toYearMonthStandFormat(year: Int, month: Int) = format("%04d", year) + "-" + format(month)

    /**
     * Unlike the rest of this object, this uses the device default locale and time zone, and it
     * builds a new formatter on each call.
     */
    @Throws(Exception::class)
    fun stampToTime(l: Long): String {
        val date = Date(l)
        val dateFormat = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm")
        return dateFormat.format(date)
    }

    /**
     * "1400-1-1 12:01:01"
     */
    fun toGregorianDateStr1(persianDateStr: String): String {
        // The time is kept only when splitting on single spaces gives exactly two tokens. For
        // example, "1400-1-1 12:01:01" becomes "2021-03-21 12:01:01", because Farvardin 1, 1400 is
        // March 21, 2021.
        return try {
            val parts = persianDateStr.trim().split(" ")

            val datePart = parts[0]
            var timePart = ""
            if (parts.size == 2) {
                timePart = parts[1]
            }

            // The return inside let exits the whole function with "" when the Persian date failed
            // to parse.
            val dateStr = datePart.let { persianDateStrToJdn(it) }
                .let { if (it == -1L) return "" else CivilDate(it).toStandardFormat() }

            if (timePart.isNotEmpty()) {
                "$dateStr $timePart"
            }else {
                dateStr
            }

        } catch (e: Throwable) {
            logException
            ""
        }
    }


    /**
     * Lists each Gregorian "yyyy-MM" that the Persian month touches, from first to last. For
     * example, Farvardin 1402 runs from March 21 to April 20, 2023, giving ["2023-03", "2023-04"].
     */
    fun toGregorianMonthRange(shamsiYear: Int, shamsiMonth: Int): List<String> {
        val result = mutableListOf<String>()

        // 第一天 → 西曆月
        val firstDay = PersianDate(shamsiYear, shamsiMonth, 1)
        val firstJdn = firstDay.toJdn()
        val firstCivil = CivilDate(firstJdn)
        val firstMonth = toYearMonthStandFormat(firstCivil.year, firstCivil.month)
        result += firstMonth

        // The last day of the month comes from getMonthLength, so the end date follows that
        // helper's month lengths.
        val lastPersianDay = getMonthLength(CalendarType.SHAMSI, shamsiYear, shamsiMonth)

        // 最後一天 → 西曆月
        val lastDay = PersianDate(shamsiYear, shamsiMonth, lastPersianDay)
        val lastJdn = lastDay.toJdn()
        val lastCivil = CivilDate(lastJdn)
        val lastMonth = toYearMonthStandFormat(lastCivil.year, lastCivil.month)

        // 如果月份不同 → 可能跨第三個月
        if (firstMonth != lastMonth) {
            val cMonth = firstCivil.month
            // December rolls over to January of the next year, so a first month of 2023-12 makes
            // the candidate middle month 2024-01.
            val cYear = if(cMonth == 12) {
                firstCivil.year + 1
            }else {
                firstCivil.year
            }
            val cM2 = if (cMonth == 12) {
                1
            }else {
                cMonth + 1
            }
            val centerMonth = toYearMonthStandFormat(cYear, cM2)
            // The middle month is added only when it differs from the last month, which keeps the
            // two-month case free of duplicates.
            if(centerMonth != lastMonth) {
                result += centerMonth
            }
            result += lastMonth
        }
        return result
    }

    /**
     * Parses "y-m-d" with an optional single time token. For example, "2021-03-21 08:00" gives
     * "1400-01-01 08:00", and any unparseable part gives "".
     */
    fun toPersiaDateStr(gregorianDateStr: String): String {
        return try {
            val parts = gregorianDateStr.trim().split(" ")

            val datePart = parts[0]
            val timePart = if (parts.size == 2) parts[1] else ""

            val ePart = datePart.split("-")
            val year = ePart[0].toInt()
            val month = ePart[1].toInt()
            val day = ePart[2].toInt()

            val pStr = CivilDate(year, month, day)
                .toJdn()
                .let { PersianDate(it) }
                .toStandardFormat()
            if (timePart.isNotEmpty()) {
                "$pStr $timePart"
            }else {
                pStr
            }
        } catch (e: Throwable) {
            logException
            ""
        }
    }

    /**
     * The argument is a Julian day number, and the result keeps only "yyyy-MM".
     */
    fun toYearMonthStr(toLong: Long): String {
        return CivilDate(toLong).toStandardFormatYearMonth()
    }

}
