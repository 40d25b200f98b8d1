/*
 * Lets the user change the device password. The three fields go to the presenter, which does every
 * check and the device call, and this view only reports the outcome. The presenter is built with a
 * new model and this view.
 */
package com.taltalia.eye.device.config.ui.view;

import android.os.Bundle;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.databinding.DcActivityDevicePasswordModifyBinding;
import com.taltalia.eye.device.config.ui.contract.DevicePasswordModifyContract;
import com.taltalia.eye.device.config.ui.model.DevicePasswordModifyModel;
import com.taltalia.eye.device.config.ui.presenter.DevicePasswordModifyPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;

/**
 * The device password, changed on the device: the old one, the new one twice.
 */
@Route(path = "/deviceConfig/passwordModifyActivity")
public class DevicePasswordModifyActivity extends BaseDeviceActivity<DcActivityDevicePasswordModifyBinding, DevicePasswordModifyContract.Presenter>
        implements DevicePasswordModifyContract.View {

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.device_modify_dev_password));
    }

    @Override
    public void setListener() {
        // The base class's listeners are set up first, then save.
        super.setListener();
        // Texts go as typed, untrimmed; the presenter catches empty or mismatched values.
        binding.btSave.setOnClickListener(v -> getP().modifyPassword(binding.etOldPassword.getText().toString(),
                binding.etNewPassword.getText().toString(), binding.etConfirmPassword.getText().toString()));
    }

    @Override
    public void showModifySuccess() {
        showMessage(R.string.modify_pass_success);
        // The screen closes once the success message is shown.
        finish();
    }

    @Override
    public DevicePasswordModifyContract.Presenter createPresenter() {
        return new DevicePasswordModifyPresenter(new DevicePasswordModifyModel(), this);
    }

    @Override
    protected DcActivityDevicePasswordModifyBinding getViewBinding() {
        return DcActivityDevicePasswordModifyBinding.inflate(getInflater());
    }
}
