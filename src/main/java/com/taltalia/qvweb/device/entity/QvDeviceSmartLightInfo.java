/*
 * Holds a room number, a light count and a list of LightInfo entries, each with a name, an int
 * state and an int num. Both classes have a no-argument constructor, which leaves ints at 0 and
 * references null, and an all-arguments one.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.util.List;

public class QvDeviceSmartLightInfo implements Serializable {

    private int room;
    /**
     * lightNum is stored on its own. Nothing here keeps it equal to list.size(), so both must be
     * set together.
     */
    private int lightNum;
    private List<LightInfo> list;

    public QvDeviceSmartLightInfo() {
    }

    public QvDeviceSmartLightInfo(int room, int lightNum, List<LightInfo> list) {
        this.room = room;
        this.lightNum = lightNum;
        // Keeps the same list reference it is given, so later changes to that list show up here.
        this.list = list;
    }

    public int getRoom() {
        return room;
    }

    public void setRoom(int room) {
        this.room = room;
    }

    public int getLightNum() {
        return lightNum;
    }

    public void setLightNum(int lightNum) {
        this.lightNum = lightNum;
    }

    public List<LightInfo> getList() {
        return list;
    }

    public void setList(List<LightInfo> list) {
        this.list = list;
    }

    public static class LightInfo implements Serializable {

        private String name;
        private int state;
        private int num;

        public LightInfo() {
        }

        public LightInfo(String name, int state, int num) {
            this.name = name;
            this.state = state;
            this.num = num;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getState() {
            return state;
        }

        public void setState(int state) {
            this.state = state;
        }

        public int getNum() {
            return num;
        }

        public void setNum(int num) {
            this.num = num;
        }

    }
}
