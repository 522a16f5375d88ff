/*
 * Holds two independent lists: info entries with number, remain and max strings, and fingers
 * entries, each with name, fpid and a list of Channel number and name pairs. The two lists share
 * no reference, so any pairing between them is left to the caller.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class GetDeviceFingerPrintListContentResp {

    private List<GetDeviceFingerPrintListContentResp.Info> info;

    /**
     * Null until set; getFingers hands back the same list object, so adding to it changes this
     * bean.
     */
    private List<GetDeviceFingerPrintListContentResp.Finger> fingers;

    public List<GetDeviceFingerPrintListContentResp.Info> getInfo() {
        return info;
    }

    public void setInfo(List<GetDeviceFingerPrintListContentResp.Info> info) {
        this.info = info;
    }

    public List<GetDeviceFingerPrintListContentResp.Finger> getFingers() {
        return fingers;
    }

    public void setFingers(List<GetDeviceFingerPrintListContentResp.Finger> fingers) {
        this.fingers = fingers;
    }

    /**
     * fpid and name are stored as given; nothing here enforces a unique fpid across the fingers
     * list.
     */
    public static class Finger {

        private List<GetDeviceFingerPrintListContentResp.Finger.Channel> channels;

        private String name;

        private String fpid;

        public List<GetDeviceFingerPrintListContentResp.Finger.Channel> getChannels() {
            return channels;
        }

        public void setChannels(List<GetDeviceFingerPrintListContentResp.Finger.Channel> channels) {
            this.channels = channels;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFpid() {
            return fpid;
        }

        public void setFpid(String fpid) {
            this.fpid = fpid;
        }

        /**
         * Only number and name, with no nested locks list, unlike the channel beans in
         * GetDeviceProxCardUnlockContentResp and GetDeviceTempPwdUnlockContentResp.
         */
        public static class Channel {

            private String number;

            private String name;

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

        }

    }

    /**
     * remain and max are strings, so arithmetic or ordering needs parsing first; compared as
     * strings, "10" orders before "9".
     */
    public static class Info {

        private String number;

        private String remain;

        private String max;

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public String getRemain() {
            return remain;
        }

        public void setRemain(String remain) {
            this.remain = remain;
        }

        public String getMax() {
            return max;
        }

        public void setMax(String max) {
            this.max = max;
        }

    }

}
