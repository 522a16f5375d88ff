package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;

/** The two-factor setting: state 0 off, 1 or 2 the way of checking; the time in seconds. */
public class UpdateTwoFactorAuthenticationInfoContent {
    @SerializedName("state")
    private int verifyWay;
    @SerializedName("verify-time")
    private int verifyTime;

    public UpdateTwoFactorAuthenticationInfoContent(int verifyWay, int verifyTime) {
        this.verifyWay = verifyWay;
        this.verifyTime = verifyTime;
    }
}
