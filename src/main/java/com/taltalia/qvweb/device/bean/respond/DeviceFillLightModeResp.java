/*
 * Models the fill light mode reply as nested public fields: envelope, body, content, one channel,
 * its ill block, and four Mode entries. Simple XML fills the fields directly and there are no
 * accessors. Every element is optional, so any level of the chain can be null when walked.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceFillLightModeResp {

    @Element(name = "body", required = false)
    public Body body;

    @Root(name = "body", strict = false)
    public static class Body {

        @Element(name = "error", required = false)
        public int error;
        @Element(name = "content", required = false)
        public Content content;

        @Root(name = "content", strict = false)
        public static class Content {

            @Element(name = "channel", required = false)
            public Channel channel;

            @Root(name = "channel", strict = false)
            public static class Channel {

                @Element(name = "id", required = false)
                public int id;
                @Element(name = "ill", required = false)
                public Ill ill;

                @Root(name = "ill", strict = false)
                public static class Ill {

                    @Element(name = "lightmode", required = false)
                    public Mode lightmode;
                    @Element(name = "ir", required = false)
                    public Mode ir;
                    @Element(name = "led", required = false)
                    public Mode led;
                    @Element(name = "smart", required = false)
                    public Mode smart;

                    /**
                     * The class's root name does not decide which tags it matches; each field's
                     * element name does, so this one type serves the lightmode, ir, led and smart
                     * elements alike.
                     */
                    @Root(name = "mode", strict = false)
                    public static class Mode {

                        /**
                         * Both values stay as raw text; nothing here turns mode or support into
                         * numbers or flags.
                         */
                        @Element(name = "mode", required = false)
                        public String mode;
                        @Element(name = "support", required = false)
                        public String support;
                    }
                }
            }
        }
    }
}
