/*
 * Adds a device to the account through one RxJava chain: a bind-state query, an optional online
 * check, an optional reset-code fetch before the add request, and an optional device-list lookup,
 * ending on the main thread in a CustomObserver. Most failing branches record a code in the static
 * AddDeviceActivity.mDeviceBindStatus and usually ask the view to save the card locally. They then
 * end the chain with an Exception whose message is the text for the user. The fields umIdCode and
 * accountName carry values between stages of an addDevice run, so overlapping runs share them.
 */
package com.taltalia.eye.device.add.ui.presenter;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.qing.mvpart.mvp.BasePresenter;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.ui.contract.AddDeviceContract;
import com.taltalia.eye.device.add.ui.view.AddDeviceActivity;
import com.taltalia.eye.device.manage.entity.card.DeviceCard;
import com.taltalia.eye.publico.base.CustomObserver;
import com.taltalia.eye.publico.entity.AppComResult;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.exception.UnsupportDeviceException;
import com.taltalia.eye.publico.manager.DeviceManager;
import com.taltalia.publico.entity.QvDeviceBindInfo;
import com.taltalia.qvlib.base.QvBaseApp;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;

public class AddDevicePresenter extends BasePresenter<AddDeviceContract.Model, AddDeviceContract.View> implements AddDeviceContract.Presenter {
    /**
     * Result string of the add step; it is matched against each cid in the fetched device list and
     * written back to the card as its cid on success.
     */
    private String umIdCode;
    private final CompositeDisposable compositeDisposableServiceInfo = new CompositeDisposable();
    /**
     * Binding account from the bind-state query, set only when the device is at its bind limit;
     * later stages read it to build the bound-by-others message and fall back to a generic text
     * while it is null.
     */
    private String accountName = null;

    public AddDevicePresenter(AddDeviceContract.Model model, AddDeviceContract.View view) {
        super(model, view);
    }

    /**
     * Fetches a reset code with the card's uid and auth code, stores it on the card, then runs the
     * model's add request. On a failed result it sets a status, saves the card locally and emits
     * an error, which stops the caller's chain.
     */
    private Observable<String> connectDevice(final DeviceCard deviceCard) {
        return getM().getResetCode(deviceCard.getuId(), deviceCard.getOutAuthCode())
                .flatMap(retResult -> {
                    if (retResult.retSuccess()) {
                        deviceCard.setResetCode(retResult.getResult().getCode());
                        return getM().addDevice(deviceCard);
                    } else {
                        int stringId;
                        // Code 401 maps to the check-code error text with status 4; any other
                        // failure gets the generic connect-fail text with status 5.
                        if (retResult.getCode() == 401) {
                            stringId = R.string.key_check_code_code_error;
                            AddDeviceActivity.mDeviceBindStatus = 4;
                        } else {
                            stringId = R.string.key_ret_connect_device_fail;
                            AddDeviceActivity.mDeviceBindStatus = 5;
                        }
                        getV().saveLocalDevice(deviceCard);
                        return Observable.error(new Exception(getContext().getString(stringId)));
                    }
                });
    }

