/*
 * Draws one Persian month at a time into a header and a seven-column grid, and rebuilds every cell
 * from the year and month fields on each change. The constructor turns today's Gregorian date into
 * the selected PersianDate through its Julian Day Number, then opens on that month. The month-step
 * methods and day taps only change year, month or selected before calling showMonth, which is the
 * one place the views are built. The selection is kept across month changes, so its highlight
 * comes back when the user returns to that month.
 */
package com.taltalia.eye.publico.widget.persiancalendar;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.Calendar;
import java.util.Locale;

import io.github.persiancalendar.calendar.CivilDate;
import io.github.persiancalendar.calendar.PersianDate;

/**
 * Month view of the Persian (Solar Hijri) calendar: a "year/month" header and a grid of the days,
 * weeks starting on Saturday. It opens on the current month with today selected; tapping a day
 * selects it and scrollToPreMonth / scrollToNextMonth move between months.
 */
public class CalendarPager extends LinearLayout {
    /**
     * Opaque ARGB background for the selected day's cell; that cell's text is also turned white.
     */
    private static final int SELECTED_COLOR = 0xFF2A7FFF;

    private final TextView header;
    private final GridLayout grid;
    /**
     * year and month name the month on screen, with month in 1-12; they move independently of
     * selected.
     */
    private int year;
    private int month;
    /**
     * The highlighted day; showMonth compares each day it draws against it with equals.
     */
    private PersianDate selected;

    public CalendarPager(Context context) {
        this(context, null);
    }

    public CalendarPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        header = new TextView(context);
        header.setGravity(Gravity.CENTER);
        header.setPadding(0, 16, 0, 16);
        addView(header, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        grid = new GridLayout(context);
        grid.setColumnCount(7);
        addView(grid, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        Calendar now = Calendar.getInstance();
        // Calendar.MONTH is zero-based while CivilDate takes 1-12, hence the +1. Going through the
        // day number gives the same day in the Persian calendar.
        selected = new PersianDate(new CivilDate(now.get(Calendar.YEAR), now.get(Calendar.MONTH) + 1,
                now.get(Calendar.DAY_OF_MONTH)).toJdn());
        year = selected.getYear();
        month = selected.getMonth();
        showMonth();
    }

    public void scrollToPreMonth(boolean smoothScroll) {
        // Decrement first, then wrap: month 1 of 1403 becomes month 12 of 1402.
        if (--month < 1) {
            month = 12;
            year--;
        }
        showMonth();
    }

    public void scrollToNextMonth(boolean smoothScroll) {
        // Month 12 of 1402 becomes month 1 of 1403.
        if (++month > 12) {
            month = 1;
            year++;
        }
        showMonth();
    }

    private void showMonth() {
        header.setText(String.format(Locale.ENGLISH, "%04d/%02d", year, month));
        // Cells are only ever appended, so clearing first is needed; without it each redraw would
        // add a second month after the old one.
        grid.removeAllViews();
        long firstJdn = new PersianDate(year, month, 1).toJdn();
        int nextYear = month == 12 ? year + 1 : year;
        int nextMonth = month == 12 ? 1 : month + 1;
        // The month length is the day-number gap between this month's first day and the next
        // month's first day. Month 12 rolls over to month 1 of the next year, so the last month
        // gets its length in both leap and common years.
        int length = (int) (new PersianDate(nextYear, nextMonth, 1).toJdn() - firstJdn);
        // JDN + 2 modulo 7 counts days from Saturday (JDN 0 was a Monday).
        int leading = (int) ((firstJdn + 2) % 7);
        for (int i = 0; i < leading; i++) {
            // Blank cells push day 1 into its weekday column: 0 blanks when the month starts on
            // Saturday, 6 when it starts on Friday.
            grid.addView(dayCell(""));
        }
        for (int day = 1; day <= length; day++) {
            // Declared final so that each click listener captures its own day.
            final PersianDate date = new PersianDate(year, month, day);
            TextView cell = dayCell(String.valueOf(day));
            if (date.equals(selected)) {
                cell.setTextColor(Color.WHITE);
                cell.setBackgroundColor(SELECTED_COLOR);
            }
            cell.setOnClickListener(v -> {
                // Rebuilding the whole grid drops the old highlight and draws the new one.
                selected = date;
                showMonth();
            });
            grid.addView(cell);
        }
    }

    private TextView dayCell(String text) {
        TextView cell = new TextView(getContext());
        cell.setText(text);
        cell.setGravity(Gravity.CENTER);
        cell.setPadding(0, 12, 0, 12);
        // A column spec with weight 1 and zero width makes all seven columns share the grid's
        // width equally instead of sizing to their text. Blank cells use the same spec so they
        // still fill their column.
        GridLayout.LayoutParams lp = new GridLayout.LayoutParams(
                GridLayout.spec(GridLayout.UNDEFINED), GridLayout.spec(GridLayout.UNDEFINED, 1f));
        lp.width = 0;
        cell.setLayoutParams(lp);
        return cell;
    }
}
