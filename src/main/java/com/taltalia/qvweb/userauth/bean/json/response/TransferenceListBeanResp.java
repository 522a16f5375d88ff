/*
 * Gson maps the reply's "content" object to ContentBean, and its "transference-list" array to
 * TransferenceList entries, each holding an integer type and index. Both levels have public fields
 * as well as getters and setters, so the list can be read or replaced either way.
 */
package com.taltalia.qvweb.userauth.bean.json.response;

import com.google.gson.annotations.SerializedName;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;
import java.util.*;

public class TransferenceListBeanResp extends UserAuthComResp {
    @SerializedName("content")
    public ContentBean content;
    public ContentBean getContent() { return content; }
    public void setContent(ContentBean content) { this.content = content; }
    public static class ContentBean {
        @SerializedName("transference-list")
        public List<TransferenceList> transferenceList;
        public List<TransferenceList> getTransferenceList() { return transferenceList; }
        public void setTransferenceList(List<TransferenceList> transferenceList) { this.transferenceList = transferenceList; }
        public static class TransferenceList {
            /**
             * When a key is missing, type or index stays at 0, the int default, which looks the
             * same as an explicit 0.
             */
            @SerializedName("type")
            public int type;
            @SerializedName("index")
            public int index;
        }
    }
}
