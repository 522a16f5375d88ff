/*
 * Holds the parameters of one playback search as strings and ints, defaulting to all record types
 * and any stream. The constructors either take the calendar date separately or derive it from the
 * start time. getDefaultInstance builds a search covering the current day. checkParamValid parses
 * both times so that empty, unreadable or reversed ranges can be rejected before a search is sent.
 */
package com.taltalia.eye.publico.entity;

import android.text.TextUtils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * What a playback search asks for: record type (255 all), the time range ("yyyy-MM-dd HH:mm:ss"),
 * the day shown in the calendar ("yyyy-MM-dd HH:mm") and the stream (-1 any, 1 main, 2 sub).
 */
public class SearchParam implements java.io.Serializable {

    private static final String TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";

    private int recordType = 255;
    private String startTime;
    private String endTime;
    private String searchDate;
    private int stream = -1;

    public SearchParam() {
    }

    public SearchParam(int recordType, String startTime, String endTime) {
        this.recordType = recordType;
        this.startTime = startTime;
        this.endTime = endTime;
        // Cuts a start time in TIME_PATTERN to its first 16 characters, which is the yyyy-MM-dd
        // HH:mm form of searchDate; a shorter or null start is kept as it is.
        this.searchDate = startTime != null && startTime.length() >= 16 ? startTime.substring(0, 16) : startTime;
    }

    public SearchParam(int recordType, String startTime, String endTime, String searchDate) {
        this(recordType, startTime, endTime, searchDate, -1);
    }

    public SearchParam(int recordType, String startTime, String endTime, String searchDate, int stream) {
        this.recordType = recordType;
        this.startTime = startTime;
        this.endTime = endTime;
        this.searchDate = searchDate;
        this.stream = stream;
    }

    /**
     * A search of the whole of today, all record types, any stream.
     */
    public static SearchParam getDefaultInstance() {
        // Uses the default time zone, so the search covers the local day; Locale.US keeps the
        // digits ASCII.
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date());
        return new SearchParam(255, day + " 00:00:00", day + " 23:59:59", day + " 00:00", -1);
    }

    /**
     * Both times set, readable, and the start not after the end.
     */
    public boolean checkParamValid() {
        if (TextUtils.isEmpty(startTime) || TextUtils.isEmpty(endTime)) {
            return false;
        }
        // A new format is made on each call because SimpleDateFormat is not thread-safe; it parses
        // leniently by default, so an out-of-range field such as hour 25 rolls over instead of
        // failing.
        SimpleDateFormat format = new SimpleDateFormat(TIME_PATTERN, Locale.US);
        try {
            Date start = format.parse(startTime);
            Date end = format.parse(endTime);
            // A start equal to the end counts as valid.
            return start != null && end != null && !start.after(end);
        } catch (ParseException e) {
            return false;
        }
    }

    public int getRecordType() {
        return recordType;
    }

    public void setRecordType(int recordType) {
        this.recordType = recordType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getSearchDate() {
        return searchDate;
    }

    public void setSearchDate(String searchDate) {
        this.searchDate = searchDate;
    }

    public int getStream() {
        return stream;
    }

    public void setStream(int stream) {
        this.stream = stream;
    }
}
