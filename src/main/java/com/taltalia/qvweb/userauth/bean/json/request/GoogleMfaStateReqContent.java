/*
 * JSON content with one int state; Gson always writes it, so the no-argument constructor sends
 * state 0.
 */
package com.taltalia.qvweb.userauth.bean.json.request;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class GoogleMfaStateReqContent {
    @SerializedName("state")
    private int state;
    public GoogleMfaStateReqContent() {
    }
    public GoogleMfaStateReqContent(int state) {
        this.state = state;
    }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
}
