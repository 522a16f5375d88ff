package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class GenerateSubDevsShareInviteReqContent {
    @SerializedName("items")
    private List<Item> items;
    @SerializedName("duid")
    private String duid;
    @SerializedName("memo")
    private String memo;
    public List<Item> getItems() { return items; }
    public void setItems(List<Item> items) { this.items = items; }
    public String getDuid() { return duid; }
    public void setDuid(String duid) { this.duid = duid; }
    public String getMemo() { return memo; }
    public void setMemo(String memo) { this.memo = memo; }
    public static class Item {
    }
}
