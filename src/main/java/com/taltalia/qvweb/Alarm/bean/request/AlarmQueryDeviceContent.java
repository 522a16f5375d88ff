/*
 * Describes per-device alarm settings in a form that both Gson and Simple XML bind, since every
 * field carries a SerializedName and an XML annotation with the same name. Content holds a list of
 * Device, each with its id, int flags, two strings and a list of Channel settings. The v2 JSON
 * reply embeds this class as its content. In XML the devices and channels appear inline, so
 * <content> holds repeated <device> elements and each <device> holds repeated <channel> elements.
 */
package com.taltalia.qvweb.Alarm.bean.request;

import com.google.gson.annotations.SerializedName;
import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class AlarmQueryDeviceContent {
    /**
     * Inline list with no wrapper element in XML; in JSON the same list is the array under device.
     */
    @SerializedName("device")
    @ElementList(entry = "device", inline = true, required = false)
    private List<Device> device;
    public List<Device> getDevice() { return device; }
    public void setDevice(List<Device> device) { this.device = device; }
    @Root(name = "device", strict = false)
    public static class Device {
        @SerializedName("devid")
        @Element(name = "devid", required = false)
        private String devid;
        /**
         * The int flags are primitives: missing input reads as 0, and on output they are always
         * written, as 0 when unset.
         */
        @SerializedName("ifshare")
        @Element(name = "ifshare", required = false)
        private int ifshare;
        @SerializedName("ifhsdev")
        @Element(name = "ifhsdev", required = false)
        private int ifhsdev;
        @SerializedName("ifdetail")
        @Element(name = "ifdetail", required = false)
        private int ifdetail;
        @SerializedName("ifpush")
        @Element(name = "ifpush", required = false)
        private int ifpush;
        @SerializedName("detailplus")
        @Element(name = "detailplus", required = false)
        private String detailplus;
        @SerializedName("record")
        @Element(name = "record", required = false)
        private String record;
        @SerializedName("channel")
        @ElementList(entry = "channel", inline = true, required = false)
        private List<Channel> channel;
        public String getDevid() { return devid; }
        public void setDevid(String devid) { this.devid = devid; }
        public int getIfshare() { return ifshare; }
        public void setIfshare(int ifshare) { this.ifshare = ifshare; }
        public int getIfhsdev() { return ifhsdev; }
        public void setIfhsdev(int ifhsdev) { this.ifhsdev = ifhsdev; }
        public int getIfdetail() { return ifdetail; }
        public void setIfdetail(int ifdetail) { this.ifdetail = ifdetail; }
        public int getIfpush() { return ifpush; }
        public void setIfpush(int ifpush) { this.ifpush = ifpush; }
        public String getDetailplus() { return detailplus; }
        public void setDetailplus(String detailplus) { this.detailplus = detailplus; }
        public String getRecord() { return record; }
        public void setRecord(String record) { this.record = record; }
        public List<Channel> getChannel() { return channel; }
        public void setChannel(List<Channel> channel) { this.channel = channel; }
    }
    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * Channel fields are boxed, unlike Device's flags, so an unset value stays null and is
         * left out of both the XML and Gson's default JSON output.
         */
        @SerializedName("chno")
        @Element(name = "chno", required = false)
        private Integer chno;
        @SerializedName("ifpush")
        @Element(name = "ifpush", required = false)
        private Integer ifpush;
        @SerializedName("detailplus")
        @Element(name = "detailplus", required = false)
        private String detailplus;
        @SerializedName("record")
        @Element(name = "record", required = false)
        private String record;
        public Channel() { }
        /**
         * new Channel(3) sets only chno, writing <channel><chno>3</chno></channel> with ifpush
         * omitted.
         */
        public Channel(int chno) { this.chno = chno; }
        /**
         * Sets both chno and ifpush; the int arguments are autoboxed into the Integer fields.
         */
        public Channel(int chno, int ifpush) { this.chno = chno; this.ifpush = ifpush; }
        public Integer getChno() { return chno; }
        public void setChno(Integer chno) { this.chno = chno; }
        public Integer getIfpush() { return ifpush; }
        public void setIfpush(Integer ifpush) { this.ifpush = ifpush; }
        public String getDetailplus() { return detailplus; }
        public void setDetailplus(String detailplus) { this.detailplus = detailplus; }
        public String getRecord() { return record; }
        public void setRecord(String record) { this.record = record; }
    }
}
