/*
 * Maps a paged list of homes. Gson fills ContentBean from "content", whose total, count and page-*
 * ints describe the page and whose list holds one HomeItem per home. The entries of device-id-list
 * are plain strings.
 */
package com.taltalia.qvweb.userauth.bean.json.response;

import com.google.gson.annotations.SerializedName;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

import java.util.List;

public class GetHomeListResp extends UserAuthComResp {

        public ContentBean content;

        public ContentBean getContent() { return content; }

        public void setContent(ContentBean content) { this.content = content; }

    public static class ContentBean {
        public int total;
        public int count;
        @SerializedName("page-count")
        public int pageCount;
        @SerializedName("page-total-size")
        public int pageTotalSize;
        @SerializedName("page-index")
        public int pageIndex;
        public List<HomeItem> list;

        public static class HomeItem {
            @SerializedName("home-id")
            public String homeId;
            @SerializedName("home-name")
            public String homeName;
            /**
             * Integer, so a missing "home-type" gives null, while the unannotated "type" below
             * defaults to 0.
             */
            @SerializedName("home-type")
            public Integer homeType;
            public int type;
            public int devices;
            public int members;
            @SerializedName("share-state")
            public Integer shareState;
            @SerializedName("home-location")
            public String homeLocation;
            @SerializedName("is-default")
            public int isDefault;
            /**
             * Null, not empty, when the key is absent.
             */
            @SerializedName("device-id-list")
            public List<String> deviceIdList;
        }
    }
}
