package com.taltalia.eye.device.add.ui.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.databinding.DaActivityDeviceWifiConfigBinding;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.publico.base.SimpleIPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppConst;
import com.taltalia.openapi.QvDeviceSDK;

/**
 * The Wi-Fi step of an add: with the phone on the device's own hotspot, the device is told the
 * network to join (its name and password). Once it has joined, the status query looks at the
 * device again.
 */
public class DeviceWifiConfigActivity extends TitlebarBaseActivity<DaActivityDeviceWifiConfigBinding, SimpleIPresenter> {

    private DeviceAddInfo deviceAddInfo;

    @Override
    protected DaActivityDeviceWifiConfigBinding getViewBinding() {
        return DaActivityDeviceWifiConfigBinding.inflate(getInflater());
    }

    @Override
    public SimpleIPresenter createPresenter() {
        return SimpleIPresenter.INSTANCE;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.key_config_device_wifi));
        deviceAddInfo = getIntent().getParcelableExtra(AppConst.DEVICE_ADD_INFO);
        binding.tvUid.setText(getString(R.string.serial_number) + ": " + deviceAddInfo.getUid());
    }

    @Override
    public void setListener() {
        binding.btnConnect.setOnClickListener(v -> {
            hideSoftInput();
            String ssid = binding.etSsid.getText().toString().trim();
            String password = binding.etWifiPwd.getText().toString();
            if (TextUtils.isEmpty(ssid)) {
                showMessage(R.string.da_wifi_input_ssid);
                return;
            }
            boolean open = TextUtils.isEmpty(password);
            showLoading();
            QvDeviceSDK.getInstance().configWifiByApEx(ssid, password, open ? "OPEN" : "WPA2PSK", open ? "NONE" : "AES", 1, result -> {
                hideLoading();
                if (result.retSuccess()) {
                    backToStatusQuery();
                } else {
                    showResult(result.getCode());
                }
            });
        });
    }

    /** The status query, where the add started or a new one, looks at the device on its network. */
    private void backToStatusQuery() {
        Intent intent = new Intent(this, DeviceAddStatusQueryActivity.class);
        intent.putExtra(AppConst.DEVICE_ADD_INFO, deviceAddInfo);
        intent.putExtra(AppConst.DEVICE_ADD_TYPE, AppConst.DEVICE_ADD_CONFIG_WIFI);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(intent);
        finish();
    }
}
