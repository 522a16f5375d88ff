package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class ShareSubDevicesReqContent {
    @SerializedName("uuid")
    private int uuid;
    @SerializedName("items")
    private List<Items> items;
    @SerializedName("duid")
    private String duid;
    @SerializedName("memo")
    private String memo;
    public int getUuid() { return uuid; }
    public void setUuid(int uuid) { this.uuid = uuid; }
    public List<Items> getItems() { return items; }
    public void setItems(List<Items> items) { this.items = items; }
    public String getDuid() { return duid; }
    public void setDuid(String duid) { this.duid = duid; }
    public String getMemo() { return memo; }
    public void setMemo(String memo) { this.memo = memo; }
    public static class Items {
    }
}
