/*
 * JSON content wrapping a list of ShareDeviceInfo entries, which Gson writes as an array under
 * share-device-infos, each entry with its own dev-from-type, device-id, share-memo and shareaudit.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class MultiShareDeviceInfoContent {
    @SerializedName("share-device-infos")
    private List<ShareDeviceInfo> shareDeviceInfos;
    public MultiShareDeviceInfoContent() {
    }
    public MultiShareDeviceInfoContent(List<ShareDeviceInfo> shareDeviceInfos) {
        this.shareDeviceInfos = shareDeviceInfos;
    }
    public List<ShareDeviceInfo> getShareDeviceInfos() { return shareDeviceInfos; }
    public void setShareDeviceInfos(List<ShareDeviceInfo> shareDeviceInfos) { this.shareDeviceInfos = shareDeviceInfos; }
}
