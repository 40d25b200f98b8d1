package com.taltalia.eye.publico.entity;

/**
 * Per-window state of the preview player: the count of frames left before the window's
 * thumbnail is taken.
 */
public class PlayerItem {
    private int thumbnailCountDown;

    public int getThumbnailCountDown() {
        return thumbnailCountDown;
    }

    public void setThumbnailCountDown(int thumbnailCountDown) {
        this.thumbnailCountDown = thumbnailCountDown;
    }
}
