/*
 * Parses an alarm query reply. It extends AlarmSimpleResp and adds a content element directly
 * under envelope, which lists devices, each with two int flags and a list of channels that carry
 * their own push flag. Both lists are inline, so repeated device and channel elements map to Java
 * lists, and parts that are absent stay null or 0.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.Alarm.bean.response.AlarmSimpleResp;
import java.util.List;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceAlarmQueryResp extends AlarmSimpleResp {

    @Element(name = "content", required = false)
    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    @Root(name = "content", strict = false)
    public static class Content {

        /**
         * Inline with entry device, so each device child of content becomes one AlarmDevice with
         * no wrapper element, and the alarmDevice root name is not used; when there are no device
         * children, the list may remain null.
         */
        @ElementList(entry = "device", inline = true, required = false)
        private List<AlarmDevice> device;

        public List<AlarmDevice> getDevice() {
            return device;
        }

        public void setDevice(List<AlarmDevice> device) {
            this.device = device;
        }

    }

    @Root(name = "alarmDevice", strict = false)
    public static class AlarmDevice {

        @Element(name = "devid", required = false)
        private String devid;
        /**
         * Both flags are ints, so a device whose reply leaves them out reads as 0.
         */
        @Element(name = "ifhsdev", required = false)
        private int ifhsdev;
        @Element(name = "ifpush", required = false)
        private int ifpush;
        /**
         * Same inline rule as above: each channel element inside a device adds one AlarmChannel,
         * in document order.
         */
        @ElementList(entry = "channel", inline = true, required = false)
        private List<AlarmChannel> channel;

        public String getDevid() {
            return devid;
        }

        public void setDevid(String devid) {
            this.devid = devid;
        }

        public int getIfhsdev() {
            return ifhsdev;
        }

        public void setIfhsdev(int ifhsdev) {
            this.ifhsdev = ifhsdev;
        }

        public int getIfpush() {
            return ifpush;
        }

        public void setIfpush(int ifpush) {
            this.ifpush = ifpush;
        }

        public List<AlarmChannel> getChannel() {
            return channel;
        }

        public void setChannel(List<AlarmChannel> channel) {
            this.channel = channel;
        }

    }

    @Root(name = "alarmChannel", strict = false)
    public static class AlarmChannel {

        /**
         * chno is an int, so an absent chno reads as 0, which cannot be told apart from a channel
         * numbered 0.
         */
        @Element(name = "chno", required = false)
        private int chno;
        @Element(name = "ifpush", required = false)
        private int ifpush;

        public int getChno() {
            return chno;
        }

        public void setChno(int chno) {
            this.chno = chno;
        }

        public int getIfpush() {
            return ifpush;
        }

        public void setIfpush(int ifpush) {
            this.ifpush = ifpush;
        }

    }
}
