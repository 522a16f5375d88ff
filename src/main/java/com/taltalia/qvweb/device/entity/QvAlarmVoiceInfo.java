/*
 * Describes one alarm voice entry by an int id, an int ctrl and a name, together with a readOnly
 * flag.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvAlarmVoiceInfo implements Serializable {

    private int id;
    private int ctrl;
    private String name;
    /**
     * A boxed Boolean, so it stays null when never set and isReadOnly then returns null; unboxing
     * that result into a boolean throws NullPointerException.
     */
    private Boolean readOnly;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getCtrl() {
        return ctrl;
    }

    public void setCtrl(int ctrl) {
        this.ctrl = ctrl;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Boolean isReadOnly() {
        return readOnly;
    }
    
    public void setReadOnly(Boolean readOnly) {
        this.readOnly = readOnly;
    }
}
