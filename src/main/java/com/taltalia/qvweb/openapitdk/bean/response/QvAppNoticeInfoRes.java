/*
 * Every field is a reference or boxed type, and nothing but Gson sets them, since there are no
 * setters and no constructor with arguments. Any field the reply leaves out stays null, so any
 * getter can return null.
 */
package com.taltalia.qvweb.openapitdk.bean.response;

import com.google.gson.annotations.SerializedName;

/** One notice of the open API's notice list, as the server sends it. */
public class QvAppNoticeInfoRes {
    @SerializedName("client_notice_id")
    private String clientNoticeId;
    @SerializedName("title")
    private String title;
    @SerializedName("intro")
    private String intro;
    @SerializedName("level")
    private Integer level;
    @SerializedName("status")
    private Integer status;
    @SerializedName("publish_time")
    private Long publishTime;
    @SerializedName("end_time")
    private Long endTime;

    public String getClientNoticeId() { return clientNoticeId; }
    public String getTitle() { return title; }
    public String getIntro() { return intro; }
    /**
     * QvAppNoticeDetail holds level, status and publishTime as non-null values, so code that fills
     * it from here must check these getters for null before unboxing.
     */
    public Integer getLevel() { return level; }
    public Integer getStatus() { return status; }
    public Long getPublishTime() { return publishTime; }
    public Long getEndTime() { return endTime; }
}
