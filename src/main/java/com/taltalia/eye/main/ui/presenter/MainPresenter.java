/*
 * Coordinates the main screen between its model, its view and the app-wide device state in
 * DeviceManager. If the user is logged in at construction, it registers an online-status listener
 * and starts P2P status queries for every device UID stored in the local database. The listener
 * then walks those UIDs: reachable devices are added through the model, and unreachable unbound
 * ones get bind state 5. refreshDevListAndCheckNewShare fetches the device list on an IO thread,
 * publishes it on the main thread, refreshes the view and offers one pending share.
 * setDeviceShareStatus answers a share, drops that device locally on success, then reruns the
 * refresh.
 */
package com.taltalia.eye.main.ui.presenter;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.core.QvCore;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.main.ui.contract.MainContract;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.common.AppVariate;
import com.taltalia.eye.publico.dbHelper.DBManager;
import com.taltalia.eye.publico.dbHelper.DeviceCardInfo;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.User;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.eye.sdk.qv.util.QvSdkErrorUtil;
import com.taltalia.eye.share.entity.card.DeviceShareCard;
import com.taltalia.publico.common.SDKVariates;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.qvlib.base.QvBaseApp;
import com.taltalia.qvnet.device.QvOnlineDeviceHelper;
import com.taltalia.qvplayer.jni.QvJniApi;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

public class MainPresenter extends BasePresenter<MainContract.Model, MainContract.View> implements MainContract.Presenter {

    /**
     * UIDs collected by addDeviceListStatusQuery and read back by mListener. Only
     * addDeviceListStatusQuery assigns it, so it stays null unless the constructor saw a
     * successful login.
     */
    private ArrayList<String> uIds = null;

    public MainPresenter(MainContract.Model model, MainContract.View view) {
        super(model, view);
        // Both steps run only after a successful login; otherwise no listener is registered and no
        // status queries start.
        if (AppVariate.isLoginSuccess()) {
            getM().addDeviceOnlineStatusListener(mListener);
            addDeviceListStatusQuery();
        }
    }

    /**
     * Field initializers run after super() but before the rest of the constructor body, so
     * mListener is already non-null when the constructor passes it to the model.
     */
    QvOnlineDeviceHelper.DeviceOnlineStatusListener mListener = new QvOnlineDeviceHelper.DeviceOnlineStatusListener() {
        @Override
        public void onChange(QvDeviceOnlineStatus qvDeviceOnlineStatus) {
            QvCore.getInstance().removeOnlineListener(mListener);
            for (int i = 0; i < uIds.size(); i++) {
                // For each stored UID, a positive state result builds a DeviceCard from the
                // database row and adds it through the model. A zero or negative result adds
                // nothing, and if the row's bind status is 0 it is set to 5. Example: results 1
                // and 0 for two UIDs add the first device and only update the second's bind state.
                int devStateQuery = QvJniApi.devStateQuery(uIds.get(i));
                DeviceCardInfo info = DBManager.getInstance(QvBaseApp.getInstance()).queryForUid(uIds.get(i));
                if (devStateQuery > 0) {
                    DeviceCard deviceCard = new DeviceCard();
                    deviceCard.setuId(uIds.get(i));
                    deviceCard.setDevName(info.getDevName());
                    deviceCard.setUsername(info.getUsername());
                    deviceCard.setStreamPort(info.getStreamPort());
                    deviceCard.setHttpPort(info.getHttpPort());
                    deviceCard.setHttpsPort(info.getHttpsPort());
                    deviceCard.setChannelNum(info.getChannelNum());
                    deviceCard.setOutAuthCode(info.getOutAuthCode());
                    deviceCard.setDeviceCategory(info.getDeviceCategory());
                    deviceCard.setCloudType(info.getCloudType());
                    getM().addDevice(deviceCard);
                } else {
                    if (info.getDeviceBindStatus() == 0) {
                        DBManager.getInstance(QvBaseApp.getInstance()).updateDeviceBindState(5, uIds.get(i));
                    }
                }
            }
        }
    };

    private void addDeviceListStatusQuery() {
        uIds = new ArrayList<>();
        List<DeviceCardInfo> deviceCardInfos = DBManager.getInstance(QvBaseApp.getInstance()).query();
        for (int i = 0; i < deviceCardInfos.size(); i++) {
            String uId = deviceCardInfos.get(i).getUId();
            uIds.add(uId);
        }
        // toArray fills the presized array and returns it, so strings is the same array as
        // deviceListId. An empty database gives a zero-length array.
        String[] deviceListId = new String[uIds.size()];
        String[] strings = uIds.toArray(deviceListId);
        SDKVariates.getP2PManager().addDeviceListStatusQuery(strings);
    }

    @Override
    public User getUser() {
        return getM().getUser();
    }

    @Override
    public void init() {
        getM().isAppIsStarted();
    }


    @Override
    public void refreshDevListAndCheckNewShare() {
        // Returns before showing a loading state if no view is attached.
        if (!isViewAttached()) {
            return;
        }
        getV().showLoading();
        Observable<AppComResult<List<Device>>> observable = SdkDeviceCoreHelper.getInstance()
                .queryDeviceList(false, false);
        // The query runs on the IO scheduler and its result is delivered on the main thread,
        // because every step that follows touches the view.
        observable.subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<AppComResult<List<Device>>>(this) {
                    @Override
                    public void onCustomNext(AppComResult<List<Device>> bean) {
                        super.onCustomNext(bean);
                        // The view can detach while the request is in flight, so attachment is
                        // checked again before any view call.
                        if (!isViewAttached()) {
                            return;
                        }

                        // The list is published to DeviceManager before the view refreshes, so
                        // refreshBottomMenu and refresh read the new list.
                        DeviceManager.setDeviceList(bean.getRespData());
                        getV().refreshBottomMenu();
                        getV().refresh();
                        getV().hideLoading();

                        // At most one dialog is shown per refresh: the loop stops at the first
                        // pending device with share status 0, and any others are not shown in this
                        // pass.
                        if (DeviceManager.getWaitAcceptShareDevList().size() <= 0) {
                            return;
                        }
                        for (Device device : DeviceManager.getWaitAcceptShareDevList()) {
                            if (device.getShareStatus() == 0) {
                                getV().showNewDeviceShareDialog(getContext(), new DeviceShareCard(device));
                                break;
                            }
                        }
                    }
                });
    }

    @Override
    public void setDeviceShareStatus(String cid, boolean isAccept) {
        getV().showLoading();
        // The model reports a result code through this callback. A non-zero code is handed to
        // QvSdkErrorUtil and nothing is removed.
        getM().setDeviceShareStatus(cid, isAccept, resultCode -> {
            if (!isViewAttached()) {
                return;
            }
            getV().hideLoading();
            if (resultCode != 0) {
                QvSdkErrorUtil.getSdkResult(resultCode);
                return;
            }
            // On success the device is removed from the database, from the shared list and from
            // the map by cid. The loop breaks right after the removal, so the index shift caused
            // by removing cannot skip an element. queryDeviceList then reloads the list.
            DBManager.getInstance(QvBaseApp.getInstance()).delete(cid);
            for (int i = 0; i < DeviceManager.getDeviceList().size(); i++) {
                Device device = DeviceManager.getDeviceList().get(i);
                if (device.getCid().equals(cid)) {
                    DeviceManager.getDeviceList().remove(device);
                    DeviceManager.getDeviceMap().remove(cid);
                    break;
                }
            }
            refreshDevListAndCheckNewShare();
        });
    }

}
