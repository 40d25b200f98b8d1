/*
 * Drives the status step of adding a device: queryStatus picks one of two server checks, and their
 * results steer the view to bound, online, offline, addable or failure screens.
 * queryOnlineAndBindStatus stores its reply in deviceQueryInfo and copies the weak-bind flag into
 * the shared DeviceAddInfo; bindDevice and connectDevice then act on that state and on any auth
 * code the user enters. Callbacks check that the view is still attached before touching it. The Rx
 * queries report on the main thread through MyObserver, using the base's mDisposable.
 */
package com.taltalia.eye.device.add.ui.presenter;

import android.text.TextUtils;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.common.BaseDeviceAddPresenter;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.contract.DeviceAddStatusQueryContract;
import com.taltalia.eye.publico.entity.DeviceQueryInfo;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.eye.publico.util.MyObserver;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.publico.utils.EmitterUtils;
import com.taltalia.qvlib.util.LogUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class DeviceAddStatusQueryPresenter extends BaseDeviceAddPresenter<DeviceAddStatusQueryContract.Model,DeviceAddStatusQueryContract.View>
        implements DeviceAddStatusQueryContract.Presenter {
    /**
     * True when the base reports add type 0; passed to the bind and online screens and combined
     * with the server's need-config flag.
     */
    private boolean isConfigNewDevice;
    /**
     * Chooses the LAN path in bindDevice; set to false on construction.
     */
    private boolean isLanAddMode;
    /**
     * Reply from the last online query; null until one succeeds, and isSupportWeakBind then
     * returns false.
     */
    private DeviceQueryInfo deviceQueryInfo;

    public DeviceAddStatusQueryPresenter(DeviceAddStatusQueryContract.Model model,DeviceAddStatusQueryContract.View view) {
        super(model, view);
        this.isLanAddMode = false;
        this.isConfigNewDevice = getAddType() == 0;
    }

    @Override
    public void bindDevice(String authCode) {
        // A non-empty authCode replaces the stored one; null or empty keeps the code already in
        // DeviceAddInfo.
        DeviceAddInfo info = getDeviceAddInfo();
        if (!TextUtils.isEmpty(authCode)) {
            info.setAuthCode(authCode);
        }
        getV().showLoading();
        if (isLanAddMode) {
            // LAN path: checks the code against the device at the stored LAN IP, so
            // deviceQueryInfo must already be set. 0 binds over the LAN and reports success, 401
            // shows a password error, and other codes go to showResult.
            DeviceHelper.getInstance().checkLanConnectAble(deviceQueryInfo.getLanIp(), info.getAuthCode(), errorCode -> {
                if (!isViewAttached()) return;
                getV().hideLoading();
                if (errorCode == 0) {
                    DeviceHelper.getInstance().bindDeviceOnLan(info);
                    getV().showBindSuccess(isConfigNewDevice);
                } else if (errorCode == 401) {
                    getV().showPasswordError();
                } else {
                    getV().showResult(errorCode);
                }
            });
        } else {
            getM().bindDevice(result -> {
                if (!isViewAttached()) return;
                getV().hideLoading();

                switch (result.getCode()) {
                    case 0:
                        // Config is requested only when both this is a new-device add and the
                        // server result asks for it; when isConfigNewDevice is false,
                        // showBindSuccess gets false whatever the result says.
                        boolean needConfig = isConfigNewDevice && result.getResult().isNeedConfig();
                        getV().showBindSuccess(needConfig);
                        break;
                    case 100152003:
                        getV().showPasswordError();
                        break;
                    case 100152005:
                        getV().showDeviceNeverOnline();
                        break;
                    default:
                        getV().showResult(result.getCode());
                        break;
                }
            });
        }
    }

    @Override
    public void checkDeviceAddType(boolean isConfigNew) {
        DeviceAddInfo info = getDeviceAddInfo();
        LogUtil.i("checkDeviceAddType: " + info.getDeviceConfigInfo().getConfigDefault());
        // A config default other than -1 sends the view to the offline screen with the given flag;
        // -1 shows the screen chosen by showAddAble.
        if (info.getDeviceConfigInfo().getConfigDefault() != -1) {
            getV().showDeviceOffline(isConfigNew);
        } else {
            showAddAble();
        }
    }

    @Override
    public void connectDevice(String authCode) {
        getV().showLoading();
        DeviceAddInfo info = getDeviceAddInfo();

        if (!TextUtils.isEmpty(authCode)) {
            info.setAuthCode(authCode);
        }

        // On code 0, the reset code is stored in DeviceAddInfo before the online screen is shown.
        // Code 401 reports a connect failure flagged true; other codes report one flagged false
        // and pass the code to showResult.
        getM().getResetCode(result -> {
            if (!isViewAttached()) return;
            getV().hideLoading();

            switch (result.getCode()) {
                case 0:
                    info.setResetCode(result.getResult().getCode());
                    getV().showDeviceOnline(isConfigNewDevice);
                    break;
                case 401:
                    getV().showConnectDeviceFail(true);
                    break;
                default:
                    getV().showConnectDeviceFail(false);
                    getV().showResult(result.getCode());
                    break;
            }
        });
    }

    @Override
    public void queryStatus() {
        getV().showQuerying();
        // A uid that DeviceManager already holds ends the check at once with the already-added
        // screen and no network call.
        if (DeviceManager.getDevice(getDeviceAddInfo().getUid()) != null) {
            getV().showDeviceAdded();
            return;
        }

        // A config default of -1 runs only the bind check, and any other value runs the combined
        // online and bind check.
        if (getDeviceAddInfo().getDeviceConfigInfo().getConfigDefault() == -1) {
            queryBindStatus();
        } else {
            queryOnlineAndBindStatus();
        }
    }

    @Override
    public void setAddType() {
        // Re-runs the add-type check with the flag fixed at construction.
        checkDeviceAddType(isConfigNewDevice);
    }

    private void queryOnlineAndBindStatus() {
        getM().queryDeviceState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<DeviceQueryInfo>(mDisposable, this, true, false, getString(R.string.general_query_fail)) {
                    // Each failure path, including no network, shows the query-fail screen after
                    // MyObserver's own handling.
                    @Override
                    public void onMyError(Throwable throwable) {
                        super.onMyError(throwable);
                        getV().showQueryFail();
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        super.onNetworkUnavailable();
                        getV().showQueryFail();
                    }

                    @Override
                    public void onMyNext(DeviceQueryInfo info) {
                        super.onMyNext(info);
                        LogUtil.i("state = " + info.toString());
                        // A reply that is not LAN-online and has no p2p flag at all counts as a
                        // failed query.
                        if (!info.isLanOnline() && info.getP2pOnline() == null) {
                            getV().showQueryFail();
                            return;
                        }

                        deviceQueryInfo = info;
                        // 暂存是否支持弱绑定的标志
                        getDeviceAddInfo().setSupportWeakBind(info.getSupportWeakBind());
                        // Only a p2p flag of true takes the online branch; for example, LAN online
                        // with a null p2p flag falls through to the offline checks below. Online,
                        // a bound device shows the bound screen, and an unbound weak-bind device
                        // connects at once with the stored code.
                        if (Boolean.TRUE.equals(info.getP2pOnline())) {
                            if (info.isBind()) {
                                getV().showDeviceBound(isSupportWeakBind(), info.getBindingAccountName());
                            } else if (isSupportWeakBind()) {
                                connectDevice(getDeviceAddInfo().getAuthCode());
                            } else if (info.getSupportWeakBind() == null) {
                                getV().showDeviceNeverOnline();
                            } else {
                                getV().showDeviceOnline(isConfigNewDevice);
                            }
                        } else if (isSupportWeakBind()) {
                            checkDeviceAddType(isConfigNewDevice);
                        } else if (info.isBind()) {
                            getV().showDeviceBound(false, info.getBindingAccountName());
                        } else {
                            checkDeviceAddType(isConfigNewDevice);
                        }
                    }

                    @Override
                    public void onMyError(EmitterUtils.ExtError throwable) {
                        super.onMyError(throwable);
                        getV().showQueryFail();
                    }
                });
    }

    private void queryBindStatus() {
        getM().queryDeviceBindState()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new MyObserver<QvDeviceBindInfo>(mDisposable, this, true, false, getString(R.string.general_query_fail)) {
                    @Override
                    public void onMyError(Throwable throwable) {
                        super.onMyError(throwable);
                        getV().showQueryFail();
                    }

                    @Override
                    public void onNetworkUnavailable() {
                        super.onNetworkUnavailable();
                        getV().showQueryFail();
                    }

                    @Override
                    public void onMyNext(QvDeviceBindInfo info) {
                        super.onMyNext(info);
                        // At the bind limit, the view offers an apply request to the owner, whose
                        // id is parsed from a string as an int; below it, the add-able screen is
                        // shown.
                        if (info.isUpperLimit()) {
                            int ownerId = Integer.parseInt(info.getOwnerId());
                            getV().showApply(getDeviceAddInfo().getUid(), "Initiative", ownerId, info);
                        } else {
                            showAddAble();
                        }
                    }

                    @Override
                    public void onMyError(EmitterUtils.ExtError throwable) {
                        super.onMyError(throwable);
                        getV().showQueryFail();
                    }
                });
    }

    private boolean isSupportWeakBind() {
        // A null stored reply or a null flag both count as false.
        return deviceQueryInfo != null && deviceQueryInfo.getSupportWeakBind() != null && deviceQueryInfo.getSupportWeakBind();
    }

    private void showAddAble() {
        // Devices flagged by isVsuDevice get the direct-add screen, and the others get the normal
        // add-able screen.
        if (getDeviceAddInfo().isVsuDevice()) {
            getV().showDirectAdd();
        } else {
            getV().showDeviceAddAble();
        }
    }
}
