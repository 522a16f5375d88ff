/*
 * Holds a list of demo device records, each with an id, a display name, login credentials, three
 * port numbers and a channel count.
 */
package com.taltalia.eye.device.add.entity;

import java.util.List;

/**
 * Description : 演示设备列表（assets/demo/demo_device.json）
 */
public class DemoDevices {

    /**
     * No setter or constructor assigns this list, so it stays null unless a reflective mapper
     * fills it; callers should expect null.
     */
    private List<DeviceListBean> deviceList;

    public List<DeviceListBean> getDeviceList() {
        return deviceList;
    }

    public static class DeviceListBean {
        private String uid;
        private String deviceName;
        private String devUserName;
        private String devPassword;
        /**
         * Unset ints read as 0, so a record with no port given reports 0 rather than an absent
         * value.
         */
        private int streamPort;
        private int httpPort;
        private int httpsPort;
        private int channelNum;

        public String getUid() {
            return uid;
        }

        public String getDeviceName() {
            return deviceName;
        }

        public String getDevUserName() {
            return devUserName;
        }

        public String getDevPassword() {
            return devPassword;
        }

        public int getStreamPort() {
            return streamPort;
        }

        public int getHttpPort() {
            return httpPort;
        }

        public int getHttpsPort() {
            return httpsPort;
        }

        public int getChannelNum() {
            return channelNum;
        }
    }
}
