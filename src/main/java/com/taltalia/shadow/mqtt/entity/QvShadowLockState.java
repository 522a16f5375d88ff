package com.taltalia.shadow.mqtt.entity;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class QvShadowLockState {

    private String lock;
    private int state;

    public String getLock() {
        return lock;
    }

    public int getState() {
        return state;
    }
}
