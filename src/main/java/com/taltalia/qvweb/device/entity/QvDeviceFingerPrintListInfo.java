/*
 * Carries two independent lists for fingerprint data: infoList of Info entries holding number,
 * remain and max as strings, and fingerPrints, each with an FPid, a name and its own list of
 * Channels. Both top-level lists and each FingerPrint's channel list start empty rather than null.
 * Setters replace them by reference, with no copying or validation.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QvDeviceFingerPrintListInfo implements Serializable {

    private List<Info> infoList = new ArrayList<>();
    private List<FingerPrint> fingerPrints = new ArrayList<>();

    public List<Info> getInfoList() {
        return infoList;
    }

    public void setInfoList(List<Info> infoList) {
        this.infoList = infoList;
    }

    public List<FingerPrint> getFingerPrints() {
        return fingerPrints;
    }

    public void setFingerPrints(List<FingerPrint> fingerPrints) {
        this.fingerPrints = fingerPrints;
    }

    public static class Info implements Serializable {

        private String number;
        /**
         * remain and max are strings, so any comparison between them needs parsing first; compared
         * as strings, "9" sorts after "10".
         */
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

    public static class FingerPrint implements Serializable {

        private String FPid;
        private String name;
        private List<Channels> channels = new ArrayList<>();

        public String getFPid() {
            return FPid;
        }

        public void setFPid(String FPid) {
            this.FPid = FPid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public List<Channels> getChannels() {
            return channels;
        }

        public void setChannels(List<Channels> channels) {
            this.channels = channels;
        }

        /**
         * Unlike the face-unlock Channels, this nested Channels carries only a number and a name,
         * with no lock list.
         */
        public static class Channels implements Serializable {

            private String channelNumber;
            private String name;

            public String getChannelNumber() {
                return channelNumber;
            }

            public void setChannelNumber(String channelNumber) {
                this.channelNumber = channelNumber;
            }

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

        }
    }
}
