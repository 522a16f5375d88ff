/*
 * Reads the device information reply, descending from envelope through body, content and info to
 * the MAC address, firmware version, release date and model. Every element is optional and strict
 * is false, so unknown tags are skipped and absent ones leave null strings, or 0 for the error
 * code.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceInfoResp {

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
         * An absent error element reads as 0, so a body with no error tag cannot be told apart
         * from one reporting 0.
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
         * Null whenever the device omits info, so getContent().getInfo().getModel() can fail at
         * either step unless each level is checked.
         */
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

        @Element(name = "mac", required = false)
        private String mac;
        @Element(name = "version", required = false)
        private String version;
        /**
         * The element name is lowercase releasedate while the field is camel case; only the
         * annotation name decides the match.
         */
        @Element(name = "releasedate", required = false)
        private String releaseDate;
        @Element(name = "model", required = false)
        private String model;

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

    }
}
