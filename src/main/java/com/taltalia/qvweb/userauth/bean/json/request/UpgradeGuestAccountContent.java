/*
 * JSON content with an account and a password, which Gson writes under those keys; the only
 * constructor takes both, and the setters can replace them later.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;

public class UpgradeGuestAccountContent {
    @SerializedName("account")
    private String account;
    @SerializedName("password")
    private String password;
    public UpgradeGuestAccountContent(String account, String password) {
        this.account = account;
        this.password = password;
    }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getPassword() { return password; }
    public void setPassword(String password) { this.password = password; }
}
