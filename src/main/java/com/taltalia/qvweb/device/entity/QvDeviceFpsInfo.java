/*
 * Holds per-channel frame-rate settings as a list of Channel entries, each with an int id, stream
 * and fps. The list has no initializer, so it is null until setChannelList is called, unlike the
 * list fields of the neighbouring entity classes.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.util.List;

public class QvDeviceFpsInfo implements Serializable {

    private List<Channel> channelList;

    public List<Channel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }

    public static class Channel implements Serializable {

        private int id;
        private int stream;
        private int fps;

        public Channel() {
        }

        /**
         * Fills all three fields in one call; the no-argument constructor leaves each of them at
         * 0.
         */
        public Channel(int id, int stream, int fps) {
            this.id = id;
            this.stream = stream;
            this.fps = fps;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getStream() {
            return stream;
        }

        public void setStream(int stream) {
            this.stream = stream;
        }

        public int getFps() {
            return fps;
        }

        public void setFps(int fps) {
            this.fps = fps;
        }

    }
}
