package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "setfpscontent", strict = false)
public class SetFpsContent {

    public SetFpsContent() {
    }

    @Root(name = "channel", strict = false)
    public static class Channel {

        public Channel() {
        }

    }

}
