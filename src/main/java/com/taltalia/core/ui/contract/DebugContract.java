/*
 * Declares the contract for the debug settings screen. The presenter reads and toggles stored
 * debug flags, stores a new server address or id before a reset and restart, exports logs as
 * shareable intents, and runs a connectivity test, pushing each result back through the view's
 * show methods.
 */
package com.taltalia.core.ui.contract;

import android.content.Intent;

import com.qing.mvpart.mvp.IModel;
import com.qing.mvpart.mvp.IPresenter;
import com.qing.mvpart.mvp.IView;

public interface DebugContract {
    interface View extends IView {
        void showDebugModeSwitchView(boolean show);
        void showCloseAlarmPictureModeSwitchView(boolean show);
        void showServerAddressView(String dialogMsg);
        void sendLog(Intent intent);
        void showServerOperateOptionDialog();
        void showSwitchServerDialog();
        void restartApp();
        void showServiceTestInfo(String info, boolean complete);
        void showPushState(String pushState);
        void showPushMode(int pushMode);
        void showId(String id, boolean isMainOem);
    }

    interface Model extends IModel {
        void resetAppInfo();
    }

    interface Presenter extends IPresenter {
        void debugModeSwitch();
        /**
         * Sets debug mode on or off, as the confirm dialog asks.
         */
        void changeDebugModeSwitchStatus(boolean isOpen);
        void closeAlarmPicture();
        void getDebugInfo();
        void sendAppLog();
        void sendSystemLog();
        void switchServerAndRestart(String appServiceIp, String hsServerAddress);
        void switchServerId(String switchServerId);
        /**
         * True starts a ping test whose steps reach View.showServiceTestInfo; false only stops one
         * in progress.
         */
        void serverTest(boolean isStart);
    }
}
