/*
 * Simple XML types for an "envelope" whose devices each carry a duid with powers, weekdays and
 * periods strings. The outer class has no fields of its own, and Devices gathers the Device
 * entries. Because strict is false, unknown elements are skipped when reading.
 */
package com.taltalia.qvweb.userauth.bean.request;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class FriendsAddSharedDevicesReqContent {
    @Root(name = "devices", strict = false)
    public static class Devices {
        /**
         * Inline means each Device is written as a "device" element directly inside devices, with
         * no extra wrapper. The list may be null because required is false.
         */
        @ElementList(entry = "device", inline = true, required = false)
        private List<Device> device;
        public List<Device> getDevice() { return device; }
        public void setDevice(List<Device> device) { this.device = device; }
    }
    @Root(name = "device", strict = false)
    public static class Device {
        @Element(name = "duid", required = false)
        private String duid;
        public String getDuid() { return duid; }
        public void setDuid(String duid) { this.duid = duid; }
        @Element(name = "powers", required = false)
        private String powers;
        @Element(name = "weekdays", required = false)
        private String weekdays;
        @Element(name = "periods", required = false)
        private String periods;
        public String getPowers() { return powers; }
        public void setPowers(String powers) { this.powers = powers; }
        public String getWeekdays() { return weekdays; }
        public void setWeekdays(String weekdays) { this.weekdays = weekdays; }
        public String getPeriods() { return periods; }
        public void setPeriods(String periods) { this.periods = periods; }
    }
}
