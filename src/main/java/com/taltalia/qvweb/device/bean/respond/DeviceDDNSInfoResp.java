/*
 * Reads a device's DDNS settings reply: an envelope whose body carries an error code and a content
 * block with the enable flag, server, domain and account credentials. Simple XML fills the fields
 * directly, descending from envelope to body to content. Because strict is false, any other
 * elements the device sends are skipped instead of failing the read.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceDDNSInfoResp {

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
         * A primitive int, so a reply without an error element reads as 0, the same as an explicit
         * 0.
         */
        @Element(name = "error", required = false)
        private int error;
        /**
         * Left null when the reply has no content element, so the path from body to content needs
         * a null check.
         */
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
         * Simple XML reads the text as true or false; a missing element leaves false, which looks
         * the same as a disabled service.
         */
        @Element(name = "enabled", required = false)
        private boolean enabled;
        @Element(name = "server", required = false)
        private String server;
        @Element(name = "domain", required = false)
        private String domain;
        @Element(name = "username", required = false)
        private String username;
        @Element(name = "password", required = false)
        private String password;

        public boolean isEnabled() {
            return enabled;
        }

        public void setEnabled(boolean enabled) {
            this.enabled = enabled;
        }

        public String getServer() {
            return server;
        }

        public void setServer(String server) {
            this.server = server;
        }

        public String getDomain() {
            return domain;
        }

        public void setDomain(String domain) {
            this.domain = domain;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getPassword() {
            return password;
        }

        public void setPassword(String password) {
            this.password = password;
        }
    }
}
