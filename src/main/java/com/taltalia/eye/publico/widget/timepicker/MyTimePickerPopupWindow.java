/*
 * Builds a popup around a TimePicker created in code and sized to its content. The picker is not
 * kept in a field, so callers reach it through getContentView().
 */
package com.taltalia.eye.publico.widget.timepicker;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TimePicker;

/**
 * Popup holding a 24-hour time picker; it closes when touched outside.
 */
public class MyTimePickerPopupWindow extends PopupWindow {
    public MyTimePickerPopupWindow(Context context) {
        super(context);
        TimePicker timePicker = new TimePicker(context);
        timePicker.setIs24HourView(true);
        setContentView(timePicker);
        setWidth(ViewGroup.LayoutParams.WRAP_CONTENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setOutsideTouchable(true);
        // Focusable, so the picker can take key input and the back key dismisses the popup.
        setFocusable(true);
    }
}
