// Stand-in for the maker's SDK: the cloud doorbell platform the app may plug in (licences of call devices).
package com.taltalia.cloud.doorbell;

public class QvCloudDoorbellCompatManager {
}
