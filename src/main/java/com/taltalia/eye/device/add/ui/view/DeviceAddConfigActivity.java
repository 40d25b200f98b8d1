/*
 * Reads the new device's uid from the intent when the presenter is created and fills the name
 * field with the name the device list holds. On Finish it checks the name, skips the rename when
 * the name is unchanged, and otherwise asks the presenter to rename. The title bar's back, the
 * system back and completion all call backToMain.
 */
package com.taltalia.eye.device.add.ui.view;

import android.os.Bundle;
import android.text.TextUtils;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.databinding.DaActivityDeviceAddConfigBinding;
import com.taltalia.eye.device.add.ui.contract.DeviceAddConfigContract;
import com.taltalia.eye.device.add.ui.model.DeviceAddConfigModel;
import com.taltalia.eye.device.add.ui.presenter.DeviceAddConfigPresenter;
import com.taltalia.eye.device.manage.common.IDeviceView;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.InputCheckHelper;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.manager.DeviceManager;

/**
 * The last step of an add: the device just added ("intent_device_uid") is given its name, and the
 * device list shows it.
 */
public class DeviceAddConfigActivity extends TitlebarBaseActivity<DaActivityDeviceAddConfigBinding, DeviceAddConfigPresenter>
        implements DeviceAddConfigContract.View, IDeviceView {

    private String uid;

    @Override
    protected DaActivityDeviceAddConfigBinding getViewBinding() {
        return DaActivityDeviceAddConfigBinding.inflate(getInflater());
    }

    @Override
    public DeviceAddConfigPresenter createPresenter() {
        // The uid is kept on the screen and also handed to the model, so the rename applies to the
        // same device this screen shows.
        uid = getIntent().getStringExtra("intent_device_uid");
        return new DeviceAddConfigPresenter(new DeviceAddConfigModel(uid), this);
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.da_name_device), R.drawable.publico_selector_btn_back, v -> backToMain());
        binding.tvUid.setText(getString(R.string.serial_number) + ": " + uid);
        InputCheckHelper.setDeviceNameInputFilter(binding.etDeviceName);
        // A device missing from the list leaves the name field empty.
        Device device = DeviceManager.getDevice(uid);
        if (device != null) {
            binding.etDeviceName.setText(device.getDeviceName());
        }
    }

    @Override
    public void setListener() {
        binding.btnFinish.setOnClickListener(v -> {
            hideSoftInput();
            // Trimmed so that a name of only spaces counts as empty.
            String name = binding.etDeviceName.getText() == null ? "" : binding.etDeviceName.getText().toString().trim();
            if (TextUtils.isEmpty(name)) {
                showMessage(R.string.input_device_name);
                return;
            }
            Device device = DeviceManager.getDevice(uid);
            // An unchanged name skips the rename and its network call. For example, leaving the
            // filled-in name as it is finishes at once.
            if (device != null && name.equals(device.getDeviceName())) {
                showConfigCompleted();
                return;
            }
            // The presenter reports back through showResult or showConfigCompleted.
            getP().modifyDeviceName(name);
        });
    }

    /** The device just added, as the device list holds it. */
    @Override
    public Device getDevice() {
        return DeviceManager.getDevice(uid);
    }

    /** Back to the device list, where the device is now. */
    @Override
    public void showConfigCompleted() {
        backToMain();
    }

    @Override
    public void onBackPressed() {
        backToMain();
    }
}
