/*
 * Collects either a device id or an IP address for one DeviceAddInfo and sends the add on.
 * getDeviceAddInfo builds that object lazily from the intent, and initView may copy a uid from the
 * intent into it. showInputMode then switches the single edit field between id wording and IP
 * wording. On the next button, an id is checked by DeviceAddHelper and needs a logged-in account
 * before DeviceAddStatusQueryActivity opens, possibly only once the login result reaches
 * onActivityResult. An IP is format-checked and, together with an auth code taken from a dialog,
 * handed to the presenter; success comes back through showAddIpIotDeviceSucceedView.
 */
package com.taltalia.eye.device.add.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.common.DeviceAddHelper;
import com.taltalia.eye.device.add.databinding.DaActivityAddDeviceByUidBinding;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.contract.DeviceInfoInputContract;
import com.taltalia.eye.device.add.ui.model.DeviceInfoInputModel;
import com.taltalia.eye.device.add.ui.presenter.DeviceInfoInputPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.util.DeviceTypeUtil;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;

/**
 * The device's id is entered (or comes from the LAN search) and the status query takes over. An
 * IoT camera on the LAN is added by its IP address instead: the device must take the auth code
 * there, and it is kept on the phone.
 */
@Route(path = "/input//config/")
public class DeviceInfoInputActivity extends TitlebarBaseActivity<DaActivityAddDeviceByUidBinding, DeviceInfoInputPresenter>
        implements DeviceInfoInputContract.View {
    /** Passed to the login check; the id is taken on after a login that succeeds. */
    private static final int REQUEST_CODE_LOGIN = 5;

    /**
     * Built lazily by getDeviceAddInfo and may be replaced by jumpToIpAdd. The other methods read
     * it directly and assume initView has already filled it.
     */
    private DeviceAddInfo deviceAddInfo;

    @Override
    protected DaActivityAddDeviceByUidBinding getViewBinding() {
        return DaActivityAddDeviceByUidBinding.inflate(getInflater());
    }

    @Override
    public DeviceInfoInputPresenter createPresenter() {
        return new DeviceInfoInputPresenter(new DeviceInfoInputModel(), this);
    }

    /**
     * The device the intent names ("device_add_info"), else a new one of the kind chosen
     * ("device_config_info", a cloud device when none).
     */
    @Override
    public DeviceAddInfo getDeviceAddInfo() {
        // Only the first call reads the intent. Later calls return the same object, so changes
        // made to it are kept.
        if (deviceAddInfo == null) {
            deviceAddInfo = getIntent().getParcelableExtra(AppConst.DEVICE_ADD_INFO);
            if (deviceAddInfo == null) {
                deviceAddInfo = new DeviceAddInfo();
                deviceAddInfo.setAddType(getAddType());
            }
            // A device passed without a config is given one too: the intent's config if present,
            // else whatever DeviceTypeUtil returns for id 1.
            if (deviceAddInfo.getDeviceConfigInfo() == null) {
                DeviceConfigInfo configInfo = getIntent().getParcelableExtra("device_config_info");
                deviceAddInfo.setDeviceConfigInfo(configInfo != null ? configInfo : DeviceTypeUtil.getInstance().getDeviceConfigInfo(1));
            }
        }
        return deviceAddInfo;
    }

    @Override
    public int getAddType() {
        // Falls back to DEVICE_ADD_TYPE_NEW when no add type was passed.
        return getIntent().getIntExtra(AppConst.DEVICE_ADD_TYPE, AppConst.DEVICE_ADD_TYPE_NEW);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.add_dev));
        // Called only for its side effect of filling deviceAddInfo, which the following lines read
        // as a field.
        getDeviceAddInfo();
        String uid = getIntent().getStringExtra("intent_device_uid");
        // An intent uid is ignored in IP mode and when empty. Otherwise it overrides any uid the
        // passed device already had.
        if (!deviceAddInfo.isIpAdd() && !TextUtils.isEmpty(uid)) {
            deviceAddInfo.setUid(uid);
        }
        showInputMode();
    }

    private void showInputMode() {
        // One edit field holds either the IP or the uid. The link to IP adding is shown only in
        // uid mode.
        if (deviceAddInfo.isIpAdd()) {
            binding.deviceTvAddDevTip.setText(R.string.da_input_ip_tip);
            binding.deviceEtUid.setHint(R.string.da_input_ip_hint);
            binding.deviceEtUid.setText(deviceAddInfo.getIp());
            binding.tvDeviceIpAdd.setVisibility(View.GONE);
        } else {
            binding.deviceTvAddDevTip.setText(R.string.da_input_uid_tip);
            binding.deviceEtUid.setHint(R.string.da_input_uid_hint);
            binding.deviceEtUid.setText(deviceAddInfo.getUid());
            binding.tvDeviceIpAdd.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void setListener() {
        binding.deviceBtNext.setOnClickListener(v -> {
            hideSoftInput();
            // The mode is read at click time, so a switch made by jumpToIpAdd takes effect on the
            // next press.
            if (deviceAddInfo.isIpAdd()) {
                dealIpNext();
            } else {
                dealUidNext();
            }
        });
        binding.tvDeviceIpAdd.setOnClickListener(v -> jumpToIpAdd());
    }

    private void dealUidNext() {
        // The text is trimmed, so input of only spaces counts as empty.
        String uid = binding.deviceEtUid.getText() == null ? "" : binding.deviceEtUid.getText().toString().trim();
        if (TextUtils.isEmpty(uid)) {
            showMessage(R.string.device_input_cloud_id);
            return;
        }
        // When DeviceAddHelper refuses this uid, the method returns before the uid is stored, and
        // the screen stays as it is.
        if (!DeviceAddHelper.getInstance().checkDeviceAddAble(this, uid)) {
            return;
        }
        deviceAddInfo.setUid(uid);
        // The uid is stored before this check so that a later jump still sends it. If the check
        // returns false, the status query is not opened here; it opens from onActivityResult if
        // REQUEST_CODE_LOGIN comes back with RESULT_OK.
        if (DeviceAddHelper.getInstance().checkAccountLoginStatus(this, REQUEST_CODE_LOGIN)) {
            jumpToStatusQuery();
        }
    }

    private void jumpToStatusQuery() {
        Intent intent = new Intent(this, DeviceAddStatusQueryActivity.class);
        intent.putExtra(AppConst.DEVICE_ADD_INFO, deviceAddInfo);
        intent.putExtra(AppConst.DEVICE_ADD_TYPE, getAddType());
        startActivity(intent);
    }

    /** The address is checked, then the device's auth code is asked for. */
    private void dealIpNext() {
        String ip = binding.deviceEtUid.getText() == null ? "" : binding.deviceEtUid.getText().toString().trim();
        if (TextUtils.isEmpty(ip)) {
            showMessage(R.string.key_ip_cannot_empty);
            return;
        }
        if (!InputCheckHelper.checkIpOrDomainFormat(ip)) {
            showMessage(R.string.key_ip_format_error);
            return;
        }
        deviceAddInfo.setIp(ip);
        if (TextUtils.isEmpty(deviceAddInfo.getUid())) {
            deviceAddInfo.setUid(ip);
        }
        MyDialog2 dialog = new MyDialog2(mContext);
        dialog.setTitle(R.string.device_input_auth_code);
        dialog.setShowOrHideEdit(true);
        dialog.setEditPwd(true);
        dialog.setEditHintText(R.string.device_input_auth_code);
        dialog.setNegativeClickListener(R.string.cancel, dialog::dismiss);
        // An empty code keeps the dialog open and shows a message. Only a non-empty code closes
        // the dialog, is stored, and starts the presenter's IP add.
        dialog.setPositiveClickListener(R.string.general_confirm, () -> {
            String authCode = dialog.getEditText();
            if (TextUtils.isEmpty(authCode)) {
                showMessage(R.string.device_input_auth_code);
                return;
            }
            dialog.dismiss();
            deviceAddInfo.setAuthCode(authCode);
            getP().addIpIotDevice(deviceAddInfo);
        });
        dialog.show();
    }

    /**
     * An IoT camera is entered by its address here; other kinds go to the add form in its IP
     * mode, with their login.
     */
    private void jumpToIpAdd() {
        DeviceConfigInfo configInfo = deviceAddInfo.getDeviceConfigInfo();
        // Config id 0 swaps in the presenter's default device for a manual IP add and redraws this
        // screen in IP mode. With no config at all, device_type is sent as 6.
        if (configInfo != null && configInfo.getId() == 0) {
            deviceAddInfo = getP().getManualIpAddDefaultIotDeviceAddInfo();
            showInputMode();
        } else {
            Intent intent = new Intent(this, AddDeviceActivity.class);
            intent.putExtra(AppConst.DEVICE_ADD_TYPE_IP, true);
            intent.putExtra("device_type", configInfo != null ? configInfo.getCategory() : 6);
            startActivity(intent);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the request started with REQUEST_CODE_LOGIN that ends in RESULT_OK continues to the
        // status query. It uses the uid stored before the login.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            jumpToStatusQuery();
        }
    }

    /** The device is kept on the phone: back to the device list, which shows it. */
    @Override
    public void showAddIpIotDeviceSucceedView(String devUmid) {
        showMessage(R.string.device_add_device_success);
        backToMain();
    }
}
