/*
 * Maps the alarm server's login reply. The header comes from the superclass. An optional content
 * element holds an hs element whose record, service address, service port, type and custom string
 * are read as plain text and ints. Only Simple XML annotations are declared here; unlike the
 * header, no Gson names are given.
 */
package com.taltalia.qvweb.Alarm.bean.response;

import java.util.*;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class AlarmLoginResp extends AlarmSimpleResp {
    /**
     * Null when the reply has no content element, so callers must check it before reaching hs.
     */
    @Element(name = "content", required = false)
    private Content content;
    public Content getContent() { return content; }
    public void setContent(Content content) { this.content = content; }
    @Root(name = "content", strict = false)
    public static class Content {
        @Element(name = "hs", required = false)
        private Hs hs;
        public Hs getHs() { return hs; }
        public void setHs(Hs hs) { this.hs = hs; }
    }
    @Root(name = "hs", strict = false)
    public static class Hs {
        @Element(name = "record", required = false)
        private String record;
        @Element(name = "service-ip", required = false)
        private String serviceIp;
        @Element(name = "custom", required = false)
        private String custom;
        /**
         * Primitive int: if the type or service-port element is absent, the field keeps 0, so a
         * missing value reads the same as a sent 0.
         */
        @Element(name = "type", required = false)
        private int type;
        @Element(name = "service-port", required = false)
        private int servicePort;
        public String getRecord() { return record; }
        public void setRecord(String record) { this.record = record; }
        public String getServiceIp() { return serviceIp; }
        public void setServiceIp(String serviceIp) { this.serviceIp = serviceIp; }
        public String getCustom() { return custom; }
        public void setCustom(String custom) { this.custom = custom; }
        public int getType() { return type; }
        public void setType(int type) { this.type = type; }
        public int getServicePort() { return servicePort; }
        public void setServicePort(int servicePort) { this.servicePort = servicePort; }
    }
}
