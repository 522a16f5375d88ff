/*
 * Maps the XML reply to a video-loss alarm query onto nested objects with Simple XML, following
 * envelope, body, content, channel and videolost, and turns that tree into a
 * QvAlarmVideoLostVInfo. Every element is optional, and strict = false makes the parser skip
 * elements that have no matching field. Absent parts therefore leave nulls or zeros rather than
 * failing the parse.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.entity.QvAlarmVideoLostVInfo;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetAlarmVideoLostVResp {

    @Element(name = "body", required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Reads the single channel's id and reduces the enabled text to a boolean. Only a
     * case-insensitive "true" counts, so "TRUE" gives true, while "1", an empty value or a missing
     * videolost element give false. Body, content and channel must all be present, because a null
     * at any of those levels throws a NullPointerException.
     */
    public QvAlarmVideoLostVInfo convertToQvAlarmVideoLostVInfo() {
        Channel channel = body.getContent().getChannel();
        Videolost videolost = channel.getVideolost();
        return new QvAlarmVideoLostVInfo(channel.getId(), videolost != null && "true".equalsIgnoreCase(videolost.getEnabled()));
    }

    @Root(name = "body", strict = false)
    public static class Body {

        /**
         * Because error is an int, it reads 0 when the element is absent, so a missing code looks
         * the same as a code of 0.
         */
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

        @Element(name = "id", required = false)
        private int id;
        @Element(name = "videolost", required = false)
        private Videolost videolost;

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
    }

    @Root(name = "videolost", strict = false)
    public static class Videolost {

        @Element(name = "enabled", required = false)
        private String enabled;

        public String getEnabled() {
            return enabled;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }
    }
}
