package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "devicefilllightmoderequest", strict = false)
public class DeviceFillLightModeRequest {

    public DeviceFillLightModeRequest() {
    }

    @Root(name = "channel", strict = false)
    public static class Channel {

        public Channel() {
        }

    }

}
