/*
 * Declares the contract for the feedback report screen: the presenter loads the device list for
 * the view to show, then builds a send intent from the user's report that the view launches.
 */
package com.taltalia.core.ui.contract;

import android.content.Intent;
import android.graphics.Bitmap;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;
import com.taltalia.eye.publico.entity.Device;

import java.util.List;

public interface AppReportContract {
    interface View extends IView {
        void showSendEmail(Intent intent);
        void showDeviceList(List<Device> deviceList);
    }

    interface Model extends IModel {}

    interface Presenter extends IPresenter {
        void init();
        void sendLog(String title, String main, Device device, boolean hasDeviceLog, List<Bitmap> bitmaps);
    }
}
