package com.taltalia.eye.device.add.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.eye.device.add.ui.contract.DeviceAddConfigContract;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.publico.common.SimpleLoadListener;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Renames the device just added (in the cloud, or on the phone for one added by IP).
 */
public class DeviceAddConfigModel extends BaseModel implements DeviceAddConfigContract.Model {
    private final String uid;

    public DeviceAddConfigModel(String uid) {
        this.uid = uid;
    }

    @Override
    public void modifyDeviceName(String deviceName, SimpleLoadListener listener) {
        Device device = DeviceManager.getDevice(uid);
        if (device == null) {
            listener.onResult(-10006);
            return;
        }
        SdkDeviceCoreHelper.getInstance().modifyDeviceName(device, deviceName)
                .observeOn(AndroidSchedulers.mainThread())
                // a rename done answers a code of its own (200020): the presenter hears 0
                .subscribe(result -> listener.onResult(result.bRetSuccess() ? 0 : result.getLocalRet()),
                        throwable -> listener.onResult(-1));
    }
}
