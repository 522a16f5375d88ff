package com.taltalia.eye.publico.pickerView.configure;

import android.graphics.Typeface;
import android.view.ViewGroup;

import java.util.Calendar;

/**
 * Settings a picker builder collects and a picker view reads when it is built.
 */
public class PickerOptions {
    /** Where the picker is attached; null means the activity's content view. */
    public ViewGroup decorView;
    public int outSideColor = 0x60000000;
    public int bgColorWheel = 0xFFFFFFFF;
    public int bgColorTitle = 0xFFF5F5F5;
    public int textColorConfirm = 0xFF057DFF;
    public int textColorCancel = 0xFF057DFF;
    public int textColorTitle = 0xFF000000;
    public int textColorCenter = 0xFF2A2A2A;
    public int textColorOut = 0xFFA8A8A8;
    public int dividerColor = 0xFFD5D5D5;
    public int textSizeContent = 18;
    public Typeface typeface = Typeface.DEFAULT;
    public String titleText = "";
    public boolean cyclic = false;
    public boolean centerLabel = true;
    public float lineSpacingMultiplier = 1.6f;
    public int itemsVisibleCount = 7;
    public boolean showToolBar = true;

    /** Options picker: the item selected when the picker is built. */
    public int option1;
    /** Options picker: whether later columns go back to their first item when an earlier one changes. */
    public boolean restoreItem;

    /** Time picker columns: year, month, day, hour, minute, second. */
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public Calendar startDate;
    public Calendar endDate;
    public Calendar date;
}
