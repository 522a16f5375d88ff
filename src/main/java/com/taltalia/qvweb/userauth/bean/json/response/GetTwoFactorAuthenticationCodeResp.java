package com.taltalia.qvweb.userauth.bean.json.response;

import com.google.gson.annotations.SerializedName;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

/** Reply to a two-factor code request; a region id when the account lives in another region. */
public class GetTwoFactorAuthenticationCodeResp extends UserAuthComResp {

    @SerializedName("content")
    private Content content;

    public Content getContent() {
        return content;
    }

    public static class Content {

        @SerializedName("redirect-region-id")
        private Integer redirectRegionId;

        public Integer getRedirectRegionId() {
            return redirectRegionId;
        }
    }
}
