/*
 * Lists SpeedCtrl entries as text rows from play_item_speed, like SpeedAdapter but with no click
 * handling, so item clicks go to the list's own listener. The current speed is marked through the
 * row's selected state rather than a text color. A null array gives an empty list.
 */
package com.taltalia.eye.play.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.SpeedCtrl;

/**
 * The speeds of a list the caller listens to by item, the current one marked.
 */
public class SpeedTimesAdapter extends BaseAdapter {

    private final Context context;
    private final SpeedCtrl[] speeds;
    private final SpeedCtrl selected;

    public SpeedTimesAdapter(Context context, SpeedCtrl[] speeds, SpeedCtrl selected) {
        this.context = context;
        this.speeds = speeds == null ? new SpeedCtrl[0] : speeds;
        this.selected = selected;
    }

    @Override
    public int getCount() {
        return speeds.length;
    }

    @Override
    public SpeedCtrl getItem(int position) {
        return speeds[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextView view = (TextView) (convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.play_item_speed, parent, false));
        view.setText(speeds[position].getSpeedTimesDes());
        // Each bind sets the flag to true or false, so a recycled row that was selected gets
        // cleared.
        view.setSelected(speeds[position].equals(selected));
        return view;
    }
}
