// Stand-in for haibin CalendarView (com.haibin.calendarview): CalendarView, a month grid of days.
package com.haibin.calendarview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Shows one month as six rows of seven days (weeks start on Sunday). A tapped day becomes the
 * selection and is reported with isClick true; days chosen in code are reported with isClick false.
 * Days whose yyyyMMdd key is in the scheme map are marked.
 */
public class CalendarView extends LinearLayout {
    private static final int ROWS = 6;
    private static final int SELECTED_BG = 0xFF2196F3;
    private static final int SCHEME_COLOR = 0xFFFF5722;

    private final TextView[] cells = new TextView[ROWS * 7];
    private final Calendar[] cellDays = new Calendar[ROWS * 7];
    private final Map<String, Calendar> schemes = new HashMap<>();
    private int shownYear;
    private int shownMonth;
    private Calendar selected;
    private String lastWeekKey;
    private OnCalendarSelectListener selectListener;
    private OnWeekChangeListener weekChangeListener;

    public CalendarView(Context context) {
        this(context, null);
    }

    public CalendarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int itemHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 46,
                getResources().getDisplayMetrics());
        for (int r = 0; r < ROWS; r++) {
            LinearLayout row = new LinearLayout(context);
            row.setOrientation(HORIZONTAL);
            for (int c = 0; c < 7; c++) {
                final int index = r * 7 + c;
                TextView cell = new TextView(context);
                cell.setGravity(Gravity.CENTER);
                cell.setOnClickListener(v -> select(cellDays[index], true));
                row.addView(cell, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
                cells[index] = cell;
            }
            addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, itemHeight));
        }
        java.util.Calendar today = java.util.Calendar.getInstance();
        selected = day(today.get(java.util.Calendar.YEAR), today.get(java.util.Calendar.MONTH) + 1,
                today.get(java.util.Calendar.DAY_OF_MONTH));
        showMonth(selected.getYear(), selected.getMonth());
    }

    public void setOnCalendarSelectListener(OnCalendarSelectListener listener) {
        this.selectListener = listener;
    }

    public void setOnWeekChangeListener(OnWeekChangeListener listener) {
        this.weekChangeListener = listener;
    }

    /** Replaces the marked days; keys are Calendar.toString() (yyyyMMdd). */
    public void setSchemeDate(Map<String, Calendar> schemeDates) {
        schemes.clear();
        if (schemeDates != null) {
            schemes.putAll(schemeDates);
        }
        refresh();
    }

    public void clearSchemeDate() {
        schemes.clear();
        refresh();
    }

    /** Shows the month of the date and selects it (month 1-12). */
    public void scrollToCalendar(int year, int month, int day) {
        select(day(year, month, day), false);
    }

    /**
     * smoothScroll is ignored here and in scrollToPre, so the month switches at once; the library
     * animates its pager when it is true.
     */
    public void scrollToNext(boolean smoothScroll) {
        int month = shownMonth == 12 ? 1 : shownMonth + 1;
        int year = shownMonth == 12 ? shownYear + 1 : shownYear;
        select(firstSelectable(year, month), false);
    }

    public void scrollToPre(boolean smoothScroll) {
        int month = shownMonth == 1 ? 12 : shownMonth - 1;
        int year = shownMonth == 1 ? shownYear - 1 : shownYear;
        select(firstSelectable(year, month), false);
    }

    public Calendar getSelectedCalendar() {
        return selected;
    }

    /** Height in pixels of each row of days. */
    public void setCalendarItemHeight(int height) {
        for (int r = 0; r < getChildCount(); r++) {
            LayoutParams params = (LayoutParams) getChildAt(r).getLayoutParams();
            params.height = height;
            getChildAt(r).setLayoutParams(params);
        }
    }

    /** Today when the month is the current one, otherwise its first day. */
    private Calendar firstSelectable(int year, int month) {
        java.util.Calendar today = java.util.Calendar.getInstance();
        if (today.get(java.util.Calendar.YEAR) == year && today.get(java.util.Calendar.MONTH) + 1 == month) {
            return day(year, month, today.get(java.util.Calendar.DAY_OF_MONTH));
        }
        return day(year, month, 1);
    }

    private void select(Calendar calendar, boolean isClick) {
        if (calendar == null) {
            return;
        }
        selected = calendar;
        showMonth(calendar.getYear(), calendar.getMonth());
        if (selectListener != null) {
            selectListener.onCalendarSelect(calendar, isClick);
        }
        notifyWeek();
    }

    private void notifyWeek() {
        java.util.Calendar c = toJava(selected);
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        List<Calendar> week = new ArrayList<>();
        for (int i = 0; i < 7; i++) {
            week.add(fromJava(c));
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        String key = week.get(0).toString();
        if (!key.equals(lastWeekKey)) {
            lastWeekKey = key;
            if (weekChangeListener != null) {
                weekChangeListener.onWeekChange(week);
            }
        }
    }

    private void showMonth(int year, int month) {
        shownYear = year;
        shownMonth = month;
        java.util.Calendar c = toJava(day(year, month, 1));
        c.add(java.util.Calendar.DAY_OF_MONTH, -(c.get(java.util.Calendar.DAY_OF_WEEK) - java.util.Calendar.SUNDAY));
        for (int i = 0; i < cells.length; i++) {
            cellDays[i] = fromJava(c);
            c.add(java.util.Calendar.DAY_OF_MONTH, 1);
        }
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < cells.length; i++) {
            Calendar d = cellDays[i];
            if (d == null) {
                continue;
            }
            TextView cell = cells[i];
            cell.setText(String.valueOf(d.getDay()));
            boolean inMonth = d.getMonth() == shownMonth;
            Calendar scheme = schemes.get(d.toString());
            if (d.equals(selected)) {
                cell.setBackgroundColor(SELECTED_BG);
                cell.setTextColor(Color.WHITE);
            } else {
                cell.setBackgroundColor(Color.TRANSPARENT);
                int color = scheme != null ? (scheme.getSchemeColor() != 0 ? scheme.getSchemeColor() : SCHEME_COLOR)
                        : (inMonth ? Color.DKGRAY : Color.LTGRAY);
                cell.setTextColor(color);
            }
            int flags = cell.getPaintFlags();
            cell.setPaintFlags(scheme != null ? flags | Paint.UNDERLINE_TEXT_FLAG : flags & ~Paint.UNDERLINE_TEXT_FLAG);
        }
    }

    private static Calendar day(int year, int month, int day) {
        Calendar calendar = new Calendar();
        calendar.setYear(year);
        calendar.setMonth(month);
        calendar.setDay(day);
        return calendar;
    }

    private static java.util.Calendar toJava(Calendar calendar) {
        java.util.Calendar c = java.util.Calendar.getInstance();
        c.clear();
        c.set(calendar.getYear(), calendar.getMonth() - 1, calendar.getDay());
        return c;
    }

    private static Calendar fromJava(java.util.Calendar c) {
        return day(c.get(java.util.Calendar.YEAR), c.get(java.util.Calendar.MONTH) + 1, c.get(java.util.Calendar.DAY_OF_MONTH));
    }

    public interface OnCalendarSelectListener {
        /**
         * Never called in this stub, which sets no date range; the library calls it when a day
         * outside its set range is tapped.
         */
        void onCalendarOutOfRange(Calendar calendar);

        void onCalendarSelect(Calendar calendar, boolean isClick);
    }

    public interface OnWeekChangeListener {
        void onWeekChange(List<Calendar> weekCalendars);
    }
}
