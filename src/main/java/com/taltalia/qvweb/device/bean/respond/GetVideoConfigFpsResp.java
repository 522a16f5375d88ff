/*
 * Binds a device XML reply of the form envelope/body/content/bitratelist with Simple XML, exposing
 * the reply's error code and the bitrate list as one text string. Callers read
 * getBody().getError() and getBody().getContent().getBitratelist(), and must expect null for any
 * part the device leaves out.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetVideoConfigFpsResp {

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
         * Boxed Integer, so a missing error element gives null, not 0.
         */
        @Element(name = "error", required = false)
        private Integer error;
        @Element(name = "content", required = false)
        private Content content;

        public Integer getError() {
            return error;
        }

        public void setError(Integer error) {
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
         * The whole bitratelist is held as one String, so any splitting into separate values is
         * left to the caller.
         */
        @Element(name = "bitratelist", required = false)
        private String bitratelist;

        public String getBitratelist() {
            return bitratelist;
        }

        public void setBitratelist(String bitratelist) {
            this.bitratelist = bitratelist;
        }
    }
}
