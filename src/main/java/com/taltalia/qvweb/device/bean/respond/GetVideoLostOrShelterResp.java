/*
 * Maps an XML reply into nested beans with Simple XML. The path runs envelope, body, content,
 * channel, and then the videolost and videoshelter elements under that channel. Callers read a
 * result by walking the getters down this path. Every element is optional and strict is off, so
 * any link may be null, and unknown tags are skipped instead of failing the parse.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

/**
 * strict = false makes the parser ignore elements and attributes that have no matching field, so
 * extra tags from the device do not break deserialization.
 */
@Root(name = "envelope", strict = false)
public class GetVideoLostOrShelterResp {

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

        /**
         * Declared as Integer, so a reply without an error tag leaves null here. Callers can then
         * tell an absent code from an explicit 0.
         */
        @Element(name = "error", required = false)
        private Integer error;
        @Element(name = "content", required = false)
        private Content content;

        public Integer getError() {
            return error;
        }

        public void setError(Integer error) {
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
         * A primitive, so an absent id tag leaves 0, which cannot be told apart from a real
         * channel 0.
         */
        @Element(name = "id", required = false)
        private int id;
        @Element(name = "videolost", required = false)
        private Videolost videolost;
        @Element(name = "videoshelter", required = false)
        private Videoshelter videoshelter;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Videolost getVideolost() {
            return videolost;
        }

        public void setVideolost(Videolost videolost) {
            this.videolost = videolost;
        }

        public Videoshelter getVideoshelter() {
            return videoshelter;
        }

        public void setVideoshelter(Videoshelter videoshelter) {
            this.videoshelter = videoshelter;
        }

    }

    @Root(name = "videolost", strict = false)
    public static class Videolost {

        /**
         * A missing enabled tag leaves false, the primitive default.
         */
        @Element(name = "enabled", required = false)
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

    }

    @Root(name = "videoshelter", strict = false)
    public static class Videoshelter {

        @Element(name = "enabled", required = false)
        private boolean enabled;
        /**
         * Defaults to 0 when the tag is absent; no range is checked here.
         */
        @Element(name = "sensitivity", required = false)
        private int sensitivity;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public int getSensitivity() {
            return sensitivity;
        }

        public void setSensitivity(int sensitivity) {
            this.sensitivity = sensitivity;
        }

    }
}
