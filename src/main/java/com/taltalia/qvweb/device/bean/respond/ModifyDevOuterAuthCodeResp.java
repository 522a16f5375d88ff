/*
 * Deserializes an XML reply into envelope, body (an error code plus content) and content, which
 * holds three text values: tdc, key and synctime. Every element is optional, so any of them may
 * come back null.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class ModifyDevOuterAuthCodeResp {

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
         * Primitive, so a missing error tag yields 0.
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
         * tdc, key and synctime are all held as unparsed strings; no format or length is enforced
         * at this layer.
         */
        @Element(name = "tdc", required = false)
        private String tdc;
        @Element(name = "key", required = false)
        private String key;
        @Element(name = "synctime", required = false)
        private String synctime;

        public String getTdc() {
            return tdc;
        }

        public void setTdc(String tdc) {
            this.tdc = tdc;
        }

        public String getKey() {
            return key;
        }

        public void setKey(String key) {
            this.key = key;
        }

        public String getSynctime() {
            return synctime;
        }

        public void setSynctime(String synctime) {
            this.synctime = synctime;
        }
    }
}
