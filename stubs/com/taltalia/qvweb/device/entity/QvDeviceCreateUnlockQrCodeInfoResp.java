// Stand-in for the maker's SDK: a device's answer: created unlock QR code (only passed on by the app).
package com.taltalia.qvweb.device.entity;

public class QvDeviceCreateUnlockQrCodeInfoResp {
}
