/*
 * Takes NumberPicker's own scroll-listener slot for an internal adapter and offers its own
 * listener type through a same-named setter. Callers get each scroll state change with this picker
 * as the source, plus a completion call when the wheel goes idle. Values run from 1 to 255 and
 * wrap around.
 */
package com.taltalia.eye.publico.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.NumberPicker;

/**
 * Picker of a PTZ preset number (1 to 255). Its scroll listener hears scroll state changes and,
 * when the wheel comes to rest, onScrollCompleted.
 */
public class PresetNumberPicker extends NumberPicker {

    public interface OnScrollListener {
        void onScrollStateChange(PresetNumberPicker view, int scrollState);

        void onScrollCompleted();
    }

    public static final int MIN_PRESET = 1;
    public static final int MAX_PRESET = 255;

    private OnScrollListener presetScrollListener;

    public PresetNumberPicker(Context context) {
        this(context, null);
    }

    public PresetNumberPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        setMinValue(MIN_PRESET);
        setMaxValue(MAX_PRESET);
        setWrapSelectorWheel(true);
        // Blocking focus for the picker's children keeps its text field from taking focus, so
        // values are changed through the wheel.
        setDescendantFocusability(FOCUS_BLOCK_DESCENDANTS);
        // Registered through super, so the adapter occupies NumberPicker's own slot; the setter
        // below only stores the preset listener the adapter forwards to.
        super.setOnScrollListener((view, scrollState) -> {
            if (presetScrollListener != null) {
                presetScrollListener.onScrollStateChange(this, scrollState);
                // The idle state is first reported through onScrollStateChange, then
                // onScrollCompleted follows.
                if (scrollState == NumberPicker.OnScrollListener.SCROLL_STATE_IDLE) {
                    presetScrollListener.onScrollCompleted();
                }
            }
        });
    }

    public void setOnScrollListener(OnScrollListener listener) {
        this.presetScrollListener = listener;
    }

    /** The preset number shown. */
    public int getCurrentNumber() {
        return getValue();
    }
}
