package com.taltalia.eye.publico.widget.persiancalendar.utils

import io.github.persiancalendar.calendar.CivilDate
import io.github.persiancalendar.calendar.PersianDate

/** Calendars the Persian calendar widgets work with. */
enum class CalendarType {
    /** Solar Hijri. */
    SHAMSI,
    GREGORIAN
}

/** Day number (Julian Day Number) of the given date in the given calendar; month is 1-12. */
private fun getJdn(calendar: CalendarType, year: Int, month: Int, day: Int): Long = when (calendar) {
    CalendarType.SHAMSI -> PersianDate(year, month, day).toJdn()
    CalendarType.GREGORIAN -> CivilDate(year, month, day).toJdn()
}

/** Number of days in the month (1-12) of the year in the given calendar. */
fun getMonthLength(calendar: CalendarType, year: Int, month: Int): Int {
    val nextYear = if (month == 12) year + 1 else year
    val nextMonth = if (month == 12) 1 else month + 1
    return (getJdn(calendar, nextYear, nextMonth, 1) - getJdn(calendar, year, month, 1)).toInt()
}
