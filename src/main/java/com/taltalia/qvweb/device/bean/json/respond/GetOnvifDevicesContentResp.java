/*
 * Holds a list of Device records, each a flat set of connection fields: id, name, url, userName,
 * pwd and a boxed stream number. The outer class stores and returns the list reference it is given
 * without copying or checking it.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetOnvifDevicesContentResp {

    private List<GetOnvifDevicesContentResp.Device> devices;

    public List<GetOnvifDevicesContentResp.Device> getDevices() {
        return devices;
    }

    public void setDevices(List<GetOnvifDevicesContentResp.Device> devices) {
        this.devices = devices;
    }

    /**
     * Static, so a Device can be built without an enclosing response instance.
     */
    public static class Device {

        private String id;

        private String name;

        private String url;

        private String userName;

        private String pwd;

        /**
         * Boxed, so a record with no stream value keeps null rather than 0; unboxing it without a
         * null check throws NullPointerException.
         */
        private Integer stream;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }

        public String getPwd() {
            return pwd;
        }

        public void setPwd(String pwd) {
            this.pwd = pwd;
        }

        public Integer getStream() {
            return stream;
        }

        public void setStream(Integer stream) {
            this.stream = stream;
        }

        /**
         * Declares no members, and nothing in Device refers to it.
         */
        public static class Channel {

        }

    }

}
