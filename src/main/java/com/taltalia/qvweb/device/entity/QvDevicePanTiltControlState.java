/*
 * Holds a pan-tilt snapshot: the current X and Y positions, the minimum and maximum for each axis,
 * and a step size, all ints defaulting to 0. The setters do not clamp, so a positionX outside
 * minX..maxX, or a minX above maxX, is stored as given. A caller that moves by step must check the
 * bounds itself: positionX 95 plus step 10, with maxX 100, gives 105.
 */
package com.taltalia.qvweb.device.entity;

import java.io.Serializable;

public class QvDevicePanTiltControlState implements Serializable {

    private int positionX;
    private int positionY;
    private int minX;
    private int maxX;
    private int minY;
    private int maxY;
    private int step;

    public int getPositionX() {
        return positionX;
    }

    public void setPositionX(int positionX) {
        this.positionX = positionX;
    }

    public int getPositionY() {
        return positionY;
    }

    public void setPositionY(int positionY) {
        this.positionY = positionY;
    }

    public int getMinX() {
        return minX;
    }

    public void setMinX(int minX) {
        this.minX = minX;
    }

    public int getMaxX() {
        return maxX;
    }

    public void setMaxX(int maxX) {
        this.maxX = maxX;
    }

    public int getMinY() {
        return minY;
    }

    public void setMinY(int minY) {
        this.minY = minY;
    }

    public int getMaxY() {
        return maxY;
    }

    public void setMaxY(int maxY) {
        this.maxY = maxY;
    }

    public int getStep() {
        return step;
    }

    public void setStep(int step) {
        this.step = step;
    }

}
