/*
 * Maps a paged reply of accounts. Gson fills Content from "content", whose paging ints frame one
 * page and whose account-list holds AccountList entries.
 */
package com.taltalia.qvweb.userauth.bean.json.response;

import com.google.gson.annotations.SerializedName;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

import java.util.List;

public class MultiAccessAccountResp extends UserAuthComResp {

    public Content content;

    public Content getContent() {
        return content;
    }

    public void setContent(Content content) {
        this.content = content;
    }

    public static class Content {

        @SerializedName("page-count")
        public int pageCount;
        public int count;
        public int total;
        @SerializedName("page-index")
        public int pageIndex;
        @SerializedName("page-size")
        public int pageSize;
        @SerializedName("account-list")
        public List<AccountList> accountList;

    }

    /**
     * A single account-list element; uuid, account and duid read keys of the same names, and uuid
     * is kept as a String.
     */
    public static class AccountList {

        public String uuid;
        public String account;
        public String duid;

    }
}
