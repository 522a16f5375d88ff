/*
 * Parses an XML envelope with an error code and one channel carrying an id and a motiondetection
 * block whose enabled flag is text. It then reduces that to a QvAlarmMotionDetectionVInfo built
 * from the channel id and a boolean. The convert method reads body, content and channel without
 * null checks, so all three must be present before it is called; only a missing motiondetection
 * block is tolerated. Unknown elements are ignored and every element is optional.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.entity.QvAlarmMotionDetectionVInfo;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetAlarmMotionDetectionVResp {

    @Element(name = "body", required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public QvAlarmMotionDetectionVInfo convertToQvAlarmMotionDetectionVInfo() {
        Channel channel = body.getContent().getChannel();
        Motiondetection md = channel.getMotiondetection();
        // The flag is true only when the block exists and its text equals true ignoring case: TRUE
        // or True give true, while false, 1 or a missing value give false. Because the literal is
        // the receiver and equalsIgnoreCase returns false for null, a null enabled cannot throw.
        return new QvAlarmMotionDetectionVInfo(channel.getId(), md != null && "true".equalsIgnoreCase(md.getEnabled()));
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

        @Element(name = "channel", required = false)
        private Channel channel;

        public Channel getChannel() {
            return channel;
        }

        public void setChannel(Channel channel) {
            this.channel = channel;
        }

    }

    @Root(name = "channel", strict = false)
    public static class Channel {

        /**
         * Passed through unchanged to the info object; an absent id element reads 0, which
         * produces an info object for channel 0.
         */
        @Element(name = "id", required = false)
        private int id;
        @Element(name = "motiondetection", required = false)
        private Motiondetection motiondetection;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public Motiondetection getMotiondetection() {
            return motiondetection;
        }

        public void setMotiondetection(Motiondetection motiondetection) {
            this.motiondetection = motiondetection;
        }

    }

    @Root(name = "motiondetection", strict = false)
    public static class Motiondetection {

        @Element(name = "enabled", required = false)
        private String enabled;

        public String getEnabled() {
            return enabled;
        }

        public void setEnabled(String enabled) {
            this.enabled = enabled;
        }

    }
}
