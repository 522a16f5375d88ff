/*
 * Formats, parses and compares dates and times held as strings, Date and Calendar values, and
 * turns second counts into localized remaining-time text. Minute-precision strings use the shared
 * FORMATTER, day strings use ISO LocalDate parsing, and the XML helpers all go through
 * parseDateToStr. Several parse failures map to sentinels such as -1, -2 or "". isBeforeTime,
 * isEffectiveDate and noDisturbIsEffectiveDate let errors propagate.
 */
package com.taltalia.eye.publico.util;

import android.text.TextUtils;

import com.taltalia.core.R;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.QvTimeUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;

public class DateUtil {
    /**
     * Used by calculateTotalMinutes; DateTimeFormatter is immutable, so one static instance serves
     * every call.
     */
    private final static DateTimeFormatter FORMATTER = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm");
    public final static String DATE_FORMAT_YYYY_MM_DD = "yyyy-MM-dd";
    public final static String DATE_FORMAT_HHMM = "HH:mm";

    public static String toStandFormat(int year, int month, int day) {
        return toStandFormat(year, month, day, 0, 0, DATE_FORMAT_YYYY_MM_DD);
    }

    public static String toStandFormat(int year, int month, int day, int hour, int minute) {
        return toStandFormat(year, month, day, hour, minute, DATE_FORMAT_YYYY_MM_DD + " " + DATE_FORMAT_HHMM);
    }

    /**
     * Zero-pads each field below 10 and recognizes only the two constant formats; any other format
     * yields null. Month 3, day 5, hour 9, minute 7 in the long format end in "-03-05 09:07".
     */
    public static String toStandFormat(int year, int month, int day, int hour, int minute, String format) {
        String yearStr = year + "";
        String monthStr = (month < 10 ? "0" : "") + month;
        String dayStr = (day < 10 ? "0" : "") + day;
        String hourStr = (hour < 10 ? "0" : "") + hour;
        String minuteStr = (minute < 10 ? "0" : "") + minute;
        return switch (format) {
            case DATE_FORMAT_YYYY_MM_DD + " " + DATE_FORMAT_HHMM ->
                   yearStr + "-" + monthStr + "-" + dayStr + " "+ hourStr + ":" + minuteStr;
            case DATE_FORMAT_YYYY_MM_DD -> yearStr + "-" + monthStr + "-" + dayStr;
            default -> null;
        };
    }

    /**
     * 1500 minutes gives 25 hours, so day 1, hour 1, minute 0: "1 天 1 小时 0 分钟".
     */
    public static String calculateDiff(String startTime, String endTime) {
        int totalMinute = calculateTotalMinutes(startTime, endTime);
        // Any negative total, including the -1 returned on a parse failure, gives the format-error
        // text.
        if (totalMinute < 0) {
            return "时间格式错误，请使用 yyyy-MM-dd HH:mm 格式";
        }

        int totalHour = totalMinute / 60;
        int day = totalHour / 24;
        int hour = totalHour % 24;
        int minute = totalMinute % 60;
        return day + " 天 " + hour + " 小时 " + minute + " 分钟";
    }

    /**
     * The Duration is negated, so the result is positive when startTime is later than endTime. It
     * is -1 when either string fails to parse. Math.toIntExact throws ArithmeticException on int
     * overflow.
     */
    public static int calculateTotalMinutes(String startTime, String endTime) {
        try {
            LocalDateTime start = LocalDateTime.parse(startTime, FORMATTER);
            LocalDateTime end = LocalDateTime.parse(endTime, FORMATTER);
            return Math.toIntExact(Duration.between(start, end).toMinutes() * -1);
        } catch (DateTimeParseException e) {
            return -1;
        }
    }

    /**
     * Parses ISO yyyy-MM-dd strings and uses signum to reduce the comparison to -1, 0 or 1; -2
     * means a parse failed.
     */
    public static int compareDate(String date1, String date2) {
        int result = -2;
        try {
            result = Integer.signum(LocalDate.parse(date1).compareTo(LocalDate.parse(date2)));
        } catch (DateTimeParseException d) {
            d.printStackTrace();
        }
        return result;
    }

    /**
     * Parses ISO local times such as "08:30" or "08:30:15"; -2 marks a parse failure.
     */
    public static int compareTime(String time1, String time2) {
        int result = -2;
        try {
            result = LocalTime.parse(time1).compareTo(LocalTime.parse(time2));
        } catch (DateTimeParseException d) {
            d.printStackTrace();
        }
        return result;
    }

