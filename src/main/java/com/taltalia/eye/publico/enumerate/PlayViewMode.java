package com.taltalia.eye.publico.enumerate;

/**
 * How the video fills a play window: stretched to the window, or kept in proportion. The play
 * screens switch over it, so it is an enum.
 */
public enum PlayViewMode {
    TILE_MODE,
    EQUAL_PROPORTION_MODE
}
