/*
 * JSON content for one device, given by duid, with an items array of sub-device entries.
 */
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
    /**
     * One entry: subcode and parentsubcode are strings passed through as given.
     */
    public static class ItemsBean {
        /**
         * visible is an int, so it is always written, 0 when not set.
         */
        @SerializedName("visible")
        private int visible;
        @SerializedName("parentsubcode")
        private String parentsubcode;
        @SerializedName("subcode")
        private String subcode;
        public int getVisible() { return visible; }
        public void setVisible(int visible) { this.visible = visible; }
        public String getParentsubcode() { return parentsubcode; }
        public void setParentsubcode(String parentsubcode) { this.parentsubcode = parentsubcode; }
        public String getSubcode() { return subcode; }
        public void setSubcode(String subcode) { this.subcode = subcode; }
    }
}
