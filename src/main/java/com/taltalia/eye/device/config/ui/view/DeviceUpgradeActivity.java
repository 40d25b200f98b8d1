/*
 * Firmware upgrade screen implementing the view side of the upgrade contract. processLogic asks
 * the presenter for device info, and the callbacks here render the version, an upgrade status,
 * progress and the outcome. The status decides which widgets and which button action are shown.
 * The screen is kept awake only while the status says an upgrade is in progress. An upgrade starts
 * only after the user confirms the hint dialog.
 */
package com.taltalia.eye.device.config.ui.view;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.taltalia.eye.device.config.R;
import com.taltalia.eye.device.config.databinding.DcActivityDeviceUpgradeBinding;
import com.taltalia.eye.device.config.ui.contract.DeviceUpgradeContract;
import com.taltalia.eye.device.config.ui.model.DeviceUpgradeModel;
import com.taltalia.eye.device.config.ui.presenter.DeviceUpgradePresenter;
import com.taltalia.eye.device.manage.common.BaseDeviceActivity;
import com.taltalia.eye.publico.widget.dialog.MyDialog2;
import com.taltalia.qvlib.util.LogUtil;
import com.taltalia.qvlib.util.QvNetUtil;
import com.taltalia.qvlib.util.QvTextUtil;

@Route(path = "/deviceConfig/cloudUpgradeIpActivity")
public class DeviceUpgradeActivity extends BaseDeviceActivity<DcActivityDeviceUpgradeBinding, DeviceUpgradeContract.Presenter>
        implements DeviceUpgradeContract.View {

    @Override
    public void initView(Bundle savedInstanceState) {
        setTransparentTitleBar();
    }

    @Override
    public void processLogic() {
        setTitlebar(getString(R.string.key_upgrade));

        // Being offline only shows a message; the device info query still runs.
        if (!QvNetUtil.isNetworkConnected(mContext)) {
            showMessage(R.string.key_network_unavailable);
        }

        getP().queryDeviceInfo();
    }

    @Override
    public void setListener() {

    }

    @Override
    public void showDeviceVersion(String version) {
        LogUtil.i("showDeviceVersion: " + version);
        // A null version becomes empty, so the format call and the click block still receive a
        // string.
        if (version == null) {
            version = "";
        }
        String content = String.format(getString(R.string.key_new_version_hint), version);
        // The version text inside the hint is styled with the public_link colour through
        // setClickText.
        QvTextUtil.ClickBlock block = new QvTextUtil.ClickBlock(version, false, R.color.public_link, null);
        QvTextUtil.setClickText(binding.tvVersionHint,content,block);
    }

    @Override
    public void showStatus(int status) {
        // Status values other than 0, 1 and 2 hit the empty default and leave the screen
        // untouched.
        switch (status) {
            // already the latest version
            case 2:
                // The keep-awake flag is cleared here and in case 0, so the flag set in case 1
                // lasts only while an upgrade is in progress.
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                binding.tvVersionHint.setText(R.string.key_device_manager_be_latest_version);
                binding.pbState.setVisibility(View.INVISIBLE);
                binding.llProcess.setVisibility(View.INVISIBLE);
                binding.btUpgrade.setVisibility(View.VISIBLE);
                binding.btUpgrade.setText(R.string.ok);
                // The button now closes the screen instead of starting an upgrade. Its click
                // listener is replaced each time a status shows the button.
                binding.btUpgrade.setOnClickListener(v -> finish());
                break;
            // upgrade in progress
            case 1:
                getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                binding.pbState.setVisibility(View.VISIBLE);
                binding.llProcess.setVisibility(View.VISIBLE);
                binding.btUpgrade.setVisibility(View.INVISIBLE);
                break;
            // upgrade available
            case 0:
                getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                binding.pbState.setVisibility(View.INVISIBLE);
                binding.llProcess.setVisibility(View.INVISIBLE);
                binding.btUpgrade.setVisibility(View.VISIBLE);
                binding.btUpgrade.setText(R.string.key_upgrade);
                // Network is checked when the button is clicked, not when the status arrived,
                // before the confirmation dialog is offered.
                binding.btUpgrade.setOnClickListener(v -> {
                    if (!QvNetUtil.isNetworkConnected(mContext)) {
                        showMessage(R.string.key_network_unavailable);
                    } else {
                        showUpgradeHint();
                    }
                });
                break;
            default:
        }
    }

    @Override
    public void showUpgradeFail() {
        // The fail dialog ignores touches outside it, so only Yes closes it. The success dialog
        // behaves the same way.
        MyDialog2 dialog = new MyDialog2(DeviceUpgradeActivity.this);
        dialog.setMessage(getString(R.string.key_upgrade_fail));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setPositiveClickListener(getString(R.string.key_yes), dialog::dismiss);
        dialog.show();
    }

    @Override
    public void showUpgradeHint() {
        MyDialog2 dialog = new MyDialog2(DeviceUpgradeActivity.this);
        dialog.setMessage(getString(R.string.key_upgrade_hint));
        // Dismisses the dialog first, then starts the upgrade through the presenter. No only
        // dismisses and never calls upgrade.
        dialog.setPositiveClickListener(getString(R.string.key_yes), () -> {
            dialog.dismiss();
            getP().upgrade();
        });
        dialog.setNegativeClickListener(getString(R.string.key_no), dialog::dismiss);
        dialog.show();
    }

    @Override
    public void showUpgradeProcess(int process) {
        // The same value drives both the text and the bar. For example, 45 shows "45%" and sets
        // the progress to 45.
        String value = process + "%";
        binding.tvProcess.setText(value);
        binding.pbState.setProgress(process);
    }

    @Override
    public void showUpgradeSuccess() {
        MyDialog2 dialog = new MyDialog2(DeviceUpgradeActivity.this);
        dialog.setMessage(getString(R.string.key_upgrade_success_1));
        dialog.setCanceledOnTouchOutside(false);
        dialog.setPositiveClickListener(getString(R.string.key_yes), dialog::dismiss);
        dialog.show();
    }

    @Override
    protected DcActivityDeviceUpgradeBinding getViewBinding() {
        return DcActivityDeviceUpgradeBinding.inflate(getInflater());
    }

    @Override
    public DeviceUpgradeContract.Presenter createPresenter() {
        return new DeviceUpgradePresenter(new DeviceUpgradeModel(), this);
    }
}
