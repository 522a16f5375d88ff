/*
 * Describes an XML request body of the form content/channel/config that sets a channel's protocol
 * and protocol type, read and written by the Simple XML framework. The content root keeps the
 * default strict mode, so unknown elements directly under content make a read fail, while channel
 * and config skip them.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "content")
public class SetChannelManagementRequest {

    public SetChannelManagementRequest() {
    }

    public SetChannelManagementRequest(Channel channel) {
        this.channel = channel;
    }

    @Element(required = false)
    private Channel channel;

    public Channel getChannel() {
        return channel;
    }

    public void setChannel(Channel channel) {
        this.channel = channel;
    }

    @Root(name = "channel", strict = false)
    public static class Channel {
        /**
         * Required and primitive: a read without an id element fails, and a write always emits it,
         * as 0 if it was never set.
         */
        @Element(name = "id")
        private int id;

        @Element(required = false)
        private Config config;

        public Config getConfig() {
            return config;
        }

        public int getId() {
            return id;
        }

        public void setConfig(Config config) {
            this.config = config;
        }

        public void setId(int id) {
            this.id = id;
        }
    }

    @Root(name = "config", strict = false)
    public static class Config {
        /**
         * Being a primitive, protocoltype is always written despite required = false, defaulting
         * to 0, whereas protocol is omitted when null.
         */
        @Element(required = false)
        private int protocoltype;
        @Element(required = false)
        private String protocol;

        public String getProtocol() {
            return protocol;
        }

        public int getProtocoltype() {
            return protocoltype;
        }

        public void setProtocol(String protocol) {
            this.protocol = protocol;
        }

        public void setProtocoltype(int protocoltype) {
            this.protocoltype = protocoltype;
        }
    }
}
