/*
 * JSON content with a lang-code and an action-name, both strings, which Gson writes under those
 * hyphenated keys.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class GetResetGoogleMfaCodeContent {
    @SerializedName("lang-code")
    private String langCode;
    @SerializedName("action-name")
    private String actionName;
    /**
     * Leaves both fields null, which a default Gson drops, giving an empty JSON object.
     */
    public GetResetGoogleMfaCodeContent() {
    }
    public GetResetGoogleMfaCodeContent(String langCode, String actionName) {
        this.langCode = langCode;
        this.actionName = actionName;
    }
    public String getLangCode() { return langCode; }
    public void setLangCode(String langCode) { this.langCode = langCode; }
    public String getActionName() { return actionName; }
    public void setActionName(String actionName) { this.actionName = actionName; }
}
