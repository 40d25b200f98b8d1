/*
 * Declares the MVP pieces for sending a share application after a LAN search. The Presenter's
 * search takes a serial string but the Model's search takes none, so the Model returns the whole
 * LAN list, while the View is given a single DeviceLanSearchInfo.
 */
package com.taltalia.eye.device.add.ui.contract;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.eye.publico.listener.LoadListener;

import java.util.List;

public interface SendShareApplicationContract {
    interface Model extends IModel {
        void searchLanOnlineDevice(LoadListener<List<DeviceLanSearchInfo>,Integer> listener);
    }

    interface View extends IView {
        void showSearchResult(DeviceLanSearchInfo info);
    }

    interface Presenter extends IPresenter {
        void searchLanOnlineDevice(String sn);
    }
}
