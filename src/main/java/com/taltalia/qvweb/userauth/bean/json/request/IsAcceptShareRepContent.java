/*
 * JSON content with an items list.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class IsAcceptShareRepContent {
    @SerializedName("items")
    private List<ItemsBean> items;
    public List<ItemsBean> getItems() { return items; }
    public void setItems(List<ItemsBean> items) { this.items = items; }
    /**
     * Has no fields, so Gson writes each entry as an empty object.
     */
    public static class ItemsBean {
    }
}
