package com.taltalia.eye.publico.event;

/**
 * Posted when a device was added, edited or removed; the flags tell whether its password changed
 * or its channel count shrank.
 */
public class MessageDeviceChangeEvent {

    private final String uid;
    private final boolean isPasswordChange;
    private final boolean isChannelReduce;

    public MessageDeviceChangeEvent(String uid) {
        this(uid, false, false);
    }

    public MessageDeviceChangeEvent(String uid, boolean isPasswordChange) {
        this(uid, isPasswordChange, false);
    }

    public MessageDeviceChangeEvent(String uid, boolean isPasswordChange, boolean isChannelReduce) {
        this.uid = uid;
        this.isPasswordChange = isPasswordChange;
        this.isChannelReduce = isChannelReduce;
    }

    public String getUid() {
        return uid;
    }

    public boolean isPasswordChange() {
        return isPasswordChange;
    }

    public boolean isChannelReduce() {
        return isChannelReduce;
    }
}
