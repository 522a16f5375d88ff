/*
 * Deserializes a reply that lists Wi-Fi networks. The path is envelope, body (an error code plus
 * content), content, and then a flat run of wifi entries, each with id, ssid, rssi and encrypt.
 * All elements are optional, so callers must null-check each level before reading the list.
 */
package com.taltalia.qvweb.device.bean.respond;

import java.util.List;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(name = "envelope", strict = false)
public class GetWifiListResp {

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
         * Primitive int, so a missing error tag reads as 0.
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
         * inline = true means the wifi elements sit directly inside content with no wrapping list
         * element, and entry gives the tag each item uses. The list keeps document order and may
         * be null rather than empty when no wifi tags appear.
         */
        @ElementList(entry = "wifi", inline = true, required = false)
        private List<Wifi> wifiList;

        public List<Wifi> getWifiList() {
            return wifiList;
        }

        public void setWifiList(List<Wifi> wifiList) {
            this.wifiList = wifiList;
        }

    }

    @Root(name = "wifi", strict = false)
    public static class Wifi {

        @Element(name = "id", required = false)
        private int id;
        @Element(name = "ssid", required = false)
        private String ssid;
        /**
         * Kept as raw text; nothing here parses it into a number, so callers converting it must
         * handle non-numeric values.
         */
        @Element(name = "rssi", required = false)
        private String rssi;
        @Element(name = "encrypt", required = false)
        private String encrypt;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getSsid() {
            return ssid;
        }

        public void setSsid(String ssid) {
            this.ssid = ssid;
        }

        public String getRssi() {
            return rssi;
        }

        public void setRssi(String rssi) {
            this.rssi = rssi;
        }

        public String getEncrypt() {
            return encrypt;
        }

        public void setEncrypt(String encrypt) {
            this.encrypt = encrypt;
        }

    }
}
