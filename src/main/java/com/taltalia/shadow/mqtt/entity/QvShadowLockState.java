package com.taltalia.shadow.mqtt.entity;

import java.util.List;

/**
 * Bean of the SDK layer (see its callers for the meaning of each value).
 */
public class QvShadowLockState {

    private int lock;
    private int state;

    public int getLock() {
        return lock;
    }

    public int getState() {
        return state;
    }
}
