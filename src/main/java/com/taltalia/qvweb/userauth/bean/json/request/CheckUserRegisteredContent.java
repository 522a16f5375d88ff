/*
 * JSON content holding only the account string, which Gson writes under the account key.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class CheckUserRegisteredContent {
    @SerializedName("account")
    private String account;
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
}
