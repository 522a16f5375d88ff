package com.taltalia.qvweb.userauth.bean.json.response;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class OrganizationListResp {
    @SerializedName("content")
    public ContentBean content;
    public ContentBean getContent() { return content; }
    public void setContent(ContentBean content) { this.content = content; }
    public static class ContentBean {
        public static class OrganizationList {
        }
    }
}
