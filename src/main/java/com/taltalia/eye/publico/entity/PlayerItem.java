package com.taltalia.eye.publico.entity;

/**
 * The state of one play window in the preview: which device it shows and what it is doing.
 */
public class PlayerItem {

    private final int tag;
    private Device device;
    public boolean isPlaying;
    public boolean isRecording;
    public boolean isQueryFps;
    /** Seconds until the next channel thumbnail is taken. */
    public int thumbnailCount;
    private int thumbnailCountDown;
    private int unlockNum;
    private boolean needAudio;

    public PlayerItem(int tag) {
        this.tag = tag;
    }

    public int getTag() {
        return tag;
    }

    public boolean isNeedAudio() {
        return needAudio;
    }

    public void setNeedAudio(boolean needAudio) {
        this.needAudio = needAudio;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    public int getThumbnailCountDown() {
        return thumbnailCountDown;
    }

    public void setThumbnailCountDown(int thumbnailCountDown) {
        this.thumbnailCountDown = thumbnailCountDown;
    }

    public int getUnlockNum() {
        return unlockNum;
    }

    public void setUnlockNum(int unlockNum) {
        this.unlockNum = unlockNum;
    }
}
