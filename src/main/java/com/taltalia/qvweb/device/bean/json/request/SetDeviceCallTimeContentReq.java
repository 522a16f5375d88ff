package com.taltalia.qvweb.device.bean.json.request;



public class SetDeviceCallTimeContentReq {

    private int channel;

    private Time value;

    public SetDeviceCallTimeContentReq() {
    }

    public SetDeviceCallTimeContentReq(int channel, Time value) {
        this.channel = channel;
        this.value = value;
    }

    public int getChannel() {
        return channel;
    }

    public void setChannel(int channel) {
        this.channel = channel;
    }

    public Time getValue() {
        return value;
    }

    public void setValue(Time value) {
        this.value = value;
    }

    public static class Time {

        private int timeout;

        public Time() {
        }

        public Time(int timeout) {
            this.timeout = timeout;
        }

        public int getTimeout() {
            return timeout;
        }

        public void setTimeout(int timeout) {
            this.timeout = timeout;
        }

    }

}
