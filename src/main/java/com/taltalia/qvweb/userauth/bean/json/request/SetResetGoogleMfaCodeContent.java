/*
 * JSON content pairing a verify-code with a new-verify-code, both strings.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class SetResetGoogleMfaCodeContent {
    @SerializedName("verify-code")
    private String verifyCode;
    @SerializedName("new-verify-code")
    private String newVerifyCode;
    public SetResetGoogleMfaCodeContent() {
    }
    /**
     * Sets both codes in one call; the no-argument constructor leaves them null, and a default
     * Gson then writes an empty object.
     */
    public SetResetGoogleMfaCodeContent(String verifyCode, String newVerifyCode) {
        this.verifyCode = verifyCode;
        this.newVerifyCode = newVerifyCode;
    }
    public String getVerifyCode() { return verifyCode; }
    public void setVerifyCode(String verifyCode) { this.verifyCode = verifyCode; }
    public String getNewVerifyCode() { return newVerifyCode; }
    public void setNewVerifyCode(String newVerifyCode) { this.newVerifyCode = newVerifyCode; }
}
