/*
 * Maps a device's XML reply envelope onto Java objects with the Simple XML library, keeping the
 * body's numeric error code and its audio codec content, which is read into the same content class
 * that the request side uses.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.bean.requset.SetAudioCodecInfoContent;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceAudioCodecInfoResp {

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
         * A primitive int, so a reply without an error element reads as 0, the same value as an
         * explicit 0.
         */
        @Element(name = "error", required = false)
        private int error;
        @Element(name = "content", required = false)
        private SetAudioCodecInfoContent content;

        public int getError() {
            return error;
        }

        public void setError(int error) {
            this.error = error;
        }

        public SetAudioCodecInfoContent getContent() {
            return content;
        }

        public void setContent(SetAudioCodecInfoContent content) {
            this.content = content;
        }
    }
}
