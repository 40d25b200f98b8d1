/*
 * Defines the view, model and presenter roles for an IoT camera's control screen. Every model
 * method takes the device uid and reports through a listener instead of returning a value, so
 * results arrive later and reach the screen through the view's show methods. The presenter's
 * methods take no uid; each one's arguments come either from the user or from nothing at all.
 */
package com.taltalia.eye.device.config.iot.ui.contract;

import com.taltalia.eye.device.manage.common.IDeviceModel;
import com.taltalia.eye.device.manage.common.IDevicePresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvweb.device.bean.respond.DeviceAllInfoResp;
import com.taltalia.qvweb.device.entity.QvDeviceStorageInfo;

/**
 * Device control of an IoT camera: video, flip, LED, SD card, reboot and infrared light.
 */
public interface DeviceControlContract {
    interface View extends IDeviceView {
        void showInfraredLight(int currentMode, boolean enable);

        void showLedSwitch(boolean isOpen);

        void showOrHideView(int index, boolean enable);

        void showRebootSuccess();

        /**
         * clickable decides whether the SD card row reacts to taps, isError marks it as failed,
         * and endText is the text shown for it.
         */
        void showSdCardStatus(boolean clickable, boolean isError, String endText);

        void showVideoFlipSwitch(boolean isOpen);

        void showVideoSwitch(boolean isOpen);

        /**
         * Receives an error code rather than a message, so the view decides how each code is
         * shown.
         */
        void showResult(int errorCode);
    }

    /**
     * Getters deliver a typed result through LoadListener, while setters and reboot report only
     * through SimpleLoadListener.
     */
    interface Model extends IDeviceModel {
        void getAllInfo(String uid, LoadListener<DeviceAllInfoResp> listener);

        void setVideoSwitch(String uid, boolean open, SimpleLoadListener listener);

        void setVideoFlip(String uid, boolean flip, SimpleLoadListener listener);

        void getStorageInfo(String uid, LoadListener<QvDeviceStorageInfo> listener);

        void setLedState(String uid, boolean open, SimpleLoadListener listener);

        /**
         * Takes the mode as a plain int; valid values are not checked by this interface.
         */
        void setInfraredLight(String uid, int mode, SimpleLoadListener listener);

        void reboot(String uid, SimpleLoadListener listener);
    }

    /**
     * The toggles take no new state, so each one works from the state that is currently known.
     */
    interface Presenter extends IDevicePresenter {
        void queryCurrentState();

        void showAllInfo();

        void videoSwitch();

        void videoFlipSwitch();

        void ledSwitch();

        void reboot();

        /** 0 night, 1 daylight, 2 automatic. */
        void setInfraredLightMode(int mode);
    }
}
