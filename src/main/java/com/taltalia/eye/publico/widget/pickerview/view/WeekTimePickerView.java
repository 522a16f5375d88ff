/*
 * Reuses the six-wheel time layout by binding only the year, hour, minute and second wheels. The
 * first of these gets localized weekday names and the others two-digit numbers, and the picker
 * opens on the current weekday and time. Wheel indices become values only in onSubmit: weekday
 * index i becomes Calendar.SUNDAY + i, and the time indices are the values themselves. No other
 * state is kept, so the wheel positions are the picker's whole state.
 */
package com.taltalia.eye.publico.widget.pickerview.view;

import android.content.Context;
import android.view.View;

import com.taltalia.core.R;
import com.taltalia.eye.publico.pickerView.adapter.ArrayWheelAdapter;
import com.taltalia.eye.publico.pickerView.configure.PickerOptions;
import com.taltalia.eye.publico.pickerView.view.BasePickerView;
import com.taltalia.eye.publico.pickerView.view.WheelView;
import com.taltalia.eye.publico.widget.pickerview.listener.OnWeekTimeSelectListener;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;

/**
 * Picker of a day of the week and a time of day. It uses the time picker layout: the first column
 * holds the days of the week, the fourth to sixth hour, minute and second (the second and third
 * stay hidden); PickerOptions.type says which of them show.
 */
public class WeekTimePickerView extends BasePickerView {
    private final OnWeekTimeSelectListener listener;
    private final WheelView wvWeek;
    private final WheelView wvHour;
    private final WheelView wvMinute;
    private final WheelView wvSecond;

    public WeekTimePickerView(Context context, PickerOptions options, OnWeekTimeSelectListener listener) {
        super(context, options);
        this.listener = listener;
        initViews(R.layout.pickerview_time);
        wvWeek = (WheelView) findViewById(R.id.year);
        wvHour = (WheelView) findViewById(R.id.hour);
        wvMinute = (WheelView) findViewById(R.id.min);
        wvSecond = (WheelView) findViewById(R.id.second);
        // Month and day are hidden whatever type says, because the loop below skips their slots.
        findViewById(R.id.month).setVisibility(View.GONE);
        findViewById(R.id.day).setVisibility(View.GONE);
        WheelView[] wheels = {wvWeek, null, null, wvHour, wvMinute, wvSecond};
        for (int i = 0; i < wheels.length; i++) {
            // The null slots keep positions 1 and 2 in line with labels and type without touching
            // the hidden wheels.
            if (wheels[i] == null) continue;
            styleWheel(wheels[i]);
            wheels[i].setLabel(options.labels[i]);
            wheels[i].setVisibility(options.type[i] ? View.VISIBLE : View.GONE);
        }
        // DateFormatSymbols weekdays are indexed by Calendar.SUNDAY (1) to Calendar.SATURDAY (7).
        String[] weekdays = DateFormatSymbols.getInstance().getWeekdays();
        // subList(1, 8) drops the unused index 0 and leaves seven names, Sunday first, in the
        // default locale.
        wvWeek.setAdapter(new ArrayWheelAdapter<>(Arrays.asList(weekdays).subList(1, 8)));
        wvHour.setAdapter(new ArrayWheelAdapter<>(numbers(23)));
        wvMinute.setAdapter(new ArrayWheelAdapter<>(numbers(59)));
        wvSecond.setAdapter(new ArrayWheelAdapter<>(numbers(59)));
        Calendar now = Calendar.getInstance();
        // DAY_OF_WEEK runs from 1 (Sunday) to 7, so subtracting SUNDAY gives 0 to 6, matching the
        // weekday list; Wednesday (4) becomes index 3.
        wvWeek.setCurrentItem(now.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY);
        wvHour.setCurrentItem(now.get(Calendar.HOUR_OF_DAY));
        wvMinute.setCurrentItem(now.get(Calendar.MINUTE));
        wvSecond.setCurrentItem(now.get(Calendar.SECOND));
    }

    /**
     * Entries run from 00 to max inclusive, so each index equals its value.
     */
    private static List<String> numbers(int max) {
        List<String> list = new ArrayList<>();
        for (int i = 0; i <= max; i++) {
            list.add(String.format(Locale.ENGLISH, "%02d", i));
        }
        return list;
    }

    @Override
    protected void onSubmit(View clickView) {
        if (listener != null) {
            // Adding SUNDAY undoes the offset applied in the constructor: index 0 reports
            // Calendar.SUNDAY and index 6 reports Calendar.SATURDAY. Hidden wheels still report
            // their current positions.
            listener.onWeekTimeSelect(Calendar.SUNDAY + wvWeek.getCurrentItem(), wvHour.getCurrentItem(),
                    wvMinute.getCurrentItem(), wvSecond.getCurrentItem(), clickView);
        }
    }
}
