/*
 * Maps a device XML reply shaped envelope/body/content/smart onto nested objects with Simple XML,
 * so callers read the error code and the mask strings by walking
 * getBody().getContent().getSmart().getMask(). Every class is non-strict, so unknown elements are
 * skipped. Every element is optional, so any step of that chain can be null when the device leaves
 * it out.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetSearchSmartResp {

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
         * Primitive int, so a reply with no error element reads as 0, the same as an explicit 0.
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

        @Element(name = "smart", required = false)
        private Smart smart;

        public Smart getSmart() {
            return smart;
        }

        public void setSmart(Smart smart) {
            this.smart = smart;
        }
    }

    @Root(name = "smart", strict = false)
    public static class Smart {

        /**
         * Inline list: each mask element sits directly inside smart with no wrapper, in document
         * order; with no mask present the field stays null rather than empty.
         */
        @ElementList(entry = "mask", inline = true, required = false)
        private List<String> mask;

        public List<String> getMask() {
            return mask;
        }

        public void setMask(List<String> mask) {
            this.mask = mask;
        }
    }
}
