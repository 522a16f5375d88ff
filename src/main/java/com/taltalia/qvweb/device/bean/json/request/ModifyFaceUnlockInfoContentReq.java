/*
 * Describes one face record to change: its picid, its name, start and end time strings, and the
 * channels tied to it, each channel listing the locks under it. The nesting follows the Facepic
 * and Channel shapes read back from the device, minus ifpush and channelNo, so a read record can
 * be copied field by field into this form.
 */
package com.taltalia.qvweb.device.bean.json.request;

import java.util.List;

public class ModifyFaceUnlockInfoContentReq {

    private String picid;

    private String name;

    private String starttime;

    private String endtime;

    /**
     * Each entry names one channel by name and number and lists its locks; every field of this
     * class starts null, since only setters fill it.
     */
    private List<Channels> channels;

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

    public String getStarttime() {
        return starttime;
    }

    public void setStarttime(String starttime) {
        this.starttime = starttime;
    }

    public String getEndtime() {
        return endtime;
    }

    public void setEndtime(String endtime) {
        this.endtime = endtime;
    }

    public List<Channels> getChannels() {
        return channels;
    }

    public void setChannels(List<Channels> channels) {
        this.channels = channels;
    }

    public static class Channels {

        private String name;

        private String number;

        private List<Locks> locks;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public void setNumber(String number) {
            this.number = number;
        }

        public List<Locks> getLocks() {
            return locks;
        }

        public void setLocks(List<Locks> locks) {
            this.locks = locks;
        }

        /**
         * A lock is named by the same name and number string pair as its channel.
         */
        public static class Locks {

            private String name;

            private String number;

            public String getName() {
                return name;
            }

            public void setName(String name) {
                this.name = name;
            }

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

        }

    }

}
