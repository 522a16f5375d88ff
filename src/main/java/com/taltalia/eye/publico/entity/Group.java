package com.taltalia.eye.publico.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * The channels of one device offered for sharing, each a Child that is checked when shared.
 */
public class Group {

    private final Device device;
    private final List<Child> childList = new ArrayList<>();

    public Group(Device device) {
        this.device = device;
    }

    public Device getDevice() {
        return device;
    }

    public List<Child> getChildList() {
        return childList;
    }

    public Child getChildItem(int index) {
        return childList.get(index);
    }

    public void addChildItem(Child child) {
        childList.add(child);
    }
}
