/*
 * Simple XML reads an "envelope" reply carrying a device list. Each Device holds its duid, name,
 * auth code, username and password, model, channel count, type, cloud type, a from-share flag, and
 * the shared powers, weekdays and periods. There are no setters, so after parsing the values can
 * only be read.
 */
package com.taltalia.qvweb.userauth.bean.response;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceListResp extends UserAuthComResp {
    /**
     * Null when the reply has no content element.
     */
    @Element(name = "content", required = false)
    private Content content;

    public Content getContent() {
        return content;
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * Not inline: the devices must sit inside a "devices" wrapper within content, one "device"
         * element each. For example, a wrapper with two device children gives a two-item list. The
         * field has no initializer, so an absent wrapper leaves it null.
         */
        @ElementList(name = "devices", entry = "device", required = false)
        private List<Device> devices;

        public List<Device> getDevices() {
            return devices;
        }
    }

    @Root(name = "device", strict = false)
    public static class Device {
        @Element(name = "duid", required = false)
        private String duid;
        @Element(name = "device-name", required = false)
        private String deviceName;
        @Element(name = "auth-code", required = false)
        private String authCode;
        @Element(name = "username", required = false)
        private String username;
        @Element(name = "password", required = false)
        private String password;
        @Element(name = "model", required = false)
        private String model;
        /**
         * channel-num, type, cloud-type and from-share are ints, so each reads 0 when its element
         * is absent.
         */
        @Element(name = "channel-num", required = false)
        private int channelNum;
        @Element(name = "type", required = false)
        private int type;
        @Element(name = "cloud-type", required = false)
        private int cloudType;
        @Element(name = "from-share", required = false)
        private int fromShare;
        @Element(name = "powers", required = false)
        private String powers;
        @Element(name = "weekdays", required = false)
        private String weekdays;
        @Element(name = "periods", required = false)
        private String periods;

        public String getDuid() { return duid; }
        public String getDeviceName() { return deviceName; }
        public String getAuthCode() { return authCode; }
        public String getUsername() { return username; }
        public String getPassword() { return password; }
        public String getModel() { return model; }
        public int getChannelNum() { return channelNum; }
        public int getType() { return type; }
        public int getCloudType() { return cloudType; }
        public int getFromShare() { return fromShare; }
        public String getPowers() { return powers; }
        public String getWeekdays() { return weekdays; }
        public String getPeriods() { return periods; }
    }
}
