package com.taltalia.eye.publico.event;

/**
 * A device's settings changed (uid), possibly its password, so open players must reconnect.
 */
public class MessageDeviceChangeEvent {
    private final String uid;
    private final boolean haveChangePassword;

    public MessageDeviceChangeEvent(String uid, boolean haveChangePassword) {
        this.uid = uid;
        this.haveChangePassword = haveChangePassword;
    }

    public String getUid() {
        return uid;
    }

    public boolean isHaveChangePassword() {
        return haveChangePassword;
    }
}
