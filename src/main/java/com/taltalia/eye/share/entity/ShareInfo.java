package com.taltalia.eye.share.entity;

import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;

import java.util.Collections;
import java.util.List;

/**
 * One share between two accounts: the device and the other account.
 */
public class ShareInfo {
    private User user;
    private Device device;

    public ShareInfo() {
    }

    public ShareInfo(User user, Device device) {
        this.user = user;
        this.device = device;
    }

    public User getUser() {
        return user;
    }

    public void setUser(User user) {
        this.user = user;
    }

    public Device getDevice() {
        return device;
    }

    public void setDevice(Device device) {
        this.device = device;
    }

    /** Read as a pair (device list rows): the device's uid... */
    public String component1() {
        return device == null ? null : device.getCid();
    }

    /** ...and the accounts it is shared to. */
    public List<String> component2() {
        return user == null ? Collections.emptyList() : Collections.singletonList(user.getAccount());
    }
}
