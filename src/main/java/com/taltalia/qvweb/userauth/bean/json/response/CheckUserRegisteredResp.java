/*
 * Gson fills the nested Content holder from the reply's "content" object, and callers read the
 * flag as getContent().getRegistered().
 */
package com.taltalia.qvweb.userauth.bean.json.response;

import com.google.gson.annotations.SerializedName;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

/**
 * Reply to check-user-registered: "content" tells whether the account exists (1) or not (0).
 */
public class CheckUserRegisteredResp extends UserAuthComResp {

    @SerializedName("content")
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {

        /**
         * When the "registered" key is missing, this int stays 0, so the reply reads the same as
         * "not registered".
         */
        @SerializedName("registered")
        private int registered;

        public int getRegistered() {
            return registered;
        }
    }
}
