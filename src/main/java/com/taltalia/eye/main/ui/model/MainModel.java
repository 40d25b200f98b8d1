/*
 * Implements the main screen's model contract by passing each call to an app-wide singleton or
 * static: the device SDK helper, QvCore, the share SDK and AppVariate. It keeps no state of its
 * own. Adding a device is the one asynchronous path. Its result arrives on the main thread, where
 * any emitted value other than the refused code clears the card's local database row and triggers
 * a device-manage refresh. A failure is only logged.
 */
package com.taltalia.eye.main.ui.model;

import com.qing.mvpart.mvp.BaseModel;
import com.taltalia.core.QvCore;
import com.taltalia.core.export.RouterService;
import com.taltalia.core.export.service.DeviceManageService;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.main.ui.contract.MainContract;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvShareSDK;
import com.taltalia.publico.common.SimpleLoadListener;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

public class MainModel extends BaseModel implements MainContract.Model {

    @Override
    public void addDevice(DeviceCard deviceCard) {
        // observeOn moves onNext and onError to the Android main thread, so the database delete
        // and the refresh run there. The Disposable from onSubscribe is not kept, so nothing in
        // this model cancels the call.
        SdkDeviceCoreHelper.getInstance().addDevice(deviceCard).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            /**
             * "100152003" is a refused auth code, anything else the device's id: as the device
             * list's own add, its row on the phone is settled and the list loads it.
             */
            @Override
            public void onNext(String uid) {
                LogUtil.i("device added again: " + uid);
                if ("100152003".equals(uid)) {
                    return;
                }
                // The row removed is keyed by the card's own uId, not by the uid just emitted.
                // When the refused code arrives, the method has already returned and the row
                // stays.
                DBManager.getInstance(QvBaseApp.getInstance()).delete(deviceCard.getuId());
                RouterService.DeviceManage(DeviceManageService::refresh);
            }

            @Override
            public void onError(Throwable e) {
                // A failure ends here with a log line. No listener or view is told, so the caller
                // gets no failure signal.
                LogUtil.e("add device failed: " + e.getMessage());
            }

            @Override
            public void onComplete() {
            }
        });
    }

    @Override
    public void addDeviceOnlineStatusListener(QvOnlineDeviceHelper.DeviceOnlineStatusListener listener) {
        QvCore.getInstance().addOnlineListener(listener);
    }

    @Override
    public User getUser() {
        return AppVariate.getUser();
    }

    /**
     * True once the start screen is done, i.e. the app was already running.
     */
    @Override
    public boolean isAppIsStarted() {
        return !AppVariate.isInStart;
    }

    /**
     * isAccept picks the verdict code, and the auto-close push setting from AppConfig is passed
     * through unchanged. The outcome reaches only the listener given here.
     */
    @Override
    public void setDeviceShareStatus(String cid, boolean isAccept, SimpleLoadListener listener) {
        // 1 accepts the share and 2 ignores it.
        QvShareSDK.getInstance().deviceAuditShare(cid, "", isAccept ? 1 : 2, AppConfig.AUTO_CLOSE_QV_DEVICE_PUSH, listener);
    }
}
