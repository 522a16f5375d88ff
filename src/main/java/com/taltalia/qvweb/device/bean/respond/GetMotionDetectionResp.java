/*
 * Binds an XML motion-detection reply, envelope/body/content/channel/motiondetection, through the
 * Simple XML framework. Body pairs the error code with the Content, Content holds a single
 * Channel, and the Channel carries its numeric id together with the MotionDetection settings.
 * Enabled state and range are kept as text and sensitivity as an integer, so callers interpret
 * those strings themselves. Every element is optional and unknown ones are ignored.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetMotionDetectionResp {

    @Element(name = "body", required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {

        @Element(name = "error", required = false)
        private int error;
        @Element(name = "content", required = false)
        private Content content;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public Content getContent() {
            return content;
        }

        public void setContent(Content content) {
            this.content = content;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {

        @Element(name = "channel", required = false)
        private Channel channel;

        public Channel getChannel() {
            return channel;
        }

        public void setChannel(Channel channel) {
            this.channel = channel;
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel {

        /**
         * Defaults to 0 if the reply omits the id, which looks the same as a channel actually
         * numbered 0.
         */
        @Element(name = "id", required = false)
        private int id;
        @Element(name = "motiondetection", required = false)
        private MotionDetection motionDetection;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public MotionDetection getMotionDetection() {
            return motionDetection;
        }

        public void setMotionDetection(MotionDetection motionDetection) {
            this.motionDetection = motionDetection;
        }
    }

    @Root(name = "motiondetection", strict = false)
    public static class MotionDetection {

        /**
         * Kept as a String rather than a boolean, so a missing element gives null instead of false
         * and the device's own spelling of the value reaches the caller.
         */
        @Element(name = "enabled", required = false)
        private String enabled;
        /**
         * Left at 0 when the sensitivity element is absent.
         */
        @Element(name = "sensitivity", required = false)
        private int sensitivity;
        /**
         * Stored as the element's raw text; no parsing of its contents happens here.
         */
        @Element(name = "range", required = false)
        private String range;

        public String getEnabled() {
            return enabled;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

        public int getSensitivity() {
            return sensitivity;
        }

        public void setSensitivity(int sensitivity) {
            this.sensitivity = sensitivity;
        }

        public String getRange() {
            return range;
        }

        public void setRange(String range) {
            this.range = range;
        }
    }
}
