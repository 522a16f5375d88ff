/*
 * Maps a device's XML system information reply. Simple XML reads it through envelope, body,
 * content, system and info, where info carries identity, firmware and port-count fields. Every
 * element is optional and unknown ones are ignored, so any level and any field may be null. The
 * counts are Integer and everything else is kept as text.
 */
package com.taltalia.qvweb.device.bean.respond;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class DeviceSystemInfoResp {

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
         * A primitive int, so a reply with no error element reads as 0.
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

        /**
         * Null when the reply has no content element; check this first before walking down to
         * info.
         */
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
         * The element matched is system, as named here. SystemInfo's own root name, systemInfo,
         * plays no part in reading this field.
         */
        @Element(name = "system", required = false)
        private SystemInfo system;

        public SystemInfo getSystem() {
            return system;
        }

        public void setSystem(SystemInfo system) {
            this.system = system;
        }

    }

    @Root(name = "systemInfo", strict = false)
    public static class SystemInfo {

        /**
         * Null when the system element has no info child, which leaves every field below
         * unreachable.
         */
        @Element(name = "info", required = false)
        private Info info;

        public Info getInfo() {
            return info;
        }

        public void setInfo(Info info) {
            this.info = info;
        }

    }

    @Root(name = "info", strict = false)
    public static class Info {

        /**
         * Read as text exactly as the device formats it; no normalising is done.
         */
        @Element(name = "mac", required = false)
        private String mac;
        /**
         * These counts are Integer and are null when their element is missing; unboxing a null
         * count into an int throws NullPointerException.
         */
        @Element(name = "channelnum", required = false)
        private Integer channelNum;
        @Element(name = "analognum", required = false)
        private Integer analogNum;
        @Element(name = "digitalnum", required = false)
        private Integer digitalNum;
        /**
         * version and releasedate are kept as strings, not parsed into version or date types.
         */
        @Element(name = "version", required = false)
        private String version;
        @Element(name = "releasedate", required = false)
        private String releaseDate;
        /**
         * The model name as sent, or null when absent.
         */
        @Element(name = "model", required = false)
        private String model;
        /**
         * The port fields are strings, so any numeric use needs parsing by the caller.
         */
        @Element(name = "alarmport", required = false)
        private String alarmPort;
        @Element(name = "audioport", required = false)
        private String audioPort;

        public String getMac() {
            return mac;
        }

        public void setMac(String mac) {
            this.mac = mac;
        }

        public Integer getChannelNum() {
            return channelNum;
        }

        public void setChannelNum(Integer channelNum) {
            this.channelNum = channelNum;
        }

        public Integer getAnalogNum() {
            return analogNum;
        }

        public void setAnalogNum(Integer analogNum) {
            this.analogNum = analogNum;
        }

        public Integer getDigitalNum() {
            return digitalNum;
        }

        public void setDigitalNum(Integer digitalNum) {
            this.digitalNum = digitalNum;
        }

        public String getVersion() {
            return version;
        }

        public void setVersion(String version) {
            this.version = version;
        }

        public String getReleaseDate() {
            return releaseDate;
        }

        public void setReleaseDate(String releaseDate) {
            this.releaseDate = releaseDate;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }

        public String getAlarmPort() {
            return alarmPort;
        }

        public void setAlarmPort(String alarmPort) {
            this.alarmPort = alarmPort;
        }

        public String getAudioPort() {
            return audioPort;
        }

        public void setAudioPort(String audioPort) {
            this.audioPort = audioPort;
        }

    }
}
