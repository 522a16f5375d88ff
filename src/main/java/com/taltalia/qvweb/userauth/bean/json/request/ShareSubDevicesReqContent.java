/*
 * JSON content giving a uuid, a device by duid, a memo and an items array of sub-device grants. It
 * has the shape of GenerateSubDevsShareInviteReqContent plus a uuid and a per-item submemo.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class ShareSubDevicesReqContent {
    /**
     * A plain int, always written, 0 when unset.
     */
    @SerializedName("uuid")
    private int uuid;
    /**
     * Gson writes the list as a JSON array; a default Gson leaves a null list out.
     */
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
    /**
     * One grant: a subcode with its submemo, powers, weekdays and periods, all strings passed
     * through unchanged.
     */
    public static class Items {
        @SerializedName("subcode")
        private String subcode;
        @SerializedName("submemo")
        private String submemo;
        @SerializedName("powers")
        private String powers;
        @SerializedName("weekdays")
        private String weekdays;
        @SerializedName("periods")
        private String periods;
        public String getSubcode() { return subcode; }
        public void setSubcode(String subcode) { this.subcode = subcode; }
        public String getSubmemo() { return submemo; }
        public void setSubmemo(String submemo) { this.submemo = submemo; }
        public String getPowers() { return powers; }
        public void setPowers(String powers) { this.powers = powers; }
        public String getWeekdays() { return weekdays; }
        public void setWeekdays(String weekdays) { this.weekdays = weekdays; }
        public String getPeriods() { return periods; }
        public void setPeriods(String periods) { this.periods = periods; }
    }
}
