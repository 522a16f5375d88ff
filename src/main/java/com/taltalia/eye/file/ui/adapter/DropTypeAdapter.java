/*
 * Supplies one padded TextView per label from a fixed string array, with the checked position in
 * blue and the others in dark gray.
 */
package com.taltalia.eye.file.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

/** The file type filter's rows (all, pictures, videos); the checked one is highlighted. */
public class DropTypeAdapter extends BaseAdapter {
    private final Context context;
    private final String[] types;
    /**
     * Starts at 0, so the first label is highlighted until setCheckItem is called.
     */
    private int checkItem;

    public DropTypeAdapter(Context context, String[] types) {
        this.context = context;
        this.types = types;
    }

    public void setCheckItem(int position) {
        checkItem = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return types.length;
    }

    @Override
    public Object getItem(int position) {
        return types[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Text and color are reset on every bind because a recycled TextView keeps the previous
        // row's values.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setPadding(32, 24, 32, 24);
        view.setText(types[position]);
        view.setTextColor(position == checkItem ? Color.BLUE : Color.DKGRAY);
        return view;
    }
}
