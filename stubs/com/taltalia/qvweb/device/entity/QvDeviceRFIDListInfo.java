// Stand-in for the maker's SDK: data bean/entity.
package com.taltalia.qvweb.device.entity;

public class QvDeviceRFIDListInfo {
    public static class RFID {
    }

}
