/*
 * Binds a device XML reply that carries its time settings, envelope/body/content/time, into nested
 * objects with Simple XML, so callers can read the time zone and date-time strings. Access goes
 * through getBody().getContent().getTime(). All elements are optional and unknown ones are
 * skipped, so callers must expect null at each level.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetTimeZoneResp {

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
         * An int, so a missing error element reads as 0.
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

        @Element(name = "time", required = false)
        private Time time;

        public Time getTime() {
            return time;
        }

        public void setTime(Time time) {
            this.time = time;
        }
    }

    @Root(name = "time", strict = false)
    public static class Time {

        /**
         * Both values stay as the device's raw text; no parsing or format check happens here, so
         * callers interpret timezone and datetime themselves.
         */
        @Element(name = "timezone", required = false)
        private String timeZone;
        @Element(name = "datetime", required = false)
        private String datetime;

        public String getTimeZone() {
            return timeZone;
        }

        public void setTimeZone(String timeZone) {
            this.timeZone = timeZone;
        }

        public String getDatetime() {
            return datetime;
        }

        public void setDatetime(String datetime) {
            this.datetime = datetime;
        }
    }
}
