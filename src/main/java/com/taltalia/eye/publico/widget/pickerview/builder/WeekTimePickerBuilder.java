/*
 * Chained setters fill a PickerOptions object that build passes, along with the listener, to
 * WeekTimePickerView; each setter returns the builder. The view reads only the week slot and the
 * hour-to-second slots of labels and type, but both arrays still need six entries because it
 * indexes them by wheel position. Every build call shares the one options object.
 */
package com.taltalia.eye.publico.widget.pickerview.builder;

import android.content.Context;
import android.view.ViewGroup;

import com.taltalia.eye.publico.pickerView.configure.PickerOptions;
import com.taltalia.eye.publico.widget.pickerview.listener.OnWeekTimeSelectListener;
import com.taltalia.eye.publico.widget.pickerview.view.WeekTimePickerView;

/**
 * Builds a WeekTimePickerView.
 */
public class WeekTimePickerBuilder {
    private final Context context;
    private final OnWeekTimeSelectListener listener;
    private final PickerOptions options = new PickerOptions();

    public WeekTimePickerBuilder(Context context, OnWeekTimeSelectListener listener) {
        this.context = context;
        this.listener = listener;
    }

    public WeekTimePickerBuilder isCenterLabel(boolean centerLabel) {
        options.centerLabel = centerLabel;
        return this;
    }

    public WeekTimePickerBuilder isCyclic(boolean cyclic) {
        options.cyclic = cyclic;
        return this;
    }

    /** Labels after week, (unused), (unused), hour, minute and second. */
    public WeekTimePickerBuilder setLabel(String week, String unused1, String unused2, String hour, String minute, String second) {
        // Positions 1 and 2 keep the array aligned with the six wheels of the shared time layout;
        // the view skips those slots.
        options.labels = new String[]{week, unused1, unused2, hour, minute, second};
        return this;
    }

    /** Which of week, (unused), (unused), hour, minute and second are shown. */
    public WeekTimePickerBuilder setType(boolean[] type) {
        // type[0] shows the weekday wheel and type[3] to type[5] show hour, minute and second; the
        // view does not read type[1] or type[2].
        options.type = type;
        return this;
    }

    public WeekTimePickerBuilder setTitleBgColor(int color) {
        options.bgColorTitle = color;
        return this;
    }

    public WeekTimePickerBuilder setBgColor(int color) {
        options.bgColorWheel = color;
        return this;
    }

    public WeekTimePickerBuilder setSubmitColor(int color) {
        options.textColorConfirm = color;
        return this;
    }

    public WeekTimePickerBuilder setCancelColor(int color) {
        options.textColorCancel = color;
        return this;
    }

    public WeekTimePickerBuilder setTextColorCenter(int color) {
        options.textColorCenter = color;
        return this;
    }

    public WeekTimePickerBuilder setDecorView(ViewGroup decorView) {
        options.decorView = decorView;
        return this;
    }

    public WeekTimePickerView build() {
        // Each call builds a new view over the same options object.
        return new WeekTimePickerView(context, options, listener);
    }
}
