/*
 * Holds a frame rate as a primitive int, defaulting to 0, and a boxed mode that stays null unless
 * set; the one-argument constructor sets only fps.
 */
package com.taltalia.qvweb.device.bean.json.respond;



public class FpsEntity {

    private int fps;

    private Integer mode;

    public FpsEntity() {
    }

    public FpsEntity(int fps) {
        this.fps = fps;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public Integer getMode() {
        return mode;
    }

    public void setMode(Integer mode) {
        this.mode = mode;
    }

}
