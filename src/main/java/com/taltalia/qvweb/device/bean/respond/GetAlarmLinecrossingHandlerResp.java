/*
 * Parses an XML envelope holding an error code and a single channel, binding its id and its
 * eventhandler block with Simple XML. The eventhandler is bound directly to the shared
 * AlarmEventhandlerContent request type. The convert method follows body, content, channel and
 * eventhandler and returns that block, or a freshly built empty instance when any of those links
 * is absent. All elements are optional and unknown ones are ignored, so partial replies still
 * parse.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.taltalia.qvweb.device.bean.requset.AlarmEventhandlerContent;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetAlarmLinecrossingHandlerResp {

    @Element(name = "body", required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * The channel's eventhandler block is read straight into the request bean the setter sends
     * back, so a read-modify-write keeps every field the device reported.
     */
    public AlarmEventhandlerContent convertToQvAlarmAlarmEventhandlerContentInfo() {
        // Each null check guards the getter that follows it, and || short-circuits at the first
        // missing link, so a null body never reaches getContent; the method therefore never
        // returns null.
        if (body == null || body.getContent() == null || body.getContent().getChannel() == null
                || body.getContent().getChannel().getEventhandler() == null) {
            return new AlarmEventhandlerContent();
        }
        // The returned object is the one inside this parsed response, not a copy, so caller edits
        // are visible through getBody() as well.
        return body.getContent().getChannel().getEventhandler();
    }

    @Root(name = "body", strict = false)
    public static class Body {

        /**
         * An absent error element reads 0.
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

        @Element(name = "id", required = false)
        private int id;
        @Element(name = "eventhandler", required = false)
        private AlarmEventhandlerContent eventhandler;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public AlarmEventhandlerContent getEventhandler() {
            return eventhandler;
        }

        public void setEventhandler(AlarmEventhandlerContent eventhandler) {
            this.eventhandler = eventhandler;
        }

    }
}
