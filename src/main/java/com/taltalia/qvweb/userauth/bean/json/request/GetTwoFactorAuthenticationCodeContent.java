package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;

/** Asks for a two-factor code; type is "auth-email" or "auth-mobile". */
public class GetTwoFactorAuthenticationCodeContent {
    @SerializedName("type")
    private String type;
    @SerializedName("account")
    private String account;

    public GetTwoFactorAuthenticationCodeContent(String type, String account) {
        this.type = type;
        this.account = account;
    }
}
