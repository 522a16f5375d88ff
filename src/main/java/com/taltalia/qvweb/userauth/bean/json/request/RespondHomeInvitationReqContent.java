/*
 * Answers a home invitation; this class does not check the action string.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;

public class RespondHomeInvitationReqContent {
    @SerializedName("home-id")
    public String homeId;
    public String action;
}
