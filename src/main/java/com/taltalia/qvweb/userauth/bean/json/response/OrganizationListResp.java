/*
 * Gson maps the reply's "content" object to ContentBean, and its "organization-list" array to
 * OrganizationList entries. Each entry pairs a numeric node id with a node name. The fields are
 * public as well as reachable through accessors, so callers may read or replace them directly.
 */
package com.taltalia.qvweb.userauth.bean.json.response;

import com.google.gson.annotations.SerializedName;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;
import java.util.*;

public class OrganizationListResp extends UserAuthComResp {
    @SerializedName("content")
    public ContentBean content;
    public ContentBean getContent() { return content; }
    public void setContent(ContentBean content) { this.content = content; }
    public static class ContentBean {
        @SerializedName("organization-list")
        public List<OrganizationList> organizationList;

        public static class OrganizationList {
            @SerializedName("organization-node-id")
            public int organizationNodeId;
            @SerializedName("organization-node-name")
            public String organizationNodeName;
        }
    }
}
