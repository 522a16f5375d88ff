package com.taltalia.eye.publico.pickerView.listener;

/**
 * Called when a WheelView settles on an item after the user scrolls it.
 */
public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
