/*
 * Invites a user, given by uuid, into a home with home-wide powers, weekdays and periods, plus a
 * per-device list. Fields without an annotation use their Java names as JSON keys.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class InviteUserToHomeReqContent {
    public Integer uuid;
    @SerializedName("home-id")
    public String homeId;
    public String powers;
    public String weekdays;
    public String periods;
    @SerializedName("device-list")
    public List<DeviceItem> deviceList;

    /**
     * Each item names one duid with its own powers, weekdays and periods.
     */
    public static class DeviceItem {
        public String duid;
        public String powers;
        public String weekdays;
        public String periods;
    }
}
