/*
 * Holds two strings, NC and NO, for an alarm status read, each with a plain getter and setter.
 */
package com.taltalia.qvweb.device.bean.json.respond;



public class GetAlarmStatusContent {

    private String NC;

    private String NO;

    public String getNC() {
        return NC;
    }

    public void setNC(String NC) {
        this.NC = NC;
    }

    public String getNO() {
        return NO;
    }

    public void setNO(String NO) {
        this.NO = NO;
    }

}
