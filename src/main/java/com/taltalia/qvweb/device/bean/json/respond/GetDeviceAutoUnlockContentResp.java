package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetDeviceAutoUnlockContentResp {

    private List<GetDeviceAutoUnlockContentResp.Channels> channels;

    public List<GetDeviceAutoUnlockContentResp.Channels> getChannels() {
        return channels;
    }

    public void setChannels(List<GetDeviceAutoUnlockContentResp.Channels> channels) {
        this.channels = channels;
    }

    public static class Channels {

        public static class Locks {

            public static class ScheduleBean {

                public static class TimeBean {

                }

            }

        }

    }

}
