/*
 * Maps a device's XML reply on upgrade status. Simple XML reads it through envelope, body and
 * content, where content holds a numeric state plus version and time strings. Elements are
 * optional and unknown ones are ignored.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceUpgradeStatusResp {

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
         * A missing error element reads as 0.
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

        /**
         * A primitive int: a missing state element gives 0 rather than null, while a missing
         * version or time gives null.
         */
        @Element(name = "state", required = false)
        private int state;
        /**
         * Kept as text exactly as sent, not parsed.
         */
        @Element(name = "version", required = false)
        private String version;
        /**
         * Raw text; no date parsing is done on it.
         */
        @Element(name = "time", required = false)
        private String time;

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

    }
}
