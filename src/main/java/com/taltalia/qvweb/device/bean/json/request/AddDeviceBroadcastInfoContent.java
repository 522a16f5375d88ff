/*
 * Holds a channel number paired with one scheduled broadcast entry, through plain getters and
 * setters that do no checks.
 */
package com.taltalia.qvweb.device.bean.json.request;



public class AddDeviceBroadcastInfoContent {

    /**
     * Primitive int, so a channel that was never set reads as 0 rather than null.
     */
    private int channel;

    /**
     * Null until set; nothing here creates a default entry.
     */
    private DeviceBroadCastInfoContentRequest scheduled_broadcast;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public DeviceBroadCastInfoContentRequest getScheduled_broadcast() {
        return scheduled_broadcast;
    }

    public void setScheduled_broadcast(DeviceBroadCastInfoContentRequest scheduled_broadcast) {
        this.scheduled_broadcast = scheduled_broadcast;
    }

}
