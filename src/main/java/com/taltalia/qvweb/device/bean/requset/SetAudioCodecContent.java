/*
 * Maps a request rooted at content: a channel with a string id and an audioformat block that
 * groups encode, input, three Volume-shaped elements (volume, newoutvolume, alarmaudiovolume), a
 * maxoutvolume and a noisereduce string. Channel and every type it reaches implement Serializable,
 * while the outer class does not.
 */
package com.taltalia.qvweb.device.bean.requset;

import java.io.Serializable;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class SetAudioCodecContent {

    @Element(name = "channel", required = false)
    public Channel channel;

    public SetAudioCodecContent() {
    }

    public SetAudioCodecContent(Channel channel) {
        this.channel = channel;
    }

    /**
     * Same two fields as Volume but its own class with an explicit constructor; range and value
     * stay unparsed strings.
     */
    @Root(name = "maxoutvolume", strict = false)
    public static class Maxoutvolume implements Serializable {
        @Element(name = "range", required = false)
        public String range;
        @Element(name = "value", required = false)
        public String value;

        public Maxoutvolume() {
        }
    }

    @Root(name = "volume", strict = false)
    public static class Volume implements Serializable {
        @Element(name = "range", required = false)
        public String range;
        @Element(name = "value", required = false)
        public String value;
    }

    @Root(name = "encode", strict = false)
    public static class Encode implements Serializable {
        @Element(name = "currvalue", required = false)
        public String currvalue;
        @Element(name = "value", required = false)
        public String value;
        /**
         * Encode keeps currvalue, value and supported as separate strings; nothing ties currvalue
         * to the supported text.
         */
        @Element(name = "supported", required = false)
        public String supported;
    }

    @Root(name = "input", strict = false)
    public static class Input implements Serializable {
        @Element(name = "value", required = false)
        public String value;
        @Element(name = "supported", required = false)
        public String supported;
    }

    @Root(name = "audioformat", strict = false)
    public static class Audioformat implements Serializable {
        /**
         * Encode and Input are created up front, as is audioformat in Channel, so a freshly built
         * Channel can have these nested fields assigned without null checks; the other parts start
         * null.
         */
        @Element(name = "encode", required = false)
        public Encode encode = new Encode();
        @Element(name = "input", required = false)
        public Input input = new Input();
        @Element(name = "volume", required = false)
        public Volume volume;
        @Element(name = "noisereduce", required = false)
        public String noisereduce;
        /**
         * Reuses Volume, so this element carries the same range and value pair.
         */
        @Element(name = "newoutvolume", required = false)
        public Volume newoutvolume;
        @Element(name = "maxoutvolume", required = false)
        public Maxoutvolume maxoutvolume;
        @Element(name = "alarmaudiovolume", required = false)
        public Volume alarmaudiovolume;
    }

    @Root(name = "channel", strict = false)
    public static class Channel implements Serializable {
        @Element(name = "id", required = false)
        public String id;
        /**
         * Pre-created, so new Channel().audioformat.encode.value can be assigned directly.
         */
        @Element(name = "audioformat", required = false)
        public Audioformat audioformat = new Audioformat();

        public Channel() {
        }
    }

}
