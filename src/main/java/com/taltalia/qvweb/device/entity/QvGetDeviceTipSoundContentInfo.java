/*
 * Pairs a state string with a support string. Both come in through the single two-argument
 * constructor, and the setters can change them afterwards.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvGetDeviceTipSoundContentInfo implements Serializable {

    private String state;
    private String support;

    public QvGetDeviceTipSoundContentInfo(String state, String support) {
        this.state = state;
        this.support = support;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getSupport() {
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
    }

}
