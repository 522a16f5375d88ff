package com.taltalia.eye.publico.pickerView.listener;

import android.view.View;

/**
 * Called when the user confirms an options picker: the index picked in each column (-1 for a
 * column the picker does not have) and the view that was clicked.
 */
public interface OnOptionsSelectListener {
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
