package com.taltalia.eye.publico.entity;

import com.taltalia.eye.publico.entity.subDevices.SubChannel;
import com.taltalia.eye.publico.listener.OnChannelSelectListener;

/**
 * One channel in a share Group, checked when it is (to be) shared.
 */
public class Child {

    private final SubChannel subChannel;
    private boolean checked;
    private Group parent;
    private OnChannelSelectListener channelSelectListener;

    public Child(SubChannel subChannel) {
        this.subChannel = subChannel;
    }

    public SubChannel getSubChannel() {
        return subChannel;
    }

    public boolean isChecked() {
        return checked;
    }

    /**
     * Checks or unchecks the channel. Unless silent, the selection listener is asked first and may
     * refuse a check.
     */
    public void setChecked(boolean checked, boolean silent) {
        if (!silent && channelSelectListener != null && checked != this.checked) {
            if (checked) {
                if (!channelSelectListener.onChannelSelected(subChannel)) {
                    return;
                }
            } else {
                channelSelectListener.onChannelUnselected(subChannel);
            }
        }
        this.checked = checked;
    }

    public void setChannelSelectListener(OnChannelSelectListener channelSelectListener) {
        this.channelSelectListener = channelSelectListener;
    }

    public Group getParent() {
        return parent;
    }

    public void addParent(Group parent) {
        this.parent = parent;
    }
}
