package com.taltalia.qvweb.device.bean.json.respond;



public class FpsEntity {

    private int fps;

    private String mode;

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

    public String getMode() {
        return mode;
    }

    public void setMode(String mode) {
        this.mode = mode;
    }

}
