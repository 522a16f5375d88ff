/*
 * Defines the setfpscontent XML root, which declares no child elements of its own, and a nested
 * Channel bean that pairs a channel id and a stream number with a frame rate.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "setfpscontent", strict = false)
public class SetFpsContent {

    public SetFpsContent() {
    }

    /**
     * All three values are ints, so every field is written, as 0 when not set; on reading, a
     * missing id, stream or fps element also leaves 0, which cannot be told apart from an explicit
     * 0.
     */
    @Root(name = "channel", strict = false)
    public static class Channel {

        @Element(name = "id", required = false)
        private int id;

        @Element(name = "stream", required = false)
        private int stream;

        @Element(name = "fps", required = false)
        private int fps;

        public Channel() {
        }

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
