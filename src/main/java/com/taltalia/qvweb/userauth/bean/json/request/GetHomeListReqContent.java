/*
 * Requests one page of homes; both page fields are boxed, so either may stay unset.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;

public class GetHomeListReqContent {
    @SerializedName("page-index")
    public Integer pageIndex;
    @SerializedName("page-count")
    public Integer pageCount;
}
