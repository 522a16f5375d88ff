/*
 * Holds two strings, support and state, through plain getters and setters with no checks, so
 * either stays null until it is set.
 */
package com.taltalia.qvweb.device.bean.json.respond;



public class GetDeviceTipSoundContentResp {

    private String support;

    private String state;

    public String getSupport() {
        return support;
    }

    public void setSupport(String support) {
        this.support = support;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

}
