package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

public class ModifyFaceUnlockInfoContentReq {

    private List<Channels> channels;

    public List<Channels> getChannels() {
        return channels;
    }

    public void setChannels(List<Channels> channels) {
        this.channels = channels;
    }

    public static class Channels {

        private List<Locks> locks;

        public List<Locks> getLocks() {
            return locks;
        }

        public void setLocks(List<Locks> locks) {
            this.locks = locks;
        }

        public static class Locks {

        }

    }

}
