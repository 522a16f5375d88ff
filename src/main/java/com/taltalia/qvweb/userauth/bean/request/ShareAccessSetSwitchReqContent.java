/*
 * Simple XML "envelope" pairing a device id with an integer state, both public fields with
 * accessors. Because state is an int, it is always written and is 0 when never set.
 */
package com.taltalia.qvweb.userauth.bean.request;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class ShareAccessSetSwitchReqContent {
    @Element(name = "duid", required = false)
    public String duid;
    @Element(name = "state", required = false)
    public int state;
    public String getDuid() { return duid; }
    public void setDuid(String duid) { this.duid = duid; }
    public int getState() { return state; }
    public void setState(int state) { this.state = state; }
}
