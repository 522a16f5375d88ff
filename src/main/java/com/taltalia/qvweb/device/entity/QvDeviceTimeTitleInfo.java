/*
 * Carries a title's location and size, a stream type and a video size as seven ints, and converts
 * them to and from a 28-byte little-endian array. The byte[] constructor and intoBytes must share
 * the same field order and byte order, so new QvDeviceTimeTitleInfo(info.intoBytes()) yields equal
 * field values.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class QvDeviceTimeTitleInfo implements Serializable {

    private int locationX;
    private int locationY;
    private int streamType;
    private int titleHeight;
    private int titleWidth;
    private int videoHeight;
    private int videoWidth;

    public QvDeviceTimeTitleInfo() {
    }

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

    /** The title geometry as packed by intoBytes; missing trailing values stay 0. */
    public QvDeviceTimeTitleInfo(byte[] data) {
        // Little-endian order must match intoBytes: read big-endian, the bytes 01 00 00 00 would
        // give 16777216 instead of 1. ByteBuffer.wrap throws NullPointerException for a null
        // array.
        ByteBuffer buffer = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        int[] values = new int[7];
        // A 12-byte array fills only the first three values. A 30-byte array reads all seven and
        // leaves its last 2 bytes unread, since 1 to 3 spare bytes never form a value.
        for (int i = 0; i < values.length && buffer.remaining() >= 4; i++) {
            values[i] = buffer.getInt();
        }
        locationX = values[0];
        locationY = values[1];
        streamType = values[2];
        // Width is read before height, the reverse of the field declaration order, to match the
        // write order in intoBytes.
        titleWidth = values[3];
        titleHeight = values[4];
        videoWidth = values[5];
        videoHeight = values[6];
    }

    /**
     * The title geometry in the form the player's OSD layer takes: seven little-endian 32-bit
     * values, in the order locationX, locationY, streamType, titleWidth, titleHeight, videoWidth,
     * videoHeight.
     */
    public byte[] intoBytes() {
        // 28 bytes hold exactly seven 4-byte ints, so the buffer ends full and array() returns
        // exactly those bytes.
        return ByteBuffer.allocate(28).order(ByteOrder.LITTLE_ENDIAN).putInt(locationX).putInt(locationY)
                .putInt(streamType).putInt(titleWidth).putInt(titleHeight).putInt(videoWidth).putInt(videoHeight)
                .array();
    }
}
