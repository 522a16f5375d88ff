package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "setnetworksipcontent", strict = false)
public class SetNetworkSipContent {

    public SetNetworkSipContent() {
    }

    @Root(name = "sip", strict = false)
    public static class Sip {

        public Sip() {
        }

    }

    @Root(name = "useragent", strict = false)
    public static class UserAgent {

        public UserAgent() {
        }

    }

}
