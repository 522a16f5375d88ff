/*
 * Binds an XML alarm-output reply through the Simple XML framework into public fields: content
 * holds repeated local_alarmout entries and a single channel, and both kinds of output carry a
 * nested delay element. Delay groups delay_support, range and value as text and is shared by
 * LocalAlarmOut and Alarmout. GetNewAlarmOutJsonResp mirrors this shape for JSON with matching
 * names.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetNewAlarmOutResp {

    @Element(name = "body", required = false)
    public Body body;

    @Root(name = "body", strict = false)
    public static class Body {

        @Element(name = "error", required = false)
        public int error;
        @Element(name = "content", required = false)
        public Content content;
    }

    @Root(name = "content", strict = false)
    public static class Content {

        /**
         * The entry attribute, local_alarmout, is what each list item is matched by, not the item
         * class's own root name. With inline set, the entries sit directly under content, and the
         * list is null when none appear.
         */
        @ElementList(entry = "local_alarmout", inline = true, required = false)
        public List<LocalAlarmOut> localAlarmout;
        @Element(name = "channel", required = false)
        public Channel channel;
    }

    @Root(name = "localAlarmOut", strict = false)
    public static class LocalAlarmOut {

        @Element(name = "id", required = false)
        public int id;
        @Element(name = "type", required = false)
        public String type;
        @Element(name = "name", required = false)
        public String name;
        @Element(name = "status", required = false)
        public String status;
        @Element(name = "delay", required = false)
        public Delay delay;
    }

    @Root(name = "channel", strict = false)
    public static class Channel {

        @Element(name = "id", required = false)
        public int id;
        @Element(name = "index", required = false)
        public int index;
        @Element(name = "port", required = false)
        public int port;
        @Element(name = "alarmout", required = false)
        public Alarmout alarmout;
    }

    @Root(name = "alarmout", strict = false)
    public static class Alarmout {

        @Element(name = "name", required = false)
        public String name;
        @Element(name = "status", required = false)
        public String status;
        @Element(name = "delay", required = false)
        public Delay delay;
    }

    @Root(name = "delay", strict = false)
    public static class Delay {

        @Element(name = "delay_support", required = false)
        public String delaySupport;
        @Element(name = "range", required = false)
        public String range;
        /**
         * Delay values are kept as raw text; no numeric conversion or range check is done here.
         */
        @Element(name = "value", required = false)
        public String value;
    }
}
