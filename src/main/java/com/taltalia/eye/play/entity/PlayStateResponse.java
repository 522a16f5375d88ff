/*
 * Fixed triple reporting one window's play state and frame bit rate. The window is identified by
 * its global position across pages, and values are set only in the constructor.
 */
package com.taltalia.eye.play.entity;

public class PlayStateResponse {
    private int globalPos;
    private int playState;
    private int frameBitRate;

    public PlayStateResponse(int globalPos, int playState, int frameBitRate) {
        this.globalPos = globalPos;
        this.playState = playState;
        this.frameBitRate = frameBitRate;
    }

    public int getGlobalPos() {
        return globalPos;
    }

    public int getPlayState() {
        return playState;
    }

    public int getFrameBitRate() {
        return frameBitRate;
    }
}
