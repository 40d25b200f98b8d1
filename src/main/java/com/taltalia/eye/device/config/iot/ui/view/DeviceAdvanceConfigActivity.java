/*
 * Advanced settings screen for a device. It builds a talk-mode bottom dialog in initView and asks
 * the presenter for the current state in processLogic. Through its View methods, the presenter can
 * show or hide rows, set the shown talk mode and hand over device info for Wi-Fi setup. Row clicks
 * open the password screen by route or the Wi-Fi screen, show the talk-mode dialog, or request a
 * time sync; a dialog choice goes back to the presenter as mode 0 or 1.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.taltalia.core.export.service.DeviceNetConfigService;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceAdvanceConfigBinding;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceAdvanceConfigContract;
import com.taltalia.eye.device.config.iot.ui.model.DeviceAdvanceConfigModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceAdvanceConfigPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.widget.MyBottomDialog;

/**
 * 高级设置
 */
public class DeviceAdvanceConfigActivity extends BaseDeviceActivity<DciActivityDeviceAdvanceConfigBinding, DeviceAdvanceConfigContract.Presenter>
        implements DeviceAdvanceConfigContract.View {

    /**
     * Set by the ARouter injector, which looks the service up by type; showWifiConfig skips its
     * work when the field is null.
     */
    @Autowired
    DeviceNetConfigService deviceNetConfigService;

    @Override
    protected DciActivityDeviceAdvanceConfigBinding getViewBinding() {
        return DciActivityDeviceAdvanceConfigBinding.inflate(getInflater());
    }

    private String[] talkModeRes;
    private MyBottomDialog bottomDialogTalkMode;

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_advanced_settings));
        bottomDialogTalkMode = new MyBottomDialog(this);
        bottomDialogTalkMode.setTitleInfo(getString(R.string.key_intercom_way));
        // Index 0 is hold-to-talk and index 1 is full duplex; the dialog listener and showTalkMode
        // both rely on this order.
        talkModeRes = new String[] {getString(R.string.key_hold_talk), getString(R.string.key_full_duplex_speech)};
    }

    @Override
    public void processLogic() {
        super.processLogic();
        getP().queryCurrentState();
    }

    @Override
    public void setListener() {
        super.setListener();
        // 1: full duplex, anything else: hold to talk
        bottomDialogTalkMode.setListener(state -> {
            if (state == 1) {
                getP().setTalkMode(1);
            } else {
                getP().setTalkMode(0);
            }
        });
        binding.ovModifyPassword.setOnClickListener(v -> navigationView("/deviceConfig/passwordModifyActivity"));
        binding.ovWifiConfig.setOnClickListener(v -> startActivity(DeviceConfigWifiActivity.class));
        binding.ovSelectVoiceModel.setOnClickListener(v -> bottomDialogTalkMode.show());
        binding.btTimeSync.setOnClickListener(v -> getP().timeSync());
    }

    /**
     * Index to row mapping: 0 password, 1 unlock, 2 Wi-Fi, 3 talk mode, 4 time sync, 5 shortcut, 6
     * thumb; values outside 0 to 6 change nothing.
     */
    @Override
    public void showOrHideView(int index, boolean show) {
        int visible = show ? View.VISIBLE : View.GONE;
        switch (index) {
            case 0:
                binding.ovModifyPassword.setVisibility(visible);
                break;
            case 1:
                binding.ovUnlockSettings.setVisibility(visible);
                break;
            case 2:
                binding.ovWifiConfig.setVisibility(visible);
                break;
            case 3:
                binding.ovSelectVoiceModel.setVisibility(visible);
                break;
            case 4:
                binding.btTimeSync.setVisibility(visible);
                break;
            case 5:
                binding.ovSelectShortcut.setVisibility(visible);
                break;
            case 6:
                binding.ovSelectThumb.setVisibility(visible);
                break;
        }
    }

    /**
     * Mode 1 shows the full-duplex label and preselects index 1 in the dialog; every other value,
     * such as 0 or 5, falls back to hold-to-talk at index 0. It needs initView to have filled
     * talkModeRes and the dialog first.
     */
    @Override
    public void showTalkMode(int mode) {
        if (mode == 1) {
            binding.ovSelectVoiceModel.setNameEnd(talkModeRes[1]);
            bottomDialogTalkMode.setData(talkModeRes, 1);
        } else {
            binding.ovSelectVoiceModel.setNameEnd(talkModeRes[0]);
            bottomDialogTalkMode.setData(talkModeRes, 0);
        }
    }

    @Override
    public void showWifiConfig(DeviceAddInfo deviceAddInfo) {
        // When the service is present, the device info is put under device_add_info on an intent
        // from createIntent, and the service starts configuration from this activity.
        if (deviceNetConfigService != null) {
            Intent intent = createIntent();
            intent.putExtra("device_add_info", deviceAddInfo);
            deviceNetConfigService.configure(this, intent);
        }
    }

    /**
     * Each call pairs a new model with this activity as the presenter's view.
     */
    @Override
    public DeviceAdvanceConfigContract.Presenter createPresenter() {
        return new DeviceAdvanceConfigPresenter(new DeviceAdvanceConfigModel(), this);
    }
}
