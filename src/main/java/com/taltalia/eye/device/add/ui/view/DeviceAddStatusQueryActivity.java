/*
 * Shows the state of one device being added and the action that fits it. The query starts in
 * processLogic and runs again on each retry. Each show method goes through showState, which sets
 * the status text, the tip, the auth-code field and up to two buttons, and pauses any running
 * animation. The deviceAddInfo field is read from the intent once and shared by every step.
 * Binding, the weak-bind connect, the share request and the Wi-Fi configuration each start from a
 * button. A successful bind clears the shared add state and hands off to Wi-Fi configuration or to
 * naming.
 */
package com.taltalia.eye.device.add.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.launcher.ARouter;
import com.taltalia.core.export.RouterService;
import com.taltalia.core.export.service.DeviceAddService;
import com.taltalia.core.export.service.DeviceNetConfigService;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.common.DeviceAddVariate;
import com.taltalia.eye.device.add.databinding.DaActivityDeviceAddStatusQueryBinding;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.contract.DeviceAddStatusQueryContract;
import com.taltalia.eye.device.add.ui.model.DeviceAddStatusQueryModel;
import com.taltalia.eye.device.add.ui.presenter.DeviceAddStatusQueryPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.helper.DeviceHelper;
import com.taltalia.eye.publico.util.DeviceTypeUtil;
import com.taltalia.publico.entity.QvDeviceBindInfo;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * The device being added is looked at (on the LAN, online, held by an account) and the screen
 * shows what can be done: enter its auth code and bind it, configure its Wi-Fi, ask its owner
 * for a share, or try again. A bound device goes on to be named.
 */
