/*
 * Holds a three-level tree of face-unlock entries: the top object owns a list of Facepics, each
 * Facepics owns a list of Channels, and each Channels owns a list of Locks. Each level stores its
 * fields as plain strings with paired getters and setters and no checks. Every list field starts
 * as an empty ArrayList, so a freshly built object can be walked top to bottom without null checks
 * until a setter stores null.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QvDeviceFaceUnlockListInfo implements Serializable {

    /**
     * The getter returns this live list, not a copy, so adding to the returned list changes the
     * object. The setter stores the caller's reference as given, and passing null makes
     * getFacepics return null.
     */
    private List<Facepics> facepics = new ArrayList<>();

    public List<Facepics> getFacepics() {
        return facepics;
    }

    public void setFacepics(List<Facepics> facepics) {
        this.facepics = facepics;
    }

    public static class Facepics implements Serializable {

        private String picid;
        private String name;
        /**
         * startTime and endTime are kept as raw strings; nothing here parses or orders them, so a
         * start later than the end is stored unchanged.
         */
        private String startTime;
        private String endTime;
        /**
         * This Channels is nested inside Facepics and carries a locks list, while the Channels
         * types nested in QvDeviceFingerPrintListInfo.FingerPrint and QvDeviceRFIDListInfo.RFID
         * have none, so import the right nested type.
         */
        private List<Channels> channels = new ArrayList<>();

        public String getPicid() {
            return picid;
        }

        public void setPicid(String picid) {
            this.picid = picid;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public String getEndTime() {
            return endTime;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public List<Channels> getChannels() {
            return channels;
        }

        public void setChannels(List<Channels> channels) {
            this.channels = channels;
        }

        public static class Channels implements Serializable {

            private String channelNumber;
            private String name;
            private List<Locks> locks = new ArrayList<>();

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

            public List<Locks> getLocks() {
                return locks;
            }

            public void setLocks(List<Locks> locks) {
                this.locks = locks;
            }

            public static class Locks implements Serializable {

                private String lockNumber;
                private String name;

                public String getLockNumber() {
                    return lockNumber;
                }

                public void setLockNumber(String lockNumber) {
                    this.lockNumber = lockNumber;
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
}
