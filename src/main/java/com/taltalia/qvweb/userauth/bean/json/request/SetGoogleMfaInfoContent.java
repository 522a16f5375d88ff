/*
 * JSON content with an optional region-id, an account, a code and two int settings, verify-way and
 * type.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class SetGoogleMfaInfoContent {
    /**
     * A boxed Integer, so a default Gson drops a null region-id, while verify-way and type, as
     * plain ints, are always written.
     */
    @SerializedName("region-id")
    private Integer regionId;
    @SerializedName("account")
    private String account;
    @SerializedName("code")
    private String code;
    @SerializedName("verify-way")
    private int verifyWay;
    @SerializedName("type")
    private int type;
    public SetGoogleMfaInfoContent() {
    }
    /**
     * Sets all five fields; pass null as regionId to leave region-id out of the JSON.
     */
    public SetGoogleMfaInfoContent(Integer regionId, String account, String code, int verifyWay, int type) {
        this.regionId = regionId;
        this.account = account;
        this.code = code;
        this.verifyWay = verifyWay;
        this.type = type;
    }
    public Integer getRegionId() { return regionId; }
    public void setRegionId(Integer regionId) { this.regionId = regionId; }
    public String getAccount() { return account; }
    public void setAccount(String account) { this.account = account; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public int getVerifyWay() { return verifyWay; }
    public void setVerifyWay(int verifyWay) { this.verifyWay = verifyWay; }
    public int getType() { return type; }
    public void setType(int type) { this.type = type; }
}
