/*
 * Callback for one page of time-shaft regions, with its page number, day and a success flag.
 */
package com.taltalia.eye.play.listener;

import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;

import java.util.List;

public interface OnSmartResultListener {
    void onSmartResult(int curPageNum, int day, List<TimeShaftRegionItem> regionItemList, boolean success);
}
