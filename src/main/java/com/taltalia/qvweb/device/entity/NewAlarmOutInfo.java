/*
 * Describes alarm outputs in two lists: localChannelList for outputs that carry their own id,
 * type, name, status and delay, and channelList for channels that each hold one nested Alarmout.
 * All fields are public with no set-up code, so either list and any nested object may be null.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.util.List;

public class NewAlarmOutInfo implements Serializable {

    public String channelName;
    public String deviceName;
    public List<LocalChannel> localChannelList;
    public List<Channel> channelList;

    public static class LocalChannel implements Serializable {

        public int id;
        public String type;
        public String name;
        public String status;
        public Delay delay;
    }

    public static class Channel implements Serializable {

        public int id;
        public int index;
        public int port;
        public boolean isXVRControlIPC;
        public Alarmout alarmout;
    }

    public static class Alarmout implements Serializable {

        public String name;
        public String status;
        public Delay delay;
        public int switchState;
    }

    public static class Delay implements Serializable {

        public String value;
        public String range;
    }
}
