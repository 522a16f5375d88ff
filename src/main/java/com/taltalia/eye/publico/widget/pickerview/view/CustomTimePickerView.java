/*
 * Keeps year, month and day as wheel indices offset from a base. The year wheel counts from
 * start[0]. The month and day wheels are rebuilt whenever the year or month changes, so they begin
 * at minMonth and minDay and end at the range limit or the month length. Dates come in through
 * toYmd, which converts via the Julian Day Number, and go out through toGregorian. Every wheel
 * value is therefore in the chosen calendar, while the listener always gets a Gregorian Date.
 * setDate and the two item listeners are the only paths that rebuild the month and day wheels.
 */
package com.taltalia.eye.publico.widget.pickerview.view;

import android.content.Context;
import android.view.View;

import com.taltalia.core.R;
import com.taltalia.eye.publico.pickerView.adapter.ArrayWheelAdapter;
import com.taltalia.eye.publico.pickerView.configure.PickerOptions;
import com.taltalia.eye.publico.pickerView.listener.OnTimeSelectListener;
import com.taltalia.eye.publico.pickerView.view.BasePickerView;
import com.taltalia.eye.publico.pickerView.view.WheelView;
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import io.github.persiancalendar.calendar.CivilDate;
import io.github.persiancalendar.calendar.PersianDate;

/**
 * Date and time picker with up to six columns (year, month, day, hour, minute, second; see
 * PickerOptions.type). Year, month and day follow the calendar mode (Gregorian or Persian) and stay
 * within the range dates (1900 to 2100 when none is given). Submit, or returnData, reports the
 * picked moment as a Date.
 */
public class CustomTimePickerView extends BasePickerView {
    private static final int DEFAULT_START_YEAR = 1900;
    private static final int DEFAULT_END_YEAR = 2100;

    private final OnTimeSelectListener listener;
    private final CalendarMode calendarMode;
    private final WheelView wvYear;
    private final WheelView wvMonth;
    private final WheelView wvDay;
    private final WheelView wvHour;
    private final WheelView wvMinute;
    private final WheelView wvSecond;
    /** Range ends as {year, month, day} in the picker's calendar. */
    private final int[] start;
    private final int[] end;
    /**
     * The first month-wheel item's value; selectedMonth adds the wheel index to it, so it must
     * change together with the month adapter.
     */
    private int minMonth = 1;
    /**
     * The first day-wheel item's value, used the same way by selectedDay and reset by each
     * updateDays call.
     */
    private int minDay = 1;

    public CustomTimePickerView(Context context, PickerOptions options, CalendarMode calendarMode,
                                OnTimeSelectListener listener) {
        super(context, options);
        this.listener = listener;
        // A null mode is treated as Gregorian, so toYmd, toGregorian and monthLength never see
        // null.
        this.calendarMode = calendarMode == null ? CalendarMode.GREGORIAN : calendarMode;
        initViews(R.layout.pickerview_time);
        wvYear = (WheelView) findViewById(R.id.year);
        wvMonth = (WheelView) findViewById(R.id.month);
        wvDay = (WheelView) findViewById(R.id.day);
        wvHour = (WheelView) findViewById(R.id.hour);
        wvMinute = (WheelView) findViewById(R.id.min);
        wvSecond = (WheelView) findViewById(R.id.second);
        WheelView[] wheels = {wvYear, wvMonth, wvDay, wvHour, wvMinute, wvSecond};
        // labels and type are read by position 0 to 5, in the order of the wheels array, so both
        // need six entries.
        for (int i = 0; i < wheels.length; i++) {
            styleWheel(wheels[i]);
            wheels[i].setLabel(options.labels[i]);
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
        }
        // Range ends are converted once here; later changes to the options' dates do not move the
        // range.
        start = toYmd(options.startDate != null ? options.startDate : gregorianDay(DEFAULT_START_YEAR, 1, 1));
        end = toYmd(options.endDate != null ? options.endDate : gregorianDay(DEFAULT_END_YEAR, 12, 31));

        // Years are shown without padding, while months, days and time use two digits.
        wvYear.setAdapter(new ArrayWheelAdapter<>(numbers(start[0], end[0], false)));
        wvHour.setAdapter(new ArrayWheelAdapter<>(numbers(0, 23, true)));
        wvMinute.setAdapter(new ArrayWheelAdapter<>(numbers(0, 59, true)));
        wvSecond.setAdapter(new ArrayWheelAdapter<>(numbers(0, 59, true)));
        wvYear.setOnItemSelectedListener(index -> {
            // The current month and day are passed in so the user's choice is kept wherever the
            // new year allows it. updateMonths must run first because updateDays reads the month
            // that updateMonths left selected.
            updateMonths(selectedMonth());
            updateDays(selectedDay());
        });
        // A month change can shorten or shift the day range: moving from a 31-day month to a
        // 30-day month turns day 31 into day 30.
        wvMonth.setOnItemSelectedListener(index -> updateDays(selectedDay()));
        setDate(options.date != null ? options.date : Calendar.getInstance());
    }

    /** Moves the wheels to the given moment (clamped into the range). */
    public void setDate(Calendar calendar) {
        int[] ymd = toYmd(calendar);
        // Only the upper bound is applied before subtracting; max(0, …) then takes care of years
        // below start[0]. A year past the range lands on the last item, and one before it lands on
        // index 0.
        wvYear.setCurrentItem(Math.max(0, Math.min(ymd[0], end[0]) - start[0]));
        // Month and day go through the same clamping as a user change, so a date before the range
        // start in its first year lands on the first allowed month and day.
        updateMonths(ymd[1]);
        updateDays(ymd[2]);
        // Hour, minute and second map straight to wheel indices, because those wheels list 0-23
        // and 0-59 starting at 0.
        wvHour.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        wvMinute.setCurrentItem(calendar.get(Calendar.MINUTE));
        wvSecond.setCurrentItem(calendar.get(Calendar.SECOND));
    }

