package com.taltalia.eye.publico.common;

/**
 * Run-time flags shared between the main screen and the play screens.
 */
public class Constants {
    /** Ticks per hour on the playback time shaft (1, 2 or 12). */
    public static int SCALE_NUM = 1;
    /** Set when the user rotated the play screen from its menu, cleared by the next layout change. */
    public static boolean clickRotate = false;
    /** The mobile-data prompt was answered with "continue". */
    public static boolean isClickedContinue = false;
    /** The "continue" answer still has to be applied by the preview. */
    public static boolean isClickedContinueInPreview = false;
    /** The mobile-data prompt was answered with "cancel". */
    public static boolean isClickedCancel = false;
    /** The (folding) screen is open. */
    public static boolean isFoldingScreen = false;
    /** Running on a TV. */
    public static boolean isTvDevice = false;
}
