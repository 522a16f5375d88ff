/*
 * Parses the same envelope, body, content and ledstatus nesting as a device LED-status reply with
 * Simple XML. It leaves the raw ledstatus text for the caller to interpret and offers no
 * conversion. Here error is optional too, so a body without it reads as 0.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetIndicatorledLightResp {

    /**
     * A required element named after the field, so an envelope with no body fails to parse.
     */
    @Element
    private Body body;

    public GetIndicatorledLightResp(Body body) {
        this.body = body;
    }

    public GetIndicatorledLightResp() {
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    // body
    @Root(name = "body", strict = false)
    public static class Body {

        @Element(name = "error", required = false)
        private int error;

        @Element(name = "content", required = false)
        private Content content;

        public Body(int error, Content content) {
            this.error = error;
            this.content = content;
        }

        public Body() {

        }

        public Content getContent() {
            return content;
        }

        public int getError() {
            return error;
        }

        public void setContent(Content content) {
            this.content = content;
        }

        public void setError(int error) {
            this.error = error;
        }

    }

    @Root(name = "ledstatus", strict = false)
    public static class ledstatusValue {

        /**
         * Kept as the text exactly as received, or null when the element is absent.
         */
        @Element(name = "value", required = false)
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }

    // content
    @Root(name = "content", strict = false)
    public static class Content {

        @Element(name = "ledstatus", required = false)
        private ledstatusValue ledstatus;

        public ledstatusValue getLedstatus() {
            return ledstatus;
        }

        public void setLedstatus(ledstatusValue ledstatus) {
            this.ledstatus = ledstatus;
        }
    }

}
