package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;

/** A two-factor code the user typed, for the account. */
public class SetTwoFactorAuthenticationInfoContent {
    @SerializedName("code")
    private String code;
    @SerializedName("account")
    private String account;

    public SetTwoFactorAuthenticationInfoContent(String code, String account) {
        this.code = code;
        this.account = account;
    }
}
