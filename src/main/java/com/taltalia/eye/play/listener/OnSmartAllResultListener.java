/*
 * Callback that receives a day of the month and the time-shaft regions found for that day.
 */
package com.taltalia.eye.play.listener;

import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;

import java.util.List;

public interface OnSmartAllResultListener {
    void onSmartAllResult(int dayOfMonth, List<TimeShaftRegionItem> regionItemList);
}
