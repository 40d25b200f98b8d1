// Stand-in for the maker's SDK: a request to a device: modify unlock QR code name (only passed on by the app).
package com.taltalia.qvweb.device.entity;

public class QvDeviceModifyUnlockQrCodeName {
}
