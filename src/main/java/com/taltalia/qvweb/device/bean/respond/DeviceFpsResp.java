/*
 * Reads a frame rate reply whose content holds any number of channel elements, each with an id and
 * a frame rate string. The list is inline, so channel tags sit directly under content with no
 * wrapper, and Simple XML collects them in document order. The raw fps text is only parsed when
 * getFps is called.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceFpsResp {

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

        /**
         * Left null, not empty, when the content has no channel elements, since the list is
         * optional.
         */
        @ElementList(entry = "channel", inline = true, required = false)
        private List<Channel> channels;

        public List<Channel> getChannels() {
            return channels;
        }

        public void setChannels(List<Channel> channels) {
            this.channels = channels;
        }

    }

    @Root(name = "channel", strict = false)
    public static class Channel {

        @Element(name = "id", required = false)
        private int id;
        /**
         * Simple XML binds this field through its annotation, not through the accessors, so getFps
         * returning an int array while setFps takes a String does not affect reading.
         */
        @Element(name = "fps", required = false)
        private String fps;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        /**
         * The device lists the frame rate of each stream as one comma separated value, main stream
         * first: "25,15" gives {25, 15}. Parts that are not numbers read as 0.
         */
        public int[] getFps() {
            // Null, empty or blank text gives a zero-length array rather than a single 0.
            if (fps == null || fps.trim().isEmpty()) {
                return new int[0];
            }
            // split drops trailing empty parts, so "25,15," gives {25, 15}, but a leading comma
            // keeps an empty part: ",15" gives {0, 15}.
            String[] parts = fps.split(",");
            int[] values = new int[parts.length];
            for (int i = 0; i < parts.length; i++) {
                try {
                    values[i] = Integer.parseInt(parts[i].trim());
                } catch (NumberFormatException e) {
                    values[i] = 0;
                }
            }
            return values;
        }
        
        public void setFps(String fps) {
            this.fps = fps;
        }
    }
}
