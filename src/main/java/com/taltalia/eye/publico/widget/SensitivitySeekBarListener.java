package com.taltalia.eye.publico.widget;

/**
 * Handed to the owner of a SensitivitySeekBar with each touched level; calling it moves the bar
 * to that level once the owner has accepted it.
 */
public interface SensitivitySeekBarListener {
    void callback();
}