    /** Reports the picked moment to the listener without dismissing. */
    public void returnData() {
        if (listener != null) {
            // No button was clicked, so the view argument is null.
            listener.onTimeSelect(getSelectedDate(), null);
        }
    }

    @Override
    protected void onSubmit(View clickView) {
        if (listener != null) {
            listener.onTimeSelect(getSelectedDate(), clickView);
        }
    }

    private Date getSelectedDate() {
        // Wheel values are in the picker's calendar and are turned back into a Gregorian day
        // before the Date is built.
        int[] g = toGregorian(selectedYear(), selectedMonth(), selectedDay());
        Calendar c = Calendar.getInstance();
        // clear drops the current time and milliseconds, so any field not set below is zero rather
        // than the time of now.
        c.clear();
        // A hidden time wheel contributes 0, so with only year, month and day shown the result is
        // midnight of that day in the default time zone.
        c.set(g[0], g[1] - 1, g[2],
                options.type[3] ? wvHour.getCurrentItem() : 0,
                options.type[4] ? wvMinute.getCurrentItem() : 0,
                options.type[5] ? wvSecond.getCurrentItem() : 0);
        return c.getTime();
    }

    private int selectedYear() {
        return start[0] + wvYear.getCurrentItem();
    }

    private int selectedMonth() {
        return minMonth + wvMonth.getCurrentItem();
    }

    private int selectedDay() {
        return minDay + wvDay.getCurrentItem();
    }

    private void updateMonths(int wantedMonth) {
        int year = selectedYear();
        // Only the range's first year can start after month 1, and only its last year can stop
        // before 12. A range starting in March 2020 gives months 03 to 12 for 2020.
        minMonth = year == start[0] ? start[1] : 1;
        int maxMonth = year == end[0] ? end[1] : 12;
        wvMonth.setAdapter(new ArrayWheelAdapter<>(numbers(minMonth, maxMonth, true)));
        // The wanted month is clamped into minMonth..maxMonth and then turned into a wheel index:
        // with minMonth 3 and a wanted month of 1, the index is 0, which shows month 3.
        wvMonth.setCurrentItem(Math.max(minMonth, Math.min(wantedMonth, maxMonth)) - minMonth);
    }

    private void updateDays(int wantedDay) {
        int year = selectedYear();
        int month = selectedMonth();
        // Days start late only in the range's first month, and the end day cuts the list short
        // only in its last month.
        minDay = year == start[0] && month == start[1] ? start[2] : 1;
        int maxDay = monthLength(year, month);
        if (year == end[0] && month == end[1]) maxDay = Math.min(maxDay, end[2]);
        wvDay.setAdapter(new ArrayWheelAdapter<>(numbers(minDay, maxDay, true)));
        wvDay.setCurrentItem(Math.max(minDay, Math.min(wantedDay, maxDay)) - minDay);
    }

    /**
     * Both ends are inclusive; if from is greater than to, the list is empty.
     */
    private static List<String> numbers(int from, int to, boolean twoDigits) {
        List<String> list = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            list.add(twoDigits ? String.format(Locale.ENGLISH, "%02d", i) : String.valueOf(i));
        }
        return list;
    }

    /** Calendar at the start of the given Gregorian day. */
    private static Calendar gregorianDay(int y, int m, int d) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(y, m - 1, d);
        return c;
    }

    /** {year, month (1-12), day} of the calendar's date in the picker's calendar. */
    private int[] toYmd(Calendar calendar) {
        int y = calendar.get(Calendar.YEAR);
        int m = calendar.get(Calendar.MONTH) + 1;
        int d = calendar.get(Calendar.DAY_OF_MONTH);
        if (calendarMode == CalendarMode.PERSIAN) {
            // The Gregorian fields go through the Julian Day Number to the Persian date of the
            // same day; the time of day is not carried over.
            PersianDate p = new PersianDate(new CivilDate(y, m, d).toJdn());
            return new int[]{p.getYear(), p.getMonth(), p.getDayOfMonth()};
        }
        return new int[]{y, m, d};
    }

    /** Gregorian {year, month, day} of a date in the picker's calendar. */
    private int[] toGregorian(int y, int m, int d) {
        if (calendarMode == CalendarMode.PERSIAN) {
            CivilDate c = new CivilDate(new PersianDate(y, m, d).toJdn());
            return new int[]{c.getYear(), c.getMonth(), c.getDayOfMonth()};
        }
        return new int[]{y, m, d};
    }

    private int monthLength(int y, int m) {
        int nextY = m == 12 ? y + 1 : y;
        int nextM = m == 12 ? 1 : m + 1;
        if (calendarMode == CalendarMode.PERSIAN) {
            // The length is the day-number gap to the next month's first day, with month 12
            // rolling to month 1 of the next year, so leap months come out right in both
            // calendars.
            return (int) (new PersianDate(nextY, nextM, 1).toJdn() - new PersianDate(y, m, 1).toJdn());
        }
        return (int) (new CivilDate(nextY, nextM, 1).toJdn() - new CivilDate(y, m, 1).toJdn());
    }
}
