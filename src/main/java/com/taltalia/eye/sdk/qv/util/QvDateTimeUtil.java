package com.taltalia.eye.sdk.qv.util;

import com.taltalia.qvplayer.publico.entity.QvDateTime;

import java.util.Calendar;

/**
 * Converts the player's date-times to Calendars.
 */
public final class QvDateTimeUtil {

    private QvDateTimeUtil() {
    }

    public static Calendar convertCalendar(QvDateTime dateTime) {
        Calendar calendar = Calendar.getInstance();
        if (dateTime != null) {
            calendar.setTimeInMillis(dateTime.parseTime());
        }
        return calendar;
    }

    /**
     * A date-time in the player's text form.
     */
    public static Calendar convertCalendar(String dateTime) {
        return convertCalendar(new QvDateTime(dateTime));
    }
}
