/*
 * Wraps one int mode, and the single constructor requires a value, so the class has no no-argument
 * constructor.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvNetWorkMode implements Serializable {

    private int mode;

    public QvNetWorkMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }

}