    @SuppressLint("StringFormatInvalid")
    @Override
    public void addDevice(@NonNull final DeviceCard deviceCard) {
        // Input is validated only when the card has no bind state; checkDeviceAddInput shows its
        // own message before returning false.
        if (deviceCard.getDeviceBindState() == null && !checkDeviceAddInput(deviceCard)) return;

        // Uids starting with "um" are rejected here, before any network call.
        if (deviceCard.getuId().startsWith("um")){
            getV().showMessage(R.string.device_add_err_no_support);
            return ;
        }

        // Stage one turns the bind-state answer into an Integer: a value of 1 means go on without
        // an online check, and any other value comes from queryDevOnlineState; errors skip every
        // later stage.
        getM().queryDevBindState(deviceCard.getuId(), deviceCard.isHsCloudDevice(), deviceCard.isIpAdd())
                .flatMap(result -> {
                    // Both flags are copied onto the card because the later stages read them from
                    // the card, not from this result.
                    deviceCard.setSupportWeekBind(result.getSupportWeakBind());
                    deviceCard.setUpperLimit(result.isUpperLimit());

                    if (!result.isUpperLimit()) {
                        // Below the limit, only cloud devices added by id rather than by IP get a
                        // real online check; the others get a synthetic 1, which the next stage
                        // treats as online.
                        return (deviceCard.isQvCloudDevice() && !deviceCard.isIpAdd()) ? getM().queryDevOnlineState(deviceCard.getuId()) : Observable.just(1);
                    }

                    accountName = result.getBindingAccount();
                    // At the limit, a weak-bind device still goes on to the online check; if it is
                    // online, the next stage ends the chain with the upper-limit message.
                    if (isSupportWeekBind(result)) {
                        return getM().queryDevOnlineState(deviceCard.getuId());
                    }

                    accountName = result.getBindingAccount();
                    AddDeviceActivity.mDeviceBindStatus = 2;
                    String errorMsg = "";
                    // With isApply set, the view gets the apply screen with the owner id parsed as
                    // an int, and the chain ends with an empty message. Otherwise, the message
                    // names the binding account or uses the null-name text.
                    if (AddDeviceActivity.isApply) {
                        int ownerId = Integer.parseInt(result.getOwnerId());
                        getV().showApply(deviceCard.getuId(), "Initiative", ownerId, result);
                    } else {
                        errorMsg = accountName != null ? String.format(
                                getContext().getString(R.string.key_sdk_device_bind_by_others),
                                accountName
                        ) : getString(R.string.key_sdk_device_bind_by_null_name);
                        getV().saveLocalDevice(deviceCard);
                    }
                    return Observable.error(new Exception(errorMsg));
                })
                .flatMap(integer -> {
                    // Any online value other than 1 counts as offline: status 3, card saved
                    // locally, chain ends.
                    if (integer != 1) {
                        AddDeviceActivity.mDeviceBindStatus = 3;
                        getV().saveLocalDevice(deviceCard);
                        return Observable.error(new Exception(QvBaseApp.getInstance().getString(R.string.sdk_device_offline)));
                    }

                    // This point is reached only by weak-bind devices at the limit that proved
                    // online; this branch uses the second bound-by-others string, not the one from
                    // stage one.
                    if (deviceCard.isUpperLimit()) {
                        String upperErrorMsg = accountName != null ?
                                String.format(getContext().getString(R.string.key_sdk_device_bind_by_others2), accountName)
                                : getString(R.string.key_sdk_device_bind_by_null_name);

                        AddDeviceActivity.mDeviceBindStatus = 2;
                        getV().saveLocalDevice(deviceCard);
                        return Observable.error(new Exception(upperErrorMsg));
                    }

                    // For cloud devices added by id, a null weak-bind flag ends the chain with the
                    // never-online text. A true flag goes through the reset-code path in
                    // connectDevice, and false adds directly.
                    if (deviceCard.isQvCloudDevice() && !deviceCard.isIpAdd()) {
                        if (deviceCard.getSupportWeekBind() == null) {
                            return Observable.error(new Exception(getContext().getString(R.string.sdk_err_device_never_online)));
                        }

                        return deviceCard.getSupportWeekBind()
                                ? connectDevice(deviceCard)
                                : getM().addDevice(deviceCard);
                    }

                    return getM().addDevice(deviceCard);
                }).flatMap(s -> {
                    // The add result is kept for the lookup and the success handler; the result
                    // string 100152003 is handled like a check-code error, with status 4 and the
                    // card saved locally.
                    umIdCode = s;
                    if (!s.equals("100152003")) {

                        //需要跳转预览时查询设备列表，否则返回空结果
                        if (AddDeviceActivity.isToIntentPreViewfragment) {
                            return getM().queryDeviceList();
                        }else
                            return Observable.just(new AppComResult<java.util.List<Device>>());
                    } else {
                        AddDeviceActivity.mDeviceBindStatus = 4;
                        getV().saveLocalDevice(deviceCard);
                        return Observable.error(new Exception(getString(R.string.key_check_code_code_error)));
                    }
                }).flatMap(appComResult -> {
                    // Searches the list for the entry whose cid equals umIdCode. With no data or
                    // no match, a newly constructed Device is emitted instead, so onCustomNext
                    // always receives a value.
                    Device device=new Device();
                    if(appComResult.getRespData()!=null){
                        for(int i=0;i<appComResult.getRespData().size();i++){
                            if( appComResult.getRespData().get(i).getCid().equals(umIdCode)){
                                device=appComResult.getRespData().get(i);
                                break;
                            }
                        }
                    }
                    return Observable.just(device);
                }).observeOn(AndroidSchedulers.mainThread())
                .subscribe(new CustomObserver<Device>(this, QvBaseApp.getInstance().getString(R.string.device_add_device_success)) {
                    @Override
                    public void onCustomError(Throwable e) {
                        super.onCustomError(e);
                        // The extra unsupported-device view is shown only for
                        // UnsupportDeviceException and only while the view is attached.
                        if (isViewAttached() && e instanceof UnsupportDeviceException) {
                            getV().showAddUnsupportedDeviceView();
                        }
                    }

                    @SuppressLint("WrongConstant")
                    @Override
                    public void onCustomNext(Device device) {
                        super.onCustomNext(device);
                        // The cid comes from umIdCode rather than the emitted device, which may be
                        // an empty Device when no list was fetched or nothing matched.
                        deviceCard.setQvDeviceCid(umIdCode);

                        String cid = deviceCard.getQvDeviceCid();
                        // The card's stream choices are stored under that cid before the channel
                        // count is read back.
                        DeviceManager.modifyDevPreviewStream(cid, deviceCard.getPreviewStream());
                        DeviceManager.modifyDevPlaybackStream(cid, deviceCard.getPlaybackStream());

                        // The channel count is copied only if DeviceManager already knows this
                        // cid; otherwise the card keeps its own value.
                        Device tmp = DeviceManager.getDevice(cid);
                        if (tmp != null) {
                            deviceCard.setChannelNum(tmp.getChannelNum());
                        }
                        // Status 1 is recorded even when the view has already detached.
                        AddDeviceActivity.mDeviceBindStatus = 1;
                        if (isViewAttached()) {
                            // The same flag that decided whether the list was fetched now picks
                            // between the preview with the found Device and the success view with
                            // the card.
                            if (AddDeviceActivity.isToIntentPreViewfragment) {
                                getV().showPreviewFragmentView(device);
                            } else {
                                getV().showAddDeviceSucceedView(deviceCard);
                            }
                        }
                    }

                });
    }

