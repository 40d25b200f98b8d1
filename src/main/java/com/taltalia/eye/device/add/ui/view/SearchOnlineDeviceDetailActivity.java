/*
 * Shows the details of a device found by an online search and offers two ways to add it: by its id
 * or by IP. The device comes from the shared DeviceAddVariate holder in processLogic, which closes
 * the screen when none is stored. The intent's isVsuDevice flag chooses which activity each path
 * opens and which extras it carries. Adding by id first passes a login check; when that check
 * needs a login, onActivityResult resumes with a cloud add check whose handle is kept in
 * qvObservable, so a later click or onDestroy can stop it.
 */
package com.taltalia.eye.device.add.ui.view;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.taltalia.eye.device.add.R;
import com.taltalia.eye.device.add.common.DeviceAddHelper;
import com.taltalia.eye.device.add.common.DeviceAddVariate;
import com.taltalia.eye.device.add.databinding.DaActivitySearchOnlineDeviceDetailBinding;
import com.taltalia.eye.device.add.entity.DeviceAddInfo;
import com.taltalia.eye.device.add.ui.contract.SearchOnlineDeviceDetailContract;
import com.taltalia.eye.device.add.ui.model.SearchOnlineDeviceDetailModel;
import com.taltalia.eye.device.add.ui.presenter.SearchOnlineDeviceDetailPresenter;
import com.taltalia.eye.publico.base.TitlebarBaseActivity;
import com.taltalia.eye.publico.common.AppConfig;
import com.taltalia.eye.publico.entity.Device;
import com.taltalia.eye.publico.entity.DeviceConfigInfo;
import com.taltalia.eye.publico.entity.DeviceLanSearchInfo;
import com.taltalia.publico.entity.QvObservable;
import com.taltalia.qvlib.util.QvTextUtil;

public class SearchOnlineDeviceDetailActivity extends TitlebarBaseActivity<DaActivitySearchOnlineDeviceDetailBinding, SearchOnlineDeviceDetailContract.Presenter> implements SearchOnlineDeviceDetailContract.View {
    /**
     * Request code handed to the login check and matched in onActivityResult to resume adding by
     * id after a successful login.
     */
    private static final int REQUEST_CODE_LOGIN = 4;

    /**
     * Set in processLogic, which finishes the screen when none is stored; the other methods read
     * it without a null check.
     */
    private Device device;
    private boolean isVsuDevice;

    /**
     * Handle of the pending cloud add check started in onActivityResult; it is stopped before a
     * new add-by-id attempt and in onDestroy.
     */
    private QvObservable qvObservable;

    private void checkAndSet(LinearLayout layout, TextView tv, String value) {
        if (TextUtils.isEmpty(value) || "0.0.0.0".equals(value)) {
            layout.setVisibility(View.GONE);
        } else {
            layout.setVisibility(View.VISIBLE);
            tv.setText(value);
        }
    }

    /**
     * Add-by-IP path: the helper checks the device IP first, and a false result stops here. VSU
     * devices and devices that report direct connection support then go on to
     * jumpToAddIpDeviceView; all other devices get a not-supported message.
     */
    private void dealClickIpAddBtn() {
        if (!DeviceAddHelper.getInstance().checkDeviceAddAble(this, device.getIp())) {
            return;
        }
        if (isVsuDevice || device.isSupportDirectConn()) {
            jumpToAddIpDeviceView(isVsuDevice);
        } else {
            showMessage(R.string.key_device_ip_add_no_support);
        }
    }

    /**
     * Add-by-id path, reached from the button click or from the cloud check callback after login;
     * unlike the IP path, the helper check here uses the cid.
     */
    private void jumpToAddDevicePage() {
        if (!DeviceAddHelper.getInstance().checkDeviceAddAble(this, device.getCid())) {
            return;
        }
        if (isVsuDevice) {
            Intent intent = new Intent(this, AddDeviceActivity.class);
            // The device goes to the next screen through the shared DeviceAddVariate holder rather
            // than as an extra.
            DeviceAddVariate.setDevice(device);
            intent.putExtra("is_ip_add", true);
            startActivity(intent);
        } else {
            Intent intent = new Intent(this, DeviceInfoInputActivity.class);
            intent.putExtra("intent_device_uid", device.getCid());
            // Forwards an optional device_config_info from this screen's own intent; when it is
            // absent, the extra is simply not set.
            DeviceConfigInfo temp = getIntent().getParcelableExtra("device_config_info");
            if (temp != null) {
                intent.putExtra("device_config_info", temp);
            }
            startActivity(intent);
        }
    }

