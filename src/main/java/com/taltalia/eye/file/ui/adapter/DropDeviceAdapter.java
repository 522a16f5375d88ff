/*
 * Supplies one padded TextView per device for a drop-down filter, showing the device name in blue
 * for the checked position and dark gray for the rest.
 */
package com.taltalia.eye.file.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.eye.publico.entity.Device;

import java.util.ArrayList;
import java.util.List;

/** The device filter's rows; the checked one is highlighted. */
public class DropDeviceAdapter extends BaseAdapter {
    private final Context context;
    private List<Device> list;
    /**
     * Starts at 0, so the first row is highlighted until setCheckItem is called; a position
     * outside the list highlights no row.
     */
    private int checkItem;

    public DropDeviceAdapter(Context context, List<Device> list) {
        this.context = context;
        // A null list becomes an empty one here so getCount returns 0; setData stores its argument
        // exactly as given.
        this.list = list == null ? new ArrayList<>() : list;
    }

    public void setData(List<Device> list) {
        this.list = list;
        notifyDataSetChanged();
    }

    public void setCheckItem(int position) {
        checkItem = position;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused only if it is a TextView. Text and color are set on every bind
        // because a reused view keeps the previous row's values.
        TextView view = convertView instanceof TextView ? (TextView) convertView : new TextView(context);
        view.setPadding(32, 24, 32, 24);
        view.setText(list.get(position).getDeviceName());
        view.setTextColor(position == checkItem ? Color.BLUE : Color.DKGRAY);
        return view;
    }
}
