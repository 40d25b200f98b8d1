package com.taltalia.eye.device.manage.common;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.Device;

import java.util.List;

/**
 * Common roles of the screens that list the devices (device list, channel pickers).
 */
public interface BaseDeviceListContract {
    interface View extends IView {
        void showQueryDeviceListSucceedView(List<Device> devices);
    }

    interface Model extends IModel {
    }

    interface Presenter extends IPresenter {
    }
}
