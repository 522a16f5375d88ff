/*
 * Reads the general system settings (device name, language, date and time formats) from a device
 * XML reply of the form envelope/body/content/system/general, then converts them into the
 * QvDeviceGeneralSettingInfo entity. Simple XML first fills the nested Body, Content, System and
 * General objects. convertToQvDeviceGeneralSettingInfo then walks that chain and copies General
 * across through Gson. Parsing must therefore come before conversion, and the conversion depends
 * on the parsed chain being complete.
 */
package com.taltalia.qvweb.device.bean.respond;

import com.google.gson.Gson;
import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetSystemGeneralResp {

    @Element(name = "body", required = false)
    private Body body;

    public Body getBody() {
        return body;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    /**
     * Copies General by serialising it to a Gson tree keyed by its Java field names (deviceName,
     * language, dateFormat, timeFormat) and deserialising that tree into the entity, so only
     * entity fields whose Gson names match those keys receive values; null fields are left out of
     * the tree. If body, content or system was absent from the reply, a chained getter returns
     * null and a NullPointerException is thrown.
     */
    public QvDeviceGeneralSettingInfo convertToQvDeviceGeneralSettingInfo() {
        Gson gson = new Gson();
        return gson.fromJson(gson.toJsonTree(body.getContent().getSystem().getGeneral()), QvDeviceGeneralSettingInfo.class);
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

        @Element(name = "system", required = false)
        private System system;

        public System getSystem() {
            return system;
        }

        public void setSystem(System system) {
            this.system = system;
        }
    }

    /**
     * Named System, so inside this file the simple name System refers to this class and not to
     * java.lang.System.
     */
    @Root(name = "system", strict = false)
    public static class System {

        @Element(name = "general", required = false)
        private General general;

        public General getGeneral() {
            return general;
        }

        public void setGeneral(General general) {
            this.general = general;
        }
    }

    @Root(name = "general", strict = false)
    public static class General {

        @Element(name = "devicename", required = false)
        private String deviceName;
        @Element(name = "language", required = false)
        private String language;
        @Element(name = "dateformat", required = false)
        private String dateFormat;
        @Element(name = "timeformat", required = false)
        private String timeFormat;

        public String getDeviceName() {
            return deviceName;
        }

        public void setDeviceName(String deviceName) {
            this.deviceName = deviceName;
        }

        public String getLanguage() {
            return language;
        }

        public void setLanguage(String language) {
            this.language = language;
        }

        public String getDateFormat() {
            return dateFormat;
        }

        public void setDateFormat(String dateFormat) {
            this.dateFormat = dateFormat;
        }

        public String getTimeFormat() {
            return timeFormat;
        }

        public void setTimeFormat(String timeFormat) {
            this.timeFormat = timeFormat;
        }
    }
}
