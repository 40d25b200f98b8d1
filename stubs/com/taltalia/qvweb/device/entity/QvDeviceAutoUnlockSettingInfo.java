// Stand-in for the maker's SDK: a request to a device: auto unlock setting (only passed on by the app).
package com.taltalia.qvweb.device.entity;

public class QvDeviceAutoUnlockSettingInfo {
}
