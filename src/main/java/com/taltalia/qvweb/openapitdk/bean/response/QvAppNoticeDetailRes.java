package com.taltalia.qvweb.openapitdk.bean.response;

import com.google.gson.annotations.SerializedName;

/** A notice with its content, as the open API's notice detail sends it. */
public class QvAppNoticeDetailRes extends QvAppNoticeInfoRes {
    @SerializedName("content")
    private String content;

    public String getContent() { return content; }
}