    public static String converToYearMonthAndDay(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar.MONTH is zero-based, hence the +1. Fields are unpadded and joined by " - ", so
        // month index 2, day 5 ends in "3 - 5".
        return calendar.get(Calendar.YEAR) + " - " + (calendar.get(Calendar.MONTH) + 1) + " - " + calendar.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * @param startTime time in "yyyy-MM-dd HH:mm:ss" (UTC)
     * @return time in "yyyyMMdd'T'HHmmss'Z'", or "" if it cannot be parsed
     */
    public static String convert(String startTime) {
        // Both formatters are pinned to UTC so the instant is not shifted, and new instances are
        // built per call.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
        sdf.setTimeZone(TimeZone.getTimeZone("UTC"));
        SimpleDateFormat mdft = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'", Locale.getDefault());
        mdft.setTimeZone(TimeZone.getTimeZone("UTC"));
        try {
            Date date = sdf.parse(startTime);
            String strStartTime = "";
            if (date != null) {
                strStartTime = mdft.format(date);
            }
            return strStartTime;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * @param second second
     * @return localized remaining time text (days, or hours rounded up to at least one)
     */
    public static String convertSecondToDay(int second) {
        // For example, 90000 seconds gives 1 day and 1 hour, which selects the single-day text
        // with 1.
        int days = second / 86400;

        int hours = (second % 86400) / 3600;

        int minutes = (second % 3600) / 60;

        int secondNew = second % 60;
        if (days > 1) {
            return String.format(QvBaseApp.getInstance().getString(R.string.K9469_MFA_CodeTime), days);
        } else if (days > 0) {
            return String.format(QvBaseApp.getInstance().getString(R.string.K9470_MFA_CodeTimeDay), days);
        } else if (hours > 0) {
            return String.format(QvBaseApp.getInstance().getString(R.string.K9471_MFA_CodeTimeHour), hours);
        } else if (minutes > 0 || secondNew > 0) {
            return String.format(QvBaseApp.getInstance().getString(R.string.K9471_MFA_CodeTimeHour), 1);
        } else {
            return String.format(QvBaseApp.getInstance().getString(R.string.K9471_MFA_CodeTimeHour), 0);
        }
    }

    /**
     * 转换成xml中的开始时间（指定日期的0时0分5秒）
     */
    public static String convertToXmlStartTime(Date date) {
        String format = "yyyy-MM-dd";
        String endTime = parseDateToStr(date, format);
        // The suffix is lower case, like the 't' and 'z' in convertToXmlTime.
        return endTime + "t00:00:05z";
    }

    /**
     * 转换成xml中的结束时间（指定日期的23时59分55秒）
     */
    public static String convertToXmlEndTime(Date date) {
        String format = "yyyy-MM-dd";
        String endTime = parseDateToStr(date, format);
        return endTime + "t23:59:55z";
    }

    /**
     * 转换成xml中的某一个时间
     */
    public static String convertToXmlTime(Date date) {
        String format = "yyyy-MM-dd't'HH:mm:ss'z'";
        return parseDateToStr(date, format);
    }

    /**
     * 获取指定日期的前一天
     */
    public static Date getSpecifiedDayBefore(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        // Calendar is lenient by default, so day 0 rolls back to the previous month's last day;
        // the time of day is kept.
        int day = calendar.get(Calendar.DATE);
        calendar.set(Calendar.DATE, day - 1);
        return calendar.getTime();
    }

    /**
     * 获取指定日期的后一天
     */
    public static Date getSpecifiedDayAfter(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        int day = calendar.get(Calendar.DATE);
        calendar.set(Calendar.DATE, day + 1);
        return calendar.getTime();
    }

    public static Calendar getCalendarByDate(Date date) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(date);
        return calendar;
    }

    public static String getCurrentTimeZone() {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT);
    }

    /**
     * True when time1 is strictly later than time2, or when time2 is null or empty; a string not
     * matching "yyyy-MM-dd HH:mm:ss" throws DateTimeParseException.
     */
    public static boolean isBeforeTime(String time1, String time2) {
        if (TextUtils.isEmpty(time2)) return true;
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        LocalDateTime date1 = LocalDateTime.parse(time1, formatter);
        LocalDateTime date2 = LocalDateTime.parse(time2, formatter);
        return date1.isAfter(date2);
    }

    public static int getCurrentWeek() {
        Calendar cd = Calendar.getInstance();
        cd.setTime(new Date());
        // DAY_OF_WEEK runs from Sunday = 1 to Saturday = 7, giving 0 for Sunday through 6 for
        // Saturday.
        return cd.get(Calendar.DAY_OF_WEEK) - 1;
    }

    /**
     * Accepts a time equal to a bound or strictly between them, with no wrap past midnight. Bad
     * input throws ParseException.
     */
    public static boolean isEffectiveDate(String nowTime, String startTime, String endTime) throws ParseException {
        Date now = new SimpleDateFormat("HH:mm:ss").parse(nowTime);
        Date start = new SimpleDateFormat("HH:mm:ss").parse(startTime);
        Date end = new SimpleDateFormat("HH:mm:ss").parse(endTime);

        if (now.getTime() == start.getTime() || now.getTime() == end.getTime()) {
            return true;
        }

        Calendar date = Calendar.getInstance();
        date.setTime(now);

        Calendar begin = Calendar.getInstance();
        begin.setTime(start);

        Calendar over = Calendar.getInstance();
        over.setTime(end);

        return date.after(begin) && date.before(over);
    }


    /**
     * A null argument counts as the same day.
     */
    public static boolean isSameDay(Calendar cal1, Calendar cal2) {
        if (cal1 == null || cal2 == null) {
            return true;
        }
        return (cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH));
    }

