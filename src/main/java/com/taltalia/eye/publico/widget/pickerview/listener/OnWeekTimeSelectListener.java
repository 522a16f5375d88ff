package com.taltalia.eye.publico.widget.pickerview.listener;

import android.view.View;

/**
 * Called when a week-time picker is confirmed: day of week (Calendar.SUNDAY to Calendar.SATURDAY),
 * hour, minute and second, and the view that was clicked.
 */
public interface OnWeekTimeSelectListener {
    void onWeekTimeSelect(int dayOfWeek, int hour, int minute, int second, View v);
}
