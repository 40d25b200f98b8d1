/*
 * Screen for choosing automatic or manual IP addressing for one device channel, identified by
 * device id and index extras in the intent. processLogic loads the current setting through the
 * presenter, unless the phone is offline. When offline, the form is hidden behind a
 * network-unavailable panel that has a retry button. Saving validates the three address fields
 * locally and hands them to the presenter. On success it writes the new IP into the intent
 * returned to the caller and finishes.
 */
package com.taltalia.eye.device.config.ui.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.databinding.DcActivityDeviceSetStaticIpBinding;
import com.taltalia.eye.device.config.ui.contract.DeviceSetStaticIpContract;
import com.taltalia.eye.device.config.ui.model.DeviceSetStaticIpModel;
import com.taltalia.eye.device.config.ui.presenter.DeviceSetStaticIpPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.eye.publico.util.ToastUtils;
import com.taltalia.qvlib.util.QvNetUtil;

@Route(path = "/deviceConfig/staticIpActivity")
public class DeviceSetStaticIpActivity extends BaseDeviceActivity<DcActivityDeviceSetStaticIpBinding, DeviceSetStaticIpContract.Presenter>
        implements DeviceSetStaticIpContract.View {

    /**
     * Read from the intent_device_type extra and passed to the presenter as the device id.
     */
    private String typeExtra;
    /**
     * Channel index from the index extra, defaulting to 0. It is passed as the channel and echoed
     * back in the result intent.
     */
    private int index;

    @Override
    public void hideView() {
        binding.svWindow.setVisibility(View.GONE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_device_manager_ip_config));
        typeExtra = getIntent().getStringExtra("intent_device_type");
        index = getIntent().getIntExtra("index",0);
        // Registers RESULT_CODE_DEVICE_CONTROL with the launching intent up front, so that code is
        // set even if the user backs out. The current address type is copied into
        // intent_device_control_ip_config, and a successful save overwrites it with the new IP.
        setResult(AppConst.RESULT_CODE_DEVICE_CONTROL, getIntent());
        getIntent().putExtra("intent_device_control_ip_config", getIntent().getStringExtra("intent_ip_address_type"));
    }

    private String ipRules = "((2(5[0-5]|[0-4]\\d))|((1\\d{2})|[1-9]\\d|[0-9]))(\\.((2(5[0-5]|[0-4]\\d))|((1\\d{1,2})|[1-9]\\d|[0-9]))){3}";

    public boolean isIp(String ip) {
        if (ip.matches(ipRules)) {
            return true;
        } else {
            return false;
        }
    }

    public boolean isSubMask(String subMask) {
        String[] subMaskArray = subMask.split("\\.");
        boolean result = subMaskArray.length == 4;
        for (String s : subMaskArray) {
            if (TextUtils.isEmpty(s)) {
                return false;
            }
        }
        return result;
    }

    @Override
    public void processLogic() {
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            hideView();
            showMessage(R.string.key_network_unavailable);
        } else {
            getP().getDeviceNetWorkSetting(index,typeExtra);
        }
    }

    @Override
    public void setListener() {
        // Consumes every touch on the unavailable panel, so the form underneath cannot be touched
        // while the panel shows.
        binding.clNetworkUnavailable.clNetworkUnavailable.setOnTouchListener((v, event) -> true);

        binding.rgType.setOnCheckedChangeListener((group, checkedId) -> {
            // Automatic mode locks all three address fields. Manual mode unlocks them and moves
            // focus to the IP field.
            if (checkedId == R.id.rb_auto_set) {
                binding.etIp.setEditEnable(false);
                binding.etSubMask.setEditEnable(false);
                binding.etGateway.setEditEnable(false);
                binding.etIp.setEnabled(false);
                binding.etSubMask.setEnabled(false);
                binding.etGateway.setEnabled(false);
            } else if (checkedId == R.id.rb_manual_set) {
                binding.etIp.setEditEnable(true);
                binding.etSubMask.setEditEnable(true);
                binding.etGateway.setEditEnable(true);
                binding.etIp.setEnabled(true);
                binding.etSubMask.setEnabled(true);
                binding.etGateway.setEnabled(true);
                binding.etIp.requestFocus();
            }
        });

        binding.btSave.setOnClickListener(v -> {
            // Validation runs in both modes, so even an automatic save needs the displayed
            // addresses to be well formed.
            if (!isIp(binding.etIp.getIpAddress())) {
                ToastUtils.showS(getString(R.string.key_ip_format_error));
                return;
            }
            if (!isIp(binding.etGateway.getIpAddress())) {
                ToastUtils.showS(getString(R.string.key_config_gateway_format_error));
                return;
            }
            if (!isSubMask(binding.etSubMask.getIpAddress())) {
                ToastUtils.showS(getString(R.string.key_config_submask_format_error));
                return;
            }
            String subIp = binding.etIp.getIpAddress().substring(0, binding.etIp.getIpAddress().lastIndexOf("."));
            String subIp2 = binding.etGateway.getIpAddress().substring(0, binding.etGateway.getIpAddress().lastIndexOf("."));
            if (!subIp.equals(subIp2)) {
                ToastUtils.showS(getString(R.string.operation_fail));
                return;
            }
            // Automatic mode is decided by the checked radio button. Arguments go in ip, gateway,
            // submask order, matching the presenter's parameters.
            getP().setDeviceNetworkSetting(index, typeExtra, binding.rgType.getCheckedRadioButtonId() == R.id.rb_auto_set,
                    binding.etIp.getIpAddress(), binding.etGateway.getIpAddress(), binding.etSubMask.getIpAddress());
        });

        binding.llBackground.setOnClickListener(v -> hideSoftInput());

        // Retry reloads only when the phone is online. The panel is hidden again once a successful
        // load calls showView.
        binding.clNetworkUnavailable.btRetry1.setOnClickListener(v -> {
            if (!QvNetUtil.isNetworkConnected(mContext)) {
                showMessage(R.string.key_general_network_unavailable);
                return;
            }
            getP().getDeviceNetWorkSetting(index, typeExtra);
        });
    }

    @Override
    public void showConfigSuccess() {
        showMessage(R.string.operation_success);
        // Writes the saved IP and the index into the intent registered as the result in initView,
        // then closes the screen.
        getIntent().putExtra("intent_device_control_ip_config", binding.etIp.getIpAddress());
        getIntent().putExtra("index",index);

        finish();
    }

    @Override
    public void showNetworkSettingStatus(boolean autoSet, String ipAddress, String ipRouter, String subNet) {
        // Both radio buttons are set explicitly. This fires the group's change listener, which
        // locks or unlocks the fields to match the loaded mode.
        binding.rbAutoSet.setChecked(autoSet);
        binding.rbManualSet.setChecked(!autoSet);
        binding.etIp.setIpAddress(ipAddress);
        binding.etGateway.setIpAddress(ipRouter);
        binding.etSubMask.setIpAddress(subNet);
        showView();
    }

    @Override
    public void showView() {
        binding.svWindow.setVisibility(View.VISIBLE);
        binding.clNetworkUnavailable.getRoot().setVisibility(View.GONE);
    }

    @Override
    protected DcActivityDeviceSetStaticIpBinding getViewBinding() {
        return DcActivityDeviceSetStaticIpBinding.inflate(getInflater());
    }

    @Override
    public DeviceSetStaticIpContract.Presenter createPresenter() {
        return new DeviceSetStaticIpPresenter(new DeviceSetStaticIpModel(), this);
    }
}
