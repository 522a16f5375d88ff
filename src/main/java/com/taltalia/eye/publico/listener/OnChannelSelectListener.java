package com.taltalia.eye.publico.listener;

import com.taltalia.eye.publico.entity.subDevices.SubChannel;

/**
 * Told when the user checks or unchecks a channel in a share group.
 */
public interface OnChannelSelectListener {

    /**
     * Returns false to refuse the selection.
     */
    boolean onChannelSelected(SubChannel subChannel);

    void onChannelUnselected(SubChannel subChannel);
}
