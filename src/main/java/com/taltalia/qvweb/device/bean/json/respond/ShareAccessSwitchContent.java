/*
 * Adds a content element with an int state to UserAuthComResp; each field carries a Gson name and
 * a Simple XML element, so one class maps either JSON or an envelope root.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import com.google.gson.annotations.SerializedName;
import com.taltalia.qvweb.userauth.bean.response.UserAuthComResp;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class ShareAccessSwitchContent extends UserAuthComResp {

    /**
     * Optional, so an envelope without content loads with this left null.
     */
    @SerializedName("content")
    @Element(name = "content", required = false)
    public ContentBean content;

    @Root(name = "content", strict = false)
    public static class ContentBean {
        @SerializedName("state")
        @Element(name = "state", required = false)
        public int state;
    }

}
