// Stand-in for the maker's SDK: a request to a device: create unlock QR code (only passed on by the app).
package com.taltalia.qvweb.device.entity;

public class QvDeviceCreateUnlockQrCodeInfo {
}
