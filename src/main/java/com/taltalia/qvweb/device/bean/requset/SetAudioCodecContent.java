package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "setaudiocodeccontent", strict = false)
public class SetAudioCodecContent {

    public SetAudioCodecContent() {
    }

    @Root(name = "maxoutvolume", strict = false)
    public static class Maxoutvolume {

        public Maxoutvolume() {
        }

    }

    @Root(name = "channel", strict = false)
    public static class Channel {

        public Channel() {
        }

    }

}
