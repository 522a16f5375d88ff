/*
 * Holds the fields of one share push exactly as passed to the constructor; nothing is parsed or
 * checked, so null strings and any requestType or count pass through unchanged.
 */
package com.taltalia.publico.entity;

/** A device-share push: who shares which device with whom, and how many such messages are unread. */
public class QvSharePushInfo {
    private String destName;
    private String srcAccountId;
    private String srcName;
    private int requestType;
    private String devInfo;
    private int notReadCount;
    private String additionalInfo;
    private String requestTime;

    /**
     * Parameters are assigned in declaration order; destName, srcAccountId and srcName are all
     * Strings, so an argument put in the wrong slot still compiles and is stored silently.
     */
    public QvSharePushInfo(String destName, String srcAccountId, String srcName, int requestType, String devInfo,
                           int notReadCount, String additionalInfo, String requestTime) {
        this.destName = destName;
        this.srcAccountId = srcAccountId;
        this.srcName = srcName;
        this.requestType = requestType;
        this.devInfo = devInfo;
        this.notReadCount = notReadCount;
        this.additionalInfo = additionalInfo;
        this.requestTime = requestTime;
    }

    public String getDestName() {
        return destName;
    }

    public String getSrcAccountId() {
        return srcAccountId;
    }

    public String getSrcName() {
        return srcName;
    }

    public int getRequestType() {
        return requestType;
    }

    public String getDevInfo() {
        return devInfo;
    }

    public int getNotReadCount() {
        return notReadCount;
    }

    public String getAdditionalInfo() {
        return additionalInfo;
    }

    public String getRequestTime() {
        return requestTime;
    }

    /**
     * The only mutator: requestTime may be replaced after construction, while every other field
     * keeps its constructed value.
     */
    public void setRequestTime(String requestTime) {
        this.requestTime = requestTime;
    }
}
