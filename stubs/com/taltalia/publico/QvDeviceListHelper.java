// Stand-in for the maker's SDK: completes the cloud's device list with the devices kept on the phone.
package com.taltalia.publico;

import com.taltalia.openapi.QvVariates;
import com.taltalia.publico.entity.QvDevice;
import com.taltalia.publico.entity.QvResult;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class QvDeviceListHelper {
    /**
     * How many devices of a list get their details fetched at once; the rest on demand.
     */
    public static int DEVICE_SHOW_DETAIL_SIZE = 0;

    /**
     * A successful list gets the IP devices kept on the phone appended, those the cloud did not
     * list already.
     */
    public static void dealWithLocalDevice(QvResult<List<QvDevice>> result) {
        if (!result.retSuccess()) {
            return;
        }
        List<QvDevice> devices = result.getResult() != null ? new ArrayList<>(result.getResult()) : new ArrayList<>();
        Set<String> uids = new HashSet<>();
        for (QvDevice device : devices) {
            uids.add(device.getUmid());
        }
        for (QvDevice local : QvVariates.getIpAddDeviceList()) {
            if (uids.add(local.getUmid())) {
                devices.add(local);
            }
        }
        result.setResult(devices);
    }
}
