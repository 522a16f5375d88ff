/*
 * Describes one channel read from the device: its number, name, channelNo, an int ifpush and the
 * locks under it. Facepic holds a list of these.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class Channel {

    private String number;

    private String name;

    private List<Lock> locks;

    /**
     * This is a primitive int, so under Gson it stays 0 when the JSON has no ifpush key.
     */
    private int ifpush;

    private String channelNo;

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

    public List<Lock> getLocks() {
        return locks;
    }

    public void setLocks(List<Lock> locks) {
        this.locks = locks;
    }

    public int getIfpush() {
        return ifpush;
    }

    public void setIfpush(int ifpush) {
        this.ifpush = ifpush;
    }

    public String getChannelNo() {
        return channelNo;
    }

    public void setChannelNo(String channelNo) {
        this.channelNo = channelNo;
    }

    /**
     * These nested classes declare no fields, so they map to empty objects.
     */
    public static class Ill {

        public static class LightMode {

        }

        public static class Smart {

        }

        public static class Led {

        }

        public static class Ir {

        }

    }

    public static class Motiondetection {

    }

    public static class Recordconfig {

    }

    public static class Device {

    }

}
