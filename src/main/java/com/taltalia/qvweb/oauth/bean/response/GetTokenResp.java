/*
 * Gson target for the token calls' reply, mapping access_token and refresh_token; a getter returns
 * null when the reply lacks that field.
 */
package com.taltalia.qvweb.oauth.bean.response;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class GetTokenResp {
    @SerializedName("access_token")
    private String access_token;
    @SerializedName("refresh_token")
    private String refresh_token;
    public String getAccess_token() { return access_token; }
    public void setAccess_token(String access_token) { this.access_token = access_token; }
    public String getRefresh_token() { return refresh_token; }
    public void setRefresh_token(String refresh_token) { this.refresh_token = refresh_token; }
}
