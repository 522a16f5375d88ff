package com.taltalia.eye.publico.event;

/**
 * Posted when a device reported a shadow (cloud state) change.
 */
public class MessageDeviceShadowChangeEvent {

    private final String uid;

    public MessageDeviceShadowChangeEvent(String uid) {
        this.uid = uid;
    }

    public String getUid() {
        return uid;
    }
}
