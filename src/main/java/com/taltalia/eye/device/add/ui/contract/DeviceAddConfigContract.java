package com.taltalia.eye.device.add.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.publico.common.SimpleLoadListener;

/**
 * MVP contract of the last add step: the device just added is given its name.
 */
public interface DeviceAddConfigContract {
    interface Model extends IModel {
        /** Renames the device; the listener hears the result code (0 done). */
        void modifyDeviceName(String deviceName, SimpleLoadListener listener);
    }

    interface View extends IView {
        void showConfigCompleted();

        void showResult(int code);
    }

    interface Presenter extends IPresenter {
        void modifyDeviceName(String deviceName);
    }
}
