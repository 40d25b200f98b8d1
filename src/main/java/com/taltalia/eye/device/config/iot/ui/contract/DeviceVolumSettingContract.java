/*
 * The prompt volume passes from a model that gets and sets volume info by uid, through a
 * presenter, to a view that shows the range and the current level.
 */
package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.entity.QvDeviceVolumeInfo;

/**
 * Prompt volume of a device.
 */
public interface DeviceVolumSettingContract {
    interface View extends IDeviceView {
        /**
         * Arguments come in the order lower bound, current level, upper bound.
         */
        void refreshVolumData(int min, int volume, int max);
    }

    interface Model extends IDeviceModel {
        void getVolumeData(String uid, LoadListener<QvDeviceVolumeInfo> listener);

        void setVolumeData(String uid, QvDeviceVolumeInfo info, SimpleLoadListener listener);
    }

    interface Presenter extends IDevicePresenter {
        void requestVolumeData();

        /**
         * Takes no uid, unlike the model calls, so the presenter supplies the device itself.
         */
        void setVolumData(int promptLevel);
    }
}
