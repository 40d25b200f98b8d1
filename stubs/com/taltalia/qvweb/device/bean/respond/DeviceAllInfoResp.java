// Stand-in for the maker's SDK: a device's answer: device all info (only passed on by the app).
package com.taltalia.qvweb.device.bean.respond;

/**
 * What an IoT camera reports of its switches in one answer.
 */
public class DeviceAllInfoResp {
    /** 1 when the camera sends video. */
    public int videoSwitch;
    /** 1 when the picture is flipped. */
    public int flip;
    public boolean led;
    /** 0 night, 1 daylight, 2 automatic. */
    public int infrared;
    /** Cry, human and PIR detection: 1 on, 0 off; null for a detector the camera has not. */
    public Integer cry;
    public Integer human;
    public Integer pir;
    /** 1 (low) to 5 (high). */
    public int crySensitivity;
}
