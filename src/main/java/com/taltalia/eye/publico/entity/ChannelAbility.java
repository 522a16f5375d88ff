package com.taltalia.eye.publico.entity;

import java.io.Serializable;

/**
 * What a channel is known to support. Each value is -1 while unknown, 0 when not supported and
 * 1 when supported.
 */
public class ChannelAbility implements Serializable {

    private int smartLight = -1;
    private int soundAndLight = -1;

    public int getSmartLight() {
        return smartLight;
    }

    public void setSmartLight(int smartLight) {
        this.smartLight = smartLight;
    }

    public int getSoundAndLight() {
        return soundAndLight;
    }

    public void setSoundAndLight(int soundAndLight) {
        this.soundAndLight = soundAndLight;
    }

    /** Not known to be unsupported: while unknown the preview asks the device (correctSmartLightBackground). */
    public boolean isSupportSmartLight() {
        return smartLight != 0;
    }
}
