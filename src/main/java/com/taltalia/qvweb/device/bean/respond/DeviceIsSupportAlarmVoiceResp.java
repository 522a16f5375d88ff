/*
 * Reads the reply that tells whether a channel supports alarm sounds. Simple XML descends through
 * envelope, body and content to a single channel, then to an ability block holding two integer
 * fields, sirenlist and uploadsiren. Strict is false, so any other ability elements are ignored.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceIsSupportAlarmVoiceResp {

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

        /**
         * Mapped as one element rather than a list, so this type holds a single channel object.
         */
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
        /**
         * Null when the channel element has no ability child, so reading sirenlist through it
         * needs a null check first.
         */
        @Element(name = "ability", required = false)
        private Ability ability;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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
         * Both ability values are primitive ints, so a missing tag reads as 0 and cannot be told
         * apart from a device that sends 0.
         */
        @Element(name = "sirenlist", required = false)
        private int sirenlist;
        @Element(name = "uploadsiren", required = false)
        private int uploadsiren;

        public int getSirenlist() {
            return sirenlist;
        }

        public void setSirenlist(int sirenlist) {
            this.sirenlist = sirenlist;
        }

        public int getUploadsiren() {
            return uploadsiren;
        }

        public void setUploadsiren(int uploadsiren) {
            this.uploadsiren = uploadsiren;
        }

    }
}
