package com.taltalia.eye.publico.entity;

/**
 * Per-window state of the preview player: the count of frames left before the window's
 * thumbnail is taken, and whether the window's sound is wanted.
 */
public class PlayerItem {
    private int thumbnailCountDown;
    private boolean needAudio;

    public boolean isNeedAudio() {
        return needAudio;
    }

    public void setNeedAudio(boolean needAudio) {
        this.needAudio = needAudio;
    }

    public int getThumbnailCountDown() {
        return thumbnailCountDown;
    }

    public void setThumbnailCountDown(int thumbnailCountDown) {
        this.thumbnailCountDown = thumbnailCountDown;
    }
}
