/*
 * JSON content with public fields only and no accessors: a duid, an account-id, an account and a
 * subdev-list array.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class SubDevsAddShareReqContent {
    @SerializedName("duid")
    public String duid;
    @SerializedName("account-id")
    public String accountId;
    @SerializedName("account")
    public String account;
    @SerializedName("subdev-list")
    public List<Subdev> subdevList;

    /**
     * One sub-device entry: an int channel plus subcode, name, powers, weekdays and periods as
     * strings.
     */
    public static class Subdev {
        @SerializedName("channel")
        public int channel;
        @SerializedName("subcode")
        public String subcode;
        @SerializedName("name")
        public String name;
        @SerializedName("powers")
        public String powers;
        @SerializedName("weekdays")
        public String weekdays;
        @SerializedName("periods")
        public String periods;
    }
}
