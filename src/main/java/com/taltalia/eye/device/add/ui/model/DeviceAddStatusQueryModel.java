package com.taltalia.eye.device.add.ui.model;

import android.text.TextUtils;

import com.taltalia.eye.device.add.common.BaseDeviceAddModel;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.contract.DeviceAddStatusQueryContract;
import com.taltalia.eye.publico.entity.DeviceQueryInfo;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.sdk.core.helper.SdkDeviceCoreHelper;
import com.taltalia.openapi.QvDeviceSDK;
import com.taltalia.openapi.QvOpenSDK;
import com.taltalia.publico.QvResetInfo;
import com.taltalia.publico.common.LoadListener;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.entity.QvDeviceOnlineStatus;
import com.taltalia.publico.entity.QvLanSearchInfo;
import com.taltalia.publico.entity.QvResult;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvlib.util.LogUtil;

import java.util.Collections;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * Asks the LAN, the P2P link and the cloud about the device being added, and binds it to the
 * account.
 */
public class DeviceAddStatusQueryModel extends BaseDeviceAddModel implements DeviceAddStatusQueryContract.Model {
    /** Seconds the LAN is searched for the device. */
    private static final int LAN_SEARCH_TIME = 3;

    /**
     * Binds the device with its auth code (and the reset code a weak bind got). The device list is
     * loaded again, so the device is in it when the listener hears 0; it then still needs its
     * network configured when it is a Wi-Fi kind that is not online yet.
     */
    @Override
    public void bindDevice(LoadListener<DeviceHelper.BindRet> listener) {
        DeviceAddInfo info = getDeviceAddInfo();
        String name = TextUtils.isEmpty(info.getDeviceName()) ? info.getUid() : info.getDeviceName();
        String resetCode = info.getResetCode() == null ? "" : info.getResetCode();
        QvOpenSDK.getInstance().bindDevice(info.getUid(), name, info.getAuthCode(), resetCode, result -> {
            if (!result.retSuccess()) {
                listener.onResult(new QvResult<>(result.getCode()));
                return;
            }
            boolean wifiKind = info.getDeviceConfigInfo() != null && info.getDeviceConfigInfo().getConfigDefault() != -1;
            boolean needConfig = wifiKind && QvOpenSDK.getInstance().getDeviceOnlineStatusDirect(info.getUid()) != QvDeviceOnlineStatus.STATUS_ONLINE;
            SdkDeviceCoreHelper.getInstance().queryDeviceList(false, false)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(list -> listener.onResult(new QvResult<>(0, new DeviceHelper.BindRet(needConfig))),
                            throwable -> {
                                LogUtil.e("device list after bind: " + throwable);
                                listener.onResult(new QvResult<>(0, new DeviceHelper.BindRet(needConfig)));
                            });
        });
    }

    @Override
    public Observable<QvDeviceBindInfo> queryDeviceBindState() {
        return DeviceHelper.getInstance().queryDeviceBindState(getDeviceAddInfo());
    }

    /** A one-time code from the device, which takes the auth code as its admin password. */
    @Override
    public void getResetCode(LoadListener<QvResetInfo> listener) {
        DeviceAddInfo info = getDeviceAddInfo();
        QvDeviceSDK.getInstance().getResetInfo(info.getUid(), info.getAuthCode(), listener);
    }

    /**
     * What is known of the device: whether it answers on the LAN (and where), whether it is online
     * over P2P (null when that could not be asked), and who holds it in the cloud.
     */
    @Override
    public Observable<DeviceQueryInfo> queryDeviceState() {
        String uid = getDeviceAddInfo().getUid();
        return Observable.create(emitter -> {
            DeviceQueryInfo info = new DeviceQueryInfo();
            QvOpenSDK.getInstance().getItemLanOnlineDeviceInfo(LAN_SEARCH_TIME, Collections.singleton(uid), lan -> {
                if (lan.retSuccess() && lan.getResult() != null) {
                    for (QvLanSearchInfo found : lan.getResult()) {
                        if (uid.equals(found.getUid())) {
                            info.setLanOnline(true);
                            info.setLanIp(found.getIp());
                        }
                    }
                }
                QvOpenSDK.getInstance().getDeviceOnlineStatus(uid, online -> {
                    info.setP2pOnline(online >= 0 ? online == 1 : null);
                    queryDeviceBindState().subscribe(bindInfo -> {
                        info.setBind(bindInfo.isUpperLimit());
                        info.setBindingAccountName(bindInfo.getBindingAccount());
                        info.setSupportWeakBind(bindInfo.getSupportWeakBind());
                        emitter.onNext(info);
                        emitter.onComplete();
                    }, throwable -> EmitterUtils.onError(emitter, throwable.getMessage()));
                });
            });
        });
    }
}
