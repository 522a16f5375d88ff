/*
 * Gson fills the nested Content from the reply's "content" object, so callers read the key as
 * getContent().getMfaTotpKey().
 */
package com.taltalia.qvweb.userauth.bean.json.response;

import com.google.gson.annotations.SerializedName;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

/** Reply carrying the account's authenticator (TOTP) key. */
public class GoogleMfaCodeResp extends UserAuthComResp {

    /**
     * Null when the reply has no "content" object, so check it before calling getMfaTotpKey().
     */
    @SerializedName("content")
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {

        @SerializedName("mfa-totp-key")
        private String mfaTotpKey;

        public String getMfaTotpKey() {
            return mfaTotpKey;
        }
    }
}
