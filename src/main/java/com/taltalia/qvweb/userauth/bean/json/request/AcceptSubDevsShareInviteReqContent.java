/*
 * JSON content for accepting a sub-device share invite: Gson writes each field under its
 * hyphenated key, such as share-code and timeout-sec.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class AcceptSubDevsShareInviteReqContent {
    @SerializedName("share-code")
    private String shareCode;
    /**
     * An int, so it is always written; when left unset it goes out as 0.
     */
    @SerializedName("timeout-sec")
    private int timeoutSec;
    @SerializedName("access-type")
    private String accessType;
    @SerializedName("index")
    private String index;
    public AcceptSubDevsShareInviteReqContent() {
    }
    /**
     * Sets all four fields at once; with the no-argument constructor the three strings stay null,
     * and a default Gson then leaves them out of the JSON.
     */
    public AcceptSubDevsShareInviteReqContent(String shareCode, int timeoutSec, String accessType, String index) {
        this.shareCode = shareCode;
        this.timeoutSec = timeoutSec;
        this.accessType = accessType;
        this.index = index;
    }
    public String getShareCode() { return shareCode; }
    public void setShareCode(String shareCode) { this.shareCode = shareCode; }
    public int getTimeoutSec() { return timeoutSec; }
    public void setTimeoutSec(int timeoutSec) { this.timeoutSec = timeoutSec; }
    public String getAccessType() { return accessType; }
    public void setAccessType(String accessType) { this.accessType = accessType; }
    public String getIndex() { return index; }
    public void setIndex(String index) { this.index = index; }
}
