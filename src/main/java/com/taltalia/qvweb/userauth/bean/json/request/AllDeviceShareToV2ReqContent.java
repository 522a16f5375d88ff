/*
 * JSON content for a paged query with filters: Gson writes the five fields under their hyphenated
 * keys. The fields are public, so setting them directly or through the setters has the same
 * effect.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class AllDeviceShareToV2ReqContent {
    @SerializedName("page-count")
    public int pageCount;
    @SerializedName("page-index")
    public int pageIndex;
    /**
     * The only field that can be null; a default Gson leaves a null filter out, while the four
     * ints always go out, 0 when unset.
     */
    @SerializedName("filter-share-type")
    public String filterShareType;
    @SerializedName("organization-node-id")
    public int organizationNodeId;
    @SerializedName("filter-dev-from-type")
    public int filterDevFromType;
    public int getPageCount() { return pageCount; }
    public void setPageCount(int pageCount) { this.pageCount = pageCount; }
    public int getPageIndex() { return pageIndex; }
    public void setPageIndex(int pageIndex) { this.pageIndex = pageIndex; }
    public String getFilterShareType() { return filterShareType; }
    public void setFilterShareType(String filterShareType) { this.filterShareType = filterShareType; }
    public int getOrganizationNodeId() { return organizationNodeId; }
    public void setOrganizationNodeId(int organizationNodeId) { this.organizationNodeId = organizationNodeId; }
    public int getFilterDevFromType() { return filterDevFromType; }
    public void setFilterDevFromType(int filterDevFromType) { this.filterDevFromType = filterDevFromType; }
}
