/*
 * Four flags saying which playback menu actions are available: forward speed, rewind speed, frame,
 * and single-stream recording. Each flag is set in the constructor and can be changed later
 * through its setter. The class holds no other logic.
 */
package com.taltalia.eye.play.entity;

public class PlaybackMenuEnable {
    private boolean forwardSpeedEnable;
    private boolean rewindSpeedEnable;
    private boolean frameEnable;
    private boolean singleStreamRecord;

    /**
     * Arguments follow the field order. All four are booleans, so arguments given in the wrong
     * order still compile.
     */
    public PlaybackMenuEnable(boolean forwardSpeedEnable, boolean rewindSpeedEnable, boolean frameEnable, boolean singleStreamRecord) {
        this.forwardSpeedEnable = forwardSpeedEnable;
        this.rewindSpeedEnable = rewindSpeedEnable;
        this.frameEnable = frameEnable;
        this.singleStreamRecord = singleStreamRecord;
    }

    public boolean isForwardSpeedEnable() {
        return forwardSpeedEnable;
    }

    public void setForwardSpeedEnable(boolean forwardSpeedEnable) {
        this.forwardSpeedEnable = forwardSpeedEnable;
    }

    public boolean isRewindSpeedEnable() {
        return rewindSpeedEnable;
    }

    public void setRewindSpeedEnable(boolean rewindSpeedEnable) {
        this.rewindSpeedEnable = rewindSpeedEnable;
    }

    public boolean isFrameEnable() {
        return frameEnable;
    }

    public void setFrameEnable(boolean frameEnable) {
        this.frameEnable = frameEnable;
    }

    public boolean isSingleStreamRecord() {
        return singleStreamRecord;
    }

    public void setSingleStreamRecord(boolean singleStreamRecord) {
        this.singleStreamRecord = singleStreamRecord;
    }
}
