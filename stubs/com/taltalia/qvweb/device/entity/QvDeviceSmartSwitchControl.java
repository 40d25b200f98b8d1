// Stand-in for the maker's SDK: a request to a device: smart switch control (only passed on by the app).
package com.taltalia.qvweb.device.entity;

public class QvDeviceSmartSwitchControl {
}
