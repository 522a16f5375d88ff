/*
 * Models lighting as rooms that each own a list of lights, with the top object holding the room
 * list. Room and Light are sibling classes nested here. Each light carries a number, name, status
 * and brightness as strings, and every list starts as an empty ArrayList rather than null.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class QvDeviceLightInfo implements Serializable {

    private List<Room> roomList =  new ArrayList<>();

    public List<Room> getRoomList() {
        return roomList;
    }

    public void setRoomList(List<Room> roomList) {
        this.roomList = roomList;
    }

    public static class Room implements Serializable {

        private String number;
        private String name;
        /**
         * getLightList hands back this live list, so adding a Light through it changes the room
         * directly; setLightList swaps in the caller's list by reference.
         */
        private List<Light> lightList =  new ArrayList<>();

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

        public List<Light> getLightList() {
            return lightList;
        }

        public void setLightList(List<Light> lightList) {
            this.lightList = lightList;
        }

    }

    public static class Light implements Serializable {

        private String number;
        private String name;
        /**
         * status and brightness are raw strings. Nothing here limits them to a set of values or a
         * numeric range, so callers must parse and check them.
         */
        private String status;
        private String brightness;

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

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getBrightness() {
            return brightness;
        }

        public void setBrightness(String brightness) {
            this.brightness = brightness;
        }

    }
}
