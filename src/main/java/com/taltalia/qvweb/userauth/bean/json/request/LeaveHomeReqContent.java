package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;

/**
 * Only the home id is sent, under the key "home-id".
 */
public class LeaveHomeReqContent {
    @SerializedName("home-id")
    public String homeId;
}