public class DeviceAddStatusQueryActivity extends TitlebarBaseActivity<DaActivityDeviceAddStatusQueryBinding, DeviceAddStatusQueryPresenter>
        implements DeviceAddStatusQueryContract.View {

    /**
     * Filled lazily by getDeviceAddInfo. Other methods read the field directly, so
     * getDeviceAddInfo must have run first, as it does in initView.
     */
    private DeviceAddInfo deviceAddInfo;
    /**
     * The owner lookup in flight. It is disposed before a new one starts and in onDestroy, so its
     * callback does not run on a destroyed screen.
     */
    private Disposable ownerQuery;

    @Override
    protected DaActivityDeviceAddStatusQueryBinding getViewBinding() {
        return DaActivityDeviceAddStatusQueryBinding.inflate(getInflater());
    }

    @Override
    public DeviceAddStatusQueryPresenter createPresenter() {
        return new DeviceAddStatusQueryPresenter(new DeviceAddStatusQueryModel(), this);
    }

    @Override
    public DeviceAddInfo getDeviceAddInfo() {
        // Cached after the first call, so changes made to the object stay across calls.
        if (deviceAddInfo == null) {
            deviceAddInfo = getIntent().getParcelableExtra(AppConst.DEVICE_ADD_INFO);
            if (deviceAddInfo == null) {
                // A missing extra gives an empty info instead of null, so callers need no null
                // check.
                deviceAddInfo = new DeviceAddInfo();
            }
            if (deviceAddInfo.getDeviceConfigInfo() == null) {
                // A device without config info gets the one for device type 1, so later steps
                // always find one.
                deviceAddInfo.setDeviceConfigInfo(DeviceTypeUtil.getInstance().getDeviceConfigInfo(1));
            }
        }
        return deviceAddInfo;
    }

    @Override
    public int getAddType() {
        // Falls back to a new add when the intent carries no add type.
        return getIntent().getIntExtra(AppConst.DEVICE_ADD_TYPE, AppConst.DEVICE_ADD_TYPE_NEW);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.add_dev));
        // Called to fill deviceAddInfo before the lines below read the field.
        getDeviceAddInfo();
        binding.tvUid.setText(getString(R.string.serial_number) + ": " + deviceAddInfo.getUid());
        // If the animation fails to load, the view is hidden instead of showing an empty frame.
        binding.lavStatus.setFailureListener(throwable -> binding.lavStatus.setVisibility(View.INVISIBLE));
        // Fills in the auth code the device came with, so it can be bound without typing.
        binding.etAuthCode.setText(deviceAddInfo.getAuthCode());
    }

    @Override
    public void processLogic() {
        getP().queryStatus();
    }

    @Override
    protected void onDestroy() {
        if (ownerQuery != null) {
            ownerQuery.dispose();
        }
        super.onDestroy();
    }

    private DeviceAddService addService() {
        return ARouter.getInstance().navigation(DeviceAddService.class);
    }

    private void playAnimation(boolean binding) {
        DeviceAddService service = addService();
        // Without the add service no animation plays.
        if (service == null) {
            return;
        }
        int res = binding ? service.getLottieBindingRes(deviceAddInfo) : service.getLottieQueryRes(deviceAddInfo);
        this.binding.lavStatus.setVisibility(View.VISIBLE);
        this.binding.lavStatus.setAnimation(res);
        // A repeat count of -1 loops without end until showState pauses it.
        this.binding.lavStatus.setRepeatCount(-1);
        this.binding.lavStatus.playAnimation();
    }

    /** The status line, its tip, whether the auth code is asked for, and up to two buttons. */
    private void showState(String status, int tipRes, boolean askAuthCode,
                           int actionRes, View.OnClickListener action, int secondRes, View.OnClickListener second) {
        binding.tvStatus.setText(status);
        // A tip of 0 clears the text. An action or second button of 0 hides that button, which
        // keeps its old listener.
        binding.tvStatusTip.setText(tipRes == 0 ? "" : getString(tipRes));
        binding.etAuthCode.setVisibility(askAuthCode ? View.VISIBLE : View.GONE);
        binding.btnAction.setVisibility(actionRes == 0 ? View.GONE : View.VISIBLE);
        if (actionRes != 0) {
            binding.btnAction.setText(actionRes);
            binding.btnAction.setOnClickListener(action);
        }
        binding.btnSecond.setVisibility(secondRes == 0 ? View.GONE : View.VISIBLE);
        if (secondRes != 0) {
            binding.btnSecond.setText(secondRes);
            binding.btnSecond.setOnClickListener(second);
        }
        // Each new state stops the query or bind animation, so showQuerying starts its animation
        // after calling showState.
        if (binding.lavStatus.isAnimating()) {
            binding.lavStatus.pauseAnimation();
        }
    }

    private String inputAuthCode() {
        return binding.etAuthCode.getText() == null ? "" : binding.etAuthCode.getText().toString().trim();
    }

    /**
     * Runs the whole status query again.
     */
    private final View.OnClickListener retry = v -> getP().queryStatus();

    /** Binds with the code typed (an empty field keeps the code the device came with). */
    private final View.OnClickListener bind = v -> {
        hideSoftInput();
        // Stops only when both the typed field and the stored code are empty. A blank field with a
        // stored code still binds, and the presenter gets the empty text.
        if (TextUtils.isEmpty(inputAuthCode()) && TextUtils.isEmpty(deviceAddInfo.getAuthCode())) {
            showMessage(R.string.device_input_auth_code);
            return;
        }
        // The bind animation starts before the call, and the next showState stops it.
        playAnimation(true);
        getP().bindDevice(inputAuthCode());
    };

    @Override
    public void showQuerying() {
        showState(getString(R.string.da_querying), 0, false, 0, null, 0, null);
        // Comes after showState, because showState would pause it.
        playAnimation(false);
    }

    @Override
    public void showDeviceNeverOnline() {
        showState(getString(R.string.sdk_err_device_never_online), R.string.da_device_offline_tip, false,
                R.string.da_retry, retry, 0, null);
    }

    @Override
    public void showDeviceAdded() {
        showState(getString(R.string.device_exist), 0, false, R.string.general_finish, v -> finish(), 0, null);
    }

    @Override
    public void showDeviceOnline(boolean showHintDialog) {
        showState(getString(R.string.da_device_online), R.string.da_input_auth_code_tip, true,
                R.string.da_add, bind, 0, null);
    }

    /** A new device is offered the Wi-Fi configuration; any other is asked again. */
    @Override
    public void showDeviceOffline(boolean showHintDialog) {
        // The hint flag chooses the two-button form, with Wi-Fi configuration first and retry
        // second.
        if (showHintDialog) {
            showState(getString(R.string.sdk_device_offline), R.string.da_device_offline_tip, false,
                    R.string.key_config_device_wifi, v -> showChooseConfigWay(), R.string.da_retry, retry);
        } else {
            showState(getString(R.string.sdk_device_offline), R.string.da_device_offline_tip, false,
                    R.string.da_retry, retry, 0, null);
        }
    }

    /**
     * A device another account holds. One that allows a weak bind is taken over with its password
     * (a reset code from the device); another is asked of its owner as a share.
     */
    @Override
    public void showDeviceBound(boolean isSelfAdd, String account) {
        String status = TextUtils.isEmpty(account) ? getString(R.string.key_sdk_device_bind_by_null_name)
                : String.format(getString(R.string.key_sdk_device_bind_by_others), account);
        // For a weak bind the field takes the device's password, and the button connects instead
        // of binding.
        if (isSelfAdd) {
            showState(status, R.string.da_device_weak_bind_tip, true, R.string.da_add, v -> {
                hideSoftInput();
                getP().connectDevice(inputAuthCode());
            }, 0, null);
        } else {
            showState(status, 0, false, R.string.da_apply_share, v -> queryOwnerAndApply(), R.string.da_retry, retry);
        }
    }

    private void queryOwnerAndApply() {
        showLoading();
        // Drops an earlier lookup so only the latest one calls back.
        if (ownerQuery != null) {
            ownerQuery.dispose();
        }
        ownerQuery = DeviceHelper.getInstance().queryDeviceBindState(deviceAddInfo)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(info -> {
                    hideLoading();
                    // A share is requested only for a device at its bind limit that has an owner
                    // id. Otherwise the state may have changed, so the full query runs again.
                    if (info.isUpperLimit() && !TextUtils.isEmpty(info.getOwnerId())) {
                        // The owner id must be numeric. If parseInt throws inside this consumer,
                        // RxJava passes the error to the handler below, which shows the query
                        // failure.
                        showApply(deviceAddInfo.getUid(), "Initiative", Integer.parseInt(info.getOwnerId()), info);
                    } else {
                        getP().queryStatus();
                    }
                }, throwable -> {
                    hideLoading();
                    showQueryFail();
                });
    }

    /**
     * The Wi-Fi configuration is the network module's: it gets the device and comes back to the
     * add when done. Without that module the device cannot be configured here.
     */
    @Override
    public void showChooseConfigWay() {
        // A null from the router stops here with a message before any intent is built.
        if (ARouter.getInstance().navigation(DeviceNetConfigService.class) == null) {
            showMessage(R.string.da_wifi_config_unavailable);
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(AppConst.DEVICE_ADD_INFO, deviceAddInfo);
        // Sends the Wi-Fi configuration add type along with the device.
        intent.putExtra(AppConst.DEVICE_ADD_TYPE, AppConst.DEVICE_ADD_CONFIG_WIFI);
        RouterService.DeviceNetConfig(service -> service.configure(this, intent));
    }

    /** A VSU device is added with its login in the add form. */
    @Override
    public void showDirectAdd() {
        Intent intent = new Intent(this, AddDeviceActivity.class);
        // The add form takes the uid under its own key instead of the whole info. This screen
        // finishes, so going back does not return here.
        intent.putExtra("dev_uId", deviceAddInfo.getUid());
        startActivity(intent);
        finish();
    }

    @Override
    public void showApply(String uid, String msg, int code, QvDeviceBindInfo qvDeviceBindInfo) {
        String account = qvDeviceBindInfo.getBindingAccount();
        // The state is set first, so coming back from the share screen shows a share button that
        // opens it again with the same arguments.
        showState(TextUtils.isEmpty(account) ? getString(R.string.key_sdk_device_bind_by_null_name)
                        : String.format(getString(R.string.key_sdk_device_bind_by_others), account),
                0, false, R.string.da_apply_share, v -> showApply(uid, msg, code, qvDeviceBindInfo), R.string.da_retry, retry);
        Intent intent = new Intent(this, SendShareApplicationActivity.class);
        intent.putExtra("dUid", uid);
        intent.putExtra("wayFrom", msg);
        // The int code goes as text; queryOwnerAndApply passes the owner id here.
        intent.putExtra("fromId", String.valueOf(code));
        intent.putExtra("info", account);
        // Uses the uid when the device has no name.
        intent.putExtra("devName", TextUtils.isEmpty(deviceAddInfo.getDeviceName()) ? uid : deviceAddInfo.getDeviceName());
        intent.putExtra("transparent", qvDeviceBindInfo.getTransparentBaseData());
        intent.putExtra("isHsDevice", deviceAddInfo.isHsDevice());
        startActivity(intent);
    }

    @Override
    public void showQueryFail() {
        showState(getString(R.string.general_query_fail), 0, false, R.string.da_retry, retry, 0, null);
    }

    /** true: the password was refused, it is asked again; false: the device did not answer. */
    @Override
    public void showConnectDeviceFail(boolean state) {
        if (state) {
            showState(getString(R.string.key_check_code_code_error), R.string.da_device_weak_bind_tip, true,
                    R.string.da_add, v -> getP().connectDevice(inputAuthCode()), 0, null);
        } else {
            showState(getString(R.string.key_ret_connect_device_fail), 0, false, R.string.da_retry, retry, 0, null);
        }
    }

    /**
     * The device is on the account. One that still has to join the Wi-Fi goes to its
     * configuration; any other is named next.
     */
    @Override
    public void showBindSuccess(boolean state) {
        showState(getString(R.string.device_add_device_success), 0, false, 0, null, 0, null);
        // The shared add state is cleared before either path, Wi-Fi configuration or naming.
        DeviceAddVariate.clear();
        if (state) {
            showChooseConfigWay();
            return;
        }
        DeviceAddService service = addService();
        if (service == null) {
            // Without the add service there is no naming step, so this returns to the main screen.
            backToMain();
            return;
        }
        Intent intent = new Intent();
        intent.putExtra(AppConst.DEVICE_ADD_INFO, deviceAddInfo);
        // The uid goes under the key that DeviceAddConfigActivity reads, and the whole info goes
        // along with it.
        intent.putExtra("intent_device_uid", deviceAddInfo.getUid());
        service.configDevice(this, intent);
    }

    @Override
    public void showDeviceAddAble() {
        showState(getString(R.string.da_device_addable), R.string.da_input_auth_code_tip, true,
                R.string.da_add, bind, 0, null);
    }

    @Override
    public void showPasswordError() {
        // The error shows both as a message and as the state, and the field stays open for another
        // try.
        showMessage(R.string.key_check_code_code_error);
        showState(getString(R.string.key_check_code_code_error), R.string.da_input_auth_code_tip, true,
                R.string.da_add, bind, 0, null);
    }
}
