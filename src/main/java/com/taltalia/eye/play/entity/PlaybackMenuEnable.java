/*
 * Holds two flags, one for the forward speed menu and one for the rewind speed menu, which can be
 * read and changed after construction.
 */
package com.taltalia.eye.play.entity;

/**
 * Which speed menus of the playback bar the current window's device allows.
 */
public class PlaybackMenuEnable {
    private boolean forwardSpeedEnable;
    private boolean rewindSpeedEnable;

    /**
     * Each flag starts as passed in; each setter changes one flag without touching the other.
     */
    public PlaybackMenuEnable(boolean forwardSpeedEnable, boolean rewindSpeedEnable) {
        this.forwardSpeedEnable = forwardSpeedEnable;
        this.rewindSpeedEnable = rewindSpeedEnable;
    }

    public boolean isForwardSpeedEnable() {
        return forwardSpeedEnable;
    }

    public void setForwardSpeedEnable(boolean forwardSpeedEnable) {
        this.forwardSpeedEnable = forwardSpeedEnable;
    }

    public boolean isRewindSpeedEnable() {
        return rewindSpeedEnable;
    }

    public void setRewindSpeedEnable(boolean rewindSpeedEnable) {
        this.rewindSpeedEnable = rewindSpeedEnable;
    }
}
