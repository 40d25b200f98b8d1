/*
 * Reads and saves a device's whole general settings object through the SDK, by uid. Summer time is
 * edited inside that object.
 */
package com.taltalia.eye.device.config.iot.ui.model;

import com.taltalia.qvweb.device.entity.QvDeviceGeneralSettingInfo;
import com.taltalia.eye.device.config.iot.ui.contract.SummerTimeSettingContract;
import com.taltalia.eye.device.manage.common.BaseDeviceModel;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;

public class SummerTimeSettingModel extends BaseDeviceModel implements SummerTimeSettingContract.Model {

    @Override
    public void getDeviceGeneralSettingInfo(String uid, LoadListener<QvDeviceGeneralSettingInfo> listener) {
        QvDeviceSDK.getInstance().getDeviceGeneralSettingInfo(uid, listener);
    }

    @Override
    public void saveDeviceGeneralSettingInfo(String uid, QvDeviceGeneralSettingInfo info, SimpleLoadListener listener) {
        // Writes every field of the object, so it should be the one last read with the summer time
        // fields changed.
        QvDeviceSDK.getInstance().setDeviceGeneralSettingInfo(uid, info, listener);
    }
}
