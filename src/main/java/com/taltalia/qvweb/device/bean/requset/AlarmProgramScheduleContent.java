package com.taltalia.qvweb.device.bean.requset;

import com.taltalia.qvweb.device.bean.json.respond.Channel;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "alarmprogramschedulecontent", strict = false)
public class AlarmProgramScheduleContent {

    @Element(name = "channel", required = false)
    private Channel channel;

    public AlarmProgramScheduleContent() {
    }

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    @Root(name = "time", strict = false)
    public static class Time {

        public Time() {
        }

    }

    @Root(name = "schedule", strict = false)
    public static class Schedule {

        public Schedule() {
        }

    }

    @Root(name = "motiondetection", strict = false)
    public static class Motiondetection {

        public Motiondetection() {
        }

    }

    @Root(name = "day", strict = false)
    public static class Day {

        public Day() {
        }

    }

    @Root(name = "channel", strict = false)
    public static class Channel {

        public Channel() {
        }

    }

}
