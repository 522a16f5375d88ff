package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class SetSubDeviceVisibilityReqContent {
    @SerializedName("duid")
    private String duid;
    @SerializedName("items")
    private List<ItemsBean> items;
    public String getDuid() { return duid; }
    public void setDuid(String duid) { this.duid = duid; }
    public List<ItemsBean> getItems() { return items; }
    public void setItems(List<ItemsBean> items) { this.items = items; }
    public static class ItemsBean {
    }
}
