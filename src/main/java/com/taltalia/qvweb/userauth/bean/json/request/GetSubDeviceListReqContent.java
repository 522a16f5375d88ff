/*
 * JSON content with a list of device ids, a list of device types and an accept-sub-share value.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class GetSubDeviceListReqContent {
    @SerializedName("deviceid")
    private List<String> deviceid;
    /**
     * A boxed Integer, so unlike a plain int it can stay null and, under a default Gson, be left
     * out of the JSON entirely.
     */
    @SerializedName("accept-sub-share")
    private Integer acceptSubShare;
    @SerializedName("device-type-list")
    private List<Integer> deviceTypeList;
    public List<String> getDeviceid() { return deviceid; }
    public void setDeviceid(List<String> deviceid) { this.deviceid = deviceid; }
    public Integer getAcceptSubShare() { return acceptSubShare; }
    public void setAcceptSubShare(Integer acceptSubShare) { this.acceptSubShare = acceptSubShare; }
    public List<Integer> getDeviceTypeList() { return deviceTypeList; }
    public void setDeviceTypeList(List<Integer> deviceTypeList) { this.deviceTypeList = deviceTypeList; }
}
