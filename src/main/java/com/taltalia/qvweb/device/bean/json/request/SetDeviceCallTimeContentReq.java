/*
 * Sets the call time of one channel as a level nested in a Time object, so the payload has the
 * shape channel plus time.level.
 */
package com.taltalia.qvweb.device.bean.json.request;



public class SetDeviceCallTimeContentReq {

    private int channel;

    private Time time;

    public SetDeviceCallTimeContentReq() {
    }

    public SetDeviceCallTimeContentReq(int channel, Time time) {
        this.channel = channel;
        this.time = time;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public Time getTime() {
        return time;
    }

    public void setTime(Time time) {
        this.time = time;
    }

    /**
     * Holds only the level; because both ints are primitive, a default-built request carries
     * channel 0 and, once a Time is set, level 0 unless it is changed.
     */
    public static class Time {

        private int level;

        public Time() {
        }

        public Time(int level) {
            this.level = level;
        }

        public int getLevel() {
            return level;
        }

        public void setLevel(int level) {
            this.level = level;
        }

    }

}
