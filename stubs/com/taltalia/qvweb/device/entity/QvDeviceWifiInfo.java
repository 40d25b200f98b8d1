// Stand-in for the maker's SDK: a device's answer: a Wi-Fi network it sees.
package com.taltalia.qvweb.device.entity;

public class QvDeviceWifiInfo {
    public String ssid;
    /**
     * 0 to 100.
     */
    public int signal;
    /**
     * "none" (open) or "wpa2".
     */
    public String encryption;
    /**
     * The device is on this network.
     */
    public boolean connected;
}
