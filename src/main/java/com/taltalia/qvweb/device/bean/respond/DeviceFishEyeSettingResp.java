/*
 * Maps an XML envelope holding one channel's fish-eye settings onto public nested fields that
 * Simple XML fills on read. Parsing descends through envelope, body, content, channel and FishEye.
 * Every level is an optional element, so a caller must null-check each object before reaching
 * FisheyeMode, MountMode or TotalChn. All roots are non-strict, so unknown child elements are
 * skipped instead of failing the parse.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceFishEyeSettingResp {


    @Element(name = "body", required = false)
    public Body body;

    @Root(name = "body", strict = false)
    public static class Body {

        /**
         * An absent error element leaves Java's default 0, so a missing code reads the same as a
         * zero code.
         */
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

                /**
                 * Starts at 1, so a channel element with no id still reads as channel 1; a present
                 * id overwrites it.
                 */
                @Element(name = "id", required = false)
                public int id = 1;
                @Element(name = "FishEye", required = false)
                public FishEye fishEye;

                @Root(name = "FishEye", strict = false)
                public static class FishEye {

                    /**
                     * Each of these three children is optional and stays null when its element is
                     * absent.
                     */
                    @Element(name = "FisheyeMode", required = false)
                    public FisheyeMode fisheyeMode;
                    @Element(name = "MountMode", required = false)
                    public MountMode mountMode;
                    @Element(name = "TotalChn", required = false)
                    public TotalChn totalChn;

                    @Root(name = "FisheyeMode", strict = false)
                    public static class FisheyeMode {

                        @Element(name = "mode", required = false)
                        public int mode;
                        @Element(name = "value", required = false)
                        public String value;
                        /**
                         * The six support fields and sup are kept as raw strings, and nothing in
                         * this class interprets them.
                         */
                        @Element(name = "support0", required = false)
                        public String support0;
                        @Element(name = "support1", required = false)
                        public String support1;
                        @Element(name = "support2", required = false)
                        public String support2;
                        @Element(name = "support3", required = false)
                        public String support3;
                        @Element(name = "support4", required = false)
                        public String support4;
                        @Element(name = "support5", required = false)
                        public String support5;
                        @Element(name = "sup", required = false)
                        public String sup;
                        /**
                         * The field name is the exact XML element name FEMReboot; an absent
                         * element leaves it at 0.
                         */
                        @Element(name = "FEMReboot", required = false)
                        public int FEMReboot;
                    }

                    @Root(name = "MountMode", strict = false)
                    public static class MountMode {

                        @Element(name = "value", required = false)
                        public int value;
                        @Element(name = "support", required = false)
                        public String support;
                    }

                    @Root(name = "TotalChn", strict = false)
                    public static class TotalChn {

                        @Element(name = "value", required = false)
                        public int value;
                    }
                }
            }
        }
    }
}
