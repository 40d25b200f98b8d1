package com.taltalia.eye.play.ui.view;

/**
 * The day picker of the landscape channel picker; the manifest keeps it in landscape.
 */
public class LandscapeSelectPlaybackTimeActivity extends SelectPlaybackTimeActivity {
}
