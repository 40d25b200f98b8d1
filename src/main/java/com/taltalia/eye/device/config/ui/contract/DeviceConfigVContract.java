/*
 * Declares the view, model and presenter interfaces for a device configuration screen.
 * Model.getDeviceAbility returns a DeviceSystemAudioResp for an ID through a LoadListener.
 * Presenter.queryDeviceAbility takes a device ID, and View adds two show calls.
 */
package com.taltalia.eye.device.config.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.qvweb.device.bean.respond.DeviceSystemAudioResp;

public interface DeviceConfigVContract {
    interface View extends IDeviceView {
        void showAlarmDisarm();

        void showAudioCodec();
    }

    interface Model extends IDeviceModel {
        void getDeviceAbility(String id,LoadListener<DeviceSystemAudioResp> listener);
    }

    interface Presenter extends IDevicePresenter {
        void queryDeviceAbility(String deviceID);
    }
}
