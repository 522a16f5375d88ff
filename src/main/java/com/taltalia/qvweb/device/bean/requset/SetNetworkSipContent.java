/*
 * Describes SIP settings as a setnetworksipcontent XML root with one sip element. Sip holds
 * account, server and transport fields and nests a user_agent element of the same shape plus a
 * selected_index. All fields are public and boxed or String, so any left null are omitted when
 * written.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "setnetworksipcontent", strict = false)
public class SetNetworkSipContent {
    @Element(name = "sip", required = false)
    public Sip sip;

    public SetNetworkSipContent() {
    }

    @Root(name = "sip", strict = false)
    public static class Sip {
        /**
         * Element names are case-sensitive and mix styles, such as DisplayName and user_agent, so
         * the incoming XML must match them exactly; an element that does not match is skipped
         * silently because strict is false.
         */
        @Element(name = "enable", required = false)
        public Boolean enable;
        @Element(name = "DisplayName", required = false)
        public String DisplayName;
        @Element(name = "SipUserName", required = false)
        public String SipUserName;
        @Element(name = "SipPassword", required = false)
        public String SipPassword;
        @Element(name = "ServerSipAddress", required = false)
        public String ServerSipAddress;
        @Element(name = "ServerSipPort", required = false)
        public Integer ServerSipPort;
        @Element(name = "TransProtocol", required = false)
        public String TransProtocol;
        /**
         * Written as a user_agent element, since the field's element name overrides the useragent
         * root name of the class.
         */
        @Element(name = "user_agent", required = false)
        public UserAgent user_agent;

        public Sip() {
        }

    }

    @Root(name = "useragent", strict = false)
    public static class UserAgent {
        @Element(name = "DisplayName", required = false)
        public String DisplayName;
        @Element(name = "SipUserName", required = false)
        public String SipUserName;
        @Element(name = "SipPassword", required = false)
        public String SipPassword;
        @Element(name = "ServerSipAddress", required = false)
        public String ServerSipAddress;
        @Element(name = "ServerSipPort", required = false)
        public Integer ServerSipPort;
        @Element(name = "TransProtocol", required = false)
        public String TransProtocol;
        @Element(name = "selected_index", required = false)
        public String selected_index;

        public UserAgent() {
        }

    }

}
