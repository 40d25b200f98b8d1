package com.taltalia.eye.publico.enumerate;

/**
 * Whether a channel list lets the user pick one channel or several.
 */
public enum ChoiceMode {
    SINGLE,
    MULTIPLE
}
