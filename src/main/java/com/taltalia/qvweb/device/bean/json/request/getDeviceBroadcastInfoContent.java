/*
 * Asks for one scheduled broadcast on a channel, sending its int id nested under
 * scheduled_broadcast, the key that the broadcast list and info responses also use.
 */
package com.taltalia.qvweb.device.bean.json.request;



public class getDeviceBroadcastInfoContent {

    /**
     * Both channel and the nested id are ints, so they read 0 until set.
     */
    private int channel;

    private ScheduledBroadcast scheduled_broadcast;

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public ScheduledBroadcast getScheduled_broadcast() {
        return scheduled_broadcast;
    }

    public void setScheduled_broadcast(ScheduledBroadcast scheduled_broadcast) {
        this.scheduled_broadcast = scheduled_broadcast;
    }

    public static class ScheduledBroadcast {

        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

    }

}
