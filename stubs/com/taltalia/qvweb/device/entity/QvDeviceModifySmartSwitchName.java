// Stand-in for the maker's SDK: a request to a device: modify smart switch name (only passed on by the app).
package com.taltalia.qvweb.device.entity;

public class QvDeviceModifySmartSwitchName {
}
