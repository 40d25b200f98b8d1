package com.taltalia.eye.play.entity;

/**
 * One display mode of a fisheye channel in the fisheye menu: the mode's value and its icon.
 */
public class FishEyeBean {
    private String fisheyeMode;
    private int imageViewId;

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
}