    /**
     * Null, empty and one-element lists return true.
     */
    public static Boolean getIsSameDay(List<Calendar> calendars) {
        if (calendars != null && calendars.size() > 1) {
            Calendar calendarTmp = calendars.get(0);
            for (int i = 1; i < calendars.size(); i++) {
                if (!isSameDay(calendarTmp, calendars.get(i))) {
                    return false;
                }
            }
        }
        return true;
    }

    /**
     * Sorts the caller's list in place, newest first, and returns the first entry more than 3000
     * ms newer than its successor. For 10:00:10, 10:00:08 and 10:00:01 it steps past the 2 s gap
     * and returns 10:00:08. It returns null when no gap qualifies.
     */
    public static Calendar getLatestCalendarWithInterval(List<Calendar> calendarList) {
        if (calendarList != null && calendarList.size() > 1) {
            calendarList.sort(((o1, o2) -> o2.compareTo(o1)));
            Calendar nearestCalendar = calendarList.get(0);
            for (int i = 1; i < calendarList.size(); i++) {
                if (nearestCalendar.getTimeInMillis() - calendarList.get(i).getTimeInMillis() > 3 * 1000) {
                    return nearestCalendar;
                }
                nearestCalendar = calendarList.get(i);
            }
        }
        return null;
    }

    public static boolean noDisturbIsEffectiveDate() {
        // The stored value must look like "HH:mm-HH:mm", or split indexing or parseInt throws.
        String nowTime = SpUtil.getInstance().getNoDisturbTime();
        String startTime = nowTime.split("-")[0];
        String endTime = nowTime.split("-")[1];

        int startH = Integer.parseInt(startTime.split(":")[0]);
        int startM = Integer.parseInt(startTime.split(":")[1]);
        int endH = Integer.parseInt(endTime.split(":")[0]);
        int endM = Integer.parseInt(endTime.split(":")[1]);
        LocalTime now = LocalTime.now();
        // Seconds are dropped, so endpoint checks match for the whole start and end minutes.
        LocalTime date = LocalTime.of(now.getHour(), now.getMinute());
        LocalTime begin = LocalTime.of(startH, startM);
        LocalTime over = LocalTime.of(endH, endM);

        // Second and third clauses: if begin is after end, the window crosses midnight and these
        // accept times later than both or earlier than both, e.g. 23:00 or 03:00 for
        // "22:00-06:00". Equal bounds count as always on, and both endpoints are included.
        return (date.isAfter(begin) && date.isBefore(over)) ||
               (begin.isAfter(over) && date.isAfter(begin) && date.isAfter(over)) ||
               (begin.isAfter(over) && date.isBefore(begin) && date.isBefore(over)) ||
                date.equals(begin) || date.equals(over) || begin.equals(over);
    }

    public static String parseDateToStr(Date date, String format) {
        return QvTimeUtils.date2String(date, format);
    }
}
