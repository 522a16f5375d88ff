/*
 * Holds a password string together with min and max strings, all passed through the single
 * constructor. min and max are kept as strings and are never compared with pwd here.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvPrivatePasswordInfo implements Serializable {

    private String pwd;
    private String min;
    private String max;

    public QvPrivatePasswordInfo(String pwd, String min, String max) {
        this.pwd = pwd;
        this.min = min;
        this.max = max;
    }

    public String getPwd() {
        return pwd;
    }

    public void setPwd(String pwd) {
        this.pwd = pwd;
    }

    public String getMin() {
        return min;
    }

    public void setMin(String min) {
        this.min = min;
    }

    public String getMax() {
        return max;
    }

    public void setMax(String max) {
        this.max = max;
    }

}
