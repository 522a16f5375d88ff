package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetDeviceCallTimeInfoContentResp {

    private List<GetDeviceCallTimeInfoContentResp.Call> call;

    public List<GetDeviceCallTimeInfoContentResp.Call> getCall() {
        return call;
    }

    public void setCall(List<GetDeviceCallTimeInfoContentResp.Call> call) {
        this.call = call;
    }

    public static class Call {

        private String time;

        private String channel;

        private String name;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getChannel() {
            return channel;
        }

        public void setChannel(String channel) {
            this.channel = channel;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

    }

}
