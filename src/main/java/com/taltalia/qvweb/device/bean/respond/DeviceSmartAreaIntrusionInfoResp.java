/*
 * Maps a device's XML reply that lists area-intrusion settings per channel. Simple XML reads
 * envelope, body and content, then gathers every channel element found directly under content into
 * a list. Each channel holds an id and an areaintrusion block bound to
 * AlarmSmartAreaIntrusionInfoContent, a type from the request package. Elements are optional and
 * unknown ones are skipped.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.bean.requset.AlarmSmartAreaIntrusionInfoContent;
import java.util.List;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceSmartAreaIntrusionInfoResp {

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
         * A missing error element reads as 0.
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
         * The list is inline, so channel elements sit directly inside content with no wrapper
         * element. If there are none, the list stays null rather than empty, so check for null
         * before iterating.
         */
        @ElementList(entry = "channel", inline = true, required = false)
        private List<Channel> channel;

        public List<Channel> getChannel() {
            return channel;
        }

        public void setChannel(List<Channel> channel) {
            this.channel = channel;
        }

    }

    @Root(name = "channel", strict = false)
    public static class Channel {

        /**
         * This is an int, so a channel without an id element reads as channel 0.
         */
        @Element(name = "id", required = false)
        private int id;
        @Element(name = "areaintrusion", required = false)
        private AlarmSmartAreaIntrusionInfoContent areaIntrusion;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public AlarmSmartAreaIntrusionInfoContent getAreaIntrusion() {
            return areaIntrusion;
        }

        public void setAreaIntrusion(AlarmSmartAreaIntrusionInfoContent areaIntrusion) {
            this.areaIntrusion = areaIntrusion;
        }

    }
}
