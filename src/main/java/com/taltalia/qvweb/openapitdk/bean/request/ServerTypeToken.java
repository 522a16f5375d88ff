/*
 * One push token entry inside the token requests, which Gson writes as an object with an fcm key
 * and a p1 key; the constructor takes them in that order.
 */
package com.taltalia.qvweb.openapitdk.bean.request;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class ServerTypeToken {
    @SerializedName("fcm")
    private String fcm;
    @SerializedName("p1")
    private String p1;
    public ServerTypeToken() {
    }
    public ServerTypeToken(String fcm, String p1) {
        this.fcm = fcm;
        this.p1 = p1;
    }
    public String getFcm() { return fcm; }
    public void setFcm(String fcm) { this.fcm = fcm; }
    public String getP1() { return p1; }
    public void setP1(String p1) { this.p1 = p1; }
}
