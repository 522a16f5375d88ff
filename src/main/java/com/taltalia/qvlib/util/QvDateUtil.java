package com.taltalia.qvlib.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/** Date texts in the form yyyy-MM-dd HH:mm:ss (local time unless named UTC). */
public class QvDateUtil {

    public static final String PATTERN = "yyyy-MM-dd HH:mm:ss";

    public static String getDateToString(long millis) {
        return new SimpleDateFormat(PATTERN, Locale.ENGLISH).format(new Date(millis));
    }

    public static String date2Str(Date date) {
        return parseDateToStr(date, "yyyy-MM-dd HH:mm");
    }

    public static String parseDateToStr(Date date, String pattern) {
        if (date == null) {
            return "";
        }
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(date);
    }

    /** Milliseconds of a local time text; 0 when it does not parse. */
    public static long getStringToDate(String text) {
        if (text == null) {
            return 0;
        }
        try {
            return new SimpleDateFormat(PATTERN, Locale.ENGLISH).parse(text).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** The current time in UTC. */
    public static String getCurrentUtcDate() {
        SimpleDateFormat format = new SimpleDateFormat(PATTERN, Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        return format.format(new Date());
    }
}
