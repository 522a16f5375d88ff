/*
 * Parses and formats time text with SimpleDateFormat instances built per call in the English
 * locale, converting between strings, Dates and epoch milliseconds. Failed parses and null inputs
 * become -1, null or "" instead of exceptions, so callers check those values.
 */
package com.taltalia.qvlib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/** Conversions between time strings, Dates and milliseconds. Default pattern yyyy-MM-dd HH:mm:ss. */
public class QvTimeUtils {

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static SimpleDateFormat getSimpleDateFormat(String pattern) {
        // A new instance on each call, so no SimpleDateFormat, which keeps mutable state, is
        // shared across threads; the English locale keeps month and day names the same on every
        // device.
        return new SimpleDateFormat(pattern, Locale.ENGLISH);
    }

    public static long string2Milliseconds(String time) {
        return string2Milliseconds(time, getSimpleDateFormat(DEFAULT_PATTERN));
    }

    /** -1 when the text does not parse. */
    public static long string2Milliseconds(String time, SimpleDateFormat format) {
        Date date = string2Date(time, format);
        // Parsing uses the format's time zone, which is the device default unless the caller set
        // another one.
        return date == null ? -1 : date.getTime();
    }

    public static String milliseconds2String(long milliseconds) {
        return milliseconds2String(milliseconds, getSimpleDateFormat(DEFAULT_PATTERN));
    }

    public static String milliseconds2String(long milliseconds, SimpleDateFormat format) {
        // Formats in the format's time zone; under UTC, 0 gives 1970-01-01 00:00:00.
        return format.format(new Date(milliseconds));
    }

    public static Date string2Date(String time) {
        return string2Date(time, getSimpleDateFormat(DEFAULT_PATTERN));
    }

    public static Date string2Date(String time, String pattern) {
        return string2Date(time, getSimpleDateFormat(pattern));
    }

    /** null when the text does not parse. */
    public static Date string2Date(String time, SimpleDateFormat format) {
        if (time == null) {
            return null;
        }
        try {
            // parse(String) reads from the start of the text, so characters after a full match do
            // not make it fail.
            return format.parse(time);
        } catch (ParseException e) {
            return null;
        }
    }

    public static String date2String(Date date) {
        return date2String(date, DEFAULT_PATTERN);
    }

    public static String date2String(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return getSimpleDateFormat(pattern).format(date);
    }

    public static Calendar getCalendarByDate(Date date) {
        // With a null date, the calendar keeps the current time.
        Calendar calendar = Calendar.getInstance();
        if (date != null) {
            calendar.setTime(date);
        }
        return calendar;
    }
}
