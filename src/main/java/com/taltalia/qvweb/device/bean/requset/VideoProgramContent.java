package com.taltalia.qvweb.device.bean.requset;

import com.taltalia.qvweb.device.bean.json.respond.Channel;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "videoprogramcontent", strict = false)
public class VideoProgramContent {

    @Element(name = "channel", required = false)
    private Channel channel;

    public VideoProgramContent() {
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    @Root(name = "schedule", strict = false)
    public static class Schedule {

        public Schedule() {
        }

    }

    @Root(name = "videotime", strict = false)
    public static class VideoTime {

        public VideoTime() {
        }

    }

    @Root(name = "recordconfig", strict = false)
    public static class Recordconfig {

        public Recordconfig() {
        }

    }

    @Root(name = "tuesday", strict = false)
    public static class Tuesday {

        public Tuesday() {
        }

    }

    @Root(name = "wednesday", strict = false)
    public static class Wednesday {

        public Wednesday() {
        }

    }

    @Root(name = "saturday", strict = false)
    public static class Saturday {

        public Saturday() {
        }

    }

    @Root(name = "monday", strict = false)
    public static class Monday {

        public Monday() {
        }

    }

    @Root(name = "sunday", strict = false)
    public static class Sunday {

        public Sunday() {
        }

    }

    @Root(name = "thursday", strict = false)
    public static class Thursday {

        public Thursday() {
        }

    }

    @Root(name = "friday", strict = false)
    public static class Friday {

        public Friday() {
        }

    }

    @Root(name = "channel", strict = false)
    public static class Channel {

        public Channel() {
        }

    }

}
