package com.taltalia.eye.publico.widget.pickerview.bean;

/**
 * A time zone offered by the time zone picker: its id and the label shown for it.
 */
public class TimeZoneBean {
    private String id;
    private String name;

    public TimeZoneBean(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    /** The wheel shows this text. */
    @Override
    public String toString() {
        return name;
    }
}
