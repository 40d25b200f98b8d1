package com.taltalia.eye.device.config.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * Contract of the device password screen: the old password and the new one, typed twice, changed
 * on the device.
 */
public interface DevicePasswordModifyContract {
    interface View extends IDeviceView {
        void showModifySuccess();
    }

    interface Model extends IDeviceModel {
        void modifyPassword(String oldPassword, String newPassword, SimpleLoadListener listener);
    }

    interface Presenter extends IDevicePresenter {
        void modifyPassword(String oldPassword, String newPassword, String confirmPassword);
    }
}
