package com.taltalia.qvweb.userauth.bean.json.response;

import com.google.gson.annotations.SerializedName;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;
import java.util.*;

public class AllDeviceShareToV2Resp extends UserAuthComResp {
    public static class ContentBean {
        @SerializedName("share-data-list")
        private List<ShareDataList> shareDataList;
        public List<ShareDataList> getShareDataList() { return shareDataList; }
        public void setShareDataList(List<ShareDataList> shareDataList) { this.shareDataList = shareDataList; }
        public static class ShareDataList {
            public static class SubdevList {
            }
        }
    }
}
