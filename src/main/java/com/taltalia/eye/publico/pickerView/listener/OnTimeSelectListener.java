package com.taltalia.eye.publico.pickerView.listener;

import android.view.View;

import java.util.Date;

/**
 * Called when a time picker returns its date: the picked date and the view that was clicked (null
 * when the date is returned by code).
 */
public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
