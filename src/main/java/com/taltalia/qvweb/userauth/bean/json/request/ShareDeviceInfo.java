/*
 * One entry of the share-device-infos array in MultiShareDeviceInfoContent, holding a device-id, a
 * share-memo and two int fields.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class ShareDeviceInfo {
    /**
     * dev-from-type and shareaudit are plain ints, so both are always written and default to 0.
     */
    @SerializedName("dev-from-type")
    private int devFromType;
    @SerializedName("device-id")
    private String deviceId;
    @SerializedName("share-memo")
    private String shareMemo;
    @SerializedName("shareaudit")
    private int shareaudit;
    public int getDevFromType() { return devFromType; }
    public void setDevFromType(int devFromType) { this.devFromType = devFromType; }
    public String getDeviceId() { return deviceId; }
    public void setDeviceId(String deviceId) { this.deviceId = deviceId; }
    public String getShareMemo() { return shareMemo; }
    public void setShareMemo(String shareMemo) { this.shareMemo = shareMemo; }
    public int getShareaudit() { return shareaudit; }
    public void setShareaudit(int shareaudit) { this.shareaudit = shareaudit; }
}
