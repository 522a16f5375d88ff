/*
 * Models the XML reply that lists a device's alarm channels, giving each channel's serial number,
 * type, name and id. Simple XML reads it through envelope, body, content and channel into private
 * fields behind getters and setters. Only the body element is required; error, content and every
 * channel field are optional. An envelope without a body therefore fails to parse, but a body with
 * nothing else yields error 0 and null content.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetAlarmChannelResp {
    /**
     * No required flag is given, so this defaults to required and a reply missing its body element
     * throws on read.
     */
    @Element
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

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

        public Body() {
        }

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }
    }

    @Root(name = "content", strict = false)
    public static class Content {
        /**
         * The list is inline with no entry name given: channel elements sit directly under content
         * and are read as Channel objects. Because the list is optional, callers should check it
         * for null before iterating.
         */
        @ElementList(inline = true, required = false)
        private List<Channel> channel;

        public Content(List<Channel> channel) {
            this.channel = channel;
        }

        public Content() {
        }

        public List<Channel> getChannel() {
            return channel;
        }

        public void setChannel(List<Channel> channel) {
            this.channel = channel;
        }
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        @Element(name = "serialno", required = false)
        private String serialno;

        @Element(name = "channeltype", required = false)
        private String channeltype;

        @Element(name = "name", required = false)
        private String name;

        /**
         * Starts at 1, so the id stays 1 when the element is absent; a present id replaces it.
         */
        @Element(name = "id", required = false)
        private int id = 1;

        public String getChanneltype() {
            return channeltype;
        }

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getSerialno() {
            return serialno;
        }

        public void setChanneltype(String channeltype) {
            this.channeltype = channeltype;
        }

        public void setId(int id) {
            this.id = id;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setSerialno(String serialno) {
            this.serialno = serialno;
        }
    }
}
