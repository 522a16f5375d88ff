/*
 * Maps a request rooted at content: one channel with an int id and an ill block, which holds four
 * optional children, lightmode, ir, led and smart, each carrying a single mode string. All fields
 * are public and optional, so callers build the tree by assigning fields, and any object part left
 * null is omitted from the written XML.
 */
package com.taltalia.qvweb.device.bean.requset;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "content", strict = false)
public class DeviceFillLightModeRequest {

    @Element(name = "channel", required = false)
    public Channel channel;

    public DeviceFillLightModeRequest() {
    }

    @Root(name = "channel", strict = false)
    public static class Channel {

        /**
         * Primitive, so a channel with no id element reads 0, and a request built without setting
         * it carries 0.
         */
        @Element(name = "id", required = false)
        public int id;
        @Element(name = "ill", required = false)
        public Ill ill;

        public Channel() {
        }

        /**
         * Nothing here requires the four modes to agree or limits them to set values.
         */
        @Root(name = "ill", strict = false)
        public static class Ill {
            @Element(name = "lightmode", required = false)
            public LightMode lightmode;
            @Element(name = "ir", required = false)
            public Ir ir;
            @Element(name = "led", required = false)
            public Led led;
            @Element(name = "smart", required = false)
            public Smart smart;

            @Root(name = "lightmode", strict = false)
            public static class LightMode {
                @Element(name = "mode", required = false)
                public String mode;
            }

            @Root(name = "ir", strict = false)
            public static class Ir {
                @Element(name = "mode", required = false)
                public String mode;
            }

            @Root(name = "led", strict = false)
            public static class Led {
                @Element(name = "mode", required = false)
                public String mode;
            }

            @Root(name = "smart", strict = false)
            public static class Smart {
                @Element(name = "mode", required = false)
                public String mode;
            }
        }

    }

}