    /**
     * True only for a non-null info whose weak-bind flag is non-null and true; a null flag counts
     * as false.
     */
    private boolean isSupportWeekBind(QvDeviceBindInfo info) {
        return info != null && info.getSupportWeakBind() != null && info.getSupportWeakBind();
    }

    /**
     * Checks fields in order and, for the first empty one (null or ""), shows its message and
     * returns false: name, uid, then the auth code for cloud devices or the username for the
     * others.
     */
    @Override
    public boolean checkDeviceAddInput(@NonNull DeviceCard deviceCard) {
        if (TextUtils.isEmpty(deviceCard.getDevName())) {
            getV().showMessage(R.string.input_device_name);
            return false;
        }

        if (TextUtils.isEmpty(deviceCard.getuId())) {
            getV().showMessage(R.string.device_input_cloud_id);
            return false;
        }

        if (deviceCard.isQvCloudDevice()) {
            if (TextUtils.isEmpty(deviceCard.getOutAuthCode())) {
                getV().showMessage(R.string.device_input_auth_code);
                return false;
            }
        } else {
            if (TextUtils.isEmpty(deviceCard.getUsername())) {
                getV().showMessage(R.string.input_username);
                return false;
            }
            if (TextUtils.isEmpty(deviceCard.getUsername())) {
                getV().showMessage(R.string.input_pwd);
                return false;
            }
        }
        return true;
    }

}
