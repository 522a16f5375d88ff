/*
 * NumberPicker that starts at 1 and whose top is set to either the preset or the tour maximum; it
 * exchanges its value as a decimal string and reports scroll ends to a PresetNumberPicker
 * listener.
 */
package com.taltalia.eye.play.publico.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/** Picks a PTZ preset number (1-255) or a cruise route number (1-8). */
public class PresetPicker extends NumberPicker {
    private static final int PRESET_MAX = 255;
    private static final int TOUR_MAX = 8;

    public PresetPicker(Context context) {
        super(context);
        setMinValue(1);
    }

    public PresetPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinValue(1);
    }

    public void setPresetMaxNumber() {
        setMaxValue(PRESET_MAX);
    }

    public void setTourMaxNumber() {
        setMaxValue(TOUR_MAX);
    }

    public String getNumber() {
        return String.valueOf(getValue());
    }

    public void setNumber(String number) {
        // Integer.parseInt throws NumberFormatException for text that is not a plain integer.
        setValue(Integer.parseInt(number));
    }

    /** Reports the end of each scroll, when the picked number is final. */
    public void setOnScrollListener(com.taltalia.eye.publico.widget.picker.PresetNumberPicker.OnScrollListener listener) {
        // Replaces any scroll listener set earlier; the callback runs only when the wheel comes to
        // rest, not on each step.
        setOnScrollListener((NumberPicker.OnScrollListener) (view, scrollState) -> {
            if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                listener.onScrollCompleted();
            }
        });
    }
}
