/*
 * Gson reads the reply's "content" object into Content, and the "data" array inside it into
 * DataBean entries. Callers reach the list through getContent().getData().
 */
package com.taltalia.qvweb.userauth.bean.json.response;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class GetShareApplyDeviceListResp {
    @SerializedName("content")
    private Content content;

    public Content getContent() { return content; }

    public static class Content {
        /**
         * Stays null when "content" has no "data" array.
         */
        @SerializedName("data")
        private List<DataBean> data;
        public List<DataBean> getData() { return data; }
        public void setData(List<DataBean> data) { this.data = data; }
        public static class DataBean {
        }
    }
}
