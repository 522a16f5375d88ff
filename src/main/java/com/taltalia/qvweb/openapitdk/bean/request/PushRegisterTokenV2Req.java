/*
 * Gson body for the push token v2 call, sent with the keys app_id, client_id, account_id and
 * tokens, where tokens holds ServerTypeToken entries.
 */
package com.taltalia.qvweb.openapitdk.bean.request;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Registers the push tokens of this client for an account (account "0" in no-login mode).
 */
public class PushRegisterTokenV2Req {
    @SerializedName("app_id")
    private String appId;
    @SerializedName("client_id")
    private String clientId;
    /**
     * Held as a string, so the no-login account goes out as "0", not as a number.
     */
    @SerializedName("account_id")
    private String accountId;
    @SerializedName("tokens")
    private List<ServerTypeToken> tokens;

    public PushRegisterTokenV2Req() {
    }

    /**
     * Takes the four values in the same order as the JSON keys; the no-argument form leaves all of
     * them null for the setters to fill.
     */
    public PushRegisterTokenV2Req(String appId, String clientId, String accountId, List<ServerTypeToken> tokens) {
        this.appId = appId;
        this.clientId = clientId;
        this.accountId = accountId;
        this.tokens = tokens;
    }

    public String getAppId() { return appId; }
    public void setAppId(String appId) { this.appId = appId; }
    public String getClientId() { return clientId; }
    public void setClientId(String clientId) { this.clientId = clientId; }
    public String getAccountId() { return accountId; }
    public void setAccountId(String accountId) { this.accountId = accountId; }
    public List<ServerTypeToken> getTokens() { return tokens; }
    public void setTokens(List<ServerTypeToken> tokens) { this.tokens = tokens; }
}
