/*
 * Extends UserAuthComResp, so one envelope yields both the shared header and a flat content
 * element with a device id plus powers, weekdays and periods strings. Content is optional and its
 * fields are kept as raw text, so a caller should check the header result before using content and
 * null-check each value.
 */
package com.taltalia.qvweb.userauth.bean.response;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class FriendsGetDefaultSharePermissionAndTimeResp extends UserAuthComResp {
    /**
     * The base class maps only header, so this field adds the content element beside it in the
     * same envelope.
     */
    @Element(name = "content", required = false)
    private FriendsRespContent content;
    public FriendsRespContent getContent() { return content; }
    public void setContent(FriendsRespContent content) { this.content = content; }
    @Root(name = "content", strict = false)
    public static class FriendsRespContent {
        @Element(name = "device-id", required = false)
        private String deviceId;
        @Element(name = "powers", required = false)
        private String powers;
        @Element(name = "weekdays", required = false)
        private String weekdays;
        @Element(name = "periods", required = false)
        private String periods;
        public String getDeviceId() { return deviceId; }
        public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
        public String getPowers() { return powers; }
        public void setPowers(String powers) { this.powers = powers; }
        public String getWeekdays() { return weekdays; }
        public void setWeekdays(String weekdays) { this.weekdays = weekdays; }
        public String getPeriods() { return periods; }
        public void setPeriods(String periods) { this.periods = periods; }
    }
}
