/*
 * Wraps one boolean mode flag; the getter is named getMode rather than isMode, and the empty
 * constructor leaves the flag false.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvBabysitterState implements Serializable {

    private boolean mode;

    public QvBabysitterState() {
    }

    public QvBabysitterState(boolean mode) {
        this.mode = mode;
    }

    public boolean getMode() {
        return mode;
    }
    
    public void setMode(boolean mode) {
        this.mode = mode;
    }
}
