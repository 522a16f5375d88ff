/*
 * Adapts a list of TimeShaftRegionItem to the ColorScale interface TimeRulerBar reads. Start, end
 * and type come straight from the item at an index, and the colour is chosen from its type. Every
 * indexed getter reads the list directly, so an index must stay between 0 and getSize() - 1.
 */
package com.taltalia.eye.publico.widget.timeRuler;

import android.graphics.Color;

import com.taltalia.eye.publico.widget.timescaleshaft.TimeShaftRegionItem;

import java.util.List;

/**
 * Segments for TimeRulerBar, coloured by type: smart human (10), vehicle (11) and bike (12) each
 * have their own colour, any other record type uses the recording colour. Null data means no
 * segments.
 */
public class TimeBean implements TimeRulerBar.ColorScale {
    private static final int COLOR_RECORD = Color.parseColor("#4D8EFF");
    private static final int COLOR_HUMAN = Color.parseColor("#FF9F1A");
    private static final int COLOR_VEHICLE = Color.parseColor("#35C46A");
    private static final int COLOR_BIKE = Color.parseColor("#A45CFF");

    /**
     * The constructor stores the caller's list itself, so later changes to that list show up in
     * the ruler.
     */
    private final List<TimeShaftRegionItem> data;

    public TimeBean(List<TimeShaftRegionItem> data) {
        this.data = data;
    }

    @Override
    public long getStart(int index) {
        return data.get(index).getBeginTime();
    }

    @Override
    public long getEnd(int index) {
        return data.get(index).getEndTime();
    }

    @Override
    public int getSize() {
        return data == null ? 0 : data.size();
    }

    @Override
    public int getColor(int index) {
        // Example: an item with iCreateMode 11 gets COLOR_VEHICLE, while 0 or any value other than
        // 10 to 12 gets COLOR_RECORD.
        switch (getType(index)) {
            case 10:
                return COLOR_HUMAN;
            case 11:
                return COLOR_VEHICLE;
            case 12:
                return COLOR_BIKE;
            default:
                return COLOR_RECORD;
        }
    }

    @Override
    public int getType(int index) {
        return data.get(index).getiCreateMode();
    }

    @Override
    public List<TimeShaftRegionItem> getData() {
        // Returns the same list that was passed in, which may be null.
        return data;
    }
}
