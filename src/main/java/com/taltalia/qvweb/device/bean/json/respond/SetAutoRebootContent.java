/*
 * Pairs a rebootday string with an int reboothour; the hour is primitive, so it reads 0 when
 * unset, and neither value is range-checked.
 */
package com.taltalia.qvweb.device.bean.json.respond;



public class SetAutoRebootContent {

    private String rebootday;

    private int reboothour;

    public String getRebootday() {
        return rebootday;
    }

    public void setRebootday(String rebootday) {
        this.rebootday = rebootday;
    }

    public int getReboothour() {
        return reboothour;
    }

    public void setReboothour(int reboothour) {
        this.reboothour = reboothour;
    }

}
