/*
 * Maps the reply for one home looked up by id. Gson fills ContentBean from "content", giving the
 * home's name, type, location and default flag, one page of its devices and its member list. The
 * device-page-* and device-count/total ints describe which slice of the device list this reply
 * holds; the class only stores them and does no paging itself.
 */
package com.taltalia.qvweb.userauth.bean.json.response;

import com.google.gson.annotations.SerializedName;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

import java.util.List;

public class GetHomeDataByIdResp extends UserAuthComResp {

        public ContentBean content;

        public ContentBean getContent() { return content; }

        public void setContent(ContentBean content) { this.content = content; }

    public static class ContentBean {
        @SerializedName("device-count")
        public int deviceCount;
        @SerializedName("device-page-index")
        public int devicePageIndex;
        @SerializedName("device-page-count")
        public int devicePageCount;
        @SerializedName("device-total")
        public int deviceTotal;
        @SerializedName("device-page-total-size")
        public int devicePageTotalSize;
        @SerializedName("home-id")
        public String homeId;
        public int type;
        @SerializedName("home-name")
        public String homeName;
        @SerializedName("home-type")
        public int homeType;
        /**
         * Both lists are null rather than empty when their key is missing, so code that iterates
         * them needs a null check first.
         */
        @SerializedName("device-list")
        public List<DeviceItem> deviceList;
        @SerializedName("member-list")
        public List<MemberItem> memberList;
        /**
         * Declared Integer here and in MemberItem, so a missing "share-state" gives null;
         * DeviceItem declares it as int, where the same gap reads as 0.
         */
        @SerializedName("share-state")
        public Integer shareState;
        @SerializedName("home-location")
        public String homeLocation;
        @SerializedName("is-default")
        public int isDefault;

        public static class DeviceItem {
            public String name;
            @SerializedName("channel-num")
            public int channelNum;
            public String model;
            @SerializedName("password-expired")
            public String passwordExpired;
            public String duid;
            public String type;
            @SerializedName("is-default-out-auth-code")
            public int isDefaultOutAuthCode;
            @SerializedName("default-out-auth-code")
            public String defaultOutAuthCode;
            @SerializedName("out-auth-code")
            public String outAuthCode;

            @SerializedName("share-type")
            public String shareType;
            @SerializedName("share-state")
            public int shareState;
            /**
             * Declared int, so the JSON value must be a number or a numeric string; MemberItem
             * likewise keeps uuid as an int.
             */
            @SerializedName("share-from-uuid")
            public int shareFromUuid;
            @SerializedName("share-from-account")
            public String shareFromAccount;
            @SerializedName("share-from-memo")
            public String shareFromMemo;
            @SerializedName("share-weekdays")
            public String shareWeekdays;
            @SerializedName("share-powers")
            public String sharePowers;
            @SerializedName("share-periods")
            public String sharePeriods;
            @SerializedName("dynamic-password")
            public String dynamicPassword;
            @SerializedName("data-encode-key")
            public String dataEncodeKey;
            @SerializedName("transparent-basedata")
            public String transparentBasedata;
        }

        /**
         * One entry of "member-list"; name, type, account, uuid and avatar map to keys spelled
         * like their Java names.
         */
        public static class MemberItem {
            public String name;
            public int type;
            public String account;
            public int uuid;
            @SerializedName("share-state")
            public Integer shareState;
            public String avatar;
        }
    }
}
