/*
 * JSON content with a duid, a code and an int state, all of which the three-argument constructor
 * sets at once.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class SendShareRequestContent {
    @SerializedName("duid")
    private String duid;
    @SerializedName("code")
    private String code;
    /**
     * An int, always written; with the no-argument constructor it goes out as 0.
     */
    @SerializedName("state")
    private int state;
    public SendShareRequestContent() {
    }
    public SendShareRequestContent(String duid, String code, int state) {
        this.duid = duid;
        this.code = code;
        this.state = state;
    }
    public String getDuid() { return duid; }
    public void setDuid(String duid) { this.duid = duid; }
    public String getCode() { return code; }
    public void setCode(String code) { this.code = code; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
}
