package com.taltalia.eye.play.entity;

/**
 * One fish-eye mode of the menu: the mode value and the icon shown for it.
 */
public class FishEyeBean {
    private String fisheyeMode;
    private int imageViewId;
    private boolean isSelected;

    public String getFisheyeMode() {
        return fisheyeMode;
    }

    public void setFisheyeMode(String fisheyeMode) {
        this.fisheyeMode = fisheyeMode;
    }

    public int getImageViewId() {
        return imageViewId;
    }

    public void setImageViewId(int imageViewId) {
        this.imageViewId = imageViewId;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }
}
