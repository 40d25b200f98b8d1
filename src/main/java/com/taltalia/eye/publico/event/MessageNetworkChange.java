package com.taltalia.eye.publico.event;

/**
 * The phone's network came up or went down.
 */
public class MessageNetworkChange {
    private final boolean enable;

    public MessageNetworkChange(boolean enable) {
        this.enable = enable;
    }

    public boolean isEnable() {
        return enable;
    }
}
