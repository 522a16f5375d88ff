/*
 * Builds one tappable text row for each sub-channel of the device given to setChannelInfo, and
 * reports the tapped channel to the registered listener. setChannelInfo stores the device and
 * calls update, which removes the old rows before adding new ones, so the rows follow the last
 * device given.
 */
package com.taltalia.eye.play.ui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.subDevices.SubChannel;

/**
 * The channels of a door station, one row each; a tap selects the channel.
 */
public class ChannelListLayout extends LinearLayout {

    public interface CustomViewListener {
        void onChannelSelect(SubChannel channel);
    }

    private CustomViewListener listener;
    private Device device;

    public ChannelListLayout(Context context) {
        this(context, null);
    }

    public ChannelListLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setCustomViewListener(CustomViewListener listener) {
        this.listener = listener;
    }

    public void setChannelInfo(Device device) {
        this.device = device;
        update();
    }

    /**
     * Rebuilds the rows from scratch. A null device or a null channel list leaves the layout
     * empty.
     */
    public void update() {
        removeAllViews();
        if (device == null || device.getSubChannelList() == null) return;
        for (SubChannel channel : device.getSubChannelList()) {
            TextView row = new TextView(getContext());
            row.setText(channel.getName());
            row.setPadding(16, 16, 16, 16);
            row.setOnClickListener(v -> {
                // The listener is read when a row is tapped, so it may be set after the rows
                // exist.
                if (listener != null) listener.onChannelSelect(channel);
            });
            addView(row);
        }
    }
}
