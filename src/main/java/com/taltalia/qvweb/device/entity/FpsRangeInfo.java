/*
 * Wraps a single maximum frame rate; the no-argument constructor leaves maxFps at 0 until
 * setMaxFps is called.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class FpsRangeInfo implements Serializable {

    private int maxFps;

    public FpsRangeInfo() {
    }

    public FpsRangeInfo(int maxFps) {
        this.maxFps = maxFps;
    }

    public int getMaxFps() {
        return maxFps;
    }

    public void setMaxFps(int maxFps) {
        this.maxFps = maxFps;
    }

}
