/*
 * Models auto-unlock settings as a tree of channels, each holding locks, each lock holding a list
 * of weekly schedule entries. Every list starts as an empty ArrayList, so a new object can be
 * filled by adding to it without null checks. The setters replace a list with whatever is passed,
 * null included. Channel and lock numbers are held as strings.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QvDeviceAutoUnlockInfo implements Serializable {

    private List<Channels> channels =  new ArrayList<>();

    public List<Channels> getChannels() {
        return channels;
    }

    public void setChannels(List<Channels> channels) {
        this.channels = channels;
    }

    public static class Channels implements Serializable {

        private String number;
        /**
         * Starts empty, like channels above, so getLocks().add works on a freshly built Channels.
         */
        private List<Locks> locks =  new ArrayList<>();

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

        public static class Locks implements Serializable {

            private String number;
            private List<QvDeviceAutoUnlockScheduleBean> schedule =  new ArrayList<>();

            public String getNumber() {
                return number;
            }

            public void setNumber(String number) {
                this.number = number;
            }

            public List<QvDeviceAutoUnlockScheduleBean> getSchedule() {
                return schedule;
            }

            public void setSchedule(List<QvDeviceAutoUnlockScheduleBean> schedule) {
                this.schedule = schedule;
            }

        }
    }
}
