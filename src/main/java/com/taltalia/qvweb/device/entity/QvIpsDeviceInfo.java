/*
 * Pairs a uid string with a list of channel strings. The list field starts null, and the getter
 * returns the stored list itself rather than a copy.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.util.List;

public class QvIpsDeviceInfo implements Serializable {

    private String uid;
    private List<String> linkChannels;

    public String getUid() {
        return uid;
    }

    public void setUid(String uid) {
        this.uid = uid;
    }

    public List<String> getLinkChannels() {
        return linkChannels;
    }

    public void setLinkChannels(List<String> linkChannels) {
        this.linkChannels = linkChannels;
    }

}
