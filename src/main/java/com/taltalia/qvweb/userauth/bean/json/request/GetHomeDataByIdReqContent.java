/*
 * Picks one home by id and pages its device list; Gson's defaults omit null page fields.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;

public class GetHomeDataByIdReqContent {
    @SerializedName("home-id")
    public String homeId;
    @SerializedName("device-page-index")
    public Integer devicePageIndex;
    @SerializedName("device-page-count")
    public Integer devicePageCount;
}
