// Stand-in for the maker's SDK: a device's answer: device time title (only passed on by the app).
package com.taltalia.qvweb.device.entity;

public class QvDeviceTimeTitleInfo {
}
