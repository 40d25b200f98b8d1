/*
 * Device detail screen showing model, uid, IP address, battery and firmware version rows filled by
 * the presenter. It queries state once in processLogic and refreshes shown info on every resume.
 * The IP row opens the static IP screen by route with an IOT_IPC argument, and the version row
 * opens the cloud upgrade screen. Both rows respond only when the presenter marks them clickable.
 */
package com.taltalia.eye.device.config.iot.ui.view;

import android.os.Bundle;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.eye.device.config.iot.R;
import com.taltalia.eye.device.config.iot.databinding.DciActivityDeviceDetailBinding;
import com.taltalia.eye.device.config.iot.ui.contract.DeviceDetailContract;
import com.taltalia.eye.device.config.iot.ui.model.DeviceDetailModel;
import com.taltalia.eye.device.config.iot.ui.presenter.DeviceDetailPresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.qvlib.util.LogUtil;

import java.util.Locale;

/**
 * Registered under this ARouter path so the screen can be opened by route string rather than by
 * class.
 */
@Route(path = "/deviceConfigIot/DeviceDetailActivity")
public class DeviceDetailActivity extends BaseDeviceActivity<DciActivityDeviceDetailBinding, DeviceDetailContract.Presenter>
        implements DeviceDetailContract.View {

    @Override
    protected DciActivityDeviceDetailBinding getViewBinding() {
        return DciActivityDeviceDetailBinding.inflate(getInflater());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.device_device_detail));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Asks the presenter to show device info on every resume, so returning from the IP or
        // upgrade screens shows it again.
        getP().showDeviceInfo();
    }

    @Override
    public void processLogic() {
        super.processLogic();
        getP().queryCurrentState();
    }

    @Override
    public void setListener() {
        super.setListener();
        binding.ovIpAddress.setOnClickListener(v -> navigationView("/deviceConfig/staticIpActivity", "IOT_IPC"));
        binding.ovVersion.setOnClickListener(v -> navigationView("/deviceConfig/cloudUpgradeIpActivity"));
    }

    @Override
    public void showBatterInfo(int batteryResId, int power) {
        // Locale.ENGLISH keeps ASCII digits, and the doubled percent sign prints a literal
        // percent, so power 85 becomes "85%".
        String temp = String.format(Locale.ENGLISH, "%d%%", power);
        binding.ovBatter.setEndIcon(batteryResId);
        binding.ovBatter.setSubName(temp);
    }

    @Override
    public void showIpAddressInfo(boolean clickable, String deviceIp) {
        // The arrow follows clickability, so a non-clickable IP row shows no arrow.
        binding.ovIpAddress.setClickable(clickable);
        binding.ovIpAddress.setSubName(deviceIp);
        binding.ovIpAddress.setShowArrow(clickable);
    }

    @Override
    public void showModelInfo(String deviceModel) {
        binding.ovDeviceModel.setSubName(deviceModel);
    }

    @Override
    public void showOrHideView(int index, boolean show) {
        int visible = show ? View.VISIBLE : View.GONE;
        // Index to row mapping: 0 model, 1 IP, 2 version, 3 battery, matched by value despite the
        // case order; the uid row has no index, and other values are ignored.
        switch (index) {
            case 0:
                binding.ovDeviceModel.setVisibility(visible);
                break;
            case 1:
                binding.ovIpAddress.setVisibility(visible);
                break;
            case 3:
                binding.ovBatter.setVisibility(visible);
                break;
            case 2:
                binding.ovVersion.setVisibility(visible);
                break;
        }
    }

    @Override
    public void showUid(String uid) {
        binding.ovUid.setSubName(uid);
    }

    @Override
    public void showVersionInfo(int upgradeStatus, boolean clickable, String version) {
        LogUtil.i("showDeviceVersion status = " + upgradeStatus);
        binding.ovVersion.setSubName(version);
        binding.ovVersion.setClickable(clickable);
        // Status 2 or 7 shows the upgrading label with no icon, and 4 shows the new-version icon
        // with no label. Any other value clears both, so status 0 leaves only the version
        // subtitle.
        switch (upgradeStatus) {
            // upgrade in progress
            case 2:
            case 7:
                binding.ovVersion.setNameEnd(getString(R.string.key_upgrading));
                binding.ovVersion.setEndIcon(null);
                break;
            // new version available
            case 4:
                binding.ovVersion.setEndIcon(R.drawable.publico_icon_new_version);
                binding.ovVersion.setNameEnd(null);
                break;
            default:
                binding.ovVersion.setEndIcon(null);
                binding.ovVersion.setNameEnd(null);
                break;
        }
    }

    @Override
    public DeviceDetailContract.Presenter createPresenter() {
        // The presenter gets a new model and this activity as its view.
        return new DeviceDetailPresenter(new DeviceDetailModel(), this);
    }
}
