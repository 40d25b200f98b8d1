package com.taltalia.eye.main.ui.contract;

import android.content.Context;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.share.entity.card.DeviceShareCard;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;

public interface MainContract {

    interface Model extends IModel {
        /** Adds the device to the account again (a stored device found online). */
        void addDevice(DeviceCard deviceCard);

        void addDeviceOnlineStatusListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener);

        User getUser();

        boolean isAppIsStarted();

        /** Accepts (true) or ignores (false) the share offered for the device. */
        void setDeviceShareStatus(String cid, boolean isAccept, SimpleLoadListener listener);
    }

    interface View extends IView {
        /** The device list was reloaded. */
        void refresh();

        void refreshBottomMenu();

        void showGuide();

        void showGuidePage();

        void showNewDeviceShareDialog(Context context, DeviceShareCard card);
    }

    interface Presenter extends IPresenter {
        User getUser();

        void init();

        /** Reloads the device list, then offers the first share waiting for an answer. */
        void refreshDevListAndCheckNewShare();

        void setDeviceShareStatus(String cid, boolean isAccept);
    }
}
