/*
 * Captures the channel count a device reports in an XML reply shaped
 * envelope/body/content/system/info, bound with Simple XML into nested Body, Content, System and
 * Info objects. Callers reach the value through
 * getBody().getContent().system().getInfo().getChannelnum(). Every element is optional and unknown
 * ones are ignored, so each step of that chain may return null.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetSystemInfoResp {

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

        @Element(name = "system", required = false)
        private System system;

        /**
         * Callers read this field through system(); there is no getSystem().
         */
        public System system() {
            return system;
        }

        public void setSystem(System system) {
            this.system = system;
        }
    }

    /**
     * Nested class named System, so inside this file that name refers to this class and not to
     * java.lang.System.
     */
    @Root(name = "system", strict = false)
    public static class System {

        @Element(name = "info", required = false)
        private Info info;

        public Info getInfo() {
            return info;
        }

        public void setInfo(Info info) {
            this.info = info;
        }
    }

    @Root(name = "info", strict = false)
    public static class Info {

        /**
         * Kept as the raw text of channelnum; callers that need a number must parse it and handle
         * null when the element is missing.
         */
        @Element(name = "channelnum", required = false)
        private String channelnum;

        public String getChannelnum() {
            return channelnum;
        }

        public void setChannelnum(String channelnum) {
            this.channelnum = channelnum;
        }
    }
}
