/*
 * Settings-screen model that forwards each request to a single helper with no extra logic.
 * Deletion goes through DeviceHelper and returns its Observable. Upgrade status and ability
 * lookups go to QvDeviceSDK and report through the caller's LoadListener.
 */
package com.taltalia.eye.device.manage.ui.model;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.manage.ui.contract.DeviceSettingContract;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;
import com.taltalia.qvweb.device.entity.QvDeviceUpgradeStatusInfo;

import io.reactivex.Observable;

public class DeviceSettingModel extends BaseModel implements DeviceSettingContract.Model {

    @Override
    public void getUpgradeStatusInfo(Device mDevice, LoadListener<QvDeviceUpgradeStatusInfo> loadListener) {
        // The upgrade status is keyed by the device's cid, so mDevice must be non-null here.
        QvDeviceSDK.getInstance().getUpgradeStatus(mDevice.getCid(),loadListener);
    }

    @Override
    public Observable<AppComResult> deleteDevice(@NonNull Device mDevice) {
        return DeviceHelper.deleteDevice(mDevice);
    }

    @Override
    public void getDeviceAbility(String duid, LoadListener<DeviceSystemAudioResp> loadListener) {
        // The duid is passed through unchanged, and the listener receives the SDK's
        // DeviceSystemAudioResp or its error.
        QvDeviceSDK.getInstance().getDeviceAbility(duid, loadListener);
    }
}
