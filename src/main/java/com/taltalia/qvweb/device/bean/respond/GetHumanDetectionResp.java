/*
 * Maps an XML reply shaped envelope/body/content/humandetection/enabled onto nested objects with
 * the Simple XML framework. Parsing walks down from the root: Body carries the error code and the
 * Content, Content wraps Humandetection, and Humandetection holds the flag. Every element is
 * optional and unknown elements are ignored, so a short or extended reply still parses, and absent
 * parts are left null or at their defaults.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetHumanDetectionResp {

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
         * Defaults to 0 when the error element is absent, so a 0 here cannot tell a missing code
         * from a reported one.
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

        @Element(name = "humandetection", required = false)
        private Humandetection humandetection;

        public Humandetection getHumandetection() {
            return humandetection;
        }

        public void setHumandetection(Humandetection humandetection) {
            this.humandetection = humandetection;
        }
    }

    @Root(name = "humandetection", strict = false)
    public static class Humandetection {

        @Element(name = "enabled", required = false)
        private boolean enabled;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }
    }
}
