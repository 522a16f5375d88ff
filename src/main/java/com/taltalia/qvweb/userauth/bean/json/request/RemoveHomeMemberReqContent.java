/*
 * Names the home and the member's uuid to remove from it.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;

public class RemoveHomeMemberReqContent {
    @SerializedName("home-id")
    public String homeId;
    public Integer uuid;
}
