/*
 * Parses an XML envelope whose body carries only an integer error code and ignores every other
 * element; with no body element, body stays null, and with no error element the code reads 0.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceUserAuthInfoResp {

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

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

    }
}
