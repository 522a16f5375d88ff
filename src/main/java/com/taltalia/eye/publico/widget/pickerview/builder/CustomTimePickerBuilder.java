/*
 * Collects picker settings in a PickerOptions object and a calendar mode through chained setters,
 * each of which returns the builder. Nothing is checked until build passes them to
 * CustomTimePickerView. Every build call passes the same options object, so the pickers built by
 * one builder share their options.
 */
package com.taltalia.eye.publico.widget.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.taltalia.eye.publico.pickerView.configure.PickerOptions;
import com.taltalia.eye.publico.pickerView.listener.OnTimeSelectListener;
import com.taltalia.eye.publico.widget.pickerview.common.CalendarMode;
import com.taltalia.eye.publico.widget.pickerview.view.CustomTimePickerView;

import java.util.Calendar;

/**
 * Builds a CustomTimePickerView.
 */
public class CustomTimePickerBuilder {
    private final Context context;
    private final OnTimeSelectListener listener;
    private final PickerOptions options = new PickerOptions();
    /**
     * Gregorian unless setCalendarMode is called; the view also treats a null mode as Gregorian.
     */
    private CalendarMode calendarMode = CalendarMode.GREGORIAN;

    public CustomTimePickerBuilder(Context context, OnTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public CustomTimePickerBuilder isCenterLabel(boolean centerLabel) {
        options.centerLabel = centerLabel;
        return this;
    }

    public CustomTimePickerBuilder isCyclic(boolean cyclic) {
        options.cyclic = cyclic;
        return this;
    }

    /** Labels after year, month, day, hour, minute and second. */
    public CustomTimePickerBuilder setLabel(String year, String month, String day, String hour, String minute, String second) {
        // The view reads labels[i] for wheel i in the order year, month, day, hour, minute,
        // second, so all six entries are needed.
        options.labels = new String[]{year, month, day, hour, minute, second};
        return this;
    }

    /** Which of year, month, day, hour, minute and second are shown. */
    public CustomTimePickerBuilder setType(boolean[] type) {
        // Needs at least six entries, read by wheel position. type[3] to type[5] also decide
        // whether hour, minute and second go into the reported Date or are zeroed.
        options.type = type;
        return this;
    }

    public CustomTimePickerBuilder setTitleBgColor(int color) {
        options.bgColorTitle = color;
        return this;
    }

    public CustomTimePickerBuilder setBgColor(int color) {
        options.bgColorWheel = color;
        return this;
    }

    public CustomTimePickerBuilder setSubmitColor(int color) {
        options.textColorConfirm = color;
        return this;
    }

    public CustomTimePickerBuilder setCancelColor(int color) {
        options.textColorCancel = color;
        return this;
    }

    public CustomTimePickerBuilder setTextColorCenter(int color) {
        options.textColorCenter = color;
        return this;
    }

    public CustomTimePickerBuilder setTextColorOut(int color) {
        options.textColorOut = color;
        return this;
    }

    /** Earliest and latest dates the picker offers; null leaves that end open. */
    public CustomTimePickerBuilder setRangDate(Calendar startDate, Calendar endDate) {
        // The view converts each end into the picker's calendar. A missing end is replaced by
        // 1900-01-01 at the start or 2100-12-31 at the end.
        options.startDate = startDate;
        options.endDate = endDate;
        return this;
    }

    public CustomTimePickerBuilder setCalendarMode(CalendarMode calendarMode) {
        // Decides whether the view counts years, months and days in the Gregorian or the Persian
        // calendar.
        this.calendarMode = calendarMode;
        return this;
    }

    public CustomTimePickerBuilder setDecorView(ViewGroup decorView) {
        options.decorView = decorView;
        return this;
    }

    public CustomTimePickerBuilder setLineSpacingMultiplier(float multiplier) {
        options.lineSpacingMultiplier = multiplier;
        return this;
    }

    public CustomTimePickerBuilder setItemVisibleCount(int count) {
        options.itemsVisibleCount = count;
        return this;
    }

    public CustomTimePickerBuilder showToolBar(boolean show) {
        options.showToolBar = show;
        return this;
    }

    public CustomTimePickerView build() {
        // Each call creates a new view over the shared options and the same listener.
        return new CustomTimePickerView(context, options, calendarMode, listener);
    }

    /** Builds the picker without its tool bar (no title, submit or cancel); read it with returnData. */
    public CustomTimePickerView buildNoTime() {
        // This writes into the shared options, so any later build call on this builder also has no
        // tool bar.
        options.showToolBar = false;
        return build();
    }
}
