/*
 * Turns one month's day mask into calendar markers, which it puts into a map the caller supplies.
 * It also keeps the parameter the search used. All of the work happens in the constructor.
 */
package com.taltalia.eye.play.entity;

import com.haibin.calendarview.Calendar;

import java.util.Map;

public class SearchFileDaysResult {
    private final SearchFileDaysParam param;

    /** Marks each day of the searched month whose flag in the day mask (day 1 first) is '1'. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public SearchFileDaysResult(SearchFileDaysParam param, String dayMask, Map schemeCalendarMap) {
        this.param = param;
        // A null mask or map leaves the map untouched, but the parameter is still stored.
        if (dayMask == null || schemeCalendarMap == null) return;
        // Reads at most 31 characters; for example, mask "0110" marks days 2 and 3. Keys come from
        // Calendar.toString, so running the same month again replaces entries for the same day.
        for (int i = 0; i < dayMask.length() && i < 31; i++) {
            if (dayMask.charAt(i) != '1') continue;
            Calendar calendar = new Calendar();
            calendar.setYear(param.getYear());
            calendar.setMonth(param.getMonth());
            calendar.setDay(i + 1);
            calendar.setScheme("record");
            schemeCalendarMap.put(calendar.toString(), calendar);
        }
    }

    public SearchFileDaysParam getParam() {
        return param;
    }
}
