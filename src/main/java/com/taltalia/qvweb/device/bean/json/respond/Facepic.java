/*
 * Describes one stored face as read back: its name, start and end time strings, its picid, and the
 * channels tied to it, each with its locks.
 */
package com.taltalia.qvweb.device.bean.json.respond;

import java.util.List;

public class Facepic {

    private String name;

    private String starttime;

    private String endtime;

    private String picid;

    /**
     * Uses the response Channel type, which adds ifpush and channelNo to the request's nested
     * channel shape.
     */
    private List<Channel> channels;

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

    public String getPicid() {
        return picid;
    }

    public void setPicid(String picid) {
        this.picid = picid;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }

}
