/*
 * Feeds a list view with alarm events, one row per event showing its name and a check image. The
 * list is held by reference and replaced through setData, which redraws at once. Each bind sets
 * both the name and the image, so a recycled row keeps nothing from the event it showed before.
 */
package com.taltalia.eye.alarm.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.taltalia.eye.alarm.R;
import com.taltalia.eye.alarm.entity.AlarmEvent;

import java.util.List;

/**
 * The alarm types of a channel's push setting, each checked when subscribed.
 */
public class AlarmEventAdapter extends BaseAdapter {

    private final Context context;
    private List<AlarmEvent> data;

    public AlarmEventAdapter(Context context, List<AlarmEvent> data) {
        this.context = context;
        this.data = data;
    }

    public void setData(List<AlarmEvent> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // A null list counts as empty, so the list view asks for no items; getItem itself has no
        // null guard.
        return data == null ? 0 : data.size();
    }

    @Override
    public AlarmEvent getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so ids shift whenever the list is swapped or reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.alarm_item_filter_check, parent, false);
        AlarmEvent event = getItem(position);
        ((TextView) view.findViewById(R.id.tv_name)).setText(event.getEventName());
        ((ImageView) view.findViewById(R.id.iv_check)).setImageResource(
                event.getSubscribeState() == 1 ? R.drawable.btn_checkbox_pre : R.drawable.btn_checkbox_n);
        return view;
    }
}
