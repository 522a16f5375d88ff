package com.taltalia.publico.entity;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

/** Date conversions of the SDK: server times are UTC text, shown times are local. */
public class QvDateUtil {

    /** Reads a UTC "yyyy-MM-dd HH:mm:ss" text as milliseconds since the epoch; 0 if it can't be read. */
    public static long getStringToUtcDate(String utcText) {
        if (TextUtils.isEmpty(utcText)) {
            return 0;
        }
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH);
        format.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            return format.parse(utcText.trim().replace('T', ' ')).getTime();
        } catch (ParseException e) {
            return 0;
        }
    }

    /** Formats milliseconds since the epoch in the local time zone with the given pattern. */
    public static String dateToStr(long timeInMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.ENGLISH).format(timeInMillis);
    }

    /** Formats milliseconds since the epoch as local "yyyy-MM-dd HH:mm:ss". */
    public static String getDateToString(long timeInMillis) {
        return dateToStr(timeInMillis, "yyyy-MM-dd HH:mm:ss");
    }
}
