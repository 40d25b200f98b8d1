// Stand-in for the maker's SDK: a cloud doorbell licence of a device.
package com.taltalia.cloud.doorbell;

public class QvLicenseInfo {
}
