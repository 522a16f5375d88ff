/*
 * Binds the XML reply to a crying-detection settings query, following envelope, body, content and
 * crydetection down to an enabled flag and a sensitivity level. The video-loss replies keep
 * enabled as text, but here the library converts enabled straight into a primitive boolean. Every
 * element is optional, so a reply without crydetection leaves content's field null, and callers
 * must check it before reading the flag.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetCryingDetectionResp {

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

        @Element(name = "crydetection", required = false)
        private Crydetection crydetection;

        public Crydetection getCrydetection() {
            return crydetection;
        }

        public void setCrydetection(Crydetection crydetection) {
            this.crydetection = crydetection;
        }
    }

    @Root(name = "crydetection", strict = false)
    public static class Crydetection {

        /**
         * A missing enabled element leaves false and a missing sensitivity leaves 0, so an absent
         * value cannot be told apart from an explicit off or a level of 0.
         */
        @Element(name = "enabled", required = false)
        private boolean enabled;
        @Element(name = "sensitivity", required = false)
        private int sensitivity;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public int getSensitivity() {
            return sensitivity;
        }

        public void setSensitivity(int sensitivity) {
            this.sensitivity = sensitivity;
        }
    }
}
