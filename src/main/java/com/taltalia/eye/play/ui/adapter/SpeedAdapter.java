/*
 * Lists SpeedCtrl entries as text rows from play_item_speed, each showing its speed description.
 * The row that equals the selected entry gets the blue text color, and the rest get the normal
 * color. A click on a row sends that row's SpeedCtrl to the listener, if one is set. A null array
 * is treated as empty, so the list then shows no rows.
 */
package com.taltalia.eye.play.ui.adapter;

import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.entity.SpeedCtrl;

/**
 * The speeds of a speed popup, the current one marked; a click hands the chosen speed on.
 */
public class SpeedAdapter extends BaseAdapter {

    public interface OnSpeedItemClickListener {
        void onClick(SpeedCtrl speedCtrl);
    }

    private final SpeedCtrl[] speeds;
    private final SpeedCtrl selected;
    private final LayoutInflater inflater;
    private final Resources resources;
    private final OnSpeedItemClickListener listener;

    public SpeedAdapter(SpeedCtrl[] speeds, SpeedCtrl selected, LayoutInflater inflater, Resources resources, OnSpeedItemClickListener listener) {
        this.speeds = speeds == null ? new SpeedCtrl[0] : speeds;
        this.selected = selected;
        this.inflater = inflater;
        this.resources = resources;
        this.listener = listener;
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
        // A recycled row is reused as it is, and the cast only holds if the layout's root is a
        // TextView.
        TextView view = (TextView) (convertView != null ? convertView : inflater.inflate(R.layout.play_item_speed, parent, false));
        SpeedCtrl speed = speeds[position];
        view.setText(speed.getSpeedTimesDes());
        // Matching uses SpeedCtrl.equals, so the selected entry need not be the same object as one
        // in the array. With a null selected entry, no row is marked.
        view.setTextColor(resources.getColor(speed.equals(selected) ? R.color.public_text_blue : R.color.public_text, null));
        // The listener is set again on every bind, so a recycled row reports the speed it shows
        // now, not the one it was first made for.
        view.setOnClickListener(v -> {
            if (listener != null) {
                listener.onClick(speed);
            }
        });
        return view;
    }
}
