package com.taltalia.qvplayer.publico.entity;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 * A local date-time of the player, to the millisecond. Text forms: "yyyy-MM-dd HH:mm:ss" (also read
 * with a 'T' between date and time) and, for device requests, the XML form "yyyy-MM-dd'T'HH:mm:ss".
 */
public class QvDateTime {

    private final Calendar calendar = Calendar.getInstance();

    public QvDateTime() {
    }

    public QvDateTime(long timeInMillis) {
        calendar.setTimeInMillis(timeInMillis);
    }

    public QvDateTime(Calendar source) {
        calendar.setTimeInMillis(source.getTimeInMillis());
    }

    /** An unreadable text gives the current time. */
    public QvDateTime(String text) {
        if (text == null) {
            return;
        }
        String value = text.trim().replace('T', ' ');
        try {
            calendar.setTime(new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(value));
        } catch (ParseException e) {
            try {
                calendar.setTime(new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).parse(value));
            } catch (ParseException ignored) {
            }
        }
    }

    public void setTimeInMillis(long timeInMillis) {
        calendar.setTimeInMillis(timeInMillis);
    }

    /** The time in milliseconds since the epoch. */
    public long parseTime() {
        return calendar.getTimeInMillis();
    }

    public String parseXml() {
        return new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH).format(calendar.getTime());
    }

    public Calendar toCalendar() {
        Calendar copy = Calendar.getInstance();
        copy.setTimeInMillis(calendar.getTimeInMillis());
        return copy;
    }

    /** Negative, zero or positive as this time is before, equal to or after the other. */
    public int compare(QvDateTime other) {
        return Long.compare(parseTime(), other.parseTime());
    }

    @Override
    public String toString() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).format(calendar.getTime());
    }
}
