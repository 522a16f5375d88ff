/*
 * JSON content naming one deviceid and a list of device ids under link-device-list.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class LinkDeviceReqContent {
    @SerializedName("deviceid")
    public String deviceid;
    @SerializedName("link-device-list")
    public List<String> linkDeviceList;
}
