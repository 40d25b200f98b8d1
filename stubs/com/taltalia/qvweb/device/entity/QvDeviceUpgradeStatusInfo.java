// Stand-in for the maker's SDK: a device's upgrade status (0 up to date, 2 upgrading, 4 a newer version is offered).
package com.taltalia.qvweb.device.entity;

public class QvDeviceUpgradeStatusInfo {
    private int status;

    public int getStatus() {
        return status;
    }
}
