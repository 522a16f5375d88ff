package com.taltalia.eye.publico.widget.pickerview.data;

import android.content.Context;

import com.taltalia.eye.publico.widget.pickerview.bean.TimeZoneBean;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Data for the custom pickers.
 */
public class CustomPickerViewData {
    public static final CustomPickerViewData INSTANCE = new CustomPickerViewData();

    /** UTC offsets in use, in minutes, from UTC-12:00 to UTC+14:00. */
    private static final int[] OFFSETS = {-720, -660, -600, -570, -540, -480, -420, -360, -300, -240, -210,
            -180, -120, -60, 0, 60, 120, 180, 210, 240, 270, 300, 330, 345, 360, 390, 420, 480, 525, 540,
            570, 600, 630, 660, 720, 765, 780, 840};

    private CustomPickerViewData() {
    }

    /** One entry per UTC offset; id and label are "GMT+hh:mm" (or "GMT-hh:mm"). */
    public List<TimeZoneBean> getTimeZoneItems(Context context) {
        List<TimeZoneBean> list = new ArrayList<>();
        for (int offset : OFFSETS) {
            int abs = Math.abs(offset);
            String id = String.format(Locale.ENGLISH, "GMT%s%02d:%02d", offset < 0 ? "-" : "+", abs / 60, abs % 60);
            list.add(new TimeZoneBean(id, id));
        }
        return list;
    }
}
