/*
 * Reads a device's XML LED-status reply with Simple XML and turns it into a
 * QvDeviceIndicatorLedInfo. Parsing fills envelope, body, content and ledstatus in turn, and
 * convertToQvDeviceIndicatorLedInfo then reduces the ledstatus value to a single enabled flag.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.entity.QvDeviceIndicatorLedInfo;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetIndicatorLedResp {

    @Element(name = "body")
    private Body body;

    /**
     * Returns a new object on each call. Enabled is set true only when the value equals "led_on"
     * exactly, so "LED_ON", "led_off" or a null value all give false. If body, content or
     * ledstatus is missing, setEnabled is never called and the object keeps its own default.
     */
    public QvDeviceIndicatorLedInfo convertToQvDeviceIndicatorLedInfo() {
        QvDeviceIndicatorLedInfo qvDeviceIndicatorLedInfo = new QvDeviceIndicatorLedInfo();
        if (body != null && body.getContent() != null && body.getContent().getLedstatus() != null) {
           qvDeviceIndicatorLedInfo.setEnabled("led_on".equals(body.getContent().getLedstatus().getValue()));
        }
        return qvDeviceIndicatorLedInfo;
    }

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    @Root(name = "body", strict = false)
    public static class Body {

        /**
         * Unlike content, error is required, so a body without an error element makes the parse
         * throw.
         */
        @Element(name = "error")
        private int error;
        @Element(name = "content", required = false)
        private Content content;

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

    @Root(name = "content", strict = false)
    public static class Content {

        @Element(name = "ledstatus", required = false)
        private LedStatus ledstatus;

        public LedStatus getLedstatus() {
            return ledstatus;
        }

        public void setLedstatus(LedStatus ledstatus) {
            this.ledstatus = ledstatus;
        }
    }

    @Root(name = "ledstatus", strict = false)
    public static class LedStatus {

        @Element(name = "value", required = false)
        private String value;

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
