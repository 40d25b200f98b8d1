// Stand-in for the maker's SDK: a device's answer: its version and the latest one it can upgrade to.
package com.taltalia.qvweb.device.entity;

public class QvDeviceLatestVersionInfo {
    private String version;
    private String newVersion;

    public String getVersion() {
        return version;
    }

    public String getNewVersion() {
        return newVersion;
    }
}
