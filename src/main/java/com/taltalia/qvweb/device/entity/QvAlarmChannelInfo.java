/*
 * Holds a list of channels, each with an int id and text name, type and serial number. The outer
 * class only stores and returns the list reference it is given, so changes made through
 * getChannelList show up in this object.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.util.List;

public class QvAlarmChannelInfo implements Serializable {

    /**
     * Null until setChannelList is called; nothing here creates an empty list.
     */
    private List<Channel> channelList;

    public List<Channel> getChannelList() {
        return channelList;
    }

    public void setChannelList(List<Channel> channelList) {
        this.channelList = channelList;
    }

    public static class Channel implements Serializable {

        private int id;
        private String name;
        private String channeltype;
        private String serialno;

        /**
         * The empty constructor leaves id at 0 and the three strings null, for code that fills a
         * Channel through its setters.
         */
        public Channel() {
        }

        public Channel(int id, String name, String channeltype, String serialno) {
            this.id = id;
            this.name = name;
            this.channeltype = channeltype;
            this.serialno = serialno;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getChanneltype() {
            return channeltype;
        }

        public void setChanneltype(String channeltype) {
            this.channeltype = channeltype;
        }

        public String getSerialno() {
            return serialno;
        }

        public void setSerialno(String serialno) {
            this.serialno = serialno;
        }

    }
}
