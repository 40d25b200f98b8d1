// Stand-in for the maker's SDK: a device's answer: alarm video lost v (only passed on by the app).
package com.taltalia.qvweb.device.entity;

public class QvAlarmVideoLostVInfo {
}
