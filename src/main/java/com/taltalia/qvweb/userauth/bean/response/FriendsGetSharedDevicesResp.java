/*
 * Extends UserAuthComResp to read the shared header plus a device list, following envelope,
 * content, devices, then one item element per device. Each item carries a device id and name, raw
 * powers, weekdays and periods strings, and an is-hs-device flag. Content, devices and the list
 * are each optional, so callers null-check every level after checking the header result.
 */
package com.taltalia.qvweb.userauth.bean.response;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class FriendsGetSharedDevicesResp extends UserAuthComResp {
    @Element(name = "content", required = false)
    private Content content;
    public Content getContent() { return content; }
    public void setContent(Content content) { this.content = content; }
    @Root(name = "item", strict = false)
    public static class Item {
        @Element(name = "device-id", required = false)
        private String deviceId;
        @Element(name = "device-name", required = false)
        private String deviceName;
        /**
         * These three strings are stored exactly as sent; any parsing of their format happens
         * outside this class.
         */
        @Element(name = "powers", required = false)
        private String powers;
        @Element(name = "weekdays", required = false)
        private String weekdays;
        @Element(name = "periods", required = false)
        private String periods;
        /**
         * Plain int: a missing is-hs-device element reads as 0, the same as an explicit 0.
         */
        @Element(name = "is-hs-device", required = false)
        private int isHsDevice;
        public String getDeviceId() { return deviceId; }
        public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
        public String getDeviceName() { return deviceName; }
        public void setDeviceName(String deviceName) { this.deviceName = deviceName; }
        public String getPowers() { return powers; }
        public void setPowers(String powers) { this.powers = powers; }
        public String getWeekdays() { return weekdays; }
        public void setWeekdays(String weekdays) { this.weekdays = weekdays; }
        public String getPeriods() { return periods; }
        public void setPeriods(String periods) { this.periods = periods; }
        public int getIsHsDevice() { return isHsDevice; }
        public void setIsHsDevice(int isHsDevice) { this.isHsDevice = isHsDevice; }
    }
    @Root(name = "devices", strict = false)
    public static class Devices {
        /**
         * Inline list, so item elements sit straight under devices without a wrapper; order and
         * duplicates follow the XML, and a reply with no items may leave this null.
         */
        @ElementList(entry = "item", inline = true, required = false)
        private List<Item> deviceList;
        public List<Item> getDeviceList() { return deviceList; }
        public void setDeviceList(List<Item> deviceList) { this.deviceList = deviceList; }
    }
    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "devices", required = false)
        private Devices devices;
        public Devices getDevices() { return devices; }
        public void setDevices(Devices devices) { this.devices = devices; }
    }
}
