package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvDeviceTimeTitleInfo implements Serializable {

    private int locationX;
    private int locationY;
    private int streamType;
    private int titleHeight;
    private int titleWidth;
    private int videoHeight;
    private int videoWidth;

    public int getLocationX() {
        return locationX;
    }

    public void setLocationX(int locationX) {
        this.locationX = locationX;
    }

    public int getLocationY() {
        return locationY;
    }

    public void setLocationY(int locationY) {
        this.locationY = locationY;
    }

    public int getStreamType() {
        return streamType;
    }

    public void setStreamType(int streamType) {
        this.streamType = streamType;
    }

    public int getTitleHeight() {
        return titleHeight;
    }

    public void setTitleHeight(int titleHeight) {
        this.titleHeight = titleHeight;
    }

    public int getTitleWidth() {
        return titleWidth;
    }

    public void setTitleWidth(int titleWidth) {
        this.titleWidth = titleWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    /**
     * The title geometry in the form the player's OSD layer takes: the seven values joined by
     * commas, in the order locationX, locationY, streamType, titleWidth, titleHeight, videoWidth,
     * videoHeight.
     */
    public String intoBytes() {
        return locationX + "," + locationY + "," + streamType + "," + titleWidth + "," + titleHeight
                + "," + videoWidth + "," + videoHeight;
    }
}
