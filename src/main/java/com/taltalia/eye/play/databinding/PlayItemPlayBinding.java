/*
 * Holds typed references to the views of the play_item_play layout, whose root is a
 * PlayCellLayout. inflate creates the view tree and passes it to bind. bind looks up seven child
 * ids in a fixed order and wraps the two included sub-layouts in their own bindings. It then
 * either returns a binding with every field set or throws an exception that names the first id it
 * could not find.
 */
package com.taltalia.eye.play.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.taltalia.eye.play.R;
import com.taltalia.eye.play.publico.widget.playwindow.PlayCellLayout;

public final class PlayItemPlayBinding implements ViewBinding {
    /**
     * Same object as ll, kept with its concrete type so getRoot needs no cast.
     */
    @NonNull
    private final PlayCellLayout rootView;

    /**
     * Binding of the included layout with id cl_speed, built by its own bind, so views inside that
     * include are reached through this object.
     */
    @NonNull
    public final PlaySpeedViewBinding clSpeed;

    @NonNull
    public final PlayChronometerViewBinding clTalkTimer;

    @NonNull
    public final TextView deviceName;

    @NonNull
    public final TextView deviceTime;

    @NonNull
    public final TextView deviceTvChannelName;

    /**
     * The root itself cast to PlayCellLayout, not a child found by id.
     */
    @NonNull
    public final PlayCellLayout ll;

    @NonNull
    public final RelativeLayout rl;

    @NonNull
    public final RelativeLayout rlStateBar;

    @NonNull
    public static PlayItemPlayBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PlayItemPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
            boolean attachToParent) {
        // The parent is passed only so the inflater can build layout params. Attachment stays
        // false here so the new root, not the parent, is returned and handed to bind.
        View root = inflater.inflate(R.layout.play_item_play, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @Override
    @NonNull
    public PlayCellLayout getRoot() {
        return rootView;
    }

    /**
     * The three TextView parameters are matched only by position, so the call in bind must keep
     * this order or views land in the wrong fields.
     */
    private PlayItemPlayBinding(@NonNull PlayCellLayout rootView,
            @NonNull PlaySpeedViewBinding clSpeed, @NonNull PlayChronometerViewBinding clTalkTimer,
            @NonNull TextView deviceName, @NonNull TextView deviceTime,
            @NonNull TextView deviceTvChannelName, @NonNull PlayCellLayout ll,
            @NonNull RelativeLayout rl, @NonNull RelativeLayout rlStateBar) {
        this.rootView = rootView;
        this.clSpeed = clSpeed;
        this.clTalkTimer = clTalkTimer;
        this.deviceName = deviceName;
        this.deviceTime = deviceTime;
        this.deviceTvChannelName = deviceTvChannelName;
        this.ll = ll;
        this.rl = rl;
        this.rlStateBar = rlStateBar;
    }

    @NonNull
    public static PlayItemPlayBinding bind(@NonNull View rootView) {
        // Leaves the block with the id of the first required view that is missing.
        int id;
        missingId: {
            id = R.id.cl_speed;
            View clSpeed = ViewBindings.findChildViewById(rootView, id);
            if (clSpeed == null) {
                break missingId;
            }
            // The nested bind may throw on its own missing ids before any later id here is
            // checked.
            PlaySpeedViewBinding binding_clSpeed = PlaySpeedViewBinding.bind(clSpeed);

            id = R.id.cl_talk_timer;
            View clTalkTimer = ViewBindings.findChildViewById(rootView, id);
            if (clTalkTimer == null) {
                break missingId;
            }
            PlayChronometerViewBinding binding_clTalkTimer = PlayChronometerViewBinding.bind(clTalkTimer);

            id = R.id.device_name;
            // findChildViewById is generic and casts on assignment, so a view with this id that is
            // not a TextView throws ClassCastException here. Only a missing view gives null.
            TextView deviceName = ViewBindings.findChildViewById(rootView, id);
            if (deviceName == null) {
                break missingId;
            }

            id = R.id.device_time;
            TextView deviceTime = ViewBindings.findChildViewById(rootView, id);
            if (deviceTime == null) {
                break missingId;
            }

            id = R.id.device_tv_channel_name;
            TextView deviceTvChannelName = ViewBindings.findChildViewById(rootView, id);
            if (deviceTvChannelName == null) {
                break missingId;
            }

            // A root of another class throws ClassCastException here, after the first five lookups
            // have already succeeded.
            PlayCellLayout ll = (PlayCellLayout) rootView;

            id = R.id.rl;
            RelativeLayout rl = ViewBindings.findChildViewById(rootView, id);
            if (rl == null) {
                break missingId;
            }

            id = R.id.rl_state_bar;
            RelativeLayout rlStateBar = ViewBindings.findChildViewById(rootView, id);
            if (rlStateBar == null) {
                break missingId;
            }

            return new PlayItemPlayBinding((PlayCellLayout) rootView, binding_clSpeed, binding_clTalkTimer,
                    deviceName, deviceTime, deviceTvChannelName, ll, rl, rlStateBar);
        }
        // Reached only by a break. If device_name and rl are both missing, the break happens at
        // device_name, so only that id is reported, as its full package:type/entry resource name.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
