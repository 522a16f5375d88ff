/*
 * Holds the parsed reply of an account two-factor verification call, read by Gson. The JSON key
 * "content" fills a Content object, whose fields take the hyphenated keys named in @SerializedName
 * and which nests objects for the client and the two-factor block. Every class in the chain
 * implements Serializable, so a filled instance can go through Java serialization as long as each
 * non-null field is itself serializable.
 */
package com.taltalia.qvweb.userauth.bean.json.response;

import com.google.gson.annotations.SerializedName;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

import java.io.Serializable;

public class AccountTwoVerifyDataResp extends UserAuthComResp implements Serializable {

    private Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public static class Content implements Serializable {

        @SerializedName("avatar")
        private String avatar;
        @SerializedName("client")
        private Client client;
        @SerializedName("email")
        private String email;
        /**
         * Primitive int, so a missing "is-guest" key reads as 0 and cannot be told apart from an
         * explicit 0.
         */
        @SerializedName("is-guest")
        private int isGuest;
        @SerializedName("mobile")
        private String mobile;
        @SerializedName("nick")
        private String nick;
        @SerializedName("two-factor-authentication")
        private TwoVerifyInfo twoVerifyInfo;
        @SerializedName("uuid")
        private String uuid;

        public String getAvatar() {
            return avatar;
        }

        public Client getClient() {
            return client;
        }

        public String getEmail() {
            return email;
        }

        public int getIsGuest() {
            return isGuest;
        }

        public String getMobile() {
            return mobile;
        }

        public String getNick() {
            return nick;
        }

        public TwoVerifyInfo getTwoVerifyInfo() {
            return twoVerifyInfo;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }

        public void setClient(Client client) {
            this.client = client;
        }

        public void setEmail(String email) {
            this.email = email;
        }

        public void setIsGuest(int isGuest) {
            this.isGuest = isGuest;
        }

        public void setMobile(String mobile) {
            this.mobile = mobile;
        }

        public void setNick(String nick) {
            this.nick = nick;
        }

        public void setTwoVerifyInfo(TwoVerifyInfo twoVerifyInfo) {
            this.twoVerifyInfo = twoVerifyInfo;
        }

        public static class TwoVerifyInfo implements Serializable {

            /**
             * Boxed Integer, so it stays null when "verify-time" is missing, whereas verifyWay
             * below falls back to 0.
             */
            @SerializedName("verify-time")
            public Integer verifyTime;

            @SerializedName("verify-way")
            public int verifyWay;

        }

        public static class Client implements Serializable {

            @SerializedName("ttl")
            public Integer ttl;

        }
    }

}
