package com.taltalia.eye.device.add.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;

/**
 * MVP contract of the details of a device the LAN search found, which is added by id or by IP.
 */
public interface SearchOnlineDeviceDetailContract {
    interface Model extends IModel {
    }

    interface View extends IView {
        void jumpToAddIpDeviceView(boolean isVsuDevice);
    }

    interface Presenter extends IPresenter {
    }
}
