/*
 * Wraps one int channel number, supplied through the only constructor, so every instance names a
 * channel from the moment it is created.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvPtzResetInfo implements Serializable {

    private int channel;

    public QvPtzResetInfo(int channel) {
        this.channel = channel;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

}
