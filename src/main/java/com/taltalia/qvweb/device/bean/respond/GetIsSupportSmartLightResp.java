/*
 * Reads one capability value from an XML reply nested as
 * envelope/body/content/channel/imagesetting/ability/smartlight, using the Simple XML framework.
 * Each level is its own class holding the next, so a caller walks getBody, getContent, getChannel,
 * getImageSetting and getAbility before reaching the value. Because every element is optional, any
 * level may be null if the device leaves it out, and each result in the chain has to be checked
 * before the next call.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetIsSupportSmartLightResp {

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
         * The Java field name differs from the XML element; the annotation's name, imagesetting,
         * is what gets matched.
         */
        @Element(name = "imagesetting", required = false)
        private ImageSetting imageSetting;

        public ImageSetting getImageSetting() {
            return imageSetting;
        }

        public void setImageSetting(ImageSetting imageSetting) {
            this.imageSetting = imageSetting;
        }
    }

    @Root(name = "imagesetting", strict = false)
    public static class ImageSetting {

        @Element(name = "ability", required = false)
        private Ability ability;

        public Ability getAbility() {
            return ability;
        }

        public void setAbility(Ability ability) {
            this.ability = ability;
        }
    }

    @Root(name = "ability", strict = false)
    public static class Ability {

        /**
         * Kept as raw text, not converted to a boolean, so callers compare the string themselves
         * and get null when the element is missing.
         */
        @Element(name = "smartlight", required = false)
        private String smartlight;

        public String getSmartlight() {
            return smartlight;
        }

        public void setSmartlight(String smartlight) {
            this.smartlight = smartlight;
        }
    }
}
