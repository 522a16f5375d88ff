package com.taltalia.publico.utils;

import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The phone's time zone in the forms devices take.
 */
public class QvTimeZone {

    /** The current offset from UTC (daylight saving included) as "GMT+08:00". */
    public static String getCurrentTimeZone() {
        int minutes = TimeZone.getDefault().getOffset(System.currentTimeMillis()) / 60000;
        return String.format(Locale.US, "GMT%s%02d:%02d", minutes < 0 ? "-" : "+", Math.abs(minutes) / 60, Math.abs(minutes) % 60);
    }

    /** The zone's id, for example "Europe/Berlin". */
    public static String getCurrentTimeZoneEx() {
        return TimeZone.getDefault().getID();
    }

    public static boolean isCurrentDayLight() {
        return TimeZone.getDefault().inDaylightTime(new Date());
    }
}
