/*
 * Playback speed as a control type and a multiple, with a display label. Equality and hash use
 * only the type and multiple, so two values with different labels compare equal. DEFAULT_VALUE is
 * type 1 at multiple 1, the case isNormalForward recognises.
 */
package com.taltalia.eye.play.entity;

import java.util.Objects;

public class SpeedCtrl {
    /**
     * One shared mutable instance, which VideoPlayer returns for any window with no speed set.
     * Calling its setters changes what every such window reads.
     */
    public static final SpeedCtrl DEFAULT_VALUE = new SpeedCtrl(1, 1, "1X");
    private int ctrlType;
    private int speedTimes;
    private String speedTimesDes;

    public SpeedCtrl(int ctrlType, int speedTimes, String speedTimesDes) {
        this.ctrlType = ctrlType;
        this.speedTimes = speedTimes;
        this.speedTimesDes = speedTimesDes;
    }

    public int getCtrlType() {
        return ctrlType;
    }

    public void setCtrlType(int ctrlType) {
        this.ctrlType = ctrlType;
    }

    public int getSpeedTimes() {
        return speedTimes;
    }

    public void setSpeedTimes(int speedTimes) {
        this.speedTimes = speedTimes;
    }

    public String getSpeedTimesDes() {
        return speedTimesDes;
    }

    public void setSpeedTimesDes(String speedTimesDes) {
        this.speedTimesDes = speedTimesDes;
    }

    public boolean isNormalForward() {
        return ctrlType == 1 && speedTimes == 1;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof SpeedCtrl)) return false;
        SpeedCtrl that = (SpeedCtrl) o;
        // The label is left out, so (1, 2, "2X") equals (1, 2, "x2").
        return ctrlType == that.ctrlType && speedTimes == that.speedTimes;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields that equals compares, so equal values land in the same hash
        // bucket.
        return Objects.hash(ctrlType, speedTimes);
    }
}
