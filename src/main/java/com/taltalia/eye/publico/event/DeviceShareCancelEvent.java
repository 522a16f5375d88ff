package com.taltalia.eye.publico.event;

/**
 * Posted when the share of a device to this account was cancelled.
 */
public class DeviceShareCancelEvent {

    private final String uid;

    public DeviceShareCancelEvent(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
