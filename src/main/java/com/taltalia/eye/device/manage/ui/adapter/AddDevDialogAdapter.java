/*
 * Backs a single-choice list of strings: each row reuses or inflates the platform's single-choice
 * row, shows items[position], and is checked only when its position equals selectedPosition.
 * selectedPosition is public, so a changed selection shows only after the list redraws, for
 * example after notifyDataSetChanged.
 */
package com.taltalia.eye.device.manage.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

/**
 * The rows of a stream picker; the row at selectedPosition is checked.
 */
public class AddDevDialogAdapter extends BaseAdapter {
    private final Context mContext;
    private final String[] items;
    public int selectedPosition;

    public AddDevDialogAdapter(Context context, String[] items, int selectedPosition) {
        this.mContext = context;
        this.items = items;
        this.selectedPosition = selectedPosition;
    }

    @Override
    public int getCount() {
        return items.length;
    }

    @Override
    public String getItem(int position) {
        return items[position];
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids run from 0 to getCount() minus 1.
        return position;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        if (view == null) {
            view = LayoutInflater.from(mContext).inflate(android.R.layout.simple_list_item_single_choice, parent, false);
        }
        CheckedTextView tv = (CheckedTextView) view;
        tv.setText(items[position]);
        tv.setChecked(position == selectedPosition);
        return view;
    }
}
