/*
 * Models smart switches as a three-level tree. The info object holds an addStatus string and Room
 * entries, each Room holds Switch entries, and each Switch holds SwitchChannel entries. Switch and
 * SwitchChannel are declared beside Room rather than inside it. Every list field starts as an
 * empty ArrayList, so a fresh object can be walked without null checks until a setter stores null.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QvDeviceSmartSwitchInfo implements Serializable {

    private String addStatus;
    /**
     * Initialised here, so getRoomList() returns an empty, mutable list on a new object. Because
     * the getter returns the field itself, callers may add rooms to it directly.
     */
    private List<Room> roomList =  new ArrayList<>();

    public String getAddStatus() {
        return addStatus;
    }

    public void setAddStatus(String addStatus) {
        this.addStatus = addStatus;
    }

    public List<Room> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<Room> roomList) {
        this.roomList = roomList;
    }

    public static class Room implements Serializable {

        /**
         * number and name are both Strings, with no format or uniqueness check.
         */
        private String number;
        private String name;
        private List<Switch> switchList =  new ArrayList<>();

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

        public List<Switch> getSwitchList() {
            return switchList;
        }

        public void setSwitchList(List<Switch> switchList) {
            this.switchList = switchList;
        }

    }

    public static class Switch implements Serializable {

        private String number;
        private String name;
        private boolean online;
        /**
         * A String, not a number, and not derived from switchChannelList; the class does not check
         * that the two agree.
         */
        private String switchChannelTotal;
        private List<SwitchChannel> switchChannelList =  new ArrayList<>();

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

        public boolean isOnline() {
            return online;
        }

        public void setOnline(boolean online) {
            this.online = online;
        }

        public String getSwitchChannelTotal() {
            return switchChannelTotal;
        }

        public void setSwitchChannelTotal(String switchChannelTotal) {
            this.switchChannelTotal = switchChannelTotal;
        }

        public List<SwitchChannel> getSwitchChannelList() {
            return switchChannelList;
        }

        public void setSwitchChannelList(List<SwitchChannel> switchChannelList) {
            this.switchChannelList = switchChannelList;
        }

    }

    public static class SwitchChannel implements Serializable {

        private String name;
        private String number;
        /**
         * A primitive boolean, so a channel whose state was never set reads as false.
         */
        private boolean state;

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

        public boolean isState() {
            return state;
        }

        public void setState(boolean state) {
            this.state = state;
        }

    }
}
