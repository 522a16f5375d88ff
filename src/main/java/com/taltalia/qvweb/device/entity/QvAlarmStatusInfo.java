/*
 * Holds two text values named NC and NO, each null until its setter is called; no parsing or check
 * is done on either.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvAlarmStatusInfo implements Serializable {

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
