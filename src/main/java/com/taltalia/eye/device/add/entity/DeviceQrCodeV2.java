package com.taltalia.eye.device.add.entity;

/**
 * The device QR code of the second format, a JSON object with one-letter keys: the device's uid
 * (u), model (m), the auth code on its label (a) and the cloud it belongs to (c: 1 Qv, 2 HS). The
 * device also shows it as its network QR code, without the auth code.
 */
public class DeviceQrCodeV2 {
    private String u;
    private String m;
    private String a;
    private int c;

    public String getU() {
        return u;
    }

    /** The model; "" when the code names none. */
    public String getM() {
        return m == null ? "" : m;
    }

    public String getA() {
        return a;
    }

    public int getC() {
        return c;
    }
}
