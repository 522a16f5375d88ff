/*
 * Paging content with page-count and page-index; both are ints, so both always go out, and the
 * no-argument constructor leaves them at 0.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class GetMultiAccessAccountContent {
    @SerializedName("page-count")
    private int pageCount;
    @SerializedName("page-index")
    private int pageIndex;
    public GetMultiAccessAccountContent() {
    }
    /**
     * Sets both paging values in one call.
     */
    public GetMultiAccessAccountContent(int pageCount, int pageIndex) {
        this.pageCount = pageCount;
        this.pageIndex = pageIndex;
    }
    public int getPageCount() { return pageCount; }
    public void setPageCount(int pageCount) { this.pageCount = pageCount; }
    public int getPageIndex() { return pageIndex; }
    public void setPageIndex(int pageIndex) { this.pageIndex = pageIndex; }
}
