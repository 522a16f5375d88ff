package com.taltalia.qvweb.Alarm.bean.request;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class AlarmQueryDeviceContent {
    @ElementList(name = "device", required = false)
    private List<Device> device;
    public List<Device> getDevice() { return device; }
    public void setDevice(List<Device> device) { this.device = device; }
    @Root(name = "device", strict = false)
    public static class Device {
        @ElementList(name = "channel", required = false)
        private List<Channel> channel;
        public List<Channel> getChannel() { return channel; }
        public void setChannel(List<Channel> channel) { this.channel = channel; }
    }
    @Root(name = "channel", strict = false)
    public static class Channel {
        @Element(name = "id", required = false)
        private int id;
        @Element(name = "parse-int", required = false)
        private int parseInt;
        @Element(name = "p0", required = false)
        private int p0;
        @Element(name = "p1", required = false)
        private int p1;
        @Element(name = "is-enable", required = false)
        private int isEnable;
        @Element(name = "channel-no", required = false)
        private int channelNo;
        public Channel() {
        }
        public Channel(int id) {
            this.id = id;
        }
        public Channel(int p0, int p1) {
            this.p0 = p0;
            this.p1 = p1;
        }
        public int getId() { return id; }
        public void setId(int id) { this.id = id; }
        public int getParseInt() { return parseInt; }
        public void setParseInt(int parseInt) { this.parseInt = parseInt; }
        public int getP0() { return p0; }
        public void setP0(int p0) { this.p0 = p0; }
        public int getP1() { return p1; }
        public void setP1(int p1) { this.p1 = p1; }
        public int getIsEnable() { return isEnable; }
        public void setIsEnable(int isEnable) { this.isEnable = isEnable; }
        public int getChannelNo() { return channelNo; }
        public void setChannelNo(int channelNo) { this.channelNo = channelNo; }
    }
}
