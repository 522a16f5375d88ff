/*
 * Body of the open API's push token call, which Gson writes under the keys p0, p1 and p2, where p2
 * is a list of ServerTypeToken entries.
 */
package com.taltalia.qvweb.openapitdk.bean.request;

import com.google.gson.annotations.SerializedName;
import java.util.*;

public class PushRegisterTokenReq {
    @SerializedName("p0")
    private String p0;
    @SerializedName("p1")
    private String p1;
    @SerializedName("p2")
    private List<ServerTypeToken> p2;
    public PushRegisterTokenReq() {
    }
    /**
     * Takes its arguments in the order p0, p1, p2 and keeps the list it is given.
     */
    public PushRegisterTokenReq(String p0, String p1, List<ServerTypeToken> p2) {
        this.p0 = p0;
        this.p1 = p1;
        this.p2 = p2;
    }
    public String getP0() { return p0; }
    public void setP0(String p0) { this.p0 = p0; }
    public String getP1() { return p1; }
    public void setP1(String p1) { this.p1 = p1; }
    public List<ServerTypeToken> getP2() { return p2; }
    public void setP2(List<ServerTypeToken> p2) { this.p2 = p2; }
}
