package com.taltalia.eye.device.add.ui.contract;

import com.taltalia.eye.device.add.common.IDeviceAddModel;
import com.taltalia.eye.device.add.common.IDeviceAddPresenter;
import com.taltalia.eye.device.add.common.IDeviceAddView;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;

import io.reactivex.Observable;

/**
 * MVP contract of the screen where the device's id (or, for an IoT camera on the LAN, its
 * address) is entered.
 */
public interface DeviceInfoInputContract {
    interface Model extends IDeviceAddModel {
        /** Emits the added device's id. */
        Observable<String> addDevice(DeviceCard deviceCard);
    }

    interface View extends IDeviceAddView {
        void showAddIpIotDeviceSucceedView(String devUmid);
    }

    interface Presenter extends IDeviceAddPresenter {
        /** Checks the device answers on the LAN with the auth code, then adds it by IP. */
        void addIpIotDevice(DeviceAddInfo deviceAddInfo);

        DeviceAddInfo getManualIpAddDefaultIotDeviceAddInfo();
    }
}