    private void showDeviceInfo() {
        binding.tvUid.setText(device.getCid());
        checkAndSet(binding.llModel, binding.tvModel, device.getDeviceType());
        checkAndSet(binding.llFirmware, binding.tvFirmware, device.getCurrentVersion());
        checkAndSet(binding.llIp, binding.tvIp, device.getIp());
        checkAndSet(binding.llMask, binding.tvMask, device.getMask());
        checkAndSet(binding.llGateway, binding.tvGateway, device.getGateWay());
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        setTitlebar(getString(R.string.device_device_detail));
        // Makes the add-by-IP label one clickable block drawn in the public_text color; the click
        // itself is handled by the view listener set in setListener.
        QvTextUtil.ClickBlock clickBlock = new QvTextUtil.ClickBlock(getString(R.string.key_add_ip_device), true, R.color.public_text, null);
        QvTextUtil.setClickText(binding.tvIpAdd, getString(R.string.key_add_ip_device), clickBlock);
    }

    @Override
    public void jumpToAddIpDeviceView(boolean isVsuDevice) {
        Intent intent;
        if (isVsuDevice) {
            intent = new Intent(this, AddDeviceActivity.class);
            intent.putExtra("device_add_type_ip", true);
            // Forwards this screen's device_type extra, falling back to 6 when none was supplied.
            intent.putExtra("device_type", getIntent().getIntExtra("device_type", 6));
            DeviceAddVariate.setDevice(device);
        } else {
            // For non-VSU devices, the LAN search info stored in DeviceAddVariate is wrapped in a
            // DeviceAddInfo with type 5 and sent with add type 4.
            DeviceLanSearchInfo deviceLanSearchInfo = DeviceAddVariate.getDeviceLanSearchInfo();
            DeviceAddInfo deviceAddInfo = new DeviceAddInfo(5, deviceLanSearchInfo, false);
            intent = new Intent(this, DeviceInfoInputActivity.class);
            intent.putExtra("device_add_info", deviceAddInfo);
            intent.putExtra("intent_device_add_type", 4);
            intent.putExtra("intent_device_uid", device.getCid());
            intent.putExtra("intent_device_uid", deviceAddInfo.getUid());
        }
        startActivity(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful return for REQUEST_CODE_LOGIN continues; any other request code or a
        // cancelled login leaves the screen as it is.
        if (requestCode == REQUEST_CODE_LOGIN && resultCode == Activity.RESULT_OK) {
            showLoading();
            // Shows loading, then runs the cloud add check for the cid; its callback re-enters
            // jumpToAddDevicePage, which repeats the local add check before opening the next
            // screen.
            qvObservable = DeviceAddHelper.getInstance().checkDeviceCloudAddAble(this, device.getCid(), result -> jumpToAddDevicePage());
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (qvObservable != null) {
            qvObservable.stop();
        }
    }

    @Override
    public void processLogic() {
        super.processLogic();
        device = DeviceAddVariate.getDevice();
        if (device == null) {
            finish();
            return;
        }

        // Defaults to false, so an intent without the flag takes the non-VSU route in both add
        // paths.
        isVsuDevice = getIntent().getBooleanExtra("isVsuDevice", false);

        // The IP add link is made INVISIBLE, keeping its space, only for a VSU device while
        // AppConfig.IP_ADD_VSU_MODE is 0.
        binding.tvIpAdd.setVisibility(isVsuDevice && AppConfig.IP_ADD_VSU_MODE == 0 ? View.INVISIBLE : View.VISIBLE);

        showDeviceInfo();
    }

    @Override
    public void setListener() {
        super.setListener();
        binding.btIdAdd.setOnClickListener(view -> {
            // Stops any cloud check still pending from an earlier login before starting over.
            if (qvObservable != null) {
                qvObservable.stop();
            }
            // Goes straight to adding when the check returns true; otherwise this screen continues
            // only through onActivityResult with REQUEST_CODE_LOGIN.
            if (DeviceAddHelper.getInstance().checkAccountLoginStatus(mContext, REQUEST_CODE_LOGIN)) {
                jumpToAddDevicePage();
            }
        });
        binding.tvIpAdd.setOnClickListener(view -> dealClickIpAddBtn());
    }

    @Override
    public SearchOnlineDeviceDetailContract.Presenter createPresenter() {
        return new SearchOnlineDeviceDetailPresenter(new SearchOnlineDeviceDetailModel(), this);
    }

    @Override
    protected DaActivitySearchOnlineDeviceDetailBinding getViewBinding() {
        return DaActivitySearchOnlineDeviceDetailBinding.inflate(getInflater());
    }

}
