package com.taltalia.eye.publico.enumerate;

/**
 * How the video fills a play window: stretched to the window, or kept in proportion.
 */
public class PlayViewMode {
    public static final int TILE_MODE = 0;
    public static final int EQUAL_PROPORTION_MODE = 1;
}
