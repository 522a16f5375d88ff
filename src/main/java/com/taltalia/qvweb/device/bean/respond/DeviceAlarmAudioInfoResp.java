/*
 * Parses an envelope whose body carries an int error and a content element holding one data
 * string. Callers reach the string through getBody, getContent and getData, checking each step for
 * null, because every element is optional.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceAlarmAudioInfoResp {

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
         * Primitive, so an absent error element reads as 0, the same as an explicit 0.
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

    /** The sound file asked for, its bytes in Base64. */
    @Root(name = "content", strict = false)
    public static class Content {

        /**
         * Nothing here decodes the data; the string is stored exactly as it was received.
         */
        @Element(name = "data", required = false)
        private String data;

        public String getData() {
            return data;
        }

        public void setData(String data) {
            this.data = data;
        }

    }
}
